/*
 * Paints the day cells of a month calendar. Each onDraw method picks a text color and whether the
 * cell counts as selected, then hands off to drawDay, which layers the filled selection circle,
 * the vertically centered day number and the class dot. One Paint serves rings, fills and dots, so
 * each path sets the style it needs and puts the color back before returning. setPointList
 * replaces the set of dotted dates and asks the calendar to redraw.
 */
package cn.briretix.yxt.base.mimesetting.timetable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.necer.calendar.BaseCalendar;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Month calendar painter: day numbers, a ring on today, a filled circle on the selected day and a
 * dot under every day that has a class (setPointList, dates as "yyyy-MM-dd").
 */
public class TimeTablePainter implements CalendarPainter {
    private final BaseCalendar calendar;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<LocalDate> pointList = new ArrayList<>();
    private final float density;

    public TimeTablePainter(BaseCalendar calendar) {
        this.calendar = calendar;
        // Sizes scale with screen density: at density 3 the text is 42 px, the today ring 3 px
        // wide and each dot has a 6 px radius.
        density = calendar.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        circlePaint.setColor(Color.parseColor("#3A7BFF"));
    }

    public void setPointList(List<String> list) {
        pointList.clear();
        // Every call replaces all dots; strings that LocalDate cannot parse are skipped rather
        // than failing the whole list.
        for (String date : list) {
            try {
                pointList.add(new LocalDate(date));
            } catch (IllegalArgumentException ignored) {
                // Dates in another format get no dot.
            }
        }
        // Redraws at once so the new dots appear without waiting for the user to scroll.
        calendar.notifyCalendar();
    }

    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        boolean selected = selectedDateList.contains(localDate);
        // The ring is drawn only when today is unselected, because drawDay fills the same circle
        // when it is selected.
        if (!selected) {
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(density);
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), radius(rectF), circlePaint);
            // The style goes back to FILL so later fills and dots on the shared paint come out
            // solid.
            circlePaint.setStyle(Paint.Style.FILL);
        }
        drawDay(canvas, rectF, localDate, selected, Color.parseColor("#3A7BFF"));
    }

    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        drawDay(canvas, rectF, localDate, selectedDateList.contains(localDate), Color.parseColor("#333333"));
    }

    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        // Days of the neighbouring months are never drawn as selected, even if they are in the
        // selected list.
        drawDay(canvas, rectF, localDate, false, Color.parseColor("#CCCCCC"));
    }

    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {
        drawDay(canvas, rectF, localDate, false, Color.parseColor("#CCCCCC"));
    }

    private void drawDay(Canvas canvas, RectF rectF, LocalDate localDate, boolean selected, int textColor) {
        if (selected) {
            circlePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), radius(rectF), circlePaint);
        }
        textPaint.setColor(selected ? Color.WHITE : textColor);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centers the text vertically: ascent is negative, so with ascent -40 and descent 10 the
        // baseline sits 15 px below centerY.
        float baseline = rectF.centerY() - (fm.ascent + fm.descent) / 2;
        canvas.drawText(String.valueOf(localDate.getDayOfMonth()), rectF.centerX(), baseline, textPaint);
        // LocalDate equality compares only the date, so a dot shows whenever the day matches an
        // entry in setPointList.
        if (pointList.contains(localDate)) {
            circlePaint.setStyle(Paint.Style.FILL);
            // The blue is saved so a white dot on a selected fill does not leave the paint white
            // for the cells drawn after it.
            int color = circlePaint.getColor();
            if (selected) {
                circlePaint.setColor(Color.WHITE);
            }
            // The dot sits 0.65 of the radius below center: a 40 px square cell at density 2 has
            // radius 16, so the dot is 10.4 px down.
            canvas.drawCircle(rectF.centerX(), rectF.centerY() + radius(rectF) * 0.65f, 2 * density, circlePaint);
            circlePaint.setColor(color);
        }
    }

    private float radius(RectF rectF) {
        // Leaves a margin of 2 density inside the smaller side: a 30 by 40 cell at density 3 gives
        // 15 - 6 = 9 px.
        return Math.min(rectF.width(), rectF.height()) / 2 - 2 * density;
    }
}
