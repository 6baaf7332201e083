/*
 * Binds the dialog_liveclass_operation layout: a RelativeLayout root with twelve required
 * children, the largest set among these bindings. inflate creates the tree detached, optionally
 * adds it to a parent, and passes it to bind. bind resolves the IDs in a fixed order and returns a
 * binding only when all twelve are found; otherwise it throws NullPointerException naming the
 * first one missing.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;

/**
 * Every public field is final and non-null once construction finishes.
 */
public final class DialogLiveclassOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so any widget with R.id.divide_line satisfies the lookup.
   */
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

  /**
   * R.id.ll_first is also used by DialogExamListOperationBinding, where it is a RelativeLayout;
   * the ID is shared, but this layout must give it a LinearLayout or the lookup throws
   * ClassCastException.
   */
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

  /**
   * An ImageView despite the name, so code working with this field can use only ImageView methods,
   * not a checked state.
   */
  @NonNull
  public final ImageView switchShare;

  @NonNull
  public final LinearLayout switchShareRoot;

  /**
   * Private; only bind can supply the twelve views, and only after each has been found.
   */
  private DialogLiveclassOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull View divideLine, @NonNull ImageView imgvDelete, @NonNull ImageView imgvInvitecode,
      @NonNull ImageView imgvLink, @NonNull LinearLayout llDelete, @NonNull LinearLayout llFirst,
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

  @NonNull
  public static DialogLiveclassOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveclassOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout's own root, which bind then
    // casts to RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_liveclass_operation, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveclassOperationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block turns each failed lookup into one jump to the error path, with id naming
    // the view that was not found.
    missingId: {
      // The order of the lookups decides which ID is reported when several are missing; only the
      // first absent one is named.
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.imgv_delete;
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

      // rl_cancel is the same ID used for the cancel row in DialogExamListOperationBinding, and in
      // both bindings it must be a RelativeLayout.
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

      // switch_share_root is the last child checked, so reaching it means the other eleven lookups
      // succeeded.
      id = R.id.switch_share_root;
      LinearLayout switchShareRoot = ViewBindings.findChildViewById(rootView, id);
      if (switchShareRoot == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups, so a wrong root type shows up as
      // ClassCastException only when the children are all present.
      return new DialogLiveclassOperationBinding((RelativeLayout) rootView, divideLine, imgvDelete,
          imgvInvitecode, imgvLink, llDelete, llFirst, llInvitecode, llLink, rlCancel, shareIcon,
          switchShare, switchShareRoot);
    }
    // For example, with ll_invitecode absent, the seven lookups before it succeed, id holds
    // R.id.ll_invitecode, and its full resource name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
