/*
 * Converts between epoch milliseconds, date strings and readable durations for display, using the
 * device's default time zone and locale. Timestamps are formatted and parsed through a new
 * SimpleDateFormat per call, built from the pattern constants declared at the top, and calendar
 * arithmetic such as start of day, end of day or adding months and years goes through
 * java.util.Calendar. Most duration formatters take whole seconds and split them with the cycle
 * constants, and those without a days part lose whole days in the modulo. The object holds no
 * mutable state, so its methods can be called in any order; localized unit words come from string
 * resources through a Context.
 */
package cn.briretix.yxt.commonui.util

import android.content.Context
import android.text.TextUtils
import cn.briretix.yxt.commonui.R
import cn.briretix.yxt.util.logger.YXTLog
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeFormatUtil {
    private val TAG = "TimeFormatUtil"
    /**
     * These combine as CYCLE_MINUTE * CYCLE_MINUTE * CYCLE_HOUR = 86400 seconds per day and
     * CYCLE_MINUTE * CYCLE_MINUTE = 3600 seconds per hour in the second-based formatters below;
     * the Int products widen to Long when combined with a Long argument.
     */
    const val CYCLE_HOUR = 24
    const val CYCLE_MINUTE = 60
    const val CYCLE_SECOND = 60
    const val CYCLE_MILLISECOND = 1000
    /**
     * SimpleDateFormat patterns; callers below build compound ones by joining with a space, e.g.
     * FORMAT_STRING_MD + " " + FORMAT_HHMM gives "MM-dd HH:mm".
     */
    const val FORMAT_STRING_MD = "MM-dd"
    const val formatStringYMD = "yyyy-MM-dd"
    const val formatStringYMDd = "yyyy.MM.dd"
    const val formatStringDHM = "MM-dd HH:mm"
    const val formatStringYMDHM = "yyyy-MM-dd HH:mm"
    const val FORMAT_YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss"
    const val FORMAT_YYYYMMDD_HHMMSS = "yyyyMMdd_HHmmss"
    const val FORMAT_SXS_YYYYMMDDHHMMSS = "SXS_yyyyMMddHHmmss"
    const val FORMAT_HH_MM_SS = "HH:mm:ss"
    const val FORMAT_HHMM = "HH:mm"
    const val FORMAT_HH_MM_SS_2 = "HHmmss"
    const val FORMAT_NO_INTERVAL_YMDHMS = "yyyyMMddHHmmss"
    /**
     * Fifteen days in milliseconds, 1,296,000,000; the Int product 1,296,000 widens to Long only
     * at 1000L, staying inside Int range before that.
     */
    const val DAY_15 = 15 * 24 * 60 * 60 * 1000L

    /**
     * 秒数转时长，格式：3小时30分15秒
     */
    fun formatMillisecondsToDuration(context: Context?, mss: Long): String? {
        // A null context yields null rather than an empty string.
        if (context == null) {
            return null
        }
        val result = StringBuilder()
        // mss is treated as seconds, since 86400 and 3600 divide it: 12615 gives hours 3, minutes
        // 30, seconds 15, while 90000 drops the whole day and gives 1 hour.
        val hours = mss % (CYCLE_MINUTE * CYCLE_MINUTE * CYCLE_HOUR) / (CYCLE_MINUTE * CYCLE_MINUTE)
        val minutes = mss % (CYCLE_MINUTE * CYCLE_MINUTE) / CYCLE_MINUTE
        val seconds = mss % CYCLE_SECOND

        if (hours > 0) {
            result.append(hours).append(context.resources.getString(R.string.duration_hour))
        }
        // Minutes are also written as 0 when hours and seconds are both non-zero, so 3605 gives 1
        // hour 0 minutes 5 seconds, while 3600 gives only 1 hour.
        if (hours > 0 && seconds > 0 || minutes > 0) {
            result.append(minutes).append(context.resources.getString(R.string.minute_unit))
        }
        // Seconds appear when non-zero or when there are neither hours nor minutes, so 0 still
        // yields "0" with the second unit.
        if (hours <= 0 && minutes <= 0 || seconds > 0) {
            result.append(seconds).append(context.resources.getString(R.string.second_unit))
        }

        return result.toString()
    }

    /**
     * 秒转天小时分钟，格式：3小时30分
     *
     * @param mss 秒
     */
    fun formatSecondsToDHM(context: Context?, mss: Long): String {
        // No context or a negative value gives an empty string.
        if (context == null || mss < 0) {
            return ""
        }
        val result = StringBuilder()
        // Whole days are kept here: 90061 splits into 1 day, 1 hour, 1 minute and 1 second, and
        // the seconds are dropped because a larger unit is present.
        val days = mss / (CYCLE_MINUTE * CYCLE_MINUTE * CYCLE_HOUR)
        val hours = mss % (CYCLE_MINUTE * CYCLE_MINUTE * CYCLE_HOUR) / (CYCLE_MINUTE * CYCLE_MINUTE)
        val minutes = mss % (CYCLE_MINUTE * CYCLE_MINUTE) / CYCLE_MINUTE
        val seconds = mss % CYCLE_MINUTE
        if (days > 0) {
            result.append(days).append(context.resources.getString(R.string.days))
        }
        if (hours > 0) {
            result.append(hours).append(context.resources.getString(R.string.duration_hour))
        }
        if (minutes > 0) {
            result.append(minutes).append(context.resources.getString(R.string.build_class_minutes))
        }
        // Seconds, followed by the less_than_one_minute resource, are written only when there are
        // no days, hours or minutes, e.g. 45 gives "45" plus that resource; seconds >= 0 always
        // holds since negatives returned earlier.
        if (days <= 0 && hours <= 0 && minutes <= 0 && seconds >= 0) {
            result.append(seconds).append(context.resources.getString(R.string.less_than_one_minute))
        }
        return result.toString()
    }

    fun buildBusinessHoursString(businessDate: List<Int>, businessHours: List<List<String>>, context: Context): String {
        // week_mon sits at index 0 through week_sun at index 6, so businessDate values must run
        // from 1 to 7; any other value throws ArrayIndexOutOfBoundsException.
        val week = arrayOf(context.resources.getString(R.string.week_mon), context.resources.getString(R.string.week_tues),
                context.resources.getString(R.string.week_wed), context.resources.getString(R.string.week_thur),
                context.resources.getString(R.string.week_fri), context.resources.getString(R.string.week_sat),
                context.resources.getString(R.string.week_sun))
        val sb = StringBuilder()
        // Exactly seven entries are taken as every day without checking their values.
        if (businessDate.size == 7) {
            sb.append(context.resources.getString(R.string.week_everyday))
        } else {
            for (i in businessDate.indices) {
                val date = businessDate[i]
                sb.append(week[date - 1])
                if (i < businessDate.size - 1) {
                    sb.append("、")
                }
            }
        }
        sb.append(" ")
        for (i in businessHours.indices) {
            val list = businessHours[i]
            // Each inner list needs at least two entries, start and end: days [1, 3] with hours
            // [["08:00","12:00"],["14:00","18:00"]] gives the week_mon and week_wed strings joined
            // by "、", a space, then "08:00-12:00、14:00-18:00".
            sb.append(list[0]).append("-").append(list[1])
            if (i < businessHours.size - 1) {
                sb.append("、")
            }
        }
        return sb.toString()
    }

    fun getFormatTime(format: String?): String {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * Unlike formatDate, negative times are formatted rather than rejected.
     */
    fun dateToStrLong(time: Long, format: String?): String {
        val dateOld = Date(time)
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(dateOld)
    }

    /**
     * 秒转时分秒，格式：03:30:15
     *
     * @param mss 秒
     */
    fun getDuration(mss: Long): String {
        val result = StringBuilder()
        // Hours wrap every 24 and appear only when non-zero: 12615 gives "03:30:15", 615 gives
        // "10:15".
        val hours = mss % (CYCLE_MINUTE * CYCLE_MINUTE * CYCLE_HOUR) / (CYCLE_MINUTE * CYCLE_MINUTE)
        val minutes = mss % (CYCLE_MINUTE * CYCLE_MINUTE) / CYCLE_MINUTE
        val seconds = mss % CYCLE_MINUTE
        if (hours > 0) {
            result.append(String.format("%02d:", hours))
        }
        result.append(String.format("%02d:", minutes)).append(String.format("%02d", seconds))
        return result.toString()
    }

    /**
     * 时间戳转换为格式化时间
     *
     * @param mss 毫秒
     * @return 00:00
     */
    fun getTimer(mss: Long): String {
        // mss is milliseconds and hours are discarded, so 125000 gives "02:05" and so does
        // 3725000.
        val time = mss / 1000
        val minute = time % 3600 / 60
        val second = time % 60
        val timer = StringBuilder()
        timer.append(String.format("%02d:", minute)).append(String.format("%02d", second))
        YXTLog.i(TAG, "Get timer: $timer")
        return timer.toString()
    }

    fun formatTime(date: Date?, format: String?): String {
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        return dateFormat.format(date)
    }

    fun getAppointTime(time: Long, clock: Int): Long {
        val calendar = Calendar.getInstance()
        val date = Date(time)
        calendar.time = date
        // Keeps the date of time and sets clock:00:00, leaving the millisecond field as in time;
        // Calendar is lenient by default, so a clock of 24 rolls to midnight of the next day.
        calendar.set(Calendar.HOUR_OF_DAY, clock)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val currentData = calendar.time
        YXTLog.i(TAG, "时间对比:" + time + "  " + clock + "  " + currentData.time + "  " + (time < currentData.time))

        return currentData.time
    }

    fun getYearFormatDate(time: Long): String {
        val calendarNow = Calendar.getInstance()
        val calInput = Calendar.getInstance()
        calInput.timeInMillis = time

        val yearNow = calendarNow.get(Calendar.YEAR)
        // Within the current calendar year the year is omitted ("MM-dd HH:mm"), otherwise
        // "yyyy-MM-dd HH:mm"; negative times become "" through formatDate.
        if (yearNow == calInput.get(Calendar.YEAR)) {
            return formatDate(time, FORMAT_STRING_MD + " " + FORMAT_HHMM)
        } else {
            return formatDate(time, formatStringYMD + " " + FORMAT_HHMM)
        }
    }

    fun getHourMinuteFormatDate(time: Long): String {
        val calendarNow = Calendar.getInstance()
        val calInput = Calendar.getInstance()
        calInput.timeInMillis = time

        val dayNow = calendarNow.get(Calendar.DAY_OF_YEAR)
        // Both DAY_OF_YEAR and the year are compared.
        if (dayNow == calInput.get(Calendar.DAY_OF_YEAR) && calendarNow.get(Calendar.YEAR) == calInput.get(Calendar.YEAR)) {
            // Times on the current date show only "HH:mm"; other days get the full date and time.
            return formatDate(time, FORMAT_HHMM)
        } else {
            return formatDate(time, formatStringYMD + " " + FORMAT_HHMM)
        }
    }

    fun formatDate(milSecond: Long, format: String?): String {
        // Negative timestamps give an empty string; 0 is formatted as the epoch in the local zone.
        if (milSecond < 0) {
            return ""
        }
        val date = Date(milSecond)
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * 获取时间
     *
     * @param duration 秒
     * @param format 分隔符
     */
    fun getTotalDuration(duration: Long, format: String?): String {
        val dura = StringBuilder()
        // Same split as getDuration, but the separator is the format argument and zero padding is
        // done by hand: 3725 with ":" gives "01:02:05", 125 gives "02:05".
        val hours = duration % (CYCLE_MINUTE * CYCLE_MINUTE * CYCLE_HOUR) / (CYCLE_MINUTE * CYCLE_MINUTE)
        val minutes = duration % (CYCLE_MINUTE * CYCLE_MINUTE) / CYCLE_MINUTE
        val seconds = duration % CYCLE_MINUTE
        if (hours > 0) {
            if (hours < 10) dura.append("0").append(hours) else dura.append(hours)
            dura.append(format)
        }
        if (minutes < 10) dura.append("0")
        dura.append(minutes).append(format)
        if (seconds < 10) dura.append("0")
        dura.append(seconds)
        return dura.toString()
    }

    /**
     * 获取一月前时间戳
     */
    fun getBeforeMonthMs(): Long {
        val date = Date()
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar clamps to the last day of a shorter month, so the 31st of a month that follows
        // a 30-day month goes back to the 30th.
        calendar.add(Calendar.MONTH, -1)
        return calendar.timeInMillis
    }

    /**
     * 获取当天23:59:59的时间戳(毫秒)
     */
    fun getTodayEndTime(): Long {
        val calendar = Calendar.getInstance()
        // Uses the default time zone; the result is one millisecond before the next local
        // midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        val time = calendar.timeInMillis
        YXTLog.i(TAG, "Get end time: ${calendar.time} , time: $time")
        return time
    }

    /**
     * 获取指定时间区间内，n时间类型后的值v(毫秒)
     * @param time 时间(毫秒)
     * @param interval 时间区间类型
     * @param multiple n时间类型后的值v
     */
    fun getIntervalTime(time: Long, interval: Int, multiple: Int): Long {
        // Negative time returns 0. interval is a Calendar field constant and multiple may be
        // negative; e.g. Calendar.DAY_OF_MONTH with 15 gives the same clock time fifteen days
        // later.
        if (time < 0) return 0
        val date = Date(time)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(interval, multiple)
        val timeInMillis = calendar.timeInMillis
        YXTLog.i(TAG, "Get interval time: ${calendar.time} , time: $timeInMillis")
        return timeInMillis
    }

    /**
     * 时间区间是否超过一年
     * @param startTime 开始时间(毫秒)
     * @param endTime 结束时间(毫秒)
     * @param isStart 是否改变开始时间
     */
    fun isOverYear(startTime: Long, endTime: Long, isStart: Boolean): Boolean {
        var result = false
        // Negative times, or a start after the end, are never over a year.
        if (startTime < 0 || endTime < 0 || startTime > endTime) return result
        val startDate = Date(startTime)
        val endDate = Date(endTime)
        val startTimeCal = Calendar.getInstance()
        val endTimeCal = Calendar.getInstance()
        startTimeCal.time = startDate
        endTimeCal.time = endDate
        // Both ends move to local midnight so only calendar days count.
        startTimeCal.set(Calendar.HOUR_OF_DAY, 0)
        startTimeCal.set(Calendar.MINUTE, 0)
        startTimeCal.set(Calendar.SECOND, 0)
        startTimeCal.set(Calendar.MILLISECOND, 0)
        endTimeCal.set(Calendar.HOUR_OF_DAY, 0)
        endTimeCal.set(Calendar.MINUTE, 0)
        endTimeCal.set(Calendar.SECOND, 0)
        endTimeCal.set(Calendar.MILLISECOND, 0)
        // true shifts the start forward a year and needs the end strictly later; false shifts the
        // end back a year and needs the start strictly earlier. Either way, an end on the same day
        // one year after the start gives false, and one day more gives true.
        if (isStart) {
            startTimeCal.add(Calendar.YEAR, 1)
            if (endTimeCal.timeInMillis > startTimeCal.timeInMillis) {
                result = true
            }
        } else {
            endTimeCal.add(Calendar.YEAR, -1)
            if (startTimeCal.timeInMillis < endTimeCal.timeInMillis) {
                result = true
            }
        }
        YXTLog.i(TAG, "Over year. $result")
        return result
    }

    /**
     * yyyy-MM-dd 周 Friday
     * @param timestamp 时间
     */
    fun formatToEEE(timestamp: Long): String {
        // EEE gives the weekday abbreviation of the default locale, in parentheses after the date.
        var sdf = SimpleDateFormat("yyyy-MM-dd (EEE)", Locale.getDefault())
        var date = Date(timestamp)
        return sdf.format(date)
    }

    fun getTimeRange(beginTime: Long, endTime: Long): String {
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Only clock times are shown, so a range crossing midnight reads like "23:00~01:00".
        return sdf.format(Date(beginTime)) + "~" + sdf.format(Date(endTime))
    }

    fun formatTime(beginTime: Long, endTime: Long): String? {
        // Null when either end is zero or negative.
        if (beginTime <= 0 || endTime <= 0) {
            return null
        }
        val calendarStart = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()
        calendarStart.timeInMillis = beginTime
        calendarEnd.timeInMillis = endTime
        // Same day means equal DAY_OF_YEAR and YEAR, as in getHourMinuteFormatDate.
        return if (calendarStart[Calendar.DAY_OF_YEAR] == calendarEnd[Calendar.DAY_OF_YEAR] && calendarStart[Calendar.YEAR] == calendarEnd[Calendar.YEAR]) {
            /**
             * 如果在同一天，则显示 月-日 时:分
             * 只用截止时间显示时:分
             * 如 10-12 08:00~09:00
             */
            formatDate(beginTime, FORMAT_STRING_MD + " " + FORMAT_HHMM) + "~" + formatDate(endTime, FORMAT_HHMM)
        } else if (calendarStart[Calendar.YEAR] == calendarEnd[Calendar.YEAR]) {
            /**
             * 如果在同一年，则都显示月-日 时:分
             * 如 10-12 08:00~10-13 09:00
             */
            formatDate(beginTime, FORMAT_STRING_MD + " " + FORMAT_HHMM) + "~" + formatDate(endTime, FORMAT_STRING_MD + " " + FORMAT_HHMM)
        } else {
            /**
             * 如果在不同的年份上，则都显示：年-月-日 时:分
             * 如 2018-10-12 08:00~2019-10-12 09:00
             */
            formatDate(beginTime, formatStringYMD + " " + FORMAT_HHMM) + "~" + formatDate(endTime, formatStringYMD + " " + FORMAT_HHMM)
        }
    }

    /**
     * 格式化视频时长，按默认精度取值
     * @param duration 传入的时长(毫秒)
     */
    fun formatTimeToHour(duration: Long): String {
        // Milliseconds to hours as a Float, whose string form is rounded up to one decimal:
        // 5400000 gives "1.5", 3600001 gives "1.1", 0 gives "0.0".
        val multiple = (duration * 1F) / (1000 * 60 * 60)
        var fee = multiple.toString()
        var result = BigDecimal(fee).setScale(1, RoundingMode.CEILING).toPlainString()
        YXTLog.i(TAG, "Format duration to hour. duration: $duration,result: $result")
        return result
    }

    /**
     * 指定时间是否晚于某时间(毫秒时间戳)
     */
    fun isLaterThan(time: Long, delayTime: Long): Boolean {
        // True only when strictly more than delayTime ms have passed since time; a future time
        // gives false for a non-negative delayTime.
        return System.currentTimeMillis() - time > delayTime
    }

    fun getFormatShareTime(context: Context, startTime: Long, endTime: Long): String? {
        // SimpleDateFormat.format accepts the Long as a millisecond Number; the result is
        // startTime's "yyyy/MM/dd", a tab, then "HH:mm-HH:mm", without the end's date.
        val formatStartTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(startTime)
        val formatEndTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(endTime)
        val time = "$formatStartTime-$formatEndTime"
        return SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(startTime) + "\t" + time
    }

    fun isSameDate(oneMillis: Long, twoMillis: Long): Boolean {
        val calendarOne = Calendar.getInstance()
        calendarOne.timeInMillis = oneMillis
        val calendarTwo = Calendar.getInstance()
        calendarTwo.timeInMillis = twoMillis
        // Compared by local year, month and day of month.
        return calendarOne[Calendar.YEAR] == calendarTwo[Calendar.YEAR] &&
                calendarOne[Calendar.MONTH] == calendarTwo[Calendar.MONTH] &&
                calendarOne[Calendar.DAY_OF_MONTH] == calendarTwo[Calendar.DAY_OF_MONTH]
    }

    /**
     * 将指定格式日期字符串转换为毫秒
     * @param date 指定格式日期字符串
     */
    fun date2TimeStamp(date: String?): Long {
        // Null or empty gives 0; otherwise parsed as "yyyy-MM-dd", giving local midnight of that
        // day.
        if (TextUtils.isEmpty(date)) {
            return 0
        }
        return date2TimeStamp(date, formatStringYMD)
    }

    fun getTime(time: String?): Long {
        if (TextUtils.isEmpty(time)) {
            return 0
        }
        // Parses "yyyy-MM-dd HH:mm:ss"; empty and unparseable input both give 0.
        return date2TimeStamp(time, FORMAT_YYYYMMDDHHMMSS)
    }

    /**
     * 按照指定格式转换日期
     * @param date_str 指定格式日期字符串
     * @param format 时间格式
     */
    fun date2TimeStamp(date_str: String?, format: String?): Long {
        try {
            val dateFormat = SimpleDateFormat(format, Locale.getDefault())
            // Any failure, including a null string or pattern, is caught and returns 0, so 0
            // stands both for failure and for the epoch itself.
            return dateFormat.parse(date_str).time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 将时间改为当天00的整点
     * @param time 时间(毫秒)
     */
    fun getZeroClock(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        // Local midnight of time's day, the same truncation isOverYear applies.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time.time
    }

    /**
     * 按指定格式转换时间
     */
    fun getDate(time: Long, pattern: String): String {
        // Like dateToStrLong, but pattern is non-null; negative times are formatted.
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        return format.format(Date(time))
    }
}
