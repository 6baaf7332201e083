/*
 * Treats each upstream value only as a trigger. For every one, it calls the view model's
 * getUniqueId and emits the result downstream.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetUniqueIdResp
import kotlinx.coroutines.flow.FlowCollector

/**
 * 请求 唯一 id
 */
class UniqueIdCollector(
    private val collector: FlowCollector<GetUniqueIdResp?>,
    private val viewModel: FastLiveViewModel
) :
    FlowCollector<Void?> {
    override suspend fun emit(value: Void?) {
        collector.emit(viewModel.getUniqueId())
    }
}
