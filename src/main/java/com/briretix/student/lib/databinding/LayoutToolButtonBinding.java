/*
 * Inflates or wraps the layout_tool_button view tree and exposes its RelativeLayout root and two
 * child views as typed fields. Both inflate overloads end in bind, which looks up each required
 * child by id and builds a holder whose fields never change. Callers place the tree through
 * getRoot() and reach its children through the public fields.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutToolButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View small;

  private LayoutToolButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coverImage,
      @NonNull View small) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.small = small;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, so it returns the layout's
    // own root rather than parent. Parent still supplies the layout params, and attaching, when
    // asked for, happens just below.
    View root = inflater.inflate(R.layout.layout_tool_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in order. The first child not found breaks out of the block with id still naming
    // it, so the code after the block reports exactly that view.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.small;
      View small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutToolButtonBinding((RelativeLayout) rootView, coverImage, small);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
