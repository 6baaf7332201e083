/*
 * Binds the bottom action item: inflate builds R.layout.item_bottom_action and bind finds the icon
 * image and the description text under the LinearLayout root. Both are required, so a layout
 * lacking either makes bind throw instead of returning.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ItemBottomActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescripion;

  private ItemBottomActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDescripion) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDescripion = tvDescripion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only shapes layout parameters; when attachToParent is
   * true the view is added to parent, which must then be non-null.
   */
  @NonNull
  public static ItemBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomActionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if iv_icon exists but tv_descripion does not, the break
    // leaves id at R.id.tv_descripion and the message names it.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_descripion;
      TextView tvDescripion = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripion == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemBottomActionBinding((LinearLayout) rootView, ivIcon, tvDescripion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
