/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each abstract method maps to one
 * request, and its annotations give the verb, path, body, headers and query parameters. Most
 * methods POST one request object as the body and return an RxJava Observable. Such a request is
 * only sent when a caller subscribes, and each new subscription sends it again. Paths that start
 * with a slash resolve from the host root, while the rest resolve under the base URL's own path.
 * Two download methods return a streamed Call instead, and a few login and SMS calls add a
 * request-id header.
 */
package cn.briretix.yxt.http.api;

import cn.briretix.yxt.http.api.evaluate.CreateQaEvaluateReq;
import cn.briretix.yxt.http.api.evaluate.EditQaEvaluateReq;
import cn.briretix.yxt.http.api.evaluate.GetQaEvaluateReq;
import cn.briretix.yxt.http.api.evaluate.GetQaEvaluateResp;
import cn.briretix.yxt.http.api.msg.GetGroupNoticeListReq;
import cn.briretix.yxt.http.api.msg.GetGroupNoticeListResp;
import cn.briretix.yxt.http.api.msg.GetGroupNoticeOneReq;
import cn.briretix.yxt.http.api.msg.GetGroupNoticeOneResp;
import cn.briretix.yxt.http.api.msg.GetPopupNoticeListReq;
import cn.briretix.yxt.http.api.msg.GetPopupNoticeListResp;
import cn.briretix.yxt.http.api.msg.ReadNoticeReq;
import cn.briretix.yxt.http.api.msg.ReadNoticeResp;
import cn.briretix.yxt.http.api.request.AddFavRequest;
import cn.briretix.yxt.http.api.request.AddQuickCommentRequest;
import cn.briretix.yxt.http.api.request.AddTagReq;
import cn.briretix.yxt.http.api.request.AiLessonRequest;
import cn.briretix.yxt.http.api.request.AreaCodeRequest;
import cn.briretix.yxt.http.api.request.BasicReq;
import cn.briretix.yxt.http.api.request.BindDeviceReq;
import cn.briretix.yxt.http.api.request.BindPhoneReq;
import cn.briretix.yxt.http.api.request.BuildNewClassReq;
import cn.briretix.yxt.http.api.request.CheckAndrodDeviceReq;
import cn.briretix.yxt.http.api.request.ClassListRequest;
import cn.briretix.yxt.http.api.request.ClassTopRequest;
import cn.briretix.yxt.http.api.request.CollectRequest;
import cn.briretix.yxt.http.api.request.ConflictLiveReq;
import cn.briretix.yxt.http.api.request.ConsultantRequest;
import cn.briretix.yxt.http.api.request.CouponsReq;
import cn.briretix.yxt.http.api.request.CourseDetailRequest;
import cn.briretix.yxt.http.api.request.CourseLiveClassRequest;
import cn.briretix.yxt.http.api.request.CreateLiveRequest;
import cn.briretix.yxt.http.api.request.CustomConfigRequest;
import cn.briretix.yxt.http.api.request.DeleteMessageReq;
import cn.briretix.yxt.http.api.request.DeleteQuickCommentRequest;
import cn.briretix.yxt.http.api.request.DeleteTagReq;
import cn.briretix.yxt.http.api.request.DirProgressRequest;
import cn.briretix.yxt.http.api.request.EnableJoinRequest;
import cn.briretix.yxt.http.api.request.ExamDetailReq;
import cn.briretix.yxt.http.api.request.ExamListReq;
import cn.briretix.yxt.http.api.request.FavRemoveRequest;
import cn.briretix.yxt.http.api.request.FavRequest;
import com.briretix.student.lib.api.request.GenBsReq;
import cn.briretix.yxt.http.api.request.GetCourseTaskProgressRequest;
import cn.briretix.yxt.http.api.request.GetGroupByActiveReq;
import cn.briretix.yxt.http.api.request.GetMeetingQueryReq;
import cn.briretix.yxt.http.api.request.GetMyAddressReq;
import cn.briretix.yxt.http.api.request.GetPolyvSignRequest;
import cn.briretix.yxt.http.api.request.GetSignReq;
import cn.briretix.yxt.http.api.request.GetTeacherListReq;
import cn.briretix.yxt.http.api.request.GetUpdateNumsReq;
import cn.briretix.yxt.http.api.request.GroupCodeReq;
import cn.briretix.yxt.http.api.request.GroupInfoByStudentReq;
import cn.briretix.yxt.http.api.request.GroupInfoReq;
import cn.briretix.yxt.http.api.request.GroupListPageReq;
import cn.briretix.yxt.http.api.request.GroupListReq;
import com.briretix.student.lib.api.request.GroupReq;
import com.briretix.student.lib.api.request.GroupUsersRequest;
import cn.briretix.yxt.http.api.request.HideQaRequest;
import cn.briretix.yxt.http.api.request.IdReq;
import cn.briretix.yxt.http.api.request.ImgCodeRequest;
import cn.briretix.yxt.http.api.request.InviteCodeReq;
import cn.briretix.yxt.http.api.request.JoinWithCodeReq;
import cn.briretix.yxt.http.api.request.LcGetUsersReq;
import com.briretix.student.lib.api.request.LiveClassInfoReq;
import cn.briretix.yxt.http.api.request.LiveClassReq;
import cn.briretix.yxt.http.api.request.LiveInfoReq;
import cn.briretix.yxt.http.api.request.LocalCacheRequest;
import cn.briretix.yxt.http.api.request.LocationPathReq;
import cn.briretix.yxt.http.api.request.LoginReq;
import cn.briretix.yxt.http.api.request.MessageInfoReq;
import cn.briretix.yxt.http.api.request.MessageReq;
import cn.briretix.yxt.http.api.request.MyFileReq;
import cn.briretix.yxt.http.api.request.OrderDetailRequest;
import cn.briretix.yxt.http.api.request.OrderRefundReq;
import cn.briretix.yxt.http.api.request.OrgFileListReq;
import cn.briretix.yxt.http.api.request.OrgFileReq;
import cn.briretix.yxt.http.api.request.OrgSettingReq;
import cn.briretix.yxt.http.api.request.PackageListRequest;
import cn.briretix.yxt.http.api.request.PreServiceMaterialReq;
import cn.briretix.yxt.http.api.request.PreServiceReq;
import cn.briretix.yxt.http.api.request.ProgressRequest;
import cn.briretix.yxt.http.api.request.PublishTMReq;
import cn.briretix.yxt.http.api.request.QaRequest;
import cn.briretix.yxt.http.api.request.QaSearchRequest;
import cn.briretix.yxt.http.api.request.QaStarRequest;
import cn.briretix.yxt.http.api.request.QueryExamSummaryRequest;
import cn.briretix.yxt.http.api.request.QueryExtGroupIdsRequest;
import cn.briretix.yxt.http.api.request.QueryNameDomainReq;
import com.briretix.student.lib.api.request.QueryUserInfoRequest;
import cn.briretix.yxt.http.api.request.RemoveLiveRequest;
import cn.briretix.yxt.http.api.request.ResetStuPwdRequest;
import com.briretix.student.lib.api.request.SIdReq;
import cn.briretix.yxt.http.api.request.SaveCoursewareAnnotationRequest;
import cn.briretix.yxt.http.api.request.SaveVideoFileRequest;
import cn.briretix.yxt.http.api.request.ScheducedReq;
import cn.briretix.yxt.http.api.request.SendMessageRequest;
import cn.briretix.yxt.http.api.request.SetAliasRequest;
import cn.briretix.yxt.http.api.request.SetLastFileRequest;
import cn.briretix.yxt.http.api.request.ShareStudentRequest;
import com.briretix.student.lib.api.request.ShareUsersRequest;
import cn.briretix.yxt.http.api.request.StopCorrectionRequest;
import cn.briretix.yxt.http.api.request.StsInfoReq;
import cn.briretix.yxt.http.api.request.StudentHomeworkUploadTokenReq;
import cn.briretix.yxt.http.api.request.SubmitReportReq;
import cn.briretix.yxt.http.api.request.TeachFileReq;
import cn.briretix.yxt.http.api.request.TeacherGroupReq;
import cn.briretix.yxt.http.api.request.TeacherHomeworkUploadTokenReq;
import cn.briretix.yxt.http.api.request.TeacherSetReq;
import cn.briretix.yxt.http.api.request.TeacherShareReq;
import cn.briretix.yxt.http.api.request.UnbindDeviceReq;
import cn.briretix.yxt.http.api.request.UpdateAddressReq;
import cn.briretix.yxt.http.api.request.UpdateHeadIconNormalReq;
import cn.briretix.yxt.http.api.request.UpdateHeadIconReq;
import cn.briretix.yxt.http.api.request.UpdateInfoReq;
import cn.briretix.yxt.http.api.request.UploadFileRequest;
import cn.briretix.yxt.http.api.request.UploadFileWorkRequest;
import cn.briretix.yxt.http.api.request.UploadMiniReq;
import cn.briretix.yxt.http.api.request.UploadTokenByLocationPathReq;
import cn.briretix.yxt.http.api.request.UploadTokenFileReq;
import cn.briretix.yxt.http.api.request.UploadTokenReq;
import com.briretix.student.lib.api.request.UserDownCacheRequest;
import com.briretix.student.lib.api.request.UserDownFileListRequest;
import cn.briretix.yxt.http.api.request.UserIdReq;
import cn.briretix.yxt.http.api.request.WatchProgressRequest;
import com.briretix.student.lib.api.request.WkProgressRequest;
import cn.briretix.yxt.http.api.request.ZuoyeDetailReq;
import cn.briretix.yxt.http.api.request.ZyjOrgsettingReq;
import cn.briretix.yxt.http.api.response.AddQuickCommentResponse;
import cn.briretix.yxt.http.api.response.AddressResp;
import cn.briretix.yxt.http.api.response.AiLessonResponse;
import cn.briretix.yxt.http.api.response.AnnotationTagResp;
import cn.briretix.yxt.http.api.response.AreaCodeResponse;
import cn.briretix.yxt.http.api.response.BuildNewClassResp;
import cn.briretix.yxt.http.api.response.CancelAccountAuthResponse;
import cn.briretix.yxt.http.api.response.CheckAndroidDeviceResp;
import com.briretix.student.lib.api.response.CollectionResponse;
import cn.briretix.yxt.http.api.response.ConflictLiveResp;
import cn.briretix.yxt.http.api.response.ConsultantInfoResp;
import cn.briretix.yxt.http.api.response.CustomConfigResponse;
import cn.briretix.yxt.http.api.response.DeviceListResp;
import cn.briretix.yxt.http.api.response.DomainResp;
import cn.briretix.yxt.http.api.response.ExamListResp;
import cn.briretix.yxt.http.api.response.FileProgressResp;
import cn.briretix.yxt.http.api.response.GenBsResp;
import com.briretix.student.lib.api.response.GetCourseTaskProgressResponse;
import cn.briretix.yxt.http.api.response.GetGroupByActiveResp;
import cn.briretix.yxt.http.api.response.GetLimitTimeResp;
import cn.briretix.yxt.http.api.response.GetMyAddressResp;
import cn.briretix.yxt.http.api.response.GetPolyvSignResponse;
import cn.briretix.yxt.http.api.response.GetQuickCommentResponse;
import cn.briretix.yxt.http.api.response.GetSignResp;
import cn.briretix.yxt.http.api.response.GetTeacherResp;
import cn.briretix.yxt.http.api.response.GetUpdateNumsResp;
import cn.briretix.yxt.http.api.response.GroupCodeResp;
import cn.briretix.yxt.http.api.response.GroupInviteCodeResp;
import cn.briretix.yxt.http.api.response.GroupListResp;
import cn.briretix.yxt.http.api.response.GroupUsersResponse;
import cn.briretix.yxt.http.api.response.HomeworkSetResp;
import cn.briretix.yxt.http.api.response.InviteCodeResp;
import cn.briretix.yxt.http.api.response.JoinWithCodeResp;
import cn.briretix.yxt.http.api.response.KnowledgePointsResp;
import cn.briretix.yxt.http.api.response.LcGetUsersResp;
import cn.briretix.yxt.http.api.response.LoginResp;
import cn.briretix.yxt.http.api.response.MaterialList;
import cn.briretix.yxt.http.api.response.MeetingQuery;
import cn.briretix.yxt.http.api.response.MenuResp;
import cn.briretix.yxt.http.api.response.MessageDetailResp;
import cn.briretix.yxt.http.api.response.MyFilesResp;
import cn.briretix.yxt.http.api.response.NcUserInfo;
import cn.briretix.yxt.http.api.response.OrgFileInfo;
import cn.briretix.yxt.http.api.response.OrgFileListInfo;
import cn.briretix.yxt.http.api.response.OrgSettingResp;
import cn.briretix.yxt.http.api.response.PayWxMiniIdResp;
import cn.briretix.yxt.http.api.response.PreServiceCatagroy;
import cn.briretix.yxt.http.api.response.ProgressResponse;
import cn.briretix.yxt.http.api.response.PublishTmRsp;
import cn.briretix.yxt.http.api.response.QueryExamSummaryResponse;
import cn.briretix.yxt.http.api.response.QueryNameDomainResp;
import cn.briretix.yxt.http.api.response.SectionResp;
import cn.briretix.yxt.http.api.response.ServerTimeResq;
import cn.briretix.yxt.http.api.response.SharedUsersResponse;
import cn.briretix.yxt.http.api.response.ShowReportResp;
import com.briretix.student.lib.api.response.TeachGroupResp;
import cn.briretix.yxt.http.api.response.TeacherGroupInfo;
import cn.briretix.yxt.http.api.response.TeacherGroupResp;
import com.briretix.student.lib.api.response.TeacherInfo;
import cn.briretix.yxt.http.api.response.TeacherShareResponse;
import cn.briretix.yxt.http.api.response.TestDetailResp;
import cn.briretix.yxt.http.api.response.TimeTable;
import cn.briretix.yxt.http.api.response.TokenResp;
import cn.briretix.yxt.http.api.response.UpdateInfoResp;
import cn.briretix.yxt.http.api.response.UploadFileWorkResponse;
import cn.briretix.yxt.http.api.response.UploadMiniResp;
import cn.briretix.yxt.http.api.response.UserDownCacheResp;
import cn.briretix.yxt.http.api.response.WillExpireGroupResp;
import cn.briretix.yxt.http.api.response.YxtApkResp;
import cn.briretix.yxt.http.api.response.ZyDetailResp;
import cn.briretix.yxt.http.api.response.ZyUploadTokenResp;
import cn.briretix.yxt.http.api.response.ZyjOrgSettingResp;
import cn.briretix.yxt.http.ask.CheckQaNumReq;
import cn.briretix.yxt.http.ask.CheckQaNumResp;
import cn.briretix.yxt.http.ask.GroupCourseTeacherReq;
import cn.briretix.yxt.http.ask.GroupCourseTeacherResp;
import cn.briretix.yxt.http.ask.UpdateAskTypeReq;
import cn.briretix.yxt.http.bean.DownloadCourseBean;
import cn.briretix.yxt.http.bean.MeetingConfig;
import cn.briretix.yxt.http.bean.MsgEntity;
import cn.briretix.yxt.http.bean.clazz.GetTeacherByGroupIdReq;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.model.CapaChaId;
import cn.briretix.yxt.http.model.ConsultantBean;
import cn.briretix.yxt.http.model.CouponsEntity;
import cn.briretix.yxt.http.model.CourseLiveClassResp;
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
 * Holds no state. An implementation comes from Retrofit, and the Retrofit instance's base URL,
 * converters and call adapter decide how bodies are encoded and how Observable and Call results
 * are built. Some methods are Java overloads of one name with different request types and paths,
 * as with saveInfo and getTeacherGroup. Several paths are bound by more than one method.
 */
