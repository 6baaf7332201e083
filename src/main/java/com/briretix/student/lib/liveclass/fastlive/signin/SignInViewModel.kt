/*
 * Drives the sign-in feature of a live class by exchanging command arrays over a shared WebSocket
 * channel and holding the results in LiveData for the UI. initViewModel must run first: it creates
 * the countdown handler and routes the 303 and 1303 command streams into SignInCmdHandle, which
 * calls back into OnCmdHandleListenerImpl. Outgoing requests are JSON arrays beginning with 303,
 * built by querySignInDetail, switchOfflineSignIn and getOfflineUrl and sent through sendMessage.
 * The listener callbacks fill mSignInBean, the signed-user lists, history and offline state, move
 * mSignInState between the SIGN_IN_* pages and forward each command to the optional outer
 * listener. TimerHandler runs the one-second countdown on the main looper from mSignInBean.timer.
 */
package com.briretix.student.lib.liveclass.fastlive.signin

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.fastlive.websocket.WebSocketManager
import cn.briretix.yxt.fastlive.websocket.cmd.CCmdHandler
import com.briretix.student.lib.websocket.cmd.model.C3005Model
import cn.briretix.yxt.http.bean.fastlive.GetUserInfoResp
import cn.briretix.yxt.http.bean.fastlive.LiveClassUser
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.time.TimeFormatUtil
import cn.briretix.yxt.web.url.SingleUrlGetter

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.liveclass.signin.fragment.SignInRecordsSource
import com.briretix.student.lib.model.SignInBean
import com.briretix.student.lib.model.SignInCmdBean
import com.briretix.student.lib.model.SignInDurationBean
import com.briretix.student.lib.model.SignInRecordsBean
import com.briretix.student.lib.model.SignInUserBean

import java.io.File

class SignInViewModel : BaseViewModel(), SignInRecordsSource {
    companion object {
        private const val TAG = "SignInViewModel"

        /**
         * Page states written to mSignInState; onDetail picks SIGN_IN_USER_LIST or
         * SIGN_IN_RECORDS_USER_LIST and onResult picks SIGN_IN_DETAIL.
         */
        val SIGN_IN_INITATING = 0
        val SIGN_IN_INTATED = 1
        val SIGN_IN_DETAIL = 2
        val SIGN_IN_USER_LIST = 3
        val SIGN_IN_RECORDS = 4
        val SIGN_IN_RECORDS_USER_LIST = 5

        /**
         * Tab indexes for mSignInTabIndex.
         */
        val TAB_SIGN_IN_INITIATE = 0
        val TAB_SIGN_IN_RECORDS = 1

        /**
         * The only message code TimerHandler uses, so hasMessages and removal both act on the
         * countdown chain.
         */
        private val WHAT_COUNT_DOWN = 0

        /**
         * Values for SignInBean.state: onBegin sets signing, onEnd sets not signing.
         */
        val STATE_UNSIGNING_IN = 0//未在签到
        val STATE_SIGNING_IN = 1//正在签到

        /**
         * Positions in the sign_in_duration_choice string array; DURATION_DEFAULT and DURATION_TWO
         * share index 1, so the one-minute entry is the preselected one.
         */
        private val DURATION_ONE = 0
        private val DURATION_DEFAULT = 1
        private val DURATION_TWO = 1
        private val DURATION_THREE = 2
        private val DURATION_FOUR = 3
        private val DURATION_FIVE = 4
        private val DURATION_SIX = 5
        private val DURATION_SEVEN = 6
        private val DURATION_EIGHT = 7

        /**
         * Tells onDetail which page to open: initiate goes to the user list, records goes to the
         * records user list, and entering again changes no page.
         */
        val DETAIL_CHANNEL_INITIATE = 0//发起签到
        val DETAIL_CHANNEL_RECORDS = 1//签到记录
        val DETAIL_CHANNEL_ENTER_AGAIN = 2//重新进入签到

        /**
         * Offline sign-in flag as carried in commands; updateOfflineState treats any value other
         * than 1 as closed.
         */
        val STATE_OFFLINE_OPEN = 1//线下签到开启
        val STATE_OFFLINE_CLOSE = 0//线下签到未开启
    }

