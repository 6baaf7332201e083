/*
 * Binds the layout_verification_code_login tree: a LinearLayout root with eighteen required child
 * views, exposed as public final fields. The inflate overloads create the tree detached, add it to
 * parent if asked, and pass the root to bind. bind looks up each child by id, in a fixed order,
 * and stops at the first one missing, throwing with that view's resource name. Only bind calls the
 * private constructor, so a binding exists only when all eighteen views were found.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class LayoutVerificationCodeLoginBinding implements ViewBinding {
  /**
   * rootView is private and reached only through getRoot(). Every other field is public, set once
   * in the constructor and never reassigned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaCodeRoot;

  @NonNull
  public final TextView areaCodeText;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final ImageView clearNameTv;

  /**
   * etPhone, preName, securityCodeEt and securityImageCodeEt are the four EditText fields; each
   * was found under its own id in bind.
   */
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  /**
   * linePwd and lineUsernmae are typed as plain View, so only View methods are available on them
   * without a further cast.
   */
  @NonNull
  public final View linePwd;

  @NonNull
  public final View lineUsernmae;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final EditText preName;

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

  @NonNull
  public final TextView tvUserNameLogin;

  /**
   * The constructor is private: instances come only from bind, which passes it non-null views for
   * every parameter.
   */
  private LayoutVerificationCodeLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaCodeRoot, @NonNull TextView areaCodeText, @NonNull Button btLogin,
      @NonNull ImageView clearNameTv, @NonNull EditText etPhone, @NonNull ImageView image,
      @NonNull ImageView image2, @NonNull View linePwd, @NonNull View lineUsernmae,
      @NonNull LinearLayout llInput, @NonNull EditText preName,
      @NonNull RelativeLayout rlGetSecurityCode, @NonNull RelativeLayout rlSecurityImageCode,
      @NonNull EditText securityCodeEt, @NonNull TextView securityCodeTv,
      @NonNull EditText securityImageCodeEt, @NonNull ImageView securityImageIv,
      @NonNull TextView tvUserNameLogin) {
    this.rootView = rootView;
    this.areaCodeRoot = areaCodeRoot;
    this.areaCodeText = areaCodeText;
    this.btLogin = btLogin;
    this.clearNameTv = clearNameTv;
    this.etPhone = etPhone;
    this.image = image;
    this.image2 = image2;
    this.linePwd = linePwd;
    this.lineUsernmae = lineUsernmae;
    this.llInput = llInput;
    this.preName = preName;
    this.rlGetSecurityCode = rlGetSecurityCode;
    this.rlSecurityImageCode = rlSecurityImageCode;
    this.securityCodeEt = securityCodeEt;
    this.securityCodeTv = securityCodeTv;
    this.securityImageCodeEt = securityImageCodeEt;
    this.securityImageIv = securityImageIv;
    this.tvUserNameLogin = tvUserNameLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerificationCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerificationCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so bind can
    // cast it to LinearLayout. Parent is still used for layout params.
    View root = inflater.inflate(R.layout.layout_verification_code_login, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerificationCodeLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Eighteen lookups run in order, each storing its id before searching. Example: if
    // area_code_root through clear_name_tv are found but et_phone is not, the break leaves id at
    // R.id.et_phone. The thrown message then names et_phone, and later views such as image are
    // never searched.
    missingId: {
      id = R.id.area_code_root;
      LinearLayout areaCodeRoot = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeRoot == null) {
        break missingId;
      }

      id = R.id.area_code_text;
      TextView areaCodeText = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeText == null) {
        break missingId;
      }

      id = R.id.bt_login;
      // Each assignment also casts the found view to the declared type. A view with this id but a
      // different class throws ClassCastException instead of reaching the null check.
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.clear_name_tv;
      ImageView clearNameTv = ViewBindings.findChildViewById(rootView, id);
      if (clearNameTv == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.line_pwd;
      View linePwd = ViewBindings.findChildViewById(rootView, id);
      if (linePwd == null) {
        break missingId;
      }

      id = R.id.line_usernmae;
      View lineUsernmae = ViewBindings.findChildViewById(rootView, id);
      if (lineUsernmae == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.pre_name;
      EditText preName = ViewBindings.findChildViewById(rootView, id);
      if (preName == null) {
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

      // This is the last lookup. Passing it means every one of the eighteen views was found, so
      // construction below always receives non-null arguments.
      id = R.id.tvUserNameLogin;
      TextView tvUserNameLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameLogin == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new LayoutVerificationCodeLoginBinding((LinearLayout) rootView, areaCodeRoot,
          areaCodeText, btLogin, clearNameTv, etPhone, image, image2, linePwd, lineUsernmae,
          llInput, preName, rlGetSecurityCode, rlSecurityImageCode, securityCodeEt, securityCodeTv,
          securityImageCodeEt, securityImageIv, tvUserNameLogin);
    }
    // The message is built only after a break, when id names the failed lookup. getResourceName
    // throws Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
