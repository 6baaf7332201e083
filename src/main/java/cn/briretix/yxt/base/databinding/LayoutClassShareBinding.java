/*
 * Gives typed access to the children of the layout_class_share layout. inflate builds the view
 * tree from that layout, bind finds each required child under the root by id and passes them all
 * to the private constructor, and getRoot returns the outer FrameLayout. Objects are created only
 * through bind, so each public field is non-null once an instance exists. A child that cannot be
 * found stops bind with a NullPointerException naming that id, so a layout edit that drops or
 * renames one of these ids fails at bind time rather than later, when a field is used.
 */
package cn.briretix.yxt.base.databinding;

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

import cn.briretix.yxt.base.R;

/**
 * Holds one reference per required child plus the root. All fields are final, so a binding stays
 * tied to the one view tree it was built from.
 */
public final class LayoutClassShareBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to FrameLayout there; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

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

  /**
   * Despite its tv prefix this field is a LinearLayout, not a TextView, so TextView methods such
   * as setText are not available on it; tvShareWarningText is the separate TextView field.
   */
  @NonNull
  public final LinearLayout tvShareWarning;

  @NonNull
  public final TextView tvShareWarningText;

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
   * Private, so bind is the only way in, and bind checks every argument for null before calling;
   * that check is what backs the NonNull marks on the fields. The parameter order must match the
   * argument list at the end of bind, because many neighbouring parameters share a type and a swap
   * would still compile.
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
      @NonNull TextView tvQQ, @NonNull TextView tvShareTo, @NonNull LinearLayout tvShareWarning,
      @NonNull TextView tvShareWarningText, @NonNull TextView tvTitle,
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
    this.tvShareWarning = tvShareWarning;
    this.tvShareWarningText = tvShareWarningText;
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
   * Returns the same view that bind received, not a child of it, so callers add or show this
   * object to display the whole layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The new root gets no layout params
   * from a parent, and the caller must place getRoot somewhere itself.
   */
  @NonNull
  public static LayoutClassShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root. With true, LayoutInflater
    // would return the parent instead, and bind would then search and cast the wrong view. A
    // non-null parent here only supplies the layout params for the new root.
    View root = inflater.inflate(R.layout.layout_class_share, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on the parent, so its lookups search this layout's tree
    // even after attaching.
    return bind(root);
  }

  /**
   * Looks up each child under rootView in field order and builds the binding only when all of them
   * are found. A view that has the right id but a different class fails with a ClassCastException
   * at the assignment, because the generic lookup casts to the declared type. rootView must itself
   * be a FrameLayout for the cast at the end.
   */
  @NonNull
  public static LayoutClassShareBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing, since
      // only the first failure is named. For example, if both desc_tips and tvQQ are absent, the
      // error names desc_tips because its lookup runs earlier.
      id = R.id.btnQrCodeUpload;
      FrameLayout btnQrCodeUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCodeUpload == null) {
        break missingId;
      }

      // The R.id names follow the layout's ids as written, snake_case here and camelCase
      // elsewhere, while every field name is camelCase.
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

      // Guidelines are looked up and required like any other child, so removing one from the
      // layout breaks bind even if no code uses the field.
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

      id = R.id.tvShareWarning;
      LinearLayout tvShareWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWarning == null) {
        break missingId;
      }

      id = R.id.tvShareWarningText;
      TextView tvShareWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWarningText == null) {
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

      // This line is reached only when every lookup has succeeded. The cast throws a
      // ClassCastException if the root is not a FrameLayout, for example when bind is given a view
      // from another layout.
      return new LayoutClassShareBinding((FrameLayout) rootView, btnQrCodeUpload, descTips,
          etShareDesc, etShareTitle, ivClose, ivEdit, ivQrCode, leftGuide, previewLayout,
          qrCodeLayout, rbUnLockByPhone, rbUnLockByWeChat, rbUnLocked, rgUnLockGroup, selectDuration,
          shareLayout, shareStudentLl, tipsQrCode, tipsShareStudent, titleTips, topGuide,
          tvClickToUpload, tvCopy, tvPyq, tvQQ, tvShareTo, tvShareWarning, tvShareWarningText,
          tvTitle, tvTotalDuration, tvVideoLink, tvWechat, unlockLayout, validArrow, validContent,
          validRoot, validSelect, videoLinkLayout);
    }
    // getResourceName turns the numeric id back into its full name in the form package:id/entry. A
    // missing tvQQ therefore yields a message ending in ":id/tvQQ".
    String missingId = rootView.getResources().getResourceName(id);
    // The error is unchecked and a partial binding is never created, so bind never returns null
    // and callers need no null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
