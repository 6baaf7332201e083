/*
 * Sets mLiveStudents to the response body, which is null for an unsuccessful response.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetUserInfoResp
import retrofit2.Response

/**
 * 将接口返回的学生列表赋值到 mLiveStudents
 */
internal suspend fun FastLiveViewModel.publishLiveStudents(userInfoResp: Response<List<GetUserInfoResp>>)
{
    mLiveStudents.value = userInfoResp.body()
}
