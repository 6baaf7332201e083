/*
 * Declares the client's HTTP endpoints as a Retrofit interface, where each method maps one request
 * type and one response type to a server path; Retrofit builds the implementation at runtime, so
 * no call logic lives here. Most methods POST a request object as the body and return an RxJava
 * Observable, which sends its request only when subscribed and reports HTTP or conversion failures
 * through onError. The two download methods instead return a Call whose streamed body the caller
 * must read and close. Paths that begin with a slash resolve from the host root, while paths
 * without one resolve under the base URL's own path, so the two forms reach the same route only
 * when the base URL has no path. Several methods share one path with different body types, and a
 * few account calls carry a per-call request id header.
 */
package com.briretix.student.lib.api;

import cn.briretix.yxt.http.bean.MeetingConfig;
import cn.briretix.yxt.http.bean.DownloadCourseBean;
import cn.briretix.yxt.http.bean.MsgEntity;
import cn.briretix.yxt.http.bean.clazz.GetTeacherByGroupIdReq;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.user.GetUserInfoReq2;
import cn.briretix.yxt.http.bean.user.UserInfoStuEntity;

import com.briretix.student.lib.api.evaluate.CreateQaEvaluateReq;
import com.briretix.student.lib.api.evaluate.EditQaEvaluateReq;
import com.briretix.student.lib.api.evaluate.GetQaEvaluateReq;
import com.briretix.student.lib.api.evaluate.GetQaEvaluateResp;
import com.briretix.student.lib.api.msg.GetGroupNoticeListReq;
import com.briretix.student.lib.api.msg.GetGroupNoticeListResp;
import com.briretix.student.lib.api.msg.GetGroupNoticeOneReq;
import com.briretix.student.lib.api.msg.GetGroupNoticeOneResp;
import com.briretix.student.lib.api.msg.GetPopupNoticeListReq;
import com.briretix.student.lib.api.msg.GetPopupNoticeListResp;
import com.briretix.student.lib.api.msg.ReadNoticeReq;
import com.briretix.student.lib.api.msg.ReadNoticeResp;
import com.briretix.student.lib.api.request.AddFavRequest;
import cn.briretix.yxt.http.api.request.AddQuickCommentRequest;
import cn.briretix.yxt.http.api.request.AddTagReq;
import com.briretix.student.lib.api.request.AiLessonRequest;
import com.briretix.student.lib.api.request.AreaCodeRequest;
import com.briretix.student.lib.api.request.BasicReq;
import com.briretix.student.lib.api.request.GetScoreReq;
import com.briretix.student.lib.api.response.ScoreRecordResp;
import com.briretix.student.lib.api.response.ScoreRuleResp;
import com.briretix.student.lib.api.request.BindDeviceReq;
import com.briretix.student.lib.api.request.BindPhoneReq;
import com.briretix.student.lib.api.request.BuildNewClassReq;
import cn.briretix.yxt.http.api.request.CheckAndrodDeviceReq;
import cn.briretix.yxt.http.api.request.ClassListRequest;
import com.briretix.student.lib.api.request.ClassTopRequest;
import com.briretix.student.lib.api.request.CollectRequest;
import cn.briretix.yxt.http.api.request.ConflictLiveReq;
import com.briretix.student.lib.api.request.ConsultantRequest;
import com.briretix.student.lib.api.request.CouponsReq;
import com.briretix.student.lib.api.request.CourseDetailRequest;
import cn.briretix.yxt.http.api.request.CourseLiveClassRequest;
import cn.briretix.yxt.http.api.request.CreateLiveRequest;
import com.briretix.student.lib.api.request.CustomConfigRequest;
import com.briretix.student.lib.api.request.DeleteMessageReq;
import cn.briretix.yxt.http.api.request.DeleteQuickCommentRequest;
import cn.briretix.yxt.http.api.request.DeleteTagReq;
import cn.briretix.yxt.http.api.request.DirProgressRequest;
import com.briretix.student.lib.api.request.EnableJoinRequest;
import com.briretix.student.lib.api.request.ExamDetailReq;
import com.briretix.student.lib.api.request.ExamListReq;
import com.briretix.student.lib.api.request.FavRemoveRequest;
import cn.briretix.yxt.http.api.request.FavRequest;
import com.briretix.student.lib.api.request.GenBsReq;
import cn.briretix.yxt.http.api.request.GetCourseTaskProgressRequest;
import com.briretix.student.lib.api.request.GetGroupByActiveReq;
import cn.briretix.yxt.http.api.request.GetMeetingQueryReq;
import cn.briretix.yxt.http.api.request.GetMyAddressReq;
import com.briretix.student.lib.api.request.GetPolyvSignRequest;
import com.briretix.student.lib.api.request.GetSignReq;
import cn.briretix.yxt.http.api.request.GetTeacherListReq;
import cn.briretix.yxt.http.api.request.GetUpdateNumsReq;
import cn.briretix.yxt.http.api.request.GroupCodeReq;
import cn.briretix.yxt.http.api.request.GroupInfoByStudentReq;
import cn.briretix.yxt.http.api.request.GroupInfoReq;
import com.briretix.student.lib.api.request.GroupListPageReq;
import cn.briretix.yxt.http.api.request.GroupListReq;
import com.briretix.student.lib.api.request.GroupReq;
import com.briretix.student.lib.api.request.GroupUsersRequest;
import cn.briretix.yxt.http.api.request.HideQaRequest;
import cn.briretix.yxt.http.api.request.IdReq;
import com.briretix.student.lib.api.request.ImgCodeRequest;
import cn.briretix.yxt.http.api.request.InviteCodeReq;
import cn.briretix.yxt.http.api.request.JoinWithCodeReq;
import cn.briretix.yxt.http.api.request.LcGetUsersReq;
import com.briretix.student.lib.api.request.LiveClassInfoReq;
import com.briretix.student.lib.api.request.LiveClassReq;
import cn.briretix.yxt.http.api.request.LiveInfoReq;
import com.briretix.student.lib.api.request.LocalCacheRequest;
import cn.briretix.yxt.http.api.request.LocationPathReq;
import cn.briretix.yxt.http.api.request.LoginReq;
import com.briretix.student.lib.api.request.MessageInfoReq;
import com.briretix.student.lib.api.request.MessageReq;
import cn.briretix.yxt.http.api.request.MyFileReq;
import cn.briretix.yxt.http.api.request.OrderDetailRequest;
import cn.briretix.yxt.http.api.request.OrderRefundReq;
import cn.briretix.yxt.http.api.request.OrgSettingReq;
import com.briretix.student.lib.api.request.PackageListRequest;
import cn.briretix.yxt.http.api.request.PreServiceMaterialReq;
import cn.briretix.yxt.http.api.request.PreServiceReq;
import com.briretix.student.lib.api.request.ProgressRequest;
import cn.briretix.yxt.http.api.request.PublishTMReq;
import cn.briretix.yxt.http.api.request.QaRequest;
import com.briretix.student.lib.api.request.QaSearchRequest;
import com.briretix.student.lib.api.request.QaStarRequest;
import com.briretix.student.lib.api.request.QueryExamSummaryRequest;
import com.briretix.student.lib.api.request.QueryExtGroupIdsRequest;
import cn.briretix.yxt.http.api.request.QueryNameDomainReq;
import com.briretix.student.lib.api.request.QueryUserInfoRequest;
import com.briretix.student.lib.api.request.RemoveLiveRequest;
import cn.briretix.yxt.http.api.request.ResetStuPwdRequest;
import com.briretix.student.lib.api.request.SIdReq;
import com.briretix.student.lib.api.request.SaveCoursewareAnnotationRequest;
import cn.briretix.yxt.http.api.request.SaveVideoFileRequest;
import com.briretix.student.lib.api.request.ScheducedReq;
import cn.briretix.yxt.http.api.request.SendMessageRequest;
import com.briretix.student.lib.api.request.SetAliasRequest;
import com.briretix.student.lib.api.request.SetLastFileRequest;
import com.briretix.student.lib.api.request.ShareStudentRequest;
import com.briretix.student.lib.api.request.ShareUsersRequest;
import com.briretix.student.lib.api.request.StopCorrectionRequest;
import cn.briretix.yxt.http.api.request.StsInfoReq;
import cn.briretix.yxt.http.api.request.StudentHomeworkUploadTokenReq;
import com.briretix.student.lib.api.request.SubmitReportReq;
import com.briretix.student.lib.api.request.TeachFileReq;
import cn.briretix.yxt.http.api.request.TeacherGroupReq;
import cn.briretix.yxt.http.api.request.TeacherHomeworkUploadTokenReq;
import cn.briretix.yxt.http.api.request.TeacherSetReq;
import com.briretix.student.lib.api.request.TeacherShareReq;
import com.briretix.student.lib.api.request.UnbindDeviceReq;
import com.briretix.student.lib.api.request.UpdateAddressReq;
import com.briretix.student.lib.api.request.UpdateHeadIconNormalReq;
import cn.briretix.yxt.http.api.request.UpdateHeadIconReq;
import com.briretix.student.lib.api.request.UpdateInfoReq;
import cn.briretix.yxt.http.api.request.UploadFileRequest;
import com.briretix.student.lib.api.request.UploadFileWorkRequest;
import cn.briretix.yxt.http.api.request.UploadMiniReq;
import cn.briretix.yxt.http.api.request.UploadTokenByLocationPathReq;
import cn.briretix.yxt.http.api.request.UploadTokenFileReq;
import cn.briretix.yxt.http.api.request.UploadTokenReq;
import com.briretix.student.lib.api.request.UserDownCacheRequest;
import com.briretix.student.lib.api.request.UserDownFileListRequest;
import cn.briretix.yxt.http.api.request.UserIdReq;
import cn.briretix.yxt.http.api.request.WatchProgressRequest;
import com.briretix.student.lib.api.request.WkProgressRequest;
import com.briretix.student.lib.api.request.XFilesReq;
import com.briretix.student.lib.api.request.XGroupReq;
import cn.briretix.yxt.http.api.request.ZuoyeDetailReq;
import cn.briretix.yxt.http.api.request.ZyjOrgsettingReq;
import com.briretix.student.lib.api.response.AddQuickCommentResponse;
import com.briretix.student.lib.api.response.AddressResp;
import com.briretix.student.lib.api.response.AiLessonResponse;
import cn.briretix.yxt.http.api.response.AnnotationTagResp;
import com.briretix.student.lib.api.response.AreaCodeResponse;
import cn.briretix.yxt.http.api.response.BuildNewClassResp;
import com.briretix.student.lib.api.response.CancelAccountAuthResponse;
import com.briretix.student.lib.api.response.CheckAndroidDeviceResp;
import com.briretix.student.lib.api.response.CollectionResponse;
import cn.briretix.yxt.http.api.response.ConflictLiveResp;
import com.briretix.student.lib.api.response.ConsultantInfoResp;
import com.briretix.student.lib.api.response.CustomConfigResponse;
import com.briretix.student.lib.api.response.DeviceListResp;
import com.briretix.student.lib.api.response.DomainResp;
import cn.briretix.yxt.http.api.response.ExamListResp;
import cn.briretix.yxt.http.api.response.FileProgressResp;
import cn.briretix.yxt.http.api.response.GenBsResp;
import com.briretix.student.lib.api.response.GetCourseTaskProgressResponse;
import com.briretix.student.lib.api.response.GetGroupByActiveResp;
import com.briretix.student.lib.api.response.GetLimitTimeResp;
import cn.briretix.yxt.http.api.response.GetMyAddressResp;
import cn.briretix.yxt.http.api.response.GetPolyvSignResponse;
import com.briretix.student.lib.api.response.GetQuickCommentResponse;
import cn.briretix.yxt.http.api.response.GetSignResp;
import com.briretix.student.lib.api.response.GetTeacherResp;
import com.briretix.student.lib.api.response.GetUpdateNumsResp;
import cn.briretix.yxt.http.api.response.GroupCodeResp;
import cn.briretix.yxt.http.api.response.GroupInviteCodeResp;
import cn.briretix.yxt.http.api.response.GroupListResp;
import cn.briretix.yxt.http.api.response.GroupUsersResponse;
import cn.briretix.yxt.http.api.response.HomeworkSetResp;
import com.briretix.student.lib.api.response.InviteCodeResp;
import com.briretix.student.lib.api.response.JoinWithCodeResp;
import cn.briretix.yxt.http.api.response.KnowledgePointsResp;
import cn.briretix.yxt.http.api.response.LcGetUsersResp;
import com.briretix.student.lib.api.response.LoginResp;
import cn.briretix.yxt.http.api.response.MaterialList;
import com.briretix.student.lib.api.response.MeetingQuery;
import com.briretix.student.lib.api.response.MenuResp;
import com.briretix.student.lib.api.response.MessageDetailResp;
import cn.briretix.yxt.http.api.response.MyFilesResp;
import cn.briretix.yxt.http.api.response.NcUserInfo;
import com.briretix.student.lib.api.response.OrgSettingResp;
import com.briretix.student.lib.api.response.PayWxMiniIdResp;
import cn.briretix.yxt.http.api.response.PreServiceCatagroy;
import com.briretix.student.lib.api.response.ProgressResponse;
import cn.briretix.yxt.http.api.response.PublishTmRsp;
import com.briretix.student.lib.api.response.QueryExamSummaryResponse;
import cn.briretix.yxt.http.api.response.QueryNameDomainResp;
import com.briretix.student.lib.api.response.RandomCodeResp;
import cn.briretix.yxt.http.api.response.SectionResp;
import cn.briretix.yxt.http.api.response.ServerTimeResq;
import cn.briretix.yxt.http.api.response.SharedUsersResponse;
import com.briretix.student.lib.api.response.ShowReportResp;
import com.briretix.student.lib.api.response.TeachGroupResp;
import com.briretix.student.lib.api.response.TeacherGroupInfo;
import cn.briretix.yxt.http.api.response.TeacherGroupResp;
import com.briretix.student.lib.api.response.TeacherInfo;
import com.briretix.student.lib.api.response.TeacherShareResponse;
import com.briretix.student.lib.api.response.TestDetailResp;
import cn.briretix.yxt.http.api.response.TimeTable;
import cn.briretix.yxt.http.api.response.TokenResp;
import com.briretix.student.lib.api.response.UpdateInfoResp;
import cn.briretix.yxt.http.api.response.UploadFileWorkResponse;
import cn.briretix.yxt.http.api.response.UploadMiniResp;
import cn.briretix.yxt.http.api.response.UserDownCacheResp;
import com.briretix.student.lib.api.response.WillExpireGroupResp;
import cn.briretix.yxt.http.api.response.XFileList;
import com.briretix.student.lib.api.response.XTeacherFiles;
import com.briretix.student.lib.api.response.YxtApkResp;
import com.briretix.student.lib.api.response.ZyDetailResp;
import com.briretix.student.lib.api.response.ZyUploadTokenResp;
import cn.briretix.yxt.http.api.response.ZyjOrgSettingResp;
import com.briretix.student.lib.clazz.qa.ask.CheckQaNumReq;
import com.briretix.student.lib.clazz.qa.ask.CheckQaNumResp;
import com.briretix.student.lib.clazz.qa.ask.GroupCourseTeacherReq;
import com.briretix.student.lib.clazz.qa.ask.GroupCourseTeacherResp;
import com.briretix.student.lib.clazz.qa.ask.UpdateAskTypeReq;
import cn.briretix.yxt.http.model.CapaChaId;
import cn.briretix.yxt.http.model.ConsultantBean;
import com.briretix.student.lib.model.CouponsEntity;
import com.briretix.student.lib.model.CourseLiveClassResp;
import cn.briretix.yxt.http.model.DirProgressBean;
import cn.briretix.yxt.http.model.LiveInfoEntity;
import cn.briretix.yxt.http.model.LocationPath;
import com.briretix.student.lib.model.OrderDetailBean;
import cn.briretix.yxt.http.model.QAListEntity;
import cn.briretix.yxt.http.model.StsInfo;
import cn.briretix.yxt.http.model.Student;
import com.briretix.student.lib.model.TeacherGroupEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit turns each abstract method into a request from its annotations, so the Java method name
 * matters only to callers; the path, parameter annotations and return type decide what is sent and
 * how the reply is read. Returning Observable needs an RxJava 3 call adapter registered on the
 * Retrofit instance, and every body and response type depends on the converter that instance was
 * built with. With that adapter, each subscription issues a fresh request, so subscribing twice
 * sends the call twice.
 */