public interface YxtService {

    //班级名称修改
    @POST("/gt/servlet/group/setAlias")
    Observable<Object> setAlias(@Body SetAliasRequest zipPath);

    //班级置顶
    @POST("/gt/servlet/group/topGroup")
    Observable<Object> doTop(@Body ClassTopRequest request);

    //班级成员
    @POST("/gt/servlet/group/groupUsers")
    Observable<List<GroupUsersResponse>> getGroupUsers(@Body GroupUsersRequest request);

    /**
     * The leading slash makes Retrofit drop any path segment of the base URL and resolve from the
     * host root. The response body is converted into a list of TeacherGroupInfo, unlike the
     * groupUsers call just above, which yields GroupUsersResponse items.
     */
    @POST("/gt/servlet/group/mySimpleGroupInfo")
    Observable<List<TeacherGroupInfo>> mySimpleGroupInfo(@Body TeacherGroupReq request);

    //新组班
    @POST("gt/servlet/liveclass/newLiveClass")
    Observable<BuildNewClassResp> newLiveClass(@Body BuildNewClassReq buildNewClassReq);

    //集团校获取课程表数据
    @POST("gt/servlet/timeTable/getClassScheduleCard")
    Observable<TimeTable> getTimeSchduce(@Body ScheducedReq scheducedReq);

