/*
 * Binds one message list item layout, rooted in a LinearLayout, to typed fields for its cover,
 * type, more and reply images, its image and file count areas, and its name, content, time and
 * count texts. bind looks up eleven children by id in a fixed order and throws on the first one
 * absent. The llItem field is the root itself rather than a looked-up child. The inflate overloads
 * produce the root and pass it to bind.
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

public final class MsgFragmentMsgListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private MsgFragmentMsgListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivMessageType, @NonNull ImageView ivMore, @NonNull ImageView ivReply,
      @NonNull LinearLayout llFileNum, @NonNull LinearLayout llItem, @NonNull RelativeLayout rlImage,
      @NonNull TextView tvContent, @NonNull TextView tvFileNum, @NonNull TextView tvImageNum,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentMsgListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFragmentMsgListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the item root; attaching here would
    // return parent and break the cast in bind.
    View root = inflater.inflate(R.layout.msg_fragment_msg_list_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentMsgListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so when a break exits this block it holds the first
    // missing child's id. For example, a missing tv_image_num is reported even if tv_name is also
    // absent.
    missingId: {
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

      // No id or null check is needed here. If the root is not a LinearLayout, this cast throws
      // ClassCastException instead of the missing-view exception.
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

      // All looked-up arguments have passed a null check above, and the root is passed twice, once
      // as rootView and once as llItem.
      return new MsgFragmentMsgListItemBinding((LinearLayout) rootView, ivCover, ivMessageType,
          ivMore, ivReply, llFileNum, llItem, rlImage, tvContent, tvFileNum, tvImageNum, tvName,
          tvTime);
    }
    // Only reached by break; the id becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