    /**
     * Created in initViewModel; parses raw command values and reports them to
     * OnCmdHandleListenerImpl.
     */
    private var mSignInCmdHandle: SignInCmdHandle? = null//签到指令处理类
    /**
     * Null until initViewModel runs, so startCountDown and stopCountDown do nothing with it before
     * then.
     */
    private  var mTimerHandler : TimerHandler ?= null //计时器Handler
    /**
     * Fetched at construction from the WebSocketManager singleton; it both sends commands and
     * exposes the 303, 1303 and 3005 streams.
     */
    private val mCmdHandle = WebSocketManager.getInstance().getHandler(CCmdHandler::class.java) as CCmdHandler//指令通道

    /**
     * Set by getInitiateDurations to the entry at DURATION_DEFAULT the first time the list is
     * built.
     */
    var mCurInitiatingDuration: SignInDurationBean ?= null //当前发起签到的时长
    /**
     * Cache filled once by getInitiateDurations; a non-empty value is returned as is on later
     * calls.
     */
    var mInitiatingDurations : ArrayList<SignInDurationBean> ?= null //发起签到的时长
    var mLiveClassMembers:List<LiveClassUser> ?= null //班内所有成员信息
    var mLiveClassStudentsInfo:List<GetUserInfoResp> ?= null //班内所有学生的详细信息
    /**
     * Remaining time in the same unit as SignInBean.timer, which TimerHandler lowers by 1000 per
     * tick; onBegin ignores new sign-ins while this is above zero.
     */
    var mCountDownTimer = MutableLiveData<Int>()//倒计时
    /**
     * Remaining share of totalTime as a percentage from 0 to 100, set by TimerHandler.
     */
    var mCircularProgress = MutableLiveData<Float>()//环形进度条
    val mSignInTabIndex = MutableLiveData<Int>()//签到页的Tab 标
    override val mSignInState = MutableLiveData<Int>()//签到的状态
    /**
     * The sign-in in progress, replaced in onBegin and onEnd; its timer field is what the
     * countdown reads and writes.
     */
    var mSignInBean: SignInBean?= null//进行中的签到对象
    val mSignInResult = MutableLiveData<SignInCmdBean>()//签到成功的结果
    val mSignInDetail = MutableLiveData<SignInCmdBean>()//签到的详细信息
    override val mSignInHistory = MutableLiveData<List<SignInCmdBean>>()//签到历史
    val mSignedUsers = MutableLiveData<List<SignInUserBean>>()//签到成功的成员
    override val mRecordsUsers = MutableLiveData<List<SignInUserBean>>()//签到记录中的用户
    val mOfflineState = MutableLiveData<Int>()//线下签到状态
    val mOfflineUrl = MutableLiveData<SignInCmdBean>()//线下签到二维码Url
    /**
     * Chooses whether getUsersDetail returns the signed or the unsigned members; set on each
     * querySignInDetail call.
     */
    override var mIsSignedUserRecords = false//签到记录用户列表是否是已签到
    /**
     * Reset to true by clear.
     */
    override var mIsRecordsDescend = true//签到记录是否降序

    /**
     * Optional outer listener; every handled command is forwarded to it after this ViewModel
     * updates its own state.
     */
    private var mHandleListener: OnCmdHandleListener? = null//指令处理监听器

    /**
     * Ties the command observers to the activity lifecycle, so commands are only handled while
     * that activity is started.
     */
    fun initViewModel(activity:FragmentActivity, listener: OnCmdHandleListener?) {
        mHandleListener = listener
        mSignInCmdHandle = SignInCmdHandle(OnCmdHandleListenerImpl())//签到指令处理类
        val mainLooper = Looper.getMainLooper()
        // Built on the main looper so handleMessage can set LiveData with value directly.
        mTimerHandler = TimerHandler(mainLooper)
        //观察303指令
        mCmdHandle.c303CmdLiveData.observe(activity){
            // Commands from both the 303 and 1303 streams go through the same parser.
            mSignInCmdHandle?.parseCmd(it)
        }

        //观察1303指令
        mCmdHandle.c1303CmdLiveData.observe(activity){
            mSignInCmdHandle?.parseCmd(it)
        }

        //处理用户在线状态信息
        mCmdHandle.c3005CmdLiveData.observe(activity){
            // Each online-status update refreshes the isOnline flags of the records user list.
            updateUsersOnlineState(it)
        }
    }

