/*
 * Binds the layout_my_collection tree: a RelativeLayout root with seven required children, among
 * them a RecyclerView, a SwipeRefreshLayout and a StateLayout from this library's view package.
 * inflate builds the tree and delegates to bind. bind resolves each child by ID in a set order and
 * calls the private constructor only after all seven are found; the first absent ID is named in
 * the thrown NullPointerException. The binding holds these references and does nothing with them
 * itself.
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

public final class LayoutMyCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageNoTip;

  @NonNull
  public final RecyclerView recycleViewCollection;

  @NonNull
  public final SwipeRefreshLayout refreshCollection;

  @NonNull
  public final RelativeLayout rlCollectionTip;

  /**
   * findChildViewById is generic, so whatever view carries sl_error is cast to StateLayout at this
   * assignment in bind; a view of a different class under that ID fails there with
   * ClassCastException.
   */
  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Private: only bind calls it, after every argument has been checked as non-null.
   */
  private LayoutMyCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageNoTip, @NonNull RecyclerView recycleViewCollection,
      @NonNull SwipeRefreshLayout refreshCollection, @NonNull RelativeLayout rlCollectionTip,
      @NonNull StateLayout slError, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.imageNoTip = imageNoTip;
    this.recycleViewCollection = recycleViewCollection;
    this.refreshCollection = refreshCollection;
    this.rlCollectionTip = rlCollectionTip;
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
  public static LayoutMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so inflate returns the layout's root rather than the
    // parent, and that root is the view bind expects.
    View root = inflater.inflate(R.layout.layout_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCollectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: a tree missing only sl_error passes the first four lookups, breaks with id equal to
    // R.id.sl_error, and never looks up tv1 or tv2.
    missingId: {
      id = R.id.image_no_tip;
      ImageView imageNoTip = ViewBindings.findChildViewById(rootView, id);
      if (imageNoTip == null) {
        break missingId;
      }

      id = R.id.recycleView_collection;
      RecyclerView recycleViewCollection = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewCollection == null) {
        break missingId;
      }

      id = R.id.refresh_collection;
      SwipeRefreshLayout refreshCollection = ViewBindings.findChildViewById(rootView, id);
      if (refreshCollection == null) {
        break missingId;
      }

      id = R.id.rl_collection_tip;
      RelativeLayout rlCollectionTip = ViewBindings.findChildViewById(rootView, id);
      if (rlCollectionTip == null) {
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

      // Casting the root here throws ClassCastException if it is not a RelativeLayout, after all
      // seven children have already been found.
      return new LayoutMyCollectionBinding((RelativeLayout) rootView, imageNoTip,
          recycleViewCollection, refreshCollection, rlCollectionTip, slError, tv1, tv2);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; it
    // throws Resources.NotFoundException for an ID these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
