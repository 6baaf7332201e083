/*
 * Builds the member list from a class-user response on the IO dispatcher, then publishes it and
 * starts observing and periodic refresh.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.http.bean.fastlive.GetLiveClassUserResp
import cn.briretix.yxt.util.logger.YXTLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

private suspend fun MemberViewModel.initData(resp: GetLiveClassUserResp) {
    flowOf(resp)//生成成员列表的数据
        .map {
            genMemberList(it)
        }
        .flowOn(Dispatchers.IO)//在IO线程中处理成员列表
        .catch { e ->
            YXTLog.e(_tag, "resp:$resp, ${e.message}")
        }
        .collect {
            // Runs only if genMemberList succeeded; a failure is logged and leaves hasInitialized
            // unchanged.
            memberListLiveData.value = it
            observeLiveData()
            startPeriodicRefresh()
            hasInitialized = true
        }
}
