/*
 * Binds the layout_order_refund_item layout, handing out its cover image, select icon, cover area,
 * four TextViews and a cover mask view as final fields. bind checks the children one after another
 * and throws a NullPointerException naming the first missing one, so a built binding has every
 * field set. The LinearLayout root is stored twice, as rootView behind getRoot and as the public
 * llRoot field, and both refer to the same view.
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

public final class LayoutOrderRefundItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelect;

  /**
   * This is the same object getRoot returns, not a separate child; bind takes it from the root
   * rather than searching for it.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlCoverArea;

  @NonNull
  public final TextView tvDropCourse;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSevenDaysRefund;

  @NonNull
  public final View vCoverMask;

  private LayoutOrderRefundItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlCoverArea, @NonNull TextView tvDropCourse, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvSevenDaysRefund, @NonNull View vCoverMask) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSelect = ivSelect;
    this.llRoot = llRoot;
    this.rlCoverArea = rlCoverArea;
    this.tvDropCourse = tvDropCourse;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSevenDaysRefund = tvSevenDaysRefund;
    this.vCoverMask = vCoverMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderRefundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderRefundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent shape the layout params without adding
    // the view. The manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_order_refund_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderRefundItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each lookup stores its id first, so after a break id names the view that was not found. For
    // example, with iv_cover present and iv_select missing, the message names iv_select.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // llRoot is taken as the root view itself rather than searched for, since findChildViewById
      // only looks below rootView. A root that is not a LinearLayout throws ClassCastException
      // here, before the remaining lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_cover_area;
      RelativeLayout rlCoverArea = ViewBindings.findChildViewById(rootView, id);
      if (rlCoverArea == null) {
        break missingId;
      }

      id = R.id.tv_drop_course;
      TextView tvDropCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvDropCourse == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_seven_days_refund;
      TextView tvSevenDaysRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvSevenDaysRefund == null) {
        break missingId;
      }

      id = R.id.v_cover_mask;
      // The mask is typed as a plain View, so a child of any view type with this id satisfies the
      // lookup.
      View vCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (vCoverMask == null) {
        break missingId;
      }

      return new LayoutOrderRefundItemBinding((LinearLayout) rootView, ivCover, ivSelect, llRoot,
          rlCoverArea, tvDropCourse, tvName, tvPrice, tvSevenDaysRefund, vCoverMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
