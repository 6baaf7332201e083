/*
 * Launches a live classroom by building a StartUpParams object through a chain of RxJava network
 * calls and handing it to EnterClassManager.startUpime on the main thread. There are two entry
 * points. Starting by meeting id fetches the meeting query, member list, user role and, for a
 * speaker, an invite link. Starting by invite query skips those lookups and uses the query the
 * caller passes in. In both cases the meeting config's protocol version decides between the
 * member-list path and the live-class URL path. For a non-invite entry on the member-list path, a
 * group lookup then marks members of other classes as hidden. The one StartUpParams instance is
 * mutated by every stage, and shield-word polling for the organisation is started before each
 * launch.
 */
package com.briretix.student.lib.flutter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.Globals;
import cn.briretix.yxt.http.bean.MeetingConfig;
import cn.briretix.upime.WebviewObject;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.bak.LcGetUsersRespUtil;
import com.briretix.student.lib.api.bak.UserUtil;
import com.briretix.student.lib.api.errorcode.TErrorCode;
import cn.briretix.yxt.http.api.request.GetMeetingQueryReq;
import com.briretix.student.lib.api.request.GroupReq;
import com.briretix.student.lib.api.request.GroupUsersRequest;
import cn.briretix.yxt.http.api.request.IdReq;
import cn.briretix.yxt.http.api.request.LcGetUsersReq;
import com.briretix.student.lib.api.request.LiveClassInfoReq;
import com.briretix.student.lib.api.request.QueryExtGroupIdsRequest;
import com.briretix.student.lib.api.request.QueryUserInfoRequest;
import cn.briretix.yxt.http.api.request.UserIdReq;
import cn.briretix.yxt.http.api.response.ErrorResp;
import cn.briretix.yxt.http.api.response.GroupUsersResponse;
import com.briretix.student.lib.api.response.InviteCodeResp;
import cn.briretix.yxt.http.api.response.LcGetUsersResp;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.api.response.MeetingQuery;
import com.briretix.student.lib.api.response.OrgSettingResp;
import com.briretix.student.lib.api.response.SdkClientConfig;
import com.briretix.student.lib.liveclass.EnterClassManager;
import com.briretix.student.lib.liveclass.universal.ShieldWordManager;
import com.briretix.student.lib.model.ClassInfo;
import cn.briretix.yxt.http.model.LiveInfoEntity;
import cn.briretix.yxt.http.model.Student;
import cn.briretix.yxt.http.model.TUserType;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.model.UserBean;
import com.briretix.student.lib.model.event.LiveExitEvent;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class UpimeUtils {

    private static final String TAG = UpimeUtils.class.getSimpleName();

    /**
     * Fills a non-invite StartUpParams from the arguments and starts shield-word polling for
     * orgId. The query, role and member list are filled in later by the chain in
     * startUpimeInternal. setOrgSetting attaches the application's current org settings before the
     * launch.
     */
    public static void startUpimeById(Context context, int meetingID,
                                      String className, int mTaskGen, int orgId,
                                      boolean teacherAsAssistant,
                                      boolean liveConnect, boolean shouldOpenCamera, boolean enableRearCamera) {
        queryShieldWord(orgId);
        StartUpParams params = new StartUpParams();
        params.isFromInvite = false;
        params.meetingId = meetingID;
        params.className = className;
        params.mTaskGen = mTaskGen;
        params.teacherAsAssistant = teacherAsAssistant;
        params.liveConnect = liveConnect;
        params.shouldOpenCamera = shouldOpenCamera;
        params.enableRearCamera = enableRearCamera;
        setOrgSetting(context, params);
    }

    /**
     * A null or empty query returns at once: no shield-word polling, no dialog, no request. Invite
     * launches leave meetingId at 0 and do not set orgSettingResp, because every stage that needs
     * a meeting id is skipped when isFromInvite is true.
     */
    public static void startUpimeByQuery(Context context, String query, String name, int orgId, SdkClientConfig sdkClientConfig) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        queryShieldWord(orgId);
        StartUpParams params = new StartUpParams();
        params.query = query;
        params.name = name;
        params.sdkClientConfig = sdkClientConfig;
        params.isFromInvite = true;
        startUpimeInternal(context, params);
    }

    /**
     * Composes the whole launch pipeline and subscribes to it at the end. The context must also be
     * a LifecycleOwner: the cast in the AutoDispose step throws ClassCastException otherwise.
     */
    private static void startUpimeInternal(Context context, StartUpParams params) {
        YXTLog.d(TAG, "startUpimeInternal: " + params);
        MainApplication mainApplication = MainApplication.getApplication();
        Observable<StartUpParams> observable = getMeetingQueryObservable(params);
        observable = getMeetingConfigObservable(observable);
        // These sources are built before the chain so the lambdas below can capture them. Which
        // one is used is decided only after the meeting config has set isNewProtocol.
        Observable<List<UserBean>> usersObservable = getUsersObservable(params);
        Observable<InviteCodeResp.InviteCode> inviteCodeObservable = getInviteCodeObservable(params);
        Observable<String> urlObservable = getUrlObservable(params);

        observable = observable
                .switchMap((Function<StartUpParams, ObservableSource<StartUpParams>>) params1 -> {

                    // Member-list path: the member list is loaded first, then an invite link is
                    // fetched only for a speaker.
                    if (params1.isNewProtocol) {
                        return usersObservable
                                .map((Function<List<UserBean>, StartUpParams>) memberList -> {
                                    params1.memberList = memberList;
                                    // For a non-invite entry the role comes from UserUtil.
                                    // getUsersObservable stores it with setRole inside its
                                    // flatMap, before the member list is emitted, so the value is
                                    // current when this map runs.
                                    if (!params1.isFromInvite) {
                                        params1.role = UserUtil.INSTANCE.getRole();
                                        params1.name = mainApplication.getName();
                                    }
                                    return params1;
                                })
                                .switchMap(params2 -> {
                                    // Invite entries never set role, so isTeacher is false for
                                    // them and the empty invite-code source is never switched to.
                                    // For example, role "speaker" takes the invite branch, while
                                    // null or "listener" falls through.
                                    if (params2.isTeacher() && !params2.isListener()) {
                                        return inviteCodeObservable
                                                .map((Function<InviteCodeResp.InviteCode, StartUpParams>) inviteCode -> {
                                                    params2.inviteCode = getInviteCodeLink(inviteCode.getInviteCode());
                                                    return params2;
                                                });
                                    }
                                    // Emits params unchanged and completes, so members who are not
                                    // speakers continue without an inviteCode.
                                    return Observable.create((ObservableOnSubscribe<StartUpParams>) emitter -> {
                                        emitter.onNext(params2);
                                        emitter.onComplete();
                                    });
                                });

                    } else {
                        // Old-protocol path: only the live-class URL is attached. memberList, role
                        // and inviteCode stay unset.
                        return urlObservable.map((Function<String, StartUpParams>) url -> {
                            params1.url = url;
                            return params1;
                        });
                    }
                })
                .map(params1 -> {

                    List<UserBean> memberList = params1.memberList;

                    // The multi-class filtering below runs only for a non-invite entry on the
                    // member-list path. Every other launch passes through to the final return
                    // unchanged.
                    if (!params1.isFromInvite && params1.isNewProtocol) {
                        // LinkedHashSet drops duplicate role ids and keeps their order.
                        // AtomicBoolean is used because a lambda can only capture effectively
                        // final locals, so a plain boolean could not be set from inside the chain.
                        Set<String> speakerRoleIds = new LinkedHashSet<>();
                        Set<String> assistantRoleIds = new LinkedHashSet<>();
                        Set<String> studentRoleIds = new LinkedHashSet<>();
                        AtomicBoolean hasMultiClass = new AtomicBoolean(false);
                        AtomicBoolean noGroupMatch = new AtomicBoolean(false);

                        //判断是否是多班级直播  获取班级信息
                        RetrofitHelper.getService().getLiveClassInfo(new LiveClassInfoReq(params.meetingId))
                                .zipWith(RetrofitHelper.getService()
                                        .getGroups(new GroupReq(MainApplication.getApplication().getUser_2().getMyid())), (liveInfoEntities, teacherGroupEntities) -> {
                                    if (liveInfoEntities.size() < 1) {
                                        throw new RuntimeException("获取实时课堂信息异常");
                                    }
                                    LiveInfoEntity liveInfoEntity = liveInfoEntities.get(0);

                                    if (liveInfoEntity == null || liveInfoEntity.getGroupIds() == null) {
                                        throw new RuntimeException("获取实时课堂班级异常");
                                    }
                                    Set<Integer> groupIdSet = new LinkedHashSet();
                                    if (liveInfoEntity.getGroupIds() != null) {
                                        groupIdSet.addAll(liveInfoEntity.getGroupIds());
                                    }
                                    return new Pair<List<TeacherGroupEntity>, Set<Integer>>(teacherGroupEntities, groupIdSet);
                                })
                                .zipWith(getExtGroupIds(params), (pair, extGroupIds) -> {
                                    Set<Integer> groupIdSet = pair.second;
                                    if (extGroupIds != null) {
                                        groupIdSet.addAll(Arrays.asList(extGroupIds));
                                    }
                                    // Only a size of exactly one is rejected. A set with zero ids
                                    // passes this check and is treated as multi-class.
                                    if (groupIdSet.size() == 1) {
                                        throw new RuntimeException("非多班课堂");
                                    }
                                    hasMultiClass.set(true);

                                    List<TeacherGroupEntity> teacherGroupEntities = pair.first;
                                    if (teacherGroupEntities == null) {
                                        throw new RuntimeException("获取班级列表异常");
                                    }
                                    // Keeps only the user's own groups that belong to the lesson,
                                    // in the user's group order. Example: user groups [5, 9] with
                                    // lesson ids {5, 7} give [5].
                                    Set<Integer> groupIds = new LinkedHashSet<>();
                                    for (TeacherGroupEntity teacherGroupEntity : teacherGroupEntities) {
                                        if (groupIdSet.contains(teacherGroupEntity.getId())) {
                                            groupIds.add(teacherGroupEntity.getId());
                                        }
                                    }
                                    // No overlap means the user is in none of the lesson's
                                    // classes. In that case listeners are not hidden, and a
                                    // student gets hideOtherClient false.
                                    if(groupIds.size() == 0){
                                        noGroupMatch.set(true);
                                    }
                                    // GroupUsersRequest is built from a long[], so the Integer ids
                                    // are copied into a primitive array of the same size.
                                    long[] groupIdArr = new long[groupIds.size()];
                                    int i = 0;
                                    for (Integer groupId : groupIds) {
                                        groupIdArr[i++] = groupId;
                                    }
                                    return groupIdArr;
                                })
                                .flatMap((Function<long[], ObservableSource<List<GroupUsersResponse>>>) groupIds -> {
                                    GroupUsersRequest groupUsersRequest = new GroupUsersRequest(groupIds);
                                    return RetrofitHelper.getService().getGroupUsers(groupUsersRequest);
                                })
                                .subscribe(new Observer<List<GroupUsersResponse>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(List<GroupUsersResponse> groupUsersResponses) {
                                        if (ObjectUtils.isEmpty(groupUsersResponses)) {
                                            return;
                                        }
                                        if (!ObjectUtils.isEmpty(speakerRoleIds)) {
                                            speakerRoleIds.clear();
                                        }
                                        if (!ObjectUtils.isEmpty(assistantRoleIds)) {
                                            assistantRoleIds.clear();
                                        }
                                        if (!ObjectUtils.isEmpty(studentRoleIds)) {
                                            studentRoleIds.clear();
                                        }
                                        for (GroupUsersResponse groupUsersResponse : groupUsersResponses) {
                                            if (groupUsersResponse == null) {
                                                continue;
                                            }
                                            speakerRoleIds.addAll(groupUsersResponse.getLeaders());
                                            assistantRoleIds.addAll(groupUsersResponse.getDeputyLeaders());
                                            studentRoleIds.addAll(groupUsersResponse.getMembers());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                        // A speaker in a multi-class lesson returns at once: teachingList stays
                        // unset and hideOtherClient keeps its default of false.
                        if (params1.isTeacher() && hasMultiClass.get()) {
                            params1.isMultiClass = true;
                            //老师暂不过滤
                            return params1;
                        }else {
                            //学生和助教过滤列表  隐藏非本班级学生和助教
                            for (UserBean userBean : memberList) {
                                if(hasMultiClass.get()){
                                    String roleId = userBean.getRoleId();
                                    if(userBean.isListener() && !studentRoleIds.contains(roleId) && !noGroupMatch.get()){
                                        userBean.hidden = true;
                                    }
                                }
                            }
                            // This check does not consult noGroupMatch. In a multi-class lesson,
                            // an assistant whose role id is missing from assistantRoleIds is
                            // hidden even when no group matched.
                            for (UserBean userBean : memberList) {
                                if(hasMultiClass.get()){
                                    String roleId = userBean.getRoleId();
                                    if(userBean.isAssistant() && !assistantRoleIds.contains(roleId)){
                                        userBean.hidden = true;
                                    }
                                }
                            }
                        }

                        // Every launch that gets this far receives a single teaching-material
                        // entry. The hidden-member flags set above stay on the UserBeans in
                        // memberList either way.
                        List<WebviewObject> list = new ArrayList<>();
                        list.add(new WebviewObject(WebviewObject.TYPE_TEACH_MATERIAL, SingleUrlGetter.getTeachingMaterialUrl(params1.isFromInvite, 1), context.getString(R.string.no_textbook_content)));
                        params1.teachingList = list;
                        if (!hasMultiClass.get()) {
                            return params1;
                        }
                        params1.isMultiClass = true;

                        // The client's visibility setting follows the application-wide role, not
                        // params1.role. Students hide other classes only when a group matched,
                        // assistants always hide them, and teachers or invite-code entries show
                        // them. If none of these roles applies, the default of false stays.
                        if(mainApplication.isStudent()){
                            //隐藏非本班级学生和助教
                            params1.setHideOtherClient(!noGroupMatch.get());
                        }else if(mainApplication.isAssistant()){
                            //隐藏非本班级学生和助教
                            params1.setHideOtherClient(true);
                        }else if(mainApplication.isTeacherOrAssistant() || EnterClassManager.Companion.getInstance().getMIsInviteCode()) {
                            params1.setHideOtherClient(false);
                        }
                    }

                    return params1;
                });

        // The dialog is shown before subscribing and may be null. Both the success and the error
        // callback dismiss it if it is still showing.
        LoadingDialog myDialog = CustomProgressDialog.getMyDialog(context, R.string.loading, true);
        if (myDialog != null) {
            myDialog.show();
        }
        // Network calls and the mapping stages run on the io scheduler, while the callbacks run on
        // the main thread, where the dialog and EnterClassManager are touched. AutoDispose ends
        // the subscription at the context's matching lifecycle end event.
        observable.map(params1 -> params1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(params1 -> {
                    Log.d(TAG, "startUpimeById: params: meetingId=" + params1.meetingId);
                    if (myDialog != null && myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                    EnterClassManager.Companion.getInstance().startUpime(context, params1);
                }, throwable -> {
                    Log.w(TAG, "startUpimeById: ", throwable);
                    // Only ErrorResp failures get user feedback. Code 3000 shows the no-money tip,
                    // with a separate text for students. LIVE_CLASS_INVALID shows the class-ended
                    // tip and posts a LiveExitEvent carrying the meeting id. Any other failure is
                    // only logged.
                    if (throwable instanceof ErrorResp) {
                        ErrorResp errorResp = (ErrorResp) throwable;
                        if (errorResp.getCode() == 3000) {
                            String string = context.getResources().getString(R.string.tip_has_no_money);
                            String tip = MainApplication.getApplication().isStudent() ?
                                    context.getResources().getString(R.string.join_class_no_money_student) : string;
                            ToastUtil.showToastDialog(context, tip);
                        } else if (TErrorCode.LIVE_CLASS_INVALID.getValue() == errorResp.getCode()) {
                            ToastUtil.showToastDialog(context, context.getResources().getString(R.string.tip_class_end));
                            EventBus.getDefault().post(new LiveExitEvent(String.valueOf(params.meetingId), 3));
                        }
                    }
                    if (myDialog != null && myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                });

    }

    /**
     * Builds the live-class page URL. For a meeting-id launch it fetches the lesson, then the info
     * for its teacher and assistant, and serialises the resulting ClassInfo into the clsinfo
     * parameter. For an invite launch it appends the raw query instead.
     */
    private static Observable<String> getUrlObservable(StartUpParams startUpParams) {
        MainApplication mainApplication = MainApplication.getApplication();
        Observable<String> urlObservable;
        if (!startUpParams.isFromInvite) {
            urlObservable = RetrofitHelper.getService().getLiveClassInfo(new LiveClassInfoReq(startUpParams.meetingId))
                    .map(liveClassInfos -> {
                        Log.d(TAG, "getLiveClassInfo: map ");
                        // An empty or null lesson list maps to null. RxJava rejects a null from
                        // map with a NullPointerException, which reaches the launch's error
                        // callback.
                        if (liveClassInfos != null && !liveClassInfos.isEmpty()) {
                            return liveClassInfos.get(0);
                        }
                        return null;
                    })
                    .switchMap(ncLiveClassNet -> {
                        List<Integer> teacherIds = new ArrayList<>();
                        teacherIds.add(ncLiveClassNet.getTeacher());
                        // When the assistant id is -100 it is left out, so the request carries
                        // only the teacher id.
                        if (ncLiveClassNet.getAssistantId() != -100) {
                            teacherIds.add(ncLiveClassNet.getAssistantId());
                        }
                        UserIdReq userIdReq = new UserIdReq();
                        userIdReq.setUserId(teacherIds);
                        return RetrofitHelper.getService().getNcTeacherInfo(userIdReq)
                                .map(ncTeacherObjs -> {
                                    Log.d(TAG, "getNcTeacherInfo: map " + ncTeacherObjs);
                                    ClassInfo classInfo = ClassInfo.parse(ncLiveClassNet);
                                    // Results are assigned by position: the first becomes
                                    // teacherObj and the second assistantObj. With a single
                                    // result, assistantObj stays unset.
                                    if (ncTeacherObjs.size() >= 1) {
                                        classInfo.teacherObj = ncTeacherObjs.get(0);
                                    }
                                    if (ncTeacherObjs.size() >= 2) {
                                        classInfo.assistantObj = ncTeacherObjs.get(1);
                                    }
                                    return classInfo;
                                });
                    })
                    .map(classInfo -> SingleUrlGetter.getLiveClassUrl() + "&token=" + mainApplication.getEncodeToken()
                            + "&clsinfo=" + URLEncoder.encode(new Gson().toJson(classInfo), "utf-8").replace("+", "%20") + "&userid=" + mainApplication.getBriretixUserId());
        } else {
            urlObservable = Observable.create(emitter -> {
                // The invite query is appended without any encoding, after "&".
                emitter.onNext(SingleUrlGetter.getLiveClassUrl() + "&" + startUpParams.query);
            });
        }
        return urlObservable;
    }


    private static Observable<InviteCodeResp.InviteCode> getInviteCodeObservable(StartUpParams startUpParams) {
        Observable<InviteCodeResp.InviteCode> inviteCodeObservable;
        if (startUpParams.isFromInvite) {
            // Invite entries never request an invite code. A failed request reaches the
            // subscriber's error callback.
            inviteCodeObservable = Observable.empty();
        } else {
            // The code returned here is turned into a full invitation link by getInviteCodeLink in
            // startUpimeInternal.
            inviteCodeObservable = RetrofitHelper.getService().getInviteCode(
                    new IdReq().setId(startUpParams.meetingId));
        }
        return inviteCodeObservable;
    }

    /**
     * Produces the member list for the launch. An invite entry gets an empty list. Otherwise the
     * lesson's users are fetched, the current user's role is derived and stored, and the role-id
     * lists are resolved into UserBeans.
     */
    private static Observable<List<UserBean>> getUsersObservable(StartUpParams startUpParams) {
        Observable<List<UserBean>> memberObservable;
        if (startUpParams.isFromInvite) {
            memberObservable = Observable.create(emitter -> {
                emitter.onNext(new ArrayList<>());
                emitter.onComplete();
            });
        } else {
            //判断课堂类型
            MainApplication mainApplication = MainApplication.getApplication();

            LcGetUsersReq req = new LcGetUsersReq();
            req.setLiveClassId(startUpParams.meetingId);
            memberObservable = RetrofitHelper.getService().getLcUsers(req)
                    .flatMap((Function<LcGetUsersResp, ObservableSource<List<UserBean>>>) resp -> {
                        LoginResp user_2 = mainApplication.getUser_2();
                        // Without a login response, a user type of -1 is passed on to the role
                        // lookup.
                        int userType = user_2 == null ? -1 : user_2.getUserType();
                        String role = LcGetUsersRespUtil.INSTANCE.getUserRole(resp, userType, mainApplication.getBriretixUserId());
                        UserUtil.INSTANCE.setRole(role);
                        //获取学员列表
                        return getUserInfoByIds(resp, startUpParams);
                    });
        }
        return memberObservable;
    }

    /**
     * An invite entry keeps the query given by the caller. Otherwise the server's query,
     * endRemindTime and sdkClientConfig overwrite the fields on params, which is then passed on.
     */
    private static Observable<StartUpParams> getMeetingQueryObservable(StartUpParams params) {
        if (params.isFromInvite) {
            return Observable.create((ObservableOnSubscribe<StartUpParams>) emitter -> {
                emitter.onNext(params);
                emitter.onComplete();
            });
        }
        return RetrofitHelper.getService()
                .getMeetingQuery(new GetMeetingQueryReq(params.meetingId))
                .map((Function<MeetingQuery, StartUpParams>) meetingQuery -> {
                    params.query = meetingQuery.query;
                    params.endRemindTime = meetingQuery.endRemindTime;
                    params.sdkClientConfig = meetingQuery.getSdkClientConfig();
                    Log.d(TAG, "getMeetingQueryObservable: ");
                    return params;
                });
    }

    /**
     * Splits the query into key/value pairs, URL-decodes each value in place through
     * entry.setValue, and sends the map to the meeting-config request. Example: "a%20b" becomes "a
     * b", and URLDecoder also turns "+" into a space.
     */
    private static Observable<StartUpParams> getMeetingConfigObservable(Observable<StartUpParams> queryObservable) {
        return queryObservable.switchMap(params -> {
            YXTLog.i(TAG, "getMeetingConfigObservable: switchMap " + params);
            //需要decode
            Map<String, String> map = Globals.INSTANCE.parse(params.query);
            if (map != null) {
                for (Map.Entry<String, String> entry :
                        map.entrySet()) {
                    entry.setValue(URLDecoder.decode(entry.getValue(), "utf-8"));
                }
            }
            return RetrofitHelper.getService().getMeetingConfig(
                    map).map((Function<MeetingConfig, StartUpParams>) meetingConfig -> {
                YXTLog.i(TAG, "getMeetingConfigObservable: map " + meetingConfig.getQuery());
                // The protocol version picks the path in startUpimeInternal. Example: pv 6 leads
                // to the live-class URL path, while pv 7 or higher leads to the member-list path.
                params.isNewProtocol = meetingConfig.getPv() >= 7;
                return params;
            });
        });
    }

    /**
     * Returns the raw code when nobody is logged in, an empty string when bit 0x02 of the user's
     * powers is clear, and otherwise a link to the invite page. Example: powers 3 gives 3 & 2 = 2,
     * so a link is built, while powers 1 gives 0, so "" is returned.
     */
    public static String getInviteCodeLink(String inviteCode) {
        LoginResp loginResp = MainApplication.getApplication().getUser_2();
        if (loginResp == null) {
            return inviteCode;
        }
        int isTeacher = loginResp.getPowers() & 0x02;
        if (isTeacher != 2) {
            return "";
        }

        String oem_server = BriretixProp.getOem_server();
        // A non-empty web address in the org settings replaces the OEM server, and a trailing "/"
        // is added so the page path joins correctly.
        if (!TextUtils.isEmpty(MainApplication.getApplication().getOrgSettingResp().web)) {
            oem_server = MainApplication.getApplication().getOrgSettingResp().web;
        }
        if (!TextUtils.isEmpty(oem_server) && !oem_server.endsWith("/")) {
            oem_server += "/";
        }

        try {
            // Only the teacher name is URL-encoded. The OEM name and the code are inserted as they
            // are.
            String url = oem_server + "static/yxt/static/invitePage.html"
                    + "?oemName=" + BriretixProp.getOem()
                    + "&teacherName=" + URLEncoder.encode(loginResp.getName(), "utf-8")
                    + "&code=" + inviteCode;
            YXTLog.i(TAG, "Url of invite class. " + url);
            return url;
        } catch (UnsupportedEncodingException e) {
            YXTLog.e(TAG, "Encoding url exception. " + e);
        }
        return inviteCode;
    }

    /**
     * One static listener shared by every launch. It forwards each updated word list to the styled
     * client's prohibited-word filter.
     */
    private static ShieldWordManager.ShieldWordListener mShieldWordListener = new ShieldWordManager.ShieldWordListener() {
        @Override
        public void update(List<String> result) {
            MainApplication.getApplication().getStyleUpime().updateProhibitedWords(result);
        }
    };

    /**
     * These ids are merged into the lesson's group set when deciding whether the lesson spans
     * several classes.
     */
    private static Observable<Integer[]> getExtGroupIds(StartUpParams params) {
        return RetrofitHelper.getService().getExtGroupIds(new QueryExtGroupIdsRequest(params.meetingId));
    }

    private static void setOrgSetting(Context context, StartUpParams params) {
        if (params != null) {
            params.orgSettingResp = MainApplication.getApplication().getOrgSettingResp();
        }
        startUpimeInternal(context, params);
    }

    /**
     * Resolves the lesson's role-id lists into UserBeans. Teacher ids are collected from the
     * speaker, listener and assistant lists (assistants under both assistant and teacher types),
     * and student ids from listenerIgnoreToken. Both user-info requests are then zipped into one
     * list.
     */
    private static Observable<List<UserBean>> getUserInfoByIds(
            LcGetUsersResp resp,
            StartUpParams params
    ) {
        if (resp == null) {
            return null;
        }
        List<String> speaker = resp.getSpeaker();
        List<String> assistant = resp.getAssistant();
        List<String> listenerToken = LcGetUsersRespUtil.INSTANCE.getListenerByType(resp, false);
        List<String> listenerIgnoreToken = LcGetUsersRespUtil.INSTANCE.getListenerByType(resp, true);

        List<Long> tutorTokenTeachers = resp.parseUser(speaker, TUserType.TEACHER.getValue());
        List<Long> tutorTokenAssistants = resp.parseUser(assistant, TUserType.ASSISTANT.getValue());
        List<Long> listenerTeachers = resp.parseUser(listenerToken, TUserType.TEACHER.getValue());
        List<Long> assistantTeachers = resp.parseUser(assistant, TUserType.TEACHER.getValue());
        List<Long> studentToken = resp.parseUser(listenerIgnoreToken, TUserType.STUDENT.getValue());

        List<Long> teacherTokens = new ArrayList<>();
        List<Long> studentTokens = new ArrayList<>();
        if (!ObjectUtils.isEmpty(tutorTokenTeachers)) {
            teacherTokens.addAll(tutorTokenTeachers);
        }
        if (!ObjectUtils.isEmpty(listenerTeachers)) {
            teacherTokens.addAll(listenerTeachers);
        }
        if (!ObjectUtils.isEmpty(tutorTokenAssistants)) {
            teacherTokens.addAll(tutorTokenAssistants);
        }
        if (!ObjectUtils.isEmpty(assistantTeachers)) {
            teacherTokens.addAll(assistantTeachers);
        }
        if (!ObjectUtils.isEmpty(studentToken)) {
            studentTokens.addAll(studentToken);
        }
        // The requests take primitive arrays, so the collected ids are copied in their collection
        // order. An id found in more than one list appears more than once.
        long[] finalTeacherTokens = new long[teacherTokens.size()];
        long[] finalStudentTokens = new long[studentTokens.size()];
        for (int i = 0; i < teacherTokens.size(); i++) {
            finalTeacherTokens[i] = teacherTokens.get(i);
        }
        for (int i = 0; i < studentTokens.size(); i++) {
            finalStudentTokens[i] = studentTokens.get(i);
        }
        Observable<List<Student>> teacherObservable =
                RetrofitHelper.getService().getUserInfo(new QueryUserInfoRequest("teacher", finalTeacherTokens));

        // A student login passes its own user id with the student query, while other roles pass
        // null.
        Integer userId = MainApplication.getApplication().isStudent() ?
                MainApplication.getApplication().getBriretixUserId() : null;

        Observable<List<Student>> studentObservable =
                RetrofitHelper.getService().getUserInfo(new QueryUserInfoRequest("student", finalStudentTokens, userId));
        //获取学员列表
        return Observable.zip(teacherObservable, studentObservable, (teachers1, students) -> {
            List<UserBean> mUserBeans = new ArrayList<>();
            if (!ObjectUtils.isEmpty(teachers1)) {
                for (Student teacher : teachers1) {
                    if (teacher == null) {
                        continue;
                    }
                    if (!ObjectUtils.isEmpty(speaker)) {
                        for (String roleId : speaker) {
                            // A role id ("<userType>_<id>") belongs to a user when it ends with
                            // "_" and the user's decimal id, e.g. id 42 matches "0_42" but not
                            // "0_142". Only the first match per list is taken, so a teacher
                            // yields at most one speaker, one assistant and one listener entry.
                            if (!(TextUtils.isEmpty(roleId) || !roleId.endsWith("_" + teacher.getId()))) {
                                UserBean userBean = new UserBean(UserRole.ROLE_SPEAKER, teacher);
                                userBean.roleId = roleId;
                                mUserBeans.add(userBean);
                                break;
                            }
                        }
                    }
                    if (!ObjectUtils.isEmpty(assistant)) {
                        for (String roleId : assistant) {
                            if (TextUtils.isEmpty(roleId) || !roleId.endsWith("_" + teacher.getId())) {
                                continue;
                            }
                            UserBean userBean = new UserBean(UserRole.ROLE_ASSISTANT, teacher);
                            userBean.roleId = roleId;
                            mUserBeans.add(userBean);
                            break;
                        }
                    }
                    if (!ObjectUtils.isEmpty(listenerToken)) {
                        for (String roleId : listenerToken) {
                            if (!(TextUtils.isEmpty(roleId) || !roleId.endsWith("_" + teacher.getId()))) {
                                UserBean userBean = new UserBean(UserRole.ROLE_LISTENER, teacher);
                                userBean.roleId = roleId;
                                mUserBeans.add(userBean);
                                break;
                            }
                        }
                    }
                }
            }
            if (!ObjectUtils.isEmpty(students)) {
                for (Student student : students) {
                    if (student == null) {
                        continue;
                    }
                    if (!ObjectUtils.isEmpty(listenerIgnoreToken)) {
                        // Students are matched only against listenerIgnoreToken and always become
                        // listeners, taking the first matching role id.
                        for (String roleId : listenerIgnoreToken) {
                            if (!(TextUtils.isEmpty(roleId) || !roleId.endsWith("_" + student.getId()))) {
                                UserBean userBean = new UserBean(UserRole.ROLE_LISTENER, student);
                                userBean.roleId = roleId;
                                mUserBeans.add(userBean);
                                break;
                            }
                        }
                    }
                }
            }
            return mUserBeans;
        });
    }


    /**
     * A mutable carrier that each stage fills and that is finally handed to EnterClassManager. The
     * entry methods set the caller's fields; the meeting query sets query, endRemindTime and
     * sdkClientConfig; the config sets isNewProtocol; the switchMap sets memberList, role,
     * inviteCode or url; the last map sets teachingList, isMultiClass and hideOtherClient.
     */
    public static class StartUpParams {
        public boolean isFromInvite;
        public int meetingId;
        public String query;
        public boolean isNewProtocol;
        public List<UserBean> memberList;
        public String role;
        public String inviteCode;
        public String url;
        public String name;
        public int endRemindTime;
        public SdkClientConfig sdkClientConfig;
        public List<WebviewObject> teachingList;
        public boolean isMultiClass = false;
        private boolean hideOtherClient = false;//隐藏非本班级的学员和助教

        public String className;
        public int mTaskGen;
        public OrgSettingResp orgSettingResp;
        public boolean liveConnect = false;
        public boolean shouldOpenCamera = false;
        public boolean enableRearCamera = false;
        public boolean teacherAsAssistant = false;

        /**
         * Creates and keeps a default SdkClientConfig on first use, so callers never get null from
         * this getter.
         */
        public SdkClientConfig getSdkClientConfig() {
            if (sdkClientConfig == null) {
                sdkClientConfig = new SdkClientConfig();
            }
            return sdkClientConfig;
        }

        public void setSdkClientConfig(SdkClientConfig sdkClientConfig) {
            this.sdkClientConfig = sdkClientConfig;
        }

        public boolean isHideOtherClient() {
            return hideOtherClient;
        }

        public void setHideOtherClient(boolean hideOtherClient) {
            this.hideOtherClient = hideOtherClient;
        }


        /**
         * A null or empty role counts as a listener, so invite entries, whose role is never set,
         * are treated as listeners. isAssistant and isTeacher return false for an empty role.
         */
        public boolean isListener() {
            return TextUtils.isEmpty(role) || UserRole.ROLE_LISTENER.equals(role);
        }

        public boolean isAssistant() {
            return !TextUtils.isEmpty(role) && UserRole.ROLE_ASSISTANT.equals(role);
        }

        public boolean isTeacher() {
            return !TextUtils.isEmpty(role) && UserRole.ROLE_SPEAKER.equals(role);
        }


        /**
         * Only the fields set by the early stages are printed. endRemindTime, teachingList, the
         * multi-class flags and the fields from startUpimeById are left out.
         */
        @Override
        public String toString() {
            return "StartUpParams{" +
                    "isFromInvite=" + isFromInvite +
                    ", meetingId=" + meetingId +
                    ", query='" + query + '\'' +
                    ", isNewProtocol=" + isNewProtocol +
                    ", memberList=" + memberList +
                    ", role='" + role + '\'' +
                    ", inviteCode='" + inviteCode + '\'' +
                    ", url='" + url + '\'' +
                    ", name='" + name + '\'' +
                    ", sdkClientConfig=' " + (sdkClientConfig == null ? "": sdkClientConfig.toString())+ '\'' +
                    '}';
        }
    }

    /**
     * Points the shared ShieldWordManager at the organisation, registers the static listener
     * before the first read, then reads, queries and starts periodic refresh. Each launch repeats
     * this sequence on the same instance.
     */
    private static void queryShieldWord(int comId) {
        ShieldWordManager mShieldWordManager = ShieldWordManager.Companion.getInstance();
        mShieldWordManager.setMOrgId(comId);
        //读取屏蔽词
        mShieldWordManager.setMListener(mShieldWordListener);
        mShieldWordManager.readShieldWord();

        //查询屏蔽词
        mShieldWordManager.queryShieldWord();
        //轮询
        mShieldWordManager.startAutoRefresh();
    }

    /**
     * Role strings compared against StartUpParams.role and passed to the UserBean constructor.
     */
    public interface UserRole {
        String ROLE_LISTENER = "listener";
        String ROLE_SPEAKER = "speaker";
        String ROLE_ASSISTANT = "assistant";
        String ROLE_VISITOR = "visitor";
    }

    /**
     * Returns true when minutesBefore does not exceed the early-entry limit for the role. The
     * isAssistant argument takes precedence over the application's role. Example: with a limit of
     * 30, minutesBefore 30 gives true and 31 gives false, and any negative value gives true for a
     * non-negative limit.
     */
    public static boolean isCanEnterLive(long minutesBefore, boolean isAssistant) {
        if (isAssistant) {
            return !(minutesBefore > OrgSettingUtil.Companion.getInstance().getEnterLiveclassEarlyAssistant());
        }
        if (MainApplication.getApplication().isTeacherOrAssistant()) {
            return !(minutesBefore > OrgSettingUtil.Companion.getInstance().getEnterLiveclassEarlyTeacher());
        }
        return !(minutesBefore > OrgSettingUtil.Companion.getInstance().getEnterLiveclassEarlyStudent());
    }

    public interface ClassConfig {
        String USER_TYPE = "userType";  //用户角色
        String SUB_ID = "subId";       //直播班级
        String MEETING_ID = "meetingId";  //会议ID
        String USER_NAME = "userName";    //用户姓名
    }
}
