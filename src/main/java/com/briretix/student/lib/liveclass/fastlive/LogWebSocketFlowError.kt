/*
 * Logs a throwable's string form under the view model's tag.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.util.logger.YXTLog

/**
 * 记录 WebSocket 流程中的异常
 */
private fun FastLiveViewModel.logWebSocketFlowError(e: Throwable) {
    YXTLog.e(TAG, e.toString())
}
