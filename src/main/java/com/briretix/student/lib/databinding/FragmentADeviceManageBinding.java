/*
 * Holds typed references to the views of the fragment_a_device_manage layout, so callers reach
 * them as fields instead of repeated id lookups. Either inflate method builds the layout and hands
 * its root to bind, which looks up each required child in declaration order. It returns a fully
 * populated instance or throws, naming the first absent id. The header is wrapped in its own
 * nested binding, and getRoot returns the top LinearLayout for a fragment to display.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentADeviceManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ACommwidgetHeaderLeftbackRightxtBinding commHeader;

  @NonNull
  public final SwipeRefreshLayout refreshDeviceLayout;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvTips;

  private FragmentADeviceManageBinding(@NonNull LinearLayout rootView,
      @NonNull ACommwidgetHeaderLeftbackRightxtBinding commHeader,
      @NonNull SwipeRefreshLayout refreshDeviceLayout, @NonNull RecyclerView rvGroup,
      @NonNull StateLayout stateLayout, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.commHeader = commHeader;
    this.refreshDeviceLayout = refreshDeviceLayout;
    this.rvGroup = rvGroup;
    this.stateLayout = stateLayout;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentADeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentADeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params and the root is added by hand below; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_a_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentADeviceManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.commHeader;
      View commHeader = ViewBindings.findChildViewById(rootView, id);
      if (commHeader == null) {
        break missingId;
      }
      // Here the header is only checked for presence; its inner views are resolved by the nested
      // bind call, which can throw on its own before the remaining lookups run.
      ACommwidgetHeaderLeftbackRightxtBinding binding_commHeader = ACommwidgetHeaderLeftbackRightxtBinding.bind(commHeader);

      id = R.id.refresh_device_layout;
      SwipeRefreshLayout refreshDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshDeviceLayout == null) {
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

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentADeviceManageBinding((LinearLayout) rootView, binding_commHeader,
          refreshDeviceLayout, rvGroup, stateLayout, tvTips);
    }
    // Example: if rvGroup and tvTips are both absent, the break at rvGroup leaves id set to
    // R.id.rvGroup, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
