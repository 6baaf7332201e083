/*
 * Keeps the date chosen in the fragment's time picker between tomorrowCalendar and nextCalendar.
 * When the choice falls outside, it resets the picker to the nearer bound and stores that bound's
 * millis in the fragment's mCustomValidMillis.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.share

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import java.util.Calendar
import java.util.Date

class OnSelectDateListener(
    private val tomorrowCalendar: Calendar,
    private val fragment: ClassShareDialogFragment,
    private val nextCalendar: Calendar
) : OnTimeSelectChangeListener {
    override fun onTimeSelectChanged(date: Date?) {
        if (date != null && date.compareTo(tomorrowCalendar.time) < 0) { // 早于明天日期的更改日期到明天
            fragment.mTimePickerView?.setDate(tomorrowCalendar)
            fragment.mCustomValidMillis = tomorrowCalendar.timeInMillis
        }
        // A date after nextCalendar is snapped back to it. A date inside the range leaves the
        // picker and mCustomValidMillis untouched.
        if (nextCalendar.time.compareTo(date!!) < 0) {                                                              // 晚于最晚可选日期的更改日期到最晚可选日期
            fragment.mTimePickerView?.setDate(nextCalendar)
            fragment.mCustomValidMillis = nextCalendar.timeInMillis
        }
    }
}
