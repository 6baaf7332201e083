/*
 * Gives typed access to the views of the item_teaching_progress layout so callers can avoid
 * repeated ID lookups. Both inflate overloads inflate the layout without attaching it, add it to
 * the parent if asked, and pass the root to bind. bind finds each child by ID and builds an
 * immutable holder. Four child views are required and one is optional, and a missing required view
 * makes bind throw.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class ItemTeachingProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImage ciHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  /**
   * Nullable because bind looks up tv_progress_hint without checking the result, so a layout
   * variant without that view still binds and leaves this field null.
   */
  @Nullable
  public final TextView tvProgressHint;

  private ItemTeachingProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImage ciHeader, @NonNull ProgressBar progressBar, @NonNull TextView tvName,
      @NonNull TextView tvProgress, @Nullable TextView tvProgressHint) {
    this.rootView = rootView;
    this.ciHeader = ciHeader;
    this.progressBar = progressBar;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvProgressHint = tvProgressHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent
    // and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the layout root as
    // the return value, because LayoutInflater's attach mode returns the parent instead. The
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_teaching_progress, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachingProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup stores its ID in id before searching. A break out of this block
    // therefore leaves id naming the first absent view, and the lookups after it never run.
    missingId: {
      id = R.id.ci_header;
      CircleImage ciHeader = ViewBindings.findChildViewById(rootView, id);
      if (ciHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // id is not updated here because a null result is accepted and can never reach the error
      // path below.
      TextView tvProgressHint = ViewBindings.findChildViewById(rootView, R.id.tv_progress_hint);

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException, not the missing-view error.
      return new ItemTeachingProgressBinding((ConstraintLayout) rootView, ciHeader, progressBar,
          tvName, tvProgress, tvProgressHint);
    }
    // getResourceName expands the stored ID into its full resource name, such as the package
    // followed by ":id/tv_name", so the message names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
