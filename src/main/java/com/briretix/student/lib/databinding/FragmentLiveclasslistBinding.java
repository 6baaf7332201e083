/*
 * Binds the class list layout, whose root is a ConstraintLayout. inflate builds the view tree from
 * the layout resource and passes it to bind, which finds six required descendants by id and hands
 * them to the private constructor. The resulting object exposes each view as a final field and the
 * root through getRoot, so callers do one lookup pass per inflation.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentLiveclasslistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llClassCount;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvClassList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvClassCount;

  @NonNull
  public final TextView tvTimeTable;

  private FragmentLiveclasslistBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llClassCount, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvClassList, @NonNull StateLayout stateLayout,
      @NonNull TextView tvClassCount, @NonNull TextView tvTimeTable) {
    this.rootView = rootView;
    this.llClassCount = llClassCount;
    this.refreshLayout = refreshLayout;
    this.rvClassList = rvClassList;
    this.stateLayout = stateLayout;
    this.tvClassCount = tvClassCount;
    this.tvTimeTable = tvTimeTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveclasslistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation, with no parent and so no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveclasslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below throws, so callers that
    // attach must pass the container.
    View root = inflater.inflate(R.layout.fragment_liveclasslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveclasslistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order fixes which id is reported. If llClassCount and refreshLayout exist but
      // rvClassList does not, id holds R.id.rvClassList at the break and the three later checks
      // never run.
      id = R.id.llClassCount;
      LinearLayout llClassCount = ViewBindings.findChildViewById(rootView, id);
      if (llClassCount == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvClassList;
      RecyclerView rvClassList = ViewBindings.findChildViewById(rootView, id);
      if (rvClassList == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tvClassCount;
      TextView tvClassCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClassCount == null) {
        break missingId;
      }

      id = R.id.tvTimeTable;
      TextView tvTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTable == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, and every local here is non-null because
      // of the checks above.
      return new FragmentLiveclasslistBinding((ConstraintLayout) rootView, llClassCount,
          refreshLayout, rvClassList, stateLayout, tvClassCount, tvTimeTable);
    }
    // Builds the message from the resource name of the id left by the break, for example one
    // ending in id/rvClassList in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
