/*
 * Manages a sign-in panel that lives inside a sliding mask container during a live class, driven
 * by LiveData from two activity-scoped view models. init() wires the observers and registers a
 * command listener; the panel itself is inflated only when that listener's onBegin or onInitiate
 * calls addView, which then runs initView to bind widgets and build a two-page ViewPager2. Until
 * then the view fields are null, so observer callbacks run through safe calls and change nothing.
 * Panel size is recomputed on rotation and when the offline QR section opens or closes. Entering
 * picture-in-picture detaches the sign-in observers, and leaving it re-adds the panel and
 * re-attaches them.
 */
package com.briretix.student.lib.liveclass.fastlive.signin

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import com.briretix.student.lib.liveclass.fastlive.observe
import com.briretix.student.lib.liveclass.fastlive.removeObserver
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.R
import com.briretix.student.lib.liveclass.fastlive.FastLiveViewModel
import com.briretix.student.lib.liveclass.fastlive.LiveStatus
import com.briretix.student.lib.model.SignInCmdBean

/**
 * mActivity is both the ViewModelStoreOwner and the LifecycleOwner for every observer here, and
 * mParentView holds the panel as a child view keyed by the tag "tag_sign_in_initiate".
 */
class SignInInitiateView(private val mActivity: androidx.fragment.app.FragmentActivity,
                         private val mParentView: com.briretix.student.lib.view.CustomMaskSlidingView) {

    private val TAG = "SignInInitiateView"

    /**
     * Assigned in initData, so addView, removeView-driven paths or any observer callback reached
     * before init() would throw UninitializedPropertyAccessException.
     */
    private lateinit var mFastLiveViewModel: FastLiveViewModel
    private var mAppLike: com.briretix.student.lib.MainApplication? = null

    private lateinit var mSignInViewModel: SignInViewModel

    /**
     * The container that the parent returns for the tag; its layoutParams are replaced wholesale
     * to size and center the panel.
     */
    private var mSlidingView: cn.briretix.yxt.commonui.view.CustomSlidingView? = null
    /**
     * Null until addView inflates the layout; every widget field below is looked up from it, so
     * they stay null before the first addView.
     */
    private var mSignInView: View? = null

    private var mBackRoot: android.widget.LinearLayout? = null
    private var mBackBtn: android.widget.ImageView? = null
    private var mInitiateRoot: android.widget.RelativeLayout? = null
    private var mInitiateText: android.widget.TextView? = null
    private var mInitiateIndicator: ImageView? = null
    private var mRecordsRoot: android.widget.RelativeLayout? = null
    private var mRecordsText: android.widget.TextView? = null
    private var mRecordsIndicator: ImageView? = null
    private var mClose: android.widget.ImageView? = null

    private var mViewPager: androidx.viewpager2.widget.ViewPager2? = null
    private var mViewPagerAdapter: cn.briretix.yxt.base.share.tostu.CustomViewPagerAdapter? = null
    /**
     * List order sets the page positions, initiate first and records second; switchTab passes the
     * TAB constants straight to setCurrentItem, so those constants must match these positions.
     */
    private var mFragments: ArrayList<androidx.fragment.app.Fragment>? = null

    private var mInitiateFragment: com.briretix.student.lib.liveclass.fastlive.signin.fragment.SignInInitiateFragment? = null
    private var mRecordsFragment: com.briretix.student.lib.liveclass.signin.fragment.SignInRecordsFragment? = null

    // 点名发起离线模式
    private var mVerticalLine: View? = null
    private var mOfflineRoot: android.widget.LinearLayout? = null
    private var mQrCode: android.widget.ImageView? = null
    private var mOfflineTip: android.widget.TextView? = null


    /**
     * Must run once before any other call; it only wires data and listeners and shows nothing.
     */
    fun init() {
        initData()
    }

    private fun initData() {
        mAppLike = com.briretix.student.lib.MainApplication.getApplication()

        // ViewModelProvider(mActivity) returns the instance stored for the activity, so this state
        // is shared with anything else scoped to the same activity.
        mFastLiveViewModel = androidx.lifecycle.ViewModelProvider(mActivity).get(FastLiveViewModel::class.java)

        mSignInViewModel = androidx.lifecycle.ViewModelProvider(mActivity).get(SignInViewModel::class.java)
        // The listener passed here is what brings the panel on screen, through addView in onBegin
        // and onInitiate.
        mSignInViewModel.initViewModel(mActivity, OnCmdHandleListenerImpl())

        // LiveData delivers an already-set value when an observer is registered, so these
        // callbacks can fire immediately, before any view has been inflated.
        observe(mActivity, mFastLiveViewModel.liveStatusLiveData) {
            updateSignInByLiveState(it)
        }

        observe(mActivity, mSignInViewModel.mSignInState) {
            updateBackViewByState(it)
        }

        observe(mActivity, mSignInViewModel.mSignInTabIndex) {
            switchTab(it)
        }

        observe(mActivity, mSignInViewModel.mOfflineState) {
            switchOffline(it)
        }

        observe(mActivity, mSignInViewModel.mOfflineUrl) {
            updateOfflineView(it)
        }

        observe(mActivity, mFastLiveViewModel.mIsLandscape) {
            switchScreen(it)
        }

        observe(mActivity, mFastLiveViewModel.mIsPipModel) {
            switchPipModel(it)
        }
    }

    /**
     * Runs after every fresh inflation in addView, so each re-add builds a new adapter and new
     * fragment instances.
     */
    private fun initView() {
        mBackRoot = mSignInView?.findViewById(R.id.back_root)
        mBackBtn = mSignInView?.findViewById(R.id.back_btn)

        mInitiateRoot = mSignInView?.findViewById(R.id.initiate_root)
        mInitiateText = mSignInView?.findViewById(R.id.initiate_text)
        mInitiateIndicator = mSignInView?.findViewById(R.id.initiate_indicator)

        mRecordsRoot = mSignInView?.findViewById(R.id.records_root)
        mRecordsText = mSignInView?.findViewById(R.id.records_text)
        mRecordsIndicator = mSignInView?.findViewById(R.id.records_indicator)

        mClose = mSignInView?.findViewById(R.id.close)

        mViewPager = mSignInView?.findViewById(R.id.view_pager)

        mVerticalLine = mSignInView?.findViewById(R.id.vertical_line)
        mOfflineRoot = mSignInView?.findViewById(R.id.offline_root)
        mQrCode = mSignInView?.findViewById(R.id.qr_code)
        mOfflineTip = mSignInView?.findViewById(R.id.tip_offline)

        initListener(cn.briretix.yxt.util.system.DeviceUtil.isPad())

        // Swiping is off, so pages change only through switchTab.
        mViewPager?.isUserInputEnabled = false
        mViewPagerAdapter = cn.briretix.yxt.base.share.tostu.CustomViewPagerAdapter(mActivity)
        mViewPager?.adapter = mViewPagerAdapter

        mInitiateFragment = com.briretix.student.lib.liveclass.fastlive.signin.fragment.SignInInitiateFragment()
        mRecordsFragment = com.briretix.student.lib.liveclass.signin.fragment.SignInRecordsFragment(SignInViewModel::class.java)
        mFragments = arrayListOf()
        mInitiateFragment?.let {
            mFragments?.add(it)
        }
        mRecordsFragment?.let {
            mFragments?.add(it)
        }

        mViewPagerAdapter?.setData(mFragments)

        // Posted so that it runs after the current layout work; on a pad it shows the records tab
        // and selects the initiate tab, and on a phone it hides the records tab.
        mRecordsRoot?.post {
            switchViewByDeviceType(cn.briretix.yxt.util.system.DeviceUtil.isPad())
        }
        // Only an unset state is initialised, so a state kept in the activity-scoped view model
        // survives a re-add after picture-in-picture; setting it notifies updateBackViewByState.
        if (mSignInViewModel.mSignInState.value == null) {
            mSignInViewModel.mSignInState.value = SignInViewModel.SIGN_IN_INITATING
        }
        // Called directly because an observer that is already registered does not get the
        // unchanged offline value again when the new views appear.
        switchOffline(mSignInViewModel.mOfflineState.value)
    }

    private fun initListener(isPad: Boolean) {
        // While a sign-in is running and the current login name equals the command's initiator,
        // closing is handed to the fragment's quit dialog and the panel stays.
        mClose?.setOnClickListener {
            if (SignInViewModel.SIGN_IN_INTATED == mSignInViewModel.mSignInState.value
                && cn.briretix.yxt.util.sp.SpUtil.uniqueLoginName == mSignInViewModel.mSignInBean?.cmd?.initiator) {

                mInitiateFragment?.showQuitSignInDialog()
                return@setOnClickListener
            }

            removeView()

            // For a non-student whose bean is still in STATE_UNSIGNING_IN, the countdown and data
            // are reset so the next open starts from the initiating state.
            if (!cn.briretix.yxt.http.util.login.LoginRespUtil.isStudent() && mSignInViewModel.mSignInBean != null
                && SignInViewModel.STATE_UNSIGNING_IN == mSignInViewModel.mSignInBean?.state) {

                mSignInViewModel.stopCountDown()
                mSignInViewModel.clear()
                mSignInViewModel.mSignInState.value = SignInViewModel.SIGN_IN_INITATING
            }
        }

        // Goes back to the detail or records state according to where the detail was opened from;
        // a null or other channel does nothing.
        mBackRoot?.setOnClickListener {
            val channel = mSignInViewModel.mSignInDetail.value?.detailChannel
            if (channel != null && channel == SignInViewModel.DETAIL_CHANNEL_INITIATE) {
                mSignInViewModel.mSignInState.value = SignInViewModel.SIGN_IN_DETAIL
            } else if (channel != null && channel == SignInViewModel.DETAIL_CHANNEL_RECORDS) {
                mSignInViewModel.mSignInState.value = SignInViewModel.SIGN_IN_RECORDS
            }
        }

        if (isPad) {
            mInitiateRoot?.setOnClickListener {
                switchTab(SignInViewModel.TAB_SIGN_IN_INITIATE)
            }

            mRecordsRoot?.setOnClickListener {
                switchTab(SignInViewModel.TAB_SIGN_IN_RECORDS)
            }
        }
    }

    /**
     * In picture-in-picture the parent is hidden but the panel is still attached, so it is ready
     * when the mode ends.
     */
    private fun addView() {
        if (true == mFastLiveViewModel.mIsPipModel.value) {
            mParentView.visibility = View.GONE
        } else {
            mParentView.visibility = View.VISIBLE
        }

        mParentView.addChildView("tag_sign_in_initiate")
        mSlidingView = mParentView.getSlidingView("tag_sign_in_initiate")

        // 判断是否已经添加了视图
        val count = mSlidingView?.childCount
        // If a child with the current panel's id is already in the container, the method returns
        // before inflating again, which keeps repeated onBegin or onInitiate calls from stacking
        // panels.
        if (null != count) {
            for (i in 0 until count) {
                if (mSlidingView?.getChildAt(i)?.id == mSignInView?.id) {
                    return
                }
            }
        }

        mSignInView = LayoutInflater.from(mActivity).inflate(R.layout.layout_sign_in_initiate, null)
        // Requires the container to already carry FrameLayout.LayoutParams, or the cast throws;
        // the zero size holds only until the posted block in setSignInViewParams installs new
        // params.
        val params = mSlidingView?.layoutParams as android.widget.FrameLayout.LayoutParams
        params.width = 0
        params.height = 0
        params.gravity = android.view.Gravity.CENTER
        mSlidingView?.addView(mSignInView)
        // Base size is 520dp wide on a pad and 320dp on a phone, with a height of 420dp, both
        // clamped to the screen by getWidth and getHeight.
        val targetWidthId = if (cn.briretix.yxt.util.system.DeviceUtil.isPad()) R.dimen.dp_520 else R.dimen.dp_320
        val targetWidth = mActivity.resources.getDimensionPixelOffset(targetWidthId)
        val targetHeight = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_420)
        setSignInViewParams(getWidth(targetWidth), getHeight(targetHeight))
        initView()
    }

    /**
     * The parent is hidden only once no child views remain, so other panels sharing it stay
     * visible.
     */
    private fun removeView() {
        mParentView.removeChildView("tag_sign_in_initiate")

        if (mParentView.childCount <= 0) {
            mParentView.visibility = View.GONE
        }
    }

    /**
     * Posted so that the parent's measured size is known; equal margins center the panel. Example:
     * a parent 1080px wide and a width of 800 give 140px on each side, and a parent narrower than
     * the width gives negative margins.
     */
    private fun setSignInViewParams(width: Int, height: Int) {
        mSignInView?.post {
            val layoutParams = android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val marginHorizontal = (mParentView.measuredWidth - width) / 2
            val marginVertical = (mParentView.measuredHeight - height) / 2

            layoutParams.width = width
            layoutParams.height = height
            layoutParams.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical)
            mSlidingView?.layoutParams = layoutParams
        }
    }

    private fun switchViewByDeviceType(isPad: Boolean) {
        if (isPad) {
            mRecordsRoot?.visibility = View.VISIBLE
            switchTab(SignInViewModel.TAB_SIGN_IN_INITIATE)
        } else {
            mRecordsRoot?.visibility = View.GONE
        }
    }

    /**
     * An unknown index changes nothing. On a phone the initiate text is only set bold and is never
     * marked selected, and the chosen index is not written back to mSignInTabIndex.
     */
    fun switchTab(index: Int) {
        if (index == SignInViewModel.TAB_SIGN_IN_INITIATE) {
            mInitiateText?.setTypeface(null, Typeface.BOLD)

            if (cn.briretix.yxt.util.system.DeviceUtil.isPad()) {
                mInitiateText?.isSelected = true
                mInitiateIndicator?.isSelected = true
            }
            mRecordsText?.setTypeface(null, Typeface.NORMAL)
            mRecordsText?.isSelected = false
            mRecordsIndicator?.isSelected = false

            mViewPager?.setCurrentItem(SignInViewModel.TAB_SIGN_IN_INITIATE, false)
        } else if (index == SignInViewModel.TAB_SIGN_IN_RECORDS) {
            mRecordsText?.setTypeface(null, Typeface.BOLD)
            mRecordsText?.isSelected = true
            mRecordsIndicator?.isSelected = true

            mInitiateText?.isSelected = false
            mInitiateIndicator?.isSelected = false
            mInitiateText?.setTypeface(null, Typeface.NORMAL)
            mViewPager?.setCurrentItem(SignInViewModel.TAB_SIGN_IN_RECORDS, false)
        }
    }

    fun switchOffline(state: Int?) {
        // Closing goes back to 520dp on every device, not the phone width used in addView, then
        // shrinks the offline part horizontally to zero over 200ms and keeps the end frame.
        if (null != state && state == SignInViewModel.STATE_OFFLINE_CLOSE) {
            mVerticalLine?.visibility = View.GONE
            mOfflineRoot?.visibility = View.GONE

            val targetWidth = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_520)
            val targetHeight = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_420)
            setSignInViewParams(getWidth(targetWidth), getHeight(targetHeight))

            val animation = ScaleAnimation(1f, 0f, 1f, 1f)
            animation.duration = 200
            animation.fillAfter = true
            mOfflineRoot?.startAnimation(animation)
        } else if (null != state && state == SignInViewModel.STATE_OFFLINE_OPEN) {
            val targetWidth = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_860)
            val targetHeight = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_420)

            if (targetWidth > cn.briretix.yxt.commonui.util.screen.ScreenUtils.getScreenWidthPixels(mActivity)) {
                mVerticalLine?.visibility = View.GONE
                mOfflineRoot?.visibility = View.GONE
                return
            }

            mVerticalLine?.visibility = View.VISIBLE
            mOfflineRoot?.visibility = View.VISIBLE
            setSignInViewParams(getWidth(targetWidth), getHeight(targetHeight))

            // Grows the offline part from zero width to full over 200ms, mirroring the close
            // animation; a null or other state does nothing.
            val animation = ScaleAnimation(0f, 1f, 1f, 1f)
            animation.duration = 200
            animation.fillAfter = true
            mOfflineRoot?.startAnimation(animation)
        }
    }

    /**
     * Only LiveStatus.END acts: the panel is removed and the countdown and view-model data are
     * cleared, while every other status is ignored.
     */
    fun updateSignInByLiveState(state: Any) {
        if (LiveStatus.END == state) {
            removeView()
            mSignInViewModel.stopCountDown()
            mSignInViewModel.clear()
        }
    }

    /**
     * Builds fresh LayoutParams for the back area: right margin 0 when the back button shows and
     * 16dp otherwise. The final branch also covers null and every other state.
     */
    fun updateBackViewByState(state: Int?) {
        val layoutParams = android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // On a pad the records tab is hidden and the selection flags that switchTab just set are
        // cleared again, so only the bold detail title shows; disabling the initiate root blocks
        // its tab click.
        if (null != state && state == SignInViewModel.SIGN_IN_USER_LIST) {
            layoutParams.rightMargin = 0
            switchTab(SignInViewModel.TAB_SIGN_IN_INITIATE)
            mBackBtn?.visibility = View.VISIBLE
            if (cn.briretix.yxt.util.system.DeviceUtil.isPad()) {
                mRecordsRoot?.visibility = View.GONE
                mInitiateText?.setTypeface(null, Typeface.BOLD)
                mInitiateText?.isSelected = false
                mInitiateIndicator?.isSelected = false
            }
            mInitiateRoot?.isEnabled = false
            mInitiateText?.text = mSignInViewModel.mSignInDetail.value?.title
        } else if (null != state && state == SignInViewModel.SIGN_IN_RECORDS) {
            switchTab(SignInViewModel.TAB_SIGN_IN_RECORDS)
            layoutParams.rightMargin = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_16)
            mBackBtn?.visibility = View.GONE
            if (cn.briretix.yxt.util.system.DeviceUtil.isPad()) {
                mRecordsRoot?.visibility = View.VISIBLE
            }
            mInitiateRoot?.isEnabled = true
            mInitiateText?.text = mActivity.resources.getString(R.string.sign_in_initiate)
        } else if (null != state && state == SignInViewModel.SIGN_IN_RECORDS_USER_LIST) {
            layoutParams.rightMargin = 0
            mBackBtn?.visibility = View.VISIBLE
            if (cn.briretix.yxt.util.system.DeviceUtil.isPad()) {
                mRecordsRoot?.visibility = View.GONE
                mInitiateText?.setTypeface(null, Typeface.BOLD)
                mInitiateText?.isSelected = false
                mInitiateIndicator?.isSelected = false
            }
            mInitiateRoot?.isEnabled = false
            mInitiateText?.text = mSignInViewModel.mSignInDetail.value?.title
        } else {
            switchTab(SignInViewModel.TAB_SIGN_IN_INITIATE)
            layoutParams.rightMargin = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_16)
            mBackBtn?.visibility = View.GONE
            if (cn.briretix.yxt.util.system.DeviceUtil.isPad()) {
                mRecordsRoot?.visibility = View.VISIBLE
            }
            mInitiateRoot?.isEnabled = true
            mInitiateText?.text = mActivity.resources.getString(R.string.sign_in_initiate)
        }
        mBackRoot?.layoutParams = layoutParams
    }

    /**
     * Renders the command's offline URL as a square QR bitmap 520dp on a side; a null bean passes
     * a null URL to createQRImage.
     */
    fun updateOfflineView(signInCmdBean: SignInCmdBean?) {
        val widthAndHeight = mActivity.resources.getDimensionPixelSize(R.dimen.dp_520)
        val bitmap = com.briretix.student.lib.util.picture.ImageUtil.createQRImage(signInCmdBean?.offlineUrl, widthAndHeight, widthAndHeight)
        mQrCode?.setImageBitmap(bitmap)
    }

    /**
     * The orientation flag is only logged. Size is recomputed from the current screen, then the
     * offline state is posted again so switchOffline runs after this and reapplies the wider size
     * if the offline part is open; LiveData notifies observers even when the value is unchanged.
     */
    fun switchScreen(isLandscape: Boolean) {
        YXTLog.i(TAG, "Is landscape on switchScreen. ${isLandscape}")
        val targetWidthId = if (cn.briretix.yxt.util.system.DeviceUtil.isPad()) R.dimen.dp_520 else R.dimen.dp_320
        val targetWidth = mActivity.resources.getDimensionPixelOffset(targetWidthId)
        val targetHeight = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_420)
        setSignInViewParams(getWidth(targetWidth), getHeight(targetHeight))

        mSignInViewModel.mOfflineState.postValue(mSignInViewModel.mOfflineState.value)
    }

    /**
     * Entering picture-in-picture detaches the four sign-in observers. Leaving it re-creates an
     * existing panel on the parent's next frame, then re-registers them, and each observer gets
     * the current value at once.
     */
    fun switchPipModel(isPip: Boolean) {
        if (isPip) {
            removeObserver(mActivity, mSignInViewModel.mSignInState)
            removeObserver(mActivity,mSignInViewModel.mSignInTabIndex)
            removeObserver(mActivity, mSignInViewModel.mOfflineState)
            removeObserver(mActivity, mSignInViewModel.mOfflineUrl)
        } else {
            if (null != mParentView.getSlidingView("tag_sign_in_initiate")) {
                removeView()
                mParentView.post {
                    addView()
                }
            }
            observe(mActivity, mSignInViewModel.mSignInState) {
                updateBackViewByState(it)
            }
            observe(mActivity,mSignInViewModel.mSignInTabIndex) {
                switchTab(it)
            }
            observe(mActivity, mSignInViewModel.mOfflineState) {
                switchOffline(it)
            }
            observe(mActivity, mSignInViewModel.mOfflineUrl) {
                updateOfflineView(it)
            }
        }
    }

    /**
     * Re-adds the panel through addView, with its duplicate check.
     */
    private fun recoverView() {
        addView()
    }

    /**
     * Only onBegin and onInitiate act here. onBegin also marks the sign-in as running, which both
     * routes the close button to the quit dialog and refreshes the header; the other commands
     * cause no change in this class.
     */
    private inner class OnCmdHandleListenerImpl : SignInViewModel.OnCmdHandleListener {
        override fun onBegin(cmd: Array<Any?>) {

            addView()

            mSignInViewModel.mSignInState.value = SignInViewModel.SIGN_IN_INTATED
        }

        override fun onInitiate(cmd: Array<Any?>) {
            addView()
        }

        override fun onDetail(cmd: Array<Any?>) {

        }

        override fun onResult(cmd: Array<Any?>) {

        }

        override fun onHistory(cmd: Array<Any?>) {

        }

        override fun onEnd(cmd: Array<Any?>) {

        }

        override fun onFinish(cmd: Array<Any?>) {

        }

        override fun onOffline(cmd: Array<Any?>) {

        }

        override fun onOfflineUrl(cmd: Array<Any?>) {

        }
    }

    /**
     * Keeps at least 20dp free on each side of the screen. Example: a 1000px screen, a 1040px
     * target and an 80px total margin leave 1000-1040 below 80, so the width becomes 920; on a
     * 1920px screen the 1040px target is kept.
     */
    private fun getWidth(targetWidth: Int) : Int {
        val horizontalMargin = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_20) * 2
        val width = cn.briretix.yxt.commonui.util.screen.ScreenUtils.getScreenWidthPixels(mActivity)

        val ret =if (width - targetWidth >= horizontalMargin) targetWidth else width - horizontalMargin
        YXTLog.i(TAG, "Width of window. ${ret}")
        return ret
    }

    /**
     * Same clamping as getWidth, applied to screen height with 20dp kept above and below.
     */
    private fun getHeight(targetHeight: Int) : Int {
        val verticalMargin = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_20) * 2
        val height = cn.briretix.yxt.commonui.util.screen.ScreenUtils.getScreenHeightPixels(mActivity)

        val ret =if (height - targetHeight >= verticalMargin) targetHeight else height - verticalMargin
        YXTLog.i(TAG, "Height of window. ${ret}")
        return ret
    }

    fun onDestory() {

    }

    companion object
}
