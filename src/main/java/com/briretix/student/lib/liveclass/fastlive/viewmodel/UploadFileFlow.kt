/*
 * Cold flow over the token flow: collecting it collects upstream through an
 * UploadFileFlowCollector, so each token value starts one image upload and sends one value
 * downstream.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.http.api.response.TokenResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// api中 上传图片方法的返回值flow
class UploadFileFlow(
    // 获取uploadToken 的flow
    private val upstream: Flow<TokenResp?>,
    private val imagePath: String,
    private val viewModel: InteractionViewModel,
    private val localMsgId: Int,
    private val onFail: ((Int) -> Unit)?
) : Flow<Map<String, Any>?> {
        override suspend fun collect(collector: FlowCollector<Map<String, Any>?>) {
            // Runs in the caller's coroutine and ends when the token flow completes.
            upstream.collect(UploadFileFlowCollector(collector, imagePath, viewModel, localMsgId, onFail))
        }

}
