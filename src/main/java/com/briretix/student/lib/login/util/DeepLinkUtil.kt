/*
 * Reads the data URI of an Intent given to the main screen. When the URI path is the live class
 * path, it turns the query's type parameter into an EventBus event that other screens can act on.
 */
package com.briretix.student.lib.login.util

import android.content.Intent
import cn.briretix.yxt.http.model.event.DeepLinkEvent
import cn.briretix.yxt.util.UriUtil
import cn.briretix.yxt.util.logger.YXTLog
import org.greenrobot.eventbus.EventBus

/**
 * 深链解析工具。
 */
object DeepLinkUtil {

    private const val TAG = "DeepLinkUtil"

    private const val HOST_LIVECLASS = "/liveclass"
    private const val PATH_LIVECLASS_TYPE = "list"
    private const val PATH_LIVECLASS_LIVE = "live"

    /**
     * 处理主页 Intent 携带的深链
     */
    @JvmStatic
    fun handleMainDeepLink(intent: Intent?) {
        if (intent?.data == null) return
        val uri = intent.data
        YXTLog.i(TAG, "DeepLink uri=$uri")
        val path = uri?.path
        val params = UriUtil.parseQueryParameters(uri)
        YXTLog.i(TAG, "DeepLink params=$params")
        // The path is compared, not the host. A URI with path /liveclass and query type=list posts
        // exactly one event; any other path is only logged.
        if (HOST_LIVECLASS == path) {
            handleLiveClassDeepLink(params)
        }
    }

    private fun handleLiveClassDeepLink(params: Map<String, String>) {
        val type = params["type"]
        YXTLog.i(TAG, "DeepLink type=$type")
        if (PATH_LIVECLASS_TYPE == type) {
            EventBus.getDefault().post(DeepLinkEvent.TO_LIVE_CLASS)
        } else if (PATH_LIVECLASS_LIVE == type) {
            // "live" 类型暂不处理
        }
    }
}
