/*
 * Binds the tablet notice dialog layout. Its root is a FrameLayout that also serves as the
 * noticeDialogContainer field. The inflate methods create the layout and pass its root to bind.
 * bind looks up the bottom bar, the close button and four text views by id, in a fixed order. A
 * missing view stops the lookups and throws a NullPointerException naming its id, and a view of
 * the wrong class throws ClassCastException instead.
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

public final class ClassNoticeDialogLayoutPadBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the same object as noticeDialogContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the NoticeBottomBar widget, so the view with this id must be that class or the
   * lookup's cast fails.
   */
  @NonNull
  public final NoticeBottomBar noticeDialogBottomBar;

  @NonNull
  public final FrameLayout noticeDialogCloseButton;

  /**
   * Taken from the root by cast, not by lookup, so it always equals getRoot().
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

  private ClassNoticeDialogLayoutPadBinding(@NonNull FrameLayout rootView,
      @NonNull NoticeBottomBar noticeDialogBottomBar,
      @NonNull FrameLayout noticeDialogCloseButton, @NonNull FrameLayout noticeDialogContainer,
      @NonNull TextView noticeDialogContent, @NonNull TextView noticeDialogSendTime,
      @NonNull TextView noticeDialogSender, @NonNull TextView noticeDialogTitle) {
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

  /**
   * Inflates without a parent; the caller attaches getRoot() wherever it is shown.
   */
  @NonNull
  public static ClassNoticeDialogLayoutPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ClassNoticeDialogLayoutPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that a non-null parent only supplies layout parameters; attaching happens
    // below, and only when asked.
    View root = inflater.inflate(R.layout.class_notice_dialog_layout_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassNoticeDialogLayoutPadBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id of the missing view.
    int id;
    // A break leaves this block and falls through to the error after it; lookups run in field
    // order, so the earliest missing id is the one reported.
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

      // A root that is not a FrameLayout throws ClassCastException here, after the first two
      // lookups have already succeeded.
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

      // Reached only when every lookup found its view; the root is passed as both rootView and
      // noticeDialogContainer.
      return new ClassNoticeDialogLayoutPadBinding((FrameLayout) rootView, noticeDialogBottomBar,
          noticeDialogCloseButton, noticeDialogContainer, noticeDialogContent, noticeDialogSendTime,
          noticeDialogSender, noticeDialogTitle);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
