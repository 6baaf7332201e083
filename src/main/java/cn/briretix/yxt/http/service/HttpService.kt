/*
 * Declares the app's remote endpoints as a Retrofit service interface, covering several server
 * path groups such as user and class servlets, live class, course packages, resources, homework,
 * AI conversion and sharing. Nearly every method posts one request object as the body, serialized
 * by the configured converter, and the reply is parsed into the declared type. Suspend methods
 * return a Response wrapper, so a non-2xx status comes back as a value with a null body() and the
 * payload in errorBody(), while network and conversion failures are thrown into the coroutine.
 * newShare is the only GET; its token argument defaults to HttpConfig.token, read again at each
 * call, and a null token is sent as an empty value. Two methods instead return a Call that the
 * caller must run itself.
 */
package cn.briretix.yxt.http.service

import cn.briretix.yxt.http.bean.FileDataCenterBean
import cn.briretix.yxt.http.api.request.BrowserShortcutFavoriteAddReq
import cn.briretix.yxt.http.api.request.BrowserShortcutFavoriteDeleteReq
import cn.briretix.yxt.http.api.request.BrowserShortcutGetMyReq
import cn.briretix.yxt.http.api.request.CheckCanShareReq
import cn.briretix.yxt.http.api.request.CheckScreenshotModelReq
import cn.briretix.yxt.http.api.request.CommonEmptyReq
import cn.briretix.yxt.http.api.request.StudentOpenAudioReq
import cn.briretix.yxt.http.api.request.OrderContractBindCheckReq
import cn.briretix.yxt.http.api.request.ReportInstalledListReq
import cn.briretix.yxt.http.api.request.homeworkentry.GetAnswerSheetByZuoyeIdReq
import cn.briretix.yxt.http.api.request.homeworkentry.GetFileInfoReq
import cn.briretix.yxt.http.api.request.homeworkparse.GetHomeworkParseQuestionsReq
import cn.briretix.yxt.http.api.request.homeworkparse.GetStudentWrongQuestionsReq
import cn.briretix.yxt.http.api.request.homeworkparse.SaveStudentWrongQuestionsReq
import cn.briretix.yxt.http.api.response.BrowserShortcutFavorite
import cn.briretix.yxt.http.api.response.BrowserShortcutGetMyResp
import cn.briretix.yxt.http.api.response.CheckScreenshotModelObj
import cn.briretix.yxt.http.api.response.InstallListResp
import cn.briretix.yxt.http.api.response.OrderContractBindCheckResp
import cn.briretix.yxt.http.api.response.PackageManagerAppVersionResp
import cn.briretix.yxt.http.api.response.ScheduleDurationResp
import cn.briretix.yxt.http.api.response.StudentOpenAudioResp
import cn.briretix.yxt.http.api.response.homeworkentry.GetAnswerSheetByZuoyeIdResp
import cn.briretix.yxt.http.api.response.homeworkentry.GetFileInfoResp
import cn.briretix.yxt.http.api.response.homeworkparse.GetHomeworkParseQuestionsResp
import cn.briretix.yxt.http.api.response.homeworkparse.GetStudentWrongQuestionsResp
import cn.briretix.yxt.http.base.HttpConfig
import cn.briretix.yxt.http.bean.clazz.CheckCanShareResp
import cn.briretix.yxt.http.bean.clazz.ShareInfo

