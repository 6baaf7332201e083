/*
 * Makes sure a usable upload token reaches downstream: a null or expired token is replaced by a
 * fresh request whose result is cached on the view model.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.UploadTokenReq
import cn.briretix.yxt.http.api.response.TokenResp
import kotlinx.coroutines.flow.FlowCollector

/**
 * 检查 uploadToken，为空或过期时重新获取，再发给下游的collector
 */
class UploadTokenFlowCollector(
    private val collector: FlowCollector<TokenResp?>,
    private val viewModel: InteractionViewModel,
) : FlowCollector<TokenResp?> {
        override suspend  fun emit(value: TokenResp?) {
            // expire is compared with epoch milliseconds, so an expire equal to now already counts
            // as expired.
            if (value == null || value.stsToken.expire <= System.currentTimeMillis()) {
                // token 为空，或者过期，重新获取
                // 获取上传图片用的token，需要单独的请求才能获取到
                val uploadTokenReq = UploadTokenReq().apply {
                    id = "message"
                }
                viewModel.tokenResp = RetrofitHelper.getClassService().uploadToken(uploadTokenReq)
            }
            // Always emits the view model's cached token, not value itself.
            collector.emit(viewModel.tokenResp)
        }

}
