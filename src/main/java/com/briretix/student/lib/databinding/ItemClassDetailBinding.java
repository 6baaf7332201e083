/*
 * Binds the item_class_detail layout to typed fields for a LinearLayout root. inflate builds the
 * tree and passes the root to bind, which looks up twenty-three children by id. Fifteen of them
 * are required: if any is absent, bind stops at the first one in field order and throws with its
 * resource name. The other eight are optional and are stored as null when the layout lacks them.
 * Callers may use the @NonNull fields directly but must null-check expireText, image, iv, ivMore,
 * llInvite, llPadExpireDate, switchFingerline and teacherIcon.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ItemClassDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView askPerDay;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final TextView classAlias;

  @NonNull
  public final TextView classExpireTv;

  @NonNull
  public final TextView classLabel;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView classStuNum;

  @NonNull
  public final TextView expireDate;

  /**
   * Stored as null whenever the inflated layout has no view with id expire_text, because bind
   * never checks this lookup.
   */
  @Nullable
  public final ImageView expireText;

  @Nullable
  public final ImageView image;

  @Nullable
  public final ImageView iv;

  @Nullable
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llAskPerDay;

  /**
   * One of the optional containers; bind passes it on even when the ll_Invite lookup found
   * nothing.
   */
  @Nullable
  public final LinearLayout llInvite;

  @NonNull
  public final LinearLayout llLabel;

  @Nullable
  public final LinearLayout llPadExpireDate;

  @NonNull
  public final LinearLayout llStuCount;

  @NonNull
  public final RelativeLayout rlDescribe;

  /**
   * Although the name starts with rl, this is a LinearLayout, and bind looks up rl_stu_count with
   * that type.
   */
  @NonNull
  public final LinearLayout rlStuCount;

  @Nullable
  public final Switch switchFingerline;

  @Nullable
  public final ImageView teacherIcon;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvDescribe;

  /**
   * Only bind calls this constructor. It passes views whose required entries were already checked
   * for null, while the eight optional ones may still be null.
   */
  private ItemClassDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView askPerDay,
      @NonNull FrameLayout cardView, @NonNull TextView classAlias, @NonNull TextView classExpireTv,
      @NonNull TextView classLabel, @NonNull TextView className, @NonNull TextView classStuNum,
      @NonNull TextView expireDate, @Nullable ImageView expireText, @Nullable ImageView image,
      @Nullable ImageView iv, @Nullable ImageView ivMore, @NonNull LinearLayout llAskPerDay,
      @Nullable LinearLayout llInvite, @NonNull LinearLayout llLabel,
      @Nullable LinearLayout llPadExpireDate, @NonNull LinearLayout llStuCount,
      @NonNull RelativeLayout rlDescribe, @NonNull LinearLayout rlStuCount,
      @Nullable Switch switchFingerline, @Nullable ImageView teacherIcon, @NonNull TextView tv,
      @NonNull TextView tvDescribe) {
    this.rootView = rootView;
    this.askPerDay = askPerDay;
    this.cardView = cardView;
    this.classAlias = classAlias;
    this.classExpireTv = classExpireTv;
    this.classLabel = classLabel;
    this.className = className;
    this.classStuNum = classStuNum;
    this.expireDate = expireDate;
    this.expireText = expireText;
    this.image = image;
    this.iv = iv;
    this.ivMore = ivMore;
    this.llAskPerDay = llAskPerDay;
    this.llInvite = llInvite;
    this.llLabel = llLabel;
    this.llPadExpireDate = llPadExpireDate;
    this.llStuCount = llStuCount;
    this.rlDescribe = rlDescribe;
    this.rlStuCount = rlStuCount;
    this.switchFingerline = switchFingerline;
    this.teacherIcon = teacherIcon;
    this.tv = tv;
    this.tvDescribe = tvDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the result still needs to be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned root is the layout's own LinearLayout,
    // which bind casts; attachment, if asked for, happens through addView.
    View root = inflater.inflate(R.layout.item_class_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // optional views are passed on even when null.
    int id;
    missingId: {
      // Each lookup is generic, so the expected type comes from the variable. A view with the
      // right id but another class throws ClassCastException here rather than reporting it as
      // missing.
      TextView askPerDay = ViewBindings.findChildViewById(rootView, R.id.askPerDay);
      if (askPerDay == null) {
        id = R.id.askPerDay;
        break missingId;
      }

      FrameLayout cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        id = R.id.cardView;
        break missingId;
      }

      // Ids in this layout mix underscores and camel case (class_alias, llAskPerDay, ll_Invite),
      // and each lookup uses the name exactly as declared.
      TextView classAlias = ViewBindings.findChildViewById(rootView, R.id.class_alias);
      if (classAlias == null) {
        id = R.id.class_alias;
        break missingId;
      }

      TextView classExpireTv = ViewBindings.findChildViewById(rootView, R.id.class_expire_tv);
      if (classExpireTv == null) {
        id = R.id.class_expire_tv;
        break missingId;
      }

      TextView classLabel = ViewBindings.findChildViewById(rootView, R.id.class_label);
      if (classLabel == null) {
        id = R.id.class_label;
        break missingId;
      }

      TextView className = ViewBindings.findChildViewById(rootView, R.id.class_name);
      if (className == null) {
        id = R.id.class_name;
        break missingId;
      }

      TextView classStuNum = ViewBindings.findChildViewById(rootView, R.id.class_stu_num);
      if (classStuNum == null) {
        id = R.id.class_stu_num;
        break missingId;
      }

      TextView expireDate = ViewBindings.findChildViewById(rootView, R.id.expire_date);
      if (expireDate == null) {
        id = R.id.expire_date;
        break missingId;
      }

      // No null check here: a missing expire_text leaves expireText null and binding goes on to
      // the next view.
      ImageView expireText = ViewBindings.findChildViewById(rootView, R.id.expire_text);

      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);

      ImageView iv = ViewBindings.findChildViewById(rootView, R.id.iv);

      ImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.iv_more);

      // When this required check fails, the optional lookups made just above are discarded along
      // with everything else. For example, a layout missing llAskPerDay throws even though image
      // and iv were found.
      LinearLayout llAskPerDay = ViewBindings.findChildViewById(rootView, R.id.llAskPerDay);
      if (llAskPerDay == null) {
        id = R.id.llAskPerDay;
        break missingId;
      }

      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, R.id.ll_Invite);

      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, R.id.ll_label);
      if (llLabel == null) {
        id = R.id.ll_label;
        break missingId;
      }

      // Optional lookup; a null result is passed straight to the constructor.
      LinearLayout llPadExpireDate = ViewBindings.findChildViewById(rootView, R.id.llPadExpireDate);

      LinearLayout llStuCount = ViewBindings.findChildViewById(rootView, R.id.ll_stu_count);
      if (llStuCount == null) {
        id = R.id.ll_stu_count;
        break missingId;
      }

      RelativeLayout rlDescribe = ViewBindings.findChildViewById(rootView, R.id.rl_describe);
      if (rlDescribe == null) {
        id = R.id.rl_describe;
        break missingId;
      }

      LinearLayout rlStuCount = ViewBindings.findChildViewById(rootView, R.id.rl_stu_count);
      if (rlStuCount == null) {
        id = R.id.rl_stu_count;
        break missingId;
      }

      // Optional; typed as the platform Switch, so an id match with another widget class fails
      // with ClassCastException.
      Switch switchFingerline = ViewBindings.findChildViewById(rootView, R.id.switch_fingerline);

      ImageView teacherIcon = ViewBindings.findChildViewById(rootView, R.id.teacher_icon);

      TextView tv = ViewBindings.findChildViewById(rootView, R.id.tv);
      if (tv == null) {
        id = R.id.tv;
        break missingId;
      }

      TextView tvDescribe = ViewBindings.findChildViewById(rootView, R.id.tv_describe);
      if (tvDescribe == null) {
        id = R.id.tv_describe;
        break missingId;
      }

      // At this point all fifteen required views are non-null. The root cast assumes the layout
      // root is a LinearLayout.
      return new ItemClassDetailBinding((LinearLayout) rootView, askPerDay, cardView, classAlias,
          classExpireTv, classLabel, className, classStuNum, expireDate, expireText, image, iv,
          ivMore, llAskPerDay, llInvite, llLabel, llPadExpireDate, llStuCount, rlDescribe,
          rlStuCount, switchFingerline, teacherIcon, tv, tvDescribe);
    }
    // Resolves the failing id to its resource name so the message points at the layout entry, e.g.
    // one ending in id/tv_describe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