    /**
     * 发送指令
     *
     * @param cmd
     */
    fun sendMessage(cmd: String) {
        // Logs the command before handing it to the channel.
        YXTLog.i(TAG,"Cmd on sendMessage. $cmd")
        mCmdHandle.sendCmd(cmd)
    }

    /**
     * 更新成员头像到班级信息中
     * @param membersDeatil
     */
    fun updateMembersHeader(membersDeatil: List<GetUserInfoResp>?) {
        // Copies avatarUrl from details to members whose userId equals the detail id; for example
        // member 7 takes the avatar of detail entry 7, and unmatched members keep theirs.
        mLiveClassMembers?.forEach { beans ->
            if (!mLiveClassMembers.isNullOrEmpty() && !membersDeatil.isNullOrEmpty()){
                membersDeatil.forEach {
                    if (beans.userId == it.id){
                        beans.avatarUrl = it.avatarUrl
                    }
                }
            }
        }
    }

    /**
     * 获取学生信息
     *
     * @param user
     */
    fun getLiveStudents(user: List<LiveClassUser>?): List<LiveClassUser>?{
        // Null or empty input gives null, while input with no students gives an empty list.
        if (user.isNullOrEmpty())
            return null
        val students = ArrayList<LiveClassUser>()
        user.forEach {
            //用户类型1为学生
            if (1 == it.userType)
                students.add(it)
        }
        return students
    }

    /**
     * 获取发起签到的时长
     *
     * @return
     */
    fun getInitiateDurations(): List<SignInDurationBean>? {
        // Returns the cached list without rereading resources, so mCurInitiatingDuration is only
        // reset on the first build.
        if (!mInitiatingDurations.isNullOrEmpty()) {
            return mInitiatingDurations
        }
        val mContext = MainApplication.getApplication().applicationContext
        val resource = mContext.resources
        val arrays = resource?.getStringArray(R.array.sign_in_duration_choice)
        val stringsArray: List<String>? = arrays?.asList()
        val durations: MutableList<SignInDurationBean> = ArrayList()
        // Each label gets a length by position: 30000 for index 0, 60000 for index 1, up to
        // 3600000 for index 6, and -1 for index 7, shown as no limit; any later index keeps 0.
        stringsArray?.forEachIndexed { index, s ->
            var duration: Long = 0
            when (index) {
                DURATION_ONE -> duration = (30 * 1000).toLong()//30秒
                DURATION_TWO -> duration = (60 * 1000).toLong()//1分钟
                DURATION_THREE -> duration = (2 * 60 * 1000).toLong()//2分钟
                DURATION_FOUR -> duration = (5 * 60 * 1000).toLong()//5分钟
                DURATION_FIVE -> duration = (10 * 60 * 1000).toLong()//10分钟
                DURATION_SIX -> duration = (30 * 60 * 1000).toLong()//30分钟
                DURATION_SEVEN -> duration = (1 * 60 * 60 * 1000).toLong()//1小时
                DURATION_EIGHT -> duration = (-1).toLong()//没有时间限制
            }
            // Only the entry at DURATION_DEFAULT is built with its selected flag true.
            if (DURATION_DEFAULT == index){
                durations.add(SignInDurationBean(s,duration,true))
            }else{
                durations.add(SignInDurationBean(s,duration,false))
            }
        }
        mInitiatingDurations = ArrayList()
        mInitiatingDurations?.addAll(durations)
        // Expects the string array to have at least two entries, since index 1 is read directly.
        mCurInitiatingDuration = durations[DURATION_DEFAULT]
        return mInitiatingDurations
    }

