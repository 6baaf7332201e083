/*
 * Gives typed access to R.layout.layout_header, a RelativeLayout root with cancel, confirm, close
 * and title children found by id. bind resolves seven ids in order and throws on the first missing
 * one. headerRoot is not looked up: it is the root cast to RelativeLayout, so headerRoot and
 * getRoot return the same object. The inflate overloads build the view tree and pass it to bind,
 * so a caller gets either every field or an exception.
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

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final LinearLayout cancelRoot;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RelativeLayout confirmRoot;

  @NonNull
  public final TextView confirmText;

  /**
   * Same instance as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout headerRoot;

  @NonNull
  public final TextView title;

  /**
   * Several parameters share a type, so two swapped arguments of the same type would still compile
   * but bind the wrong views.
   */
  private LayoutHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView cancelBtn, @NonNull LinearLayout cancelRoot, @NonNull ImageView closeBtn,
      @NonNull RelativeLayout confirmRoot, @NonNull TextView confirmText,
      @NonNull RelativeLayout headerRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.cancelRoot = cancelRoot;
    this.closeBtn = closeBtn;
    this.confirmRoot = confirmRoot;
    this.confirmText = confirmText;
    this.headerRoot = headerRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here so the returned view is the header root, not parent.
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Order is cancel, cancel_btn, cancel_root, close_btn, confirm_root, confirm_text, title; the
    // first null breaks out to the throw, and later ids are never searched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancel_root;
      LinearLayout cancelRoot = ViewBindings.findChildViewById(rootView, id);
      if (cancelRoot == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_root;
      RelativeLayout confirmRoot = ViewBindings.findChildViewById(rootView, id);
      if (confirmRoot == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Taken from the root with no lookup or null check; id keeps R.id.confirm_text here, which
      // cannot show up in a message because the title lookup sets id before its own check.
      RelativeLayout headerRoot = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once through headerRoot.
      return new LayoutHeaderBinding((RelativeLayout) rootView, cancel, cancelBtn, cancelRoot,
          closeBtn, confirmRoot, confirmText, headerRoot, title);
    }
    // Names the id held when the break happened, e.g. R.id.close_btn if that view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
