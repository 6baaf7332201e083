/*
 * Gives typed access to the views of dialog_single_select_stateful: a title, a divider and a
 * RecyclerView inside a ConstraintLayout root. bind finds the three child views by id and reuses
 * the layout root for the root field. If any of the three is missing, construction stops with an
 * exception that names it.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class DialogSingleSelectStatefulBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * The same object as rootView; bind takes it by a cast, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView selectList;

  @NonNull
  public final TextView title;

  private DialogSingleSelectStatefulBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ConstraintLayout root, @NonNull RecyclerView selectList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.root = root;
    this.selectList = selectList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleSelectStatefulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleSelectStatefulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the layout root. The parent only provides
    // layout params, and a true attachToParent needs it to be non-null.
    View root = inflater.inflate(R.layout.dialog_single_select_stateful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleSelectStatefulBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast runs after divider is found. A root of another type throws ClassCastException
      // here, before select_list and title are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.select_list;
      RecyclerView selectList = ViewBindings.findChildViewById(rootView, id);
      if (selectList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when divider, select_list and title were all found.
      return new DialogSingleSelectStatefulBinding((ConstraintLayout) rootView, divider, root,
          selectList, title);
    }
    // If divider and title are both missing, divider is reported because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
