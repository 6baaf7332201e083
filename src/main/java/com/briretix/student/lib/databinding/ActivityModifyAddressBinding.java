/*
 * Binds the activity_modify_address layout: a LinearLayout root holding three EditTexts, three
 * ImageViews, a LinearLayout, a RelativeLayout and two TextViews. inflate creates the tree and
 * defers to bind. bind looks up the ten children in a fixed order and builds the binding only when
 * every one was found. The constructor's eleven parameters follow that lookup order with the root
 * first, so swapping two of the same type would still compile but bind the wrong views.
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

public final class ActivityModifyAddressBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it typed as LinearLayout, the same type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etConsignee;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivAddressClear;

  @NonNull
  public final ImageView ivConsigneeClear;

  @NonNull
  public final ImageView ivPhoneNumberClear;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvSubmit;

  private ActivityModifyAddressBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress,
      @NonNull EditText etConsignee, @NonNull EditText etPhoneNumber,
      @NonNull ImageView ivAddressClear, @NonNull ImageView ivConsigneeClear,
      @NonNull ImageView ivPhoneNumberClear, @NonNull LinearLayout llArea,
      @NonNull RelativeLayout rlBack, @NonNull TextView tvArea, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etConsignee = etConsignee;
    this.etPhoneNumber = etPhoneNumber;
    this.ivAddressClear = ivAddressClear;
    this.ivConsigneeClear = ivConsigneeClear;
    this.ivPhoneNumberClear = ivPhoneNumberClear;
    this.llArea = llArea;
    this.rlBack = rlBack;
    this.tvArea = tvArea;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching. The addView below attaches only on request, and it fails if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyAddressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.et_address;
      // The generic lookup casts on assignment, so a view with this id but another type throws
      // ClassCastException instead of reaching the null check.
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

      // ll_area is checked after the six input and icon views. A layout missing several ids
      // reports only the first one in this order.
      id = R.id.ll_area;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what lets every public field
      // be declared NonNull.
      return new ActivityModifyAddressBinding((LinearLayout) rootView, etAddress, etConsignee,
          etPhoneNumber, ivAddressClear, ivConsigneeClear, ivPhoneNumberClear, llArea, rlBack,
          tvArea, tvSubmit);
    }
    // Example: if et_address and et_consignee exist but et_phone_number does not, the third check
    // breaks with id set to R.id.et_phone_number. getResourceName then turns that into the name
    // ending id/et_phone_number that the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
