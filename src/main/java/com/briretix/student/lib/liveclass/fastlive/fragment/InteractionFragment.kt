/*
 * Drives the live-class chat panel: the message list, the text input with its length counter, the
 * attachment tool bar, and the connect (microphone) button with its countdown. Two activity-scoped
 * view models are fetched in onCreate; onViewCreated wires the listeners and then subscribes to
 * their LiveData, and each emission flows into a handle method that updates the adapter or the
 * bottom bar. Incoming message lists are merged by their last item only: it replaces a pending
 * local message, replaces or recalls an existing one, or is appended. The bottom bar's look is
 * shared state, set by live status, the mute list, the send interval and the isApplyForConnecting
 * flag, which decides whether the timer or the microphone takes the slot.
 */
package com.briretix.student.lib.liveclass.fastlive.fragment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.bean.fastlive.GetLiveClassUserResp
import cn.briretix.yxt.http.bean.fastlive.GetLiveInfoResp
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import com.alibaba.fastjson.JSON
import com.briretix.plasoliveclassandroidsdk.util.ImageUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.databinding.FragmentInteractionBinding
import com.briretix.student.lib.liveclass.fastlive.FastLiveViewModel
import com.briretix.student.lib.liveclass.fastlive.LiveStatus
import com.briretix.student.lib.liveclass.fastlive.adapter.InteractionMessageAdapter
import com.briretix.student.lib.liveclass.fastlive.getLocalMessagePosition
import com.briretix.student.lib.liveclass.fastlive.getPosition
import com.briretix.student.lib.liveclass.fastlive.model.BottomActionViewBean
import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageBean
import com.briretix.student.lib.liveclass.fastlive.model.LiveConnectBean
import com.briretix.student.lib.liveclass.fastlive.observe
import com.briretix.student.lib.liveclass.fastlive.util.FastLiveUtil
import com.briretix.student.lib.liveclass.fastlive.util.LiveConnectStatus
import com.briretix.student.lib.liveclass.fastlive.util.Role
import com.briretix.student.lib.liveclass.fastlive.util.SendStatus
import com.briretix.student.lib.liveclass.fastlive.view.FastLiveCommonDialog
import com.briretix.student.lib.liveclass.fastlive.view.LiveConnectDialog
import com.briretix.student.lib.liveclass.fastlive.view.TipPopupView
import com.briretix.student.lib.liveclass.fastlive.viewmodel.InteractionViewModel
import com.briretix.student.lib.websocket.cmd.SendType
import com.briretix.student.lib.websocket.cmd.model.C3OrC4Model
import com.briretix.student.lib.websocket.cmd.model.C60Model
import com.briretix.student.lib.websocket.cmd.model.M3Model
import java.io.File
import net.evtatec.image.picturelib.PictureFrom
import net.evtatec.image.picturelib.PictureProcess
import net.evtatec.image.picturelib.listener.OnPicturePickListener

/**
 * 互动首页
 */
open class InteractionFragment : BaseFragment() {

    /**
     * Factory with no arguments; the fragment reads its ids from the host activity's intent in
     * initData, not from fragment arguments.
     */
    companion object {
        fun newInstance(): InteractionFragment {
            return InteractionFragment()
        }
    }

    /**
     * Log tag, used by the picture picker's error callback.
     */
    private val _tag = "InteractionFragment"

    /**
     * ViewModel
     */
    private lateinit var fastLiveViewModel: FastLiveViewModel
    /**
     * Obtained with the activity as owner, so it is shared with the host activity and its other
     * fragments; protected so subclasses can send commands through it.
     */
    protected lateinit var interactionViewModel: InteractionViewModel

    /**
     * 会议id
     */
    private var _meetingId = ""
    /**
     * Read from the "extra_sub_id" intent extra; when non-empty it is parsed with toInt, so it
     * must hold digits only.
     */
    private var _subId = ""

    //连线提示气泡
    var tipPopupView: TipPopupView? = null

    //连麦对话框
    private var liveConnectDialog: LiveConnectDialog? = null

    //是否在连线中
    var isApplyForConnecting: Boolean = false

    //观察消息列表变化，有消息后更新禁言状态
    var observer: Observer<List<InteractionMessageBean>?>? = null

    //聊天区域输入内容文字长度限制
    protected var mChatMsgMaxLen = 200

    private var isNeedCamera = false

    //连麦倒计时
    private var countDownTimer: CountDownTimer? = null

    /**
     * Inflated in onCreateView; every listener and handler below dereferences it, so none of them
     * may run before the view exists.
     */
    protected lateinit var fragmentInteractionBinding: FragmentInteractionBinding

    /**
     * Lives as long as the fragment, not the view, so its data survives view recreation; initData
     * also replays the view model's cached list into it.
     */
    internal val interactionMessageAdapter: InteractionMessageAdapter by lazy {
        InteractionMessageAdapter()
    }

    /**
     * Bound to this fragment; results come back through onActivityResult, and it is shut down in
     * onDestroy.
     */
    internal val pictureProcess by lazy {
        PictureProcess(this)
    }

