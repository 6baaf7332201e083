/*
 * Binds a layout with a RelativeLayout root to typed references for ten descendants: ImageViews,
 * TextViews, LinearLayouts, RelativeLayouts and two plain Views. Callers get an instance from
 * either inflate overload, which loads the resource and delegates to bind, or by calling bind on
 * an already inflated root. bind searches the ids in declaration order, stops at the first absent
 * one and throws. Otherwise it builds the binding, so every public field is non-null.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

public final class LiveAndRecordLayoutBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView liveBack;

  @NonNull
  public final ImageView liveCalendar;

  /**
   * liveclassTab and recordTab are declared as View, so the layout may use any view class under
   * those ids.
   */
  @NonNull
  public final View liveclassTab;

  @NonNull
  public final TextView liveclassTv;

  @NonNull
  public final LinearLayout llLiveclass;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final View recordTab;

  @NonNull
  public final TextView recordTv;

  @NonNull
  public final RelativeLayout rlContainerLive;

  @NonNull
  public final RelativeLayout rlSelect;

  private LiveAndRecordLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView liveBack, @NonNull ImageView liveCalendar, @NonNull View liveclassTab,
      @NonNull TextView liveclassTv, @NonNull LinearLayout llLiveclass,
      @NonNull LinearLayout llRecord, @NonNull View recordTab, @NonNull TextView recordTv,
      @NonNull RelativeLayout rlContainerLive, @NonNull RelativeLayout rlSelect) {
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
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveAndRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no parent-generated layout params and is not attached;
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveAndRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches. The addView below does it only when asked,
    // which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.live_and_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveAndRecordLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Each lookup is cast to the type of its local, so a view of an unexpected class under a valid
    // id throws a ClassCastException at that assignment rather than reaching the missing-view
    // exception.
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

      // Arguments must follow the constructor's parameter order. The pairs liveBack and
      // liveCalendar, liveclassTv and recordTv, llLiveclass and llRecord, and rlContainerLive and
      // rlSelect each share a type, so swapping either member of a pair would compile and bind the
      // wrong view.
      return new LiveAndRecordLayoutBinding((RelativeLayout) rootView, liveBack, liveCalendar,
          liveclassTab, liveclassTv, llLiveclass, llRecord, recordTab, recordTv, rlContainerLive,
          rlSelect);
    }
    // Example: if all views through ll_liveclass are found but ll_record is absent, id holds
    // R.id.ll_record. The message names its resource, and record_tab through rl_select are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
