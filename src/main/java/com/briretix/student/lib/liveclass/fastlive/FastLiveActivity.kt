/*
 * Plays a live class stream in playerView and hosts the chat, quiz, sign-in and live-connect
 * features around it. onCreate turns the launch extras into FastLiveViewModel requests, and
 * observeLiveData routes each result to a handle* method that updates the player cover, status and
 * panels. handleLiveUrl polls again every 15 seconds while no playable URL comes back and the live
 * has not ended. Layout follows orientation through updatePlayerViewMode, which sets
 * playerScreenMode, while picture-in-picture suspends the live-connect observer. Screenshots take
 * one of two routes by API level, EventBus events can close the screen or reconnect the web
 * socket, and the companion's toFastLiveActivity opens the screen only after a meeting query
 * succeeds.
 */
package com.briretix.student.lib.liveclass.fastlive

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Rational
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.http.bean.fastlive.GetLiveClassUserResp
import cn.briretix.yxt.http.bean.fastlive.GetLiveHistoryResp
import cn.briretix.yxt.http.bean.fastlive.GetLiveInfoResp
import cn.briretix.yxt.http.bean.fastlive.GetLiveUrlResp
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import com.aliyun.player.source.UrlSource
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.briretix.plasoliveclassandroidsdk.ScreenShotService
import com.briretix.student.lib.R
import com.briretix.student.lib.api.DataService
import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.GetMeetingQueryReq
import com.briretix.student.lib.api.response.MeetingQuery
import com.briretix.student.lib.app.util.AppUtil
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.databinding.ActivityFastLiveBinding
import com.briretix.student.lib.liveclass.fastlive.fragment.FullScreenInteractionFragment
import com.briretix.student.lib.liveclass.fastlive.fragment.InteractionFragment
import com.briretix.student.lib.liveclass.fastlive.model.LiveConnectBean
import com.briretix.student.lib.liveclass.fastlive.util.LiveConnectStatus
import com.briretix.student.lib.liveclass.fastlive.view.LiveConnectDialog
import com.briretix.student.lib.liveclass.fastlive.view.LiveConnectSettingDialog
import com.briretix.student.lib.liveclass.fastlive.view.player.PlayerScreenMode
import com.briretix.student.lib.liveclass.fastlive.viewmodel.MemberViewModel
import com.briretix.student.lib.liveclass.quiz.ClassQuizView
import com.briretix.student.lib.liveclass.signin.SignInInitiateView
import com.briretix.student.lib.liveclass.signin.SignInView
import com.briretix.student.lib.mine.settings.player.PlayerSettingViewModel
import com.briretix.student.lib.model.event.LiveExitEvent
import com.briretix.student.lib.model.event.PlayerListEvent
import com.briretix.student.lib.model.event.SyncEvent
import com.briretix.student.lib.p403.WebWrapper
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.web.WebViewUtil
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URLEncoder
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.evtatec.image.picturelib.PictureProcess
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import braneza.ScreenshotActionOrder
import braneza.ScreenshotManager
import braneza.ScreenshotManagerBuilder
import kotlin.math.roundToInt

/**
 * Extends BaseActivity, which supplies mainApplication, mContext, observe, removeObserver,
 * setRecordScreen and the screenOrientation hook used below.
 */
class FastLiveActivity : BaseActivity() {

    /**
     * Assigned at inflation in onCreate; anything touching it earlier, including the
     * playerScreenMode setter, throws UninitializedPropertyAccessException.
     */
    private lateinit var activityFastLiveBinding: ActivityFastLiveBinding

    private lateinit var fastLiveViewModel: FastLiveViewModel
    /**
     * Stays null for students (see initData), so every use is a null-checked call that does
     * nothing for them.
     */
    private var memberViewModel: MemberViewModel? = null
    private lateinit var playerSettingViewModel: PlayerSettingViewModel
    private var statusBarHeight: Int = 0
    /**
     * Delay between URL polls in handleLiveUrl: 15 * 1000 = 15 000 ms, so a live that has not
     * started is queried again every 15 seconds.
     */
    private val _retryDelay = 15 * 1000L
    private var _appId = ""
    private var _meetingId = ""
    private var _subId = ""
    /**
     * Defaults to true and stays true when the extra is absent, as with launches through
     * toFastLiveActivity, which never puts EXTRA_SHOW_ASSISTANT_MEMBER.
     */
    private var _showAssistantMember = true

    init {
        // Runs at construction, before onCreate, so the RtsSDK native library is loaded before the
        // player exists; if it cannot be found, System.loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("RtsSDK")
    }

    /**
     * Writing this property also pushes the mode to playerView, so it may only be assigned after
     * the binding exists; the initial Small value is set without running the setter.
     */
    private var playerScreenMode = PlayerScreenMode.Small
        set(value) {
            field = value
            activityFastLiveBinding.playerView.setCurrentScreenMode(value)
        }

