/*
 * Binds the crop screen's layout, exposing the crop view and the done and cancel bar as typed
 * fields. The inflate overloads inflate the layout and then call bind. The bind method resolves
 * the bar's root and then delegates to the bar's own binding, so one failed lookup at either level
 * stops construction with an exception.
 */
package com.yalantis.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;
import com.yalantis.ucrop.view.UCropView;

public final class UcropActivityCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UCropView cropImage;

  @NonNull
  public final UcropLayoutDoneCancelBinding doneCancelBar;

  private UcropActivityCropBinding(@NonNull RelativeLayout rootView, @NonNull UCropView cropImage,
      @NonNull UcropLayoutDoneCancelBinding doneCancelBar) {
    this.rootView = rootView;
    this.cropImage = cropImage;
    this.doneCancelBar = doneCancelBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcropActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcropActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ucrop__activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcropActivityCropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.crop_image;
      UCropView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.done_cancel_bar;
      // The bar is found as a plain View because it is only the root of a nested layout, and its
      // children are resolved by the nested binding next.
      View doneCancelBar = ViewBindings.findChildViewById(rootView, id);
      if (doneCancelBar == null) {
        break missingId;
      }
      // The nested bind throws on its own missing children, so this line can fail even after the
      // bar root was found.
      UcropLayoutDoneCancelBinding binding_doneCancelBar = UcropLayoutDoneCancelBinding.bind(doneCancelBar);

      return new UcropActivityCropBinding((RelativeLayout) rootView, cropImage, binding_doneCancelBar);
    }
    // The id still holds whichever lookup failed last, which names the missing view in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
