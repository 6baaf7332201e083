// Stand-in for NCalendar (com.necer.ncalendar, fork): date helpers.
package com.necer.utils;

import org.joda.time.LocalDate;

public class CalendarUtil {

    public static boolean isToday(LocalDate localDate) {
        return new LocalDate().equals(localDate);
    }
}
