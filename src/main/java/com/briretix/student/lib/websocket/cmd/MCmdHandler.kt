/*
 * Handles commands of the "m" kind. Each incoming command is logged, dispatched on its first
 * element, and either parsed into a model or kept as raw text. The result is then published
 * through a MutableLiveData and appended to the matching list. Outgoing commands are logged with
 * their send type before the base class prepends "m" and passes them to WebSocketManager.
 */
package com.briretix.student.lib.websocket.cmd

import androidx.lifecycle.MutableLiveData
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.websocket.cmd.model.M1Model
import com.briretix.student.lib.websocket.cmd.model.M20Model
import com.briretix.student.lib.websocket.cmd.model.M3Model

class MCmdHandler(type: String) : AbsCmdSubscriber(type) {
    companion object {
        fun newInstance(type: String) = MCmdHandler(type)
    }

    override val cmdType: String = "m"

    /**
     * Each list only grows in this class and holds every received item of its type in arrival
     * order.
     */
    val m1CmdLiveData = MutableLiveData<M1Model>()
    val m1CmdList = mutableListOf<M1Model>()
    val m3CmdLiveData = MutableLiveData<M3Model>()
    val m3CmdList = mutableListOf<M3Model>()
    val m4CmdLiveData = MutableLiveData<String>()
    val m4CmdList = mutableListOf<String>()
    val m5CmdLiveData = MutableLiveData<String>()
    val m5CmdList = mutableListOf<String>()
    val m20CmdLiveData = MutableLiveData<M20Model>()
    val m20CmdList = mutableListOf<M20Model>()
    val m21CmdLiveData = MutableLiveData<String>()
    val m21CmdList = mutableListOf<String>()

    /**
     * Must run on the main thread because it assigns MutableLiveData.value. Every branch sets the
     * LiveData before appending, so an observer notified by the assignment does not yet see the
     * new entry in the list. Unmatched operation types are ignored.
     */
    override fun onNewCmd(cmd: String) {
        val operationType = CmdUtil.getCmdOperationType(cmd)
        YXTLog.i("m命令:", cmd)
        when (operationType) {
            1 -> {
                M1Model.cmdToModel(cmd).run {
                    m1CmdLiveData.value = this
                    m1CmdList.add(this)
                }
            }
            3 -> {
                M3Model.cmdToModel(cmd).run {
                    m3CmdLiveData.value = this
                    m3CmdList.add(this)
                }
            }
            4 -> {
                m4CmdLiveData.value = cmd
                m4CmdList.add(cmd)
            }
            5 -> {
                m5CmdLiveData.value = cmd
                m5CmdList.add(cmd)
            }
            20 -> {
                M20Model.cmdToModel(cmd).run {
                    m20CmdLiveData.value = this
                    m20CmdList.add(this)
                }
            }

            21 -> {
                m21CmdLiveData.value = cmd
                m21CmdList.add(cmd)
            }
        }
    }

    /**
     * Unlike the "c" handler, every outgoing command is logged, including its send type.
     */
    override fun sendCmd(cmd: String, sendType: SendType): Boolean? {
        YXTLog.i("m命令:", "cmd:${cmd} sendType:${sendType}")
        return super.sendCmd(cmd, sendType)
    }

    override fun addWebSocketObserver(onNext: (event: Int) -> Unit) {
        super.addWebSocketObserver(onNext)
    }
}