public interface YxtService {


    /**
     * GET to custom/versionInfo.json with four query parameters appended in declaration order.
     * Retrofit URL-encodes each value and skips any parameter whose value is null. For example,
     * oemName "a", version "1", shortname "s" and prod null produce the query
     * ?oemName=a&version=1&shortname=s with no prod key at all.
     */
    @GET("custom/versionInfo.json")
    Observable<YxtApkResp> versionInfo(@Query("oemName") String oemName,
                                       @Query("version") String version,
                                       @Query("shortname") String shortname,
                                       @Query("prod") String prod);


    /**
     * Parameterless GET of a path relative to the base URL. Nothing in the request identifies the
     * caller, so the DomainResp returned depends only on which base URL the Retrofit instance
     * targets.
     */
    @GET("custom/domain.json")
    Observable<DomainResp> domain();


    /**
     * The leading slash makes this path absolute on the host. If the base URL's path were /app/,
     * this request would go to /custom/custom.json, while versionInfo and domain above would go to
     * /app/custom/versionInfo.json and /app/custom/domain.json. The whole CustomConfigRequest is
     * converted and sent as the body.
     */
    @POST("/custom/custom.json")
    Observable<CustomConfigResponse> getCustomConfig(@Body CustomConfigRequest customConfigRequest);

