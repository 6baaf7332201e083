/*
 * Starts a live-class session by turning a meeting id or an invite query into a filled
 * StartUpParams and handing it to EnterClassManager.startUpime. Both public entry points refresh
 * shield words and then share startUpimeInternal, which chains RxJava requests: meeting query,
 * meeting config, and then either the member list with an optional invite code or a built class
 * URL, depending on the protocol version. For non-invite sessions on the new protocol, a later
 * step compares class and group membership to mark users hidden and to set the multi-class and
 * hide-other-client flags. One StartUpParams instance is mutated in place at each step. A loading
 * dialog stays up until the chain succeeds or fails.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.Globals;
import cn.briretix.upime.WebviewObject;
import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.liveclass.fastlive.util.ShieldWordManager;
import cn.briretix.yxt.base.liveclass.util.LcGetUsersRespUtil;
import cn.briretix.yxt.base.liveclass.util.UserUtil;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.GetMeetingQueryReq;
import com.briretix.student.lib.api.request.GroupReq;
import com.briretix.student.lib.api.request.GroupUsersRequest;
import cn.briretix.yxt.http.api.request.IdReq;
import cn.briretix.yxt.http.api.request.LcGetUsersReq;
import com.briretix.student.lib.api.request.LiveClassInfoReq;
import cn.briretix.yxt.http.api.request.QueryExtGroupIdsRequest;
import com.briretix.student.lib.api.request.QueryUserInfoRequest;
import cn.briretix.yxt.http.api.request.UserIdReq;
import cn.briretix.yxt.http.api.response.ErrorResp;
import cn.briretix.yxt.http.api.response.GroupUsersResponse;
import cn.briretix.yxt.http.api.response.InviteCodeResp;
import cn.briretix.yxt.http.api.response.LcGetUsersResp;
import cn.briretix.yxt.http.api.response.LoginResp;
import cn.briretix.yxt.http.api.response.OrgSettingResp;
import cn.briretix.yxt.http.api.response.SdkClientConfig;
import cn.briretix.yxt.http.base.HttpConfig;
import cn.briretix.yxt.http.model.ClassInfo;
import cn.briretix.yxt.http.model.LiveInfoEntity;
import cn.briretix.yxt.http.model.Student;
import cn.briretix.yxt.http.model.TUserType;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.student.lib.model.UserBean;
import com.briretix.student.lib.model.event.LiveExitEvent;
import cn.briretix.yxt.http.util.EnvUtil;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.http.util.orgsetting.SdkOrgConfigUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.upime.UpimeParamsUtil;
import cn.briretix.yxt.web.url.SingleUrlGetter;

import com.google.gson.Gson;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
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

/**
 * Holds only static helpers; the shield-word listener is the only shared static state besides the
 * tag.
 */
public class UpimeUtils {

    private static final String TAG = UpimeUtils.class.getSimpleName();

    /**
     * Entry point for a known meeting: the params are marked non-invite, so the chain fetches the
     * meeting query, members and invite code from the server. The context is later cast to
     * LifecycleOwner, so it must implement that interface.
     */
    public static void startUpimeById(Context applicationContext, int meetingId, String className, int taskGen, int orgId, boolean teacherAsAssistant, boolean liveConnect, boolean shouldOpenCamera, boolean enableRearCamera) {
        // Shield words are refreshed before the session starts, so the listener is attached before
        // any room is opened.
        queryShieldWord(applicationContext, orgId);
        StartUpParams startUpParams = new StartUpParams();
        startUpParams.isFromInvite = false;
        startUpParams.meetingId = meetingId;
        startUpParams.className = className;
        startUpParams.mTaskGen = taskGen;
        startUpParams.teacherAsAssistant = teacherAsAssistant;
        startUpParams.liveConnect = liveConnect;
        startUpParams.shouldOpenCamera = shouldOpenCamera;
        startUpParams.enableRearCamera = enableRearCamera;
        // Goes through setOrgSetting so the cached org settings ride along in the params; the
        // invite entry point skips this step.
        setOrgSetting(applicationContext, startUpParams);
    }

    /**
     * Entry point for an invite: the caller already has the raw query string, so the meeting-query
     * request is skipped and this query is used directly. An empty or null query returns before
     * anything is started, and no loading dialog is shown.
     */
    public static void startUpimeByQuery(Context context, String query, String name, int orgId, SdkClientConfig sdkClientConfig) {
        if (TextUtils.isEmpty(query)) return;
        queryShieldWord(context, orgId);
        StartUpParams startUpParams = new StartUpParams();
        startUpParams.query = query;
        startUpParams.name = name;
        startUpParams.sdkClientConfig = sdkClientConfig;
        // Marking the params as from an invite makes every helper observable below take its local
        // branch instead of calling the server for users, invite code and meeting query.
        startUpParams.isFromInvite = true;
        startUpimeInternal(context, startUpParams);
    }

