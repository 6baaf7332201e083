/*
 * Binds the pop_date_picker resource under a ConstraintLayout root. Its children are a title row
 * with month and year TextViews and two ImageView arrows, a MonthCalendar and a WeekBar from
 * com.necer, a RecyclerView, and a TextView for today. The inflate overloads inflate the layout
 * and hand it to bind. bind resolves nine IDs in field order and either returns the binding or
 * throws a NullPointerException naming the first absent ID.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.necer.calendar.MonthCalendar;
import com.necer.view.WeekBar;
import com.briretix.student.lib.R;

public final class PopDatePickerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the only reference to the ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout calendarTitleLayout;

  @NonNull
  public final MonthCalendar calendarView;

  @NonNull
  public final RecyclerView rvYear;

  @NonNull
  public final TextView tvMonth;

  /**
   * Typed as ImageView, as is tvPrevMonth, and bind looks both up with that type.
   */
  @NonNull
  public final ImageView tvNextMonth;

  @NonNull
  public final ImageView tvPrevMonth;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final WeekBar weekBar;

  /**
   * Private, so every instance comes from bind with all nine children present.
   */
  private PopDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout calendarTitleLayout, @NonNull MonthCalendar calendarView,
      @NonNull RecyclerView rvYear, @NonNull TextView tvMonth, @NonNull ImageView tvNextMonth,
      @NonNull ImageView tvPrevMonth, @NonNull TextView tvToday, @NonNull TextView tvYear,
      @NonNull WeekBar weekBar) {
    this.rootView = rootView;
    this.calendarTitleLayout = calendarTitleLayout;
    this.calendarView = calendarView;
    this.rvYear = rvYear;
    this.tvMonth = tvMonth;
    this.tvNextMonth = tvNextMonth;
    this.tvPrevMonth = tvPrevMonth;
    this.tvToday = tvToday;
    this.tvYear = tvYear;
    this.weekBar = weekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params without adding
    // it. The block below adds it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.pop_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDatePickerBinding bind(@NonNull View rootView) {
    // Records the first ID whose lookup returns null. Falling out of the labeled block happens
    // only through break, so id is always set afterwards.
    int id;
    missingId: {
      // Lookups follow field order. If both calendarView and weekBar are absent, the error names
      // calendarView, because it is checked first.
      LinearLayout calendarTitleLayout = ViewBindings.findChildViewById(rootView, R.id.calendarTitleLayout);
      if (calendarTitleLayout == null) {
        id = R.id.calendarTitleLayout;
        break missingId;
      }

      MonthCalendar calendarView = ViewBindings.findChildViewById(rootView, R.id.calendarView);
      if (calendarView == null) {
        id = R.id.calendarView;
        break missingId;
      }

      RecyclerView rvYear = ViewBindings.findChildViewById(rootView, R.id.rvYear);
      if (rvYear == null) {
        id = R.id.rvYear;
        break missingId;
      }

      TextView tvMonth = ViewBindings.findChildViewById(rootView, R.id.tvMonth);
      if (tvMonth == null) {
        id = R.id.tvMonth;
        break missingId;
      }

      ImageView tvNextMonth = ViewBindings.findChildViewById(rootView, R.id.tvNextMonth);
      if (tvNextMonth == null) {
        id = R.id.tvNextMonth;
        break missingId;
      }

      ImageView tvPrevMonth = ViewBindings.findChildViewById(rootView, R.id.tvPrevMonth);
      if (tvPrevMonth == null) {
        id = R.id.tvPrevMonth;
        break missingId;
      }

      TextView tvToday = ViewBindings.findChildViewById(rootView, R.id.tvToday);
      if (tvToday == null) {
        id = R.id.tvToday;
        break missingId;
      }

      TextView tvYear = ViewBindings.findChildViewById(rootView, R.id.tvYear);
      if (tvYear == null) {
        id = R.id.tvYear;
        break missingId;
      }

      WeekBar weekBar = ViewBindings.findChildViewById(rootView, R.id.weekBar);
      if (weekBar == null) {
        id = R.id.weekBar;
        break missingId;
      }

      // The cast runs only after all nine lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view error.
      return new PopDatePickerBinding((ConstraintLayout) rootView, calendarTitleLayout,
          calendarView, rvYear, tvMonth, tvNextMonth, tvPrevMonth, tvToday, tvYear, weekBar);
    }
    // Converts the integer ID to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