    /**
     * 查询签到的详细信息
     *
     * @param detailChannel
     * @param id
     * @param title
     */
    override fun querySignInDetail(detailChannel:Int,id: Int?, title: String?, isSigned:Boolean) {
        // Saved first so onDetail, which handles the reply, knows which side of the member list to
        // build.
        mIsSignedUserRecords = isSigned
        //把学生分类为已签到和未签到的
        id?.let { signId ->
            val cmds = arrayOf<Any>(303, 5, signId)
            val cmds_string = Gson().toJson(cmds)
            sendMessage(cmds_string)
        }

        // A fresh detail value carrying only channel and title; onDetail later fills in id and
        // signedUsers on this same object and uses its channel to choose the page.
        val signInState = SignInCmdBean()
        signInState.detailChannel = detailChannel
        signInState.title = title
        mSignInDetail.value = signInState
    }

    /**
     * 获取签到各状态下的学生
     *
     * @param signedInUsers：签到成功的学生
     * @param allUsers：班级所有的学生
     */
    fun getUsersDetail(signedInUsers: ArrayList<SignInUserBean>?, allUsers: List<LiveClassUser>?,isSigned:Boolean): ArrayList<SignInUserBean> {
        // Empty class list gives an empty result whatever the signed list holds.
        val users = ArrayList<SignInUserBean>()
        if (allUsers.isNullOrEmpty())
            return users
        val unsignedUsers = ArrayList<LiveClassUser>()
        // Unsigned mode starts from every member and removes matches; signed mode starts empty and
        // adds matches, so for members A, B, C with only b signed, true gives [B] and false gives
        // [A, C].
        if (!isSigned)
            unsignedUsers.addAll(allUsers)
        //重组班级学生列表
        allUsers.forEach { liveClassUser ->
            //遍历已签到的学生，按是否已签到筛选
            signedInUsers?.forEach sign@ { signedUser ->
                val loginName = signedUser.loginName
                // A user counts as matched when the login names are equal.
                if (!loginName.isNullOrBlank() && loginName == liveClassUser.loginname){
                    if (isSigned){
                        unsignedUsers.add(liveClassUser)
                    }else{
                        unsignedUsers.remove(liveClassUser)
                    }
                    return@sign
                }
            }
        }
        // Results are rebuilt as SignInUserBean from id, login name, name and avatar of the class
        // member, not of the signed entry.
        if (unsignedUsers.isEmpty())
            return users
        unsignedUsers.forEach {
            users.add(SignInUserBean(it.userId,it.loginname,it.name,it.avatarUrl))
        }
        return users
    }

    /**
     * 转换签到历史
     *
     * @param records
     */
    override fun getSignInRecords(records: List<SignInCmdBean>?): ArrayList<SignInRecordsBean>? {
        // Null or empty history gives null rather than an empty list.
        if (records.isNullOrEmpty()){
            return null
        }
        val signinRecords = ArrayList<SignInRecordsBean>()
        records.forEach {
            val signInRecordsBean = SignInRecordsBean()
            signInRecordsBean.id = it.id
            signInRecordsBean.title = it.title
            // Start time is formatted as hours, minutes and seconds only.
            signInRecordsBean.initiateTime = TimeFormatUtil.dateToStrLong(it.signTime,"HH:mm:ss")
            // Joined with File.separator, which is "/" on Android, so 12 online of 30 reads
            // "12/30".
            signInRecordsBean.onlineNum = "${it.onlineStudentNum}${File.separator}${it.totalPeople}"
            signInRecordsBean.signedNum = "${it.signNumbers}"
            // Unsigned count is derived, for example 30 total and 25 signed gives "5".
            signInRecordsBean.unsignedNum = "${it.totalPeople - it.signNumbers}"
            signinRecords.add(signInRecordsBean)
        }
        return signinRecords
    }

    /**
     * 切换线下签到的状态
     *
     * @param id
     * @param isOpen
     */
    fun switchOfflineSignIn(id: Int, isOpen: Boolean) {
        //(303,6,id,state ）
        val state = if (isOpen) STATE_OFFLINE_OPEN else STATE_OFFLINE_CLOSE
        // Sends [303,6,id,1] to open or [303,6,id,0] to close; the reply reaches onOffline.
        val cmds = arrayOf<Any>(303, 6, id,state)
        val cmds_string = Gson().toJson(cmds)
        sendMessage(cmds_string)
    }