    /**
     * Mutable bag that travels through the whole Rx chain; each stage writes its fields onto the
     * same instance and passes it on, so later stages and EnterClassManager read what earlier
     * stages set.
     */
    public static class StartUpParams {
        public boolean isFromInvite;
        public String className;
        public int meetingId;
        public boolean isMultiClass = false;
        public String query;
        public boolean isNewProtocol;
        public int mTaskGen;
        public boolean teacherAsAssistant;
        public boolean liveConnect = false;
        public boolean shouldOpenCamera = false;
        public boolean enableRearCamera = false;
        public List<UserBean> memberList;
        public String role;
        public String inviteCode;
        public String url;
        /**
         * Copied from the meeting-query response in getMeetingQueryObservable; it stays zero on
         * the invite path.
         */
        public int endRemindTime;

        public String name;
        public SdkClientConfig sdkClientConfig;
        public OrgSettingResp orgSettingResp;
        public List<WebviewObject> teachingList;
        /**
         * Creates an empty config on first read so callers never get null from the getter, though
         * the field itself can still be null when read directly.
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

        /**
         * Only set in the multi-class branch of startUpimeInternal; for other sessions it keeps
         * its default of false.
         */
        private boolean hideOtherClient = false; // 是否隐藏其他客户端

        public boolean isHideOtherClient() {
            return hideOtherClient;
        }

        public void setHideOtherClient(boolean hideOtherClient) {
            this.hideOtherClient = hideOtherClient;
        }

        /**
         * A null or empty role counts as a listener, so params whose role was never set, such as
         * invite params, are treated as listeners.
         */
        public boolean isListener() {
            return TextUtils.isEmpty(role) || UserRole.ROLE_LISTENER.equals(role);
        }

        /**
         * Requires an exact match with the assistant role string; null or empty gives false.
         */
        public boolean isAssistant() {
            return !TextUtils.isEmpty(role) && UserRole.ROLE_ASSISTANT.equals(role);
        }

        /**
         * True only for the speaker role; it decides in startUpimeInternal whether an invite code
         * is requested.
         */
        public boolean isTeacher() {
            return !TextUtils.isEmpty(role) && UserRole.ROLE_SPEAKER.equals(role);
        }

        @Override
        public String toString() {
            // A null config prints as an empty string instead of "null"; fields like className and
            // teachingList are left out of this text.
            String sdkClientStr = sdkClientConfig != null ? sdkClientConfig.toString() : "";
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
                    ", sdkClientConfig=' " + sdkClientStr + '\'' +
                    '}';
        }
    }

