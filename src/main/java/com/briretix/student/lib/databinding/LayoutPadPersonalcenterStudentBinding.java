/*
 * Gives typed references to the views of the layout_pad_personalcenter_student layout, so callers
 * don't have to look each view up by ID. A caller either calls inflate, which builds the view tree
 * from that layout and passes its root to bind, or calls bind directly on a tree that was inflated
 * elsewhere. bind searches the tree for every required child view in a fixed order. It builds the
 * object only when all of them are found; otherwise it throws a NullPointerException naming the
 * first absent ID. Every view field is final and set once in the private constructor, so a binding
 * never changes after creation.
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
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * this layout; the public final fields are the typed handles for layout-specific code.
 */
public final class LayoutPadPersonalcenterStudentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivGrowSpace;

  /**
   * The only field of the library type CircleImage, so the view with ID ivHead in the layout must
   * be that class or a subclass of it.
   */
  @NonNull
  public final CircleImage ivHead;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivReporter;

  @NonNull
  public final ImageView ivSchedule;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSuanshu;

  @NonNull
  public final ImageView ivWrongQuestion;

  /**
   * Some fields come from IDs written with underscores (qr_code_parent, rl_container,
   * rl_student_container) and others from IDs already in camelCase; renaming an ID in the layout
   * means changing the matching lookup in bind.
   */
  @NonNull
  public final RelativeLayout qrCodeParent;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlGrowSpace;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlMyCollection;

  @NonNull
  public final RelativeLayout rlMyCoupon;

  @NonNull
  public final RelativeLayout rlMyDownload;

  @NonNull
  public final RelativeLayout rlMyFocus;

  @NonNull
  public final RelativeLayout rlMyOrder;

  @NonNull
  public final RelativeLayout rlMyWrongQuestion;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final RelativeLayout rlSchedule;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlStar;

  @NonNull
  public final RelativeLayout rlStudentContainer;

  @NonNull
  public final RelativeLayout rlSuanshu;

  @NonNull
  public final RelativeLayout rlTeacherShare;

  @NonNull
  public final RelativeLayout rlWeeklyReporter;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView starCount;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvStudentLoginName;

  @NonNull
  public final TextView tvStudentName;

  private LayoutPadPersonalcenterStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ImageView ivCollection, @NonNull ImageView ivCoupon,
      @NonNull ImageView ivDownload, @NonNull ImageView ivFocus, @NonNull ImageView ivGrowSpace,
      @NonNull CircleImage ivHead, @NonNull ImageView ivInfo, @NonNull ImageView ivOrder,
      @NonNull ImageView ivReport, @NonNull ImageView ivReporter, @NonNull ImageView ivSchedule,
      @NonNull ImageView ivSetting, @NonNull ImageView ivShare, @NonNull ImageView ivSuanshu,
      @NonNull ImageView ivWrongQuestion, @NonNull RelativeLayout qrCodeParent,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlGrowSpace,
      @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlMyCollection,
      @NonNull RelativeLayout rlMyCoupon, @NonNull RelativeLayout rlMyDownload,
      @NonNull RelativeLayout rlMyFocus, @NonNull RelativeLayout rlMyOrder,
      @NonNull RelativeLayout rlMyWrongQuestion, @NonNull RelativeLayout rlReport,
      @NonNull RelativeLayout rlSchedule, @NonNull RelativeLayout rlSetting,
      @NonNull RelativeLayout rlStar, @NonNull RelativeLayout rlStudentContainer,
      @NonNull RelativeLayout rlSuanshu, @NonNull RelativeLayout rlTeacherShare,
      @NonNull RelativeLayout rlWeeklyReporter, @NonNull ScrollView scrollView,
      @NonNull TextView starCount, @NonNull TextView tvLogout,
      @NonNull TextView tvStudentLoginName, @NonNull TextView tvStudentName) {
    // Plain assignments with no checks or copies; each field refers to the same view object that
    // lives in the inflated tree.
    this.rootView = rootView;
    this.image = image;
    this.ivCollection = ivCollection;
    this.ivCoupon = ivCoupon;
    this.ivDownload = ivDownload;
    this.ivFocus = ivFocus;
    this.ivGrowSpace = ivGrowSpace;
    this.ivHead = ivHead;
    this.ivInfo = ivInfo;
    this.ivOrder = ivOrder;
    this.ivReport = ivReport;
    this.ivReporter = ivReporter;
    this.ivSchedule = ivSchedule;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.ivSuanshu = ivSuanshu;
    this.ivWrongQuestion = ivWrongQuestion;
    this.qrCodeParent = qrCodeParent;
    this.rlContainer = rlContainer;
    this.rlGrowSpace = rlGrowSpace;
    this.rlInfo = rlInfo;
    this.rlMyCollection = rlMyCollection;
    this.rlMyCoupon = rlMyCoupon;
    this.rlMyDownload = rlMyDownload;
    this.rlMyFocus = rlMyFocus;
    this.rlMyOrder = rlMyOrder;
    this.rlMyWrongQuestion = rlMyWrongQuestion;
    this.rlReport = rlReport;
    this.rlSchedule = rlSchedule;
    this.rlSetting = rlSetting;
    this.rlStar = rlStar;
    this.rlStudentContainer = rlStudentContainer;
    this.rlSuanshu = rlSuanshu;
    this.rlTeacherShare = rlTeacherShare;
    this.rlWeeklyReporter = rlWeeklyReporter;
    this.scrollView = scrollView;
    this.starCount = starCount;
    this.tvLogout = tvLogout;
    this.tvStudentLoginName = tvStudentLoginName;
    this.tvStudentName = tvStudentName;
  }

  /**
   * Returns the exact view passed to bind, so adding it to a container or removing it affects the
   * live tree that the fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent from which to build layout params, so the
   * layout_width/layout_height attributes on the XML root are not applied; a caller that needs
   * them should use the three-argument form with a parent.
   */
  @NonNull
  public static LayoutPadPersonalcenterStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadPersonalcenterStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching but still passes parent, so the root gets layout params
    // built by that parent; with attach set to true LayoutInflater would return the parent rather
    // than the root, which bind could not use.
    View root = inflater.inflate(R.layout.layout_pad_personalcenter_student, parent, false);
    // A caller that asks to attach must give a non-null parent; otherwise addView is called on
    // null and throws before any binding exists.
    if (attachToParent) {
      // Attaching here instead of inside inflate keeps root as the inflated layout's own top view
      // for the bind call below.
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception is thrown while
    // root is already a child of parent, and nothing removes it.
    return bind(root);
  }

  /**
   * rootView must be the layout's top ConstraintLayout, not a descendant of it. The cast happens
   * only after every lookup succeeds, so a missing child is reported before a wrong root type
   * would raise ClassCastException.
   */
  @NonNull
  public static LayoutPadPersonalcenterStudentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A labeled block: each break jumps past the return to the throw below, which is the only way
    // out besides success; id always holds the ID that was being looked up when the search
    // stopped.
    missingId: {
      // The order of the lookups decides what is reported when several views are missing; if both
      // image and tvStudentName are absent, only image is named.
      id = R.id.image;
      // findChildViewById is generic and its result takes the declared type of the variable, so a
      // view that has this ID but the wrong class fails with ClassCastException rather than being
      // treated as missing.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ivCoupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivFocus;
      ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.ivGrowSpace;
      ImageView ivGrowSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivGrowSpace == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // The one lookup that expects a CircleImage; a plain ImageView with the ID ivHead would fail
      // here with ClassCastException.
      CircleImage ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivOrder;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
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

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSuanshu;
      ImageView ivSuanshu = ViewBindings.findChildViewById(rootView, id);
      if (ivSuanshu == null) {
        break missingId;
      }

      id = R.id.ivWrongQuestion;
      ImageView ivWrongQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivWrongQuestion == null) {
        break missingId;
      }

      id = R.id.qr_code_parent;
      RelativeLayout qrCodeParent = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeParent == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlGrowSpace;
      RelativeLayout rlGrowSpace = ViewBindings.findChildViewById(rootView, id);
      if (rlGrowSpace == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rlMyCollection;
      RelativeLayout rlMyCollection = ViewBindings.findChildViewById(rootView, id);
      if (rlMyCollection == null) {
        break missingId;
      }

      id = R.id.rlMyCoupon;
      RelativeLayout rlMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlMyCoupon == null) {
        break missingId;
      }

      id = R.id.rlMyDownload;
      RelativeLayout rlMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlMyDownload == null) {
        break missingId;
      }

      id = R.id.rlMyFocus;
      RelativeLayout rlMyFocus = ViewBindings.findChildViewById(rootView, id);
      if (rlMyFocus == null) {
        break missingId;
      }

      id = R.id.rlMyOrder;
      RelativeLayout rlMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlMyOrder == null) {
        break missingId;
      }

      id = R.id.rlMyWrongQuestion;
      RelativeLayout rlMyWrongQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlMyWrongQuestion == null) {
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

      id = R.id.rlStar;
      RelativeLayout rlStar = ViewBindings.findChildViewById(rootView, id);
      if (rlStar == null) {
        break missingId;
      }

      id = R.id.rl_student_container;
      RelativeLayout rlStudentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlStudentContainer == null) {
        break missingId;
      }

      id = R.id.rlSuanshu;
      RelativeLayout rlSuanshu = ViewBindings.findChildViewById(rootView, id);
      if (rlSuanshu == null) {
        break missingId;
      }

      id = R.id.rlTeacherShare;
      RelativeLayout rlTeacherShare = ViewBindings.findChildViewById(rootView, id);
      if (rlTeacherShare == null) {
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

      id = R.id.starCount;
      TextView starCount = ViewBindings.findChildViewById(rootView, id);
      if (starCount == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvStudentLoginName;
      TextView tvStudentLoginName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentLoginName == null) {
        break missingId;
      }

      // The last required view; getting past this check means every lookup has succeeded and id is
      // no longer used.
      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many of them share a
      // type, so swapping two ImageViews or two RelativeLayouts would still compile but bind the
      // wrong views to fields.
      return new LayoutPadPersonalcenterStudentBinding((ConstraintLayout) rootView, image,
          ivCollection, ivCoupon, ivDownload, ivFocus, ivGrowSpace, ivHead, ivInfo, ivOrder,
          ivReport, ivReporter, ivSchedule, ivSetting, ivShare, ivSuanshu, ivWrongQuestion,
          qrCodeParent, rlContainer, rlGrowSpace, rlInfo, rlMyCollection, rlMyCoupon, rlMyDownload,
          rlMyFocus, rlMyOrder, rlMyWrongQuestion, rlReport, rlSchedule, rlSetting, rlStar,
          rlStudentContainer, rlSuanshu, rlTeacherShare, rlWeeklyReporter, scrollView, starCount,
          tvLogout, tvStudentLoginName, tvStudentName);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing ivHead is reported
    // with a name ending in ":id/ivHead"; it throws Resources.NotFoundException if id is not known
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: a caller that wants to survive a layout lacking a required
    // view must catch NullPointerException around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
