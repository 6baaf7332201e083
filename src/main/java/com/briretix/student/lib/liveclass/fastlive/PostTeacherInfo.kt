/*
 * Publishes the teacher info list from a response into teacherInfoLiveData through postValue,
 * which can be called from any thread.
 */
package com.briretix.student.lib.liveclass.fastlive

import cn.briretix.yxt.http.bean.fastlive.GetUserInfoResp
import retrofit2.Response

/**
 * 更新讲师信息
 */
internal fun FastLiveViewModel.postTeacherInfo(response:Response<List<GetUserInfoResp>>){
    teacherInfoLiveData.postValue(response.body())
}
