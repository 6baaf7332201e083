/*
 * Prepares and launches the styleUpime board in three ways: entering a class by id, starting a
 * class from ready-made StartUpParams, and opening lesson preparation. enterClass first loads the
 * meeting query, then either builds a ClassConfig from fetched class info on the segregated path
 * or hands everything to UpimeUtils, while startUpime builds its ClassConfig directly from its
 * parameters. Both live paths register the custom-info, browser-home and shop hosts and a
 * debounced scan-code listener. The inner listener classes react to board events by showing the
 * upload dialog or, on exit, by posting EventBus events, uploading logs and calling clear(). All
 * state lives on the one shared instance, so setConfigClass only works after enterClass has stored
 * mClassParams and the meeting query.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.briretix.data.User
import cn.briretix.upime.BrowserHomeCategoriesFetchCallback
import cn.briretix.upime.BrowserHomeFavoritesFetchCallback
import cn.briretix.upime.BrowserHomeFavoritesMutationCallback
import cn.briretix.upime.ClassConfig
import cn.briretix.upime.IBoardCallback
import cn.briretix.upime.IBrowserHomeCategoriesHost
import cn.briretix.upime.IBrowserHomeFavoritesHost
import cn.briretix.upime.ILiveClassListener
import cn.briretix.upime.IPrepareLessonListener
import cn.briretix.upime.IShopUrlHost
import cn.briretix.upime.IsolatedGroup
import cn.briretix.upime.PrepareLessonConfig
import cn.briretix.upime.ShopUrlCallback
import cn.briretix.upime.UpimeBoard
import cn.briretix.upime.UpimeBoardData
import cn.briretix.upime.UpimeConfig
import cn.briretix.upime.WebviewObject
import cn.briretix.upime.browserhome.BrowserHomeBookmarkModel
import cn.briretix.upime.browserhome.BrowserHomeCategoryModel
import cn.briretix.upime.browserhome.BrowserHomeFavoriteCandidateItem
import cn.briretix.upime.browserhome.BrowserHomeFavoriteItemModel
import cn.briretix.upime.browserhome.BrowserHomeFavoriteWireItem
import cn.briretix.upime.browserhome.BrowserHomeFetchPayload
import cn.briretix.upime.browserhome.BrowserHomeMutationPayload
import cn.briretix.upime.shop.ShopOpenPagePayload
import cn.briretix.upime.shop.ShopUrlRequest
import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.liveclass.fastlive.util.ShieldWordManager
import cn.briretix.yxt.base.liveclass.shop.ShopPageOrientationHelper
import cn.briretix.yxt.base.liveclass.shop.ShopPageOverlayController
import cn.briretix.yxt.base.liveclass.shop.ShopUrlBuilder
import cn.briretix.yxt.base.liveclass.upload.UploadFileDialog
import cn.briretix.yxt.base.liveclass.upload.UploadFileManager
import cn.briretix.yxt.base.liveclass.util.LiveClassActivityTracker
import cn.briretix.yxt.base.liveclass.util.Role
import cn.briretix.yxt.base.liveclass.util.UserUtil
import cn.briretix.yxt.base.logger.UploadLogger
import cn.briretix.yxt.base.logger.UploaderAsyncTask
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.BrowserShortcutGetMyReq
import cn.briretix.yxt.http.api.request.ConfigPrepareLessonRequest
import cn.briretix.yxt.http.api.response.BrowserShortcutFavorite
import cn.briretix.yxt.http.api.response.BrowserShortcutGetMyResp
import cn.briretix.yxt.http.api.response.ErrorResp
import com.briretix.student.lib.api.response.MeetingQuery
import cn.briretix.yxt.http.api.response.OrgSettingResp
import cn.briretix.yxt.http.api.response.SdkClientConfig
import cn.briretix.yxt.http.api.response.StudentOpenAudioResp
import cn.briretix.yxt.http.api.response.UserClassInfoResponse
import cn.briretix.yxt.http.base.ErrorCode
import cn.briretix.yxt.http.model.liveclass.ConfigPrepareLessonBean
import cn.briretix.yxt.http.model.liveclass.UserClassInfoBean
import cn.briretix.yxt.http.model.liveclass.event.ClassEvent
import com.briretix.student.lib.model.event.LiveExitEvent
import cn.briretix.yxt.http.util.EnvUtil
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.http.util.orgsetting.SdkOrgConfigUtil
import cn.briretix.yxt.router.RouterManager
import cn.briretix.yxt.router.live.LiveClassRouterManager
import cn.briretix.yxt.util.ResourceUtils
import cn.briretix.yxt.util.UriUtil
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.string.StringUtil
import cn.briretix.yxt.util.system.DeviceUtil
import cn.briretix.yxt.util.upime.UpimeParamsUtil
import cn.briretix.yxt.web.url.SingleUrlGetter
import com.briretix.util.BriretixProp
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * The constructor is private, so the only object is the companion's lazy instance, and every
 * caller reads and writes the same fields below.
 */
class EnterClassManager private constructor() {
    internal val TAG = EnterClassManager::class.simpleName
    /**
     * Context passed in by board save callbacks. showUploadFileDialog stores it, and
     * showLoadingDialog builds its dialog on it rather than on mContext.
     */
    internal var mUpimeContext: Context? = null
    /**
     * Context from the entry call. enterClass and enterClassForPrepareLesson always overwrite it,
     * startUpime sets it only when it is still null, and clear() drops it when a class or lesson
     * exits.
     */
    internal var mContext: Context? = null
    private val MEETING = "meeting"
    /**
     * Board callback from the most recent save event, kept until clear().
     */
    internal var mPrepareCallBack: IBoardCallback? = null
    /**
     * This field and the three below are filled in mUploadListener.onConfirm just before
     * confirmUpload starts, and are reset by clear().
     */
    internal var mDirId: String? = null
    internal var mName: String? = null
    internal var mSameFileId: String? = null
    /**
     * Set from the board data's uploadDir, so it becomes null when the confirm event carries no
     * data.
     */
    internal var mPbFilePath: String? = null

    /**
     * Milliseconds of the last accepted scan callback on the enterClassBySegregation path. It
     * starts at 0 and clear() resets it, so the first scan after a reset always passes the 1500 ms
     * check.
     */
    private var mScanCodeClickTime = 0L
    /**
     * Task kind taken from StartUpParams. ExpAndNoSegregationClassListener posts ClassEvent only
     * when it equals 5. clear() does not reset it.
     */
    private var mTaskGen = 0
    private var mUploadFileDialog: UploadFileDialog? = null
    /**
     * Starts at 30 and is replaced by the type chosen in the upload dialog on each confirm.
     */
    private var mFileType: Int = 30
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Set from StartUpParams.isFromInvite on each startUpime call. When true,
     * setFobiddenRecordScreen skips the role check.
     */
    var mIsInviteCode = false
    /**
     * Open-file mode last stored by a config builder through setResType. A value read from a query
     * override is kept as parsed, so it can be other than 0 or 1, and isWindowMode is true only
     * for exactly 1.
     */
    var mResType = FILE_SHOW_TYPE_IMAGE
    val isWindowMode get() = this.mResType == FILE_SHOW_TYPE_WINDOW
    /**
     * lateinit, assigned at the start of enterClass. setConfigClass and ClassListener read it, so
     * reaching them before any enterClass call throws UninitializedPropertyAccessException.
     */
    private lateinit var mClassParams: ClassParams
    /**
     * lateinit, assigned only inside enterClass's query callback through setMeetingQuery, before
     * either branch runs. setConfigClass depends on it being set.
     */
    private lateinit var meetingQuery: MeetingQuery

    /**
     * Mode string of the last accepted scan callback from either live path. clear() does not reset
     * it.
     */
    var mScanMode: String = ""

    /**
     * Arguments for enterClass. classId drives both server queries and name labels the upload
     * dialog. taskGen 5 makes ClassListener post ClassEvent on exit codes 1 or 3, and the four
     * flags, which default to false, feed the camera and permission settings.
     */
    data class ClassParams(
        val orgId: Int,
        val classId: Int,
        val name: String?,
        val taskGen: Int,
        val teacherAsAssistant: Boolean = false,
        val isLive: Boolean = false,
        val isOpenCamera: Boolean = false,
        val isUseRearCamera: Boolean = false,
    )

