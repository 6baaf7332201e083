/*
 * Binds the report form, a ConstraintLayout root with a content EditText, three LinearLayout
 * containers and six TextViews. All ten children are required. bind checks them in field order and
 * aborts on the first absent one, so a returned binding never holds a null field. inflate builds
 * the tree detached and routes it through the same bind, so both entry points apply identical
 * checks.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is marked NonNull, and bind enforces it before the constructor runs.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvIllegal;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvViolation;

  /**
   * The constructor is private, so instances come only from bind after every child has been found.
   */
  private FragmentReportBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llPop, @NonNull LinearLayout llType,
      @NonNull TextView tvCancel, @NonNull TextView tvIllegal, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvViolation) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.llContent = llContent;
    this.llPop = llPop;
    this.llType = llType;
    this.tvCancel = tvCancel;
    this.tvIllegal = tvIllegal;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvViolation = tvViolation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Manual attachment below requires it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is recorded before its lookup, so the error path can name the specific missing
      // view.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_pop;
      LinearLayout llPop = ViewBindings.findChildViewById(rootView, id);
      if (llPop == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      // The lookups continue in field order. For example, if tv_cancel and tv_submit are both
      // missing, the exception names tv_cancel, because it is checked first.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_illegal;
      TextView tvIllegal = ViewBindings.findChildViewById(rootView, id);
      if (tvIllegal == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // This is the last required check. If every earlier view exists but tv_violation does not,
      // the message names tv_violation.
      id = R.id.tv_violation;
      TextView tvViolation = ViewBindings.findChildViewById(rootView, id);
      if (tvViolation == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new FragmentReportBinding((ConstraintLayout) rootView, etContent, llContent, llPop,
          llType, tvCancel, tvIllegal, tvSubmit, tvTitle, tvType, tvViolation);
    }
    // Converts the failing numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
