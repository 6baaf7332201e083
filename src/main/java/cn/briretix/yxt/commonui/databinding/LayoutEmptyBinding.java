/*
 * Binds layout_empty, a ConstraintLayout holding a retry button, a frame for custom content, a
 * default image and a description text. inflate creates the tree and passes the root to bind. bind
 * finds each child by id, stops at the first one missing and throws NullPointerException with its
 * resource name; otherwise it builds the immutable holder. The root is exposed both by getRoot and
 * as rlDefaultEmpty.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final FrameLayout flCustom;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ConstraintLayout rlDefaultEmpty;

  @NonNull
  public final TextView tvDefaultDsc;

  private LayoutEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull FrameLayout flCustom, @NonNull ImageView ivDefault,
      @NonNull ConstraintLayout rlDefaultEmpty, @NonNull TextView tvDefaultDsc) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.flCustom = flCustom;
    this.ivDefault = ivDefault;
    this.rlDefaultEmpty = rlDefaultEmpty;
    this.tvDefaultDsc = tvDefaultDsc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by hand below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run btn_retry, fl_custom, iv_default, tv_default_dsc, so only the first absent id
      // reaches the message.
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.fl_custom;
      FrameLayout flCustom = ViewBindings.findChildViewById(rootView, id);
      if (flCustom == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after three children
      // were found but before tv_default_dsc is checked.
      ConstraintLayout rlDefaultEmpty = (ConstraintLayout) rootView;

      id = R.id.tv_default_dsc;
      TextView tvDefaultDsc = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultDsc == null) {
        break missingId;
      }

      return new LayoutEmptyBinding((ConstraintLayout) rootView, btnRetry, flCustom, ivDefault,
          rlDefaultEmpty, tvDefaultDsc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