    /**
     * All four source observables are built here before any of them is subscribed; none runs until
     * the final subscribe at the bottom, and the branch chosen in switchMap decides which of them
     * run at all.
     */
    private static void startUpimeInternal(Context context, StartUpParams startUpParams) {
        YXTLog.d(TAG, "startUpimeInternal: " + startUpParams);
        // The meeting query is fetched first because the config request needs its parsed query and
        // sets isNewProtocol, which picks the branch below.
        Observable<StartUpParams> meetingConfigObservable = getMeetingConfigObservable(getMeetingQueryObservable(startUpParams));
        Observable<List<UserBean>> usersObservable = getUsersObservable(startUpParams);
        Observable<InviteCodeResp.InviteCode> inviteCodeObservable = getInviteCodeObservable(startUpParams);
        Observable<String> urlObservable = getUrlObservable(startUpParams);

        // switchMap is fed by a single emission, so only one branch runs per start: member list
        // plus invite code for the new protocol, or a built class URL for the old one.
        Observable<StartUpParams> startUpParamsObservable =
                meetingConfigObservable.switchMap(params -> {
                    // getUsersObservable stores the computed role into UserUtil before emitting,
                    // so reading UserUtil's role in the map right after sees the value just
                    // derived from the member response.
                    if (params.isNewProtocol) {
                        return usersObservable.map(userBeans ->{
                            params.memberList = userBeans;
                            // Invite params keep the role and name given by the caller; only
                            // own-meeting starts take them from the logged-in user.
                            if(!params.isFromInvite) {
                                params.role = UserUtil.INSTANCE.getRole();
                                params.name = LoginRespUtil.getName();
                            }
                            return params;
                        })
                                .switchMap(newParams -> {
                                    // 邀约码
                                    if (newParams.isTeacher() && !newParams.isListener()) {
                                        // An invite-code request error fails the chain and
                                        // reaches the subscriber's error callback.
                                        return inviteCodeObservable.map(it -> {
                                            // getInviteCodeLink may return an empty string when
                                            // the user lacks the invite power, so inviteCode can
                                            // be empty even for a speaker.
                                            newParams.inviteCode = getInviteCodeLink(it.getInviteCode());
                                            return newParams;
                                        });
                                    } else {
                                        // Non-speakers skip the invite-code request and pass the
                                        // params through unchanged as one item followed by
                                        // completion.
                                        return Observable.create(emitter -> {
                                            emitter.onNext(newParams);
                                            emitter.onComplete();
                                        });
                                    }
                                });
                    } else {
                        // Old-protocol sessions get no member list; only the URL is filled, so
                        // memberList stays null and the step below skips them.
                        return urlObservable.map(it -> {
                            params.url = it;
                            return params;
                        });
                    }
                }).map(params -> {
                    List<UserBean> userBeans = params.memberList;
                    // Group filtering only applies to own-meeting, new-protocol starts; invite and
                    // old-protocol params go straight to the final return.
                    if (!params.isFromInvite && params.isNewProtocol) {
                        // The sets and atomic flags are written inside the inner subscriber and
                        // read by the code that follows this subscribe call.
                        Set<Object> teacherRoleIdList = new LinkedHashSet<>();
                        Set<Object> assistantRoleIdList = new LinkedHashSet<>();
                        Set<Object> studentRoleIdList = new LinkedHashSet<>();
                        AtomicBoolean atomicIsMultiClass = new AtomicBoolean(false);
                        AtomicBoolean atomicHasGroup = new AtomicBoolean(false);
                        // Three requests run together: live-class info for the meeting's group
                        // ids, the current user's own groups, and extra group ids attached to the
                        // meeting. zip pairs their first results, and an exception thrown in the
                        // combiner goes to the inner onError, which only logs it, so the flags
                        // keep their initial false.
                        Observable.zip(RetrofitHelper.getService().getLiveClassInfo(new LiveClassInfoReq(startUpParams.meetingId)), RetrofitHelper.getService().getGroups(new GroupReq(LoginRespUtil.getUser().getMyid())), getExtGroupIds(startUpParams),
                                        (liveClassInfoList, groups, extGroupIds) -> {
                                            // An empty info list, a null first entry or null group
                                            // ids end the inner chain with an error before any
                                            // flag is set.
                                            if (liveClassInfoList.isEmpty()) {
                                                throw new RuntimeException("获取实时课堂信息异常");
                                            }
                                            LiveInfoEntity liveInfoEntity = liveClassInfoList.get(0);
                                            if (liveInfoEntity == null || liveInfoEntity.getGroupIds() == null) {
                                                throw new RuntimeException("获取实时课堂班级异常");
                                            }
                                            // Merging into a LinkedHashSet removes duplicates
                                            // between the class's groups and the extra groups, so
                                            // a group listed in both counts once.
                                            Set<Integer> groupsIdList = new LinkedHashSet<>();
                                            if (liveInfoEntity.getGroupIds() != null) {
                                                groupsIdList.addAll(liveInfoEntity.getGroupIds());
                                            }
                                            if (extGroupIds != null) {
                                                groupsIdList.addAll(Arrays.asList(extGroupIds));
                                            }
                                            // Exactly one distinct group ends the inner chain as
                                            // not multi-class; any other count, including zero,
                                            // sets the multi-class flag. For example, groups {3}
                                            // plus extras {3} give size 1 and stop here, while {3}
                                            // plus {5} give size 2.
                                            if (groupsIdList.size() == 1) {
                                                throw new RuntimeException("非多班课堂");
                                            } else {
                                                atomicIsMultiClass.set(true);
                                            }
                                            // This null check runs after the multi-class flag is
                                            // set, so a null group list still leaves isMultiClass
                                            // true while no class ids are sent on.
                                            if (groups == null) {
                                                throw new RuntimeException("获取班级列表异常");
                                            }
                                            // Keeps only the current user's groups that are also
                                            // in the meeting, in the order the user's groups
                                            // arrive; for groups 3, 5, 8 and meeting groups {5,
                                            // 9}, only 5 is kept.
                                            Set<Integer> filterClasses = new LinkedHashSet<>();
                                            for (TeacherGroupEntity item : groups) {
                                                if (groupsIdList.contains(item.getId())) {
                                                    filterClasses.add(item.getId());
                                                }
                                            }
                                            // The flag is set when none of the user's groups
                                            // belongs to this meeting; it is read below to decide
                                            // listener hiding and hideOtherClient.
                                            if (filterClasses.isEmpty()) {
                                                atomicHasGroup.set(true);
                                            }
                                            // Copies the filtered ids into a primitive long array
                                            // because GroupUsersRequest takes long ids; an empty
                                            // set gives an empty array.
                                            long[] classIds = new long[filterClasses.size()];
                                            int index = 0;
                                            for (Integer classId : filterClasses) {
                                                classIds[index++] = classId;
                                            }
                                            return classIds;
                                        })
                                .flatMap((Function<long[], ObservableSource<List<GroupUsersResponse>>>) classIds -> RetrofitHelper.getService().getGroupUsers(new GroupUsersRequest(classIds))).subscribe(new Observer<List<GroupUsersResponse>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(List<GroupUsersResponse> groupUsersResponses) {
                                        // A null or empty response leaves the three sets as they
                                        // were.
                                        if (ObjectUtils.isEmpty(groupUsersResponses)) {
                                            return;
                                        }
                                        // The sets are cleared before refilling so a repeated
                                        // emission replaces, instead of adding to, the previous
                                        // membership.
                                        if (!ObjectUtils.isEmpty(teacherRoleIdList)) {
                                            teacherRoleIdList.clear();
                                        }
                                        if (!ObjectUtils.isEmpty(assistantRoleIdList)) {
                                            assistantRoleIdList.clear();
                                        }
                                        if (!ObjectUtils.isEmpty(studentRoleIdList)) {
                                            studentRoleIdList.clear();
                                        }
                                        // Null entries are skipped; leaders, deputy leaders and
                                        // members of every returned group are pooled, so a user in
                                        // any of the groups counts.
                                        for (GroupUsersResponse groupUsersResponse : groupUsersResponses) {
                                            if (groupUsersResponse == null) {
                                                continue;
                                            }
                                            teacherRoleIdList.addAll(groupUsersResponse.getLeaders());
                                            assistantRoleIdList.addAll(groupUsersResponse.getDeputyLeaders());
                                            studentRoleIdList.addAll(groupUsersResponse.getMembers());

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Every error in the inner group chain, including the
                                        // exceptions thrown in the zip combiner, ends here and is
                                        // only logged, so the outer start continues.
                                        YXTLog.e(TAG, "getGroupUsers error: " + e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                        // A speaker in a multi-class session returns before any hiding and before
                        // teachingList is set.
                        if (params.isTeacher() && atomicIsMultiClass.get()) {
                            params.isMultiClass = true;
                            return params;
                        }
                        // A listener whose role id is not among the group members is hidden,
                        // unless the user shares no group with the meeting; in that case listeners
                        // stay visible. Outside multi-class sessions nothing is hidden.
                        for (UserBean userBean : userBeans) {
                            if (atomicIsMultiClass.get()) {
                                String roleId = userBean.getRoleId();
                                if (userBean.isListener()) {
                                    if (!studentRoleIdList.contains(roleId) && !atomicHasGroup.get()) {
                                        userBean.hidden = true;
                                    }
                                }
                            }
                        }
                        // Assistants are hidden when their role id is not a deputy leader of the
                        // groups, with no exception for the no-shared-group case.
                        for (UserBean userBean : userBeans) {
                            if (atomicIsMultiClass.get()) {
                                String roleId = userBean.getRoleId();
                                if (userBean.isAssistant()) {
                                    if (!assistantRoleIdList.contains(roleId)) {
                                        userBean.hidden = true;
                                    }
                                }
                            }
                        }
                        // The list holds one teaching-material entry with page 1 and the
                        // no-textbook text as its empty message.
                        List<WebviewObject> teachingList = new ArrayList<>();
                        teachingList.add(new WebviewObject(WebviewObject.TYPE_TEACH_MATERIAL, SingleUrlGetter.getTeachingMaterialUrl(context, params.isFromInvite, 1), context.getString(R.string.no_textbook_content)));
                        params.teachingList = teachingList;
                        // Single-class sessions leave isMultiClass and hideOtherClient at their
                        // defaults.
                        if (!atomicIsMultiClass.get()) {
                            return params;
                        }
                        params.isMultiClass = true;
                        // The checks run in order, so a student takes the first branch even if
                        // later checks would match. Students see other clients only when they
                        // share no group with the meeting; assistants always hide them; teachers
                        // or invite-code entries show them. If none matches, the default false
                        // stays.
                        if (LoginRespUtil.isStudent()) {
                            params.setHideOtherClient(!atomicHasGroup.get());
                        } else if (LoginRespUtil.isAssistant()) {
                            params.setHideOtherClient(true);
                        } else if (LoginRespUtil.isTeacherOrAssistant() || EnterClassManager.Companion.getInstance().getMIsInviteCode()) {
                            params.setHideOtherClient(false);
                        }
                        return params;
                    }
                    return params;
                });
        // The dialog is shown on the calling thread before subscribing, and both the success and
        // error callbacks dismiss it.
        LoadingDialog loadingDialog = CustomProgressDialog.getMyDialog(context, R.string.loading, true);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Network work runs on the io scheduler and results come back on the main thread;
        // AutoDispose ends the chain when the lifecycle of the context ends, and the cast throws
        // ClassCastException if the context is not a LifecycleOwner.
        startUpParamsObservable.map(v -> v)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(params -> {
                    // The whole params object is logged as JSON before the hand-off, including
                    // member lists and configs.
                    YXTLog.d(TAG, "startUpimeById: params: " + new Gson().toJson(params));
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // EnterClassManager receives the fully mutated params on the main thread; this
                    // is the only place the session is actually opened.
                    EnterClassManager.Companion.getInstance().startUpime(context, params);
                }, (Consumer<Throwable>) throwable -> {
                    YXTLog.e(TAG, "startUpimeById: " + throwable);
                    // Only ErrorResp failures get a user-facing dialog; other throwables are just
                    // logged before the dialog is closed.
                    if (throwable instanceof ErrorResp) {
                        ErrorResp error = (ErrorResp) throwable;
                        YXTLog.e(TAG, "error code: " + error.getCode() + ", message:" + throwable.getMessage());
                        // Code 3000 shows a balance message, with wording that differs for
                        // students and other users.
                        if (error.getCode() == 3000) {
                            ToastUtil.showToastDialog(context, LoginRespUtil.isStudent() ? context.getResources().getString(R.string.join_class_no_money_student) : context.getResources().getString(R.string.tip_has_no_money));
                        } else if (3001 == error.getCode()) {
                            ToastUtil.showToastDialog(context,context.getResources().getString(R.string.tip_class_end));
                            // Code 3001 also posts a LiveExitEvent carrying the meeting id and 3,
                            // so listeners can close the ended class.
                            EventBus.getDefault().post(new LiveExitEvent(String.valueOf(startUpParams.meetingId), 3));
                        }
                    }
                    // Runs for every error, so the loading dialog is dismissed even when no
                    // message was shown.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                });

    }

    /**
     * Builds the page URL for old-protocol sessions. An invite appends its raw query to the
     * live-class URL. Otherwise it loads class info and teacher details, serializes a ClassInfo to
     * JSON, URL-encodes it with "+" turned into "%20" so spaces stay spaces in the query, and adds
     * the encoded token and user id.
     */
    private static Observable<String> getUrlObservable(StartUpParams startUpParams) {
        if (startUpParams.isFromInvite) {
            // This emits one URL and does not call onComplete.
            return Observable.create(emitter -> {
                emitter.onNext(SingleUrlGetter.getLiveClassUrl() + "&" + startUpParams.query);
            });
        } else {
            // An empty or null list makes map return null, which RxJava treats as an error.
            // That error, like a failed request, reaches the subscriber's error callback.
            return RetrofitHelper.getService().getLiveClassInfo(new LiveClassInfoReq(startUpParams.meetingId)).map(infoEntities -> {
                YXTLog.d(TAG, "getLiveClassInfo: map ");
                // Only the first entry of the info list is used.
                if (infoEntities != null && !infoEntities.isEmpty()) {
                    return infoEntities.get(0);
                }
                return null;
            }).switchMap(infoEntity -> {
                // The teacher id always goes first so the teacher's details are read from index 0
                // of the reply; an assistant id of -100 is left out of the request.
                List<Integer> ids = new ArrayList<>();
                ids.add(infoEntity.getTeacher());
                if (infoEntity.getAssistantId() != -100) {
                    ids.add(infoEntity.getAssistantId());
                }
                final UserIdReq req = new UserIdReq();
                req.setUserId(ids);
                // Results are read by position: index 0 becomes teacherObj and index 1 becomes
                // assistantObj, so an empty reply leaves both unset and a single reply sets only
                // the teacher.
                return RetrofitHelper.getService().getNcTeacherInfo(req).map(teacherInfoEntities -> {
                    YXTLog.d(TAG, "getNcTeacherInfo: map " + teacherInfoEntities);
                    final ClassInfo classInfo = ClassInfo.parse(infoEntity);
                    if (!teacherInfoEntities.isEmpty()) {
                        classInfo.teacherObj = teacherInfoEntities.get(0);
                    }
                    if (teacherInfoEntities.size() >= 2) {
                        classInfo.assistantObj = teacherInfoEntities.get(1);
                    }
                    return classInfo;
                });
            }).map((Function<ClassInfo, String>) classInfo -> SingleUrlGetter.getLiveClassUrl() + "&token=" + HttpConfig.getEncodeToken() + "&clsinfo=" + URLEncoder.encode(new Gson().toJson(classInfo), "utf-8").replace("+", "%20") + "&userid=" + LoginRespUtil.getBriretixUserId());
        }
    }

    /**
     * Invite starts get an empty observable, which completes without emitting; it is only used in
     * the speaker branch.
     */
    private static Observable<InviteCodeResp.InviteCode> getInviteCodeObservable(StartUpParams startUpParams) {
        if (startUpParams.isFromInvite) {
            return Observable.empty();
        }
        return RetrofitHelper.getService().getInviteCode(new IdReq().setId(startUpParams.meetingId));
    }

    /**
     * Invite starts get a single empty list and skip the member requests.
     */
    private static Observable<List<UserBean>> getUsersObservable(StartUpParams startUpParams) {
        if (startUpParams.isFromInvite) {
            return Observable.create(emitter -> {
                emitter.onNext(new ArrayList());
                emitter.onComplete();
            });
        } else {
            // The member response sets the role as a side effect before member details are
            // fetched; startUpimeInternal reads that stored role right after this emits.
            return RetrofitHelper.getService().getLcUsers(new LcGetUsersReq().setLiveClassId(startUpParams.meetingId)).flatMap((Function<LcGetUsersResp, ObservableSource<List<UserBean>>>) getUsersResp1 -> {
                // Without a logged-in user the type passed on is -1.
                LoginResp loginResp = LoginRespUtil.getUser();
                int role = -1;
                if (loginResp != null) {
                    role = loginResp.getUserType();
                }
                final String roleFromLcUserResp = LcGetUsersRespUtil.INSTANCE.getUserRole(getUsersResp1, role, LoginRespUtil.getBriretixUserId());
                UserUtil.INSTANCE.setRole(roleFromLcUserResp);
                // A null member response makes getUserInfoByIds return null, which flatMap reports
                // as an error to the outer subscriber.
                return UpimeUtils.getUserInfoByIds(getUsersResp1, startUpParams);
            });
        }
    }

    /**
     * Supplies the params with their query filled in; the invite path already has a query and
     * emits the params as they are.
     */
    private static Observable<StartUpParams> getMeetingQueryObservable(StartUpParams startUpParams) {
        if (startUpParams.isFromInvite) {
            return Observable.create(emitter -> {
                emitter.onNext(startUpParams);
                emitter.onComplete();
            });
        } else {
            // The same params instance is updated and returned, so the outer startUpParams and the
            // emitted params are one object.
            return RetrofitHelper.getService().getMeetingQuery(new GetMeetingQueryReq(startUpParams.meetingId)).map(meetingQuery -> {
                startUpParams.query = meetingQuery.query;
                startUpParams.endRemindTime = meetingQuery.endRemindTime;
                startUpParams.setSdkClientConfig(meetingQuery.getSdkClientConfig());
                // When the org uses the SDK, the org-level local-file flag overrides the value
                // from the meeting response.
                if (SdkOrgConfigUtil.isUseSdk()) {
                    startUpParams.sdkClientConfig.enableSdkLocalFile = SdkOrgConfigUtil.isEnableSdkLocalFile();
                }
                YXTLog.d(TAG, "getMeetingQueryObservable: ");
                return startUpParams;
            });
        }
    }

    /**
     * Turns the params' query string into request fields and asks for the meeting config, whose
     * protocol version decides the branch taken in startUpimeInternal.
     */
    private static Observable<StartUpParams> getMeetingConfigObservable(Observable<StartUpParams> getQueryObservable) {
        return getQueryObservable.switchMap(newParams -> {
            YXTLog.i(TAG, "getMeetingConfigObservable: switchMap " + newParams);
            // Each value is URL-decoded in place through entry.setValue before the request, so the
            // server receives plain values instead of percent-encoded ones.
            Map<String, String> params = Globals.INSTANCE.parse(newParams.query);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                entry.setValue(URLDecoder.decode(entry.getValue(), "utf-8"));
            }
            return RetrofitHelper.getService().getMeetingConfig(params).map(meetingConfig -> {
                YXTLog.i(TAG, "getMeetingConfigObservable: map " + meetingConfig.getQuery());
                // A version of 7.0 or above selects the new protocol; for example pv 6.5 sets
                // false and takes the URL branch, while 7.0 takes the member-list branch.
                newParams.isNewProtocol = meetingConfig.getPv() >= 7.0;
                return newParams;
            });
        });
    }

    /**
     * Builds the invite page link shown to teachers. Without a logged-in user the bare code is
     * returned, and on an encoding failure the code is returned as well.
     */
    public static String getInviteCodeLink(String code) {
        LoginResp loginResp = LoginRespUtil.getUser();
        if (loginResp == null) {
            return code;
        }
        // The check tests only the bit with value 2: powers 3 gives 3 & 2 = 2 and is allowed,
        // powers 5 gives 5 & 2 = 0 and yields an empty string.
        boolean canInvitationTeacher = (loginResp.getPowers() & 2) == 2;
        if (!canInvitationTeacher) {
            return "";
        }
        // The environment route is the default base; a non-empty web address in the org settings
        // replaces it.
        String baseWebUrl = EnvUtil.getMainApiRoute();

        // 从服务器获取的web地址
        if (OrgSettingUtil.Companion.getInstance().getOrgSettingResp() != null && !TextUtils.isEmpty(OrgSettingUtil.Companion.getInstance().getOrgSettingResp().web)) {
            baseWebUrl = OrgSettingUtil.Companion.getInstance().getOrgSettingResp().web;
        }

        // A slash is appended when missing so the fixed page path joins cleanly; an empty base
        // stays empty and gives a relative path.
        if (!TextUtils.isEmpty(baseWebUrl) && !baseWebUrl.endsWith("/")) {
            baseWebUrl += "/";
        }
        try {
            // Only the teacher name is URL-encoded; the OEM value and the code are appended as
            // they are.
            String inviteUrl = baseWebUrl + "static/yxt/static/invitePage.html?oemName=" + BriretixProp.getOem() + "&teacherName=" + URLEncoder.encode(loginResp.getName(), "utf-8") + "&code=" + code;
            YXTLog.i(TAG, "Url of invite class. " + inviteUrl);
            return inviteUrl;
        } catch (UnsupportedEncodingException e) {
            YXTLog.e(TAG, "Encoding url exception. " + e);
        }
        return code;
    }

    /**
     * Key names for class settings; none of them is read elsewhere in this class.
     */
    public interface ClassConfig {
        String USER_NAME = "userName";

        String USER_TYPE = "userType";

        String SUB_ID = "subId";
        String MEETING_ID = "meetingId";
    }

    /**
     * Role strings compared by the StartUpParams role checks and given to each UserBean built in
     * getUserInfoByIds.
     */
    public interface UserRole {
        //老师
        String ROLE_SPEAKER = "speaker";
        //助教
        String ROLE_ASSISTANT = "assistant";
        //学生
        String ROLE_LISTENER = "listener";
        //游客
        String ROLE_VISITOR = "visitor";
    }

    /**
     * Extra group ids attached to the meeting; they are merged with the live-class group ids when
     * deciding whether a session spans several classes.
     */
    private static Observable<Integer[]> getExtGroupIds(StartUpParams params) {
        return RetrofitHelper.getService().getExtGroupIds(new QueryExtGroupIdsRequest(params.meetingId));
    }

    /**
     * Copies the org setting onto the params only when both exist, then starts in either case.
     */
    private static void setOrgSetting(Context context, StartUpParams params) {
        if (OrgSettingUtil.Companion.getInstance().getOrgSettingResp() != null && params != null) {
            params.orgSettingResp = OrgSettingUtil.Companion.getInstance().getOrgSettingResp();
        }
        startUpimeInternal(context, params);
    }

    /**
     * Resolves the member response into UserBeans. Ids from every list except the type-true
     * listeners go into one "teacher" info request; the type-true listeners go into a "student"
     * request that also carries the current user's id when a student is logged in. The two replies
     * are zipped and each returned user is matched back to the role lists by id suffix.
     */
    private static Observable<List<UserBean>> getUserInfoByIds(LcGetUsersResp lcUsersRes, StartUpParams startUpParams) {
        if(lcUsersRes==null) return null;
        List<String> speakers = lcUsersRes.getSpeaker();
        List<String> assistant = lcUsersRes.getAssistant();
        List<String> listenerStudents = LcGetUsersRespUtil.INSTANCE.getListenerByType(lcUsersRes, false);
        List<String>listeners = LcGetUsersRespUtil.INSTANCE.getListenerByType(lcUsersRes, true);
        // Assistant entries are parsed twice, once with the assistant type and once with the
        // teacher type, and both results are added to the teacher request; type-false listeners
        // are parsed with the teacher type.
        List<Long> speakerIds = lcUsersRes.parseUser(speakers, TUserType.TEACHER.getValue());
        List<Long> assistantStudents = lcUsersRes.parseUser(assistant, TUserType.ASSISTANT.getValue());
        List<Long> listenStudentIds = lcUsersRes.parseUser(listenerStudents, TUserType.TEACHER.getValue());
        List<Long> assistsUserIds = lcUsersRes.parseUser(assistant, TUserType.TEACHER.getValue());
        List<Long> listenUserIds = lcUsersRes.parseUser(listeners, TUserType.STUDENT.getValue());

        // The lists are not deduplicated, so an id found by more than one parse is sent more than
        // once.
        List<Long> userIds = new ArrayList<>();
        List<Long> visitors = new ArrayList<>();
        if (!ObjectUtils.isEmpty(speakerIds)) {
            userIds.addAll(speakerIds);
        }
        if (!ObjectUtils.isEmpty(listenStudentIds)) {
            userIds.addAll(listenStudentIds);
        }
        if (!ObjectUtils.isEmpty(assistantStudents)) {
            userIds.addAll(assistantStudents);
        }
        if (!ObjectUtils.isEmpty(assistsUserIds)) {
            userIds.addAll(assistsUserIds);
        }
        if (!ObjectUtils.isEmpty(listenUserIds)) {
            visitors.addAll(listenUserIds);
        }
        // The boxed ids are copied into primitive arrays because QueryUserInfoRequest takes long
        // arrays; empty lists give empty arrays.
        long[] userIdArr = new long[userIds.size()];
        long[] visitorIdArr = new long[visitors.size()];
        for (int i = 0; i < userIds.size(); i++) {
            long userId = userIds.get(i);
            userIdArr[i] = userId;
        }
        for (int i = 0; i < visitors.size(); i++) {
            long userId = visitors.get(i);
            visitorIdArr[i] = userId;
        }
        Observable<List<Student>> lessonUserObservable = RetrofitHelper.getService().getUserInfo(new QueryUserInfoRequest("teacher", userIdArr));
        // Stays null unless a student is logged in.
        Integer userId = null;
        if(LoginRespUtil.isStudent()) {
            userId = LoginRespUtil.getBriretixUserId();
        }
        Observable<List<Student>> lessonVisitorObservable = RetrofitHelper.getService().getUserInfo(new QueryUserInfoRequest("student", visitorIdArr,userId));
        // zip waits for both info requests and pairs their first replies; a failure in either
        // fails the member list and reaches the outer error callback.
        return Observable.zip(lessonUserObservable, lessonVisitorObservable, (lessonTeachers, lessonStudentVisitors) -> {
            List<UserBean> userBeans = new ArrayList<>();

            // Each user from the teacher request is checked against the speaker, assistant and
            // type-false listener lists in that order, so one user can yield up to three beans.
            if (!ObjectUtils.isEmpty(lessonTeachers)) {
                for (Student userInfo : lessonTeachers) {
                    if (userInfo == null) {
                        continue;
                    }

                    if (!ObjectUtils.isEmpty(speakers)) {
                        for (String item : speakers) {
                            // A role id matches when it ends with "_" and the user's numeric id,
                            // for example "0_1024" for id 1024, not "0_11024". Only the first
                            // match in each list is used, so one user can appear once per role
                            // list.
                            if (!TextUtils.isEmpty(item) && item.endsWith("_" + userInfo.getId())) {
                                // The bean keeps the full role id so later group checks can
                                // compare it with group membership.
                                UserBean userBean = new UserBean(UserRole.ROLE_SPEAKER, userInfo);
                                userBean.roleId = item;
                                userBeans.add(userBean);
                                break;
                            }
                        }
                    }
                    if (!ObjectUtils.isEmpty(assistant)) {
                        for (String item : assistant) {
                            if (!TextUtils.isEmpty(item) && item.endsWith("_" + userInfo.getId())) {
                                UserBean userBean = new UserBean(UserRole.ROLE_ASSISTANT, userInfo);
                                userBean.roleId = item;
                                userBeans.add(userBean);
                                break;
                            }
                        }
                    }
                    if (!ObjectUtils.isEmpty(listenerStudents)) {
                        for (String item : listenerStudents) {
                            if (!TextUtils.isEmpty(item) && item.endsWith("_" + userInfo.getId())) {
                                UserBean userBean = new UserBean(UserRole.ROLE_LISTENER, userInfo);
                                userBean.roleId = item;
                                userBeans.add(userBean);
                                break;
                            }
                        }
                    }
                }
            }
            // Users from the student request are matched only against the type-true listener list
            // and are appended after all beans from the teacher request.
            if (!ObjectUtils.isEmpty(lessonStudentVisitors)) {
                for (Student userInfo : lessonStudentVisitors) {
                    if (userInfo == null) {
                        continue;
                    }
                    if (!ObjectUtils.isEmpty(listeners)) {
                        for (String item : listeners) {
                            if (!TextUtils.isEmpty(item) && item.endsWith("_" + userInfo.getId())) {
                                UserBean userBean = new UserBean(UserRole.ROLE_LISTENER, userInfo);
                                userBean.roleId = item;
                                userBeans.add(userBean);
                                break;
                            }
                        }
                    }
                }
            }
            // Users whose id matches no list get no bean; null lists or replies give an empty
            // result.
            return userBeans;
        });
    }

    /**
     * Shared static listener: each start reinstalls the same instance, which forwards updated
     * words to the current styled upime instance when one exists and drops them otherwise.
     */
    private static ShieldWordManager.ShieldWordListener mShieldWordListener = new ShieldWordManager.ShieldWordListener() {
        @Override
        public void update(List<String> shield) {
            if(UpimeParamsUtil.Companion.getInstance().getStyleUpime() != null) {
                UpimeParamsUtil.Companion.getInstance().getStyleUpime().updateProhibitedWords(shield);
            }
        }
    };


    /**
     * Runs at the start of both entry points with the org id of that start.
     */
    private static void queryShieldWord(Context context, int orgId) {
        ShieldWordManager manager = ShieldWordManager.Companion.getInstance(context);
        // A null manager skips the refresh and the start continues without updated words.
        if (manager != null) {
            // The org id and listener are set before reading and querying, so the update callback
            // is routed to the listener above for this org.
            manager.setMOrgId(orgId);
            manager.setMListener(mShieldWordListener);
            // Read, query and auto-refresh are called in this order on every start.
            manager.readShieldWord();
            manager.queryShieldWord();
            manager.startAutoRefresh();
        }
    }


}
