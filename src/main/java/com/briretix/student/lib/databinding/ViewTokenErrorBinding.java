/*
 * Binds the view_token_error layout, whose content is inflated straight into a caller-supplied
 * parent. The parent becomes the binding root, and bind finds three children beneath it by id,
 * throwing a NullPointerException that names the first missing one.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ViewTokenErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView uContent;

  @NonNull
  public final View uDividerB;

  @NonNull
  public final TextView uOk;

  private ViewTokenErrorBinding(@NonNull View rootView, @NonNull TextView uContent,
      @NonNull View uDividerB, @NonNull TextView uOk) {
    this.rootView = rootView;
    this.uContent = uContent;
    this.uDividerB = uDividerB;
    this.uOk = uOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTokenErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is added into it and then used as the root; there is
    // no detached inflate overload.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated content to parent
    // immediately.
    inflater.inflate(R.layout.view_token_error, parent);
    // bind receives parent, not the inflated view, so getRoot() returns the caller's ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static ViewTokenErrorBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.u_content;
      TextView uContent = ViewBindings.findChildViewById(rootView, id);
      if (uContent == null) {
        break missingId;
      }

      id = R.id.u_divider_b;
      View uDividerB = ViewBindings.findChildViewById(rootView, id);
      if (uDividerB == null) {
        break missingId;
      }

      id = R.id.u_ok;
      TextView uOk = ViewBindings.findChildViewById(rootView, id);
      if (uOk == null) {
        break missingId;
      }

      return new ViewTokenErrorBinding(rootView, uContent, uDividerB, uOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
