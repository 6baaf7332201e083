/*
 * Connects the websocket command handler to the class quiz screen. initViewModel registers an
 * observer on the handler's command-39 LiveData that feeds each string through a
 * ClassQuizCmdHandle, whose callbacks land in the inner listener. That listener keeps
 * mClassQuizBean current and forwards every event to the screen's listener. Commands are parsed
 * only after initViewModel has run, and outgoing commands go out through the same handler.
 */
package com.briretix.student.lib.liveclass.fastlive.quiz

import androidx.fragment.app.FragmentActivity
import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.fastlive.websocket.WebSocketManager
import cn.briretix.yxt.fastlive.websocket.cmd.CCmdHandler
import com.briretix.student.lib.R
import com.briretix.student.lib.model.ClassQuizBean
import com.briretix.student.lib.model.ClassQuizCmdBean

class ClassQuizViewModel : BaseViewModel() {

    /**
     * Fetched from WebSocketManager when the view model is constructed; observing and sending both
     * use it.
     */
    private val mCmdHandle = WebSocketManager.getInstance().getHandler(CCmdHandler::class.java) as CCmdHandler

    private var mHandleListener: OnCmdHandleListener? = null

    private var mClassQuizCmdHandle: ClassQuizCmdHandle? = null

    var mClassQuizBean: ClassQuizBean? = null

    // 答案选项
    var mAllChoices: List<String>? = null

    fun initViewModel(activity: FragmentActivity, listener: OnCmdHandleListener?) {
        this.mHandleListener = listener

        mAllChoices = activity.resources.getStringArray(R.array.class_quiz_choice).asList()

        mClassQuizCmdHandle = ClassQuizCmdHandle(OnCmdHandleListenerImpl())
        // The observer follows the activity's lifecycle and reads mClassQuizCmdHandle at each
        // delivery.
        mCmdHandle.c39CmdLiveData.observe(activity) { mClassQuizCmdHandle?.parseCmd(it) }
    }

    fun sendMessage(cmd: String) {
        mCmdHandle.sendCmd(cmd)
    }

    fun clear() {
        mClassQuizBean = null
    }

    private inner class OnCmdHandleListenerImpl : OnCmdHandleListener {

        override fun onBegin(cmd: Array<Any?>) {
            if (cmd.isEmpty()) {
                return
            }
            // Payload follows the two header fields: index 2 answer count, 3 sequence, 4 type.
            // startTime is the device clock when the begin command arrived, and any previous quiz
            // bean is replaced.
            val classQuizCmd = ClassQuizCmdBean()
            classQuizCmd.startTime = System.currentTimeMillis()
            classQuizCmd.answerCount = cmd[2] as Int
            classQuizCmd.sequence = cmd[3] as Int
            classQuizCmd.type = cmd[4] as Int

            mClassQuizBean = ClassQuizBean()
            mClassQuizBean?.cmd = classQuizCmd

            mHandleListener?.onBegin(cmd)
        }

        override fun onFinish(cmd: Array<Any?>) {
            mHandleListener?.onFinish(cmd)
        }

        override fun onSkip(cmd: Array<Any?>) {
            mHandleListener?.onSkip(cmd)
        }

        override fun onExit(cmd: Array<Any?>) {
            mHandleListener?.onExit(cmd)
        }

        override fun onAnswer(cmd: Array<Any?>) {
            mHandleListener?.onAnswer(cmd)
        }

        override fun onSetAnswer(cmd: Array<Any?>) {
            mHandleListener?.onSetAnswer(cmd)
        }

        override fun onResult(cmd: Array<Any?>) {
            mHandleListener?.onResult(cmd)
            // Cleared after forwarding, so the screen's onResult can still read mClassQuizBean.
            clear()
        }

        override fun onState(cmd: Array<Any?>) {
            mHandleListener?.onState(cmd)
        }

    }

    /**
     * One callback per quiz sub-code; each receives the full decoded array from
     * ClassQuizCmdHandle.parseCmd.
     */
    interface OnCmdHandleListener {
        fun onBegin(cmd: Array<Any?>)

        fun onFinish(cmd: Array<Any?>)

        fun onAnswer(cmd: Array<Any?>)

        fun onExit(cmd: Array<Any?>)

        fun onSetAnswer(cmd: Array<Any?>)

        fun onSkip(cmd: Array<Any?>)

        fun onResult(cmd: Array<Any?>)

        fun onState(cmd: Array<Any?>)
    }

}
