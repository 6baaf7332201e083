/*
 * Binds the item_course_package layout to one typed field per view, so callers reach its children
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each child by id and throws a NullPointerException naming the first required view
 * it cannot find; otherwise it builds the holder through the private constructor. Four of the
 * eighteen fields may be null when the layout lacks those views. The other fourteen are checked in
 * declaration order, so only the first missing one is reported.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

import jp.shts.android.library.TriangleLabelView;

/**
 * All fields are final and assigned once, so a binding keeps pointing at the views it was built
 * from even if the hierarchy later changes.
 */
public final class ItemCoursePackageBinding implements ViewBinding {
  /**
   * Typed as plain View, so getRoot offers no methods of the root's concrete layout class.
   */
  @NonNull
  private final View rootView;

  /**
   * One of four nullable fields: null whenever bind finds no cd_preview view, so callers must
   * check it, unlike the fields bind guarantees.
   */
  @Nullable
  public final CardView cdPreview;

  @NonNull
  public final ImageView coverBg;

  @Nullable
  public final FrameLayout flPreview;

  @Nullable
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivTag;

  @Nullable
  public final LinearLayout llTitleType;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlLabel;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final TriangleLabelView tlLabel;

  @NonNull
  public final TextView tvCountDuration;

  @NonNull
  public final TextView tvCountDurationDir;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvValidity;

  /**
   * Called only from bind after each required view was found, so the non-null parameters hold by
   * construction.
   */
  private ItemCoursePackageBinding(@NonNull View rootView, @Nullable CardView cdPreview,
      @NonNull ImageView coverBg, @Nullable FrameLayout flPreview, @Nullable ImageView ivLabel,
      @NonNull ImageView ivMore, @NonNull ImageView ivPreview, @NonNull ImageView ivTag,
      @Nullable LinearLayout llTitleType, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlLabel, @NonNull RelativeLayout rlMore,
      @NonNull TriangleLabelView tlLabel, @NonNull TextView tvCountDuration,
      @NonNull TextView tvCountDurationDir, @NonNull TextView tvProgress, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.cdPreview = cdPreview;
    this.coverBg = coverBg;
    this.flPreview = flPreview;
    this.ivLabel = ivLabel;
    this.ivMore = ivMore;
    this.ivPreview = ivPreview;
    this.ivTag = ivTag;
    this.llTitleType = llTitleType;
    this.progressBar = progressBar;
    this.rlLabel = rlLabel;
    this.rlMore = rlMore;
    this.tlLabel = tlLabel;
    this.tvCountDuration = tvCountDuration;
    this.tvCountDurationDir = tvCountDurationDir;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the layout's root are not turned into layout params.
   */
  @NonNull
  public static ItemCoursePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, while parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_course_package, parent, false);
    // Passing true with a null parent fails here, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning null, so a layout that drops or renames a required id fails at
   * bind time rather than at a later field access.
   */
  @NonNull
  public static ItemCoursePackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // cd_preview, fl_preview, iv_label and llTitleType may be absent.
    int id;
    missingId: {
      // id is not updated for this lookup, so a missing cd_preview never ends the block.
      CardView cdPreview = ViewBindings.findChildViewById(rootView, R.id.cd_preview);

      // id is set before each required lookup, so a break leaves it naming exactly the view that
      // was absent.
      id = R.id.cover_bg;
      ImageView coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      FrameLayout flPreview = ViewBindings.findChildViewById(rootView, R.id.fl_preview);

      ImageView ivLabel = ViewBindings.findChildViewById(rootView, R.id.iv_label);

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      LinearLayout llTitleType = ViewBindings.findChildViewById(rootView, R.id.llTitleType);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_label;
      RelativeLayout rlLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlLabel == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.tl_label;
      TriangleLabelView tlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tlLabel == null) {
        break missingId;
      }

      id = R.id.tv_count_duration;
      TextView tvCountDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDuration == null) {
        break missingId;
      }

      id = R.id.tv_count_duration_dir;
      TextView tvCountDurationDir = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDurationDir == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // Reached only when all fourteen required views exist; the four optional ones are passed as
      // found, possibly null.
      return new ItemCoursePackageBinding(rootView, cdPreview, coverBg, flPreview, ivLabel, ivMore,
          ivPreview, ivTag, llTitleType, progressBar, rlLabel, rlMore, tlLabel, tvCountDuration,
          tvCountDurationDir, tvProgress, tvTitle, tvType, tvValidity);
    }
    // For example, with cover_bg present but iv_more absent, id still holds R.id.iv_more, so the
    // message ends with that id's full resource name in package:id/iv_more form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
