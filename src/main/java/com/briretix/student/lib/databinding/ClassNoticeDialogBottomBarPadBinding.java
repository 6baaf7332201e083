/*
 * Binds the tablet bottom bar of the notice dialog. Its views are inflated straight into a
 * caller's parent rather than under a root of their own. inflate therefore needs a parent,
 * attaches the layout to it and binds the parent itself, so getRoot returns that parent. bind then
 * finds four text views inside the given view and fails, naming the first absent id, if any is
 * missing.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ClassNoticeDialogBottomBarPadBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was handed to bind; the bar's text views sit
   * among its descendants.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView noticeDialogBottomBarIKnown;

  @NonNull
  public final TextView noticeDialogBottomBarNextTip;

  @NonNull
  public final TextView noticeDialogBottomBarPreviousTip;

  @NonNull
  public final TextView noticeDialogBottomBarTip;

  private ClassNoticeDialogBottomBarPadBinding(@NonNull View rootView,
      @NonNull TextView noticeDialogBottomBarIKnown,
      @NonNull TextView noticeDialogBottomBarNextTip,
      @NonNull TextView noticeDialogBottomBarPreviousTip, @NonNull TextView noticeDialogBottomBarTip) {
    this.rootView = rootView;
    this.noticeDialogBottomBarIKnown = noticeDialogBottomBarIKnown;
    this.noticeDialogBottomBarNextTip = noticeDialogBottomBarNextTip;
    this.noticeDialogBottomBarPreviousTip = noticeDialogBottomBarPreviousTip;
    this.noticeDialogBottomBarTip = noticeDialogBottomBarTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassNoticeDialogBottomBarPadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so a null parent fails here with the
    // message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the parent, not a new
    // view, is what gets bound.
    inflater.inflate(R.layout.class_notice_dialog_bottom_bar_pad, parent);
    return bind(parent);
  }

  @NonNull
  public static ClassNoticeDialogBottomBarPadBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.notice_dialog_bottom_bar_i_known;
      TextView noticeDialogBottomBarIKnown = ViewBindings.findChildViewById(rootView, id);
      if (noticeDialogBottomBarIKnown == null) {
        break missingId;
      }

      id = R.id.notice_dialog_bottom_bar_next_tip;
      TextView noticeDialogBottomBarNextTip = ViewBindings.findChildViewById(rootView, id);
      if (noticeDialogBottomBarNextTip == null) {
        break missingId;
      }

      id = R.id.notice_dialog_bottom_bar_previous_tip;
      TextView noticeDialogBottomBarPreviousTip = ViewBindings.findChildViewById(rootView, id);
      if (noticeDialogBottomBarPreviousTip == null) {
        break missingId;
      }

      // This fourth view is looked up by the pad bar only; the phone bar binds just the first
      // three ids.
      id = R.id.notice_dialog_bottom_bar_tip;
      TextView noticeDialogBottomBarTip = ViewBindings.findChildViewById(rootView, id);
      if (noticeDialogBottomBarTip == null) {
        break missingId;
      }

      return new ClassNoticeDialogBottomBarPadBinding(rootView, noticeDialogBottomBarIKnown,
          noticeDialogBottomBarNextTip, noticeDialogBottomBarPreviousTip, noticeDialogBottomBarTip);
    }
    // The message uses the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