    //获取课程表
    @POST("gt/servlet/timeTable/getTimeTable")
    Observable<TimeTable> getTimeTable(@Body LiveClassReq request);

    //查询我的收藏
    @POST("yxt/servlet/fav/filesFav")
    Observable<List<CollectionResponse>> filesFav(@Body FavRequest favRequest);


    //保存云课堂文件信息
    @POST("yxt/servlet/userDownFile/saveInfo")
    Observable<Object> saveInfo(@Body LocalCacheRequest cacheRequest);

    /**
     * A relative path, so it resolves under the base URL's own path, unlike the slash-led group
     * paths above. It takes its request type from the student library package and returns a single
     * UserDownCacheResp. The neighbouring list call on the same download-file servlet returns a
     * list instead.
     */
    @POST("yxt/servlet/userDownFile/fileDownload")
    Observable<UserDownCacheResp> fileDownload(@Body UserDownCacheRequest cacheRequest);

    //查询用户下载文件列表信息
    @POST("yxt/servlet/userDownFile/list")
    Observable<List<DownloadCourseBean>> list(@Body UserDownFileListRequest cacheRequest);

    //移出收藏
    @POST("yxt/servlet/fav/remove")
    Observable<Object> removeFav(@Body FavRemoveRequest removeRequest);

    //加入收藏
    @POST("yxt/servlet/fav/saveInfo")
    Observable<CollectionResponse> saveInfo(@Body CollectRequest collectRequest);


