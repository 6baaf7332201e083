/*
 * Gives typed access to the sign-in detail screen: a back control, a title, an online count and
 * two groups of texts. Each group sits in its own LinearLayout. Both inflate overloads end in
 * bind, which resolves nine child ids in a fixed order. It either returns a binding with every
 * field set or throws a NullPointerException naming the first id that failed. Unlike some sibling
 * bindings, no field here aliases the root view; getRoot alone exposes it.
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

public final class LayoutSignInDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailBack;

  @NonNull
  public final TextView detailOnlineNum;

  @NonNull
  public final TextView detailSigned;

  @NonNull
  public final TextView detailSignedNum;

  /**
   * This is a child LinearLayout found by id, not the root view, so it can be shown or hidden on
   * its own.
   */
  @NonNull
  public final LinearLayout detailSignedRoot;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final TextView detailUnsign;

  @NonNull
  public final TextView detailUnsignNum;

  /**
   * This is a separate child container from detailSignedRoot. Each has its own id and lookup.
   */
  @NonNull
  public final LinearLayout detailUnsignRoot;

  private LayoutSignInDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView detailBack,
      @NonNull TextView detailOnlineNum, @NonNull TextView detailSigned,
      @NonNull TextView detailSignedNum, @NonNull LinearLayout detailSignedRoot,
      @NonNull TextView detailTitle, @NonNull TextView detailUnsign,
      @NonNull TextView detailUnsignNum, @NonNull LinearLayout detailUnsignRoot) {
    this.rootView = rootView;
    this.detailBack = detailBack;
    this.detailOnlineNum = detailOnlineNum;
    this.detailSigned = detailSigned;
    this.detailSignedNum = detailSignedNum;
    this.detailSignedRoot = detailSignedRoot;
    this.detailTitle = detailTitle;
    this.detailUnsign = detailUnsign;
    this.detailUnsignNum = detailUnsignNum;
    this.detailUnsignRoot = detailUnsignRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only contributes layout params. The optional
    // addView then attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sign_in_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this labeled block carries the
    // failing id to the error path. With nine lookups in a row, only the first missing one is ever
    // reported.
    missingId: {
      id = R.id.detail_back;
      TextView detailBack = ViewBindings.findChildViewById(rootView, id);
      if (detailBack == null) {
        break missingId;
      }

      id = R.id.detail_online_num;
      TextView detailOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (detailOnlineNum == null) {
        break missingId;
      }

      id = R.id.detail_signed;
      TextView detailSigned = ViewBindings.findChildViewById(rootView, id);
      if (detailSigned == null) {
        break missingId;
      }

      id = R.id.detail_signed_num;
      TextView detailSignedNum = ViewBindings.findChildViewById(rootView, id);
      if (detailSignedNum == null) {
        break missingId;
      }

      id = R.id.detail_signed_root;
      LinearLayout detailSignedRoot = ViewBindings.findChildViewById(rootView, id);
      if (detailSignedRoot == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.detail_unsign;
      TextView detailUnsign = ViewBindings.findChildViewById(rootView, id);
      if (detailUnsign == null) {
        break missingId;
      }

      id = R.id.detail_unsign_num;
      TextView detailUnsignNum = ViewBindings.findChildViewById(rootView, id);
      if (detailUnsignNum == null) {
        break missingId;
      }

      id = R.id.detail_unsign_root;
      LinearLayout detailUnsignRoot = ViewBindings.findChildViewById(rootView, id);
      if (detailUnsignRoot == null) {
        break missingId;
      }

      // The constructor takes several TextView parameters in a row. Passing them in the wrong
      // order would still compile, so the argument order must match the parameter list.
      return new LayoutSignInDetailBinding((LinearLayout) rootView, detailBack, detailOnlineNum,
          detailSigned, detailSignedNum, detailSignedRoot, detailTitle, detailUnsign,
          detailUnsignNum, detailUnsignRoot);
    }
    // The numeric id is converted to its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
