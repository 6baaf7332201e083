package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * Each field is final and assigned once in the private constructor, so the view references cannot
 * be swapped after bind returns.
 */
public final class LiveAndRecordLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView liveBack;

  public final ImageView liveCalendar;

  public final View liveclassTab;

  public final TextView liveclassTv;

  public final LinearLayout llLiveclass;

  public final LinearLayout llRecord;

  public final View recordTab;

  public final TextView recordTv;

  public final RelativeLayout rlContainerLive;

  public final RelativeLayout rlSelect;

  private LiveAndRecordLayoutBinding(RelativeLayout rootView, ImageView liveBack,
      ImageView liveCalendar, View liveclassTab, TextView liveclassTv, LinearLayout llLiveclass,
      LinearLayout llRecord, View recordTab, TextView recordTv, RelativeLayout rlContainerLive,
      RelativeLayout rlSelect) {
    this.rootView = rootView;
    this.liveBack = liveBack;
    this.liveCalendar = liveCalendar;
    this.liveclassTab = liveclassTab;
    this.liveclassTv = liveclassTv;
    this.llLiveclass = llLiveclass;
    this.llRecord = llRecord;
    this.recordTab = recordTab;
    this.recordTv = recordTv;
    this.rlContainerLive = rlContainerLive;
    this.rlSelect = rlSelect;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is left detached and has no layout params
   * from a parent.
   */
  public static LiveAndRecordLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LiveAndRecordLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching is done separately, because with attachToRoot true the
    // inflater would return the parent rather than the layout's own root, and bind needs the
    // latter.
    View root = inflater.inflate(R.layout.live_and_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LiveAndRecordLayoutBinding bind(View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.live_back;
      ImageView liveBack = ViewBindings.findChildViewById(rootView, id);
      if (liveBack == null) {
        break missingId;
      }

      id = R.id.live_calendar;
      ImageView liveCalendar = ViewBindings.findChildViewById(rootView, id);
      if (liveCalendar == null) {
        break missingId;
      }

      id = R.id.liveclass_tab;
      // liveclass_tab and record_tab are typed as plain View, so callers get only View methods on
      // them through this binding.
      View liveclassTab = ViewBindings.findChildViewById(rootView, id);
      if (liveclassTab == null) {
        break missingId;
      }

      id = R.id.liveclass_tv;
      TextView liveclassTv = ViewBindings.findChildViewById(rootView, id);
      if (liveclassTv == null) {
        break missingId;
      }

      id = R.id.ll_liveclass;
      LinearLayout llLiveclass = ViewBindings.findChildViewById(rootView, id);
      if (llLiveclass == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.record_tab;
      View recordTab = ViewBindings.findChildViewById(rootView, id);
      if (recordTab == null) {
        break missingId;
      }

      id = R.id.record_tv;
      TextView recordTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTv == null) {
        break missingId;
      }

      id = R.id.rl_container_live;
      RelativeLayout rlContainerLive = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerLive == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout; a layout with another root type
      // throws ClassCastException here.
      return new LiveAndRecordLayoutBinding((RelativeLayout) rootView, liveBack, liveCalendar,
          liveclassTab, liveclassTv, llLiveclass, llRecord, recordTab, recordTv, rlContainerLive,
          rlSelect);
    }
    // id is the one whose lookup returned null; getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
