// Stand-in for NCalendar (com.necer.ncalendar, fork): calendar states of the folding calendar.
package com.necer.enumeration;

public enum CalendarState {
    MONTH, WEEK
}
