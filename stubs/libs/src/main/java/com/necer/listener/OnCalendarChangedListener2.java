// Stand-in for NCalendar (com.necer.ncalendar, fork): the fork's change listener that also tells whether the user tapped the date.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener2 {

    default void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
    }

    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, boolean isClick);
}
