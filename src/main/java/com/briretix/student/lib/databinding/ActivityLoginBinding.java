/*
 * Gives typed references to the views of the activity_login layout, so callers need no
 * findViewById calls or casts. Callers get an instance from inflate, which builds the layout and
 * hands its root to bind, or from bind directly on a tree that is already inflated. The
 * constructor is private, so those are the only routes. bind looks up every required child in a
 * fixed order. It either returns a binding holding all of them or throws on the first one that is
 * absent, so a returned binding never has a null field.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.login.TokenErrorView;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps pointing at the
 * views it was bound to. A new root needs a new call to bind to get references into it.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root is not looked up by id; bind only casts it to FrameLayout, and getRoot hands it out.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final Button btRegist;

  @NonNull
  public final ImageView checkRememberPassword;

  @NonNull
  public final ImageView clearNameTv;

  @NonNull
  public final ImageView clearPwTv;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextView forget;

  @NonNull
  public final ImageView ivPrivacySelect;

  @NonNull
  public final View linePwd;

  @NonNull
  public final View lineUsernmae;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llNormalLogin;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView logoBook;

  @NonNull
  public final ImageView logoCustom;

  @NonNull
  public final RelativeLayout logoRl;

  @NonNull
  public final RelativeLayout logoRoot;

  /**
   * This is a descendant RelativeLayout with id main, separate from rootView.
   * ViewBindings.findChildViewById searches only below the root, so the root itself never
   * satisfies this lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final EditText preName;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlVeritifiCodeLogin;

  @NonNull
  public final CheckBox saveLoginname;

  @NonNull
  public final ImageView showMoreAccount;

  @NonNull
  public final TextView textRememberPassword;

  /**
   * TokenErrorView is a project class, so the view declared under token_error_view must be that
   * class or a subclass for the lookup's implicit cast to pass.
   */
  @NonNull
  public final TokenErrorView tokenErrorView;

  @NonNull
  public final TextView tvInfoVersion;

  @NonNull
  public final TextView tvPrivacyType;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView verfiCode;

  @NonNull
  public final View viewDiv;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null. bind passes the arguments by position in field order, so adding a view
   * means changing the field, the parameter and the call in bind together.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull Button btLogin,
      @NonNull Button btRegist, @NonNull ImageView checkRememberPassword,
      @NonNull ImageView clearNameTv, @NonNull ImageView clearPwTv, @NonNull EditText etPwd,
      @NonNull EditText etUsername, @NonNull TextView forget, @NonNull ImageView ivPrivacySelect,
      @NonNull View linePwd, @NonNull View lineUsernmae, @NonNull LinearLayout llInput,
      @NonNull LinearLayout llNormalLogin, @NonNull ImageView logo, @NonNull ImageView logoBook,
      @NonNull ImageView logoCustom, @NonNull RelativeLayout logoRl,
      @NonNull RelativeLayout logoRoot, @NonNull RelativeLayout main,
      @NonNull FragmentContainerView navHostFragment, @NonNull EditText preName,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlVeritifiCodeLogin,
      @NonNull CheckBox saveLoginname, @NonNull ImageView showMoreAccount,
      @NonNull TextView textRememberPassword, @NonNull TokenErrorView tokenErrorView,
      @NonNull TextView tvInfoVersion, @NonNull TextView tvPrivacyType, @NonNull TextView tvVisitor,
      @NonNull TextView verfiCode, @NonNull View viewDiv) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.btRegist = btRegist;
    this.checkRememberPassword = checkRememberPassword;
    this.clearNameTv = clearNameTv;
    this.clearPwTv = clearPwTv;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.forget = forget;
    this.ivPrivacySelect = ivPrivacySelect;
    this.linePwd = linePwd;
    this.lineUsernmae = lineUsernmae;
    this.llInput = llInput;
    this.llNormalLogin = llNormalLogin;
    this.logo = logo;
    this.logoBook = logoBook;
    this.logoCustom = logoCustom;
    this.logoRl = logoRl;
    this.logoRoot = logoRoot;
    this.main = main;
    this.navHostFragment = navHostFragment;
    this.preName = preName;
    this.rlContent = rlContent;
    this.rlVeritifiCodeLogin = rlVeritifiCodeLogin;
    this.saveLoginname = saveLoginname;
    this.showMoreAccount = showMoreAccount;
    this.textRememberPassword = textRememberPassword;
    this.tokenErrorView = tokenErrorView;
    this.tvInfoVersion = tvInfoVersion;
    this.tvPrivacyType = tvPrivacyType;
    this.tvVisitor = tvVisitor;
    this.verfiCode = verfiCode;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and LayoutInflater does not generate layout
    // parameters for the root from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root rather than the
    // parent. A non-null parent still supplies the root's layout parameters. Attaching, if asked
    // for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on this subtree only, so views in the parent outside root are never matched, even
    // after attaching.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // In this labeled block, each failed lookup breaks out with id still set to the view it was
    // seeking. Full success returns from inside the block, so the code after it runs only for a
    // missing view. Example: if both et_pwd and forget are absent, the lookups before et_pwd pass
    // and the break leaves id at R.id.et_pwd. Only et_pwd is reported.
    missingId: {
      id = R.id.bt_login;
      // findChildViewById is generic, so this assignment inserts a cast. A view with this id but
      // of another class throws ClassCastException here instead of yielding null.
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.bt_regist;
      Button btRegist = ViewBindings.findChildViewById(rootView, id);
      if (btRegist == null) {
        break missingId;
      }

      id = R.id.check_remember_password;
      ImageView checkRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkRememberPassword == null) {
        break missingId;
      }

      id = R.id.clear_name_tv;
      ImageView clearNameTv = ViewBindings.findChildViewById(rootView, id);
      if (clearNameTv == null) {
        break missingId;
      }

      id = R.id.clear_pw_tv;
      ImageView clearPwTv = ViewBindings.findChildViewById(rootView, id);
      if (clearPwTv == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.forget;
      TextView forget = ViewBindings.findChildViewById(rootView, id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.iv_privacy_select;
      ImageView ivPrivacySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacySelect == null) {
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

      id = R.id.llNormalLogin;
      LinearLayout llNormalLogin = ViewBindings.findChildViewById(rootView, id);
      if (llNormalLogin == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_book;
      ImageView logoBook = ViewBindings.findChildViewById(rootView, id);
      if (logoBook == null) {
        break missingId;
      }

      id = R.id.logo_custom;
      ImageView logoCustom = ViewBindings.findChildViewById(rootView, id);
      if (logoCustom == null) {
        break missingId;
      }

      id = R.id.logo_rl;
      RelativeLayout logoRl = ViewBindings.findChildViewById(rootView, id);
      if (logoRl == null) {
        break missingId;
      }

      id = R.id.logo_root;
      RelativeLayout logoRoot = ViewBindings.findChildViewById(rootView, id);
      if (logoRoot == null) {
        break missingId;
      }

      id = R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.pre_name;
      EditText preName = ViewBindings.findChildViewById(rootView, id);
      if (preName == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlVeritifiCodeLogin;
      RelativeLayout rlVeritifiCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlVeritifiCodeLogin == null) {
        break missingId;
      }

      id = R.id.save_loginname;
      CheckBox saveLoginname = ViewBindings.findChildViewById(rootView, id);
      if (saveLoginname == null) {
        break missingId;
      }

      id = R.id.show_more_account;
      ImageView showMoreAccount = ViewBindings.findChildViewById(rootView, id);
      if (showMoreAccount == null) {
        break missingId;
      }

      id = R.id.text_remember_password;
      TextView textRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (textRememberPassword == null) {
        break missingId;
      }

      id = R.id.token_error_view;
      TokenErrorView tokenErrorView = ViewBindings.findChildViewById(rootView, id);
      if (tokenErrorView == null) {
        break missingId;
      }

      id = R.id.tv_info_version;
      TextView tvInfoVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoVersion == null) {
        break missingId;
      }

      id = R.id.tv_privacy_type;
      TextView tvPrivacyType = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyType == null) {
        break missingId;
      }

      id = R.id.tv_visitor;
      TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.verfiCode;
      TextView verfiCode = ViewBindings.findChildViewById(rootView, id);
      if (verfiCode == null) {
        break missingId;
      }

      id = R.id.viewDiv;
      View viewDiv = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      // This line is reached only after every lookup succeeded. The root is cast rather than
      // looked up, so bind must receive a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLoginBinding((FrameLayout) rootView, btLogin, btRegist,
          checkRememberPassword, clearNameTv, clearPwTv, etPwd, etUsername, forget, ivPrivacySelect,
          linePwd, lineUsernmae, llInput, llNormalLogin, logo, logoBook, logoCustom, logoRl,
          logoRoot, main, navHostFragment, preName, rlContent, rlVeritifiCodeLogin, saveLoginname,
          showMoreAccount, textRememberPassword, tokenErrorView, tvInfoVersion, tvPrivacyType,
          tvVisitor, verfiCode, viewDiv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing et_pwd
    // is named in the message rather than shown as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null or a partly filled binding. inflate does not catch
    // the exception, so it reaches inflate's caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
