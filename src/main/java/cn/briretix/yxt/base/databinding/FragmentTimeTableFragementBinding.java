/*
 * Holds typed references to the children of the fragment_time_table_fragement layout, whose root
 * is a FrameLayout containing ImageViews, TextViews, a LinearLayout, a RelativeLayout, a
 * NestedScrollView, a RecyclerView and a TimeTableDatePicker. Both inflate methods produce the
 * root view and pass it to bind. A caller that already has an inflated root can call bind
 * directly. bind resolves the nine children by ID in a fixed order. It builds an instance only
 * when every one is found; otherwise it throws with the resource name of the first missing view.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;
import com.briretix.student.lib.liveclass.pad.tearcher.live.TimeTableDatePicker;

/**
 * Instances are created only by bind, through the private constructor, so a binding always refers
 * to views taken from one inflated tree. All fields are final for the life of the binding.
 */
public final class FragmentTimeTableFragementBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final NestedScrollView nsScheduler;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final RecyclerView rvTable;

  @NonNull
  public final TimeTableDatePicker tpSelector;

  @NonNull
  public final TextView tvTimeTable;

  private FragmentTimeTableFragementBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llTop, @NonNull ImageView noDataImage, @NonNull TextView noDataTv,
      @NonNull NestedScrollView nsScheduler, @NonNull RelativeLayout rlState,
      @NonNull RecyclerView rvTable, @NonNull TimeTableDatePicker tpSelector,
      @NonNull TextView tvTimeTable) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTop = llTop;
    this.noDataImage = noDataImage;
    this.noDataTv = noDataTv;
    this.nsScheduler = nsScheduler;
    this.rlState = rlState;
    this.rvTable = rvTable;
    this.tpSelector = tpSelector;
    this.tvTimeTable = tvTimeTable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeTableFragementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeTableFragementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when attachToParent is true. With
    // attaching on, LayoutInflater would return the parent instead of the layout's root, and bind
    // must receive the root. The parent is still passed so that the root's layout attributes
    // become LayoutParams of that parent's type.
    View root = inflater.inflate(R.layout.fragment_time_table_fragement, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeTableFragementBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return, leaving id set to the ID
    // that was not found. Lookups after the first failure never run, so only the first missing
    // view in field order is reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.no_data_image;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.nsScheduler;
      NestedScrollView nsScheduler = ViewBindings.findChildViewById(rootView, id);
      if (nsScheduler == null) {
        break missingId;
      }

      id = R.id.rlState;
      RelativeLayout rlState = ViewBindings.findChildViewById(rootView, id);
      if (rlState == null) {
        break missingId;
      }

      id = R.id.rvTable;
      RecyclerView rvTable = ViewBindings.findChildViewById(rootView, id);
      if (rvTable == null) {
        break missingId;
      }

      id = R.id.tpSelector;
      TimeTableDatePicker tpSelector = ViewBindings.findChildViewById(rootView, id);
      if (tpSelector == null) {
        break missingId;
      }

      id = R.id.tvTimeTable;
      TextView tvTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTable == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException here, after all the children were found.
      return new FragmentTimeTableFragementBinding((FrameLayout) rootView, ivClose, llTop,
          noDataImage, noDataTv, nsScheduler, rlState, rvTable, tpSelector, tvTimeTable);
    }
    // getResourceName yields the full package:id/entry form. For example, a missing rvTable gives
    // a message ending in :id/rvTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
