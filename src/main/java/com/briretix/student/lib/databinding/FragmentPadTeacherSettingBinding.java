/*
 * Binds the views of the fragment_pad_teacher_setting layout: a RelativeLayout root holding a
 * YcCardView, two ImageViews, a LinearLayout, a CheckBox, fourteen RelativeLayout rows and three
 * TextViews. Callers either inflate the layout through inflate or hand an existing root to bind.
 * bind resolves all twenty-one required ids in a fixed order and constructs the binding only when
 * every one is present. The first absent id ends the search and is reported in a
 * NullPointerException.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.zyp.cardview.YcCardView;

public final class FragmentPadTeacherSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as YcCardView from the imported com.zyp.cardview package. bind expects the view under
   * R.id.cdContainer to be of that type.
   */
  @NonNull
  public final YcCardView cdContainer;

  @NonNull
  public final ImageView imageEye;

  @NonNull
  public final ImageView ivAboutArrow;

  @NonNull
  public final LinearLayout llNewVersion;

  @NonNull
  public final RelativeLayout messageNotify;

  /**
   * The one CheckBox in this layout, found under R.id.notice_check.
   */
  @NonNull
  public final CheckBox noticeCheck;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlClear;

  @NonNull
  public final RelativeLayout rlDeactivate;

  @NonNull
  public final RelativeLayout rlDevices;

  @NonNull
  public final RelativeLayout rlEyes;

  @NonNull
  public final RelativeLayout rlLab;

  @NonNull
  public final RelativeLayout rlPlayerSetting;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final RelativeLayout rlSetContainer;

  @NonNull
  public final RelativeLayout rlWorkSet;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEyeState;

  @NonNull
  public final TextView tvVersion;

  /**
   * Found under R.id.user_protocol_root. It is the last id bind checks, so it is reported only
   * when every earlier view exists.
   */
  @NonNull
  public final RelativeLayout userProtocolRoot;

  /**
   * Private, so instances come only from bind, which passes non-null references for all twenty-two
   * parameters.
   */
  private FragmentPadTeacherSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull YcCardView cdContainer, @NonNull ImageView imageEye, @NonNull ImageView ivAboutArrow,
      @NonNull LinearLayout llNewVersion, @NonNull RelativeLayout messageNotify,
      @NonNull CheckBox noticeCheck, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlClear, @NonNull RelativeLayout rlDeactivate,
      @NonNull RelativeLayout rlDevices, @NonNull RelativeLayout rlEyes,
      @NonNull RelativeLayout rlLab, @NonNull RelativeLayout rlPlayerSetting,
      @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlPwd,
      @NonNull RelativeLayout rlSetContainer, @NonNull RelativeLayout rlWorkSet,
      @NonNull TextView title, @NonNull TextView tvEyeState, @NonNull TextView tvVersion,
      @NonNull RelativeLayout userProtocolRoot) {
    this.rootView = rootView;
    this.cdContainer = cdContainer;
    this.imageEye = imageEye;
    this.ivAboutArrow = ivAboutArrow;
    this.llNewVersion = llNewVersion;
    this.messageNotify = messageNotify;
    this.noticeCheck = noticeCheck;
    this.rlAbout = rlAbout;
    this.rlClear = rlClear;
    this.rlDeactivate = rlDeactivate;
    this.rlDevices = rlDevices;
    this.rlEyes = rlEyes;
    this.rlLab = rlLab;
    this.rlPlayerSetting = rlPlayerSetting;
    this.rlPrivacy = rlPrivacy;
    this.rlPwd = rlPwd;
    this.rlSetContainer = rlSetContainer;
    this.rlWorkSet = rlWorkSet;
    this.title = title;
    this.tvEyeState = tvEyeState;
    this.tvVersion = tvVersion;
    this.userProtocolRoot = userProtocolRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadTeacherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller must place getRoot into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadTeacherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the parent only supplies LayoutParams. The attach
    // step runs below only if requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pad_teacher_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadTeacherSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break carries the id of the failed lookup out of this block. For example, if cdContainer,
    // imageEye and iv_about_arrow are found but ll_new_version is not, id ends as
    // R.id.ll_new_version, and that name goes into the exception.
    missingId: {
      id = R.id.cdContainer;
      YcCardView cdContainer = ViewBindings.findChildViewById(rootView, id);
      if (cdContainer == null) {
        break missingId;
      }

      id = R.id.imageEye;
      ImageView imageEye = ViewBindings.findChildViewById(rootView, id);
      if (imageEye == null) {
        break missingId;
      }

      // Several ids here are snake case, such as iv_about_arrow, ll_new_version, message_notify,
      // notice_check, tv_version and user_protocol_root, while the fields are camel case. The R.id
      // constant must match the layout, not the field name.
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

      id = R.id.message_notify;
      RelativeLayout messageNotify = ViewBindings.findChildViewById(rootView, id);
      if (messageNotify == null) {
        break missingId;
      }

      // findChildViewById gives null both when the id is absent and when rootView has no such
      // child. Either way this branch ends the search.
      id = R.id.notice_check;
      CheckBox noticeCheck = ViewBindings.findChildViewById(rootView, id);
      if (noticeCheck == null) {
        break missingId;
      }

      id = R.id.rlAbout;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rlClear;
      RelativeLayout rlClear = ViewBindings.findChildViewById(rootView, id);
      if (rlClear == null) {
        break missingId;
      }

      id = R.id.rlDeactivate;
      RelativeLayout rlDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (rlDeactivate == null) {
        break missingId;
      }

      id = R.id.rlDevices;
      RelativeLayout rlDevices = ViewBindings.findChildViewById(rootView, id);
      if (rlDevices == null) {
        break missingId;
      }

      id = R.id.rlEyes;
      RelativeLayout rlEyes = ViewBindings.findChildViewById(rootView, id);
      if (rlEyes == null) {
        break missingId;
      }

      id = R.id.rlLab;
      RelativeLayout rlLab = ViewBindings.findChildViewById(rootView, id);
      if (rlLab == null) {
        break missingId;
      }

      id = R.id.rlPlayerSetting;
      RelativeLayout rlPlayerSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerSetting == null) {
        break missingId;
      }

      id = R.id.rlPrivacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rlPwd;
      RelativeLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rlSetContainer;
      RelativeLayout rlSetContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSetContainer == null) {
        break missingId;
      }

      id = R.id.rlWorkSet;
      RelativeLayout rlWorkSet = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkSet == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvEyeState;
      TextView tvEyeState = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeState == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.user_protocol_root;
      RelativeLayout userProtocolRoot = ViewBindings.findChildViewById(rootView, id);
      if (userProtocolRoot == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded. rootView must itself be a
      // RelativeLayout, or this cast throws ClassCastException.
      return new FragmentPadTeacherSettingBinding((RelativeLayout) rootView, cdContainer, imageEye,
          ivAboutArrow, llNewVersion, messageNotify, noticeCheck, rlAbout, rlClear, rlDeactivate,
          rlDevices, rlEyes, rlLab, rlPlayerSetting, rlPrivacy, rlPwd, rlSetContainer, rlWorkSet,
          title, tvEyeState, tvVersion, userProtocolRoot);
    }
    // getResourceName expands the numeric id to its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
