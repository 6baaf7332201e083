/*
 * Wraps the fragment_detail_desc layout, whose root must be a RelativeLayout and which binds no
 * child views. The inflate overloads inflate the layout and hand its root to bind, which only
 * checks for null and casts, so getRoot is the only access the binding gives.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briretix.student.lib.R;

public final class FragmentDetailDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentDetailDescBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailDescBinding bind(@NonNull View rootView) {
    // The explicit null check throws a NullPointerException naming the parameter instead of
    // failing in the constructor. A root that is not a RelativeLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDetailDescBinding((RelativeLayout) rootView);
  }
}
