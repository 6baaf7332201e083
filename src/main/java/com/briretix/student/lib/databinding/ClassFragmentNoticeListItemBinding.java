/*
 * Binds the views of the notice list item layout to typed fields, so callers reach them without
 * their own lookups. Callers either go through one of the inflate methods, which end in bind, or
 * pass an already inflated root straight to bind. bind looks up each required child by id in a
 * fixed order and builds the object only when every lookup succeeds. The first absent id ends the
 * search and is reported by its resource name in a NullPointerException. The root must be a
 * LinearLayout, and it also fills the llItem field.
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

public final class ClassFragmentNoticeListItemBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the same object as llItem.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView classNoticeListItemStatus;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMessageType;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final LinearLayout llFileNum;

  /**
   * Not looked up by id: bind stores the root itself here, so this always equals getRoot().
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFileNum;

  @NonNull
  public final TextView tvImageNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been found; all fields are
   * final and are never reassigned.
   */
  private ClassFragmentNoticeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView classNoticeListItemStatus, @NonNull ImageView ivCover,
      @NonNull ImageView ivMessageType, @NonNull ImageView ivMore, @NonNull ImageView ivReply,
      @NonNull LinearLayout llFileNum, @NonNull LinearLayout llItem,
      @NonNull RelativeLayout rlImage, @NonNull TextView tvContent, @NonNull TextView tvFileNum,
      @NonNull TextView tvImageNum, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.classNoticeListItemStatus = classNoticeListItemStatus;
    this.ivCover = ivCover;
    this.ivMessageType = ivMessageType;
    this.ivMore = ivMore;
    this.ivReply = ivReply;
    this.llFileNum = llFileNum;
    this.llItem = llItem;
    this.rlImage = rlImage;
    this.tvContent = tvContent;
    this.tvFileNum = tvFileNum;
    this.tvImageNum = tvImageNum;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ClassFragmentNoticeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ClassFragmentNoticeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent supply layout parameters while the view
    // is attached separately below, and only on request.
    View root = inflater.inflate(R.layout.class_fragment_notice_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassFragmentNoticeListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // A break leaves this block, skips the return and falls through to the error below. Checks run
    // in field order, so if both iv_cover and tv_title are missing, only iv_cover is named.
    missingId: {
      id = R.id.class_notice_list_item_status;
      ImageView classNoticeListItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (classNoticeListItemStatus == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_message_type;
      ImageView ivMessageType = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageType == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.ll_file_num;
      LinearLayout llFileNum = ViewBindings.findChildViewById(rootView, id);
      if (llFileNum == null) {
        break missingId;
      }

      // Cast rather than searched; a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_file_num;
      TextView tvFileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNum == null) {
        break missingId;
      }

      id = R.id.tv_image_num;
      TextView tvImageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImageNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ClassFragmentNoticeListItemBinding((LinearLayout) rootView,
          classNoticeListItemStatus, ivCover, ivMessageType, ivMore, ivReply, llFileNum, llItem,
          rlImage, tvContent, tvFileNum, tvImageNum, tvName, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
