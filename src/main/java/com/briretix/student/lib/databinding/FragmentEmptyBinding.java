/*
 * Wraps the fragment_empty layout, whose root must be a RelativeLayout. bind exposes that same
 * root twice, through getRoot and through the public activityMain field, so both refer to one view
 * object.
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

public final class FragmentEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMain;

  private FragmentEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain) {
    this.rootView = rootView;
    this.activityMain = activityMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyBinding bind(@NonNull View rootView) {
    // The explicit null check throws a NullPointerException naming the parameter. A root of
    // another type fails the RelativeLayout cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here; activityMain is the root view itself.
    RelativeLayout activityMain = (RelativeLayout) rootView;

    return new FragmentEmptyBinding((RelativeLayout) rootView, activityMain);
  }
}
