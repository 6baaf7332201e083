/*
 * Wraps the test_reporter_paper layout, whose only exposed view is its RelativeLayout root. bind
 * performs no child lookups, so it never fails on a missing id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.briretix.student.lib.R;

public final class TestReporterPaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root in for both constructor
   * arguments.
   */
  @NonNull
  public final RelativeLayout reporter;

  private TestReporterPaperBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout reporter) {
    this.rootView = rootView;
    this.reporter = reporter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestReporterPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestReporterPaperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_reporter_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestReporterPaperBinding bind(@NonNull View rootView) {
    // An explicit null check replaces the id lookups that would otherwise reject a bad root. A
    // null still produces a NullPointerException, here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root is the only requirement. A layout whose root is not a RelativeLayout fails
    // here with a ClassCastException.
    RelativeLayout reporter = (RelativeLayout) rootView;

    return new TestReporterPaperBinding((RelativeLayout) rootView, reporter);
  }
}
