/*
 * Binds the msg_fragment_pad_msg_teacher layout: a LinearLayout root and two FrameLayouts,
 * fl_container and fl_master. inflate produces the tree and delegates to bind. bind resolves both
 * ids before the private constructor stores them, so an instance either has all three views or is
 * never created.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class MsgFragmentPadMsgTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flMaster;

  private MsgFragmentPadMsgTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flMaster) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flMaster = flMaster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentPadMsgTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFragmentPadMsgTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is left to addView below so that bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.msg_fragment_pad_msg_teacher, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentPadMsgTeacherBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order. If both frames are absent, the error names fl_container,
    // because the block exits at the first miss.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_master;
      FrameLayout flMaster = ViewBindings.findChildViewById(rootView, id);
      if (flMaster == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for anything else.
      return new MsgFragmentPadMsgTeacherBinding((LinearLayout) rootView, flContainer, flMaster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
