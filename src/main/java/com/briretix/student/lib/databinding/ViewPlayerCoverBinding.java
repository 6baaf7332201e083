/*
 * Binds the view_player_cover layout, a ConstraintLayout root holding three LinearLayouts, an
 * ImageView and two TextViews, and exposes them as final fields. Both inflate overloads delegate
 * to bind, which resolves the six children by id in a fixed order. It either builds the instance
 * with every field set or throws a NullPointerException carrying the resource name of the first
 * child it could not find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ViewPlayerCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerError;

  @NonNull
  public final LinearLayout containerStatus;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llStatusReplay;

  @NonNull
  public final TextView tvStatusTip;

  @NonNull
  public final TextView tvStatusTitle;

  private ViewPlayerCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerError, @NonNull LinearLayout containerStatus,
      @NonNull ImageView ivCover, @NonNull LinearLayout llStatusReplay, @NonNull TextView tvStatusTip,
      @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.containerError = containerError;
    this.containerStatus = containerStatus;
    this.ivCover = ivCover;
    this.llStatusReplay = llStatusReplay;
    this.tvStatusTip = tvStatusTip;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // Attachment, if requested, happens by addView before bind runs, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_player_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerCoverBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // containerError is checked first. If it and containerStatus exist but iv_cover does not, id
      // already equals R.id.iv_cover when the break leaves the block, so the exception names
      // iv_cover.
      id = R.id.container_error;
      LinearLayout containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }

      id = R.id.container_status;
      LinearLayout containerStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerStatus == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_status_replay;
      LinearLayout llStatusReplay = ViewBindings.findChildViewById(rootView, id);
      if (llStatusReplay == null) {
        break missingId;
      }

      id = R.id.tv_status_tip;
      TextView tvStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTip == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another top-level type throws
      // ClassCastException here even when every child was found.
      return new ViewPlayerCoverBinding((ConstraintLayout) rootView, containerError,
          containerStatus, ivCover, llStatusReplay, tvStatusTip, tvStatusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
