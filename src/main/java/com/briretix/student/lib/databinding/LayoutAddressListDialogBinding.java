/*
 * Wraps the address-list dialog layout, whose root is a LinearLayout, exposing a close ImageView
 * and a RecyclerView for the list. The inflate overloads funnel into bind. bind looks up iv_close
 * and then rv_address_list, and creates the holder only when both exist.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutAddressListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvAddressList;

  private LayoutAddressListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvAddressList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvAddressList = rvAddressList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater, so parent serves only for layout parameters.
    // The manual add below means a null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_address_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressListDialogBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break exits this block and skips the constructor call. id holds
    // whichever of the two ids was being searched, so the error identifies it.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This lookup is reached only when iv_close was found. When both views are missing, the
      // message names iv_close, not rv_address_list.
      id = R.id.rv_address_list;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; anything else throws ClassCastException.
      return new LayoutAddressListDialogBinding((LinearLayout) rootView, ivClose, rvAddressList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