    /**
     * Order matters: initData creates the view models before anything uses them, and the binding
     * is inflated before initView, the quiz and sign-in views and fvPages touch it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarHeight = ScreenUtils.getStatusBarHeight(this)

        // Watches the system auto-rotate setting, descendant URIs included; the observer is
        // removed in onDestroy.
        contentResolver.registerContentObserver(
            Settings.System.getUriFor("accelerometer_rotation"), true,
            rotationObserver
        )

        // Keeps the display on for the whole visit; onDestroy clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initData()

        // Analytics payload for the fast_live event: the sub id, the app id under the key oem, and
        // the login name.
        val hashMap: MutableMap<String, Any> = mutableMapOf(
            "sub_id" to _subId,
            "oem" to _appId,
            "user_id" to SpUtil.loginName.toString(),
        )
        MobclickAgent.onEventObject(this, "fast_live", hashMap)

        // From API 28 the window may lay out into the display cutout on the short edges, so the
        // landscape full-screen player can use that area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.let {
                it.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = it
            }
        }

        activityFastLiveBinding = ActivityFastLiveBinding.inflate(layoutInflater)
        // The listener object is registered before any request starts and is unregistered in
        // onDestroy.
        EventBus.getDefault().register(eventListener)
        setContentView(activityFastLiveBinding.root)
        initView()

        // Info, URL and student list are requested before the observers are attached in
        // observeLiveData; the URL result drives the player state through handleLiveUrl.
        fastLiveViewModel.getLiveInfo(_appId, _meetingId, _subId)
        fastLiveViewModel.getLiveUrl(_appId, _meetingId, _subId)
        // The class-user list is fetched only when the org setting isSepLiveMsg is on or the user
        // is a teacher or assistant; its result goes to memberViewModel, which exists only for
        // non-students.
        if (OrgSettingUtil.getInstance().isSepLiveMsg || mainApplication.isTeacherOrAssistant()) {
            fastLiveViewModel.getLiveclassUser(_meetingId)
        }
        fastLiveViewModel.getLiveStudents(_meetingId)
        observeLiveData()

        // The quiz view is set up for every role, then either the sign-in initiator for teachers
        // and assistants or the plain sign-in view for everyone else, so one of mSignInView and
        // mSignInInitiateView stays null.
        initClassQuiz()
        // 教师和助教可以发起签到
        if (mainApplication.isTeacherOrAssistant()) {
            initSignInInitiate()
        } else {
            initSignIn()
        }

        // fvPages is initialised after the binding and view models exist; initView has already
        // assigned its onMoreClick.
        activityFastLiveBinding.fvPages.init(_showAssistantMember)
    }

    /**
     * Missing string extras become empty strings. meetingId and subId must still hold integers,
     * because handleLiveConnectStatus and getMeetingQuery call toInt on them, which throws
     * NumberFormatException otherwise.
     */
    fun initData() {
        _appId = intent.getStringExtra(EXTRA_APP_ID).orEmpty()
        _meetingId = intent.getStringExtra(EXTRA_MEETING_ID).orEmpty()
        _subId = intent.getStringExtra(EXTRA_SUB_ID).orEmpty()
        _showAssistantMember = intent.getBooleanExtra(EXTRA_SHOW_ASSISTANT_MEMBER, true)

        // View models come from the activity's ViewModelProvider, so they survive configuration
        // changes and keep fields such as msgPanelVisible across rotation.
        fastLiveViewModel = ViewModelProvider(this).get(FastLiveViewModel::class.java)
        if (!mainApplication.isStudent()) {
            memberViewModel = ViewModelProvider(this).get(MemberViewModel::class.java)
        }
        playerSettingViewModel = ViewModelProvider(this).get(PlayerSettingViewModel::class.java)
    }

    private fun initView() {
        // Applies the org's record-screen setting at start; screenShot turns it off temporarily,
        // and both screenshot callbacks restore it from the same setting.
        setRecordScreen(OrgSettingUtil.getInstance().isDisableRecordScreen)

        // The trace id is the org id and the login name joined by " - ".
        activityFastLiveBinding.playerView.setTraceId(SpUtil.getOrgId().toString() + " - " + SpUtil.loginName.toString())

        // The screenshot button is always shown for non-students, and for students only when the
        // org does not disable screen recording. Example: a student with isDisableRecordScreen
        // true sees no button.
        val showScreenShot = !mainApplication.isStudent() || !OrgSettingUtil.getInstance().isDisableRecordScreen
        activityFastLiveBinding.playerView.setScreenShotButtonVisible(showScreenShot)

        activityFastLiveBinding.playerView.setOnBackClickListener {
            onBackPressed()
        }
        // 画中画
        activityFastLiveBinding.playerView.setOnPiPClickListener {
            enterPiP()
        }
        activityFastLiveBinding.playerView.setOrientationChangeListener { toFull ->
            playerScreenMode = toFull
        }
        // Controls are hidden first so they do not appear in the capture. API 30 and up uses
        // screenshotManager; older versions go through the media-projection permission and
        // ScreenShotService.
        activityFastLiveBinding.playerView.setOnScreenShotClickListener {
            activityFastLiveBinding.playerView.hideControlView()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                screenShotAboveAndroidR()
            } else {
                screenShot()
            }
        }
        // A playback error marks the live as paused, shows the default cover and asks for a fresh
        // URL; the new result goes back through handleLiveUrl, which may schedule further retries.
        activityFastLiveBinding.playerView.setOnPlayErrorListener {
            fastLiveViewModel.updateLiveStatus(LiveStatus.PAUSE)
            activityFastLiveBinding.playerView.showCover(null)
            fastLiveViewModel.getLiveUrl(_appId, _meetingId, _subId)
        }
        // Only once the stream is prepared does the status become PLAYING, which also lets
        // handleLiveStatus show the More button for non-students; the watchTJ and watchInfo
        // reports are sent at the same point.
        activityFastLiveBinding.playerView.setOnPlayPreparedListener {
            fastLiveViewModel.updateLiveStatus(LiveStatus.PLAYING)
            fastLiveViewModel.watchTJ(_appId, _meetingId, _subId, SpUtil.loginName.toString())
            fastLiveViewModel.watchInfo(
                _appId,
                _meetingId,
                _subId,
                SpUtil.loginName.toString(),
                mainApplication.name
            )
        }