    /**
     * 获取区号
     */
    @POST("/custom/usr/getAreaCode")
    Observable<AreaCodeResponse> getAreaCode(@Body AreaCodeRequest areaCodeRequest);

    /**
     * 获取验证码
     * /briretix/servlet/randomCode
     */
    @Multipart
    @POST("briretix/servlet/randomCode")
    Observable<RandomCodeResp> getRandomCode(@Part List<MultipartBody.Part> partList);

    /**
     * 验证手机号
     */
    @POST("briretix/servlet/json/public/forget/checkUserWithImgCode")
    Observable<Object> checkUserWithImgCode(@Body ImgCodeRequest imgCodeRequest, @Header("briretix-requestid") String requestid);

    /**
     * 发送验证码
     */
    @POST("briretix/servlet/json/public/forget/sendSms")
    Observable<Object> sendSms(@Body Object object, @Header("briretix-requestid") String pid);

    /**
     * 绑定手机号
     */
    @POST("briretix/servlet/json/bindUserPhone")
    Observable<String> bindPhone(@Body BindPhoneReq bindPhoneUserReq, @Header("briretix-requestid") String requestid);

    /**
     * 更新用户信息
     */
    @POST("yxt/servlet/user/updateInfo")
    Observable<UpdateInfoResp> updateInfo(@Body UpdateInfoReq updateInfoReq);

    /**
     * Shares the custom/usr/doLogin path with doLoginPhone. This variant sends no briretix-requestid
     * header, so the two cannot be merged without changing what the server receives.
     */
    @POST("custom/usr/doLogin")
    Observable<LoginResp> doLogin(@Body LoginReq loginReq);

    /**
     * 验证是否有权限取消账户
     */
    @POST("/yxt/servlet/user/checkDeleteAccountAuth")
    Observable<CancelAccountAuthResponse> getCancelAccountAuth(@Body BasicReq basicReq);


    /**
     * Same endpoint and body type as doLogin, plus the briretix-requestid header. Retrofit omits a
     * header whose value is null, so passing null makes this request identical to doLogin.
     */
    @POST("custom/usr/doLogin")
    Observable<LoginResp> doLoginPhone(@Body LoginReq loginReq, @Header("briretix-requestid") String requestid);

    /**
     * 上传头像
     *
     * @param book
     * @return
     */
    @Multipart
    @POST("yxt/servlet/user/updateHeadIcon")
    Observable<String> upLoadHeader(@Part MultipartBody.Part book);

    /**
     * @param updateHeadIconReq
     * @return
     */
    @POST("yxt/servlet/user/updateHeadIcon")
    Observable<Object> updateHeadIcon(@Body UpdateHeadIconReq updateHeadIconReq);

    /**
     * The reply is typed as Object, so callers receive whatever the converter produces for an
     * untyped value and must check its shape themselves. BasicReq is the same body type that many
     * other methods here send, so changing its fields changes all of those requests at once.
     */
    @POST("yxt/servlet/grade/getOrgGrade")
    Observable<Object> getOrgGrade(@Body BasicReq basicReq);

    /**
     * 设置默认头像
     *
     * @param updateHeadIconNormalReq
     * @return
     */
    @POST("yxt/servlet/user/updateHeadIcon")
    Observable<Object> updateHeadIconDefault(@Body UpdateHeadIconNormalReq updateHeadIconNormalReq);

    /**
     * 重置学生密码
     *
     * @param resetStuPwdRequest
     * @return
     */
    @POST("gt/servlet/oldgroup/resetstudentpwd")
    Observable<Object> resetStuPwd(@Body ResetStuPwdRequest resetStuPwdRequest);

    @POST("yxt/servlet/user/personalDevice")
    Observable<DeviceListResp> getDeviceList();

    /**
     * Differs from unbindDevice below in path (user/unBindDevice against user/unbindUserDevice),
     * body type and response type. The two method names differ only in letter case, so the
     * compiler tells them apart by name rather than by argument type, and callers must pick the
     * one whose route they mean.
     */
    @POST("yxt/servlet/user/unBindDevice")
    Observable<UpdateInfoResp> unBindDevice(@Body BasicReq basicReq);

    /**
     * Posts a BindDeviceReq and leaves the reply untyped. Callers learn that the request succeeded
     * from the Observable emitting, not from any typed field, and a non-success HTTP status
     * arrives as an error instead.
     */
    @POST("yxt/servlet/user/bindDevice")
    Observable<Object> bindDevice(@Body BindDeviceReq bindDeviceReq);

    /**
     * Counterpart of bindDevice on the unbindUserDevice route, taking its own UnbindDeviceReq
     * body. The reply is untyped, as it is for bindDevice.
     */
    @POST("yxt/servlet/user/unbindUserDevice")
    Observable<Object> unbindDevice(@Body UnbindDeviceReq unbindDeviceReq);

    /**
     * The method name matches the path segment checkAndrodDevice exactly. The request class comes
     * from the shared cn.briretix http package and the response class from this module's response
     * package, so changing either type touches different modules.
     */
    @POST("custom/deviceModel/checkAndrodDevice")
    Observable<CheckAndroidDeviceResp> checkAndrodDevice(@Body CheckAndrodDeviceReq checkAndrodDeviceReq);

