/*
 * Logs every live-class exit code and shows a timeout confirmation dialog only when the code is 5;
 * any other code is just logged.
 */
package com.briretix.student.lib.liveclass.util

import android.content.Context
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.R

object LiveCodeHandler {

    private const val TAG = "LiveCodeHandler"
    /**
     * Lets Java callers invoke this as a static method on LiveCodeHandler.
     */
    @JvmStatic
    fun handleLiveExitCode(context: Context, exitCode: Int) {
        YXTLog.d(TAG, "live class exit. exit code: $exitCode")
        if (exitCode == 5) {
            DialogUtil.showConfirmDialog(context, R.string.tip, R.string.tip_class_time_out)
        }
    }
}
