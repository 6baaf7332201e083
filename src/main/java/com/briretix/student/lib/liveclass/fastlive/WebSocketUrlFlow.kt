/*
 * Turns a flow of sign responses into a flow of strings by handing each upstream value to a
 * WebSocketUrlCollector built around the downstream collector and the view model.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetUpimeSignResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WebSocketUrlFlow(
    private val source: Flow<GetUpimeSignResp?>,
    private val model: FastLiveViewModel
) : Flow<String> {
    /**
     * Every collection subscribes to source anew and creates a new collector wrapper.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(WebSocketUrlCollector(collector, model))
    }
}
