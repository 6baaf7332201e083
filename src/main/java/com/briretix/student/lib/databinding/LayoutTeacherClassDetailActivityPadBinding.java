/*
 * Binds R.layout.layout_teacher_class_detail_activity_pad to typed fields. The first ten lookups
 * match the class-detail binding: the image views, the title and alias text, the NewestNoticeTip
 * and five IndicateItem entries. It adds a flag image, a class-info LinearLayout, a StateLayout
 * and four text views. inflate builds the tree and hands the root to bind. bind requires all
 * twenty children, checked in a fixed order, and casts the root to LinearLayout. Otherwise it
 * throws, naming the first missing id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.clazz.info.IndicateItem;
import com.briretix.student.lib.clazz.notice.tip.NewestNoticeTip;
import com.briretix.student.lib.view.state.StateLayout;

/**
 * Only bind creates instances, since the constructor is private. Each public field is final and
 * refers to a view inside getRoot()'s tree.
 */
public final class LayoutTeacherClassDetailActivityPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final TextView classAlias;

  @NonNull
  public final NewestNoticeTip classDetailNewestNoticeTip;

  @NonNull
  public final ImageView classNoticeImageView;

  @NonNull
  public final TextView classTitle;

  @NonNull
  public final IndicateItem indicateItemCourse;

  @NonNull
  public final IndicateItem indicateItemMistake;

  @NonNull
  public final IndicateItem indicateItemStudent;

  @NonNull
  public final IndicateItem indicateItemTest;

  @NonNull
  public final IndicateItem indicateItemTutor;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llClassInfo;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tvCrateType;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvGroupExpire;

  @NonNull
  public final TextView tvStudentNum;

  /**
   * Keeps the twenty views and the root exactly as bind passes them, in the same parameter order
   * as bind's lookups. No validation happens here.
   */
  private LayoutTeacherClassDetailActivityPadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btBack, @NonNull TextView classAlias,
      @NonNull NewestNoticeTip classDetailNewestNoticeTip, @NonNull ImageView classNoticeImageView,
      @NonNull TextView classTitle, @NonNull IndicateItem indicateItemCourse,
      @NonNull IndicateItem indicateItemMistake, @NonNull IndicateItem indicateItemStudent,
      @NonNull IndicateItem indicateItemTest, @NonNull IndicateItem indicateItemTutor,
      @NonNull ImageView ivFlag, @NonNull LinearLayout llClassInfo, @NonNull ImageView moreImage,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlTitle,
      @NonNull StateLayout slError, @NonNull TextView tvCrateType, @NonNull TextView tvCreateTime,
      @NonNull TextView tvGroupExpire, @NonNull TextView tvStudentNum) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.classAlias = classAlias;
    this.classDetailNewestNoticeTip = classDetailNewestNoticeTip;
    this.classNoticeImageView = classNoticeImageView;
    this.classTitle = classTitle;
    this.indicateItemCourse = indicateItemCourse;
    this.indicateItemMistake = indicateItemMistake;
    this.indicateItemStudent = indicateItemStudent;
    this.indicateItemTest = indicateItemTest;
    this.indicateItemTutor = indicateItemTutor;
    this.ivFlag = ivFlag;
    this.llClassInfo = llClassInfo;
    this.moreImage = moreImage;
    this.rlContainer = rlContainer;
    this.rlTitle = rlTitle;
    this.slError = slError;
    this.tvCrateType = tvCrateType;
    this.tvCreateTime = tvCreateTime;
    this.tvGroupExpire = tvGroupExpire;
    this.tvStudentNum = tvStudentNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeacherClassDetailActivityPadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeacherClassDetailActivityPadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params at this point, because attachToParent is forced to
    // false. The explicit addView that follows needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_teacher_class_detail_activity_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeacherClassDetailActivityPadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The label lets any failed lookup jump straight to the throw. id always holds the value just
    // looked up, so the message names exactly the view that was null.
    missingId: {
      id = R.id.bt_back;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.class_alias;
      TextView classAlias = ViewBindings.findChildViewById(rootView, id);
      if (classAlias == null) {
        break missingId;
      }

      id = R.id.class_detail_newest_notice_tip;
      NewestNoticeTip classDetailNewestNoticeTip = ViewBindings.findChildViewById(rootView, id);
      if (classDetailNewestNoticeTip == null) {
        break missingId;
      }

      id = R.id.class_notice_image_view;
      ImageView classNoticeImageView = ViewBindings.findChildViewById(rootView, id);
      if (classNoticeImageView == null) {
        break missingId;
      }

      id = R.id.classTitle;
      TextView classTitle = ViewBindings.findChildViewById(rootView, id);
      if (classTitle == null) {
        break missingId;
      }

      id = R.id.indicate_item_course;
      IndicateItem indicateItemCourse = ViewBindings.findChildViewById(rootView, id);
      if (indicateItemCourse == null) {
        break missingId;
      }

      id = R.id.indicate_item_mistake;
      IndicateItem indicateItemMistake = ViewBindings.findChildViewById(rootView, id);
      if (indicateItemMistake == null) {
        break missingId;
      }

      id = R.id.indicate_item_student;
      IndicateItem indicateItemStudent = ViewBindings.findChildViewById(rootView, id);
      if (indicateItemStudent == null) {
        break missingId;
      }

      id = R.id.indicate_item_test;
      IndicateItem indicateItemTest = ViewBindings.findChildViewById(rootView, id);
      if (indicateItemTest == null) {
        break missingId;
      }

      id = R.id.indicate_item_tutor;
      IndicateItem indicateItemTutor = ViewBindings.findChildViewById(rootView, id);
      if (indicateItemTutor == null) {
        break missingId;
      }

      // Here the lookups start to differ from the class-detail binding. There is no rlBack or
      // tv_qa; iv_flag, ll_class_info, sl_error and the four tv_ ids are required instead. A
      // layout built for one of these bindings therefore fails bind of the other, naming the first
      // id it lacks.
      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ll_class_info;
      LinearLayout llClassInfo = ViewBindings.findChildViewById(rootView, id);
      if (llClassInfo == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // findChildViewById's generic result is assigned to StateLayout without a check. A view with
      // this id but of another type throws ClassCastException here rather than producing the
      // missing-view error.
      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tv_crate_type;
      TextView tvCrateType = ViewBindings.findChildViewById(rootView, id);
      if (tvCrateType == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_group_expire;
      TextView tvGroupExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupExpire == null) {
        break missingId;
      }

      id = R.id.tv_student_num;
      TextView tvStudentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNum == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. The LinearLayout cast is the last
      // thing that can fail, and it throws ClassCastException for any other root type.
      return new LayoutTeacherClassDetailActivityPadBinding((LinearLayout) rootView, btBack,
          classAlias, classDetailNewestNoticeTip, classNoticeImageView, classTitle,
          indicateItemCourse, indicateItemMistake, indicateItemStudent, indicateItemTest,
          indicateItemTutor, ivFlag, llClassInfo, moreImage, rlContainer, rlTitle, slError,
          tvCrateType, tvCreateTime, tvGroupExpire, tvStudentNum);
    }
    // The message joins the fixed prefix with the resource name of the id that failed, such as the
    // name for tv_student_num when only the last lookup misses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
