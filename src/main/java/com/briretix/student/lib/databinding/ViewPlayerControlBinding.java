/*
 * Binds the view_player_control layout, a RelativeLayout root with two LinearLayout containers,
 * six ImageViews and a TextView, all exposed as final fields. Callers get an instance through
 * either inflate overload or by passing an existing root to bind, and every path runs the same
 * nine id lookups in bind. An instance is either complete or never built: the first missing child
 * aborts with a NullPointerException, so no field is left null.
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

public final class ViewPlayerControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomIvFull;

  @NonNull
  public final ImageView bottomIvMsg;

  @NonNull
  public final ImageView bottomIvPip;

  @NonNull
  public final ImageView bottomIvScreenshot;

  @NonNull
  public final LinearLayout containerBottom;

  @NonNull
  public final LinearLayout containerTitle;

  @NonNull
  public final ImageView titleIvBack;

  @NonNull
  public final ImageView titleIvLive;

  @NonNull
  public final TextView titleTvTitle;

  private ViewPlayerControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomIvFull, @NonNull ImageView bottomIvMsg, @NonNull ImageView bottomIvPip,
      @NonNull ImageView bottomIvScreenshot, @NonNull LinearLayout containerBottom,
      @NonNull LinearLayout containerTitle, @NonNull ImageView titleIvBack,
      @NonNull ImageView titleIvLive, @NonNull TextView titleTvTitle) {
    this.rootView = rootView;
    this.bottomIvFull = bottomIvFull;
    this.bottomIvMsg = bottomIvMsg;
    this.bottomIvPip = bottomIvPip;
    this.bottomIvScreenshot = bottomIvScreenshot;
    this.containerBottom = containerBottom;
    this.containerTitle = containerTitle;
    this.titleIvBack = titleIvBack;
    this.titleIvLive = titleIvLive;
    this.titleTvTitle = titleTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach false lets it supply layout params, and the addView below
    // attaches only when asked. A true flag with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_player_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerControlBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // Lookups run in a fixed order (bottom icons first, then the two containers, then the title
      // views) and stop at the first gap. A layout missing both bottom_iv_msg and title_tv_title
      // reports only bottom_iv_msg.
      id = R.id.bottom_iv_full;
      ImageView bottomIvFull = ViewBindings.findChildViewById(rootView, id);
      if (bottomIvFull == null) {
        break missingId;
      }

      id = R.id.bottom_iv_msg;
      ImageView bottomIvMsg = ViewBindings.findChildViewById(rootView, id);
      if (bottomIvMsg == null) {
        break missingId;
      }

      id = R.id.bottom_iv_pip;
      ImageView bottomIvPip = ViewBindings.findChildViewById(rootView, id);
      if (bottomIvPip == null) {
        break missingId;
      }

      id = R.id.bottom_iv_screenshot;
      ImageView bottomIvScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (bottomIvScreenshot == null) {
        break missingId;
      }

      id = R.id.container_bottom;
      LinearLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.id.container_title;
      LinearLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.title_iv_back;
      ImageView titleIvBack = ViewBindings.findChildViewById(rootView, id);
      if (titleIvBack == null) {
        break missingId;
      }

      id = R.id.title_iv_live;
      ImageView titleIvLive = ViewBindings.findChildViewById(rootView, id);
      if (titleIvLive == null) {
        break missingId;
      }

      id = R.id.title_tv_title;
      TextView titleTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleTvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new ViewPlayerControlBinding((RelativeLayout) rootView, bottomIvFull, bottomIvMsg,
          bottomIvPip, bottomIvScreenshot, containerBottom, containerTitle, titleIvBack, titleIvLive,
          titleTvTitle);
    }
    // getResourceName turns the numeric id left in id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
