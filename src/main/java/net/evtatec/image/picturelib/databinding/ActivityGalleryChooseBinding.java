/*
 * Wraps the gallery chooser layout: inflate builds activity_gallery_choose and passes its root to
 * bind, which finds the single GridView by id and stores it with the root. bind can also be used
 * on a tree inflated elsewhere. A missing grid stops bind with a NullPointerException naming the
 * id, so the grid field is never null.
 */
package net.evtatec.image.picturelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evtatec.image.picturelib.R;

public final class ActivityGalleryChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView piGalleryChooseGrid;

  /**
   * Only bind calls this, after the grid lookup has succeeded.
   */
  private ActivityGalleryChooseBinding(@NonNull LinearLayout rootView,
      @NonNull GridView piGalleryChooseGrid) {
    this.rootView = rootView;
    this.piGalleryChooseGrid = piGalleryChooseGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; inflate is told not to attach so that it returns
    // the layout root, and addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gallery_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryChooseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.pi_gallery_choose_grid;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches.
      GridView piGalleryChooseGrid = ViewBindings.findChildViewById(rootView, id);
      if (piGalleryChooseGrid == null) {
        break missingId;
      }

      return new ActivityGalleryChooseBinding((LinearLayout) rootView, piGalleryChooseGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
