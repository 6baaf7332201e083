/*
 * Holds typed references to the views of layout_pad_personalcenter_teacher so callers can reach
 * them without repeated lookups. Either inflate overload inflates that layout and hands its root
 * to bind. bind finds the twenty-three required children by id and passes them, with the root cast
 * to ConstraintLayout, to the private constructor. A binding exists only when every child was
 * found; otherwise bind throws before any object is made. All fields are final, so a binding keeps
 * pointing at the same views for its whole life.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

/**
 * The constructor is private, so instances come only from the static inflate and bind methods.
 */
public final class LayoutPadPersonalcenterTeacherBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot. It is cast to ConstraintLayout only after all
   * children are found, so a root of another type fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGroup;

  /**
   * Typed as CircleImage, so the view with id ivHead must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImage ivHead;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivMyDownload;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivReporter;

  @NonNull
  public final ImageView ivSchedule;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Bound from the id rl_container; the field uses the camelCase spelling of that id.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlMyDownload;

  @NonNull
  public final RelativeLayout rlQrCode;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final RelativeLayout rlSchedule;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlTeachingGroup;

  /**
   * Bound from the id rl_teachinggroup_container, spelled differently from the field.
   */
  @NonNull
  public final RelativeLayout rlTeachinggroupContainer;

  @NonNull
  public final RelativeLayout rlWeeklyReporter;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvTeacherLoginName;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Only bind calls this, and only after every argument was found non-null, so each public field
   * refers to a live view.
   */
  private LayoutPadPersonalcenterTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGroup, @NonNull CircleImage ivHead, @NonNull ImageView ivInfo,
      @NonNull ImageView ivMyDownload, @NonNull ImageView ivQrCode, @NonNull ImageView ivReport,
      @NonNull ImageView ivReporter, @NonNull ImageView ivSchedule, @NonNull ImageView ivSetting,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlMyDownload, @NonNull RelativeLayout rlQrCode,
      @NonNull RelativeLayout rlReport, @NonNull RelativeLayout rlSchedule,
      @NonNull RelativeLayout rlSetting, @NonNull RelativeLayout rlTeachingGroup,
      @NonNull RelativeLayout rlTeachinggroupContainer, @NonNull RelativeLayout rlWeeklyReporter,
      @NonNull ScrollView scrollView, @NonNull TextView tvLogout,
      @NonNull TextView tvTeacherLoginName, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.ivGroup = ivGroup;
    this.ivHead = ivHead;
    this.ivInfo = ivInfo;
    this.ivMyDownload = ivMyDownload;
    this.ivQrCode = ivQrCode;
    this.ivReport = ivReport;
    this.ivReporter = ivReporter;
    this.ivSchedule = ivSchedule;
    this.ivSetting = ivSetting;
    this.rlContainer = rlContainer;
    this.rlInfo = rlInfo;
    this.rlMyDownload = rlMyDownload;
    this.rlQrCode = rlQrCode;
    this.rlReport = rlReport;
    this.rlSchedule = rlSchedule;
    this.rlSetting = rlSetting;
    this.rlTeachingGroup = rlTeachingGroup;
    this.rlTeachinggroupContainer = rlTeachinggroupContainer;
    this.rlWeeklyReporter = rlWeeklyReporter;
    this.scrollView = scrollView;
    this.tvLogout = tvLogout;
    this.tvTeacherLoginName = tvTeacherLoginName;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object bind received, already typed as ConstraintLayout.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static LayoutPadPersonalcenterTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static LayoutPadPersonalcenterTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to LayoutInflater makes the returned view the layout's own root rather than
    // parent, which bind needs; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_pad_personalcenter_teacher, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the inflated view, not at parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view already inflated from this layout. Lookups run in field order, so if several
   * children are absent only the first one in that order is named in the exception.
   */
  @NonNull
  public static LayoutPadPersonalcenterTeacherBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed; the block cannot end normally because it ends in a return.
    missingId: {
      // id is reassigned before each lookup so that, for example, if ivGroup is found but ivHead
      // is not, the error names the ivHead resource.
      id = R.id.ivGroup;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ivHead;
      CircleImage ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivMyDownload;
      ImageView ivMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivMyDownload == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.ivReporter;
      ImageView ivReporter = ViewBindings.findChildViewById(rootView, id);
      if (ivReporter == null) {
        break missingId;
      }

      id = R.id.ivSchedule;
      ImageView ivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // The id here is rl_container, so renaming the field alone would not change which view is
      // found.
      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rlMyDownload;
      RelativeLayout rlMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlMyDownload == null) {
        break missingId;
      }

      id = R.id.rlQrCode;
      RelativeLayout rlQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rlQrCode == null) {
        break missingId;
      }

      id = R.id.rlReport;
      RelativeLayout rlReport = ViewBindings.findChildViewById(rootView, id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.rlSchedule;
      RelativeLayout rlSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rlSchedule == null) {
        break missingId;
      }

      id = R.id.rlSetting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rlTeachingGroup;
      RelativeLayout rlTeachingGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlTeachingGroup == null) {
        break missingId;
      }

      // Looks up rl_teachinggroup_container, the layout id behind the rlTeachinggroupContainer
      // field.
      id = R.id.rl_teachinggroup_container;
      RelativeLayout rlTeachinggroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTeachinggroupContainer == null) {
        break missingId;
      }

      id = R.id.rlWeeklyReporter;
      RelativeLayout rlWeeklyReporter = ViewBindings.findChildViewById(rootView, id);
      if (rlWeeklyReporter == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvTeacherLoginName;
      TextView tvTeacherLoginName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherLoginName == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The root is cast last, after all twenty-three children were found.
      return new LayoutPadPersonalcenterTeacherBinding((ConstraintLayout) rootView, ivGroup, ivHead,
          ivInfo, ivMyDownload, ivQrCode, ivReport, ivReporter, ivSchedule, ivSetting, rlContainer,
          rlInfo, rlMyDownload, rlQrCode, rlReport, rlSchedule, rlSetting, rlTeachingGroup,
          rlTeachinggroupContainer, rlWeeklyReporter, scrollView, tvLogout, tvTeacherLoginName,
          tvTeacherName);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially built binding ever escapes; callers get either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
