/*
 * Binds the item_coupon layout, a RelativeLayout root with an amount icon, a RelativeLayout
 * container and five TextViews for the coupon's source, time, type, amount and amount note.
 * inflate builds the tree and hands its root to bind. bind checks each of the seven children in
 * field order before constructing the binding. The first missing id stops binding with an
 * exception naming that id, so every public field of a returned binding is non-null.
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

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMoney;

  /**
   * Unlike the other children this is a RelativeLayout container, looked up under rl_to_use.
   */
  @NonNull
  public final RelativeLayout rlToUse;

  @NonNull
  public final TextView tvCouponFromType;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyNote;

  private ItemCouponBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMoney,
      @NonNull RelativeLayout rlToUse, @NonNull TextView tvCouponFromType,
      @NonNull TextView tvCouponTime, @NonNull TextView tvCouponType, @NonNull TextView tvMoney,
      @NonNull TextView tvMoneyNote) {
    this.rootView = rootView;
    this.ivMoney = ivMoney;
    this.rlToUse = rlToUse;
    this.tvCouponFromType = tvCouponFromType;
    this.tvCouponTime = tvCouponTime;
    this.tvCouponType = tvCouponType;
    this.tvMoney = tvMoney;
    this.tvMoneyNote = tvMoneyNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the RelativeLayout root itself; the addView step
    // below attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first failing lookup decides the message. For example, if both iv_money and tv_money
      // are absent, only iv_money is named.
      ImageView ivMoney = ViewBindings.findChildViewById(rootView, R.id.iv_money);
      if (ivMoney == null) {
        id = R.id.iv_money;
        break missingId;
      }

      RelativeLayout rlToUse = ViewBindings.findChildViewById(rootView, R.id.rl_to_use);
      if (rlToUse == null) {
        id = R.id.rl_to_use;
        break missingId;
      }

      // The generic lookup takes its type from the variable, so a non-TextView with this id throws
      // ClassCastException instead of being reported as missing.
      TextView tvCouponFromType = ViewBindings.findChildViewById(rootView, R.id.tv_coupon_from_type);
      if (tvCouponFromType == null) {
        id = R.id.tv_coupon_from_type;
        break missingId;
      }

      TextView tvCouponTime = ViewBindings.findChildViewById(rootView, R.id.tv_coupon_time);
      if (tvCouponTime == null) {
        id = R.id.tv_coupon_time;
        break missingId;
      }

      TextView tvCouponType = ViewBindings.findChildViewById(rootView, R.id.tv_coupon_type);
      if (tvCouponType == null) {
        id = R.id.tv_coupon_type;
        break missingId;
      }

      TextView tvMoney = ViewBindings.findChildViewById(rootView, R.id.tv_money);
      if (tvMoney == null) {
        id = R.id.tv_money;
        break missingId;
      }

      TextView tvMoneyNote = ViewBindings.findChildViewById(rootView, R.id.tv_money_note);
      if (tvMoneyNote == null) {
        id = R.id.tv_money_note;
        break missingId;
      }

      // All seven children are confirmed present here. The cast requires the layout root to be a
      // RelativeLayout.
      return new ItemCouponBinding((RelativeLayout) rootView, ivMoney, rlToUse, tvCouponFromType,
          tvCouponTime, tvCouponType, tvMoney, tvMoneyNote);
    }
    // getResourceName yields the full resource name, so the exception text identifies the layout
    // id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
