/*
 * Wraps the layout_prepare_lesson_phone layout: a ConstraintLayout root with arrow and close
 * ImageViews, the same child IDs the pad binding looks up under its ShadowLayout root. inflate
 * creates the view tree and hands it to bind. bind checks arrow first, then close, and throws a
 * NullPointerException naming whichever is the first absent.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutPrepareLessonPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView close;

  private LayoutPrepareLessonPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView close) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.close = close;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrepareLessonPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrepareLessonPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_prepare_lesson_phone, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrepareLessonPhoneBinding bind(@NonNull View rootView) {
    // If arrow is missing, id stays R.id.arrow and close is never looked up; if only close is
    // missing, id ends at R.id.close.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; binding a root of another type throws
      // ClassCastException.
      return new LayoutPrepareLessonPhoneBinding((ConstraintLayout) rootView, arrow, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