    //获取备课资源类型
    @POST("yxt/servlet/tcategory/getTCategory")
    Observable<List<PreServiceCatagroy>> getTCategory(@Body PreServiceReq preService);

    //（api） 获取省市区 如果传递了parent　就是查询这个下面的　　如果传递了code 用code 查询
    @POST("/custom/usr/getAreaCode")
    Observable<AreaCodeResponse> getAreaCode(@Body AreaCodeRequest request);


    //根据头像地址更新
    @POST("yxt/servlet/user/updateHeadIcon")
    Observable<Object> updateHeadIconDefault(@Body UpdateHeadIconNormalReq headIcon);

    /**
     * Three methods target this one path. updateHeadIconDefault and this method each send an
     * object body of their own request type, while upLoadHeader sends a multipart part and reads a
     * String. The method the caller picks decides how the icon reaches the server, and the result
     * here is untyped.
     */
    @POST("yxt/servlet/user/updateHeadIcon")
    Observable<Object> updateHeadIcon(@Body UpdateHeadIconReq headIcon);

    //修改个人信息
    @POST("yxt/servlet/user/updateInfo")
    Observable<UpdateInfoResp> updateInfo(@Body UpdateInfoReq request);

    //根据文件资源获取章节目录
    @POST("yxt/servlet/tmaterial/getTeachingMaterialById")
    Observable<SectionResp> getTeachingMaterialById(@Body PreServiceMaterialReq request);


    //获取课程学习进度
    @POST("yxt/servlet/bigDir/getProgressList")
    Observable<List<ProgressResponse>> getProgressList(@Body ProgressRequest request);

    //获取机构年级
    @POST("yxt/servlet/grade/getOrgGrade")
    Observable<Object> getOrgGrade(@Body BasicReq request);

    /**
     * Fetches a signature object from the file servlet. Its request and response types are used
     * only by this call, and no other method shares the path.
     */
    @POST("yxt/servlet/file/getPolyvSign")
    Observable<GetPolyvSignResponse> getPolyvSign(@Body GetPolyvSignRequest request);

    /**
     * The leading slash anchors this path at the host root, so any path prefix in the base URL is
     * skipped. The related getProgressList call resolves under that prefix instead. Returns one
     * DirProgressBean per entry the server sends.
     */
    @POST("/yxt/servlet/user/getDirProgress")
    Observable<List<DirProgressBean>> getDirProgress(@Body DirProgressRequest request);

    /**
     * The method name differs from the endpoint it calls, getXfgTaskNoProgress. It posts an SIdReq
     * from the student library and returns FileCommon items, the same element type that
     * getAllContent returns for the full outline.
     */
    @POST("yxt/servlet/bigDir/getXfgTaskNoProgress")
    Observable<List<FileCommon>> getContent(@Body SIdReq file);


    //课程大纲获取所有内容详情
    @POST("yxt/servlet/bigDir/getAllContent")
    Observable<List<FileCommon>> getAllContent(@Body CourseDetailRequest request);


    //绑定手机号
    @POST("briretix/servlet/json/bindUserPhone")
    Observable<String> bindPhone(@Body BindPhoneReq bindPhoneReq, @Header("briretix-requestid") String briretix_requestid);

    /**
     * Posts to the same endpoint as doLogin but also sends a briretix-requestid header carrying
     * the given value. Retrofit leaves the header out when that argument is null. In that case the
     * request matches one sent through doLogin with the same LoginReq.
     */
    @POST("custom/usr/doLogin")
    Observable<LoginResp> doLoginPhone(@Body LoginReq loginReq, @Header("briretix-requestid") String briretix_requestid);

    //获取手机验证码（外部用这个接口做短信验证操作，例如忘记密码，手机绑定修改等）
    @POST("briretix/servlet/json/public/forget/sendSms")
    Observable<Object> sendSms(@Body Object request, @Header("briretix-requestid") String briretix_requestid);

    //忘记密码-校验账号，图片验证码，手机验证码
    @POST("briretix/servlet/json/public/forget/checkUserWithImgCode")
    Observable<Object> checkUserWithImgCode(@Body ImgCodeRequest request, @Header("briretix-requestid") String briretix_requestid);

    //绑定设备信息到服务器，用作推送
    @POST("yxt/servlet/user/bindDevice")
    Observable<Object> bindDevice(@Body BindDeviceReq bindDeviceReq);

    //退出登录时，先取消绑定服务器上记录的绑定信息
    @POST("yxt/servlet/user/unbindUserDevice")
    Observable<Object> unbindDevice(@Body UnbindDeviceReq unbindDeviceReq);

    //获取私信消息
    @POST("/yxt/servlet/boxMessage/getInBoxMessageIncByMaxId")
    Observable<List<MsgEntity>> getReceivedMessage(@Body MessageReq req);

    //获取已发送消息
    @POST("/yxt/servlet/boxMessage/getOutBoxMessageIncByMaxId")
    Observable<List<MsgEntity>> getSentMessage(@Body MessageReq req);

    //获取消息详情
    @POST("/yxt/servlet/boxMessage/getMessageInfo")
    Observable<MessageDetailResp> getMessageInfo(@Body MessageInfoReq req);

    //发送私信
    @POST("/yxt/servlet/boxMessage/sendRichTextMessage")
    Observable<Object> sendRichTextMessage(@Body SendMessageRequest req);

    //重置密码
    @POST("gt/servlet/oldgroup/resetstudentpwd")
    Observable<Object> resetStuPwd(@Body ResetStuPwdRequest req);

    //设置是否允许加入班级
    @POST("gt/servlet/oldgroup/setEnableJoin")
    Observable<Object> setEnableJoin(@Body EnableJoinRequest req);

    //删除私信
    @POST("/yxt/servlet/boxMessage/delInBoxMessage")
    Observable<String> deleteMessage(@Body DeleteMessageReq req);

    /**
     * A GET with no parameters and no body. The time file's path is relative to the base URL, and
     * the result is read into ServerTimeResq. Like every Observable here, it is sent again on each
     * subscription, so each subscriber gets its own server reading.
     */
    @GET("custom/config/time.json")
    Observable<ServerTimeResq> getServerTime();

    //上传头像01
    @Multipart
    @POST("yxt/servlet/user/updateHeadIcon")