    /**
     * Posts to the zyj/org route, which is separate from both org-setting routes further down
     * (getOrgSetting and getNcOrgSetting). It returns its own ZyjOrgSettingResp rather than
     * OrgSettingResp.
     */
    @POST("zyj/org/getZyjOrgSetting")
    Observable<ZyjOrgSettingResp> getZyjOrgSetting(@Body ZyjOrgsettingReq zyjOrgsettingReq);


    /**
     * Reads the user's saved addresses from the user servlet. The mall calls near the end
     * (getAddressByOrderSn, updateAddress) read and change the address tied to a single order
     * through separate routes and types.
     */
    @POST("yxt/servlet/user/getMyAddress")
    Observable<GetMyAddressResp> getMyAddress(@Body GetMyAddressReq getMyAddressReq);

    /**
     * Uses an absolute path like getShareUsers below, while getTeacherShare under the same
     * share2group prefix is relative. All three reach one server prefix only when the base URL has
     * no path of its own.
     */
    @POST("/yxt/servlet/share2group/share")
    Observable<Object> shareToStudent(@Body ShareStudentRequest shareStudentRequest);

    /**
     * Lists the users something was shared with, under the same share2group route family as
     * shareToStudent. Its SharedUsersResponse type comes from the shared http package rather than
     * this module.
     */
    @POST("/yxt/servlet/share2group/getShareUsers")
    Observable<SharedUsersResponse> getShareUsers(@Body ShareUsersRequest shareUsersRequest);

    /**
     * The relative member of the share2group trio; see shareToStudent for how leading slashes
     * change which URL is actually hit.
     */
    @POST("yxt/servlet/share2group/getShare")
    Observable<TeacherShareResponse> getTeacherShare(@Body TeacherShareReq teacherShareReq);


    /**
     * 获取他人信息 /yxt/servlet/user/getUserInfo
     *
     * @param getUserInfoReq2
     * @return
     */
    @POST("/yxt/servlet/user/getUserInfo")
    Observable<UserInfoStuEntity> getUserInfo(@Body GetUserInfoReq2 getUserInfoReq2);

    /**
     * Overloads getUserInfo above. Java picks this one when the argument is a
     * QueryUserInfoRequest; it posts to the nc variant of the path and returns a list of Student
     * rather than one UserInfoStuEntity. A bare null argument is ambiguous between the two
     * overloads and will not compile without a cast.
     */
    @POST("/yxt/servlet/user/nc/getUserInfo")
    Observable<List<Student>> getUserInfo(@Body QueryUserInfoRequest queryUserInfoRequest);

    /**
     * 最新班级列表 gt/servlet/oldgroup/getMyGroups
     *
     * @param groupReq
     * @return
     */
    @POST("gt/servlet/oldgroup/getMyGroups")
    Observable<List<TeacherGroupEntity>> getGroups(@Body GroupReq groupReq);

    /**
     * 老班级列表gt/servlet/oldgroup/getGroupstudent
     *
     * @param groupListReq
     * @return
     */
    @POST("gt/servlet/oldgroup/getgroupstudent")
    Observable<GroupListResp> acquireGroupList(@Body GroupListReq groupListReq);

    /**
     * 老班级列表分页
     *
     * @param groupListPageReq
     * @return
     */
    @POST("gt/servlet/oldgroup/getgroupstudent")
    Observable<GroupListResp> acquireGroupListByPage(@Body GroupListPageReq groupListPageReq);


    /**
     * 获取群信息
     *
     * @return
     */
    @POST("gt/servlet/group/groupInfo")
    Observable<List<TeacherGroupEntity>> groupInfo(@Body GroupInfoReq groupInfoReq);

    /**
     * 获取群信息
     * 老班级 /gt/servlet/oldgroup/getgroupbycode
     *
     * @param groupCodeReq
     * @return
     */
    @POST("gt/servlet/oldgroup/getgroupbycode")
    Observable<GroupCodeResp> acquireGroupCode(@Body GroupCodeReq groupCodeReq);

    /**
     * 创建直播课/讨论组
     *
     * @return
     */
    @POST("gt/servlet/liveclass/newLiveClass")
    Observable<BuildNewClassResp> newLiveClass(@Body BuildNewClassReq buildNewClassReq);


    /**
     * 直播课邀请码
     *
     * @return
     */
    @POST("gt/servlet/liveclass/invite")
    Observable<InviteCodeResp.InviteCode> getInviteCode(@Body IdReq idReq);


    /**
     * 讨论组邀请码
     *
     * @return
     */
    @POST("gt/servlet/oldgroup/getgroupcode")
    Observable<GroupInviteCodeResp> acquireInviteCode(@Body InviteCodeReq inviteCodeReq);


    /**
     * 获取直播课成员
     *
     * @return
     */
    @POST("gt/servlet/liveClass/getUsers")
    Observable<LcGetUsersResp> getLcUsers(@Body LcGetUsersReq lcGetUsersReq);

    /**
     * 获取老师某一天的直播课列表
     *
     * @param liveClassInfoReq
     * @return
     */
    @POST("gt/servlet/liveClass/liveInfo")
    Observable<List<LiveInfoEntity>> getLiveClassInfo(@Body LiveClassInfoReq liveClassInfoReq);

    /**
     * 获取老师某一天的直播课列表
     *
     * @param liveInfoReq
     * @return
     */
    @POST("gt/servlet/liveClass/liveInfo")
    Observable<List<LiveInfoEntity>> getLiveInfo(@Body LiveInfoReq liveInfoReq);

    /**
     * 获取班级列表
     *
     * @param classListRequest
     * @return
     */
    @POST("/gt/servlet/oldgroup/getSimplifiedGroupsInfo")
    Observable<List<TeacherGroupEntity>> getClassList(@Body ClassListRequest classListRequest);

    /**
     * Absolute path under gt/servlet/group returning a list of TeacherGroupInfo, a lighter type
     * than the TeacherGroupEntity list that getGroups and getClassList return from the oldgroup
     * routes.
     */
    @POST("/gt/servlet/group/mySimpleGroupInfo")
    Observable<List<TeacherGroupInfo>> mySimpleGroupInfo(@Body TeacherGroupReq teacherGroupReq);

    /**
     * 置顶班级
     */
    @POST("/gt/servlet/group/topGroup")
    Observable<Object> doTop(@Body ClassTopRequest classTopRequest);

    /**
     * 活跃班级
     *
     * @param getGroupByActiveReq
     * @return
     */
    @POST("gt/servlet/oldgroup/getGroupsByActive")
    Observable<GetGroupByActiveResp> getGroupsByActive(@Body GetGroupByActiveReq getGroupByActiveReq);

    /**
     * 入群编码
     */
    @POST("yxt/servlet/user/nc/joinWithCode")
    Observable<JoinWithCodeResp> joinWithCode(@Body JoinWithCodeReq joinWithCodeReq);


    /**
     * Same request and response types as getOrgSetting; only the nc path segment differs. One
     * OrgSettingReq instance can therefore be sent to either route, and the caller decides which
     * one by the method it invokes.
     */
    @POST("yxt/servlet/org/nc/getOrgConfig")
    Observable<OrgSettingResp> getNcOrgSetting(@Body OrgSettingReq orgSettingReq);

    /**
     * Takes the same UserIdReq body as getNcStudentInfo and returns the same NcUserInfo list
     * shape. Only the path chooses between teacher and student records.
     */
    @POST("yxt/servlet/user/nc/getTeacherInfo")
    Observable<List<NcUserInfo>> getNcTeacherInfo(@Body UserIdReq userIdReq);

