/*
 * Binds the class-sort layout. Either inflate overload builds it from R.layout.layout_class_sort,
 * and bind pairs its LinearLayout root with the RecyclerView under sort_list, throwing if that
 * list is missing.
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

public final class LayoutClassSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind passes rootView for both; it is exposed as a public
   * field as well as through getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView sortList;

  private LayoutClassSortBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull RecyclerView sortList) {
    this.rootView = rootView;
    this.root = root;
    this.sortList = sortList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClassSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root is returned; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_class_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClassSortBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below, with its id kept in id.
    int id;
    missingId: {
      // The root is taken by cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException before sort_list is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.sort_list;
      RecyclerView sortList = ViewBindings.findChildViewById(rootView, id);
      if (sortList == null) {
        break missingId;
      }

      return new LayoutClassSortBinding((LinearLayout) rootView, root, sortList);
    }
    // For example, a layout without sort_list ends here with the message "Missing required view
    // with ID: <package>:id/sort_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
