/*
 * Wraps the item_class_filter layout, whose root is itself a TextView. The binding therefore
 * exposes that single view twice, as getRoot() and as tvContent. No child lookup happens, so bind
 * can fail only on a null root or one that is not a TextView.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briretix.student.lib.R;

public final class ItemClassFilterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private ItemClassFilterBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_class_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassFilterBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps both @NonNull fields
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, so text set through tvContent shows on getRoot(). A
    // root of any other view type throws ClassCastException here.
    TextView tvContent = (TextView) rootView;

    return new ItemClassFilterBinding((TextView) rootView, tvContent);
  }
}
