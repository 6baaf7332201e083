/*
 * Shows and sizes the sign-in initiating panel as a tagged child of a CustomMaskSlidingView, and
 * keeps it in step with SignInViewModel and FastLiveViewModel. init runs first: it hands the
 * command listener to the view model and registers the LiveData observers. The panel itself is
 * inflated by addView, which runs on an initiate or begin command or when leaving
 * picture-in-picture, so observer callbacks that arrive earlier hit null views and do nothing.
 * addView clamps the panel size to the screen and then calls initView, which binds widgets,
 * listeners and a two-page ViewPager2. Later state, tab, offline, orientation and
 * picture-in-picture changes restyle the header, resize the panel or rebuild it, and a live end or
 * a close removes it.
 */
package com.briretix.student.lib.liveclass.signin

import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.view.CustomSlidingView
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.liveclass.fastlive.FastLiveViewModel
import com.briretix.student.lib.liveclass.fastlive.LiveStatus
import com.briretix.student.lib.liveclass.fastlive.observe
import com.briretix.student.lib.liveclass.fastlive.removeObserver
import com.briretix.student.lib.liveclass.signin.SignInViewModel.Companion.DETAIL_CHANNEL_INITIATE
import com.briretix.student.lib.liveclass.signin.SignInViewModel.Companion.DETAIL_CHANNEL_RECORDS
import com.briretix.student.lib.liveclass.signin.SignInViewModel.Companion.SIGN_IN_INITATING
import com.briretix.student.lib.liveclass.signin.SignInViewModel.Companion.SIGN_IN_INTATED
import com.briretix.student.lib.liveclass.signin.SignInViewModel.Companion.SIGN_IN_RECORDS
import com.briretix.student.lib.liveclass.signin.SignInViewModel.Companion.SIGN_IN_RECORDS_USER_LIST
import com.briretix.student.lib.liveclass.signin.SignInViewModel.Companion.SIGN_IN_USER_LIST
import com.briretix.student.lib.liveclass.signin.SignInViewModel.Companion.STATE_OFFLINE_CLOSE
import com.briretix.student.lib.liveclass.signin.SignInViewModel.Companion.STATE_OFFLINE_OPEN
import com.briretix.student.lib.liveclass.signin.SignInViewModel.Companion.STATE_UNSIGNING_IN
import com.briretix.student.lib.liveclass.signin.SignInViewModel.Companion.TAB_SIGN_IN_INITIATE
import com.briretix.student.lib.liveclass.signin.SignInViewModel.Companion.TAB_SIGN_IN_RECORDS
import com.briretix.student.lib.liveclass.signin.fragment.SignInInitiateFragment
import com.briretix.student.lib.liveclass.signin.fragment.SignInRecordsFragment
import com.briretix.student.lib.model.SignInCmdBean
import com.briretix.student.lib.util.picture.ImageUtil
import com.briretix.student.lib.view.CustomMaskSlidingView
import com.briretix.student.lib.view.dialog.CustomViewPagerAdapter

/**
 * 发起签到视图
 */
class SignInInitiateView(activity: FragmentActivity, parentView: CustomMaskSlidingView) {

    private val TAG = "SignInInitiateView"
    private val mActivity = activity
    /**
     * Host container. The panel lives in it as a child looked up by TAG_SIGN_IN_INITIATE.
     */
    private val mParentView = parentView

    private var mAppLike: MainApplication? = null
    private lateinit var mSignInViewModel: SignInViewModel
    private lateinit var mFastLiveViewModel: FastLiveViewModel
    /**
     * Null until addView inflates it. Every widget field below is filled from it in initView, so
     * handlers that run before then do nothing through the safe calls.
     */
    private var mSignInView: View? = null                                           // 签到View
    /**
     * The sliding container the parent returns for the tag. Its layout params, not those of the
     * inflated view, carry the panel's size and centring margins.
     */
    private var mSlidingView: CustomSlidingView? = null
    private var mInitiateRoot: RelativeLayout? = null
    private var mBackRoot: LinearLayout? = null
    private var mBackBtn: ImageView? = null
    private var mInitiateText: TextView? = null
    private var mInitiateIndicator: ImageView? = null
    private var mRecordsRoot: RelativeLayout? = null
    private var mRecordsText: TextView? = null
    private var mRecordsIndicator: ImageView? = null
    private var mClose: ImageView? = null                                           // 关闭按钮
    private var mViewPager: ViewPager2? = null
    private var mViewPagerAdapter: CustomViewPagerAdapter? = null

