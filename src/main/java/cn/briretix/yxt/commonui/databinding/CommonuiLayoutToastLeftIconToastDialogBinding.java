/*
 * Holds typed references to a toast layout with an icon to the left of a message: a LinearLayout
 * root, an ImageView and a TextView. inflate delegates to bind, which looks the two children up in
 * order and builds the binding only when both are found, so neither public field is ever null.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class CommonuiLayoutToastLeftIconToastDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInfoType;

  @NonNull
  public final TextView tvMessage;

  private CommonuiLayoutToastLeftIconToastDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInfoType, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivInfoType = ivInfoType;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonuiLayoutToastLeftIconToastDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonuiLayoutToastLeftIconToastDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commonui_layout_toast_left_icon_toast_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonuiLayoutToastLeftIconToastDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivInfoType;
      ImageView ivInfoType = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoType == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so if tvMessage is missing the error names
      // tvMessage. If the icon is missing, this line is never reached and the icon's ID is
      // reported instead.
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new CommonuiLayoutToastLeftIconToastDialogBinding((LinearLayout) rootView, ivInfoType,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
