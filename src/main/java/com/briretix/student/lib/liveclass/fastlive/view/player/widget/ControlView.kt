/*
 * Draws the overlay controls on top of a live-class player: a title bar with back button, title
 * text and a live indicator, and a bottom bar with full-screen, picture-in-picture, screenshot and
 * message buttons. Each button click is forwarded to an optional listener set by the host, and no
 * click changes the player itself. The host calls setScreenModeStatus whenever the player switches
 * size, which resizes both bars and picks which buttons appear. showAutoHide shows the bars and
 * posts a delayed message to HideHandler, which hides them again unless another call restarts the
 * timer.
 */
package com.briretix.student.lib.liveclass.fastlive.view.player.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.content.res.AppCompatResources

import cn.briretix.yxt.commonui.util.screen.ScreenUtils

import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.ViewPlayerControlBinding
import com.briretix.student.lib.liveclass.fastlive.LiveStatus
import com.briretix.student.lib.liveclass.fastlive.view.player.PlayerScreenMode
import com.briretix.student.lib.liveclass.fastlive.view.player.interfaces.ViewAction
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

import java.lang.ref.WeakReference

class ControlView : RelativeLayout, ViewAction {

    companion object {
        /**
         * Milliseconds the bars stay up after showAutoHide before the posted message hides them.
         */
        private const val DELAY_TIME = 3000
        private const val MSG_WHAT_HIDE = 0
    }

    private lateinit var binding: ViewPlayerControlBinding
    private var mPlayerScreenMode = PlayerScreenMode.Small
    private var mOnBackClickListener: OnBackClickListener? = null
    private var mOnPiPClickListener: OnPiPClickListener? = null
    private var mOnMsgClickListener: OnMsgClickListener? = null
    /**
     * Message-panel state mirrored by the message button; flipped on each click and overwritten by
     * switchMsgBtnStatus.
     */
    var msgPanelOpen = true
    /**
     * Set true by show and false by hide, so callers can read whether the bars are currently up.
     */
    var controlPanelVisible = false