        // Alpha is depth scaled from 0–100 to 0–255 and rounded: depth 40 gives 0.4 * 255 = 102.
        // The text is the user's name plus login name, and the last argument is true only when the
        // style type is 1.
        if (mainApplication.orgSettingResp.innerWaterMarkStyle != null) {
            activityFastLiveBinding.playerView.setWaterMarkViewStyle(
                mainApplication.name + " " + SpUtil.loginName,
                (mainApplication.orgSettingResp.innerWaterMarkStyle.depth / 100 * 255).roundToInt(),
                mainApplication.orgSettingResp.innerWaterMarkStyle.size.toFloat(),
                mainApplication.orgSettingResp.innerWaterMarkStyle.type == 1
            )
        }

        // chat内容view
        supportFragmentManager.beginTransaction().apply {
            // The full-screen chat fragment fills container_chat and is kept in a field so
            // handleChatMsgMaxLen can update it.
            mFullScreenInteractionFragment = FullScreenInteractionFragment.newInstance()
            mFullScreenInteractionFragment?.let {
                replace(R.id.container_chat, it)
            }
        }.commit()

        // Toggling the message button shows or hides the chat panel and records the state in the
        // view model; updatePlayerViewMode reads it back in landscape, so the panel keeps its
        // state after rotation.
        activityFastLiveBinding.playerView.setOnMsgClickListener { isVisible ->
            switchChatPanel(isVisible)
            activityFastLiveBinding.playerView.switchMsgBtnStatus(isVisible)
            fastLiveViewModel.msgPanelVisible = isVisible
        }
        activityFastLiveBinding.ivChatHandle.setOnClickListener {
            switchChatPanel(false)
            activityFastLiveBinding.playerView.switchMsgBtnStatus(false)
            fastLiveViewModel.msgPanelVisible = false
        }

