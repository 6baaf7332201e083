/*
 * Binds a layout with a ConstraintLayout root to typed references for nine descendants, among them
 * a MonthCalendar, a WeekBar, a RecyclerView and the text and image views around them. The inflate
 * overloads load the resource and pass its root to bind, the only caller of the private
 * constructor. bind searches the ids in declaration order and throws for the first absent one. A
 * returned binding therefore has every public field non-null.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.live.R;

import com.necer.calendar.MonthCalendar;
import com.necer.view.WeekBar;

public final class PopDatePickerBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as ConstraintLayout.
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
   * tvNextMonth and tvPrevMonth are ImageViews, not TextViews, so only image and click methods
   * apply to them.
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
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below does so when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.pop_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDatePickerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.calendarTitleLayout;
      LinearLayout calendarTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitleLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // findChildViewById is generic, so the cast to MonthCalendar happens at this assignment. A
      // view of another class under this id fails with a ClassCastException rather than the
      // missing-view exception.
      MonthCalendar calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.rvYear;
      RecyclerView rvYear = ViewBindings.findChildViewById(rootView, id);
      if (rvYear == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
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

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.weekBar;
      WeekBar weekBar = ViewBindings.findChildViewById(rootView, id);
      if (weekBar == null) {
        break missingId;
      }

      // Argument order must match the constructor. tvMonth, tvToday and tvYear are all TextViews,
      // and tvNextMonth and tvPrevMonth are both ImageViews, so a swap within either group would
      // compile and bind the wrong view.
      return new PopDatePickerBinding((ConstraintLayout) rootView, calendarTitleLayout,
          calendarView, rvYear, tvMonth, tvNextMonth, tvPrevMonth, tvToday, tvYear, weekBar);
    }
    // Example: if calendarTitleLayout through tvToday are found but tvYear is absent, id holds
    // R.id.tvYear. The exception names that resource, and weekBar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
