/*
 * Wraps one inflated copy of R.layout.fragment_jiaoyanzu and keeps its RelativeLayout root and ten
 * child views in final fields, so callers do not have to search the view tree again. Either
 * inflate overload builds the views and forwards the root to bind. bind looks up each required ID
 * in a fixed order and calls the private constructor only when all ten are found, so every field
 * of a returned binding is non-null. A layout that lacks any of the IDs makes bind throw instead
 * of returning.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.searchbar.SearchView;

import com.briretix.student.lib.R;

public final class FragmentJiaoyanzuBinding implements ViewBinding {
  /**
   * This is the same View that bind received, narrowed to RelativeLayout by the cast at the end of
   * bind; only getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView finishIv;

  @NonNull
  public final TextView finishTv;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SearchView search;

  @NonNull
  public final RelativeLayout stateLayout;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvTip;

  private FragmentJiaoyanzuBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView finishIv, @NonNull TextView finishTv, @NonNull ImageView ivDefault,
      @NonNull RecyclerView recycleView, @NonNull SearchView search,
      @NonNull RelativeLayout stateLayout, @NonNull RelativeLayout titleRl,
      @NonNull TextView titleTv, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.divider = divider;
    this.finishIv = finishIv;
    this.finishTv = finishTv;
    this.ivDefault = ivDefault;
    this.recycleView = recycleView;
    this.search = search;
    this.stateLayout = stateLayout;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.tvTip = tvTip;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJiaoyanzuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJiaoyanzuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // always happens in the check below, so calling with attachToParent true and a null parent
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_jiaoyanzu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJiaoyanzuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so when the first absent view breaks out of
    // this block, id still names that view. If both finish_iv and tvTip were absent, the message
    // would name finish_iv because it is checked earlier.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.finish_iv;
      // The generic lookup casts to the declared type on assignment. A view with this ID that is
      // not an ImageView therefore fails here with a ClassCastException, not with the missing-ID
      // error.
      ImageView finishIv = ViewBindings.findChildViewById(rootView, id);
      if (finishIv == null) {
        break missingId;
      }

      id = R.id.finish_tv;
      TextView finishTv = ViewBindings.findChildViewById(rootView, id);
      if (finishTv == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      RelativeLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentJiaoyanzuBinding((RelativeLayout) rootView, divider, finishIv, finishTv,
          ivDefault, recycleView, search, stateLayout, titleRl, titleTv, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
