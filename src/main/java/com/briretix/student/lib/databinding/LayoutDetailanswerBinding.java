/*
 * Gives typed access to layout_detailanswer: a RelativeLayout root and two RelativeLayout
 * children, both required. Callers get an instance through inflate, which inflates and then binds,
 * or through bind on an existing tree. The private constructor only stores the references it is
 * given.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutDetailanswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlAnswerContainer;

  @NonNull
  public final RelativeLayout viewHide;

  private LayoutDetailanswerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAnswerContainer, @NonNull RelativeLayout viewHide) {
    this.rootView = rootView;
    this.rlAnswerContainer = rlAnswerContainer;
    this.viewHide = viewHide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailanswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching keeps parent's layout params. The manual addView
   * then needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutDetailanswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_detailanswer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailanswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The result is assigned to a RelativeLayout, so a view with this id of another class fails
      // with ClassCastException here rather than returning null.
      id = R.id.rl_answerContainer;
      RelativeLayout rlAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAnswerContainer == null) {
        break missingId;
      }

      id = R.id.view_hide;
      RelativeLayout viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      // Reached only when both children exist; the root cast can still throw ClassCastException if
      // the root is not a RelativeLayout.
      return new LayoutDetailanswerBinding((RelativeLayout) rootView, rlAnswerContainer, viewHide);
    }
    // The message carries the full resource name of whichever id was last assigned,
    // rl_answerContainer or view_hide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
