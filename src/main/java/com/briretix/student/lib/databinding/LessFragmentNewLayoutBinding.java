/*
 * Wraps the less_fragment_new_layout tree, whose RelativeLayout root is the only view. bind does
 * no child lookup: it checks for null, casts, and uses the root both for getRoot() and for the
 * lessLayoutNew field. inflate creates the tree detached and adds it to parent if asked.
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

public final class LessFragmentNewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * lessLayoutNew is the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout lessLayoutNew;

  private LessFragmentNewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lessLayoutNew) {
    this.rootView = rootView;
    this.lessLayoutNew = lessLayoutNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessFragmentNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessFragmentNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.less_fragment_new_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessFragmentNewLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only thing that rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
    RelativeLayout lessLayoutNew = (RelativeLayout) rootView;

    return new LessFragmentNewLayoutBinding((RelativeLayout) rootView, lessLayoutNew);
  }
}
