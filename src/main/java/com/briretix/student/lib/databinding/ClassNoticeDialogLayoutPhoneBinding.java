/*
 * Inflates a notice dialog's phone layout and holds its views in final fields for typed access.
 * Both inflate overloads end in bind, which finds six child views by ID in a fixed order and
 * throws on the first one absent, while the container field is simply the FrameLayout root. The
 * binding is built once by bind and never changes afterwards.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.clazz.notice.widget.NoticeBottomBar;

public final class ClassNoticeDialogLayoutPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NoticeBottomBar noticeDialogBottomBar;

  @NonNull
  public final FrameLayout noticeDialogCloseButton;

  /**
   * The same object as rootView and getRoot(): bind casts the root for this field rather than
   * searching for a child.
   */
  @NonNull
  public final FrameLayout noticeDialogContainer;

  @NonNull
  public final TextView noticeDialogContent;

  @NonNull
  public final TextView noticeDialogSendTime;

  @NonNull
  public final TextView noticeDialogSender;

  @NonNull
  public final TextView noticeDialogTitle;

  private ClassNoticeDialogLayoutPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull NoticeBottomBar noticeDialogBottomBar, @NonNull FrameLayout noticeDialogCloseButton,
      @NonNull FrameLayout noticeDialogContainer, @NonNull TextView noticeDialogContent,
      @NonNull TextView noticeDialogSendTime, @NonNull TextView noticeDialogSender,
      @NonNull TextView noticeDialogTitle) {
    this.rootView = rootView;
    this.noticeDialogBottomBar = noticeDialogBottomBar;
    this.noticeDialogCloseButton = noticeDialogCloseButton;
    this.noticeDialogContainer = noticeDialogContainer;
    this.noticeDialogContent = noticeDialogContent;
    this.noticeDialogSendTime = noticeDialogSendTime;
    this.noticeDialogSender = noticeDialogSender;
    this.noticeDialogTitle = noticeDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassNoticeDialogLayoutPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassNoticeDialogLayoutPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done below by addView, so root is
    // always the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.class_notice_dialog_layout_phone, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassNoticeDialogLayoutPhoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out with id still naming that view; for example, if the bottom
    // bar is found but the close button is not, the message names notice_dialog_close_button and
    // the remaining views are never searched.
    missingId: {
      id = R.id.notice_dialog_bottom_bar;
      NoticeBottomBar noticeDialogBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (noticeDialogBottomBar == null) {
        break missingId;
      }

      id = R.id.notice_dialog_close_button;
      FrameLayout noticeDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (noticeDialogCloseButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, but only after the
      // bottom bar and close button were found.
      FrameLayout noticeDialogContainer = (FrameLayout) rootView;

      id = R.id.notice_dialog_content;
      TextView noticeDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeDialogContent == null) {
        break missingId;
      }

      id = R.id.notice_dialog_send_time;
      TextView noticeDialogSendTime = ViewBindings.findChildViewById(rootView, id);
      if (noticeDialogSendTime == null) {
        break missingId;
      }

      id = R.id.notice_dialog_sender;
      TextView noticeDialogSender = ViewBindings.findChildViewById(rootView, id);
      if (noticeDialogSender == null) {
        break missingId;
      }

      id = R.id.notice_dialog_title;
      TextView noticeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeDialogTitle == null) {
        break missingId;
      }

      return new ClassNoticeDialogLayoutPhoneBinding((FrameLayout) rootView,
          noticeDialogBottomBar, noticeDialogCloseButton, noticeDialogContainer,
          noticeDialogContent, noticeDialogSendTime, noticeDialogSender, noticeDialogTitle);
    }
    // Converts the stored numeric ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
