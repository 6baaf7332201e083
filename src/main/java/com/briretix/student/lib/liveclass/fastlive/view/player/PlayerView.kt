/*
 * Stacks a video render view, a gesture layer, a cover, a control panel and a watermark inside one
 * RelativeLayout, all filling the whole layout, and wires them into a live-class player. The
 * constructors build these layers in a fixed order, and later layers sit above earlier ones. Taps
 * and horizontal swipes on the gesture layer toggle the control panel or open and close the
 * message panel, and control-panel buttons are forwarded to listeners the host registers. The
 * gesture and button handlers read mCurrentScreenMode, and changeScreenMode updates it, refreshes
 * the controls and requests an Activity orientation. prepareUrlSource configures and starts
 * playback, and the prepared and error events hide the cover or stop playback and then notify the
 * host.
 */
package com.briretix.student.lib.liveclass.fastlive.view.player

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import cn.briretix.yxt.util.logger.YXTLog
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.PlayerConfig
import com.aliyun.player.source.UrlSource
import com.briretix.student.lib.liveclass.fastlive.LiveStatus
import com.briretix.student.lib.liveclass.fastlive.view.player.interfaces.ViewAction
import com.briretix.student.lib.liveclass.fastlive.view.player.widget.ControlView
import com.briretix.student.lib.liveclass.fastlive.view.player.widget.CoverView
import com.briretix.student.lib.liveclass.fastlive.view.player.widget.WaterMarkView
import com.briretix.student.lib.liveclass.fastlive.view.player.widget.gesture.GestureView

class PlayerView : RelativeLayout {

    private val TAG = "PlayerView"

    /**
     * Starts as Small. The swipe handler, the screen-mode button and the back button read it to
     * choose what to do. It is written only by setCurrentScreenMode and changeScreenMode.
     */
    private var mCurrentScreenMode = PlayerScreenMode.Small

    /**
     * Property initializers, including the null fields declared below, run before each constructor
     * body. Because of that, the views that initPlayerView assigns are not reset afterwards.
     */
    constructor(context: Context): super(context) {
        initPlayerView()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initPlayerView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initPlayerView()
    }

    /**
     * Each child layer is created once in initPlayerView. release sets mAliyunRenderView back to
     * null, and after that every player call in this class is skipped by its safe call.
     */
    private var mAliyunRenderView: AliyunRenderView? = null
    private var mControlView: ControlView? = null
    private var mCoverView: CoverView? = null
    private var mGestureView: GestureView? = null
    private var mWaterMarkView: WaterMarkView? = null

    /**
     * Each host callback stays null until its setter is called. The wrappers invoke them with ?.,
     * so an event with no listener is dropped.
     */
    private var mOnBackClickListener: ControlView.OnBackClickListener? = null
    private var mOnPiPClickListener: ControlView.OnPiPClickListener? = null
    private var mOnMsgClickListener: ControlView.OnMsgClickListener? = null
    private var mOnSnapshotListener: OnSnapshotListener? = null
    private var mOnScreenShotClickListener: ControlView.OnScreenShotClickListener? = null
    private var mOnPlayErrorListener: OnPlayErrorListener? = null
    private var mOnPlayPreparedListener: OnPlayPreparedListener? = null
    private var mOrientationChangeListener:OrientationChangeListener? = null


    /**
     * 重播
     */
    var onReplayClick: (()->Unit)? = null
    set(value) {
        field = value
        // The cover already exists once construction has finished, so a value assigned afterwards
        // reaches it at once.
        mCoverView?.onReplayClick = value
    }

    /**
     * Each addSubView appends, so the render view ends up at the bottom and the watermark on top.
     * initAliVcPlayer must run before initControlView, which attaches the snapshot forwarder to
     * mAliyunRenderView and would skip it if the render view were still null.
     */
    private fun initPlayerView() {
        initAliVcPlayer()
        initGestureView()
        initCoverView()
        initControlView()
        initWaterMarkView()
    }

