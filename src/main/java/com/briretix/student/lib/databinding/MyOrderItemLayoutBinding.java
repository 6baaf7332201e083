/*
 * Binds the children of the my_order_item_layout resource to typed final fields, so callers reach
 * each view without their own lookups. Either inflate overload inflates the layout and passes the
 * resulting view to bind. bind looks up every required child by ID in a fixed order. It then
 * either builds the instance or throws a NullPointerException that names the first missing ID. The
 * root LinearLayout is held twice: as the private rootView behind getRoot, and as the public root
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class MyOrderItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public root field, because bind passes the
   * one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancleOrderTv;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final TextView deleteOrderTv;

  @NonNull
  public final TextView instanlyPay;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final TextView orderTimeTv;

  @NonNull
  public final TextView pickupOrder;

  @NonNull
  public final ImageView priceIcon;

  @NonNull
  public final RelativeLayout priceRoot;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final TextView productDetail;

  /**
   * Not found by ID. bind fills it by casting the root view itself, so it is always identical to
   * rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvModifyAddress;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private MyOrderItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancleOrderTv,
      @NonNull RecyclerView content, @NonNull TextView deleteOrderTv,
      @NonNull TextView instanlyPay, @NonNull TextView orderPrice, @NonNull TextView orderStatusTv,
      @NonNull TextView orderTimeTv, @NonNull TextView pickupOrder, @NonNull ImageView priceIcon,
      @NonNull RelativeLayout priceRoot, @NonNull TextView priceUnit,
      @NonNull TextView productDetail, @NonNull LinearLayout root,
      @NonNull TextView tvModifyAddress) {
    this.rootView = rootView;
    this.cancleOrderTv = cancleOrderTv;
    this.content = content;
    this.deleteOrderTv = deleteOrderTv;
    this.instanlyPay = instanlyPay;
    this.orderPrice = orderPrice;
    this.orderStatusTv = orderStatusTv;
    this.orderTimeTv = orderTimeTv;
    this.pickupOrder = pickupOrder;
    this.priceIcon = priceIcon;
    this.priceRoot = priceRoot;
    this.priceUnit = priceUnit;
    this.productDetail = productDetail;
    this.root = root;
    this.tvModifyAddress = tvModifyAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and no attach, so the inflated root gets no
   * layout params from a parent.
   */
  @NonNull
  public static MyOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from the parent
    // and leaves the adding to the next step. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.my_order_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the first child found missing. The labeled block is left by break only on a
    // miss, so reaching the code after the block always means id has been set.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are absent the error names the
      // earliest. For example, if content and price_icon are both missing, only content is
      // reported. findChildViewById searches below the root, not the root itself.
      TextView cancleOrderTv = ViewBindings.findChildViewById(rootView, R.id.cancle_order_tv);
      if (cancleOrderTv == null) {
        id = R.id.cancle_order_tv;
        break missingId;
      }

      RecyclerView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      TextView deleteOrderTv = ViewBindings.findChildViewById(rootView, R.id.delete_order_tv);
      if (deleteOrderTv == null) {
        id = R.id.delete_order_tv;
        break missingId;
      }

      TextView instanlyPay = ViewBindings.findChildViewById(rootView, R.id.instanly_pay);
      if (instanlyPay == null) {
        id = R.id.instanly_pay;
        break missingId;
      }

      TextView orderPrice = ViewBindings.findChildViewById(rootView, R.id.order_price);
      if (orderPrice == null) {
        id = R.id.order_price;
        break missingId;
      }

      TextView orderStatusTv = ViewBindings.findChildViewById(rootView, R.id.order_status_tv);
      if (orderStatusTv == null) {
        id = R.id.order_status_tv;
        break missingId;
      }

      TextView orderTimeTv = ViewBindings.findChildViewById(rootView, R.id.order_time_tv);
      if (orderTimeTv == null) {
        id = R.id.order_time_tv;
        break missingId;
      }

      TextView pickupOrder = ViewBindings.findChildViewById(rootView, R.id.pickup_order);
      if (pickupOrder == null) {
        id = R.id.pickup_order;
        break missingId;
      }

      ImageView priceIcon = ViewBindings.findChildViewById(rootView, R.id.price_icon);
      if (priceIcon == null) {
        id = R.id.price_icon;
        break missingId;
      }

      RelativeLayout priceRoot = ViewBindings.findChildViewById(rootView, R.id.price_root);
      if (priceRoot == null) {
        id = R.id.price_root;
        break missingId;
      }

      TextView priceUnit = ViewBindings.findChildViewById(rootView, R.id.price_unit);
      if (priceUnit == null) {
        id = R.id.price_unit;
        break missingId;
      }

      TextView productDetail = ViewBindings.findChildViewById(rootView, R.id.product_detail);
      if (productDetail == null) {
        id = R.id.product_detail;
        break missingId;
      }

      // This cast runs only after twelve lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      TextView tvModifyAddress = ViewBindings.findChildViewById(rootView, R.id.tv_modify_address);
      if (tvModifyAddress == null) {
        id = R.id.tv_modify_address;
        break missingId;
      }

      return new MyOrderItemLayoutBinding((LinearLayout) rootView, cancleOrderTv, content,
          deleteOrderTv, instanlyPay, orderPrice, orderStatusTv, orderTimeTv, pickupOrder,
          priceIcon, priceRoot, priceUnit, productDetail, root, tvModifyAddress);
    }
    // getResourceName yields the full package:type/entry name. The message therefore reads like
    // "Missing required view with ID: <package>:id/content" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
