/*
 * When collected, collects its trigger upstream through a UniqueIdCollector. Each upstream element
 * becomes one getUniqueId call, and its possibly null result is emitted.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetUniqueIdResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取唯一 ID
 */
class UniqueIdFlow(
    private val upstream: Flow<Void?>,
    private val viewModel: FastLiveViewModel
) :
    Flow<GetUniqueIdResp?> {
    override suspend fun collect(collector: FlowCollector<GetUniqueIdResp?>) {
        upstream.collect(UniqueIdCollector(collector, viewModel))
    }
}
