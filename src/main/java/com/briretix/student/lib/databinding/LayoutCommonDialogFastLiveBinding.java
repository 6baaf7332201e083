/*
 * Binds layout_common_dialog_fast_live, a LinearLayout with four TextViews: tv_cancel, tv_confirm,
 * tv_desc and tv_title. bind() looks them up in that order and stops at the first missing one,
 * throwing a NullPointerException whose message ends with that id's resource name. Otherwise it
 * returns a binding whose fields are all non-null.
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

/**
 * Binding for layout_common_dialog_fast_live.
 */
public final class LayoutCommonDialogFastLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only through bind(); the argument order matches the lookup order.
   */
  private LayoutCommonDialogFastLiveBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false), which returns the root unattached.
   */
  @NonNull
  public static LayoutCommonDialogFastLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDialogFastLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so this returns the layout root. The
    // explicit addView then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_common_dialog_fast_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogFastLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out to the throw. For example, with
    // tv_desc absent, the cancel and confirm lookups pass and the message names tv_desc.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCommonDialogFastLiveBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvDesc, tvTitle);
    }
    // Throws rather than returning null, which keeps the @NonNull promise of bind().
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
