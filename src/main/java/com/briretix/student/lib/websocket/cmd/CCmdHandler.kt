/*
 * Handles commands of the "c" kind by reading the operation type from the first element and
 * dispatching on it. Most types are parsed into model objects and published through their own
 * MutableLiveData, and some are also kept in lists. Operation 12 is answered instead of published:
 * when its client field is 1, the frame is echoed back and a new type-12 frame with client 2 and
 * the current time is sent. Outgoing frames go through sendCmd, which logs them before the base
 * class prepends "c" and hands the text to WebSocketManager.
 */
package com.briretix.student.lib.websocket.cmd

import androidx.lifecycle.MutableLiveData
import cn.briretix.yxt.util.logger.YXTLog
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

class CCmdHandler(type: String) : AbsCmdSubscriber(type) {

    //大部分c命令都直接包装成类数据来处理
    val c3orC4CmdLiveData = MutableLiveData<C3OrC4Model>()
    /**
     * These lists hold every model of their type in arrival order; this class only appends to them
     * and never removes entries.
     */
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

    companion object {
        fun newInstance(type: String) = CCmdHandler(type)
    }

    override val cmdType: String = "c"


    /**
     * Must run on the main thread, because assigning MutableLiveData.value elsewhere throws.
     * Operation types not matched below are dropped without effect, and a first element that is
     * not an Int makes getCmdOperationType throw before dispatch.
     */
    override fun onNewCmd(cmd: String) {
        val operationType = CmdUtil.getCmdOperationType(cmd)
        // Type 12 frames are left out of the log, both here and in sendCmd.
        if (operationType != 12) {
            YXTLog.i("c命令:", cmd)
        }
        when (operationType) {
            3, 4 -> {
                C3OrC4Model.cmdToModel(cmd).run {
                    c3orC4CmdLiveData.value = this
                    c3orC4CmdList.add(this)
                }
            }
            //心跳包
            12 -> {
                sendHeartbeatFrame(cmd)//这里用接收的数据给我发回去
            }
            13 -> {
                C13Model.cmdToModel(cmd).run {
                    this@CCmdHandler.c13CmdLiveData.value = this
                }

            }
            24, 25 -> {
                C24OrC25Model.cmdToModel(cmd).run {
                    c24Or25CmdLiveData.value = this
                }
            }
            39 -> {
                c39CmdLiveData.value = cmd
            }
            60 -> {
                C60Model.cmdToModel(cmd).run {
                    c60CmdLiveData.value = this
                }
            }
            97 -> {
                C97Model.cmdToModel(cmd).run {
                    c97CmdLiveData.value = this
                    c97CmdList.add(this)
                }
            }
            199 -> {
                C199Model.cmdToModel(cmd).run {
                    c199CmdLiveData.value = this
                }
            }
            303 -> {
                c303CmdLiveData.value = cmd
            }
            1303 -> {
                c1303CmdLiveData.value = cmd
            }
            3003 -> {
                C3003Model.cmdToModel(cmd).run {
                    // Unlike the other listed types, this list is updated before the LiveData, so
                    // an observer notified synchronously by the assignment already finds the new
                    // model in c3003CmdList.
                    c3003CmdList.add(this)
                    c3003CmdLiveData.value = this
                }
            }
            3004 -> {
                C3004Model.cmdToModel(cmd).run {
                    c3004CmdLiveData.value = this
                    c3004CmdList.add(this)
                }
            }
            3005 -> {
                C3005Model.cmdToModel(cmd).run {
                    c3005CmdLiveData.value = this
                }
            }
            3006 -> {
                C3006Model.cmdToModel(cmd).run {
                    c3006CmdLiveData.value = this
                }
            }
        }
    }

    //处理心跳包
    fun sendHeartbeatFrame(cmd: String) {
        val model = C12Model.cmdToModel(cmd)
        // Only frames with client 1 are answered, so a frame with client 2, like the one sent
        // below, gets no reply if it comes back.
        if (model.client == 1) {
            // Echoes the received text unchanged and then sends a fresh frame; both calls go
            // through the override below, which lets the base class prepend "c".
            sendCmd(cmd)
            sendCmd(C12Model.modelToCmd(C12Model(12, 2, System.currentTimeMillis())))
        }
    }

    /**
     * The default sendType of Send comes from the base declaration, so one-argument calls such as
     * those in sendHeartbeatFrame still send with Send.
     */
    override fun sendCmd(cmd: String, sendType: SendType): Boolean? {
        if (CmdUtil.getCmdOperationType(cmd) != 12) {
            YXTLog.i("c命令:", cmd)
        }
        return super.sendCmd(cmd, sendType)
    }

    override fun addWebSocketObserver(onNext: (event: Int) -> Unit) {
        super.addWebSocketObserver(onNext)
    }
}
