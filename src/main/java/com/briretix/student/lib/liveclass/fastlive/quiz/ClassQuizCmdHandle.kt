/*
 * Turns a raw command string into a decoded array and routes class quiz commands to a listener.
 * parseCmd expects a JSON array. Strings, numbers and booleans become String, Int and Boolean,
 * while nested arrays and objects stay Gson elements. When element 0 is CLASS_QUIZ, element 1
 * selects one callback, which receives the whole array, so payload fields start at index 2. Other
 * protocols and unknown sub-codes are ignored, and a null listener drops every command.
 */
package com.briretix.student.lib.liveclass.fastlive.quiz

import cn.briretix.yxt.fastlive.base.BaseCmdHandle
import cn.briretix.yxt.util.logger.YXTLog
import com.google.gson.JsonParser

class ClassQuizCmdHandle(private val mHandleListener: ClassQuizViewModel.OnCmdHandleListener?) : BaseCmdHandle() {

    companion object {
        val TAG: String = ClassQuizCmdHandle::class.java.simpleName

        // 课中答题协议
        const val CLASS_QUIZ = 39

        // 启动、停止、答案、退出答题
        const val QUIZ_BEGIN = 1
        const val QUIZ_FINISH = 2
        const val QUIZ_ANSWER = 3
        const val QUIZ_EXIT = 4

        // 设置答案，跳过设置答案，跳过当题，判定答案
        const val QUIZ_SET_ANSWER = 5
        const val QUIZ_SKIP = 6
        const val QUIZ_VERIFY_ANSWER = 7

        // 查询答题状态
        const val QUIZ_STATE = 999

        // 无状态添加答题
        const val QUIZ_STATE_NOT_EXIST = -1

        // 非法退出
        const val QUIZ_STATE_QUIT = 4

        // 设置答案
        const val QUIZ_STATE_SET_ANSWER = 5
        // 跳过设置答案
        const val QUIZ_STATE_SKIP_SET_ANSWER = 6

        // 答题状态判断
        const val QUIZ_ANSWER_STATE_ERROR = 0       // 答错
        const val QUIZ_ANSWER_STATE_RIGHT = 1       // 答对
        const val QUIZ_ANSWER_STATE_TIMEOUT = 2     // 超时
    }

    override fun parseCmd(cmd: String) {
        YXTLog.i(TAG, "Command of receive on parseCmd, $cmd")
        val array = JsonParser.parseString(cmd).asJsonArray

        // One slot per JSON element, so indices match the command's positions.
        val list = arrayOfNulls<Any>(array.size())
        for (i in 0 until array.size()) {
            val ele = array[i]
            val tmp: Any = if (ele.isJsonPrimitive) {
                val primitive = ele.asJsonPrimitive
                when {
                    primitive.isString -> {
                        primitive.asString
                    }
                    primitive.isNumber -> {
                        // Numbers are read with asInt, so a fractional value is turned into an Int
                        // before it reaches the sub-code comparison below.
                        primitive.asInt
                    }
                    primitive.isBoolean -> {
                        primitive.asBoolean
                    }
                    else -> {
                        primitive.asString
                    }
                }
            } else if (ele.isJsonArray) {
                ele.asJsonArray
            } else if (ele.isJsonObject) {
                ele.asJsonObject
            } else {
                ele.toString()
            }
            list[i] = tmp
        }

        // fastlive 答题协议
        if (list[0] is Int && CLASS_QUIZ == (list[0] as Int)) {
            // 开始答题
            if (list[1] == QUIZ_BEGIN) {
                mHandleListener?.onBegin(list)
            }
            // 终止答题
            else if (list[1] == QUIZ_FINISH) {
                mHandleListener?.onFinish(list)
            }
            // 答题
            else if (list[1] == QUIZ_ANSWER) {
                mHandleListener?.onAnswer(list)
            }
            // 退出
            else if (list[1] == QUIZ_EXIT) {
                mHandleListener?.onExit(list)
            }
            // 设置答案
            else if (list[1] == QUIZ_SET_ANSWER) {
                mHandleListener?.onSetAnswer(list)
            }
            // 跳过当前题，跳过设置答案
            else if (list[1] == QUIZ_SKIP) {
                mHandleListener?.onSkip(list)
            }
            // 判定答题结果
            else if (list[1] == QUIZ_VERIFY_ANSWER) {
                mHandleListener?.onResult(list)
            }
            // 获取答题状态
            else if (list[1] == QUIZ_STATE) {
                mHandleListener?.onState(list)
            }
        }

    }
}
