/*
 * Runs the chat side of a fast live class on top of two websocket command handlers. It feeds
 * message commands from the M handler into messageListLiveData and speak-permission commands from
 * the C handler into prohibitionUserIdsLiveData, through conversion helpers. When the C handler
 * reports a reconnect, it asks the M handler to resume after the last usable message. M1
 * conversions are serialized by a mutex, and sending runs on viewModelScope with IO work. A
 * CountDownTimer publishes the remaining send cooldown, and shield words pushed by a listener back
 * isBlocked.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.briretix.yxt.http.bean.fastlive.LiveClassUser
import cn.briretix.yxt.util.SpUtil
import com.briretix.student.lib.MainApplication
import cn.briretix.yxt.http.api.response.TokenResp
import com.briretix.student.lib.liveclass.fastlive.FastLiveActivity
import com.briretix.student.lib.liveclass.fastlive.FastLiveViewModel
import com.briretix.student.lib.liveclass.fastlive.containsUser
import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageBean
import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageMode
import com.briretix.student.lib.liveclass.fastlive.util.FastLiveUtil
import com.briretix.student.lib.liveclass.fastlive.util.Role
import com.briretix.student.lib.liveclass.universal.ShieldWordManager
import com.briretix.student.lib.util.file.FileUtil
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.websocket.WebSocketManager
import com.briretix.student.lib.websocket.cmd.CCmdHandler
import com.briretix.student.lib.websocket.cmd.MCmdHandler
import com.briretix.student.lib.websocket.cmd.SendType
import com.briretix.student.lib.websocket.cmd.model.C24OrC25Model
import com.briretix.student.lib.websocket.cmd.model.C3004Model
import com.briretix.student.lib.websocket.cmd.model.C3OrC4Model
import com.briretix.student.lib.websocket.cmd.model.C60Model
import com.briretix.student.lib.websocket.cmd.model.M1Model
import com.briretix.student.lib.websocket.cmd.model.M3Model
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class InteractionViewModel : ViewModel() {
    val TAG: String = InteractionViewModel::class.java.simpleName

    /**
     * The cast to the non-null type throws if getHandler returns null, so both handlers must be
     * registered for this socket type before the ViewModel is constructed.
     */
    var cCmdHandler: CCmdHandler? =
        WebSocketManager.getInstance(FastLiveViewModel.WEB_SOCKET_TYPE).getHandler(CCmdHandler::class.java) as CCmdHandler
    var mCmdHandler: MCmdHandler? =
        WebSocketManager.getInstance(FastLiveViewModel.WEB_SOCKET_TYPE).getHandler(MCmdHandler::class.java) as MCmdHandler

    /**
     * 消息列表
     */
    var messageListData: MutableList<InteractionMessageBean>? = null
    /**
     * Fed by three M handler sources registered in observeLiveData; as a MediatorLiveData it only
     * listens to them while it has an active observer.
     */
    val messageListLiveData = MediatorLiveData<MutableList<InteractionMessageBean>?>()

    /**
     * 禁言队列名单
     */
    val prohibitionUserIdsLiveData = MediatorLiveData<MutableList<String>?>()

    /**
     * websocket 重连
     */
    val isWebSocketConnectLiveData = MutableLiveData<Boolean>()

    /**
     * 在线用户
     */
    var liveUsers = mutableListOf<C3004Model.LiveUser>()

    /**
     * 直播的userId
     */
    private var teacherId: String? = null

    /**
     * 消息发送时间间隔
     */
    val intervalTimeLiveData = MutableLiveData<Int?>(0)
    /**
     * Replaced on every startTimer call and cancelled by cancelTimer.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Held for the whole M1 conversion flow, so incoming M1 messages are processed one at a time.
     */
    val mutex = Mutex()

    var liveClassUserList: MutableList<LiveClassUser>? = null
    var tokenResp: TokenResp? = null

    val _localMessageId = AtomicInteger(0)

    val messageIdMap: ConcurrentMap<Int, Int> = ConcurrentHashMap()
    /**
     * Null until initData finds the logged-in user in a C3004 list; it then starts one above that
     * user's messageInitialId, e.g. 41 for an initial id of 40.
     */
    var _messageId: AtomicInteger? = null

    /**
     * 发送消息间隔时间
     */
    var mSendMessageIntervalTime: Long? = 5000L

    /**
     * 屏蔽词
     */
    var mShieldWords: List<String>? = null

    /**
     * 监听屏蔽词拉取结果，更新最新的屏蔽字
     */
    private val mShieldWordListener = object : ShieldWordManager.ShieldWordListener {
        // Replaces the whole list; a null list makes isBlocked return false.
        override fun update(words: List<String>?) {
            mShieldWords = words
        }
    }

    init {
        // State 0 marks the socket connected and triggers the resync; states 1 and 2 both publish
        // false.
        cCmdHandler?.addWebSocketObserver { state: Int ->
            when (state) {
                0 -> {
                    isWebSocketConnectLiveData.postValue(true)
                    // 重连后步进
                    if (mCmdHandler != null && mCmdHandler!!.m1CmdList != null) {
                        var isOK = false
                        // Walks cached M1 messages newest first, skipping type-1 messages from the
                        // current user whose content is not a network image. The first other
                        // message's id is sent as [2,id]. For example, with ids 10 (another user)
                        // and 11 (my plain type-1 text), it sends [2,10].
                        for (model in mCmdHandler!!.m1CmdList!!.reversed()) {
                            if (model.messageType == 1 && FastLiveUtil.isMe(model.userId) && !FastLiveUtil.isNetworkImage(
                                    model.messageContent
                                )
                            ) continue
                            isOK = true
                            mCmdHandler?.sendCmd("[2,${model.messageId}]")
                            break
                        }
                        // No usable message in the cache, so the resync starts from 0, the same as
                        // when there is no cache at all.
                        if (!isOK) {
                            mCmdHandler?.sendCmd("[2,0]")
                        }
                    } else {
                        mCmdHandler?.sendCmd("[2,0]")
                    }
                }

                1 -> isWebSocketConnectLiveData.postValue(false)
                2 -> isWebSocketConnectLiveData.postValue(false)
            }
        }
        // Sources are registered once, at construction; calling observeLiveData again would try to
        // add the same sources a second time.
        observeLiveData()
    }

    /**
     * 添加消息监听器
     */
    internal fun observeLiveData() {
        mCmdHandler?.let {
            // An M20 command carries a history batch, which is converted as a whole list.
            messageListLiveData.addSource(it.m20CmdLiveData) { m20Model ->
                M1ModelListToMessageList(
                    m20Model.historyMessages
                )
            }
            messageListLiveData.addSource(it.m1CmdLiveData) { m1Model: M1Model? ->
                m1Model?.let {
                    // Live M1 messages are dropped before conversion when the current user may not
                    // see the sender's messages.
                    if (canSeeThisMessage(it.userId)) {
                        M1ModelToMessageBean(it)
                    }
                }
            }
            messageListLiveData.addSource(it.m3CmdLiveData) { m3Model: M3Model? ->
                m3Model?.let {
                    M3ModelToMessageBean(it)
                }
            }
        }

        cCmdHandler?.let {
            prohibitionUserIdsLiveData.addSource(it.c3004CmdLiveData) {
                initData(it)
            }
            prohibitionUserIdsLiveData.addSource(it.c3orC4CmdLiveData) { c3orC4Model: C3OrC4Model? ->
                c3orC4Model?.let {
                    it.isAllowSpeak()?.also { isAllowSpeak ->
                        val ids = prohibitionUserIdsLiveData.value
                        if (isAllowSpeak) {
                            ids?.remove(c3orC4Model.userId)
                        } else if (ids?.contains(c3orC4Model.userId) == false) {
                            ids?.add(c3orC4Model.userId)
                        }
                        ids?.let { mutableList ->
                            prohibitionUserIdsLiveData.value = mutableList
                        }
                    }
                }
            }
            // Builds a fresh list. Allowing speech publishes an empty list, which clears every
            // mute. Forbidding it mutes only the user when that user is a student, and otherwise
            // every Listener or Visitor in liveUsers. A null permission leaves the list unchanged.
            prohibitionUserIdsLiveData.addSource(it.c24Or25CmdLiveData) { c24Or25Model: C24OrC25Model ->
                val ids = mutableListOf<String>()
                c24Or25Model.isAllowSpeak()?.also {
                    if (!it) {
                        if (MainApplication.getApplication().isStudent) {
                            ids.add(SpUtil.loginName.toString())
                        } else {
                            // The contains check keeps a user listed twice in liveUsers from being
                            // added twice.
                            liveUsers.filter { liveUser -> !ids.contains(liveUser.userId) && (liveUser.role == Role.Listener.role || liveUser.role == Role.Visitor.role) }
                                .forEach { id -> ids.add(id.userId) }
                        }
                    }
                    prohibitionUserIdsLiveData.value = ids
                }
            }
        }
    }

    /**
     * 初始化数据, 接收到c3004Model后调用
     */
    fun initData(model: C3004Model) {
        // Starts from the current mute list so earlier C3/C4 changes are kept.
        val ids = prohibitionUserIdsLiveData.value ?: mutableListOf()

        // 维护整个直播间的用户
        model.liveUsers.forEach { liveUser: C3004Model.LiveUser ->
            if (!liveUsers.containsUser(liveUser)) {
                liveUsers.add(liveUser)
            }
            if (liveUser.isAllowSpeak()) {
                if (ids.contains(liveUser.userId)) {
                    ids.remove(liveUser.userId)
                }
            } else if (!ids.contains(liveUser.userId)) {
                ids.add(liveUser.userId)
            }
            // 维护自己的 messageId
            if (liveUser.userId == SpUtil.loginName) {
                _messageId = AtomicInteger(liveUser.messageInitialId + 1)
            }
        }
        // Published even when unchanged, so observers always get the list after a C3004 command.
        prohibitionUserIdsLiveData.value = ids
    }

    /**
     * 同步消息列表
     */
    fun synchronizeMessageListData(data: MutableList<InteractionMessageBean>) {
        // Stores the caller's list reference itself, so later edits by the caller show up here.
        this.messageListData = data
    }

    /**
     * M20Model转为消息体
     */
    private fun M1ModelListToMessageList(modelList: List<M1Model>) {
        // Conversion runs in a coroutine, so the LiveData callback returns at once.
        viewModelScope.launch {
            M1ModelListToMessageListBlock(modelList, this@InteractionViewModel).run()
        }
    }

    /**
     * M1Model转为消息体
     */
    private fun M1ModelToMessageBean(m1Model: M1Model) {
        viewModelScope.launch {
            mutex.withLock {
                // The launching coroutine's scope is passed along with the ViewModel; the upstream
                // work runs on IO while the collector runs in the launching context.
                M1ModelToMessageBeanMapFlow(flowOf(m1Model), this@InteractionViewModel, this)
                    .flowOn(Dispatchers.IO)
                    .catch(M1ModelToMessageBeanCatch(this@InteractionViewModel, m1Model))
                    .collect(M1ModelToMessageBeanCollector(this@InteractionViewModel))
            }
        }
    }

    /**
     * M3Model转为消息体
     */
    private fun M3ModelToMessageBean(m3Model: M3Model) {
        viewModelScope.launch {
            convertM3Model(m3Model)
        }
    }

    /**
     * 发送用户消息, (提供内部消息的发送能力)
     */
    fun sendInnerMessage(
        messageType: Int,
        messageContent: String,
        imageWidth: Int? = null,
        imageHeight: Int? = null,
        onFail: ((Int) -> Unit)? = null,
    ) {
        // Null or empty content returns without launching anything.
        if (TextUtils.isEmpty(messageContent)) return
        viewModelScope.launch {
            // The Deferred is never awaited; the parent launch still completes only after this
            // child has finished.
            async(Dispatchers.IO) {
                sendInnerMessageAsync(messageType, messageContent, imageWidth, imageHeight, onFail)
            }
        }
    }

    /**
     * 发送用户消息, (提供内部消息的发送能力)
     */
    fun sendBothMessage(
        messageType: Int,
        messageContent: String,
        imageWidth: Int? = null,
        imageHeight: Int? = null,
        localMessageId: Int? = null,
    ) {
        if (TextUtils.isEmpty(messageContent)) return
        viewModelScope.launch {
            async(Dispatchers.IO) {
                sendBothMessageOnIo(localMessageId, messageContent, messageType, imageWidth, imageHeight)
            }
        }
    }

    /**
     * 定义计时器
     */
    fun startTimer() {
        // The duration comes from FastLiveActivity.mSendMessageIntervalTime, not from this class's
        // mSendMessageIntervalTime. The callbacks set LiveData values directly, so this must be
        // called on the main thread.
        countDownTimer = object : CountDownTimer(FastLiveActivity.mSendMessageIntervalTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: with 5000 ms, the first tick at about 4999 ms shows
                // 4 + 1 = 5, and later ticks count down to 1 before onFinish shows 0.
                intervalTimeLiveData.value = (millisUntilFinished / 1000).toInt() + 1
            }

            override fun onFinish() {
                intervalTimeLiveData.value = 0
            }
        }
        countDownTimer!!.start()
    }

    /**
     * 取消倒计时可点击
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
        // Null, rather than 0, lets observers tell a cancelled countdown from a finished one.
        intervalTimeLiveData.value = null
    }

    /**
     * 根据 userId 获取角色
     */
    fun queryRoleBasedOnUserId(userId: String?): Role {
        // The first user with a matching id decides the role; an unknown or null id falls back to
        // Listener.
        liveUsers.forEach { liveUser ->
            if (liveUser.userId == userId)
                return Role.getRole(liveUser.role)
        }
        return Role.Listener
    }

    /**
     * 上传图片
     */
    fun uploadImage(
        imagePath: String,
        localMessageId: Int,
        imageWidth: Int? = null,
        imageHeight: Int? = null,
        onFail: ((Int) -> Unit)? = null,
    ) {
        viewModelScope.launch {
            UploadFileFlow(UploadTokenFlow(flowOf(tokenResp), this@InteractionViewModel), imagePath, this@InteractionViewModel, localMessageId, onFail)
                .flowOn(Dispatchers.IO)
                .catch { e -> onUploadCollectError(e, localMessageId, onFail) }
                .collect(UploadResultCollector(this@InteractionViewModel, imageWidth, imageHeight, localMessageId))
        }
    }

    /**
     * 图片上传失败
     */
    fun onImageUploadFailed(localMessageId: Int, onFail: ((Int) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.Main) {
            onFail?.invoke(localMessageId)
        }
    }

    /**
     * 直播-发送消息给服务器
     */
    fun sendC3OrC4Cmd(model: C3OrC4Model) {
        cCmdHandler?.sendCmd(C3OrC4Model.modelToCmd(model))
    }

    /**
     * 发送m3Model
     */
    fun sendM3Cmd(model: M3Model) {
        mCmdHandler?.sendCmd(M3Model.modelToCmd(model))
    }

    fun sendC60Cmd(model: C60Model, sendType: SendType = SendType.Send) {
        cCmdHandler?.sendCmd(
            C60Model.modelToCmd(model), sendType
        )
    }

    /**
     * 申请上麦
     */
    fun applyForLiveConnect() {
        // Does nothing when no Speaker is known.
        findTeacherId()?.also {
            sendC60Cmd(
                C60Model(
                    60,
                    2,
                    SpUtil.loginName,
                    it
                )
            )
        }
    }

    /**
     * 获取老师的 userId（上麦时使用）
     */
    private fun findTeacherId() =
        teacherId ?: liveUsers.firstOrNull { it.role == Role.Speaker.role }?.userId.also { teacherId = it }

    /**
     * 发起签到
     */
    fun launchSignIn() {
        // Sends a fixed command with SendType.Inner.
        cCmdHandler?.sendCmd(
            "[303,3001,302]",
            SendType.Inner
        )
    }

    /**
     * 判断当前用户是否可以看到这条消息, userId 是消息发送者的 id
     */
    fun canSeeThisMessage(userId: String?) =
        if (OrgSettingUtil.getInstance().isSepLiveMsg) {
            // With separated messages on, only Speaker messages or senders in liveClassUserList
            // are visible; while that list is null, every non-Speaker message is hidden.
            queryRoleBasedOnUserId(userId) == Role.Speaker || (liveClassUserList != null && liveClassUserList!!.containsUser(userId
            ))
        } else true

    /**
     * 查询屏蔽词
     */
    fun queryShieldWord(orgId: Int) {
        val shieldWordManager: ShieldWordManager? = ShieldWordManager.getInstance()
        // The org id and listener are set before any read or query, so the listener is in place
        // for the results.
        shieldWordManager?.mOrgId = orgId
        shieldWordManager?.mListener = mShieldWordListener
        shieldWordManager?.readShieldWord()
        shieldWordManager?.queryShieldWord()
        shieldWordManager?.startAutoRefresh()
    }

    /**
     * 停止自动刷新屏蔽词
     */
    fun stopAutoRefresh() {
        ShieldWordManager.getInstance()?.stopAutoRefresh()
    }

    /**
     * 判断是否包含屏蔽词
     */
    fun isBlocked(message: String?): Boolean {
        // Needs at least one file in the config directory. A missing or empty directory makes
        // listFiles give null or an empty array, and the method returns false.
        val files = File(
            FileUtil.getConfigFilePath(
                MainApplication.getApplication().applicationContext, ""
            )
        ).listFiles()
        val file = files?.firstOrNull()
        if (TextUtils.isEmpty(file?.absolutePath)) return false
        // Plain substring match: with words ["ab"], "xaby" is blocked; a null message or null word
        // list gives false.
        return mShieldWords?.any { word -> message?.contains(word) == true } ?: false
    }
}
