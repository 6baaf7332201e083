/*
 * Passes each sign-parameter bean to the view model's getUpimeSign and emits that result
 * downstream as an untyped value, once per bean.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.SignParamsBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取加密后的鉴权参数
 */
class UpimeSignCollector(
    private val collector: FlowCollector<Any?>,
    private val viewModel: FastLiveViewModel
) :
    FlowCollector<SignParamsBean> {
    override suspend fun emit(value: SignParamsBean) {
        collector.emit(viewModel.getUpimeSign(value))
    }
}