import com.briretix.student.lib.api.request.AIKnowledgeDb4StudentReq
import com.briretix.student.lib.api.request.AILearnAssessReq
import com.briretix.student.lib.api.request.AddLockByQAIdReq
import com.briretix.student.lib.api.request.CheckDuplicateFileRequest
import com.briretix.student.lib.api.request.CheckLockByQAIdsReq
import com.briretix.student.lib.api.request.CheckPhoneRequest
import com.briretix.student.lib.api.request.CloseShareRequest
import com.briretix.student.lib.api.request.CollectRequest
import cn.briretix.yxt.http.api.request.ConfigPrepareLessonRequest
import com.briretix.student.lib.api.request.CourseTaskDetailRequest
import com.briretix.student.lib.api.request.FavRemoveRequest
import cn.briretix.yxt.http.api.request.FileDataCenterRequest
import cn.briretix.yxt.http.api.request.GetCourseUnreadNumberRequest
import cn.briretix.yxt.http.api.request.GetLiveShareInfoRequest
import cn.briretix.yxt.http.api.request.GetMeetingQueryReq
import com.briretix.student.lib.api.request.GetTemplateReq
import cn.briretix.yxt.http.api.request.IdReq
import com.briretix.student.lib.api.request.OrgStorageReq
import com.briretix.student.lib.api.request.QueryClassDetailRequest
import com.briretix.student.lib.api.request.QueryCoursePackageRequest
import com.briretix.student.lib.api.request.QueryCourseStatisticRequest
import com.briretix.student.lib.api.request.QueryCourseTaskProgressRequest
import com.briretix.student.lib.api.request.QueryCourseTaskRequest
import com.briretix.student.lib.api.request.QueryFileInfoRequest
import com.briretix.student.lib.api.request.QueryLastStudyRequest
import cn.briretix.yxt.http.api.request.RemoveLockByQAIdReq
import com.briretix.student.lib.api.request.SetLastStudyRequest
import com.briretix.student.lib.api.request.UnReadNumReq
import com.briretix.student.lib.api.request.UploadPrepareFileRequest
import com.briretix.student.lib.api.request.UserClassInfoRequest
import com.briretix.student.lib.api.request.WkProgressRequest
import com.briretix.student.lib.api.response.AIKnowledgeDb4StudentResp
import com.briretix.student.lib.api.response.AILearnAssessResp
import com.briretix.student.lib.api.response.AddLockByQAIdResp
import com.briretix.student.lib.api.response.BasicResp
import com.briretix.student.lib.api.response.CheckDuplicateFileResponse
import com.briretix.student.lib.api.response.CheckLockByQAIdsResp
import com.briretix.student.lib.api.response.CheckPhoneResponse
import com.briretix.student.lib.api.response.CollectionResponse
import cn.briretix.yxt.http.api.response.ConfigPrepareLessonResponse
import com.briretix.student.lib.api.response.CourseTaskDetailResponse
import com.briretix.student.lib.api.response.GetLiveShareInfoResponse
import com.briretix.student.lib.api.response.GetTemplateResp
import com.briretix.student.lib.api.response.InviteCodeResp
import com.briretix.student.lib.api.response.MeetingQuery
import com.briretix.student.lib.api.response.OrgStorageResp
import com.briretix.student.lib.api.response.QueryClassDetailResponse
import com.briretix.student.lib.api.response.QueryCoursePackageResponse
import com.briretix.student.lib.api.response.QueryCourseStatisticResponse
import com.briretix.student.lib.api.response.QueryCourseTaskProgressResponse
import com.briretix.student.lib.api.response.QueryCourseTaskResponse
import com.briretix.student.lib.api.response.QueryFileInfoResponse
import com.briretix.student.lib.api.response.QueryLastStudyResponse
import com.briretix.student.lib.api.response.RemoveLockByQAIdResp
import cn.briretix.yxt.http.api.response.UnReadQaNumResp
import cn.briretix.yxt.http.api.response.UserClassInfoResponse
import com.briretix.student.lib.course.model.UnreadNumberBean

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries.
 */
interface HttpService {
    /**
     * This is the only call here that sends the briretix-requestid header. The caller supplies a
     * fresh id for each request.
     */
    @POST("/briretix/servlet/json/checkPhone")
    suspend fun checkPhone(@Body request: CheckPhoneRequest, @Header("briretix-requestid") requestId: String): Response<CheckPhoneResponse>

    /**
     * The body is parsed straight into the nested InviteCode type, not into an InviteCodeResp
     * wrapper.
     */
    @POST("/gt/servlet/liveclass/invite")
    suspend fun getClassInviteCode(@Body request: IdReq): Response<InviteCodeResp.InviteCode>

