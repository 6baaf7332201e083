/*
 * Binds the class message list item layout to typed fields: twenty public view fields plus the
 * private root. bind fills nineteen of them by id lookups under the root, in a fixed order. It
 * sets itemview to the root itself, which must be a LinearLayout. The inflate methods create the
 * layout and then hand its root to bind. A missing id stops the lookups at once and raises a
 * NullPointerException naming that id, so a layout change that drops or renames any of these views
 * fails at bind time and not later at use.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ClassMessageItemBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the same object as itemview.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bossImage;

  @NonNull
  public final TextView classAlias;

  @NonNull
  public final TextView classExpireTv;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView classStuNum;

  @NonNull
  public final ImageView cornerMark;

  /**
   * Typed as plain View, so the view with this id may be of any class without causing a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView expireDate;

  @NonNull
  public final TextView holdTop;

  /**
   * Filled from the root itself, not by lookup; always equal to getRoot().
   */
  @NonNull
  public final LinearLayout itemview;

  @NonNull
  public final LinearLayout llClassName;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final ImageView moreImage;

  /**
   * findChildViewById returns its result cast to the field's type, so a view of another class
   * under rl_stu_count throws ClassCastException rather than reaching the null check.
   */
  @NonNull
  public final LinearLayout rlStuCount;

  @NonNull
  public final TextView settingAlias;

  @NonNull
  public final LinearLayout topRoot;

  @NonNull
  public final TextView tvBackStage;

  @NonNull
  public final TextView tvMaterialCount;

  @NonNull
  public final TextView tvTestCount;

  @NonNull
  public final TextView tvTutorCount;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * itemview.
   */
  private ClassMessageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bossImage,
      @NonNull TextView classAlias, @NonNull TextView classExpireTv, @NonNull TextView className,
      @NonNull TextView classStuNum, @NonNull ImageView cornerMark, @NonNull View divider,
      @NonNull TextView expireDate, @NonNull TextView holdTop, @NonNull LinearLayout itemview,
      @NonNull LinearLayout llClassName, @NonNull LinearLayout llTask, @NonNull ImageView moreImage,
      @NonNull LinearLayout rlStuCount, @NonNull TextView settingAlias,
      @NonNull LinearLayout topRoot, @NonNull TextView tvBackStage,
      @NonNull TextView tvMaterialCount, @NonNull TextView tvTestCount,
      @NonNull TextView tvTutorCount) {
    this.rootView = rootView;
    this.bossImage = bossImage;
    this.classAlias = classAlias;
    this.classExpireTv = classExpireTv;
    this.className = className;
    this.classStuNum = classStuNum;
    this.cornerMark = cornerMark;
    this.divider = divider;
    this.expireDate = expireDate;
    this.holdTop = holdTop;
    this.itemview = itemview;
    this.llClassName = llClassName;
    this.llTask = llTask;
    this.moreImage = moreImage;
    this.rlStuCount = rlStuCount;
    this.settingAlias = settingAlias;
    this.topRoot = topRoot;
    this.tvBackStage = tvBackStage;
    this.tvMaterialCount = tvMaterialCount;
    this.tvTestCount = tvTestCount;
    this.tvTutorCount = tvTutorCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ClassMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static ClassMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that a non-null parent only supplies layout parameters; attaching
    // happens in the next step when asked.
    View root = inflater.inflate(R.layout.class_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order below fixes which id is reported when several views are missing: the earliest
   * in this order wins, for example boss_image before tvTutorCount.
   */
  @NonNull
  public static ClassMessageItemBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so a break leaves it holding the id that failed.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error below.
    missingId: {
      id = R.id.boss_image;
      ImageView bossImage = ViewBindings.findChildViewById(rootView, id);
      if (bossImage == null) {
        break missingId;
      }

      id = R.id.class_alias;
      TextView classAlias = ViewBindings.findChildViewById(rootView, id);
      if (classAlias == null) {
        break missingId;
      }

      id = R.id.class_expire_tv;
      TextView classExpireTv = ViewBindings.findChildViewById(rootView, id);
      if (classExpireTv == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.class_stu_num;
      TextView classStuNum = ViewBindings.findChildViewById(rootView, id);
      if (classStuNum == null) {
        break missingId;
      }

      id = R.id.corner_mark;
      ImageView cornerMark = ViewBindings.findChildViewById(rootView, id);
      if (cornerMark == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expire_date;
      TextView expireDate = ViewBindings.findChildViewById(rootView, id);
      if (expireDate == null) {
        break missingId;
      }

      id = R.id.hold_top;
      TextView holdTop = ViewBindings.findChildViewById(rootView, id);
      if (holdTop == null) {
        break missingId;
      }

      // The root is cast here; a root that is not a LinearLayout throws ClassCastException at this
      // step, before any of the later lookups run.
      LinearLayout itemview = (LinearLayout) rootView;

      id = R.id.ll_class_name;
      LinearLayout llClassName = ViewBindings.findChildViewById(rootView, id);
      if (llClassName == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = ViewBindings.findChildViewById(rootView, id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.rl_stu_count;
      LinearLayout rlStuCount = ViewBindings.findChildViewById(rootView, id);
      if (rlStuCount == null) {
        break missingId;
      }

      id = R.id.setting_alias;
      TextView settingAlias = ViewBindings.findChildViewById(rootView, id);
      if (settingAlias == null) {
        break missingId;
      }

      id = R.id.top_root;
      LinearLayout topRoot = ViewBindings.findChildViewById(rootView, id);
      if (topRoot == null) {
        break missingId;
      }

      id = R.id.tvBackStage;
      TextView tvBackStage = ViewBindings.findChildViewById(rootView, id);
      if (tvBackStage == null) {
        break missingId;
      }

      id = R.id.tvMaterialCount;
      TextView tvMaterialCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialCount == null) {
        break missingId;
      }

      id = R.id.tvTestCount;
      TextView tvTestCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCount == null) {
        break missingId;
      }

      id = R.id.tvTutorCount;
      TextView tvTutorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorCount == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found their views.
      return new ClassMessageItemBinding((LinearLayout) rootView, bossImage, classAlias,
          classExpireTv, className, classStuNum, cornerMark, divider, expireDate, holdTop,
          itemview, llClassName, llTask, moreImage, rlStuCount, settingAlias, topRoot, tvBackStage,
          tvMaterialCount, tvTestCount, tvTutorCount);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
