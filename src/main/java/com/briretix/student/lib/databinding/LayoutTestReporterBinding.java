/*
 * Wraps layout_test_reporter, whose only bound view is the root RelativeLayout itself. No child
 * lookups are made, so bind can fail only on a null root or a root of another type.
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

public final class LayoutTestReporterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field refers to the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlParent;

  private LayoutTestReporterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlParent) {
    this.rootView = rootView;
    this.rlParent = rlParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestReporterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestReporterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_test_reporter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTestReporterBinding bind(@NonNull View rootView) {
    // An explicit null check, since no lookup would otherwise fail first. The exception message is
    // simply "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is both the field rlParent and the root. A root that is not a RelativeLayout fails
    // on this cast with a ClassCastException.
    RelativeLayout rlParent = (RelativeLayout) rootView;
    return new LayoutTestReporterBinding((RelativeLayout) rootView, rlParent);
  }
}
