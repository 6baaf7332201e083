/*
 * Launches the styleUpime live-class and lesson-preparation boards and handles the callbacks those
 * boards send back. enterClass fetches the meeting query on an IO coroutine and stores it. It then
 * either launches the board itself through setConfigClass with per-group class data, or hands the
 * class to UpimeUtils.startUpimeById. startUpime instead builds a ClassConfig from start-up
 * parameters that are already resolved, and enterClassForPrepareLesson builds a
 * PrepareLessonConfig. The inner listeners store the ready board on the application, route board
 * saves to the upload dialog, and on exit post EventBus events and call clear(). One singleton
 * keeps contexts, upload choices and dialogs between these calls, so enterClass must run before
 * setConfigClass or ClassListener read meetingQuery and mClassParams.
 */
package com.briretix.student.lib.liveclass

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.briretix.data.User
import cn.briretix.upime.ClassConfig
import cn.briretix.upime.IBoardCallback
import cn.briretix.upime.ILiveClassListener
import cn.briretix.upime.IPrepareLessonListener
import cn.briretix.upime.IsolatedGroup
import cn.briretix.upime.PrepareLessonConfig
import cn.briretix.upime.UpimeBoard
import cn.briretix.upime.UpimeBoardData
import cn.briretix.upime.UpimeConfig
import cn.briretix.upime.WebviewObject
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.UriUtil
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.StringUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.bak.UserUtil
import cn.briretix.yxt.http.api.request.ConfigPrepareLessonRequest
import com.briretix.student.lib.api.response.MeetingQuery
import cn.briretix.yxt.http.api.response.UserClassInfoResponse
import com.briretix.student.lib.control.UploadFileManager
import com.briretix.student.lib.doccenter.view.UploadFileDialog
import com.briretix.student.lib.flutter.UpimeUtils
import com.briretix.student.lib.liveclass.fastlive.util.Role
import com.briretix.student.lib.liveclass.model.ConfigPrepareLessonBean
import com.briretix.student.lib.liveclass.model.UserClassInfoBean
import com.briretix.student.lib.liveclass.universal.ShieldWordManager
import com.briretix.student.lib.logger.UploadLogger
import com.briretix.student.lib.login.qrcode.QrCodeActivity
import cn.briretix.yxt.http.model.liveclass.event.ClassEvent
import com.briretix.student.lib.model.event.LiveExitEvent
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.util.picture.ImageUtil
import com.briretix.student.lib.view.dialog.CustomProgressDialog
import com.briretix.student.lib.web.SingleUrlGetter
import com.briretix.util.BriretixProp
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Keeps one session's contexts, parameters, upload choices and dialogs in mutable fields that
 * clear() resets. Callers reach it through the companion instance.
 */
class EnterClassManager internal constructor() {
    companion object {

        @JvmStatic fun getInstance() = instance
        /**
         * lazy uses its default synchronized mode, so concurrent first calls still get one object.
         * getInstance and this JvmName getter expose the same value to Java callers.
         */
        @get:JvmName("instance")
        val instance: EnterClassManager by lazy { EnterClassManager() }

        /**
         * Prefix joined with SpUtil.loginName to form keyForColor in both the class and
         * prepare-lesson configs; a login name "abc" gives "class_abc".
         */
        const val KEY_COLOR_CLASS = "class_"

        /**
         * Name of the query parameter that startUpime reads from startUpParams.query to choose the
         * file open mode.
         */
        const val KEY_OPEN_FILE_TYPE = "openFileType"
    }

    internal val TAG = EnterClassManager::class.simpleName

    /**
     * Last accepted scan tap for the listener that startUpime registers. It is kept apart from
     * mScanCodeClickTime, so the two scan listeners throttle independently.
     */
    private var mLastClickTime: Long = 0
    /**
     * Last accepted scan tap for the listener registered in enterClassBySegregation.
     */
    private var mScanCodeClickTime: Long = 0

    /**
     * Set by enterClass and enterClassForPrepareLesson. It starts QrCodeActivity and supplies
     * strings for the loading dialog.
     */
    internal var mContext: Context? = null
    /**
     * Context handed over by a board's save callback through showUploadFileDialog. The loading
     * dialog is built on it.
     */
    internal var mUpimeContext: Context? = null

    /**
     * This field and the three below are filled when the upload dialog is confirmed and kept until
     * clear().
     */
    internal var mDirId: String? = null
    internal var mName: String? = null
    internal var mSameFileId: String? = null
    internal var mPbFilePath: String? = null
    internal var mPrepareCallBack: IBoardCallback? = null
    /**
     * Upload type from the last dialog confirmation. It starts at 30 until onConfirm overwrites
     * it, and clear() does not reset it.
     */
    private var mFileType: Int = 30
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * taskGen copied from startUpime. ExpAndNoSegregationClassListener compares it with 5 on exit.
     */
    private var mTaskGen = 0
    /**
     * Copied from isFromInvite in startUpime. When true, setFobiddenRecordScreen applies the
     * record switch without the teacher exemption.
     */
    var mIsInviteCode = false