    Observable<String> upLoadHeader(@Part MultipartBody.Part image);

    //获取普通云空间文件
    @POST("yxt/servlet/file/getlocationpath")
    Observable<List<LocationPath>> getLocationPath(@Body LocationPathReq request);

    //长链获取access_token
    @POST("yxt/servlet/sts/getVideoUploadToken")
    Observable<TokenResp> getVideoUploadToken(@Body BasicReq basicReq);

    //上传功能获取accessToken
    @POST("yxt/servlet/sts/uploadToken")
    Observable<TokenResp> getUploadToken(@Body UploadTokenReq file);

    //保存video文件信息
    @POST("yxt/servlet/bigDir/saveVideoFile")
    Observable<Object> saveVideoFile(@Body SaveVideoFileRequest request);

    //保存视频观看进度
    @POST("yxt/servlet/user/setWkProgress")
    Observable<Object> setWkProgress(@Body WkProgressRequest request);

    //获取视频观看进度
    @POST("yxt/servlet/user/getWKProgress")
    Observable<List<FileProgressResp>> getWkProgress(@Body WatchProgressRequest request);

    //记录最后打开的文件
    @POST("/yxt/servlet/user/setLastFile")
    Observable<Object> setLastFile(@Body SetLastFileRequest request);

    //查询获取sts权限参数
    @POST("yxt/servlet/stsInfo")
    Observable<StsInfo> getStsInfo(@Body StsInfoReq request);

    //分组
    @POST("gt/servlet/group/groupInfo")
    Observable<List<TeacherGroupEntity>> groupInfo(@Body GroupInfoReq info);

    //教育会议获取token
    @FormUrlEncoded
    @POST("liveclass/getMeetingConfig")
    Observable<MeetingConfig> getMeetingConfig(@FieldMap Map<String, String> fields);

    //学生云空间操作
    @POST("yxt/servlet/user/getMyFile2")
    Observable<MyFilesResp> getMyFile2(@Body MyFileReq myFileReq);

    //上传文件到服务器
    @POST("yxt/servlet/bigDir/uploadFile")
    Observable<Object> uploadFile(@Body UploadFileRequest request);

    /**
     * Posts an UploadMiniReq to the uploadUpime2 endpoint and returns an UploadMiniResp. The genBs
     * call below posts to a separate upime path outside the yxt servlet prefix.
     */
    @POST("yxt/servlet/bigDir/uploadUpime2")
    Observable<UploadMiniResp> uploadMini(@Body UploadMiniReq request);

    /**
     * The request type comes from the student library, while the response type comes from this
     * package's response set. The path sits outside the servlet prefixes that the other upload
     * calls use.
     */
    @POST("upime/bs/genBs")
    Observable<GenBsResp> genBs(@Body GenBsReq request);

    //上传课程文件时获取accessToken
    @POST("yxt/servlet/sts/getUploadTokenByLocationPath")
    Observable<TokenResp> getUploadToken2(@Body UploadTokenFileReq file);

    /**
     * Same endpoint as getUploadToken2, but with a different request type. Both results are
     * TokenResp, so the two requests differ only in the body fields each request type carries.
     */
    @POST("yxt/servlet/sts/getUploadTokenByLocationPath")
    Observable<TokenResp> getUploadTokenByLocationPath(@Body UploadTokenByLocationPathReq req);

    //获取我的地址
    @POST("yxt/servlet/user/getMyAddress")
    Observable<GetMyAddressResp> getMyAddress(@Body GetMyAddressReq req);

    //批改作业时获取作业上传凭证
    @POST("yxt/servlet/sts/getTeacherHomeworkUploadToken")
    Observable<ZyUploadTokenResp> getTeacherHomeworkUploadToken(@Body TeacherHomeworkUploadTokenReq req);

    //学生做作业时获取作业上传凭证
    @POST("yxt/servlet/sts/getStudentHomeworkUploadToken")
    Observable<ZyUploadTokenResp> getStudentHomeworkUploadToken(@Body StudentHomeworkUploadTokenReq req);

    //登陆
    @POST("custom/usr/doLogin")
    Observable<LoginResp> doLogin(@Body LoginReq loginReq);

    //上传文件到服务器
    @POST("homework/zuoye/uploadFile")
    Observable<UploadFileWorkResponse> uploadWorkFile(@Body UploadFileWorkRequest request);

    //是否显示报告菜单
    @POST("/yxt/servlet/report/isShowMenu")
    Observable<ShowReportResp> isShowReport(@Body BasicReq req);

    /**
     * Pairs with isShowReport, which uses the same slash-led report prefix. The result is untyped
     * Object, so a caller learns success from the Observable completing without an error, not from
     * fields.
     */
    @POST("/yxt/servlet/report/submit")
    Observable<Object> submitReport(@Body SubmitReportReq req);

    //获取知识点
    @POST("zyj/wrongZy/getKnowledge")
    Observable<List<KnowledgePointsResp>> getKnowledge(@Body BasicReq req);

    //获取课程标注
    @POST("yxt/servlet/aiLabel/getMediaMarkForLesson")
    Observable<AiLessonResponse> getTestsForLesson(@Body AiLessonRequest req);

    //上传错题
    @Multipart
    @POST("zyj/wrongZy/uploadFile")
    Observable<Object> uploadKnowledge(@Part List<MultipartBody.Part> parts);

    //获取教学班列表
    @POST("gt/servlet/teachergroup/teacher/getTeacherGroup")
    Observable<List<TeacherGroupResp>> getTeacherGroup();

    /**
     * Posts a GetTeacherByGroupIdReq to the teacher group servlet and reads a list of TeacherInfo
     * from the student library. getTeacherGroup is declared twice as Java overloads. The
     * no-argument one posts to teacher/getTeacherGroup, and the one taking TeachFileReq posts to
     * getMyTeacherGroup; each has its own result type.
     */
    @POST("gt/servlet/teachergroup/teacher/getTeachers")
    Observable<List<TeacherInfo>> getTeachers(@Body GetTeacherByGroupIdReq req);

    //获取课程包任务
    @POST("course/api/v1/package/teacher/group/listPackageTask")
    Observable<List<OrgFileInfo>> getOrgFile(@Body OrgFileReq req);

