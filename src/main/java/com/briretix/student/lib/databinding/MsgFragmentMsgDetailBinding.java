/*
 * Binds the message-detail layout, rooted in a LinearLayout, to typed fields for its back, more
 * and reply image views, its content and time text views, and the file and image grids. bind runs
 * seven ordered lookups and constructs the binding only when all succeed; otherwise it throws,
 * naming the first missing id. The inflate overloads just produce the root and delegate to bind.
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
import com.briretix.student.lib.msg.view.FileGridView;
import com.briretix.student.lib.msg.view.ImageGridView;

public final class MsgFragmentMsgDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FileGridView fileGridView;

  @NonNull
  public final ImageGridView imageGridView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private MsgFragmentMsgDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FileGridView fileGridView, @NonNull ImageGridView imageGridView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivReply,
      @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.fileGridView = fileGridView;
    this.imageGridView = imageGridView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivReply = ivReply;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so the returned view is always this layout's
    // root, which bind needs to cast.
    View root = inflater.inflate(R.layout.msg_fragment_msg_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentMsgDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. id is updated before each
    // search so it identifies the failure, e.g. a missing iv_more after the two grids and iv_back
    // were found.
    missingId: {
      id = R.id.file_grid_view;
      FileGridView fileGridView = ViewBindings.findChildViewById(rootView, id);
      if (fileGridView == null) {
        break missingId;
      }

      id = R.id.image_grid_view;
      ImageGridView imageGridView = ViewBindings.findChildViewById(rootView, id);
      if (imageGridView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MsgFragmentMsgDetailBinding((LinearLayout) rootView, fileGridView, imageGridView,
          ivBack, ivMore, ivReply, tvContent, tvTime);
    }
    // getResourceName renders the failing id as a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
