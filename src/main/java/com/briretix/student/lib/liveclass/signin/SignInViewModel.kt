/*
 * Tracks sign-in (roll call) state for a live class. It turns sign-in commands from the websocket
 * command handler into LiveData for the UI, and builds outgoing commands as JSON arrays that start
 * with 303 and a sub-code. initViewModel must run first: it creates the command parser and the
 * main-looper timer and subscribes to the handler's LiveData, so before it no incoming command is
 * applied and the countdown cannot tick. OnCmdHandleListenerImpl writes each parsed command into
 * the shared fields (mSignInBean, mSignedUsers, mSignInDetail, mSignInHistory, offline state) and
 * then forwards the raw array to the outer listener. TimerHandler ticks once a second, lowering
 * mSignInBean.timer by 1000 and publishing countdown and progress until the timer drops below
 * zero.
 */
package com.briretix.student.lib.liveclass.signin

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.http.bean.fastlive.GetUserInfoResp
import cn.briretix.yxt.http.bean.fastlive.LiveClassUser
import cn.briretix.yxt.util.logger.YXTLog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.liveclass.fastlive.FastLiveViewModel
import com.briretix.student.lib.liveclass.signin.fragment.SignInRecordsSource
import com.briretix.student.lib.model.SignInBean
import com.briretix.student.lib.model.SignInCmdBean
import com.briretix.student.lib.model.SignInDurationBean
import com.briretix.student.lib.model.SignInRecordsBean
import com.briretix.student.lib.model.SignInUserBean
import com.briretix.student.lib.web.SingleUrlGetter
import com.briretix.student.lib.websocket.WebSocketManager
import com.briretix.student.lib.websocket.cmd.CCmdHandler
import com.briretix.student.lib.websocket.cmd.model.C3005Model
import java.io.File

/**
 * Also acts as SignInRecordsSource; the overriding members (state, history, records users, sort
 * flag, querySignInDetail, getSignInRecords) are what that source exposes.
 */
class SignInViewModel : BaseViewModel(), SignInRecordsSource {
    companion object {
        /**
         * Values published through mSignInState; within this class only SIGN_IN_DETAIL,
         * SIGN_IN_USER_LIST and SIGN_IN_RECORDS_USER_LIST are ever assigned.
         */
        val SIGN_IN_INTATED = 1
        val SIGN_IN_INITATING = 0
        val SIGN_IN_DETAIL = 2
        val SIGN_IN_USER_LIST = 3
        val SIGN_IN_RECORDS = 4
        val SIGN_IN_RECORDS_USER_LIST = 5
        private const val TAG = "SignInViewModel"


        /**
         * Tab indexes meant for mSignInTabIndex; nothing in this class assigns that LiveData.
         */
        val TAB_SIGN_IN_INITIATE = 0
        val TAB_SIGN_IN_RECORDS = 1

        /** 允许离线签到 */
        val STATE_OFFLINE_OPEN = 1
        /** 禁止离线签到 */
        val STATE_OFFLINE_CLOSE = 0

        /** 签到中 */
        val STATE_SIGNING_IN = 1
        /** 未签到 */
        val STATE_UNSIGNING_IN = 0

        /** 发起签到获取详细的签到名单 */
        val DETAIL_CHANNEL_INITIATE = 0
        /** 签到记录获取详细的签到名单 */
        val DETAIL_CHANNEL_RECORDS  = 1
        /** 进入签到获取详细的签到名单 */
        val DETAIL_CHANNEL_ENTER_AGAIN = 2

        /**
         * Indexes into the sign_in_duration_choice string array; getInitiateDurations maps each
         * index to milliseconds, and DURATION_DEFAULT (index 1, 60 s) is the preselected choice.
         */
        private const val DURATION_ONE = 0
        private const val DURATION_TWO = 1
        private const val DURATION_THREE = 2
        private const val DURATION_FOUR = 3
        private const val DURATION_FIVE = 4
        private const val DURATION_SIX = 5
        private const val DURATION_SEVEN = 6
        private const val DURATION_EIGHT = 7
        private const val DURATION_DEFAULT  = 1

        /**
         * The single message code used by TimerHandler; startCountDown checks for a pending one so
         * that only one tick chain runs.
         */
        private const val WHAT_COUNT_DOWN = 0
    }

