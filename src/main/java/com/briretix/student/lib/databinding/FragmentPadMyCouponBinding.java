/*
 * Gives typed access to the seven required views of the fragment_pad_my_coupon layout. An inflate
 * overload creates the view tree and calls bind, which resolves each child by id and builds the
 * binding through the private constructor. bind either returns a binding with every field set or
 * throws, so no partly filled binding is ever returned.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentPadMyCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivCouponRule;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Typed RelativeLayout while rlTop is a LinearLayout; each field type has to match the class of
   * the view with that id, because the generic lookup result is cast on assignment.
   */
  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final LinearLayout rlTop;

  /**
   * Only bind calls this, after every lookup has passed, so each argument is non-null.
   */
  private FragmentPadMyCouponBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView ivCouponRule, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBack, @NonNull LinearLayout rlTop) {
    this.rootView = rootView;
    this.image = image;
    this.ivCouponRule = ivCouponRule;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlBack = rlBack;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself, so the returned root is always the
    // layout root; with attachToParent true it is added to parent here, which therefore must not
    // be null.
    View root = inflater.inflate(R.layout.fragment_pad_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadMyCouponBinding bind(@NonNull View rootView) {
    // Set before each lookup so that it names the view whose check fails.
    int id;
    missingId: {
      // Lookups run in this order: image, ivCouponRule, ll_empty, recyclerView, refreshLayout,
      // rlBack, rlTop; the first one missing ends the search.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivCouponRule;
      ImageView ivCouponRule = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponRule == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlTop;
      // A view with id rlTop that is not a LinearLayout would fail this assignment with
      // ClassCastException rather than reach the missing-view path.
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // Root cast happens last; a root of another class throws ClassCastException even when all
      // children were found.
      return new FragmentPadMyCouponBinding((RelativeLayout) rootView, image, ivCouponRule,
          llEmpty, recyclerView, refreshLayout, rlBack, rlTop);
    }
    // getResourceName yields the full package, type and entry name, so the exception message
    // identifies the missing view by name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
