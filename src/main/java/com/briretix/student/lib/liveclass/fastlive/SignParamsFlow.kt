/*
 * Maps the unique-id flow to sign parameters by collecting upstream through a SignParamsCollector
 * that wraps the downstream collector. Nothing runs until collect is called.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetUniqueIdResp
import cn.briretix.yxt.http.bean.fastlive.SignParamsBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 生成签名参数
 */
class SignParamsFlow(
    private val upstream: Flow<GetUniqueIdResp>,
    private val viewModel: FastLiveViewModel
) :
    Flow<SignParamsBean> {
    override suspend fun collect(collector: FlowCollector<SignParamsBean>) {
        upstream.collect(SignParamsCollector(collector, viewModel))
    }
}