    //获取教师的课程包列表
    @POST("course/api/v1/package/teacher/group/listOfTeacher")
    Observable<List<OrgFileListInfo>> getOrgFileList(@Body OrgFileListReq req);

    /**
     * 传入课件地址。返回 课件转 pdf 后文件，
     */
    @GET("/ppt/getPdf")
    @Streaming
    Call<ResponseBody> getPdf(@Query("furl") String url);

    /**
     * A GET of the domain file with no parameters, relative to the base URL. The result is a
     * DomainResp.
     */
    @GET("custom/domain.json")
    Observable<DomainResp> domain();

    @GET("custom/versionInfo.json")
    Observable<YxtApkResp> versionInfo(@Query("oemName") String oemName,
                                       @Query("version") String version,
                                       @Query("shortname") String shortname,
                                       @Query("prod") String prod);


    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    //配置之-获取配置信息
    @POST("/custom/custom.json")
    Observable<CustomConfigResponse> getCustomConfig(@Body CustomConfigRequest req);

    /**
     * Same endpoint as acquireGroupListByPage. The two differ only in request type, GroupListReq
     * here and GroupListPageReq there, and both decode into GroupListResp. Any paging therefore
     * comes from the fields the page request carries.
     */
    @POST("gt/servlet/oldgroup/getgroupstudent")
    Observable<GroupListResp> acquireGroupList(@Body GroupListReq req);

    //分页获取班级列表
    @POST("gt/servlet/oldgroup/getgroupstudent")
    Observable<GroupListResp> acquireGroupListByPage(@Body GroupListPageReq req);

    /**
     * Posts an InviteCodeReq to the oldgroup servlet's getgroupcode path and returns a
     * GroupInviteCodeResp. The acquireGroupCode call below posts to getgroupbycode instead and
     * returns its own response type.
     */
    @POST("gt/servlet/oldgroup/getgroupcode")
    Observable<GroupInviteCodeResp> acquireInviteCode(@Body InviteCodeReq req);

    /**
     * Takes a GroupCodeReq and returns a GroupCodeResp from the oldgroup servlet. It sits with the
     * invite code and group list calls above it, which also use relative paths.
     */
    @POST("gt/servlet/oldgroup/getgroupbycode")
    Observable<GroupCodeResp> acquireGroupCode(@Body GroupCodeReq req);


    //考试列表新接口
    @POST("question/exam/yxt/list")
    Observable<ExamListResp> getExamList(@Body ExamListReq req);

    //查询用户信息
    @POST("/yxt/servlet/user/nc/getUserInfo")
    Observable<List<Student>> getUserInfo(@Body QueryUserInfoRequest request);

    //集团校考试汇总
    @POST("/question/exam/yxt/groupExamSummary")
    Observable<QueryExamSummaryResponse> queryExamSummary(@Body QueryExamSummaryRequest request);

    //考试详情
    @POST("/question/exam/yxt/groupExamDetailV2")
    Observable<TestDetailResp> groupExamDetail(@Body ExamDetailReq req);

    //获取班级信息
    @POST("/usercenter/api/v1/group/teacher/listByXX")
    Observable<GetGroupByActiveResp> queryClassListTeacher(@Body GetGroupByActiveReq req);

    //根据学生id获取班级信息
    @POST("gt/servlet/group/getGroupInfoByStudent")
    Observable<TeacherGroupEntity> getGroupInfoByStudent(@Body GroupInfoByStudentReq req);

    //学生班级列表
    @POST("/gt/servlet/group/getGroupsByActive")
    Observable<GetGroupByActiveResp> queryClassListStudent(@Body GetGroupByActiveReq req);

    //获取教师即将到期的班级数量
    @POST("/gt/servlet/group/getTeacherWillExpireGroupNum")
    Observable<WillExpireGroupResp> getTeacherWillExpireGroupNum(@Body BasicReq req);

    //根据梧州设置获取科目
    @POST("zyj/org/getZyjOrgSetting")
    Observable<ZyjOrgSettingResp> getZyjOrgSetting(@Body ZyjOrgsettingReq req);

    //获取班级列表
    @POST("/gt/servlet/oldgroup/getSimplifiedGroupsInfo")
    Observable<List<TeacherGroupEntity>> getClassList(@Body ClassListRequest req);

    //所属层级
    @POST("yxt/servlet/org/menu")
    Observable<MenuResp> getOrgmenu(@Body BasicReq req);

    //机构配置
    @POST("yxt/servlet/org/getOrgConfig")
    Observable<OrgSettingResp> getOrgSetting(@Body OrgSettingReq req);

    //获取直播获取直播列表
    @POST("gt/servlet/liveClass/getConflictLive")
    Observable<List<ConflictLiveResp>> getConflictLive(@Body ConflictLiveReq bindPhoneReq);

    //获取直播成员
    @POST("gt/servlet/liveClass/getUsers")
    Observable<LcGetUsersResp> getLcUsers(@Body LcGetUsersReq req);

    //获取直播信息
    @POST("gt/servlet/liveClass/liveInfo")
    Observable<List<LiveInfoEntity>> getLiveInfo(@Body LiveInfoReq bindPhoneReq);

    //获取直播信息
    @POST("gt/servlet/liveClass/liveInfo")
    Observable<List<LiveInfoEntity>> getLiveClassInfo(@Body LiveClassInfoReq bindPhoneReq);

    //获取教学班信息
    @POST("gt/servlet/teachergroup/getMyTeacherGroup")
    Observable<TeachGroupResp> getTeacherGroup(@Body TeachFileReq bindPhoneReq);

    //集团学校选科后，课表获取学生所有班级(梧州版的班级接口)
    @POST("gt/servlet/oldgroup/getMyGroups")
    Observable<List<TeacherGroupEntity>> getGroups(@Body GroupReq req);

    //根据机构获取作业设置
    @POST("homework/zuoye/getSettings")
    Observable<HomeworkSetResp> getHomeworkSet(@Body BasicReq req);

    //保存作业设置
    @POST("homework/zuoye/setSettings")
    Observable<Object> homeworkSetting(@Body TeacherSetReq req);

    //查看机构预设私信
    @POST("/homework/zuoye/getQuickComment")
    Observable<GetQuickCommentResponse<Object>> getQuickComment(@Body BasicReq req);

