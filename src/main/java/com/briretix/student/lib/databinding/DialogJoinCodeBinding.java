/*
 * Binds the dialog_join_code layout: a RelativeLayout root that is also exposed as rlParent, plus
 * eight children found by ID. inflate produces the tree and passes it to bind. bind checks the
 * children in order, takes the root as rlParent partway through, and builds the binding only when
 * every lookup has succeeded.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * rootView and rlParent refer to one and the same RelativeLayout.
 */
public final class DialogJoinCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlCopyTip;

  /**
   * Set from the root by a cast in bind, not by a lookup, so no child with this ID is searched
   * for.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvJoinCode;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  /**
   * Called only by bind, with rootView given both as the root and as rlParent.
   */
  private DialogJoinCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlCode, @NonNull RelativeLayout rlCopyTip,
      @NonNull RelativeLayout rlParent, @NonNull TextView tvCopy, @NonNull TextView tvJoinCode,
      @NonNull TextView tvSave, @NonNull TextView tvTip, @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlCode = rlCode;
    this.rlCopyTip = rlCopyTip;
    this.rlParent = rlParent;
    this.tvCopy = tvCopy;
    this.tvJoinCode = tvJoinCode;
    this.tvSave = tvSave;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its own layout size attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the RelativeLayout root; passing true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.dialog_join_code, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every break jumps to the lines after this block, carrying in id the ID of the view that was
    // absent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.rl_copy_tip;
      RelativeLayout rlCopyTip = ViewBindings.findChildViewById(rootView, id);
      if (rlCopyTip == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a missing iv_close, rl_code or rl_copy_tip is
      // reported first, while a wrong root type throws ClassCastException before tv_copy is
      // checked.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_join_code;
      TextView tvJoinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinCode == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // tv_tip2 is the last ID checked, so it is reported only when all earlier children are
      // present.
      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // By this point the root has already been cast once, so this cast succeeds.
      return new DialogJoinCodeBinding((RelativeLayout) rootView, ivClose, rlCode, rlCopyTip,
          rlParent, tvCopy, tvJoinCode, tvSave, tvTip, tvTip2);
    }
    // For example, a layout without tv_save passes the first five child lookups and the root cast,
    // then stops with id equal to R.id.tv_save, which getResourceName turns into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