    /**
     * Set only by enterClass. Reading it in setConfigClass or ClassListener before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mClassParams: ClassParams

    /**
     * Stores the context and params, then fetches the meeting query asynchronously; a null result
     * ends the call silently. The segregated path needs dataIsolatedByClass > 0 and a meetingType
     * other than "meeting". For example, 1 with "meeting" takes the plain path, and a missing
     * sdkClientConfig counts as 0, which also takes the plain path.
     */
    fun enterClass(context: Context?, params: ClassParams) {
        this.mContext = context
        mClassParams = params
        queryClassConfig(params.classId) {
            // Must come before enterClassBySegregation, because setConfigClass reads meetingQuery
            // once class info arrives.
            setMeetingQuery(it)
            val meetType = UriUtil.getQuery(it.query, "meetingType").apply {
                YXTLog.i(TAG, "Meeting type on enterClass. type: $this")
            }
            val dataIsolatedByClass = it.sdkClientConfig?.dataIsolatedByClass ?: 0
            YXTLog.i(TAG, "Data isolated by class. dataIsolatedByClass: $dataIsolatedByClass")
            if (dataIsolatedByClass > 0 && !TextUtils.equals("meeting", meetType)) {
                enterClassBySegregation(params.classId, params.name)
            } else {
                enterClassNoSegregation(params)
            }
        }
    }

    /**
     * Requests the org's prepare-lesson settings, turns them into a PrepareLessonConfig and
     * launches the board. The listener carries name for later upload dialogs. If the request
     * throws, only a log entry is written and no board starts.
     */
    fun enterClassForPrepareLesson(context: Context?, name: String?) {
        mContext = context
        queryConfigPrepareLesson { configPrepareLesson ->
            setConfigPrepareLesson(context, configPrepareLesson).let {
                MainApplication.getApplication().styleUpime.launchPrepareLesson(it, PrepareLessonListener(name))
            }
        }
    }

    /**
     * Forwards the class fields to UpimeUtils. None of this manager's listeners are registered on
     * this path.
     */
    private fun enterClassNoSegregation(params: ClassParams) {
        UpimeUtils.startUpimeById(mContext, params.classId, params.name, params.taskGen, params.orgId,
            params.teacherAsAssistant, params.isLive, params.isOpenCamera, params.isUseRearCamera)
    }

    /**
     * Drops the contexts, callback, dialogs and upload fields, so nothing keeps them after a board
     * exits; each of the three exit callbacks calls it. mClassParams, meetingQuery, mTaskGen,
     * mIsInviteCode, mFileType and mLastClickTime are left as they are.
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
        mUploadFileDialog = null
        mLoadingDialog = null
    }

    /**
     * After class info arrives, builds the config, launches the live class with ClassListener and
     * registers a scan-code listener. That listener opens QrCodeActivity at most once per 1500 ms
     * window.
     */
    private fun enterClassBySegregation(classId: Int, name: String?) {
        queryClassInfo(classId) {
            val classConfig = setConfigClass(mContext, it)
            MainApplication.getApplication().styleUpime.launchLiveClass(classConfig, ClassListener(name))
            MainApplication.getApplication().styleUpime.addScanCodeListener { mode, params ->
                val currentTimeMillis = System.currentTimeMillis()
                // Taps at 10000 ms and then 11000 ms: the second is ignored because 1000 < 1500. A
                // tap at 11600 ms is accepted and becomes the new reference.
                if (currentTimeMillis - mScanCodeClickTime < 1500) {
                    return@addScanCodeListener
                }
                mScanCodeClickTime = currentTimeMillis
                // The scan mode is stored on the application before QrCodeActivity starts, and the
                // meeting params travel in the "scan_meeting_id" extra.
                MainApplication.getApplication().scanMode = mode
                val intent = Intent(mContext, QrCodeActivity::class.java)
                intent.putExtra("scan_meeting_id", params)
                // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, and
                // mContext may be any Context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mContext?.startActivity(intent)
                YXTLog.i(TAG, "Scan code to login. mode: $mode,params: $params")
            }
        }
    }

    /**
     * Runs queryClassConfigAction in a fresh IO scope that nothing here cancels. The callback
     * fires only for a non-null result.
     */
    private fun queryClassConfig(classId: Int, callback: (MeetingQuery) -> Any?) {
        CoroutineScope(Dispatchers.IO).launch {
            queryClassConfigAction(classId) { if (it != null) callback(it) }
        }
    }

    /**
     * Same pattern for class info: a null result never reaches the callback.
     */
    private fun queryClassInfo(classId: Int, callback: (UserClassInfoBean) -> Any?) {
        CoroutineScope(Dispatchers.IO).launch {
            queryClassInfoAction(classId) { if (it != null) callback(it) }
        }
    }

    /**
     * Unlike the two queries above, this one passes the result to the callback without a null
     * check.
     */
    internal fun queryClassInviteCode(classId: Int, bean: UserClassInfoBean, callback: (UserClassInfoBean) -> Any?) {
        CoroutineScope(Dispatchers.IO).launch {
            queryClassInviteCodeAction(classId, bean) { callback(it) }
        }
    }

