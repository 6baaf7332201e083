/*
 * Gives typed access to the views of dialog_student_function: a BubbleLayout and three text views
 * under a LinearLayout root. It has no root field, unlike the single-select bindings, and all four
 * views are looked up by id. bind returns an instance only when all four are found, and otherwise
 * it throws with the first missing id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.bl.BubbleLayout;
import com.briretix.student.lib.R;

public final class DialogStudentFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id like the text views, so the view with that id must be a BubbleLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvResetPwd;

  @NonNull
  public final TextView tvStudentDetail;

  private DialogStudentFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull TextView tvRemove,
      @NonNull TextView tvResetPwd, @NonNull TextView tvStudentDetail) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.tvRemove = tvRemove;
    this.tvResetPwd = tvResetPwd;
    this.tvStudentDetail = tvStudentDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudentFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudentFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the result is the layout root; a true
    // attachToParent then needs a non-null parent to add it to.
    View root = inflater.inflate(R.layout.dialog_student_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudentFunctionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.bubbleLayout;
      BubbleLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_reset_pwd;
      TextView tvResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwd == null) {
        break missingId;
      }

      id = R.id.tv_student_detail;
      TextView tvStudentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentDetail == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after all four lookups have
      // succeeded.
      return new DialogStudentFunctionBinding((LinearLayout) rootView, bubbleLayout, tvRemove,
          tvResetPwd, tvStudentDetail);
    }
    // id is the first failed id in lookup order; for example, tv_remove is named if tv_remove and
    // tv_student_detail are both missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
