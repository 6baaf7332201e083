/*
 * Retrofit service for live-class calls: live URLs and info, participant and user lookups,
 * history, signing, watch reporting and muted words. Each suspend method returns Response<T>, so
 * HTTP error codes do not throw, and callers must check isSuccessful() and handle a null body()
 * themselves. Network failures still throw.
 */
package cn.briretix.yxt.http.service

import cn.briretix.yxt.http.bean.fastlive.GetLiveClassUserReq
import cn.briretix.yxt.http.bean.fastlive.GetLiveClassUserResp
import cn.briretix.yxt.http.bean.fastlive.GetLiveHistoryReq
import cn.briretix.yxt.http.bean.fastlive.GetLiveHistoryResp
import cn.briretix.yxt.http.bean.fastlive.GetLiveInfoResp
import cn.briretix.yxt.http.bean.fastlive.GetLiveUrlReq
import cn.briretix.yxt.http.bean.fastlive.GetLiveUrlResp
import cn.briretix.yxt.http.bean.fastlive.GetUniqueIdResp
import cn.briretix.yxt.http.bean.fastlive.GetUpimeSignReq
import cn.briretix.yxt.http.bean.fastlive.GetUpimeSignResp
import cn.briretix.yxt.http.bean.fastlive.GetUserInfoReq
import cn.briretix.yxt.http.bean.fastlive.GetUserInfoResp
import cn.briretix.yxt.http.bean.fastlive.GetUsersReq
import cn.briretix.yxt.http.bean.fastlive.GetUsersResp
import cn.briretix.yxt.http.bean.fastlive.WatchInfoReq
import cn.briretix.yxt.http.bean.fastlive.WatchTJReq

import com.briretix.student.lib.api.request.BasicReq
import cn.briretix.yxt.http.api.request.QueryShieldWordRequest
import com.briretix.student.lib.api.response.BasicResp
import com.briretix.student.lib.api.response.QueryShieldWordResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface FastLiveService {
    @POST("liveclass/live/getLiveUrl")
    suspend fun getLiveUrl(
        @Body getLiveUrlReq: GetLiveUrlReq
    ): Response<GetLiveUrlResp>

    /**
     * Reuses GetLiveUrlReq as its body, so the same request object can drive both getLiveUrl and
     * this call.
     */
    @POST("gt/servlet/live/nc/getLiveInfo")
    suspend fun getLiveInfo(
        @Body getLiveUrlReq: GetLiveUrlReq
    ): Response<GetLiveInfoResp>

    @POST("gt/servlet/liveClass/getUsers")
    suspend fun getUsers(
        @Body getUsersReq: GetUsersReq
    ): Response<GetUsersResp>

    /**
     * getTeacherInfo and getUserInfo share GetUserInfoReq and GetUserInfoResp and differ only in
     * path; both answer with a list.
     */
    @POST("yxt/servlet/user/nc/getTeacherInfo")
    suspend fun getTeacherInfo(
        @Body getUserInfoReq: GetUserInfoReq
    ): Response<List<GetUserInfoResp>>

    @POST("gt/servlet/liveclass/getLiveclassUser")
    suspend fun getLiveclassUser(
        @Body getLiveClassUserReq: GetLiveClassUserReq
    ): Response<GetLiveClassUserResp>

    @POST("gt/servlet/historyclass/getLiveHistory")
    suspend fun getLiveHistory(
        @Body getLiveHistoryReq: GetLiveHistoryReq
    ): Response<List<GetLiveHistoryResp>>

    @POST("yxt/servlet/sign/getUpimeSign")
    suspend fun getUpimeSign(
        @Body getUpimeSignReq: GetUpimeSignReq
    ): Response<GetUpimeSignResp>

    /**
     * This path is relative, so it is appended to the base URL, whereas ClassService.getUserInfo
     * uses the slash-prefixed form of the same path.
     */
    @POST("yxt/servlet/user/nc/getUserInfo")
    suspend fun getUserInfo(
        @Body getUserInfoReq: GetUserInfoReq
    ): Response<List<GetUserInfoResp>>


    // 上报付费直播观看时长
    @POST("gt/servlet/live/nct/watchInfo")
    suspend fun watchInfo(@Body watchInfoReq: WatchInfoReq
    ): Response<BasicResp<Any>>

    /**
     * Returns the same BasicResp<Any> wrapper as watchInfo above, whose payload type is left open.
     */
    @POST("gt/servlet/live/nct/watchTJ")
    suspend fun watchTJ(
        @Body watchTJReq: WatchTJReq
    ): Response<BasicResp<Any>>

    /**
     * The leading slash makes this path start at the host root, dropping any base-URL path.
     */
    @POST("/liveclassgo/api/v1/nct/muteword/getUrl")
    suspend fun queryShieldWord(
        @Body request: QueryShieldWordRequest
    ): Response<QueryShieldWordResponse>

    //获得uniqueId
    @POST("yxt/servlet/user/getUniqueId")
    suspend fun getUniqueId(
        @Body basicReq: BasicReq
    ): Response<GetUniqueIdResp>
}
