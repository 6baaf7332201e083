/*
 * Binds the dialog_modify_phone_shr layout: a FrameLayout root holding eight required views, among
 * them three EditText inputs, a Button, an ImageView and two RelativeLayout containers. inflate
 * builds the tree without attaching it and passes it to bind. bind returns a binding only after
 * finding all eight children, so callers can read or write every field without a null check.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * The three EditText fields give direct access to typed input; this class reads none of it and
 * only holds the references.
 */
public final class DialogModifyPhoneShrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field and its ID are used with their spelling as given: R.id.btn_submita maps to
   * btnSubmita.
   */
  @NonNull
  public final Button btnSubmita;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final RelativeLayout rlGetSecurityCode;

  @NonNull
  public final RelativeLayout rlSecurityImageCode;

  @NonNull
  public final EditText securityCodeEt;

  @NonNull
  public final TextView securityCodeTv;

  @NonNull
  public final EditText securityImageCodeEt;

  @NonNull
  public final ImageView securityImageIv;

  /**
   * The constructor is private, so every instance comes from bind with all eight views present.
   */
  private DialogModifyPhoneShrBinding(@NonNull FrameLayout rootView, @NonNull Button btnSubmita,
      @NonNull EditText phoneEt, @NonNull RelativeLayout rlGetSecurityCode,
      @NonNull RelativeLayout rlSecurityImageCode, @NonNull EditText securityCodeEt,
      @NonNull TextView securityCodeTv, @NonNull EditText securityImageCodeEt,
      @NonNull ImageView securityImageIv) {
    this.rootView = rootView;
    this.btnSubmita = btnSubmita;
    this.phoneEt = phoneEt;
    this.rlGetSecurityCode = rlGetSecurityCode;
    this.rlSecurityImageCode = rlSecurityImageCode;
    this.securityCodeEt = securityCodeEt;
    this.securityCodeTv = securityCodeTv;
    this.securityImageCodeEt = securityImageCodeEt;
    this.securityImageIv = securityImageIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyPhoneShrBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the caller must supply LayoutParams when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyPhoneShrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams; attachment is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_modify_phone_shr, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyPhoneShrBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break from any step goes straight to building the error message from id.
    missingId: {
      id = R.id.btn_submita;
      // If the view under btn_submita is not a Button, the assignment throws ClassCastException
      // instead of reaching the null check.
      Button btnSubmita = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmita == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.rl_get_security_code;
      RelativeLayout rlGetSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (rlGetSecurityCode == null) {
        break missingId;
      }

      id = R.id.rl_security_image_code;
      RelativeLayout rlSecurityImageCode = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityImageCode == null) {
        break missingId;
      }

      // security_code_et is an EditText and security_code_tv below is a TextView, so each ID must
      // carry the matching widget type.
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

      // security_image_iv is the last lookup; if it fails, every other child was found.
      id = R.id.security_image_iv;
      ImageView securityImageIv = ViewBindings.findChildViewById(rootView, id);
      if (securityImageIv == null) {
        break missingId;
      }

      // The cast to FrameLayout runs after all lookups and throws ClassCastException if the root
      // is a different layout.
      return new DialogModifyPhoneShrBinding((FrameLayout) rootView, btnSubmita, phoneEt,
          rlGetSecurityCode, rlSecurityImageCode, securityCodeEt, securityCodeTv,
          securityImageCodeEt, securityImageIv);
    }
    // For example, a layout without rl_security_image_code passes the first three lookups, breaks
    // at the fourth, and the exception names that ID in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
