/*
 * Wraps the library's OSS uploader so this module's UploadCallBack can be passed straight in: each
 * upload entry point converts the callback with adapt and hands it to the parent, and the two
 * uploadFile overloads cast the parent's result to Map<String, Any>?. The top-level helpers choose
 * an upload host from an STS token and build time strings. getIso8601Time formats the current UTC
 * time. formatDate turns a Date into a GMT date string.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.share

import cn.briretix.yxt.http.api.response.TokenResp
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The module's OSS uploader for the app layer: takes the app layer's STS fields and callback.
 */
class UploadToOssManager(
    id: String,
    key: String,
    token: String,
    uploadPath: String,
    bucket: String,
    host: String,
    provider: String,
    region: String,
    expire: Int
) : cn.briretix.yxt.http.util.oss.UploadToOssManager(
    id, key, token, uploadPath, bucket, host, provider, region, expire
) {

    /**
     * The cast only narrows the static type of whatever map the parent returns; because the target
     * is nullable, a null result passes through as null.
     */
    @Suppress("UNCHECKED_CAST")
    fun uploadFile(
        absolute: String,
        contentEncoding: String?,
        contentType: String?,
        filePath: String?,
        acl: String?,
        mediaType: String?,
        prefix: String?,
        callback: UploadCallBack
    ): Map<String, Any>? =
        uploadFile(absolute, contentEncoding, contentType, filePath, acl, mediaType, prefix, adapt(callback)) as Map<String, Any>?

    @Suppress("UNCHECKED_CAST")
    fun uploadFile(absolute: String, callback: UploadCallBack): Map<String, Any>? =
        uploadFile(absolute, listener = adapt(callback)) as Map<String, Any>?

    fun uploadFiles(path: String, callback: UploadCallBack) {
        // Resolves to the parent's uploadFiles because adapt returns the library's UploadCallBack
        // type.
        uploadFiles(path, adapt(callback))
    }

    /**
     * Creates a fresh bridge object on every call; it keeps no state of its own and only forwards
     * each event to the wrapped callback.
     */
    private fun adapt(callback: UploadCallBack) = object : cn.briretix.yxt.http.util.oss.UploadCallBack {
        @Suppress("UNCHECKED_CAST")
        override fun success(path: String?, url: String?, result: ArrayList<MutableMap<String, Any?>?>) {
            // Due to generic erasure this cast is not checked at runtime; the same list instance
            // is handed on with a different static type.
            callback.success(path, url, result as ArrayList<Map<String, Any>>)
        }

        override fun failed(errorCode: Int?, errorMessage: String?) {
            callback.failed(errorCode, errorMessage)
        }
    }
}

/**
 * Picks the host in three steps: the token's own host first, then accelerateDomain, and only when
 * both are null it composes bucket.region.domain. For example, bucket "b", region "r" and a null
 * domain give "b.r.aliyuns.com".
 */
fun TokenResp.StsToken.getHost(): String {
    // 默认从api提供的地址上传
    this.host?.let {
        return it
    }
    //其次使用 accelerateDomain
    this.accelerateDomain?.let {
        return it
    }
    //使用 当前bucket.地域.入口地址  优先级最低
    return "$bucket.${region}.${domain ?: "aliyuns.com"}"
}

/**
 * 获取ISO8601格式的时间字符串
 */
fun getIso8601Time(): String {
    // The pattern has no separators and a literal Z, and the clock is read in UTC so the Z suffix
    // matches the value.
    val formatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
    return LocalDateTime.now(ZoneOffset.UTC).format(formatter)
}


/**
 * 将Date转成GMT字符串
 */
fun formatDate(date: Date): String {
    val Days: List<String> = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    val Months: List<String> = listOf(
        "Jan", "Feb", "Mar", "Apr", "May", "Jun",
        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    )
    // A UTC calendar is used so the fields below are GMT values whatever the device time zone is.
    val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    cal.time = date
    val day = cal[Calendar.DAY_OF_WEEK]
    val mday = cal[Calendar.DAY_OF_MONTH]
    val month = cal[Calendar.MONTH]
    val year = cal[Calendar.YEAR]
    val hour = cal[Calendar.HOUR_OF_DAY]
    val minute = cal[Calendar.MINUTE]
    val second = cal[Calendar.SECOND]
    val buffer = StringBuffer()
    // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the minus one, while MONTH is already
    // zero-based. Each numeric field below 10 gets a leading zero, so hour 7, minute 5 and second
    // 9 end as " 07:05:09 GMT". The names come from the fixed lists, so the device locale does not
    // affect them.
    buffer.append(Days[day - 1]).append(", ")
        .append(if (mday <= 9) "0" else "").append(mday.toString()).append(" ")
        .append(Months[month])
        .append(" ").append(year.toString()).append(if (hour <= 9) " 0" else " ")
        .append(hour.toString()).append(if (minute <= 9) ":0" else ":")
        .append(minute.toString())
        .append(if (second > 9) ":" else ":0").append(second.toString()).append(" GMT")
    return buffer.toString()
}
