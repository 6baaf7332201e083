/*
 * Shows a sign-in card for a live class inside a sliding mask container, driven by commands that
 * SignInViewModel passes to the inner listener. A begin command inflates or refreshes the card and
 * starts its countdown. An end command switches the card to its ended state, and a finish command
 * switches it to its success state and plays a tick animation. On success, a main-looper handler
 * fades the card out 350 ms later, then removes it, stops the countdown and clears the view model.
 * LiveData observers tear the card down when the live ends, re-centre it on rotation and rebuild
 * it after picture-in-picture ends; init must run first because every other path relies on the
 * view models it fetches.
 */
package com.briretix.student.lib.liveclass.signin

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.alibaba.fastjson.JSON
import com.lihang.ShadowLayout
import com.briretix.student.lib.R
import com.briretix.student.lib.liveclass.fastlive.FastLiveViewModel
import com.briretix.student.lib.liveclass.fastlive.LiveStatus
import com.briretix.student.lib.liveclass.fastlive.observe
import com.briretix.student.lib.view.CircularProgressBar
import com.briretix.student.lib.view.CustomMaskSlidingView

/**
 * No card exists until the first onBegin, so mSignInView and every child reference stay null until
 * then and all UI access goes through safe calls.
 */
class SignInView(private val mActivity: FragmentActivity,
                 private val mParentView: CustomMaskSlidingView) {

    private val TAG = "SignInView";
    /**
     * Both are lateinit and assigned only in initData, so touching them before init() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFastLiveViewModel: FastLiveViewModel
    private lateinit var mSignInViewModel: SignInViewModel

    private var mSignInView: View? = null
    private var mClose: ImageView? = null
    private var mProgressBar: CircularProgressBar? = null
    private var mSubmitShadow: ShadowLayout? = null
    private var mSubmit: TextView? = null
    private var mTitle: TextView? = null
    private var mSignInStatus: LinearLayout? = null
    private var mSignInEnd: TextView? = null
    private var mSignInSuccess: ImageView? = null
    private var mSignInStatusBtn: TextView? = null

    /**
     * Created lazily on the first successful sign-in and bound to the main looper, so the delayed
     * fade runs on the UI thread.
     */
    private var mAnimationHandler: AnimationHandler? = null

    fun init() {
        initData()
    }

    private fun initData() {
        // Providers are scoped to the activity, so these are the same view model instances any
        // other activity-scoped owner receives.
        mFastLiveViewModel = ViewModelProvider(mActivity).get(FastLiveViewModel::class.java)
        mSignInViewModel = ViewModelProvider(mActivity).get(SignInViewModel::class.java)

        // The listener routes incoming commands back into this view, and onBegin is the only
        // callback that creates the card.
        mSignInViewModel.initViewModel(mActivity, OnCmdHandleListenerImpl())

        mActivity.observe(mFastLiveViewModel.liveStatusLiveData, ::updateSignInByLiveState)
        mActivity.observe(mFastLiveViewModel.mIsLandscape, ::switchScreen)
        mActivity.observe(mFastLiveViewModel.mIsPipModel, ::switchPipModel)

        mActivity.observe(mSignInViewModel.mCountDownTimer, ::updateCountDown)
        mActivity.observe(mSignInViewModel.mCircularProgress, ::updateCircularProgress)
    }

    /**
     * Resolves children from mSignInView, so it only works after inflation; addView calls it right
     * after each fresh inflate.
     */
    private fun initView() {
        mTitle = mSignInView?.findViewById(R.id.title)
        mClose = mSignInView?.findViewById(R.id.close)
        mProgressBar = mSignInView?.findViewById(R.id.progress_bar)
        mSubmitShadow = mSignInView?.findViewById(R.id.submit_shadow)
        mSubmit = mSignInView?.findViewById(R.id.submit)
        mSignInStatus = mSignInView?.findViewById(R.id.sign_in_status)
        mSignInEnd = mSignInView?.findViewById(R.id.sign_in_content)
        mSignInSuccess = mSignInView?.findViewById(R.id.sign_in_success)
        mSignInStatusBtn = mSignInView?.findViewById(R.id.sign_in_status_btn)

        mSubmit?.setSelected(true)

        val drawable = mSignInStatus?.background as GradientDrawable
        // mutate gives this view its own drawable state, so recolouring does not change other
        // views that share the same background resource.
        drawable.mutate()
        drawable.setColor(mActivity.resources.getColor(R.color.fl_neutral_colorbg_layout, null))

        initListener()

        updateView()
    }

    private fun initListener() {
        // Closing uses the same teardown as the fade-out and live-end paths: detach the card, stop
        // the countdown and clear the view model.
        mClose?.setOnClickListener {
            removeView()

            mSignInViewModel.stopCountDown()
            mSignInViewModel.clear()
        };
        mSubmit?.setOnClickListener { submitSignIn() }
    }

    private fun addView() {
        // While in picture-in-picture the container is hidden, but the card is still built so it
        // exists once PiP ends.
        mParentView.setVisibility(if (true == mFastLiveViewModel.mIsPipModel.value) View.GONE else View.VISIBLE)
        mParentView.addChildView("tag_sign_in")

        // If the sliding view already holds a child with the card's id, the card is only reset; on
        // the first call mSignInView is null, no id matches and a new layout is inflated.
        val slidingView = mParentView.getSlidingView("tag_sign_in")
        val childCount = slidingView?.childCount
        if (childCount != null) {
            // The sign-in view is already attached: only refresh it
            for (index in 0 until childCount) {
                val childAt = slidingView?.getChildAt(index)
                if (childAt?.id == mSignInView?.id) {
                    updateView()

                    return
                }
            }
        }
        // Inflated with a null root, so the layout's own root params are dropped; setLayoutParams
        // sizes the container instead.
        mSignInView = LayoutInflater.from(mActivity).inflate(R.layout.layout_sign_in, null)

        slidingView?.addView(mSignInView)

        setLayoutParams()
        initView()
    }

    private fun removeView() {
        mParentView.removeChildView("tag_sign_in")
        // The container is hidden once no sign-in or other child view remains in it.
        if (mParentView.getChildCount() <= 0) mParentView.setVisibility(View.GONE)
    }

    /**
     * Resets the card to its in-progress state, showing the ring and submit button and hiding
     * every result widget; used for both fresh and reused cards.
     */
    private fun updateView() {
        mProgressBar?.visibility = View.VISIBLE
        mSubmitShadow?.visibility = View.VISIBLE

        mClose?.visibility = View.GONE
        mSignInStatus?.visibility = View.GONE
        mSignInEnd?.visibility = View.GONE
        mSignInSuccess?.visibility = View.GONE
        mSignInStatusBtn?.visibility = View.GONE

        val signInBean = mSignInViewModel.mSignInBean
        // A missing bean or timer counts as 0, which takes the countdown branch, shows 0 formatted
        // as time and still starts the countdown.
        val countdown = signInBean?.timer?:0

        mTitle?.text = signInBean?.cmd?.title

        // A negative timer means the sign-in has no time limit
        if (countdown < 0) {
            mProgressBar?.setContentColor(
                mActivity.resources.getColor(
                    R.color.fl_functional_colorprimary_default,
                    null
                )
            )
            mProgressBar?.setContent(mActivity.resources.getString(R.string.unlimited_time))
        } else {
            mProgressBar?.setContentColor(
                mActivity.resources.getColor(
                    R.color.fl_neutral_colortext_secondary,
                    null
                )
            )

            updateCountDown(countdown)
            // The ring starts full; later values arrive through the mCircularProgress observer.
            mProgressBar?.setProgress(100f)

            // Runs on every reset, including when an attached card is only refreshed.
            mSignInViewModel.startCountDown()
        }
    }

    internal fun updateCountDown(timer: Int?) {
        // A null timer passes null content to the progress bar.
        val time = timer?.let { TimeFormatUtil.getTimer(it.toLong()) }
        mProgressBar?.setContent(time)
    }

    internal fun updateCircularProgress(progress: Float?) {
        progress?.let { mProgressBar?.setProgress(it) }
    }

    private fun processResult(cmd: Array<out Any?>?) {
        if (null == cmd || cmd.isEmpty()) return

        val status = cmd!![cmd.size - 1]
    }

    private fun submitSignIn() {
        val signInBean = mSignInViewModel.mSignInBean
        // A missing card id is sent as 0; for id 5 the payload is the JSON text [303,2,5].
        val cardId = signInBean?.cmd?.id?:0;

        val cmdList = arrayOf<Any>(303, 2, cardId)

        val resultCmd = JSON.toJSONString(cmdList)

        mSignInViewModel.sendMessage(resultCmd)
    }

    /**
     * On success the close button stays hidden so the card leaves only through the fade; in the
     * ended state it is shown so the user dismisses it.
     */
    private fun updateSignInStatusView(success: Boolean) {
        mProgressBar?.visibility = View.GONE
        mSubmitShadow?.visibility = View.GONE

        mClose?.visibility = if (success) View.GONE else View.VISIBLE
        mSignInStatus?.visibility = View.VISIBLE
        mSignInEnd?.visibility = if (success) View.GONE else View.VISIBLE
        mSignInSuccess?.visibility = if (success) View.VISIBLE else View.GONE
        mSignInStatusBtn?.visibility = View.VISIBLE

        val text = if (success) mActivity.resources.getString(R.string.sign_in_success)
        else mActivity.resources.getString(R.string.sign_in_end)
        mSignInStatusBtn?.text = text
    }

    private fun startTickAnimation() {
        // One handler is kept and reused; the delayed message lets the tick drawable play for
        // DELAY_TICK_ANIMATION ms before the fade starts.
        if (null == mAnimationHandler) mAnimationHandler = AnimationHandler(Looper.getMainLooper())

        (mSignInSuccess?.drawable as AnimationDrawable?)?.start()
        mAnimationHandler?.sendEmptyMessageDelayed(WHAT_SIGN_IN_SUCCESS, DELAY_TICK_ANIMATION);
    }

    /**
     * Fades the card from full to zero opacity over 1000 ms, and the teardown runs only in
     * onAnimationEnd.
     */
    private fun startQuizAnimation() {
        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 1000

        mSignInView?.startAnimation(alphaAnimation)
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                removeView()

                mSignInViewModel.stopCountDown()
                mSignInViewModel.clear()
            }
        })
    }

    internal fun updateSignInByLiveState(liveStatus: Any) {
        // Only the END status acts; every other status leaves the card as it is.
        if (LiveStatus.END == liveStatus) {
            removeView()

            mSignInViewModel.stopCountDown()
            mSignInViewModel.clear()
        }
    }

    internal fun switchScreen(isLandscape: Boolean) {
        YXTLog.i(TAG, "Is landscape on switchScreen. " + isLandscape);

        setLayoutParams()
    }

    /**
     * Entering PiP does nothing here. On leaving it, an existing card container is removed and
     * rebuilt on the next message-queue pass, so addView inflates a new card and restarts its
     * countdown.
     */
    internal fun switchPipModel(isPipModel: Boolean) {
        if(isPipModel) {
            return
        }

        if(mParentView.getSlidingView("tag_sign_in") != null) {
            removeView()

            mParentView.post(Runnable {
                addView()

                val signInBean = mSignInViewModel.mSignInBean
                // A bean in STATE_UNSIGNING_IN gets the ended view again on the rebuilt card
                // instead of the fresh countdown view.
                if (null != signInBean && SignInViewModel.STATE_UNSIGNING_IN == signInBean.state)
                    updateSignInStatusView(false)
            })
        }
    }

    /**
     * Sizes and centres the container rather than the card, using equal margins on opposite sides,
     * and runs after 100 ms so measured sizes exist. Example: a parent 1080 wide with a 900 px
     * card width gives left=right=90, and a parent 600 high with a 400 px card gives
     * top=bottom=100.
     */
    private fun setLayoutParams() {
        val parent = mParentView.getSlidingView("tag_sign_in")

        mSignInView?.let { signInView ->
            signInView.postDelayed(Runnable {
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                var left = 0;
                var right = 0;
                var top = 0;
                var bottom = 0

                // Center the sign-in card inside the parent view
                val width =
                    mActivity.resources.getDimensionPixelOffset(R.dimen.dp_300);
                left = (mParentView.getMeasuredWidth() - width) / 2
                top =  (mParentView.getMeasuredHeight() - signInView.measuredHeight) / 2
                right = left
                bottom = top

                params.apply {
                    this.width = width
                    height = signInView.measuredHeight
                    setMargins(left, top, right, bottom)
                }

                parent?.layoutParams = params
            }, 100)
        }
    }

    private fun recoverView() {
        addView()
    }

    /**
     * Only onBegin, onResult, onEnd and onFinish act; the remaining commands are ignored.
     */
    private inner class OnCmdHandleListenerImpl : SignInViewModel.OnCmdHandleListener {
        override fun onInitiate(cmd: Array<out Any?>) {
        }

        override fun onBegin(cmd: Array<out Any?>) {
            addView()
        }

        override fun onDetail(cmd: Array<out Any?>) {
        }

        override fun onResult(cmd: Array<out Any?>) {
            processResult(cmd)
        }

        override fun onEnd(cmd: Array<out Any?>) {
            updateSignInStatusView(false)
        }

        override fun onHistory(cmd: Array<out Any?>) {

        }

        override fun onFinish(cmd: Array<out Any?>) {
            updateSignInStatusView(true)
            startTickAnimation()
        }

        override fun onOffline(cmd: Array<out Any?>) {

        }

        override fun onOfflineUrl(cmd: Array<out Any?>) {

        }
    }

    /**
     * Inner so it can reach startQuizAnimation on this instance.
     */
    private inner class AnimationHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_SIGN_IN_SUCCESS -> startQuizAnimation()
            }
        }
    }

    fun onDestory() {
    }

    companion object {
        private const val CHOICE_SPAN_COUNT = 2;
        /**
         * Message code sent by startTickAnimation and matched in handleMessage.
         */
        private const val WHAT_SIGN_IN_SUCCESS = 0;
        /**
         * Milliseconds between starting the tick drawable and starting the fade.
         */
        private const val DELAY_TICK_ANIMATION = 350L;
    }
}
