/*
 * Reacts to the code a live class exits with. Every code is logged, and code 5 also shows a
 * confirm dialog with the tip title and the class time-out message; other codes show nothing
 * further.
 */
package cn.briretix.yxt.live.util

import android.content.Context

import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.live.R
import cn.briretix.yxt.util.logger.YXTLog

import kotlin.jvm.JvmStatic

object LiveCodeHandler {

    private val TAG = LiveCodeHandler::class.java.simpleName

    @JvmStatic
    fun handleLiveExitCode(context: Context, exitCode: Int) {
        YXTLog.d(TAG, "live class exit. exit code: $exitCode")
        when (exitCode) {
            // 课堂超时退出
            5 -> {
                DialogUtil.showConfirmDialog(
                    context,
                    R.string.tip,
                    R.string.tip_class_time_out
                )
            }
        }
    }
}
