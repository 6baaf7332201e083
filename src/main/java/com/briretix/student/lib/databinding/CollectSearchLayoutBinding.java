/*
 * Inflates a layout with a LinearLayout root and binds ten of its child views, among them a search
 * bar, a list, a select-all row with a checkbox and a StateLayout, into final fields. Either
 * inflate overload inflates without attaching, optionally adds the root to a parent, then hands it
 * to bind. bind finds each view by ID in a fixed order and throws naming the first missing ID, so
 * a binding only exists once every view is found.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.searchbar.SearchView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class CollectSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Typed as plain View, so any kind of view carrying this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView finish;

  @NonNull
  public final ImageView finishIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchCollect;

  @NonNull
  public final LinearLayout selectAll;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final LinearLayout titleRl;

  @NonNull
  public final TextView titleTv;

  private CollectSearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull View divider, @NonNull TextView finish, @NonNull ImageView finishIv,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchCollect,
      @NonNull LinearLayout selectAll, @NonNull StateLayout slError, @NonNull LinearLayout titleRl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.divider = divider;
    this.finish = finish;
    this.finishIv = finishIv;
    this.recyclerView = recyclerView;
    this.searchCollect = searchCollect;
    this.selectAll = selectAll;
    this.slError = slError;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment; the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters; attaching is left to the step below.
    View root = inflater.inflate(R.layout.collect_search_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectSearchLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom, so when several IDs are missing only the first is reported; with
    // checkbox and title_tv both absent, the message names checkbox.
    missingId: {
      id = R.id.checkbox;
      // The view type comes from the variable, so a view with this ID of another type throws
      // ClassCastException here instead of breaking out.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.finish_iv;
      ImageView finishIv = ViewBindings.findChildViewById(rootView, id);
      if (finishIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_collect;
      // SearchView here is the commonui search bar class imported above, not the platform one.
      SearchView searchCollect = ViewBindings.findChildViewById(rootView, id);
      if (searchCollect == null) {
        break missingId;
      }

      id = R.id.select_all;
      LinearLayout selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.title_rl;
      LinearLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with ClassCastException if the root is of another
      // type, and only after all ten views were found.
      return new CollectSearchLayoutBinding((LinearLayout) rootView, checkbox, divider, finish,
          finishIv, recyclerView, searchCollect, selectAll, slError, titleRl, titleTv);
    }
    // id still holds the failed lookup's ID, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
