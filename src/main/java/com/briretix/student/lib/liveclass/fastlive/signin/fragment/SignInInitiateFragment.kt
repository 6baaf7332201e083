/*
 * Runs the teacher-side sign-in panel of a live class, showing one of four sections at a time: the
 * start form (title and duration), the running sign-in with countdown and latest names, the result
 * summary, and a signed or unsigned user list. onCreateView binds the views, then initData wires
 * the activity-scoped SignInViewModel and FastLiveViewModel, then initListener attaches handlers.
 * That order matters because observers and handlers use the adapters built in initView and the
 * view models set in initData. LiveData observers re-render the panel, while clicks write a new
 * state back into SignInViewModel or send JSON commands through it. The EventBus registration in
 * initData is paired with the unregister in onDestroyView.
 */
package com.briretix.student.lib.liveclass.fastlive.signin.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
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

import cn.briretix.yxt.base.base.BaseWebViewFragment
import cn.briretix.yxt.base.event.SyncEvent
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.util.StringResUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.commonui.view.decoration.SpacesItemDecoration
import cn.briretix.yxt.fastlive.view.CircularProgressBar
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.liveclass.fastlive.observe
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.system.DeviceUtil
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import cn.briretix.yxt.util.time.TimeFormatUtil

import com.google.gson.Gson
import com.briretix.student.lib.R
import com.briretix.student.lib.liveclass.fastlive.FastLiveViewModel
import com.briretix.student.lib.liveclass.fastlive.signin.SignInViewModel
import com.briretix.student.lib.liveclass.fastlive.signin.adapter.SignInDurationAdapter
import com.briretix.student.lib.liveclass.fastlive.signin.adapter.SignedInUsersAdapter
import com.briretix.student.lib.model.SignInCmdBean
import com.briretix.student.lib.model.SignInDurationBean
import com.briretix.student.lib.model.SignInUserBean

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is the click listener for every clickable view registered in initListener, and
 * onClick picks the action by view id.
 */
class SignInInitiateFragment : BaseWebViewFragment(), View.OnClickListener  {
    private val TAG : String = "SignInInitiateFragment"

    /**
     * These are grid column counts chosen in switchViewByDeviceType: a pad gets 5 duration columns
     * and 4 user columns, and a phone gets 3 of each.
     */
    companion object {
        private const val DURATION_SPAN_COUNT_PHONE = 3
        private const val DURATION_SPAN_COUNT_PAD = 5
        private const val UNSIGNED_SPAN_COUNT_PHONE = 3
        private const val UNSIGNED_SPAN_COUNT_PAD = 4

        /**
         * The title limit only appears as the denominator of the counter text, for example "7/40".
         * Names longer than 12 characters are cut to their first 12 before ellipsis formatting.
         */
        private const val MAX_CHARACTER_OF_TITLE = 40
        private const val MAX_LENGTH_OF_USER_NAME = 12
    }

    /**
     * The view fields are nullable because they are assigned in initView after inflation, and
     * every use goes through ?. so a missing id just skips the update.
     */
    private var mSignInInitiating : LinearLayout? = null
    private var mTitleInputRoot : LinearLayout? = null
    private var mTitleInput : EditText? = null
    private var mClear : ImageView? = null
    private var mLimitCharacter : TextView? = null
    private var mInitiateSubmit : TextView? = null
    private var mDurationList : RecyclerView? = null
    private var mDurationAdapter: SignInDurationAdapter? = null
    private var mProgressBar : CircularProgressBar? = null
    private var mSignInInitiated : LinearLayout? = null
    private var mInitiatedTitle : TextView? = null
    private var mInitiatedSubmit : TextView? = null
    private var mOfflineTips : TextView? = null
    private var mOfflineSwitch : CheckBox? = null
    private var mCurrentUserName : TextView? = null
    private var mPreviousUserName : TextView? = null
    private var mSignInDetail : LinearLayout? = null
    private var mDetailTitle : TextView? = null
    private var mDetailOnlineNum : TextView? = null
    private var mDetailSignedNum : TextView? = null
    private var mDetailSignedRoot : LinearLayout? = null
    private var mDetailUnsignRoot : LinearLayout? = null
    private var mDetailBack : TextView? = null
    private var mDetailUnsign : TextView? = null
    private var mDetailUnsignNum : TextView? = null

