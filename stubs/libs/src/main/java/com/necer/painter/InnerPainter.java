// Stand-in for NCalendar (com.necer.ncalendar, fork): the default painter: day numbers, today, the selected date and marker points.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Draws a cell as its day number, centred on the cell's vertical middle, with a red circle behind
 * it when selected and a small dot near the bottom when the date is in the point set. Today is
 * red, other current-month days black, adjacent-month days faint black and disabled days faint
 * gray. A selected cell shows white text and a white dot.
 */
public class InnerPainter implements CalendarPainter {

    private final BaseCalendar mCalendar;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Set<LocalDate> mPointSet = new HashSet<>();
    private final float mDensity;

    public InnerPainter(BaseCalendar calendar) {
        mCalendar = calendar;
        mDensity = calendar.getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * calendar.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Marks the dates (yyyy-MM-dd) that get a point under their number. */
    public void setPointList(List<String> list) {
        mPointSet.clear();
        for (String date : list) {
            try {
                mPointSet.add(new LocalDate(date));
            } catch (IllegalArgumentException ignored) {
                // not a yyyy-MM-dd date: no point
            }
        }
        mCalendar.invalidate();
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        drawDate(canvas, rectF, localDate, selectedDateList.contains(localDate), Color.RED, 255);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        drawDate(canvas, rectF, localDate, selectedDateList.contains(localDate), Color.BLACK, 255);
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        drawDate(canvas, rectF, localDate, selectedDateList.contains(localDate), Color.BLACK, 90);
    }

    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {
        drawDate(canvas, rectF, localDate, false, Color.GRAY, 90);
    }

    private void drawDate(Canvas canvas, RectF rectF, LocalDate date, boolean selected, int color, int alpha) {
        float cx = rectF.centerX(), cy = rectF.centerY();
        if (selected) {
            mCirclePaint.setColor(Color.RED);
            mCirclePaint.setAlpha(alpha);
            canvas.drawCircle(cx, cy, Math.min(rectF.width(), rectF.height()) / 2 - 2 * mDensity, mCirclePaint);
        }
        mTextPaint.setColor(selected ? Color.WHITE : color);
        mTextPaint.setAlpha(alpha);
        float baseline = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, baseline, mTextPaint);
        if (mPointSet.contains(date)) {
            mCirclePaint.setColor(selected ? Color.WHITE : Color.RED);
            mCirclePaint.setAlpha(alpha);
            canvas.drawCircle(cx, rectF.bottom - 8 * mDensity, 2 * mDensity, mCirclePaint);
        }
    }
}
