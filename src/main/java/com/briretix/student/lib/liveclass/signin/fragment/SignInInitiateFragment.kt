/*
 * Runs the screen where the sign-in initiator sets up a live-class sign-in, watches it run and
 * reviews the result. Four panels (set-up, running, result detail and user list) are swapped by
 * the state held in SignInViewModel. That view model and FastLiveViewModel are both scoped to the
 * activity, so other screens share them. onCreateView must run initView first, because it finds
 * the views and builds the adapters that the observers registered in initData fill. initListener
 * runs last, once the lateinit view models exist. User actions either send JSON commands through
 * SignInViewModel.sendMessage or write a new value into mSignInState, and the observers then
 * redraw the matching panel.
 */
package com.briretix.student.lib.liveclass.signin.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.util.StringResUtil
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.commonui.view.decoration.SpacesItemDecoration
import cn.briretix.yxt.http.bean.fastlive.GetLiveClassUserResp
import cn.briretix.yxt.http.bean.fastlive.GetUserInfoResp
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.SoftKeyboardUtil

import com.alibaba.fastjson.JSON
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.liveclass.fastlive.FastLiveViewModel
import com.briretix.student.lib.liveclass.fastlive.observe
import com.briretix.student.lib.liveclass.signin.SignInViewModel
import com.briretix.student.lib.liveclass.signin.adapter.SignInDurationAdapter
import com.briretix.student.lib.liveclass.signin.adapter.SignedInUsersAdapter
import com.briretix.student.lib.model.SignInCmdBean
import com.briretix.student.lib.model.SignInDurationBean
import com.briretix.student.lib.model.SignInUserBean
import com.briretix.student.lib.model.event.SyncEvent
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.view.CircularProgressBar

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for the clear icon, both submit buttons, the signed and unsigned
 * detail rows and the back button; onClick dispatches on the view id.
 */
class SignInInitiateFragment : BaseFragment(), View.OnClickListener {
    private val TAG = "SignInInitiateFragment"

    /**
     * Root of the set-up panel. Together with mSignInInitiated, mSignInDetail and mUserList it
     * forms the four panels, and updateViewByState makes exactly one of them visible for each
     * known state.
     */
    private var mSignInInitiating: LinearLayout? = null
    private var mTitleInputRoot: LinearLayout? = null
    private var mTitleInput: EditText? = null
    private var mClear: ImageView? = null
    private var mLimitCharacter: TextView? = null
    private var mDurationList: RecyclerView? = null
    private var mInitiateSubmit: TextView? = null
    private var mSignInInitiated: LinearLayout? = null
    private var mInitiatedTitle: TextView? = null
    private var mOfflineTips: TextView? = null
    private var mOfflineSwitch: CheckBox? = null
    /**
     * Shows either the countdown text or the unlimited-time label, together with a "signed in"
     * count tip and a progress ring fed by mCircularProgress.
     */
    private var mProgressBar: CircularProgressBar? = null
    /**
     * The previous and current signer names, filled by setSignedInUserName; the current one is
     * animated out when a new signer arrives.
     */
    private var mPreviousUserName: TextView? = null
    private var mCurrentUserName: TextView? = null
    private var mInitiatedSubmit: TextView? = null
    private var mSignInDetail: LinearLayout? = null
    private var mDetailTitle: TextView? = null
    private var mDetailOnlineNum: TextView? = null
    private var mDetailSignedRoot: LinearLayout? = null
    private var mDetailSignedNum: TextView? = null
    private var mDetailUnsignRoot: LinearLayout? = null
    private var mDetailUnsign: TextView? = null
    private var mDetailUnsignNum: TextView? = null
    private var mDetailBack: TextView? = null
    private var mUserList: LinearLayout? = null
    private var mListUsersNum: TextView? = null
    private var mUsersTips: TextView? = null
    private var mListUsersEmpty: TextView? = null
    private var mListUsers: RecyclerView? = null
    /**
     * Created in switchViewByDeviceType, so it is null until initView has run.
     */
    private var mDurationAdapter: SignInDurationAdapter? = null
    /**
     * Assigned in initData; any listener or observer that touches it before then would throw,
     * which is why initListener runs after initData.
     */
    private lateinit var mSignInViewModel: SignInViewModel
    private var mSignedInUsersAdapter: SignedInUsersAdapter? = null
    private lateinit var mFastLiveViewModel: FastLiveViewModel

