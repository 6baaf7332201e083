/*
 * Binds the views of one quote_zy_item_layout item under a RelativeLayout root. The views are text
 * views for title, duration, date and type, a RoundImageView cover, a detail icon and a selection
 * CheckBox. inflate builds the tree and delegates to bind, which looks up each child in order and
 * stops at the first one absent. Unlike the other fields, coverRl is not searched for but is the
 * root view itself.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.RoundImageView;

import com.briretix.student.lib.R;

public final class QuoteZyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView collectDurationTv;

  @NonNull
  public final TextView collectTitleTv;

  @NonNull
  public final RelativeLayout coverBg;

  @NonNull
  public final RoundImageView coverIv;

  /**
   * Holds the same object as rootView, so changes made through coverRl and through getRoot()
   * affect one view.
   */
  @NonNull
  public final RelativeLayout coverRl;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final CheckBox selectMark;

  @NonNull
  public final TextView tvType;

  private QuoteZyItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView collectDurationTv, @NonNull TextView collectTitleTv,
      @NonNull RelativeLayout coverBg, @NonNull RoundImageView coverIv,
      @NonNull RelativeLayout coverRl, @NonNull TextView dateTv, @NonNull ImageView ivDetail,
      @NonNull CheckBox selectMark, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.collectDurationTv = collectDurationTv;
    this.collectTitleTv = collectTitleTv;
    this.coverBg = coverBg;
    this.coverIv = coverIv;
    this.coverRl = coverRl;
    this.dateTv = dateTv;
    this.ivDetail = ivDetail;
    this.selectMark = selectMark;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteZyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuoteZyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so bind always receives the item root.
    // That root is added to parent only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.quote_zy_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteZyItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id tracks the current lookup so the exception after the block can name the missing child.
    missingId: {
      id = R.id.collect_duration_tv;
      TextView collectDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (collectDurationTv == null) {
        break missingId;
      }

      id = R.id.collect_title_tv;
      TextView collectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (collectTitleTv == null) {
        break missingId;
      }

      id = R.id.cover_bg;
      RelativeLayout coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      RoundImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and would never match the root itself,
      // so the root is cast and used directly. There is no null check here and id is left
      // unchanged.
      RelativeLayout coverRl = (RelativeLayout) rootView;

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.select_mark;
      CheckBox selectMark = ViewBindings.findChildViewById(rootView, id);
      if (selectMark == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // rootView is passed twice here, once as the root and once as coverRl.
      return new QuoteZyItemLayoutBinding((RelativeLayout) rootView, collectDurationTv,
          collectTitleTv, coverBg, coverIv, coverRl, dateTv, ivDetail, selectMark, tvType);
    }
    // Resolves the recorded id to its resource name. For example, a layout lacking select_mark
    // fails here with that name after the first six lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
