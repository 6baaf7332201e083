/*
 * Turns sign-in commands, received as JSON array text, into calls on the listener from
 * SignInViewModel. parseCmd first turns each element into a plain value: a string, Int, Boolean, a
 * Gson array or a Gson object. It then matches element 0 against the history code and element 1
 * against the sign-in subtypes. The whole converted array goes to the chosen callback, so handlers
 * read further fields by index. A command that matches no case is only logged.
 */
package com.briretix.student.lib.liveclass.fastlive.signin

import cn.briretix.yxt.fastlive.base.BaseCmdHandle
import cn.briretix.yxt.util.logger.YXTLog
import com.google.gson.JsonParser

/**
 * 签到学生端
 */
class SignInCmdHandle(val mHandleListener: SignInViewModel.OnCmdHandleListener?) : BaseCmdHandle(){
    companion object{
        val TAG = SignInCmdHandle::class.java.simpleName
        const val SIGN_IN = 303
        const val SIGN_IN_BEGIN = 1             // 开始签到
        const val SIGN_IN_FINISH = 2            // 签到超时
        const val SIGN_IN_END = 3               // 结束签到
        const val SIGN_IN_RESULT = 4            // 签到结果
        const val SIGN_IN_DETAIL = 5            // 查看详情
        const val SIGN_IN_OFFLINE = 6           // 允许离线签到
        const val SIGN_IN_OFFLINE_URL = 7       // 离线签到的地址

        const val OFFLINE_SIGN_IN_CLOSE = 0     // 不允许离线签到
        const val OFFLINE_SIGN_IN_OPEN = 1      // 允许离线签到
        const val LOCATION_SIGN_IN_CLOSE = 0    // 不允许定位签到
        const val LOCATION_SIGN_IN_OPEN = 1     // 允许定位签到

        const val SIGN_IN_HISTORY = 1303        // 历史签到
        const val SIGN_IN_INITIATE = 3001       // 即时签到
    }

    override fun parseCmd(cmd: String) {
        YXTLog.i(TAG, "Command of receive on parseCmd, $cmd")

        // Throws if cmd is not valid JSON or its top level is not an array; nothing in this method
        // catches it.
        val body = JsonParser.parseString(cmd).asJsonArray

        val array:Array<Any?> = Array(body.size()){ idx ->
            body[idx].let {
                if (it.isJsonPrimitive) {
                    it.asJsonPrimitive.run {
                        when {
                            this.isString -> this.asString
                            // Numbers are read with asInt, so the Int constants below can match
                            // them by equality. For example, [303, 1, ...] gives array[1] == 1,
                            // which calls onBegin. A fractional value is cut to its whole part.
                            this.isNumber -> this.asInt
                            this.isBoolean -> this.asBoolean
                            else -> this.asString
                        }
                    }
                } else if (it.isJsonArray) {
                    it.asJsonArray
                } else if (it.isJsonObject) {
                    it.asJsonObject
                } else {
                    // A JSON null is stored as the string "null".
                    it.toString()
                }
            }
        }

        when {
            // A first element of SIGN_IN_HISTORY wins over the subtype in element 1. Any other
            // command must have at least two elements, or reading array[1] throws.
            array[0] == SIGN_IN_HISTORY -> mHandleListener?.onHistory(array)

            // The comparisons use equals on boxed values, so only a JSON number matches. A string
            // such as "1" falls through every case.
            array[1] == SIGN_IN_BEGIN -> mHandleListener?.onBegin(array)
            array[1] == SIGN_IN_FINISH -> mHandleListener?.onFinish(array)
            array[1] == SIGN_IN_END -> mHandleListener?.onEnd(array)
            array[1] == SIGN_IN_RESULT -> mHandleListener?.onResult(array)
            array[1] == SIGN_IN_DETAIL -> mHandleListener?.onDetail(array)
            array[1] == SIGN_IN_OFFLINE -> mHandleListener?.onOffline(array)
            array[1] == SIGN_IN_OFFLINE_URL -> mHandleListener?.onOfflineUrl(array)

            // SIGN_IN_INITIATE is looked for in element 1, unlike SIGN_IN_HISTORY, which is looked
            // for in element 0.
            array[1] == SIGN_IN_INITIATE -> mHandleListener?.onInitiate(array)
        }

    }
}
