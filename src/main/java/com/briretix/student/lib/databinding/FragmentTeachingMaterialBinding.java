/*
 * Maps the teaching-material layout, rooted in a ConstraintLayout, onto typed references for a
 * swipe-refresh container, a RecyclerView, a StateLayout, a count TextView and an included search
 * bar. Both inflate overloads end in bind, and bind can also be called on a root inflated
 * elsewhere. bind resolves every child before the private constructor runs, so a finished instance
 * holds no null view; a missing child throws instead.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentTeachingMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTeachingMaterial;

  /**
   * Holds a nested binding for the included search layout rather than a bare View, so the children
   * of the include are reached through that object.
   */
  @NonNull
  public final LayoutSearchClassBinding searchRoot;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tvMaterialNum;

  private FragmentTeachingMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvTeachingMaterial,
      @NonNull LayoutSearchClassBinding searchRoot, @NonNull StateLayout slError,
      @NonNull TextView tvMaterialNum) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvTeachingMaterial = rvTeachingMaterial;
    this.searchRoot = searchRoot;
    this.slError = slError;
    this.tvMaterialNum = tvMaterialNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeachingMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeachingMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens in the addView below, so
    // attachToParent must be false whenever parent is null.
    View root = inflater.inflate(R.layout.fragment_teaching_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeachingMaterialBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    // id is declared outside this labeled block so that it still holds the failing id after a
    // break; the return is the block's only normal exit.
    missingId: {
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_teaching_material;
      RecyclerView rvTeachingMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rvTeachingMaterial == null) {
        break missingId;
      }

      id = R.id.search_root;
      View searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }
      // Runs as soon as the include is found, so an exception from the nested bind surfaces before
      // sl_error and tv_material_num are checked.
      LayoutSearchClassBinding binding_searchRoot = LayoutSearchClassBinding.bind(searchRoot);

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tv_material_num;
      TextView tvMaterialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialNum == null) {
        break missingId;
      }

      return new FragmentTeachingMaterialBinding((ConstraintLayout) rootView, refreshLayout,
          rvTeachingMaterial, binding_searchRoot, slError, tvMaterialNum);
    }
    // Example: if refreshLayout is present and rv_teaching_material is absent, id still holds
    // R.id.rv_teaching_material, and the message ends with its full
    // package:id/rv_teaching_material name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
