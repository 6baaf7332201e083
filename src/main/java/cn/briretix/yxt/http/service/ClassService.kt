/*
 * Retrofit service for class, file, favourite, label, teacher and sharing calls, used through a
 * proxy built from this interface. Every method is a suspend function that returns the decoded
 * body directly, so a non-2xx response surfaces as an HttpException rather than a value. Paths
 * starting with a slash replace the base URL's path, while the others are appended to it. All but
 * two calls POST a request object as the body: getOrgShareInfo posts none, and newShare is a GET.
 */
package cn.briretix.yxt.http.service

import cn.briretix.yxt.http.base.HttpConfig
import cn.briretix.yxt.http.bean.clazz.AddFavReq
import cn.briretix.yxt.http.bean.clazz.AddLabelsReq
import cn.briretix.yxt.http.bean.clazz.EvaluateListReq
import cn.briretix.yxt.http.bean.clazz.FavInfo
import cn.briretix.yxt.http.bean.clazz.FavReq
import cn.briretix.yxt.http.bean.clazz.GetAllTeachersReq
import cn.briretix.yxt.http.bean.clazz.GetTeacherByGroupIdReq
import cn.briretix.yxt.http.bean.clazz.GetTeachergroupsByOrgidReq
import cn.briretix.yxt.http.bean.clazz.LocationPathInfoReq
import cn.briretix.yxt.http.bean.clazz.OrgShareInfo
import cn.briretix.yxt.http.bean.clazz.RecordReq
import cn.briretix.yxt.http.bean.clazz.RemoveFavReq
import cn.briretix.yxt.http.bean.clazz.SearchLabel
import cn.briretix.yxt.http.bean.clazz.SearchLabelsObj
import cn.briretix.yxt.http.bean.clazz.SearchLabelsReq
import cn.briretix.yxt.http.bean.clazz.ShareInfo
import cn.briretix.yxt.http.bean.clazz.TeacherInfoList
import cn.briretix.yxt.http.bean.clazz.UpdateFileReq
import cn.briretix.yxt.http.bean.clazz.UpdateRecordReq
import cn.briretix.yxt.http.bean.clazz.UploadToOrgReq

import com.briretix.student.lib.api.request.GroupReq
import com.briretix.student.lib.api.request.GroupUsersRequest
import com.briretix.student.lib.api.request.LiveClassInfoReq
import com.briretix.student.lib.api.request.QueryUserInfoRequest
import com.briretix.student.lib.api.request.ShareStudentRequest
import com.briretix.student.lib.api.request.ShareUsersRequest
import cn.briretix.yxt.http.api.request.UploadTokenReq
import cn.briretix.yxt.http.api.response.GroupUsersResponse
import cn.briretix.yxt.http.api.response.SharedUsersResponse
import com.briretix.student.lib.api.response.TeacherGroup
import com.briretix.student.lib.api.response.TeacherInfo
import cn.briretix.yxt.http.api.response.TokenResp
import com.briretix.student.lib.model.EvaluateBean
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.http.model.LiveInfoEntity
import cn.briretix.yxt.http.model.LocationPath
import cn.briretix.yxt.http.model.Student
import com.briretix.student.lib.model.TeacherGroupEntity

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * addLabels, searchLabels and uploadToken declare nullable results, so an empty body yields null
 * for them, while the methods with non-null return types fail on an empty body.
 */
interface ClassService {
    // 编辑文件标签
    @POST("briretix/servlet/json/addLabels")
    suspend fun addLabels(@Body addLabelsReq: AddLabelsReq): List<SearchLabel>?

    @POST("gt/servlet/oldgroup/getMyGroups")
    suspend fun getGroups(
        @Body req: GroupReq
    ): List<TeacherGroupEntity>

    @POST("gt/servlet/teachergroup/teacher/getTeachers")
    suspend fun getTeachers(
        @Body req: GetTeacherByGroupIdReq
    ): List<TeacherInfo>

    /**
     * Callers may omit the body, in which case a fresh GetTeachergroupsByOrgidReq built with its
     * defaults is sent on each call.
     */
    @POST("gt/servlet/teachergroup/getTeachergroupsByOrgid")
    suspend fun getTeachergroupsByOrgid(
        @Body body: GetTeachergroupsByOrgidReq = GetTeachergroupsByOrgidReq()
    ): List<TeacherGroup>

