/*
 * Binds the message-list layout, rooted in a LinearLayout, to its cancel button, title bar and
 * text, RecyclerView and a StateLayout from the view.state package. Inflating and wrapping an
 * existing view both go through bind, which checks five child ids in order and constructs the
 * binding only when all are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class MsgFragmentMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final StateLayout slStatus;

  @NonNull
  public final TextView tvTitle;

  private MsgFragmentMsgListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull RelativeLayout llTitle,
      @NonNull RecyclerView rvMessageList, @NonNull StateLayout slStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.llTitle = llTitle;
    this.rvMessageList = rvMessageList;
    this.slStatus = slStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFragmentMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below instead of by the inflater, so the returned view is the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.msg_fragment_msg_list, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentMsgListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the first child not found, e.g. sl_status when cancel_btn,
    // ll_title and rv_message_list exist but it does not; later ids are not checked.
    missingId: {
      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.sl_status;
      StateLayout slStatus = ViewBindings.findChildViewById(rootView, id);
      if (slStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new MsgFragmentMsgListBinding((LinearLayout) rootView, cancelBtn, llTitle,
          rvMessageList, slStatus, tvTitle);
    }
    // The numeric id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
