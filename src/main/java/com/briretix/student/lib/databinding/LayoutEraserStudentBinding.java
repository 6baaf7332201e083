/*
 * Binds layout_eraser_student: a RelativeLayout root with three plain View children, a
 * LinearLayout and a RelativeLayout, all required. It resolves the same five ids as
 * LayoutEraserSizeBinding, in the same order and with the same field types. Only the layout
 * resource and the root type differ, so the two binding classes are not interchangeable where the
 * root's type matters.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutEraserStudentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so these three ids may belong to any widget class in this layout and no cast
   * can fail on them.
   */
  @NonNull
  public final View erasersize10;

  @NonNull
  public final View erasersize20;

  @NonNull
  public final View erasersize30;

  @NonNull
  public final LinearLayout ll;

  /**
   * findChildViewById searches the root's children, not the root itself. This RelativeLayout is
   * therefore a separate view from the RelativeLayout root, even though both share a type.
   */
  @NonNull
  public final RelativeLayout rlErasersize10;

  private LayoutEraserStudentBinding(@NonNull RelativeLayout rootView,
      @NonNull View erasersize10, @NonNull View erasersize20, @NonNull View erasersize30,
      @NonNull LinearLayout ll, @NonNull RelativeLayout rlErasersize10) {
    this.rootView = rootView;
    this.erasersize10 = erasersize10;
    this.erasersize20 = erasersize20;
    this.erasersize30 = erasersize30;
    this.ll = ll;
    this.rlErasersize10 = rlErasersize10;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEraserStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted only with attachToParent false; otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static LayoutEraserStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_eraser_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEraserStudentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If several ids are missing, only the first in this sequence is reported; for example, with
      // erasersize_10 and rl_erasersize_10 absent, the message names erasersize_10.
      id = R.id.erasersize_10;
      View erasersize10 = ViewBindings.findChildViewById(rootView, id);
      if (erasersize10 == null) {
        break missingId;
      }

      id = R.id.erasersize_20;
      View erasersize20 = ViewBindings.findChildViewById(rootView, id);
      if (erasersize20 == null) {
        break missingId;
      }

      id = R.id.erasersize_30;
      View erasersize30 = ViewBindings.findChildViewById(rootView, id);
      if (erasersize30 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rl_erasersize_10;
      RelativeLayout rlErasersize10 = ViewBindings.findChildViewById(rootView, id);
      if (rlErasersize10 == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a RelativeLayout fails with
      // ClassCastException only after all children are found.
      return new LayoutEraserStudentBinding((RelativeLayout) rootView, erasersize10, erasersize20,
          erasersize30, ll, rlErasersize10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
