// Stand-in for NCalendar (com.necer.ncalendar, fork): draws one date cell of the calendar.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Declares the four cell cases the calendar asks a painter to draw.
 */
public interface CalendarPainter {

    void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList);

    void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList);

    void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList);

    void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate);
}
