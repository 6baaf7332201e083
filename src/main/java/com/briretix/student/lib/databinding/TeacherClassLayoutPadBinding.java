/*
 * Gives typed, final references to the views of the teacher_class_layout_pad resource. Both
 * inflate overloads end in bind, which finds seventeen required views by id in a fixed order. It
 * constructs the binding only when all are present, and otherwise throws a NullPointerException
 * naming the first absent resource. Many field names match TeacherClassLayoutBinding, but the root
 * here is a LinearLayout and there is no nested header binding. The layout adds divider, group,
 * info, search and sort-background views.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.recycleview.SlideRecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class TeacherClassLayoutPadBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so this binding cannot wrap the
   * RelativeLayout root used by TeacherClassLayoutBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlideRecyclerView classRecycler;

  /**
   * Typed only as View, so callers get no widget-specific methods from it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView groupAdd;

  @NonNull
  public final TextView groupCount;

  @NonNull
  public final ImageView ivSelectedState;

  @NonNull
  public final ImageView ivSelectedYear;

  /**
   * A LinearLayout here but a RelativeLayout under the same name in TeacherClassLayoutBinding.
   * Code shared between the two bindings must not assume one type for ll.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSelectedState;

  @NonNull
  public final RelativeLayout rlSelectedYear;

  @NonNull
  public final LinearLayout searchRoot;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final LinearLayout sortBg;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView tvSelectedState;

  @NonNull
  public final TextView tvSelectedYear;

  /**
   * Private so instances come only from bind, after all seventeen views have been found non-null.
   */
  private TeacherClassLayoutPadBinding(@NonNull LinearLayout rootView,
      @NonNull SlideRecyclerView classRecycler, @NonNull View divider,
      @NonNull ImageView groupAdd, @NonNull TextView groupCount,
      @NonNull ImageView ivSelectedState, @NonNull ImageView ivSelectedYear,
      @NonNull LinearLayout ll, @NonNull LinearLayout llInfo,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlSelectedState,
      @NonNull RelativeLayout rlSelectedYear, @NonNull LinearLayout searchRoot,
      @NonNull StateLayout slError, @NonNull LinearLayout sortBg, @NonNull ImageView sortIcon,
      @NonNull TextView tvSelectedState, @NonNull TextView tvSelectedYear) {
    this.rootView = rootView;
    this.classRecycler = classRecycler;
    this.divider = divider;
    this.groupAdd = groupAdd;
    this.groupCount = groupCount;
    this.ivSelectedState = ivSelectedState;
    this.ivSelectedYear = ivSelectedYear;
    this.ll = ll;
    this.llInfo = llInfo;
    this.refreshLayout = refreshLayout;
    this.rlSelectedState = rlSelectedState;
    this.rlSelectedYear = rlSelectedYear;
    this.searchRoot = searchRoot;
    this.slError = slError;
    this.sortBg = sortBg;
    this.sortIcon = sortIcon;
    this.tvSelectedState = tvSelectedState;
    this.tvSelectedYear = tvSelectedYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given parent-derived layout
   * params. The caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static TeacherClassLayoutPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherClassLayoutPadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment, even when attachToParent is true. It uses
    // parent only to build layout params, and the addView below does the attaching. This keeps the
    // returned root the inflated layout itself rather than parent.
    View root = inflater.inflate(R.layout.teacher_class_layout_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing child throws while the root may
    // already be in parent.
    return bind(root);
  }

  @NonNull
  public static TeacherClassLayoutPadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in the order the constructor takes its arguments. The first null jumps past
      // the return with id still set to the failing resource.
      id = R.id.class_recycler;
      SlideRecyclerView classRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classRecycler == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_add;
      ImageView groupAdd = ViewBindings.findChildViewById(rootView, id);
      if (groupAdd == null) {
        break missingId;
      }

      id = R.id.group_count;
      TextView groupCount = ViewBindings.findChildViewById(rootView, id);
      if (groupCount == null) {
        break missingId;
      }

      id = R.id.ivSelectedState;
      ImageView ivSelectedState = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedState == null) {
        break missingId;
      }

      id = R.id.ivSelectedYear;
      ImageView ivSelectedYear = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedYear == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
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

      id = R.id.rlSelectedYear;
      RelativeLayout rlSelectedYear = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedYear == null) {
        break missingId;
      }

      // search_root and sort_bg are looked up like any other child. A pad layout lacking either
      // one fails binding even if the views ahead of them were all found.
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

      id = R.id.tvSelectedState;
      TextView tvSelectedState = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedState == null) {
        break missingId;
      }

      id = R.id.tvSelectedYear;
      TextView tvSelectedYear = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedYear == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast assumes the layout's root
      // element is a LinearLayout.
      return new TeacherClassLayoutPadBinding((LinearLayout) rootView, classRecycler, divider,
          groupAdd, groupCount, ivSelectedState, ivSelectedYear, ll, llInfo, refreshLayout,
          rlSelectedState, rlSelectedYear, searchRoot, slError, sortBg, sortIcon, tvSelectedState,
          tvSelectedYear);
    }
    // id holds the last assigned resource. If group_count is absent, the lookups of
    // class_recycler, divider and group_add pass, and the message names R.id.group_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
