/*
 * Wraps the view tree inflated from the fragment_teacher_phone_liveclass layout and exposes five
 * of its descendants as final fields beside a ConstraintLayout root. The inflate overloads build
 * the tree and hand it to bind, which resolves each child by id and throws on the first one
 * absent. Because of this, a returned instance always has every field set.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public final class FragmentTeacherPhoneLiveclassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout llClassCount;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvClassList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvClassCount;

  /**
   * Private, so the only path to an instance is bind, after all five lookups have succeeded.
   */
  private FragmentTeacherPhoneLiveclassBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout llClassCount, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvClassList, @NonNull StateLayout stateLayout,
      @NonNull TextView tvClassCount) {
    this.rootView = rootView;
    this.llClassCount = llClassCount;
    this.refreshLayout = refreshLayout;
    this.rvClassList = rvClassList;
    this.stateLayout = stateLayout;
    this.tvClassCount = tvClassCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherPhoneLiveclassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static FragmentTeacherPhoneLiveclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params for that container,
    // while adding it stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_teacher_phone_liveclass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the missing id, or with ClassCastException if the root
   * is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentTeacherPhoneLiveclassBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order. If rvClassList and tvClassCount were both absent, only
      // rvClassList would appear in the message.
      id = R.id.llClassCount;
      RelativeLayout llClassCount = ViewBindings.findChildViewById(rootView, id);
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

      // Only reached after every lookup is non-null; the root cast happens here.
      return new FragmentTeacherPhoneLiveclassBinding((ConstraintLayout) rootView, llClassCount,
          refreshLayout, rvClassList, stateLayout, tvClassCount);
    }
    // Converts the id of the failed lookup to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
