/*
 * Turns the crop screen layout into typed fields: inflate builds the tree from
 * activity_crop_picture and passes its top view to bind. bind finds the progress bar and the
 * CropImageView by id and wraps them together with the root. bind also works on a tree inflated
 * elsewhere. Any missing child ends in a NullPointerException naming its id, so a returned
 * instance never holds null views.
 */
package net.evtatec.image.picturelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evtatec.image.picturelib.R;
import net.evtatec.image.picturelib.view.CropImageView;

public final class ActivityCropPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar piCropImagePro;

  @NonNull
  public final CropImageView piCropImageView;

  /**
   * Private, so only bind creates instances, and only after both lookups succeed.
   */
  private ActivityCropPictureBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar piCropImagePro, @NonNull CropImageView piCropImageView) {
    this.rootView = rootView;
    this.piCropImagePro = piCropImagePro;
    this.piCropImageView = piCropImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that inflate returns the layout root rather than the parent;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crop_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropPictureBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // Lookups run in order and break at the first miss, so the error names the first absent id; if
    // both views are gone, that is pi_crop_image_pro.
    missingId: {
      id = R.id.pi_crop_image_pro;
      ProgressBar piCropImagePro = ViewBindings.findChildViewById(rootView, id);
      if (piCropImagePro == null) {
        break missingId;
      }

      id = R.id.pi_crop_image_view;
      CropImageView piCropImageView = ViewBindings.findChildViewById(rootView, id);
      if (piCropImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityCropPictureBinding((LinearLayout) rootView, piCropImagePro,
          piCropImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
