/*
 * Binds R.layout.fragment_package_list, whose ConstraintLayout root holds a LinearLayout, a
 * SearchView from the commonui searchbar package, a RecyclerView, a StateLayout and two TextViews.
 * The inflate overloads create the tree and hand the root to bind. bind resolves the six children
 * in a fixed order and stores them in final fields, or throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.searchbar.SearchView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentPackageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  /**
   * Typed as SearchView despite its ll prefix, so the cast in bind succeeds only if the view under
   * ll_search is that SearchView.
   */
  @NonNull
  public final SearchView llSearch;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind, after its null checks, can create a binding.
   */
  private FragmentPackageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBack, @NonNull SearchView llSearch, @NonNull RecyclerView rvPackage,
      @NonNull StateLayout slError, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llSearch = llSearch;
    this.rvPackage = rvPackage;
    this.slError = slError;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; parent is used only for layout params unless
    // attachToParent asks addView to attach the root, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_package_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageListBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Checks run ll_back, ll_search, rv_package, sl_error, tv_cancel, tv_title. If rv_package and
    // tv_title are both missing, only rv_package appears in the message, because the first null
    // breaks out of this block.
    missingId: {
      id = R.id.ll_back;
      // findChildViewById looks only below rootView, so an id on the root itself would not match.
      LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_search;
      SearchView llSearch = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_package;
      RecyclerView rvPackage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPackage == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPackageListBinding((ConstraintLayout) rootView, llBack, llSearch,
          rvPackage, slError, tvCancel, tvTitle);
    }
    // getResourceName supplies the readable package:type/entry name for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