    private fun initGestureView(){
        mGestureView = GestureView(context).also {
            addSubView(it)
            it.setOnGestureListener(object : GestureView.GestureListener {
                override fun onSingleTap() {
                    mControlView?.let { controlView ->
                        if (controlView.controlPanelVisible) {
                            controlView.hide(ViewAction.HideType.Normal)
                        } else {
                            controlView.showAutoHide()
                        }
                    }
                }

                override fun onHorizontalDistance(downX: Float, nowX:Float) {
                    super.onHorizontalDistance(downX, nowX)
                    // Swipes act only in Full mode.
                    if (mCurrentScreenMode==PlayerScreenMode.Small){
                        return
                    }
                    // A positive distance means the finger moved left. For example, downX 800 and
                    // nowX 400 give 400, which opens the message panel, while downX 100 and nowX
                    // 500 give -400, which closes it. A move of 300 or less either way does
                    // nothing.
                    val distance = downX - nowX
                    when {
                        distance > 300 -> {
                            mOnMsgClickListener?.onClick(true)
                        }
                        distance < -300 -> {
                            mOnMsgClickListener?.onClick(false)
                        }
                    }
                }
            })
        }
    }

    private fun initWaterMarkView(){
        mWaterMarkView = WaterMarkView(context).also {
            // The watermark stays hidden until setWaterMarkViewStyle shows it.
            it.hide(ViewAction.HideType.Normal)
            addSubView(it)
        }
    }

    /**
     * Changes only the stored mode, without refreshing the controls or requesting an orientation
     * as changeScreenMode does.
     */
    fun setCurrentScreenMode(mCurrentScreenMode: PlayerScreenMode){
        this.mCurrentScreenMode = mCurrentScreenMode
    }

    /**
     * content must not be null, because a null value throws a NullPointerException here.
     * invalidate runs after the text, alpha and size are set, so the redraw uses the new values.
     */
    fun setWaterMarkViewStyle(content: String?, alpha: Int, textSize:Float, dynamic: Boolean) {
        mWaterMarkView?.run {
            show()
            this.content = content!!
            setAlpha(alpha)
            this.textSize = textSize
            invalidate()
            setDynamic(dynamic)
        }
    }

    private fun initCoverView() {
        mCoverView = CoverView(context).also {
            addSubView(it)
        }
        hideCover()
    }

    fun setCoverUrl(url: String?) {
        mCoverView?.setCoverUrl(url)
    }

    private fun initControlView() {
        mControlView = ControlView(context).also {
            addSubView(it)
            // The controls start hidden, and a single tap on the gesture layer shows them.
            it.hide(ViewAction.HideType.Normal)
            it.setOnScreenModeClickListener(object : ControlView.OnScreenModeClickListener{
                override fun onClick() {
                    // The button toggles the mode: Small goes to landscape fullscreen, and any
                    // other mode goes back to portrait.
                    if (mCurrentScreenMode==PlayerScreenMode.Small) {
                        //竖直切换横向
                        changedToLandForwardScape(true)
                    } else {
                        //横向切换竖向
                        changedToPortrait(true)
                    }
                }

            })
        }
        mControlView?.setOnBackClickListener(object : ControlView.OnBackClickListener{
            override fun onClick() {
                // In fullscreen, back leaves fullscreen and the host is not told. Only in Small
                // mode does the host's back listener receive it.
                if (mCurrentScreenMode==PlayerScreenMode.Full) {
                    //横向切换竖向
                    changedToPortrait(true)
                } else {
                    mOnBackClickListener?.onClick()
                }
            }

        })
        // These forwarders are fixed at init but read the host listener when the click happens, so
        // the host can set or replace listeners at any later time.
        mControlView?.setOnPiPClickListener(object : ControlView.OnPiPClickListener{
            override fun onClick() {
                mOnPiPClickListener?.onClick()
            }

        })
        mControlView?.setOnScreenShotClickListener(object : ControlView.OnScreenShotClickListener{
            override fun onClick() {
                mOnScreenShotClickListener?.onClick()
            }

        })
        mControlView?.setOnMsgClickListener(object : ControlView.OnMsgClickListener{
            override fun onClick(open: Boolean) {
                mOnMsgClickListener?.onClick(open)
            }

        })

        // Snapshot results go to whatever OnSnapshotListener is registered when the image arrives.
        mAliyunRenderView?.setOnSnapShotListener { bitmap, width, height ->
            mOnSnapshotListener?.onSnapShot(bitmap,width,height)
        }
    }

