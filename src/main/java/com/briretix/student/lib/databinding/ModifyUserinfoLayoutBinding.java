package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ModifyUserinfoLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout areaCodeRoot;

  public final TextView areaCodeText;

  public final ImageView backImage;

  public final View divideLine;

  public final EditText infoEt;

  public final ImageView ivClearPhone;

  public final LinearLayout rlGetSecurityCode;

  public final RelativeLayout rlSecurityImageCode;

  public final TextView save;

  public final EditText securityCodeEt;

  public final TextView securityCodeTv;

  public final EditText securityImageCodeEt;

  public final ImageView securityImageIv;

  public final TextView titleName;

  /**
   * Takes the fourteen children in the same order bind resolves them. Adding a view means
   * extending the field list, this constructor and bind together.
   */
  private ModifyUserinfoLayoutBinding(LinearLayout rootView, LinearLayout areaCodeRoot,
      TextView areaCodeText, ImageView backImage, View divideLine, EditText infoEt,
      ImageView ivClearPhone, LinearLayout rlGetSecurityCode, RelativeLayout rlSecurityImageCode,
      TextView save, EditText securityCodeEt, TextView securityCodeTv, EditText securityImageCodeEt,
      ImageView securityImageIv, TextView titleName) {
    this.rootView = rootView;
    this.areaCodeRoot = areaCodeRoot;
    this.areaCodeText = areaCodeText;
    this.backImage = backImage;
    this.divideLine = divideLine;
    this.infoEt = infoEt;
    this.ivClearPhone = ivClearPhone;
    this.rlGetSecurityCode = rlGetSecurityCode;
    this.rlSecurityImageCode = rlSecurityImageCode;
    this.save = save;
    this.securityCodeEt = securityCodeEt;
    this.securityCodeTv = securityCodeTv;
    this.securityImageCodeEt = securityImageCodeEt;
    this.securityImageIv = securityImageIv;
    this.titleName = titleName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ModifyUserinfoLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params. When attachToParent is true, the addView
   * below needs a non-null parent.
   */
  public static ModifyUserinfoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.modify_userinfo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModifyUserinfoLayoutBinding bind(View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.area_code_root;
      // Each field type must match the view class in the layout. findChildViewById returns an
      // unchecked generic, so a mismatch surfaces as a ClassCastException at this assignment, not
      // as the missing-view error.
      LinearLayout areaCodeRoot = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeRoot == null) {
        break missingId;
      }

      id = R.id.area_code_text;
      TextView areaCodeText = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeText == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.info_et;
      EditText infoEt = ViewBindings.findChildViewById(rootView, id);
      if (infoEt == null) {
        break missingId;
      }

      // Ids in this layout mix naming styles. Each lookup must use the exact R.id constant, so
      // renaming an id in the layout makes its reference here fail to compile.
      id = R.id.ivClearPhone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.rl_get_security_code;
      LinearLayout rlGetSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (rlGetSecurityCode == null) {
        break missingId;
      }

      id = R.id.rl_security_image_code;
      RelativeLayout rlSecurityImageCode = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityImageCode == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.security_code_et;
      EditText securityCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeEt == null) {
        break missingId;
      }

      id = R.id.security_code_tv;
      TextView securityCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeTv == null) {
        break missingId;
      }

      id = R.id.security_image_code_et;
      EditText securityImageCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (securityImageCodeEt == null) {
        break missingId;
      }

      id = R.id.security_image_iv;
      ImageView securityImageIv = ViewBindings.findChildViewById(rootView, id);
      if (securityImageIv == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all fourteen lookups have succeeded.
      return new ModifyUserinfoLayoutBinding((LinearLayout) rootView, areaCodeRoot, areaCodeText,
          backImage, divideLine, infoEt, ivClearPhone, rlGetSecurityCode, rlSecurityImageCode, save,
          securityCodeEt, securityCodeTv, securityImageCodeEt, securityImageIv, titleName);
    }
    // With info_et and save both absent, the message names info_et, since it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
