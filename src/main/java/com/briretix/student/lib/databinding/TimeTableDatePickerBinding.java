/*
 * Gives typed, final references to the views of the time_table_date_picker layout, whose root is a
 * CardView. The inflate overloads end in bind, which finds six required views by id in a fixed
 * order. These are a title row, a MonthCalendar, a date text, two month-navigation images and a
 * WeekBar. The first absent id stops binding with a NullPointerException naming that resource.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.necer.calendar.MonthCalendar;
import com.necer.view.WeekBar;
import com.briretix.student.lib.R;

public final class TimeTableDatePickerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to CardView, so a layout with a different root
   * element fails there.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout calendarTitleLayout;

  @NonNull
  public final MonthCalendar calendarView;

  @NonNull
  public final TextView tvDate;

  /**
   * Despite the tv prefix, this is typed as an ImageView, as is tvPrevMonth. Casting either to
   * TextView would fail.
   */
  @NonNull
  public final ImageView tvNextMonth;

  @NonNull
  public final ImageView tvPrevMonth;

  @NonNull
  public final WeekBar weekBar;

  /**
   * Private so that only bind, after finding all six views, creates instances.
   */
  private TimeTableDatePickerBinding(@NonNull CardView rootView,
      @NonNull LinearLayout calendarTitleLayout, @NonNull MonthCalendar calendarView,
      @NonNull TextView tvDate, @NonNull ImageView tvNextMonth, @NonNull ImageView tvPrevMonth,
      @NonNull WeekBar weekBar) {
    this.rootView = rootView;
    this.calendarTitleLayout = calendarTitleLayout;
    this.calendarView = calendarView;
    this.tvDate = tvDate;
    this.tvNextMonth = tvNextMonth;
    this.tvPrevMonth = tvPrevMonth;
    this.weekBar = weekBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the card is unattached and has no container layout params until
   * the caller adds getRoot().
   */
  @NonNull
  public static TimeTableDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTableDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the card itself. parent only supplies layout params, and the
    // addView below attaches the card when attachToParent is true.
    View root = inflater.inflate(R.layout.time_table_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child can throw while the card is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static TimeTableDatePickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups follow constructor order. A null breaks out with id set to the resource that was
      // not found.
      id = R.id.calendarTitleLayout;
      LinearLayout calendarTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitleLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      MonthCalendar calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNextMonth;
      ImageView tvNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvNextMonth == null) {
        break missingId;
      }

      id = R.id.tvPrevMonth;
      ImageView tvPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevMonth == null) {
        break missingId;
      }

      id = R.id.weekBar;
      WeekBar weekBar = ViewBindings.findChildViewById(rootView, id);
      if (weekBar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast assumes the layout's root element is
      // a CardView.
      return new TimeTableDatePickerBinding((CardView) rootView, calendarTitleLayout, calendarView,
          tvDate, tvNextMonth, tvPrevMonth, weekBar);
    }
    // id holds the last assigned resource. If weekBar is the only absent view, the first five
    // lookups pass and the message names R.id.weekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
