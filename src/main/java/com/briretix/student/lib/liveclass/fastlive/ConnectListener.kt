/*
 * Reacts to WebSocketManager connection status codes. On status 0 it sends two messages through
 * the same manager. On status 1 or 2 it waits five seconds in the view model's scope and then asks
 * the view model to reconnect. Any other status is ignored.
 */
package com.briretix.student.lib.liveclass.fastlive

import androidx.lifecycle.viewModelScope
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.websocket.WebSocketManager
import com.briretix.util.BriretixProp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 连接状态监听器
 */
internal class ConnectListener(
    private val manager: WebSocketManager,
    private val model: FastLiveViewModel,
) : (Int) -> Unit
{
    override fun invoke(status: Int)
    {
        when(status)
        {
            // 监听连接状态
            0                         ->
            {
                // 连接成功
                val authData = "1,\"${MainApplication.getApplication().name}\",0,${System.currentTimeMillis()},\"${BriretixProp.app_ver}\""
                // The payload is rebuilt on each status 0 call, so the timestamp is taken when
                // that status arrives; the second message is sent after it.
                manager.sendMessage("c[$authData]")

                manager.sendMessage("c[21]")
            }

            1                         ->
            {
                // The delayed reconnect runs in viewModelScope, so it is dropped if the view model
                // is cleared before the five seconds pass.
                model.viewModelScope.launch {
                    // 连接失败 等5秒重新连接
                    delay(5000)
                    model.reconnectWebSocket()
                }
            }

            2                         ->
            {
                model.viewModelScope.launch {
                    // 连接失败 等5秒重新连接
                    delay(5000)
                    model.reconnectWebSocket()
                }
            }
        }
    }
}
