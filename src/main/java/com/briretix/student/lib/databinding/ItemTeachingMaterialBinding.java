/*
 * Binds the item_teaching_material layout to typed fields, with inflate overloads that inflate it
 * and hand the root to bind. bind treats four views, cdPreview, flPreview, ivLabel and
 * llTitleType, as optional: it stores whatever the lookup returns, null included, so callers must
 * check those fields before use. The other fourteen child views are required, and the first one
 * missing ends bind with a NullPointerException naming its id. The root is kept as a plain View,
 * so bind casts nothing and accepts a root of any type.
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

public final class ItemTeachingMaterialBinding implements ViewBinding {
  /**
   * Typed as View rather than a concrete layout class, so callers need a cast to use
   * layout-specific methods on getRoot.
   */
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no cd_preview view; flPreview, ivLabel and llTitleType
   * follow the same rule.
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
   * Private so only bind creates instances; the four nullable arguments are stored as given, null
   * included.
   */
  private ItemTeachingMaterialBinding(@NonNull View rootView, @Nullable CardView cdPreview,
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

  @NonNull
  public static ItemTeachingMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachingMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_teaching_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachingMaterialBinding bind(@NonNull View rootView) {
    // Set only for required lookups, while optional lookups pass their ids directly, so a missing
    // optional view never changes the id that gets reported.
    int id;
    missingId: {
      // Not every layout variant has this view, so it may be null.
      CardView cdPreview = ViewBindings.findChildViewById(rootView, R.id.cd_preview);

      // cover_bg is the first required check, so if it and a later required view are both missing,
      // the message names cover_bg.
      id = R.id.cover_bg;
      ImageView coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      // An optional lookup: id is not updated and the result is not checked, so a missing
      // fl_preview leaves flPreview null instead of ending bind.
      FrameLayout flPreview = ViewBindings.findChildViewById(rootView, R.id.fl_preview);

      // Optional as well, so ivLabel is null when the layout has no iv_label.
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

      // Optional, so llTitleType is null if the layout has no llTitleType view.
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

      // Reached only after all fourteen required lookups succeeded; rootView is passed uncast, so
      // no ClassCastException can occur here.
      return new ItemTeachingMaterialBinding(rootView, cdPreview, coverBg, flPreview, ivLabel,
          ivMore, ivPreview, ivTag, llTitleType, progressBar, rlLabel, rlMore, tlLabel,
          tvCountDuration, tvCountDurationDir, tvProgress, tvTitle, tvType, tvValidity);
    }
    // id still holds the last required id assigned, for example ":id/tv_validity" when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
