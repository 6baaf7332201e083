// Stand-in for NCalendar (com.necer.ncalendar, fork): told how far the folding calendar moves between month and week.
package com.necer.listener;

public interface OnCalendarScrollingListener {
    void onCalendarScrolling(float dy);
}