    private var mUserList : LinearLayout? = null
    private var mListUsersNum : TextView? = null
    private var mUsersTips : TextView? = null
    private var mListUsers : RecyclerView? = null
    private var mListUsersEmpty : TextView? = null
    private var mSignedInUsersAdapter: SignedInUsersAdapter? = null

    /**
     * Both are assigned in initData, and the click and check handlers read them directly, so those
     * handlers rely on initData having run first.
     */
    private lateinit var mFastLiveViewModel : FastLiveViewModel
    private lateinit var mSignInViewModel : SignInViewModel

    /**
     * initView must run before initData, because observers registered there may fire at once and
     * use the adapters and views that initView creates.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_sign_in_initiate, container, false)

        initView(view)
        initData()
        initListener()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * This is left empty on purpose; orientation changes reach the panel through the mIsLandscape
     * observer instead.
     */
    override fun screenOrientation() {

    }

    /**
     * The title input regains focus on each resume, and the focus listener then marks its root as
     * selected.
     */
    override fun onResume() {
        super.onResume()

        mTitleInput?.requestFocus()
    }

    /**
     * This pairs with the register call in initData. Without it, EventBus would keep holding the
     * listener object, and through it this fragment and its views.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(mEventListener)
    }

    private fun initData() {
        // A separate anonymous object carries the @Subscribe method, so that object is what gets
        // registered, not the fragment itself.
        EventBus.getDefault().register(mEventListener)


        // Both view models are scoped to the activity, so their LiveData is shared with other
        // fragments of the same activity and outlives this fragment's view.
        mFastLiveViewModel = ViewModelProvider(requireActivity())
            .get(FastLiveViewModel::class.java)
        mSignInViewModel = ViewModelProvider(requireActivity())
            .get(SignInViewModel::class.java)

        // The member and student lists are copied once as snapshots here; later changes to them
        // are not passed on by this method.
        val liveClassMembers = mFastLiveViewModel.liveClassMembersLiveData.value
        mSignInViewModel.mLiveClassMembers = mSignInViewModel.getLiveStudents(liveClassMembers?.list)

        mSignInViewModel.mLiveClassStudentsInfo = mFastLiveViewModel.mLiveStudents.value

        // Each observer is tied to viewLifecycleOwner so its callback stops when the view is
        // destroyed. mSignInState chooses the visible section, and the other LiveData feed the
        // render methods for that section.
        observe(viewLifecycleOwner, mFastLiveViewModel.mIsLandscape){ updateViewBySwitchScreen(it) }
        observe(viewLifecycleOwner, mSignInViewModel.mSignInState) { updateViewByState(it) }
        observe(viewLifecycleOwner, mSignInViewModel.mSignInResult) { setResultView(it) }
        observe(viewLifecycleOwner, mSignInViewModel.mRecordsUsers) { updateRecordUsersView(it) }
        observe(viewLifecycleOwner, mSignInViewModel.mSignedUsers) { setInitiatedView(it) }
        observe(viewLifecycleOwner, mSignInViewModel.mCountDownTimer) { updateCountDown(it) }
        observe(viewLifecycleOwner, mSignInViewModel.mCircularProgress) { updateCircularProgress(it) }

        mSignInViewModel.updateMembersHeader(
            mFastLiveViewModel.mLiveStudents.value)
    }

    private fun initView(view: View) {
        mSignInInitiating = view.findViewById(R.id.sign_in_initiating)
        mTitleInputRoot = view.findViewById(R.id.title_input_root)
        mTitleInput = view.findViewById(R.id.title_input)
        mClear = view.findViewById(R.id.clear)
        mLimitCharacter = view.findViewById(R.id.limit_character)
        mDurationList = view.findViewById(R.id.duration_list)
        mInitiateSubmit = view.findViewById(R.id.initiating_submit)
        mSignInInitiated = view.findViewById(R.id.sign_in_initiated)
        mInitiatedTitle = view.findViewById(R.id.initiated_title)
        mOfflineTips = view.findViewById(R.id.offline_tips)
        mOfflineSwitch = view.findViewById(R.id.offline_switch)
        mProgressBar = view.findViewById(R.id.progress_bar)
        mPreviousUserName = view.findViewById(R.id.sign_in_previous_user_name)
        mCurrentUserName = view.findViewById(R.id.sign_in_current_user_name)
        mInitiatedSubmit = view.findViewById(R.id.initiated_submit)
        mSignInDetail = view.findViewById(R.id.sign_in_detail)
        mDetailTitle = view.findViewById(R.id.detail_title)
        mDetailOnlineNum = view.findViewById(R.id.detail_online_num)
        mDetailSignedRoot = view.findViewById(R.id.detail_signed_root)
        mDetailSignedNum = view.findViewById(R.id.detail_signed_num)
        mDetailUnsignRoot = view.findViewById(R.id.detail_unsign_root)
        mDetailUnsign = view.findViewById(R.id.detail_unsign)
        mDetailUnsignNum = view.findViewById(R.id.detail_unsign_num)
        mDetailBack = view.findViewById(R.id.detail_back)
        mUserList = view.findViewById(R.id.sign_in_user_list)
        mListUsersNum = view.findViewById(R.id.user_num)
        mUsersTips = view.findViewById(R.id.user_tips)
        mListUsers = view.findViewById(R.id.user_list)
        mListUsersEmpty = view.findViewById(R.id.users_empty)

        // The device type is checked once, when the view is created, and decides the grid column
        // counts and the initial visibility of the offline controls.
        switchViewByDeviceType(DeviceUtil.isPad())
    }

    private fun initListener() {
        mTitleInput?.addTextChangedListener(mTextChangedListener)
        mTitleInput?.onFocusChangeListener = mTitleInputFocusListener
        mClear?.setOnClickListener(this)
        mInitiateSubmit?.setOnClickListener(this)
        mInitiatedSubmit?.setOnClickListener(this)
        mDetailSignedRoot?.setOnClickListener(this)
        mDetailUnsignRoot?.setOnClickListener(this)
        mDetailBack?.setOnClickListener(this)
        // When a current command exists, its id is passed as the chat time to switchOfflineSignIn,
        // and the offline URL is then requested. The offline state LiveData is updated even when
        // there is no command. Setting isChecked from code, as setInitiatedView does, also fires
        // this listener if the state changes.
        mOfflineSwitch?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                mSignInViewModel.mSignInBean?.cmd?.let {
                    val chatTime = it.id
                    mSignInViewModel.switchOfflineSignIn(chatTime, isChecked)

                    mSignInViewModel.getOfflineUrl()
                }

                mSignInViewModel.mOfflineState?.value =
                    if (isChecked) SignInViewModel.STATE_OFFLINE_OPEN
                    else SignInViewModel.STATE_OFFLINE_CLOSE
            }

        })
    }

    /**
     * A null view gives a null id, which matches no branch.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (R.id.clear == id) {
            // The empty builder is written into the EditText because isFirst is true. The text
            // watcher then calls setTitleInput again with isFirst false.
            setTitleInput(SpannableStringBuilder(), true)
        } else if (R.id.initiating_submit == id) {
            // The selected state works as an enabled flag here: setTitleInput sets it only while
            // the title is non-empty.
            if (mInitiateSubmit != null && mInitiateSubmit?.isSelected!!) {
                initiateSignIn()
            }
        } else if (R.id.initiated_submit == id) {
            showQuitSignInDialog()
        } else if (R.id.detail_back == id) {
            // Going back to the initiating state makes the observer rebuild the form with a
            // default title and fresh duration options.
            mSignInViewModel.mSignInState?.value = SignInViewModel.SIGN_IN_INITATING
        } else if (R.id.detail_signed_root == id) {
            // Both summary tiles switch to the list section and query details for the current
            // result's id and title. The two branches differ only in the final flag: true from the
            // signed tile, false from the unsigned tile.
            mSignInViewModel.mSignInState?.value = SignInViewModel.SIGN_IN_USER_LIST
            mSignInViewModel.querySignInDetail(SignInViewModel.DETAIL_CHANNEL_INITIATE,
                mSignInViewModel.mSignInResult.value?.id,
                mSignInViewModel.mSignInResult.value?.title, true)
        } else if (R.id.detail_unsign_root == id) {
            mSignInViewModel.mSignInState?.value = SignInViewModel.SIGN_IN_USER_LIST
            mSignInViewModel.querySignInDetail(SignInViewModel.DETAIL_CHANNEL_INITIATE,
                mSignInViewModel.mSignInResult.value?.id,
                mSignInViewModel.mSignInResult.value?.title, false)
        }
    }

    private val mTextChangedListener : TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // isFirst is false here so setTitleInput does not call setText again. Calling it would
        // fire this watcher again and loop.
        override fun afterTextChanged(s: Editable?) {
            setTitleInput(s, false)
        }

    }

    /**
     * The focus state is mirrored onto the input root's selected state, presumably for styling.
     */
    private val mTitleInputFocusListener = View.OnFocusChangeListener { v, hasFocus ->
        mTitleInputRoot?.isSelected = hasFocus
    }

