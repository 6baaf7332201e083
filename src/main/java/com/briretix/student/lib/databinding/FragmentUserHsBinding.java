/*
 * Binds the fragment_user_hs layout, exposing thirteen of its views as final fields on one object:
 * a FrameLayout content area, an ImageView, five RelativeLayout containers, a CircleImage, a
 * LinearLayout and four TextViews. inflate builds the view tree detached, adds it to parent if
 * asked, and hands the root to bind; bind can also be called on a root inflated elsewhere. bind
 * resolves the children by id in declaration order and constructs the binding only once all
 * thirteen are present, so callers can use every field without null checks. A missing child aborts
 * binding with a NullPointerException carrying that child's resource name.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class FragmentUserHsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imageRemind;

  @NonNull
  public final RelativeLayout messageStudentParent;

  @NonNull
  public final RelativeLayout qrCodeParent;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlUserImage;

  @NonNull
  public final RelativeLayout stuMessageBt;

  /**
   * Typed as CircleImage, so the view under user_header must be that class or a subclass; a plain
   * ImageView there fails the typed assignment in bind.
   */
  @NonNull
  public final CircleImage userHeader;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userScore;

  @NonNull
  public final LinearLayout userScoreLayout;

  @NonNull
  public final TextView validTime;

  private FragmentUserHsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView imageRemind, @NonNull RelativeLayout messageStudentParent,
      @NonNull RelativeLayout qrCodeParent, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlUserImage, @NonNull RelativeLayout stuMessageBt,
      @NonNull CircleImage userHeader, @NonNull TextView userId, @NonNull TextView userName,
      @NonNull TextView userScore, @NonNull LinearLayout userScoreLayout,
      @NonNull TextView validTime) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.imageRemind = imageRemind;
    this.messageStudentParent = messageStudentParent;
    this.qrCodeParent = qrCodeParent;
    this.rlBack = rlBack;
    this.rlUserImage = rlUserImage;
    this.stuMessageBt = stuMessageBt;
    this.userHeader = userHeader;
    this.userId = userId;
    this.userName = userName;
    this.userScore = userScore;
    this.userScoreLayout = userScoreLayout;
    this.validTime = validTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserHsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root has no container layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserHsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, then adds the view
    // itself; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_hs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserHsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id left in 'id'.
    int id;
    missingId: {
      id = R.id.fl_content;
      // Each lookup searches the descendants of rootView, not rootView itself, and yields null
      // when the id is absent.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.image_remind;
      ImageView imageRemind = ViewBindings.findChildViewById(rootView, id);
      if (imageRemind == null) {
        break missingId;
      }

      id = R.id.message_student_parent;
      RelativeLayout messageStudentParent = ViewBindings.findChildViewById(rootView, id);
      if (messageStudentParent == null) {
        break missingId;
      }

      id = R.id.qr_code_parent;
      RelativeLayout qrCodeParent = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeParent == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_user_image;
      RelativeLayout rlUserImage = ViewBindings.findChildViewById(rootView, id);
      if (rlUserImage == null) {
        break missingId;
      }

      id = R.id.stu_message_bt;
      RelativeLayout stuMessageBt = ViewBindings.findChildViewById(rootView, id);
      if (stuMessageBt == null) {
        break missingId;
      }

      id = R.id.user_header;
      CircleImage userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_score;
      TextView userScore = ViewBindings.findChildViewById(rootView, id);
      if (userScore == null) {
        break missingId;
      }

      id = R.id.user_score_layout;
      LinearLayout userScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (userScoreLayout == null) {
        break missingId;
      }

      id = R.id.valid_time;
      TextView validTime = ViewBindings.findChildViewById(rootView, id);
      if (validTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. Argument order must match the
      // private constructor's parameter order: several share a type, so the compiler would not
      // catch a swap.
      return new FragmentUserHsBinding((RelativeLayout) rootView, flContent, imageRemind,
          messageStudentParent, qrCodeParent, rlBack, rlUserImage, stuMessageBt, userHeader, userId,
          userName, userScore, userScoreLayout, validTime);
    }
    // Resource name of the first missing id, e.g. a layout lacking valid_time but holding the rest
    // yields a message ending in id/valid_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
