/*
 * Binds fragment_phone_verify_phone_number, a RelativeLayout root, to sixteen child views. These
 * include a back image, a divider, phone and area-code controls, a security image row with its own
 * input and image, a security code input and label, a next text and a title. inflate creates the
 * tree and calls bind, which resolves each id in a fixed order. Only when all sixteen are found
 * does it call the private constructor; otherwise it throws, naming the first missing id.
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

public final class FragmentPhoneVerifyPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * Typed only as View, so any element with id divide_line satisfies bind, and callers get no
   * widget-specific methods.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final LinearLayout llVerify;

  @NonNull
  public final LinearLayout mAreaCodeRoot;

  @NonNull
  public final TextView mAreaCodeText;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final RelativeLayout rlPhoneContainer;

  @NonNull
  public final RelativeLayout rlSecurityImageCode;

  /**
   * A LinearLayout here, while the rlTop in FragmentPadVerifyPhoneNumberBinding is a
   * RelativeLayout. Code shared between the two bindings cannot treat this field as the same type.
   */
  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final EditText securityCodeEt;

  @NonNull
  public final TextView securityCodetv;

  @NonNull
  public final EditText securityImageEt;

  @NonNull
  public final ImageView securityImageIv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are positional and many share a type (TextView, EditText, ImageView, LinearLayout),
   * so swapping two arguments still compiles. bind passes them in field order.
   */
  private FragmentPhoneVerifyPhoneNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull View divideLine, @NonNull ImageView ivClearPhone,
      @NonNull LinearLayout llVerify, @NonNull LinearLayout mAreaCodeRoot,
      @NonNull TextView mAreaCodeText, @NonNull TextView nextTv, @NonNull EditText phoneEt,
      @NonNull RelativeLayout rlPhoneContainer, @NonNull RelativeLayout rlSecurityImageCode,
      @NonNull LinearLayout rlTop, @NonNull EditText securityCodeEt, @NonNull TextView securityCodetv,
      @NonNull EditText securityImageEt, @NonNull ImageView securityImageIv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.divideLine = divideLine;
    this.ivClearPhone = ivClearPhone;
    this.llVerify = llVerify;
    this.mAreaCodeRoot = mAreaCodeRoot;
    this.mAreaCodeText = mAreaCodeText;
    this.nextTv = nextTv;
    this.phoneEt = phoneEt;
    this.rlPhoneContainer = rlPhoneContainer;
    this.rlSecurityImageCode = rlSecurityImageCode;
    this.rlTop = rlTop;
    this.securityCodeEt = securityCodeEt;
    this.securityCodetv = securityCodetv;
    this.securityImageEt = securityImageEt;
    this.securityImageIv = securityImageIv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only shapes layout params; attaching happens below, and a
    // null parent there fails.
    View root = inflater.inflate(R.layout.fragment_phone_verify_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerifyPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from backImage first to tvTitle last, and each assigns id first.
    // If securityImageIv is absent, the first fourteen succeed, id becomes R.id.securityImageIv,
    // and tvTitle is never searched.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.ivClearPhone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.llVerify;
      LinearLayout llVerify = ViewBindings.findChildViewById(rootView, id);
      if (llVerify == null) {
        break missingId;
      }

      id = R.id.mAreaCodeRoot;
      LinearLayout mAreaCodeRoot = ViewBindings.findChildViewById(rootView, id);
      if (mAreaCodeRoot == null) {
        break missingId;
      }

      id = R.id.mAreaCodeText;
      TextView mAreaCodeText = ViewBindings.findChildViewById(rootView, id);
      if (mAreaCodeText == null) {
        break missingId;
      }

      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.rlPhoneContainer;
      RelativeLayout rlPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneContainer == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase, and this field maps to rl_security_image_code. Each
      // R.id name must match the layout exactly, or the lookup fails and bind throws.
      id = R.id.rl_security_image_code;
      RelativeLayout rlSecurityImageCode = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityImageCode == null) {
        break missingId;
      }

      id = R.id.rlTop;
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.securityCodeEt;
      EditText securityCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeEt == null) {
        break missingId;
      }

      id = R.id.securityCodetv;
      TextView securityCodetv = ViewBindings.findChildViewById(rootView, id);
      if (securityCodetv == null) {
        break missingId;
      }

      id = R.id.securityImageEt;
      EditText securityImageEt = ViewBindings.findChildViewById(rootView, id);
      if (securityImageEt == null) {
        break missingId;
      }

      id = R.id.securityImageIv;
      ImageView securityImageIv = ViewBindings.findChildViewById(rootView, id);
      if (securityImageIv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPhoneVerifyPhoneNumberBinding((RelativeLayout) rootView, backImage,
          divideLine, ivClearPhone, llVerify, mAreaCodeRoot, mAreaCodeText, nextTv, phoneEt,
          rlPhoneContainer, rlSecurityImageCode, rlTop, securityCodeEt, securityCodetv,
          securityImageEt, securityImageIv, tvTitle);
    }
    // Reached only through a break, so the message names the first absent view by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