    /**
     * Class members; updateMembersHeader fills their avatars in place and getUsersDetail matches
     * them against signed-in users by login name.
     */
    var mLiveClassMembers: List<LiveClassUser>? = null
    /**
     * Source of display names, matched by loginName when signed-in users are built in onFinish and
     * onDetail.
     */
    var mLiveClassStudentsInfo: List<GetUserInfoResp>? = null

    /**
     * Built once by getInitiateDurations and reused while it is non-empty.
     */
    var mInitiatingDurations : ArrayList<SignInDurationBean>? = null
    var mCurInitiatingDuration : SignInDurationBean? = null

    /**
     * Remaining time of the active sign-in; while it is above zero, onBegin ignores further begin
     * commands.
     */
    var mCountDownTimer = MutableLiveData<Int>()
    /**
     * Remaining time as a percentage of totalTime, falling from about 100 toward 0.
     */
    var mCircularProgress = MutableLiveData<Float>()
    /**
     * Set by querySignInDetail; onDetail passes it to getUsersDetail to choose the signed or the
     * unsigned list.
     */
    override var mIsSignedUserRecords = false

    val mSignInTabIndex = MutableLiveData<Int>()
    override val mSignInState = MutableLiveData<Int>()
    val mSignInResult = MutableLiveData<SignInCmdBean>()
    val mSignInDetail = MutableLiveData<SignInCmdBean>()
    override val mSignInHistory = MutableLiveData<List<SignInCmdBean>>()
    val mSignedUsers = MutableLiveData<List<SignInUserBean>>()

    override val mRecordsUsers = MutableLiveData<List<SignInUserBean>>()

    val mOfflineState = MutableLiveData<Int>()
    val mOfflineUrl = MutableLiveData<SignInCmdBean>()
    /**
     * Looked up at construction, so sendMessage works even before initViewModel; incoming LiveData
     * and outgoing sendCmd both go through this handler.
     */
    private val mCmdHandle: CCmdHandler = WebSocketManager.getInstance(FastLiveViewModel.WEB_SOCKET_TYPE).getHandler(CCmdHandler::class.java) as CCmdHandler
    private var mSignInCmdHandle : SignInCmdHandle? = null
    private var mTimerHandler : TimerHandler? = null
    /**
     * The current sign-in: its command data, remaining timer and state; onBegin and onEnd each
     * replace it with a new bean.
     */
    var mSignInBean : SignInBean? = null

    private var mHandleListener : OnCmdHandleListener? = null

    /**
     * Observers are bound to the activity's lifecycle, so commands reach the parser only while
     * that activity is started. The 303 and 1303 streams feed the same parser, and 3005
     * online-status updates go directly to updateUsersOnlineState.
     */
    fun initViewModel(activity: FragmentActivity, handleListener: OnCmdHandleListener?) {
        mHandleListener = handleListener
        mSignInCmdHandle = SignInCmdHandle(OnCmdHandleListenerImpl())

        // The main looper makes handleMessage run on the main thread, where setting LiveData.value
        // directly is allowed.
        val looper = Looper.getMainLooper()
        mTimerHandler = TimerHandler(looper)

        mCmdHandle.c303CmdLiveData.observe(activity) {
            mSignInCmdHandle?.parseCmd(it)
        }
        mCmdHandle.c1303CmdLiveData.observe(activity) {
            mSignInCmdHandle?.parseCmd(it)
        }

        mCmdHandle.c3005CmdLiveData.observe(activity) {
            updateUsersOnlineState(it)
        }
    }