    fun setScreenShotButtonVisible(visible: Boolean) {
        mControlView?.setScreenShotButtonVisible(visible)
    }

    fun snapshot(){
        // The image is delivered through the forwarder installed in initControlView, not returned
        // from this call.
        mAliyunRenderView?.snapshot()
    }

    fun setOnSnapshotListener(listener: OnSnapshotListener?) {
        mOnSnapshotListener = listener
    }

    fun setOnBackClickListener(listener: ControlView.OnBackClickListener?) {
        mOnBackClickListener = listener
    }

    fun setOnMsgClickListener(listener: ControlView.OnMsgClickListener?) {
        mOnMsgClickListener = listener
    }

    fun setOnPiPClickListener(listener: ControlView.OnPiPClickListener?) {
        mOnPiPClickListener = listener
    }

    fun setOrientationChangeListener(listener: OrientationChangeListener?) {
        mOrientationChangeListener = listener
    }


    fun setOnScreenShotClickListener(listener: ControlView.OnScreenShotClickListener?) {
        mOnScreenShotClickListener = listener
    }

    private fun changedToLandForwardScape(isUiCall: Boolean) {
        // Requests that do not come from the UI are ignored. The switch uses normal landscape, not
        // reverse landscape.
        if(!isUiCall){
            return
        }
        changeScreenMode(PlayerScreenMode.Full, false)
    }

    private fun changedToPortrait(isUiCall: Boolean) {
        val newMode = if (mCurrentScreenMode==PlayerScreenMode.Full) {
            PlayerScreenMode.Small
        } else {
            PlayerScreenMode.Small
        }
        // Switches only when the mode is Full and the request comes from the UI. In Small mode
        // nothing happens.
        if (mCurrentScreenMode== PlayerScreenMode.Full&&isUiCall){
            //横屏到竖屏
            changeScreenMode(PlayerScreenMode.Small, false)
        }
    }

    /**
     * 刷新控制页面
     */
    fun refreshControlView(screenMode: PlayerScreenMode?=null, liveStatus: LiveStatus?=null){
        // A null argument leaves that part of the control panel unchanged.
        screenMode?.let {
            mControlView?.setScreenModeStatus(it)
        }
        liveStatus?.let {
            mControlView?.refresh(it)
        }
    }

    /**
     * 隐藏控制页面
     */
    fun hideControlView(){
        mControlView?.hide(ViewAction.HideType.Normal)
    }

