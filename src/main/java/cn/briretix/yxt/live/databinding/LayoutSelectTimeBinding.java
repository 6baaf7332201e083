/*
 * Wraps a layout whose RelativeLayout root holds seventeen descendants looked up by id: TextViews,
 * LinearLayouts and RelativeLayouts. Both inflate overloads load the layout resource and hand its
 * root to bind. bind searches the ids one after another in the order the fields are declared and
 * stops at the first absent one. Only when all seventeen are found does it call the private
 * constructor, so every public field of a returned binding is non-null.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.live.R;

public final class LayoutSelectTimeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout so
   * callers need no cast.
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

  @NonNull
  public final TextView tvSelfDedinedTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvWeek;

  /**
   * Stores its arguments as given without checking them; its only caller, bind, passes only views
   * it found non-null, plus the root cast to RelativeLayout.
   */
  private LayoutSelectTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout defaultTimeRoot, @NonNull TextView halfYear, @NonNull LinearLayout l1,
      @NonNull RelativeLayout layoutFinishTime, @NonNull RelativeLayout layoutStartTime,
      @NonNull TextView oneYear, @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlOk,
      @NonNull TextView threeMonth, @NonNull TextView title, @NonNull TextView tv,
      @NonNull TextView tvFinishTime, @NonNull TextView tvMonth,
      @NonNull TextView tvSelfDedinedTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvToday, @NonNull TextView tvWeek) {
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
    // No parent is supplied, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches; attachment happens only through the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is typed by the local it is assigned to. A view found under an id but of another
   * class fails with a ClassCastException at that assignment, not with the missing-view exception
   * below.
   */
  @NonNull
  public static LayoutSelectTimeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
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

      // The order must match the constructor's parameters exactly. Many arguments share the types
      // TextView or RelativeLayout, so a swapped pair, such as rlCancel and rlOk or tvStartTime
      // and tvFinishTime, would still compile but bind the wrong view.
      return new LayoutSelectTimeBinding((RelativeLayout) rootView, defaultTimeRoot, halfYear, l1,
          layoutFinishTime, layoutStartTime, oneYear, rlCancel, rlOk, threeMonth, title, tv,
          tvFinishTime, tvMonth, tvSelfDedinedTime, tvStartTime, tvToday, tvWeek);
    }
    // Example: if every view through tv_month is present but tv_selfDedined_time is absent, id
    // holds R.id.tv_selfDedined_time here. The message is "Missing required view with ID: "
    // followed by that id's resource name, and later ids such as tv_start_time and tv_week are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