    /**
     * Sends the user's org id and hands the response to queryConfigPrepareLessonBody on the main
     * dispatcher. Any exception from the request or from that handling is caught and logged, and
     * then the callback is not reached.
     */
    private fun queryConfigPrepareLesson(callback: (ConfigPrepareLessonBean) -> Any?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val resp = RetrofitHelper.getHttpService().queryConfigPrepareLesson(
                    ConfigPrepareLessonRequest(MainApplication.getApplication().userOrgId))
                withContext(Dispatchers.Main) {
                    queryConfigPrepareLessonBody(resp) { callback(it) }
                }
                YXTLog.e(TAG, "Query config prepare lesson success.")
            } catch (e: Exception) {
                YXTLog.e(TAG, "Query config prepare lesson failed. $e")
            }
        }
    }

    /**
     * Applies only to assistant or student roles; other roles get the bean back unchanged. An
     * assistant is kept when one of its groupIds is in myGroupIds: groups [3,7] against [7] keep
     * it, while [4] drops it. Null assistants become an empty list, and a null bean returns null.
     */
    internal fun isolateTeachingAssistant(bean: UserClassInfoBean?): UserClassInfoBean? {
        if (MainApplication.getApplication().isAssistant() || MainApplication.getApplication().isStudent()) {
            val myGroupIDs = bean?.myGroupIds
            val assistants = bean?.assistants
            val filterAssistant = ArrayList<UserClassInfoResponse.UserInfoBean>()
            assistants?.forEach { it ->
                it.groupIds?.forEach { groupId ->
                    if (myGroupIDs?.contains(groupId) == true) {
                        filterAssistant.add(it)
                    }
                }
            }
            bean?.assistants = filterAssistant
        }
        return bean
    }

    /**
     * Combines meetingQuery.sdkClientConfig, the class info bean, org settings and mClassParams
     * into one ClassConfig. It requires enterClass to have set both lateinit fields. It also
     * records the chosen open-file mode on the application as a side effect.
     */
    private fun setConfigClass(context: Context?, bean: UserClassInfoBean): ClassConfig {
        val application = MainApplication.getApplication()
        val orgSettingResp = application.orgSettingResp
        val classConfig = ClassConfig()
        classConfig.enableUploadLog = false
        classConfig.allowLocalPPT = false
        classConfig.supportUndo = true
        classConfig.enableInteractPpt = true
        classConfig.useNewSmallBoard = true
        classConfig.hideOtherClient = true
        classConfig.keyForColor = "$KEY_COLOR_CLASS${SpUtil.loginName}"
        classConfig.token = application.token
        classConfig.host = BriretixProp.realoem_server
        classConfig.userName = application.name
        classConfig.skinId = SpUtil.getLessonSkinId("lesson.skin.id" + application.briretixUserId)
        classConfig.liveConnect = mClassParams.isLive
        classConfig.shouldOpenCamera = mClassParams.isOpenCamera
        classConfig.enableRearCamera = mClassParams.isUseRearCamera
        classConfig.classURL = meetingQuery.query
        classConfig.defaultPermission = StringUtil.getResult(meetingQuery.query)
        classConfig.endRemindTime = meetingQuery.endRemindTime
        classConfig.auxiliaryCamera = meetingQuery.sdkClientConfig.auxiliaryCamera
        classConfig.enableLiveSign = meetingQuery.sdkClientConfig.enableLiveSign
        classConfig.enableLiveOfflineSign = meetingQuery.sdkClientConfig.enableLiveOfflineSign
        classConfig.supportLocalFile = meetingQuery.sdkClientConfig.enableSdkLocalFile
        // Only users who are neither teacher nor assistant take the student screenshot rule;
        // everyone else keeps the ClassConfig default.
        if (!application.isTeacher() && !application.isAssistant()) {
            classConfig.forbiddenScreenShot = meetingQuery.sdkClientConfig.screenshotOfStu
        }
        classConfig.supportHighlighter = meetingQuery.sdkClientConfig.enableHiliter
        classConfig.showAssistantMember = meetingQuery.sdkClientConfig.showAssistantMember
        classConfig.showTeacherMember = meetingQuery.sdkClientConfig.showTeacherMember
        classConfig.enableVote = meetingQuery.sdkClientConfig.enableVote == 1
        classConfig.enableAns = meetingQuery.sdkClientConfig.enableAns
        classConfig.teachToolTypes = meetingQuery.sdkClientConfig.upimeTeacherTool
        classConfig.inviteCode = bean.inviteUrl
        // Copies the group counts and ids from the bean, which is the per-group data that
        // enterClass chose this path for.
        val isolateGroup = IsolatedGroup()
        isolateGroup.classUserCount = bean.classUserCount
        isolateGroup.groupUserCount = bean.groupUserCount
        isolateGroup.groupIDs = bean.groupIds
        isolateGroup.myGroupIDs = bean.myGroupIds
        classConfig.isolatedGroup = isolateGroup
        // Page tracking is set only for teachers; other roles keep the default.
        if (application.isTeacher()) {
            classConfig.enableSaveDocIndex = OrgSettingUtil.instance.enableCoursewarePageTracking()
        }
        classConfig.deviceType = if (application.isPad()) UpimeConfig.DEVICE_PAD else UpimeConfig.DEVICE_PHONE
        // Only these two oem values set a platform; any other oem leaves the field at its default.
        if (TextUtils.equals("ai", BriretixProp.oem)) {
            classConfig.platform = "ai"
        } else if (TextUtils.equals("hx", BriretixProp.oem)) {
            classConfig.platform = "hx"
        }
        val openFileType = if (orgSettingResp.fileOpenType) 1 else 0
        classConfig.openFileMode = openFileType
        // Bitwise flags: with supportCast true this ORs in 16, and the icon-tag setting below adds
        // 2.
        classConfig.features = classConfig.features or (if (OrgSettingUtil.instance.supportCast) 1 shl 4 else 0)
        if (OrgSettingUtil.instance.enableClassIconTag) {
            classConfig.features = classConfig.features or (1 shl 1)
        }
        // Bits 2, 3, 5 and 6 are always added (4+8+32+64 = 108). With both settings on, the
        // features become the previous value OR 126.
        classConfig.features = classConfig.features or (1 shl 2) or (1 shl 3) or (1 shl 5) or (1 shl 6)

        // A plain teacher (teacher, not assistant, not teacherAsAssistant) is exempt and gets
        // false. Any other combination takes antiScreenRecordSwitch from the meeting query.
        val antiScreenRecordSwitch: Boolean = if (application.isTeacher() && !application.isAssistant() && !mClassParams.teacherAsAssistant) {
            false
        } else {
            meetingQuery.sdkClientConfig.antiScreenRecordSwitch
        }
        classConfig.forbiddenRecordScreen = antiScreenRecordSwitch
        // Teachers start from the teacher rule. An assistant, or a teacher acting as assistant,
        // switches to the assistant rule. Non-teachers keep the ClassConfig default.
        if (application.isTeacher()) {
            classConfig.enableSendMessage = orgSettingResp.sendMsgByTeacher()
            if (application.isAssistant()) {
                classConfig.enableSendMessage = orgSettingResp.sendMsgByAssistant()
            } else {
                if (mClassParams.teacherAsAssistant) {
                    classConfig.enableSendMessage = orgSettingResp.sendMsgByAssistant()
                }
            }
        }
        // Live classes turn off the resident camera and mobile teaching. Otherwise mobile teaching
        // is on only for a teacher or assistant on a non-pad device.
        if (mClassParams.isLive) {
            classConfig.residentCamera = false
            classConfig.mobileTeaching = false
        } else {
            classConfig.residentCamera = meetingQuery.sdkClientConfig.residentCamera
            classConfig.mobileTeaching = (application.isTeacher() || application.isAssistant()) && !application.isPad()
        }
        // One teaching-material page is always supplied, with a no-content string as fallback
        // text; a null context makes that text null.
        val webviewObjectList: MutableList<WebviewObject> = ArrayList()
        val webviewObject = WebviewObject(WebviewObject.TYPE_TEACH_MATERIAL,
            SingleUrlGetter.getTeachingMaterialUrl(false, 1),
            context?.getString(R.string.no_textbook_content))
        webviewObjectList.add(webviewObject)
        classConfig.webviewList = webviewObjectList
        // True only when there are two or more group ids; null, empty or single-group lists give
        // false.
        classConfig.isMultiClass = bean.groupIds != null && bean.groupIds.isNotEmpty() && bean.groupIds.size > 1
        classConfig.classMember = getClassUser(bean)
        classConfig.enableSaveBoard = true
        classConfig.canShareBoardToHistory = true
        classConfig.disableShareClass = !application.hasInvitePermission()
        application.setFileShowType(openFileType)
        return classConfig
    }

    /**
     * Builds the board config for lesson preparation. The user always gets the Speaker role,
     * several flags are fixed, and the rest comes from org settings and the fetched bean. Like
     * setConfigClass, it records the open-file mode on the application.
     */
    private fun setConfigPrepareLesson(context: Context?, bean: ConfigPrepareLessonBean): PrepareLessonConfig {
        val application = MainApplication.getApplication()
        val orgSettingResp = application.orgSettingResp
        val prepareLessonConfig = PrepareLessonConfig()
        prepareLessonConfig.litMode = OrgSettingUtil.instance.enableObjectEraser
        prepareLessonConfig.loginName = application.userLoginName
        prepareLessonConfig.userName = application.name
        prepareLessonConfig.userType = Role.Speaker.role
        prepareLessonConfig.avatar = ImageUtil.getRealImgUrl(MainApplication.getApplication().avatarUrl)
        prepareLessonConfig.mobileTeaching = false

        // Drafts go into a per-login-name folder under the app files dir. draftPath is set only
        // when FileUtils.createFile reports success, and otherwise keeps its default.
        val preparelessonPath = (context?.filesDir?.absolutePath + "/preparelesson" + File
            .separator + application.userLoginName)
        if (FileUtils.createFile(preparelessonPath)) {
            prepareLessonConfig.draftPath = preparelessonPath
        }
        prepareLessonConfig.token = application.token
        prepareLessonConfig.host = BriretixProp.realoem_server
        prepareLessonConfig.skinId = SpUtil.getLessonSkinId("lesson.skin.id${application.briretixUserId}")
        prepareLessonConfig.allowLocalPPT = false
        prepareLessonConfig.hideOtherClient = false
        prepareLessonConfig.teachToolTypes = orgSettingResp.upimeTeacherTool
        prepareLessonConfig.supportUndo = true
        prepareLessonConfig.enableInteractPpt = true
        prepareLessonConfig.useNewSmallBoard = true
        prepareLessonConfig.keyForColor = "$KEY_COLOR_CLASS${SpUtil.loginName}"
        prepareLessonConfig.enableSendMessage = orgSettingResp.sendMsgByTeacher()
        prepareLessonConfig.residentCamera = true
        prepareLessonConfig.supportLocalFile = orgSettingResp.enableSdkLocalFile()
        prepareLessonConfig.forbiddenScreenShot = false
        prepareLessonConfig.enableUploadLog = false
        prepareLessonConfig.enableSaveDocIndex = OrgSettingUtil.instance.enableCoursewarePageTracking()
        prepareLessonConfig.forbiddenRecordScreen = false
        prepareLessonConfig.auxiliaryCamera = bean.auxiliaryCamera
        prepareLessonConfig.enableLiveSign = bean.enableLiveSign
        prepareLessonConfig.enableLiveOfflineSign = bean.enableLiveOfflineSign
        prepareLessonConfig.supportHighlighter = bean.enableHiliter
        prepareLessonConfig.showTeacherMember = bean.showTeacherMember
        // Only a d_vote value of exactly 1 enables voting.
        prepareLessonConfig.enableVote = bean.d_vote == 1
        prepareLessonConfig.enableAns = bean.enableAns
        prepareLessonConfig.enableSaveBoard = true
        prepareLessonConfig.deviceType = if (application.isPad()) UpimeConfig.DEVICE_PAD else UpimeConfig.DEVICE_PHONE
        if (TextUtils.equals("ai", BriretixProp.oem)) {
            prepareLessonConfig.platform = "ai"
        } else if (TextUtils.equals("hx", BriretixProp.oem)) {
            prepareLessonConfig.platform = "hx"
        }
        val openFileType = if (orgSettingResp.fileOpenType) 1 else 0
        prepareLessonConfig.openFileMode = openFileType
        application.setFileShowType(openFileType)
        return prepareLessonConfig
    }

    /**
     * Merges teacher, assistants and students into one list, de-duplicated by "userType_userId"
     * with the first occurrence kept. Someone listed as both assistant and student therefore
     * appears once, in the assistant position. The current user then gets the app's avatar, or is
     * appended if absent. The bean's user objects are changed in place.
     */
    private fun getClassUser(bean: UserClassInfoBean): ArrayList<User> {
        val teacher = bean.speaker
        val assistantList: ArrayList<UserClassInfoResponse.UserInfoBean>? = bean.assistants
        val studentList: ArrayList<UserClassInfoResponse.UserInfoBean>? = bean.listeners
        val currentUser: UserClassInfoResponse.UserInfoBean? = bean.me
        val userIds = ArrayList<String>()
        val upimeUserList = ArrayList<UserClassInfoResponse.UserInfoBean>()
        if (teacher != null) {
            val k = "${teacher.userType}_${teacher.userId}"
            if (!userIds.contains(k)) {
                userIds.add(k)
                upimeUserList.add(teacher)
            }
        }
        if (!assistantList.isNullOrEmpty()) {
            for (item in assistantList) {
                val k = "${item.userType}_${item.userId}"
                if (!userIds.contains(k)) {
                    userIds.add(k)
                    upimeUserList.add(item)
                }
            }
        }
        if (!studentList.isNullOrEmpty()) {
            for (item in studentList) {
                val k = "${item.userType}_${item.userId}"
                if (!userIds.contains(k)) {
                    userIds.add(k)
                    upimeUserList.add(item)
                }
            }
        }
        // If me has key "2_1001" and a listener with that key exists, that entry's avatar is
        // replaced. If no entry matches, me is appended last with the avatar set.
        if (currentUser != null) {
            val currentUserKey = "${currentUser.userType}_${currentUser.userId}"
            if (userIds.contains(currentUserKey)) {
                for (user in upimeUserList) {
                    val k = "${user.userType}_${user.userId}"
                    if (TextUtils.equals(currentUserKey, k)) {
                        user.avatar = ImageUtil.getRealImgUrl(MainApplication.getApplication().avatarUrl)
                        break
                    }
                }
            } else {
                userIds.add(currentUserKey)
                upimeUserList.add(currentUser.apply {
                    currentUser.avatar =
                        ImageUtil.getRealImgUrl(MainApplication.getApplication().avatarUrl)
                })
            }
        }
        // Conversion keeps the order teacher, assistants, students, current user.
        val userList = ArrayList<User>()
        if (upimeUserList.isNotEmpty()) {
            for (item in upimeUserList) {
                val user = UserUtil.toUser(item)
                userList.add(user)
            }
        }
        return userList
    }

    /**
     * A new dialog is created on every showUploadFileDialog call, and clear() drops the reference.
     */
    private var mUploadFileDialog: UploadFileDialog? = null
    /**
     * Stores the confirmed choice in fields before launching UploadConfirmAction, which receives
     * this manager, on an IO coroutine. The dialog is dismissed before the upload starts.
     */
    private val mUploadListener = object : UploadFileDialog.Listener {
        override fun onConfirm(type: Int, dirId: String?, name: String?, sameFileId: String?, data: UpimeBoardData?) {
            mFileType = type
            mDirId = dirId
            mName = name
            mSameFileId = sameFileId
            mPbFilePath = data?.uploadDir
            mUploadFileDialog?.dismiss()
            CoroutineScope(Dispatchers.IO).launch {
                UploadConfirmAction(data, type, this@EnterClassManager).invoke()
            }
        }
    }

    /**
     * Records the board context and callback first, so the loading dialog and upload step can use
     * them. A null context creates no dialog, but the context and callback fields are still
     * overwritten.
     */
    fun showUploadFileDialog(context: Context?, name: String?, data: UpimeBoardData?, callback: IBoardCallback?) {
        mUpimeContext = context
        mPrepareCallBack = callback
        mUploadFileDialog = context?.let { UploadFileDialog(it, name, data, mUploadListener) }
        if (mUploadFileDialog?.isShowing == false && mUploadFileDialog != null) {
            mUploadFileDialog?.show()
        }
    }

    /**
     * Created lazily on mUpimeContext with a saving message taken from mContext, then reused until
     * clear() drops it. show() runs only when the dialog is not already showing.
     */
    fun showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = CustomProgressDialog.getMyDialog(mUpimeContext, mContext?.getString(R.string.saving), true)
        }
        if (mLoadingDialog?.isShowing == false && mLoadingDialog != null) {
            mLoadingDialog?.show()
        }
    }

    /**
     * Hides the dialog but keeps it for reuse by the next showLoadingDialog.
     */
    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    /**
     * Registers the uploaded file with the server and reports the result to mPrepareCallBack.
     */
    internal val mUploadFileListener: UploadFileListener = UploadFileListenerImpl(this)

    /**
     * Assigned in enterClass before either launch branch runs; setConfigClass reads it for all
     * meeting-dependent settings.
     */
    private lateinit var meetingQuery: MeetingQuery

    private fun setMeetingQuery(meetingQuery: MeetingQuery) {
        this.meetingQuery = meetingQuery
    }

    /**
     * Listener for boards launched by enterClassBySegregation; mName is passed on to the upload
     * dialog.
     */
    private inner class ClassListener(private val mName: String? = "") : ILiveClassListener {

        /**
         * The ready board is stored on the application for other code to reach.
         */
        override fun onLiveClassReady(upimeBoard: UpimeBoard?) {
            MainApplication.getApplication().currentUpimeBoard = upimeBoard
        }

        override fun onExited(exitCode: Int, meetingId: String?) {
            // Exit code 1 or 3 with taskGen 5 posts a ClassEvent. A LiveExitEvent is posted on
            // every exit. Both are posted before log upload and cleanup, and clear() runs last.
            if (1 == exitCode || 3 == exitCode) {
                if (5 == mClassParams.taskGen) {
                    EventBus.getDefault().post(ClassEvent(meetingId))
                }
            }
            EventBus.getDefault().post(LiveExitEvent(meetingId, exitCode))
            UploadLogger.uploadLog()
            UploadFileManager.getInstance().clear()
            ShieldWordManager.getInstance()?.stopAutoRefresh()
            clear()
        }

        /**
         * Saves the skin under the same per-user key that setConfigClass and startUpime read, so
         * the next class opens with it.
         */
        override fun onSkinChanged(skinId: Int) {
            SpUtil.setLessonSkinId("lesson.skin.id${MainApplication.getApplication().briretixUserId}", skinId)
        }

        /**
         * The board's own context is passed, so the dialog appears over the board.
         */
        override fun onUpimeBoardSaved(context: Context?, data: UpimeBoardData?, callback: IBoardCallback?) {
            showUploadFileDialog(context, mName, data, callback)
            YXTLog.i(TAG, "LiveClass prepare lesson saved.")
        }

    }

    /**
     * Listener for the prepare-lesson board. Its exit posts no EventBus events and does not stop
     * ShieldWordManager, but it still uploads logs and calls clear().
     */
    private inner class PrepareLessonListener(
        private val mName: String? = "") : IPrepareLessonListener {

        override fun onPrepareLessonReady(upimeBoard: UpimeBoard?) {
            MainApplication.getApplication().currentUpimeBoard = upimeBoard
            YXTLog.i(TAG, "Prepare lesson ready.")
        }

        override fun onUpimeBoardSaved(context: Context?, data: UpimeBoardData?, callback: IBoardCallback?) {
            this@EnterClassManager.showUploadFileDialog(context, mName, data, callback)
            YXTLog.i(TAG, "Prepare lesson saved.")
        }

        override fun onPrepareLessonExited() {
            UploadLogger.uploadLog()
            UploadFileManager.getInstance().clear()
            clear()
            YXTLog.i(TAG, "Prepare lesson exited.")
        }
    }

    /**
     * Builds a ClassConfig only from startUpParams plus application and org settings, without
     * network calls, meetingQuery or mClassParams; null params return at once. It stores
     * mIsInviteCode and mTaskGen for later steps, then launches the board with
     * ExpAndNoSegregationClassListener and registers a throttled scan listener.
     */
    fun startUpime(context: Context?, startUpParams: UpimeUtils.StartUpParams?) {
        if (startUpParams == null) return
        YXTLog.i(TAG, "startUpime:$startUpParams")
        mIsInviteCode = startUpParams.isFromInvite
        mTaskGen = startUpParams.mTaskGen
        var role = startUpParams?.role
        // The fallback role is used only in the log line below.
        if (TextUtils.isEmpty(role)) role = "空"
        YXTLog.i(TAG, "我在课堂里的角色  $role")
        val classConfig = ClassConfig()
        classConfig.deviceType = if (MainApplication.getApplication().isPad()) UpimeConfig.DEVICE_PAD else UpimeConfig.DEVICE_PHONE
        classConfig.classURL = startUpParams.query
        classConfig.defaultPermission = StringUtil.getResult(startUpParams.query)
        YXTLog.i(TAG, "课堂defaultPermission: ${classConfig.defaultPermission}")
        classConfig.token = MainApplication.getApplication().token
        classConfig.host = BriretixProp.realoem_server
        classConfig.userName = startUpParams.name
        classConfig.inviteCode = startUpParams.inviteCode
        classConfig.liveConnect = startUpParams.liveConnect
        classConfig.shouldOpenCamera = startUpParams.shouldOpenCamera
        classConfig.enableRearCamera = startUpParams.enableRearCamera
        if (TextUtils.equals(BriretixProp.oem, "ai")) {
            classConfig.platform = "ai"
        }
        if (TextUtils.equals(BriretixProp.oem, "hx")) {
            classConfig.platform = "hx"
        }
        classConfig.features = classConfig.features or (if (OrgSettingUtil.instance.supportCast) 1 shl 4 else 0)
        classConfig.skinId =
            SpUtil.getLessonSkinId("lesson.skin.id" + MainApplication.getApplication().briretixUserId)
        classConfig.allowLocalPPT = false
        classConfig.hideOtherClient = startUpParams.isHideOtherClient
        classConfig.teachToolTypes = startUpParams.sdkClientConfig.upimeTeacherTool
        classConfig.supportUndo = true
        classConfig.endRemindTime = startUpParams.endRemindTime
        classConfig.enableInteractPpt = true
        classConfig.useNewSmallBoard = true
        classConfig.keyForColor = "$KEY_COLOR_CLASS${SpUtil.loginName}"
        if (classConfig.liveConnect) {
            classConfig.mobileTeaching = false
        } else {
            classConfig.mobileTeaching = (startUpParams.isTeacher ||
                    startUpParams.isAssistant) &&
                    !MainApplication.getApplication().isPad
        }

        // A query containing openFileType=1 gives mode 1. An absent or empty value gives 0, and
        // the result is also stored on the application.
        val openFileType = UriUtil.getQuery(startUpParams.query, KEY_OPEN_FILE_TYPE)
        var fileOpenType = 0
        if (!TextUtils.isEmpty(openFileType)) {
            fileOpenType = openFileType.toInt()
        }
        MainApplication.getApplication().setFileShowType(fileOpenType)
        classConfig.openFileMode = fileOpenType

        if (OrgSettingUtil.instance.enableClassIconTag) {
            classConfig.features = classConfig.features or (1 shl 1)
        }
        classConfig.features = classConfig.features or (1 shl 2) or (1 shl 3) or (1 shl 5) or (1 shl 6)

        // Null entries in memberList are skipped; a null list leaves classMember at its default.
        if (startUpParams.memberList != null) {
            val userList = ArrayList<User>()
            startUpParams.memberList.forEach {
                if (it == null) return@forEach
                userList.add(it.toUser())
            }
            classConfig.classMember = userList
        }
        classConfig.isMultiClass = startUpParams.isMultiClass
        if (startUpParams.teachingList != null) classConfig.webviewList = startUpParams.teachingList
        // Without an orgSettingResp, sending is allowed. Assistants and teachers acting as
        // assistants use the assistant rule instead of the teacher rule.
        if (MainApplication.getApplication().isTeacherOrAssistant) {
            var isAllowSendMessage = if (startUpParams.orgSettingResp == null) true else startUpParams.orgSettingResp.sendMsgByTeacher()
            if (MainApplication.getApplication().isAssistant || startUpParams.teacherAsAssistant) {
                isAllowSendMessage = if (startUpParams.orgSettingResp == null) true else startUpParams.orgSettingResp.sendMsgByAssistant()
            }
            classConfig.enableSendMessage = isAllowSendMessage
        }
        if (startUpParams.liveConnect) {
            classConfig.residentCamera = false
        } else {
            classConfig.residentCamera = startUpParams.sdkClientConfig.residentCamera
        }
        classConfig.auxiliaryCamera = startUpParams.sdkClientConfig.auxiliaryCamera
        classConfig.keyForColor = "$KEY_COLOR_CLASS${SpUtil.loginName}"
        // Depends on mIsInviteCode, which was assigned earlier in this method, so this call must
        // stay after that assignment.
        setFobiddenRecordScreen(classConfig, startUpParams)
        classConfig.enableLiveSign = startUpParams.sdkClientConfig.enableLiveSign
        classConfig.enableLiveOfflineSign = startUpParams.sdkClientConfig.enableLiveOfflineSign
        classConfig.supportLocalFile = startUpParams.sdkClientConfig.enableSdkLocalFile

        // The screenshot rule reaches only users who are neither teacher nor assistant.
        if (!MainApplication.getApplication().isTeacherOrAssistant()) {
            if (!MainApplication.getApplication().isAssistant()) {
                classConfig.forbiddenScreenShot = startUpParams.sdkClientConfig.screenshotOfStu
            }
        }
        classConfig.supportHighlighter = startUpParams.sdkClientConfig.enableHiliter
        classConfig.showAssistantMember = startUpParams.sdkClientConfig.showAssistantMember
        classConfig.showTeacherMember = startUpParams.sdkClientConfig.showTeacherMember
        classConfig.enableVote = startUpParams.sdkClientConfig.enableVote == 1
        classConfig.enableAns = startUpParams.sdkClientConfig.enableAns
        // An empty IsolatedGroup is attached when class isolation is on; no group data is filled
        // in here.
        if (startUpParams.sdkClientConfig.dataIsolatedByClass > 0) {
            classConfig.isolatedGroup = IsolatedGroup()
        }
        classConfig.enableUploadLog = false
        classConfig.enableSaveBoard = true
        classConfig.canShareBoardToHistory = true
        classConfig.disableShareClass = !MainApplication.getApplication().hasInvitePermission()
        if (MainApplication.getApplication().isTeacherOrAssistant()) {
            classConfig.enableSaveDocIndex = OrgSettingUtil.instance.enableCoursewarePageTracking()
        }
        MainApplication.getApplication().styleUpime.launchLiveClass(classConfig,
            ExpAndNoSegregationClassListener(startUpParams.className))
        // Uses mLastClickTime and the context passed to startUpime, not mContext. The 1500 ms
        // window works as in enterClassBySegregation.
        MainApplication.getApplication().styleUpime.addScanCodeListener { mode, params ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - mLastClickTime < 1500) {
                return@addScanCodeListener
            }
            mLastClickTime = currentTimeMillis
            YXTLog.i(TAG, "扫码登录: $mode  $params")
            MainApplication.getApplication().scanMode = mode
            val intent = Intent(context, QrCodeActivity::class.java)
            intent.putExtra("scan_meeting_id", params)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }
    }

    /**
     * The switch comes from orgSettingResp when present, otherwise from sdkClientConfig, and false
     * when both are missing. If it is false, the return leaves the inline run blocks and the
     * method, leaving forbiddenRecordScreen untouched. For example, with the switch on and no
     * invite code, a plain teacher gets false while a student gets true.
     */
    fun setFobiddenRecordScreen(classConfig: ClassConfig?, startUpParams: UpimeUtils.StartUpParams?) {
        classConfig?.run {
            startUpParams?.run {
                var enableRecord = false
                enableRecord = if (orgSettingResp != null) {
                    orgSettingResp.isDisableRecordScreen
                } else {
                    sdkClientConfig?.antiScreenRecordSwitch ?: false
                }
                if (!enableRecord) return
                // Invite-code entries apply the switch regardless of role.
                if (mIsInviteCode) {
                    classConfig.forbiddenRecordScreen = enableRecord
                } else {
                    if (MainApplication.getApplication().isTeacherOrAssistant && !MainApplication.getApplication().isAssistant && !teacherAsAssistant) {
                        enableRecord = false
                    }
                    YXTLog.i(MainApplication.TAG, "Is disable recording screen in class. $enableRecord")
                    classConfig.forbiddenRecordScreen = enableRecord
                }
            }
        }
    }

    /**
     * Listener for boards launched by startUpime. It uses mTaskGen instead of mClassParams, and it
     * reaches showUploadFileDialog and clear through the companion instance.
     */
    private inner class ExpAndNoSegregationClassListener(private val mName: String?) : ILiveClassListener {

        override fun onLiveClassReady(upimeBoard: UpimeBoard) {
            MainApplication.getApplication().currentUpimeBoard = upimeBoard
        }

        override fun onExited(exitCode: Int, meetingId: String) {
            if (1 == exitCode || 3 == exitCode) {
                if (5 == mTaskGen) {
                    EventBus.getDefault().post(ClassEvent(meetingId))
                }
            }
            EventBus.getDefault().post(LiveExitEvent(meetingId, exitCode))
            UploadLogger.uploadLog()
            UploadFileManager.getInstance().clear()
            ShieldWordManager.getInstance()!!.stopAutoRefresh()
            instance.clear()
        }

        override fun onSkinChanged(skinId: Int) {
            SpUtil.setLessonSkinId("lesson.skin.id${MainApplication.getApplication().briretixUserId}", skinId)
        }

        override fun onUpimeBoardSaved(context: Context, data: UpimeBoardData, callback: IBoardCallback) {
            instance.showUploadFileDialog(context, mName, data, callback)
            YXTLog.i(MainApplication.TAG, "LiveClass prepare lesson saved.")
        }

    }
    /**
     * Input to enterClass. classId drives both queries, and the four flags default to false when
     * omitted.
     */
    data class ClassParams(val orgId: Int,
        val classId: Int,
        val name: String?,
        val taskGen: Int,
        val teacherAsAssistant:Boolean = false,
        val isLive:Boolean = false,
        val isOpenCamera:Boolean = false,
        val isUseRearCamera:Boolean = false)

    /**
     * Result channel for an upload, with three outcomes: failure with code and message, not
     * implemented, or success with token, path, URL, type and result rows. mUploadFileListener
     * supplies the implementation.
     */
    interface UploadFileListener {
        fun failed(errorCode: Int?, errorMessage: String?)

        fun notImplemented()

        fun success(uploadToken: String?, path: String?, url: String?, type: Int, result: ArrayList<Map<String, Any>>?)
    }
}
