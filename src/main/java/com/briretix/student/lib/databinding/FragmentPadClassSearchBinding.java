/*
 * Binds R.layout.fragment_pad_class_search, a LinearLayout root whose nine bound children include
 * a SwipeRefreshLayout, a SlideRecyclerView from the commonui recycleview package, a StateLayout,
 * and plain TextView, ImageView, LinearLayout and View widgets. The inflate overloads create the
 * tree and pass its root to bind. bind resolves every child by id in declaration order and hands
 * them to the private constructor. A missing child instead produces a NullPointerException naming
 * its id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentPadClassSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Held as a plain View; bind does no cast for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final StateLayout emptyTip;

  @NonNull
  public final ImageView groupAdd;

  @NonNull
  public final TextView groupCount;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final SlideRecyclerView searchList;

  /**
   * Found among the descendants of the root, so this is a different view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout searchRoot;

  /**
   * Private, so every instance comes from bind with each child already checked for null.
   */
  private FragmentPadClassSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull View divider, @NonNull StateLayout emptyTip, @NonNull ImageView groupAdd,
      @NonNull TextView groupCount, @NonNull LinearLayout llInfo,
      @NonNull SwipeRefreshLayout refresh, @NonNull SlideRecyclerView searchList,
      @NonNull LinearLayout searchRoot) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.divider = divider;
    this.emptyTip = emptyTip;
    this.groupAdd = groupAdd;
    this.groupCount = groupCount;
    this.llInfo = llInfo;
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
  public static FragmentPadClassSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadClassSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; addView below attaches only when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_pad_class_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadClassSearchBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Nine lookups share one exit: the first null breaks out with id still set. For example, if
    // empty_tip and search_list were both missing, the message would name empty_tip, since
    // search_list is checked later.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast, so any view type under this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_tip;
      StateLayout emptyTip = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      id = R.id.group_add;
      ImageView groupAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupAdd == null) {
        break missingId;
      }

      id = R.id.group_count;
      TextView groupCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupCount == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The cast throws ClassCastException if the view under refresh is not a SwipeRefreshLayout.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search_list;
      SlideRecyclerView searchList = (SlideRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_root;
      LinearLayout searchRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after every child lookup succeeded.
      return new FragmentPadClassSearchBinding((LinearLayout) rootView, cancel, divider, emptyTip,
          groupAdd, groupCount, llInfo, refresh, searchList, searchRoot);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
