/*
 * Maps the timetable layout, rooted in a FrameLayout, onto typed references for a close icon, a
 * top bar, an empty-state image and text inside a state container, a NestedScrollView, a timetable
 * RecyclerView, a TimeTableDatePicker and a title text. inflate delegates to bind, which resolves
 * nine children in a fixed order before calling the private constructor. No included layout is
 * bound here, so every field is a direct view reference.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;
import com.briretix.student.lib.liveclass.pad.tearcher.live.TimeTableDatePicker;

public final class FragmentTimeTableFragementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTop;

  /**
   * noDataImage and noDataTv are looked up separately from rlState, so each needs its own id in
   * the layout wherever it is nested.
   */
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

  /**
   * TimeTableDatePicker is a project widget from the live-class package, so the layout must
   * declare that exact class under the tpSelector id for the generic lookup to return it.
   */
  @NonNull
  public final TimeTableDatePicker tpSelector;

  @NonNull
  public final TextView tvTimeTable;

  private FragmentTimeTableFragementBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llTop, @NonNull ImageView noDataImage,
      @NonNull TextView noDataTv, @NonNull NestedScrollView nsScheduler,
      @NonNull RelativeLayout rlState, @NonNull RecyclerView rvTable,
      @NonNull TimeTableDatePicker tpSelector, @NonNull TextView tvTimeTable) {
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
    // Passing parent without attaching resolves the XML root's layout params; the explicit addView
    // attaches it afterwards and fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_time_table_fragement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeTableFragementBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    // After a break, id still holds the id whose lookup returned null, which the code after the
    // block turns into a message.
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

      // The cast assumes a FrameLayout root; a different root type throws ClassCastException here
      // even though all nine children were found.
      return new FragmentTimeTableFragementBinding((FrameLayout) rootView, ivClose, llTop,
          noDataImage, noDataTv, nsScheduler, rlState, rvTable, tpSelector, tvTimeTable);
    }
    // Example: if ivClose, llTop and no_data_image are found but no_data_tv is not, id holds
    // R.id.no_data_tv and the message reports it in package:id/no_data_tv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
