/*
 * Wraps the layout_recent_browse layout and exposes seven typed child views under a RelativeLayout
 * root. They are an ImageView, a RecyclerView, a SwipeRefreshLayout, a RelativeLayout, the
 * project's StateLayout and two TextViews. inflate creates the view tree and passes it to bind.
 * bind resolves the IDs one after another and either returns a binding holding all seven or throws
 * a NullPointerException with the resource name of the first one it could not find. All fields are
 * final, so a binding never changes which views it points at.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class LayoutRecentBrowseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageNoDataTip;

  @NonNull
  public final RecyclerView recycleViewBrowse;

  @NonNull
  public final SwipeRefreshLayout refreshRecentBrowse;

  @NonNull
  public final RelativeLayout rlBrowseTip;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private LayoutRecentBrowseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageNoDataTip, @NonNull RecyclerView recycleViewBrowse,
      @NonNull SwipeRefreshLayout refreshRecentBrowse, @NonNull RelativeLayout rlBrowseTip,
      @NonNull StateLayout slError, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.imageNoDataTip = imageNoDataTip;
    this.recycleViewBrowse = recycleViewBrowse;
    this.refreshRecentBrowse = refreshRecentBrowse;
    this.rlBrowseTip = rlBrowseTip;
    this.slError = slError;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the call returns this layout's root even when a
    // parent is given, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_recent_browse, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentBrowseBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Example: if sl_error is absent, the first four
    // lookups succeed, id is left at R.id.sl_error, tv1 and tv2 are never looked up, and the
    // message names sl_error.
    int id;
    missingId: {
      id = R.id.image_no_data_tip;
      ImageView imageNoDataTip = ViewBindings.findChildViewById(rootView, id);
      if (imageNoDataTip == null) {
        break missingId;
      }

      // The resource ID is spelled with mixed case as recycleView_browse while the field is
      // recycleViewBrowse; renaming the ID in the layout means changing this lookup too.
      id = R.id.recycleView_browse;
      RecyclerView recycleViewBrowse = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewBrowse == null) {
        break missingId;
      }

      id = R.id.refresh_recent_browse;
      SwipeRefreshLayout refreshRecentBrowse = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecentBrowse == null) {
        break missingId;
      }

      id = R.id.rl_browse_tip;
      RelativeLayout rlBrowseTip = ViewBindings.findChildViewById(rootView, id);
      if (rlBrowseTip == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type throws ClassCastException here,
      // after all seven lookups have passed.
      return new LayoutRecentBrowseBinding((RelativeLayout) rootView, imageNoDataTip,
          recycleViewBrowse, refreshRecentBrowse, rlBrowseTip, slError, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
