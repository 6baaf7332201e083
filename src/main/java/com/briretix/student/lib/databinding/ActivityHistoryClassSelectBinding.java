/*
 * Binds the history-class selection layout, whose LinearLayout root holds a RecyclerView, clear
 * and confirm TextViews, a SwipeRefreshLayout, a search row with its EditText and cancel
 * ImageView, and a StateLayout. The inflate overloads inflate the layout and call bind, which
 * resolves all eight children by id in field order before calling the private constructor. If any
 * child is absent, bind throws a NullPointerException naming the first missing id and no holder is
 * created.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class ActivityHistoryClassSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView classList;

  @NonNull
  public final TextView clear;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchBg;

  @NonNull
  public final ImageView searchCancel;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Private; bind is the only caller, so every field holds a view that was found in the layout.
   */
  private ActivityHistoryClassSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView classList, @NonNull TextView clear, @NonNull TextView confirm,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout searchBg,
      @NonNull ImageView searchCancel, @NonNull EditText searchText,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.classList = classList;
    this.clear = clear;
    this.confirm = confirm;
    this.refreshLayout = refreshLayout;
    this.searchBg = searchBg;
    this.searchCancel = searchCancel;
    this.searchText = searchText;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryClassSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryClassSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while the addView below
    // controls attachment.
    View root = inflater.inflate(R.layout.activity_history_class_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryClassSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null result breaks past the return to the throw. If class_list, clear and confirm are
    // found but refresh_layout is not, id equals R.id.refresh_layout, the last four lookups never
    // run, and the message names refresh_layout.
    missingId: {
      id = R.id.class_list;
      RecyclerView classList = ViewBindings.findChildViewById(rootView, id);
      if (classList == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_bg;
      LinearLayout searchBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      ImageView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // StateLayout is a project class, so a view with this id must be an instance of it for the
      // typed assignment to work.
      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException rather than reporting a missing view.
      return new ActivityHistoryClassSelectBinding((LinearLayout) rootView, classList, clear,
          confirm, refreshLayout, searchBg, searchCancel, searchText, stateLayout);
    }
    // getResourceName maps the id captured at the failed step to its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
