/*
 * Binds the views of the dialog_class_single_operation layout to typed fields, so callers can
 * reach each child without their own id lookups and casts. A caller either uses one of the two
 * inflate methods, which both end in bind, or passes an existing root view straight to bind. bind
 * resolves all twelve child views before it builds the object, so a binding is only ever created
 * with every field set, and a failed lookup throws instead. The fields are final and are set once,
 * by the private constructor.
 */
package cn.briretix.yxt.base.databinding;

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

import cn.briretix.yxt.base.R;

@SuppressWarnings("all")
public final class DialogClassSingleOperationBinding implements ViewBinding {
  /**
   * The root, typed as RelativeLayout because bind casts the view it receives to that type;
   * callers reach it through getRoot.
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
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a non-null view.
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
    // The inflater is always told not to attach, so parent only supplies the layout params for the
    // root, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.dialog_class_single_operation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any of the twelve ids is not found under rootView, and
   * ClassCastException when rootView is not a RelativeLayout or a found view's type differs from
   * its field's type.
   */
  @NonNull
  public static DialogClassSingleOperationBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its id.
    int id;
    // The labelled block holds the success path. A break skips the return and lands on the error
    // code below, with id still set to the id whose lookup just failed.
    missingId: {
      id = R.id.cancel_imageview;
      ImageView cancelImageview = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageview == null) {
        break missingId;
      }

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

      return new DialogClassSingleOperationBinding((RelativeLayout) rootView, cancelImageview,
          ivOperation, ivQuote, llDelete, llFirst, llOperation, llQuote, llUpdateAskType, rlCancel,
          shareLl, tvOperation, tvQuote);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message names the view rather than a bare number. For example, if ll_delete is the first
    // view missing, the message ends in id/ll_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