    @POST("/yxt/servlet/user/getMeetingQuery")
    suspend fun queryClassConfig(@Body request: GetMeetingQueryReq): Response<MeetingQuery>

    @POST("/gt/servlet/liveclass/getStudentOpenAudio")
    suspend fun getStudentOpenAudio(@Body request: StudentOpenAudioReq): Response<StudentOpenAudioResp>

    @POST("/gt/servlet/live/getLiveInfoByLcId")
    suspend fun queryClassDetail(@Body request: QueryClassDetailRequest): Response<QueryClassDetailResponse>

    /**
     * Returns a MutableList, so callers may edit the parsed list in place; this is the qa unread
     * count and is separate from getCourseUnreadNumber, which returns a different element type
     * from the course path.
     */
    @POST("/yxt/servlet/qa/getUnreadNum")
    suspend fun getUnreadNumber(@Body request: UnReadNumReq): Response<MutableList<UnReadQaNumResp>>

    /**
     * The add, remove and check lock calls are independent requests with their own request and
     * response types; nothing in this interface orders them, so any add-then-remove sequence has
     * to be kept by the caller.
     */
    @POST("/yxt/servlet/qa/addLockByQAId")
    suspend fun addLockByQAId(@Body request: AddLockByQAIdReq): Response<AddLockByQAIdResp>

    @POST("/yxt/servlet/qa/removeLockByQAId")
    suspend fun removeLockByQAId(@Body request: RemoveLockByQAIdReq): Response<RemoveLockByQAIdResp>

    @POST("/yxt/servlet/qa/checkLockByQAIds")
    suspend fun checkLockByQAIds(@Body request: CheckLockByQAIdsReq): Response<CheckLockByQAIdsResp>

    @POST("/liveclassgo/api/v1/livingUserGroup/list")
    suspend fun queryUserClassInfo(@Body request: UserClassInfoRequest): Response<UserClassInfoResponse>

    @POST("/liveclassgo/api/v1/prepare/getSdkClientConfig")
    suspend fun queryConfigPrepareLesson(@Body request: ConfigPrepareLessonRequest): Response<ConfigPrepareLessonResponse>

    /**
     * Both package and task lists come back as MutableList; an empty JSON array gives an empty
     * list, while a failed status leaves body() null, so callers must check both cases.
     */
    @POST("/course/api/v1/m/package/list")
    suspend fun getCoursePackage(@Body request: QueryCoursePackageRequest): Response<MutableList<QueryCoursePackageResponse>>

    @POST("/course/api/v1/nct/m/package/task/list")
    suspend fun getCourseTask(@Body request: QueryCourseTaskRequest): Response<MutableList<QueryCourseTaskResponse>>

    @POST("/course/api/v1/m/package/task/progress/list")
    suspend fun getCourseTaskProgress(@Body request: QueryCourseTaskProgressRequest): Response<QueryCourseTaskProgressResponse>

    /**
     * Takes its own request and response types, distinct from getCourseTaskProgress above, even
     * though both paths sit under package/task.
     */
    @POST("/course/api/v1/m/package/task/statis/progress/list")
    suspend fun queryCourseStatistic(@Body request: QueryCourseStatisticRequest): Response<QueryCourseStatisticResponse>

    /**
     * The payload type argument is Any, so whatever BasicResp carries for it stays untyped and has
     * to be cast by the caller; setCourseTaskProgress, uncollect, uploadPrepareFile and closeShare
     * share this shape.
     */
    @POST("/course/api/v1/m/package/task/setLastStudy")
    suspend fun setLastStudy(@Body request: SetLastStudyRequest): Response<BasicResp<Any>>

    /**
     * Read counterpart of setLastStudy on the same package/task path, with its own typed response.
     */
    @POST("/course/api/v1/m/package/task/getLastStudy")
    suspend fun getLastStudy(@Body request: QueryLastStudyRequest): Response<QueryLastStudyResponse>

