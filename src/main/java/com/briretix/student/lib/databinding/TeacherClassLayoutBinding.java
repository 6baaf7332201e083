/*
 * Gives typed, final references to the views of the teacher_class_layout resource so callers skip
 * repeated id lookups. Both inflate overloads end in bind, which finds fourteen required views by
 * id in a fixed order. It builds the binding only when all of them are present. The first absent
 * id stops the search with a NullPointerException naming that resource. The root must be a
 * RelativeLayout, and commHeader is itself a nested binding wrapped around an included view.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.recycleview.SlideRecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.clazz.list.filter.ClassFilterLayout;
import com.briretix.student.lib.view.state.StateLayout;

public final class TeacherClassLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. bind fills it by casting the root to
   * RelativeLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SlideRecyclerView classRecycler;

  /**
   * A nested binding rather than a view. bind wraps the view found under R.id.commHeader with
   * ACommwidgetHeaderRightxtPhoneBinding.bind, so the header's children are reached through this
   * object.
   */
  @NonNull
  public final ACommwidgetHeaderRightxtPhoneBinding commHeader;

  @NonNull
  public final ClassFilterLayout filterLayout;

  @NonNull
  public final ImageView ivSelectedState;

  @NonNull
  public final ImageView ivSelectedYear;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSelectedState;

  @NonNull
  public final RelativeLayout rlSelectedYear;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView tvSelectedState;

  @NonNull
  public final TextView tvSelectedYear;

  @NonNull
  public final View viewHide;

  /**
   * Private so instances come only from bind, which has already rejected a null for every view
   * argument.
   */
  private TeacherClassLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SlideRecyclerView classRecycler,
      @NonNull ACommwidgetHeaderRightxtPhoneBinding commHeader,
      @NonNull ClassFilterLayout filterLayout, @NonNull ImageView ivSelectedState,
      @NonNull ImageView ivSelectedYear, @NonNull RelativeLayout ll,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlSelectedState,
      @NonNull RelativeLayout rlSelectedYear, @NonNull StateLayout slError,
      @NonNull ImageView sortIcon, @NonNull TextView tvSelectedState,
      @NonNull TextView tvSelectedYear, @NonNull View viewHide) {
    this.rootView = rootView;
    this.classRecycler = classRecycler;
    this.commHeader = commHeader;
    this.filterLayout = filterLayout;
    this.ivSelectedState = ivSelectedState;
    this.ivSelectedYear = ivSelectedYear;
    this.ll = ll;
    this.refreshLayout = refreshLayout;
    this.rlSelectedState = rlSelectedState;
    this.rlSelectedYear = rlSelectedYear;
    this.slError = slError;
    this.sortIcon = sortIcon;
    this.tvSelectedState = tvSelectedState;
    this.tvSelectedYear = tvSelectedYear;
    this.viewHide = viewHide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a container and is not
   * attached. The caller must place getRoot() in a view tree itself.
   */
  @NonNull
  public static TeacherClassLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherClassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent.
    // The explicit addView below then attaches the root at most once, and only when asked.
    View root = inflater.inflate(R.layout.teacher_class_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view still throws even though the root may already
    // sit inside parent.
    return bind(root);
  }

  @NonNull
  public static TeacherClassLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.class_recycler;
      SlideRecyclerView classRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classRecycler == null) {
        break missingId;
      }

      id = R.id.commHeader;
      View commHeader = ViewBindings.findChildViewById(rootView, id);
      if (commHeader == null) {
        break missingId;
      }
      // The header binding is built before the remaining lookups, so anything its bind throws
      // propagates before filterLayout is even searched for.
      ACommwidgetHeaderRightxtPhoneBinding binding_commHeader = ACommwidgetHeaderRightxtPhoneBinding.bind(commHeader);

      id = R.id.filterLayout;
      ClassFilterLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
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
      RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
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

      id = R.id.viewHide;
      View viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the cast assumes the layout's root
      // element is a RelativeLayout.
      return new TeacherClassLayoutBinding((RelativeLayout) rootView, classRecycler,
          binding_commHeader, filterLayout, ivSelectedState, ivSelectedYear, ll, refreshLayout,
          rlSelectedState, rlSelectedYear, slError, sortIcon, tvSelectedState, tvSelectedYear,
          viewHide);
    }
    // id still holds the last value assigned before the break. If only sort_icon is absent, the
    // lookups stop there and the message carries the resource name of R.id.sort_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
