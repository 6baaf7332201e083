/*
 * Binds the views of the order_detail_layout resource to typed, final fields so callers can reach
 * each widget without their own findViewById calls. Callers use one of the two inflate methods,
 * which inflate the layout and pass its root to bind, or call bind directly on an already inflated
 * root. bind looks up every required child by resource id in a fixed order, and only when all of
 * them are found does it call the private constructor to build the binding. The first id that
 * finds no view stops the lookup and raises an exception naming that id. After construction the
 * binding only holds references and never changes them.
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
 * Instances exist only through bind, so every field of a constructed binding refers to a view
 * found under the same root.
 */
public final class OrderDetailLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts it to
   * RelativeLayout, so a root of another class fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from a view that bind has
   * already checked for null, so callers can use them without null checks.
   */
  @NonNull
  public final RelativeLayout backRoot;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RelativeLayout cancleOrderRl;

  /**
   * The only RecyclerView in the binding; this class sets no adapter or layout manager on it and
   * only keeps the reference.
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
  public final ImageView imageStatus;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final LinearLayout llDeliveryTime;

  @NonNull
  public final LinearLayout llGroupStatus;

  @NonNull
  public final LinearLayout llJumpPickupDetail;

  @NonNull
  public final LinearLayout llLogisticsAndPickupDetail;

  /**
   * Paired fields such as llLogisticsCompany and tvLogisticsCompany come from two separate id
   * lookups; nothing in this class ties one to the other, so each must be shown, hidden or filled
   * on its own.
   */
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

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final TextView orderCreateTime;

  /**
   * Declared as a LinearLayout, so the view under order_detail_root must be a LinearLayout or bind
   * fails with a ClassCastException at its lookup.
   */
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
  public final TextView title;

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
   * Private and called from one place, the end of bind; the parameters follow the field order, and
   * many share a type, so swapping two TextView arguments would still compile but wire the wrong
   * views.
   */
  private OrderDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backRoot, @NonNull ImageView btBack, @NonNull TextView cancelTv,
      @NonNull RelativeLayout cancleOrderRl, @NonNull RecyclerView content,
      @NonNull TextView courseConsultant, @NonNull ImageView courseConsultantQrCode,
      @NonNull LinearLayout courseConsultantRoot, @NonNull RelativeLayout courseContainer,
      @NonNull ImageView imageStatus, @NonNull ImageView ivCopy,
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
      @NonNull LinearLayout llStatus, @NonNull TextView orderAmount,
      @NonNull TextView orderCreateTime, @NonNull LinearLayout orderDetailRoot,
      @NonNull TextView orderDiscount, @NonNull LinearLayout orderDiscountRoot,
      @NonNull TextView orderNumber, @NonNull TextView orderRealPayments,
      @NonNull TextView orderStatusTv, @NonNull RelativeLayout payOrderRl, @NonNull TextView payTv,
      @NonNull RelativeLayout rl, @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlBottomChangeAddress, @NonNull TextView title,
      @NonNull TextView ttPickupDetail, @NonNull TextView tvBottomChangeAddress,
      @NonNull TextView tvDeliveryTime, @NonNull TextView tvGroupStatus,
      @NonNull TextView tvLogisticsCompany, @NonNull TextView tvLogisticsOrPickup,
      @NonNull TextView tvLogisticsTrackingNumber, @NonNull TextView tvLogisticsUserName,
      @NonNull TextView tvLogisticsUserPhoneNumber, @NonNull TextView tvPickupPhoneNumber,
      @NonNull TextView tvPickupPickTime, @NonNull TextView tvPickupRemark,
      @NonNull TextView tvPickupType, @NonNull TextView tvPickupWorkTime,
      @NonNull TextView tvPositionAddress, @NonNull TextView tvPositionDistricts,
      @NonNull TextView tvRemainder) {
    // Stores the references as passed; the views stay owned by the inflated hierarchy, and the
    // binding holds no other state.
    this.rootView = rootView;
    this.backRoot = backRoot;
    this.btBack = btBack;
    this.cancelTv = cancelTv;
    this.cancleOrderRl = cancleOrderRl;
    this.content = content;
    this.courseConsultant = courseConsultant;
    this.courseConsultantQrCode = courseConsultantQrCode;
    this.courseConsultantRoot = courseConsultantRoot;
    this.courseContainer = courseContainer;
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
    this.title = title;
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
   * Returns the same RelativeLayout passed to bind, which is what a caller adds to a window or
   * parent, for example as an activity's content view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * parent; suited to views that a caller attaches later itself.
   */
  @NonNull
  public static OrderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; with true and a null parent, the
   * addView call throws a NullPointerException.
   */
  @NonNull
  public static OrderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching keeps the returned view the layout's own root rather
    // than the parent, which bind needs for its RelativeLayout cast, while the parent still
    // supplies layout parameters during inflation.
    View root = inflater.inflate(R.layout.order_detail_layout, parent, false);
    // Attachment is done by hand after inflation so the root is added to the parent exactly once,
    // only on request.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and the missing view check happen in bind, so both inflate paths fail the same
    // way when a required view is absent.
    return bind(root);
  }

  /**
   * Checks the views one at a time in declaration order and builds the binding only if every
   * lookup succeeds; otherwise it throws. The view passed in must be this layout's RelativeLayout
   * root.
   */
  @NonNull
  public static OrderDetailLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, which the error message below needs.
    int id;
    // The labeled block gives each failed lookup one exit: a break skips the rest of the lookups
    // and the constructor call and goes straight to the error code after the block.
    missingId: {
      // Each step first records the id it will look for, so a break from that step leaves the
      // matching id behind.
      id = R.id.back_root;
      // The generic return type takes the declared type of the variable, so a view with this id
      // but a different class throws a ClassCastException here instead of returning null.
      RelativeLayout backRoot = ViewBindings.findChildViewById(rootView, id);
      // A null result means no child of rootView carries this id; the lookup stops at the first
      // such id, so later ids are never checked and only one missing view is reported per call.
      if (backRoot == null) {
        break missingId;
      }

      id = R.id.bt_back;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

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

      // R here is the library's own resource class, so this content id is the one declared for
      // this layout and is separate from the platform's android.R.id.content.
      id = R.id.content;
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

      // Resource ids are case sensitive, so the capital D in this id must match the layout
      // exactly; the field name is the camel-case form of the id.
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

      // Each lookup searches from the same rootView, so the order of these steps only sets which
      // missing id is reported first; it does not change which views are found.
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

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      // rlBack and rlBottom have no underscores in their ids, so their field names keep the ids'
      // own spelling, unlike the snake-case ids elsewhere in this method.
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

      // This title id belongs to this library's R class, so it is looked up inside this layout
      // like every other id here.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // Last required view; reaching the return below means every lookup in the block found a
      // view.
      id = R.id.tv_remainder;
      TextView tvRemainder = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainder == null) {
        break missingId;
      }

      // The root cast happens only here, after all children are found, so a wrong root class
      // surfaces as a ClassCastException and not as the missing view error.
      return new OrderDetailLayoutBinding((RelativeLayout) rootView, backRoot, btBack, cancelTv,
          cancleOrderRl, content, courseConsultant, courseConsultantQrCode, courseConsultantRoot,
          courseContainer, imageStatus, ivCopy, llDeliveryTime, llGroupStatus, llJumpPickupDetail,
          llLogisticsAndPickupDetail, llLogisticsCompany, llLogisticsDeliverDetail,
          llLogisticsDetail, llLogisticsOrPickup, llLogisticsTrackingNumber, llLogisticsUserName,
          llLogisticsUserPhoneNumber, llOrderNumber, llPickupDetail, llPickupDetailPicked,
          llPickupPhoneNumber, llPickupPickTime, llPickupRemark, llPickupType, llPickupWorkTime,
          llPositionDetail, llStatus, orderAmount, orderCreateTime, orderDetailRoot, orderDiscount,
          orderDiscountRoot, orderNumber, orderRealPayments, orderStatusTv, payOrderRl, payTv, rl,
          rlBack, rlBottom, rlBottomChangeAddress, title, ttPickupDetail, tvBottomChangeAddress,
          tvDeliveryTime, tvGroupStatus, tvLogisticsCompany, tvLogisticsOrPickup,
          tvLogisticsTrackingNumber, tvLogisticsUserName, tvLogisticsUserPhoneNumber,
          tvPickupPhoneNumber, tvPickupPickTime, tvPickupRemark, tvPickupType, tvPickupWorkTime,
          tvPositionAddress, tvPositionDistricts, tvRemainder);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:type/entry name, so a missing bt_back view reports the package name followed by
    // :id/bt_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message starts with the fixed prefix and ends with
    // that resource name, for example "Missing required view with ID: " followed by the package
    // name and :id/bt_back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
