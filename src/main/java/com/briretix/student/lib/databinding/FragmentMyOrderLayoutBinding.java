/*
 * Binds the views of the fragment_my_order_layout layout to typed fields. Inflating goes through
 * bind, which checks the required children in field order and builds the binding only when all of
 * them are present. Unlike the required views, bt_back and image may be absent; their fields are
 * then null rather than the lookup failing. The RelativeLayout root is exposed through getRoot.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentMyOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backRl;

  /**
   * A layout without bt_back still binds, so this field can be null and callers must check it
   * before use.
   */
  @Nullable
  public final ImageView btBack;

  @NonNull
  public final FrameLayout flOrderPay;

  /**
   * Can be null for the same reason as btBack.
   */
  @Nullable
  public final ImageView image;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlOrderContainer;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView title;

  private FragmentMyOrderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backRl, @Nullable ImageView btBack, @NonNull FrameLayout flOrderPay,
      @Nullable ImageView image, @NonNull TextView noDataTv, @NonNull RecyclerView recycleView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlOrderContainer,
      @NonNull RelativeLayout rlTop, @NonNull StateLayout slError, @NonNull TextView title) {
    this.rootView = rootView;
    this.backRl = backRl;
    this.btBack = btBack;
    this.flOrderPay = flOrderPay;
    this.image = image;
    this.noDataTv = noDataTv;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.rlOrderContainer = rlOrderContainer;
    this.rlTop = rlTop;
    this.slError = slError;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, layout params for the root are not built from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens below, and only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_my_order_layout, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrderLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID;
    // btBack and image are optional.
    int id;
    missingId: {
      id = R.id.back_rl;
      RelativeLayout backRl = ViewBindings.findChildViewById(rootView, id);
      if (backRl == null) {
        break missingId;
      }

      // Uses the constant directly instead of assigning id, so a missing bt_back neither breaks
      // out nor changes id. id is read only after a break, so the earlier value it still holds is
      // never reported.
      ImageView btBack = ViewBindings.findChildViewById(rootView, R.id.bt_back);

      // If fl_order_pay is absent, id holds R.id.fl_order_pay at the break, and the message names
      // fl_order_pay, not the optional bt_back looked up just before it.
      id = R.id.fl_order_pay;
      FrameLayout flOrderPay = ViewBindings.findChildViewById(rootView, id);
      if (flOrderPay == null) {
        break missingId;
      }

      // Like bt_back, a missing image is stored as null and lookup continues.
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlOrderContainer;
      RelativeLayout rlOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderContainer == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is
      // another class.
      return new FragmentMyOrderLayoutBinding((RelativeLayout) rootView, backRl, btBack, flOrderPay,
          image, noDataTv, recycleView, refreshLayout, rlOrderContainer, rlTop, slError, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
