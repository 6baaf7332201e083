/*
 * Binds the four child views of the commonui_alert_dialog layout (three TextViews and one plain
 * View) to final fields over a LinearLayout root. inflate builds the layout and forwards it to
 * bind. bind checks u_content, u_divider_b, u_ok and u_title in that order and throws on the first
 * one missing, so every field of a returned instance is non-null.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class CommonuiAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uContent;

  @NonNull
  public final View uDividerB;

  @NonNull
  public final TextView uOk;

  @NonNull
  public final TextView uTitle;

  private CommonuiAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView uContent,
      @NonNull View uDividerB, @NonNull TextView uOk, @NonNull TextView uTitle) {
    this.rootView = rootView;
    this.uContent = uContent;
    this.uDividerB = uDividerB;
    this.uOk = uOk;
    this.uTitle = uTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonuiAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonuiAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false here so that parent supplies only layout parameters; the branch
    // below attaches the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.commonui_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonuiAlertDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.u_content;
      TextView uContent = ViewBindings.findChildViewById(rootView, id);
      if (uContent == null) {
        break missingId;
      }

      id = R.id.u_divider_b;
      View uDividerB = ViewBindings.findChildViewById(rootView, id);
      if (uDividerB == null) {
        break missingId;
      }

      id = R.id.u_ok;
      TextView uOk = ViewBindings.findChildViewById(rootView, id);
      if (uOk == null) {
        break missingId;
      }

      id = R.id.u_title;
      TextView uTitle = ViewBindings.findChildViewById(rootView, id);
      if (uTitle == null) {
        break missingId;
      }

      // Runs only once all four views are found; throws ClassCastException if the layout's root is
      // not a LinearLayout.
      return new CommonuiAlertDialogBinding((LinearLayout) rootView, uContent, uDividerB, uOk,
          uTitle);
    }
    // id still holds the value set just before the failing lookup, so the message names that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
