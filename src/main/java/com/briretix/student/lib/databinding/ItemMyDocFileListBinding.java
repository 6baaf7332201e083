/*
 * Gives typed access to the views of the item_my_doc_file_list layout, whose root is a
 * RelativeLayout, so a list item can be filled without repeated id lookups. Callers either inflate
 * the layout through one of the two inflate overloads, both of which end in bind, or pass an
 * already inflated view straight to bind. bind looks up the required child ids in a fixed order.
 * It then either builds the holder with every view found or throws, naming the first id that is
 * absent, so a returned instance never holds a null field.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.RoundImageView;

import com.briretix.student.lib.R;

public final class ItemMyDocFileListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView collectDurationTv;

  @NonNull
  public final TextView collectTitleTv;

  @NonNull
  public final RoundImageView coverIv;

  @NonNull
  public final RelativeLayout coverRl;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CheckBox selectMark;

  @NonNull
  public final LinearLayout selectRoot;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tvType;

  private ItemMyDocFileListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView collectDurationTv, @NonNull TextView collectTitleTv,
      @NonNull RoundImageView coverIv, @NonNull RelativeLayout coverRl, @NonNull TextView dateTv,
      @NonNull ImageView ivDetail, @NonNull RelativeLayout root, @NonNull CheckBox selectMark,
      @NonNull LinearLayout selectRoot, @NonNull TextView status, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.collectDurationTv = collectDurationTv;
    this.collectTitleTv = collectTitleTv;
    this.coverIv = coverIv;
    this.coverRl = coverRl;
    this.dateTv = dateTv;
    this.ivDetail = ivDetail;
    this.root = root;
    this.selectMark = selectMark;
    this.selectRoot = selectRoot;
    this.status = status;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDocFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDocFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, and
    // attaching is done by hand below. So when attachToParent is true the parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_my_doc_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDocFileListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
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

      id = R.id.cover_iv;
      RoundImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.cover_rl;
      RelativeLayout coverRl = ViewBindings.findChildViewById(rootView, id);
      if (coverRl == null) {
        break missingId;
      }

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

      // This cast comes before the remaining lookups, so a root that is not a RelativeLayout fails
      // here with a ClassCastException even if select_mark or later ids are also missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.select_mark;
      CheckBox selectMark = ViewBindings.findChildViewById(rootView, id);
      if (selectMark == null) {
        break missingId;
      }

      id = R.id.select_root;
      LinearLayout selectRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectRoot == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; both casts yield the same
      // object.
      return new ItemMyDocFileListBinding((RelativeLayout) rootView, collectDurationTv,
          collectTitleTv, coverIv, coverRl, dateTv, ivDetail, root, selectMark, selectRoot, status,
          tvType);
    }
    // For example, if cover_iv is absent the lookups stop there, and the message names cover_iv
    // even if cover_rl or later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
