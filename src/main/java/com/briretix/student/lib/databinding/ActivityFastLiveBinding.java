/*
 * Gathers the fast-live screen's eight named child views under one ConstraintLayout root: the chat
 * and player containers, a CustomMaskSlidingView, a FastLiveTabView, two ImageViews, a PlayerView
 * and a plain status-bar View. Both inflate overloads inflate the layout and delegate to bind,
 * which looks each child up by id in a fixed order and passes them to the private constructor. The
 * holder is built only when all eight lookups succeed; otherwise bind throws a
 * NullPointerException naming the first id that was not found.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.liveclass.fastlive.view.FastLiveTabView;
import com.briretix.student.lib.liveclass.fastlive.view.player.PlayerView;
import com.briretix.student.lib.view.CustomMaskSlidingView;

public final class ActivityFastLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerChat;

  @NonNull
  public final ConstraintLayout containerPlayer;

  @NonNull
  public final CustomMaskSlidingView customMaskSlidingView;

  @NonNull
  public final FastLiveTabView fvPages;

  @NonNull
  public final ImageView ivBlurBg;

  @NonNull
  public final ImageView ivChatHandle;

  @NonNull
  public final PlayerView playerView;

  /**
   * Typed as a plain View, so only base View operations are available through this field without a
   * cast.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Private, so instances exist only through bind and every field is set exactly once to a
   * non-null view.
   */
  private ActivityFastLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerChat, @NonNull ConstraintLayout containerPlayer,
      @NonNull CustomMaskSlidingView customMaskSlidingView, @NonNull FastLiveTabView fvPages,
      @NonNull ImageView ivBlurBg, @NonNull ImageView ivChatHandle, @NonNull PlayerView playerView,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.containerChat = containerChat;
    this.containerPlayer = containerPlayer;
    this.customMaskSlidingView = customMaskSlidingView;
    this.fvPages = fvPages;
    this.ivBlurBg = ivBlurBg;
    this.ivChatHandle = ivChatHandle;
    this.playerView = playerView;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so layout params come from parent while the
    // explicit addView below decides whether the view is added.
    View root = inflater.inflate(R.layout.activity_fast_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw after this block. For example, if the first four
    // lookups succeed but iv_blur_bg is absent, id holds R.id.iv_blur_bg, the later three ids are
    // never tried and only iv_blur_bg appears in the message.
    missingId: {
      id = R.id.container_chat;
      FrameLayout containerChat = ViewBindings.findChildViewById(rootView, id);
      if (containerChat == null) {
        break missingId;
      }

      id = R.id.container_player;
      ConstraintLayout containerPlayer = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayer == null) {
        break missingId;
      }

      id = R.id.custom_mask_sliding_view;
      CustomMaskSlidingView customMaskSlidingView = ViewBindings.findChildViewById(rootView, id);
      if (customMaskSlidingView == null) {
        break missingId;
      }

      id = R.id.fv_pages;
      FastLiveTabView fvPages = ViewBindings.findChildViewById(rootView, id);
      if (fvPages == null) {
        break missingId;
      }

      id = R.id.iv_blur_bg;
      ImageView ivBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBg == null) {
        break missingId;
      }

      id = R.id.iv_chat_handle;
      ImageView ivChatHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivChatHandle == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, or a ClassCastException is thrown
      // instead of the missing-view error.
      return new ActivityFastLiveBinding((ConstraintLayout) rootView, containerChat,
          containerPlayer, customMaskSlidingView, fvPages, ivBlurBg, ivChatHandle, playerView,
          viewStatusBar);
    }
    // The numeric id is converted to its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
