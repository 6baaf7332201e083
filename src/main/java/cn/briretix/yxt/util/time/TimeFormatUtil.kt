/*
 * Turns millisecond timestamps and second or millisecond counts into display strings, parses date
 * strings back into millisecond timestamps, and does calendar arithmetic on days and years. Every
 * date operation uses the device's default locale and default time zone. Each call builds its own
 * SimpleDateFormat or Calendar, so the object holds no mutable state and the methods can be called
 * in any order. Several formatters pass through formatDate, which returns an empty string for
 * negative timestamps. The parsing helpers funnel into date2TimeStamp(String?, String?), which
 * returns 0 for empty input or when parsing fails.
 */
package cn.briretix.yxt.util.time

import android.content.Context
import android.text.TextUtils

import cn.briretix.yxt.util.R
import cn.briretix.yxt.util.logger.YXTLog

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeFormatUtil {

    /**
     * Log tag passed to YXTLog by the methods below that log their results.
     */
    private val TAG = "TimeFormatUtil"

    /**
     * Pattern without separators, so a timestamp formats as fourteen consecutive digits.
     */
    const val FORMAT_NO_INTERVAL_YMDHMS = "yyyyMMddHHmmss"
    const val FORMAT_YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss"

    const val formatStringYMDHM = "yyyy-MM-dd HH:mm"
    const val formatStringDHM = "MM-dd HH:mm"
    const val formatStringYMDd = "yyyy.MM.dd"
    /**
     * 带特殊字符：时时间如20170115_143151
     */
    const val FORMAT_YYYYMMDD_HHMMSS = "yyyyMMdd_HHmmss"
    const val FORMAT_SXS_YYYYMMDDHHMMSS = "SXS_yyyyMMddHHmmss"

    const val FORMAT_HH_MM_SS = "HH:mm:ss"
    const val FORMAT_HH_MM_SS_2 = "HHmmss"
    const val FORMAT_HHMM = "HH:mm"
    const val FORMAT_STRING_MD = "MM-dd"
    const val formatStringYMD = "yyyy-MM-dd"
    /**
     * Unit sizes for second, minute, hour and millisecond conversions; of these, only CYCLE_SECOND
     * is read in this object, by secondToText.
     */
    const val CYCLE_SECOND = 60
    const val CYCLE_MINUTE = 60
    const val CYCLE_HOUR = 24
    const val CYCLE_MILLISECOND = 1000


    @JvmStatic
    fun secondToText(second: Int): String {
        // For example, 125 gives min 2 and the text 2'5", with seconds not zero-padded; 45 gives
        // min 0 and just 45".
        val min = second / CYCLE_SECOND
        return if (min > 0) "$min'" + (second % CYCLE_SECOND) + "\"" else second.toString() + "\""
    }

    @JvmStatic
    fun secondToText2(second: Int): String {
        // Below 60 the minutes part is the fixed "00:", and seconds under ten get one leading
        // zero, so 7 gives "00:07" and 42 gives "00:42".
        return if (second < 10) {
            "00:0" + second
        } else if (second < 60) {
            "00:" + second
        } else {
            // For example, 125 gives "02:05". The minutes get one leading zero when under ten.
            val temp = second % 60
            if (temp < 10) {
                (if (second / 60 < 10) "0" else "") + second / 60 + ":0" + temp
            } else {
                (if (second / 60 < 10) "0" else "") + second / 60 + ":" + temp
            }
        }
    }

    /**
     * 转换成 xx 小时、xx 分、xx 秒 形式
     */
    fun formatMillisecondsToDuration(context: Context?, mss: Long): String? {
        // A null context yields null rather than an empty string, because the unit labels come
        // from string resources.
        if (context == null) return null

        val strBuffer = StringBuilder()
        // The input is divided as a count of seconds, and whole days are dropped by the modulo, so
        // 90061 keeps only 1 hour, 1 minute and 1 second.
        val hours = mss % (60 * 60 * 24) / (60 * 60)
        val minutes = mss % (60 * 60) / 60
        val seconds = mss % 60

        // 小时
        if (hours > 0) {
            strBuffer.append(hours).append(context.resources.getString(R.string.duration_hour))
        }

        // 分钟
        if (hours > 0 && seconds > 0 || minutes > 0) {
            strBuffer.append(minutes).append(context.resources.getString(R.string.minute_unit))
        }

        // 秒
        if (hours <= 0 && minutes <= 0 || seconds > 0) {
            strBuffer.append(seconds).append(context.resources.getString(R.string.second_unit))
        }

        return strBuffer.toString()
    }

    fun formatSecondsToDHM(context: Context?, seconds: Long): String {
        // Both a null context and a negative count return an empty string, never null.
        if (context == null || seconds < 0) {
            return ""
        }
        val sb = StringBuilder()
        val day = seconds / (60 * 60 * 24)
        val hour = seconds % (60 * 60 * 24) / (60 * 60)
        val minute = seconds % (60 * 60) / 60
        val second = seconds % 60
        if (day > 0) {
            sb.append(day).append(context.resources.getString(R.string.days))
        }
        if (hour > 0) {
            sb.append(hour).append(context.resources.getString(R.string.duration_hour))
        }
        if (minute > 0) {
            sb.append(minute).append(context.resources.getString(R.string.build_class_minutes))
        }
        // The seconds text is appended only when days, hours and minutes are all zero, and it is
        // paired with the less_than_one_minute resource. For example, 45 gives 45 plus that label,
        // while 90061 gives 1 day 1 hour 1 minute and drops the second.
        if (day <= 0 && hour <= 0 && minute <= 0 && second >= 0) {
            sb.append(second).append(context.resources.getString(R.string.less_than_one_minute))
        }

        return sb.toString()
    }

    /**
     * businessDate holds weekday numbers where 1 is Monday and 7 is Sunday, and each businessHours
     * entry must hold a start at index 0 and an end at index 1. For example, [1, 3] with
     * [["09:00","12:00"]] gives the Monday and Wednesday labels joined by "、", a space, then
     * 09:00-12:00.
     */
    fun buildBusinessHoursString(businessDate: List<Int>, businessHours: List<List<String>>, context: Context): String {
        val dayArr = arrayOf(
                context.resources.getString(R.string.week_mon),
                context.resources.getString(R.string.week_tues), context.resources
                .getString(R.string.week_wed), context.resources.getString(R.string.week_thur), context.resources
                .getString(
                        R.string.week_fri), context.resources.getString(R.string.week_sat), context.resources.getString
                (R.string.week_sun))
        val builder = StringBuilder()
        // Any list of exactly seven entries is shown as the everyday label, without checking which
        // numbers it contains.
        if (businessDate.size == 7) {
            builder.append(context.resources.getString(R.string.week_everyday))
        } else
            for (i in businessDate.indices) {
                // The day number minus one indexes dayArr, so values outside 1 to 7 throw an index
                // exception.
                builder.append(dayArr[businessDate[i] - 1])
                if (i < businessDate.size - 1) {
                    builder.append("、")
                }
            }

        // The space is always written, so an empty businessHours list leaves the text ending in a
        // space.
        builder.append(" ")

        for (j in businessHours.indices) {
            val hourTmp = businessHours[j]
            builder.append(hourTmp[0]).append("-").append(hourTmp[1])
            if (j < businessHours.size - 1) {
                builder.append("、")
            }
        }
        return builder.toString()
    }

    /**
     * 获取当前标准时间，并根据格式化字符串进行操作
     * @param formatString 格式化字符串
     */
    fun getFormatTime(formatString: String?): String {
        // Formats the current moment in the default time zone, with a new formatter on each call.
        val locale = Locale.getDefault()
        val df = SimpleDateFormat(formatString, locale)
        val now = Date()
        return df.format(now)
    }

    /**
     * 根据Long型时间，按照设定好的格式字符串转换成对应格式
     */
    fun dateToStrLong(time: Long, formatStr: String?): String {
        val dateOld = Date(time) // 根据long类型的毫秒数生命一个date类型的时间
        val locale = Locale.getDefault()
        return SimpleDateFormat(formatStr, locale).format(dateOld)// 把date类型的时间转换为string
    }

    /**
     * 传入一个秒数，转化为表示时分秒的字符串
     * @param mss 秒数
     */
    fun getDuration(mss: Long): String {
        val stringBuffer = StringBuilder()
        // The input is a count of seconds, and days are dropped by the modulo.
        val hours = (mss % (60 * 60 * 24) / (60 * 60)) // 总共时间内的小时数
        val minutes = mss % (60 * 60) / 60 // 总共时间内的分钟数（因为可能会超过一小时）
        val seconds = mss % 60

        // The hour field is omitted when zero, so 3725 gives "01:02:05" but 125 gives "02:05".
        if (hours > 0) {
            stringBuffer.append(String.format("%02d:", hours))
        }
        stringBuffer.append(String.format("%02d:", minutes))

        stringBuffer.append(String.format("%02d", seconds))
        return stringBuffer.toString()
    }

    /**
     * 转化为播放进度
     */
    fun getTimer(mss: Long): String {
        // The input is in milliseconds. Only minutes within the hour and seconds are shown, so
        // 125000 gives "02:05" and 3725000 also gives "02:05".
        val seconds = mss / 1000

        val sb = StringBuilder()
        val minutes = seconds % 3600 / 60
        val second = seconds % 60

        sb.append(String.format("%02d:", minutes))
        sb.append(String.format("%02d", second))

        YXTLog.i(TAG, "Get timer: $sb")

        return sb.toString()
    }

    fun formatTime(date: Date?, formatString: String?): String {
        val locale = Locale.getDefault()
        return SimpleDateFormat(formatString, locale).format(date)
    }


    /**
     * 获取指定时间当天某个整点的时间，如6点整、20点整，即将小时设为clock，分秒置为0
     */
    fun getAppointTime(startTime: Long, clock: Int): Long {
        // The milliseconds field is left as it was, so the result keeps the sub-second part of
        // startTime.
        val calendar = Calendar.getInstance()
        calendar.time = Date(startTime)
        calendar.set(Calendar.HOUR_OF_DAY, clock)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val endTime = calendar.time
        // The log records whether startTime falls before the computed hour, but the method returns
        // the hour regardless.
        YXTLog.i(TAG, "时间对比:" + startTime + "  " + clock + "  " + endTime.time + "  " + (startTime < endTime.time))
        return endTime.time
    }

    /**
     * 根据传入时间，获取对应的mm-dd hh:mn作为时间字符串
     */
    fun getYearFormatDate(time: Long): String {
        val currentCalendar = Calendar.getInstance()
        val targetCalendar = Calendar.getInstance()
        targetCalendar.timeInMillis = time
        val currentYear = currentCalendar.get(Calendar.YEAR)
        val targetYear = targetCalendar.get(Calendar.YEAR)

        // Only the year is compared, so any timestamp from the current year shows as MM-dd HH:mm
        // and older or future years add the year.
        return if (currentYear == targetYear) {
            formatDate(time, formatStringDHM)
        } else {
            formatDate(time, formatStringYMDHM)
        }
    }

    /**
     * 根据传入时间，获取对应的hh:mn作为时间字符串
     */
    fun getHourMinuteFormatDate(time: Long): String {
        val currentCalendar = Calendar.getInstance()
        val targetCalendar = Calendar.getInstance()
        targetCalendar.timeInMillis = time
        val currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR)
        val targetDay = targetCalendar.get(Calendar.DAY_OF_YEAR)

        //同一天的显示小时和分钟
        return if (currentDay == targetDay && currentCalendar.get(Calendar.YEAR) == targetCalendar.get(Calendar.YEAR)) {
            formatDate(time, FORMAT_HHMM)
        } else {
            //不同一天的显示日期+时间
            formatDate(time, formatStringYMDHM)
        }
    }

    /**
     * 根据格式输出传入的时间戳
     * @param milSecond 毫秒时间戳
     * @param format 要输出的格式
     */
    fun formatDate(milSecond: Long, format: String?): String {
        // Negative timestamps give an empty string. Zero is still formatted as the epoch instant
        // in the local zone.
        if (milSecond < 0) return ""
        val date = Date(milSecond)
        val locale = Locale.getDefault()
        return SimpleDateFormat(format, locale).format(date)
    }

    /**
     * 根据总的秒数，获取对应的时分秒（00:00:00）之间的格式形式
     */
    fun getTotalDuration(duration: Long, separator: String?): String {
        val sb = StringBuilder()
        val hours = (duration % (60 * 60 * 24) / (60 * 60)) // 总共时间内的小时数
        val minutes = duration % (60 * 60) / 60 // 总共时间内的分钟数（因为可能会超过一小时）
        val seconds = duration % 60


        if (hours > 0) {
            if (hours < 10) {
                sb.append("0").append(hours)
            } else {
                sb.append(hours)
            }
            sb.append(separator)
        }

        if (minutes < 10) {
            sb.append("0")
        }
        sb.append(minutes).append(separator)

        if (seconds < 10) {
            sb.append("0")
        }
        sb.append(seconds)

        return sb.toString()
    }

    /**
     * 获取今天对应的一个月前的毫秒数
     */
    fun getBeforeMonthMs(): Long {
        val date = Date()
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar clamps the day to the shorter month, so adding -1 month from the 31st lands on
        // the last day of the previous month.
        calendar.add(Calendar.MONTH, -1)
        return calendar.timeInMillis
    }

    /**
     * Returns the last millisecond of the current local day, which gives an inclusive upper bound
     * for "today".
     */
    fun getTodayEndTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        val endTime = calendar.timeInMillis
        YXTLog.i(TAG, "Get end time: ${calendar.time} , time: $endTime")
        return endTime
    }

    /**
     * 获取指定时间加上间隔后的时间
     * @param time           传入的毫秒时间戳
     * @param type           间隔时间的类型（Calendar字段，如年/月）
     * @param multiple       间隔时间的值
     */
    fun getIntervalTime(time: Long, type: Int, multiple: Int): Long {
        if (time < 0) {
            return 0
        }
        val date = Date(time)
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(type, multiple)
        val endTime = calendar.timeInMillis
        YXTLog.i(TAG, "Get interval time: " + calendar.time + " , time: " + endTime)
        return endTime
    }

    /**
     * 判断起始日期是否超出1年范围
     * @param start true 表示开始日期
     */
    fun isOverYear(beginTime: Long, endTime: Long, start: Boolean): Boolean {

        var flag = false
        //校验时间不合法时，返回false
        if (beginTime < 0 || endTime < 0 || beginTime > endTime) {
            return flag
        }

        val beginDate = Date(beginTime)
        val endDate = Date(endTime)
        val beginCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        beginCalendar.time = beginDate
        endCalendar.time = endDate

        //清空日期的时分秒和毫秒部分
        beginCalendar.set(Calendar.HOUR_OF_DAY, 0)
        beginCalendar.set(Calendar.MINUTE, 0)
        beginCalendar.set(Calendar.SECOND, 0)
        beginCalendar.set(Calendar.MILLISECOND, 0)

        endCalendar.set(Calendar.HOUR_OF_DAY, 0)
        endCalendar.set(Calendar.MINUTE, 0)
        endCalendar.set(Calendar.SECOND, 0)
        endCalendar.set(Calendar.MILLISECOND, 0)

        //开始日期情况
        if (start) {
            // Both days are truncated to midnight first. The end must be strictly after begin plus
            // one year, so an end exactly one year later gives false and one day more gives true.
            beginCalendar.add(Calendar.YEAR, 1)
            if (endCalendar.timeInMillis > beginCalendar.timeInMillis) {
                flag = true
            }
        } else {
            //结束日期情况
            endCalendar.add(Calendar.YEAR, -1)
            if (beginCalendar.timeInMillis < endCalendar.timeInMillis) {
                flag = true
            }
        }

        YXTLog.i(TAG, "Over year. $flag")


        return flag
    }

    /**
     * 将时间戳格式化为yyyy-MM-dd (EEE)
     */
    fun formatToEEE(timestamp: Long): String {
        // EEE gives the short weekday name in the default locale, so the text inside the
        // parentheses depends on the device language.
        return SimpleDateFormat("yyyy-MM-dd (EEE)", Locale.getDefault())
                .format(Date(timestamp))
    }

    /**
     * 获取HH:mm~HH:mm 格式的时间段
     */
    fun getTimeRange(beginTime: Long, endTime: Long): String {
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Only hours and minutes appear, so a range that crosses midnight shows no date change.
        return format.format(Date(beginTime)) + "~" + format.format(Date(endTime))
    }


    /**
     * 开始时间与结束时间拼接成 MM-dd HH:mm~MM-dd HH:mm 格式的时间短
     */
    fun formatTime(beginTime: Long, endTime: Long): String? {
        // Zero counts as missing here, so non-positive bounds return null instead of text.
        if (beginTime <= 0 || endTime <= 0) {
            return null
        }

        val beginCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        beginCalendar.setTimeInMillis(beginTime)
        endCalendar.setTimeInMillis(endTime)
        val beginDay = beginCalendar.get(Calendar.DAY_OF_YEAR)
        val endDay = endCalendar.get(Calendar.DAY_OF_YEAR)

        // Same day shows the date once, as MM-dd HH:mm~HH:mm. Different days in the same year
        // repeat MM-dd on both sides. Different years use the full yyyy-MM-dd HH:mm on both sides.
        if (beginDay == endDay && beginCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {//同一天
            return formatDate(beginTime, FORMAT_STRING_MD + " " + FORMAT_HHMM) + "~" + formatDate(endTime, FORMAT_HHMM)
        } else {
            val beginYear = beginCalendar.get(Calendar.YEAR)
            val endYear = endCalendar.get(Calendar.YEAR)
            if (beginYear == endYear) {//不同天，同一年
                return formatDate(beginTime, FORMAT_STRING_MD + " " + FORMAT_HHMM) + "~" + formatDate(endTime, FORMAT_STRING_MD + " " + FORMAT_HHMM)
            } else {
                return formatDate(beginTime, formatStringYMDHM) + "~" + formatDate(endTime, formatStringYMDHM)//不同年
            }
        }
    }

    /**
     * 毫秒时长转成小时，保留一位小数并向上取整
     */
    fun formatTimeToHour(duration: Long): String {
        // Float division followed by the float's string form; for tiny values that string is in
        // exponent notation, which BigDecimal still parses. For example, 1 ms gives 2.7777778E-7,
        // which becomes 0.1.
        val result = (1f * duration / (1000 * 60 * 60)).toString()
        // CEILING rounds up at the first decimal: 3700000 ms is 1.0277778 hours and gives "1.1";
        // 5400000 ms gives exactly "1.5"; 0 gives "0.0".
        val bigDecimal = BigDecimal(result).setScale(1, RoundingMode.CEILING)
        val resultString = bigDecimal.toPlainString()
        YXTLog.i(TAG, "Format duration to hour. duration: $duration,result: $resultString")
        return resultString
    }

    /**
     * 判断是否晚于传入的时间值
     * @return true：晚于  false：早于
     */
    fun isLaterThan(currentTime: Long, menuDate: Long): Boolean {
        // menuDate is used as a span in milliseconds. The method returns true when more than that
        // span has passed since currentTime.
        return System.currentTimeMillis() - currentTime > menuDate
    }

    /**
     * 格式化为 yyyy/MM/dd\tHH:mm-HH:mm 形式的分享时间
     */
    fun getFormatShareTime(context: Context, before: Long, after: Long): String {
        // SimpleDateFormat.format accepts a Long as milliseconds, so before and after are
        // formatted directly without building Date objects.
        val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(before) + "-" + SimpleDateFormat(
                "HH:mm", Locale.getDefault()).format(after)
        // The date comes from before only, with a tab before the HH:mm-HH:mm range.
        return SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(before) + "\t" + time
    }

    /**
     * 是否为同一天
     */
    fun isSameDate(one: Long, two: Long): Boolean {
        // Compares calendar year, month and day in the default time zone, so two instants can
        // share a local date even when they are less than a day apart but in different UTC days,
        // or the reverse.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = one
        val other = Calendar.getInstance()
        other.timeInMillis = two
        return calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == other.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == other.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 日期转时间戳 yyyy-MM-dd
     */
    fun date2TimeStamp(date: String?): Long {
        if (TextUtils.isEmpty(date)) {
            return 0
        }
        // The parsed result is local midnight of that date.
        return date2TimeStamp(date, formatStringYMD)
    }

    /**
     * 日期转时间戳 yyyy-MM-dd HH:mm:ss
     */
    fun getTime(date: String?): Long {
        return if (TextUtils.isEmpty(date)) {
            0
        } else date2TimeStamp(date, FORMAT_YYYYMMDDHHMMSS)
    }

    fun date2TimeStamp(date_str: String?, format: String?): Long {
        try {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            // Any exception, whether from unparsable text or a null string, is caught and leads to
            // 0, which cannot be told apart from the epoch itself.
            return sdf.parse(date_str).time
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * 时间戳转换成时间0点
     */
    fun getZeroClock(time: Long): Long {
        // Midnight is taken in the default time zone, so the same instant can map to different
        // days on devices in different zones.
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // The millisecond field is cleared as well, so the result is the start of the day.
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time.time
    }

    /**
     * 时间戳转日期字符串
     */
    fun getDate(time: Long, formatString: String): String =
            SimpleDateFormat(formatString, Locale.getDefault()).format(Date(time))

    @JvmStatic
    fun getDateMMdd(time: Long): String =
            SimpleDateFormat("MMdd", Locale.getDefault()).format(if (time != 0L) Date(time) else Date())

    /**
     * 获取当前时区
     */
    @JvmStatic
    fun getTimeZone(): TimeZone {
        // The default zone is read on every call, so it follows changes to the device's zone
        // setting.
        val timeZone = TimeZone.getDefault()
        YXTLog.d(TAG, "当前时区: " + timeZone.id + " - " + timeZone.displayName)
        return timeZone
    }
}
