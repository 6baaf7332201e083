/*
 * Binds the fragment_single_product_refund_dialog layout to typed fields: two LinearLayout areas
 * and two TextViews. inflate creates the tree and passes it to bind. bind resolves the four
 * children in order and builds the binding only if all are found. Otherwise it throws a
 * NullPointerException naming the first absent id. The binding attaches no click handling to
 * tvCancel or tvConfirm; it only exposes them.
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

public final class FragmentSingleProductRefundDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottomButtonArea;

  @NonNull
  public final LinearLayout llRefundTipArea;

  /**
   * Held as a TextView, so any click handling must be attached to it by the code using the
   * binding.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private FragmentSingleProductRefundDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottomButtonArea, @NonNull LinearLayout llRefundTipArea,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.llBottomButtonArea = llBottomButtonArea;
    this.llRefundTipArea = llRefundTipArea;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleProductRefundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleProductRefundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams, and false prevents the inflater from attaching so
    // addView below is the single attachment.
    View root = inflater.inflate(R.layout.fragment_single_product_refund_dialog, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleProductRefundDialogBinding bind(@NonNull View rootView) {
    // id always holds the lookup under way, which the error message relies on.
    int id;
    // The first null result breaks out here, and any remaining lookups are skipped.
    missingId: {
      id = R.id.ll_bottom_button_area;
      LinearLayout llBottomButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButtonArea == null) {
        break missingId;
      }

      id = R.id.ll_refund_tip_area;
      LinearLayout llRefundTipArea = ViewBindings.findChildViewById(rootView, id);
      if (llRefundTipArea == null) {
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

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new FragmentSingleProductRefundDialogBinding((LinearLayout) rootView,
          llBottomButtonArea, llRefundTipArea, tvCancel, tvConfirm);
    }
    // Example: if both layout areas resolve but tv_cancel does not, id still holds tv_cancel and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
