/*
 * Response model for live stream addresses, extending BasicResp typed with Any.
 */
package cn.briretix.yxt.http.bean.fastlive

import com.briretix.student.lib.api.response.BasicResp

/**
 * Only endTime and firstStreamTime are non-null, so callers must null-check every other field
 * before use.
 */
data class GetLiveUrlResp(
    val ahost: String?,
    val aport: Int?,
    val callback: String?,
    val endTime: Long,
    val firstStreamTime: Long,
    val flvUrl: String?,
    val host: String?,
    val m3u8Url: String?,
    val port: Int?,
    val ports: Int?,
    val rtmpUrl: String?,
    val rtsUrl: String?,
    val upimePort: Int?
) : BasicResp<Any>()
