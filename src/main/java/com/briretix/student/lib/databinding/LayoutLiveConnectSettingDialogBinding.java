/*
 * Maps the live connect settings dialog layout, rooted in a LinearLayout, onto typed public
 * fields. inflate inflates that layout and passes the root to bind; bind looks up four ids in
 * order, builds the binding when all exist, and otherwise throws a NullPointerException naming the
 * first missing one.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * Instances exist only through bind, so holding a binding means all four child views were found in
 * the tree.
 */
public final class LayoutLiveConnectSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLiveConnect;

  @NonNull
  public final LinearLayout llLiveConnect;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  private LayoutLiveConnectSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbLiveConnect, @NonNull LinearLayout llLiveConnect,
      @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cbLiveConnect = cbLiveConnect;
    this.llLiveConnect = llLiveConnect;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveConnectSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveConnectSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_connect_setting_dialog, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveConnectSettingDialogBinding bind(@NonNull View rootView) {
    // The labeled block gives every failed lookup a single exit, so one error path serves all four
    // ids without nesting.
    int id;
    missingId: {
      id = R.id.cb_live_connect;
      CheckBox cbLiveConnect = ViewBindings.findChildViewById(rootView, id);
      if (cbLiveConnect == null) {
        break missingId;
      }

      id = R.id.ll_live_connect;
      LinearLayout llLiveConnect = ViewBindings.findChildViewById(rootView, id);
      if (llLiveConnect == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass; a root of another type
      // throws ClassCastException here.
      return new LayoutLiveConnectSettingDialogBinding((LinearLayout) rootView, cbLiveConnect,
          llLiveConnect, tvCancel, tvSave);
    }
    // With cb_live_connect and ll_live_connect present but tv_cancel absent, the third lookup
    // breaks out and the message names tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