    @POST("gt/servlet/liveClass/liveInfo")
    suspend fun getLiveInfo(
        @Body req: LiveClassInfoReq
    ): List<LiveInfoEntity>

    /**
     * The leading slash resolves this path from the host root, so any path segment in the base URL
     * is dropped for this call, as for the other slash-prefixed paths below.
     */
    @POST("/gt/servlet/group/groupUsers")
    suspend fun getGroupUsers(
        @Body request: GroupUsersRequest
    ): List<GroupUsersResponse>

    /**
     * Same endpoint path as FastLiveService.getUserInfo, but this one takes QueryUserInfoRequest
     * and returns the decoded list of Student without a Response wrapper.
     */
    @POST("/yxt/servlet/user/nc/getUserInfo")
    suspend fun getUserInfo(
        @Body request: QueryUserInfoRequest
    ): List<Student>

    @POST("/yxt/servlet/share2group/getShareUsers")
    suspend fun getShareUsers(
        @Body request: ShareUsersRequest
    ): SharedUsersResponse

    /**
     * The result is typed Any, so whatever the converter decodes is returned unchecked, and
     * callers rely only on the call completing without an exception.
     */
    @POST("/yxt/servlet/share2group/share")
    suspend fun shareToStudent(
        @Body request: ShareStudentRequest
    ): Any

    /**
     * Returns the whole HistoryClassEntity, while updateRecord and updateFile below return its
     * nested RsBean and RsBean.FileCommonBean types.
     */
    @POST("/liveclassgo/api/v1/history/listRecord")
    suspend fun getRecord(
        @Body recordReq: RecordReq
    ): HistoryClassEntity

    @POST("yxt/servlet/record/updateRecord")
    suspend fun updateRecord(@Body req: UpdateRecordReq
    ): HistoryClassEntity.RsBean

    @POST("yxt/servlet/bigDir/updateFile")
    suspend fun updateFile(
        @Body req: UpdateFileReq
    ): HistoryClassEntity.RsBean.FileCommonBean

    @POST("yxt/servlet/fav/filesFav")
    suspend fun filesFav(
        @Body filesFavReq: FavReq
    ): List<FavInfo>

    //新增收藏
    @POST("yxt/servlet/fav/saveInfo")
    suspend fun addFav(
        @Body addFavReq: AddFavReq
    ): FavInfo

    //删除收藏
    @POST("yxt/servlet/fav/remove")
    suspend fun removeFav(
        @Body removeFavReq: RemoveFavReq
    )

    //根据标签名查找标签
    @POST("briretix/servlet/json/searchLabels")
    suspend fun searchLabels(
        @Body searchLabelsReq: SearchLabelsReq
    ): SearchLabelsObj?

    @POST("yxt/servlet/sts/uploadToken")
    suspend fun uploadToken(
        @Body req: UploadTokenReq
    ): TokenResp?

    @POST("yxt/servlet/bigDir/uploadToOrg")
    suspend fun uploadToOrg(
        @Body uploadToOrgReq: UploadToOrgReq
    )

    @POST("/liveclassgo/api/v1/evaluate/getList")
    suspend fun getEvaluateList(
        @Body evaluateListReq: EvaluateListReq
    ): EvaluateBean

    @POST("yxt/servlet/file/nc/getLocationPathInfo")
    suspend fun getLocationPathInfo(
        @Body locationPath: LocationPathInfoReq
    ): List<LocationPath>

    @POST("gt/servlet/teachergroup/getAllTeacher")
    suspend fun getAllTeachers(
        @Body req: GetAllTeachersReq
    ): TeacherInfoList

    /**
     * Every map entry becomes a query parameter and token is added after them; its default reads
     * HttpConfig.token at each call and falls back to an empty string when that is null.
     */
    @GET("sc/newShare")
    suspend fun newShare(
        @QueryMap map: Map<String, String>,
        @Query("token") token: String = HttpConfig.token ?: ""
    ): ShareInfo

    /**
     * Takes no arguments, so Retrofit sends the POST with an empty body.
     */
    @POST("briretix/servlet/json/getOrgShareInfo")
    suspend fun getOrgShareInfo():
            OrgShareInfo
}
