package cn.briretix.yxt.http.util.oss

import android.annotation.SuppressLint
import cn.briretix.yxt.http.api.response.TokenResp
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Host resolution order: an explicit host, then the accelerate domain, then one built as
 * bucket.region.domain, with the default domain used when domain is null.
 */
fun TokenResp.StsToken.getHost(): String {
    return this?.host ?: this?.accelerateDomain ?: "${bucket}.${region}.${domain ?: "aliyuns.com"}"
}

/**
 * Builds an RFC 1123 style date in UTC, e.g. "Sun, 05 Jan 2020 09:07:03 GMT"; the day, hour,
 * minute and second are zero-padded to two digits.
 */
internal fun formatDate(date: Date): String {
    val weeks = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    val months = listOf(
        "Jan",
        "Feb",
        "Mar",
        "Apr",
        "May",
        "Jun",
        "Jul",
        "Aug",
        "Sep",
        "Oct",
        "Nov",
        "Dec"
    )
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    calendar.time = date
    // DAY_OF_WEEK runs from 1 for Sunday to 7, so week - 1 indexes weeks.
    val week = calendar.get(Calendar.DAY_OF_WEEK)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    // MONTH is zero-based, so it indexes months directly.
    val month = calendar.get(Calendar.MONTH)
    val year = calendar.get(Calendar.YEAR)
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minutes = calendar.get(Calendar.MINUTE)
    val seconds = calendar.get(Calendar.SECOND)

    return StringBuffer().run {
        append(weeks[week - 1])
        append(", ")
        append(if (day <= 9) "0" else "")
        append(day)
        append(" ")
        append(months[month])
        append(" ")
        append(year)
        append(if (hour <= 9) " 0" else " ")
        append(hour)
        append(if (minutes <= 9) ":0" else ":")
        append(minutes)
        append(if (seconds > 9) ":" else ":0")
        append(seconds)
        append(" GMT")
        toString()
    }
}

@SuppressLint("NewApi")
internal fun getIso8601Time(): String {
    // Compact ISO 8601 form in UTC, e.g. "20200105T090703Z".
    val pattern = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
    return LocalDateTime.now(ZoneOffset.UTC).format(pattern)
}
