/*
 * Wraps the view tree of layout_custom_main_grid_view and holds its rvModuleList RecyclerView
 * beside the LinearLayout root. inflate builds the tree and passes it to bind. bind returns a
 * binding only if the list is found by ID. Nothing here sets an adapter or layout manager, so
 * callers must do that before the list can show items.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutCustomMainGridViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvModuleList;

  /**
   * Private, so only bind builds instances, after the RecyclerView lookup succeeds.
   */
  private LayoutCustomMainGridViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvModuleList) {
    this.rootView = rootView;
    this.rvModuleList = rvModuleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomMainGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomMainGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to make layout params. The addView below attaches the view,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_main_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomMainGridViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup result is typed RecyclerView, so the view under this ID must be a RecyclerView.
      id = R.id.rv_module_list;
      RecyclerView rvModuleList = ViewBindings.findChildViewById(rootView, id);
      if (rvModuleList == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutCustomMainGridViewBinding((LinearLayout) rootView, rvModuleList);
    }
    // On failure, id still holds R.id.rv_module_list, and its resource name goes into the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
