/*
 * Binds the msg_fragment_msg_phone layout: a LinearLayout root plus seven descendant views, among
 * them a FrameLayout, two ImageViews and two TextViews. inflate creates the view tree and hands
 * its root to bind. bind checks that all seven ids resolve before the private constructor runs, so
 * every public field is set and none is ever null afterwards. The fields are final and public, so
 * callers read them directly and cannot swap them.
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

import com.briretix.student.lib.R;

public final class MsgFragmentMsgPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivAddMessage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTabbar;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvReceivedMessage;

  @NonNull
  public final TextView tvSentMessage;

  private MsgFragmentMsgPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivAddMessage, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTabbar, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvReceivedMessage, @NonNull TextView tvSentMessage) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivAddMessage = ivAddMessage;
    this.ivBack = ivBack;
    this.llTabbar = llTabbar;
    this.rlTitle = rlTitle;
    this.tvReceivedMessage = tvReceivedMessage;
    this.tvSentMessage = tvSentMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentMsgPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout params from, so the
    // root's layout_ attributes are left unapplied until some caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFragmentMsgPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the new root. When attaching is
    // requested, it is done by the addView call below instead.
    View root = inflater.inflate(R.layout.msg_fragment_msg_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentMsgPhoneBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the throw below can report which id failed.
    int id;
    // Each lookup that finds nothing breaks out of this block to the throw. Only when all seven
    // succeed is the return reached. The lookups run in field order, so if both iv_back and
    // tv_sent_message are absent, the message names iv_back.
    missingId: {
      id = R.id.fl_container;
      // findChildViewById searches the root's children and their descendants. If the id belongs to
      // a view of another type, the assignment throws ClassCastException rather than breaking out.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_add_message;
      ImageView ivAddMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMessage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_tabbar;
      LinearLayout llTabbar = ViewBindings.findChildViewById(rootView, id);
      if (llTabbar == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_received_message;
      TextView tvReceivedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedMessage == null) {
        break missingId;
      }

      id = R.id.tv_sent_message;
      TextView tvSentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSentMessage == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout, and it fails with
      // ClassCastException for any other root.
      return new MsgFragmentMsgPhoneBinding((LinearLayout) rootView, flContainer, ivAddMessage,
          ivBack, llTabbar, rlTitle, tvReceivedMessage, tvSentMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as ClassCastException or a resource
    // error, and the message carries the resource name of the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
