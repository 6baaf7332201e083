/*
 * Binds R.layout.view_class_add and exposes only its LinearLayout root, because no child view is
 * looked up. bind does no ID checks: it succeeds for any non-null LinearLayout and fails with a
 * ClassCastException for any other view class.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briretix.student.lib.R;

public final class ViewClassAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewClassAddBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters. Attachment happens below
    // through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_class_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewClassAddBinding((LinearLayout) rootView);
  }
}
