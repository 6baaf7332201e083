/*
 * Binds layout_empty: a ConstraintLayout root holding a Button, a FrameLayout, an ImageView and a
 * TextView, all required. inflate creates the tree and hands it to bind. bind checks the four
 * children in a fixed order and throws NullPointerException naming the first absent one. Otherwise
 * it builds the binding, with the root filling two slots.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final FrameLayout flCustom;

  @NonNull
  public final ImageView ivDefault;

  /**
   * Filled with the root view, not a looked-up child, so rlDefaultEmpty and getRoot() are the same
   * ConstraintLayout.
   */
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
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent; addView runs only when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order decides the report: if fl_custom and tv_default_dsc are both missing, btn_retry is
      // found, the next check fails, and the message names fl_custom.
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

      // The cast sits before the last lookup. A root that is not a ConstraintLayout throws
      // ClassCastException even if tv_default_dsc is also missing.
      ConstraintLayout rlDefaultEmpty = (ConstraintLayout) rootView;

      id = R.id.tv_default_dsc;
      TextView tvDefaultDsc = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultDsc == null) {
        break missingId;
      }

      return new LayoutEmptyBinding((ConstraintLayout) rootView, btnRetry, flCustom, ivDefault,
          rlDefaultEmpty, tvDefaultDsc);
    }
    // id still holds the failing lookup's value at this point, so getResourceName turns it into
    // the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
