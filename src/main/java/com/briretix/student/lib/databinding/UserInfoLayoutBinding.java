/*
 * Holds typed references to the root RelativeLayout of R.layout.user_info_layout and 35 of its
 * descendant views, so callers avoid repeated ID lookups. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor. bind looks up every required ID in a fixed
 * order and either returns a fully populated instance or throws. Every field is final and filled
 * once, so an instance stays tied to the one view tree it was bound to; a newly inflated tree
 * needs a new bind call.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;
import cn.briretix.yxt.commonui.widget.wheelpicker.WheelPicker;

import com.briretix.student.lib.R;

public final class UserInfoLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout. bind casts the passed view to this type, so a root of any other class fails
   * there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is final and non-null once bind returns. Each refers to a view in
   * the bound tree itself, so changes made through a field show on screen directly.
   */
  @NonNull
  public final TextView accountTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final TextView cancel;

  /**
   * Declared as a plain View, so whatever widget class carries R.id.divider in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final TextView gradeTv;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final RelativeLayout pickerTitle;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlPicker;

  @NonNull
  public final RelativeLayout rlUserAccount;

  @NonNull
  public final RelativeLayout rlUserAddress;

  @NonNull
  public final RelativeLayout rlUserArea;

  @NonNull
  public final RelativeLayout rlUserEmail;

  @NonNull
  public final RelativeLayout rlUserGrade;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final RelativeLayout rlUserPhone;

  @NonNull
  public final RelativeLayout rlUserSchool;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView tvAccountLabel;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAreaLabel;

  @NonNull
  public final TextView tvEmailLabel;

  @NonNull
  public final TextView tvGradeLabel;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvPositioning;

  @NonNull
  public final TextView tvSchoolLabel;

  /**
   * The lookup in bind assigns the found view to CircleImage, so the element with R.id.user_header
   * must be of that class or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final CircleImage userHeader;

  /**
   * Same rule as userHeader: the view with R.id.wheel_picker must be a WheelPicker, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final WheelPicker wheelPicker;

  /**
   * Only bind calls this, after every argument has been proven non-null, so the constructor stores
   * references without checks. Adding a view means adding a field, a parameter here and a matching
   * lookup in bind, with the argument order kept aligned with the call in bind.
   */
  private UserInfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountTv,
      @NonNull TextView addressTv, @NonNull ImageView btBack, @NonNull TextView cancel,
      @NonNull View divider, @NonNull TextView emailTv, @NonNull TextView gradeTv,
      @NonNull RelativeLayout llTitle, @NonNull TextView nameTv, @NonNull TextView phoneTv,
      @NonNull RelativeLayout pickerTitle, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlPicker, @NonNull RelativeLayout rlUserAccount,
      @NonNull RelativeLayout rlUserAddress, @NonNull RelativeLayout rlUserArea,
      @NonNull RelativeLayout rlUserEmail, @NonNull RelativeLayout rlUserGrade,
      @NonNull RelativeLayout rlUserName, @NonNull RelativeLayout rlUserPhone,
      @NonNull RelativeLayout rlUserSchool, @NonNull TextView schoolTv, @NonNull TextView sure,
      @NonNull TextView tvAccountLabel, @NonNull TextView tvAddressLabel, @NonNull TextView tvArea,
      @NonNull TextView tvAreaLabel, @NonNull TextView tvEmailLabel, @NonNull TextView tvGradeLabel,
      @NonNull TextView tvNameLabel, @NonNull TextView tvPhoneLabel, @NonNull TextView tvPositioning,
      @NonNull TextView tvSchoolLabel, @NonNull CircleImage userHeader,
      @NonNull WheelPicker wheelPicker) {
    this.rootView = rootView;
    this.accountTv = accountTv;
    this.addressTv = addressTv;
    this.btBack = btBack;
    this.cancel = cancel;
    this.divider = divider;
    this.emailTv = emailTv;
    this.gradeTv = gradeTv;
    this.llTitle = llTitle;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
    this.pickerTitle = pickerTitle;
    this.rlHeader = rlHeader;
    this.rlPicker = rlPicker;
    this.rlUserAccount = rlUserAccount;
    this.rlUserAddress = rlUserAddress;
    this.rlUserArea = rlUserArea;
    this.rlUserEmail = rlUserEmail;
    this.rlUserGrade = rlUserGrade;
    this.rlUserName = rlUserName;
    this.rlUserPhone = rlUserPhone;
    this.rlUserSchool = rlUserSchool;
    this.schoolTv = schoolTv;
    this.sure = sure;
    this.tvAccountLabel = tvAccountLabel;
    this.tvAddressLabel = tvAddressLabel;
    this.tvArea = tvArea;
    this.tvAreaLabel = tvAreaLabel;
    this.tvEmailLabel = tvEmailLabel;
    this.tvGradeLabel = tvGradeLabel;
    this.tvNameLabel = tvNameLabel;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPositioning = tvPositioning;
    this.tvSchoolLabel = tvSchoolLabel;
    this.userHeader = userHeader;
    this.wheelPicker = wheelPicker;
  }

  /**
   * Returns the same root object that was passed to bind. After inflate without attaching, this is
   * the view the caller must place in a window or container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment. With no parent, LayoutInflater has nothing to
   * build layout parameters from, so layout attributes on the root element are not applied until
   * the caller adds the view somewhere.
   */
  @NonNull
  public static UserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   * When false, parent may be null and serves only to build the root's layout parameters.
   */
  @NonNull
  public static UserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets LayoutInflater create layout parameters that fit the
    // parent's type. Attachment is left to the next step, so the returned view is always the
    // layout's own root, whereas attaching during inflation would return the parent.
    View root = inflater.inflate(R.layout.user_info_layout, parent, false);
    // Attaching with addView after inflation has the same effect as letting the inflater attach,
    // but keeps root pointing at the layout's root view for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the required IDs, whether it came from inflate or from a
   * layout inflated elsewhere. Throws NullPointerException naming the first absent ID, and
   * ClassCastException if the root or a found view has the wrong class.
   */
  @NonNull
  public static UserInfoLayoutBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails it still holds the ID being searched
    // for. The code after the labeled block reads it to build the message.
    int id;
    // Any failed lookup breaks out of this block, which skips construction and falls through to
    // the throw below. The return inside the block is the only normal exit.
    missingId: {
      id = R.id.account_tv;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the ID. Lookups run in alphabetical order of ID name: if both
      // grade_tv and tv_name_label are absent, the error names grade_tv because it is checked
      // first.
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.bt_back;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.grade_tv;
      TextView gradeTv = ViewBindings.findChildViewById(rootView, id);
      if (gradeTv == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.picker_title;
      RelativeLayout pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_picker;
      RelativeLayout rlPicker = ViewBindings.findChildViewById(rootView, id);
      if (rlPicker == null) {
        break missingId;
      }

      id = R.id.rl_user_account;
      RelativeLayout rlUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAccount == null) {
        break missingId;
      }

      id = R.id.rl_user_address;
      RelativeLayout rlUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAddress == null) {
        break missingId;
      }

      id = R.id.rl_user_area;
      RelativeLayout rlUserArea = ViewBindings.findChildViewById(rootView, id);
      if (rlUserArea == null) {
        break missingId;
      }

      id = R.id.rl_user_email;
      RelativeLayout rlUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlUserEmail == null) {
        break missingId;
      }

      id = R.id.rl_user_grade;
      RelativeLayout rlUserGrade = ViewBindings.findChildViewById(rootView, id);
      if (rlUserGrade == null) {
        break missingId;
      }

      id = R.id.rl_user_name;
      RelativeLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
      if (rlUserName == null) {
        break missingId;
      }

      id = R.id.rl_user_phone;
      RelativeLayout rlUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlUserPhone == null) {
        break missingId;
      }

      id = R.id.rl_user_school;
      RelativeLayout rlUserSchool = ViewBindings.findChildViewById(rootView, id);
      if (rlUserSchool == null) {
        break missingId;
      }

      id = R.id.school_tv;
      TextView schoolTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolTv == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.tv_account_label;
      TextView tvAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_area_label;
      TextView tvAreaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaLabel == null) {
        break missingId;
      }

      id = R.id.tv_email_label;
      TextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_grade_label;
      TextView tvGradeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeLabel == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_positioning;
      TextView tvPositioning = ViewBindings.findChildViewById(rootView, id);
      if (tvPositioning == null) {
        break missingId;
      }

      id = R.id.tv_school_label;
      TextView tvSchoolLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolLabel == null) {
        break missingId;
      }

      id = R.id.user_header;
      CircleImage userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.wheel_picker;
      WheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded. The cast of rootView is the one place where
      // the root's class is checked.
      return new UserInfoLayoutBinding((RelativeLayout) rootView, accountTv, addressTv, btBack,
          cancel, divider, emailTv, gradeTv, llTitle, nameTv, phoneTv, pickerTitle, rlHeader,
          rlPicker, rlUserAccount, rlUserAddress, rlUserArea, rlUserEmail, rlUserGrade, rlUserName,
          rlUserPhone, rlUserSchool, schoolTv, sure, tvAccountLabel, tvAddressLabel, tvArea,
          tvAreaLabel, tvEmailLabel, tvGradeLabel, tvNameLabel, tvPhoneLabel, tvPositioning,
          tvSchoolLabel, userHeader, wheelPicker);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // text names the missing view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, in line with the @NonNull contract on
    // every field. Callers that may bind a tree lacking some of these views must catch it or avoid
    // calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
