/*
 * Wraps the fragment_teacher_phone_historyclass layout. The inflate overloads build its view tree
 * and pass the root to bind, which resolves thirteen descendants by id and keeps them in final
 * public fields beside the ConstraintLayout root. Lookups run in a fixed sequence, and the first
 * id that finds no view ends binding with a NullPointerException naming that id, so an instance
 * exists only when every view was found. Each inflate call produces a new tree and a new holder,
 * and nothing is shared between instances.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.commonui.view.state.StateLayout;
import cn.briretix.yxt.live.R;

/**
 * A view binding class for the layout "R.layout.fragment_teacher_phone_historyclass".
 */
public final class FragmentTeacherPhoneHistoryclassBinding implements ViewBinding {
  /**
   * The root cast to ConstraintLayout in bind; getRoot returns it, and every other field is a view
   * found beneath it.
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

  /**
   * Typed EditText, so the view with the search_course id must be an EditText or a subclass for
   * binding to succeed.
   */
  @NonNull
  public final EditText searchCourse;

  @NonNull
  public final LinearLayout searchRoot;

  @NonNull
  public final TextView selectClass;

  @NonNull
  public final LinearLayout selectClassRoot;

  /**
   * StateLayout is a view class from the project's commonui package; bind requires it under the
   * root with this id just like the framework views.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Only bind calls this, after every lookup has returned a view, so each field is set once to a
   * non-null view and never changes.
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

  @NonNull
  public static FragmentTeacherPhoneHistoryclassBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root's layout attributes are not turned into
    // layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherPhoneHistoryclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's root instead of
    // parent, while the given parent still supplies the type of layout params.
    View root = inflater.inflate(R.layout.fragment_teacher_phone_historyclass, parent, false);
    if (attachToParent) {
      // When the flag is true, parent must be non-null, or this addView call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherPhoneHistoryclassBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Thirteen lookups run in the order below; a break skips every remaining lookup, so only the
    // first missing id is reported, such as change_time when that view is absent.
    missingId: {
      id = R.id.change_time;
      // findChildViewById is generic, so this assignment casts the found view to LinearLayout; a
      // view with this id of another class throws ClassCastException here rather than being
      // reported as missing.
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

      // The cast to ConstraintLayout throws ClassCastException if the root view passed in is of a
      // different class.
      return new FragmentTeacherPhoneHistoryclassBinding((ConstraintLayout) rootView, changeTime,
          classListView, clear, llTime, refreshLayout, searchBg, searchCourse, searchRoot,
          selectClass, selectClassRoot, stateLayout, tvDuration, tvTotalCount);
    }
    // Converts the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