    /**
     * 发送指令。
     */
    fun sendMessage(cmd: String) {
        YXTLog.i(TAG, "Cmd on sendMessage. $cmd")
        mCmdHandle.sendCmd(cmd)
    }

    /**
     * Copies avatarUrl onto each member whose userId equals a detail id, in place, comparing every
     * pair. It does nothing when either list is null or empty. getUsersDetail copies avatarUrl
     * into the beans it builds, so avatars show only if this has run first.
     */
    fun updateMembersHeader(membersDeatil: List<GetUserInfoResp>?) {
        if (mLiveClassMembers.isNullOrEmpty() || membersDeatil.isNullOrEmpty())
            return
        mLiveClassMembers?.forEach {member ->
            membersDeatil?.forEach {
                if (member.userId == it.id)
                    member.avatarUrl = it.avatarUrl
            }
        }
    }

    // 只保留 userType 为 1 的用户
    fun getLiveStudents(user: List<LiveClassUser>?): List<LiveClassUser>? {
        // Null or empty input gives null, but a non-empty list with no type-1 users gives an empty
        // list.
        if (user.isNullOrEmpty())
            return null
        val studentList = ArrayList<LiveClassUser>()
        user.forEach {
            if (1 == it.userType)
                studentList.add(it)
        }
        return studentList
    }

    fun getInitiateDurations(): List<SignInDurationBean>? {
        // The list is built only while the cache is null or empty. Each resource string's index
        // picks its length: for example index 3 gives 5*60*1000 = 300000 ms, index 7 gives -1, and
        // any later index gives 0. The array needs at least two entries because entry 1 becomes
        // the current choice.
        if (mInitiatingDurations.isNullOrEmpty()) {
            val ctx = MainApplication.getApplication().applicationContext
            val durationStrs =
                ctx.resources?.getStringArray(R.array.sign_in_duration_choice)?.asList()
            val sdLists = ArrayList<SignInDurationBean>()
            durationStrs?.forEachIndexed { index, s ->
                val durationMillis: Long = when (index) {
                    DURATION_ONE -> 30*1000L
                    DURATION_TWO -> 60*1000L
                    DURATION_THREE -> 2*60*1000L
                    DURATION_FOUR -> 5*60*1000L
                    DURATION_FIVE -> 10*60*1000L
                    DURATION_SIX -> 30*60*1000L
                    DURATION_SEVEN -> 60*60*1000L
                    DURATION_EIGHT -> -1L
                    else -> 0L
                }
                if (DURATION_DEFAULT == index)
                    sdLists.add(SignInDurationBean(s, durationMillis, true))
                else
                    sdLists.add(SignInDurationBean(s, durationMillis, false))
            }
            mInitiatingDurations = ArrayList(sdLists)
            mCurInitiatingDuration = sdLists[DURATION_DEFAULT]
        }
        return mInitiatingDurations
    }

    /**
     * Sends [303,5,signId] only for a non-null id, but always publishes a fresh detail bean
     * holding channel and title. onDetail later writes the id and users into this same bean, so
     * this call must come before the reply.
     */
    override fun querySignInDetail(detailChannel : Int, signId : Int?, signName : String?, is4Student : Boolean) {
        mIsSignedUserRecords = is4Student
        if (null != signId) {
            val cmd = JSON.toJSONString(arrayOf<Any>(303, 5, signId))
            sendMessage(cmd)
        }
        val signInDetail = SignInCmdBean()
        signInDetail.detailChannel = detailChannel
        signInDetail.title = signName
        mSignInDetail.value = signInDetail
    }

