/*
 * Binds the four views of the fragment_my_teachinggroup layout to typed final fields under a
 * ConstraintLayout root. Both inflate overloads funnel into bind, which checks each view in field
 * order and throws on the first one missing. Because the constructor is private, every instance
 * has passed those checks.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentMyTeachinggroupBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshHistoryLayout;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final StateLayout stateLayout;

  private FragmentMyTeachinggroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout refreshHistoryLayout, @NonNull RelativeLayout rl,
      @NonNull RecyclerView rvGroup, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.refreshHistoryLayout = refreshHistoryLayout;
    this.rl = rl;
    this.rvGroup = rvGroup;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTeachinggroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTeachinggroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; passing attachToParent true with a null
    // parent makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_teachinggroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTeachinggroupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break leaves id at the ID that failed. For example, if rvGroup is missing, the message
    // names rvGroup even when stateLayout is missing too, because rvGroup is checked first.
    missingId: {
      id = R.id.refresh_history_layout;
      // The generic lookup casts at this assignment, so a view of another class under this ID
      // throws ClassCastException rather than breaking out.
      SwipeRefreshLayout refreshHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshHistoryLayout == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rvGroup;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new FragmentMyTeachinggroupBinding((ConstraintLayout) rootView, refreshHistoryLayout,
          rl, rvGroup, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
