/*
 * Wraps the blackboard_writing layout, whose root is a RelativeLayout, in a binding with no child
 * lookups; bind checks the root for null and casts it.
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

public final class BlackboardWritingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as the root, not a child, so getRoot and bbWriting return one view.
   */
  @NonNull
  public final RelativeLayout bbWriting;

  private BlackboardWritingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bbWriting) {
    this.rootView = rootView;
    this.bbWriting = bbWriting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackboardWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackboardWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.blackboard_writing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackboardWritingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens, so after the null check the only failure is a wrong root type, which
    // makes this cast throw ClassCastException.
    RelativeLayout bbWriting = (RelativeLayout) rootView;

    return new BlackboardWritingBinding((RelativeLayout) rootView, bbWriting);
  }
}