        // Opens the live-connect settings with the current isAllowLiveConnect flag;
        // handleLiveStatus makes the More button visible only for non-students while the live is
        // PLAYING.
        activityFastLiveBinding.fvPages.onMoreClick = {
            LiveConnectSettingDialog.newInstance(fastLiveViewModel.isAllowLiveConnect)
                .show(supportFragmentManager, LiveConnectSettingDialog.TAG)
        }
    }

    /**
     * One-shot receiver for the pre-API-30 screenshot path. It is registered just before
     * ScreenShotService starts, then unregisters itself and stops the service after the first
     * success or failure broadcast.
     */
    private fun registerShotBroadcast() {
        screenReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                // Only the success action captures the root view with PictureProcess; the failure
                // action falls through to the cleanup below.
                if (ScreenShotService.PROJECTION_EGT_SUCCESS == action) {
                    val process = PictureProcess(mContext)
                    process.screenShot(
                        activityFastLiveBinding.root,
                        this@FastLiveActivity,
                        true,
                        null
                    )
                }
                // Both outcomes restore the record-screen setting that screenShot turned off.
                setRecordScreen(OrgSettingUtil.getInstance().isDisableRecordScreen)
                //此处完成之后需及时反注册广播
                unRegisterShotBroadcast()
            }
        }
        val filter = IntentFilter()
        filter.addAction(ScreenShotService.PROJECTION_EGT_SUCCESS)
        filter.addAction(ScreenShotService.PROJECTION_GET_FAILED)
        // On API 34 and up a context-registered receiver must state whether it is exported, or
        // registration throws.
        // Only the app's own ScreenShotService sends these actions: the receiver is not exported,
        // and below API 34 it takes them only from senders holding com.briretix.P_yxt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mContext.registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(screenReceiver, filter, "com.briretix.P_yxt", null)
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Any result other than RESULT_OK only restores the
     * record-screen setting.
     */
    private val requestMediaProjection =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The projection manager reaches ScreenShotService through its static field, while
                // the grant's result code and data travel in the service intent.
                ScreenShotService.mProjectionManager =
                    getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

                //开启服务
                val intent = Intent(mContext, ScreenShotService::class.java)
                intent.putExtra("resultCode", result.resultCode)
                intent.putExtra("data", result.data)
                //注册广播
                registerShotBroadcast()
                // registerShotBroadcast has already run just above, so the receiver is in place
                // before the service can broadcast.
                mContext.startForegroundService(intent)
            } else {
                setRecordScreen(OrgSettingUtil.getInstance().isDisableRecordScreen)
            }
        }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * This method is therefore reached only while screenReceiver is set: from the receiver after
     * its first broadcast, and from onDestroy behind a null check.
     */
    private fun unRegisterShotBroadcast() {
        unregisterReceiver(screenReceiver)
        screenReceiver = null
        stopService(Intent(this, ScreenShotService::class.java))
    }

    /**
     * Non-null exactly while the screenshot receiver is registered.
     */
    private var screenReceiver: BroadcastReceiver? = null

    //截屏
    private fun screenShot() {
        // The record-screen setting is turned off before the projection permission is requested;
        // the receiver or the result callback turns it back on.
        setRecordScreen(false)

        //申请权限，弹出dialog
        WebViewUtil.getScreenShotPermission(this@FastLiveActivity, requestMediaProjection)
    }


    /**
     * Built lazily on the first screenshot, after the binding exists; it captures the root view
     * and tries PixelCopy before other methods.
     */
    private val screenshotManager: ScreenshotManager by lazy {
        ScreenshotManagerBuilder(this, activityFastLiveBinding.root)
            .withCustomActionOrder(ScreenshotActionOrder.pixelCopyFirst())
            .build()
    }

    private fun screenShotAboveAndroidR() {
        screenshotManager.makeScreenshot()
    }

    /**
     * Every legacy activity result is also handed to screenshotManager with its request code,
     * result code and data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        screenshotManager.onActivityResult(requestCode, resultCode, data)
    }

    // 画中画对象
    private var pipParamsBuilder: PictureInPictureParams.Builder? = null

    /**
     * 进入画中画，窗口比例固定为 16 : 9
     *
     * Android 12 及以上关闭无缝缩放，并开启自动进入画中画
     */
    private fun enterPiP() {
        // Without the PiP permission, the user is offered the settings page and PiP is not
        // entered.
        activityFastLiveBinding.playerView.hideControlView()
        if (!AppUtil.isOpenPipMode(mContext)) {
            showPiPPermissionDialog()
            return
        }
        // A single builder is kept and reused for every entry.
        if (pipParamsBuilder == null) {
            pipParamsBuilder = PictureInPictureParams.Builder()
        }
        // 16:9 matches the portrait player box, whose height updatePlayerViewMode sets to width *
        // 9 / 16.
        val aspectRatio = Rational(16, 9)
        pipParamsBuilder!!.setAspectRatio(aspectRatio).build()
        // On API 31 and up, seamless resize is turned off and auto-enter is turned on, so after
        // this call the system can enter PiP by itself when the user leaves the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pipParamsBuilder!!.setSeamlessResizeEnabled(false)
            pipParamsBuilder!!.setAutoEnterEnabled(true)
        }
        enterPictureInPictureMode(pipParamsBuilder!!.build())
    }

    /**
     * The negative button does nothing; the positive button opens the PiP settings.
     */
    private fun showPiPPermissionDialog() {
        DialogUtil.showSimpleDialog(
            mContext,
            R.string.tips_open_pip,
            R.string.not_open,
            {},
            R.string.open_immediately
        ) { AppUtil.startPipSettings(mContext) }
    }

    /**
     * The live-connect observer is removed while in PiP and re-added 500 ms after leaving it;
     * mIsPipModel is updated in both directions so observers of the view model see the mode.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            activityFastLiveBinding.playerView.enterInPiP()
            // 小窗模式下不观察连麦事件
            removeObserver(fastLiveViewModel.liveConnectStatusLiveData, this)
        } else {
            activityFastLiveBinding.playerView.restoreFromPiP()
            CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                // 从小窗模式回到全屏FastLiveActivity后再次观察连麦事件
                observe(fastLiveViewModel.liveConnectStatusLiveData) { handleLiveConnectStatus(it) }
            }
        }
        fastLiveViewModel.mIsPipModel.value = isInPictureInPictureMode
    }

    /**
     * Each view-model stream maps to one handler. liveConnectStatusLiveData is the only stream
     * that the PiP and rotation code later removes and re-adds.
     */
    private fun observeLiveData() {
        observe(fastLiveViewModel.coverInitLiveData) { handleCoverInit(it) }
        observe(fastLiveViewModel.liveUrlLiveData) { handleLiveUrl(it) }
        observe(fastLiveViewModel.liveInfoLiveData) { handleLiveInfo(it) }
        observe(fastLiveViewModel.liveClassMembersLiveData) { handleLiveClassMembers(it) }
        observe(fastLiveViewModel.liveConnectStatusLiveData) { handleLiveConnectStatus(it) }
        observe(fastLiveViewModel.liveStatusLiveData) { handleLiveStatus(it) }
        observe(fastLiveViewModel.liveHistoryLiveData) { handleLiveHistory(it) }
        observe(fastLiveViewModel.mChatMsgMaxLen) { handleChatMsgMaxLen(it) }
    }

    /**
     * Only a true value acts, showing the not-started cover with the current time range; false is
     * ignored.
     */
    fun handleCoverInit(init: Boolean) {
        if (init) {
            activityFastLiveBinding.playerView.showCover(
                LiveStatus.INIT,
                fastLiveViewModel.liveTimeRangeLiveData.value
            )
        }
    }

    /**
     * Acts only on a non-empty list while the status is END. The first entry's fileId both labels
     * the ended cover and is the target of the replay button.
     */
    fun handleLiveHistory(getLiveHistoryRespList: List<GetLiveHistoryResp>?) {
        if (!getLiveHistoryRespList.isNullOrEmpty()) {
            if (fastLiveViewModel.liveStatusLiveData.value == LiveStatus.END) {
                activityFastLiveBinding.playerView.showCover(LiveStatus.END, "",
                    getLiveHistoryRespList[0].fileId, fastLiveViewModel.liveInfoLiveData.value?.liveInfo?.playback)
                activityFastLiveBinding.playerView.onReplayClick = {
                    jumpToReplay(getLiveHistoryRespList[0].fileId)
                }
            }
        }
    }

    /**
     * 更新聊天消息最大输入长度
     */
    fun handleChatMsgMaxLen(maxLength: Int?) {
        // Null lengths are skipped; otherwise every InteractionFragment among the pages and the
        // full-screen chat fragment get the new limit.
        activityFastLiveBinding.fvPages.fragmentList.forEach { fragment ->
            if (fragment is InteractionFragment) {
                maxLength?.let {
                    fragment.updateChatMsgMaxLen(it)
                }
            }
        }
        maxLength?.let { mFullScreenInteractionFragment?.updateChatMsgMaxLen(it) }
    }


    /**
     * The control view always refreshes. For non-students, the More button is visible only while
     * PLAYING and hidden for every other status, null included.
     */
    fun handleLiveStatus(liveStatus: LiveStatus?) {
        activityFastLiveBinding.playerView.refreshControlView(null, liveStatus)
        if (!mainApplication.isStudent()) {
            if (liveStatus == LiveStatus.PLAYING) {
                //教师端和助教端，在直播播放时显示“更多”按钮
                activityFastLiveBinding.fvPages.setIvMoreVisible(true)
            }else {
                activityFastLiveBinding.fvPages.setIvMoreVisible(false)
            }
        }
    }

    /**
     * Missing begin or end times default to 0 before the range is formatted; the INIT cover then
     * shows that range. The cover URL feeds both the player cover and the page background, blurred
     * with radius 25 and sampling 4 and then color-filtered.
     */
    fun handleLiveInfo(getLiveInfoResp: GetLiveInfoResp?) {
        val startTime = getLiveInfoResp?.liveInfo?.beginTime ?: 0L
        val endTime = getLiveInfoResp?.liveInfo?.endTime ?: 0L
        fastLiveViewModel.setLiveTimeRange(TimeFormatUtil.getTimeRange(startTime, endTime))
        activityFastLiveBinding.playerView.setTitle(getLiveInfoResp?.liveInfo?.title)
        activityFastLiveBinding.playerView.setCoverUrl(getLiveInfoResp?.liveInfo?.coverUrl)
        Glide.with(this)
            .asDrawable()
            .load(getLiveInfoResp?.liveInfo?.coverUrl)
            .apply(
                RequestOptions().transform(
                    BlurTransformation(25, 4),
                    ColorFilterTransformation(Color.parseColor("#A61A1A1A"))
                )
            )
            .into(activityFastLiveBinding.ivBlurBg)
    }

    /**
     * Decides the live state from the URL response, checked in this order: null response, ended,
     * not yet streamed, streamed but paused, otherwise playable. The null, not-started and paused
     * cases show a cover and poll again after _retryDelay; the ended case stops polling.
     */
    fun handleLiveUrl(getLiveUrlResp: GetLiveUrlResp?) {
        // A null response shows the paused status and error cover, and the URL is tried again in
        // 15 seconds.
        if (getLiveUrlResp == null) {
            fastLiveViewModel.updateLiveStatus(LiveStatus.PAUSE)
            activityFastLiveBinding.playerView.showCoverWithError()

            activityFastLiveBinding.root.postDelayed({
                fastLiveViewModel.getLiveUrl(_appId, _meetingId, _subId)
            }, _retryDelay)
            return
        }
        YXTLog.i(_tag, getLiveUrlResp.rtsUrl)
        // The web socket starts whenever ahost is present, before the end-time check, so it also
        // starts for a response that turns out to be ended.
        if (getLiveUrlResp.ahost != null) {
            fastLiveViewModel.startWebSocket()
        }
        //endTime
        //当前时间
        YXTLog.i(
            _tag,
            "endTime:" + getLiveUrlResp.endTime + ", currentTime:" + System.currentTimeMillis()
        )
        // endTime is compared with System.currentTimeMillis, so it is in epoch milliseconds.
        // Example: an endTime one second in the past sets END and the ended cover, stops the
        // player, fetches history after 3 s, refreshes info and schedules no further poll.
        if (getLiveUrlResp.endTime < System.currentTimeMillis()) {
            fastLiveViewModel.updateLiveStatus(LiveStatus.END)
            activityFastLiveBinding.playerView.showCover(
                LiveStatus.END,
                null,
                null,
                fastLiveViewModel.liveInfoLiveData.value?.liveInfo?.playback
            )
            activityFastLiveBinding.playerView.stop()
            // History is requested 3 000 ms later; handleLiveHistory then swaps in the replay
            // cover if the status is still END.
            activityFastLiveBinding.playerView.postDelayed({
                fastLiveViewModel.getLiveHistory(_meetingId)
            }, 3000)
            fastLiveViewModel.getLiveInfo(_appId, _meetingId, _subId)
            return
        }

        //尚未推流，且rtsUrl为null或""：未开始
        if (getLiveUrlResp.firstStreamTime == 0L && getLiveUrlResp.rtsUrl.orEmpty()
                .isEmpty()
        ) {
            // firstStreamTime 0 with a null or empty rtsUrl means streaming has not begun, so the
            // INIT cover with the time range is shown and the URL is polled again every 15
            // seconds.
            fastLiveViewModel.updateLiveStatus(LiveStatus.INIT)
            activityFastLiveBinding.playerView.showCover(
                LiveStatus.INIT,
                fastLiveViewModel.liveTimeRangeLiveData.value
            )

            activityFastLiveBinding.root.postDelayed({
                fastLiveViewModel.getLiveUrl(_appId, _meetingId, _subId)
            }, _retryDelay)
            return
        }

        //已推流且未结束，但rtsUrl为null或""：暂停
        if (getLiveUrlResp.firstStreamTime > 0L && getLiveUrlResp.endTime > System.currentTimeMillis()
            && getLiveUrlResp.rtsUrl.orEmpty().isEmpty()
        ) {
            // Streaming has begun (firstStreamTime > 0) and endTime is still ahead, but there is
            // no rtsUrl, so the paused cover is shown and the URL is polled again in 15 seconds.
            fastLiveViewModel.updateLiveStatus(LiveStatus.PAUSE)
            activityFastLiveBinding.playerView.showCover(LiveStatus.PAUSE)

            activityFastLiveBinding.root.postDelayed({
                fastLiveViewModel.getLiveUrl(_appId, _meetingId, _subId)
            }, _retryDelay)
            return
        }

        // Any other response with a non-null rtsUrl goes to the player; onPlayPreparedListener
        // then sets PLAYING, and onPlayErrorListener restarts the URL cycle.
        getLiveUrlResp.rtsUrl?.let {
            activityFastLiveBinding.playerView.prepareUrlSource(
                UrlSource().apply {
                    uri = it
                }
            )
        }
    }

    /**
     * memberViewModel is null for students, so both steps are skipped for them.
     */
    fun handleLiveClassMembers(resp: GetLiveClassUserResp) {
        memberViewModel?.initData(resp)
        memberViewModel?.apply {
            observe(statusChangeMembersLiveData) { }
        }
    }

    /**
     * CONNECTING calls startUpime with the ids parsed as integers and the camera choices carried
     * in the bean; INVITING shows the accept dialog; INIT closes it; every other status is
     * ignored.
     */
    fun handleLiveConnectStatus(liveConnectBean: LiveConnectBean) {
        when (liveConnectBean.status) {
            LiveConnectStatus.CONNECTING -> {
                //根据状态，开启上麦
                fastLiveViewModel.startUpime(this, _meetingId.toInt(), _subId.toInt(), liveConnectBean.camera, liveConnectBean.enableRearCamera)
            }

            // The dialog callback stores the camera choices on the view model before replying, and
            // the allowed time falls back to 30 000 ms when leftTime is null.
            LiveConnectStatus.INVITING -> {
                // 弹窗提示用户允许/拒绝上麦
                showLiveConnectDialog(
                    { isAgree, needCamera, enableRearCamera ->
                        fastLiveViewModel.isNeedCamera = needCamera
                        fastLiveViewModel.enableRearCamera = enableRearCamera
                        fastLiveViewModel.acceptOrRefuseLiveConnect(isAgree, liveConnectBean.from, liveConnectBean.to)
                    }, liveConnectBean.startTime, liveConnectBean.leftTime
                        ?.toLong()
                        ?: 30 * 1000L)
            }

            LiveConnectStatus.INIT -> dimissLiveConnectDialog()
            else -> {}
        }
    }

    /**
     * Layout is re-derived on every resume, focus change and configuration change, so the player
     * box matches the current orientation.
     */
    override fun onResume() {
        super.onResume()
        updatePlayerViewMode()
    }

    /**
     * Playback pauses when the activity stops unless the background-play switch is on; onRestart
     * resumes it under the same condition.
     */
    override fun onStop() {
        super.onStop()
        if (!playerSettingViewModel.getPlayBackgroundSwitch()) {
            activityFastLiveBinding.playerView.pause()
        }
    }

    override fun onRestart() {
        super.onRestart()
        if (!playerSettingViewModel.getPlayBackgroundSwitch()) {
            activityFastLiveBinding.playerView.start()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        updatePlayerViewMode()
    }

    /**
     * In full-screen mode, Back only returns the player to small mode; otherwise the activity
     * closes normally.
     */
    override fun onBackPressed() {
        if (playerScreenMode == PlayerScreenMode.Full) {
            activityFastLiveBinding.playerView.changeScreenMode(
                PlayerScreenMode.Small,
                false
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The chat container and its close handle are always shown or hidden together.
     */
    private fun switchChatPanel(isVisible: Boolean) {
        activityFastLiveBinding.containerChat.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        activityFastLiveBinding.ivChatHandle.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePlayerViewMode()

        // 启用系统自动旋转时，延迟后让 Activity 跟随设备旋转
        if (ScreenUtils.isAutoRotationEnabled(this)) {
            // With auto-rotate on, the orientation is handed back to the sensor 5 seconds after
            // each configuration change.
            activityFastLiveBinding.playerView.postDelayed({
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
            }, 5000)
        }
        // A live-connect dialog that is showing during rotation is dismissed, and the status
        // observer is removed and added again.
        liveConnectDialog?.dialog?.let {
            // 横竖屏切换时弹窗处于显示状态：关闭弹窗，并重新观察连麦状态
            if (it.isShowing) {
                dimissLiveConnectDialog()
                removeObserver(fastLiveViewModel.liveConnectStatusLiveData, this)
                observe(fastLiveViewModel.liveConnectStatusLiveData) { status ->
                    handleLiveConnectStatus(status)
                }
            }
        }
        // Reads the orientation from the activity's resources after the change and publishes it to
        // mIsLandscape.
        val isLandscape = Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation
        fastLiveViewModel.mIsLandscape.value = isLandscape
    }

    /**
     * Portrait and landscape each set playerScreenMode, whose setter also updates playerView; any
     * other orientation value only triggers the final relayout.
     */
    private fun updatePlayerViewMode() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                playerScreenMode = PlayerScreenMode.Small
                activityFastLiveBinding.playerView.refreshControlView(PlayerScreenMode.Small)
                //竖屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                val rel =
                    activityFastLiveBinding.containerPlayer.layoutParams as ConstraintLayout.LayoutParams
                // The portrait player box is 16:9 at full width: a 1080 px wide screen gives 1080
                // * 9 / 16 = 607.5, truncated to 607 px. The chat panel is hidden and the
                // status-bar spacer takes the measured height.
                rel.height = (ScreenUtils.getScreenWidth(this) * 9f / 16).toInt()
                rel.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                switchChatPanel(false)

                // 竖屏时保留状态栏高度的占位
                val layoutParams = activityFastLiveBinding.viewStatusBar.layoutParams
                layoutParams.height = statusBarHeight
                activityFastLiveBinding.viewStatusBar.layoutParams = layoutParams
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                playerScreenMode = PlayerScreenMode.Full
                activityFastLiveBinding.playerView.refreshControlView(PlayerScreenMode.Full)
                //横屏
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                // Immersive sticky full screen hides the status and navigation bars, which
                // reappear only briefly on a swipe.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.or(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.or(
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                                .or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                                .or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                        )
                    )
                val rel =
                    activityFastLiveBinding.containerPlayer.layoutParams as ConstraintLayout.LayoutParams
                rel.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                rel.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                // In PiP the chat panel stays hidden; otherwise the panel and the message button
                // return to the state saved in msgPanelVisible.
                if (isInPictureInPictureMode) {
                    switchChatPanel(false)
                } else {
                    activityFastLiveBinding.playerView.switchMsgBtnStatus(
                        fastLiveViewModel.msgPanelVisible
                    )
                    switchChatPanel(fastLiveViewModel.msgPanelVisible)
                }

                // 横屏时不保留状态栏占位
                val layoutParams = activityFastLiveBinding.viewStatusBar.layoutParams
                layoutParams.height = 0
                activityFastLiveBinding.viewStatusBar.layoutParams = layoutParams
            }
        }
        // The layout params were changed in place, so a relayout is requested to apply them.
        activityFastLiveBinding.root.requestLayout()
    }

    /**
     * 重写 dispatchTouchEvent
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        // Only ACTION_DOWN is checked: when SoftKeyboardUtil.isShouldHideKeyboard returns true for
        // the focused view and the event, the keyboard closes. The event is always passed on to
        // normal dispatch.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            val view = currentFocus
            if (SoftKeyboardUtil.isShouldHideKeyboard(view, ev)) {
                SoftKeyboardUtil.closeSoftKeyboard(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Overrides the base hook: portrait is locked while system auto-rotate is off, and the
     * sensor-driven FULL_USER orientation is used while it is on.
     */
    override fun screenOrientation() {
        if (!ScreenUtils.isAutoRotationEnabled(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }
    }

    /**
     * 系统自动旋转设置变化时，让 Activity 跟随设备旋转
     */
    private val rotationObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }
    }

    /**
     * Releases what onCreate and the screenshot path set up. The receiver is unregistered only if
     * a screenshot is still pending, and the quiz and sign-in views are closed only if they were
     * created.
     */
    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        contentResolver.unregisterContentObserver(rotationObserver)
        screenReceiver?.let { unRegisterShotBroadcast() }
        fastLiveViewModel.webSocketManager.release()

        activityFastLiveBinding.playerView.release()
        EventBus.getDefault().unregister(eventListener)
        mClassQuizView?.onDestory()
        mSignInView?.onDestory()
        mSignInInitiateView?.onDestory()
    }


    /**
     * An anonymous subscriber registered with EventBus in onCreate; both of its handlers run on
     * the main thread.
     */
    private val eventListener = object {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: SyncEvent) {
            // Closes the screen on CLOSE_PICTURE_IN_PICTURE_MODE only while it is in PiP;
            // otherwise the event is ignored.
            if (SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE == event && isInPictureInPictureMode()) {
                finish()
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: LiveExitEvent) {
            val exitCode = event.exitCode
            // exitCode 4 keeps the screen open: the connecting flag is cleared, the web socket
            // reconnects and watchTJ is sent again. Any other code releases the web socket and
            // finishes.
            if (4 == exitCode) {
                fastLiveViewModel.isLiveConnecting = false
                fastLiveViewModel.reconnectWebSocket()
                fastLiveViewModel.watchTJ(
                    _appId,
                    _meetingId,
                    _subId,
                    SpUtil.loginName.toString()
                )
            } else {
                fastLiveViewModel.webSocketManager.release()
                finish()
            }
        }
    }

    /**
     * Kept after dismissal so onConfigurationChanged can check whether its dialog is still
     * showing.
     */
    private var liveConnectDialog: LiveConnectDialog? = null

    // 全屏聊天
    private var mFullScreenInteractionFragment: FullScreenInteractionFragment? = null
    private var mSignInView: SignInView? = null
    private var mClassQuizView: ClassQuizView? = null
    private var mSignInInitiateView: SignInInitiateView? = null

    /**
     * The quiz and sign-in views share customMaskSlidingView, and onDestroy closes each one with
     * onDestory.
     */
    private fun initClassQuiz() {
        mClassQuizView = ClassQuizView(this, activityFastLiveBinding.customMaskSlidingView)
        mClassQuizView!!.init()
    }

    private fun initSignIn() {
        mSignInView = SignInView(this, activityFastLiveBinding.customMaskSlidingView)
        mSignInView!!.init()
    }

    private fun initSignInInitiate() {
        mSignInInitiateView =
            SignInInitiateView(this, activityFastLiveBinding.customMaskSlidingView)
        mSignInInitiateView!!.init()
    }


    /**
     * Shows the invitation only for the time still left, computed as leftTime - (now - startTime).
     * Example: leftTime 30 000 ms with an invitation sent 10 000 ms ago leaves 20 000 ms. Nothing
     * is shown when startTime is null, the time has run out or the view model has no
     * liveConnectType.
     */
    fun showLiveConnectDialog(onAgree: (isAgree: Boolean, needCamera: Boolean, enableRearCamera: Boolean) -> Unit, startTime: Long?, leftTime: Long) {
        if (startTime != null) {
            val timeDiff = leftTime - (System.currentTimeMillis() - startTime)
            if (timeDiff <= 0) return
            val liveConnectType: LiveConnectDialog.LiveConnectType =
                fastLiveViewModel.liveConnectType ?: return
            showLiveConnectDialog(
                LiveConnectDialog.BundleData(liveConnectType, onAgree, timeDiff, false)
            )
        }
    }

    fun showLiveConnectDialog(data: LiveConnectDialog.BundleData?) {
        if (data != null) {
            // Any dialog already open is dismissed first, so only one live-connect dialog is on
            // screen at a time.
            dimissLiveConnectDialog()
            liveConnectDialog = LiveConnectDialog.newInstance(data)
            liveConnectDialog?.show(supportFragmentManager, LiveConnectDialog.TAG)
        }
    }

    /**
     * Does nothing when no dialog has been created.
     */
    fun dimissLiveConnectDialog() {
        liveConnectDialog?.dismiss()
    }

    // 跳转回放播放
    fun jumpToReplay(fileId: String) {
        val regionJsonArray = JSONArray()
        val regionJsonObject = JSONObject()
        regionJsonObject.put("fileId", fileId)
        regionJsonObject.put("title", "")
        regionJsonObject.put("type", 1)
        regionJsonObject.put("needProgress", true)
        regionJsonArray.put(regionJsonObject)
        val regionData = URLEncoder.encode(regionJsonArray.toString(), "utf-8")
        val intent = Intent()

        EventBus.getDefault().postSticky(PlayerListEvent(regionData))
        intent.putExtra("p403index", 0)
        intent.putExtra("P403_LOCAL", true)
        WebWrapper.startP403Player(mContext, intent)


        DataService.getService().addBrowse(fileId, 3, _meetingId, mainApplication.token, null, null, 0)
    }

    companion object {
        /**
         * Log tag shared by the activity and the companion's request callbacks.
         */
        val _tag: String = FastLiveActivity::class.java.simpleName
        /**
         * EXTRA_APP_ID is private while the other keys are public, so code outside this class
         * cannot refer to its constant.
         */
        private const val EXTRA_APP_ID = "extra_app_id"
        const val EXTRA_MEETING_ID = "extra_meeting_id"
        const val EXTRA_SUB_ID = "extra_sub_id"
        const val EXTRA_SHOW_ASSISTANT_MEMBER = "show_assistant_member"

        /**
         * A companion var, so a single value is shared by every instance and can be changed from
         * anywhere.
         */
        var mSendMessageIntervalTime = 5_000L

        /**
         * 查询会议信息后进入直播界面
         * @param isPreview 是否是预览模式
         */
        fun toFastLiveActivity(
            context: Context,
            appId: String,
            meetingId: String,
            subId: String,
            isPreview: Boolean = false
        ) {
            // The activity starts only after the meeting query succeeds, and the MeetingQuery
            // value is not passed on. On failure only a log line is written and nothing opens.
            getMeetingQuery(context, subId, meetingId) {
                val intent = Intent(context, FastLiveActivity::class.java)
                intent.putExtra(EXTRA_APP_ID, appId)
                intent.putExtra(EXTRA_MEETING_ID, meetingId)
                intent.putExtra(EXTRA_SUB_ID, subId)
                context.startActivity(intent)
            }
        }

        fun getMeetingQuery(
            context: Context,
            subId: String,
            meetingId: String,
            onSuccess: (MeetingQuery) -> Unit,
        ) {
            // meetingId.toInt() runs before the request, so a non-numeric id throws
            // NumberFormatException to the caller. The request runs on the IO scheduler with both
            // callbacks on the main thread, and errors are only logged.
            RetrofitHelper.getService().getMeetingQuery(GetMeetingQueryReq(meetingId.toInt()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onSuccess(it) },
                    { YXTLog.i(_tag, it.message) }
                )
        }
    }

}
