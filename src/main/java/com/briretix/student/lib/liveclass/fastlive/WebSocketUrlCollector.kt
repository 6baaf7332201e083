package com.briretix.student.lib.liveclass.fastlive

import kotlinx.coroutines.flow.FlowCollector

class WebSocketUrlCollector(private val viewModel: FastLiveViewModel) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Each URL is applied; connect runs only when setWebSocketUrl returns non-null.
        viewModel.webSocketManager.setWebSocketUrl(value)?.connect()
    }
}
