/*
 * Turns a raw sign-in command string, a JSON array, into one call on the optional listener and
 * passes the whole parsed array along. The first element is checked against the history code
 * before anything else. Otherwise the second element picks the callback; the first match wins, and
 * unmatched commands are ignored.
 */
package com.briretix.student.lib.liveclass.signin

import cn.briretix.yxt.util.logger.YXTLog

import com.alibaba.fastjson.JSON
import com.briretix.student.lib.liveclass.base.BaseCmdHandle

class SignInCmdHandle(val mHandleListener: SignInViewModel.OnCmdHandleListener?) : BaseCmdHandle() {

    companion object {
        val TAG: String = SignInCmdHandle::class.java.simpleName
        const val SIGN_IN = 303
        const val SIGN_IN_HISTORY = 1303
        const val SIGN_IN_BEGIN = 1
        const val SIGN_IN_FINISH = 2
        const val SIGN_IN_END = 3
        const val SIGN_IN_RESULT = 4
        const val SIGN_IN_DETAIL = 5
        const val SIGN_IN_OFFLINE = 6
        const val SIGN_IN_OFFLINE_URL = 7
        const val LOCATION_SIGN_IN_OPEN = 1
        const val LOCATION_SIGN_IN_CLOSE = 0
        const val OFFLINE_SIGN_IN_OPEN = 1
        const val OFFLINE_SIGN_IN_CLOSE = 0
        const val SIGN_IN_INITIATE = 3001
    }

    override fun parseCmd(cmd: String) {
        YXTLog.i(TAG, "Command of receive on parseCmd, $cmd")
        // The string must parse as a JSON array. It needs at least two elements unless the first
        // is the history code, because element 1 is read next.
        val jsonArray = JSON.parseArray(cmd)
        val results = jsonArray.toArray()
        when {
            // Example: [1303, 1] goes to onHistory and not onBegin, because this branch comes
            // first. [303, 1] fails this check and reaches onBegin.
            results[0] == SIGN_IN_HISTORY -> {
                mHandleListener?.onHistory(results)
            }
            results[1] == SIGN_IN_BEGIN -> {
                mHandleListener?.onBegin(results)
            }
            results[1] == SIGN_IN_FINISH -> {
                mHandleListener?.onFinish(results)
            }
            results[1] == SIGN_IN_END -> {
                mHandleListener?.onEnd(results)
            }
            results[1] == SIGN_IN_RESULT -> {
                mHandleListener?.onResult(results)
            }
            results[1] == SIGN_IN_DETAIL -> {
                mHandleListener?.onDetail(results)
            }
            results[1] == SIGN_IN_OFFLINE -> {
                mHandleListener?.onOffline(results)
            }
            results[1] == SIGN_IN_OFFLINE_URL -> {
                mHandleListener?.onOfflineUrl(results)
            }
            results[1] == SIGN_IN_INITIATE -> {
                mHandleListener?.onInitiate(results)
            }
        }
    }
}
