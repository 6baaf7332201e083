/*
 * Gives typed access to the views of the class-share layout, so callers do not look each one up by
 * id. Either inflate overload builds the tree from R.layout.layout_class_share and passes the root
 * to bind. bind finds 36 child views by id in a fixed order and hands them to the private
 * constructor, or throws naming the first id it could not find. The object only holds these
 * references, which are set once, and getRoot returns the outer FrameLayout.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * Every field is final and assigned once, so a binding describes the views found when bind ran; a
 * newly inflated layout needs a new binding from inflate or bind.
 */
public final class LayoutClassShareBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view that was passed to bind, cast
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout, so the layout must use a FrameLayout or a subclass for this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout btnQrCodeUpload;

  @NonNull
  public final TextView descTips;

  @NonNull
  public final EditText etShareDesc;

  @NonNull
  public final EditText etShareTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * Guidelines are required like every other child, so removing one from the layout makes bind
   * throw even though it shows nothing on screen.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final LinearLayout qrCodeLayout;

  @NonNull
  public final RadioButton rbUnLockByPhone;

  @NonNull
  public final RadioButton rbUnLockByWeChat;

  @NonNull
  public final RadioButton rbUnLocked;

  /**
   * The three RadioButton fields are looked up on their own; bind does not check that they sit
   * inside this group.
   */
  @NonNull
  public final RadioGroup rgUnLockGroup;

  @NonNull
  public final TextView selectDuration;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout shareStudentLl;

  @NonNull
  public final TextView tipsQrCode;

  @NonNull
  public final TextView tipsShareStudent;

  @NonNull
  public final TextView titleTips;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final TextView tvClickToUpload;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvPyq;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvShareTo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final TextView tvVideoLink;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final LinearLayout unlockLayout;

  @NonNull
  public final ImageView validArrow;

  @NonNull
  public final TextView validContent;

  @NonNull
  public final LinearLayout validRoot;

  @NonNull
  public final LinearLayout validSelect;

  @NonNull
  public final LinearLayout videoLinkLayout;

  /**
   * Private, so instances come only from bind; the parameter order must match the argument order
   * of the call in bind, because many parameters share a type and a swap would still compile.
   */
  private LayoutClassShareBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnQrCodeUpload, @NonNull TextView descTips,
      @NonNull EditText etShareDesc, @NonNull EditText etShareTitle, @NonNull ImageView ivClose,
      @NonNull ImageView ivEdit, @NonNull ImageView ivQrCode, @NonNull Guideline leftGuide,
      @NonNull LinearLayout previewLayout, @NonNull LinearLayout qrCodeLayout,
      @NonNull RadioButton rbUnLockByPhone, @NonNull RadioButton rbUnLockByWeChat,
      @NonNull RadioButton rbUnLocked, @NonNull RadioGroup rgUnLockGroup,
      @NonNull TextView selectDuration, @NonNull LinearLayout shareLayout,
      @NonNull LinearLayout shareStudentLl, @NonNull TextView tipsQrCode,
      @NonNull TextView tipsShareStudent, @NonNull TextView titleTips, @NonNull Guideline topGuide,
      @NonNull TextView tvClickToUpload, @NonNull TextView tvCopy, @NonNull TextView tvPyq,
      @NonNull TextView tvQQ, @NonNull TextView tvShareTo, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalDuration, @NonNull TextView tvVideoLink, @NonNull TextView tvWechat,
      @NonNull LinearLayout unlockLayout, @NonNull ImageView validArrow,
      @NonNull TextView validContent, @NonNull LinearLayout validRoot,
      @NonNull LinearLayout validSelect, @NonNull LinearLayout videoLinkLayout) {
    this.rootView = rootView;
    this.btnQrCodeUpload = btnQrCodeUpload;
    this.descTips = descTips;
    this.etShareDesc = etShareDesc;
    this.etShareTitle = etShareTitle;
    this.ivClose = ivClose;
    this.ivEdit = ivEdit;
    this.ivQrCode = ivQrCode;
    this.leftGuide = leftGuide;
    this.previewLayout = previewLayout;
    this.qrCodeLayout = qrCodeLayout;
    this.rbUnLockByPhone = rbUnLockByPhone;
    this.rbUnLockByWeChat = rbUnLockByWeChat;
    this.rbUnLocked = rbUnLocked;
    this.rgUnLockGroup = rgUnLockGroup;
    this.selectDuration = selectDuration;
    this.shareLayout = shareLayout;
    this.shareStudentLl = shareStudentLl;
    this.tipsQrCode = tipsQrCode;
    this.tipsShareStudent = tipsShareStudent;
    this.titleTips = titleTips;
    this.topGuide = topGuide;
    this.tvClickToUpload = tvClickToUpload;
    this.tvCopy = tvCopy;
    this.tvPyq = tvPyq;
    this.tvQQ = tvQQ;
    this.tvShareTo = tvShareTo;
    this.tvTitle = tvTitle;
    this.tvTotalDuration = tvTotalDuration;
    this.tvVideoLink = tvVideoLink;
    this.tvWechat = tvWechat;
    this.unlockLayout = unlockLayout;
    this.validArrow = validArrow;
    this.validContent = validContent;
    this.validRoot = validRoot;
    this.validSelect = validSelect;
    this.videoLinkLayout = videoLinkLayout;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root
   * element's layout_ attributes are ignored.
   */
  @NonNull
  public static LayoutClassShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; the parent, when given, is still used to build LayoutParams for that root.
    View root = inflater.inflate(R.layout.layout_class_share, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to the parent before bind checks the children, so a missing id throws
    // after the parent has already gained the new view.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, such as one inflated elsewhere, but the root
   * itself must be a FrameLayout because of the cast at the return.
   */
  @NonNull
  public static LayoutClassShareBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below, with its id kept in id.
    int id;
    missingId: {
      // Ids are checked in this order and the first missing one is reported; for example, if both
      // desc_tips and tvCopy are absent, the message names desc_tips.
      id = R.id.btnQrCodeUpload;
      // findChildViewById searches only below rootView, not rootView itself, and returns a generic
      // type, so the declared FrameLayout is an unchecked cast that fails at this assignment if
      // the view found has another type.
      FrameLayout btnQrCodeUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCodeUpload == null) {
        break missingId;
      }

      id = R.id.desc_tips;
      TextView descTips = ViewBindings.findChildViewById(rootView, id);
      if (descTips == null) {
        break missingId;
      }

      id = R.id.etShareDesc;
      EditText etShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (etShareDesc == null) {
        break missingId;
      }

      id = R.id.etShareTitle;
      EditText etShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (etShareTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.leftGuide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.qrCodeLayout;
      LinearLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.rbUnLockByPhone;
      RadioButton rbUnLockByPhone = ViewBindings.findChildViewById(rootView, id);
      if (rbUnLockByPhone == null) {
        break missingId;
      }

      id = R.id.rbUnLockByWeChat;
      RadioButton rbUnLockByWeChat = ViewBindings.findChildViewById(rootView, id);
      if (rbUnLockByWeChat == null) {
        break missingId;
      }

      id = R.id.rbUnLocked;
      RadioButton rbUnLocked = ViewBindings.findChildViewById(rootView, id);
      if (rbUnLocked == null) {
        break missingId;
      }

      id = R.id.rgUnLockGroup;
      RadioGroup rgUnLockGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgUnLockGroup == null) {
        break missingId;
      }

      id = R.id.select_duration;
      TextView selectDuration = ViewBindings.findChildViewById(rootView, id);
      if (selectDuration == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_student_ll;
      LinearLayout shareStudentLl = ViewBindings.findChildViewById(rootView, id);
      if (shareStudentLl == null) {
        break missingId;
      }

      id = R.id.tips_qr_code;
      TextView tipsQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tipsQrCode == null) {
        break missingId;
      }

      id = R.id.tips_share_student;
      TextView tipsShareStudent = ViewBindings.findChildViewById(rootView, id);
      if (tipsShareStudent == null) {
        break missingId;
      }

      id = R.id.title_tips;
      TextView titleTips = ViewBindings.findChildViewById(rootView, id);
      if (titleTips == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.tvClickToUpload;
      TextView tvClickToUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvClickToUpload == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvPyq;
      TextView tvPyq = ViewBindings.findChildViewById(rootView, id);
      if (tvPyq == null) {
        break missingId;
      }

      id = R.id.tvQQ;
      TextView tvQQ = ViewBindings.findChildViewById(rootView, id);
      if (tvQQ == null) {
        break missingId;
      }

      id = R.id.tvShareTo;
      TextView tvShareTo = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalDuration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.tvVideoLink;
      TextView tvVideoLink = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLink == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.unlockLayout;
      LinearLayout unlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockLayout == null) {
        break missingId;
      }

      id = R.id.valid_arrow;
      ImageView validArrow = ViewBindings.findChildViewById(rootView, id);
      if (validArrow == null) {
        break missingId;
      }

      id = R.id.valid_content;
      TextView validContent = ViewBindings.findChildViewById(rootView, id);
      if (validContent == null) {
        break missingId;
      }

      id = R.id.valid_root;
      LinearLayout validRoot = ViewBindings.findChildViewById(rootView, id);
      if (validRoot == null) {
        break missingId;
      }

      id = R.id.valid_select;
      LinearLayout validSelect = ViewBindings.findChildViewById(rootView, id);
      if (validSelect == null) {
        break missingId;
      }

      id = R.id.videoLinkLayout;
      LinearLayout videoLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLinkLayout == null) {
        break missingId;
      }

      // The root is cast only after all 36 lookups succeed, so a root that is not a FrameLayout
      // but has every child raises ClassCastException rather than the missing-view error.
      return new LayoutClassShareBinding((FrameLayout) rootView, btnQrCodeUpload, descTips,
          etShareDesc, etShareTitle, ivClose, ivEdit, ivQrCode, leftGuide, previewLayout,
          qrCodeLayout, rbUnLockByPhone, rbUnLockByWeChat, rbUnLocked, rgUnLockGroup,
          selectDuration, shareLayout, shareStudentLl, tipsQrCode, tipsShareStudent, titleTips,
          topGuide, tvClickToUpload, tvCopy, tvPyq, tvQQ, tvShareTo, tvTitle, tvTotalDuration,
          tvVideoLink, tvWechat, unlockLayout, validArrow, validContent, validRoot, validSelect,
          videoLinkLayout);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName returns the
    // package:type/entry form, for example "<package>:id/tvCopy".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing id is reported as a NullPointerException whose message ends with that full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
