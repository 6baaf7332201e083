/*
 * Binds the base_dialog_permission_tip layout: a ConstraintLayout root holding two TextViews,
 * tv_content and tv_permission. inflate builds the tree and, if requested, adds it to the parent.
 * bind then looks both texts up by id. It returns a binding only when both exist; otherwise it
 * throws with the missing id's resource name.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;

public final class BaseDialogPermissionTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPermission;

  private BaseDialogPermissionTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvPermission) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvPermission = tvPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent provide layout params without attaching;
    // addView below handles attachment and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.base_dialog_permission_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogPermissionTipBinding bind(@NonNull View rootView) {
    int id;
    // tv_content is checked before tv_permission, so when both are absent the message names
    // tv_content.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the root has another type.
      return new BaseDialogPermissionTipBinding((ConstraintLayout) rootView, tvContent,
          tvPermission);
    }
    // Only reached when a lookup returned null; id then holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
