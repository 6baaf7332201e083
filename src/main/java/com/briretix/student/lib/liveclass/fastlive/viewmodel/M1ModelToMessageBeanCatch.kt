/*
 * Error handler shaped as the lambda Flow.catch expects: it logs the failure with the M1Model
 * being processed and emits nothing, so the flow ends quietly with no downstream value.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageBean
import com.briretix.student.lib.websocket.cmd.model.M1Model
import kotlinx.coroutines.flow.FlowCollector

internal class M1ModelToMessageBeanCatch(
    private val viewModel: InteractionViewModel,
    private val m1Model: M1Model
) : suspend (FlowCollector<List<InteractionMessageBean>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<List<InteractionMessageBean>>,
        error: Throwable
    ) {
        YXTLog.e(viewModel.TAG, "m1Model:$m1Model error:$error")
    }
}