    /**
     * Overridden with an empty body, so this fragment runs no orientation handling of its own.
     */
    override fun screenOrientation() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models use requireActivity() as owner, so this must run after the fragment is
        // attached.
        interactionViewModel = ViewModelProvider(requireActivity()).get(InteractionViewModel::class.java)
        fastLiveViewModel = ViewModelProvider(requireActivity()).get(FastLiveViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is not attached here because the fragment manager adds it to the container.
        fragmentInteractionBinding = FragmentInteractionBinding.inflate(inflater, container, false)
        return fragmentInteractionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentInteractionBinding.inputLength.visibility = View.VISIBLE
        // The counter starts at zero; the text watcher's afterTextChanged keeps it in step once
        // attached.
        fragmentInteractionBinding.inputLength.text = "0 / $mChatMsgMaxLen"
        fragmentInteractionBinding.rvMessageList.run {
            // stackFromEnd keeps a short list pinned to the bottom, where new messages appear.
            layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
            adapter = interactionMessageAdapter
            // With no item animator, in-place replacements from setData and notifyItemChanged
            // redraw without a change animation.
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // When the user scrolls back to the end and stops, the "latest message" hint
                    // goes away and the adapter is refreshed, pairing with the onlyInsertData path
                    // in handleMessageList that showed the hint.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollToBottom()) {
                        fragmentInteractionBinding.llLatestMessage.visibility = View.INVISIBLE
                        interactionMessageAdapter.notifyChanged()
                    }
                }
            })
            // Lifting a finger on the list closes the tool bar; returning false leaves the touch
            // to the RecyclerView so scrolling still works.
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    setToolsViewVisibility(false)
                }
                false
            }
        }

        fragmentInteractionBinding.llLatestMessage.setOnClickListener {
            interactionMessageAdapter.notifyChanged()
            // The 50 ms delay lets the refresh settle before scrolling, so itemCount reflects the
            // inserted rows.
            fragmentInteractionBinding.rvMessageList.postDelayed({ scrollToBottom() }, 50)
            it.visibility = View.INVISIBLE
        }

        // The keyboard is not shown on focus automatically; the focus listener below opens it
        // itself.
        fragmentInteractionBinding.etInput.setShowSoftInputOnFocus(false)

        fragmentInteractionBinding.etInput.setOnTouchListener { _, motionEvent ->
            if (motionEvent?.action == MotionEvent.ACTION_UP) {
                // While a send interval is counting down, an ACTION_UP is consumed so the field
                // cannot take focus, and a toast shows the remaining seconds, e.g. a value of 5
                // formats the string with 5.
                val intervalTime = interactionViewModel.intervalTimeLiveData.value ?: 0
                if (intervalTime > 0) {
                    ToastUtil.showToastDialog(context, getString(R.string.can_continue_to_speak, intervalTime))
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        fragmentInteractionBinding.etInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setToolsViewVisibility(false)
                fragmentInteractionBinding.etInput.isCursorVisible = true
                // Opening the keyboard can pull focus away briefly; the 100 ms delayed check below
                // takes it back if it was lost.
                SoftKeyboardUtil.openSoftKeyboard(fragmentInteractionBinding.etInput)
                // Text left over from before focus was lost brings the send button back at once
                // instead of waiting for a text change.
                if (fragmentInteractionBinding.etInput.text.isNotEmpty()) {
                    showSendButton()
                }
                fragmentInteractionBinding.etInput.postDelayed({
                    if (!fragmentInteractionBinding.etInput.hasFocus()) {
                        fragmentInteractionBinding.etInput.requestFocus()
                    }
                }, 100)
            }
        }

        fragmentInteractionBinding.tvSend.setOnClickListener {
            // The text is JSON-encoded as a string literal, so hi "x" is sent as "hi \"x\"" with
            // quotes and escapes. Clearing the field afterwards makes the text watcher hide the
            // send button.
            interactionViewModel.sendBothMessage(0, JSON.toJSONString(fragmentInteractionBinding.etInput.text.toString()))
            fragmentInteractionBinding.etInput.setText("")
            SoftKeyboardUtil.closeSoftKeyboard(context, fragmentInteractionBinding.etInput)
        }

        fragmentInteractionBinding.ivMicrophone.setOnClickListener {
            applyForLiveConnect()
            ViewUtil.disallowClick(it)
        }

        fragmentInteractionBinding.tvTimer.setOnClickListener {
            // The tag is set by startTimer, which is also what makes tvTimer visible, so the cast
            // depends on that order.
            val timerModel = it.tag as C60Model
            // connectType 1 comes from the INVITING branch of handleLiveConnectStatus and 2 from
            // REQUESTING. An invite is re-posted so its dialog reappears; a request shows how long
            // is left, e.g. leftTime 30000 ms started 12000 ms ago gives 18000 ms.
            if (timerModel.connectType == 1) {
                showInviteLiveConnectDialog(timerModel)
            } else {
                timerModel.startTime?.let {
                    val timeLapse = System.currentTimeMillis() - timerModel.startTime!!
                    timerModel.leftTime?.let {
                        showConnectingTipDialog(timerModel.leftTime!! - timeLapse)
                    }
                }
            }
            ViewUtil.disallowClick(it)
        }

        fragmentInteractionBinding.ivMore.setOnClickListener {
            // Same send-interval gate as the input's touch listener, so the tool bar cannot open
            // during a countdown.
            val intervalTime = interactionViewModel.intervalTimeLiveData.value ?: 0
            if (intervalTime > 0) {
                ToastUtil.showToastDialog(context, getString(R.string.can_continue_to_speak, intervalTime))
                return@setOnClickListener
            }

            SoftKeyboardUtil.closeSoftKeyboard(context, fragmentInteractionBinding.etInput)
            // ivMore's selected state mirrors the tool bar's visibility, which
            // setToolsViewVisibility keeps in sync, so !isSelected toggles it.
            setToolsViewVisibility(!it.isSelected)
        }

        // Action ids map in handleBottomAction: 0 gallery and 1 camera for everyone, 2 sign-in
        // only for non-students. changeBottomAreaSpeechStatus enables or disables only ids 0 and
        // 1.
        fragmentInteractionBinding.bavTools.run {
            addActionView(0, 1)
            if (!mainApplication.isStudent) {
                addActionView(2)
            }
            setOnItemClickListener {
                handleBottomAction(it)
            }
        }

        // Posted so the first layout has passed. From then on the message area's bottom margin
        // tracks the bottom bar's height, e.g. if the bar grows from 120 px to 300 px when the
        // tool bar opens, the margin becomes 300 px and the list stays above it.
        fragmentInteractionBinding.rlMessageArea.post {
            fragmentInteractionBinding.rlBottom.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                val newHeight = bottom - top
                val oldHeight = oldBottom - oldTop
                if (newHeight != oldHeight) {
                    (fragmentInteractionBinding.rlMessageArea.layoutParams as RelativeLayout.LayoutParams).run {
                        bottomMargin = newHeight
                        fragmentInteractionBinding.rlMessageArea.layoutParams = this
                    }
                }
            }
        }

        // Order matters: the adapter and listeners are set before initData replays cached
        // messages, and LiveData observers may deliver their current value as soon as they are
        // registered.
        initData()

        observeLiveData()

        //调起键盘监听
        observeSoftKeyboard()

        //处理点击事件
        handleAdapterClickEvents()
    }

    /**
     * Ids other than 0, 1 and 2 are ignored.
     */
    fun handleBottomAction(bottomActionViewBean: BottomActionViewBean) {
        when (bottomActionViewBean.id) {
            2 -> launchSignIn()
            0 -> openGallery()
            1 -> openCamera()
        }
    }

    /**
     * Open so subclasses can replace how sign-in is launched.
     */
    open fun launchSignIn() {
        interactionViewModel.launchSignIn()
    }

    /**
     * Both ids fall back to "" when the activity or the extra is missing. The view model's cached
     * list goes through handleMessageList, the same merge used for live updates, so a recreated
     * view gets its messages back.
     */
    fun initData() {
        _meetingId = activity?.intent?.getStringExtra("extra_meeting_id") ?: ""
        _subId = activity?.intent?.getStringExtra("extra_sub_id") ?: ""

        interactionViewModel.messageListData?.let {
            handleMessageList(it)
        }

        if (!TextUtils.isEmpty(_subId))
            interactionViewModel.queryShieldWord(_subId.toInt())
    }

    fun handleAdapterClickEvents() {
        interactionMessageAdapter.run {
            // Resend sends the image again from the stored path and size, then removes the failed
            // row and, when the row before it has messageType 3, that row as well. The neighbour
            // is looked up by position while the failed bean is still in the list.
            setOnResend(object : Function1<InteractionMessageBean, Unit> {
                override fun invoke(bean: InteractionMessageBean) {
                    bean.model.run {
                        sendImageMessage(messageContent, imageWidth, imageHeight)
                        getItemOrNull(getItemPosition(bean) - 1)?.let {
                            if (it.model.messageType == 3) {
                                remove(it)
                            }
                        }
                        remove(bean)
                    }
                }
            })

            setOnRecall(object : Function1<InteractionMessageBean, Unit> {
                override fun invoke(bean: InteractionMessageBean) {
                    val messageId = bean.model.messageId
                    // The M3 command carries the sender role chosen from the app flags and -1 when
                    // the message has no id.
                    val role = if (mainApplication.isTeacherOrAssistant) Role.Assistant.role else Role.Listener.role
                    interactionViewModel.sendM3Cmd(M3Model(messageId = messageId ?: -1, userId = SpUtil.loginName.toString(), role = role))
                }
            })

            setOnProhibition(object : Function1<InteractionMessageBean, Unit> {
                override fun invoke(bean: InteractionMessageBean) {
                    val liveStatus = fastLiveViewModel.liveStatusLiveData.value
                    // Mute and unmute are skipped while the live is paused; the two handlers
                    // differ only in the first C3OrC4Model argument (4 here, 3 below).
                    if (liveStatus != LiveStatus.PAUSE) {
                        interactionViewModel.sendC3OrC4Cmd(C3OrC4Model(4, bean.model.userId ?: "", 256))
                    }
                }
            })

            setOnCancelProhibition(object : Function1<InteractionMessageBean, Unit> {
                override fun invoke(bean: InteractionMessageBean) {
                    val liveStatus = fastLiveViewModel.liveStatusLiveData.value
                    if (liveStatus != LiveStatus.PAUSE) {
                        interactionViewModel.sendC3OrC4Cmd(C3OrC4Model(3, bean.model.userId ?: "", 256))
                    }
                }
            })
        }
    }

    fun observeLiveData() {
        // Each LiveData is routed to one handler below; null message lists and null mute lists are
        // filtered out before their handlers.
        observe(interactionViewModel.messageListLiveData) { it?.let(::handleMessageList) }

        observe(interactionViewModel.prohibitionUserIdsLiveData) { it?.let(::handleIsAllowSpeak) }

        observe(interactionViewModel.intervalTimeLiveData, ::handleIntervalTime)

        observe(fastLiveViewModel.liveConnectStatusLiveData, ::handleLiveConnectStatus)

        observe(fastLiveViewModel.liveClassMembersLiveData, ::handleLiveClassMembers)

        observe(fastLiveViewModel.liveStatusLiveData, ::handleLiveStatus)

        observe(fastLiveViewModel.isShowConnectBtnLiveData, ::handleIsShowConnectBtn)

        observe(fastLiveViewModel.liveInfoLiveData, ::handleLiveInfo)
    }

    /**
     * Only the last element is examined. It is first matched against pending local messages, where
     * a hit replaces that message in place. Otherwise, with no existing match, a new item is added
     * (a type 3 item is dropped): with a scroll to the end when the list is at the bottom or the
     * sender is the user, else by onlyInsertData plus the "latest message" hint. An existing match
     * is recalled for type 3 or replaced otherwise. The adapter's data is then copied back to the
     * view model.
     */
    fun handleMessageList(messageList: List<InteractionMessageBean>) {
        // An empty emission leaves the empty-state view as it is.
        if (messageList.isEmpty()) {
            return
        }

        //改变当前空空如也的页面
        fragmentInteractionBinding.llEmpty.visibility = View.GONE

        if (interactionMessageAdapter.data.getLocalMessagePosition(messageList.last()) == -1) {//本地消息没有找到
            if (interactionMessageAdapter.data.getPosition(messageList.last()) == -1) {//没有重复消息
                if (messageList.last().model.type == 3) {
                    return
                }

                if (isScrollToBottom()) {
                    interactionMessageAdapter.addData(messageList)
                    scrollToBottom()
                } else {
                    val userId = messageList.last().model.userId
                    if (userId != null && FastLiveUtil.isMe(userId)) {
                        interactionMessageAdapter.addData(messageList)
                        scrollToBottom()
                        // This return, like the type 3 return above, skips the
                        // synchronizeMessageListData call at the end.
                        return
                    } else {
                        interactionMessageAdapter.onlyInsertData(messageList)
                        fragmentInteractionBinding.llLatestMessage.visibility = View.VISIBLE
                    }
                }
            } else {
                if(messageList.last().model.type == 3){//撤回消息
                    recallMessage(interactionMessageAdapter.data.getPosition(messageList.last()), messageList.last())
                }else{
                    //如果存在这条消息，更新该条消息
                    interactionMessageAdapter.setData(interactionMessageAdapter.data.getPosition(messageList.last()), messageList.last())
                }
            }
        } else {//本地消息找到了，更新该条消息
            interactionMessageAdapter.setData(interactionMessageAdapter.data.getLocalMessagePosition(messageList.last()), messageList.last())
        }

        interactionViewModel.synchronizeMessageListData(interactionMessageAdapter.data)
    }

    /**
     * If the recalled message is the user's own, its row stays: the content becomes a notice
     * naming who recalled it (the user, speaker, assistant, or admin and monitor; other roles keep
     * the old text), and its messageType is copied from the recall. Anyone else's message is
     * removed. A messageType 3 row before it is removed only when the row after it is missing or
     * also messageType 3. An emptied list shows the empty view again.
     */
    fun recallMessage(repeatMsgPosition: Int, recallMessageBean: InteractionMessageBean) {
        val originalMessageBean = interactionMessageAdapter.getItem(repeatMsgPosition)
        //判断重复的消息是不是自己的，如果是自己的，显示撤回提示，否则移除该消息
        if (FastLiveUtil.isMe(originalMessageBean.model.userId)) {//说明是自己的消息，需要展示撤回提示
            if (FastLiveUtil.isMe(recallMessageBean.model.userId)) {//自己撤回的
                originalMessageBean.model.messageContent = getString(R.string.you_withdraw_a_message)
            } else {//对方撤回的
                when (recallMessageBean.role) {
                    Role.Speaker -> originalMessageBean.model.messageContent = getString(R.string.teacher_withdraw_a_message)
                    Role.Assistant -> originalMessageBean.model.messageContent = getString(R.string.assisant_withdraw_a_message)
                    Role.Admin, Role.Monitor -> originalMessageBean.model.messageContent = getString(R.string.admin_withdraw_a_message)
                    else -> {
                    }
                }
            }
            originalMessageBean.model.messageType = recallMessageBean.model.messageType
            interactionMessageAdapter.notifyItemChanged(repeatMsgPosition)
        } else {
            // Neighbours are read by position before the original is removed, while
            // repeatMsgPosition still points at it.
            interactionMessageAdapter.getItemOrNull(repeatMsgPosition - 1)?.let { previous ->
                if (previous.model.messageType == 3) {
                    val next = interactionMessageAdapter.getItemOrNull(repeatMsgPosition + 1)
                    if (next == null || next.model.messageType == 3) {
                        interactionMessageAdapter.remove(previous)
                    }
                }
            }
            interactionMessageAdapter.remove(originalMessageBean)

            if (interactionMessageAdapter.data.size == 0) {
                fragmentInteractionBinding.llEmpty.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Requests and invites both start the countdown, as connectType 2 and 1; leftTime defaults to
     * 30 * 1000 = 30 s when absent. INIT and CONNECTING stop it, and INIT from a refusal also
     * shows a toast. Other states change nothing.
     */
    fun handleLiveConnectStatus(liveConnectBean: LiveConnectBean) {
        when (liveConnectBean.status) {
            LiveConnectStatus.INIT -> {
                cancelTimer()
                if (liveConnectBean.isRefuse) {
                    ToastUtil.showToastDialog(context, getString(R.string.teacher_refused))
                }
            }
            LiveConnectStatus.REQUESTING -> {
                startTimer(C60Model(60, 2, liveConnectBean.from, liveConnectBean.to, liveConnectBean.startTime, liveConnectBean.leftTime ?: (30 * 1000)))
            }
            LiveConnectStatus.INVITING -> {
                startTimer(C60Model(60, 1, liveConnectBean.from, liveConnectBean.to, liveConnectBean.startTime, liveConnectBean.leftTime ?: (30 * 1000)))
            }
            LiveConnectStatus.CONNECTING -> {
                cancelTimer()
            }
            else -> {
            }
        }
    }

    fun handleLiveClassMembers(resp: GetLiveClassUserResp) {
        // Stores a mutable copy of the member list in the interaction view model.
        interactionViewModel.liveClassUserList = resp.list.toMutableList()
    }

    /**
     * While playing, the timer or the microphone fills the connect slot, and speech follows the
     * mute list. While paused, non-students may still speak, but students are locked out. Any
     * other status locks everyone, stops the send interval and detaches the text watcher. The
     * watcher is removed before it is added because this runs on every status emission, and adding
     * it twice would run it twice.
     */
    fun handleLiveStatus(status: LiveStatus) {
        when (status) {
            LiveStatus.PLAYING -> {
                if (isApplyForConnecting) {
                    fragmentInteractionBinding.tvTimer.visibility = View.VISIBLE
                    fragmentInteractionBinding.ivMicrophone.visibility = View.GONE
                } else {
                    fragmentInteractionBinding.tvTimer.visibility = View.GONE
                    setConnectBtnVisible()
                }
                val prohibitionUserIds = interactionViewModel.prohibitionUserIdsLiveData.value
                // A missing mute list counts as allowed; only a list that contains the login name
                // disables the input.
                if (prohibitionUserIds?.let { SpUtil.loginName in it } == true) {
                    changeBottomAreaSpeechStatus(false)
                } else {
                    changeBottomAreaSpeechStatus(true)
                }
                fragmentInteractionBinding.etInput.removeTextChangedListener(textWatcher)
                fragmentInteractionBinding.etInput.addTextChangedListener(textWatcher)
            }
            LiveStatus.PAUSE -> {
                if (!mainApplication.isStudent) {
                    changeBottomAreaSpeechStatus(true)
                    fragmentInteractionBinding.ivMicrophone.visibility = View.VISIBLE
                    fragmentInteractionBinding.etInput.removeTextChangedListener(textWatcher)
                    fragmentInteractionBinding.etInput.addTextChangedListener(textWatcher)
                } else {
                    interactionViewModel.cancelTimer()
                    fragmentInteractionBinding.etInput.removeTextChangedListener(textWatcher)
                    changeBottomAreaSpeechStatus(false)
                    fragmentInteractionBinding.ivMicrophone.visibility = View.GONE
                    fragmentInteractionBinding.tvSend.visibility = View.GONE
                }
            }
            else -> {
                interactionViewModel.cancelTimer()
                fragmentInteractionBinding.etInput.removeTextChangedListener(textWatcher)
                changeBottomAreaSpeechStatus(false)
                fragmentInteractionBinding.ivMicrophone.visibility = View.GONE
                fragmentInteractionBinding.tvSend.visibility = View.GONE
            }
        }
    }

    /**
     * Only hides; setConnectBtnVisible shows the button again, based on the same LiveData.
     */
    fun handleIsShowConnectBtn(isShow: Boolean) {
        if (!isShow) {
            fragmentInteractionBinding.ivMicrophone.visibility = View.GONE
        }
    }

    /**
     * A null response leaves the adapter's title unchanged.
     */
    private fun handleLiveInfo(data: GetLiveInfoResp?) {
        data?.let {
            interactionMessageAdapter.setTitle(it.liveInfo.title)
        }
    }

    /**
     * Students are locked out only while the status is PLAYING or INIT, and being muted also stops
     * the send interval and closes the tool bar. For teachers and assistants, before END, rows are
     * marked as muted; if no messages exist yet, a forever observer marks them on the first
     * non-empty list. Any earlier observer is removed first so only one is active, and
     * onDestroyView removes the last. The observer keeps the userIds from the call that created
     * it.
     */
    open fun handleIsAllowSpeak(userIds: List<String>) {
        val liveStatus = fastLiveViewModel.liveStatusLiveData.value
        if (liveStatus == LiveStatus.PLAYING || liveStatus == LiveStatus.INIT) {
            if (mainApplication.isStudent) {
                if (SpUtil.loginName in userIds) {
                    changeBottomAreaSpeechStatus(false)
                    interactionViewModel.cancelTimer()
                    setToolsViewVisibility(false)
                } else {
                    changeBottomAreaSpeechStatus(true)
                }
            }
        }

        if (fastLiveViewModel.liveStatusLiveData.value != LiveStatus.END && mainApplication.isTeacherOrAssistant) {
            if (interactionMessageAdapter.data.size > 0) {
                changeItemSpeechStatus(userIds)
            } else {
                observer?.let {
                    interactionViewModel.messageListLiveData.removeObserver(it)
                }

                observer = Observer {
                    if (!it.isNullOrEmpty()) {
                        changeItemSpeechStatus(userIds)
                    }
                }

                interactionViewModel.messageListLiveData.observeForever(observer!!)
            }
        }
    }

    /**
     * A positive value locks the input with a countdown hint, e.g. 3 formats continue_to_speak
     * with 3; zero or below unlocks it; null does nothing.
     */
    fun handleIntervalTime(intervalTime: Int?) {
        intervalTime?.let {
            if (intervalTime > 0) {
                changeBottomAreaSpeechStatus(false, getString(R.string.continue_to_speak, intervalTime))
            } else {
                changeBottomAreaSpeechStatus(true)
            }
            return@let
        }
    }

    /**
     * The failure callback receives the local message id, marks that row as failed and redraws it;
     * the resend handler then reuses the row's path and size.
     */
    open fun sendImageMessage(path: String, width: Int?, height: Int?) {
        interactionViewModel.sendInnerMessage(1, path, width, height) { messageId ->
            //找到对应的本地消息，标记为发送失败
            val position = interactionMessageAdapter.data.getLocalMessagePosition(messageId)
            if (position != -1) {
                interactionMessageAdapter.getItem(position).sendStatus = SendStatus.Fail
                interactionMessageAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Not attached in onViewCreated; handleLiveStatus attaches it when input is allowed and
     * detaches it when it is not.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
            if (text.isNullOrEmpty()) {
                hideSendButton()
            } else {
                showSendButton()
            }
        }

        // With a limit of 200, pasting 250 characters calls setText with the first 200 and puts
        // the cursor at 200. That setText runs this method again with length 200, which then
        // updates the counter to "200 / 200".
        override fun afterTextChanged(editable: Editable?) {
            var editStart = editable?.toString()?.length ?: 0
            //超出长度限制时截断
            if (editStart > mChatMsgMaxLen) {
                fragmentInteractionBinding.etInput.setText(editable?.subSequence(0, mChatMsgMaxLen).toString())
                fragmentInteractionBinding.etInput.setSelection(mChatMsgMaxLen)//使光标在指定位置
            } else {
                fragmentInteractionBinding.inputLength.text = "${editable?.length} / $mChatMsgMaxLen"
            }
        }
    }

    /**
     * With a hint, the field becomes single-line and shows it, while its enabled state and ivMore
     * stay as they were, so the touch and click gates stop input during the countdown. Without a
     * hint, the field turns multi-line, and the hint, enabled state and ivMore follow isAllow.
     * Disallowing clears the text and centres the hint. Only tool ids 0 and 1 are toggled; sign-in
     * stays as it is.
     */
    open fun changeBottomAreaSpeechStatus(isAllow: Boolean, hint: String? = null) {
        hint?.let {
            fragmentInteractionBinding.etInput.maxLines = 1
            fragmentInteractionBinding.etInput.inputType = InputType.TYPE_CLASS_TEXT
            fragmentInteractionBinding.etInput.hint = it
        } ?: kotlin.run {
            fragmentInteractionBinding.etInput.maxLines = Int.MAX_VALUE
            fragmentInteractionBinding.etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            fragmentInteractionBinding.etInput.hint = getString(if (isAllow) R.string.create_message else R.string.banned)
            fragmentInteractionBinding.ivMore.visibility = if (isAllow) View.VISIBLE else View.GONE
            fragmentInteractionBinding.etInput.isEnabled = isAllow
        }

        if (isAllow) {
            fragmentInteractionBinding.etInput.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        } else {
            fragmentInteractionBinding.etInput.setText("")
            fragmentInteractionBinding.etInput.gravity = Gravity.CENTER
        }

        fragmentInteractionBinding.bavTools.setItemEnabled(intArrayOf(0, 1), isAllow)

    }

    /**
     * Each bean is copied before its isProhibition flag is set, and the new list goes to
     * setDiffNewData, so the adapter's current items are not changed in place.
     */
    fun changeItemSpeechStatus(userIds: List<String>) {
        val tempMessageList = ArrayList<InteractionMessageBean>()
        interactionMessageAdapter.data.run {
            forEach {
                val copyObject = it.copy()
                copyObject.isProhibition = userIds.contains(it.model.userId)
                tempMessageList.add(copyObject)
            }
            interactionMessageAdapter.setDiffNewData(tempMessageList)
        }

    }

    fun isScrollToBottom(): Boolean {
        // Also true when the content is shorter than the list, since it cannot scroll then.
        return !fragmentInteractionBinding.rvMessageList.canScrollVertically(1)
    }

    fun scrollToBottom() {
        fragmentInteractionBinding.rvMessageList.smoothScrollToPosition(interactionMessageAdapter.itemCount - 1)
    }

    /**
     * The listener's handled case is a false boolean: the send button is hidden and the cursor and
     * focus are cleared. For students this happens only while PLAYING, for others while PAUSE or
     * PLAYING.
     */
    open fun observeSoftKeyboard() {
        val softKeyboardUtil = com.briretix.util.SoftKeyboardUtil()
        softKeyboardUtil.setListener { _, s ->
            if (mainApplication.isStudent) {
                if (!s) {
                    if (fastLiveViewModel.liveStatusLiveData.value == LiveStatus.PLAYING) {
                        hideSendButton()
                        fragmentInteractionBinding.etInput.isCursorVisible = false
                        fragmentInteractionBinding.etInput.clearFocus()
                    }
                }
            } else {
                if (!s) {
                    if (fastLiveViewModel.liveStatusLiveData.value == LiveStatus.PAUSE || fastLiveViewModel.liveStatusLiveData.value == LiveStatus.PLAYING) {
                        hideSendButton()
                        fragmentInteractionBinding.etInput.isCursorVisible = false
                        fragmentInteractionBinding.etInput.clearFocus()
                    }
                }
            }
        }
        softKeyboardUtil.observeSoftKeyboard(requireActivity())
    }

    /**
     * The send button takes the slot of whichever control is active, the timer while applying or
     * the microphone otherwise; ivMore is hidden while typing.
     */
    fun showSendButton() {
        fragmentInteractionBinding.tvSend.visibility = View.VISIBLE
        if (isApplyForConnecting) {
            fragmentInteractionBinding.tvTimer.visibility = View.GONE
        } else {
            fragmentInteractionBinding.ivMicrophone.visibility = View.GONE
        }

        fragmentInteractionBinding.ivMore.visibility = View.GONE
    }

    /**
     * Restores the slot chosen by isApplyForConnecting; ivMore comes back only if the login name
     * is not in the mute list.
     */
    fun hideSendButton() {
        fragmentInteractionBinding.tvSend.visibility = View.GONE
        if (isApplyForConnecting) {
            fragmentInteractionBinding.ivMicrophone.visibility = View.GONE
            fragmentInteractionBinding.tvTimer.visibility = View.VISIBLE
        } else {
            fragmentInteractionBinding.tvTimer.visibility = View.GONE
            setConnectBtnVisible()
        }
        fragmentInteractionBinding.ivMore.visibility = if (interactionViewModel.prohibitionUserIdsLiveData.value?.let { SpUtil.loginName in it } == true) View.GONE else View.VISIBLE
    }

    /**
     * Visibility and ivMore's selected state are always set together, since the ivMore click
     * toggles from isSelected.
     */
    fun setToolsViewVisibility(visible: Boolean) {
        fragmentInteractionBinding.bavTools.visibility = if (visible) View.VISIBLE else View.GONE
        fragmentInteractionBinding.ivMore.isSelected = visible
    }

    /**
     * Students pick one cropped image; others pick up to nine uncropped ones. The picker's
     * orientation follows the device type. Picks arrive at onPicturePickListener.
     */
    fun openGallery() {
        pictureProcess.run {
            setPictureFrom(PictureFrom.GALLERY)
            if (mainApplication.isStudent) {
                setClip(true)
                setMaxPictureCount(1)
            } else {
                setClip(false)
                setMaxPictureCount(9)
            }
            if (mainApplication.isPad) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            } else {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
            execute(onPicturePickListener)
        }
    }

    /**
     * The camera always takes one cropped picture; no orientation is set here.
     */
    fun openCamera() {
        pictureProcess.run {
            setPictureFrom(PictureFrom.CAMERA)
            setClip(true)
            setMaxPictureCount(1)
            execute(onPicturePickListener)
        }
    }

    /**
     * Students need the view model's permission flag; non-students can always apply.
     */
    fun applyForLiveConnect() {
        if (fastLiveViewModel.isCanApplyForConnect || !mainApplication.isStudent) {
            showLiveConnectDialog()
        } else {
            ToastUtil.showToastDialog(context, getString(R.string.teacher_have_not_allow))
        }
    }

    /**
     * Nothing is shown while liveConnectType is null. On confirm, the camera choices are stored in
     * fastLiveViewModel before the apply is sent.
     */
    fun showLiveConnectDialog() {
        fastLiveViewModel.liveConnectType?.let { liveConnectType ->
            liveConnectDialog = LiveConnectDialog.newInstance(liveConnectType, onAgree = { confirm, needCamera, enableRearCamera ->
                if (confirm) {
                    fastLiveViewModel.isNeedCamera = needCamera
                    fastLiveViewModel.enableRearCamera = enableRearCamera
                    interactionViewModel.applyForLiveConnect()
                }
            }, isApply = true)
            liveConnectDialog?.show(childFragmentManager, LiveConnectDialog.TAG)
        }
    }

    fun dismissLiveConnectDialog() {
        liveConnectDialog?.dismiss()
    }

    /**
     * Remaining time is leftTime minus the time elapsed since startTime. For example, a 30000 ms
     * window started 5000 ms ago gives a 25000 ms countdown, so the first tick shows 24 through
     * integer division. Nothing happens when either value is null or the result is not positive.
     * Any earlier timer is cancelled first. The tip popup appears only for requests (type 2) and
     * closes once more than 3 s have passed.
     */
    open fun startTimer(model: C60Model) {
        model.startTime?.let { startTime ->
            val timeLapse = System.currentTimeMillis() - startTime
            model.leftTime?.let { leftTime ->
                val duration = leftTime - timeLapse
                if (duration > 0) {
                    fragmentInteractionBinding.ivMicrophone.visibility = View.GONE
                    fragmentInteractionBinding.tvTimer.visibility = View.VISIBLE
                    fragmentInteractionBinding.tvTimer.tag = model
                    isApplyForConnecting = true

                    if (model.connectType == 2) {
                        showTipPopupView()
                    }

                    countDownTimer?.cancel()
                    countDownTimer = object : CountDownTimer(duration, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            fragmentInteractionBinding.tvTimer.text = "${millisUntilFinished / 1000}"
                            if (duration - millisUntilFinished > 3000) {
                                dismissTipPopupView()
                            }
                        }

                        // On expiry the slot goes back to the microphone, the flag is cleared, and
                        // a timeout toast is shown.
                        override fun onFinish() {
                            fragmentInteractionBinding.tvTimer.visibility = View.GONE
                            setConnectBtnVisible()
                            isApplyForConnecting = false
                            ToastUtil.showToastDialog(context, getString(R.string.timeout))
                            dismissTipPopupView()
                        }
                    }
                    countDownTimer?.start()
                }
            }
        }
    }

    /**
     * Does nothing unless an application is counting down, so INIT or CONNECTING before any timer
     * leaves the views alone.
     */
    open fun cancelTimer() {
        if (isApplyForConnecting) {
            fragmentInteractionBinding.tvTimer.visibility = View.GONE
            setConnectBtnVisible()
            isApplyForConnecting = false
            countDownTimer?.cancel()
            dismissTipPopupView()
        }
    }

    fun setConnectBtnVisible() {
        // Only an explicit false hides the button; a value that was never set shows it.
        if (fastLiveViewModel.isShowConnectBtnLiveData.value == false) {
            fragmentInteractionBinding.ivMicrophone.visibility = View.GONE
        } else {
            fragmentInteractionBinding.ivMicrophone.visibility = View.VISIBLE
        }
    }

    /**
     * Skipped in landscape. The popup is created once and reused, and nothing happens if it is
     * already showing. Showing is posted so tvTimer, made visible just before, has been laid out
     * as the anchor.
     */
    open fun showTipPopupView() {
        if (FastLiveUtil.isLandscrape(context)) return
        if (tipPopupView == null) {
            tipPopupView = TipPopupView(requireContext())
        }
        tipPopupView?.let {
            if (it.isShowing) {
                return
            }
            fragmentInteractionBinding.tvTimer.post {
                tipPopupView?.show(fragmentInteractionBinding.tvTimer)
            }
        }
    }

    fun dismissTipPopupView() {
        tipPopupView?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Re-posts INVITING with the model's parties and times; this fragment's
     * handleLiveConnectStatus receives it and restarts the timer with the same numbers.
     */
    fun showInviteLiveConnectDialog(model: C60Model) {
        fastLiveViewModel.liveConnectStatusLiveData.value = LiveConnectBean(LiveConnectStatus.INVITING, model.from, model.to, startTime = model.startTime, leftTime = model.leftTime)
    }

    /**
     * The dialog is given the remaining time. Choosing cancel sends the C60 cancel command to both
     * channels and posts INIT, which makes handleLiveConnectStatus stop the countdown.
     */
    fun showConnectingTipDialog(leftTime: Long) {
        FastLiveCommonDialog.newInstance(getString(R.string.applied), getString(R.string.waiting_timeout), getString(R.string.commonui_iknown), getString(R.string.cancel_apply), leftTime) { confirm ->
            if (!confirm) {
                ToastUtil.showToastDialog(context, getString(R.string.cancelled_connect))
                interactionViewModel.sendC60Cmd(C60Model(60, 14, SpUtil.loginName, null, null, null, 2), SendType.Both)
                fastLiveViewModel.liveConnectStatusLiveData.value = LiveConnectBean(LiveConnectStatus.INIT)
            }
        }.show(childFragmentManager, FastLiveCommonDialog.TAG)
    }

    /**
     * Null or empty results are ignored. A single path ending in ".temp" is renamed to ".jpg"
     * before sending, and the rename's result is not checked. With several paths, empty ones are
     * skipped and none are renamed. ImageUtil.getBitmapSize supplies the width and height as
     * elements 0 and 1.
     */
    private val onPicturePickListener = object : OnPicturePickListener {
        override fun onSuccess(picturePathList: List<String>?) {
            picturePathList?.let {
                if (it.isEmpty()) return

                setToolsViewVisibility(false)

                if (it.size == 1) {
                    var path = it[0]
                    if (path.isNotEmpty() && path.endsWith(".temp")) {
                        val newPath = path.replace(".temp", ".jpg")
                        File(path).renameTo(File(newPath))
                        path = newPath
                    }
                    val imageSize = ImageUtil.getBitmapSize(path)
                    sendImageMessage(path, imageSize[0], imageSize[1])
                } else {
                    it.forEach {
                        if (it.isNotEmpty()) {
                            val imageSize = ImageUtil.getBitmapSize(it)
                            sendImageMessage(it, imageSize[0], imageSize[1])
                        }
                    }
                }
            }
        }

        // Picker failures are only logged, with no message to the user.
        override fun onError(e: Exception?) {
            YXTLog.e(_tag, e)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only these request codes go to the picture process; any other result is ignored here.
        when (requestCode) {
            1104, 1105, 1106 -> pictureProcess.onProcessResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The forever observer is not tied to a lifecycle, so it is removed here and nulled, and
        // handleIsAllowSpeak starts fresh on the next view.
        interactionViewModel.stopAutoRefresh()
        observer?.let {
            interactionViewModel.messageListLiveData.removeObserver(it)
        }
        observer = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In landscape the tip popup is closed; showTipPopupView also refuses to open it there.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismissTipPopupView()
        }

        // An open connect dialog is dismissed and built again, so it reflects the new
        // configuration.
        if (liveConnectDialog?.dialog?.isShowing == true) {
            dismissLiveConnectDialog()
            showLiveConnectDialog()
        }
    }

    open fun updateChatMsgMaxLen(maxLength: Int) {
        // The counter text set in onViewCreated is not redrawn here; the new limit shows from the
        // next edit.
        mChatMsgMaxLen = maxLength
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the picker and stops any running countdown, so no tick arrives after the
        // fragment is destroyed.
        pictureProcess.shutdown()
        countDownTimer?.cancel()
    }

}
