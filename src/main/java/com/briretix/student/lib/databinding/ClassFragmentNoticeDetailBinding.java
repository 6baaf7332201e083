/*
 * Binds the class_fragment_notice_detail layout, whose root is a LinearLayout, to typed fields.
 * These are two grid views for files and images, three ImageViews and three TextViews. inflate
 * inflates the layout and calls bind. bind looks up each view by id in declaration order and
 * either returns a complete instance or throws a NullPointerException naming the first missing id.
 * The fields are final and public, so callers use the views directly but cannot swap them out.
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

public final class ClassFragmentNoticeDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type is LinearLayout, unlike the RelativeLayout roots of the other
   * bindings in this package.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * FileGridView and ImageGridView come from the msg.view package. bind requires only that views
   * with these ids exist and have these types.
   */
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

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by bind after every lookup has succeeded, so no field is ever null.
   */
  private ClassFragmentNoticeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FileGridView fileGridView, @NonNull ImageGridView imageGridView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivReply,
      @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fileGridView = fileGridView;
    this.imageGridView = imageGridView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivReply = ivReply;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassFragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches by hand if asked. This way bind always receives the
   * layout root rather than parent. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ClassFragmentNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.class_fragment_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first miss. If file_grid_view is absent, none of the later views are
   * searched, and that id appears in the exception.
   */
  @NonNull
  public static ClassFragmentNoticeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The declared type of each local drives the generic return type of findChildViewById. If
      // the layout put a different view class under an id, the mismatch surfaces as a
      // ClassCastException here, not as the NullPointerException below.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ClassFragmentNoticeDetailBinding((LinearLayout) rootView, fileGridView,
          imageGridView, ivBack, ivMore, ivReply, tvContent, tvTime, tvTitle);
    }
    // Only a break reaches this line. getResourceName turns the failed id into a readable resource
    // name, and throws Resources.NotFoundException if the id does not exist in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
