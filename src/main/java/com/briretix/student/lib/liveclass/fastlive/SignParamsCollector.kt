/*
 * Turns each unique-id response into one sign-parameter bean. It reads the view model's current
 * live info at emit time, builds the bean with genSignParam and emits it downstream.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetUniqueIdResp
import cn.briretix.yxt.http.bean.fastlive.SignParamsBean
import com.briretix.student.lib.MainApplication
import kotlinx.coroutines.flow.FlowCollector

/**
 * 签名参数生成
 */
class SignParamsCollector(
    private val collector: FlowCollector<SignParamsBean>,
    private val viewModel: FastLiveViewModel
) :
    FlowCollector<GetUniqueIdResp?> {
    override suspend fun emit(value: GetUniqueIdResp?) {
        // Missing live info falls back to empty strings, and classOption falls back to -1, so
        // these arguments are never null.
        val appId = viewModel.liveInfoLiveData.value?.liveInfo?.appId ?: ""
        val subId = viewModel.liveInfoLiveData.value?.liveInfo?.subId ?: ""
        val meetingId = viewModel.liveInfoLiveData.value?.liveInfo?.meetingId ?: ""
        val classOption = viewModel.liveInfoLiveData.value?.liveInfo?.classOption ?: -1
        val uniqueId = value?.uniqueId ?: ""
        // The user type depends only on whether the application reports a teacher or assistant.
        val identity = if (MainApplication.getApplication().isTeacherOrAssistant) {
            "webassistant"
        } else {
            "weblistener"
        }
        // endTime stays null when the live info or its end time is absent. Otherwise it is divided
        // by 1000, so 90000 becomes 90.
        val endTime = viewModel.liveInfoLiveData.value?.liveInfo?.endTime?.div(1000)
        collector.emit(
            viewModel.genSignParam(
                appId = appId,
                subId = subId,
                meetingId = meetingId,
                classOption = classOption,
                userType = identity,
                uniqueId = uniqueId,
                endTime = endTime,
            )
        )
    }
}
