/*
 * Retrofit suspend endpoint that posts form fields and returns the live class's meeting
 * configuration wrapped in BaseResp.
 */
package cn.briretix.api

import cn.briretix.api.resp.BaseResp
import cn.briretix.yxt.http.bean.MeetingConfig
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LiveClassService {
    @FormUrlEncoded
    @POST("liveclass/getMeetingConfig")
    suspend fun getMeetingConfig(@FieldMap fields: Map<String, String>): BaseResp<MeetingConfig>
}
