/*
 * Connects the views declared in the fragment_user_t layout to typed, final fields so callers can
 * reach them without their own lookups. Both inflate overloads create the view tree and hand its
 * root to bind. bind looks up each required child by id, in a fixed order, and builds the binding
 * through the private constructor only when every lookup succeeds. If any child is absent, it
 * throws at once, naming the resource, so a returned binding never holds a null view.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * Instances are immutable holders of view references; the fields are assigned once in the
 * constructor and never change.
 */
public final class FragmentUserTBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the layout's top-level LinearLayout
   * without a second public field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View rather than a subclass, so only View methods are reachable through this
   * field without a cast.
   */
  @NonNull
  public final View dividereDevices;

  @NonNull
  public final LinearLayout llClass;

  @NonNull
  public final LinearLayout llDeactivate;

  @NonNull
  public final LinearLayout llDevices;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llModifyPwd;

  @NonNull
  public final LinearLayout llMyDownload;

  @NonNull
  public final LinearLayout llMyWeek;

  @NonNull
  public final LinearLayout llNewVersion;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSchool;

  @NonNull
  public final LinearLayout llShowZYJ;

  @NonNull
  public final LinearLayout llUserAbout;

  @NonNull
  public final LinearLayout llWorkSet;

  @NonNull
  public final LinearLayout llZyj;

  @NonNull
  public final LinearLayout myLabLl;

  @NonNull
  public final LinearLayout myNoticeLl;

  @NonNull
  public final LinearLayout myReportLl;

  /**
   * The only CheckBox in the binding; its checked state lives in the view itself, not in this
   * class.
   */
  @NonNull
  public final CheckBox noticeCheck;

  @NonNull
  public final LinearLayout privacyRoot;

  @NonNull
  public final ImageView pwdArrow;

  @NonNull
  public final TextView pwdNoModify;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout userProtocolRoot;

  /**
   * Also typed as plain View, like dividereDevices.
   */
  @NonNull
  public final View vZyjNew;

  private FragmentUserTBinding(@NonNull LinearLayout rootView, @NonNull View dividereDevices,
      @NonNull LinearLayout llClass, @NonNull LinearLayout llDeactivate,
      @NonNull LinearLayout llDevices, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llModifyPwd, @NonNull LinearLayout llMyDownload,
      @NonNull LinearLayout llMyWeek, @NonNull LinearLayout llNewVersion,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llSchool,
      @NonNull LinearLayout llShowZYJ, @NonNull LinearLayout llUserAbout,
      @NonNull LinearLayout llWorkSet, @NonNull LinearLayout llZyj,
      @NonNull LinearLayout myLabLl, @NonNull LinearLayout myNoticeLl,
      @NonNull LinearLayout myReportLl, @NonNull CheckBox noticeCheck,
      @NonNull LinearLayout privacyRoot, @NonNull ImageView pwdArrow,
      @NonNull TextView pwdNoModify, @NonNull TextView tvEmail, @NonNull TextView tvLogout,
      @NonNull TextView tvPhone, @NonNull TextView tvSchool, @NonNull TextView tvVersion,
      @NonNull LinearLayout userProtocolRoot, @NonNull View vZyjNew) {
    // The constructor is private, so bind is the only way to make an instance, and bind calls it
    // only after every lookup returned a non-null view.
    this.rootView = rootView;
    this.dividereDevices = dividereDevices;
    this.llClass = llClass;
    this.llDeactivate = llDeactivate;
    this.llDevices = llDevices;
    this.llEmail = llEmail;
    this.llModifyPwd = llModifyPwd;
    this.llMyDownload = llMyDownload;
    this.llMyWeek = llMyWeek;
    this.llNewVersion = llNewVersion;
    this.llPhone = llPhone;
    this.llSchool = llSchool;
    this.llShowZYJ = llShowZYJ;
    this.llUserAbout = llUserAbout;
    this.llWorkSet = llWorkSet;
    this.llZyj = llZyj;
    this.myLabLl = myLabLl;
    this.myNoticeLl = myNoticeLl;
    this.myReportLl = myReportLl;
    this.noticeCheck = noticeCheck;
    this.privacyRoot = privacyRoot;
    this.pwdArrow = pwdArrow;
    this.pwdNoModify = pwdNoModify;
    this.tvEmail = tvEmail;
    this.tvLogout = tvLogout;
    this.tvPhone = tvPhone;
    this.tvSchool = tvSchool;
    this.tvVersion = tvVersion;
    this.userProtocolRoot = userProtocolRoot;
    this.vZyjNew = vZyjNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on each call; it is the view that inflate produced or that the
    // caller passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentUserTBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater has no container to build layout params for the
    // root element, so the caller must supply them when adding the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false even when the caller asks to attach. With false,
    // LayoutInflater returns the inflated root rather than the parent, and bind needs that root. A
    // non-null parent is still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.fragment_user_t, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attaching, so a missing view makes this call throw even though
    // the root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserTBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The labeled block runs the lookups in order. Success returns from inside the block, so the
    // code after it runs only when a lookup failed. At that point id holds the id whose lookup
    // returned null.
    missingId: {
      id = R.id.dividere_devices;
      // Each lookup uses the id just stored in the shared variable, so storing the id and then
      // finding it must stay in this order for the error to name the right view. Example: if both
      // ll_email and tv_phone are absent, the search stops at ll_email, and only that name is
      // reported.
      View dividereDevices = ViewBindings.findChildViewById(rootView, id);
      if (dividereDevices == null) {
        break missingId;
      }

      id = R.id.ll_class;
      LinearLayout llClass = ViewBindings.findChildViewById(rootView, id);
      if (llClass == null) {
        break missingId;
      }

      id = R.id.ll_deactivate;
      LinearLayout llDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (llDeactivate == null) {
        break missingId;
      }

      id = R.id.ll_devices;
      LinearLayout llDevices = ViewBindings.findChildViewById(rootView, id);
      if (llDevices == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_modify_pwd;
      LinearLayout llModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (llModifyPwd == null) {
        break missingId;
      }

      id = R.id.ll_my_download;
      LinearLayout llMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (llMyDownload == null) {
        break missingId;
      }

      id = R.id.ll_my_week;
      LinearLayout llMyWeek = ViewBindings.findChildViewById(rootView, id);
      if (llMyWeek == null) {
        break missingId;
      }

      id = R.id.ll_new_version;
      LinearLayout llNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (llNewVersion == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_school;
      LinearLayout llSchool = ViewBindings.findChildViewById(rootView, id);
      if (llSchool == null) {
        break missingId;
      }

      // This id is written in camel case while most others use underscores. The lookup matches
      // whatever name the layout declares.
      id = R.id.llShowZYJ;
      LinearLayout llShowZYJ = ViewBindings.findChildViewById(rootView, id);
      if (llShowZYJ == null) {
        break missingId;
      }

      id = R.id.ll_user_about;
      LinearLayout llUserAbout = ViewBindings.findChildViewById(rootView, id);
      if (llUserAbout == null) {
        break missingId;
      }

      id = R.id.llWorkSet;
      LinearLayout llWorkSet = ViewBindings.findChildViewById(rootView, id);
      if (llWorkSet == null) {
        break missingId;
      }

      id = R.id.ll_zyj;
      LinearLayout llZyj = ViewBindings.findChildViewById(rootView, id);
      if (llZyj == null) {
        break missingId;
      }

      id = R.id.my_lab_ll;
      LinearLayout myLabLl = ViewBindings.findChildViewById(rootView, id);
      if (myLabLl == null) {
        break missingId;
      }

      id = R.id.my_notice_ll;
      LinearLayout myNoticeLl = ViewBindings.findChildViewById(rootView, id);
      if (myNoticeLl == null) {
        break missingId;
      }

      id = R.id.my_report_ll;
      LinearLayout myReportLl = ViewBindings.findChildViewById(rootView, id);
      if (myReportLl == null) {
        break missingId;
      }

      id = R.id.notice_check;
      // The lookup's return type is inferred from the variable, so a view with this id that is not
      // a CheckBox fails with a ClassCastException rather than reaching the missing-view path.
      CheckBox noticeCheck = ViewBindings.findChildViewById(rootView, id);
      if (noticeCheck == null) {
        break missingId;
      }

      id = R.id.privacy_root;
      LinearLayout privacyRoot = ViewBindings.findChildViewById(rootView, id);
      if (privacyRoot == null) {
        break missingId;
      }

      id = R.id.pwd_arrow;
      ImageView pwdArrow = ViewBindings.findChildViewById(rootView, id);
      if (pwdArrow == null) {
        break missingId;
      }

      id = R.id.pwd_no_modify;
      TextView pwdNoModify = ViewBindings.findChildViewById(rootView, id);
      if (pwdNoModify == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.user_protocol_root;
      LinearLayout userProtocolRoot = ViewBindings.findChildViewById(rootView, id);
      if (userProtocolRoot == null) {
        break missingId;
      }

      id = R.id.v_zyj_new;
      View vZyjNew = ViewBindings.findChildViewById(rootView, id);
      if (vZyjNew == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout. It runs only after
      // all thirty lookups pass, so a wrong root type surfaces here as a ClassCastException.
      return new FragmentUserTBinding((LinearLayout) rootView, dividereDevices, llClass,
          llDeactivate, llDevices, llEmail, llModifyPwd, llMyDownload, llMyWeek, llNewVersion,
          llPhone, llSchool, llShowZYJ, llUserAbout, llWorkSet, llZyj, myLabLl, myNoticeLl,
          myReportLl, noticeCheck, privacyRoot, pwdArrow, pwdNoModify, tvEmail, tvLogout, tvPhone,
          tvSchool, tvVersion, userProtocolRoot, vZyjNew);
    }
    // Turns the numeric id back into its resource name, in the form package:id/entry, so the
    // message points to the layout entry, for example ending in id/ll_class.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with an exception instead of returning null, which keeps bind's NonNull contract:
    // callers either get a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