    /**
     * Adding and removing a favourite use different request types, so a removal needs what
     * FavRemoveRequest asks for rather than the CollectRequest used to add.
     */
    @POST("/yxt/servlet/fav/saveInfo")
    suspend fun addCollect(@Body request: CollectRequest): Response<CollectionResponse>

    @POST("/yxt/servlet/fav/remove")
    suspend fun uncollect(@Body request: FavRemoveRequest): Response<BasicResp<Any>>

    @POST("/resourcestatistics/api/v1/storage/getOrgStorage")
    suspend fun getOrgStorage(@Body request: OrgStorageReq): Response<OrgStorageResp>

    @POST("/resource/api/v1/userfiles/getDir")
    suspend fun queryFileInfo(@Body request: QueryFileInfoRequest): Response<QueryFileInfoResponse>

    /**
     * Returns a read-only List of FileDataCenterBean, unlike the MutableList results of the qa and
     * course list calls.
     */
    @POST("/yxt/servlet/bigDir/getContent")
    suspend fun queryFileDataCenter(@Body request: FileDataCenterRequest): Response<List<FileDataCenterBean>>

    /**
     * Posts under the user servlet path, not under the course API path used by the other course
     * task calls.
     */
    @POST("/yxt/servlet/user/setWkProgress")
    suspend fun setCourseTaskProgress(@Body request: WkProgressRequest): Response<BasicResp<Any>>

    @POST("/resource/api/v1/userfiles/checkDupFile")
    suspend fun checkDuplicateFile(@Body request: CheckDuplicateFileRequest): Response<CheckDuplicateFileResponse>

    @POST("/course/api/v1/nct/package/get")
    suspend fun getCourseTaskDetail(@Body request: CourseTaskDetailRequest): Response<CourseTaskDetailResponse>

    /**
     * Result elements are UnreadNumberBean from the course model package; do not mix them with the
     * UnReadQaNumResp list from getUnreadNumber.
     */
    @POST("/course/api/v1/m/package/getUnreadNum")
    suspend fun getCourseUnreadNumber(@Body request: GetCourseUnreadNumberRequest): Response<List<UnreadNumberBean>>

    @POST("/sc/getLiveShareInfo")
    suspend fun queryLiveShareInfo(@Body request: GetLiveShareInfoRequest): Response<GetLiveShareInfoResponse>

    /**
     * Not a multipart call: it posts a single serialized request object.
     */
    @POST("/yxt/servlet/bigDir/uploadMyFile")
    suspend fun uploadPrepareFile(@Body request: UploadPrepareFileRequest): Response<BasicResp<Any>>

    @POST("/sc/closeShare")
    suspend fun closeShare(@Body request: CloseShareRequest): Response<BasicResp<Any>>

    /**
     * Its response type also supplies the TemplateDimensions entries that EvaluateTemplateBean
     * holds in its dimension list.
     */
    @POST("/homeworkgo/api/v1/evaluation/template/get")
    suspend fun getHomeworkTemplate(@Body request: GetTemplateReq): Response<GetTemplateResp>

    /**
     * Shares the resourceaiconvert prefix with getKnowledgeDb4Student; the two take and return
     * unrelated types.
     */
    @POST("/resourceaiconvert/api/v1/learn/assess/open")
    suspend fun getAILearnAssess(@Body request: AILearnAssessReq): Response<AILearnAssessResp>

    @POST("/resourceaiconvert/api/v1/knowledge/db4Student")
    suspend fun getKnowledgeDb4Student(@Body request: AIKnowledgeDb4StudentReq): Response<AIKnowledgeDb4StudentResp>

    @POST("/yxt/servlet/browserShortcut/getMy")
    suspend fun getMyBrowserShortcuts(@Body request: BrowserShortcutGetMyReq): Response<BrowserShortcutGetMyResp>

    /**
     * Returns the created BrowserShortcutFavorite, while deleteBrowserShortcutFavorites below
     * returns an untyped body, so only the HTTP status of a delete is typed.
     */
    @POST("/yxt/servlet/browserShortcut/addFavorite")
    suspend fun addBrowserShortcutFavorite(@Body request: BrowserShortcutFavoriteAddReq): Response<BrowserShortcutFavorite>

