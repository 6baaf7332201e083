/*
 * Wraps the dialog_exam_list_operation layout, a RelativeLayout root with seven required children
 * exposed as final fields. A caller gets an instance from inflate, which builds the view tree and
 * hands it to bind, or calls bind directly on a tree that is already inflated. bind finds every
 * child by ID and either returns a binding with every field set or throws, so no field of a
 * returned binding is null.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * Holds fixed references to one inflated tree. A new binding is needed for each inflation, because
 * the fields never change after construction.
 */
public final class DialogExamListOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOperation;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final RelativeLayout llFirst;

  @NonNull
  public final LinearLayout llRecall;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final TextView tvOperation;

  /**
   * Private, so bind is the only way to create an instance, and it calls this constructor only
   * after every lookup has succeeded.
   */
  private DialogExamListOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOperation, @NonNull LinearLayout llDelete,
      @NonNull RelativeLayout llFirst, @NonNull LinearLayout llRecall,
      @NonNull LinearLayout llReport, @NonNull RelativeLayout rlCancel,
      @NonNull TextView tvOperation) {
    this.rootView = rootView;
    this.ivOperation = ivOperation;
    this.llDelete = llDelete;
    this.llFirst = llFirst;
    this.llRecall = llRecall;
    this.llReport = llReport;
    this.rlCancel = rlCancel;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamListOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot turn the root's layout_width and layout_height into
    // LayoutParams, so whoever adds the view later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamListOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, and bind receives the view it expects; the parent only shapes LayoutParams.
    View root = inflater.inflate(R.layout.dialog_exam_list_operation, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamListOperationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any break leaves this block past the return, so the code below runs only when a lookup
    // fails, with id still holding the ID that was not found.
    missingId: {
      id = R.id.ivOperation;
      ImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_first;
      RelativeLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.llRecall;
      LinearLayout llRecall = ViewBindings.findChildViewById(rootView, id);
      if (llRecall == null) {
        break missingId;
      }

      id = R.id.llReport;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.tvOperation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once every child has been found.
      return new DialogExamListOperationBinding((RelativeLayout) rootView, ivOperation, llDelete,
          llFirst, llRecall, llReport, rlCancel, tvOperation);
    }
    // getResourceName yields the full name in package:id/entry form, so a missing R.id.llRecall is
    // reported by its entry name llRecall rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
