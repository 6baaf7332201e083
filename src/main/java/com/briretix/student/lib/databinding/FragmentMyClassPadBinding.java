/*
 * Holds typed references to the views of the fragment_my_class_pad layout. These include a
 * SwipeRefreshLayout, a SlideRecyclerView list, a StateLayout and the sort and selection controls.
 * Callers use inflate to build the layout from resources, which passes its root to bind, or call
 * bind to wrap a view tree they already have. bind looks up fifteen child views in a fixed order
 * and calls the private constructor only when every one is found, so each public field is non-null
 * on any instance. The first missing view ends bind with a NullPointerException naming its
 * resource.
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
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentMyClassPadBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to LinearLayout, so the layout root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivSelectedState;

  /**
   * Typed as SlideRecyclerView, so the view with id list must be that class, or the assignment in
   * bind throws ClassCastException; the same holds for slError and StateLayout.
   */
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
  public final LinearLayout searchRoot;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final LinearLayout sortBg;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSelectedState;

  /**
   * Private so that every field is assigned from a lookup that bind has already null-checked.
   */
  private FragmentMyClassPadBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull View divider, @NonNull ImageView ivSelectedState,
      @NonNull SlideRecyclerView list, @NonNull RelativeLayout ll,
      @NonNull LinearLayout llTitle, @NonNull TextView noDataTv,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlSelectedState,
      @NonNull LinearLayout searchRoot, @NonNull StateLayout slError,
      @NonNull LinearLayout sortBg, @NonNull ImageView sortIcon, @NonNull TextView tvCount,
      @NonNull TextView tvSelectedState) {
    this.rootView = rootView;
    this.add = add;
    this.divider = divider;
    this.ivSelectedState = ivSelectedState;
    this.list = list;
    this.ll = ll;
    this.llTitle = llTitle;
    this.noDataTv = noDataTv;
    this.refreshLayout = refreshLayout;
    this.rlSelectedState = rlSelectedState;
    this.searchRoot = searchRoot;
    this.slError = slError;
    this.sortBg = sortBg;
    this.sortIcon = sortIcon;
    this.tvCount = tvCount;
    this.tvSelectedState = tvSelectedState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching, so the root's layout_ attributes have no
   * container to build params from.
   */
  @NonNull
  public static FragmentMyClassPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyClassPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the return value is the layout root for bind; passing
    // the parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.fragment_my_class_pad, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyClassPadBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives the break.
    int id;
    // Each step stores the id before the lookup and breaks on null; e.g. if add, divider and
    // ivSelectedState are found but list is not, id is R.id.list when the block exits, and later
    // ids are never checked.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.search_root;
      LinearLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.sort_bg;
      LinearLayout sortBg = ViewBindings.findChildViewById(rootView, id);
      if (sortBg == null) {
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

      // Reached only when all fifteen views were found.
      return new FragmentMyClassPadBinding((LinearLayout) rootView, add, divider, ivSelectedState,
          list, ll, llTitle, noDataTv, refreshLayout, rlSelectedState, searchRoot, slError, sortBg,
          sortIcon, tvCount, tvSelectedState);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
