/*
 * Extension helpers for history class records and share info. They compare two records' displayed
 * fields, format a duration in seconds as a clock string, and build a cover image URL. The URL
 * comes from a location path lookup, falling back to a default image under the server root when
 * the cover or the lookup result is missing.
 */
package cn.briretix.yxt.base.url

import android.text.TextUtils

import cn.briretix.yxt.base.dialog.share.model.ShareInfoBean
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.web.url.LocationPathHelper

import com.briretix.util.BriretixProp

/**
 * Compares only the listed fields, so two records with the same id but a different cover or
 * aiStatus count as changed.
 */
fun HistoryClassEntity.RsBean.areContentsTheSame(other: HistoryClassEntity.RsBean): Boolean {
    return this._id == other._id
            && TextUtils.equals(shortDesc, other.shortDesc)
            && TextUtils.equals(teacherName, other.teacherName)
            && createTime == other.createTime
            && duration == other.duration
            && TextUtils.equals(fileCommon?.cover, other.fileCommon?.cover)
            && TextUtils.equals(other.collectionId, collectionId)
            && fileCommon?.aiStatus == other.fileCommon?.aiStatus
}

fun HistoryClassEntity.RsBean.durationText(): String {
    // A null fileCommon or duration is treated as zero seconds, giving 00:00.
    val duration = this.fileCommon?.duration ?: 0
    //时长判断
    // 分钟
    var m = duration / 60
    //秒
    val s = duration % 60
    //小时
    var h = 0
    // Example: 3725 seconds gives m=62 and s=5, then h=1 and m=2, producing 01:02:05.
    if (m >= 60) {
        //大于60分钟 有小时
        h = m / 60
        //重置剩余分钟
        m %= 60
    }
    val builder = StringBuilder()
    // 有小时
    if (h > 0) {
        // Hours are zero-padded only below 10, and the hour part is left out entirely when it is
        // zero.
        if (h < 10) {
            builder.append("0")
        }

        builder.append("$h:")
    }
    if (m < 10) builder.append("0")
    builder.append("$m:")
    if (s < 10) builder.append("0")
    builder.append("$s")
    return builder.toString()
}

suspend fun HistoryClassEntity.RsBean.getCoverUrl(): String {
    val defaultUrl = BriretixProp.getRealoem_server() + "static/yxt/image/defaultImage/wkCover.png"
    val fileCommon = this.fileCommon
    // Only a non-null cover triggers the lookup; the cover is appended after the lookup's
    // protocol, domain and prefix.
    if (fileCommon?.cover != null) {
        val locationPath = fileCommon.locationPath
        val getLocationPath = LocationPathHelper.getLocationPath(locationPath)
            ?: return defaultUrl
        return "${getLocationPath.protocol}://${getLocationPath.accelerateDomain}/${getLocationPath.pre}/${fileCommon.cover}"
    }
    return defaultUrl
}

suspend fun ShareInfoBean.getCoverUrl(): String {
    val defaultUrl = BriretixProp.getRealoem_server() + "static/yxt/image/defaultImage/wkCover.png"
    val cover = cover
    if (cover != null) {
        // A cover ending in the text null yields the default, and one already starting with http,
        // in any letter case, is returned unchanged.
        if (cover.endsWith("null")) return defaultUrl
        if (cover.startsWith("http", true)) return cover
        val locationPath = this.locationPath
        val getLocationPath = LocationPathHelper.getLocationPath(locationPath)
            ?: return defaultUrl
        return "${getLocationPath.protocol}://${getLocationPath.accelerateDomain}/${getLocationPath.pre}/${cover}"

    }
    return defaultUrl
}
