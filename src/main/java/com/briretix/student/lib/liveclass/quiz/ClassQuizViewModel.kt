/*
 * Connects the quiz screen to the websocket. initViewModel stores the screen's listener, loads the
 * choice labels and wires a ClassQuizCmdHandle to an inner relay. It then observes the quiz
 * command LiveData, so each message is parsed within the activity's lifecycle. The relay forwards
 * every callback to the screen listener. On begin it also builds a ClassQuizBean holding the
 * round's start time and numbers, and on result it drops that bean after forwarding. sendMessage
 * sends outgoing commands through the same handler, and initViewModel must run before any incoming
 * command is handled.
 */
package com.briretix.student.lib.liveclass.quiz

import androidx.fragment.app.FragmentActivity
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.liveclass.fastlive.FastLiveViewModel
import com.briretix.student.lib.model.ClassQuizBean
import com.briretix.student.lib.model.ClassQuizCmdBean
import com.briretix.student.lib.websocket.WebSocketManager
import com.briretix.student.lib.websocket.cmd.CCmdHandler

class ClassQuizViewModel : BaseViewModel() {

    /**
     * Looked up once, when the ViewModel is created, from the websocket instance for
     * FastLiveViewModel.WEB_SOCKET_TYPE. Incoming quiz commands and sendMessage share this
     * handler.
     */
    private val mCmdHandle: CCmdHandler = WebSocketManager.getInstance(FastLiveViewModel.WEB_SOCKET_TYPE).getHandler(CCmdHandler::class.java) as CCmdHandler
    private var mClassQuizCmdHandle: ClassQuizCmdHandle? = null
    private var mHandleListener: OnCmdHandleListener? = null
    var mAllChoices: List<String>? = null
    var mClassQuizBean: ClassQuizBean? = null

    fun initViewModel(activity: FragmentActivity, onCmdHandleListener: OnCmdHandleListener?) {
        mHandleListener = onCmdHandleListener
        mAllChoices = activity.resources.getStringArray(R.array.class_quiz_choice).asList()
        mClassQuizCmdHandle = ClassQuizCmdHandle(OnCmdHandleListenerImpl())
        // With the activity as owner, LiveData delivers only while the activity is at least
        // STARTED and removes the observer on destroy. A new observer also receives the latest
        // stored command at once.
        mCmdHandle.c39CmdLiveData.observe(activity) {
            mClassQuizCmdHandle?.parseCmd(it)
        }
    }

    fun sendMessage(cmd: String) {
        mCmdHandle.sendCmd(cmd)
    }

    fun clear() {
        mClassQuizBean = null
    }

    /**
     * Declared inner so it can write mClassQuizBean on the enclosing ViewModel before forwarding.
     */
    private inner class OnCmdHandleListenerImpl : OnCmdHandleListener {
        override fun onBegin(cmd: Array<Any>) {
            if (cmd.isEmpty()) {
                return
            }
            val classQuizCmdBean = ClassQuizCmdBean()
            // The start time is the local receipt time of the begin command, not a value carried
            // in the array.
            classQuizCmdBean.startTime = System.currentTimeMillis()
            // Indexes 2 to 4 are read as Int. For example, [39, 1, 4, 2, 1] gives answerCount 4,
            // sequence 2 and type 1.
            classQuizCmdBean.answerCount = cmd[2] as Int
            classQuizCmdBean.sequence = cmd[3] as Int
            classQuizCmdBean.type = cmd[4] as Int
            // Each begin replaces any earlier bean, so only the latest round is held.
            mClassQuizBean = ClassQuizBean()
            mClassQuizBean?.cmd = classQuizCmdBean
            // The screen listener is called after the bean is built, so it can read
            // mClassQuizBean.
            mHandleListener?.onBegin(cmd)
        }

        override fun onFinish(cmd: Array<Any>) {
            mHandleListener?.onFinish(cmd)
        }

        override fun onSkip(cmd: Array<Any>) {
            mHandleListener?.onSkip(cmd)
        }

        override fun onExit(cmd: Array<Any>) {
            mHandleListener?.onExit(cmd)
        }

        override fun onAnswer(cmd: Array<Any>) {
            mHandleListener?.onAnswer(cmd)
        }

        override fun onSetAnswer(cmd: Array<Any>) {
            mHandleListener?.onSetAnswer(cmd)
        }

        override fun onResult(cmd: Array<Any>) {
            mHandleListener?.onResult(cmd)
            // The bean is cleared after forwarding, so the screen's onResult can still read the
            // round's data.
            clear()
        }

        override fun onState(cmd: Array<Any>) {
            mHandleListener?.onState(cmd)
        }
    }

    /**
     * 随堂测命令处理接口
     */
    interface OnCmdHandleListener {

        /**
         * 开始提问
         *
         * @param cmd 命令
         */
        fun onBegin(cmd: Array<Any>)

        /**
         * 提问状态结束
         *
         * @param cmd 命令
         */
        fun onFinish(cmd: Array<Any>)

        /**
         * 跳选作答
         *
         * @param cmd 命令
         */
        fun onSkip(cmd: Array<Any>)

        /**
         * 退出答题
         *
         * @param cmd 命令
         */
        fun onExit(cmd: Array<Any>)

        /**
         * 提交答案
         *
         * @param cmd 命令
         */
        fun onAnswer(cmd: Array<Any>)

        /**
         * 指定答对学生
         *
         * @param cmd 命令
         */
        fun onSetAnswer(cmd: Array<Any>)

        /**
         * 随堂测-答案验证
         *
         * @param cmd 命令
         */
        fun onResult(cmd: Array<Any>)

        /**
         * 随堂测-状态恢复
         *
         * @param cmd 命令
         */
        fun onState(cmd: Array<Any>)
    }
}