    companion object {
        /**
         * Column counts for the duration grid and the user grid, chosen by whether the device is a
         * pad.
         */
        private const val DURATION_SPAN_COUNT_PHONE = 3
        private const val DURATION_SPAN_COUNT_PAD = 5

        private const val UNSIGNED_SPAN_COUNT_PHONE = 3
        private const val UNSIGNED_SPAN_COUNT_PAD = 4

        /**
         * Used only to build the "typed/max" counter text, for example "12/40"; this class does
         * not itself cut the input off at this length.
         */
        private const val MAX_CHARACTER_OF_TITLE = 40
        /**
         * Signer names longer than this are cut to their first 12 characters before display.
         */
        private const val MAX_LENGTH_OF_USER_NAME = 12
    }

    /**
     * Plain object used as the EventBus subscriber; it is registered in initData and unregistered
     * in onDestroyView, so it lives as long as the fragment's view.
     */
    private val mEventListener = object : Any() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: SyncEvent) {
            // Only the CLEAR_CHILD_VIEW_FOCUS event is handled: it drops focus from the title box
            // and hides the keyboard. Every other SyncEvent is ignored.
            if (SyncEvent.CLEAR_CHILD_VIEW_FOCUS == event) {
                mTitleInputRoot?.clearFocus()
                SoftKeyboardUtil.closeSoftKeyboard(mContext)
            }
        }
    }

    /**
     * Refreshes the clear icon, the counter and the submit state after each edit.
     */
    private val mTextChangedListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            // Passes isFirst = false so setTitleInput does not call setText again; writing text
            // from inside afterTextChanged would fire this watcher again in a loop.
            setTitleInput(s, false)
        }
    }

    /**
     * Mirrors the EditText's focus onto the root's selected state, so the root's drawable can
     * highlight while the field is being edited.
     */
    private val mTitleInputFocusListener: View.OnFocusChangeListener =
        object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                mTitleInputRoot?.setSelected(hasFocus)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View =
            inflater.inflate(R.layout.fragment_sign_in_initiate, container, false)
        initView(view)
        initData()
        initListener()
        return view
    }

    /**
     * Only calls the superclass; all set-up happens in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Puts focus back on the title box each time the fragment resumes.
        mTitleInput?.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in initData; because both are tied to the view, a recreated
        // view registers again without leaving a duplicate subscriber.
        EventBus.getDefault().unregister(mEventListener)
    }

    private fun initData() {
        EventBus.getDefault().register(mEventListener)

        mFastLiveViewModel = ViewModelProvider(requireActivity()).get(FastLiveViewModel::class.java)
        mSignInViewModel = ViewModelProvider(requireActivity()).get(SignInViewModel::class.java)
        // Seeds the sign-in view model from the member list FastLiveViewModel holds at this
        // moment; if that LiveData has no value yet, null is passed through.
        mSignInViewModel.mLiveClassMembers = mSignInViewModel.getLiveStudents(
            (mFastLiveViewModel.liveClassMembersLiveData.value as GetLiveClassUserResp?)?.list
        )
        // Takes a snapshot of the student list. This class reads mLiveStudents here and in
        // initiateSignIn but never observes it.
        mSignInViewModel.mLiveClassStudentsInfo =
            mFastLiveViewModel.mLiveStudents.value as MutableList<GetUserInfoResp>?

        observe(viewLifecycleOwner, mFastLiveViewModel.mIsLandscape, ::updateViewBySwitchScreen)

        // Each observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed
        // and no detached views are touched.
        observe(viewLifecycleOwner, mSignInViewModel.mSignInState, ::updateViewByState)
        observe(viewLifecycleOwner, mSignInViewModel.mSignInResult, ::setResultView)
        observe(viewLifecycleOwner, mSignInViewModel.mRecordsUsers, ::updateRecordUsersView)
        observe(viewLifecycleOwner, mSignInViewModel.mSignedUsers, ::setInitiatedView)
        observe(viewLifecycleOwner, mSignInViewModel.mCountDownTimer, ::updateCountDown)
        observe(viewLifecycleOwner, mSignInViewModel.mCircularProgress, ::updateCircularProgress)
        // Builds the member header from the same student snapshot taken above.
        mSignInViewModel.updateMembersHeader(
            mFastLiveViewModel.mLiveStudents.value as MutableList<GetUserInfoResp>?
        )

    }

    /**
     * Looks up every view from the inflated layout and then configures the grids for the device
     * type, which needs the lists already found.
     */
    private fun initView(view: View) {
        mSignInInitiating =
            view.findViewById<View>(R.id.sign_in_initiating) as LinearLayout?
        mTitleInputRoot =
            view.findViewById<View>(R.id.title_input_root) as LinearLayout?
        mTitleInput = view.findViewById<View>(R.id.title_input) as EditText?
        mClear = view.findViewById<View>(R.id.clear) as ImageView?
        mLimitCharacter = view.findViewById<View>(R.id.limit_character) as TextView?
        mDurationList = view.findViewById<View>(R.id.duration_list) as RecyclerView?
        mInitiateSubmit = view.findViewById<View>(R.id.initiating_submit) as TextView?
        mSignInInitiated = view.findViewById<View>(R.id.sign_in_initiated) as LinearLayout?
        mInitiatedTitle = view.findViewById<View>(R.id.initiated_title) as TextView?
        mOfflineTips = view.findViewById<View>(R.id.offline_tips) as TextView?
        mOfflineSwitch = view.findViewById<View>(R.id.offline_switch) as CheckBox?
        mProgressBar = view.findViewById<View>(R.id.progress_bar) as CircularProgressBar?
        mPreviousUserName = view.findViewById<View>(R.id.sign_in_previous_user_name) as TextView?
        mCurrentUserName = view.findViewById<View>(R.id.sign_in_current_user_name) as TextView?
        mInitiatedSubmit = view.findViewById<View>(R.id.initiated_submit) as TextView?
        mSignInDetail = view.findViewById<View>(R.id.sign_in_detail) as LinearLayout?
        mDetailTitle = view.findViewById<View>(R.id.detail_title) as TextView?
        mDetailOnlineNum = view.findViewById<View>(R.id.detail_online_num) as TextView?
        mDetailSignedRoot = view.findViewById<View>(R.id.detail_signed_root) as LinearLayout?
        mDetailSignedNum = view.findViewById<View>(R.id.detail_signed_num) as TextView?
        mDetailUnsignRoot = view.findViewById<View>(R.id.detail_unsign_root) as LinearLayout?
        mDetailUnsign = view.findViewById<View>(R.id.detail_unsign) as TextView?
        mDetailUnsignNum = view.findViewById<View>(R.id.detail_unsign_num) as TextView?
        mDetailBack = view.findViewById<View>(R.id.detail_back) as TextView?
        mUserList = view.findViewById<View>(R.id.sign_in_user_list) as LinearLayout?
        mListUsersNum = view.findViewById<View>(R.id.user_num) as TextView?
        mUsersTips = view.findViewById<View>(R.id.user_tips) as TextView?
        mListUsers = view.findViewById<View>(R.id.user_list) as RecyclerView?
        mListUsersEmpty = view.findViewById<View>(R.id.users_empty) as TextView?

        switchViewByDeviceType(mainApplication.isPad)
    }

    /**
     * Attaches the listeners after initData, because the callbacks read the lateinit view models.
     */
    private fun initListener() {
        mTitleInput?.addTextChangedListener(mTextChangedListener)
        mTitleInput?.onFocusChangeListener = mTitleInputFocusListener
        mClear?.setOnClickListener(this)
        mInitiateSubmit?.setOnClickListener(this)
        mInitiatedSubmit?.setOnClickListener(this)
        mDetailSignedRoot?.setOnClickListener(this)
        mDetailUnsignRoot?.setOnClickListener(this)
        mDetailBack?.setOnClickListener(this)

        // When a sign-in command exists, reports the new offline state for that command id and
        // requests the offline URL. In every case it records the open or closed state in
        // mOfflineState. Setting isChecked from code, as in setInitiatedView and
        // updateViewBySwitchScreen, also fires this listener whenever the value changes.
        mOfflineSwitch?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                mSignInViewModel.mSignInBean?.cmd?.let {
                    val id: Int = it.id
                    mSignInViewModel.switchOfflineSignIn(id, isChecked)
                    mSignInViewModel?.getOfflineUrl()
                }
                mSignInViewModel.mOfflineState?.value =
                    if (isChecked) SignInViewModel.STATE_OFFLINE_OPEN else SignInViewModel.STATE_OFFLINE_CLOSE
            }

        })
    }

    /**
     * Pre-fills the set-up panel. The default title is the sign_in_title format given the next
     * sequence number: command id 4 gives 5, and no command at all gives 0 + 1 = 1.
     */
    private fun setInitiatingView() {
        val id: Int = mSignInViewModel.mSignInBean?.cmd?.id ?: 0
        var title: String = mContext.getResources().getString(R.string.sign_in_title)
        title = String.format(
            title,
            id + 1
        )
        // Passes isFirst = true so the text is written into the EditText. That write fires the
        // watcher, which repeats the update with isFirst = false.
        setTitleInput(SpannableStringBuilder(title), true)

        val initiateDurations =
            mSignInViewModel.getInitiateDurations()
        // Fills the duration grid; tapping an item stores it through OnDurationItemListenerImpl.
        mDurationAdapter?.setItems(initiateDurations)
    }

    // Observer of mSignedUsers
    fun setInitiatedView(signedUsers: List<SignInUserBean>?) {
        // Counts the signers shown in the progress tip; null and empty both count as 0.
        val signedCount: Int = if (signedUsers.isNullOrEmpty()) 0 else signedUsers.size

        mProgressBar?.let {
            var tips: String = mContext.getResources().getString(R.string.signed_in_people)
            tips = java.lang.String.format(
                tips,
                signedCount
            )
            it.setTips(tips)
        }

        // Offline controls exist only on pads. When the org setting enables location they are
        // hidden, and an ongoing sign-in checks the switch, which through its listener turns
        // offline sign-in on.
        if (mainApplication.isPad) {
            if (OrgSettingUtil.getInstance().isEnableOpenLocation) {
                mOfflineTips?.visibility = View.GONE
                mOfflineSwitch?.visibility = View.GONE

                if (mSignInViewModel.mSignInBean != null &&
                    SignInViewModel.STATE_SIGNING_IN == mSignInViewModel.mSignInBean?.state
                ) {
                    mOfflineSwitch?.isChecked = true
                }
            } else {
                mOfflineTips?.visibility = View.VISIBLE
                mOfflineSwitch?.visibility = View.VISIBLE
            }
        }

        // An empty list means a fresh or reset running panel. updateViewByState reaches this
        // branch by passing null, so the title, the names and the timer start are set up here.
        if (signedUsers.isNullOrEmpty()) {
            val signInBean = mSignInViewModel.mSignInBean
            val currentName = mainApplication.user.getLoginName()
            val initiator = signInBean?.cmd?.initiator
            // Only the initiator whose login name matches gets the finish button; TextUtils.equals
            // also treats two nulls as equal.
            if (TextUtils.equals(currentName, initiator)) {
                mInitiatedSubmit?.visibility = View.VISIBLE
                mInitiatedSubmit?.isSelected = true
            } else {
                mInitiatedSubmit?.visibility = View.GONE
                mOfflineTips?.visibility = View.GONE
                mOfflineSwitch?.visibility = View.GONE
            }

            mInitiatedTitle?.text = signInBean?.cmd?.title
            mCurrentUserName?.text = ""
            mPreviousUserName?.text = ""
            // A negative timer shows the unlimited label and starts no countdown. A missing bean
            // gives 0, which takes the countdown branch.
            val timer = signInBean?.timer ?: 0
            if (timer < 0) {
                mProgressBar?.setContentColor(
                    mContext.getResources()
                        .getColor(
                            R.color.fl_functional_colorprimary_default,
                            null
                        )
                )
                mProgressBar?.setContent(
                    mContext.getResources().getString(R.string.unlimited_time)
                )
            } else {
                mProgressBar?.setContentColor(
                    mContext.getResources()
                        .getColor(R.color.fl_neutral_colortext_secondary, null)
                )

                // Fills the ring before the countdown starts. Later changes arrive through the
                // mCountDownTimer and mCircularProgress observers.
                mProgressBar?.setProgress(100f)
                updateCountDown(timer)
                mSignInViewModel.startCountDown()
            }
        } else {
            // With two or more signers, the previous name is cleared and the current name is
            // animated out; the new pair is written when the animation ends. A single signer is
            // written at once.
            if (signedUsers.size > 1) {
                mPreviousUserName?.text = ""
                startSignedInUserNameAnimation(signedUsers)
            } else {
                setSignedInUserName(signedUsers)
            }
        }
    }

    /**
     * Fills the result panel from the final command data. For example, 18 online out of 30 gives
     * "18/30" inside the student_online_num format.
     */
    fun setResultView(detailBean: SignInCmdBean?) {
        mDetailTitle?.text = detailBean?.title
        val studentNums: String =
            detailBean?.onlineStudentNum.toString() + File.separator +
                    detailBean?.totalPeople.toString()
        mDetailOnlineNum?.let {
            var tips: String = mContext.getResources().getString(R.string.student_online_num)
            tips = java.lang.String.format(
                tips,
                studentNums
            )
            it.setText(tips)
        }

        // The count is also kept as a string so getPeopleNumSpannable knows how many leading
        // characters to enlarge.
        val signedNum: Int? = detailBean?.signNumbers
        mDetailSignedNum?.let {
            val signStr: String = signedNum.toString()
            var signedPeople: String = mContext.getResources().getString(R.string.sign_in_num)
            signedPeople = java.lang.String.format(
                signedPeople,
                signedNum
            )
            it.setText(getPeopleNumSpannable(signStr, signedPeople))
        }
        // Unsigned count is total minus signed, for example 30 − 18 = 12; it is 0 when there is no
        // result.
        val unSignNum: Int = if (detailBean != null) {
            val signNumbers: Int = detailBean.signNumbers
            detailBean.totalPeople - signNumbers
        } else {
            0
        }
        mDetailUnsignNum?.let {
            val str: String = unSignNum.toString()
            var unSignPeople: String = mContext.getResources().getString(R.string.sign_in_num)
            unSignPeople = java.lang.String.format(
                unSignPeople,
                unSignNum
            )

            it.setText(getPeopleNumSpannable(str, unSignPeople))
        }
    }

    /**
     * Shows the list, or the empty hint when the data is null or empty. mIsSignedUserRecords picks
     * between the signed and unsigned wording for both the count and the tip.
     */
    fun updateRecordUsersView(data: List<SignInUserBean>?) {
        if (data.isNullOrEmpty()) {
            mListUsers?.visibility = View.GONE
            mListUsersEmpty?.visibility = View.VISIBLE
        } else {
            mListUsers?.visibility = View.VISIBLE
            mListUsersEmpty?.visibility = View.GONE
        }

        // A null list counts as 0, so the header still reads a count.
        val signCount = data?.size ?: 0
        var usersNums: String
        if (mSignInViewModel.mIsSignedUserRecords) {
            var signedNum: String = mContext.getResources().getString(R.string.signed_num)
            usersNums = java.lang.String.format(
                signedNum,
                signCount
            )
        } else {
            var unSignedNum: String = mContext.getResources().getString(R.string.unsigned_num)
            usersNums = java.lang.String.format(
                unSignedNum,
                signCount
            )
        }
        mListUsersNum?.text = usersNums

        mUsersTips?.text =
            if (mSignInViewModel.mIsSignedUserRecords)
                mContext.getResources().getString(R.string.hint_signed_student_in_class)
            else
                mContext.getResources().getString(R.string.hint_unsigned_student_in_class)

        mSignedInUsersAdapter?.setItems(data)
    }

    /**
     * Shared by the watcher, the defaults and the clear button. It shows the clear icon only when
     * text exists and updates the counter. It marks the submit button selected only for non-empty
     * text, and onClick sends nothing while the button is unselected.
     */
    private fun setTitleInput(s: Editable?, isFirst: Boolean?) {
        mClear?.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
        if (true == isFirst) {
            mTitleInput?.setText(s)
        }

        // The count and the limit are joined by File.separator, which is "/" on Android; 12 typed
        // characters give "12/40".
        val inputNum: String = s?.length.toString() + File.separator +
                MAX_CHARACTER_OF_TITLE

        mLimitCharacter?.let {
            it.text = inputNum
        }
        mInitiateSubmit?.isSelected = !TextUtils.isEmpty(s)
    }

    /**
     * Builds the start command from the live student count, the chosen duration (0 when none was
     * tapped), the trimmed title, the initiator's login name and a 1/0 open-location flag taken
     * from the org settings.
     */
    private fun initiateSignIn() {
        val studentNum: Int = mFastLiveViewModel.mLiveStudents.value?.size ?: 0
        val duration: Long =
            mSignInViewModel.mCurInitiatingDuration?.duration
                ?: 0L

        // The same org setting decides here whether the command carries a 1 or a 0, and in
        // setInitiatedView whether the offline switch is hidden.
        val openLocation =
            if (OrgSettingUtil.getInstance().isEnableOpenLocation) 1
            else 0

        // Command 303 with action 1 starts a sign-in
        val sendMessage: String = JSON.toJSONString(
            arrayOf(
                303,
                1,
                0,
                mTitleInput?.text?.trim().toString(),
                studentNum,
                duration,
                mainApplication.user.getLoginName(),
                0,
                0,
                openLocation
            )
        )
        mSignInViewModel.sendMessage(sendMessage)
    }

    /**
     * Ends the current sign-in by its command id, falling back to 0 when no command is held.
     */
    private fun finishSignIn() {
        val signId: Int = mSignInViewModel.mSignInBean?.cmd?.id ?: 0
        // Command 303 with action 3 ends the sign-in
        val sendMessage: String = JSON.toJSONString(
            arrayOf(
                303,
                3,
                signId,

                )
        )
        mSignInViewModel.sendMessage(sendMessage)
        (mSignInViewModel.mSignedUsers.value as MutableList<SignInUserBean>?)?.clear()
    }

    /**
     * Shows only the panel for the given state. Set-up refills the defaults, and running resets
     * through setInitiatedView(null). A null or unknown state leaves every panel as it was.
     */
    fun updateViewByState(state: Int?) {
        when (state) {
            SignInViewModel.SIGN_IN_INITATING -> {
                mSignInInitiating?.visibility = View.VISIBLE
                mSignInInitiated?.visibility = View.GONE
                mSignInDetail?.visibility = View.GONE
                mUserList?.visibility = View.GONE
                setInitiatingView()
            }
            SignInViewModel.SIGN_IN_INTATED -> {
                mSignInInitiating?.visibility = View.GONE
                mSignInInitiated?.visibility = View.VISIBLE
                mSignInDetail?.visibility = View.GONE
                mUserList?.visibility = View.GONE
                setInitiatedView(null)
            }
            SignInViewModel.SIGN_IN_DETAIL -> {
                mSignInInitiating?.visibility = View.GONE
                mSignInInitiated?.visibility = View.GONE
                mSignInDetail?.visibility = View.VISIBLE
                mUserList?.visibility = View.GONE
            }
            SignInViewModel.SIGN_IN_USER_LIST -> {
                mSignInInitiating?.visibility = View.GONE
                mSignInInitiated?.visibility = View.GONE
                mSignInDetail?.visibility = View.GONE
                mUserList?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Pads get 5 duration columns and 4 user columns; phones get 3 and 3. Both grids get the same
     * 8dp spacing decoration, and both adapters are created here. The offline controls start
     * visible only on pads.
     */
    private fun switchViewByDeviceType(isPad: Boolean) {
        var mDurationSpanCount = 0
        var mUnsignedSpanCount = 0

        if (isPad) {
            mOfflineTips?.visibility = View.VISIBLE
            mOfflineSwitch?.visibility = View.VISIBLE
            mDurationSpanCount = DURATION_SPAN_COUNT_PAD
            mUnsignedSpanCount = UNSIGNED_SPAN_COUNT_PAD
        } else {
            mOfflineTips?.visibility = View.GONE
            mOfflineSwitch?.visibility = View.GONE
            mDurationSpanCount = DURATION_SPAN_COUNT_PHONE
            mUnsignedSpanCount = UNSIGNED_SPAN_COUNT_PHONE
        }

        // When the context is null no spacing is computed, and both grids are left without a
        // decoration.
        val spaceInPixel: Int? = mContext?.resources?.getDimensionPixelOffset(R.dimen.dp_8)
        spaceInPixel?.let {
            mDurationList?.let { itemLayoutView ->
                val mCallActionSpaceItemDecoration = SpacesItemDecoration(
                    mDurationSpanCount,
                    spaceInPixel, spaceInPixel, false
                )
                itemLayoutView.addItemDecoration(mCallActionSpaceItemDecoration)
            }
        }

        val gridLayoutManager =
            GridLayoutManager(mContext, mDurationSpanCount)
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL)
        mDurationList?.setLayoutManager(gridLayoutManager)
        mDurationAdapter =
            SignInDurationAdapter(
                mContext,
                OnDurationItemListenerImpl()
            )
        mDurationList?.adapter = mDurationAdapter

        spaceInPixel?.let {
            mListUsers?.let { itemLayoutView ->
                val simpleSpaceItemDecoration = SpacesItemDecoration(
                    mUnsignedSpanCount,
                    spaceInPixel, spaceInPixel, false
                )
                itemLayoutView.addItemDecoration(simpleSpaceItemDecoration)
            }
        }

        val listUsersLayoutManager =
            GridLayoutManager(mContext, mUnsignedSpanCount)
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL)
        mListUsers?.setLayoutManager(listUsersLayoutManager)
        mSignedInUsersAdapter = SignedInUsersAdapter(mContext)
        mListUsers?.adapter = mSignedInUsersAdapter
    }

    /**
     * Formats the remaining time with TimeFormatUtil; a null timer passes null content to the
     * progress bar.
     */
    fun updateCountDown(timer: Int?) {
        var timerStr: String? = null
        if (timer != null) {
            timerStr = TimeFormatUtil.getTimer(timer.toLong())
        }
        mProgressBar?.setContent(timerStr)
    }

    /**
     * Null progress values are ignored, so the ring keeps its last value.
     */
    fun updateCircularProgress(progress: Float?) {
        progress?.let {
            mProgressBar?.setProgress(it)
        }
    }

    /**
     * Cancel does nothing. Finish sends the end command and then switches to the detail panel,
     * whose data arrives through the mSignInResult observer.
     */
    fun showQuitSignInDialog() {
        DialogUtil.showSimpleDialog(
            mContext,
            R.string.dialog_quit_sign_in_title,
            R.string.dialog_quit_sign_in_tips,
            R.string.commonui_cancel, {},
            R.string.sign_in_finish, {
                finishSignIn()
                mSignInViewModel.mSignInState?.value = SignInViewModel.SIGN_IN_DETAIL
            }
        )
    }

    /**
     * Enlarges, bolds and colours the first number.length characters of svalue. These spans fall
     * on the count only when the formatted text begins with it: "12" inside "12 people" styles the
     * characters from 0 to 2.
     */
    private fun getPeopleNumSpannable(number: String?, svalue: String?): SpannableStringBuilder {
        val numLength: Int = number?.length ?: 0
        val spanBuilder = SpannableStringBuilder(svalue.toString())
        // Converts 48sp to pixels for the current display, because AbsoluteSizeSpan takes a pixel
        // size here.
        val textSize: Int = ViewUnitConversionUtil.sp2px(getContext(), 48F)
        spanBuilder.setSpan(
            AbsoluteSizeSpan(textSize),
            0,
            numLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            numLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanBuilder.setSpan(
            ForegroundColorSpan(
                mContext.getResources().getColor(R.color.fl_functional_colorprimary_default,
                    null)
            ), 0, numLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spanBuilder
    }

    /**
     * Over 1 second the current name fades to 40% opacity, moves up by its own height and shrinks
     * to 90% about its centre. fillAfter keeps it in that end state. The shared AnimationSet(true)
     * uses a single interpolator, and its end callback writes the new names.
     */
    private fun startSignedInUserNameAnimation(signedUsers: List<SignInUserBean>?) {
        val alphaAnimation = AlphaAnimation(1f, 0.4f)
        val translateAnimation: TranslateAnimation? =
            mCurrentUserName?.let {
                TranslateAnimation(
                    0F,
                    0F,
                    0F,
                    -it.height.toFloat()
                )
            }
        val scaleAnimation =
            ScaleAnimation(
                1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        val animationSet = AnimationSet(true)
        alphaAnimation.duration = 1000
        alphaAnimation.fillAfter = true
        translateAnimation?.duration = 1000
        translateAnimation?.fillAfter = true
        scaleAnimation.duration = 1000
        scaleAnimation.fillAfter = true

        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(scaleAnimation)

        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                setSignedInUserName(signedUsers)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        mCurrentUserName?.startAnimation(animationSet)
    }

    /**
     * The last entry is the current signer and the one before it is the previous signer: [A, B, C]
     * gives current C and previous B. With one entry only the current name is set.
     */
    private fun setSignedInUserName(signedUsers: List<SignInUserBean>?) {
        if (signedUsers.isNullOrEmpty()) {
            return
        }

        var curUserName = ""
        var preUserName = ""
        if (signedUsers.size > 1) {
            curUserName = signedUsers[signedUsers!!.size - 1].name.toString()
            preUserName = signedUsers[signedUsers.size - 2].name.toString()
        } else {
            curUserName = signedUsers[0].name.toString()
        }

        // A name longer than 12 characters keeps its first 12 and passes true as the last argument
        // to getEllipsisText; shorter names pass false. Both add the signed_in text.
        if (!TextUtils.isEmpty(curUserName)) {
            if (curUserName!!.length > MAX_LENGTH_OF_USER_NAME) {
                mCurrentUserName?.let {
                    it.setText(
                        StringResUtil.getEllipsisText(
                            mContext,
                            curUserName.substring(0, MAX_LENGTH_OF_USER_NAME),
                            mContext.resources.getString(R.string.signed_in),
                            true
                        )
                    )
                }
            } else {
                mCurrentUserName?.let {
                    it.setText(
                        StringResUtil.getEllipsisText(
                            mContext,
                            curUserName,
                            mContext.resources.getString(R.string.signed_in),
                            false
                        )
                    )
                }
            }
        }

        // With a single signer preUserName stays empty, so the previous name view is left as the
        // caller set it.
        if (!TextUtils.isEmpty(preUserName)) {
            if (preUserName!!.length > MAX_LENGTH_OF_USER_NAME) {
                mPreviousUserName?.let {
                    it.setText(
                        StringResUtil.getEllipsisText(
                            mContext,
                            preUserName.substring(0, MAX_LENGTH_OF_USER_NAME),
                            mContext.resources.getString(R.string.signed_in),
                            true
                        )
                    )
                }
            } else {
                mPreviousUserName?.let {
                    it.setText(
                        StringResUtil.getEllipsisText(
                            mContext,
                            preUserName,
                            mContext.resources.getString(R.string.signed_in),
                            false
                        )
                    )
                }
            }
        }
    }

    /**
     * Stores the tapped duration in the view model; initiateSignIn reads it back when the start
     * command is built.
     */
    private inner class OnDurationItemListenerImpl :
        SignInDurationAdapter.OnItemClickListener {
        override fun onItemClick(bean: SignInDurationBean) {
            mSignInViewModel?.mCurInitiatingDuration = bean
        }
    }

    /**
     * Only pads react. In portrait the offline controls are hidden; in landscape the same
     * org-setting rule as in setInitiatedView applies, including auto-checking the switch during
     * an ongoing sign-in.
     */
    fun updateViewBySwitchScreen(isLandscape: Boolean) {
        YXTLog.i(
            TAG, "Is landscape on updateViewBySwitchScreen. " +
                    isLandscape
        )

        if (!mainApplication.isPad()) {
            return
        }
        if (!isLandscape) {
            mOfflineTips?.visibility = View.GONE
            mOfflineSwitch?.visibility = View.GONE
            return
        }

        val isEnableOpenLocation =
            OrgSettingUtil.getInstance().isEnableOpenLocation
        if (isEnableOpenLocation) {
            mOfflineTips?.visibility = View.GONE
            mOfflineSwitch?.visibility = View.GONE
            if (mSignInViewModel?.mSignInBean != null &&
                SignInViewModel.STATE_SIGNING_IN == mSignInViewModel?.mSignInBean?.state
            ) {
                mOfflineSwitch?.isChecked = true
            }
        } else {
            mOfflineTips?.visibility = View.VISIBLE
            mOfflineSwitch?.visibility = View.VISIBLE
        }
    }


    /**
     * Intentionally left empty; orientation changes are handled through the mIsLandscape observer
     * instead.
     */
    override fun screenOrientation() {
    }

    /**
     * Routes clicks by view id. The initiating submit button acts only while it is selected, which
     * requires a non-empty title.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clear -> {
                setTitleInput(SpannableStringBuilder(), true)
            }
            R.id.initiating_submit -> {
                if (mInitiateSubmit?.isSelected == true) {
                    initiateSignIn()
                }
            }
            R.id.initiated_submit -> {
                showQuitSignInDialog()
            }
            R.id.detail_back -> {
                // Going back from the result panel returns to set-up, and that transition refills
                // the default title and durations.
                mSignInViewModel.mSignInState?.value = SignInViewModel.SIGN_IN_INITATING
            }
            R.id.detail_signed_root -> {
                // Switches to the user list first, then queries the result's id and title; the
                // last argument is true for signed users and false in the unsigned branch below.
                mSignInViewModel.mSignInState?.value = SignInViewModel.SIGN_IN_USER_LIST

                mSignInViewModel.querySignInDetail(
                    SignInViewModel.DETAIL_CHANNEL_INITIATE,
                    mSignInViewModel.mSignInResult.value?.id,
                    mSignInViewModel.mSignInResult.value?.title,
                    true
                )
            }
            R.id.detail_unsign_root -> {
                mSignInViewModel.mSignInState?.value = SignInViewModel.SIGN_IN_USER_LIST
                mSignInViewModel.querySignInDetail(
                    SignInViewModel.DETAIL_CHANNEL_INITIATE,
                    mSignInViewModel.mSignInResult.value?.id,
                    mSignInViewModel.mSignInResult.value?.title,
                    false
                )
            }
        }
    }
}
