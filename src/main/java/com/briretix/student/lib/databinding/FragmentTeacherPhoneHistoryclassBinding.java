/*
 * Wraps the view tree inflated from the fragment_teacher_phone_historyclass layout and exposes
 * thirteen of its descendants as final fields next to a ConstraintLayout root. Both inflate
 * overloads build the tree and pass it to bind, which looks up every child by id in a fixed order
 * and throws on the first one it cannot find. bind can also be called on a tree inflated
 * elsewhere. An instance holds no state of its own, and each field points into the tree that the
 * root owns.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentTeacherPhoneHistoryclassBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout because bind casts the passed view to that
   * type; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout changeTime;

  @NonNull
  public final RecyclerView classListView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchBg;

  @NonNull
  public final EditText searchCourse;

  @NonNull
  public final LinearLayout searchRoot;

  @NonNull
  public final TextView selectClass;

  @NonNull
  public final LinearLayout selectClassRoot;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Private, so instances come only from bind, which passes a value here only after every lookup
   * has returned non-null.
   */
  private FragmentTeacherPhoneHistoryclassBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout changeTime, @NonNull RecyclerView classListView,
      @NonNull ImageView clear, @NonNull LinearLayout llTime,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout searchBg,
      @NonNull EditText searchCourse, @NonNull LinearLayout searchRoot,
      @NonNull TextView selectClass, @NonNull LinearLayout selectClassRoot,
      @NonNull StateLayout stateLayout, @NonNull TextView tvDuration,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.changeTime = changeTime;
    this.classListView = classListView;
    this.clear = clear;
    this.llTime = llTime;
    this.refreshLayout = refreshLayout;
    this.searchBg = searchBg;
    this.searchCourse = searchCourse;
    this.searchRoot = searchRoot;
    this.selectClass = selectClass;
    this.selectClassRoot = selectClassRoot;
    this.stateLayout = stateLayout;
    this.tvDuration = tvDuration;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentTeacherPhoneHistoryclassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is called on it directly.
   */
  @NonNull
  public static FragmentTeacherPhoneHistoryclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so the root receives
    // layout params suited to that container, and attaching is done by hand below only when asked.
    View root = inflater.inflate(R.layout.fragment_teacher_phone_historyclass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException if the root is
   * not a ConstraintLayout or a found view is not of the declared field type.
   */
  @NonNull
  public static FragmentTeacherPhoneHistoryclassBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Ids are checked in this order, and only the first missing one is reported. If both clear
      // and tvDuration were absent, the message would name clear and say nothing of tvDuration.
      id = R.id.change_time;
      LinearLayout changeTime = ViewBindings.findChildViewById(rootView, id);
      if (changeTime == null) {
        break missingId;
      }

      id = R.id.classListView;
      RecyclerView classListView = ViewBindings.findChildViewById(rootView, id);
      if (classListView == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_bg;
      LinearLayout searchBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBg == null) {
        break missingId;
      }

      id = R.id.search_course;
      EditText searchCourse = ViewBindings.findChildViewById(rootView, id);
      if (searchCourse == null) {
        break missingId;
      }

      id = R.id.search_root;
      LinearLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      id = R.id.select_class;
      TextView selectClass = ViewBindings.findChildViewById(rootView, id);
      if (selectClass == null) {
        break missingId;
      }

      id = R.id.select_class_root;
      LinearLayout selectClassRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectClassRoot == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast here is what fixes the root
      // type.
      return new FragmentTeacherPhoneHistoryclassBinding((ConstraintLayout) rootView, changeTime,
          classListView, clear, llTime, refreshLayout, searchBg, searchCourse, searchRoot,
          selectClass, selectClassRoot, stateLayout, tvDuration, tvTotalCount);
    }
    // getResourceName turns the int id into its full resource name, in package:type/entry form, so
    // the exception text names the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
