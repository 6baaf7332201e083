// Stand-in for NCalendar (com.necer.ncalendar, fork): told of changes in multiple-selection mode.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import java.util.List;

public interface OnCalendarMultipleChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> selectedDateList,
                          List<LocalDate> unSelectedDateList);
}
