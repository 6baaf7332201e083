package cn.briretix.yxt.commonui.util.time

import android.content.Context
import cn.briretix.yxt.commonui.R
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.util.constant.TimeConstant
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Time texts and ranges of live classes and their records.
 */
object LiveClassTimeUtils {

    private const val DAY_MS = 24 * 3600 * 1000L

    /**
     * Start of a preset range ending now: 0 today, 1 the last 7 days, 2 one month, 3 three months,
     * 4 half a year, 5 one year (each from 00:00 of its first day).
     */
    @JvmStatic
    fun getStartTime(function: Int): Long {
        val c = Calendar.getInstance()
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        when (function) {
            TimeConstant.HistoryTimeSelect.WEEK -> c.add(Calendar.DAY_OF_MONTH, -6)
            TimeConstant.HistoryTimeSelect.MONTH -> c.add(Calendar.MONTH, -1)
            TimeConstant.HistoryTimeSelect.THREE_MONTH -> c.add(Calendar.MONTH, -3)
            TimeConstant.HistoryTimeSelect.HALF_YEAR -> c.add(Calendar.MONTH, -6)
            TimeConstant.HistoryTimeSelect.YEAR -> c.add(Calendar.YEAR, -1)
        }
        return c.timeInMillis
    }

    /** "MM-dd HH:mm~HH:mm" (dates on both ends when the class spans days). */
    @JvmStatic
    fun getFormatClassTime(context: Context?, startTime: Long, endTime: Long): String {
        return TimeFormatUtil.formatTime(startTime, endTime) ?: ""
    }

    /** "yyyy-MM-dd HH:mm~HH:mm". */
    @JvmStatic
    fun showClassTime(context: Context?, startTime: Long, endTime: Long): String {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(startTime))
        return day + " " + TimeFormatUtil.getTimeRange(startTime, endTime)
    }

    /** Whole days from today's 00:00 to expireTime; negative when it has passed. */
    @JvmStatic
    fun expireDay(expireTime: Long): Int {
        return Math.floor((expireTime - TimeFormatUtil.getZeroClock(System.currentTimeMillis())).toDouble() / DAY_MS).toInt()
    }

    /** Play length of a duration in seconds: "mm:ss" or "HH:mm:ss". */
    @JvmStatic
    fun getDuration(seconds: Int): String {
        return TimeFormatUtil.getDuration(seconds.toLong())
    }

    /**
     * Validity text of a record with surplusDays days left: "N days left", "expires today", or
     * "" once expired or without a known expiry.
     */
    @JvmStatic
    fun historyClassValidText(context: Context, surplusDays: Int, validTime: Long?): String {
        return when {
            surplusDays == Int.MAX_VALUE || surplusDays < 0 -> ""
            surplusDays == 0 -> context.getString(R.string.expire_material_today)
            else -> context.getString(R.string.material_duration_left, surplusDays)
        }
    }
}