    //机构预设私信
    @POST("/homework/zuoye/addQuickComment")
    Observable<AddQuickCommentResponse> addQuickComment(@Body AddQuickCommentRequest req);

    //删除预设私信
    @POST("/homework/zuoye/deleteQuickComment")
    Observable<Object> deleteQuickComment(@Body DeleteQuickCommentRequest req);

    //获取机构批注设置
    @POST("homework/zuoye/getAnnotationTag")
    Observable<List<AnnotationTagResp>> getAnnotationTag(@Body BasicReq req);

    //学生机构信息
    @POST("yxt/servlet/user/nc/getStudentInfo")
    Observable<List<NcUserInfo>> getNcStudentInfo(@Body UserIdReq req);

    //教师机构信息
    @POST("yxt/servlet/user/nc/getTeacherInfo")
    Observable<List<NcUserInfo>> getNcTeacherInfo(@Body UserIdReq req);

    //机构配置
    @POST("yxt/servlet/org/nc/getOrgConfig")
    Observable<OrgSettingResp> getNcOrgSetting(@Body OrgSettingReq req);

    //获取教师列表
    @POST("yxt/servlet/user/nct/getTeacherList")
    Observable<GetTeacherResp> getTeacherList(@Body GetTeacherListReq req);

    //通过邀请码加入
    @POST("yxt/servlet/user/nc/joinWithCode")
    Observable<JoinWithCodeResp> joinWithCode(@Body JoinWithCodeReq req);

    /**
     * The method name and path speak of a live join code, while the request and response types are
     * named for a name domain. This is the only call on the cloud/org prefix.
     */
    @POST("cloud/org/nc/liveJoinCode")
    Observable<QueryNameDomainResp> liveJoinCode(@Body QueryNameDomainReq req);

    //获取扩展班级id
    @POST("/gt/servlet/liveclass/getExtGroupIds")
    Observable<Integer[]> getExtGroupIds(@Body QueryExtGroupIdsRequest req);

    //创建直播
    @POST("/gt/servlet/liveclass/createLive")
    Observable<Object> createLive(@Body CreateLiveRequest req);

    /**
     * Create, get and edit of a QA evaluation share the slash-led /qago/tk/evaluation prefix, each
     * with its own request type. Create returns untyped Object, so any created identifier is not
     * exposed through typed fields.
     */
    @POST("/qago/tk/evaluation/create")
    Observable<Object> createQaEvaluate(@Body CreateQaEvaluateReq req);

    /**
     * Returns a typed GetQaEvaluateResp. It is the only one of the three evaluation calls whose
     * result has typed fields.
     */
    @POST("/qago/tk/evaluation/get")
    Observable<GetQaEvaluateResp> getQaEvaluate(@Body GetQaEvaluateReq req);

    /**
     * Edit mirrors create, with its own request type and an untyped result. The Retrofit RxJava
     * adapter reports a non-2xx response as an error, so completing without an error is the
     * success signal.
     */
    @POST("/qago/tk/evaluation/edit")
    Observable<Object> editQaEvaluate(@Body EditQaEvaluateReq req);


    //更新公告为已读
    @POST("/messagego/tk/notice/readNotice")
    Observable<ReadNoticeResp> readNotice(@Body ReadNoticeReq req);

    //获取公告详情
    @POST("/messagego/tk/notice/getGroupNoticeOne")
    Observable<GetGroupNoticeOneResp> getGroupNoticeOne(@Body GetGroupNoticeOneReq req);

    //获取公告列表
    @POST("/messagego/tk/notice/getGroupNoticeList")
    Observable<GetGroupNoticeListResp> getGroupNoticeList(@Body GetGroupNoticeListReq req);

    //获取弹窗公告列表
    @POST("/messagego/tk/notice/getPopupNoticeList")
    Observable<GetPopupNoticeListResp> getPopupNoticeList(@Body GetPopupNoticeListReq req);

    //删除直播
    @POST("gt/servlet/liveclass/removeLiveClass")
    Observable<Object> removeLiveClass(@Body RemoveLiveRequest req);

    //查询时间段内直播数量
    @POST("yxt/servlet/user/getMeetingQuery")
    Observable<MeetingQuery> getMeetingQuery(@Body GetMeetingQueryReq req);

    //获取课程直播
    @POST("/gt/servlet/live/getLiveInfoByFileId")
    Observable<CourseLiveClassResp> getCourseLiveClass(@Body CourseLiveClassRequest req);

    //获取直播时长限制
    @POST("gt/servlet/liveClass/getLimitTime")
    Observable<GetLimitTimeResp> getLimitTime();


    //批改界面停止批改（复核用）
    @POST("homework/zuoye/pigai/stop")
    Observable<Object> stopCorrection(@Body StopCorrectionRequest request);

    /**
     * The result type is the nested InviteCode class of InviteCodeResp, not InviteCodeResp itself,
     * so the body is decoded straight into the inner type. The request is a plain IdReq.
     */
    @POST("gt/servlet/liveclass/invite")
    Observable<InviteCodeResp.InviteCode> getInviteCode(@Body IdReq req);

    /**
     * Posts a GetSignReq to the sign servlet and returns a GetSignResp. It is separate from
     * getPolyvSign, which posts to the file servlet with other types.
     */
    @POST("yxt/servlet/sign/getSign")
    Observable<GetSignResp> getSign(@Body GetSignReq req);

    //档案获取设备列表
    @POST("yxt/servlet/user/personalDevice")
    Observable<DeviceListResp> getDeviceList();

    /**
     * This is not the same call as unbindDevice above. That one posts an UnbindDeviceReq to
     * unbindUserDevice, while this one posts a BasicReq to unBindDevice and returns
     * UpdateInfoResp. The two Java names differ only in letter case.
     */
    @POST("yxt/servlet/user/unBindDevice")
    Observable<UpdateInfoResp> unBindDevice(@Body BasicReq req);

    //校验安卓设备
    @POST("custom/deviceModel/checkAndrodDevice")
    Observable<CheckAndroidDeviceResp> checkAndrodDevice(@Body CheckAndrodDeviceReq req);

    //优惠券
    @POST("mall/user/myCoupons")
    Observable<List<CouponsEntity>> getMyCoupons(@Body CouponsReq req);

    //最新优惠券
    @POST("mall/user/myCouponNews")
    Observable<List<CouponsEntity>> getMyCouponNews(@Body BasicReq req);