    companion object {
        const val FILE_SHOW_TYPE_IMAGE = 0
        const val FILE_SHOW_TYPE_WINDOW = 1
        const val KEY_OPEN_FILE_TYPE: String = "openFileType"

        /**
         * Java-facing accessor that returns the same lazily built object as instance.
         */
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance")
        val instance: EnterClassManager by lazy {
            EnterClassManager()
        }
        /**
         * Prefix for keyForColor. For example, login name t01 gives the key class_t01.
         */
        const val KEY_COLOR_CLASS: String = "class_"
    }

    /**
     * Stores context and params before the asynchronous query because setConfigClass later reads
     * mClassParams. The choice between the two launch paths is made only inside the callback, once
     * the meeting query is known.
     */
    fun enterClass(context: Context?, params: ClassParams) {
        mContext = context
        mClassParams = params
        queryClassConfig(params.classId) { meetingBean ->
            setMeetingQuery(meetingBean)
            val meetingType = UriUtil.getQuery(meetingBean.query, "meetingType")
            YXTLog.i(TAG, "Meeting type on enterClass. type: $meetingType")
            // A missing sdkClientConfig counts as 0, which sends the class down the non-segregated
            // path.
            val dataIsolatedByClass = meetingBean.sdkClientConfig?.dataIsolatedByClass ?: 0
            YXTLog.i(TAG, "Data isolated by class. dataIsolatedByClass: $dataIsolatedByClass")
            // Example: dataIsolatedByClass 1 with meetingType lesson takes the segregated path.
            // The same value with meetingType meeting, or a value of 0 with any type, goes to
            // UpimeUtils instead.
            if (dataIsolatedByClass > 0 && !TextUtils.equals(MEETING, meetingType)) {
                this.enterClassBySegregation(params.classId, params.name)
            } else {
                enterClassNoSegregation(params)
            }
        }
    }

    /**
     * When styleUpime is null, nothing is fetched or launched, and only mContext changes.
     */
    fun enterClassForPrepareLesson(context: Context?, name: String?) {
        this.mContext = context
        if (UpimeParamsUtil.getInstance().styleUpime != null) {
            // The board starts only if queryConfigPrepareLessonResult invokes this callback. A
            // failed request is only logged.
            queryConfigPrepareLesson { bean ->
                val config = setConfigPrepareLesson(context, bean)
                UpimeParamsUtil.getInstance().styleUpime!!.launchPrepareLesson(
                    config, PrepareLessonListener(name)
                )
            }
        }
    }

    /**
     * Hands the whole launch to UpimeUtils with every field of params. No ClassConfig is built on
     * this path.
     */
    private fun enterClassNoSegregation(params: ClassParams) {
        UpimeUtils.startUpimeById(
            this.mContext,
            params.classId,
            params.name,
            params.taskGen,
            params.orgId,
            params.teacherAsAssistant,
            params.isLive,
            params.isOpenCamera,
            params.isUseRearCamera
        )
    }

    /**
     * Drops the contexts, the save callback, the upload fields and the cached dialogs. It leaves
     * mClassParams, meetingQuery, mIsInviteCode, mResType, mTaskGen, mScanMode, mFileType and
     * mLastClickTime unchanged.
     */
    fun clear() {
        mContext = null
        mUpimeContext = null
        mScanCodeClickTime = 0
        mPrepareCallBack = null
        mDirId = null
        mName = null
        mSameFileId = null
        mPbFilePath = null
        // Only the references are dropped. Neither dialog is dismissed here.
        mUploadFileDialog = null
        mLoadingDialog = null
    }


    /**
     * Builds the full ClassConfig from fetched class info. The whole path is skipped when
     * styleUpime is null.
     */
    private fun enterClassBySegregation(classId: Int, name: String?) {
        if (UpimeParamsUtil.getInstance().styleUpime != null) {
            queryClassInfo(classId) { bean ->
                val config = setConfigClass(mContext, bean)
                // The custom-info provider, browser-home hosts and shop host are registered before
                // launchLiveClass, so the board has them from the start.
                addCustomInfoProvider()
                setBrowserHomeHosts()
                setShopUrlHost()
                UpimeParamsUtil.getInstance().styleUpime!!.launchLiveClass(
                    config, ClassListener(name)
                )
                // An accepted scan opens QrCodeActivity in a new task and passes the scanned text
                // under scan_meeting_id.
                UpimeParamsUtil.getInstance().styleUpime!!.addScanCodeListener { mode, params ->
                    // Ignore repeated scan callbacks within 1.5 seconds
                    val currentTime = System.currentTimeMillis()
                    // Example: a scan accepted at 1000 ms and a second at 2200 ms gives 1200 <
                    // 1500, so the second is dropped without moving the timestamp. A third at 2600
                    // ms gives 1600 and is accepted.
                    if (currentTime - mScanCodeClickTime < 1500) {
                        return@addScanCodeListener
                    }
                    mScanCodeClickTime = currentTime
                    mScanMode = mode
                    val bundle = Bundle()
                    bundle.putString("scan_meeting_id", params)
                    RouterManager.routeToWithFlag(
                        "/common/base/src/main/java/cn/briretix/yxt/base/activity/QrCodeActivity",
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        "scan_meeting_id", bundle
                    )
                    YXTLog.i(TAG, "Scan code to login. mode: $mode,params: $params")
                }
            }
        }
    }

    /**
     * Runs loadClassConfig in a fresh IO scope. The scope is not stored anywhere, so clear() does
     * not cancel the request.
     */
    private fun queryClassConfig(classId: Int, callback: (MeetingQuery) -> Any?) {
        CoroutineScope(Dispatchers.IO).launch {
            loadClassConfig(classId, callback)
        }
    }

    /**
     * Same pattern as queryClassConfig, for the class info that setConfigClass consumes.
     */
    private fun queryClassInfo(classId: Int, callback: (UserClassInfoBean) -> Any?) {
        CoroutineScope(Dispatchers.IO).launch {
            loadClassInfo(classId, callback)
        }
    }

