/*
 * Binds the layout_build_class_tip layout, whose root is a RelativeLayout holding an ImageView and
 * a TextView found by id. inflate produces the root and passes it to bind. bind looks up image,
 * then tvTip, and throws a NullPointerException naming whichever is missing first.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * A view binding for the {@code layout_build_class_tip.xml} layout resource. Provides
 * direct references to the views in the inflated layout.
 */
public final class LayoutBuildClassTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvTip;

  private LayoutBuildClassTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.image = image;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuildClassTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuildClassTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached with addView rather than by the inflater; when attachToParent is true,
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_build_class_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuildClassTipBinding bind(@NonNull View rootView) {
    int id;
    // If image is missing, id still holds R.id.image and tvTip is never searched.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new LayoutBuildClassTipBinding((RelativeLayout) rootView, image, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