    private var mInitiateFragment:SignInInitiateFragment?=null
    private var mRecordsFragment: SignInRecordsFragment?=null
    private var mFragments:ArrayList<BaseFragment>? = null

    private var mVerticalLine: View? = null                // 分割线
    private var mOfflineRoot: LinearLayout? = null         // 离线签到布局
    private var mQrCode: ImageView? = null                 // 二维码
    private var mOfflineTip: TextView? = null              // 动画提示

    fun onDestory(){

    }

    /**
     * Until this runs, commands from SignInViewModel cannot reach addView, because the listener is
     * handed over inside initData.
     */
    fun init(){
        initData()
    }

    private fun initData() {
        mAppLike = MainApplication.getApplication()
        // Both view models are scoped to the activity, so other screens of the same activity share
        // these instances.
        mFastLiveViewModel = ViewModelProvider(mActivity).get(FastLiveViewModel::class.java)
        mSignInViewModel = ViewModelProvider(mActivity).get(SignInViewModel::class.java)
        // The listener is an inner class, so its onInitiate and onBegin callbacks call this
        // object's addView.
        mSignInViewModel.initViewModel(mActivity, OnCmdHandleListenerImpl())
        // Live status, orientation and picture-in-picture stay observed for this object's whole
        // life. The four sign-in observers are dropped and re-added by switchPipModel.
        mActivity.observe(mFastLiveViewModel.liveStatusLiveData, this::updateSignInByLiveState)
        mActivity.observe(mSignInViewModel.mSignInState, this::updateBackViewByState)
        mActivity.observe(mSignInViewModel.mSignInTabIndex, this::switchTab)
        mActivity.observe(mSignInViewModel.mOfflineState, this::switchOffline)
        mActivity.observe(mSignInViewModel.mOfflineUrl, this::updateOfflineView)

        mActivity.observe(mFastLiveViewModel.mIsLandscape, this::switchScreen)
        mActivity.observe(mFastLiveViewModel.mIsPipModel, this::switchPipModel)
    }

    /**
     * Runs at the end of each addView that inflates a layout, so after a rebuild all widget
     * fields, listeners and fragments are new instances.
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
        val isPad = mAppLike?.isPad()
        initListener(isPad?:false)

        // Swiping is off, so the page changes only through switchTab.
        mViewPager?.isUserInputEnabled=false
        mViewPagerAdapter = CustomViewPagerAdapter(mActivity)
        mViewPager?.adapter=mViewPagerAdapter
        mInitiateFragment = SignInInitiateFragment()
        mRecordsFragment = SignInRecordsFragment()
        mFragments = arrayListOf()
        // switchTab passes TAB_SIGN_IN_INITIATE and TAB_SIGN_IN_RECORDS straight to
        // setCurrentItem, so this add order must match those constant values.
        mInitiateFragment?.let {
            mFragments?.add(it)
        }
        mRecordsFragment?.let {
            mFragments?.add(it)
        }
        mViewPagerAdapter?.setData(mFragments) // 绑定每个Tab

        // 控制Tab的默认显示和隐藏
        mRecordsRoot?.post {
            // Posted so it runs after the new layout is attached. On a pad it shows the records
            // header and selects the initiate tab; on a phone the records header stays hidden.
            switchViewByDeviceType(mAppLike?.isPad()?:false)
        }

        // Seeds the state only when none is set, and the observer then draws the header for the
        // initiate page. onBegin sets SIGN_IN_INTATED after addView returns, so it overwrites this
        // seed.
        if(mSignInViewModel.mSignInState.value == null){
            mSignInViewModel.mSignInState.value = SIGN_IN_INITATING
        }

        // Applies the current offline state to the fresh widgets, since its observer may have
        // fired before they existed.
        switchOffline(mSignInViewModel.mOfflineState.value)
    }


    /**
     * isPad decides whether the two tab headers are clickable. On a phone, tab changes come only
     * from state and tab-index updates.
     */
    private fun initListener(isPad:Boolean){

        mClose?.setOnClickListener {
            // While a sign-in is running and the current user's login name equals the command's
            // initiator, closing asks for confirmation through the initiate fragment instead of
            // removing the panel. TextUtils.equals is also true when both values are null.
            if(SignInViewModel.SIGN_IN_INTATED == mSignInViewModel.mSignInState.value){
                val cmdGenter = MainApplication.getApplication().user.loginName
                val cmdEntrance=mSignInViewModel.mSignInBean?.cmd?.initiator
                if(TextUtils.equals(cmdGenter,cmdEntrance)){
                    mInitiateFragment?.showQuitSignInDialog()
                    return@setOnClickListener
                }
            }
            // Any other close hides the panel. For a user who is not a student, a sign-in still in
            // STATE_UNSIGNING_IN also has its countdown stopped, the model cleared and the state
            // reset, so the next open starts from the initiate page.
            removeView()
            if(!MainApplication.getApplication().isStudent){
                val signInBean = mSignInViewModel.mSignInBean;
                if (signInBean != null
                    && STATE_UNSIGNING_IN == signInBean.state) {
                    mSignInViewModel.stopCountDown()
                    mSignInViewModel.clear()
                    mSignInViewModel.mSignInState.value = SignInViewModel.SIGN_IN_INITATING
                }
            }
        }

        mBackRoot?.setOnClickListener{
            // detailChannel records which page opened the detail, and back returns there. A null
            // detail or any other channel leaves the state unchanged.
            val prevView = mSignInViewModel.mSignInDetail.value?.detailChannel
            if(DETAIL_CHANNEL_INITIATE==prevView){
                mSignInViewModel.mSignInState.value = SignInViewModel.SIGN_IN_DETAIL
            }else if(DETAIL_CHANNEL_RECORDS==prevView){
                mSignInViewModel.mSignInState.value = SignInViewModel.SIGN_IN_RECORDS
            }
        }

        if(isPad){
            mInitiateRoot?.setOnClickListener{
                switchTab(SignInViewModel.TAB_SIGN_IN_INITIATE)
            }

            mRecordsRoot?.setOnClickListener{
                switchTab(SignInViewModel.TAB_SIGN_IN_RECORDS)
            }
        }
    }

