/*
 * Dispatches incoming "m" commands by operation type into per-type LiveData fields. Each field is
 * paired with a list that keeps every command of that type received so far. Types 1, 3 and 20 are
 * parsed into models, and 4, 5 and 21 are stored as raw strings. Every incoming and outgoing
 * command is logged, and sendCmd hands messages to the base class, which adds the "m" prefix.
 * onNewCmd sets LiveData.value directly, so it must run on the main thread.
 */
package cn.briretix.yxt.fastlive.websocket.cmd

import androidx.lifecycle.MutableLiveData
import cn.briretix.yxt.fastlive.websocket.cmd.model.M1Model
import cn.briretix.yxt.fastlive.websocket.cmd.model.M20Model
import cn.briretix.yxt.fastlive.websocket.cmd.model.M3Model
import cn.briretix.yxt.util.logger.YXTLog

class MCmdHandler(type: String) : AbsCmdSubscriber(type) {
    companion object {
        fun newInstance(type: String) = MCmdHandler(type)
    }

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
     * 获取M消息的Type
     */
    override val cmdType = "m"

    /**
     * 订阅接收M消息
     */
    override fun onNewCmd(cmd: String) {
        val operationType = CmdUtil.getCmdOperationType(cmd)
        YXTLog.i("m命令:", cmd)
        when (operationType) {
            1 -> {
                val model = M1Model.cmdToModel(cmd)
                // Observers are notified before the model is added, so the list does not yet
                // contain it during that callback. The same holds in every branch.
                m1CmdLiveData.value = model
                m1CmdList.add(model)
            }
            3 -> {
                val model = M3Model.cmdToModel(cmd)
                m3CmdLiveData.value = model
                m3CmdList.add(model)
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
                val model = M20Model.cmdToModel(cmd)
                m20CmdLiveData.value = model
                m20CmdList.add(model)
            }
            21 -> {
                m21CmdLiveData.value = cmd
                m21CmdList.add(cmd)
            }
            else -> {}
        }
    }

    override fun sendCmd(cmd: String, sendType: SendType): Boolean? {
        // Unlike the c handler, no operation type is left out of logging, and the SendType is
        // logged too.
        YXTLog.i("m命令:", "cmd:$cmd sendType:$sendType")
        return super.sendCmd(cmd, sendType)
    }

    override fun addWebSocketObserver(onNext: (status: Int) -> Unit) {
        super.addWebSocketObserver(onNext)
    }
}