    /**
     * Student twin of getNcTeacherInfo; because the body and result types are identical, calling
     * the wrong one still compiles and converts without error.
     */
    @POST("yxt/servlet/user/nc/getStudentInfo")
    Observable<List<NcUserInfo>> getNcStudentInfo(@Body UserIdReq userIdReq);

    /**
     * 获取批阅偏好设置
     */
    @POST("homework/zuoye/getSettings")
    Observable<HomeworkSetResp> getHomeworkSet(@Body BasicReq basicReq);

    /**
     * Absolute route under /cs/package. It returns a list of MaterialList from the shared http
     * package, a different type from the PublishTmRsp and SectionResp returned by the tmaterial
     * calls.
     */
    @POST("/cs/package/getPackageList")
    Observable<List<MaterialList>> getPackageList(@Body PackageListRequest packageListRequest);

    /**
     * 有效期
     *
     * @return
     */
    @POST("gt/servlet/liveClass/getLimitTime")
    Observable<GetLimitTimeResp> getLimitTime();

    /**
     * 续期
     *
     * @param basicReq
     * @return
     */
    @POST("/gt/servlet/group/getTeacherWillExpireGroupNum")
    Observable<WillExpireGroupResp> getTeacherWillExpireGroupNum(@Body BasicReq basicReq);

    /**
     * 获取群成员
     *
     * @param groupUsersRequest
     * @return
     */
    @POST("/gt/servlet/group/groupUsers")
    Observable<List<GroupUsersResponse>> getGroupUsers(@Body GroupUsersRequest groupUsersRequest);

    /**
     * 获取素材包分组
     *
     * @param preServiceReq
     * @return
     */
    @POST("yxt/servlet/tcategory/getTCategory")
    Observable<List<PreServiceCatagroy>> getTCategory(@Body PreServiceReq preServiceReq);

    /**
     * 根据素材分组id获取内容列表
     *
     * @param publishTMReq
     * @return
     */
    @POST("yxt/servlet/tmaterial/getPublishTM")
    Observable<PublishTmRsp> getPublishTM(@Body PublishTMReq publishTMReq);

    /**
     * Sits beside getTCategory and getPublishTM under the tcategory/tmaterial routes. It takes a
     * PreServiceMaterialReq and returns a SectionResp, so it uses neither of their request types.
     */
    @POST("yxt/servlet/tmaterial/getTeachingMaterialById")
    Observable<SectionResp> getTeachingMaterialById(@Body PreServiceMaterialReq preServiceMaterialReq);

    /**
     * Non-nc counterpart of getNcOrgSetting; both convert the reply into the same OrgSettingResp
     * class.
     */
    @POST("yxt/servlet/org/getOrgConfig")
    Observable<OrgSettingResp> getOrgSetting(@Body OrgSettingReq orgSettingReq);

    /**
     * Posts a BasicReq to the org menu route. The reply is converted into a MenuResp, and nothing
     * in the request names a menu beyond what BasicReq carries.
     */
    @POST("yxt/servlet/org/menu")
    Observable<MenuResp> getOrgmenu(@Body BasicReq basicReq);

    /**
     * Changes the join setting of an old-style group. The reply is untyped, so success is known
     * only from the Observable emitting.
     */
    @POST("gt/servlet/oldgroup/setEnableJoin")
    Observable<Object> setEnableJoin(@Body EnableJoinRequest enableJoinRequest);

    /**
     * 创建直播课
     */

    @POST("/gt/servlet/liveclass/createLive")
    Observable<Object> createLive(@Body CreateLiveRequest CreateLiveRequest);


    /**
     * 获取我的教师组
     */
    @POST("gt/servlet/teachergroup/getMyTeacherGroup")
    Observable<TeachGroupResp> getTeacherGroup(@Body TeachFileReq teachFileReq);

    /**
     * Overload of getTeacherGroup with no parameters. It posts an empty body to
     * teacher/getTeacherGroup and returns a list of TeacherGroupResp, whereas the one-argument
     * form above goes to getMyTeacherGroup and returns a single TeachGroupResp. The overloads
     * share a name but not a route or a result type.
     */
    @POST("gt/servlet/teachergroup/teacher/getTeacherGroup")
    Observable<List<TeacherGroupResp>> getTeacherGroup();


    /**
     * Sits under an nc segment of the aiLabel route. It converts the reply into AiLessonResponse
     * from the AiLessonRequest body.
     */
    @POST("yxt/servlet/aiLabel/nc/getTestsForLesson")
    Observable<AiLessonResponse> getTestsForLesson(@Body AiLessonRequest aiLessonRequest);

    /**
     * Both this and getTimeSchduce below return TimeTable, but from different timeTable routes
     * with different request types. Code that reads a TimeTable cannot tell which route produced
     * it unless the caller tracks that itself.
     */
    @POST("gt/servlet/timeTable/getTimeTable")
    Observable<TimeTable> getTimeTable(@Body LiveClassReq liveClassReq);

    /**
     * Reaches getClassScheduleCard with a ScheducedReq body. The same TimeTable result type as
     * getTimeTable is reused here.
     */
    @POST("gt/servlet/timeTable/getClassScheduleCard")
    Observable<TimeTable> getTimeSchduce(@Body ScheducedReq scheducedReq);

    /**
     * Absolute path under /question/exam; see the interface notes on leading slashes. It returns
     * TestDetailResp for a single group exam.
     */
    @POST("/question/exam/yxt/groupExamDetailV2")
    Observable<TestDetailResp> groupExamDetail(@Body ExamDetailReq examDetailReq);

    /**
     * 考试列表
     */

    @POST("question/exam/yxt/list")
    Observable<ExamListResp> getExamList(@Body ExamListReq examListReq);

    /**
     * 考试列表->驾驶舱
     */
    @POST("/question/exam/yxt/groupExamSummary")
    Observable<QueryExamSummaryResponse> queryExamSummary(@Body QueryExamSummaryRequest queryExamSummaryRequest);

    /**
     * 作业-批改
     */
    @POST("homework/zuoye/zuoyesDetail")
    Observable<ZyDetailResp> getZuoyeDetail(@Body ZuoyeDetailReq zuoyeDetailReq);


    /**
     * The response's type argument is Object, so the items inside GetQuickCommentResponse are left
     * untyped by the converter and need inspecting before use.
     */
    @POST("/homework/zuoye/getQuickComment")
    Observable<GetQuickCommentResponse<Object>> getQuickComment(@Body BasicReq basicReq);

    /**
     * Absolute /homework/zuoye path, as are getQuickComment and deleteQuickComment. Most other
     * zuoye calls here are relative, so these three diverge from them if the base URL carries a
     * path.
     */
    @POST("/homework/zuoye/addQuickComment")
    Observable<AddQuickCommentResponse> addQuickComment(@Body AddQuickCommentRequest addQuickCommentRequest);

    /**
     * Removes a quick comment; the reply is untyped. It pairs with addQuickComment, whose
     * AddQuickCommentRequest type also comes from the shared http package.
     */
    @POST("/homework/zuoye/deleteQuickComment")
    Observable<Object> deleteQuickComment(@Body DeleteQuickCommentRequest deleteQuickCommentRequest);

    /**
     * 停止批改
     */
    @POST("homework/zuoye/pigai/stop")
    Observable<Object> stopCorrection(@Body StopCorrectionRequest stopCorrectionRequest);

    @POST("homework/zuoye/uploadFile")
    Observable<UploadFileWorkResponse> uploadWorkFile(@Body UploadFileWorkRequest uploadFileWorkRequest);

    /**
     * 获取云会议配置
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("liveclass/getMeetingConfig")
    Observable<MeetingConfig> getMeetingConfig(@FieldMap Map<String, String> map);

    /**
     * 获取云会议查询
     *
     * @param getMeetingQueryReq
     * @return
     */

