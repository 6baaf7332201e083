/*
 * Binds fragment_phone_class_search, a LinearLayout holding a cancel text, a StateLayout, a
 * SwipeRefreshLayout, a SlideRecyclerView and an inner LinearLayout, to typed fields. Control
 * passes from inflate to bind and then to the private constructor. bind requires all five children
 * and throws, naming the first one that is missing.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.recycleview.SlideRecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentPhoneClassSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Typed as the project's StateLayout, so the layout element must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final StateLayout emptyTip;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * SlideRecyclerView comes from the commonui recycleview package, and the same type-matching rule
   * applies.
   */
  @NonNull
  public final SlideRecyclerView searchList;

  /**
   * Found among rootView's children by id search_root, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout searchRoot;

  private FragmentPhoneClassSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull StateLayout emptyTip,
      @NonNull SwipeRefreshLayout refresh, @NonNull SlideRecyclerView searchList,
      @NonNull LinearLayout searchRoot) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.emptyTip = emptyTip;
    this.refresh = refresh;
    this.searchList = searchList;
    this.searchRoot = searchRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneClassSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneClassSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is manual. With attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_phone_class_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneClassSearchBinding bind(@NonNull View rootView) {
    int id;
    // The order is cancel, empty_tip, refresh, search_list, search_root. If refresh is missing, id
    // stays R.id.refresh, and search_list and search_root are never searched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.empty_tip;
      StateLayout emptyTip = ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search_list;
      SlideRecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_root;
      LinearLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new FragmentPhoneClassSearchBinding((LinearLayout) rootView, cancel, emptyTip, refresh,
          searchList, searchRoot);
    }
    // id holds the first missing view here; getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
