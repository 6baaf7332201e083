/*
 * Wraps the progress layout, a ConstraintLayout with one required RecyclerView and four optional
 * header views. inflate hands the detached root to bind, and bind checks only the RecyclerView.
 * The other lookups are stored exactly as returned, so ivBack, ivMore, rlHeader and tvTitle may be
 * null and callers must check them before use.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated tree has no view with this id, because bind does not reject that case.
   */
  @Nullable
  public final ImageView ivBack;

  @Nullable
  public final ImageView ivMore;

  @Nullable
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvProgress;

  @Nullable
  public final TextView tvTitle;

  private FragmentProgressBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView ivBack,
      @Nullable ImageView ivMore, @Nullable RelativeLayout rlHeader,
      @NonNull RecyclerView rvProgress, @Nullable TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.rlHeader = rlHeader;
    this.rvProgress = rvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, since attachment is done by addView below. A
    // null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The optional lookups never assign id, and the only early exit follows the rv_progress
      // check. So an error message can only ever name rv_progress.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);

      ImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.iv_more);

      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, R.id.rl_header);

      id = R.id.rv_progress;
      RecyclerView rvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress == null) {
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentProgressBinding((ConstraintLayout) rootView, ivBack, ivMore, rlHeader,
          rvProgress, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
