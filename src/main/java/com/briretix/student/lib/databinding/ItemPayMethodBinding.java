/*
 * Gives typed access to the icon, the title text and the NavigButton inside the item_pay_method
 * layout, whose root is a LinearLayout. Inflation goes through bind. bind checks the three ids in
 * order and returns a holder only when every one is found, otherwise it throws, naming the first
 * id it could not resolve.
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
import com.briretix.student.lib.view.NavigButton;

public final class ItemPayMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Looked up under the select_wechat id and typed as NavigButton; bind fails if no view has that
   * id.
   */
  @NonNull
  public final NavigButton selectWechat;

  @NonNull
  public final TextView tvTitle;

  private ItemPayMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull NavigButton selectWechat, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.selectWechat = selectWechat;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches by hand and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.select_wechat;
      NavigButton selectWechat = ViewBindings.findChildViewById(rootView, id);
      if (selectWechat == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups pass, so a wrong root type
      // surfaces as a ClassCastException here.
      return new ItemPayMethodBinding((LinearLayout) rootView, ivIcon, selectWechat, tvTitle);
    }
    // Reached through a break, with id still holding the lookup that returned null, for example
    // select_wechat when iv_icon exists but select_wechat does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
