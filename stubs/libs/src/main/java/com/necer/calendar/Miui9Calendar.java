// Stand-in for NCalendar (com.necer.ncalendar, fork): a calendar on top of its child views that folds between month and week.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.listener.OnCalendarScrollingListener;
import com.necer.painter.CalendarPainter;

public class Miui9Calendar extends LinearLayout {

    private final MonthCalendar mCalendar;
    private CalendarState mCalendarState = CalendarState.MONTH;
    private SelectedModel mSelectedModel = SelectedModel.SINGLE_SELECTED;
    private OnCalendarScrollingListener mScrollingListener;
    /** Told only in multiple-selection mode, which this calendar does not have. */
    private OnCalendarMultipleChangedListener mMultipleListener;

    public Miui9Calendar(Context context) {
        this(context, null);
    }

    public Miui9Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mCalendar = new MonthCalendar(context);
        // The calendar comes first; the child views from the layout follow below it.
        addView(mCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The mode is stored but nothing reads it, so selection stays single in this stub.
     */
    public void setSelectedMode(SelectedModel selectedModel) {
        mSelectedModel = selectedModel;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mCalendar.setOnCalendarChangedListener(listener);
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        mMultipleListener = listener;
    }

    public void setOnCalendarScrollingListener(OnCalendarScrollingListener listener) {
        mScrollingListener = listener;
    }

    public CalendarPainter getCalendarPainter() {
        return mCalendar.getCalendarPainter();
    }

    public CalendarState getCalendarState() {
        return mCalendarState;
    }

    public void toWeek() {
        setState(CalendarState.WEEK);
    }

    public void toMonth() {
        setState(CalendarState.MONTH);
    }

    public void jumpDate(String formatDate) {
        mCalendar.jumpDate(formatDate);
    }

    /**
     * The fold happens at once, with a single scrolling report of the whole height change: month
     * to week gives (1 - 6) * rowHeight, five rows upward. The library animates the fold and
     * reports as it scrolls.
     */
    private void setState(CalendarState state) {
        if (mCalendarState == state) {
            return;
        }
        mCalendarState = state;
        int rowsBefore = mCalendar.rowCount();
        mCalendar.setWeekMode(state == CalendarState.WEEK);
        if (mScrollingListener != null) {
            mScrollingListener.onCalendarScrolling((mCalendar.rowCount() - rowsBefore) * mCalendar.rowHeight());
        }
    }
}
