/*
 * Wraps the item_pad_h5_nav_button layout, whose root is itself the NavButton, so the binding
 * holds only that root and bind does no child lookups.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.briretix.yxt.commonui.button.NavButton;

import com.briretix.student.lib.R;

public final class ItemPadH5NavButtonBinding implements ViewBinding {
  @NonNull
  private final NavButton rootView;

  private ItemPadH5NavButtonBinding(@NonNull NavButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NavButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPadH5NavButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPadH5NavButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_pad_h5_nav_button, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPadH5NavButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than NavButton throws ClassCastException here.
    return new ItemPadH5NavButtonBinding((NavButton) rootView);
  }
}
