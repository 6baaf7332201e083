/*
 * Binds the fragment_coupon layout, rooted at a LinearLayout, to six required views: an
 * empty-state LinearLayout, two RadioButtons, a SegmentedGroup, a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the tree and hands it to bind. bind resolves the ids in
 * order and either builds the binding or throws a NullPointerException with the name of the first
 * missing id. The binding only holds references; it sets no listeners or state.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is checked in bind, so none is null on a constructed binding.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RadioButton radioButtonEnable;

  @NonNull
  public final RadioButton radioButtonExpire;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SegmentedGroup segmented;

  private FragmentCouponBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull RadioButton radioButtonEnable, @NonNull RadioButton radioButtonExpire,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull SegmentedGroup segmented) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.radioButtonEnable = radioButtonEnable;
    this.radioButtonExpire = radioButtonExpire;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.segmented = segmented;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the LinearLayout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Six checks run in declaration order; if both radio buttons are missing, for example, id is
    // radio_button_enable at the break and that name is reported.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.radio_button_enable;
      RadioButton radioButtonEnable = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEnable == null) {
        break missingId;
      }

      id = R.id.radio_button_expire;
      RadioButton radioButtonExpire = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonExpire == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The assignment casts the found view to SwipeRefreshLayout, so this id must belong to a
      // view of that class or a subclass.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.segmented;
      SegmentedGroup segmented = ViewBindings.findChildViewById(rootView, id);
      if (segmented == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new FragmentCouponBinding((LinearLayout) rootView, llEmpty, radioButtonEnable,
          radioButtonExpire, recyclerView, refreshLayout, segmented);
    }
    // getResourceName resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
