/*
 * Applies a mute or unmute event to the member it targets. The member is found by userId in
 * memberListLiveData, and its isProhibition flag is set. A one-element list holding that member is
 * then emitted to HandleIsAllowSpeakCollector.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.liveclass.fastlive.getPosition
import com.briretix.student.lib.liveclass.fastlive.model.MemberBean
import com.briretix.student.lib.websocket.cmd.model.C3OrC4Model
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * 禁言/解禁变更
 */
internal class C3OrC4ModelToMemberBeanFlow(
    private val model: C3OrC4Model,
    private val viewModel: MemberViewModel
) {
    suspend operator fun invoke() {
        flowOf(model)
            .map {
                // The bean is changed in place inside the live member list, not copied. Only that
                // bean goes into the emitted list.
                ArrayList<MemberBean>().apply {
                    (viewModel.memberListLiveData.value as MutableList<MemberBean>).let { list ->
                        list[list.getPosition(it.userId)].apply {
                            // Any type other than 4 clears the flag.
                            isProhibition = it.type == 4//4禁言
                            add(this)
                        }
                    }
                }
            }
            .flowOn(Dispatchers.IO)
            .catch { e -> YXTLog.e(viewModel._tag, e.message) }
            .collect(HandleIsAllowSpeakCollector(viewModel))
    }
}
