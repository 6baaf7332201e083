/*
 * Wraps the view tree of layout_custom_loading and holds its loadingIcon ImageView beside the
 * LinearLayout root. inflate builds the tree and passes it to bind. bind returns a binding only
 * when the icon is found by ID. Whatever the icon shows is left to callers.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutCustomLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingIcon;

  /**
   * Private; only bind creates instances, and only after the icon was found.
   */
  private LayoutCustomLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingIcon) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached at inflation, only by the addView below. That call requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is stored first so that the error path can name the resource if the lookup returns
      // null.
      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutCustomLoadingBinding((LinearLayout) rootView, loadingIcon);
    }
    // Turns the int ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
