/*
 * Binds R.layout.layout_teacher_class_detail_activity to typed fields: image and text views, a
 * NewestNoticeTip, five IndicateItem entries and three RelativeLayouts. inflate builds the tree
 * and passes its root to bind. bind looks up fifteen children by id in a fixed order, then casts
 * the root to LinearLayout and builds the binding. If a child is missing, it throws and names the
 * first id it could not find. A binding therefore always holds every view, and each public field
 * is non-null for its whole life.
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

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class LayoutTeacherClassDetailActivityBinding implements ViewBinding {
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
  public final ImageView moreImage;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvQa;

  /**
   * Stores the views as bind found them and checks nothing itself, so the non-null guarantee on
   * the fields rests entirely on bind.
   */
  private LayoutTeacherClassDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btBack, @NonNull TextView classAlias,
      @NonNull NewestNoticeTip classDetailNewestNoticeTip, @NonNull ImageView classNoticeImageView,
      @NonNull TextView classTitle, @NonNull IndicateItem indicateItemCourse,
      @NonNull IndicateItem indicateItemMistake, @NonNull IndicateItem indicateItemStudent,
      @NonNull IndicateItem indicateItemTest, @NonNull IndicateItem indicateItemTutor,
      @NonNull ImageView moreImage, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvQa) {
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
    this.moreImage = moreImage;
    this.rlBack = rlBack;
    this.rlContainer = rlContainer;
    this.rlTitle = rlTitle;
    this.tvQa = tvQa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeacherClassDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the inflated root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeacherClassDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when a parent is given, so the parent only supplies
    // layout params. The addView below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_teacher_class_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeacherClassDetailActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id first and breaks out of this block on null. The throw after the block
    // therefore sees the id of the first missing view, and views later in the order are not looked
    // up at all.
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

      // Lookups run in the order of the constructor's parameters. If both classTitle and tv_qa
      // were absent, the error would name classTitle only.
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

      id = R.id.more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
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

      id = R.id.tv_qa;
      TextView tvQa = ViewBindings.findChildViewById(rootView, id);
      if (tvQa == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all fifteen lookups succeed. If the layout's root is
      // some other type, it throws ClassCastException here instead of the missing-view error.
      return new LayoutTeacherClassDetailActivityBinding((LinearLayout) rootView, btBack,
          classAlias, classDetailNewestNoticeTip, classNoticeImageView, classTitle,
          indicateItemCourse, indicateItemMistake, indicateItemStudent, indicateItemTest,
          indicateItemTutor, moreImage, rlBack, rlContainer, rlTitle, tvQa);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. It would
    // itself throw Resources.NotFoundException for an id that is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