    private var mOnScreenModeClickListener: OnScreenModeClickListener? = null
    private var mOnScreenShotClickListener: OnScreenShotClickListener? = null
    /**
     * Posts and cancels the delayed hide message; it keeps only a weak reference to this view.
     */
    private val mHideHandler: Handler = HideHandler(this)
    /**
     * Read only inside setScreenModeStatus, so a change shows up on the next screen-mode switch.
     */
    private var screenShotButtonVisible = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // RelativeLayout.
        binding = ViewPlayerControlBinding.inflate(LayoutInflater.from(context), this, true)
        if (supportPiP(context)) {
            binding.bottomIvPip.visibility = View.VISIBLE
        } else {
            binding.bottomIvPip.visibility = View.GONE
        }
        initListener()
    }

    /**
     * Needs both the organisation setting and the platform picture-in-picture feature; with no
     * package manager it returns false.
     */
    fun supportPiP(context: Context): Boolean {
        context.packageManager?.let {
            return OrgSettingUtil.getInstance()
                .enableSmallWindowDisplay() && it.hasSystemFeature("android.software.picture_in_picture")
        }
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (binding.titleIvLive.drawable as AnimationDrawable).stop()
    }

    private fun initListener() {
        binding.bottomIvFull.setOnClickListener { mOnScreenModeClickListener?.onClick() }
        binding.titleIvBack.setOnClickListener { mOnBackClickListener?.onClick() }
        binding.bottomIvPip.setOnClickListener { mOnPiPClickListener?.onClick() }
        binding.bottomIvScreenshot.setOnClickListener { mOnScreenShotClickListener?.onClick() }
        binding.bottomIvMsg.setOnClickListener {
            mOnMsgClickListener?.run {
                // The state flips only when a listener is set, and it flips before the callback,
                // so the listener receives the new value.
                msgPanelOpen = !msgPanelOpen
                onClick(msgPanelOpen)
            }
        }
    }

    fun setOnScreenShotClickListener(listener: OnScreenShotClickListener?) {
        this.mOnScreenShotClickListener = listener
    }

    fun setOnScreenModeClickListener(listener: OnScreenModeClickListener?) {
        this.mOnScreenModeClickListener = listener
    }

    fun setOnBackClickListener(listener: OnBackClickListener?) {
        this.mOnBackClickListener = listener
    }

    fun setOnPiPClickListener(listener: OnPiPClickListener?) {
        this.mOnPiPClickListener = listener
    }

    /**
     * Updates state and icon without calling the listener, for syncing with a panel changed
     * elsewhere.
     */
    fun switchMsgBtnStatus(open: Boolean) {
        this.msgPanelOpen = open
        binding.bottomIvMsg.setImageResource(if (msgPanelOpen) R.drawable.ic_player_msg_open else R.drawable.ic_player_msg_close)
    }

    fun setOnMsgClickListener(listener: ControlView.OnMsgClickListener?) {
        this.mOnMsgClickListener = listener
    }

    fun showAutoHide() {
        show()
        hideDelay()
    }

    /**
     * Removing the pending message first restarts the timer: calls at 0 ms and 2000 ms hide the
     * bars at 5000 ms, not 3000 ms.
     */
    private fun hideDelay() {
        mHideHandler.removeMessages(MSG_WHAT_HIDE)
        mHideHandler.sendEmptyMessageDelayed(MSG_WHAT_HIDE, DELAY_TIME.toLong())
    }

    override fun show() {
        controlPanelVisible = true
        binding.containerBottom.visibility = VISIBLE
        binding.titleIvBack.visibility = VISIBLE
        binding.containerTitle.visibility = VISIBLE
    }

    /**
     * In small mode the back button stays visible after hiding, so the user can still leave; only
     * full screen hides it.
     */
    override fun hide(hideType: ViewAction.HideType) {
        controlPanelVisible = false
        binding.containerBottom.visibility = GONE
        if (mPlayerScreenMode == PlayerScreenMode.Full) {
            binding.titleIvBack.visibility = GONE
        }
        binding.containerTitle.visibility = GONE
    }

    override fun setScreenModeStatus(mode: PlayerScreenMode) {
        // The mode is stored before calling hide, so hide applies the rule for the new mode.
        mPlayerScreenMode = mode
        binding.bottomIvFull.setImageDrawable(
            if (mode == PlayerScreenMode.Full) AppCompatResources.getDrawable(
                context,
                R.drawable.ic_player_exit_full
            ) else AppCompatResources.getDrawable(context, R.drawable.ic_player_full)
        )
        // Switching modes always starts with the bars hidden; the back-button line below then
        // overrides whatever hide set for it.
        hide(ViewAction.HideType.Normal)
        binding.titleIvBack.visibility = if (mode == PlayerScreenMode.Small) VISIBLE else GONE
        // The screenshot and message buttons appear only in full screen, and the screenshot button
        // also needs setScreenShotButtonVisible(true).
        binding.bottomIvScreenshot.visibility =
            if (mode == PlayerScreenMode.Full && screenShotButtonVisible) VISIBLE else GONE
        binding.bottomIvMsg.visibility = if (mode == PlayerScreenMode.Full) VISIBLE else GONE

        //修改控制面板布局
        val containerTitleParams: ViewGroup.LayoutParams = binding.containerTitle.layoutParams
        val containerBottomParams: ViewGroup.LayoutParams = binding.containerBottom.layoutParams
        val titleIvBackParams: MarginLayoutParams =
            binding.titleIvBack.layoutParams as MarginLayoutParams
        // Small mode uses 70 dp bars with a 9 dp left and 10 dp top inset; full screen uses 120 dp
        // bars with 32 dp insets. dp2px scales these by screen density, e.g. 70 dp becomes 210 px
        // at density 3.
        if (mPlayerScreenMode == PlayerScreenMode.Small) {
            containerTitleParams.height = ScreenUtils.dp2px(context, 70)
            containerBottomParams.height = ScreenUtils.dp2px(context, 70)
            binding.containerTitle.setPadding(
                ScreenUtils.dp2px(context, 9),
                ScreenUtils.dp2px(context, 10),
                binding.containerTitle.paddingEnd,
                binding.containerTitle.paddingBottom
            )
            titleIvBackParams.setMargins(
                ScreenUtils.dp2px(
                    context, 9
                ), ScreenUtils.dp2px(context, 10), 0, 0
            )
        } else {
            containerTitleParams.height = ScreenUtils.dp2px(context, 120)
            containerBottomParams.height = ScreenUtils.dp2px(context, 120)
            binding.containerTitle.setPadding(
                ScreenUtils.dp2px(context, 32),
                ScreenUtils.dp2px(context, 32),
                binding.containerTitle.paddingEnd,
                binding.containerTitle.paddingBottom
            )
            titleIvBackParams.setMargins(
                ScreenUtils.dp2px(context, 32), ScreenUtils.dp2px(
                    context, 32
                ), 0, 0
            )
        }
        // Assigning the params back makes the views request a new layout, so the new heights and
        // margins take effect.
        binding.containerTitle.layoutParams = containerTitleParams
        binding.containerBottom.layoutParams = containerBottomParams
        binding.titleIvBack.layoutParams = titleIvBackParams

    }

    override fun reset() {
    }

    /**
     * The animated live indicator runs and is visible only while the status is PLAYING; any other
     * status hides it and stops the animation.
     */
    fun refresh(liveStatus: LiveStatus) {
        if (liveStatus == LiveStatus.PLAYING) {
            binding.titleIvLive.visibility = VISIBLE
            (binding.titleIvLive.drawable as AnimationDrawable).start()
        } else {
            binding.titleIvLive.visibility = GONE
            (binding.titleIvLive.drawable as AnimationDrawable).stop()
        }
    }

    fun setTitle(title: String?) {
        binding.titleTvTitle.text = title
    }

    fun hideBackButton() {
        binding.titleIvBack.visibility = View.GONE
    }

    fun showBackButton() {
        binding.titleIvBack.visibility = View.VISIBLE
    }

    fun setScreenShotButtonVisible(visible: Boolean) {
        screenShotButtonVisible = visible
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the view. Any message it gets hides the bars. The weak reference lets a pending
     * message run after the view is gone, and in that case it does nothing.
     */
    private class HideHandler(controlView: ControlView) : Handler() {

        private val controlViewWeakReference: WeakReference<ControlView> =
            WeakReference(controlView)

        override fun handleMessage(msg: Message) {
            controlViewWeakReference.get()?.hide(ViewAction.HideType.Normal)
            super.handleMessage(msg)
        }
    }

    /**
     * Unlike the listeners below, this one is not declared as a fun interface.
     */
    interface OnScreenModeClickListener {
        fun onClick()
    }

    fun interface OnBackClickListener {
        fun onClick()
    }

    fun interface OnPiPClickListener {
        fun onClick()
    }

    /**
     * Receives the message-panel state as it is after the click.
     */
    fun interface OnMsgClickListener {
        fun onClick(open: Boolean)
    }

    fun interface OnScreenShotClickListener {
        fun onClick()
    }
}