    /**
     * 获取已签到＆未签到用户
     * @param signedInUsers  已签到用户列表
     * @param allUsers 所有用户列表
     * @param isSignedInUsers true，生成已签到用户；否则，生成未签到用户
     */
    fun getUsersDetail(signedInUsers: ArrayList<SignInUserBean>?, allUsers: List<LiveClassUser>?, isSignedInUsers : Boolean): ArrayList<SignInUserBean> {
        // Matches by login name. Example with users a, b, c and signed b: the signed mode returns
        // [b], and the unsigned mode starts from [a, b, c], removes b and returns [a, c]. A login
        // that appears twice among the signed users adds that user twice in signed mode. Empty or
        // null allUsers gives an empty list.
        val list = ArrayList<SignInUserBean>()
        if (allUsers.isNullOrEmpty())
            return list
        val tmpAllUsers = ArrayList<LiveClassUser>()
        if (!isSignedInUsers)
            tmpAllUsers.addAll(allUsers)
        allUsers.forEach {user ->
            signedInUsers?.forEach {
                if (TextUtils.equals(it.loginName, user.loginname)) {
                    if (isSignedInUsers)
                        tmpAllUsers.add(user)
                    else tmpAllUsers.remove(user)
                }
            }
        }
        if (tmpAllUsers.isEmpty()) {
            return list
        }
        tmpAllUsers.forEach {
            list.add(SignInUserBean(it.userId, it.loginname, it.name, it.avatarUrl))
        }
        return list
    }

    override fun getSignInRecords(records: List<SignInCmdBean>?): ArrayList<SignInRecordsBean>? {
        // Null or empty input gives null. Each record becomes display strings: the time as
        // HH:mm:ss; online count and total joined by File.separator (12 online of 30 gives "12/30"
        // on Android); unsigned as total minus signed (30 - 25 gives "5").
        if (records.isNullOrEmpty())
            return null
        val list = ArrayList<SignInRecordsBean>()
        records.forEach {
            val bean = SignInRecordsBean()
            bean.id = it.id
            bean.title = it.title
            val format = "HH:mm:ss"
            bean.initiateTime = TimeFormatUtil.dateToStrLong(it.signTime, format)
            bean.onlineNum = "${it.onlineStudentNum}${File.separator}${it.totalPeople}"
            bean.signedNum = "${it.signNumbers}"
            bean.unsignedNum = "${it.totalPeople - it.signNumbers}"
            list.add(bean)
        }
        return list
    }

    /**
     * 离线签到
     * @param id
     * @param isOpen
     *
     */
    fun switchOfflineSignIn(id : Int, isOpen : Boolean) {
        // Sends [303,6,id,1] to allow or [303,6,id,0] to forbid offline sign-in; the reply is
        // applied in onOffline.
        val cmd = JSON.toJSONString(arrayOf<Any>(303, 6, id, if (isOpen) STATE_OFFLINE_OPEN else STATE_OFFLINE_CLOSE))
        sendMessage(cmd)
    }

    /**
     * 获取离线签到地址
     */
    fun getOfflineUrl() {
        // Sends [303,7]; the reply is handled by onOfflineUrl.
        val cmd = JSON.toJSONString(arrayOf<Any>(303, 7))
        sendMessage(cmd)
    }

    /**
     * Resets only the displayed countdown, progress and sort order; it neither cancels pending
     * ticks nor touches mSignInBean.
     */
    fun clear() {
        mCountDownTimer.value = 0
        mCircularProgress.value = 0F
        mIsRecordsDescend = true
    }

