/*
 * Helpers for history class items. They compare the items' displayed fields, format a clock-style
 * duration, and build cover image URLs by joining a resolved location path with the cover file
 * name. When a cover cannot be resolved, they fall back to a default image on the configured
 * server.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history

import android.text.TextUtils

import com.briretix.student.lib.AppConfig
import com.briretix.student.lib.liveclass.pad.tearcher.api.LocationPathHelper
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.base.dialog.share.model.ShareInfoBean
import com.briretix.util.BriretixProp

/**
 * Covers every displayed field, including cover and aiStatus inside fileCommon. TextUtils.equals
 * treats two nulls as equal.
 */
fun HistoryClassEntity.RsBean.areContentsTheSame(n: HistoryClassEntity.RsBean): Boolean {
    return this._id == n._id
            && TextUtils.equals(this.shortDesc, n.shortDesc)
            && TextUtils.equals(this.teacherName, n.teacherName)
            && (this.createTime == n.createTime)
            && (this.duration == n.duration)
            && TextUtils.equals(this.fileCommon?.cover, n.fileCommon?.cover)
            && TextUtils.equals(n.collectionId, this.collectionId)
            && (this.fileCommon?.aiStatus == n.fileCommon?.aiStatus)
}

/**
 * Formats fileCommon.duration seconds as mm:ss, adding an hours part once it reaches an hour. For
 * example, 3725 gives m=62, h=1, hm=2, s=5, so "01:02:05", while 125 gives "02:05" and a missing
 * fileCommon gives "00:00".
 */
fun HistoryClassEntity.RsBean.durationText(): String {
    val duration = fileCommon?.duration ?: 0
    val m = duration / 60
    val s = duration % 60

    val builder = StringBuilder()
    val h = if (m >= 60) m / 60 else 0
    val hm = m % 60
    if (h > 0)
        builder.run {
            if (h < 10) append("0")
            append("$h:")
        }
    builder.run {
        if (hm < 10) append("0")
        append("$hm:")
    }
    builder.run {
        if (s < 10) append("0")
        append("$s")
    }
    return builder.toString()
}

suspend fun HistoryClassEntity.RsBean.getCoverUrl(): String {
    // Used when there is no cover or when the location path cannot be resolved.
    val errorUrl = BriretixProp.getRealoem_server() + "static/yxt/image/defaultImage/wkCover.png"
    if (fileCommon == null || fileCommon.cover == null) return errorUrl
    return LocationPathHelper.getLocationPath(fileCommon.locationPath)
        ?.let {
            "${it.protocol}://${it.accelerateDomain}/${it.pre}/${fileCommon.cover}"
        } ?: errorUrl
}

suspend fun ShareInfoBean.getCoverUrl(): String {
    // Same fallback image as for history items.
    val errorUrl = BriretixProp.getRealoem_server() + "static/yxt/image/defaultImage/wkCover.png"
    if (cover == null) return errorUrl
    // A cover string ending in "null" is treated as missing.
    if (cover.endsWith("null")) return errorUrl
    // A cover that already starts with the HTTP prefix, compared case-insensitively, is returned
    // unchanged. Any other cover is treated as a file name under the resolved path.
    if (cover.startsWith(AppConfig.HTTP, true)) return cover
    return LocationPathHelper.getLocationPath(locationPath)
        ?.let {
            "${it.protocol}://${it.accelerateDomain}/${it.pre}/${cover}"
        } ?: errorUrl
}
