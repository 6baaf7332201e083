/*
 * Wraps the popup_mynewcoupon_layout view tree and keeps direct references to seven of its child
 * views, so callers need no further lookups. The two inflate overloads build the tree from the
 * layout resource, optionally add it to a parent, and pass it to bind. bind resolves each child by
 * ID in a fixed order and either returns a fully populated binding or throws at the first ID it
 * cannot find. Every field is final and set once by the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class PopupMynewcouponLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to RelativeLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivBgMyNewCoupon;

  @NonNull
  public final RelativeLayout rlMyNewCoupon;

  @NonNull
  public final RecyclerView rvMyCoupon;

  @NonNull
  public final TextView tvSeeMyCoupon;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvTotalMoneyNote;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private PopupMynewcouponLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView ivBgMyNewCoupon, @NonNull RelativeLayout rlMyNewCoupon,
      @NonNull RecyclerView rvMyCoupon, @NonNull TextView tvSeeMyCoupon,
      @NonNull TextView tvTotalMoney, @NonNull TextView tvTotalMoneyNote) {
    this.rootView = rootView;
    this.close = close;
    this.ivBgMyNewCoupon = ivBgMyNewCoupon;
    this.rlMyNewCoupon = rlMyNewCoupon;
    this.rvMyCoupon = rvMyCoupon;
    this.tvSeeMyCoupon = tvSeeMyCoupon;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTotalMoneyNote = tvTotalMoneyNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMynewcouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMynewcouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent is used only for layout params. The view is
    // added explicitly below, which means bind always receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.popup_mynewcoupon_layout, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView would otherwise
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMynewcouponLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id holding the
    // first missing view, and reaching the return means all seven were found.
    missingId: {
      id = R.id.close;
      // findChildViewById searches below rootView, so an ID placed on the root itself would not
      // match here.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_bg_my_new_coupon;
      ImageView ivBgMyNewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMyNewCoupon == null) {
        break missingId;
      }

      id = R.id.rl_my_new_coupon;
      RelativeLayout rlMyNewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlMyNewCoupon == null) {
        break missingId;
      }

      id = R.id.rv_my_coupon;
      RecyclerView rvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_see_my_coupon;
      TextView tvSeeMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_total_money_note;
      TextView tvTotalMoneyNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoneyNote == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
      return new PopupMynewcouponLayoutBinding((RelativeLayout) rootView, close, ivBgMyNewCoupon,
          rlMyNewCoupon, rvMyCoupon, tvSeeMyCoupon, tvTotalMoney, tvTotalMoneyNote);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry name. For
    // example, if the close view is absent, the message ends in id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
