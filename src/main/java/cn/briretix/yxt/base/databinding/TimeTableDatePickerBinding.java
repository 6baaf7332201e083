/*
 * Holds typed references to the views of the time_table_date_picker layout, whose root is a
 * CardView holding a MonthCalendar, a WeekBar and a title row with a date TextView and previous
 * and next month ImageViews. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves each child by ID and builds the instance through the private constructor. Callers
 * then read the public final fields or getRoot.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;

import com.necer.calendar.MonthCalendar;
import com.necer.view.WeekBar;

public final class TimeTableDatePickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout calendarTitleLayout;

  @NonNull
  public final MonthCalendar calendarView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView tvNextMonth;

  @NonNull
  public final ImageView tvPrevMonth;

  @NonNull
  public final WeekBar weekBar;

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

  @NonNull
  public static TimeTableDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTableDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params; when
    // attaching is requested, addView does it after inflation, and bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.time_table_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeTableDatePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labelled block
    // leaves id naming the first view not found; for example, if both calendarView and tvDate are
    // absent, only calendarView is reported.
    missingId: {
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

      // The root is cast to CardView, so a layout whose top-level view is another type fails here
      // with ClassCastException rather than with the missing-ID error below.
      return new TimeTableDatePickerBinding((CardView) rootView, calendarTitleLayout, calendarView,
          tvDate, tvNextMonth, tvPrevMonth, weekBar);
    }
    // The numeric ID is turned into its resource name, so the exception message names the view
    // that is missing instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
