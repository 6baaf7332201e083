/*
 * Binds the dialog_class_single_operation layout: a RelativeLayout root and twelve required
 * children, held as public final fields. Either inflate overload creates the tree and hands it to
 * bind. bind searches for each child by id in a fixed order and stops at the first one it cannot
 * find. When all are found, the private constructor stores them; otherwise a NullPointerException
 * names the missing resource.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class DialogClassSingleOperationBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelImageview;

  @NonNull
  public final ImageView ivOperation;

  @NonNull
  public final ImageView ivQuote;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final LinearLayout llQuote;

  @NonNull
  public final LinearLayout llUpdateAskType;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final LinearLayout shareLl;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvQuote;

  /**
   * Stores the views exactly as bind found them; nothing is checked here, because bind already
   * rejected nulls.
   */
  private DialogClassSingleOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelImageview, @NonNull ImageView ivOperation,
      @NonNull ImageView ivQuote, @NonNull LinearLayout llDelete, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llOperation, @NonNull LinearLayout llQuote,
      @NonNull LinearLayout llUpdateAskType, @NonNull RelativeLayout rlCancel,
      @NonNull LinearLayout shareLl, @NonNull TextView tvOperation, @NonNull TextView tvQuote) {
    this.rootView = rootView;
    this.cancelImageview = cancelImageview;
    this.ivOperation = ivOperation;
    this.ivQuote = ivQuote;
    this.llDelete = llDelete;
    this.llFirst = llFirst;
    this.llOperation = llOperation;
    this.llQuote = llQuote;
    this.llUpdateAskType = llUpdateAskType;
    this.rlCancel = rlCancel;
    this.shareLl = shareLl;
    this.tvOperation = tvOperation;
    this.tvQuote = tvQuote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassSingleOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassSingleOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true. The parent only shapes the root's
    // layout params, and addView attaches it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_class_single_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassSingleOperationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out of this block, skipping the constructor. id then
    // still holds the id that failed, which the error path reports.
    missingId: {
      id = R.id.cancel_imageview;
      ImageView cancelImageview = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageview == null) {
        break missingId;
      }

      // The ids mix snake_case and camelCase names, so each must match the layout's resource name
      // exactly; an unmatched name ends in the exception below.
      id = R.id.ivOperation;
      ImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.ivQuote;
      ImageView ivQuote = ViewBindings.findChildViewById(rootView, id);
      if (ivQuote == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.llOperation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.ll_quote;
      LinearLayout llQuote = ViewBindings.findChildViewById(rootView, id);
      if (llQuote == null) {
        break missingId;
      }

      id = R.id.ll_update_ask_type;
      LinearLayout llUpdateAskType = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateAskType == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.share_ll;
      LinearLayout shareLl = ViewBindings.findChildViewById(rootView, id);
      if (shareLl == null) {
        break missingId;
      }

      id = R.id.tvOperation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tvQuote;
      TextView tvQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      // Reached only when none of the twelve lookups returned null; the cast throws
      // ClassCastException if the top view is not a RelativeLayout.
      return new DialogClassSingleOperationBinding((RelativeLayout) rootView, cancelImageview,
          ivOperation, ivQuote, llDelete, llFirst, llOperation, llQuote, llUpdateAskType, rlCancel,
          shareLl, tvOperation, tvQuote);
    }
    // getResourceName gives the package:type/name form, for example a name ending in id/share_ll
    // if that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it; a mismatched layout fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
