/*
 * Turns one incoming JSON-array command string into a single listener callback. Element 0 must be
 * an Int equal to CLASS_QUIZ, and element 1 picks which callback runs. The whole parsed array is
 * passed on unchanged, so each receiver reads its own fields by index. A command whose first
 * element is another value, or whose subtype matches no constant, is logged and then dropped with
 * no callback. The companion object holds the codes used in dispatch and the answer and state
 * codes.
 */
package com.briretix.student.lib.liveclass.quiz

import cn.briretix.yxt.util.logger.YXTLog
import com.alibaba.fastjson.JSON
import com.briretix.student.lib.liveclass.base.BaseCmdHandle

class ClassQuizCmdHandle(
        val mHandleListener: ClassQuizViewModel.OnCmdHandleListener?
) :BaseCmdHandle(){

    override fun parseCmd(cmd: String) {
        YXTLog.i(TAG, "Command of receive on parseCmd, $cmd")
        // fastjson returns a JSONArray of boxed values, and converting it to Array<Any> keeps the
        // indexes that the listeners read.
        val array = JSON.parseArray(cmd).toTypedArray()
        // fastjson parses whole numbers that fit in an int as Int, so the type check passes for a
        // code such as 39. A string or non-integer first element skips all dispatch.
        if (array[0] is Int) {
            val cmdType = array[0] as Int
            if (CLASS_QUIZ == cmdType) {
                // Element 1 stays Any, and == against an Int constant matches only a boxed Int of
                // equal value. For example, [39, 2, …] goes to onFinish, and [39, 8, …] reaches no
                // callback.
                val cmdType2 = array[1]
                if (cmdType2 == QUIZ_BEGIN) {
                    mHandleListener?.onBegin(array)
                } else if (cmdType2 == QUIZ_FINISH) {
                    mHandleListener?.onFinish(array)
                } else if (cmdType2 == QUIZ_ANSWER) {
                    mHandleListener?.onAnswer(array)
                } else if (cmdType2 == QUIZ_EXIT) {
                    mHandleListener?.onExit(array)
                } else if (cmdType2 == QUIZ_SET_ANSWER) {
                    mHandleListener?.onSetAnswer(array)
                } else if (cmdType2 == QUIZ_SKIP) {
                    mHandleListener?.onSkip(array)
                } else if (cmdType2 == QUIZ_VERIFY_ANSWER) {
                    mHandleListener?.onResult(array)
                } else if (cmdType2 == QUIZ_STATE) {
                    mHandleListener?.onState(array)
                }
            }
        }
    }

    /**
     * parseCmd compares only CLASS_QUIZ and the subtype codes. The answer-state and QUIZ_STATE_*
     * values are not read here.
     */
    companion object {

        val TAG = ClassQuizCmdHandle::class.java.simpleName

        /**
         * 答案验证状态：错误
         */
        const val QUIZ_ANSWER_STATE_ERROR = 0

        /**
         * 答案验证状态：正确
         */
        const val QUIZ_ANSWER_STATE_RIGHT = 1

        /**
         * 答案验证状态：超时
         */
        const val QUIZ_ANSWER_STATE_TIMEOUT = 2

        /**
         * 随堂测，固定值：39
         */
        const val CLASS_QUIZ = 39

        /**
         * 随堂测-开始提问，固定值：1
         */
        const val QUIZ_BEGIN = 1

        /**
         * 随堂测-提问状态结束，固定值：2
         */
        const val QUIZ_FINISH = 2

        /**
         * 随堂测-学生回答提交情况，固定值：3
         */
        const val QUIZ_ANSWER = 3

        /**
         * 答题器 退出，固定值：4
         */
        const val QUIZ_EXIT = 4

        /**
         * 随堂测-指定答对学生，固定值：5
         */
        const val QUIZ_SET_ANSWER = 5

        /**
         * 随堂测-跳选作答，固定值：6
         */
        const val QUIZ_SKIP = 6

        /**
         * 随堂测-答案验证，固定值：7
         */
        const val QUIZ_VERIFY_ANSWER = 7

        /**
         * 随堂测-状态恢复，固定值：999
         */
        const val QUIZ_STATE = 999

        // 随堂测状态
        /**
         * 学生退出随堂测,固定值：4
         */
        const val QUIZ_STATE_QUIT = 4

        /**
         * 学生被指定为答对,固定值：5
         */
        const val QUIZ_STATE_SET_ANSWER = 5

        /**
         * 学生被指定跳选,固定值：6
         */
        const val QUIZ_STATE_SKIP_SET_ANSWER = 6

        /**
         * 随堂测状态不存在,固定值：-1
         */
        const val QUIZ_STATE_NOT_EXIST = -1
    }
}
