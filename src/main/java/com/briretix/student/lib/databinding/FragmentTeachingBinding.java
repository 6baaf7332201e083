/*
 * Wraps the view tree inflated from the fragment_teaching layout, whose RelativeLayout root is
 * also exposed as the teachingLayoutNew field. bind does no child lookups and only checks and
 * casts the root it is given.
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

public final class FragmentTeachingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout teachingLayoutNew;

  private FragmentTeachingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout teachingLayoutNew) {
    this.rootView = rootView;
    this.teachingLayoutNew = teachingLayoutNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeachingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called without a check.
   */
  @NonNull
  public static FragmentTeachingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_teaching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the text rootView for a null argument, or ClassCastException
   * if the root is not a RelativeLayout.
   */
  @NonNull
  public static FragmentTeachingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the root itself fills this field, so both constructor arguments below are
    // the one view.
    RelativeLayout teachingLayoutNew = (RelativeLayout) rootView;

    return new FragmentTeachingBinding((RelativeLayout) rootView, teachingLayoutNew);
  }
}
