/*
 * Holds typed references to the views of the activity_ai_main layout: a FrameLayout root and
 * fourteen required descendants. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each descendant by id in a fixed order. It either returns a binding whose
 * fields are all non-null or throws, naming the first id it could not find. The fields are final
 * and set once in the private constructor, so a binding always points at a single view tree.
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

public final class ActivityAiMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImage ciAvatar;

  @NonNull
  public final ImageView ivCloseBar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivJoinClass;

  @NonNull
  public final ImageView ivMessageCenter;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlAccountTipBar;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final RelativeLayout rlConsumerPhone;

  @NonNull
  public final RelativeLayout rlMessageCenter;

  @NonNull
  public final TextView tvAccountTipText;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup before
   * calling this.
   */
  private ActivityAiMainBinding(@NonNull FrameLayout rootView, @NonNull CircleImage ciAvatar,
      @NonNull ImageView ivCloseBar, @NonNull ImageView ivImage, @NonNull ImageView ivJoinClass,
      @NonNull ImageView ivMessageCenter, @NonNull ImageView ivRemind,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlAccountTipBar,
      @NonNull RelativeLayout rlCheck, @NonNull RelativeLayout rlConsumerPhone,
      @NonNull RelativeLayout rlMessageCenter, @NonNull TextView tvAccountTipText,
      @NonNull TextView tvCheck, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ciAvatar = ciAvatar;
    this.ivCloseBar = ivCloseBar;
    this.ivImage = ivImage;
    this.ivJoinClass = ivJoinClass;
    this.ivMessageCenter = ivMessageCenter;
    this.ivRemind = ivRemind;
    this.llRoot = llRoot;
    this.rlAccountTipBar = rlAccountTipBar;
    this.rlCheck = rlCheck;
    this.rlConsumerPhone = rlConsumerPhone;
    this.rlMessageCenter = rlMessageCenter;
    this.tvAccountTipText = tvAccountTipText;
    this.tvCheck = tvCheck;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. Passing parent still lets
    // the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_ai_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before its lookup, so a null result breaks out with id naming exactly
    // that view. For example, if ci_avatar exists but iv_close_bar does not, id holds
    // R.id.iv_close_bar when control reaches the throw.
    missingId: {
      id = R.id.ci_avatar;
      // findChildViewById searches the views below rootView, not rootView itself. The result is
      // cast to the type of the local variable it is assigned to.
      CircleImage ciAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ciAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close_bar;
      ImageView ivCloseBar = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBar == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_join_class;
      ImageView ivJoinClass = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinClass == null) {
        break missingId;
      }

      id = R.id.iv_message_center;
      ImageView ivMessageCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageCenter == null) {
        break missingId;
      }

      id = R.id.iv_remind;
      ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rl_account_tip_bar;
      RelativeLayout rlAccountTipBar = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountTipBar == null) {
        break missingId;
      }

      id = R.id.rl_check;
      RelativeLayout rlCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlCheck == null) {
        break missingId;
      }

      id = R.id.rl_consumer_phone;
      RelativeLayout rlConsumerPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlConsumerPhone == null) {
        break missingId;
      }

      id = R.id.rl_message_center;
      RelativeLayout rlMessageCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageCenter == null) {
        break missingId;
      }

      id = R.id.tv_account_tip_text;
      TextView tvAccountTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTipText == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new ActivityAiMainBinding((FrameLayout) rootView, ciAvatar, ivCloseBar, ivImage,
          ivJoinClass, ivMessageCenter, ivRemind, llRoot, rlAccountTipBar, rlCheck,
          rlConsumerPhone, rlMessageCenter, tvAccountTipText, tvCheck, tvUserName);
    }
    // Turns the numeric id into its full resource name for the message. Only the first missing
    // view in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
