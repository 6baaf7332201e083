/*
 * Holds typed references to the views of the R.layout.fragment_user_s layout, whose root is a
 * LinearLayout with one ImageView, TextView or RelativeLayout descendant per public field. Callers
 * get an instance from an inflate overload, which inflates the layout and hands the new root to
 * bind, or they call bind on a view they already inflated. bind looks up every required child by
 * ID in a fixed order and builds the object only once all are found, so no field is null. The
 * first ID that cannot be found ends the lookup and is reported in a NullPointerException.
 * Instances share no state and are not changed after construction.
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

public final class FragmentUserSBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(); it is the same view that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is set once by the private constructor, which bind
   * calls only after each lookup returned non-null, so reading it never yields null.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView imageFocus;

  @NonNull
  public final TextView itemCouponTv;

  @NonNull
  public final ImageView myclassIv;

  @NonNull
  public final TextView personalGrowSpaceTitle;

  /**
   * A RelativeLayout found by ID inside the root, not the binding root itself; getRoot() returns
   * the outer LinearLayout.
   */
  @NonNull
  public final RelativeLayout personalInfoRoot;

  @NonNull
  public final TextView personalInfoTitle;

  @NonNull
  public final RelativeLayout rlAcount;

  @NonNull
  public final RelativeLayout rlCollection;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout rlFocus;

  @NonNull
  public final RelativeLayout rlGrowSpace;

  @NonNull
  public final RelativeLayout rlMyClass;

  @NonNull
  public final RelativeLayout rlMyDownload;

  @NonNull
  public final RelativeLayout rlMyWrongQuesetion;

  @NonNull
  public final RelativeLayout rlOrder;

  @NonNull
  public final RelativeLayout rlRecentBrowse;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final RelativeLayout rlSet;

  @NonNull
  public final RelativeLayout rlTeacherShare;

  @NonNull
  public final RelativeLayout rlWeekpaper;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvMyDownload;

  @NonNull
  public final TextView tvMyWrongQuesetion;

  @NonNull
  public final TextView tvMyclass;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTeacherShare;

  /**
   * Private so bind is the only way to create an instance. The argument order must match the call
   * in bind exactly: many neighbouring parameters share a type, so a swap would still compile but
   * store a view in the wrong field.
   */
  private FragmentUserSBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ImageView imageFocus, @NonNull TextView itemCouponTv, @NonNull ImageView myclassIv,
      @NonNull TextView personalGrowSpaceTitle, @NonNull RelativeLayout personalInfoRoot,
      @NonNull TextView personalInfoTitle, @NonNull RelativeLayout rlAcount,
      @NonNull RelativeLayout rlCollection, @NonNull RelativeLayout rlCoupon,
      @NonNull RelativeLayout rlFocus, @NonNull RelativeLayout rlGrowSpace,
      @NonNull RelativeLayout rlMyClass, @NonNull RelativeLayout rlMyDownload,
      @NonNull RelativeLayout rlMyWrongQuesetion, @NonNull RelativeLayout rlOrder,
      @NonNull RelativeLayout rlRecentBrowse, @NonNull RelativeLayout rlReport,
      @NonNull RelativeLayout rlSet, @NonNull RelativeLayout rlTeacherShare,
      @NonNull RelativeLayout rlWeekpaper, @NonNull TextView tvGame, @NonNull TextView tvMyDownload,
      @NonNull TextView tvMyWrongQuesetion, @NonNull TextView tvMyclass, @NonNull TextView tvReport,
      @NonNull TextView tvTeacherShare) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.imageFocus = imageFocus;
    this.itemCouponTv = itemCouponTv;
    this.myclassIv = myclassIv;
    this.personalGrowSpaceTitle = personalGrowSpaceTitle;
    this.personalInfoRoot = personalInfoRoot;
    this.personalInfoTitle = personalInfoTitle;
    this.rlAcount = rlAcount;
    this.rlCollection = rlCollection;
    this.rlCoupon = rlCoupon;
    this.rlFocus = rlFocus;
    this.rlGrowSpace = rlGrowSpace;
    this.rlMyClass = rlMyClass;
    this.rlMyDownload = rlMyDownload;
    this.rlMyWrongQuesetion = rlMyWrongQuesetion;
    this.rlOrder = rlOrder;
    this.rlRecentBrowse = rlRecentBrowse;
    this.rlReport = rlReport;
    this.rlSet = rlSet;
    this.rlTeacherShare = rlTeacherShare;
    this.rlWeekpaper = rlWeekpaper;
    this.tvGame = tvGame;
    this.tvMyDownload = tvMyDownload;
    this.tvMyWrongQuesetion = tvMyWrongQuesetion;
    this.tvMyclass = tvMyclass;
    this.tvReport = tvReport;
    this.tvTeacherShare = tvTeacherShare;
  }

  /**
   * Returns the outer LinearLayout given to bind; every public field is a view inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static FragmentUserSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentUserSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because LayoutInflater returns the parent instead
    // of the new root when it attaches, and bind needs the root. parent is passed only so the
    // root's layout attributes become LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.fragment_user_s, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws for a missing ID, the view
      // stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing. rootView must already be the root of this layout and a LinearLayout, or the
   * cast at the end throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FragmentUserSBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. When a lookup fails, the labelled block is left with this
    // value still set, and the code after the block turns it into the resource name for the error
    // message.
    int id;
    // Every break missingId jumps past the return to the error path. For example, if image1 and
    // image2 are found but image3 is absent, id equals R.id.image3 at the break, and no later ID
    // is checked even if it is also absent.
    missingId: {
      id = R.id.image1;
      // findChildViewById returns null when no view under rootView has this ID. Its generic result
      // is cast to ImageView, so a view with this ID but an unrelated type throws
      // ClassCastException instead of taking the missing-ID path.
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.imageFocus;
      ImageView imageFocus = ViewBindings.findChildViewById(rootView, id);
      if (imageFocus == null) {
        break missingId;
      }

      id = R.id.item_coupon_tv;
      TextView itemCouponTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponTv == null) {
        break missingId;
      }

      id = R.id.myclass_iv;
      ImageView myclassIv = ViewBindings.findChildViewById(rootView, id);
      if (myclassIv == null) {
        break missingId;
      }

      id = R.id.personal_grow_space_title;
      TextView personalGrowSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalGrowSpaceTitle == null) {
        break missingId;
      }

      id = R.id.personal_info_root;
      RelativeLayout personalInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoRoot == null) {
        break missingId;
      }

      id = R.id.personal_info_title;
      TextView personalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoTitle == null) {
        break missingId;
      }

      id = R.id.rl_acount;
      RelativeLayout rlAcount = ViewBindings.findChildViewById(rootView, id);
      if (rlAcount == null) {
        break missingId;
      }

      id = R.id.rl_collection;
      RelativeLayout rlCollection = ViewBindings.findChildViewById(rootView, id);
      if (rlCollection == null) {
        break missingId;
      }

      id = R.id.rl_coupon;
      RelativeLayout rlCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.rl_focus;
      RelativeLayout rlFocus = ViewBindings.findChildViewById(rootView, id);
      if (rlFocus == null) {
        break missingId;
      }

      id = R.id.rl_grow_space;
      RelativeLayout rlGrowSpace = ViewBindings.findChildViewById(rootView, id);
      if (rlGrowSpace == null) {
        break missingId;
      }

      id = R.id.rl_my_class;
      RelativeLayout rlMyClass = ViewBindings.findChildViewById(rootView, id);
      if (rlMyClass == null) {
        break missingId;
      }

      id = R.id.rl_my_download;
      RelativeLayout rlMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlMyDownload == null) {
        break missingId;
      }

      id = R.id.rl_my_wrong_quesetion;
      RelativeLayout rlMyWrongQuesetion = ViewBindings.findChildViewById(rootView, id);
      if (rlMyWrongQuesetion == null) {
        break missingId;
      }

      id = R.id.rl_order;
      RelativeLayout rlOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlOrder == null) {
        break missingId;
      }

      id = R.id.rl_recent_browse;
      RelativeLayout rlRecentBrowse = ViewBindings.findChildViewById(rootView, id);
      if (rlRecentBrowse == null) {
        break missingId;
      }

      id = R.id.rl_report;
      RelativeLayout rlReport = ViewBindings.findChildViewById(rootView, id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.rl_set;
      RelativeLayout rlSet = ViewBindings.findChildViewById(rootView, id);
      if (rlSet == null) {
        break missingId;
      }

      id = R.id.rl_teacher_share;
      RelativeLayout rlTeacherShare = ViewBindings.findChildViewById(rootView, id);
      if (rlTeacherShare == null) {
        break missingId;
      }

      id = R.id.rl_weekpaper;
      RelativeLayout rlWeekpaper = ViewBindings.findChildViewById(rootView, id);
      if (rlWeekpaper == null) {
        break missingId;
      }

      id = R.id.tvGame;
      TextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tv_my_download;
      TextView tvMyDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDownload == null) {
        break missingId;
      }

      id = R.id.tv_my_wrong_quesetion;
      TextView tvMyWrongQuesetion = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWrongQuesetion == null) {
        break missingId;
      }

      id = R.id.tv_myclass;
      TextView tvMyclass = ViewBindings.findChildViewById(rootView, id);
      if (tvMyclass == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_teacher_share;
      TextView tvTeacherShare = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherShare == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null views; this cast is the only place
      // where rootView's own type is checked.
      return new FragmentUserSBinding((LinearLayout) rootView, image1, image2, image3, image4,
          imageFocus, itemCouponTv, myclassIv, personalGrowSpaceTitle, personalInfoRoot,
          personalInfoTitle, rlAcount, rlCollection, rlCoupon, rlFocus, rlGrowSpace, rlMyClass,
          rlMyDownload, rlMyWrongQuesetion, rlOrder, rlRecentBrowse, rlReport, rlSet,
          rlTeacherShare, rlWeekpaper, tvGame, tvMyDownload, tvMyWrongQuesetion, tvMyclass,
          tvReport, tvTeacherShare);
    }
    // getResourceName gives the full package:type/entry name of the ID. It throws
    // Resources.NotFoundException if the ID is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the @NonNull contract of bind and both inflate
    // overloads; the message ends in id/image3 when that view was the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