    /**
     * Events are delivered on the main thread. Only CLEAR_CHILD_VIEW_FOCUS is handled: it clears
     * focus from the title area and closes the soft keyboard.
     */
    private val mEventListener : Any = object : Any() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: SyncEvent) {
            if (SyncEvent.CLEAR_CHILD_VIEW_FOCUS == event) {
                mTitleInputRoot?.clearFocus()
                SoftKeyboardUtil.closeSoftKeyboard(mContext)
            }
        }
    }

    /**
     * The default title formats the sign-in title string with the current command id plus one, or
     * 1 when there is no command. For example, a command id of 2 gives the title number 3.
     */
    private fun setInitiatingView() {
        val id = mSignInViewModel.mSignInBean?.cmd?.id ?: 0
        val signInTitle = mContext.getResources().getString(R.string.sign_in_title)
        val title = String.format(signInTitle, id + 1)
        setTitleInput(SpannableStringBuilder(title), true)

        // The duration options are reloaded every time the initiating section is shown.
        mDurationAdapter?.setItems(mSignInViewModel.getInitiateDurations())
    }

    /**
     * This is called with null from updateViewByState to lay out a fresh running sign-in, and with
     * the list from the mSignedUsers observer to update the names. In both cases the progress tip
     * shows the signed count, for example 0 for null.
     */
    internal fun setInitiatedView(signedUsers : List<SignInUserBean>?) {
        val signedInSize = if (signedUsers.isNullOrEmpty()) 0 else signedUsers.size
        val signedInStr = mContext.getResources().getString(R.string.signed_in_people)
        mProgressBar?.setTips(String.format(signedInStr, signedInSize))
        // On a pad, when the org setting enables location, the offline controls are hidden. If the
        // sign-in state is STATE_SIGNING_IN, the hidden switch is checked, which fires its
        // listener. Otherwise the controls are shown.
        if (DeviceUtil.isPad()) {
            if (OrgSettingUtil.getInstance().isEnableOpenLocation()) {
                mOfflineTips?.visibility = View.GONE
                mOfflineSwitch?.visibility = View.GONE
                val signState = mSignInViewModel?.mSignInBean?.state
                if (null != signState && SignInViewModel.STATE_SIGNING_IN == signState) {
                    mOfflineSwitch?.isChecked = true
                }
            } else {
                mOfflineTips?.visibility = View.VISIBLE
                mOfflineSwitch?.visibility = View.VISIBLE
            }
        }

        // An empty list means a fresh running sign-in. The end button appears only when the stored
        // unique login name equals the command's initiator; other users also lose the offline
        // controls.
        if (signedUsers.isNullOrEmpty()) {
            val signInBean = mSignInViewModel?.mSignInBean
            val uniqueLoginName = SpUtil.uniqueLoginName
            if (TextUtils.equals(
                    uniqueLoginName, signInBean?.cmd?.initiator)) {
                mInitiatedSubmit?.visibility = View.VISIBLE
                mInitiatedSubmit?.isSelected = true
            } else {
                mInitiatedSubmit?.visibility = View.GONE
                mOfflineTips?.visibility = View.GONE
                mOfflineSwitch?.visibility = View.GONE
            }

            mInitiatedTitle?.setText(signInBean?.cmd?.title)
            mCurrentUserName?.text = ""
            mPreviousUserName?.text = ""

            // A negative timer means no time limit: the ring shows a text in the primary color and
            // no countdown starts. A null timer becomes 0 and takes the countdown branch, which
            // fills the ring, shows the time and starts the view model countdown. That countdown
            // is rendered through updateCountDown and updateCircularProgress.
            val duration : Int = signInBean?.timer ?: 0
            if (duration < 0) {
                mProgressBar?.setContentColor(mContext.getResources()
                    .getColor(R.color.fl_functional_colorprimary_default, null))
                val tips = mContext.getResources().getString(R.string.unlimited_time)
                mProgressBar?.setContent(tips)
            } else {
                mProgressBar?.setContentColor(mContext.getResources()
                    .getColor(R.color.fl_neutral_colortext_secondary, null))
                mProgressBar?.setProgress(100f)

                updateCountDown(duration)

                mSignInViewModel?.startCountDown()
            }
        } else  {
            // With two or more names, the previous line is cleared and the current name animates
            // out, then both lines are rewritten when the animation ends. A single name is written
            // directly.
            if (signedUsers.size > 1) {
                mPreviousUserName?.text = ""

                startSignedInUserNameAnimation(signedUsers)
            } else {
                setSignedInUserName(signedUsers)
            }
        }
    }

    /**
     * The newest name is the last element and the previous one is the element before it; with one
     * user, the previous line is left untouched. A 15-character name is cut to its first 12
     * characters and passed with the ellipsis flag set to true.
     */
    private fun setSignedInUserName(signedUsers: List<SignInUserBean>?) {
        if (signedUsers.isNullOrEmpty()) {
            return
        }

        val newest: String
        val previous: String
        if (signedUsers.size > 1) {
            newest = signedUsers[signedUsers.size - 1].name.toString()
            previous = signedUsers[signedUsers.size - 2].name.toString()
        } else {
            newest = signedUsers[0].name.toString()
            previous = ""
        }
        if (!TextUtils.isEmpty(newest)) {
            if (newest.length > MAX_LENGTH_OF_USER_NAME) {
                mCurrentUserName?.text = StringResUtil.getEllipsisText(
                    mContext, newest.substring(0, MAX_LENGTH_OF_USER_NAME),
                    mContext.getResources().getString(R.string.signed_in),true)
            } else {
                mCurrentUserName?.text = StringResUtil.getEllipsisText(
                    mContext, newest,
                    mContext.getResources().getString(R.string.signed_in),false)
            }
        }

        if (!TextUtils.isEmpty(previous)) {
            if (previous.length > MAX_LENGTH_OF_USER_NAME) {
                mPreviousUserName?.text = StringResUtil.getEllipsisText(
                    mContext, previous.substring(0, MAX_LENGTH_OF_USER_NAME),
                    mContext.getResources().getString(R.string.signed_in),true)
            } else {
                mPreviousUserName?.text = StringResUtil.getEllipsisText(
                    mContext, previous,
                    mContext.getResources().getString(R.string.signed_in),false)
            }
        }
    }

    /**
     * The online count is joined with File.separator, which is "/" on Android, so 18 online of 20
     * shows as "18/20". The unsigned count is total minus signed, so 20 and 17 give 3, or 0 when
     * the bean is null. Both counts use the sign_in_num format.
     */
    internal fun setResultView(detailBean : SignInCmdBean?) {
        mDetailTitle?.setText(detailBean?.title)
        val studentOnline = detailBean?.onlineStudentNum.toString() +
                File.separator + detailBean?.totalPeople.toString()

        val onlineNum = mContext.getResources().getString(R.string.student_online_num)
        mDetailOnlineNum?.setText(String.format(onlineNum, studentOnline))

        val signedNum = detailBean?.signNumbers
        val signedResult = signedNum.toString()

        val signedInPeople = mContext.getResources().getString(R.string.sign_in_num)
        mDetailSignedNum?.setText(getPeopleNumSpannable(
            signedResult, String.format(signedInPeople, signedNum)))

        val unSignedPeopleNum = if (detailBean != null)
            detailBean.totalPeople - detailBean.signNumbers else 0
        val unSignedPeople = mContext.getResources().getString(R.string.sign_in_num)
        mDetailUnsignNum?.setText(getPeopleNumSpannable(
            unSignedPeopleNum.toString(),
            String.format(unSignedPeople, unSignedPeopleNum)))
    }

    /**
     * An empty or null list shows the empty hint instead of the grid. The count text and hint
     * choose signed or unsigned wording from mIsSignedUserRecords, and the adapter always receives
     * the list as given.
     */
    internal fun updateRecordUsersView(users : List<SignInUserBean>?) {
        if (users.isNullOrEmpty()) {
            mListUsers?.visibility = View.GONE
            mListUsersEmpty?.visibility = View.VISIBLE
        } else {
            mListUsers?.visibility = View.VISIBLE
            mListUsersEmpty?.visibility = View.GONE
        }

        val size = if (users.isNullOrEmpty()) 0 else users.size
        val userNum =
            if (mSignInViewModel.mIsSignedUserRecords) {
            val string = mContext.getResources().getString(R.string.signed_num)
                String.format(string, size)} else {
                val string = mContext.getResources().getString(R.string.unsigned_num)
            String.format(string, size)}
        mListUsersNum?.setText(userNum)
        mUsersTips?.text = if (mSignInViewModel.mIsSignedUserRecords)
            mContext.getResources().getString(R.string.hint_signed_student_in_class) else
            mContext.getResources().getString(R.string.hint_unsigned_student_in_class)

        mSignedInUsersAdapter?.setItems(users)
    }

    /**
     * This is shared by the clear button, the default title and the text watcher. Only when
     * isFirst is true is the text written into the EditText, which in turn fires the watcher and a
     * second call with isFirst false. The clear icon and the submit selection both follow whether
     * the text is non-empty.
     */
    private fun setTitleInput(text : Editable?, isFirst: Boolean?) {
        mClear?.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        if (true == isFirst) {
            mTitleInput?.setText(text)
        }
        mLimitCharacter?.setText("${text?.length}" +
                File.separator + "$MAX_CHARACTER_OF_TITLE")

        mInitiateSubmit?.setSelected(!TextUtils.isEmpty(text))
    }

    /**
     * The student count comes from the current live student list, or 0 when there is none. The
     * timer is the chosen duration's seconds, or 0 if nothing was picked. The location flag is 1
     * or 0 from the org setting. The title is trimmed.
     */
    private fun initiateSignIn() {
        val students = mFastLiveViewModel.mLiveStudents.value
        val stuSize = if (students == null) 0 else students.size
        val duration = mSignInViewModel?.mCurInitiatingDuration
        val timerSeconds = duration?.duration ?: 0
        val isOpenLocation = if (
            OrgSettingUtil.getInstance().isEnableOpenLocation()) 1 else 0
        // Sign-in start command, serialised to JSON and sent through the view model
        val initiatData = arrayOf(303,1, 0,
            mTitleInput?.text?.trim().toString(), stuSize,
            timerSeconds.toLong(),
            LoginRespUtil.getUser()?.getLoginName() ?: "", 0,
            0, isOpenLocation)

        // Gson writes the array as a JSON array in element order, so each value's position in the
        // array is significant.
        val jsonData = Gson().toJson(initiatData)
        mSignInViewModel.sendMessage(jsonData)
    }

    /**
     * The finish command carries the current command id, or 0 if there is none.
     */
    private fun finishSignIn() {
        val chatTimeId: Int = mSignInViewModel.mSignInBean?.cmd?.id ?: 0

        val finishData = arrayOf(303, 3, chatTimeId)
        val jsonData = Gson().toJson(finishData)
        mSignInViewModel.sendMessage(jsonData)
        (mSignInViewModel.mSignedUsers.value as MutableList<SignInUserBean>?)?.clear()
    }

    /**
     * Each known state makes exactly one section visible; null or an unknown value leaves the
     * views as they are. Entering the initiating state rebuilds the form, and entering the
     * initiated state lays out a fresh running view through setInitiatedView(null).
     */
    fun updateViewByState(state : Int?) {
        if (SignInViewModel.SIGN_IN_INITATING == state) {
            mSignInInitiating?.visibility = View.VISIBLE
            mSignInInitiated?.visibility = View.GONE
            mSignInDetail?.visibility = View.GONE
            mUserList?.visibility = View.GONE

            setInitiatingView()
        } else if (SignInViewModel.SIGN_IN_INTATED == state) {
            mSignInInitiating?.visibility = View.GONE
            mSignInInitiated?.visibility = View.VISIBLE
            mSignInDetail?.visibility = View.GONE
            mUserList?.visibility = View.GONE

            setInitiatedView(null)
        } else if (SignInViewModel.SIGN_IN_DETAIL == state) {
            mSignInInitiating?.visibility = View.GONE
            mSignInInitiated?.visibility = View.GONE
            mSignInDetail?.visibility = View.VISIBLE
            mUserList?.visibility = View.GONE
        } else if (SignInViewModel.SIGN_IN_USER_LIST == state) {
            mSignInInitiating?.visibility = View.GONE
            mSignInInitiated?.visibility = View.GONE
            mSignInDetail?.visibility = View.GONE
            mUserList?.visibility = View.VISIBLE
        }
    }

    /**
     * Item decorations and layout managers are added here, and only once per view. The adapters
     * created here are the ones the observers later fill.
     */
    private fun switchViewByDeviceType(pad: Boolean) {
        var spanSize = DURATION_SPAN_COUNT_PHONE
        var unsignedSpanSize = UNSIGNED_SPAN_COUNT_PHONE
        if (pad) {
            mOfflineTips?.visibility = View.VISIBLE
            mOfflineSwitch?.visibility = View.VISIBLE
            spanSize = DURATION_SPAN_COUNT_PAD
            unsignedSpanSize = UNSIGNED_SPAN_COUNT_PAD
        } else {
            mOfflineTips?.visibility = View.GONE
            mOfflineSwitch?.visibility = View.GONE
        }

        // The same 8dp offset is used for both spacing arguments. If the context or its resources
        // are null, the decorations are skipped but the grids are still set up.
        val verticalSpacing = mContext?.getResources()?.getDimensionPixelOffset(R.dimen.dp_8)
        if (verticalSpacing != null) {
            mDurationList?.addItemDecoration(SpacesItemDecoration(
                spanSize, verticalSpacing, verticalSpacing, false))
        }
        val gridLayoutManager = GridLayoutManager(mContext, spanSize)
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL)
        mDurationList?.setLayoutManager(gridLayoutManager)

        mDurationAdapter = SignInDurationAdapter(mContext, OnDurationItemListenerImpl())
        mDurationList?.setAdapter(mDurationAdapter)

        if (verticalSpacing != null) {
            mListUsers?.addItemDecoration(SpacesItemDecoration(
                unsignedSpanSize, verticalSpacing, verticalSpacing, false))
        }
        val layoutManager =  GridLayoutManager(mContext, unsignedSpanSize)
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL)
        mListUsers?.setLayoutManager(layoutManager)

        mSignedInUsersAdapter = SignedInUsersAdapter(mContext)
        mListUsers?.setAdapter(mSignedInUsersAdapter)
    }

    /**
     * The tapped duration is stored in mCurInitiatingDuration, which initiateSignIn reads when the
     * sign-in starts.
     */
    private inner class OnDurationItemListenerImpl : SignInDurationAdapter.OnItemClickListener {
        override fun onItemClick(bean: SignInDurationBean) {
            mSignInViewModel.mCurInitiatingDuration = bean
        }

    }

    /**
     * The seconds are formatted as a long by TimeFormatUtil.getTimer. A null timer passes null
     * content to the ring.
     */
    internal fun updateCountDown(timer : Int?) {
        val timerStr: String? = timer?.let { TimeFormatUtil.getTimer(it.toLong()) }
        mProgressBar?.setContent(timerStr)
    }

    /**
     * A null progress value is ignored and the ring keeps its last value.
     */
    internal fun updateCircularProgress(progress : Float?) {
        progress?.apply {
            mProgressBar?.setProgress(progress)
        }
    }

    /**
     * Cancel does nothing. Confirm sends the finish command, clears the signed list and moves to
     * the detail section, whose summary comes from mSignInResult.
     */
    fun showQuitSignInDialog() {
        DialogUtil.showSimpleDialog(mContext,
            R.string.dialog_quit_sign_in_title,
            R.string.dialog_quit_sign_in_tips, R.string.commonui_cancel, {},
            R.string.sign_in_finish){
                finishSignIn()
                mSignInViewModel.mSignInState?.value = SignInViewModel.SIGN_IN_DETAIL
        }
    }

    /**
     * Only the first numLength characters are styled, at 48sp, bold and in the primary color, so
     * the formatted content must begin with the number. For example, "17" styles characters 0 to
     * 2; a null number styles nothing.
     */
    private fun getPeopleNumSpannable(num : String?, content : String): SpannableStringBuilder {
        val numLength = num?.length ?: 0
        val spanNumber = SpannableStringBuilder(content)
        spanNumber.setSpan(
            AbsoluteSizeSpan(
                ViewUtil.sp2px(getContext(), 48f)), 0, numLength,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanNumber.setSpan(
            StyleSpan(Typeface.BOLD), 0, numLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanNumber.setSpan(
            ForegroundColorSpan(
                mContext.getResources()
                    .getColor(R.color.fl_functional_colorprimary_default,
                null)), 0, numLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spanNumber
    }

    /**
     * Over one second, the current name fades to 0.4 alpha, moves up by its own height and shrinks
     * to 90% around its center, and fillAfter keeps that final look. AnimationSet(true) shares one
     * interpolator across all three. When it ends, both name lines are rewritten from the full
     * list.
     */
    private fun startSignedInUserNameAnimation(signedUsers: List<SignInUserBean>) {
        val alphaAnimation = AlphaAnimation(1.0f, 0.4f)
        val translateAnimation: TranslateAnimation? = mCurrentUserName?.height?.let {
            TranslateAnimation(0.0f, 0.0f, 0.0f,
                -it.toFloat())
        }
        val scaleAnimation = ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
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
     * Each call is logged, and only pads react. In portrait the offline controls are always
     * hidden. In landscape the same org-setting rule as in setInitiatedView applies, including
     * checking the switch while the state is STATE_SIGNING_IN.
     */
    internal fun updateViewBySwitchScreen(landscape: Boolean) {
        YXTLog.i(TAG, "Is landscape on updateViewBySwitchScreen. " + landscape)

        if (!DeviceUtil.isPad()) return

        if (!landscape) {
            mOfflineTips?.visibility = View.GONE
            mOfflineSwitch?.visibility = View.GONE
            return
        }

        if (OrgSettingUtil.getInstance().isEnableOpenLocation()) {
            mOfflineTips?.visibility = View.GONE
            mOfflineSwitch?.visibility = View.GONE
            val signState = mSignInViewModel?.mSignInBean?.state
            if (null != signState && SignInViewModel.STATE_SIGNING_IN == signState) {
                mOfflineSwitch?.isChecked = true
            }
        } else {
            mOfflineTips?.visibility = View.VISIBLE
            mOfflineSwitch?.visibility = View.VISIBLE
        }
    }
}