    @POST("/yxt/servlet/browserShortcut/deleteFavorites")
    suspend fun deleteBrowserShortcutFavorites(@Body request: BrowserShortcutFavoriteDeleteReq): Response<Any>

    /**
     * Its result type comes from the same clazz bean package as the ShareInfo returned by newShare
     * below.
     */
    @POST("/sc/checkCanShare")
    suspend fun checkCanShare(@Body request: CheckCanShareReq): Response<CheckCanShareResp>

    /**
     * Same call as ClassService.newShare: the token goes in the query next to the map.
     */
    @GET("/sc/newShare")
    suspend fun newShare(
        @QueryMap map: Map<String, String>,
        @Query("token") token: String = HttpConfig.token ?: ""
    ): Response<ShareInfo>

    /**
     * Not a suspend method: nothing is sent until the returned Call is executed or enqueued, each
     * Call runs only once (clone it to retry), and execute blocks the calling thread, which
     * Android forbids on the main thread.
     */
    @POST("/custom/deviceModel/checkScreenshotModel")
    fun checkScreenshotModel(@Body request: CheckScreenshotModelReq): Call<CheckScreenshotModelObj>

    /**
     * Same Call contract as checkScreenshotModel; the result is read from the Response given by
     * execute or passed to the enqueue callback.
     */
    @POST("/yxt/servlet/mall/order/contract/bindCheck")
    fun contractBindCheck(@Body request: OrderContractBindCheckReq): Call<OrderContractBindCheckResp>

    /**
     * The homework answer sheet, file info and parse calls all sit under the homeworkgo API prefix
     * and each uses its own request and response pair.
     */
    @POST("/homeworkgo/api/v1/answerSheet/getByZuoyeId")
    suspend fun getAnswerSheetByZuoyeId(@Body request: GetAnswerSheetByZuoyeIdReq): Response<GetAnswerSheetByZuoyeIdResp>

    @POST("/homeworkgo/api/v1/file/getInfo")
    suspend fun getFileInfo(@Body request: GetFileInfoReq): Response<GetFileInfoResp>

    @POST("/homeworkgo/api/v1/homeworkParse/getQuestions")
    suspend fun getHomeworkParseQuestions(@Body request: GetHomeworkParseQuestionsReq): Response<GetHomeworkParseQuestionsResp>

    @POST("/homeworkgo/api/v1/homeworkParse/getStudentWrongs")
    suspend fun getStudentWrongQuestions(@Body request: GetStudentWrongQuestionsReq): Response<GetStudentWrongQuestionsResp>

    /**
     * Write counterpart of getStudentWrongQuestions; the reply body is untyped, so success is
     * judged by the Response status.
     */
    @POST("/homeworkgo/api/v1/homeworkParse/saveStudentWrongs")
    suspend fun saveStudentWrongQuestions(@Body request: SaveStudentWrongQuestionsReq): Response<Any>

    /**
     * CommonEmptyReq is still sent as a POST body; getInstallList, getPackageManagerAppVersion and
     * getScheduleDurationList share it.
     */
    @POST("/yxt/servlet/packageManager/getInstallList")
    suspend fun getInstallList(@Body request: CommonEmptyReq): Response<InstallListResp>

    /**
     * Reports installed apps with an untyped reply, so only the Response status tells whether the
     * report was accepted.
     */
    @POST("/yxt/servlet/packageManager/updateAppList")
    suspend fun updateAppList(@Body request: ReportInstalledListReq): Response<Any>

    @POST("/yxt/servlet/packageManager/getAppVersion")
    suspend fun getPackageManagerAppVersion(@Body request: CommonEmptyReq): Response<PackageManagerAppVersionResp>

    /**
     * Returns a read-only List; a failed status gives a null body() rather than an empty list.
     */
    @POST("/liveclassgo/api/v1/schedule/durationList")
    suspend fun getScheduleDurationList(@Body request: CommonEmptyReq): Response<List<ScheduleDurationResp>>
}
