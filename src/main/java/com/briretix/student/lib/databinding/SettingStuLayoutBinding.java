/*
 * Turns the setting_stu_layout resource into one object holding typed references to its root
 * LinearLayout and seventeen child views, so callers reach each view through a final field instead
 * of repeated lookups. Both inflate overloads build the view tree and hand it to bind. bind looks
 * up each required child by ID in a fixed order and then either constructs the binding or throws
 * when a view is absent. The fields never change after construction.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class SettingStuLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it with the view it was given, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final RelativeLayout clearRl;

  public final RelativeLayout deactivateRl;

  public final RelativeLayout devicesRl;

  public final LinearLayout eyeProtectRl;

  public final ImageView ivAboutArrow;

  public final LinearLayout llNewVersion;

  public final RelativeLayout loginoutRl;

  public final RelativeLayout modifyRl;

  public final LinearLayout myNoticeLl;

  public final CheckBox noticeCheck;

  public final RelativeLayout playerSettingRl;

  public final RelativeLayout privacyRoot;

  public final RelativeLayout rlLab;

  public final TextView tvEyeProtectStatus;

  public final RelativeLayout userProtocolRoot;

  public final RelativeLayout verisonRl;

  public final TextView versionTv;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private SettingStuLayoutBinding(LinearLayout rootView, RelativeLayout clearRl,
      RelativeLayout deactivateRl, RelativeLayout devicesRl,
      LinearLayout eyeProtectRl, ImageView ivAboutArrow,
      LinearLayout llNewVersion, RelativeLayout loginoutRl,
      RelativeLayout modifyRl, LinearLayout myNoticeLl,
      CheckBox noticeCheck, RelativeLayout playerSettingRl,
      RelativeLayout privacyRoot, RelativeLayout rlLab,
      TextView tvEyeProtectStatus, RelativeLayout userProtocolRoot,
      RelativeLayout verisonRl, TextView versionTv) {
    this.rootView = rootView;
    this.clearRl = clearRl;
    this.deactivateRl = deactivateRl;
    this.devicesRl = devicesRl;
    this.eyeProtectRl = eyeProtectRl;
    this.ivAboutArrow = ivAboutArrow;
    this.llNewVersion = llNewVersion;
    this.loginoutRl = loginoutRl;
    this.modifyRl = modifyRl;
    this.myNoticeLl = myNoticeLl;
    this.noticeCheck = noticeCheck;
    this.playerSettingRl = playerSettingRl;
    this.privacyRoot = privacyRoot;
    this.rlLab = rlLab;
    this.tvEyeProtectStatus = tvEyeProtectStatus;
    this.userProtocolRoot = userProtocolRoot;
    this.verisonRl = verisonRl;
    this.versionTv = versionTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the tree gets no parent-specific layout parameters and is attached nowhere.
   */
  public static SettingStuLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingStuLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater returns the parent
    // rather than the new view when it attaches; adding the view by hand keeps root as the
    // layout's own top view, which bind needs. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.setting_stu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout whose descendants carry every ID checked below; any other root type
   * ends in ClassCastException at the constructor call.
   */
  public static SettingStuLayoutBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Breaking out of this labeled block is the only failure path, and each lookup runs only if
    // the previous one succeeded; for example, a missing deactivate_rl stops the search before
    // devices_rl is tried.
    missingId: {
      id = R.id.clear_rl;
      // findChildViewById searches below rootView, skipping rootView itself, and returns null when
      // nothing matches.
      RelativeLayout clearRl = ViewBindings.findChildViewById(rootView, id);
      if (clearRl == null) {
        break missingId;
      }

      id = R.id.deactivate_rl;
      RelativeLayout deactivateRl = ViewBindings.findChildViewById(rootView, id);
      if (deactivateRl == null) {
        break missingId;
      }

      id = R.id.devices_rl;
      RelativeLayout devicesRl = ViewBindings.findChildViewById(rootView, id);
      if (devicesRl == null) {
        break missingId;
      }

      id = R.id.eye_protect_rl;
      LinearLayout eyeProtectRl = ViewBindings.findChildViewById(rootView, id);
      if (eyeProtectRl == null) {
        break missingId;
      }

      id = R.id.iv_about_arrow;
      ImageView ivAboutArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutArrow == null) {
        break missingId;
      }

      id = R.id.ll_new_version;
      LinearLayout llNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (llNewVersion == null) {
        break missingId;
      }

      id = R.id.loginout_rl;
      RelativeLayout loginoutRl = ViewBindings.findChildViewById(rootView, id);
      if (loginoutRl == null) {
        break missingId;
      }

      id = R.id.modify_rl;
      RelativeLayout modifyRl = ViewBindings.findChildViewById(rootView, id);
      if (modifyRl == null) {
        break missingId;
      }

      id = R.id.my_notice_ll;
      LinearLayout myNoticeLl = ViewBindings.findChildViewById(rootView, id);
      if (myNoticeLl == null) {
        break missingId;
      }

      id = R.id.notice_check;
      CheckBox noticeCheck = ViewBindings.findChildViewById(rootView, id);
      if (noticeCheck == null) {
        break missingId;
      }

      id = R.id.player_setting_rl;
      RelativeLayout playerSettingRl = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingRl == null) {
        break missingId;
      }

      id = R.id.privacy_root;
      RelativeLayout privacyRoot = ViewBindings.findChildViewById(rootView, id);
      if (privacyRoot == null) {
        break missingId;
      }

      id = R.id.rl_lab;
      RelativeLayout rlLab = ViewBindings.findChildViewById(rootView, id);
      if (rlLab == null) {
        break missingId;
      }

      id = R.id.tv_eye_protect_status;
      TextView tvEyeProtectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeProtectStatus == null) {
        break missingId;
      }

      id = R.id.user_protocol_root;
      RelativeLayout userProtocolRoot = ViewBindings.findChildViewById(rootView, id);
      if (userProtocolRoot == null) {
        break missingId;
      }

      id = R.id.verison_rl;
      RelativeLayout verisonRl = ViewBindings.findChildViewById(rootView, id);
      if (verisonRl == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      return new SettingStuLayoutBinding((LinearLayout) rootView, clearRl, deactivateRl, devicesRl,
          eyeProtectRl, ivAboutArrow, llNewVersion, loginoutRl, modifyRl, myNoticeLl, noticeCheck,
          playerSettingRl, privacyRoot, rlLab, tvEyeProtectStatus, userProtocolRoot, verisonRl,
          versionTv);
    }
    // Converts the numeric ID to its full resource name in package:id/entry form, e.g. ending in
    // id/clear_rl when clear_rl was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