    fun startCountDown() {
        // No-op while a tick is pending, so repeated calls do not speed up the countdown; also
        // no-op before initViewModel, when the handler is still null.
        if (mTimerHandler?.hasMessages(WHAT_COUNT_DOWN) == true)
            return

        mTimerHandler?.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000)
    }

    fun stopCountDown() {
        // Drops every pending tick and zeroes timer, countdown and progress; onBegin depends on
        // the countdown being 0 to accept a new sign-in.
        mTimerHandler?.removeCallbacksAndMessages(null)
        mSignInBean?.timer = 0
        mCountDownTimer.value = 0
        mCircularProgress.value = 0F
    }

    override fun onCleared() {
        super.onCleared()
        // Removing pending ticks keeps the main-looper handler from running after the ViewModel is
        // cleared.
        mTimerHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Records sort order for SignInRecordsSource; clear sets it back to descending.
     */
    override var mIsRecordsDescend = true
    private fun updateHistory(resultBean: SignInCmdBean) {
        // Adds the result to a copy of the history only if no entry has the same id; an existing
        // entry is kept, not replaced. Assigning a new list lets observers see the change.
        val records = ArrayList<SignInCmdBean>()
        val signInHistory = mSignInHistory.value
        signInHistory?.let {
            records.addAll(signInHistory)
        }
        val existed = records.any {
            it.id == resultBean.id
        }
        if (!existed) {
            records.add(resultBean)
        }
        mSignInHistory.value = records
    }

    private fun updateOfflineState(state : Int) {
        // Any value other than 1 counts as closed; opening also requests the offline URL through
        // [303,7].
        var value = STATE_OFFLINE_CLOSE
        //开启时获取离线签到地址
        if (STATE_OFFLINE_OPEN == state) {
            value = STATE_OFFLINE_OPEN
            getOfflineUrl()
        }
        mOfflineState.value = value
    }

    /**
     *  参加签到的用户状态
     */
    private fun updateUsersOnlineState(data : C3005Model?) {
        // Sets isOnline on records users whose loginName equals an online user's userId, mutating
        // the beans in place. It then re-posts the same list so observers are notified. It does
        // nothing if either list is empty.
        val onlineUsers: List<C3005Model.OnlineUser>? = data?.onlineUsers
        if (onlineUsers.isNullOrEmpty())
            return
        if (mRecordsUsers.value.isNullOrEmpty())
            return
        mRecordsUsers.value?.forEach {
            onlineUsers.forEach { onlineUser ->
                if (TextUtils.equals(it.loginName, onlineUser.userId))
                    it.isOnline = onlineUser.isOnline
            }
        }
        mRecordsUsers.postValue(mRecordsUsers.value)
    }

    private inner class TimerHandler(looper: Looper) : Handler(looper) {
        /**
         * Each tick subtracts 1000. Example: timer 30000 with totalTime 60000 becomes 29000 and
         * progress 29000*100/60000 ≈ 48.3. A timer of 1000 becomes 0, which is still published and
         * schedules one more tick; that next tick goes negative and calls stopCountDown.
         */
        override fun handleMessage(msg: Message) {
            var timer = mSignInBean?.timer ?:0
            timer -= 1000
            if (0 > timer) {
                stopCountDown()
            } else {
                mSignInBean?.cmd?.let {
                    val totalTime = it.totalTime
                    //剩余时间占总时间的百分比
                    val cp = (timer * 100f) / totalTime
                    mCircularProgress.value = cp
                    YXTLog.i(TAG, "Progress on TimerHandler. $cp")
                }

                mSignInBean?.timer = timer
                mCountDownTimer.value = timer
                mTimerHandler?.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000)
            }

        }
    }

    /**
     * One callback per kind of sign-in command; the outer listener gets the raw array after this
     * ViewModel has applied it.
     */
    interface OnCmdHandleListener {

        fun onInitiate(cmd: Array<out Any?>)
        fun onBegin(cmd: Array<out Any?>)
        fun onFinish(cmd: Array<out Any?>)
        fun onEnd(cmd: Array<out Any?>)
        fun onDetail(cmd: Array<out Any?>)
        fun onOffline(cmd: Array<out Any?>)
        fun onOfflineUrl(cmd: Array<out Any?>)
        fun onResult(cmd: Array<out Any?>)
        fun onHistory(cmd: Array<out Any?>)
    }

    /**
     * 处理签到指令
     */
    inner class OnCmdHandleListenerImpl : OnCmdHandleListener {

        /**
         * Only forwards to the outer listener; no state changes.
         */
        override fun onInitiate(cmd: Array<out Any?>) {
            mHandleListener?.onInitiate(cmd)

        }

        override fun onBegin(cmd: Array<out Any?>) {
            // The array holds id at 2, title 3, total people 4, total time 5, initiator 6, left
            // time 7 and offline flag 8. It is skipped while a countdown is running. It prepares
            // the timer but does not start ticking; startCountDown must be called separately.
            // Non-student clients also request the signed list.
            if (cmd.isEmpty())
                return

            if (0 < (mCountDownTimer.value ?: 0))
                return

            stopCountDown()
            val signInCmd = SignInCmdBean()
            signInCmd.id = cmd[2] as Int
            signInCmd.title = cmd[3].toString()
            signInCmd.totalPeople = cmd[4] as Int
            signInCmd.totalTime = cmd[5] as Int
            signInCmd.initiator = cmd[6].toString()
            signInCmd.leftTime = cmd[7] as Int
            signInCmd.enDisableOffline = cmd[8] as Int

            mSignInBean = SignInBean()
            mSignInBean!!.cmd = signInCmd
            mSignInBean!!.timer = signInCmd.leftTime
            mSignInBean!!.state = STATE_SIGNING_IN
            updateOfflineState(signInCmd.enDisableOffline)
            //非学生端查询签到详情
            if (!MainApplication.getApplication().isStudent) {
                querySignInDetail(DETAIL_CHANNEL_ENTER_AGAIN, signInCmd.id, signInCmd.title, mIsSignedUserRecords)
            }

            mHandleListener?.onBegin(cmd)
        }


        override fun onFinish(cmd: Array<out Any?>) {
            // Reads id at 2, login name at 3 and sign time at 4. It appends to a copy of the
            // signed list and posts that copy. On the student side it stops the countdown, since
            // that user has signed in.
            if (cmd.isEmpty())
                return

            val users = ArrayList<SignInUserBean>()
            val signedUsers = mSignedUsers.value
            signedUsers?.let {
                users.addAll(signedUsers)
            }
            //签到成功
            val user = SignInUserBean()
            user.id = cmd[2] as Int
            user.loginName = cmd[3] as String
            user.signTime = cmd[4] as Long

            mLiveClassStudentsInfo?.forEach {
                if (TextUtils.equals(user.loginName, it.loginName)) {
                    user.name = it.name
                }
            }
            users.add(user)
            mSignedUsers.postValue(users)
            if (MainApplication.getApplication().isStudent)
                stopCountDown()

            mHandleListener?.onFinish(cmd)
        }


        override fun onEnd(cmd: Array<out Any?>) {
            // Replaces the current bean with an unsigned one that carries only the id, stops the
            // timer and closes offline sign-in. It then clears the signed-user list in place
            // without setting a new value.
            if (cmd.isEmpty())
                return
            //签到结束
            val signInCmd = SignInCmdBean()
            signInCmd.id = cmd[2] as Int
            mSignInBean = SignInBean()
            mSignInBean!!.state = STATE_UNSIGNING_IN
            mSignInBean!!.cmd = signInCmd

            stopCountDown()

            updateOfflineState(0)
            (mSignedUsers.value as MutableList<SignInUserBean>?)?.clear()

            mHandleListener?.onEnd(cmd)
        }


        override fun onDetail(cmd: Array<out Any?>) {
            // cmd[2] is the sign-in id and cmd[3] an array of [loginName, signTime] pairs. The
            // users fill the bean set up by querySignInDetail. The channel picks the next screen,
            // and ENTER_AGAIN changes no state. Records users are rebuilt from the members and the
            // last known online status is applied again.
            if (cmd.isEmpty())
                return
            val users = ArrayList<SignInUserBean>()
            val jsonArray = cmd[3] as JSONArray
            jsonArray.forEach {
                val objects = JSON.parseArray(it.toString()).toArray()
                val user = SignInUserBean()
                user.loginName = objects[0].toString()
                user.signTime = objects[1] as Long

                mLiveClassStudentsInfo?.forEach {
                    if (TextUtils.equals(user.loginName, it.loginName)) {
                        user.name = it.name
                    }
                }
                users.add(user)
            }
            //签到名单
            val signInCmd = mSignInDetail.value
            signInCmd?.let {
                it.id = cmd[2] as Int
                it.signedUsers = users
                mSignInDetail.postValue(it)
            }
            if (DETAIL_CHANNEL_INITIATE == signInCmd?.detailChannel) {
                mSignInState.value = SIGN_IN_USER_LIST
            } else if (DETAIL_CHANNEL_RECORDS == signInCmd?.detailChannel) {
                mSignInState.value = SIGN_IN_RECORDS_USER_LIST
            }
            mRecordsUsers.value = getUsersDetail(users, mLiveClassMembers, mIsSignedUserRecords)
            updateUsersOnlineState(mCmdHandle.c3005CmdLiveData.value)

            mHandleListener?.onDetail(cmd)
        }


        override fun onOffline(cmd: Array<out Any?>) {
            // cmd[3] carries the offline flag; a value of 1 also triggers a URL request.
            if (cmd.isEmpty())
                return
            val isOpen = cmd[3] as Int
            updateOfflineState(isOpen)

            mHandleListener?.onOffline(cmd)
        }

        override fun onOfflineUrl(cmd: Array<out Any?>) {
            // cmd[2] is the id and cmd[3] a code that SingleUrlGetter turns into the offline URL.
            if (cmd.isEmpty())
                return
            val bean = SignInCmdBean()
            val code = cmd[3] as String
            bean.id = cmd[2] as Int
            bean.offlineUrl = SingleUrlGetter.getOfflineSignInUrl(code)

            mOfflineUrl.postValue(bean)

            mHandleListener?.onOfflineUrl(cmd)
        }

        override fun onResult(cmd: Array<out Any?>) {
            // The array holds id at 2, title 3, sign time 4, total people 5, total time 6,
            // initiator 7, participants 8 and signed count 9. The result is published, the detail
            // state is set, and the result is merged into history.
            if (cmd.isEmpty())
                return
            val signInCmd = SignInCmdBean()
            signInCmd.id = cmd[2] as Int
            signInCmd.title = cmd[3].toString()
            signInCmd.signTime = cmd[4] as Long
            signInCmd.totalPeople = cmd[5] as Int
            signInCmd.totalTime = cmd[6] as Int
            signInCmd.initiator = cmd[7].toString()
            //参与签到的人数
            signInCmd.onlineStudentNum = cmd[8] as Int
            //已签到
            signInCmd.signNumbers = cmd[9] as Int
            mSignInResult.value = signInCmd
            //对外显示结果
            mSignInState.value = SIGN_IN_DETAIL
            //历史记录添加
            updateHistory(signInCmd)

            mHandleListener?.onResult(cmd)
        }

        /**
         * 获取历史记录
         */
        override fun onHistory(cmd: Array<out Any?>) {
            // cmd[1] holds one eight-element array per record in the same order as onResult from
            // id onward. Unlike updateHistory, this replaces the whole history.
            if (cmd.isEmpty())
                return
            val records = ArrayList<SignInCmdBean>()
            (cmd[1] as JSONArray).forEach {
                val objects = JSON.parseArray(it.toString()).toArray()
                val bean = SignInCmdBean()
                bean.id = objects[0] as Int
                bean.title = objects[1].toString()
                bean.signTime = objects[2] as Long

                bean.totalPeople = objects[3] as Int
                bean.totalTime = objects[4] as Int
                bean.initiator = objects[5].toString()

                bean.onlineStudentNum = objects[6] as Int
                bean.signNumbers = objects[7] as Int

                records.add(bean)
            }
            mSignInHistory.value = records

            mHandleListener?.onHistory(cmd)
        }
    }

}
