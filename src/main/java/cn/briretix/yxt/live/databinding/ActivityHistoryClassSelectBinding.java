/*
 * Holds typed references to eight child views of the history class selection layout under a
 * LinearLayout root. These include a RecyclerView inside a SwipeRefreshLayout, an EditText with
 * its background and cancel image, two TextViews and a StateLayout. inflate reads the layout and
 * hands its root to bind. bind looks up each required child by id and throws on the first one that
 * is absent. The binding keeps no other state, and every inflate or bind call returns a new
 * object.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.commonui.view.state.StateLayout;
import cn.briretix.yxt.live.R;

public final class ActivityHistoryClassSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is a child found by id inside the root, and all of them are final and set
   * once in the constructor.
   */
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
    // With no parent, the root's layout attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryClassSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below so that it can be skipped
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_history_class_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryClassSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a break leaves this block, id still names
    // the view that was not found and the code after the block reports it. Lookups after the first
    // failure are not tried.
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

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The cast requires the layout root to
      // be a LinearLayout.
      return new ActivityHistoryClassSelectBinding((LinearLayout) rootView, classList, clear,
          confirm, refreshLayout, searchBg, searchCancel, searchText, stateLayout);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message ends in
    // something like id/confirm rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
