/*
 * Binds every view of the fragment_brief_introduction layout, all of them required, under a
 * NestedScrollView root. Three included status layouts, for the player's init, live and replay
 * states, are each wrapped in their own nested binding. Alongside them are the teacher avatar, tag
 * list, detail web view and text fields. bind resolves the views in declaration order and returns
 * a complete instance or throws naming the first missing id; the inflate methods build the layout
 * and pass its root to bind.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.liveclass.fastlive.view.LiveDetailWebView;

public final class FragmentBriefIntroductionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View divider;

  /**
   * Nested binding over the included init status view; its children are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ViewStatusPlayerInitBinding includeStatusInit;

  @NonNull
  public final ViewStatusPlayerLiveBinding includeStatusLive;

  @NonNull
  public final ViewStatusPlayerReplayBinding includeStatusReplay;

  @NonNull
  public final ImageView ivTeacherAvatar;

  @NonNull
  public final RecyclerView rvTeacherTag;

  /**
   * Typed as LiveDetailWebView, not TextView, so text-view calls do not apply to it.
   */
  @NonNull
  public final LiveDetailWebView tvContentDetail;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvOnlineNum;

  @NonNull
  public final TextView tvTeacherIntroduction;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDetail;

  @NonNull
  public final TextView tvTitleTeacher;

  @NonNull
  public final LinearLayout viewDetailEmpty;

  @NonNull
  public final LinearLayout viewLiveDetail;

  @NonNull
  public final FrameLayout viewStatus;

  @NonNull
  public final ConstraintLayout viewTeacherIntroduction;

  /**
   * Stores references only; every argument is non-null, because bind leaves before reaching here
   * if any lookup failed.
   */
  private FragmentBriefIntroductionBinding(@NonNull NestedScrollView rootView,
      @NonNull View divider, @NonNull ViewStatusPlayerInitBinding includeStatusInit,
      @NonNull ViewStatusPlayerLiveBinding includeStatusLive,
      @NonNull ViewStatusPlayerReplayBinding includeStatusReplay,
      @NonNull ImageView ivTeacherAvatar, @NonNull RecyclerView rvTeacherTag,
      @NonNull LiveDetailWebView tvContentDetail, @NonNull TextView tvLiveTime,
      @NonNull TextView tvOnlineNum, @NonNull TextView tvTeacherIntroduction,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTitle, @NonNull TextView tvTitleDetail,
      @NonNull TextView tvTitleTeacher, @NonNull LinearLayout viewDetailEmpty,
      @NonNull LinearLayout viewLiveDetail, @NonNull FrameLayout viewStatus,
      @NonNull ConstraintLayout viewTeacherIntroduction) {
    this.rootView = rootView;
    this.divider = divider;
    this.includeStatusInit = includeStatusInit;
    this.includeStatusLive = includeStatusLive;
    this.includeStatusReplay = includeStatusReplay;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.rvTeacherTag = rvTeacherTag;
    this.tvContentDetail = tvContentDetail;
    this.tvLiveTime = tvLiveTime;
    this.tvOnlineNum = tvOnlineNum;
    this.tvTeacherIntroduction = tvTeacherIntroduction;
    this.tvTeacherName = tvTeacherName;
    this.tvTitle = tvTitle;
    this.tvTitleDetail = tvTitleDetail;
    this.tvTitleTeacher = tvTitleTeacher;
    this.viewDetailEmpty = viewDetailEmpty;
    this.viewLiveDetail = viewLiveDetail;
    this.viewStatus = viewStatus;
    this.viewTeacherIntroduction = viewTeacherIntroduction;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBriefIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBriefIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_brief_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBriefIntroductionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include_status_init;
      // Include roots are looked up as plain View and checked before the nested bind, so a missing
      // include reports its own id, while failures inside it come from the nested bind instead.
      View includeStatusInit = ViewBindings.findChildViewById(rootView, id);
      if (includeStatusInit == null) {
        break missingId;
      }
      // The nested bind runs immediately, so a missing child inside the init status layout throws
      // before any later lookup in this method is tried.
      ViewStatusPlayerInitBinding binding_includeStatusInit = ViewStatusPlayerInitBinding.bind(includeStatusInit);

      id = R.id.include_status_live;
      View includeStatusLive = ViewBindings.findChildViewById(rootView, id);
      if (includeStatusLive == null) {
        break missingId;
      }
      // Same pattern as the init include: presence is checked here, and the live layout's own
      // children are validated by its bind.
      ViewStatusPlayerLiveBinding binding_includeStatusLive = ViewStatusPlayerLiveBinding.bind(includeStatusLive);

      id = R.id.include_status_replay;
      View includeStatusReplay = ViewBindings.findChildViewById(rootView, id);
      if (includeStatusReplay == null) {
        break missingId;
      }
      // Replay include follows the same order: lookup, null check, then nested bind.
      ViewStatusPlayerReplayBinding binding_includeStatusReplay = ViewStatusPlayerReplayBinding.bind(includeStatusReplay);

      id = R.id.iv_teacher_avatar;
      ImageView ivTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.rv_teacher_tag;
      RecyclerView rvTeacherTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacherTag == null) {
        break missingId;
      }

      id = R.id.tv_content_detail;
      // The lookup result is assigned to LiveDetailWebView; a view of another class under this id
      // would throw ClassCastException here rather than break.
      LiveDetailWebView tvContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDetail == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_online_num;
      TextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      id = R.id.tv_teacher_introduction;
      TextView tvTeacherIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_detail;
      TextView tvTitleDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDetail == null) {
        break missingId;
      }

      id = R.id.tv_title_teacher;
      TextView tvTitleTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTeacher == null) {
        break missingId;
      }

      id = R.id.view_detail_empty;
      LinearLayout viewDetailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailEmpty == null) {
        break missingId;
      }

      id = R.id.view_live_detail;
      LinearLayout viewLiveDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveDetail == null) {
        break missingId;
      }

      id = R.id.view_status;
      FrameLayout viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.view_teacher_introduction;
      ConstraintLayout viewTeacherIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (viewTeacherIntroduction == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView; a different root type throws
      // ClassCastException.
      return new FragmentBriefIntroductionBinding((NestedScrollView) rootView, divider,
          binding_includeStatusInit, binding_includeStatusLive, binding_includeStatusReplay,
          ivTeacherAvatar, rvTeacherTag, tvContentDetail, tvLiveTime, tvOnlineNum,
          tvTeacherIntroduction, tvTeacherName, tvTitle, tvTitleDetail, tvTitleTeacher,
          viewDetailEmpty, viewLiveDetail, viewStatus, viewTeacherIntroduction);
    }
    // Example: if view_status is the only missing id, every check above it passes, the break
    // leaves id equal to R.id.view_status, and getResourceName turns it into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