    /**
     * 获取线下签到的Url
     *
     */
    fun getOfflineUrl() {
        //(303,7)
        val cmds = arrayOf<Any>(303, 7)
        val cmds_string = Gson().toJson(cmds)
        sendMessage(cmds_string)
    }


    /**
     * 重置计时器
     *
     */
    fun clear() {
        // Resets the displayed countdown and sort order but leaves any queued tick and
        // mSignInBean.timer untouched.
        mCountDownTimer.value = 0
        mCircularProgress.value = 0f
        mIsRecordsDescend = true
    }

    /**
     * 开启倒计时
     *
     */
    fun startCountDown() {
        // Prevents a second tick chain; only the first call queues a tick one second out, and each
        // tick queues the next.
        if (mTimerHandler?.hasMessages(WHAT_COUNT_DOWN) == true)
            return
        mTimerHandler?.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000)
    }

    /**
     * 关闭倒计时
     *
     */
    fun stopCountDown() {
        // Dropping all messages ends the chain, and zeroing mSignInBean.timer keeps a later
        // startCountDown from resuming old time.
        mTimerHandler?.removeCallbacksAndMessages(null)
        mSignInBean?.timer = 0
        mCountDownTimer.value = 0
        mCircularProgress.value = 0f
    }

    override fun onCleared() {
        super.onCleared()
        // Removes pending ticks so the handler stops touching this ViewModel after it is cleared.
        mTimerHandler?.removeCallbacksAndMessages(null)
    }

    private fun updateHistory(resultBean: SignInCmdBean) {
        // Works on a copy so the new list is a different object from the one observers already
        // hold.
        val oldHisties = ArrayList<SignInCmdBean>()
        mSignInHistory.value?.let {
            oldHisties.addAll(it)
        }
        // A result whose id is already in history is not added again, so repeated results keep one
        // entry.
        val isSame: Boolean = oldHisties?.any {
            it.id == resultBean.id
        } ?: false
        if (!isSame)
            oldHisties.add(resultBean)
        mSignInHistory.value = oldHisties
    }

    /**
     * 更新线下状态
     *
     * @param isOpen：
     */
    private fun updateOfflineState(isOpen: Int) {
        // Opening also asks for the offline URL through getOfflineUrl; closing sends nothing.
        val state = if (STATE_OFFLINE_OPEN == isOpen) STATE_OFFLINE_OPEN else STATE_OFFLINE_CLOSE
        if (STATE_OFFLINE_OPEN == state)
            getOfflineUrl()
        mOfflineState.value = state
    }

    /**
     * 更新用户的在线状态
     *
     * @param value
     */
    private fun updateUsersOnlineState(value:C3005Model?) {
        val allUsers = value?.onlineUsers
        // Nothing changes when the update has no users or the records list is null or empty.
        if (allUsers.isNullOrEmpty())
            return
        mRecordsUsers.value?.let { users ->
            if (users.isNullOrEmpty())
                return
            // Flags are changed in place on the existing beans by comparing the online user id
            // with each record's login name.
            users?.forEach { liveClassUser ->
                allUsers.forEach { onLineUser ->
                    if (onLineUser.userId == liveClassUser.loginName){
                        liveClassUser.isOnline = onLineUser.isOnline
                    }
                }
            }
            // Posts the same list again so observers are told the items changed.
            mRecordsUsers.postValue(mRecordsUsers.value)
        }
    }

    /**
     * 解析JsonArray
     *
     * @param value
     */
    private fun parseToJsonArray(value: Any?): JsonArray? {
        // The value's toString is parsed, so a JSON string or any object printing as a JSON array
        // works; parse errors and non-array JSON both end in null.
        if (value == null)
            return null
        try {
            //判断是否为Json类型
            return JsonParser.parseString(value.toString()).asJsonArray
        }catch (e:Exception){
            YXTLog.e(TAG,"Parse json array failed. value=$value error=${e.message}")
        }
        return null//不满足解析条件，返回null
    }

    /**
     * 签到指令回调
     *
     */
    interface OnCmdHandleListener {
        /**
         * Each callback receives the raw command array; this class reads fields by index, for
         * example id at index 2.
         */
        fun onBegin(cmd: Array<Any?>)

        fun onDetail(cmd: Array<Any?>)

        fun onEnd(cmd: Array<Any?>)

        fun onFinish(cmd: Array<Any?>)

        fun onHistory(cmd: Array<Any?>)

        fun onInitiate(cmd: Array<Any?>)

        fun onOffline(cmd: Array<Any?>)

        fun onOfflineUrl(cmd: Array<Any?>)

        fun onResult(cmd: Array<Any?>)
    }

    /**
     * 签到指令处理类
     *
     */
    inner class OnCmdHandleListenerImpl : OnCmdHandleListener {
        override fun onBegin(cmd: Array<Any?>) {
            // A new sign-in is ignored while the displayed countdown is above zero.
            if (cmd.isNullOrEmpty())
                return
            val currentTimer = mCountDownTimer.value ?: 0
            if (currentTimer > 0){
                return
            }
            stopCountDown()
            val curInitateSignIn = SignInCmdBean()
            // Expects Int at indexes 2, 4, 5, 7 and 8; index 7 is the time left, which seeds the
            // countdown through mSignInBean.timer.
            curInitateSignIn.id = cmd[2] as Int
            curInitateSignIn.title = cmd[3].toString()
            curInitateSignIn.totalPeople = cmd[4] as Int
            curInitateSignIn.totalTime = cmd[5] as Int
            curInitateSignIn.initiator = cmd[6].toString()
            curInitateSignIn.leftTime = (cmd[7] as Int)
            curInitateSignIn.enDisableOffline = (cmd[8])as Int//是否线下签到
            //保存进行中的签到
            mSignInBean = SignInBean()
            mSignInBean?.cmd = curInitateSignIn
            mSignInBean?.timer = curInitateSignIn.leftTime
            // The countdown is stopped here but not restarted; starting it is left to callers of
            // startCountDown.
            mSignInBean?.state = STATE_SIGNING_IN
            //更新线下签到
            updateOfflineState(curInitateSignIn.enDisableOffline)
            //非学生端，查询已签到用户列表
            if (!LoginRespUtil.isStudent())
                // Only non-student logins ask for the signed user list, reopening it through the
                // enter-again channel so no page change follows.
                querySignInDetail(DETAIL_CHANNEL_ENTER_AGAIN,curInitateSignIn.id, curInitateSignIn.title, mIsSignedUserRecords)
            mHandleListener?.onBegin(cmd)
        }

        override fun onFinish(cmd: Array<Any?>) {
            if (cmd.isNullOrEmpty())
                return
            // Each finish appends one user to a copy of the signed list, keeping the old list
            // object unchanged.
            val users = ArrayList<SignInUserBean>()
            mSignedUsers.value?.let {
                users.addAll(it)
            }
            val signedUser = SignInUserBean()
            // Reads id, login name and sign time from indexes 2, 3 and 4.
            signedUser.id = (cmd[2]as Int)
            signedUser.loginName = cmd[3] as String
            signedUser.signTime = (cmd[4] as Number).toLong()
            //获取用户名
            mLiveClassStudentsInfo?.forEach {
                if (!signedUser.loginName.isNullOrEmpty() && signedUser.loginName == it.loginName){
                    signedUser.name = it.name
                    return@forEach
                }
            }
            users.add(signedUser)
            //更新状态
            mSignedUsers.postValue(users)
            //如果是学生，取消签到
            if (LoginRespUtil.isStudent())
                // On the student side finishing one's own sign-in ends the countdown.
                stopCountDown()
            mHandleListener?.onFinish(cmd)
        }

        override fun onEnd(cmd: Array<Any?>) {
            if (cmd.isNullOrEmpty())
                return
            val curInitateSignIn = SignInCmdBean()
            curInitateSignIn.id = cmd[2] as Int
            // Replaces the running sign-in with a not-signing bean that keeps only the id.
            mSignInBean = SignInBean()
            mSignInBean?.state = STATE_UNSIGNING_IN
            mSignInBean?.cmd = curInitateSignIn
            //结束签到
            stopCountDown()
            //关闭线下签到
            updateOfflineState(STATE_OFFLINE_CLOSE)
            (mSignedUsers.value as MutableList<SignInUserBean>?)?.clear()
            mHandleListener?.onEnd(cmd)
        }

        override fun onDetail(cmd: Array<Any?>) {
            if (cmd.isNullOrEmpty())
                return
            val signedInUsers = ArrayList<SignInUserBean>()
            // Index 3 holds a JSON array of user arrays, each starting with login name then sign
            // time; numbers are read as Long so the sign time cast works.
            val usersInfo = parseToJsonArray(cmd[3])
            usersInfo?.forEach {
                if (it.isJsonArray){
                    val user = it.asJsonArray
                    val userValues: Array<Any?> = arrayOfNulls<Any>(user.size())
                    user.size().let {
                        for (i in 0 until it) {
                            val item = user[i]
                            userValues[i] = if (item.isJsonPrimitive) {
                                val primitive = item.asJsonPrimitive
                                when {
                                    primitive.isString -> {
                                        primitive.asString
                                    }
                                    primitive.isNumber -> {
                                        primitive.asLong
                                    }
                                    primitive.isBoolean -> {
                                        primitive.asBoolean
                                    }
                                    else -> {
                                        primitive.asString
                                    }
                                }
                            } else {
                                item.toString()
                            }
                        }
                    }
                    val signedUser = SignInUserBean()
                    signedUser.loginName = userValues[0].toString()
                    signedUser.signTime = (userValues[1] as Long)
                    //获取用户名
                    mLiveClassStudentsInfo?.forEach {
                        if (!signedUser.loginName.isNullOrEmpty() && signedUser.loginName == it.loginName){
                            signedUser.name = it.name
                            return@forEach
                        }
                    }
                    signedInUsers.add(signedUser)
                }
            }
            //保存签到数据
            var detailChannel: Int? = null
            // Only runs if querySignInDetail left a value; without one detailChannel stays null
            // and no page changes.
            mSignInDetail.value?.let {
                it.id = cmd[2] as Int
                it.signedUsers = signedInUsers
                mSignInDetail.postValue(it)
                detailChannel = it.detailChannel
            }
            //跳转界面
            when(detailChannel){
                DETAIL_CHANNEL_INITIATE ->{
                    mSignInState.value = SIGN_IN_USER_LIST
                }
                DETAIL_CHANNEL_RECORDS ->{
                    mSignInState.value = SIGN_IN_RECORDS_USER_LIST
                }
            }

            //加载签到记录中的用户
            val users = getUsersDetail(signedInUsers, mLiveClassMembers,mIsSignedUserRecords)
            mRecordsUsers.value = users
            //刷新用户在线状态
            updateUsersOnlineState(mCmdHandle.c3005CmdLiveData.value)
            mHandleListener?.onDetail(cmd)
        }

        override fun onOffline(cmd: Array<Any?>) {
            if (cmd.isNullOrEmpty())
                return
            // Index 3 holds the state; index 2 is not read here.
            val isOpen = (cmd[3])as Int
            //更新线下状态
            updateOfflineState(isOpen)
            mHandleListener?.onOffline(cmd)
        }

        override fun onOfflineUrl(cmd: Array<Any?>) {
            if (cmd.isNullOrEmpty())
                return
            val offlineUrl = SignInCmdBean()
            val url = cmd[3] as String
            offlineUrl.id = cmd[2] as Int
            // The raw value at index 3 is turned into the full URL by SingleUrlGetter.
            offlineUrl.offlineUrl = SingleUrlGetter.getOfflineSignInUrl(url)
            mOfflineUrl.postValue(offlineUrl)
            mHandleListener?.onOfflineUrl(cmd)
        }

        override fun onResult(cmd: Array<Any?>) {
            if (cmd.isNullOrEmpty())
                return
            //保存签到结果
            val resultBean = SignInCmdBean()
            // Numbers are converted through Number, so Int or Long values from the parser both
            // work here.
            resultBean.id = (cmd[2] as Number).toInt()
            resultBean.title = cmd[3].toString()
            resultBean.signTime = (cmd[4] as Number).toLong()
            resultBean.totalPeople = (cmd[5] as Number).toInt()
            resultBean.totalTime = (cmd[6] as Number).toInt()
            resultBean.initiator = cmd[7].toString()
            resultBean.onlineStudentNum = (cmd[8] as Number).toInt()
            resultBean.signNumbers = (cmd[9] as Number).toInt()
            // Sets the result before switching to the detail page so that page finds the result
            // already present.
            mSignInResult.value = resultBean
            //跳转签到详情页
            mSignInState.value = SIGN_IN_DETAIL

            //添加到签到历史
            updateHistory(resultBean)

            mHandleListener?.onResult(cmd)
        }

        override fun onInitiate(cmd: Array<Any?>) {
            mHandleListener?.onInitiate(cmd)
        }

        /**
         * Index 1 holds the whole history as one JSON array of record arrays.
         */
        override fun onHistory(cmd: Array<Any?>) {
            if (cmd.isNullOrEmpty())
                return
            val signinHistory = ArrayList<SignInCmdBean>()
            val history = parseToJsonArray(cmd[1])
            history?.forEach {
                if (it.isJsonArray){
                    val jsonArray = it.asJsonArray
                    val values: Array<Any?> = arrayOfNulls<Any>(jsonArray.size())
                    jsonArray.size().let {
                        for (i in 0 until it) {
                            val item = jsonArray[i]
                            values[i] = if (item.isJsonPrimitive) {
                                val primitive = item.asJsonPrimitive
                                when {
                                    primitive.isString -> {
                                        primitive.asString
                                    }
                                    primitive.isNumber -> {
                                        val number = primitive.asNumber
                                        // Numbers that fit in Int become Int and larger ones Long;
                                        // for example 2147483648 stays Long, while id, counts and
                                        // times are cast to Int and sign time to Long.
                                        if (number.toLong() == number.toInt().toLong())
                                            primitive.asInt
                                        else
                                            primitive.asLong
                                    }
                                    primitive.isBoolean -> {
                                        primitive.asBoolean
                                    }
                                    else -> {
                                        primitive.asString
                                    }
                                }
                            } else {
                                item.toString()
                            }
                        }
                    }
                    val signInItem = SignInCmdBean()
                    signInItem.id = values[0] as Int
                    signInItem.title = values[1].toString()
                    signInItem.signTime = (values[2] as Long)
                    signInItem.totalPeople = values[3] as Int
                    signInItem.totalTime = values[4] as Int
                    signInItem.initiator = values[5].toString()
                    signInItem.onlineStudentNum = values[6] as Int
                    signInItem.signNumbers = values[7] as Int
                    signinHistory.add(signInItem)
                }
            }
            //更新签到历史记录
            mSignInHistory.value = signinHistory
            mHandleListener?.onHistory(cmd)
        }
    }

    /**
     * 计时器Handle
     *
     */
    private inner class TimerHandler(looper: Looper): Handler(looper) {
        /**
         * Each tick lowers the stored time by 1000; from 60000 with totalTime 60000 it becomes
         * 59000 with progress 59000*100/60000, about 98.3.
         */
        override fun handleMessage(msg: Message) {
            //减去一秒钟
            val now = mSignInBean?.timer ?: 0
            var time = now - 1000
            // A stored time of 1000 still ticks once to 0, and the next tick goes below zero and
            // stops the countdown.
            if (time < 0){
                stopCountDown()
                return
            }
            //计算环形进度
            mSignInBean?.cmd?.let {
                val circularProgress = time * 100f / it.totalTime
                mCircularProgress.value = circularProgress
                YXTLog.i(TAG,"Progress on TimerHandler. $circularProgress")
            }
            //记录最后计时
            mSignInBean?.timer = time
            //更新界面
            mCountDownTimer.value = time
            //开启下一轮
            mTimerHandler?.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000)
        }
    }

}
