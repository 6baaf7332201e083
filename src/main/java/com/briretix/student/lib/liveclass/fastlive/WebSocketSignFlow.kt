/*
 * Wraps a flow of sign responses and passes every value on unchanged, nulls included, to whoever
 * collects it.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetUpimeSignResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class WebSocketSignFlow(
    private val source: Flow<GetUpimeSignResp?>,
    private val model: FastLiveViewModel
) : Flow<GetUpimeSignResp?> {
    /**
     * Each call collects source afresh, so cold sources restart per collector.
     */
    override suspend fun collect(collector: FlowCollector<GetUpimeSignResp?>) {
        collector.emitAll(source)
    }
}
