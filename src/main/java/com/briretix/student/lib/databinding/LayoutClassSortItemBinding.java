/*
 * Binds one row of the class-sort list. Either inflate overload builds it from
 * R.layout.layout_class_sort_item, and bind checks divider, the LinearLayout root, select_icon and
 * sort_name in that order before building the binding. The result only holds these four view
 * references and returns the root from getRoot.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutClassSortItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view type for divider without breaking the
   * assignment in bind.
   */
  @NonNull
  public final View divider;

  /**
   * The same object as rootView: bind casts rootView once and passes it for both constructor
   * parameters.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView sortName;

  private LayoutClassSortItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout root, @NonNull ImageView selectIcon, @NonNull TextView sortName) {
    this.rootView = rootView;
    this.divider = divider;
    this.root = root;
    this.selectIcon = selectIcon;
    this.sortName = sortName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClassSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the row's own root is returned; the parent only supplies
    // LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_class_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClassSortItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below, with its id kept in id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast runs between lookups: if divider is missing, the missing-view error comes first;
      // if divider is present but the root is not a LinearLayout, ClassCastException is thrown
      // before select_icon and sort_name are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.select_icon;
      // The lookup order sets which id is reported: with both select_icon and sort_name absent,
      // the message names select_icon.
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.sort_name;
      TextView sortName = ViewBindings.findChildViewById(rootView, id);
      if (sortName == null) {
        break missingId;
      }

      return new LayoutClassSortItemBinding((LinearLayout) rootView, divider, root, selectIcon,
          sortName);
    }
    // Turns the failed id into its package:type/entry name, for example "<package>:id/sort_name",
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
