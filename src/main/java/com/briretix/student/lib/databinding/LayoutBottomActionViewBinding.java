/*
 * Wraps the layout_bottom_action_view layout, a LinearLayout root holding one RecyclerView, in a
 * holder whose rvBottomActionList field is non-null on every instance. inflate builds the view
 * tree and passes its root to bind, which either finds the list or throws.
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

public final class LayoutBottomActionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBottomActionList;

  private LayoutBottomActionViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBottomActionList) {
    this.rootView = rootView;
    this.rvBottomActionList = rvBottomActionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomActionViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_bottom_action_list;
      // The assignment casts the result to RecyclerView, so a view of another class with this ID
      // throws ClassCastException instead of being reported missing.
      RecyclerView rvBottomActionList = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomActionList == null) {
        break missingId;
      }

      return new LayoutBottomActionViewBinding((LinearLayout) rootView, rvBottomActionList);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
