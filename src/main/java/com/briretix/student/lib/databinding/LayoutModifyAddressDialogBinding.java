/*
 * Binds the layout_modify_address_dialog tree, whose root is a LinearLayout, to nineteen typed
 * child references: three EditTexts, five ImageViews, four RelativeLayouts and seven TextViews.
 * The inflate overloads create the tree and pass it to bind. bind looks up all nineteen IDs one
 * after another and only then calls the private constructor, so no binding ever exists with some
 * children unresolved. Callers wire the dialog's behaviour through the public fields; the binding
 * attaches no listeners and keeps no state beyond these references.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutModifyAddressDialogBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class; getRoot returns this
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field takes the camel-cased form of the snake_case ID it is looked up by, e.g. etAddress
   * holds the view with R.id.et_address.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etConsignee;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivAddressClear;

  @NonNull
  public final ImageView ivAreaArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConsigneeClear;

  @NonNull
  public final ImageView ivPhoneNumberClear;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlArea;

  @NonNull
  public final RelativeLayout rlConsignee;

  @NonNull
  public final RelativeLayout rlPhoneNumber;

  @NonNull
  public final TextView tvAddressTip;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAreaTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConsigneeTip;

  @NonNull
  public final TextView tvPhoneNumberTip;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Parameter order matches the order of the lookups in bind and the argument list of the single
   * call, which is alphabetical by ID, so adding a view means updating all three together.
   */
  private LayoutModifyAddressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAddress, @NonNull EditText etConsignee, @NonNull EditText etPhoneNumber,
      @NonNull ImageView ivAddressClear, @NonNull ImageView ivAreaArrow,
      @NonNull ImageView ivClose, @NonNull ImageView ivConsigneeClear,
      @NonNull ImageView ivPhoneNumberClear, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlArea, @NonNull RelativeLayout rlConsignee,
      @NonNull RelativeLayout rlPhoneNumber, @NonNull TextView tvAddressTip,
      @NonNull TextView tvArea, @NonNull TextView tvAreaTip, @NonNull TextView tvCancel,
      @NonNull TextView tvConsigneeTip, @NonNull TextView tvPhoneNumberTip,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etConsignee = etConsignee;
    this.etPhoneNumber = etPhoneNumber;
    this.ivAddressClear = ivAddressClear;
    this.ivAreaArrow = ivAreaArrow;
    this.ivClose = ivClose;
    this.ivConsigneeClear = ivConsigneeClear;
    this.ivPhoneNumberClear = ivPhoneNumberClear;
    this.rlAddress = rlAddress;
    this.rlArea = rlArea;
    this.rlConsignee = rlConsignee;
    this.rlPhoneNumber = rlPhoneNumber;
    this.tvAddressTip = tvAddressTip;
    this.tvArea = tvArea;
    this.tvAreaTip = tvAreaTip;
    this.tvCancel = tvCancel;
    this.tvConsigneeTip = tvConsigneeTip;
    this.tvPhoneNumberTip = tvPhoneNumberTip;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching, so LayoutInflater
   * has no parent from which to generate layout params for the root element.
   */
  @NonNull
  public static LayoutModifyAddressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModifyAddressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params from the parent's
    // type, while inflate still returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.layout_modify_address_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModifyAddressDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // All nineteen lookups are guarded the same way: on the first null, the break skips the
    // remaining lookups and the constructor, leaving id at that view's ID.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_consignee;
      EditText etConsignee = ViewBindings.findChildViewById(rootView, id);
      if (etConsignee == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_address_clear;
      ImageView ivAddressClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressClear == null) {
        break missingId;
      }

      id = R.id.iv_area_arrow;
      ImageView ivAreaArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAreaArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_consignee_clear;
      ImageView ivConsigneeClear = ViewBindings.findChildViewById(rootView, id);
      if (ivConsigneeClear == null) {
        break missingId;
      }

      id = R.id.iv_phone_number_clear;
      ImageView ivPhoneNumberClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneNumberClear == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_area;
      RelativeLayout rlArea = ViewBindings.findChildViewById(rootView, id);
      if (rlArea == null) {
        break missingId;
      }

      id = R.id.rl_consignee;
      RelativeLayout rlConsignee = ViewBindings.findChildViewById(rootView, id);
      if (rlConsignee == null) {
        break missingId;
      }

      id = R.id.rl_phone_number;
      RelativeLayout rlPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_address_tip;
      TextView tvAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTip == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_area_tip;
      TextView tvAreaTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTip == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_consignee_tip;
      TextView tvConsigneeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConsigneeTip == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_tip;
      TextView tvPhoneNumberTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberTip == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all nineteen references are non-null.
      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout, even when
      // every child ID was found.
      return new LayoutModifyAddressDialogBinding((LinearLayout) rootView, etAddress, etConsignee,
          etPhoneNumber, ivAddressClear, ivAreaArrow, ivClose, ivConsigneeClear, ivPhoneNumberClear,
          rlAddress, rlArea, rlConsignee, rlPhoneNumber, tvAddressTip, tvArea, tvAreaTip, tvCancel,
          tvConsigneeTip, tvPhoneNumberTip, tvSubmit);
    }
    // Example: with every view present except tv_area_tip, the block sets id to R.id.tv_area_tip,
    // breaks, and this line resolves it to its resource name; an ID unknown to these resources
    // would instead make getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
