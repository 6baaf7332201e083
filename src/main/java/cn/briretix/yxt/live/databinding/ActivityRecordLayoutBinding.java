/*
 * Holds typed references to sixteen child views of the record layout under a RelativeLayout root.
 * Among them are a RecyclerView in a SwipeRefreshLayout, an EditText with search containers, a
 * class TextView with its container, time views, a tip layout, a count text and a StateLayout.
 * inflate reads the layout and passes its root to bind. bind checks each child id in a fixed order
 * and throws on the first one missing, naming it. All fields are final, so a binding stays tied to
 * the view tree it was built from.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.commonui.view.state.StateLayout;
import cn.briretix.yxt.live.R;

public final class ActivityRecordLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is typed as RelativeLayout so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout changeTime;

  /**
   * Here clear is an ImageView, while the history class selection binding's clear is a TextView.
   * Each field's type follows its own layout, not the name.
   */
  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView imageNoDataTip;

  @NonNull
  public final LinearLayout llPreviousCourse;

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
   * Typed as the common UI StateLayout, so the view with this id in the layout must be that class
   * or a subclass of it.
   */
  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTime;

  private ActivityRecordLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout changeTime, @NonNull ImageView clear,
      @NonNull ImageView imageNoDataTip, @NonNull LinearLayout llPreviousCourse,
      @NonNull LinearLayout llTime, @NonNull RecyclerView recycleViewHistory,
      @NonNull SwipeRefreshLayout refreshHistoryLayout, @NonNull RelativeLayout rlRecordTip,
      @NonNull LinearLayout searchBg, @NonNull EditText searchCourse,
      @NonNull LinearLayout searchRoot, @NonNull TextView selectClass,
      @NonNull LinearLayout selectClassRoot, @NonNull StateLayout slError,
      @NonNull TextView tvCount, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.changeTime = changeTime;
    this.clear = clear;
    this.imageNoDataTip = imageNoDataTip;
    this.llPreviousCourse = llPreviousCourse;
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
    // Inflates with no parent, so no container is involved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done below, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in constructor order. The first null breaks out with id still set to the failing
    // id, and no later ids are checked.
    missingId: {
      id = R.id.change_time;
      LinearLayout changeTime = ViewBindings.findChildViewById(rootView, id);
      if (changeTime == null) {
        break missingId;
      }

      // R.id.clear is the same constant in the history binding, but the search is limited to this
      // root, so each layout resolves its own view.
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

      id = R.id.ll_previous_course;
      LinearLayout llPreviousCourse = ViewBindings.findChildViewById(rootView, id);
      if (llPreviousCourse == null) {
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

      // Reached only after all sixteen lookups returned a view. The cast requires the layout root
      // to be a RelativeLayout.
      return new ActivityRecordLayoutBinding((RelativeLayout) rootView, changeTime, clear,
          imageNoDataTip, llPreviousCourse, llTime, recycleViewHistory, refreshHistoryLayout,
          rlRecordTip, searchBg, searchCourse, searchRoot, selectClass, selectClassRoot, slError,
          tvCount, tvTime);
    }
    // Builds a message such as Missing required view with ID: followed by the package, then
    // id/tv_time when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
