/*
 * Wraps one inflated msg_fragment_msg_master layout and keeps its LinearLayout root and five of
 * its descendant views as final, non-null fields. Both inflate overloads end in bind. bind looks
 * up each required id in a fixed order and then either builds the instance through the private
 * constructor or throws, so no instance can hold a missing view. Apart from these view references
 * the object keeps no state.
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

public final class MsgFragmentMsgMasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddMessage;

  @NonNull
  public final LinearLayout llReceivedMessage;

  @NonNull
  public final LinearLayout llSentMessage;

  @NonNull
  public final TextView tvReceivedMessage;

  @NonNull
  public final TextView tvSentMessage;

  private MsgFragmentMsgMasterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddMessage, @NonNull LinearLayout llReceivedMessage,
      @NonNull LinearLayout llSentMessage, @NonNull TextView tvReceivedMessage,
      @NonNull TextView tvSentMessage) {
    this.rootView = rootView;
    this.ivAddMessage = ivAddMessage;
    this.llReceivedMessage = llReceivedMessage;
    this.llSentMessage = llSentMessage;
    this.tvReceivedMessage = tvReceivedMessage;
    this.tvSentMessage = tvSentMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentMsgMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFragmentMsgMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it. Attaching stays
    // false here because the inflater would then return the parent instead of the new root, and
    // bind needs the root itself.
    View root = inflater.inflate(R.layout.msg_fragment_msg_master, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentMsgMasterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.iv_add_message;
      ImageView ivAddMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMessage == null) {
        break missingId;
      }

      id = R.id.ll_received_message;
      LinearLayout llReceivedMessage = ViewBindings.findChildViewById(rootView, id);
      if (llReceivedMessage == null) {
        break missingId;
      }

      id = R.id.ll_sent_message;
      LinearLayout llSentMessage = ViewBindings.findChildViewById(rootView, id);
      if (llSentMessage == null) {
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

      // Throws ClassCastException if rootView is not a LinearLayout, for example when bind is
      // handed the root of another layout.
      return new MsgFragmentMsgMasterBinding((LinearLayout) rootView, ivAddMessage,
          llReceivedMessage, llSentMessage, tvReceivedMessage, tvSentMessage);
    }
    // Turns the int id into its package:type/entry name, so a layout that lacks tv_sent_message
    // yields a message ending in id/tv_sent_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
