/*
 * Binds the views of the fragment_my_class_phone layout to typed final fields, so callers reach
 * them without repeated findViewById calls. Either inflate overload inflates the layout and passes
 * the root to bind. bind looks up each child by ID and throws a NullPointerException naming the
 * first one it cannot find; otherwise it hands all of them to the private constructor. The binding
 * holds no state beyond these view references, and its RelativeLayout root is reached through
 * getRoot.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.recycleview.SlideRecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.clazz.list.filter.ClassFilterLayout;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentMyClassPhoneBinding implements ViewBinding {
  /**
   * Kept private, so the root is read through getRoot, whose RelativeLayout return type narrows
   * the plain View that ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final ClassFilterLayout filterLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectedState;

  @NonNull
  public final SlideRecyclerView list;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSelectedState;

  @NonNull
  public final ImageView searchClass;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSelectedState;

  /**
   * Declared as plain View, so bind accepts whatever view class carries the viewHide ID in the
   * layout.
   */
  @NonNull
  public final View viewHide;

  private FragmentMyClassPhoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView add,
      @NonNull ClassFilterLayout filterLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivSelectedState, @NonNull SlideRecyclerView list,
      @NonNull RelativeLayout ll, @NonNull LinearLayout llTitle, @NonNull TextView noDataTv,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlSelectedState,
      @NonNull ImageView searchClass, @NonNull StateLayout slError, @NonNull ImageView sortIcon,
      @NonNull TextView tvCount, @NonNull TextView tvSelectedState, @NonNull View viewHide) {
    this.rootView = rootView;
    this.add = add;
    this.filterLayout = filterLayout;
    this.ivBack = ivBack;
    this.ivSelectedState = ivSelectedState;
    this.list = list;
    this.ll = ll;
    this.llTitle = llTitle;
    this.noDataTv = noDataTv;
    this.refreshLayout = refreshLayout;
    this.rlSelectedState = rlSelectedState;
    this.searchClass = searchClass;
    this.slError = slError;
    this.sortIcon = sortIcon;
    this.tvCount = tvCount;
    this.tvSelectedState = tvSelectedState;
    this.viewHide = viewHide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyClassPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no parent from which to build layout params for the
    // root, and the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyClassPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params
    // for the root, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_my_class_phone, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly;
    // with a null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyClassPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each break jumps past the constructor call to the error path, with id still holding the ID
    // that just failed.
    missingId: {
      // id is set before each search, so it names the view that was not found. For example, if
      // list and tvCount are both absent, list is checked first, so R.id.list is reported.
      id = R.id.add;
      // findChildViewById is generic, and its result is cast at this assignment, so a view of
      // another class under this ID throws ClassCastException instead of breaking out.
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      ClassFilterLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSelectedState;
      ImageView ivSelectedState = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedState == null) {
        break missingId;
      }

      id = R.id.list;
      SlideRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlSelectedState;
      RelativeLayout rlSelectedState = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedState == null) {
        break missingId;
      }

      id = R.id.search_class;
      ImageView searchClass = ViewBindings.findChildViewById(rootView, id);
      if (searchClass == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.sort_icon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvSelectedState;
      TextView tvSelectedState = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedState == null) {
        break missingId;
      }

      id = R.id.viewHide;
      View viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the root is another class,
      // even after every child was found.
      return new FragmentMyClassPhoneBinding((RelativeLayout) rootView, add, filterLayout, ivBack,
          ivSelectedState, list, ll, llTitle, noDataTv, refreshLayout, rlSelectedState, searchClass,
          slError, sortIcon, tvCount, tvSelectedState, viewHide);
    }
    // getResourceName returns the full package:type/entry name, so a missing list view yields a
    // message ending in :id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