    @POST("yxt/servlet/user/getMeetingQuery")
    Observable<MeetingQuery> getMeetingQuery(@Body GetMeetingQueryReq getMeetingQueryReq);

    /**
     * The reply is converted straight into an Integer array rather than a wrapper object. The
     * elements are boxed, so unboxing a null entry to int would throw NullPointerException.
     */
    @POST("/gt/servlet/liveclass/getExtGroupIds")
    Observable<Integer[]> getExtGroupIds(@Body QueryExtGroupIdsRequest queryExtGroupIdsRequest);


    /**
     * 删除直播课/讨论组
     *
     * @return
     */
    @POST("gt/servlet/liveclass/removeLiveClass")
    Observable<Object> removeLiveClass(@Body RemoveLiveRequest removeLiveRequest);

    /**
     * 获取冲突的直播课
     *
     * @return
     */
    @POST("gt/servlet/liveClass/getConflictLive")
    Observable<List<ConflictLiveResp>> getConflictLive(@Body ConflictLiveReq conflictLiveReq);

    /**
     * 查询班级列表
     *
     * @return
     */
    @POST("/gt/servlet/group/getGroupsByActive")
    Observable<GetGroupByActiveResp> queryClassList(@Body GetGroupByActiveReq getGroupByActiveReq);


    /**
     * 机构搜索
     */
    @POST("cloud/org/nc/queryNameDomain")
    Observable<QueryNameDomainResp> queryNameDomain(@Body QueryNameDomainReq queryNameDomainReq);

    /**
     * Same request and response types as queryNameDomain, on the neighbouring liveJoinCode route.
     * Only the chosen method decides which lookup the server performs.
     */
    @POST("cloud/org/nc/liveJoinCode")
    Observable<QueryNameDomainResp> liveJoinCode(@Body QueryNameDomainReq queryNameDomainReq);


    /**
     * 发送消息
     * /yxt/servlet/boxMessage/sendRichTextMessage
     *
     * @param sendMessageRequest
     * @return
     */
    @POST("/yxt/servlet/boxMessage/sendRichTextMessage")
    Observable<Object> sendRichTextMessage(@Body SendMessageRequest sendMessageRequest);

    /**
     * 删除收件箱消息
     * /yxt/servlet/boxMessage/delInBoxMessage
     *
     * @param deleteMessageReq
     * @return
     */
    @POST("/yxt/servlet/boxMessage/delInBoxMessage")
    Observable<String> deleteMessage(@Body DeleteMessageReq deleteMessageReq);

    /**
     * 消息详情
     * /yxt/servlet/boxMessage/getMessageInfo
     *
     * @param messageInfoReq
     * @return
     */
    @POST("/yxt/servlet/boxMessage/getMessageInfo")
    Observable<MessageDetailResp> getMessageInfo(@Body MessageInfoReq messageInfoReq);

    /**
     * 发件箱
     * /yxt/servlet/boxMessage/getOutBoxMessageIncByMaxId
     *
     * @param messageReq
     * @return
     */
    @POST("/yxt/servlet/boxMessage/getOutBoxMessageIncByMaxId")
    Observable<List<MsgEntity>> getSentMessage(@Body MessageReq messageReq);

    /**
     * 收件箱
     * /yxt/servlet/boxMessage/getInBoxMessageIncByMaxId
     *
     * @param messageReq
     * @return
     */
    @POST("/yxt/servlet/boxMessage/getInBoxMessageIncByMaxId")
    Observable<List<MsgEntity>> getReceivedMessage(@Body MessageReq messageReq);

    /**
     * 讨论组群公告 单条查询
     * /messagego/tk/notice/getGroupNoticeOne
     *
     * @param getGroupNoticeOneReq
     * @return
     */
    @POST("/messagego/tk/notice/getGroupNoticeOne")
    Observable<GetGroupNoticeOneResp> getGroupNoticeOne(@Body GetGroupNoticeOneReq getGroupNoticeOneReq);

    /**
     * 讨论组群获取通知列表
     * /messagego/tk/notice/getPopupNoticeList
     *
     * @param getPopupNoticeListReq
     * @return
     */
    @POST("/messagego/tk/notice/getPopupNoticeList")
    Observable<GetPopupNoticeListResp> getPopupNoticeList(@Body GetPopupNoticeListReq getPopupNoticeListReq);

    /**
     * 讨论组群公告已读
     * /messagego/tk/notice/readNotice
     *
     * @param readNoticeReq
     * @return
     */
    @POST("/messagego/tk/notice/readNotice")
    Observable<ReadNoticeResp> readNotice(@Body ReadNoticeReq readNoticeReq);

    /**
     * 讨论组群公告
     * /messagego/tk/notice/getGroupNoticeList
     *
     * @param getGroupNoticeListReq
     * @return
     */
    @POST("/messagego/tk/notice/getGroupNoticeList")
    Observable<GetGroupNoticeListResp> getGroupNoticeList(@Body GetGroupNoticeListReq getGroupNoticeListReq);

    /**
     * 查看举报状态
     */
    @POST("/yxt/servlet/report/isShowMenu")
    Observable<ShowReportResp> isShowReport(@Body BasicReq basicReq);

    /**
     * 修改群名称
     */
    @POST("/gt/servlet/group/setAlias")
    Observable<Object> setAlias(@Body SetAliasRequest setAliasRequest);

    /**
     * 举报直播课
     */
    @POST("/yxt/servlet/report/submit")
    Observable<Object> submitReport(@Body SubmitReportReq submitReportReq);


    // 获取问答 /yxt/servlet/qa/getQAthreadForM
    @POST("yxt/servlet/qa/getQAthreadForM")
    Observable<List<QAListEntity>> getQAthreadForM(@Body QaRequest qaRequest);

    // 获取问答分组 /yxt/servlet/qa/getGroupCourseTeacherList
    @POST("yxt/servlet/qa/getGroupCourseTeacherList")
    Observable<GroupCourseTeacherResp> getGroupCourseTeacher(@Body GroupCourseTeacherReq groupCourseTeacherReq);

    // 检查班级下问答权限及老师数量 /yxt/servlet/qa/checkQaNum
    @POST("yxt/servlet/qa/checkQaNum")
    Observable<CheckQaNumResp> checkQaNum(@Body CheckQaNumReq checkQaNumReq);


    // 隐藏问答
    @POST("yxt/servlet/qa/HideQAThread")
    Observable<Object> hideQa(@Body HideQaRequest hideQaRequest);

    // 问答评星 /yxt/servlet/qa/qaStar
    @POST("/yxt/servlet/qa/qaStar")
    Observable<Object> qaStar(@Body QaStarRequest qaStarRequest);

    /**
     * 更改提问类型
     */
    @POST("yxt/servlet/qa/updateAskType")
    Observable<Object> updateAskType(@Body UpdateAskTypeReq updateAskTypeReq);

    /**
     * Posts to the same route as getQAthreadForM but with a QaSearchRequest body instead of
     * QaRequest. The server can tell search from listing only by the body's fields, and both
     * methods convert the reply into the same QAListEntity list.
     */
    @POST("yxt/servlet/qa/getQAthreadForM")
    Observable<List<QAListEntity>> searchQa(@Body QaSearchRequest qaSearchRequest);

    /**
     * 课后评价问卷
     */
    @POST("/qago/tk/evaluation/create")
    Observable<Object> createQaEvaluate(@Body CreateQaEvaluateReq createQaEvaluateReq);

    /**
     * Edits an evaluation under the same /qago/tk/evaluation prefix as create and get. Each of the
     * three calls has its own request type, and edit returns an untyped reply.
     */
    @POST("/qago/tk/evaluation/edit")
    Observable<Object> editQaEvaluate(@Body EditQaEvaluateReq editQaEvaluateReq);

