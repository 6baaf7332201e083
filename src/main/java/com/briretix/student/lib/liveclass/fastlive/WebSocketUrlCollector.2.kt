package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetUpimeSignResp
import kotlinx.coroutines.flow.FlowCollector

class WebSocketUrlCollector<T>(
    private val collector: FlowCollector<T>,
    private val model: FastLiveViewModel
) : FlowCollector<GetUpimeSignResp?> {
    override suspend fun emit(value: GetUpimeSignResp?) {
        // A null response still emits, passing a null sign to genWebSocketUrl.
        val wsUrl = model.genWebSocketUrl(value?.sign)
        // Unchecked cast: T must accept the generated URL, or a mismatch surfaces only downstream.
        collector.emit(wsUrl as T)
    }
}
