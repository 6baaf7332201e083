/*
 * Gives typed access to the views of the fragment_pad_my_collection layout. Either inflate
 * overload builds the layout and hands its root to bind, which looks up each required child by id
 * in a fixed order and passes them to the private constructor, where final fields keep them. A
 * binding object exists only after every lookup has succeeded, so callers can use each public
 * field without null checks.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentPadMyCollectionBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same object that was passed to
   * bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleViewCollection;

  @NonNull
  public final SwipeRefreshLayout refreshCollection;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView title;

  private FragmentPadMyCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleViewCollection, @NonNull SwipeRefreshLayout refreshCollection,
      @NonNull StateLayout slError, @NonNull TextView title) {
    this.rootView = rootView;
    this.recycleViewCollection = recycleViewCollection;
    this.refreshCollection = refreshCollection;
    this.slError = slError;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of the parent, while a
    // non-null parent still supplies layout params; the root is then attached by hand below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pad_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadMyCollectionBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break the code below the block
    // knows which view was missing.
    int id;
    missingId: {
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

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new FragmentPadMyCollectionBinding((RelativeLayout) rootView, recycleViewCollection,
          refreshCollection, slError, title);
    }
    // Reached only through a break. For example, if sl_error is absent, the recycler and refresh
    // lookups pass, the third check breaks, title is never looked up, and the message carries the
    // resource name of sl_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
