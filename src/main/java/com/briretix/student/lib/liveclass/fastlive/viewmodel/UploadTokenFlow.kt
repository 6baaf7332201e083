/*
 * Wraps the token flow so that, when collected, each upstream token passes through
 * UploadTokenFlowCollector, which refreshes a null or expired token before downstream sees it.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.http.api.response.TokenResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 向下游提供可用的 uploadToken
class UploadTokenFlow(
    private val upstream: Flow<TokenResp?>,
    private val viewModel: InteractionViewModel,
) : Flow<TokenResp?> {
        override suspend fun collect(collector: FlowCollector<TokenResp?>) {
            upstream.collect(UploadTokenFlowCollector(collector, viewModel))
        }

}
