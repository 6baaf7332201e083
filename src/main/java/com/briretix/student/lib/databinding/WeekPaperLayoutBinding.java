/*
 * Wraps the week_paper_layout layout, a single RelativeLayout that serves as both the root and the
 * weekPaper field; bind does no id lookup.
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

public final class WeekPaperLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout weekPaper;

  private WeekPaperLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout weekPaper) {
    this.rootView = rootView;
    this.weekPaper = weekPaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekPaperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekPaperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.week_paper_layout, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so a ClassCastException from bind can still leave the view
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekPaperLayoutBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so null is rejected here with a NullPointerException named
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast to RelativeLayout is the only check on the inflated root's type.
    RelativeLayout weekPaper = (RelativeLayout) rootView;

    return new WeekPaperLayoutBinding((RelativeLayout) rootView, weekPaper);
  }
}
