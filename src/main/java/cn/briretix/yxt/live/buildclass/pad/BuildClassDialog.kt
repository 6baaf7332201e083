package cn.briretix.yxt.live.buildclass.pad

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import cn.briretix.yxt.base.liveclass.util.BuildClassOperation
import cn.briretix.yxt.commonui.theme.ThemeManager
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.BuildNewClassReq
import cn.briretix.yxt.http.api.request.ConflictLiveReq
import cn.briretix.yxt.http.api.request.CreateLiveRequest
import cn.briretix.yxt.http.api.request.TeacherGroupReq
import cn.briretix.yxt.http.api.response.BuildNewClassResp
import cn.briretix.yxt.http.api.response.ConflictLiveResp
import cn.briretix.yxt.http.api.response.GetLimitTimeResp
import com.briretix.student.lib.api.response.TeacherInfo
import com.briretix.student.lib.model.TeacherGroupEntity
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.buildclass.GenerateList
import cn.briretix.yxt.live.buildclass.dialog.BuildClassTipDialog
import cn.briretix.yxt.live.buildclass.dialog.SelectDurationorClassDialog
import cn.briretix.yxt.live.buildclass.model.VideoInterationBean
import cn.briretix.yxt.live.buildclass.pad.adapter.RecordTypeAdapter
import cn.briretix.yxt.live.buildclass.pad.adapter.SelectInteractionAdapter
import cn.briretix.yxt.live.buildclass.pad.adapter.SelectOmoTypeAdapter
import cn.briretix.yxt.live.buildclass.pad.adapter.ShowSelectedObjectAdapter
import cn.briretix.yxt.live.buildclass.pad.adapter.ShowSelectedTeacherAdapter
import com.briretix.student.lib.liveclass.pad.tearcher.view.ConflictClassDialog
import cn.briretix.yxt.live.buildclass.pad.model.OmoTypeBean
import cn.briretix.yxt.live.buildclass.pad.model.RecordTypeBean
import com.briretix.student.lib.liveclass.pad.tearcher.view.BuildClassSelectObjectLayout
import cn.briretix.yxt.live.buildclass.vm.CreateClassViewModel
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.string.StringUtil
import cn.briretix.yxt.util.system.LanguageUtil
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import cn.briretix.yxt.util.time.TimeFormatUtil

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

/**
 * classType selects audio (1), video (2) or live (3), as the branches in initView label them.
 * succeed is told the class type after the server accepts a build. onTeacherPick, when given, is
 * invoked with the current teacher list so the host can pick teachers and hand them back through
 * selectTeachers.
 */
