/*
 * Gives typed access to the views of the dialog_liveclass_operation layout, so callers do not need
 * their own findViewById calls. Each inflate overload inflates that layout and passes the root to
 * bind. bind looks up twelve child views by id and calls the private constructor only after every
 * lookup succeeds, so each instance holds a non-null reference for all twelve. The first lookup
 * that fails stops binding and throws, naming that view's resource id.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

public final class DialogLiveclassOperationBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to RelativeLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView imgvDelete;

  @NonNull
  public final ImageView imgvInvitecode;

  @NonNull
  public final ImageView imgvLink;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llInvitecode;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView switchShare;

  @NonNull
  public final LinearLayout switchShareRoot;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after each
   * required view has been found.
   */
  private DialogLiveclassOperationBinding(@NonNull RelativeLayout rootView, @NonNull View divideLine,
      @NonNull ImageView imgvDelete, @NonNull ImageView imgvInvitecode, @NonNull ImageView imgvLink,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llInvitecode, @NonNull LinearLayout llLink,
      @NonNull RelativeLayout rlCancel, @NonNull ImageView shareIcon,
      @NonNull ImageView switchShare, @NonNull LinearLayout switchShareRoot) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.imgvDelete = imgvDelete;
    this.imgvInvitecode = imgvInvitecode;
    this.imgvLink = imgvLink;
    this.llDelete = llDelete;
    this.llFirst = llFirst;
    this.llInvitecode = llInvitecode;
    this.llLink = llLink;
    this.rlCancel = rlCancel;
    this.shareIcon = shareIcon;
    this.switchShare = switchShare;
    this.switchShareRoot = switchShareRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogLiveclassOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveclassOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout params for
    // the root, and attaching is done below. A true attachToParent with a null parent therefore
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_liveclass_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveclassOperationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the labeled block it still names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.divide_line;
      // findChildViewById searches only the root's descendants and returns null for a root that is
      // not a ViewGroup. An id placed on the root itself is therefore never matched.
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.imgv_delete;
      // The lookup is generic, so if the view with this id is not an ImageView, this assignment
      // throws ClassCastException rather than returning null.
      ImageView imgvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgvDelete == null) {
        break missingId;
      }

      id = R.id.imgv_invitecode;
      ImageView imgvInvitecode = ViewBindings.findChildViewById(rootView, id);
      if (imgvInvitecode == null) {
        break missingId;
      }

      id = R.id.imgv_link;
      ImageView imgvLink = ViewBindings.findChildViewById(rootView, id);
      if (imgvLink == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_invitecode;
      LinearLayout llInvitecode = ViewBindings.findChildViewById(rootView, id);
      if (llInvitecode == null) {
        break missingId;
      }

      id = R.id.ll_link;
      LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.switch_share;
      ImageView switchShare = ViewBindings.findChildViewById(rootView, id);
      if (switchShare == null) {
        break missingId;
      }

      id = R.id.switch_share_root;
      LinearLayout switchShareRoot = ViewBindings.findChildViewById(rootView, id);
      if (switchShareRoot == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. The cast throws ClassCastException
      // if the inflated root is not a RelativeLayout.
      return new DialogLiveclassOperationBinding((RelativeLayout) rootView, divideLine, imgvDelete,
          imgvInvitecode, imgvLink, llDelete, llFirst, llInvitecode, llLink, rlCancel, shareIcon,
          switchShare, switchShareRoot);
    }
    // Example: if divide_line, imgv_delete and imgv_invitecode are found but imgv_link is not, id
    // still holds R.id.imgv_link. getResourceName turns it into a package:id/imgv_link style name,
    // and the message ends with that name. The later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
