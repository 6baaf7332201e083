/*
 * Holds typed references to the views of the fragment_muti_product_refund_dialog layout, including
 * a MaxHeightRecyclerView and the cancel and confirm texts. inflate builds the layout and forwards
 * its root to bind. bind finds six child views in a fixed order and creates the instance only when
 * all are present, so every public field is non-null. A missing view ends bind with a
 * NullPointerException naming that view's resource.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.MaxHeightRecyclerView;

public final class FragmentMutiProductRefundDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottomButtonArea;

  @NonNull
  public final LinearLayout llRefundProductsArea;

  /**
   * Looked up as MaxHeightRecyclerView, so the layout must declare that class under
   * rv_refund_products; any other view class there makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView rvRefundProducts;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private; bind is the only caller, and it passes only views that were found.
   */
  private FragmentMutiProductRefundDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBottomButtonArea,
      @NonNull LinearLayout llRefundProductsArea, @NonNull MaxHeightRecyclerView rvRefundProducts,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBottomButtonArea = llBottomButtonArea;
    this.llRefundProductsArea = llRefundProductsArea;
    this.rvRefundProducts = rvRefundProducts;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMutiProductRefundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMutiProductRefundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the layout root, which bind needs; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_muti_product_refund_dialog, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMutiProductRefundDialogBinding bind(@NonNull View rootView) {
    // Stays set to the last id looked up, which after a break is the missing one.
    int id;
    // Stops at the first absent view in this order; with both tv_cancel and tv_confirm absent,
    // only tv_cancel is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom_button_area;
      LinearLayout llBottomButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButtonArea == null) {
        break missingId;
      }

      id = R.id.ll_refund_products_area;
      LinearLayout llRefundProductsArea = ViewBindings.findChildViewById(rootView, id);
      if (llRefundProductsArea == null) {
        break missingId;
      }

      id = R.id.rv_refund_products;
      MaxHeightRecyclerView rvRefundProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvRefundProducts == null) {
        break missingId;
      }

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

      // Runs only after all six lookups found their views; the cast requires the layout root to be
      // a LinearLayout.
      return new FragmentMutiProductRefundDialogBinding((LinearLayout) rootView, ivClose,
          llBottomButtonArea, llRefundProductsArea, rvRefundProducts, tvCancel, tvConfirm);
    }
    // Resource name of the missing id, used as the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
