/*
 * Gives typed access to the layout_address_list_dialog layout, a LinearLayout root containing an
 * ImageView and a RecyclerView. Both inflate methods feed the inflated root to bind. bind looks up
 * iv_close and then rv_address_list, and fails with the missing view's resource name if either is
 * absent.
 */
package cn.briretix.yxt.base.databinding;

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

import cn.briretix.yxt.base.R;

public final class LayoutAddressListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the view reference is held; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvAddressList;

  private LayoutAddressListDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvAddressList) {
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
    // Inflated detached so the returned view is the dialog layout's root for bind. The optional
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_address_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressListDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // id changes before each lookup so the error path can name the failed ID; when iv_close is
    // missing, rv_address_list is never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_address_list;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new LayoutAddressListDialogBinding((LinearLayout) rootView, ivClose, rvAddressList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
