/*
 * Acts as the catch step of the C3005 pipeline: an upstream error is only logged under the view
 * model's tag, and the collector receives nothing.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.liveclass.fastlive.model.MemberBean

import kotlinx.coroutines.flow.FlowCollector

internal class C3005CatchHandler(
    private val viewModel: MemberViewModel
) : suspend (FlowCollector<List<MemberBean>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<MemberBean>>, e: Throwable) {
        YXTLog.e(viewModel._tag, e.message)
    }
}
