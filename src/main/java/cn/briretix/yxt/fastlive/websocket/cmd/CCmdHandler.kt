/*
 * Dispatches incoming "c" commands by operation type into per-type LiveData fields, some paired
 * with lists that keep every model received, and answers heartbeat frames of type 12. Types 39,
 * 303 and 1303 are passed on as raw strings, and the rest are parsed by their model classes.
 * Outgoing commands go through sendCmd, where the base class adds the "c" prefix and sends through
 * the WebSocketManager for the constructor's type. LiveData.value is set directly, so onNewCmd
 * must run on the main thread.
 */
package cn.briretix.yxt.fastlive.websocket.cmd

import androidx.lifecycle.MutableLiveData
import com.briretix.student.lib.websocket.cmd.model.C12Model
import com.briretix.student.lib.websocket.cmd.model.C13Model
import com.briretix.student.lib.websocket.cmd.model.C199Model
import com.briretix.student.lib.websocket.cmd.model.C24OrC25Model
import com.briretix.student.lib.websocket.cmd.model.C3003Model
import com.briretix.student.lib.websocket.cmd.model.C3004Model
import com.briretix.student.lib.websocket.cmd.model.C3005Model
import com.briretix.student.lib.websocket.cmd.model.C3006Model
import com.briretix.student.lib.websocket.cmd.model.C3OrC4Model
import com.briretix.student.lib.websocket.cmd.model.C60Model
import com.briretix.student.lib.websocket.cmd.model.C97Model
import cn.briretix.yxt.util.logger.YXTLog

class CCmdHandler(type: String) : AbsCmdSubscriber(type) {
    companion object {
        fun newInstance(type: String) = CCmdHandler(type)
    }

    /**
     * LiveData keeps only the latest model, while the paired list keeps all of them and is not
     * cleared by this class.
     */
    val c3orC4CmdLiveData = MutableLiveData<C3OrC4Model>()
    val c3orC4CmdList = mutableListOf<C3OrC4Model>()
    val c13CmdLiveData = MutableLiveData<C13Model>()
    val c24Or25CmdLiveData = MutableLiveData<C24OrC25Model>()
    val c39CmdLiveData = MutableLiveData<String>()
    val c60CmdLiveData = MutableLiveData<C60Model>()
    val c97CmdLiveData = MutableLiveData<C97Model>()
    val c97CmdList = mutableListOf<C97Model>()
    val c303CmdLiveData = MutableLiveData<String>()
    val c3003CmdLiveData = MutableLiveData<C3003Model>()
    val c3003CmdList = mutableListOf<C3003Model>()
    val c3004CmdLiveData = MutableLiveData<C3004Model>()
    val c3004CmdList = mutableListOf<C3004Model>()
    val c3005CmdLiveData = MutableLiveData<C3005Model>()
    val c3006CmdLiveData = MutableLiveData<C3006Model>()
    val c1303CmdLiveData = MutableLiveData<String>()
    val c199CmdLiveData = MutableLiveData<C199Model>()

    /**
     * 获取C消息的Type
     */
    override val cmdType = "c"

    /**
     * 处理收到的C命令
     */
    override fun onNewCmd(cmd: String) {
        // Heartbeats go only to sendHeartbeatFrame and are not logged, because the second when has
        // no branch for 12.
        when (CmdUtil.getCmdOperationType(cmd)) {
            12 -> sendHeartbeatFrame(cmd)
            else -> {
                YXTLog.i("c命令:", cmd)
            }
        }

        when (CmdUtil.getCmdOperationType(cmd)) {
            3, 4 -> {
                val model = C3OrC4Model.cmdToModel(cmd)
                c3orC4CmdLiveData.value = model
                c3orC4CmdList.add(model)
            }
            13 -> {
                val c13Model = C13Model.cmdToModel(cmd)
                c13CmdLiveData.value = c13Model
            }
            24, 25 -> {
                val model = C24OrC25Model.cmdToModel(cmd)
                c24Or25CmdLiveData.value = model
            }
            39 -> {
                c39CmdLiveData.value = cmd
            }
            60 -> {
                val model = C60Model.cmdToModel(cmd)
                c60CmdLiveData.value = model
            }
            97 -> {
                val model = C97Model.cmdToModel(cmd)
                c97CmdLiveData.value = model
                c97CmdList.add(model)
            }
            199 -> {
                val model = C199Model.cmdToModel(cmd)
                c199CmdLiveData.value = model
            }
            303 -> {
                c303CmdLiveData.value = cmd
            }
            3003 -> {
                val model = C3003Model.cmdToModel(cmd)
                // Here the model is added to the list before observers are notified, so they
                // already find it in c3003CmdList. The other list-backed branches add it
                // afterwards.
                c3003CmdList.add(model)
                c3003CmdLiveData.value = model
            }
            3004 -> {
                val model = C3004Model.cmdToModel(cmd)
                c3004CmdLiveData.value = model
                c3004CmdList.add(model)
            }
            3005 -> {
                val model = C3005Model.cmdToModel(cmd)
                c3005CmdLiveData.value = model
            }
            3006 -> {
                val model = C3006Model.cmdToModel(cmd)
                c3006CmdLiveData.value = model
            }
            1303 -> {
                c1303CmdLiveData.value = cmd
            }
            else -> {}
        }
    }

    /**
     * Only a frame with client 1 is answered. It is echoed back unchanged, then a new C12Model
     * built from 12, 2 and the current time in milliseconds is sent. Both use the inherited
     * default SendType.Send.
     */
    fun sendHeartbeatFrame(cmd: String) {
        val c12Model = C12Model.cmdToModel(cmd)
        if (c12Model.client == 1) {
            sendCmd(cmd)
            sendCmd(C12Model.modelToCmd(C12Model(12, 2, System.currentTimeMillis())))
        }
    }

    /**
     * Heartbeats are not logged. The operation type is read from cmd before the base class adds
     * the "c" prefix.
     */
    override fun sendCmd(cmd: String, sendType: SendType): Boolean? {
        if (CmdUtil.getCmdOperationType(cmd) != 12) {
            YXTLog.i("c命令:", cmd)
        }
        return super.sendCmd(cmd, sendType)
    }

    override fun addWebSocketObserver(onNext: (status: Int) -> Unit) {
        super.addWebSocketObserver(onNext)
    }
}