class BuildClassDialog(context: Context, var classType: Int, activity: FragmentActivity, var succeed: BuildSucceed,
                       private var onTeacherPick: Function1<ArrayList<TeacherInfo>?, Unit>? = null) : Dialog(context), View.OnClickListener,
    TextView.OnEditorActionListener, SelectDurationorClassDialog.SelectedDurationorClassResult {

    private val TAG = BuildClassDialog::class.simpleName
    /**
     * Number of interactive seats, sent as priceUserNum. initOnlineCount sets 6 for audio, and
     * updateVideoInteractionSelect overwrites it with the chosen interaction's num.
     */
    var priceUserNum = 1
    /**
     * Recording option 1 to 5, matching the entries built in getRecordType. initRecordValue
     * reloads it from SpUtil and every change is written back to SpUtil, so the last choice
     * carries over to the next dialog.
     */
    var recordValue = 1

    /**
     * True while the audience is student classes (listClass) and false while it is teachers
     * (teachers). Only the BuildClassSelectObjectLayout callback flips it, and the requests use it
     * to choose groupType 1 or 2.
     */
    var listenerIsStudent = true

    lateinit var rvClose: RelativeLayout
    lateinit var etClassName: EditText
    lateinit var etClassDes: EditText
    var tvClassType: TextView? = null

    var tvClassDes: TextView? = null
    lateinit var tvStartTime: TextView
    var llSetTime: LinearLayout? = null
    var tvCancel: TextView? = null
    var tvBuild: TextView? = null
    var tvClassNameCount: TextView? = null

    lateinit var etDuration: EditText

    lateinit var rlClassName: RelativeLayout
    lateinit var rlClassDesc: RelativeLayout
    lateinit var rlDuration: RelativeLayout
    lateinit var teacherAdapter: ShowSelectedTeacherAdapter

    /**
     * Class length in minutes. Requests multiply it by 60 * 1000 to get milliseconds, or by 60 to
     * get seconds. A value of 0 means the duration box was cleared, and buildClass then refuses to
     * continue.
     */
    var classDuration: Int = DURATION_DEFAULT
    /**
     * Classes currently chosen as the audience. processMyClass drops ended entries from it, and
     * the request builders read ids and assistantId from it.
     */
    var listClass: ArrayList<TeacherGroupEntity> = ArrayList()
    /**
     * Every group returned by getClassMessage. It is only ever appended to, and processMyClass
     * filters it into listAllClassFilter.
     */
    var listAllClass: ArrayList<TeacherGroupEntity> = ArrayList()
    /**
     * Groups from listAllClass whose isEnd is false. Its size decides whether a single class is
     * auto-selected (exactly one) or the picker dialog is shown instead.
     */
    var listAllClassFilter: ArrayList<TeacherGroupEntity> = ArrayList()
    var objectAdapter: ShowSelectedObjectAdapter? = null
    var rlSelectedObject: RelativeLayout? = null
    var ivSelectedClass: ImageView? = null
    var ivSelectedTeacher: ImageView? = null
    var ivDuration: ImageView? = null
    var tvClassTeacher: TextView? = null
    var layoutSelectObject: BuildClassSelectObjectLayout? = null
    var tvDurationTip: TextView? = null
    var llClassRecord: LinearLayout? = null
    var llInteractionSet: LinearLayout? = null
    lateinit var recyclerView: RecyclerView
    lateinit var recyclerViewTeacher: RecyclerView


    /**
     * Start time in epoch milliseconds. initView and each handler tick set it to now, and setTime
     * sets it to the picked time.
     */
    var classStartTime = 0L
    var timePickerView: TimePickerView? = null

    /**
     * Teachers chosen as listeners in teacher mode. It holds the very list passed to
     * selectTeachers, so the teacher adapter's delete callback removes entries from that same
     * list.
     */
    private var teachers: ArrayList<TeacherInfo>? = null

    var myContext: Context? = context


    var mActivity : FragmentActivity? = activity

    /**
     * Video sharpness taken from the chosen interaction; it is sent only for video classes.
     */
    var sharpness: Int = 0
    lateinit var tvRecordTip: TextView

    /**
     * Set by handleDualCamera when the chosen interaction is a dual-camera mode. It is sent for
     * video only in student mode, and while it is set the OMO switch stays hidden.
     */
    private var dualCamera: Boolean = false
    // moment
    private var mIsMoment: Boolean? = true
    var pvTime : TimePickerBuilder? = null
    /**
     * Created in refreshTime, which initData calls. Until then, and again after dismiss, it is
     * null, and every ?. send on it does nothing.
     */
    private var mHandler: Handler? = null

    private lateinit var mRecordTypeList: RecyclerView
    private var mRecordTypeAdapter: RecordTypeAdapter? = null

    var mVideoInteractionChoices: RecyclerView? = null
    private var mInteractionAdapter: SelectInteractionAdapter? = null
    /**
     * Index of the chosen video interaction. showVideoInteraction maps it (0 to 10) to a label,
     * and BuildClassOperation.isDualCamera tests it. It is saved to SpUtil after a video class is
     * built.
     */
    var mInteractionIndex: Int = 0
    lateinit var tvInteractionSet: TextView
    /**
     * Obtained from the host activity in onCreate before initView runs, because the audience
     * callback and initData read interaction lists from it.
     */
    private lateinit var mCreateClassViewModel: CreateClassViewModel

    // omo
    private var mLlBuildClassOmo: ViewGroup? = null
    private lateinit var mRlBuildClassOmoTypeList: RecyclerView
    private var mSelectOmoTypeAdapter: SelectOmoTypeAdapter? = null;
    private var mOmoSelect = 1 // 0 open;1 close

    /**
     * DURATION_DEFAULT is in minutes. The two span counts size the recording option grid. WHAT_ONE
     * and WHAT_TWO are the two message codes handled by the Handler created in refreshTime.
     */
    companion object {
        const val DURATION_DEFAULT = 240
        const val RECORD_SPAN_COUNT_FOUR = 4
        const val RECORD_SPAN_COUNT_ONE = 1
        const val WHAT_ONE = 0
        const val WHAT_TWO = 1
    }

    /**
     * Binds every view and listener; onCreate calls it once. initRecordValue runs first so that
     * recordValue holds the saved option before any record list is built.
     */
    fun initView() {
        initRecordValue()
        rvClose = findViewById(R.id.rvClose)
        tvCancel = findViewById(R.id.tvCancel)
        tvBuild = findViewById(R.id.tvBuild)
        tvClassType = findViewById(R.id.tvClassType)
        // Sets the title label for each class type; any other value leaves the layout's text
        // unchanged.
        when (classType) {
            1 -> tvClassType!!.setText(R.string.build_class_audio)
            2 -> tvClassType!!.setText(R.string.build_class_video)
            3 -> tvClassType!!.setText(R.string.build_live)
        }

        etClassName = findViewById(R.id.etClassName)
        etClassDes = findViewById(R.id.etClassDes)
        tvClassDes = findViewById(R.id.tvClassDes)
        tvClassNameCount = findViewById(R.id.tvClassNameCount)
        tvStartTime = findViewById(R.id.tvStartTime)

        // The dialog starts in moment mode: the start time is now, and the label shows today's
        // date plus the moment string. Once initData starts the handler, this is refreshed every
        // minute.
        classStartTime = System.currentTimeMillis()
        // default selected moment
        tvStartTime.text = "${TimeFormatUtil.dateToStrLong(System.currentTimeMillis(), "yyyy-MM-dd")} ${context.getString(R.string
            .dialog_moment)}"

        llSetTime = findViewById(R.id.llSetTime)
        tvDurationTip = findViewById(R.id.tvDurationTip)
        llSetTime?.setOnClickListener(this)
        rvClose.setOnClickListener(this)
        tvCancel!!.setOnClickListener(this)
        tvBuild!!.setOnClickListener(this)
        // Neither input holds focus at first, so the focus highlight backgrounds set further down
        // appear only after a tap requests focus.
        etClassName.clearFocus()
        etClassDes.clearFocus()
        etClassName.setOnClickListener {
            etClassName.requestFocus()
        }
        etClassDes.setOnClickListener {
            etClassDes.requestFocus()
        }

        // The name and description inputs follow one pattern. afterTextChanged writes the current
        // length into a counter formatted with build_class_count, and onTextChanged removes
        // freshly inserted emoji.
        etClassName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val content = context.getString(R.string.build_class_count)
                val result = String.format(content, s!!.length)
                tvClassNameCount!!.text = result
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                YXTLog.i("编辑", "beforeTextChanged $s")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs only when the text grew by at least one character. The range from
                // start + before up to start + count is checked with StringUtil.isEmoji and
                // deleted from the buffer. For a plain insert, before is 0, so pasting three
                // characters at position 5 tests positions 5 up to, but not including, 8.
                if (((count - before) >= 1) && StringUtil.isEmoji(s?.subSequence(start + before, start + count).toString())) {
                    (s as SpannableStringBuilder?)?.delete(before + start, start + count)
                }
            }

        })

        etClassDes.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                YXTLog.i(TAG, "Class introduction afterTextChanged: $s")
                val content = context.getString(R.string.build_class_count)
                val result = String.format(content, s!!.length)
                tvClassDes!!.text = result
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                YXTLog.i(TAG, "Class introduction beforeTextChanged: $s")

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                YXTLog.i(TAG, "Class introduction onTextChanged: $s")

                // Same emoji removal as the name field. The Editable is cast to
                // SpannableStringBuilder so that delete can be called on it.
                if (((count - before) >= 1) && StringUtil.isEmoji(s?.subSequence(start + before, start + count).toString())) {
                    (s as SpannableStringBuilder?)?.delete(before + start, start + count)
                }

            }
        })

        layoutSelectObject = findViewById(R.id.layoutSelectObject)
        // Switching audience always empties both the teacher list and the chosen classes, so a
        // request never carries classes and teachers together.
        layoutSelectObject?.setObject(object : BuildClassSelectObjectLayout.SelectedResult {
            override fun isStudent(isStudent: Boolean) {
                listenerIsStudent = isStudent
                if (isStudent) {
                    teachers?.let {
                        it.clear()
                        teacherAdapter.setMyData(it)
                    }
                    listClass.clear()
                    // In student mode a lone open class is selected at once. Otherwise the prompt
                    // text shows and the chips list hides.
                    if (listAllClassFilter.size == 1) {
                        listClass.addAll(listAllClassFilter)
                    }
                    objectAdapter?.setMyData(listClass)
                    tvClassTeacher?.visibility = (if (listAllClassFilter.size != 1) View.VISIBLE else View.GONE)

                    recyclerView.visibility = (if (listAllClassFilter.size != 1) View.GONE else View.VISIBLE)
                    recyclerViewTeacher.visibility = View.GONE
                    tvClassTeacher?.setText(R.string.build_class_select_class)
                    ivSelectedClass?.visibility = View.VISIBLE
                    ivSelectedTeacher?.visibility = View.GONE
                    // For video, switching to students resets the saved recording option to 1 in
                    // SpUtil.
                    var tempClassType = classType
                    if (tempClassType == 2) {
                        SpUtil.setRecordHead(1)
                    }
                    // Student interactions come from the view model. Re-marking mInteractionIndex
                    // keeps the same choice if that index exists in the new list; when it does
                    // not, updateAdapterSelected leaves the fields unchanged.
                    mInteractionAdapter?.setItems(mCreateClassViewModel.getVideoInterations(true))
                    updateAdapterSelected(mInteractionIndex)
                    setVisibleOMO(true)
                    showVideoInteraction(mInteractionIndex)

                } else {
                    teachers?.let {
                        it.clear()
                        teacherAdapter.setMyData(it)
                    }
                    listClass.clear()
                    objectAdapter?.setMyData(listClass)

                    recyclerView.visibility = View.GONE
                    recyclerViewTeacher.visibility = View.GONE

                    tvClassTeacher?.visibility = View.VISIBLE
                    tvClassTeacher?.setText(R.string.build_class_select_teacher)
                    ivSelectedClass?.visibility = View.GONE
                    ivSelectedTeacher?.visibility = View.VISIBLE

                    // Option 3 is the assistant option, which getRecordType also resets to 1 for
                    // teacher-mode video, so the saved value is reset here too.
                    if (classType == 2 && recordValue == 3) {
                        SpUtil.setRecordHead(1)
                    }
                    mInteractionAdapter?.setItems(mCreateClassViewModel.getVideoInterations(false))
                    dualCamera = false
                    // A dual-camera index is moved to index 1 when BuildClassOperation.video1to6()
                    // is true, and to index 0 otherwise. Any other index is kept if it is present
                    // in the teacher list.
                    if (BuildClassOperation.isDualCamera(mInteractionIndex)) {
                        if (BuildClassOperation.video1to6()) {
                            updateAdapterSelected(1)
                        } else {
                            updateAdapterSelected(0)
                        }
                    } else {
                        updateAdapterSelected(mInteractionIndex)
                    }
                    // setVisibleOMO(false) always leaves mOmoSelect at 1 (closed) and rebuilds the
                    // recording options accordingly.
                    setVisibleOMO(false)
                    showVideoInteraction(mInteractionIndex)
                }
            }
        })

        tvClassTeacher = findViewById(R.id.tvClassTeacher)
        ivSelectedClass = findViewById(R.id.ivSelectedClass)
        ivSelectedTeacher = findViewById(R.id.ivSelectedTeacher)
        rlSelectedObject = findViewById(R.id.rlSelectedObject)
        recyclerView = findViewById(R.id.recyclerView)
        // initRecyclerView must run after recyclerView is bound, because it sets that view's
        // layout manager and adapter. The same holds for the teacher list below.
        initRecyclerView()
        recyclerViewTeacher = findViewById(R.id.recyclerViewTeacher)
        initRecyclerViewTeacher()
        rlSelectedObject?.setOnClickListener(this)
        ivSelectedTeacher?.setOnClickListener(this)

        // interaction
        llInteractionSet = findViewById(R.id.llInteractionSet)
        tvInteractionSet = findViewById(R.id.tvInteractionSet)
        mVideoInteractionChoices = findViewById(R.id.video_interaction_choices)
        // The interaction chips flow from the start edge in a FlexboxLayoutManager, and clicks go
        // to SelectVideoInteractionListener.
        if (null != mVideoInteractionChoices) {
            with(this.mVideoInteractionChoices!!) {
                val layoutManager = FlexboxLayoutManager(context)
                layoutManager.justifyContent = JustifyContent.FLEX_START
                this.layoutManager = layoutManager
                this@BuildClassDialog.mInteractionAdapter = SelectInteractionAdapter(context, SelectVideoInteractionListener())
                adapter = this@BuildClassDialog.mInteractionAdapter
            }
        }

        // omo
        mLlBuildClassOmo = findViewById(R.id.ll_build_class_omo)
        mRlBuildClassOmoTypeList = findViewById(R.id.rl_build_class_omo_type_list)
        // Clicking an OMO choice (0 or 1) stores it in SpUtil and rebuilds the recording options,
        // because getRecordType offers fewer options when OMO is open.
        with(this.mRlBuildClassOmoTypeList) {
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.justifyContent = JustifyContent.FLEX_START
            this.layoutManager = layoutManager
            this@BuildClassDialog.mSelectOmoTypeAdapter = SelectOmoTypeAdapter(context, object : SelectOmoTypeAdapter.OnItemClickListener {
                override fun onItemClick(bean: OmoTypeBean) {
                    this@BuildClassDialog.mOmoSelect = bean.index
                    SpUtil.setOmoSelect(mOmoSelect)
                    mRecordTypeAdapter?.setItems(getRecordType())
                }
            })
            adapter = this@BuildClassDialog.mSelectOmoTypeAdapter
        }

        // Visibility per type. Audio hides the interaction and OMO controls, and video shows both.
        // Live hides the audience picker and the interaction section, prefills the title with the
        // user's name via build_live_title, and drops a saved recording option 3 back to 1.
        when (classType) {
            1 -> {    // audio
                mVideoInteractionChoices?.visibility = View.GONE
                llInteractionSet?.visibility = View.GONE
                setVisibleOMO(false)
            }
            2 -> {   // video
                mVideoInteractionChoices?.visibility = View.VISIBLE
                setVisibleOMO(true)
            }
            3 -> {    // live
                layoutSelectObject?.visibility = View.GONE
                llInteractionSet?.visibility = View.GONE
                llClassRecord?.visibility = View.VISIBLE
                etClassName.setHint(R.string.build_live_title_hint)
                // With no logged-in user, the let yields null and setText receives null, which a
                // TextView shows as empty text.
                etClassName.setText(LoginRespUtil.getUser()?.let {
                    String.format(context.getString(R.string.build_live_title), it.name)
                })
                etClassDes.setHint(R.string.build_live_introduce_hint)
                tvDurationTip?.setText(R.string.build_live_duration)

                if (recordValue == 3) {
                    recordValue = 1
                    SpUtil.setRecordHead(1)
                }

                setVisibleOMO(true)
            }
        }

        llClassRecord = findViewById(R.id.llClassRecord)
        mRecordTypeList = findViewById(R.id.record_type_list)
        tvRecordTip = findViewById(R.id.tvRecordTip)
        // One column unless the locale is simplified Chinese, in which case four options share a
        // row.
        var layoutManager: GridLayoutManager? = null
        if (!LanguageUtil.isSimpleChinese(myContext)) {
            layoutManager = GridLayoutManager(context, RECORD_SPAN_COUNT_ONE)
        } else {
            layoutManager = GridLayoutManager(context, RECORD_SPAN_COUNT_FOUR)
        }
        this@BuildClassDialog.mRecordTypeList.layoutManager = layoutManager
        // Tapping a recording option stores it in both recordValue and SpUtil, then updates the
        // tip line.
        mRecordTypeAdapter = RecordTypeAdapter(context, object : RecordTypeAdapter.OnItemClickListener {
            override fun onItemClick(bean: RecordTypeBean) {
                recordValue = bean.index
                SpUtil.setRecordHead(recordValue)
                processRecordTip(recordValue)
            }

        })
        mRecordTypeList.adapter = mRecordTypeAdapter
        // Video shows the recording options only if BuildClassOperation.supportRecordHead() is
        // true. Live also hides them when the organization hides live history. Audio never shows
        // them.
        if (2 == classType) {
            if (!BuildClassOperation.supportRecordHead()) {
                llClassRecord?.visibility = View.GONE
            } else {
                if (!BuildClassOperation.supportRecordClass()) {
                    mRecordTypeAdapter?.setItems(getRecordType())
                } else {
                    mRecordTypeAdapter?.setItems(getRecordType())
                }
            }
        } else if (3 == classType) {  // 直播
            if (OrgSettingUtil.getInstance().isHideWatchLiveHisMode()) {
                llClassRecord?.visibility = View.GONE
            } else {
                if (!BuildClassOperation.supportRecordHead()) {
                    llClassRecord?.visibility = View.GONE
                } else {
                    llClassRecord?.visibility = View.VISIBLE
                }
            }
        } else {
            llClassRecord?.visibility = View.GONE
        }

        rlClassName = findViewById(R.id.rlClassName)
        rlClassDesc = findViewById(R.id.rlClassDesc)
        rlDuration = findViewById(R.id.rlDuration)
        etDuration = findViewById(R.id.etDuration)
        ivDuration = findViewById(R.id.ivDuration)
        // Next or Done on the keyboard closes it through onEditorAction.
        etDuration.setOnEditorActionListener(this)
        ivDuration?.setOnClickListener(this)
        // The default 240 is shown first. A positive duration saved by an earlier successful build
        // then replaces it.
        etDuration.setText(classDuration.toString())
        var duration = SpUtil.getClassDuration()
        if (duration > 0) {
            classDuration = duration
        }
        if (classDuration == 0) {
            etDuration.setText("240")
        } else {
            etDuration.setText(classDuration.toString())
        }

        etDuration.setOnClickListener {
            etDuration.requestFocus()
        }

        // Gaining focus turns on the highlight, and losing focus commits the text. Empty text sets
        // classDuration to 0; anything else is normalised through getDuration and written back.
        // For example, '7' becomes 15 and '2000' becomes 1200.
        etDuration.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    rlDuration.setBackgroundResource(R.drawable.bg_radius_4dp_primary_only_right)
                } else {
                    rlDuration.setBackgroundResource(0)
                }
                val inputDuration = etDuration.text.toString()
                YXTLog.i("输入内容", inputDuration)
                if (!hasFocus) {
                    if (TextUtils.isEmpty(inputDuration)) {
                        classDuration = 0
                        etDuration.setText("")
                    } else {
                        classDuration = getDuration(inputDuration)
                        etDuration.setText(classDuration.toString())
                    }
                }
            }
        }
        etDuration.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                YXTLog.i("编辑", "beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                YXTLog.i("编辑", "onTextChanged")
            }

            override fun afterTextChanged(s: Editable?) {
                val b = etDuration.hasFocus()
                YXTLog.i("编辑afterTextChanged", "$s $b")

            }
        })
        // initText labels the current interaction for video. It has to run after tvInteractionSet
        // is bound.
        initText()
        etClassName.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    rlClassName.setBackgroundResource(R.drawable.bg_radius_4dp_primary_top)
                } else {
                    rlClassName.setBackgroundResource(0)
                }
            }
        }

        etClassDes.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    rlClassDesc.setBackgroundResource(R.drawable.bg_radius_4dp_primary_bottom)
                } else {
                    rlClassDesc.setBackgroundResource(0)
                }
            }
        }
        // The tip text follows the saved recording option, which defaults to 1.
        val record = SpUtil.getRecordHead(1)
        processRecordTip(record)
    }

    /**
     * Click dispatcher for the close, cancel, build, time, audience and duration controls.
     * ViewUtil.disallowClick(v) is called first on every click.
     */
    override fun onClick(v: View?) {

        ViewUtil.disallowClick(v)
        when (v?.id) {
            R.id.rvClose -> {
                dismiss()
            }
            R.id.tvCancel -> {
                dismiss()
            }
            R.id.tvBuild -> {
                buildClass()
            }
            R.id.llSetTime -> {
                setTime()
            }
            R.id.rlSelectedObject -> {
                // In student mode with exactly one open class, that class is selected directly and
                // no dialog opens. Otherwise the picker opens with all open classes and the
                // current choice, and it answers through selectClassList or cancelSelect.
                if (listenerIsStudent) {
                    if (listAllClassFilter.size == 1) {
                        listClass.clear()
                        listClass.addAll(listAllClassFilter)
                        if (recyclerView.visibility == View.GONE) {
                            recyclerView.visibility = View.VISIBLE
                            tvClassTeacher?.visibility = View.GONE
                        }
                        objectAdapter?.setMyData(listClass)

                        // The video recording options depend on the assistant count, so they are
                        // rebuilt after the selection changes.
                        if (classType == 2) {
                            initRecordHead()
                            mRecordTypeAdapter?.setItems(getRecordType())
                        }
                    } else {
                        ivSelectedClass?.isSelected = true
                        val mySelectDurationorClassDialog = SelectDurationorClassDialog(context, false)
                        mySelectDurationorClassDialog.setInter(this)
                        mySelectDurationorClassDialog.myInitListClass(listAllClassFilter, listClass)
                        mySelectDurationorClassDialog.show()
                    }

                } else {
                    // In teacher mode the choice is handed to the host callback.
                    onTeacherPickClick()
                }
            }
            R.id.ivSelectedTeacher -> {
                onTeacherPickClick()
            }
            R.id.ivDuration -> {
                // The duration picker opens only once the view model's ensureScheduleDurations
                // callback supplies the server duration list. The result comes back through
                // selectDuration.
                ivDuration?.isSelected = true
                mCreateClassViewModel.ensureScheduleDurations { durationServerMinutes ->
                    val mySelectDurationorClassDialog = SelectDurationorClassDialog(context, true)
                    mySelectDurationorClassDialog.setInter(this)
                    mySelectDurationorClassDialog.setServerDurationMinutes(durationServerMinutes)
                    mySelectDurationorClassDialog.myInitDuration(classDuration)
                    mySelectDurationorClassDialog.show()
                }
            }
        }

    }

    /**
     * Does nothing when the constructor received no callback.
     */
    private fun onTeacherPickClick() {
        onTeacherPick?.invoke(teachers)
    }

    /**
     * Receives the teachers chosen by the host. An empty list is ignored and the previous choice
     * stays. Otherwise the list is kept and shown as chips in place of the prompt.
     */
    fun selectTeachers(teachers: ArrayList<TeacherInfo>) {
        YXTLog.d(TAG, "selectTeachers: $teachers")


        if (teachers.size == 0) {
            return
        }

        this@BuildClassDialog.teachers = teachers

        if (recyclerViewTeacher.visibility == View.GONE) {
            tvClassTeacher?.visibility = View.GONE
            recyclerViewTeacher.visibility = View.VISIBLE
        }

        teacherAdapter.setMyData(teachers)

    }

    /**
     * Sets up a non-cancelable, untitled window pinned to the right edge at full height, with a
     * transparent background. The order matters: the view model must exist before initView and
     * initData, the views must exist before initData fills their adapters, and handleDualCamera
     * runs last so the OMO switch matches the interaction chosen in initOnlineCount.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_build_class)
        setCanceledOnTouchOutside(false)
        window?.setGravity(Gravity.RIGHT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setWindowAnimations(R.style.rightToLeft)

        // Applies the immersive flags to this dialog's own window.
        window?.let { windowSet(it) }
        mActivity?.let { activity ->
            mCreateClassViewModel = ViewModelProvider(activity).get(CreateClassViewModel::class.java)
            mCreateClassViewModel.preloadScheduleDurations()
        }
        initView()
        initData()
        getKeyBoardHeight()
        getClassMessage()

        handleDualCamera(this@BuildClassDialog.mInteractionIndex)
    }

    /**
     * refreshTime creates the Handler before the first WHAT_ONE is queued for 60000 ms later.
     * initRecordHead runs before getRecordType so the list is built from the corrected saved
     * option.
     */
    private fun initData() {
        refreshTime()
        mHandler?.sendEmptyMessageDelayed(WHAT_ONE, 60000)

        mInteractionAdapter?.setItems(mCreateClassViewModel.getVideoInterations(true))
        initRecordHead()
        mRecordTypeAdapter?.setItems(getRecordType())
        mSelectOmoTypeAdapter?.setItems(getOmoType())
        initOnlineCount()
    }

    /**
     * Defaults to 1 when nothing is saved.
     */
    private fun initRecordValue() {
        recordValue = SpUtil.getRecordHead(1)
    }

    /**
     * Opens the date-time picker positioned at classStartTime. The allowed range runs from today
     * to 31 December five years later; Calendar months are zero based, so 11 is December.
     */
    private fun setTime() {
        val date = Date(classStartTime)
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date

        //正确设置方式 原因：注意是month实际选择月份-1
        val selectedDate = Calendar.getInstance()
        val year = selectedDate.get(Calendar.YEAR)
        val month = selectedDate.get(Calendar.MONTH)
        val day = selectedDate.get(Calendar.DATE)
        YXTLog.i("时间", "$year  $month  $day")
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        startCalendar.set(year, month, day)
        endCalendar.set(year + 5, 11, 31)
        //时间选择器
        val listener = OnTimeSelectListener { date, v ->
            tvStartTime.text = TimeFormatUtil.formatTime(date, "yyyy-MM-dd HH:mm")
            // A picked time leaves moment mode. WHAT_TWO cancels the pending per-minute refresh so
            // the chosen time stays, and processMyClass re-filters the classes against the new
            // start time.
            classStartTime = date.time
            mIsMoment = false
            mHandler?.sendEmptyMessage(WHAT_TWO)
            processMyClass()
        }
        pvTime =
            TimePickerBuilder(myContext!!, listener)
                .setType(booleanArrayOf(true, true, true, true, true, false))//分别对应年月日时分秒，默认全部显示
                .setCancelText(context.getString(R.string.commonui_cancel))//取消按钮文字
                .setSubmitText(context.getString(R.string.sure))//确认按钮文字
                .setTitleText(context.getString(R.string.build_class_select_start_time))//标题文字
                .setTitleSize(18)//字体大小
                .setTitleColor(Color.parseColor("#333333"))//大标题颜色
                .setOutSideCancelable(false)
                .isCyclic(true)//是否循环滚动标志，true为可以循环，false为不循环
                .setSubmitColor(ThemeManager.ct.primaryColor)//确认按钮颜色
                .setCancelColor(ThemeManager.ct.primaryColor)//取消颜色
                .setTitleBgColor(Color.WHITE)//头布局色采
                .setBgColor(Color.WHITE)//轮盘布局色采
                .setDate(calendar)// 注：根据需求来决定是否使用该方法（一般是精确到秒的情况），此项可以在弹出选择器的时候重新设置当前时间，避免在初始化之后由于时间已经设定，导致选中时间与当前时间不匹配的问题。
                .setRangDate(startCalendar, endCalendar) //起始终止年月日设定
                .setLabel(
                    context.getString(R.string.year),
                    context.getString(R.string.month),
                    context.getString(R.string.day),
                    context.getString(R.string.hour_unit),
                    context.getString(R.string.minute_unit),
                    context.getString(R.string.second_unit)
                ) //默认是“年”、“月”、“日”、“时”、“分”、“秒” 设置空字符串以隐藏单位提示
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true) //是否显示为对话框样式
                .isShowMoment(true)

        // Builds the picker, then moves its content to the bottom at full width.
        timePickerView = pvTime!!.build()

        timePickerView!!.let {
            val dialog = it.dialog
            val params =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
                )
            params.leftMargin = 0
            params.rightMargin = 0
            it.dialogContainerLayout.setLayoutParams(params)
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(cn.briretix.com.bigkoo.pickerview.R.style.picker_view_slide_anim)
                //改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM)
                // Sets a light dim of 0.1 behind the picker and applies the same immersive flags
                // as the main dialog.
                dialogWindow.setDimAmount(0.1f)
                windowSet(dialogWindow)
            }
            it.show()
            // Choosing moment returns to live time. WHAT_ONE is handled at once: it resets
            // classStartTime to now and queues the next tick a minute later.
            pvTime?.addMomentClickListener {
                mIsMoment = true
                mHandler?.sendEmptyMessage(WHAT_ONE)
                tvStartTime.text = "${TimeFormatUtil.dateToStrLong(
                    System.currentTimeMillis(),
                    "yyyy-MM-dd"
                )} ${context.getString(R.string.dialog_moment)}"
            }
        }
    }

    /**
     * Hides the navigation bar. Each time the system UI visibility changes, it re-applies the full
     * immersive-sticky flag set, so bars that appear after a swipe hide again.
     */
    fun windowSet(window: Window){
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        window.decorView.setOnSystemUiVisibilityChangeListener {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * Watches the soft keyboard on the host activity. When the keyboard closes while the duration
     * box has focus, focus is cleared, which fires the duration focus listener and commits the
     * typed value.
     */
    private fun getKeyBoardHeight() {
        val softKeyboardUtil = com.briretix.util.SoftKeyboardUtil()
        softKeyboardUtil.setListener { height, isShow ->
            if (!isShow) {
                if (etDuration.hasFocus()) {
                    etDuration.clearFocus()
                }
            }
        }
        softKeyboardUtil.observeSoftKeyboard(mActivity!!)
    }

    /**
     * Result of the duration dialog. A 0 is ignored and the current duration is kept.
     */
    override fun selectDuration(duration: Int) {
        ivDuration?.isSelected = false
        if (duration != 0) {
            classDuration = duration
            etDuration.setText(classDuration.toString())
        }
    }

    /**
     * Result of the class dialog; an empty list keeps the old selection. For video, the saved
     * recording option and the options list are recomputed, because option 3 depends on exactly
     * one assistant among the chosen classes.
     */
    override fun selectClassList(list: List<TeacherGroupEntity>) {
        ivSelectedClass?.isSelected = false
        if (list.size == 0) {
            return
        }
        listClass.clear()
        listClass.addAll(list)

        recyclerView.visibility = (View.VISIBLE)
        tvClassTeacher?.visibility = View.GONE
        objectAdapter?.setMyData(listClass)
        if (classType == 2) {
            initRecordHead()
            mRecordTypeAdapter?.setItems(getRecordType())
        }
    }

    /**
     * The dialog closed without a choice, so only the arrow icons are reset.
     */
    override fun cancelSelect() {
        ivSelectedClass?.isSelected = false
        ivDuration?.isSelected = false
    }

    /**
     * Loads the user's groups on an io thread, maps them through ClassMessageMapper with listId,
     * and handles the result on the main thread. listId is the same list later handed to
     * GenerateList.generateList, so both steps share it.
     */
    fun getClassMessage() {

        val listId = arrayListOf<Int>()

        RetrofitHelper.getService().mySimpleGroupInfo(TeacherGroupReq()).subscribeOn(Schedulers.io())
            .flatMap(object : ClassMessageMapper(listId) {})
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<TeacherGroupEntity>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: List<TeacherGroupEntity>) {
                    // processMyClass then rebuilds the open-class list, and in student mode it
                    // already selects a lone open class.
                    listAllClass.addAll(GenerateList.generateList(listId, t))
                    processMyClass()

                    // default select the only one not end class
                    if (listAllClassFilter.size == 1) {
                        objectAdapter?.setMyData(listClass)
                        recyclerView.visibility = View.VISIBLE
                        tvClassTeacher?.visibility = View.GONE
                        // 录播默认赋值
                        if (classType == 2 && listenerIsStudent && assistantCountIsOne()) {
                            mRecordTypeAdapter?.setItems(getRecordType())
                        }
                    }
                }

                // Failures are only logged. The class list stays empty and the prompt text stays
                // visible.
                override fun onError(e: Throwable) {
                    YXTLog.e(TAG, "getClassMessage error:" + e.message)
                }
            })

    }

    fun initRecyclerView() {
        val layoutManager = FlexboxLayoutManager(context)
        // 换行
        layoutManager.flexWrap = FlexWrap.WRAP
        // 方向 主轴为水平方向，起点在左端。
        layoutManager.flexDirection = FlexDirection.ROW
        // 水平方向 左对齐
        layoutManager.justifyContent = JustifyContent.FLEX_START
        // 垂直方向 顶部对齐
        layoutManager.alignItems = AlignItems.FLEX_START

        objectAdapter = ShowSelectedObjectAdapter(context)
        recyclerView.layoutManager = layoutManager

        recyclerView.adapter = objectAdapter

        // Removing a class chip updates listClass and shows the prompt when none remain. It also
        // recomputes the recording option, since removing a class can change the assistant count.
        objectAdapter?.setMyDeleteObject(object : ShowSelectedObjectAdapter.DeleteObject {
            override fun delete(entity: TeacherGroupEntity?) {
                if (listClass.contains(entity)) {
                    listClass.remove(entity)
                }

                if (listClass.size == 0) {
                    tvClassTeacher?.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                }
                initRecordHead()
                mRecordTypeAdapter?.setItems(getRecordType())

            }

        })
    }

    fun initRecyclerViewTeacher() {
        val layoutManager = FlexboxLayoutManager(context)
        // 换行
        layoutManager.flexWrap = FlexWrap.WRAP
        // 方向 主轴为水平方向，起点在左端。
        layoutManager.flexDirection = FlexDirection.ROW
        // 水平方向 左对齐
        layoutManager.justifyContent = JustifyContent.FLEX_START
        // 垂直方向 顶部对齐
        layoutManager.alignItems = AlignItems.FLEX_START

        teacherAdapter = ShowSelectedTeacherAdapter(context)
        recyclerViewTeacher.layoutManager = layoutManager

        recyclerViewTeacher.adapter = teacherAdapter

        // Removing a teacher chip edits the list set by selectTeachers. When that list empties,
        // the prompt returns.
        teacherAdapter.setMyDeleteObject(object : ShowSelectedTeacherAdapter.DeleteObject {
            override fun delete(entity: TeacherInfo?) {
                if (teachers!!.contains(entity)) {
                    teachers!!.remove(entity)
                }

                if (teachers!!.size == 0) {
                    tvClassTeacher?.visibility = View.VISIBLE
                    recyclerViewTeacher.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Checks the input in order and stops at the first failure with a tip. It requires a title, a
     * start time no older than five minutes, and a non-zero duration, then classes (not needed for
     * live) or teachers. Only then does it call isDateValid. For example, a start time picked 6
     * minutes ago is rejected because it is below now minus 300000 ms.
     */
    fun buildClass() {
        if (TextUtils.isEmpty(etClassName.text)) {
            var str = if (classType == 3) R.string.build_live_tip_no_title else R.string.build_class_tip_no_title
            //tip
            var tip = BuildClassTipDialog(context, R.style.customDialog, false, str)
            tip.show()
            return
        }

        if (classStartTime < System.currentTimeMillis() - 5 * 60 * 1000) {
            //tip
            var tip = BuildClassTipDialog(context, R.style.customDialog, false, R.string.build_class_tip_time)
            tip.show()
            return
        }

        // Clearing focus fires the duration focus listener, so text that was typed but not yet
        // committed lands in classDuration before the zero check.
        if (etDuration.hasFocus()) {
            etDuration.clearFocus()
        }
        if (classDuration == 0) {
            //tip
            var tip = BuildClassTipDialog(context, R.style.customDialog, false, R.string.build_class_select_duration_please)
            tip.show()
            return
        }

        if (listenerIsStudent) {
            if (listClass.size == 0 && classType != 3) {
                //tip
                var tip = BuildClassTipDialog(context, R.style.customDialog, false, R.string.build_class_tip_no_class)
                tip.show()
                return
            }
        } else {
            if (teachers == null || teachers?.size == 0) {
                showTip(false, R.string.build_class_tip_no_teacher)
                return
            }
        }
        isDateValid()
    }

    /**
     * Posts the tip to the UI thread, because isDateValid observes its response on an io thread
     * and can call this from there. Does nothing when there is no activity.
     */
    fun showTip(isSucceed: Boolean, stringId: Int) {
        if (mActivity == null)
            return
        mActivity?.runOnUiThread {
            var tip = BuildClassTipDialog(mActivity, R.style.customDialog, isSucceed, stringId)
            tip.show()
        }
    }

    /**
     * Only student-mode classes for users whose myOrg.attribute is 1 go through the time-limit
     * check. Everyone else goes straight to conflictClass.
     */
    fun isDateValid() {
        val user = LoginRespUtil.getUser()
        if (listenerIsStudent && user?.myOrg?.attribute == 1) {
            // The response is observed on Schedulers.io(), so onNext runs off the main thread.
            // Every tip goes through showTip's runOnUiThread, and conflictClass switches to the
            // main thread itself.
            RetrofitHelper.getService().limitTime.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                object : Observer<GetLimitTimeResp> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(respones: GetLimitTimeResp) {
                        // No limit skips all checks. isAllLimit blocks every time.
                        // isValid(classStartTime) rejects the start with the holiday tip.
                        if (respones.isNoTimeLimit) {
                            conflictClass()
                            return
                        }
                        if (respones.isAllLimit) {
                            showTip(false, R.string.alllimit_time_tip)
                            return
                        }
                        // End of the class in milliseconds. With a 09:00 start and 240 minutes,
                        // 240 * 60 * 1000 = 14400000 ms is added, giving 13:00. At the 1200-minute
                        // cap the product is 72000000, which is still inside Int range before it
                        // is added to the Long.
                        var finalClassTime = classStartTime + classDuration * 60 * 1000
                        if (!respones.isValid(classStartTime)) {
                            showTip(false, R.string.holiday_time_tip)
                            return
                        }

                        // The allowed window comes from TimeFormatUtil.getAppointTime, applied to
                        // the start time with the first two hour values from the server, or with 6
                        // and 21 when fewer than two are sent. Both the start and the end must
                        // fall inside that window.
                        if (respones.hours != null && respones.hours.size >= 2) {
                            val firstApointTime = TimeFormatUtil.getAppointTime(classStartTime, respones.hours[0])
                            val secondApointTime = TimeFormatUtil.getAppointTime(classStartTime, respones.hours[1])
                            if (classStartTime < firstApointTime || finalClassTime > secondApointTime) {
                                showTip(false, R.string.finish_time_tip)
                                return
                            }
                        } else {
                            val firstApointTime = TimeFormatUtil.getAppointTime(classStartTime, 6)
                            val secondApointTime = TimeFormatUtil.getAppointTime(classStartTime, 21)
                            if (classStartTime < firstApointTime || finalClassTime > secondApointTime) {
                                showTip(false, R.string.finish_time_tip)
                                return
                            }
                        }
                        conflictClass()
                    }

                    // A failed limit request ends with the build-failed tip, and the dialog stays
                    // open.
                    override fun onError(e: Throwable) {
                        YXTLog.e(TAG, "getLimitTime error:" + e.message)
                        showTip(false, R.string.build_failed)
                    }

                    override fun onComplete() {

                    }

                }
            )
            return
        }
        conflictClass()
    }

    /**
     * Asks the server for classes overlapping start to start + duration for this teacher and the
     * chosen group ids. An empty answer builds straight away; otherwise ConflictClassDialog lists
     * the clashes and receives a ConflictGoOnBuildClass wrapping this dialog.
     */
    fun conflictClass() {
        var req = ConflictLiveReq()
        req.startTime = classStartTime
        req.endTime = classStartTime + classDuration * 60 * 1000
        val user = LoginRespUtil.getUser()
        // A missing user sends teacher id 0.
        req.teacherId = user?.id ?: 0
        var ids = arrayListOf<Long>()
        listClass.forEach { id ->
            ids.add(id.id.toLong())
        }

        req.groupIds = ids

        RetrofitHelper.getService().getConflictLive(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<ConflictLiveResp>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: List<ConflictLiveResp>) {
                    if (t.size == 0) {
                        buildNewClass()
                    } else {
                        var gOg = ConflictGoOnBuildClass(this@BuildClassDialog)
                        var mConflictClassDialog = ConflictClassDialog(context, t, gOg)
                        mConflictClassDialog.show()
                    }
                }

                override fun onError(e: Throwable) {
                    YXTLog.e(TAG, "getConflictLive error:" + e.message)
                    showTip(false, R.string.build_failed)
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Live classes go to buildLive, while audio and video use buildClassReq and newLiveClass. Any
     * onNext closes the dialog: code 0 is success, 3000 shows the balance tip, and other codes
     * close it without a tip.
     */
    fun buildNewClass() {
        if (3 == classType) {
            buildLive()
            return
        }
        val buildReq: BuildNewClassReq = buildClassReq()
        YXTLog.i(TAG, "Params on buildNewClass. sharpness: ${buildReq.sharpness}, priceUserNum: ${buildReq.priceUserNum}")
        RetrofitHelper.getService().newLiveClass(buildReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BuildNewClassResp> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: BuildNewClassResp) {
                    // On success the duration is saved so the next dialog starts with it, and for
                    // video the interaction index is saved too. succeed is called before the tip
                    // is shown.
                    if (t.code == 0) {
                        SpUtil.setClassDuration(classDuration)
                        if (classType == 2) {
                            SpUtil.setVideoInteractionNumber(mInteractionIndex)
                        }
                        succeed.succeed(classType)
                        when (classType) {
                            1 -> {
                                showTip(true, R.string.build_class_tip_succeed_audio)
                            }
                            2 -> showTip(true, R.string.build_class_tip_succeed_video)
                        }

                    } else if (t.code == 3000) {// 课时不足
                        showTip(false, R.string.balance_not_enouch_tip)
                    }

                    dismiss()
                }

                // Errors show the failed tip and close the dialog.
                override fun onError(e: Throwable) {
                    YXTLog.e(TAG, "Build new Class failed.Message: ${e.message}, cause: ${e.cause}")
                    showTip(false, R.string.build_failed)
                    dismiss()
                }

                override fun onComplete() {

                }

            })
    }


    /**
     * Builds the live request. In moment mode the start time is re-read as now at send time, so
     * the minutes spent filling in the form do not count.
     */
    private fun buildLive() {
        val reqInfo = CreateLiveRequest()
        reqInfo.topic = etClassName.text.toString()
        reqInfo.desc = etClassDes.text.toString()
        if (mIsMoment!!) {
            classStartTime = System.currentTimeMillis()
        }
        reqInfo.startTime = classStartTime
        // For example, 240 minutes gives 14400.
        reqInfo.duration = classDuration * 60 // 按秒
        var user = LoginRespUtil.getUser()
        reqInfo.teacherId = user?.id ?: 0

        // Picks the recording target. Hidden history mode forces 'screen', and no record-head
        // support sends an empty string. Otherwise options 2 and 5 send the user id, 3 sends the
        // assistantId of the last chosen class that has one, 4 sends 'screen', and 1 leaves the
        // field as CreateLiveRequest sets it.
        if (OrgSettingUtil.getInstance().isHideWatchLiveHisMode()) {
            reqInfo.recordAvator = "screen"
        } else if (!BuildClassOperation.supportRecordHead()) {
            reqInfo.recordAvator = ""
        } else {
            when (recordValue) {
                1 -> {

                }
                2 -> {
                    var user = LoginRespUtil.getUser()
                    reqInfo.recordAvator = "${user?.id}"
                }

                3 -> {
                    listClass.forEach {
                        if (it.assistantId != 0) {
                            reqInfo.recordAvator = "${it.assistantId}"
                        }
                    }
                }

                4 -> {
                    reqInfo.recordAvator = "screen"
                }

                5 -> {
                    var user = LoginRespUtil.getUser()
                    reqInfo.recordAvator = "${user?.id}"
                }
            }
        }
        // recordType is always sent as recordValue, even where recordAvator was forced.
        reqInfo.recordType = recordValue
        val tempList = arrayListOf<Int>()
        listClass.forEach { entity ->
            tempList.add(entity.id)
        }
        reqInfo.groupIds = tempList

        if (listenerIsStudent) {
            reqInfo.groupType = 1
        } else {
            reqInfo.groupType = 2
        }
        // OMO is on only when mOmoSelect is 0.
        reqInfo.omo = isOmo()

        RetrofitHelper.getService().createLive(reqInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                // Any response counts as success: the duration is saved, the live tip is shown,
                // the host is told, and the dialog closes.
                override fun onNext(t: Any) {
                    SpUtil.setClassDuration(classDuration)
                    showTip(true, R.string.build_class_tip_succeed_live)
                    succeed.succeed(classType)
                    dismiss()
                }

                override fun onError(e: Throwable) {
                    showTip(false, R.string.build_failed)
                    dismiss()
                }
            })
    }

    /**
     * Builds the audio or video request from the form. Start and end are in milliseconds, and in
     * moment mode the start is re-read as now.
     */
    fun buildClassReq(): BuildNewClassReq {
        val buildClassReq = BuildNewClassReq()

        buildClassReq.desc = etClassDes.text.toString()
        buildClassReq.topic = etClassName.text.toString()
        if (mIsMoment!!) {
            classStartTime = System.currentTimeMillis()
        }
        buildClassReq.startTime = classStartTime
        buildClassReq.endTime = classStartTime + classDuration * 60 * 1000
        val tempList = arrayListOf<Int>()
        val assistants = arrayListOf<String>()
        // Every chosen class contributes its id. Those with a non-zero assistantId also add it to
        // assistants, prefixed with '302_'.
        listClass.forEach { entity ->
            tempList.add(entity.id)

            if (entity.assistantId != 0) {
                assistants.add("302_${entity.assistantId}")
            }
        }
        buildClassReq.assistants = assistants
        buildClassReq.groupIds = tempList
        if (listenerIsStudent) {
            buildClassReq.groupType = 1// 班级
        } else {
            buildClassReq.groupType = 2// 教研组
        }

        // mediaType and vendorType both equal classType for 1 and 2; other values leave the
        // request's defaults.
        when (classType) {
            1 -> {
                buildClassReq.mediaType = 1
            }
            2 -> {
                buildClassReq.mediaType = 2
            }
        }
        LoginRespUtil.getUser()
        val user = LoginRespUtil.getUser()
        // Speaker id and type fall back to 0 when no user is logged in.
        buildClassReq.speakerId = user?.myid ?: 0
        val loginRespUtil = LoginRespUtil.getUser()
        buildClassReq.speakerType = loginRespUtil?.mytype ?: 0

        when (classType) {
            1 -> {
                buildClassReq.vendorType = 1
            }
            2 -> {
                buildClassReq.vendorType = 2
            }
        }

        // Audio always sends 6 seats, no OMO and no dual camera, and forces recordValue to 1, so
        // audio's recordType is 1. Video sends the chosen seats and sharpness, with OMO and dual
        // camera only in student mode.
        when (classType) {
            1 -> {
                buildClassReq.priceUserNum = 6
                buildClassReq.omo = false
                buildClassReq.dualCamera = false
                recordValue = 1
            }
            2 -> {
                buildClassReq.priceUserNum = this@BuildClassDialog.priceUserNum
                buildClassReq.sharpness = sharpness
                if (this@BuildClassDialog.listenerIsStudent) {
                    buildClassReq.omo = isOmo()
                    buildClassReq.dualCamera = this@BuildClassDialog.dualCamera
                } else {
                    buildClassReq.omo = false
                    buildClassReq.dualCamera = false
                }

            }
        }

        // In teacher mode each teacher id is listed as a listener, prefixed with '0_'.
        if (!listenerIsStudent) {
            var listeners = arrayListOf<String>()
            teachers?.forEach {
                listeners.add("0_${it.id}")
            }
            buildClassReq.listeners = listeners
        }

        // Maps recordValue to recordAvator the same way as buildLive, but only for video when
        // record heads are supported. Option 3 takes the last chosen class that has an assistant.
        if (classType == 2 && BuildClassOperation.supportRecordHead()) {
            when (recordValue) {
                1 -> {

                }
                2 -> {
                    var user = LoginRespUtil.getUser()
                    buildClassReq.recordAvator = "${user?.id}"
                }

                3 -> {
                    listClass.forEach {
                        if (it.assistantId != 0) {
                            buildClassReq.recordAvator = "${it.assistantId}"
                        }
                    }
                }
                4 -> {
                    buildClassReq.recordAvator = "screen"
                }
                5 -> {
                    var user = LoginRespUtil.getUser()
                    buildClassReq.recordAvator = "${user?.id}"
                }
            }
        }
        buildClassReq.recordType = recordValue
        return buildClassReq
    }

    /**
     * True only when exactly one chosen class has a non-zero assistantId. One class with an
     * assistant plus one without gives true; two with assistants gives false; none gives false.
     */
    fun assistantCountIsOne(): Boolean {
        var count = 0
        for (teacherGroupEntity in listClass) {
            if (teacherGroupEntity.assistantId != 0) {
                count++
            }
        }
        return count == 1
    }

    /**
     * Audio fixes 6 seats. Video copies the view model's current interaction into the fields and
     * labels it. Live leaves priceUserNum at its default.
     */
    fun initOnlineCount() {
        when (classType) {
            1 -> {  // audio
                this@BuildClassDialog.priceUserNum = 6
            }
            2 -> {   // video
                val entity = mCreateClassViewModel.getCurVideoInteration()
                entity?.apply {
                    this@BuildClassDialog.updateVideoInteractionSelect(index, num, sharpness)
                }
                showVideoInteraction(mInteractionIndex)
            }
        }
    }

    /**
     * For video, a saved assistant option 3 that no longer fits (the assistant count is not one)
     * is reset to 1 before recordValue is reloaded, so the two steps must run in this order.
     */
    fun initRecordHead() {
        if (classType == 2) {//录播
            var recordValue = SpUtil.getRecordHead(1)
            if (!assistantCountIsOne() && recordValue == 3) {
                SpUtil.setRecordHead(1)
            }
            initRecordValue()
        }
    }

    /**
     * Values outside 1 to 5, including null, leave the tip text unchanged.
     */
    fun processRecordTip(recordHead: Int?) {
        if (recordHead == 1) {
            tvRecordTip.setText(R.string.record_no_head_tip)
        } else if (recordHead == 2) {
            tvRecordTip.setText(R.string.record_teacher_tip)
        } else if (recordHead == 3) {
            tvRecordTip.setText(R.string.record_assistant_tip)
        } else if (recordHead == 4) {
            tvRecordTip.setText(R.string.record_class_tip)
        } else if (recordHead == 5) {
            tvRecordTip.setText(R.string.instruction_record_only_teacher_header)
        }
    }

    /**
     * Only video shows an interaction label.
     */
    fun initText() {
        if (classType == 2) {
            showVideoInteraction(mInteractionIndex)
        }
    }

    /**
     * Maps interaction indexes 0 to 10 to their labels; any other index leaves the text as it was.
     */
    fun showVideoInteraction(videoNum: Int) {
        when (videoNum) {
            0 -> tvInteractionSet.setText(R.string.online_count_video_11)
            1 -> tvInteractionSet.setText(R.string.online_count_video_16)
            2 -> tvInteractionSet.setText(R.string.online_count_video_112)
            3 ->
                tvInteractionSet.setText(R.string.online_count_video_dual_camera)
            4 ->
                tvInteractionSet.setText(R.string.online_count_video_dual_camera_high)
            5 ->
                tvInteractionSet.setText(R.string.online_count_video_dual_camera_super)
            6 ->
                tvInteractionSet.setText(R.string.online_count_video_11high)
            7 ->
                tvInteractionSet.setText(R.string.online_count_video_11super)
            8 ->
                tvInteractionSet.setText(R.string.online_count_video_11high_fluency)
            9 ->
                tvInteractionSet.setText(R.string.online_count_video_11super_fluency)
            10 ->
                tvInteractionSet.setText(R.string.online_count_video_11teacher_super)
        }
    }

    /**
     * Rebuilds listAllClassFilter from listAllClass and drops ended classes from the selection.
     * Each entity gets buildClassTime = classStartTime before its isEnd is read, which is why this
     * runs again whenever a start time is picked.
     */
    fun processMyClass() {
        listAllClassFilter.clear()

        for (singleClass in listAllClass) {
            singleClass.buildClassTime = classStartTime
            if (!singleClass.isEnd) {
                listAllClassFilter.add(singleClass)
            }
        }

        if (listClass.size != 0) {
            var removeList = arrayListOf<TeacherGroupEntity>()
            for (singleClass in listClass) {
                singleClass.buildClassTime = classStartTime
                if (singleClass.isEnd) {
                    removeList.add(singleClass)
                }
            }
            listClass.removeAll(removeList)
        }



        // In student mode, no open class shows the prompt, and exactly one is selected
        // automatically. More than one keeps the user's choice and shows chips only if that choice
        // is non-empty. Teacher mode leaves these views alone.
        if (listenerIsStudent) {
            if (listAllClassFilter.size == 0) {
                recyclerView.visibility = View.GONE
                tvClassTeacher?.visibility = View.VISIBLE
            } else if (listAllClassFilter.size == 1) {
                recyclerView.visibility = View.VISIBLE
                tvClassTeacher?.visibility = View.GONE
                listClass.clear()
                listClass.addAll(listAllClassFilter)
                objectAdapter?.setMyData(listClass)
            } else {
                objectAdapter?.setMyData(listClass)
                recyclerView.visibility = (if (listClass.size == 0) View.GONE else View.VISIBLE)
                tvClassTeacher?.visibility = (if (listClass.size == 0) View.VISIBLE else View.GONE)
            }
        }

    }

    /**
     * Creates the main-looper Handler that drives moment mode. WHAT_ONE first removes any queued
     * copy, sets classStartTime and the label to now, then queues itself again 60000 ms later, so
     * only one tick is ever pending. WHAT_TWO just cancels the pending tick.
     */
    private fun refreshTime() {
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    WHAT_ONE -> {
                        mHandler?.removeMessages(WHAT_ONE)
                        classStartTime = System.currentTimeMillis()
                        tvStartTime.text = "${TimeFormatUtil.dateToStrLong(
                            System.currentTimeMillis(),
                            "yyyy-MM-dd"
                        )} ${context.getString(R.string.dialog_moment)}"
                        mHandler?.sendEmptyMessageDelayed(WHAT_ONE, 60000)
                    }
                    WHAT_TWO -> {
                        mHandler?.removeMessages(WHAT_ONE)
                    }
                }
            }
        }
    }

    override fun dismiss() {
        mHandler?.removeMessages(WHAT_ONE)
        // Any queued WHAT_ONE tick is removed above and mHandler is cleared, so the one-minute
        // chain ends here.
        mHandler = null
        super.dismiss()
    }

    /**
     * Called with the class type once the server accepts a build.
     */
    interface BuildSucceed {
        fun succeed(classType: Int)
    }

    /**
     * Next or Done closes the keyboard and consumes the action; other actions pass through.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (EditorInfo.IME_ACTION_NEXT == actionId || EditorInfo.IME_ACTION_DONE == actionId) {
            SoftKeyboardUtil.closeSoftKeyboard(myContext, v)
            return true
        }
        return false
    }

    /**
     * Builds the recording options and fixes recordValue to one of them, saving any change to
     * SpUtil. Live with OMO open offers only option 4, already selected. Otherwise option 1 always
     * appears. Options 2 and 4 need OMO closed, and 4 also needs
     * BuildClassOperation.supportRecordClass(). Option 3 needs video, OMO closed and exactly one
     * assistant, and option 5 needs a normal-class organization. Example: video, OMO closed, one
     * assistant, class recording supported and not a normal class gives options 1, 2, 3 and 4.
     */
    private fun getRecordType(): List<RecordTypeBean> {
        val data = arrayListOf<RecordTypeBean>()
        if (classType == 3 && mOmoSelect == 0) {
            recordValue = 4
            SpUtil.setRecordHead(recordValue)
            data.add(RecordTypeBean(4, context.getString(R.string.record_classroom), true))
            return data
        }
        data.add(RecordTypeBean(1, context.getString(R.string.record_head_no), false))
        if (mOmoSelect == 1) {
            data.add(RecordTypeBean(2, context.getString(R.string.record_head_teacher), false))
        }
        if (classType == 2 && mOmoSelect == 1 && this.assistantCountIsOne()) {
            data.add(RecordTypeBean(3, context.getString(R.string.record_head_assistant), false))
        }
        if (mOmoSelect == 1 && BuildClassOperation.supportRecordClass()) {
            data.add(RecordTypeBean(4, context.getString(R.string.record_classroom), false))
        }
        if (OrgSettingUtil.getInstance().isNormalClass()) {
            data.add(RecordTypeBean(5, context.getString(R.string.record_only_teacher_header), false))
        }
        // With OMO open, any choice other than 5 falls back to 1, and teacher-mode video cannot
        // keep option 3. If recordValue matches no entry, nothing is marked selected.
        if (mOmoSelect == 0 && recordValue != 5) {
            recordValue = 1
            SpUtil.setRecordHead(recordValue)
        }
        if (!listenerIsStudent && classType == 2 && recordValue == 3) {
            recordValue = 1
            SpUtil.setRecordHead(1)
        }
        data.forEach {
            it.isSelected = recordValue == it.index
        }
        return data
    }

    /**
     * Two fixed entries, 0 for open and 1 for close, with the current mOmoSelect marked.
     */
    private fun getOmoType(): List<OmoTypeBean> {
        val data = arrayListOf<OmoTypeBean>()
        data.add(OmoTypeBean(0, context.getString(R.string.build_class_omo_open), false))
        data.add(OmoTypeBean(1, context.getString(R.string.general_close), false))
        data.forEach {
            it.isSelected = mOmoSelect == it.index
        }
        return data
    }

    /**
     * OMO can show only for users whose powermp.omo is true, and only for video or live. When
     * shown, the saved choice (default 1) is restored; when hidden, it becomes 1 without touching
     * the saved value; without permission, 1 is also saved. The recording options are rebuilt
     * either way because they depend on mOmoSelect.
     */
    fun setVisibleOMO(isVisible: Boolean) {
        val user = LoginRespUtil.getUser()
        val permissionOmo = user?.powermp?.omo ?: false
        if (permissionOmo && (classType == 2 || classType == 3)) {
            mLlBuildClassOmo?.visibility = if (isVisible) View.VISIBLE else View.GONE
            mOmoSelect = if (isVisible) SpUtil.getOmoSelect(1) else 1
        } else {
            mLlBuildClassOmo?.visibility = View.GONE
            SpUtil.setOmoSelect(1)
            mOmoSelect = 1
        }
        mRecordTypeAdapter?.setItems(getRecordType())
    }

    fun isOmo(): Boolean {
        return mOmoSelect == 0
    }

    /**
     * Parses the duration text. It skips leading characters up to the first digit from 1 to 9,
     * parses the rest, and clamps the result to 15 through 1200 minutes. '0045' starts at index 2
     * and gives 45, '5' gives 15, and '000' has no such digit and gives 15.
     */
    fun getDuration(s: String): Int {
        val chars = s.toCharArray()
        val size = chars.size
        var index = -1
        for (i in 0 until size) {
            val chr = chars[i]
            if (chr > '0' && chr <= '9') {
                index = i
                break
            }
        }
        if (index != -1) {
            val inputDuration = if (index == 0) s else s.substring(index)
            val inputNum = inputDuration.toLong()
            return when {
                inputNum <= 15 -> 15
                inputNum > 20 * 60 -> 20 * 60
                else -> inputNum.toInt()
            }
        }
        return 15
    }

    /**
     * Handles a tapped interaction chip: it stores the chip's index, seats and sharpness, toggles
     * dual camera and OMO for it, then relabels.
     */
    private inner class SelectVideoInteractionListener : SelectInteractionAdapter.OnItemClickListener {
        override fun onItemClick(bean: VideoInterationBean) {
            updateVideoInteractionSelect(bean.index, bean.num, bean.sharpness)
            handleDualCamera(bean.index)
            showVideoInteraction(mInteractionIndex)
        }
    }

    /**
     * Dual-camera modes hide OMO and force it closed. Other modes show it only for student video
     * or live classes.
     */
    fun handleDualCamera(index: Int) {
        if (BuildClassOperation.isDualCamera(index)) {
            dualCamera = true
            setVisibleOMO(false)
        } else {
            dualCamera = false
            if (listenerIsStudent && (classType == 2 || classType == 3)) {
                setVisibleOMO(true)
            } else {
                setVisibleOMO(false)
            }
        }
    }

    fun updateVideoInteractionSelect(index: Int, num: Int, sharpness: Int) {
        this@BuildClassDialog.mInteractionIndex = index
        this@BuildClassDialog.priceUserNum = num
        this@BuildClassDialog.sharpness = sharpness
    }

    /**
     * Marks the bean whose index matches as selected and copies its values into the fields, and
     * unmarks all the others. If no bean matches, only the marks change.
     */
    fun updateAdapterSelected(index: Int) {
        val items = mInteractionAdapter?.items
        items?.let {
            for (bean in it) {
                if (bean.index == index) {
                    bean.isSelected = true
                    updateVideoInteractionSelect(bean.index, bean.num, bean.sharpness)
                } else {
                    bean.isSelected = false
                }
            }
        }
    }
}
