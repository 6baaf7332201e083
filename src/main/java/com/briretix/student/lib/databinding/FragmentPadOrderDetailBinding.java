/*
 * Holds typed references to the child views of the fragment_pad_order_detail layout, so callers
 * can reach each child without repeated lookups. Callers either inflate the layout through one of
 * the two inflate methods, which hand the new root to bind, or pass an already inflated root
 * straight to bind. bind looks up every required child by its id in a fixed order and throws on
 * the first one it cannot find, so a binding object exists only when all of them were found. The
 * root must be a RelativeLayout, because bind casts it to one, and getRoot returns it.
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

/**
 * Immutable holder: every field is final and the constructor is private, so the static bind method
 * is the only way an instance comes into being.
 */
public final class FragmentPadOrderDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; unlike the child fields it is private and
   * exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RelativeLayout cancleOrderRl;

  /**
   * The only RecyclerView in the binding; this class sets no adapter or layout manager on it, so
   * the code using the binding has to supply both before items can show.
   */
  @NonNull
  public final RecyclerView content;

  @NonNull
  public final TextView courseConsultant;

  @NonNull
  public final ImageView courseConsultantQrCode;

  @NonNull
  public final LinearLayout courseConsultantRoot;

  @NonNull
  public final RelativeLayout courseContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageView ivCopy;

  /**
   * The LinearLayout and RelativeLayout fields are containers; this class changes none of their
   * visibility, listeners or children, so every such change is left to the code holding the
   * binding.
   */
  @NonNull
  public final LinearLayout llDeliveryTime;

  @NonNull
  public final LinearLayout llGroupStatus;

  @NonNull
  public final LinearLayout llJumpPickupDetail;

  @NonNull
  public final LinearLayout llLogisticsAndPickupDetail;

  @NonNull
  public final LinearLayout llLogisticsCompany;

  @NonNull
  public final LinearLayout llLogisticsDeliverDetail;

  @NonNull
  public final LinearLayout llLogisticsDetail;

  @NonNull
  public final LinearLayout llLogisticsOrPickup;

  @NonNull
  public final LinearLayout llLogisticsTrackingNumber;

  @NonNull
  public final LinearLayout llLogisticsUserName;

  @NonNull
  public final LinearLayout llLogisticsUserPhoneNumber;

  @NonNull
  public final LinearLayout llOrderNumber;

  @NonNull
  public final LinearLayout llPickupDetail;

  @NonNull
  public final LinearLayout llPickupDetailPicked;

  @NonNull
  public final LinearLayout llPickupPhoneNumber;

  @NonNull
  public final LinearLayout llPickupPickTime;

  @NonNull
  public final LinearLayout llPickupRemark;

  @NonNull
  public final LinearLayout llPickupType;

  @NonNull
  public final LinearLayout llPickupWorkTime;

  @NonNull
  public final LinearLayout llPositionDetail;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * The TextView fields keep whatever text the layout gave them until a caller sets it, since this
   * class never writes to any view it binds.
   */
  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final TextView orderCreateTime;

  @NonNull
  public final LinearLayout orderDetailRoot;

  @NonNull
  public final TextView orderDiscount;

  @NonNull
  public final LinearLayout orderDiscountRoot;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderRealPayments;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final RelativeLayout payOrderRl;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlBottomChangeAddress;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView ttPickupDetail;

  @NonNull
  public final TextView tvBottomChangeAddress;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvGroupStatus;

  @NonNull
  public final TextView tvLogisticsCompany;

  @NonNull
  public final TextView tvLogisticsOrPickup;

  @NonNull
  public final TextView tvLogisticsTrackingNumber;

  @NonNull
  public final TextView tvLogisticsUserName;

  @NonNull
  public final TextView tvLogisticsUserPhoneNumber;

  @NonNull
  public final TextView tvPickupPhoneNumber;

  @NonNull
  public final TextView tvPickupPickTime;

  @NonNull
  public final TextView tvPickupRemark;

  @NonNull
  public final TextView tvPickupType;

  @NonNull
  public final TextView tvPickupWorkTime;

  @NonNull
  public final TextView tvPositionAddress;

  @NonNull
  public final TextView tvPositionDistricts;

  @NonNull
  public final TextView tvRemainder;

  /**
   * Only bind calls this constructor, passing the views in the same order as the parameters. Many
   * parameters share a type, such as the long runs of LinearLayout and TextView, so swapping two
   * of them in the call would still compile but would bind the wrong view to a field.
   */
  private FragmentPadOrderDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull RelativeLayout cancleOrderRl, @NonNull RecyclerView content,
      @NonNull TextView courseConsultant, @NonNull ImageView courseConsultantQrCode,
      @NonNull LinearLayout courseConsultantRoot, @NonNull RelativeLayout courseContainer,
      @NonNull ImageView image, @NonNull ImageView imageStatus, @NonNull ImageView ivCopy,
      @NonNull LinearLayout llDeliveryTime, @NonNull LinearLayout llGroupStatus,
      @NonNull LinearLayout llJumpPickupDetail, @NonNull LinearLayout llLogisticsAndPickupDetail,
      @NonNull LinearLayout llLogisticsCompany, @NonNull LinearLayout llLogisticsDeliverDetail,
      @NonNull LinearLayout llLogisticsDetail, @NonNull LinearLayout llLogisticsOrPickup,
      @NonNull LinearLayout llLogisticsTrackingNumber, @NonNull LinearLayout llLogisticsUserName,
      @NonNull LinearLayout llLogisticsUserPhoneNumber, @NonNull LinearLayout llOrderNumber,
      @NonNull LinearLayout llPickupDetail, @NonNull LinearLayout llPickupDetailPicked,
      @NonNull LinearLayout llPickupPhoneNumber, @NonNull LinearLayout llPickupPickTime,
      @NonNull LinearLayout llPickupRemark, @NonNull LinearLayout llPickupType,
      @NonNull LinearLayout llPickupWorkTime, @NonNull LinearLayout llPositionDetail,
      @NonNull LinearLayout llStatus, @NonNull TextView orderAmount, @NonNull TextView orderCreateTime,
      @NonNull LinearLayout orderDetailRoot, @NonNull TextView orderDiscount,
      @NonNull LinearLayout orderDiscountRoot, @NonNull TextView orderNumber,
      @NonNull TextView orderRealPayments, @NonNull TextView orderStatusTv,
      @NonNull RelativeLayout payOrderRl, @NonNull TextView payTv, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlBottomChangeAddress, @NonNull RelativeLayout rlTop,
      @NonNull TextView ttPickupDetail, @NonNull TextView tvBottomChangeAddress,
      @NonNull TextView tvDeliveryTime, @NonNull TextView tvGroupStatus,
      @NonNull TextView tvLogisticsCompany, @NonNull TextView tvLogisticsOrPickup,
      @NonNull TextView tvLogisticsTrackingNumber, @NonNull TextView tvLogisticsUserName,
      @NonNull TextView tvLogisticsUserPhoneNumber, @NonNull TextView tvPickupPhoneNumber,
      @NonNull TextView tvPickupPickTime, @NonNull TextView tvPickupRemark,
      @NonNull TextView tvPickupType, @NonNull TextView tvPickupWorkTime,
      @NonNull TextView tvPositionAddress, @NonNull TextView tvPositionDistricts,
      @NonNull TextView tvRemainder) {
    // Plain field assignments with no checks; the non-null guarantee comes entirely from the
    // lookups in bind.
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.cancleOrderRl = cancleOrderRl;
    this.content = content;
    this.courseConsultant = courseConsultant;
    this.courseConsultantQrCode = courseConsultantQrCode;
    this.courseConsultantRoot = courseConsultantRoot;
    this.courseContainer = courseContainer;
    this.image = image;
    this.imageStatus = imageStatus;
    this.ivCopy = ivCopy;
    this.llDeliveryTime = llDeliveryTime;
    this.llGroupStatus = llGroupStatus;
    this.llJumpPickupDetail = llJumpPickupDetail;
    this.llLogisticsAndPickupDetail = llLogisticsAndPickupDetail;
    this.llLogisticsCompany = llLogisticsCompany;
    this.llLogisticsDeliverDetail = llLogisticsDeliverDetail;
    this.llLogisticsDetail = llLogisticsDetail;
    this.llLogisticsOrPickup = llLogisticsOrPickup;
    this.llLogisticsTrackingNumber = llLogisticsTrackingNumber;
    this.llLogisticsUserName = llLogisticsUserName;
    this.llLogisticsUserPhoneNumber = llLogisticsUserPhoneNumber;
    this.llOrderNumber = llOrderNumber;
    this.llPickupDetail = llPickupDetail;
    this.llPickupDetailPicked = llPickupDetailPicked;
    this.llPickupPhoneNumber = llPickupPhoneNumber;
    this.llPickupPickTime = llPickupPickTime;
    this.llPickupRemark = llPickupRemark;
    this.llPickupType = llPickupType;
    this.llPickupWorkTime = llPickupWorkTime;
    this.llPositionDetail = llPositionDetail;
    this.llStatus = llStatus;
    this.orderAmount = orderAmount;
    this.orderCreateTime = orderCreateTime;
    this.orderDetailRoot = orderDetailRoot;
    this.orderDiscount = orderDiscount;
    this.orderDiscountRoot = orderDiscountRoot;
    this.orderNumber = orderNumber;
    this.orderRealPayments = orderRealPayments;
    this.orderStatusTv = orderStatusTv;
    this.payOrderRl = payOrderRl;
    this.payTv = payTv;
    this.rl = rl;
    this.rlBack = rlBack;
    this.rlBottom = rlBottom;
    this.rlBottomChangeAddress = rlBottomChangeAddress;
    this.rlTop = rlTop;
    this.ttPickupDetail = ttPickupDetail;
    this.tvBottomChangeAddress = tvBottomChangeAddress;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvGroupStatus = tvGroupStatus;
    this.tvLogisticsCompany = tvLogisticsCompany;
    this.tvLogisticsOrPickup = tvLogisticsOrPickup;
    this.tvLogisticsTrackingNumber = tvLogisticsTrackingNumber;
    this.tvLogisticsUserName = tvLogisticsUserName;
    this.tvLogisticsUserPhoneNumber = tvLogisticsUserPhoneNumber;
    this.tvPickupPhoneNumber = tvPickupPhoneNumber;
    this.tvPickupPickTime = tvPickupPickTime;
    this.tvPickupRemark = tvPickupRemark;
    this.tvPickupType = tvPickupType;
    this.tvPickupWorkTime = tvPickupWorkTime;
    this.tvPositionAddress = tvPositionAddress;
    this.tvPositionDistricts = tvPositionDistricts;
    this.tvRemainder = tvRemainder;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
   * layout root with its concrete type and need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance bind received, not a copy, so changes made through it show on
    // screen.
    return rootView;
  }

  /**
   * Convenience form for callers with no parent at hand: it inflates with a null parent and
   * attaches nothing. With a null parent, LayoutInflater ignores the layout_* attributes on the
   * layout's root element, so the caller must set layout params when adding the root somewhere.
   */
  @NonNull
  public static FragmentPadOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and can optionally add it to parent. Precondition: parent must be non-null
   * whenever attachToParent is true, since the method calls parent.addView without a null check.
   */
  @NonNull
  public static FragmentPadOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the inflater's attach flag, even when attachToParent is true. Passing
    // true would make inflate return parent instead of the layout's own root, and bind needs the
    // layout's root. The parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_pad_order_detail, parent, false);
    // Attaching is done here by hand after inflation, so the returned binding's root is the same
    // view that was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup share one path: every binding, however it was created, goes through
    // bind's checks.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root view. Precondition: rootView must be a
   * RelativeLayout holding a view for every id checked below. A missing id ends in the
   * NullPointerException at the bottom, and a root of any other type fails with ClassCastException
   * at the final cast.
   */
  @NonNull
  public static FragmentPadOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labeled block: each failed lookup breaks out of it to the code after it, carrying the
    // failing id in id. The success path returns from inside the block, so the lines after it run
    // only on failure. Example: if the layout has cancel_tv and cancle_order_rl but no content,
    // the first two lookups pass, the third breaks with id set to R.id.content, and the exception
    // names that entry.
    missingId: {
      // id is assigned before each lookup rather than after, so at the moment of a break it
      // already holds the id that failed. Adding a lookup without this assignment would report the
      // previous id instead.
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.cancle_order_rl;
      RelativeLayout cancleOrderRl = ViewBindings.findChildViewById(rootView, id);
      if (cancleOrderRl == null) {
        break missingId;
      }

      id = R.id.content;
      // findChildViewById is generic, so the assignment casts the found view to RecyclerView. A
      // view with this id but another type gives a ClassCastException here, not the missing-view
      // exception.
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.course_consultant;
      TextView courseConsultant = ViewBindings.findChildViewById(rootView, id);
      if (courseConsultant == null) {
        break missingId;
      }

      id = R.id.course_consultant_qr_code;
      ImageView courseConsultantQrCode = ViewBindings.findChildViewById(rootView, id);
      if (courseConsultantQrCode == null) {
        break missingId;
      }

      id = R.id.course_consultant_root;
      LinearLayout courseConsultantRoot = ViewBindings.findChildViewById(rootView, id);
      if (courseConsultantRoot == null) {
        break missingId;
      }

      id = R.id.course_container;
      RelativeLayout courseContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ll_delivery_time;
      LinearLayout llDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryTime == null) {
        break missingId;
      }

      id = R.id.ll_group_status;
      LinearLayout llGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (llGroupStatus == null) {
        break missingId;
      }

      id = R.id.ll_jump_pickup_detail;
      LinearLayout llJumpPickupDetail = ViewBindings.findChildViewById(rootView, id);
      if (llJumpPickupDetail == null) {
        break missingId;
      }

      id = R.id.ll_logistics_and_pickup_detail;
      LinearLayout llLogisticsAndPickupDetail = ViewBindings.findChildViewById(rootView, id);
      if (llLogisticsAndPickupDetail == null) {
        break missingId;
      }

      id = R.id.ll_logistics_company;
      LinearLayout llLogisticsCompany = ViewBindings.findChildViewById(rootView, id);
      if (llLogisticsCompany == null) {
        break missingId;
      }

      // The lookup uses the R constant exactly as written, mixed case included, and the field name
      // follows it; both must change together if the id is renamed in the layout.
      id = R.id.ll_logistics_Deliver_detail;
      LinearLayout llLogisticsDeliverDetail = ViewBindings.findChildViewById(rootView, id);
      if (llLogisticsDeliverDetail == null) {
        break missingId;
      }

      id = R.id.ll_logistics_detail;
      LinearLayout llLogisticsDetail = ViewBindings.findChildViewById(rootView, id);
      if (llLogisticsDetail == null) {
        break missingId;
      }

      id = R.id.ll_logistics_or_pickup;
      LinearLayout llLogisticsOrPickup = ViewBindings.findChildViewById(rootView, id);
      if (llLogisticsOrPickup == null) {
        break missingId;
      }

      id = R.id.ll_logistics_tracking_number;
      LinearLayout llLogisticsTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (llLogisticsTrackingNumber == null) {
        break missingId;
      }

      id = R.id.ll_logistics_user_name;
      LinearLayout llLogisticsUserName = ViewBindings.findChildViewById(rootView, id);
      if (llLogisticsUserName == null) {
        break missingId;
      }

      id = R.id.ll_logistics_user_phone_number;
      LinearLayout llLogisticsUserPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llLogisticsUserPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_order_number;
      LinearLayout llOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNumber == null) {
        break missingId;
      }

      id = R.id.ll_pickup_detail;
      LinearLayout llPickupDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPickupDetail == null) {
        break missingId;
      }

      id = R.id.ll_pickup_detail_picked;
      LinearLayout llPickupDetailPicked = ViewBindings.findChildViewById(rootView, id);
      if (llPickupDetailPicked == null) {
        break missingId;
      }

      id = R.id.ll_pickup_phone_number;
      LinearLayout llPickupPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPickupPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_pickup_pick_time;
      LinearLayout llPickupPickTime = ViewBindings.findChildViewById(rootView, id);
      if (llPickupPickTime == null) {
        break missingId;
      }

      id = R.id.ll_pickup_remark;
      LinearLayout llPickupRemark = ViewBindings.findChildViewById(rootView, id);
      if (llPickupRemark == null) {
        break missingId;
      }

      id = R.id.ll_pickup_type;
      LinearLayout llPickupType = ViewBindings.findChildViewById(rootView, id);
      if (llPickupType == null) {
        break missingId;
      }

      id = R.id.ll_pickup_work_time;
      LinearLayout llPickupWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (llPickupWorkTime == null) {
        break missingId;
      }

      id = R.id.ll_position_detail;
      LinearLayout llPositionDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPositionDetail == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.order_amount;
      TextView orderAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.order_create_time;
      TextView orderCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (orderCreateTime == null) {
        break missingId;
      }

      id = R.id.order_detail_root;
      LinearLayout orderDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailRoot == null) {
        break missingId;
      }

      id = R.id.order_discount;
      TextView orderDiscount = ViewBindings.findChildViewById(rootView, id);
      if (orderDiscount == null) {
        break missingId;
      }

      id = R.id.order_discount_root;
      LinearLayout orderDiscountRoot = ViewBindings.findChildViewById(rootView, id);
      if (orderDiscountRoot == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_real_payments;
      TextView orderRealPayments = ViewBindings.findChildViewById(rootView, id);
      if (orderRealPayments == null) {
        break missingId;
      }

      id = R.id.order_status_tv;
      TextView orderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTv == null) {
        break missingId;
      }

      id = R.id.pay_order_rl;
      RelativeLayout payOrderRl = ViewBindings.findChildViewById(rootView, id);
      if (payOrderRl == null) {
        break missingId;
      }

      id = R.id.pay_tv;
      TextView payTv = ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
        break missingId;
      }

      // Ids without underscores, such as rl, rlBack, rlBottom and rlTop, keep their spelling as
      // field names, while underscore ids like rl_bottom_change_address turn into camel-case
      // names. Either way the lookup must use the exact R.id constant.
      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_bottom_change_address;
      RelativeLayout rlBottomChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomChangeAddress == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tt_pickup_detail;
      TextView ttPickupDetail = ViewBindings.findChildViewById(rootView, id);
      if (ttPickupDetail == null) {
        break missingId;
      }

      id = R.id.tv_bottom_change_address;
      TextView tvBottomChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomChangeAddress == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time;
      TextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_group_status;
      TextView tvGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupStatus == null) {
        break missingId;
      }

      id = R.id.tv_logistics_company;
      TextView tvLogisticsCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsCompany == null) {
        break missingId;
      }

      id = R.id.tv_logistics_or_pickup;
      TextView tvLogisticsOrPickup = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsOrPickup == null) {
        break missingId;
      }

      id = R.id.tv_logistics_tracking_number;
      TextView tvLogisticsTrackingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsTrackingNumber == null) {
        break missingId;
      }

      id = R.id.tv_logistics_user_name;
      TextView tvLogisticsUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsUserName == null) {
        break missingId;
      }

      id = R.id.tv_logistics_user_phone_number;
      TextView tvLogisticsUserPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsUserPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_pickup_phone_number;
      TextView tvPickupPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_pickup_pick_time;
      TextView tvPickupPickTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupPickTime == null) {
        break missingId;
      }

      id = R.id.tv_pickup_remark;
      TextView tvPickupRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupRemark == null) {
        break missingId;
      }

      id = R.id.tv_pickup_type;
      TextView tvPickupType = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupType == null) {
        break missingId;
      }

      id = R.id.tv_pickup_work_time;
      TextView tvPickupWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupWorkTime == null) {
        break missingId;
      }

      id = R.id.tv_position_address;
      TextView tvPositionAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionAddress == null) {
        break missingId;
      }

      id = R.id.tv_position_districts;
      TextView tvPositionDistricts = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionDistricts == null) {
        break missingId;
      }

      // Last required lookup; passing this check means every id above resolved to a view, so
      // construction can no longer fail except on the root cast.
      id = R.id.tv_remainder;
      TextView tvRemainder = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainder == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only here, after all lookups, so a root of
      // the wrong type is reported only after every child was found. The argument order must match
      // the constructor's parameter order exactly.
      return new FragmentPadOrderDetailBinding((RelativeLayout) rootView, cancelTv,
          cancleOrderRl, content, courseConsultant, courseConsultantQrCode, courseConsultantRoot,
          courseContainer, image, imageStatus, ivCopy, llDeliveryTime, llGroupStatus,
          llJumpPickupDetail, llLogisticsAndPickupDetail, llLogisticsCompany,
          llLogisticsDeliverDetail, llLogisticsDetail, llLogisticsOrPickup,
          llLogisticsTrackingNumber, llLogisticsUserName, llLogisticsUserPhoneNumber,
          llOrderNumber, llPickupDetail, llPickupDetailPicked, llPickupPhoneNumber,
          llPickupPickTime, llPickupRemark, llPickupType, llPickupWorkTime, llPositionDetail,
          llStatus, orderAmount, orderCreateTime, orderDetailRoot, orderDiscount,
          orderDiscountRoot, orderNumber, orderRealPayments, orderStatusTv, payOrderRl, payTv,
          rl, rlBack, rlBottom, rlBottomChangeAddress, rlTop, ttPickupDetail, tvBottomChangeAddress,
          tvDeliveryTime, tvGroupStatus, tvLogisticsCompany, tvLogisticsOrPickup,
          tvLogisticsTrackingNumber, tvLogisticsUserName, tvLogisticsUserPhoneNumber,
          tvPickupPhoneNumber, tvPickupPickTime, tvPickupRemark, tvPickupType, tvPickupWorkTime,
          tvPositionAddress, tvPositionDistricts, tvRemainder);
    }
    // Turns the numeric id into a readable resource name of the form package:id/entry, so the
    // error text names the entry, for example one ending in id/content, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, rather than a null binding being returned, so a caller can
    // never hold a binding whose required fields are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
