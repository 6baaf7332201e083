/*
 * Binds the views of the fragment_pad_teachershare layout: a RecyclerView, a SwipeRefreshLayout, a
 * StateLayout and a TextView title under a RelativeLayout root. inflate builds the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the four ids in order
 * and either returns the binding or throws, naming the first missing id.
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

public final class FragmentPadTeachershareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleViewCollection;

  @NonNull
  public final SwipeRefreshLayout refreshCollection;

  /**
   * Typed as the StateLayout class from this library's view.state package, looked up under
   * R.id.sl_error.
   */
  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, once all four children have been found.
   */
  private FragmentPadTeachershareBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleViewCollection,
      @NonNull SwipeRefreshLayout refreshCollection, @NonNull StateLayout slError,
      @NonNull TextView title) {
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
  public static FragmentPadTeachershareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadTeachershareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides LayoutParams. addView below attaches the
    // view when the flag is set, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pad_teachershare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadTeachershareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves with id set to the failed lookup. For example, if recycleView_collection is
    // found but refresh_collection is not, the message names refresh_collection.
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

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentPadTeachershareBinding((RelativeLayout) rootView, recycleViewCollection,
          refreshCollection, slError, title);
    }
    // Turns the numeric id into its full resource name, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
