// Stand-in for NCalendar (com.necer.ncalendar, fork): a month (or week) grid of dates that pages, selects a date on tap and reports changes.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarChangedListener2;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.Collections;
import java.util.List;

public abstract class BaseCalendar extends View {

    private final float mRowHeight;
    private final RectF mCell = new RectF();
    private CalendarPainter mCalendarPainter;
    private OnCalendarChangedListener mListener;
    private OnCalendarChangedListener2 mListener2;
    private LocalDate mSelected = new LocalDate();
    private boolean mWeekMode;
    private boolean mNotified;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRowHeight = 50 * getResources().getDisplayMetrics().density;
        mCalendarPainter = new InnerPainter(this);
        // Like the library, the first page reports itself once it is shown.
        post(() -> {
            if (!mNotified) {
                notifyChanged(false);
            }
        });
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        mCalendarPainter = calendarPainter;
        invalidate();
    }

    public CalendarPainter getCalendarPainter() {
        return mCalendarPainter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener2 listener) {
        mListener2 = listener;
    }

    /** Shows and selects the date given as yyyy-MM-dd. */
    public void setInitializeDate(String formatDate) {
        jump(new LocalDate(formatDate), true);
    }

    public void jumpDate(String formatDate) {
        jump(new LocalDate(formatDate), true);
    }

    /** Shows the page of the date; with isCheck the date becomes the selected one. */
    public void jump(LocalDate localDate, boolean isCheck) {
        mSelected = isCheck ? localDate : pageStart(localDate);
        invalidate();
        notifyChanged(false);
    }

    /** Redraws the pages, e.g. after the painter's data changed. */
    public void notifyCalendar() {
        invalidate();
    }

    public void toLastPager() {
        turnPage(-1);
    }

    public void toNextPager() {
        turnPage(1);
    }

    /** The page after a turn selects today when it holds today, else its first day. */
    private void turnPage(int step) {
        LocalDate start = mWeekMode ? pageStart(mSelected).plusWeeks(step) : pageStart(mSelected).plusMonths(step);
        LocalDate today = new LocalDate();
        mSelected = isOnPage(start, today) ? today : start;
        invalidate();
        notifyChanged(false);
    }

    void setWeekMode(boolean weekMode) {
        mWeekMode = weekMode;
        requestLayout();
        invalidate();
    }

    int rowCount() {
        return mWeekMode ? 1 : 6;
    }

    float rowHeight() {
        return mRowHeight;
    }

    /** First day of the page: the 1st of the month, or the Sunday of the week. */
    private LocalDate pageStart(LocalDate date) {
        return mWeekMode ? firstCell(date) : date.withDayOfMonth(1);
    }

    private boolean isOnPage(LocalDate pageStart, LocalDate date) {
        if (mWeekMode) {
            return !date.isBefore(pageStart) && date.isBefore(pageStart.plusWeeks(1));
        }
        return date.getYear() == pageStart.getYear() && date.getMonthOfYear() == pageStart.getMonthOfYear();
    }

    /** The Sunday on or before the date (weeks start on Sunday). */
    private static LocalDate firstCell(LocalDate date) {
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    private LocalDate cellDate(int index) {
        LocalDate first = mWeekMode ? firstCell(mSelected) : firstCell(mSelected.withDayOfMonth(1));
        return first.plusDays(index);
    }

    private void notifyChanged(boolean isClick) {
        mNotified = true;
        int year = mSelected.getYear();
        int month = mSelected.getMonthOfYear();
        if (mListener != null) {
            mListener.onCalendarChange(this, year, month, mSelected);
        }
        if (mListener2 != null) {
            mListener2.onCalendarChange(this, year, month, mSelected, isClick);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mRowHeight * rowCount()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) rowCount();
        LocalDate today = new LocalDate();
        List<LocalDate> selected = Collections.singletonList(mSelected);
        for (int i = 0; i < rowCount() * 7; i++) {
            LocalDate date = cellDate(i);
            mCell.set(cellWidth * (i % 7), cellHeight * (i / 7), cellWidth * (i % 7 + 1), cellHeight * (i / 7 + 1));
            if (date.equals(today)) {
                mCalendarPainter.onDrawToday(canvas, mCell, date, selected);
            } else if (mWeekMode || date.getMonthOfYear() == mSelected.getMonthOfYear()) {
                mCalendarPainter.onDrawCurrentMonthOrWeek(canvas, mCell, date, selected);
            } else {
                mCalendarPainter.onDrawLastOrNextMonth(canvas, mCell, date, selected);
            }
        }
    }

    /**
     * A tap selects the cell under the finger, but a swipe does not turn the page in this stub;
     * only toLastPager and toNextPager do, unlike the library, whose pages are swiped.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
            int row = Math.min(rowCount() - 1, (int) (event.getY() / (getHeight() / (float) rowCount())));
            mSelected = cellDate(row * 7 + column);
            invalidate();
            notifyChanged(true);
            performClick();
        }
        return true;
    }
}
