/*
 * Binds a toast layout with the icon above the message, rooted at a RelativeLayout with one
 * required ImageView and one required TextView. Callers reach bind either directly with an
 * existing view or through the inflate overloads. bind checks the image first and the message
 * second, and the first one that is absent ends the lookup with an exception.
 */
package cn.briretix.yxt.commonui.databinding;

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

import cn.briretix.yxt.commonui.R;

public final class CommonuiLayoutToastTopIconToastDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView toastDialog2Image;

  @NonNull
  public final TextView toastDialog2Message;

  private CommonuiLayoutToastTopIconToastDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView toastDialog2Image, @NonNull TextView toastDialog2Message) {
    this.rootView = rootView;
    this.toastDialog2Image = toastDialog2Image;
    this.toastDialog2Message = toastDialog2Message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonuiLayoutToastTopIconToastDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonuiLayoutToastTopIconToastDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself always returns the root detached, and only the explicit addView below joins
    // it to the parent. That call throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.commonui_layout_toast_top_icon_toast_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonuiLayoutToastTopIconToastDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toast_dialog2_image;
      ImageView toastDialog2Image = ViewBindings.findChildViewById(rootView, id);
      if (toastDialog2Image == null) {
        break missingId;
      }

      id = R.id.toast_dialog2_message;
      TextView toastDialog2Message = ViewBindings.findChildViewById(rootView, id);
      if (toastDialog2Message == null) {
        break missingId;
      }

      return new CommonuiLayoutToastTopIconToastDialogBinding((RelativeLayout) rootView,
          toastDialog2Image, toastDialog2Message);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package-qualified
    // resource name for the message; for example, a missing message view is reported under its
    // toast_dialog2_message entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
