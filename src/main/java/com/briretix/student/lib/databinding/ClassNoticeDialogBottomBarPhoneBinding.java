/*
 * Binds the phone bottom bar of the notice dialog. Its views are inflated directly into a caller's
 * parent, and that parent is then bound and returned by getRoot. bind looks up three text views in
 * order and throws a NullPointerException naming the first missing id. These are the same ids the
 * pad bar uses, without its tip view.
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

public final class ClassNoticeDialogBottomBarPhoneBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view passed to bind; it does not come from the layout
   * itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView noticeDialogBottomBarIKnown;

  @NonNull
  public final TextView noticeDialogBottomBarNextTip;

  @NonNull
  public final TextView noticeDialogBottomBarPreviousTip;

  private ClassNoticeDialogBottomBarPhoneBinding(@NonNull View rootView,
      @NonNull TextView noticeDialogBottomBarIKnown,
      @NonNull TextView noticeDialogBottomBarNextTip,
      @NonNull TextView noticeDialogBottomBarPreviousTip) {
    this.rootView = rootView;
    this.noticeDialogBottomBarIKnown = noticeDialogBottomBarIKnown;
    this.noticeDialogBottomBarNextTip = noticeDialogBottomBarNextTip;
    this.noticeDialogBottomBarPreviousTip = noticeDialogBottomBarPreviousTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassNoticeDialogBottomBarPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", even though the parameter is annotated
    // non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, which is why parent, not a new root, is bound next.
    inflater.inflate(R.layout.class_notice_dialog_bottom_bar_phone, parent);
    return bind(parent);
  }

  @NonNull
  public static ClassNoticeDialogBottomBarPhoneBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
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

      return new ClassNoticeDialogBottomBarPhoneBinding(rootView, noticeDialogBottomBarIKnown,
          noticeDialogBottomBarNextTip, noticeDialogBottomBarPreviousTip);
    }
    // Reached only by a break; it names the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