    /**
     * 切换屏幕
     */
    fun changeScreenMode(targetMode:PlayerScreenMode, isReverse:Boolean) {
        // The listener is notified first, even when targetMode equals the current mode.
        mOrientationChangeListener?.orientationChange(targetMode)
        if (targetMode != mCurrentScreenMode) {
            mCurrentScreenMode = targetMode
        }
        // Only the screen-mode state of the controls is refreshed, and the live status is left as
        // it is.
        refreshControlView(targetMode, null)
        val ct = context
        // An orientation is requested only when the context is an Activity, and otherwise only the
        // mode and controls change. For example, Full with isReverse true gives reverse landscape,
        // and Small gives portrait.
        if (ct is Activity) {
            if (targetMode == PlayerScreenMode.Full){
                if (isReverse){
                    ct.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }else{
                    ct.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }else if (targetMode == PlayerScreenMode.Small){
                ct.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
    }


    fun setOnPlayErrorListener(listener: OnPlayErrorListener?) {
        mOnPlayErrorListener = listener
    }

    fun setOnPlayPreparedListener(listener: OnPlayPreparedListener?) {
        mOnPlayPreparedListener = listener
    }

    /**
     * 初始化阿里云vc播放器
     */
    private fun initAliVcPlayer() {
        mAliyunRenderView = AliyunRenderView(context).also {
            addSubView(it)
            it.setSurfaceType(AliyunRenderView.SurfaceType.TEXTURE_VIEW)
            // Hiding the cover reveals the video before the host is notified.
            it.setOnPreparedListener {
                //隐藏封面
                hideCover()
                mOnPlayPreparedListener?.onPrepared()
            }
            it.setOnErrorListener { errorInfo ->
                YXTLog.e(TAG, "播放器onError：${errorInfo.msg}")
                // View.post queues the stop and the host callback on the UI thread. If release
                // runs before the queued code does, the stop is skipped by the safe call.
                mCoverView?.post {
                    mAliyunRenderView?.stop()
                    mOnPlayErrorListener?.onError(errorInfo)
                }
            }
        }
    }

    fun setTraceId(traceId: String) {
        mAliyunRenderView?.setTraceId(traceId)
    }

    fun showCover(
        liveStatus: LiveStatus?,
        timeRange: String? = "",
        historyFileId: String? = "",
        playback: Boolean? = false
    ) {
        mCoverView?.show(liveStatus, timeRange, historyFileId, playback)
    }

    fun showCoverWithError(){
        mCoverView?.showNetError()
    }

    fun hideCover() {
        mCoverView?.hide(ViewAction.HideType.Normal)
    }

    fun prepareUrlSource(urlSource: UrlSource?) {
        var playerConfig: PlayerConfig? = null

        // The current config is read, edited and written back. URIs starting with "artc" get a
        // 1000 maximum delay, 10 start and high buffer durations and a 1000 network timeout. Other
        // sources, including a null urlSource, get only the same timeout and projection settings.
        if (urlSource != null && urlSource.uri.startsWith("artc")) {
            //设置低延迟直播属性
            playerConfig = mAliyunRenderView?.getPlayerConfig()
            playerConfig?.mMaxDelayTime = 1000
            playerConfig?.mHighBufferDuration = 10
            playerConfig?.mStartBufferDuration = 10
            playerConfig?.mNetworkTimeout = 1000
            playerConfig?.mEnableProjection = true
            mAliyunRenderView?.setPlayerConfig(playerConfig)
        } else {
            playerConfig = mAliyunRenderView?.getPlayerConfig()
            playerConfig?.mEnableProjection = true
            playerConfig?.mNetworkTimeout = 1000
            mAliyunRenderView?.setPlayerConfig(playerConfig)
        }
        // Auto play is set before prepare so that playback begins once preparation completes, and
        // that completion also fires the prepared listener that hides the cover.
        mAliyunRenderView?.setAutoPlay(true)
        mAliyunRenderView?.enableHardwareDecoder(false)
        mAliyunRenderView?.selectTrack(-1)
        mAliyunRenderView?.setDataSource(urlSource)
        mAliyunRenderView?.prepare()
    }

    /**
     * 设置控制页面标题
     */
    fun setTitle(title: String?) {
        mControlView?.setTitle(title)
    }

    fun enterInPiP() {
        // restoreFromPiP shows the back button again but does not re-show the control panel.
        mControlView?.hideBackButton()
        mControlView?.hide(ViewAction.HideType.Normal)
    }

    fun switchMsgBtnStatus(open:Boolean){
        mControlView?.switchMsgBtnStatus(open)
    }

    fun getMsgPanelOpenStatus():Boolean{
        return mControlView?.msgPanelOpen?:false
    }

    fun release() {
        // After this call, start, stop, pause, snapshot and prepareUrlSource do nothing, and
        // nothing in this class creates a new render view.
        mAliyunRenderView?.release()
        mAliyunRenderView = null
    }

    fun stop() {
        mAliyunRenderView?.stop()
    }

    fun start(){
        mAliyunRenderView?.start()
    }

    fun pause(){
        mAliyunRenderView?.pause()
    }

    fun restoreFromPiP() {
        mControlView?.showBackButton()
    }

    private fun addSubView(view: View?) {
        // Every layer fills the parent, so the layers overlap exactly and their stacking follows
        // the order they were added.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(view, layoutParams)
    }

    /**
     * This is a plain interface rather than a fun interface, so Kotlin callers need an object
     * expression. The fun interfaces below accept lambdas.
     */
    interface OnSnapshotListener{
        fun onSnapShot(bitmap:Bitmap,  width: Int,  height:Int)
    }

    fun interface OnPlayPreparedListener{
        fun onPrepared()
    }

    fun interface OnPlayErrorListener{
        fun onError(errorInfo: ErrorInfo)
    }

    fun interface OrientationChangeListener{
        fun orientationChange(playerScreenMode: PlayerScreenMode)
    }
}