    /**
     * If the sliding view already holds a child whose id equals the inflated root's id, only the
     * parent visibility is refreshed and no new layout is made. Otherwise a new layout is
     * inflated, sized and bound.
     */
    private fun addView() {
        // In picture-in-picture the host is kept GONE, but the panel is still created so it exists
        // when switchPipModel rebuilds it.
        if(true == mFastLiveViewModel.mIsPipModel.value){
            mParentView.visibility = View.GONE
        }else{
            mParentView.visibility = View.VISIBLE
        }
        mParentView.addChildView(TAG_SIGN_IN_INITIATE)
        mSlidingView = mParentView.getSlidingView(TAG_SIGN_IN_INITIATE)

        /**
         * 解决全屏-缩小-全屏后自适应。
         */
        mSlidingView?.let { slidingView ->
            for (index in 0 until slidingView.childCount) {
                if (slidingView.getChildAt(index)?.id == mSignInView?.id) {
                    return
                }
            }
        }

        // Inflated with no parent, so the root's XML layout params are not applied, and sizing is
        // done on the sliding view instead.
        mSignInView = LayoutInflater.from(mActivity).inflate(R.layout.layout_sign_in_initiate, null)

        val layoutParams = mSlidingView?.layoutParams as FrameLayout.LayoutParams
        // Zero size with centre gravity keeps the container collapsed until the posted
        // setSignInViewParams gives it its real size and margins.
        layoutParams.width = 0
        layoutParams.height = 0
        layoutParams.gravity = Gravity.CENTER
        mSlidingView?.addView(mSignInView)

        // The default width is dp_520 on a pad and dp_320 on a phone, with height dp_420. Each is
        // clamped to the screen by getWidth and getHeight.
        val targetWidth = mActivity.resources.getDimensionPixelOffset(if(mAppLike?.isPad() == true) R.dimen.dp_520 else R.dimen.dp_320)
        val targetHeight = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_420)
        val width = getWidth(targetWidth)
        val height = getHeight(targetHeight)
        setSignInViewParams(width, height)
        initView()
    }

    private fun removeView() {
        mParentView.removeChildView(TAG_SIGN_IN_INITIATE)
        // The host is hidden only when no children remain, so other panels in it stay visible.
        if (mParentView.childCount <= 0) {
            mParentView.visibility = View.GONE
        }
    }


    private fun setSignInViewParams(width: Int, height: Int) {
        // Posted so the parent's measured size is available. The leftover space is split evenly
        // into margins: a 1000 by 700 px parent and a 520 by 420 box give 240 px left and right
        // and 140 px top and bottom. Each call replaces the params, dropping the gravity set in
        // addView, and the last posted call decides the final size.
        mSignInView?.post {
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val horizontal = (mParentView.measuredWidth - width) / 2
            val vertical = (mParentView.measuredHeight - height) / 2
            layoutParams.width = width
            layoutParams.height = height
            layoutParams.setMargins(horizontal, vertical, horizontal, vertical)
            mSlidingView?.layoutParams = layoutParams
        }
    }

    private fun switchViewByDeviceType(isPad:Boolean){
        if(isPad){ // 如果是Pad布局，显示签到结果
            mRecordsRoot?.visibility = View.VISIBLE
            switchTab(SignInViewModel.TAB_SIGN_IN_INITIATE)
        }else{// 如果是手机布局，隐藏签到结果显示
            mRecordsRoot?.visibility = View.GONE
        }
    }

    internal fun switchTab(index:Int){
        // Any index other than the two TAB_ constants is ignored. The initiate header's selected
        // flag is set only on a pad, while the records header is always set or cleared.
        if(TAB_SIGN_IN_INITIATE==index){ // 切换到发起签到Tab
            mInitiateText?.setTypeface(null, Typeface.BOLD)
            if(mAppLike?.isPad() == true){
                mInitiateText?.isSelected=true
                mInitiateIndicator?.isSelected=true
            }
            mRecordsText?.setTypeface(null, Typeface.NORMAL)
            mRecordsText?.isSelected=false
            mRecordsIndicator?.isSelected=false
            mViewPager?.setCurrentItem(TAB_SIGN_IN_INITIATE,false)
        }else if(TAB_SIGN_IN_RECORDS==index){ // 切换到签到结果Tab
            mRecordsText?.setTypeface(null, Typeface.BOLD)
            mRecordsText?.isSelected=true
            mRecordsIndicator?.isSelected=true
            mInitiateText?.isSelected=false
            mInitiateIndicator?.isSelected=false
            mInitiateText?.setTypeface(null, Typeface.NORMAL)
            mViewPager?.setCurrentItem(TAB_SIGN_IN_RECORDS,false)
        }
    }

    internal fun switchOffline(state:Int?){
        // Closing always resizes to dp_520 wide, whatever the device type. Null or any unknown
        // state does nothing.
        if(STATE_OFFLINE_CLOSE==state){ // 关闭离线签到布局
            mVerticalLine?.visibility = View.GONE
            mOfflineRoot?.visibility = View.GONE
            val targetWidth = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_520)
            val targetHeight = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_420)
            val width = getWidth(targetWidth)
            val height = getHeight(targetHeight)
            setSignInViewParams(width, height)
            // Scales horizontally only, from 1 to 0 over 200 ms; fillAfter keeps the last frame
            // after the animation ends.
            val animation = ScaleAnimation(1.0f,0.0f,1.0f,1.0f)
            animation.duration = 200L
            animation.fillAfter=true
            mOfflineRoot?.startAnimation(animation)
        }else if(STATE_OFFLINE_OPEN==state){ // 打开离线签到布局
            val targetWidth = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_860)
            val targetHeight = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_420)
            // This check uses the raw screen width, while the size applied below is still clamped
            // by getWidth. For example, an 860 px target on an 880 px screen passes the check but
            // becomes 840 px.
            if(targetWidth>ScreenUtils.getScreenWidthPixels(mActivity)){ // 宽度超出屏幕宽度不显示二维码
                mVerticalLine?.visibility = View.GONE
                mOfflineRoot?.visibility = View.GONE
                return
            }

            mVerticalLine?.visibility = View.VISIBLE
            mOfflineRoot?.visibility = View.VISIBLE
            setSignInViewParams(getWidth(targetWidth), getHeight(targetHeight))
            val animation = ScaleAnimation(0.0f,1.0f,1.0f,1.0f)
            animation.duration=200L
            animation.fillAfter=true
            mOfflineRoot?.startAnimation(animation)
        }
    }

    internal fun updateSignInByLiveState(state: Any?) {
        // Called for every live status, but only LiveStatus.END acts: it removes the panel and
        // resets the model's countdown and data.
        if (LiveStatus.END == state) {
            removeView()
            mSignInViewModel.stopCountDown()
            mSignInViewModel.clear()
        }
    }

    // 控制切换到发起签到界面的返回按钮事件
    fun updateBackViewByState(state:Int?){
        // Fresh params on every call replace the back area's margin: 0 beside a visible back
        // button and dp_16 when it is hidden. The two user-list states disable the initiate header
        // and show the detail title in it. Any other value, null included, restores the initiate
        // page.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        if(SIGN_IN_USER_LIST==state){ // 从发起签到界面进入到签到统计人员列表界面,
            layoutParams.rightMargin=0
            // On a pad, switchTab marks the initiate header selected, and the lines below then
            // clear that selection while keeping it bold.
            switchTab(TAB_SIGN_IN_INITIATE) //显示返回按钮，Pad上隐藏签到结果按钮
            mBackBtn?.visibility=View.VISIBLE
            if(mAppLike?.isPad() == true){
                mRecordsRoot?.visibility=View.GONE
                // 设置发起签到按钮为不可选中
                mInitiateText?.setTypeface(null, Typeface.BOLD)
                mInitiateText?.isSelected=false
                mInitiateIndicator?.isSelected=false
            }

            mInitiateRoot?.isEnabled=false
            mInitiateText?.text=mSignInViewModel.mSignInDetail.value?.title
        }else if(SIGN_IN_RECORDS==state){ // 切换到签到结果界面
            switchTab(TAB_SIGN_IN_RECORDS)
            layoutParams.rightMargin=mActivity.resources.getDimensionPixelOffset(R.dimen.dp_16)
            mBackBtn?.visibility=View.GONE
            if(mAppLike?.isPad() == true){
                mRecordsRoot?.visibility=View.VISIBLE
            }
            mInitiateRoot?.isEnabled=true
            mInitiateText?.text=mActivity.resources.getString(R.string.sign_in_initiate)
        }else if(SIGN_IN_RECORDS_USER_LIST==state){ // 从签到结果界面进入到签到人员列表界面,
            // Unlike SIGN_IN_USER_LIST, this branch leaves the pager on the records page.
            layoutParams.rightMargin=0
            mBackBtn?.visibility=View.VISIBLE
            if(mAppLike?.isPad() == true){
                mRecordsRoot?.visibility=View.GONE
                mInitiateText?.setTypeface(null, Typeface.BOLD)
                mInitiateText?.isSelected=false
                mInitiateIndicator?.isSelected=false
            }
            mInitiateRoot?.isEnabled=false
            mInitiateText?.text=mSignInViewModel.mSignInDetail.value?.title
        }else{
            switchTab(TAB_SIGN_IN_INITIATE) //切换到发起签到界面，隐藏返回按钮
            layoutParams.rightMargin=mActivity.resources.getDimensionPixelOffset(R.dimen.dp_16)
            mBackBtn?.visibility=View.GONE
            if(mAppLike?.isPad() == true){
                mRecordsRoot?.visibility=View.VISIBLE
            }
            mInitiateRoot?.isEnabled=true
            mInitiateText?.text=mActivity.resources.getString(R.string.sign_in_initiate)
        }

        mBackRoot?.layoutParams=layoutParams
    }

    // 更新二维码
    fun updateOfflineView(signInCmdBean: SignInCmdBean?){
        // Draws a square QR code with dp_520 pixels per side from offlineUrl. If the layout is not
        // inflated yet, the bitmap is built but never shown.
        val size = mActivity.resources.getDimensionPixelSize(R.dimen.dp_520)
        var bitmap = ImageUtil.createQRImage(signInCmdBean?.offlineUrl,size,size)
        mQrCode?.setImageBitmap(bitmap)
    }


    // 切换屏幕
    internal fun switchScreen(isLandscape:Boolean){
        // Resets the panel to its default size for the new orientation, then re-posts the current
        // offline state so switchOffline runs again. The resize from switchOffline is posted
        // later, so for an open or closed offline state its width replaces the default one.
        YXTLog.i(TAG, "Is landscape on switchScreen. " + isLandscape)
        val targetWidth = mActivity.resources.getDimensionPixelOffset(if(mAppLike?.isPad() == true) R.dimen.dp_520 else R.dimen.dp_320)
        val targetHeight = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_420)
        setSignInViewParams(getWidth(targetWidth), getHeight(targetHeight))
        mSignInViewModel.mOfflineState.postValue(mSignInViewModel.mOfflineState.value)
    }


    // 切换画中画模式
    internal fun switchPipModel(isPip:Boolean){
        // Entering picture-in-picture detaches the four sign-in observers, while the live status,
        // orientation and picture-in-picture observers stay. Leaving it rebuilds an existing
        // panel: removeView drops the old sliding view, and addView is posted to the parent so a
        // new layout with new fragments is inflated on a later frame. The observers are then
        // re-added.
        if(isPip){
            mActivity.removeObserver(mSignInViewModel.mSignInState, mActivity)
            mActivity.removeObserver(mSignInViewModel.mSignInTabIndex, mActivity)
            mActivity.removeObserver(mSignInViewModel.mOfflineState, mActivity)
            mActivity.removeObserver(mSignInViewModel.mOfflineUrl, mActivity)
        }else{
            if(mParentView.getSlidingView(TAG_SIGN_IN_INITIATE)!=null){
                removeView()
                mParentView.post{
                    addView()
                }
            }
            mActivity.observe(mSignInViewModel.mSignInState, this::updateBackViewByState)
            mActivity.observe(mSignInViewModel.mSignInTabIndex, this::switchTab)
            mActivity.observe(mSignInViewModel.mOfflineState, this::switchOffline)
            mActivity.observe(mSignInViewModel.mOfflineUrl, this::updateOfflineView)
        }
    }



    private fun recoverView(){
        addView()
    }



    /**
     * 返回View的宽度，其中会检查是否超宽，如果超宽，则以屏幕宽度减去两侧边距为准。
     *
     * @param targetWidth
     */
    private fun getWidth(targetWidth: Int): Int {
        var width = targetWidth
        // The margin is two dp_20 gaps. For a 320 px target with 40 px of gaps, a 340 px screen
        // gives 340 - 320 = 20 < 40, so the width becomes 300; a 400 px screen keeps 320.
        val margin = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_20) * 2
        val screenWidth = ScreenUtils.getScreenWidthPixels(mActivity)
        if (screenWidth - width < margin) {
            width = screenWidth - margin
        }
        YXTLog.i(TAG, "Width of window. $width")
        return width
    }


    /**
     * 返回View的高度，其中会检查是否超高，如果超高，则以屏幕高度减去上下边距为准。
     *
     * @param targetHeight
     */
    private fun getHeight(targetHeight: Int): Int {
        var height = targetHeight
        val margin = mActivity.resources.getDimensionPixelOffset(R.dimen.dp_20) * 2
        val screenHeight = ScreenUtils.getScreenHeightPixels(mActivity)
        // The rule matches getWidth, applied to the screen height: a 420 px target on a 440 px
        // high screen becomes 400.
        if (screenHeight - height < margin) {
            height = screenHeight - margin
        }
        YXTLog.i(TAG, "Height of window. $height")
        return height
    }


    /**
     * Only the initiate and begin commands act here, and both show the panel. Begin also marks the
     * sign-in as started, which the close button checks before asking to quit.
     */
    private inner class OnCmdHandleListenerImpl : SignInViewModel.OnCmdHandleListener{

        override fun onInitiate(cmd: Array<out Any?>) {
            addView()
        }

        override fun onBegin(cmd: Array<out Any?>) {
            addView()
            mSignInViewModel.mSignInState.value =SIGN_IN_INTATED
        }

        override fun onEnd(cmd: Array<out Any?>) {
        }

        override fun onFinish(cmd: Array<out Any?>) {
        }

        override fun onHistory(cmd: Array<out Any?>) {
        }

        override fun onOfflineUrl(cmd: Array<out Any?>) {
        }

        override fun onOffline(cmd: Array<out Any?>) {
        }

        override fun onDetail(cmd: Array<out Any?>) {
        }

        override fun onResult(cmd: Array<out Any?>) {
        }

    }

    companion object {
        /**
         * Key under which the panel's sliding view is added to, looked up in and removed from the
         * parent.
         */
        private const val TAG_SIGN_IN_INITIATE = "tag_sign_in_initiate"
    }

}
