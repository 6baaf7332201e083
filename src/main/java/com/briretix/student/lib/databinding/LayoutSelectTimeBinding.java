/*
 * Binds the layout_select_time layout, whose root is a RelativeLayout with seventeen id-tagged
 * children. These are text views, containers and the cancel and ok areas, all exposed as public
 * final fields. Callers obtain an instance from an inflate overload or from bind on an existing
 * root. bind resolves every child in a fixed sequence and constructs the binding only when none is
 * missing. No field can be null, and none can be swapped after construction. The first id that
 * cannot be resolved is reported in a NullPointerException, and nothing after it is checked.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutSelectTimeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It holds the same view that bind received and cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout defaultTimeRoot;

  @NonNull
  public final TextView halfYear;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final RelativeLayout layoutFinishTime;

  @NonNull
  public final RelativeLayout layoutStartTime;

  @NonNull
  public final TextView oneYear;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final TextView threeMonth;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvMonth;

  /**
   * Bound to the view whose id is tv_selfDedined_time. The field name is built from that id.
   */
  @NonNull
  public final TextView tvSelfDedinedTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvWeek;

  /**
   * Private, so bind is the only caller. Its parameter order must match the argument list in bind,
   * because most neighbouring parameters share a type and a swap would still compile.
   */
  private LayoutSelectTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout defaultTimeRoot, @NonNull TextView halfYear, @NonNull LinearLayout l1,
      @NonNull RelativeLayout layoutFinishTime, @NonNull RelativeLayout layoutStartTime,
      @NonNull TextView oneYear, @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlOk,
      @NonNull TextView threeMonth, @NonNull TextView title, @NonNull TextView tv,
      @NonNull TextView tvFinishTime, @NonNull TextView tvMonth,
      @NonNull TextView tvSelfDedinedTime, @NonNull TextView tvStartTime, @NonNull TextView tvToday,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.defaultTimeRoot = defaultTimeRoot;
    this.halfYear = halfYear;
    this.l1 = l1;
    this.layoutFinishTime = layoutFinishTime;
    this.layoutStartTime = layoutStartTime;
    this.oneYear = oneYear;
    this.rlCancel = rlCancel;
    this.rlOk = rlOk;
    this.threeMonth = threeMonth;
    this.title = title;
    this.tv = tv;
    this.tvFinishTime = tvFinishTime;
    this.tvMonth = tvMonth;
    this.tvSelfDedinedTime = tvSelfDedinedTime;
    this.tvStartTime = tvStartTime;
    this.tvToday = tvToday;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment means the root gets no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root and not the parent.
    // bind relies on this, since it searches for children under the view it gets. attachToParent
    // true is handled by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectTimeBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups run in the order written below. Each stores its id before searching, so a
    // break reports the failing one. For example, if every view up to rl_cancel is found but rl_ok
    // is not, the message names rl_ok, and the eight lookups after it never run.
    missingId: {
      id = R.id.default_time_root;
      LinearLayout defaultTimeRoot = ViewBindings.findChildViewById(rootView, id);
      if (defaultTimeRoot == null) {
        break missingId;
      }

      id = R.id.half_year;
      TextView halfYear = ViewBindings.findChildViewById(rootView, id);
      if (halfYear == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.layout_finish_time;
      RelativeLayout layoutFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinishTime == null) {
        break missingId;
      }

      id = R.id.layout_start_time;
      RelativeLayout layoutStartTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartTime == null) {
        break missingId;
      }

      id = R.id.one_year;
      TextView oneYear = ViewBindings.findChildViewById(rootView, id);
      if (oneYear == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_ok;
      RelativeLayout rlOk = ViewBindings.findChildViewById(rootView, id);
      if (rlOk == null) {
        break missingId;
      }

      id = R.id.three_month;
      TextView threeMonth = ViewBindings.findChildViewById(rootView, id);
      if (threeMonth == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_finish_time;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // The id is spelled tv_selfDedined_time in the resources, and the lookup must use that exact
      // spelling.
      id = R.id.tv_selfDedined_time;
      TextView tvSelfDedinedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfDedinedTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root is cast only after all seventeen children are found. A non-RelativeLayout root
      // throws ClassCastException here, not a missing-id error.
      return new LayoutSelectTimeBinding((RelativeLayout) rootView, defaultTimeRoot, halfYear, l1,
          layoutFinishTime, layoutStartTime, oneYear, rlCancel, rlOk, threeMonth, title, tv,
          tvFinishTime, tvMonth, tvSelfDedinedTime, tvStartTime, tvToday, tvWeek);
    }
    // Reached only through a break, so id is the lookup that came back null. Its resource name is
    // what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