    /**
     * Reads an evaluation back as GetQaEvaluateResp, the only one of the three evaluation calls
     * with a typed result.
     */
    @POST("/qago/tk/evaluation/get")
    Observable<GetQaEvaluateResp> getQaEvaluate(@Body GetQaEvaluateReq getQaEvaluateReq);

    // 获取个人文件夹和学习课程目录 /yxt/servlet/user/getMyFile2
    @POST("yxt/servlet/user/getMyFile2")
    Observable<MyFilesResp> getMyFile2(@Body MyFileReq myFileReq);

    // 获取学习课程文件夹子文件夹内容 /yxt/servlet/bigDir/getXfgTaskNoProgress
    @POST("yxt/servlet/bigDir/getXfgTaskNoProgress")
    Observable<List<FileCommon>> getContent(@Body SIdReq sIdReq);


    /**
     * 获取所有后代文件 /yxt/servlet/bigDir/getAllContent
     *
     * @return
     */
    @POST("yxt/servlet/bigDir/getAllContent")
    Observable<List<FileCommon>> getAllContent(@Body CourseDetailRequest courseDetailRequest);

    //保存文件进度   /yxt/servlet/user/setWkProgress
    @POST("yxt/servlet/user/setWkProgress")
    Observable<Object> setWkProgress(@Body WkProgressRequest wkProgressRequest);

    //获取文件进度    /yxt/servlet/user/getWKProgress
    @POST("yxt/servlet/user/getWKProgress")
    Observable<List<FileProgressResp>> getWkProgress(@Body WatchProgressRequest watchProgressRequest);

    //保存最后观看的文件   /yxt/servlet/user/setLastFile
    @POST("/yxt/servlet/user/setLastFile")
    Observable<Object> setLastFile(@Body SetLastFileRequest setLastFileRequest);

    //保存视频文件  /yxt/servlet/bigDir/saveVideoFile
    @POST("yxt/servlet/bigDir/saveVideoFile")
    Observable<Object> saveVideoFile(@Body SaveVideoFileRequest saveVideoFileRequest);

    //用户下载文件  /yxt/servlet/userDownFile/saveInfo
    @POST("yxt/servlet/userDownFile/saveInfo")
    Observable<Object> saveInfo(@Body LocalCacheRequest localCacheRequest);


    /**
     * Relative zuoye route with an untyped reply. The parameter is named request rather than after
     * its type, which has no effect on what Retrofit sends.
     */
    @POST("homework/zuoye/saveCoursewareAnnotation")
    Observable<Object> saveCoursewareAnnotation(@Body SaveCoursewareAnnotationRequest request);

    /**
     * 获取批阅标注标签 /homework/zuoye/getAnnotationTag
     *
     * @return
     */
    @POST("homework/zuoye/getAnnotationTag")
    Observable<List<AnnotationTagResp>> getAnnotationTag(@Body BasicReq basicReq);

    /**
     * 新增标注标签 /homework/zuoye/addAnnotationTag
     *
     * @param addTagReq
     * @return
     */
    @POST("homework/zuoye/addAnnotationTag")
    Observable<Object> addAnnotationTag(@Body AddTagReq addTagReq);

    /**
     * 删除标注标签   /homework/zuoye/delAnnotationTag
     *
     * @param deleteTagReq
     * @return
     */
    @POST("homework/zuoye/delAnnotationTag")
    Observable<Object> delAnnotationTag(@Body DeleteTagReq deleteTagReq);

    /**
     * 获取sts
     */
    @POST("yxt/servlet/stsInfo")
    Observable<StsInfo> getStsInfo(@Body StsInfoReq stsInfoReq);

    /**
     * 上微盟传
     */
    @POST("upime/bs/genBs")
    Observable<GenBsResp> genBs(@Body GenBsReq genBsReq);

    /**
     * 根据文件 id 获取直播课信息
     */
    @POST("/gt/servlet/live/getLiveInfoByFileId")
    Observable<CourseLiveClassResp> getCourseLiveClass(@Body CourseLiveClassRequest courseLiveClassRequest);

    /**
     * 获取老师群共享文件
     */
    @POST("cs/xfilegroup/getTeacherGroupXFiles")
    Observable<XTeacherFiles> getTeacherGroupXFiles(@Body XFilesReq xFilesReq);

    /**
     * 订单详情
     */

    @POST("/mall/mall/order/student/getCartOrderInfo")
    Observable<OrderDetailBean> getOrderDetail(@Body OrderDetailRequest orderDetailRequest);

    /**
     * 退款
     */
    @POST("/mall/mall/order/student/refund")
    Observable<Object> refund(@Body OrderRefundReq orderRefundReq);

    /**
     * 顾问
     */
    @POST("/mall/mall/order/student/consultant")
    Observable<ConsultantBean> getConsultant(@Body ConsultantRequest consultantRequest);


    /**
     * 可用优惠券
     */
    @POST("mall/user/myCouponNews")
    Observable<List<CouponsEntity>> getMyCouponNews(@Body BasicReq basicReq);

    /**
     * 全部优惠券
     */
    @POST("mall/user/myCoupons")
    Observable<List<CouponsEntity>> getMyCoupons(@Body CouponsReq couponsReq);

    /**
     * 收件地址
     */
    @POST("/mall/mall/order/student/getAddressByOrderSn")
    Observable<AddressResp> getAddressByOrderSn(@Body OrderDetailRequest orderDetailRequest);

    /**
     * 修改地址
     */
    @POST("/mall/mall/order/student/updateAddress")
    Observable<Object> updateAddress(@Body UpdateAddressReq updateAddressReq);

    /**
     * 获取平台管理员共享资源
     */
    @POST("yxt/servlet/user/getOrgFile")
    Observable<XFileList> getOrgFile(@Body XGroupReq xGroupReq);

    /**
     * 设置批阅偏好 /homework/zuoye/setSettings
     */
    @POST("homework/zuoye/setSettings")
    Observable<Object> homeworkSetting(@Body TeacherSetReq teacherSetReq);


    @GET
    @Streaming
    Call<okhttp3.ResponseBody> downloadFile(@Url String url);

    /**
     * Absolute /ppt/getPdf route with a streamed body, handled like downloadFile. The furl value
     * is percent-encoded as one query parameter, so a value containing & or = stays a single furl
     * entry instead of splitting into extra parameters.
     */
    @GET("/ppt/getPdf")
    @Streaming
    Call<ResponseBody> getPdf(@Query("furl") String furl);

    /**
     * Returns TokenResp from the generic uploadToken route. The location-path variants below
     * return the same type from a different route, so a TokenResp does not record which route
     * produced it.
     */
    @POST("yxt/servlet/sts/uploadToken")
    Observable<TokenResp> getUploadToken(@Body UploadTokenReq uploadTokenReq);


    /**
     * Student homework upload token. It shares the ZyUploadTokenResp result with the teacher
     * variant below; only the path and request type differ.
     */
    @POST("yxt/servlet/sts/getStudentHomeworkUploadToken")
    Observable<ZyUploadTokenResp> getStudentHomeworkUploadToken(@Body StudentHomeworkUploadTokenReq studentHomeworkUploadTokenReq);

    /**
     * Teacher twin of getStudentHomeworkUploadToken; both results are converted into the same
     * class.
     */
    @POST("yxt/servlet/sts/getTeacherHomeworkUploadToken")
    Observable<ZyUploadTokenResp> getTeacherHomeworkUploadToken(@Body TeacherHomeworkUploadTokenReq request);


