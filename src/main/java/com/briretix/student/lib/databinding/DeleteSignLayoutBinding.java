/*
 * Wraps the delete_sign_layout layout, a RelativeLayout root, in typed fields for four ImageViews,
 * a nested RelativeLayout and a LinearLayout. bind looks up the six ids box, hookmark_box,
 * image_sign, inquire, seal_image and sign_right_layout in that order. It stops at the first
 * absent one and throws with its resource name; otherwise it builds the instance through the
 * private constructor. inflate simply inflates the resource and delegates to bind.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class DeleteSignLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView box;

  /**
   * Same type as the root but a separate child view, found by its own id.
   */
  @NonNull
  public final RelativeLayout hookmarkBox;

  @NonNull
  public final ImageView imageSign;

  @NonNull
  public final ImageView inquire;

  @NonNull
  public final ImageView sealImage;

  @NonNull
  public final LinearLayout signRightLayout;

  /**
   * Private; bind is the only caller and has already checked every argument for null.
   */
  private DeleteSignLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView box,
      @NonNull RelativeLayout hookmarkBox, @NonNull ImageView imageSign,
      @NonNull ImageView inquire, @NonNull ImageView sealImage,
      @NonNull LinearLayout signRightLayout) {
    this.rootView = rootView;
    this.box = box;
    this.hookmarkBox = hookmarkBox;
    this.imageSign = imageSign;
    this.inquire = inquire;
    this.sealImage = sealImage;
    this.signRightLayout = signRightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteSignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so attaching depends only on the flag check below and never
    // happens twice.
    View root = inflater.inflate(R.layout.delete_sign_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteSignLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with image_sign missing, box and hookmark_box are found, the third lookup returns
    // null, and the break leaves id equal to R.id.image_sign; inquire and the views after it are
    // never searched.
    missingId: {
      id = R.id.box;
      ImageView box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.hookmark_box;
      RelativeLayout hookmarkBox = ViewBindings.findChildViewById(rootView, id);
      if (hookmarkBox == null) {
        break missingId;
      }

      id = R.id.image_sign;
      ImageView imageSign = ViewBindings.findChildViewById(rootView, id);
      if (imageSign == null) {
        break missingId;
      }

      id = R.id.inquire;
      ImageView inquire = ViewBindings.findChildViewById(rootView, id);
      if (inquire == null) {
        break missingId;
      }

      id = R.id.seal_image;
      ImageView sealImage = ViewBindings.findChildViewById(rootView, id);
      if (sealImage == null) {
        break missingId;
      }

      id = R.id.sign_right_layout;
      LinearLayout signRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (signRightLayout == null) {
        break missingId;
      }

      // Cast to RelativeLayout only after all six views are found; a different root type raises
      // ClassCastException.
      return new DeleteSignLayoutBinding((RelativeLayout) rootView, box, hookmarkBox, imageSign,
          inquire, sealImage, signRightLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
