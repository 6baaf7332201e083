/*
 * Binds the activity_record_layout hierarchy: a RelativeLayout root holding linear layouts, image
 * views, an EditText, a RecyclerView inside a SwipeRefreshLayout, a StateLayout and text views.
 * Each inflate overload inflates the layout and passes the root to bind. bind looks up fifteen
 * children in one fixed sequence and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class ActivityRecordLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, which getRoot returns. It is not searched as a child by bind
   * but cast directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout changeTime;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView imageNoDataTip;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView recycleViewHistory;

  @NonNull
  public final SwipeRefreshLayout refreshHistoryLayout;

  @NonNull
  public final RelativeLayout rlRecordTip;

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

  /**
   * Typed as StateLayout from this library's view.state package and found under R.id.sl_error.
   */
  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the root plus fifteen children and assigns them in parameter order. Several parameters
   * share a type (LinearLayout, ImageView, TextView), so the argument order in bind must match
   * this list or fields would silently swap.
   */
  private ActivityRecordLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout changeTime, @NonNull ImageView clear, @NonNull ImageView imageNoDataTip,
      @NonNull LinearLayout llTime, @NonNull RecyclerView recycleViewHistory,
      @NonNull SwipeRefreshLayout refreshHistoryLayout, @NonNull RelativeLayout rlRecordTip,
      @NonNull LinearLayout searchBg, @NonNull EditText searchCourse,
      @NonNull LinearLayout searchRoot, @NonNull TextView selectClass,
      @NonNull LinearLayout selectClassRoot, @NonNull StateLayout slError, @NonNull TextView tvCount,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.changeTime = changeTime;
    this.clear = clear;
    this.imageNoDataTip = imageNoDataTip;
    this.llTime = llTime;
    this.recycleViewHistory = recycleViewHistory;
    this.refreshHistoryLayout = refreshHistoryLayout;
    this.rlRecordTip = rlRecordTip;
    this.searchBg = searchBg;
    this.searchCourse = searchCourse;
    this.searchRoot = searchRoot;
    this.selectClass = selectClass;
    this.selectClassRoot = selectClassRoot;
    this.slError = slError;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment give a detached root whose own layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so inflate returns the layout root that bind expects. Attaching is
    // done separately with addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup searches the children of rootView, so an id set only on the root itself would
      // not be found here.
      id = R.id.change_time;
      LinearLayout changeTime = ViewBindings.findChildViewById(rootView, id);
      if (changeTime == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.image_no_data_tip;
      ImageView imageNoDataTip = ViewBindings.findChildViewById(rootView, id);
      if (imageNoDataTip == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.recycleView_history;
      RecyclerView recycleViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewHistory == null) {
        break missingId;
      }

      id = R.id.refresh_history_layout;
      SwipeRefreshLayout refreshHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshHistoryLayout == null) {
        break missingId;
      }

      id = R.id.rl_record_tip;
      RelativeLayout rlRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordTip == null) {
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

      id = R.id.sl_error;
      // findChildViewById returns the view through an unchecked generic cast, so a view of another
      // class under R.id.sl_error fails with ClassCastException at this assignment rather than
      // with the missing-view message.
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The argument order mirrors the constructor parameters one for one. The RelativeLayout cast
      // fails if the layout root has a different class.
      return new ActivityRecordLayoutBinding((RelativeLayout) rootView, changeTime, clear,
          imageNoDataTip, llTime, recycleViewHistory, refreshHistoryLayout, rlRecordTip, searchBg,
          searchCourse, searchRoot, selectClass, selectClassRoot, slError, tvCount, tvTime);
    }
    // Turns the numeric id left by the break into its resource name, which is appended to the
    // fixed message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