    /**
     * Same path, response type and purpose as getUploadTokenByLocationPath below; only the body
     * type differs (UploadTokenFileReq here). The server sees just the serialized fields, so two
     * bodies with the same fields produce identical requests.
     */
    @POST("yxt/servlet/sts/getUploadTokenByLocationPath")
    Observable<TokenResp> getUploadToken2(@Body UploadTokenFileReq uploadTokenReq);


    /**
     * Second method on the getUploadTokenByLocationPath route, taking an
     * UploadTokenByLocationPathReq. Callers choose between the two by the request object they
     * already hold.
     */
    @POST("yxt/servlet/sts/getUploadTokenByLocationPath")
    Observable<TokenResp> getUploadTokenByLocationPath(@Body UploadTokenByLocationPathReq uploadTokenByLocationPathReq);

    /**
     * Posts a GetSignReq and returns GetSignResp. It is independent of getPolyvSign below, which
     * uses a different route and different types.
     */
    @POST("yxt/servlet/sign/getSign")
    Observable<GetSignResp> getSign(@Body GetSignReq getSignReq);

    /**
     * Posts to the file servlet's getPolyvSign route, with request and response types kept apart
     * from getSign's.
     */
    @POST("yxt/servlet/file/getPolyvSign")
    Observable<GetPolyvSignResponse> getPolyvSign(@Body GetPolyvSignRequest getPolyvSignRequest);

    /**
     * 获取服务器时间yyyyMMddHHmmss
     *
     * @return
     */
    @GET("custom/config/time.json")
    Observable<ServerTimeResq> getServerTime();

    /**
     * 获取视频上传 token
     *
     * @param basicReq
     * @return
     */

    @POST("yxt/servlet/sts/getVideoUploadToken")
    Observable<TokenResp> getVideoUploadToken(@Body BasicReq basicReq);


    /**
     * 获取验证码应用 id
     *
     * @return
     */
    @GET("yxt/servlet/org/nc/getAppIdByType")
    Observable<CapaChaId> getCapaChaId();

    @POST("pay/nspos/nc/getWxMiniId")
    Observable<PayWxMiniIdResp> getPayWxMiniId();

    /**
     * 上传文件
     *
     * @return
     */
    @POST("yxt/servlet/bigDir/uploadFile")
    Observable<Object> uploadFile(@Body UploadFileRequest uploadFileRequest);

    /**
     * 添加收藏
     *
     * @return
     */
    @POST("/yxt/servlet/bigDir/addFav")
    Observable<Object> addFav(@Body AddFavRequest addFavRequest);

    /**
     * 查找文件
     *
     * @return
     */
    @POST("yxt/servlet/file/getlocationpath")
    Observable<List<LocationPath>> getLocationPath(@Body LocationPathReq locationPathReq);

    /**
     * Overloads saveInfo above by parameter type. A CollectRequest goes to fav/saveInfo and
     * returns a CollectionResponse, while a LocalCacheRequest goes to userDownFile/saveInfo with
     * an untyped reply. A bare null argument will not compile without a cast.
     */
    @POST("yxt/servlet/fav/saveInfo")
    Observable<CollectionResponse> saveInfo(@Body CollectRequest collectRequest);

    /**
     * Part of the fav route trio with saveInfo(CollectRequest) and removeFav. It returns a list of
     * the same CollectionResponse type that a single save returns.
     */
    @POST("yxt/servlet/fav/filesFav")
    Observable<List<CollectionResponse>> filesFav(@Body FavRequest favRequest);

    /**
     * Removes a favourite through the fav route; the reply is untyped. Note that addFav earlier
     * posts to a bigDir route, not this fav prefix.
     */
    @POST("yxt/servlet/fav/remove")
    Observable<Object> removeFav(@Body FavRemoveRequest favRemoveRequest);


    /**
     * 根据班群id获取文件的3种状态
     * 获取学习课程文件管理员空间中的班级课程文件夹(只返回文件)id /cs2/xfilegroup/getXfgTaskProgress
     *
     * @param request
     * @return
     */
    @POST("/cs2/xfilegroup/getXfgTaskProgress")
    Observable<GetCourseTaskProgressResponse> getXfgTaskProgress(@Body GetCourseTaskProgressRequest request);

    /**
     * 更具目录获取内容
     *
     * @param userDownFileListRequest
     * @return
     */
    @POST("yxt/servlet/userDownFile/list")
    Observable<List<DownloadCourseBean>> list(@Body UserDownFileListRequest userDownFileListRequest);

    /**
     * 本地化更新
     *
     * @return
     */
    @POST("yxt/servlet/userDownFile/fileDownload")
    Observable<UserDownCacheResp> fileDownload(@Body UserDownCacheRequest userDownCacheRequest);

    /**
     * Relative bigDir route returning a list of ProgressResponse. getDirProgress below uses an
     * absolute user route and returns DirProgressBean, so the two progress lists are different
     * types.
     */
    @POST("yxt/servlet/bigDir/getProgressList")
    Observable<List<ProgressResponse>> getProgressList(@Body ProgressRequest progressRequest);

    /**
     * 获取progress三种状态
     *
     * @param requset
     * @return
     */
    @POST("/yxt/servlet/user/getDirProgress")
    Observable<List<DirProgressBean>> getDirProgress(@Body DirProgressRequest requset);

    /**
     * 获取老师名字班群名
     */
    @POST("gt/servlet/teachergroup/teacher/getTeachers")
    Observable<List<TeacherInfo>> getTeachers(@Body GetTeacherByGroupIdReq param);


    /**
     * 获取群信息, 根据grouid
     *
     * @param groupInfoByStudentReq
     * @return
     */
    @POST("gt/servlet/group/getGroupInfoByStudent")
    Observable<TeacherGroupEntity> getGroupInfoByStudent(@Body GroupInfoByStudentReq groupInfoByStudentReq);

    /**
     * 根据班级id获取老师
     *
     * @return
     */
    @POST("yxt/servlet/user/nct/getTeacherList")
    Observable<GetTeacherResp> getTeacherList(@Body GetTeacherListReq getTeacherListReq);

    /**
     * Posts a BasicReq and converts the reply into a list of KnowledgePointsResp. The multipart
     * uploadKnowledge below shares the zyj/wrongZy prefix and adds each MultipartBody.Part in the
     * list as its own form part.
     */
    @POST("zyj/wrongZy/getKnowledge")
    Observable<List<KnowledgePointsResp>> getKnowledge(@Body BasicReq basicReq);

    //上传知识点
    @Multipart
    @POST("zyj/wrongZy/uploadFile")
    Observable<Object> uploadKnowledge(@Part List<MultipartBody.Part> partList);


    /**
     * 新微盟
     *
     * @param request
     * @return
     */
    @POST("yxt/servlet/bigDir/uploadUpime2")
    Observable<UploadMiniResp> uploadMini(@Body UploadMiniReq request);


    /**
     * /yxt/servlet/user/getUpdateNums
     */

    @POST("yxt/servlet/user/getUpdateNums")
    Observable<GetUpdateNumsResp> getUpdateNums(@Body GetUpdateNumsReq getUpdateNumsReq);

    /**
     * 查询会话列表  /mall/consultant/getStudentConsultant
     */
    @POST("/mall/consultant/getStudentConsultant")
    Observable<ConsultantInfoResp> getStudentConsultant(@Body BasicReq basicReq);

    /**
     * 积分记录（分页）
     */
    @POST("yxt/servlet/user/getScoreByIds")
    Observable<ScoreRecordResp> getScoreByIds(@Body GetScoreReq getScoreReq);

    /**
     * 积分规则
     */
    @POST("yxt/servlet/user/getScoreRule")
    Observable<ScoreRuleResp> getScoreRule(@Body BasicReq basicReq);
}