    /**
     * Same pattern for the invite-code lookup, passing the already fetched bean along to
     * loadClassInviteCode.
     */
    private fun queryClassInviteCode(
        classId: Int,
        bean: UserClassInfoBean,
        callback: (UserClassInfoBean) -> Any?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            loadClassInviteCode(classId, bean, callback)
        }
    }

    private fun queryConfigPrepareLesson(callback: (ConfigPrepareLessonBean) -> Any?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The campus id sent is the logged-in user's org id.
                val campusId = LoginRespUtil.getUserOrgId()
                val req = ConfigPrepareLessonRequest(campusId)
                val response = RetrofitHelper.getHttpService().queryConfigPrepareLesson(req)
                // Result handling is moved to the main thread before
                // queryConfigPrepareLessonResult sees the response.
                withContext(Dispatchers.Main) {
                    queryConfigPrepareLessonResult(response, callback)
                }
                YXTLog.e(TAG, "Query config prepare lesson success.")
            } catch (e: Exception) {
                YXTLog.e(TAG, "Query config prepare lesson failed. $e")
            }
        }
    }

    /**
     * Applies only to assistants and students. Keeps an assistant when any of its groupIds is in
     * myGroupIds. An assistant matching two groups is added once. A null myGroupIds leaves an
     * empty list, and a null bean is returned as null.
     */
    internal fun isolateTeachingAssistant(bean: UserClassInfoBean?): UserClassInfoBean? {
        if (LoginRespUtil.isAssistant() || LoginRespUtil.isStudent()) {
            val userGroupId = bean?.myGroupIds
            val assistants = bean?.assistants
            val assistantTemp = ArrayList<UserClassInfoResponse.UserInfoBean>()
            if (assistants != null) {
                for (assistant in assistants) {
                    // An assistant whose groupIds is null is dropped. Example: with myGroupIds [2,
                    // 5], an assistant with [5, 9] is kept and one with [7] is dropped.
                    if (assistant.groupIds?.any { userGroupId?.contains(it) == true } == true) {
                        assistantTemp.add(assistant)
                    }
                }
            }
            // The filtered list replaces the bean's list in place, so the caller gets back the
            // same bean, now changed.
            bean?.assistants = assistantTemp
        }
        return bean
    }

    /**
     * Combines fixed board options, login data, meetingQuery.sdkClientConfig, org settings and the
     * fetched class info. It is reached only on the segregated path, after enterClass has set
     * mClassParams and meetingQuery.
     */
    private fun setConfigClass(context: Context?, bean: UserClassInfoBean): ClassConfig {
        val orgSettingResp = OrgSettingUtil.getInstance().getOrgSettingResp()
        var config = ClassConfig()
        config.enableUploadLog = false
        config.allowLocalPPT = false
        config.supportUndo = true
        config.enableInteractPpt = true
        config.useNewSmallBoard = true
        config.hideOtherClient = true
        config.keyForColor = KEY_COLOR_CLASS + SpUtil.getLoginName()
        config.token = LoginRespUtil.getToken()
        config.host = BriretixProp.getRealoem_server()
        // fallbackHosts holds one backup route, chosen from the login environment.
        val backupApiRoute = EnvUtil.getBackupApiRoute(EnvUtil.getLoginEnv(context))
        config.fallbackHosts = listOf(backupApiRoute)
        config.userName = LoginRespUtil.getName()
        // The skin is stored per user under lesson.skin.id followed by the user id, for example
        // lesson.skin.id42. This is the same key that onSkinChanged writes.
        config.skinId = SpUtil.getLessonSkinId("lesson.skin.id" + LoginRespUtil.getBriretixUserId())
        config.liveConnect = mClassParams.isLive
        config.shouldOpenCamera = mClassParams.isOpenCamera
        config.enableRearCamera = mClassParams.isUseRearCamera
        config.classURL = meetingQuery.query
        config.defaultPermission = StringUtil.getResult(meetingQuery.query)
        config.endRemindTime = meetingQuery.endRemindTime
        config.auxiliaryCamera = meetingQuery.sdkClientConfig.auxiliaryCamera
        config.enableLiveSign = meetingQuery.sdkClientConfig.enableLiveSign
        config.enableLiveOfflineSign = meetingQuery.sdkClientConfig.enableLiveOfflineSign
        config.supportLocalFile = meetingQuery.sdkClientConfig.enableSdkLocalFile
        // Screenshot blocking is applied only to users who are neither teacher nor assistant.
        // Those two roles keep ClassConfig's default value.
        if (!LoginRespUtil.isTeacher() && !LoginRespUtil.isAssistant()) {
            config.forbiddenScreenShot = meetingQuery.sdkClientConfig.screenshotOfStu
        }
        config.supportHighlighter = meetingQuery.sdkClientConfig.enableHiliter
        config.showAssistantMember = meetingQuery.sdkClientConfig.showAssistantMember
        config.showTeacherMember = meetingQuery.sdkClientConfig.showTeacherMember
        // This flag and the ones below compared with 1 are ints where 1 means on. Any other value
        // turns the feature off.
        config.enableVote = meetingQuery.sdkClientConfig.enableVote == 1
        config.enableBrowser = meetingQuery.sdkClientConfig.enableBrowser == 1
        config.enableStarShow = meetingQuery.sdkClientConfig.enableStarShow == 1
        config.enableLiveCommerce = meetingQuery.sdkClientConfig.enableLiveCommerce
        config.enableRecallMsg = meetingQuery.sdkClientConfig.enableRecallMsg == 1
        config.enableAns = meetingQuery.sdkClientConfig.enableAns
        config.enableFullRangeColorSpace = meetingQuery.sdkClientConfig.agoraFullColor == 1
        config.teachToolTypes = meetingQuery.sdkClientConfig.upimeTeacherTool
        config.inviteCode = bean.inviteUrl
        // Group names missing from the server become empty strings, so every GroupIdName gets a
        // non-null name.
        var isolatedGroup = IsolatedGroup().apply {
            classUserCount = bean.classUserCount
            groupUserCount = bean.groupUserCount
            groupIDs = bean.groupIds
            myGroupIDs = bean.myGroupIds
            bean.myGroupIdNames?.forEach {
                myGroupIdNames.add(IsolatedGroup.GroupIdName(it.groupId, it.groupIdName ?: ""))
            }
        }
        config.isolatedGroup = isolatedGroup
        // Courseware page tracking is set only for teachers. Other roles keep the config default.
        if (LoginRespUtil.isTeacher()) {
            config.enableSaveDocIndex = OrgSettingUtil.getInstance().enableCoursewarePageTracking()
        }
        config.deviceType = if (DeviceUtil.isPad()) UpimeConfig.DEVICE_PAD else UpimeConfig.DEVICE_PHONE
        // The platform is set only for the ai and hx oems. Every other oem keeps ClassConfig's
        // default.
        if (TextUtils.equals("ai", BriretixProp.getOem())) {
            config.platform = "ai"
        } else if (TextUtils.equals("hx", BriretixProp.getOem())) {
            config.platform = "hx"
        }
        // Example: org fileOpenType true gives 1. A query openFileType of 0 then overrides it to
        // 0, while a value of abc is logged and the org-based 1 stays.
        var resType =
            if (orgSettingResp?.fileOpenType == true) FILE_SHOW_TYPE_WINDOW else FILE_SHOW_TYPE_IMAGE
        val openFileType = UriUtil.getQuery(meetingQuery.query, KEY_OPEN_FILE_TYPE)
        if (!TextUtils.isEmpty(openFileType)) {
            try {
                resType = Integer.parseInt(openFileType)
            } catch (e: NumberFormatException) {
                YXTLog.w(TAG, "Invalid openFileType in meeting query: $openFileType")
            }
        }
        config.openFileMode = resType
        // Bit 16 is added only when the org supports casting. Bits are only ever ORed in, so
        // nothing already set in features is cleared.
        config.features = config.features or if (OrgSettingUtil.getInstance().getSupportCast()) {
            16
        } else {
            0
        }
        if (OrgSettingUtil.getInstance().getEnableClassIconTag()) {
            config.features = config.features or 2
        }
        // 0x6c sets bits 4, 8, 32 and 64 and leaves 2 and 16 to the checks above. Starting from 0
        // with both checks true, features ends as 0x7e.
        config.features = config.features or 0x6c
        // A teacher who is neither assistant nor teacherAsAssistant may always record. Every other
        // case follows antiScreenRecordSwitch from the server.
        config.forbiddenRecordScreen =
            if (LoginRespUtil.isTeacher() && (!LoginRespUtil.isAssistant() && !mClassParams.teacherAsAssistant)) {
                false
            } else {
                meetingQuery.sdkClientConfig.antiScreenRecordSwitch
            }
        // For teachers, the default comes from sendMsgByTeacher, but an assistant role or
        // teacherAsAssistant switches it to sendMsgByAssistant. A null org setting gives false.
        // Non-teachers keep the config default.
        if (LoginRespUtil.isTeacher()) {
            var isTeacherSendMsg = orgSettingResp != null && orgSettingResp.sendMsgByTeacher()
            if (LoginRespUtil.isAssistant()) {
                isTeacherSendMsg =
                    orgSettingResp != null && orgSettingResp.sendMsgByAssistant()
            } else if (mClassParams.teacherAsAssistant) {
                isTeacherSendMsg =
                    orgSettingResp != null && orgSettingResp.sendMsgByAssistant()
            }
            config.enableSendMessage = isTeacherSendMsg
        }
        // Live classes disable the resident camera and mobile teaching. Otherwise mobile teaching
        // is on for teachers and assistants on phones, unless the SDK org setting overrides it.
        if (mClassParams.isLive) {
            config.residentCamera = false
            config.mobileTeaching = false
        } else {
            config.residentCamera = meetingQuery.sdkClientConfig.residentCamera
            config.mobileTeaching =
                (LoginRespUtil.isTeacher() || LoginRespUtil.isAssistant()) && !DeviceUtil.isPad()
            if (SdkOrgConfigUtil.isUseSdk) {
                config.mobileTeaching = SdkOrgConfigUtil.enableMobileTeaching
            }
        }
        if (SdkOrgConfigUtil.isUseSdk) {
            config.showStudentClassElapsedTime = SdkOrgConfigUtil.showStudentClassElapsedTime
        }
        // Exactly one webview entry is supplied: the teaching material page, with the
        // no_textbook_content string as its third argument.
        val allWebviewList = ArrayList<WebviewObject>()
        val webviewObject = WebviewObject(
            WebviewObject.TYPE_TEACH_MATERIAL,
            SingleUrlGetter.getTeachingMaterialUrl(mContext, false, 1),
            context?.getString(R.string.no_textbook_content)
        )
        allWebviewList.add(webviewObject)
        config.webviewList = allWebviewList
        // True only when there are at least two group ids. Example: [3] gives false and [3, 4]
        // gives true.
        config.isMultiClass =
            bean.groupIds != null && bean.groupIds.isNotEmpty() && bean.groupIds?.size!! > 1
        config.classMember = getClassUser(bean)
        config.enableSaveBoard = true
        config.canShareBoardToHistory = true
        if (LoginRespUtil.isStudent()) {
            config.chatMsgPopup = meetingQuery.sdkClientConfig.chatMsgPopup
        }
        config.aiPoints = meetingQuery.sdkClientConfig.liveClassAiPoints
        config.enableLiveclassSignRollcall = meetingQuery.sdkClientConfig.enableLiveclassSignRollcall
        // Stores the chosen mode on the manager, so isWindowMode reflects the class being
        // launched.
        setResType(resType)
        config.disableShareClass = !LoginRespUtil.hasInvitePermission()
        val orgSettingResp1 = OrgSettingUtil.getInstance().getOrgSettingResp()
        config.shareDomain = orgSettingResp1?.host
        return config
    }

    /**
     * Builds the lesson preparation config from login data, org settings and the fetched
     * prepare-lesson bean. The user always acts as Speaker, and mobile teaching, screen-shot
     * blocking and record blocking are always off.
     */
    private fun setConfigPrepareLesson(
        context: Context?,
        bean: ConfigPrepareLessonBean
    ): PrepareLessonConfig {
        val orgSettingResp = OrgSettingUtil.getInstance().getOrgSettingResp()
        var config = PrepareLessonConfig()
        config.litMode = OrgSettingUtil.getInstance().getEnableObjectEraser()
        config.loginName = LoginRespUtil.getUserLoginName()
        config.userName = LoginRespUtil.getName()
        config.userType = Role.Speaker.role
        config.avatar =
            StringUtil.getRealImgUrl(LoginRespUtil.getAvatarUrl(), BriretixProp.getOem_server())
        config.mobileTeaching = false
        // The path has the form filesDir/preparelesson/loginName. If FileUtils.createFile returns
        // false, draftPath keeps the config default.
        val draftPath: String =
            context?.filesDir?.absolutePath + "/preparelesson" + File.separator + LoginRespUtil.getUserLoginName()
        if (FileUtils.createFile(draftPath)) {
            config.draftPath = draftPath
        }
        config.token = LoginRespUtil.getToken()
        config.host = BriretixProp.getRealoem_server()
        val backupApiRoute = EnvUtil.getBackupApiRoute(EnvUtil.getLoginEnv(context))
        config.fallbackHosts = listOf(backupApiRoute)
        config.skinId = SpUtil.getLessonSkinId("lesson.skin.id" + LoginRespUtil.getBriretixUserId())
        config.allowLocalPPT = false
        config.hideOtherClient = false
        // When no org setting is cached, 127 is used as the tool set.
        config.teachToolTypes = orgSettingResp?.upimeTeacherTool ?: 127
        config.supportUndo = true
        config.enableInteractPpt = true
        config.useNewSmallBoard = true
        config.keyForColor = KEY_COLOR_CLASS + SpUtil.getLoginName()
        config.enableSendMessage = orgSettingResp != null && orgSettingResp.sendMsgByTeacher()
        config.residentCamera = true
        config.supportLocalFile = orgSettingResp != null && orgSettingResp.enableSdkLocalFile()
        config.forbiddenScreenShot = false
        config.enableUploadLog = false
        config.enableSaveDocIndex = OrgSettingUtil.getInstance().enableCoursewarePageTracking()
        config.forbiddenRecordScreen = false
        config.auxiliaryCamera = bean.auxiliaryCamera
        config.enableLiveSign = bean.enableLiveSign
        config.enableLiveOfflineSign = bean.enableLiveOfflineSign
        config.supportHighlighter = bean.enableHiliter
        config.showTeacherMember = bean.showTeacherMember
        // As in the class config, these bean flags count as on only when they equal 1.
        config.enableVote = bean.d_vote == 1
        config.enableBrowser = bean.browser == 1
        config.enableStarShow = bean.starShow == 1
        config.enableLiveCommerce = false
        config.enableRecallMsg = bean.d_recall_msg == 1
        config.enableAns = bean.enableAns
        config.enableFullRangeColorSpace = bean.d_agoraFullColor == 1
        config.enableSaveBoard = true
        config.deviceType = if (DeviceUtil.isPad()) UpimeConfig.DEVICE_PAD else UpimeConfig.DEVICE_PHONE
        if (TextUtils.equals("ai", BriretixProp.getOem())) {
            config.platform = "ai"
        } else if (TextUtils.equals("hx", BriretixProp.getOem())) {
            config.platform = "hx"
        }
        // No meeting query exists here, so only the org setting chooses the open mode and no query
        // override is read.
        var resType =
            if (orgSettingResp?.fileOpenType == true) FILE_SHOW_TYPE_WINDOW else FILE_SHOW_TYPE_IMAGE
        config.openFileMode = resType
        setResType(resType)
        val orgSettingResp1 = OrgSettingUtil.getInstance().getOrgSettingResp()
        config.shareDomain = orgSettingResp1?.host
        return config
    }

    /**
     * Merges speaker, assistants, listeners and the current user into one list without duplicates,
     * in that order, then converts each entry with UserUtil.toUser. The server objects are changed
     * in place when avatars are set.
     */
    private fun getClassUser(bean: UserClassInfoBean): java.util.ArrayList<User> {
        val speaker = bean.speaker
        val assistants = bean.assistants
        val listeners = bean.listeners
        val me = bean.me
        val list: MutableList<String> = arrayListOf()
        val allMembers = ArrayList<UserClassInfoResponse.UserInfoBean>()
        if (speaker != null) {
            // The dedupe key is userType_userId. For example, type 1 and id 7 give 1_7, so the
            // same person listed again as a listener is skipped. The same id with a different type
            // counts as a separate member.
            val key = speaker.userType.toString() + "_" + speaker.userId
            if (!list.contains(key)) {
                list.add(key)
                allMembers.add(speaker)
            }
        }
        if (assistants != null && assistants.isNotEmpty()) {
            for (userInfo in assistants) {
                val key = userInfo.userType.toString() + "_" + userInfo.userId
                if (!list.contains(key)) {
                    list.add(key)
                    allMembers.add(userInfo)
                }
            }
        }
        if (listeners != null && listeners.isNotEmpty()) {
            for (userInfo in listeners) {
                val key = userInfo.userType.toString() + "_" + userInfo.userId
                if (!list.contains(key)) {
                    list.add(key)
                    allMembers.add(userInfo)
                }
            }
        }
        // If the current user is already in the list, only that stored entry has its avatar
        // replaced. Otherwise me is appended last with the login avatar.
        if (me != null) {
            val key = me.userType.toString() + "_" + me.userId
            if (list.contains(key)) {
                for (userInfo in allMembers) {
                    val value = userInfo.userType.toString() + "_" + userInfo.userId
                    if (TextUtils.equals(key, value)) {
                        // The avatar comes from the login data resolved against the oem server,
                        // not from the server's member data.
                        userInfo.avatar = StringUtil.getRealImgUrl(
                            LoginRespUtil.getAvatarUrl(),
                            BriretixProp.getOem_server()
                        )
                        break
                    }
                }
            } else {
                list.add(key)
                me.avatar =
                    StringUtil.getRealImgUrl(LoginRespUtil.getAvatarUrl(), BriretixProp.getOem_server())
                allMembers.add(me)
            }
        }
        // With no members at all, the result is an empty list rather than null.
        val userList = java.util.ArrayList<User>()
        if (allMembers.isNotEmpty()) {
            for (member in allMembers) {
                userList.add(UserUtil.toUser(member))
            }
        }
        return userList
    }

    /**
     * Listener for the segregated path. It reads mClassParams for the taskGen check, and its name
     * labels the upload dialog.
     */
    private inner class ClassListener(private val mName: String? = "") : ILiveClassListener {
        override fun onLiveClassReady(upimeBoard: UpimeBoard?) {
            // The board is stored as upimeController in UpimeParamsUtil for later calls.
            UpimeParamsUtil.getInstance().upimeController = upimeBoard
        }

        override fun onExited(exitCode: Int, meetingId: String?) {
            // Example: exit code 3 with taskGen 5 posts ClassEvent. Exit code 2, or taskGen 4,
            // skips it. LiveExitEvent is posted in every case.
            if (1 == exitCode || 3 == exitCode) {
                if (mClassParams.taskGen == 5) {
                    EventBus.getDefault().post(ClassEvent(meetingId))
                }
            }
            EventBus.getDefault().post(LiveExitEvent(meetingId, exitCode))
            // SDK orgs upload logs through UploaderAsyncTask. All others use UploadLogger.
            if (SdkOrgConfigUtil.isUseSdk) {
                YXTLog.i(
                    TAG,
                    SdkOrgConfigUtil.getOrgName() + " user exit live class and upload log."
                )
                UploaderAsyncTask(null).execute()
            } else {
                UploadLogger.uploadLog()
            }
            // Upload and shield-word cleanup use mContext, so clear() must stay last; calling it
            // earlier would leave ShieldWordManager untouched because mContext would be null.
            UploadFileManager.getInstance(mContext).clear()
            mContext?.let { context ->
                ShieldWordManager.getInstance(context)?.stopAutoRefresh()
            }
            clear()
        }

        /**
         * Persists the new skin under the same per-user key that the config builders read.
         */
        override fun onSkinChanged(skinId: Int) {
            SpUtil.setLessonSkinId("lesson.skin.id" + LoginRespUtil.getBriretixUserId(), skinId)
        }

        override fun onUpimeBoardSaved(
            context: Context?,
            data: UpimeBoardData?,
            callback: IBoardCallback?
        ) {
            // A board save is turned into the upload dialog, labelled with the class name given at
            // launch.
            showUploadFileDialog(context, mName, data, callback)
            YXTLog.i(TAG, "LiveClass prepare lesson saved.")
        }
    }

    /**
     * Shared by all three listeners. The context and callback are stored even when the context is
     * null, in which case no dialog is created.
     */
    fun showUploadFileDialog(
        context: Context?,
        name: String?,
        data: UpimeBoardData?,
        callback: IBoardCallback?
    ) {
        mUpimeContext = context
        mPrepareCallBack = callback
        // A new dialog is built on every call and replaces the previous reference without
        // dismissing it.
        mUploadFileDialog = if (context != null) {
            UploadFileDialog(context, name, data, mUploadListener)
        } else {
            null
        }
        // A freshly built dialog is not showing yet, so a non-null context always leads to show().
        if (mUploadFileDialog != null && mUploadFileDialog?.isShowing == false) {
            mUploadFileDialog?.show()
        }
    }

    /**
     * The dialog is built once on mUpimeContext, with its text taken from mContext, and is reused
     * until clear() drops it.
     */
    fun showLoadingDialog() {
        if (null == mLoadingDialog) {
            mLoadingDialog = CustomProgressDialog.getMyDialog(
                mUpimeContext,
                mContext?.getString(R.string.saving), true
            )
        }
        if (mLoadingDialog?.isShowing == false) {
            mLoadingDialog?.show()
        }
    }

    /**
     * Only hides the dialog. The same instance is shown again on the next showLoadingDialog call.
     */
    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    /**
     * Receives the upload dialog's confirm event. The chosen values are stored on the manager, the
     * dialog is closed, and confirmUpload runs on IO with this manager.
     */
    private val mUploadListener = object : UploadFileDialog.Listener {
        override fun onConfirm(
            type: Int,
            dirId: String?,
            name: String?,
            sameFileId: String?,
            data: UpimeBoardData?
        ) {
            mFileType = type
            mDirId = dirId
            mName = name
            mSameFileId = sameFileId
            mPbFilePath = data?.uploadDir
            mUploadFileDialog?.dismiss()
            // The network work runs in a new IO scope, so the confirm handler returns at once on
            // the UI thread.
            CoroutineScope(Dispatchers.IO).launch {
                confirmUpload(data, type, this@EnterClassManager)
            }
        }
    }

    /**
     * Registers the uploaded file and reports the result to the board callback.
     */
    internal val mUploadFileListener: UploadFileListener = EnterClassManagerUploadFileListener(this)

    /**
     * The only writer of meetingQuery. It is called inside enterClass's query callback before
     * setConfigClass can run.
     */
    private fun setMeetingQuery(meetingQuery: MeetingQuery) {
        this.meetingQuery = meetingQuery
    }

    /**
     * Builds a ClassConfig directly from StartUpParams, with no server query, then registers hosts
     * and launches the board. A null startUpParams returns before any state changes.
     */
    fun startUpime(context: Context?, startUpParams: UpimeUtils.StartUpParams?) {
        if (startUpParams == null) return
        // An existing mContext, such as one from a preceding enterClass, is kept.
        if (mContext == null) {
            mContext = context
        }
        YXTLog.i(TAG, "startUpime:$startUpParams")
        mIsInviteCode = startUpParams.isFromInvite
        mTaskGen = startUpParams.mTaskGen
        YXTLog.i(
            TAG, "我在课堂里的角色  ${
                if (!TextUtils.isEmpty(
                        startUpParams.role
                    )
                ) startUpParams.role else "空"
            }"
        )

        // Many settings here mirror setConfigClass but take their values from startUpParams and
        // its SdkClientConfig instead of meetingQuery.
        var config = ClassConfig()
        config.deviceType = if (DeviceUtil.isPad()) UpimeConfig.DEVICE_PAD else UpimeConfig.DEVICE_PHONE
        config.classURL = startUpParams.query
        config.defaultPermission = StringUtil.getResult(startUpParams.query)
        YXTLog.i(TAG, "课堂defaultPermission: ${config.defaultPermission}")
        config.token = LoginRespUtil.getToken()
        config.host = BriretixProp.getRealoem_server()
        val backupApiRoute = EnvUtil.getBackupApiRoute(EnvUtil.getLoginEnv(context))
        config.fallbackHosts = listOf(backupApiRoute)
        config.userName = startUpParams.name
        config.inviteCode = startUpParams.inviteCode
        config.liveConnect = startUpParams.liveConnect
        config.shouldOpenCamera = startUpParams.shouldOpenCamera
        config.enableRearCamera = startUpParams.enableRearCamera
        if (TextUtils.equals(BriretixProp.getOem(), "ai")) config.platform = "ai"
        if (TextUtils.equals(BriretixProp.getOem(), "hx")) config.platform = "hx"
        // Same feature bits as in setConfigClass: 16 for cast support, 2 for the class icon tag,
        // and 0x6c always.
        config.features = config.features or if (OrgSettingUtil.getInstance().getSupportCast()) {
            16
        } else {
            0
        }
        config.skinId = SpUtil.getLessonSkinId("lesson.skin.id" + LoginRespUtil.getBriretixUserId())
        config.allowLocalPPT = false
        config.hideOtherClient = startUpParams.isHideOtherClient
        config.teachToolTypes = startUpParams.getSdkClientConfig().upimeTeacherTool
        config.supportUndo = true
        config.endRemindTime = startUpParams.endRemindTime
        config.enableInteractPpt = true
        config.useNewSmallBoard = true
        config.keyForColor = KEY_COLOR_CLASS + SpUtil.getLoginName()
        if (config.liveConnect) {
            config.mobileTeaching = false
        } else {
            config.mobileTeaching =
                (LoginRespUtil.isTeacher() || startUpParams.isAssistant) && !DeviceUtil.isPad()
            if (SdkOrgConfigUtil.isUseSdk) {
                config.mobileTeaching = SdkOrgConfigUtil.enableMobileTeaching
            }
        }
        if (SdkOrgConfigUtil.isUseSdk) {
            config.showStudentClassElapsedTime = SdkOrgConfigUtil.showStudentClassElapsedTime
        }

        // The open mode starts at 0 and only the query's openFileType can change it. The org
        // fileOpenType is not read on this path.
        var resType = 0
        val openFileType = UriUtil.getQuery(startUpParams.query, KEY_OPEN_FILE_TYPE)
        if (!TextUtils.isEmpty(openFileType)) {
            resType = openFileType!!.toInt()
        }
        setResType(resType)
        config.openFileMode = resType
        if (OrgSettingUtil.getInstance().getEnableClassIconTag()) {
            config.features = config.features or 2
        }
        config.features = config.features or 0x6c

        // Null entries in memberList are skipped. When memberList itself is null, classMember
        // keeps the config default.
        if (startUpParams.memberList != null) {
            val allMembers = ArrayList<User>()
            for (memberBean in startUpParams.memberList) {
                if (memberBean == null) continue
                allMembers.add(memberBean.toUser())
            }
            config.classMember = allMembers
        }
        config.isMultiClass = startUpParams.isMultiClass
        if (startUpParams.teachingList != null) {
            config.webviewList = startUpParams.teachingList
        }

        // Unlike setConfigClass, a null orgSettingResp here enables messaging. The assistant rule
        // uses sendMsgByAssistant for assistants and for teacherAsAssistant.
        if (LoginRespUtil.isTeacherOrAssistant()) {
            var isTeacherSendMsg = startUpParams.orgSettingResp == null ||
                    startUpParams.orgSettingResp.sendMsgByTeacher()
            isTeacherSendMsg = if (LoginRespUtil.isAssistant() || startUpParams.teacherAsAssistant) {
                startUpParams.orgSettingResp == null ||
                        startUpParams.orgSettingResp.sendMsgByAssistant()
            } else {
                isTeacherSendMsg
            }
            config.enableSendMessage = isTeacherSendMsg
        }
        // Live connections disable the resident camera. Otherwise the server setting applies.
        if (startUpParams.liveConnect) {
            config.residentCamera = false
        } else {
            config.residentCamera = startUpParams.getSdkClientConfig().residentCamera
        }
        config.auxiliaryCamera = startUpParams.getSdkClientConfig().auxiliaryCamera
        config.keyForColor = KEY_COLOR_CLASS + SpUtil.getLoginName()
        // Sets record blocking from org or SDK settings, the invite flag and the role.
        setFobiddenRecordScreen(config, startUpParams)
        config.enableLiveSign = startUpParams.getSdkClientConfig().enableLiveSign
        config.enableLiveOfflineSign = startUpParams.getSdkClientConfig().enableLiveOfflineSign
        config.supportLocalFile = startUpParams.getSdkClientConfig().enableSdkLocalFile
        // The second check adds nothing to the first, so screenshot blocking reaches everyone who
        // is neither teacher nor assistant.
        if (!LoginRespUtil.isTeacherOrAssistant() && !LoginRespUtil.isAssistant()) {
            config.forbiddenScreenShot = startUpParams.getSdkClientConfig().screenshotOfStu
        }
        config.supportHighlighter = startUpParams.getSdkClientConfig().enableHiliter
        config.showAssistantMember = startUpParams.getSdkClientConfig().showAssistantMember
        config.showTeacherMember = startUpParams.getSdkClientConfig().showTeacherMember
        config.enableVote = startUpParams.getSdkClientConfig().enableVote == 1
        config.enableBrowser = startUpParams.getSdkClientConfig().enableBrowser == 1
        config.enableStarShow = startUpParams.getSdkClientConfig().enableStarShow == 1
        config.enableLiveCommerce = startUpParams.getSdkClientConfig().enableLiveCommerce
        config.enableRecallMsg = startUpParams.getSdkClientConfig().enableRecallMsg == 1
        config.enableAns = startUpParams.getSdkClientConfig().enableAns
        config.enableFullRangeColorSpace = startUpParams.getSdkClientConfig().agoraFullColor == 1
        // Any positive isolation value gives an empty IsolatedGroup, without counts or group ids.
        if (startUpParams.getSdkClientConfig().dataIsolatedByClass > 0) {
            config.isolatedGroup = IsolatedGroup()
        }
        config.enableUploadLog = false
        config.enableSaveBoard = true
        config.canShareBoardToHistory = true
        config.disableShareClass = !LoginRespUtil.hasInvitePermission()
        if (LoginRespUtil.isStudent()) {
            config.chatMsgPopup = startUpParams.getSdkClientConfig().chatMsgPopup
        }
        config.aiPoints = startUpParams.getSdkClientConfig().liveClassAiPoints
        config.enableLiveclassSignRollcall = startUpParams.getSdkClientConfig().enableLiveclassSignRollcall
        if (LoginRespUtil.isTeacherOrAssistant()) {
            config.enableSaveDocIndex = OrgSettingUtil.getInstance().enableCoursewarePageTracking()
        }
        val orgSettingResp = OrgSettingUtil.getInstance().getOrgSettingResp()
        config.shareDomain = orgSettingResp?.host

        addCustomInfoProvider()
        setBrowserHomeHosts()
        setShopUrlHost()
        // Launch and scan registration are skipped silently when styleUpime is null.
        UpimeParamsUtil.getInstance().styleUpime?.launchLiveClass(
            config, ExpAndNoSegregationClassListener(startUpParams.className)
        )
        // This listener uses mLastClickTime, so its 1500 ms window is independent of the one on
        // the segregated path.
        UpimeParamsUtil.getInstance().styleUpime?.addScanCodeListener { mode, params ->
            // Ignore repeated scan callbacks within 1.5 seconds
            val currentTime = System.currentTimeMillis()
            if (currentTime - mLastClickTime < 1500) {
                return@addScanCodeListener
            }
            mLastClickTime = currentTime
            YXTLog.i(TAG, "扫码登录: $mode  $params")
            mScanMode = mode
            val bundle = Bundle()
            bundle.putString("scan_meeting_id", params)
            RouterManager.routeToWithFlag(
                "/common/base/src/main/java/cn/briretix/yxt/base/activity/QrCodeActivity",
                Intent.FLAG_ACTIVITY_NEW_TASK,
                "scan_meeting_id", bundle
            )
        }
    }

    /**
     * Timestamp of the last accepted scan on the startUpime path. Unlike mScanCodeClickTime,
     * clear() does not reset it.
     */
    private var mLastClickTime: Long = 0

    /**
     * Only ever switches record blocking on. When the org or SDK setting does not disable
     * recording, the config keeps whatever value it already had.
     */
    fun setFobiddenRecordScreen(
        config: ClassConfig?,
        startUpParams: UpimeUtils.StartUpParams?
    ) {
        if (null == config || null == startUpParams) {
            return
        }
        val orgSettingResp: OrgSettingResp? = startUpParams.orgSettingResp
        val sdkClientConfig: SdkClientConfig? = startUpParams.sdkClientConfig
        // An org setting takes precedence over sdkClientConfig. Example: org false with SDK true
        // gives false, and the method returns early.
        val disableRecordScreen = if (orgSettingResp != null) {
            orgSettingResp.isDisableRecordScreen()
        } else if (sdkClientConfig != null) {
            sdkClientConfig.antiScreenRecordSwitch
        } else {
            false
        }
        if (!disableRecordScreen) {
            return
        }
        // Invite entries are blocked regardless of role.
        if (mIsInviteCode) {
            config.forbiddenRecordScreen = disableRecordScreen
            return
        }
        var isForbiddenRecordScreen = disableRecordScreen
        // Example: with blocking on, a teacher who is teacherAsAssistant is blocked, a plain
        // teacher is not, and a student stays blocked.
        if (LoginRespUtil.isTeacherOrAssistant()) {
            isForbiddenRecordScreen =
                LoginRespUtil.isAssistant() || startUpParams.teacherAsAssistant
        }
        YXTLog.i(TAG, "Is disable recording screen in class. $isForbiddenRecordScreen")
        config.forbiddenRecordScreen = isForbiddenRecordScreen
    }

    private fun setResType(resType: Int) {
        mResType = resType
    }

    /**
     * Gives the board a provider that answers custom-info requests with the student open-audio
     * result. Requests without a callback are ignored.
     */
    private fun addCustomInfoProvider() {
        UpimeParamsUtil.getInstance().styleUpime?.addCustomInfoProvider { meetingId, callback ->
            callback?.let {
                // meetingId must be non-null here, because the !! assertion throws
                // NullPointerException on null.
                getStudentOpenAudio(meetingId!!, studentOpenAudioCallback(callback))
            }
        }
    }

    /**
     * Registers the tracker with mContext first so that openShopPageUrl can find the live class
     * activity. The host then forwards both shop requests to this manager.
     */
    private fun setShopUrlHost() {
        mContext?.let { LiveClassActivityTracker.ensureRegistered(it) }
        UpimeParamsUtil.getInstance().styleUpime?.addShopUrlListener(object : IShopUrlHost {
            override fun getShopPageUrl(request: ShopUrlRequest, callback: ShopUrlCallback) {
                this@EnterClassManager.getShopPageUrl(request, callback)
            }

            override fun openShopPageUrl(payload: ShopOpenPagePayload) {
                this@EnterClassManager.openShopPageUrl(payload)
            }
        })
    }

    /**
     * The URL is built synchronously, and the callback is answered before this method returns.
     */
    private fun getShopPageUrl(request: ShopUrlRequest, callback: ShopUrlCallback) {
        val url = ShopUrlBuilder.build(request)
        YXTLog.i(TAG, "getShopPageUrl: request=$request url=$url")
        callback.onResult(url)
    }

    /**
     * Shows the shop page over the live class activity when one is tracked. Otherwise it opens the
     * page through the router with an application context.
     */
    fun openShopPageUrl(payload: ShopOpenPagePayload) {
        val finalUrl = ShopUrlBuilder.appendOpenPageParams(payload.url.trim())
        // A blank URL, or one that appendOpenPageParams turns into an empty string, is only
        // logged.
        if (finalUrl.isEmpty()) {
            YXTLog.w(TAG, "openShopPageUrl: empty url. payload=$payload")
            return
        }
        mContext?.let { LiveClassActivityTracker.ensureRegistered(it) }
        val liveActivity = LiveClassActivityTracker.getLiveClassActivity()
        // An overlay on the tracked activity wins over routing. The method stops here when one is
        // shown.
        if (liveActivity != null) {
            YXTLog.i(TAG, "openShopPageUrl: url=$finalUrl, useOverlay=true")
            ShopPageOverlayController.show(liveActivity, finalUrl)
            return
        }
        // Falls back to mContext itself when applicationContext is null. It is null only when
        // mContext is null as well.
        val appContext: Context? = mContext?.applicationContext ?: mContext
        if (appContext == null) {
            YXTLog.w(TAG, "openShopPageUrl: context is null. url=$finalUrl")
            return
        }
        // liveActivity is always null at this point, because the non-null case returned above.
        val orientation = ShopPageOrientationHelper.resolveFromSource(liveActivity)
        YXTLog.i(TAG, "openShopPageUrl: url=$finalUrl, useOverlay=false, orientation=$orientation")
        LiveClassRouterManager.openShopPage(appContext, finalUrl, orientation)
    }

    /**
     * Both favorites and categories hosts are registered only when styleUpime exists. Each request
     * is forwarded to the matching method below.
     */
    private fun setBrowserHomeHosts() {
        UpimeParamsUtil.getInstance().styleUpime?.let {
            it.setBrowserHomeFavoritesHost(object : IBrowserHomeFavoritesHost {
                override fun onFetchFavorites(callback: BrowserHomeFavoritesFetchCallback) {
                    this@EnterClassManager.onFetchFavorites(callback)
                }

                override fun onRemovefavorite(
                    items: List<BrowserHomeFavoriteWireItem>,
                    callback: BrowserHomeFavoritesMutationCallback
                ) {
                    this@EnterClassManager.onRemovefavorite(items, callback)
                }

                override fun onAddFavorite(
                    item: BrowserHomeFavoriteCandidateItem,
                    callback: BrowserHomeFavoritesMutationCallback
                ) {
                    this@EnterClassManager.onAddFavorite(item, callback)
                }
            })
            it.setBrowserHomeCategoriesHost(object : IBrowserHomeCategoriesHost {
                override fun onFetchCategories(callback: BrowserHomeCategoriesFetchCallback) {
                    this@EnterClassManager.onFetchCategories(callback)
                }
            })
        }
    }

    /**
     * Fetches the user's browser shortcuts on IO and always answers the callback on the main
     * thread, with exactly one of the success, error or exception wrappers.
     */
    private fun onFetchFavorites(callback: BrowserHomeFavoritesFetchCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitHelper.getHttpService()
                    .getMyBrowserShortcuts(BrowserShortcutGetMyReq())
                val body = response.body()
                // An HTTP failure carries the response code and message, a null body gives code 8
                // with empty response, and otherwise the body is converted.
                val payload = when {
                    !response.isSuccessful -> {
                        YXTLog.e(TAG, "Fetch browser home data http failed. code: ${response.code()}")
                        BrowserHomeFetchPayload.failure(response.code(), response.message())
                    }

                    body == null -> {
                        YXTLog.e(TAG, "Fetch browser home data failed. body is null.")
                        BrowserHomeFetchPayload.failure(
                            8,
                            "empty response"
                        )
                    }

                    else -> toBrowserHomeFetchPayload(body).also {
                        YXTLog.i(
                            TAG,
                            "Fetch browser home data success. categories: ${body.categories.orEmpty().size}, favorites: ${body.favorites.orEmpty().size}"
                        )
                    }
                }
                // Only the favorites part is delivered to this callback
                val favoritesOnlyPayload = if (payload.kind == 1) {
                    // Example: a payload of kind 1 with 3 categories and 2 favorites becomes a
                    // kind-1 payload with 0 categories and 2 favorites. Any other kind passes
                    // through unchanged.
                    BrowserHomeFetchPayload.success(emptyList(), payload.favorites)
                } else {
                    payload
                }
                withContext(Dispatchers.Main) {
                    FetchFavoritesSuccess(callback, favoritesOnlyPayload).run()
                }
            } catch (err: ErrorResp) {
                // An ErrorResp is reported through FetchFavoritesError. Any other Exception goes
                // to FetchFavoritesException below.
                YXTLog.e(TAG, "Fetch browser home data failed. code: ${err.code}")
                withContext(Dispatchers.Main) {
                    FetchFavoritesError(callback, err).run()
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Fetch browser home data exception. $e")
                withContext(Dispatchers.Main) {
                    FetchFavoritesException(callback, e).run()
                }
            }
        }
    }

    /**
     * Calls the same shortcuts endpoint as onFetchFavorites, so each host request fetches the full
     * data and keeps only its own half.
     */
    private fun onFetchCategories(callback: BrowserHomeCategoriesFetchCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitHelper.getHttpService()
                    .getMyBrowserShortcuts(BrowserShortcutGetMyReq())
                val body = response.body()
                val payload = when {
                    !response.isSuccessful -> {
                        YXTLog.e(TAG, "Fetch browser home categories http failed. code: ${response.code()}")
                        BrowserHomeFetchPayload.failure(response.code(), response.message())
                    }

                    body == null -> {
                        YXTLog.e(TAG, "Fetch browser home categories failed. body is null.")
                        BrowserHomeFetchPayload.failure(
                            8,
                            "empty response"
                        )
                    }

                    else -> toBrowserHomeFetchPayload(body).also {
                        YXTLog.i(
                            TAG,
                            "Fetch browser home categories success. categories: ${body.categories.orEmpty().size}"
                        )
                    }
                }
                // Only the categories part is delivered to this callback
                val categoriesOnlyPayload = if (payload.kind == 1) {
                    // Mirror of the favorites case: a kind-1 payload keeps its categories and its
                    // favorites are emptied.
                    BrowserHomeFetchPayload.success(payload.categories, emptyList())
                } else {
                    payload
                }
                withContext(Dispatchers.Main) {
                    FetchCategoriesSuccess(callback, categoriesOnlyPayload).run()
                }
            } catch (err: ErrorResp) {
                YXTLog.e(TAG, "Fetch browser home categories failed. code: ${err.code}")
                withContext(Dispatchers.Main) {
                    FetchCategoriesError(callback, err).run()
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Fetch browser home categories exception. $e")
                withContext(Dispatchers.Main) {
                    FetchCategoriesException(callback, e).run()
                }
            }
        }
    }

    private fun onRemovefavorite(
        items: List<BrowserHomeFavoriteWireItem>,
        callback: BrowserHomeFavoritesMutationCallback
    ) {
        // Only the ids of the wire items are sent. Names and URLs are ignored.
        val ids = items.map { it.id }
        // An empty selection is refused with code 4, synchronously on the calling thread, and no
        // request is made.
        if (ids.isEmpty()) {
            YXTLog.e(TAG, "Remove browser home favorites failed. ids is empty.")
            callback.onResult(BrowserHomeMutationPayload.fail(4, "empty ids"))
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // removeBrowserHomeFavorites receives the ids and the callback, and runs in a new IO
            // scope.
            removeBrowserHomeFavorites(ids, callback)
        }
    }

    private fun onAddFavorite(
        item: BrowserHomeFavoriteCandidateItem,
        callback: BrowserHomeFavoritesMutationCallback
    ) {
        // Name and url must both be non-empty. A value made only of spaces still passes this
        // check.
        if (item.name.isEmpty() || item.url.isEmpty()) {
            YXTLog.e(TAG, "Add browser home favorite failed. item: $item")
            callback.onResult(
                BrowserHomeMutationPayload.fail(4, "empty name or url")
            )
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // addFavorite gets this manager, so it can use the conversion and message helpers
            // below.
            addFavorite(item, this@EnterClassManager, callback)
        }
    }

    /**
     * Flattens the response into board models, turning every null string into an empty one. A null
     * response gives a success payload with two empty lists.
     */
    private fun toBrowserHomeFetchPayload(resp: BrowserShortcutGetMyResp?): BrowserHomeFetchPayload {
        val categories = resp?.categories.orEmpty().map { category ->
            BrowserHomeCategoryModel(
                category.name ?: "",
                category.items.orEmpty().map { item ->
                    BrowserHomeBookmarkModel(item.name ?: "", item.url ?: "", item.icon ?: "")
                }
            )
        }
        val favorites = resp?.favorites.orEmpty().map { favorite ->
            BrowserHomeFavoriteItemModel(
                favorite.snapName ?: "",
                favorite.snapUrl ?: "",
                favorite.id,
                favorite.snapIcon ?: ""
            )
        }
        return BrowserHomeFetchPayload.success(categories, favorites)
    }

    /**
     * Converts a single server favorite with the same field mapping as toBrowserHomeFetchPayload.
     * A null favorite gives null.
     */
    internal fun toBrowserHomeFavoriteItem(favorite: BrowserShortcutFavorite?): BrowserHomeFavoriteItemModel? {
        if (favorite == null) {
            return null
        }
        return BrowserHomeFavoriteItemModel(
            favorite.snapName ?: "",
            favorite.snapUrl ?: "",
            favorite.id,
            favorite.snapIcon ?: ""
        )
    }

    // 130012: the favorites limit has been reached
    internal fun resolveBrowserHomeFavoriteAddFailMessage(code: Int, message: String?): String? {
        // For any other code, the server message is returned unchanged, including a null message.
        return if (code == ErrorCode.BROWSER_FAVORITE_LIMIT_REACHED) {
            ResourceUtils.getString(cn.briretix.yxt.http.R.string.browser_home_favorite_add_limit_reached)
        } else {
            message
        }
    }

    /**
     * Starts loadStudentOpenAudio in a new IO scope. The callback is optional and defaults to
     * null.
     */
    fun getStudentOpenAudio(
        meetingId: String,
        callback: ((StudentOpenAudioResp?) -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            loadStudentOpenAudio(meetingId, callback)
        }
    }

    /**
     * Listener for the startUpime path. It matches ClassListener but checks mTaskGen instead of
     * mClassParams, which is not set on this path.
     */
    private inner class ExpAndNoSegregationClassListener(private val mName: String?) :
        ILiveClassListener {
        override fun onLiveClassReady(upimeBoard: UpimeBoard) {
            UpimeParamsUtil.getInstance().upimeController = upimeBoard
        }

        override fun onExited(exitCode: Int, meetingId: String) {
            if (1 == exitCode || 3 == exitCode) {
                // Example: exit code 1 with mTaskGen 5 posts ClassEvent. mTaskGen holds the value
                // from the most recent startUpime call.
                if (5 == mTaskGen) {
                    EventBus.getDefault().post(ClassEvent(meetingId))
                }
            }
            EventBus.getDefault().post(LiveExitEvent(meetingId, exitCode))
            if (SdkOrgConfigUtil.isUseSdk) {
                YXTLog.i(
                    TAG,
                    SdkOrgConfigUtil.getOrgName() + " user exit live class and upload log."
                )
                UploaderAsyncTask(null).execute()
            } else {
                UploadLogger.uploadLog()
            }
            UploadFileManager.getInstance(mContext).clear()
            mContext?.let { context ->
                ShieldWordManager.getInstance(context)?.stopAutoRefresh()
            }
            // instance is this same manager, so this is the same clear() as in ClassListener, and
            // it must also run after the cleanup that uses mContext.
            instance.clear()
        }

        override fun onSkinChanged(skinId: Int) {
            SpUtil.setLessonSkinId("lesson.skin.id" + LoginRespUtil.getBriretixUserId(), skinId)
        }

        override fun onUpimeBoardSaved(context: Context, data: UpimeBoardData, callback: IBoardCallback) {
            // Same upload dialog flow as the other listeners, called through the singleton.
            instance.showUploadFileDialog(context, mName, data, callback)
            YXTLog.i(TAG, "LiveClass prepare lesson saved.")
        }
    }

    /**
     * Listener for lesson preparation. Saves open the upload dialog, and exit cleans up without
     * posting any EventBus event.
     */
    private inner class PrepareLessonListener(private val mName: String? = "") :
        IPrepareLessonListener {
        override fun onPrepareLessonReady(upimeBoard: UpimeBoard?) {
            UpimeParamsUtil.getInstance().upimeController = upimeBoard
            YXTLog.i(TAG, "Prepare lesson ready.")
        }

        override fun onUpimeBoardSaved(
            context: Context?,
            data: UpimeBoardData?,
            callback: IBoardCallback?
        ) {
            showUploadFileDialog(context, mName, data, callback)
            YXTLog.i(TAG, "Prepare lesson saved.")
        }

        override fun onPrepareLessonExited() {
            // Lesson preparation always uploads through UploadLogger, whatever the SDK org
            // setting.
            UploadLogger.uploadLog()
            UploadFileManager.getInstance(mContext).clear()
            clear()
            YXTLog.i(TAG, "Prepare lesson exited.")
        }
    }

    /**
     * Result contract for a board upload. success carries the upload token, path, URL, type and an
     * optional list of result maps. failed carries an optional code and message.
     */
    interface UploadFileListener {
        fun success(
            uploadToken: String?, path: String?,
            url: String?, type: Int, result: ArrayList<Map<String, Any?>>?
        )

        fun failed(errorCode: Int?, errorMessage: String?)
    }
}
