/*
 * Binds layout_eraser_size, whose root is a BubbleLayout and whose five required children are
 * three plain Views, a LinearLayout and a RelativeLayout. inflate builds the tree and defers to
 * bind. bind resolves the five ids in order and either constructs the binding or throws
 * NullPointerException naming the first missing id. LayoutEraserStudentBinding resolves the same
 * ids, and only the root type differs.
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

import cn.briretix.yxt.commonui.view.BubbleLayout;

import com.briretix.student.lib.R;

public final class LayoutEraserSizeBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  /**
   * These three fields are typed as View, so any widget class with these ids binds without a cast
   * failing. Callers get only View methods unless they cast.
   */
  @NonNull
  public final View erasersize10;

  @NonNull
  public final View erasersize20;

  @NonNull
  public final View erasersize30;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout rlErasersize10;

  private LayoutEraserSizeBinding(@NonNull BubbleLayout rootView, @NonNull View erasersize10,
      @NonNull View erasersize20, @NonNull View erasersize30, @NonNull LinearLayout ll,
      @NonNull RelativeLayout rlErasersize10) {
    this.rootView = rootView;
    this.erasersize10 = erasersize10;
    this.erasersize20 = erasersize20;
    this.erasersize30 = erasersize30;
    this.ll = ll;
    this.rlErasersize10 = rlErasersize10;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEraserSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent for layout params only. Attaching happens through addView, so parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutEraserSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_eraser_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEraserSizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks stop at the first failure: with erasersize_20 and ll both absent, the message names
      // erasersize_20 and nothing after it is looked up.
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

      // All five children exist here; the cast throws ClassCastException if the root is not a
      // BubbleLayout.
      return new LayoutEraserSizeBinding((BubbleLayout) rootView, erasersize10, erasersize20,
          erasersize30, ll, rlErasersize10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