    //我的顾问
    @POST("/mall/consultant/getStudentConsultant")
    Observable<ConsultantInfoResp> getStudentConsultant(@Body BasicReq req);

    //订单顾问
    @POST("/mall/mall/order/student/consultant")
    Observable<ConsultantBean> getConsultant(@Body ConsultantRequest req);

    //注销账户前校验
    @POST("/yxt/servlet/user/checkDeleteAccountAuth")
    Observable<CancelAccountAuthResponse> getCancelAccountAuth(@Body BasicReq req);

    //活动详情
    @POST("homework/zuoye/zuoyesDetail")
    Observable<ZyDetailResp> getZuoyeDetail(@Body ZuoyeDetailReq req);

    //获取订单详情
    @POST("/mall/mall/order/student/getCartOrderInfo")
    Observable<OrderDetailBean> getOrderDetail(@Body OrderDetailRequest request);

    //订单退款
    @POST("/mall/mall/order/student/refund")
    Observable<Object> refund(@Body OrderRefundReq request);

    //校验微信小程序
    @POST("pay/nspos/nc/getWxMiniId")
    Observable<PayWxMiniIdResp> getPayWxMiniId();

    /*
    返回消息数量统计
     */
    @POST("yxt/servlet/user/getUpdateNums")
    Observable<GetUpdateNumsResp> getUpdateNums(@Body GetUpdateNumsReq req);

    /*
    获取验证码应用id
     */
    @GET("yxt/servlet/org/nc/getAppIdByType")
    Observable<CapaChaId> getCapaChaId();

    /*
    积分商城兑换详情
     */
    @POST("/mall/mall/order/student/getAddressByOrderSn")
    Observable<AddressResp> getAddressByOrderSn(@Body OrderDetailRequest request);

    /*
    修改地址
     */
    @POST("/mall/mall/order/student/updateAddress")
    Observable<Object> updateAddress(@Body UpdateAddressReq updateAddressReq);

    /*
    根据课件查找对应包名
     */
    @POST("/cs/package/getPackageList")
    Observable<List<MaterialList>> getPackageList(@Body PackageListRequest req);

    //课程APP添加收藏
    @POST("/yxt/servlet/bigDir/addFav")
    Observable<Object> addFav(@Body AddFavRequest req);

    /**
     * Adds an annotation tag under the homework servlet. Together with delAnnotationTag below and
     * getAnnotationTag above, it covers the tag list. The result is untyped, so the updated list
     * is only available through getAnnotationTag.
     */
    @POST("homework/zuoye/addAnnotationTag")
    Observable<Object> addAnnotationTag(@Body AddTagReq request);

    /**
     * Deletes a tag using its own DeleteTagReq. As with the add call, the path is relative to the
     * base URL and the result is untyped.
     */
    @POST("homework/zuoye/delAnnotationTag")
    Observable<Object> delAnnotationTag(@Body DeleteTagReq request);

    //获取课程任务进度
    @POST("/cs2/xfilegroup/getXfgTaskProgress")
    Observable<GetCourseTaskProgressResponse> getXfgTaskProgress(@Body GetCourseTaskProgressRequest request);

    //保存课件批注
    @POST("homework/zuoye/saveCoursewareAnnotation")
    Observable<Object> saveCoursewareAnnotation(@Body SaveCoursewareAnnotationRequest request);

    //分享给学生
    @POST("/yxt/servlet/share2group/share")
    Observable<Object> shareToStudent(@Body ShareStudentRequest request);

    /**
     * The leading slash anchors this call at the host root, while getTeacherShare below, on the
     * same share2group servlet, resolves under the base URL's path. With shareToStudent, these
     * three calls cover sharing and reading back whom something was shared with.
     */
    @POST("/yxt/servlet/share2group/getShareUsers")
    Observable<SharedUsersResponse> getShareUsers(@Body ShareUsersRequest request);

    /**
     * Takes a TeacherShareReq and returns a TeacherShareResponse from the share2group servlet
     * under a relative path.
     */
    @POST("yxt/servlet/share2group/getShare")
    Observable<TeacherShareResponse> getTeacherShare(@Body TeacherShareReq req);

    //答疑列表
    @POST("yxt/servlet/qa/getQAthreadForM")
    Observable<List<QAListEntity>> getQAthreadForM(@Body QaRequest req);

    //答疑搜索
    @POST("yxt/servlet/qa/getQAthreadForM")
    Observable<List<QAListEntity>> searchQa(@Body QaSearchRequest req);

    /**
     * Just above, getQAthreadForM and searchQa post to one endpoint with different request types
     * and the same list result. This call's path, HideQAThread, uses capitalisation unlike its
     * neighbours, and Retrofit sends it exactly as written.
     */
    @POST("yxt/servlet/qa/HideQAThread")
    Observable<Object> hideQa(@Body HideQaRequest req);

    /**
     * The only call on the qa servlet with a leading slash. It resolves from the host root, while
     * every other qa call resolves under the base URL's path.
     */
    @POST("/yxt/servlet/qa/qaStar")
    Observable<Object> qaStar(@Body QaStarRequest req);

    /**
     * The request and response types come from the ask package rather than the request and
     * response packages most calls use. Returns a CheckQaNumResp.
     */
    @POST("yxt/servlet/qa/checkQaNum")
    Observable<CheckQaNumResp> checkQaNum(@Body CheckQaNumReq req);

    /**
     * Also uses the ask package. It posts a GroupCourseTeacherReq and reads a
     * GroupCourseTeacherResp from the qa servlet's getGroupCourseTeacherList path.
     */
    @POST("yxt/servlet/qa/getGroupCourseTeacherList")
    Observable<GroupCourseTeacherResp> getGroupCourseTeacher(@Body GroupCourseTeacherReq req);

    /**
     * The third call with an ask-package request. It posts an UpdateAskTypeReq under a relative qa
     * path and returns an untyped Object.
     */
    @POST("yxt/servlet/qa/updateAskType")
    Observable<Object> updateAskType(@Body UpdateAskTypeReq req);

    //发布
    @POST("yxt/servlet/tmaterial/getPublishTM")
    Observable<PublishTmRsp> getPublishTM(@Body PublishTMReq req);
}
