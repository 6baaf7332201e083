/*
 * Logs a speak-permission flow error under the view model's tag. Its signature fits Flow.catch,
 * and it emits no replacement value.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.liveclass.fastlive.model.MemberBean
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIsAllowSpeakErrorHandler(private val viewModel: MemberViewModel) {
    suspend operator fun invoke(collector: FlowCollector<List<MemberBean>>, e: Throwable) {
        YXTLog.e(viewModel._tag, e.message)
    }
}
