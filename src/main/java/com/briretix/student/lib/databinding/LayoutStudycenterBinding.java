/*
 * Gives typed access to the views of the layout_studycenter layout. The inflate overloads inflate
 * it and delegate to bind, which finds six required children by ID in a fixed order. bind then
 * hands them, with the root cast to RelativeLayout, to the private constructor. Binding either
 * fills every field with a non-null view or throws a NullPointerException naming the first ID that
 * was not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutStudycenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageJoinClass;

  @NonNull
  public final ImageView imageSchedule;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tvStudyCenter;

  /**
   * The constructor is private, so every instance comes from bind, which passes in only non-null
   * views.
   */
  private LayoutStudycenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageJoinClass, @NonNull ImageView imageSchedule, @NonNull ImageView ivBack,
      @NonNull ImageView ivScan, @NonNull RelativeLayout rl1, @NonNull TextView tvStudyCenter) {
    this.rootView = rootView;
    this.imageJoinClass = imageJoinClass;
    this.imageSchedule = imageSchedule;
    this.ivBack = ivBack;
    this.ivScan = ivScan;
    this.rl1 = rl1;
    this.tvStudyCenter = tvStudyCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStudycenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudycenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches manually below. This way bind always
    // receives the inflated layout's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_studycenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStudycenterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // Lookups run in declaration order. If both image_join_class and iv_scan are missing, only
      // image_join_class is reported.
      id = R.id.image_join_class;
      ImageView imageJoinClass = ViewBindings.findChildViewById(rootView, id);
      if (imageJoinClass == null) {
        break missingId;
      }

      id = R.id.image_schedule;
      ImageView imageSchedule = ViewBindings.findChildViewById(rootView, id);
      if (imageSchedule == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tv_study_center;
      TextView tvStudyCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyCenter == null) {
        break missingId;
      }

      // The root cast happens only here, after all six lookups. A root of another type passes
      // every check and then throws ClassCastException.
      return new LayoutStudycenterBinding((RelativeLayout) rootView, imageJoinClass, imageSchedule,
          ivBack, ivScan, rl1, tvStudyCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
