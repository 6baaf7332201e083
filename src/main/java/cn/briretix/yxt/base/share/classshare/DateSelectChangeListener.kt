/*
 * Clamps a picker date to the range from tomorrowCalendar to nextCalendar, pushing the hit bound
 * back into the fragment's picker and its custom validity millis.
 */
package cn.briretix.yxt.base.share.classshare

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import java.util.Calendar
import java.util.Date

class DateSelectChangeListener(
    private val tomorrowCalendar: Calendar,
    private val fragment: ClassShareDialogFragment,
    private val nextCalendar: Calendar) : OnTimeSelectChangeListener {
    override fun onTimeSelectChanged(date: Date?) {
        val compared = date?.compareTo(tomorrowCalendar.time)
        if (compared != null && compared < 0) {
            fragment.mTimePickerView?.setDate(tomorrowCalendar)
            fragment.mCustomValidMillis = tomorrowCalendar.timeInMillis
        }
        // Dates inside the range leave mCustomValidMillis untouched, so it only changes here when
        // a bound is hit.
        if (nextCalendar.time.compareTo(date) < 0) {
            fragment.mTimePickerView?.setDate(nextCalendar)
            fragment.mCustomValidMillis = nextCalendar.timeInMillis
        }
    }
}
