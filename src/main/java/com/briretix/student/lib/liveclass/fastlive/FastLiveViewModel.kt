/*
 * Holds the state for a student's fast live class and exposes it to the UI as LiveData. Server
 * commands from the shared websocket's CCmdHandler are wired in through MediatorLiveData sources,
 * so commands update the connect status, online count, button visibility and end time.
 * startWebSocket needs liveInfoLiveData and liveUrlLiveData to be loaded first, because it builds
 * its signed URL from both. Taking part in a live connect goes from a C60 command to accept or
 * refuse, and then to startUpime, which sets isLiveConnecting to stop automatic websocket
 * reconnects. Watch statistics are posted by one cancellable polling job, which stops when the
 * status leaves PLAYING or a class is entered.
 */
package com.briretix.student.lib.liveclass.fastlive

import android.content.Context

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.briretix.yxt.http.bean.fastlive.GetLiveClassUserResp
import cn.briretix.yxt.http.bean.fastlive.GetLiveHistoryResp
import cn.briretix.yxt.http.bean.fastlive.GetLiveInfoResp
import cn.briretix.yxt.http.bean.fastlive.GetLiveUrlResp
import cn.briretix.yxt.http.bean.fastlive.GetUniqueIdResp
import cn.briretix.yxt.http.bean.fastlive.GetUpimeSignReq
import cn.briretix.yxt.http.bean.fastlive.GetUpimeSignResp
import cn.briretix.yxt.http.bean.fastlive.GetUserInfoResp
import cn.briretix.yxt.http.bean.fastlive.SignParamsBean
import cn.briretix.yxt.http.bean.fastlive.WatchInfoReq
import cn.briretix.yxt.http.bean.fastlive.WatchTJReq
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.BasicReq
import com.briretix.student.lib.liveclass.EnterClassManager
import com.briretix.student.lib.liveclass.fastlive.model.LiveConnectBean
import com.briretix.student.lib.liveclass.fastlive.util.FastLiveUtil
import com.briretix.student.lib.liveclass.fastlive.util.LiveConnectStatus
import com.briretix.student.lib.liveclass.fastlive.util.Role
import com.briretix.student.lib.liveclass.fastlive.view.LiveConnectDialog
import com.briretix.student.lib.websocket.WebSocketManager
import com.briretix.student.lib.websocket.cmd.CCmdHandler
import com.briretix.student.lib.websocket.cmd.model.C24OrC25Model
import com.briretix.student.lib.websocket.cmd.model.C3003Model
import com.briretix.student.lib.websocket.cmd.model.C3004Model
import com.briretix.student.lib.websocket.cmd.model.C60Model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class FastLiveViewModel : ViewModel() {
    val TAG = "FastLiveViewModel"

    val liveUrlLiveData = MutableLiveData<GetLiveUrlResp>()
    val liveInfoLiveData = MediatorLiveData<GetLiveInfoResp>()
    val liveTimeRangeLiveData = MutableLiveData<String>()
    val liveHistoryLiveData = MutableLiveData<List<GetLiveHistoryResp>>()

    // 在线人数
    val onlineCountLiveData = MediatorLiveData<Int>()
    val showOnlineCountLiveData = MediatorLiveData<Boolean>()

    //老师的信息
    val teacherInfoLiveData = MutableLiveData<List<GetUserInfoResp>>()

    val liveClassMembersLiveData = MutableLiveData<GetLiveClassUserResp>()
    val liveStatusLiveData = MutableLiveData<LiveStatus>(LiveStatus.INIT)

    //----------直播连线-------------------

    val liveConnectStatusLiveData = MediatorLiveData<LiveConnectBean>()
    val isShowConnectBtnLiveData = MediatorLiveData<Boolean>()

    var getLiveHistoryJob: Job? = null

    var msgPanelVisible = true

    var liveConnectType: LiveConnectDialog.LiveConnectType? = null

    var teacherId = ""

    //@SuppressLint("FragmentLiveDataObserve")
    private fun observeLiveData(){
        // Sources are attached only if the handler was found in init; with a null handler none of
        // these streams ever update.
        cCmdHandler?.apply {
            liveConnectStatusLiveData.addSource(c3003CmdLiveData) {
                handleC3003Model(it)
            }
            liveConnectStatusLiveData.addSource(c24Or25CmdLiveData) {
                handleC24OrC25Model(it)
            }
            liveConnectStatusLiveData.addSource(c3004CmdLiveData) {
                handleC3004Model(it)
            }
            liveConnectStatusLiveData.addSource(c60CmdLiveData) {
                handleC60Model(it)
            }
            // The count shown comes straight from the num field of each c3006 command.
            onlineCountLiveData.addSource(c3006CmdLiveData) {
                onlineCountLiveData.value = it.num
            }
            showOnlineCountLiveData.addSource(c24Or25CmdLiveData) {
                showOnlineCountLiveData.value = it.showOnlineNum()
            }
            // The connect button is hidden while iPad streaming is reported; handleC3003Model can
            // also hide it.
            isShowConnectBtnLiveData.addSource(c199CmdLiveData) {
                isShowConnectBtnLiveData.value = !it.isIPadStreaming()
            }
            // 延长直播结束时间
            liveInfoLiveData.addSource(c13CmdLiveData) {
                liveInfoLiveData.value = liveInfoLiveData.value?.apply {
                    // Adds the extension, converted from minutes to milliseconds, to the current
                    // end time; 5 minutes adds 300000. If no info is held yet, the value is set to
                    // null again.
                    liveInfo?.endTime = if (this == null || liveInfo == null) 0 else liveInfo!!.endTime + it.minutes * 60 * 1000
                }
            }
        }
    }

    /**
     * Written by genSignParam and read by genWebSocketUrl, so a URL built before any sign params
     * exist throws UninitializedPropertyAccessException.
     */
    private lateinit var _signParams: SignParamsBean

    /**
     * True only while the status is INIT and a time range is set; each source rechecks the full
     * condition, so a change on either side updates the cover.
     */
    val coverInitLiveData = MediatorLiveData<Boolean>().apply {
        addSource(liveStatusLiveData) { status ->
            value = if (status == LiveStatus.INIT && (liveTimeRangeLiveData.value ?: "").isNotEmpty()) {
                true
            } else {
                false
            }
        }
        addSource(liveTimeRangeLiveData) { timeRange ->
            value = if (liveStatusLiveData.value == LiveStatus.INIT && timeRange.isNotEmpty()) {
                true
            } else {
                false
            }
        }
    }

    var webSocketManager: WebSocketManager = WebSocketManager.getInstance(WEB_SOCKET_TYPE)

    /**
     * Assigned in init; every command stream and sendCmd call goes through it.
     */
    var cCmdHandler: CCmdHandler? = null

    var mIsLandscape: MutableLiveData<Boolean> = MutableLiveData()
    var mLiveStudents: MutableLiveData<List<GetUserInfoResp>> = MutableLiveData()

    var mIsPipModel: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * 是否可以申请直播连线
     */
    var isCanApplyForConnect = false

    //当前是否处于连线中
    var isLiveConnecting = false

    //是否允许连麦
    var isAllowLiveConnect = true

    //聊天信息最大长度
    var mChatMsgMaxLen: MutableLiveData<Int> = MutableLiveData()

    //是否需要打开画面
    var isNeedCamera = false
    /**
     * Copied, with isNeedCamera, into the CONNECTING bean when a type 3 command arrives.
     */
    var enableRearCamera = false

    //观看统计
    lateinit var watchTJReq: WatchTJReq
    private var watchTJJob: Job? = null

    /**
     * This block comes after the property declarations, so webSocketManager and the LiveData
     * fields already exist when it runs. The handler must be assigned before observeLiveData is
     * called.
     */
    init {
        webSocketManager.addWebSocketObserver({ })
        cCmdHandler = webSocketManager.getHandler(CCmdHandler::class.java) as CCmdHandler
        observeLiveData()
    }

    fun handleC3003Model(model: C3003Model) {
        // Type 0 turns connecting off and hides the button. Type 2 selects video, and any other
        // non-zero type selects audio.
        if (model.liveConnectType == 0) {
            isShowConnectBtnLiveData.value = false
        } else {
            isCanApplyForConnect = model.isAllowLiveConnect()
            liveConnectType = if (model.liveConnectType == 2) LiveConnectDialog.LiveConnectType.Video else LiveConnectDialog.LiveConnectType.Audio
        }
        isAllowLiveConnect = model.isAllowLiveConnect()
        mChatMsgMaxLen.value = model.chatMsgMaxLen
    }

    fun handleC24OrC25Model(model: C24OrC25Model) {
        // A null flag leaves both permissions unchanged; true or false sets both together.
        model.isAllowLiveConnect()?.apply {
            isAllowLiveConnect = this
            isCanApplyForConnect = this
        }
    }

    fun handleC3004Model(model: C3004Model) {
        // If several users have the Speaker role, the last one in the list becomes teacherId. Only
        // the entry for the current user changes the connect status.
        model.liveUsers.forEach {
            if (Role.getRole(it.role) == Role.Speaker) {
                teacherId = it.userId
            }
            if (FastLiveUtil.isMe(it.userId)) {
                liveConnectStatusLiveData.value = LiveConnectBean(it.getLiveConnectStatus(), startTime = it.connectStartTime)
            }
        }
    }

    fun handleC60Model(model: C60Model?) {
        // Type 2 means requesting, and type 1 means inviting, but only when it is addressed to the
        // logged-in name. Type 3 means connecting, types 4 and 14 reset to INIT, and type 5 resets
        // with isRefuse set. A null model or any other type is ignored.
        when (model?.connectType) {
            2 -> {
                liveConnectStatusLiveData.value = LiveConnectBean(
                    LiveConnectStatus.REQUESTING,
                    from = model?.from,
                    to = model?.to,
                    startTime = model?.startTime,
                    leftTime = model?.leftTime
                )
            }
            1 -> {
                if (model?.to == SpUtil.loginName) {
                    liveConnectStatusLiveData.value = LiveConnectBean(
                        LiveConnectStatus.INVITING,
                        from = model?.from,
                        to = model?.to,
                        startTime = model?.startTime,
                        leftTime = model?.leftTime
                    )
                }
            }
            3 -> {
                liveConnectStatusLiveData.value = LiveConnectBean(
                    LiveConnectStatus.CONNECTING,
                    from = model?.from,
                    to = model?.to,
                    camera = isNeedCamera,
                    enableRearCamera = enableRearCamera
                )
            }
            4, 14 -> {
                liveConnectStatusLiveData.value = LiveConnectBean(LiveConnectStatus.INIT)
            }
            5 -> {
                liveConnectStatusLiveData.value = LiveConnectBean(LiveConnectStatus.INIT, isRefuse = true)
            }
        }
    }

    fun getLiveUrl(appId: String, meetingId: String, subId: String) {
        viewModelScope.launch {
            loadLiveUrl(appId, meetingId, subId)
        }
    }

    fun getLiveInfo(appId: String, meetingId: String, subId: String) {
        viewModelScope.launch {
            loadLiveInfo(appId, meetingId, subId)
        }
    }

    fun startWebSocket() {
        viewModelScope.launch {
            // flowOf(null) emits once, so the chain runs a single time: unique id, then sign
            // params, then server signature, then URL. An exception at any step is logged by
            // catch, and no connection is made.
            flowOf( null).map {
                getUniqueId()
            }.map { uniqueIdResp ->
                val liveInfo = liveInfoLiveData.value?.liveInfo
                genSignParam(
                    appId = liveInfo?.appId.orEmpty(),
                    subId = liveInfo?.subId.orEmpty(),
                    meetingId = liveInfo?.meetingId.orEmpty(),
                    classOption = liveInfo?.classOption ?: 0,
                    uniqueId = uniqueIdResp?.uniqueId,
                    endTime = liveInfo?.endTime
                )
            }.map {
                getUpimeSign(it)
            }.map {
                genWebSocketUrl(it?.sign.orEmpty())
            }.catch {
                YXTLog.e(TAG, it.message)
            }.collect {
                // connect is called only if setWebSocketUrl returns a non-null manager.
                webSocketManager.setWebSocketUrl(it)?.connect()
            }
        }
    }

    fun updateLiveStatus(liveStatus: LiveStatus) {
        // This runs before the new status is stored, so it tests the previous status.
        reconnectWebSocket()
        // The value is written only on a change, so observers are not notified twice for the same
        // status.
        if (liveStatusLiveData.value != liveStatus) {
            liveStatusLiveData.value = liveStatus
        }
        if (liveStatus != LiveStatus.PLAYING){
            cancelWatchTJ()
        }
    }

    suspend fun getUniqueId() : GetUniqueIdResp? {
        val fastLiveService = RetrofitHelper.getFastLiveService()
        val req = BasicReq()
        // Returns the response body, which may be null; callers treat it as optional.
        return fastLiveService.getUniqueId(req).body()
    }


    suspend fun getUpimeSign(signParams : SignParamsBean) : GetUpimeSignResp? {
        val fastLiveService = RetrofitHelper.getFastLiveService()
        val req = GetUpimeSignReq(signParams)
        return fastLiveService.getUpimeSign(req).body()
    }

    /**
     * validBegin defaults to the time of the call, and loginName defaults to the stored login
     * name. The result also becomes _signParams for the later URL.
     */
    fun genSignParam(
        //必填参数
        appId: String,
        subId: String,
        meetingId: String,
        videoStream: Int = 6,
        classOption: Int,
        d_switch: Int = 1,
        sepLiveMsg: Int = 0,
        showHisChatMsg: Int = 0,
        loginName: String = SpUtil.loginName.toString(),
        userType: String = "weblistener",
        validTime: Int = 120,
        validBegin: Long = System.currentTimeMillis(),
        //后续获取
        uniqueId: String?,
        endTime: Long?
    ): SignParamsBean {
        return SignParamsBean(
            appId,
            subId, meetingId,
            videoStream, classOption, d_switch,
            sepLiveMsg, showHisChatMsg,
            loginName, userType, validTime,
            validBegin, uniqueId.orEmpty(), endTime
        ).also { _signParams = it }
    }

    /**
     * The host and port come from the live URL response. The query string is the text form of
     * _signParams, followed by the server signature.
     */
    internal fun genWebSocketUrl(sign:String): String =
        "wss://${liveUrlLiveData.value?.ahost}:${liveUrlLiveData.value?.aport}/?${_signParams}&signature=${sign}"

    companion object {
        /**
         * Key used to fetch this screen's WebSocketManager instance.
         */
        val WEB_SOCKET_TYPE = "fastLive"
    }

    fun getTeacherInfo(userId: Int) {
        viewModelScope.launch {
            loadTeacherInfo(userId)
        }
    }

    fun getLiveclassUser(meetingId: String) {
        viewModelScope.launch {
            loadLiveclassUser(meetingId)
        }
    }

    //watchInfo & loginname & meetingid & name&subid

    fun watchInfo(
        appId: String,
        meetingId: String,
        subId: String,
        userId: String,
        name: String
    ) {
        // userId fills two of the request's positions.
        val watchInfoReq =
            WatchInfoReq(appId, userId, false, userId, meetingId, name, subId = subId)
        viewModelScope.launch {
            loadWatchInfo(watchInfoReq)
        }
    }

    fun getLiveStudents(meetingId: String) {
        viewModelScope.launch {
            loadLiveStudents(meetingId)
        }
    }

    fun reconnectWebSocket() {
        // Connects only during playback and never while a live connect session (set by startUpime)
        // is open.
        if (liveStatusLiveData.value == LiveStatus.PLAYING && !isLiveConnecting) {
            webSocketManager.connect()
        }
    }

    fun cancelWatchTJ() {
        watchTJJob?.cancel()
    }

    fun watchTJ(
        appId: String,
        meetingId: String,
        subId: String,
        userId: String
    ) {
        // Resets the request with beginTime set to now, and cancels any earlier loop so that only
        // one loop posts.
        watchTJReq = WatchTJReq(appId, 0, 0, endTime = 0, meetingId = meetingId, subId = subId, userId = userId)
        watchTJReq.beginTime = System.currentTimeMillis()
        watchTJJob?.cancel()
        watchTJJob = viewModelScope.launch {
            while (isActive) {
                try {
                    watchTJReq.endTime = System.currentTimeMillis()
                    // On the first pass deltaTime is 0, so it takes beginTime.
                    if (watchTJReq.deltaTime == 0L) {
                        watchTJReq.deltaTime = watchTJReq.beginTime
                    }
                    RetrofitHelper.getFastLiveService().watchTJ(watchTJReq)
                    withContext(Dispatchers.Main) {
                        updateWatchTJDeltaTime()
                    }
                } catch (e: Exception) {
                    YXTLog.e(TAG, e.message)
                }
                // 1000 * 60 * 5 = 300000 ms, so a post is made every five minutes.
                delay(1000 * 60 * 5)
            }
        }.also {
            it.start()
        }
    }

    fun startUpime(
        context: Context, meetingId: Int, subId: Int, camera: Boolean,
        enableRearCamera: Boolean
    ) {
        YXTLog.i(TAG, "meetingId: $meetingId, subId: $subId, camera: $camera, enableRearCamera: $enableRearCamera")
        // Set before entering the class, so reconnectWebSocket will not reopen the live socket
        // from now on.
        isLiveConnecting = true
        EnterClassManager.getInstance().enterClass(
            context, EnterClassManager.ClassParams(
                subId, meetingId, "", 0,
                teacherAsAssistant = false,
                isLive = true,
                isOpenCamera = camera,
                isUseRearCamera = enableRearCamera,
            )
        )
        // Statistics stop once the student moves into the interactive class, and the local connect
        // status goes back to INIT.
        cancelWatchTJ()
        liveConnectStatusLiveData.value = LiveConnectBean(LiveConnectStatus.INIT)
    }

    fun acceptOrRefuseLiveConnect(isAccept: Boolean, from: String?, to: String?) {
        // Type 3 accepts and type 4 refuses. A missing sender or receiver defaults to teacherId or
        // to the logged-in name.
        val c60Model = C60Model(
            connectType = if (isAccept) 3 else 4,
            from = from ?: teacherId,
            to = to ?: SpUtil.loginName,
        )
        val cmd = C60Model.modelToCmd(c60Model)
        cCmdHandler?.sendCmd(cmd)
        // The local status resets as soon as the command is sent, without waiting for a reply.
        liveConnectStatusLiveData.value = LiveConnectBean(LiveConnectStatus.INIT)
    }

    fun getLiveHistory(meetingId: String) {
        // A meetingId that is not numeric is ignored. Otherwise any earlier polling job is
        // cancelled before a new one starts with the numeric id.
        meetingId.toIntOrNull()?.apply {
            getLiveHistoryJob?.cancel()
            getLiveHistoryJob = viewModelScope.launch {
                pollLiveHistory(this@apply, this@FastLiveViewModel)
            }
            getLiveHistoryJob?.start()
        }
    }

    fun setLiveTimeRange(range: String) {
        // A non-empty range, while the status is still INIT, turns on coverInitLiveData.
        liveTimeRangeLiveData.value = range
    }

}
