/*
 * Gives typed access to the views of the deck_child_view layout, whose root is a DeckChildView.
 * The layout's CircleImage, three ImageViews, FrameLayout and four TextViews are held as final
 * fields. Instances come only from bind, called either directly on an inflated root or through
 * inflate, which inflates the layout resource and then binds it. bind requires all nine views and
 * stops at the first id it cannot find, throwing with that id's resource name.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.appeaser.deckview.views.DeckChildView;
import com.briretix.student.lib.R;

public final class DeckChildViewBinding implements ViewBinding {
  /**
   * Typed as DeckChildView so getRoot hands callers the root's own type without a cast.
   */
  @NonNull
  private final DeckChildView rootView;

  @NonNull
  public final CircleImage ivHead;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final FrameLayout taskViewContent;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private DeckChildViewBinding(@NonNull DeckChildView rootView, @NonNull CircleImage ivHead,
      @NonNull ImageView ivPlay, @NonNull ImageView ivThumbnail, @NonNull ImageView moreImage,
      @NonNull FrameLayout taskViewContent, @NonNull TextView tvDuration, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivPlay = ivPlay;
    this.ivThumbnail = ivThumbnail;
    this.moreImage = moreImage;
    this.taskViewContent = taskViewContent;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DeckChildView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeckChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeckChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; parent, if given, only supplies layout parameters until
    // the explicit addView below.
    View root = inflater.inflate(R.layout.deck_child_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeckChildViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in order from iv_head to tv_title; the first null breaks out with id naming that
    // view, so later views are not searched.
    missingId: {
      id = R.id.iv_head;
      // The result is cast to CircleImage on assignment, so a view of another type under iv_head
      // throws ClassCastException here instead of breaking.
      CircleImage ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.task_view_content;
      FrameLayout taskViewContent = ViewBindings.findChildViewById(rootView, id);
      if (taskViewContent == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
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

      // Reached only after all nine lookups return non-null; the cast to DeckChildView throws
      // ClassCastException if the layout's root is another type.
      return new DeckChildViewBinding((DeckChildView) rootView, ivHead, ivPlay, ivThumbnail,
          moreImage, taskViewContent, tvDuration, tvName, tvTime, tvTitle);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
