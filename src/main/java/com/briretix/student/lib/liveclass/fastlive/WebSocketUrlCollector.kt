/*
 * Turns each sign response into a WebSocket URL through genWebSocketUrl and passes the URL on.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetUpimeSignResp
import kotlinx.coroutines.flow.FlowCollector

class WebSocketUrlCollector(
    private val collector: FlowCollector<String>,
    private val model: FastLiveViewModel
) : FlowCollector<GetUpimeSignResp?> {

    /**
     * The default collector sets the URL on the socket manager and connects only when
     * setWebSocketUrl returns non-null.
     */
    constructor(viewModel: FastLiveViewModel) : this(FlowCollector { value ->
        viewModel.webSocketManager.setWebSocketUrl(value)?.connect()
    }, viewModel)

    override suspend fun emit(value: GetUpimeSignResp?) {
        // A null response still emits, with an empty sign passed to genWebSocketUrl.
        val wsUrl = model.genWebSocketUrl(value?.sign.orEmpty())
        collector.emit(wsUrl)
    }
}
