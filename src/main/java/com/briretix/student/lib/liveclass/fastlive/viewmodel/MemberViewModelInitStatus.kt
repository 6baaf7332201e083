package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.liveclass.fastlive.getPosition
import com.briretix.student.lib.liveclass.fastlive.model.MemberBean
import com.briretix.student.lib.websocket.cmd.model.C3004Model
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

private suspend fun MemberViewModel.initStatus(source:  Flow<C3004Model>) {
    source.map { statusModel ->
            val result = ArrayList<MemberBean>()
            // The cast throws if the value is null or not a MutableList; the error is only logged
            // and nothing is posted.
            val temp =
                memberListLiveData.value as MutableList<MemberBean>
            // Users not found in the current list are skipped.
            for (user in statusModel.liveUsers) {
                val pos =
                    temp.getPosition(user.userId)

                // 能找到相同的成员数据，就对其赋值
                if (pos != -1) {
                    // Existing beans are changed in place, so the objects held by
                    // memberListLiveData are also modified, on the main thread.
                    result.add(temp[pos].apply {
                        this.offlineTime = user.timestamp
                        this.deviceType = user.deviceType
                        this.isProhibition = !user.isAllowSpeak()
                    })
                }
            }
            result
        }//异步处理
        .flowOn(Dispatchers.Main)
        .catch { e ->
            YXTLog.e(_tag, e.message)
        }
        .collect { list ->
            YXTLog.i(_tag, "init:${list.size}")
            statusChangeMembersLiveData.value = list
        }
}

/**
 * flowOn affects only the upstream mapping, which runs on Main; catch and collect stay in the
 * caller's context.
 */
internal suspend fun MemberViewModel.initStatusFlow(c3004Model: C3004Model) {
	initStatus(flowOf(c3004Model))
}
