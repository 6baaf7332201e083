/*
 * Draws a month grid on one canvas. Row 0 is the title, with arrow glyphs in the first and last of
 * seven columns; row 1 is the weekday names; rows 2 to 7 hold up to six weeks of days, starting on
 * Sunday. The shown month is a Calendar kept on day 1, and the drawing code, the touch code and
 * the date strings all read it. Touches are mapped back to the same 7-column, 44dp-row grid and
 * reported to the listener. The view changes its month or clicked day only when monthChange or
 * setClickDay is called.
 */
package com.briretix.student.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.briretix.student.lib.liveclass.phone.student.ScheduleFragment;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar: a title with the month and arrows to the previous and next month, the weekday
 * row and the days. Days with entries (setSelectedDay) get a dot; the clicked day is circled.
 */
public class CustomCalendar extends View {

    /**
     * Callbacks for taps on each area of the grid. The view itself does not react to any tap.
     */
    public interface onClickListener {
        void onLeftRowClick();

        void onRightRowClick();

        /**
         * week is the tapped column counted from 0 for Sunday, and weekString is the short name of
         * that column.
         */
        void onWeekClick(int week, String weekString);

        /** day is the clicked day of the month, today its "yyyy-MM-dd". */
        void onDayClick(int day, String today, ScheduleFragment.DayFinish finish);

        /**
         * monthText is the year and the two-digit month joined by a hyphen, as in the title. month
         * is the shown month's first day.
         */
        void onTitleClick(String monthText, Date month);
    }

    /**
     * Always on the first day of the shown month. This lets DAY_OF_WEEK give the column of day 1,
     * and adding months can never spill over into the next month.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * Compared as exact strings against dayString, so entries must use the same zero-padded
     * yyyy-MM-dd form to get a dot.
     */
    private final List<String> markedDays = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekNames;
    /**
     * -1 means no day is clicked. Any value that matches no day of the month draws no circle.
     */
    private int clickDay = -1;
    private onClickListener listener;
    /**
     * Converts dp sizes, such as the row height and the dot radius, into pixels.
     */
    private final float density;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        // Pins the calendar to day 1, which the column maths in onDraw and onTouchEvent relies on.
        month.set(Calendar.DAY_OF_MONTH, 1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14sp, using scaledDensity, so the text follows the user's font-size setting.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        circlePaint.setColor(0xFF36BE87);
        // getShortWeekdays is indexed by the Calendar day constants. Copying from SUNDAY onward
        // gives a 0-based, Sunday-first array that matches the grid columns.
        String[] shortWeekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        weekNames = new String[7];
        for (int i = 0; i < 7; i++) {
            weekNames[i] = shortWeekdays[Calendar.SUNDAY + i];
        }
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    /** Moves the shown month by delta months; returns the new month (1..12). */
    public int monthChange(int delta) {
        // Calendar.add rolls over the year: adding 1 to December gives January of the next year.
        // The clicked day is cleared because it belonged to the old month.
        month.add(Calendar.MONTH, delta);
        clickDay = -1;
        invalidate();
        // MONTH is 0-based, hence the + 1.
        return month.get(Calendar.MONTH) + 1;
    }

    public int getCurrentYear() {
        return month.get(Calendar.YEAR);
    }

    /** The clicked day ("yyyy-MM-dd"), the first of the month when none is clicked. */
    public String getCurrrentTime() {
        // Any clickDay of 0 or below, including the -1 for no click, falls back to day 1.
        int day = clickDay > 0 ? clickDay : 1;
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%04d-%02d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, day);
    }

    public void setClickDay(int day) {
        clickDay = day;
        invalidate();
    }

    /** Days ("yyyy-MM-dd") that have entries. */
    public void setSelectedDay(List<String> days) {
        // The days are copied, so later changes to the caller's list show only after the next
        // call. null clears all dots.
        markedDays.clear();
        if (days != null) {
            markedDays.addAll(days);
        }
        invalidate();
    }

    private float rowHeight() {
        return 44 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two header rows plus six week rows fit any month: 31 days starting in column 6 end at
        // cell 36, which is in week row 5. At 44dp per row the preferred height is 8 × 44 = 352dp.
        int rows = 2 + 6;
        // resolveSize honours an exact or at-most height from the parent, while the width takes
        // whatever the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * rows), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float row = rowHeight();
        // Moves the baseline so text is centred vertically on a y coordinate. ascent is negative,
        // so for example ascent -30 and descent 8 give an offset of 11.
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2f;
        textPaint.setColor(0xFF333333);
        String title = String.format(Locale.getDefault(), "%d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
        // The arrows sit in the centre of columns 0 and 6, matching the tap areas in onTouchEvent.
        canvas.drawText("<", cell / 2f, row / 2f + textOffset, textPaint);
        canvas.drawText(title, getWidth() / 2f, row / 2f + textOffset, textPaint);
        canvas.drawText(">", getWidth() - cell / 2f, row / 2f + textOffset, textPaint);
        textPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekNames[i], cell * i + cell / 2f, row * 1.5f + textOffset, textPaint);
        }
        // Column of day 1: 0 for Sunday up to 6 for Saturday, since month is kept on day 1.
        int firstColumn = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            // Day d sits in cell firstColumn + d - 1. With day 1 in column 3, day 10 is cell 12:
            // column 5 of week row 1, drawn in canvas row 3 after the two header rows.
            int index = firstColumn + day - 1;
            float cx = cell * (index % 7) + cell / 2f;
            float cy = row * (2 + index / 7) + row / 2f;
            // The clicked day gets a filled circle and white text. The text colour is set again
            // for every day because textPaint is shared.
            if (day == clickDay) {
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, Math.min(cell, row) * 0.4f, circlePaint);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(0xFF333333);
            }
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);
            // The dot goes 0.32 rows below the cell centre and uses the same paint as the click
            // circle.
            if (markedDays.contains(dayString(day))) {
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy + row * 0.32f, 2.5f * density, circlePaint);
            }
        }
    }

    private String dayString(int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, day);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed so the gesture keeps arriving, but only ACTION_UP is treated as
        // a tap.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float cell = getWidth() / 7f;
        float row = rowHeight();
        // The grid cell of the lift point, using the same cell width and row height as onDraw.
        int column = (int) (event.getX() / cell);
        int line = (int) (event.getY() / row);
        // With no listener, taps are consumed and ignored.
        if (listener == null) {
            return true;
        }
        // In the title row, columns 0 and 6 are the arrows; any other column counts as a title
        // tap.
        if (line == 0) {
            if (column == 0) {
                listener.onLeftRowClick();
            } else if (column == 6) {
                listener.onRightRowClick();
            } else {
                listener.onTitleClick(String.format(Locale.getDefault(), "%d-%02d", month.get(Calendar.YEAR),
                        month.get(Calendar.MONTH) + 1), month.getTime());
            }
        } else if (line == 1) {
            // The column is clamped only for the array lookup, since the lift point can lie at or
            // beyond the view's edge.
            listener.onWeekClick(column, weekNames[Math.min(6, Math.max(0, column))]);
        } else {
            // Reverses the layout used in onDraw. With day 1 in column 3, a tap in canvas row 3,
            // column 5 gives cell 12 and day 12 - 3 + 1 = 10.
            int index = (line - 2) * 7 + column;
            int day = index - (month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) + 1;
            // Cells before day 1 or after the last day give no callback.
            if (day >= 1 && day <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                // finish is always null when the call comes from this view.
                listener.onDayClick(day, dayString(day), null);
            }
        }
        return true;
    }
}
