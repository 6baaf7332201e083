/*
 * Runs a dialog docked to the right edge that collects the settings for a new audio, video or live
 * class and submits them. initView wires the views and listeners and initData loads the
 * interaction, record and OMO option lists. getClassMessage then fetches the teacher's groups, and
 * processMyClass filters them against the chosen start time. Each choice writes to shared fields
 * such as classStartTime, classDuration, listClass, teachers, recordValue, mOmoSelect,
 * mInteractionIndex, priceUserNum and sharpness, and many choices rebuild the record options
 * through getRecordType, which may also reset recordValue. Pressing build runs buildClass checks,
 * then isDateValid, conflictClass and finally buildNewClass or buildLive, each step only when the
 * one before it passes. A main-looper handler moves the immediate start time forward once a minute
 * until a fixed time is picked or the dialog is dismissed.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.view

import cn.briretix.yxt.live.buildclass.dialog.SelectDurationorClassDialog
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

import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.StringUtil
import cn.briretix.yxt.util.system.LanguageUtil
import cn.briretix.yxt.util.system.SoftKeyboardUtil

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.BuildNewClassReq
import cn.briretix.yxt.http.api.request.ConflictLiveReq
import cn.briretix.yxt.http.api.request.CreateLiveRequest
import cn.briretix.yxt.http.api.request.TeacherGroupReq
import cn.briretix.yxt.http.api.response.BuildNewClassResp
import cn.briretix.yxt.http.api.response.ConflictLiveResp
import com.briretix.student.lib.api.response.GetLimitTimeResp
import com.briretix.student.lib.api.response.TeacherInfo
import com.briretix.student.lib.global.ThemeManager
import com.briretix.student.lib.liveclass.CreateClassViewModel
import com.briretix.student.lib.liveclass.model.OmoTypeBean
import com.briretix.student.lib.liveclass.model.RecordTypeBean
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation
import com.briretix.student.lib.liveclass.pad.tearcher.GenerateList
import com.briretix.student.lib.liveclass.pad.tearcher.adapter.RecordTypeAdapter
import com.briretix.student.lib.liveclass.pad.tearcher.adapter.SelectInteractionAdapter
import com.briretix.student.lib.liveclass.pad.tearcher.adapter.SelectOmoTypeAdapter
import com.briretix.student.lib.liveclass.pad.tearcher.adapter.ShowSelectedObjectAdapter
import com.briretix.student.lib.liveclass.pad.tearcher.adapter.ShowSelectedTeacherAdapter
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.model.VideoInterationBean
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

/**
 * FileLocation: com.briretix.student.lib.liveclass.pad.tearcher.view.BuildClassDialog
 * Describe:新建班课对话框
 */
class BuildClassDialog : Dialog, View.OnClickListener, TextView.OnEditorActionListener, SelectDurationorClassDialog.SelectedDurationorClassResult {

    /**
     * DURATION_DEFAULT is in minutes, because every use multiplies classDuration by 60 * 1000 to
     * get milliseconds. The WHAT codes are message ids for mHandler, and the span counts size the
     * record-type grid.
     */
    companion object {
        /**
         * 240 minutes becomes 240 * 60 * 1000 = 14,400,000 ms when an end time is computed.
         */
        const val DURATION_DEFAULT = 240
        /**
         * WHAT_ONE starts or continues the once-a-minute refresh of the immediate start time, and
         * WHAT_TWO stops it.
         */
        const val WHAT_ONE = 0
        const val WHAT_TWO = 1

        /**
         * Four columns are used for simplified Chinese and one column for other languages, which
         * leaves room for longer labels.
         */
        const val RECORD_SPAN_COUNT_ONE = 1
        const val RECORD_SPAN_COUNT_FOUR = 4
    }

    /**
     * The simple class name, used as the log tag.
     */
    private val TAG = BuildClassDialog::class.simpleName

    /**
     * Receives the current teachers list when the user asks to pick teachers. The picked list is
     * expected back through selectTeachers.
     */
    private var onTeacherPick: ((ArrayList<TeacherInfo>?) -> Unit)? = null

    /**
     * Record mode: 1 no recording, 2 teacher, 3 assistant, 4 classroom, 5 teacher head only. It is
     * read from SpUtil.getRecordHead and written back through SpUtil.setRecordHead whenever it
     * changes.
     */
    var recordValue: Int = 1
    /**
     * True when the listeners are student groups and false when they are teachers. It becomes
     * groupType 1 or 2 in every request.
     */
    var listenerIsStudent = true
    /**
     * Holds 0 after the duration field is blurred while empty, and buildClass treats 0 as "no
     * duration chosen".
     */
    var classDuration = DURATION_DEFAULT //默认时长
    var llSetTime: LinearLayout? = null
    var tvCancel: TextView? = null
    var tvBuild: TextView? = null
    var tvClassType: TextView? = null //标题
    var tvClassTeacher: TextView? = null //选择群组
    lateinit var tvStartTime: TextView //开课时间
    var tvDurationTip: TextView? = null//课程时长
    lateinit var tvInteractionSet: TextView//互动班发布课类型
    var llInteractionSet: LinearLayout? = null
    /**
     * 1 audio, 2 video, 3 live, going by how initView labels each value.
     */
    var classType: Int = 0//创建类型
    /**
     * Reports whether the user switched between student and teacher listeners. The callback resets
     * the selection and the interaction options.
     */
    var layoutSelectObject: BuildClassSelectObjectLayout? = null//选择对象类型
    lateinit var rvClose: RelativeLayout
    lateinit var etClassName: EditText
    lateinit var etClassDes: EditText
    lateinit var rlClassName: RelativeLayout
    lateinit var rlClassDesc: RelativeLayout
    lateinit var rlDuration: RelativeLayout
    private lateinit var mRecordTypeList: RecyclerView
    var llClassRecord: LinearLayout? = null
    lateinit var tvRecordTip: TextView
    var ivSelectedClass: ImageView? = null
    var ivSelectedTeacher: ImageView? = null
    var rlSelectedObject: RelativeLayout? = null
    /**
     * listClass holds the groups currently chosen and is the list the object adapter displays.
     * listAllClass holds every group fetched from the server.
     */
    var listClass = ArrayList<TeacherGroupEntity>()
    var listAllClass = ArrayList<TeacherGroupEntity>()
    lateinit var recyclerView: MaxRecyclerView
    var objectAdapter: ShowSelectedObjectAdapter? = null
    lateinit var etDuration: EditText
    var ivDuration: ImageView? = null
    var timePickerView: TimePickerView? = null
    var pvTime: TimePickerBuilder? = null
    /**
     * Sent only for video classes with student listeners. It is set by handleDualCamera and
     * cleared when the listener type switches to teachers.
     */
    private var dualCamera: Boolean = false
    private lateinit var mCreateClassViewModel: CreateClassViewModel

    /**
     * Stays null until selectTeachers receives a non-empty list. The caller's list object itself
     * is stored, so clear() calls here also empty that list.
     */
    private var teachers: ArrayList<TeacherInfo>? = null
    lateinit var teacherAdapter: ShowSelectedTeacherAdapter
    lateinit var recyclerViewTeacher: MaxRecyclerView
    var tvClassNameCount: TextView? = null
    var tvClassDes: TextView? = null
    var myContext: Context? = null
    var mActivity: FragmentActivity? = null
    /**
     * Told the classType after a successful creation so the caller can react.
     */
    var succeed: BuildSucceed
    private var mInteractionAdapter: SelectInteractionAdapter? = null

    private var mRecordTypeAdapter: RecordTypeAdapter? = null
    private var mLlBuildClassOmo: ViewGroup? = null
    private lateinit var mRlBuildClassOmoTypeList: RecyclerView
    private var mSelectOmoTypeAdapter: SelectOmoTypeAdapter? = null
    /**
     * 0 means OMO is on and 1 means it is off, as isOmo shows. Any path that hides the OMO section
     * forces it back to 1.
     */
    private var mOmoSelect: Int = 1

    var mVideoInteractionChoices: RecyclerView? = null

    /**
     * Only stores its arguments. Views and data are set up later in onCreate.
     */
    constructor(context: Context, classType: Int, activity: FragmentActivity,
                succeed: BuildSucceed, onTeacherPick: ((ArrayList<TeacherInfo>?) -> Unit)? = null) : super(context) {
        this.classType = classType
        myContext = context
        mActivity = activity
        this.onTeacherPick = onTeacherPick
        this.succeed = succeed
    }

    /**
     * The order matters. initView creates the adapters and views that initData fills.
     * getKeyBoardHeight needs etDuration. handleDualCamera runs last so that it sees the
     * mInteractionIndex that initOnlineCount loaded from the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog can only be closed through its own buttons. The window is a full-height,
        // content-wide panel docked right, with a transparent background and a right-to-left
        // animation.
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_build_class)
        setCanceledOnTouchOutside(false)
        val windown = this.window
        windown?.setGravity(Gravity.RIGHT) //设置窗口所在位置
        windown?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT)
        this.window?.setWindowAnimations(R.style.rightToLeft)
        window?.let {
            windowSet(it)
        }
        // The view model is scoped to the host activity, so it is shared with other screens of
        // that activity. Later calls depend on it being set here.
        mActivity?.let {
            mCreateClassViewModel = ViewModelProvider(it).get(CreateClassViewModel::class.java)
        }
        initView()//初始化控件
        initData()//初始化数据
        // 监听软键盘，键盘收起时让时长输入框失去焦点
        getKeyBoardHeight()
        // 获取群组
        getClassMessage()
        // 处理双视频
        handleDualCamera(mInteractionIndex)
    }

    /**
     * Finds every view and attaches the text, focus and click listeners. It also applies the
     * per-classType layout, sets up the record grid and restores the stored duration and record
     * tip.
     */
    fun initView() {
        // 音视频录制
        initRecordValue()
        rvClose = findViewById(R.id.rvClose)
        tvCancel = findViewById(R.id.tvCancel)
        tvBuild = findViewById(R.id.tvBuild)
        tvClassType = findViewById(R.id.tvClassType)
        // Chooses the title text for classType 1, 2 or 3. Any other value leaves the layout's
        // default title.
        when (classType) {
            1 -> {
                // 音频
                tvClassType!!.setText(R.string.build_class_audio)
            }
            2 -> {
                // 视频
                tvClassType!!.setText(R.string.build_class_video)
            }
            3 -> {
                // 直播
                tvClassType!!.setText(R.string.build_live)
            }
        }
        etClassName = findViewById(R.id.etClassName)
        etClassDes = findViewById(R.id.etClassDes)
        tvClassDes = findViewById(R.id.tvClassDes)
        tvClassNameCount = findViewById(R.id.tvClassNameCount)

        tvStartTime = findViewById(R.id.tvStartTime)
        // The start time begins as now and the label shows today's date with the "moment" text.
        // The handler keeps this value current until a fixed time is chosen.
        classStartTime = System.currentTimeMillis()
        var startTime = TimeFormatUtil.dateToStrLong(System.currentTimeMillis(), "yyyy-MM-dd")
        startTime += " " + context.getString(R.string.dialog_moment)
        tvStartTime.text = startTime
        llSetTime = findViewById(R.id.llSetTime)
        tvDurationTip = findViewById(R.id.tvDurationTip)
        llSetTime?.setOnClickListener(this)
        rvClose.setOnClickListener(this)
        tvCancel!!.setOnClickListener(this)
        tvBuild!!.setOnClickListener(this)

        etClassName.clearFocus()
        etClassDes.clearFocus()
        // Taps request focus explicitly, since both fields clear their focus when the dialog
        // opens.
        etClassName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                etClassName.requestFocus()
            }
        })
        etClassDes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                etClassDes.requestFocus()
            }
        })

        // 班课名称文字监听
        etClassName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val count = context.getString(R.string.build_class_count)
                tvClassNameCount!!.text = String.format(count, s!!.length)
            }

            override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int,
                    after: Int
            ) {
                YXTLog.i("编辑", "beforeTextChanged $s")
            }

            override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int,
                    count: Int
            ) {
                // count - before >= 1 means the edit added characters. For one typed character at
                // position 5, start=5, before=0, count=1, so characters 5 to 6 are checked and
                // deleted when StringUtil.isEmoji reports an emoji.
                if (count - before >= 1) {
                    if (StringUtil.isEmoji(s?.subSequence(start + before, start + count).toString())) {
                        // The deletion is applied to the live text through the cast, which removes
                        // the emoji from the field itself.
                        val inputStr = s as SpannableStringBuilder?
                        inputStr?.delete(start + before, start + count)
                    }
                }
            }
        })

        // 简介文字监听
        etClassDes.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                YXTLog.i(TAG, "Class introduction afterTextChanged: $s")
                val count = context.getString(R.string.build_class_count)
                tvClassDes!!.text = String.format(count, s!!.length)
            }

            override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int,
                    after: Int
            ) {
                YXTLog.i(TAG, "Class introduction beforeTextChanged: $s")
            }

            override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int,
                    count: Int
            ) {
                YXTLog.i(TAG, "Class introduction onTextChanged: $s")
                if (count - before >= 1) {
                    if (StringUtil.isEmoji(s?.subSequence(start + before, start + count).toString())) {
                        val inputStr = s as SpannableStringBuilder?
                        inputStr?.delete(start + before, start + count)
                    }
                }
            }
        })
        // 根据选择的对象（学生/老师）更新界面
        layoutSelectObject = findViewById(R.id.layoutSelectObject)
        // Switching listener type always empties the teacher and group selections first, so a
        // request never mixes both kinds.
        layoutSelectObject?.setObject(object : BuildClassSelectObjectLayout.SelectedResult {
            override fun isStudent(isStudent: Boolean) {
                listenerIsStudent = isStudent
                // With exactly one open group it is chosen automatically and shown as a chip in
                // place of the picker prompt.
                if (listenerIsStudent) {
                    teachers?.run {
                        this.clear()
                        teacherAdapter.setMyData(this)
                    }
                    listClass.clear()
                    if (listAllClassFilter.size == 1) {
                        listClass.addAll(listAllClassFilter)
                    }
                    objectAdapter?.setMyData(listClass)
                    tvClassTeacher?.visibility = if (listAllClassFilter.size == 1) View.GONE else View.VISIBLE
                    recyclerView.visibility = if (listAllClassFilter.size == 1) View.VISIBLE else View.GONE
                    recyclerViewTeacher.visibility = View.GONE
                    tvClassTeacher?.setText(R.string.build_class_select_class)
                    ivSelectedClass?.visibility = View.VISIBLE
                    ivSelectedTeacher?.visibility = View.GONE
                    // For a video class, switching to students stores record mode 1 through
                    // SpUtil.setRecordHead, although the recordValue field is left unchanged.
                    if (classType == 2) {
                        // 视频班课默认不录制
                        SpUtil.setRecordHead(1)
                    }
                    // Reloads the student-listener interaction options and restores the previous
                    // selection by index, which also copies its num and sharpness.
                    mInteractionAdapter?.setItems(mCreateClassViewModel.getVideoInterations(true))
                    updateAdapterSelected(mInteractionIndex)
                    setVisibleOMO(true)
                    showVideoInteraction(mInteractionIndex)
                } else {
                    // Teacher listeners get their own interaction list and never use dual camera
                    // or OMO.
                    teachers?.run {
                        this.clear()
                        teacherAdapter.setMyData(this)
                    }
                    listClass.clear()
                    objectAdapter?.setMyData(listClass)
                    recyclerView.visibility = View.GONE
                    recyclerViewTeacher.visibility = View.GONE
                    tvClassTeacher?.visibility = View.VISIBLE
                    tvClassTeacher?.setText(R.string.build_class_select_teacher)
                    ivSelectedClass?.visibility = View.GONE
                    ivSelectedTeacher?.visibility = View.VISIBLE
                    // Assistant recording relies on a group assistant, and teacher listeners have
                    // no groups, so record mode 3 is stored as 1.
                    if (classType == 2 && recordValue == 3) {
                        SpUtil.setRecordHead(1)//独立授课不能有助教头像
                    }
                    mInteractionAdapter?.setItems(mCreateClassViewModel.getVideoInterations(false))
                    dualCamera = false
                    // If the previous choice was dual camera it cannot carry over. Index 1 is
                    // chosen when BuildClassOperation.video1to6() is true and index 0 otherwise.
                    if (BuildClassOperation.isDualCamera(mInteractionIndex)) {
                        if (BuildClassOperation.video1to6()) {
                            updateAdapterSelected(1)
                        } else {
                            updateAdapterSelected(0)
                        }
                    } else {
                        updateAdapterSelected(mInteractionIndex)
                    }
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
        initRecyclerView()
        recyclerViewTeacher = findViewById(R.id.recyclerViewTeacher)
        initRecyclerViewTeacher()
        rlSelectedObject?.setOnClickListener(this)
        ivSelectedTeacher?.setOnClickListener(this)

        llInteractionSet = findViewById(R.id.llInteractionSet)
        tvInteractionSet = findViewById(R.id.tvInteractionSet)
        mVideoInteractionChoices = findViewById(R.id.video_interaction_choices)
        // Interaction choices wrap from left to right. Taps go to SelectVideoInteractionListener.
        mVideoInteractionChoices?.apply {
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            val justifyContent = JustifyContent.FLEX_START
            flexboxLayoutManager.justifyContent = justifyContent
            layoutManager = flexboxLayoutManager
            mInteractionAdapter = SelectInteractionAdapter(context, SelectVideoInteractionListener())
            adapter = mInteractionAdapter
        }

        mLlBuildClassOmo = findViewById(R.id.ll_build_class_omo)
        mRlBuildClassOmoTypeList = findViewById(R.id.rl_build_class_omo_type_list)
        mRlBuildClassOmoTypeList.apply {
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            val justifyContent = JustifyContent.FLEX_START
            flexboxLayoutManager.justifyContent = justifyContent
            layoutManager = flexboxLayoutManager
            // Picking an OMO option stores it and rebuilds the record options, because OMO on
            // removes the teacher, assistant and classroom record modes.
            mSelectOmoTypeAdapter = SelectOmoTypeAdapter(context, object : SelectOmoTypeAdapter.OnItemClickListener {
                override fun onItemClick(bean: OmoTypeBean) {
                    mOmoSelect = bean.index
                    SpUtil.setOmoSelect(mOmoSelect)
                    mRecordTypeAdapter?.setItems(getRecordType())
                }
            })
            adapter = mSelectOmoTypeAdapter
        }

        // Audio hides the interaction and OMO sections. Video shows the interaction choices and
        // lets setVisibleOMO decide about OMO. Live hides the listener chooser and pre-fills the
        // title.
        when (classType) {
            1 -> {
                // 音频
                mVideoInteractionChoices?.visibility = View.GONE
                llInteractionSet?.visibility = View.GONE
                setVisibleOMO(false)
            }

            2 -> {
                // 视频
                mVideoInteractionChoices?.visibility = View.VISIBLE
                setVisibleOMO(true)
            }

            3 -> {
                // 直播
                layoutSelectObject?.visibility = View.GONE
                llInteractionSet?.visibility = View.GONE
                llClassRecord?.visibility = View.VISIBLE
                etClassName.setHint(R.string.build_live_title_hint)
                val name = context.getString(R.string.build_live_title)
                val user2 = MainApplication.getApplication().getUser_2()
                // The live title is the build_live_title format filled with the current user's
                // name.
                etClassName.setText(String.format(name, user2.getName()))
                etClassDes.setHint(R.string.build_live_introduce_hint)
                tvDurationTip?.setText(R.string.build_live_duration)

                // The live path has no assistant record choice, so a stored mode 3 becomes 1 both
                // here and in storage.
                if (recordValue == 3) {
                    // 直播没有助教选项的情况
                    recordValue = 1
                    SpUtil.setRecordHead(1)
                }
                setVisibleOMO(false)
            }
        }

        llClassRecord = findViewById(R.id.llClassRecord)
        mRecordTypeList = findViewById(R.id.record_type_list)
        tvRecordTip = findViewById(R.id.tvRecordTip)

        // Example: in a simplified Chinese locale the record options sit four per row, in any
        // other locale one per row.
        var gridSpanCount = RECORD_SPAN_COUNT_FOUR
        if (!LanguageUtil.isSimpleChinese(myContext)) {
            gridSpanCount = RECORD_SPAN_COUNT_ONE
        }
        val gridLayoutManager = GridLayoutManager(context, gridSpanCount)
        mRecordTypeList.layoutManager = gridLayoutManager
        // Choosing a record option updates recordValue, stores it and updates the explanatory tip
        // below the grid.
        mRecordTypeAdapter = RecordTypeAdapter(context, object : RecordTypeAdapter.OnItemClickListener {
            override fun onItemClick(bean: RecordTypeBean) {
                recordValue = bean.index
                SpUtil.setRecordHead(recordValue)
                processRecordTip(recordValue)
            }
        })
        mRecordTypeList.adapter = mRecordTypeAdapter

        // Video shows the record section only when BuildClassOperation.supportRecordHead() is
        // true. Live also requires the org setting isHideWatchLiveHisMode to be off. Audio never
        // shows it.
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
        } else if (3 == classType) {
            if (OrgSettingUtil.getInstance().isHideWatchLiveHisMode) {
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
        etDuration.setOnEditorActionListener(this)
        ivDuration?.setOnClickListener(this)
        etDuration.setText("" + classDuration)
        // 先看SP里保存的时长的有效性
        val classDurationSave = SpUtil.getClassDuration()
        // A stored duration above 0 replaces the 240-minute default, so the last successful
        // duration is offered again.
        if (classDurationSave > 0) {
            classDuration = classDurationSave
        }
        if (classDuration == 0) {
            etDuration.setText("240")
        } else {
            etDuration.setText("" + classDuration)
        }

        etDuration.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                etDuration.requestFocus()
            }
        })
        // Highlights the duration box while focused. On blur the typed text is committed into
        // classDuration, so the field and the field always agree once focus leaves.
        etDuration.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    rlDuration.setBackgroundResource(R.drawable.bg_radius_4dp_primary_only_right)
                } else {
                    rlDuration.setBackgroundResource(0)
                }
                val text = etDuration.text.toString()
                YXTLog.i("输入内容", text)
                // Empty text sets 0, which makes buildClass ask for a duration. Other text is
                // normalised by getDuration: "abc90" becomes 90, "5" becomes 15 and "3000" becomes
                // 1200.
                if (!hasFocus) {
                    // 失去焦点时如果为空，时长置0，表示需要重新输入
                    if (TextUtils.isEmpty(text)) {
                        classDuration = 0
                        etDuration.setText("")
                    } else {
                        classDuration = getDuration(text)
                        etDuration.setText("" + classDuration)
                    }
                }
            }
        })
        // 添加监听,EditText 内容变化
        etDuration.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                YXTLog.i("编辑afterTextChanged", "${s} " + "" + etDuration.hasFocus())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                YXTLog.i("编辑", "beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                YXTLog.i("编辑", "onTextChanged")
            }
        })

        initText()

        // These focus listeners only change the background highlight of the name and description
        // boxes.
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

        // The tip shows the stored record mode. It may differ from recordValue if a later step
        // reset that value.
        processRecordTip(SpUtil.getRecordHead(1))
    }

    /**
     * refreshTime must run first because it creates mHandler; before that the ?. call would send
     * nothing. The first refresh tick comes one minute after opening.
     */
    private fun initData() {
        // 每分钟刷新一次即时开课时间
        refreshTime()
        // 60 * 1000L ms is one minute.
        mHandler?.sendEmptyMessageDelayed(WHAT_ONE, 60 * 1000L)

        // Starts with the student-listener interaction options, matching the default
        // listenerIsStudent = true.
        mInteractionAdapter?.setItems(mCreateClassViewModel.getVideoInterations(true))

        initRecordHead()
        mRecordTypeAdapter?.setItems(getRecordType())

        mSelectOmoTypeAdapter?.setItems(getOmoType())

        initOnlineCount()
    }

    private fun initRecordValue() {
        recordValue = SpUtil.getRecordHead(1)
    }

    /**
     * Builds and shows a bottom time picker with minute precision. Confirming a time fixes
     * classStartTime, stops the per-minute refresh and filters the groups again. Tapping "moment"
     * restarts the live clock.
     */
    private fun setTime() {
        val date = Date(classStartTime)
        // 当前已选的开课时间
        val startDate = Calendar.getInstance()
        startDate.time = date
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        val month = now[Calendar.MONTH]
        val day = now.get(Calendar.DAY_OF_MONTH)
        YXTLog.i("时间", "" + year + "  " + month + "  " + day)
        val startDate1 = Calendar.getInstance() //开始时间
        val endDate = Calendar.getInstance() //结束时间
        // These bracket assignments call Calendar.set(year, month, day), so the picker's range
        // starts today.
        startDate1[year, month] = day //设置开始时间为当前时间

        // Calendar months start at 0, so 11 is December. If the current year is Y, the range ends
        // on 31 December of Y + 5.
        endDate[year + 5, 11] = 31 //设置结束时间的年和月

        // 时间选择器
        pvTime = TimePickerBuilder(myContext!!, OnTimeSelectListener { date, v ->
            val time = TimeFormatUtil.formatTime(date, "yyyy-MM-dd HH:mm")
            tvStartTime.setText(time)
            classStartTime = date.time
            mIsMoment = false
            mHandler?.sendEmptyMessage(WHAT_TWO)

            // 按新的开课时间重新筛选群组
            processMyClass()
        })
        // The six flags show year, month, day, hour and minute and hide seconds. The initial date
        // is the current classStartTime.
        pvTime?.setType(booleanArrayOf(true, true, true, true, true, false))
                ?.setCancelText(context.getString(R.string.commonui_cancel))
                ?.setSubmitText(context.getString(R.string.sure))
                ?.setTitleText(context.getString(R.string.build_class_select_start_time))
                ?.setTitleSize(18)
                ?.setTitleColor(Color.parseColor("#333333"))
                ?.setOutSideCancelable(false)
                ?.isCyclic(true)
                ?.setSubmitColor(ThemeManager.ct.primaryColor)
                ?.setCancelColor(ThemeManager.ct.primaryColor)
                ?.setTitleBgColor(Color.WHITE)
                ?.setBgColor(Color.WHITE)
                ?.setDate(startDate)
                ?.setRangDate(startDate1, endDate)
                ?.setLabel(context.getString(R.string.year),
                        context.getString(R.string.month),
                        context.getString(R.string.day),
                        context.getString(R.string.hour_unit),
                        context.getString(R.string.minute_unit),
                        context.getString(R.string.second_unit))
                ?.isCenterLabel(false)
                ?.isDialog(true)
                ?.isShowMoment(true)
        timePickerView = pvTime?.build()
        // The picker's container spans the full width at the bottom. Its window gets the same
        // navigation hiding as this dialog through windowSet.
        val dialog = timePickerView!!.dialog
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        params.leftMargin = 0
        params.rightMargin = 0
        timePickerView!!.dialogContainerLayout.layoutParams = params
        val window = dialog.window
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim)
            window.setGravity(Gravity.BOTTOM)
            window.setDimAmount(0.1f)
            windowSet(window)
        }
        timePickerView!!.show()
        // The moment listener is added after show. It sets the label to today plus the moment text
        // and sends WHAT_ONE, which resets classStartTime to now at once and resumes the minute
        // ticks.
        pvTime?.addMomentClickListener {
            mIsMoment = true
            mHandler?.sendEmptyMessage(WHAT_ONE)
            var startTime = TimeFormatUtil.dateToStrLong(System.currentTimeMillis(), "yyyy-MM-dd")
            startTime += " " + context.getString(R.string.dialog_moment)
            tvStartTime.text = startTime
        }
    }

    /**
     * Hides the navigation bar. Whenever the system UI visibility changes, the sticky immersive
     * fullscreen flags are applied again.
     */
    fun windowSet(window: Window) {
        val decorView = window.decorView
        // 隐藏虚拟按键
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // 系统UI可见性变化时重新进入沉浸式隐藏状态
        decorView.setOnSystemUiVisibilityChangeListener(
                View.OnSystemUiVisibilityChangeListener {
                    // IMMERSIVE_STICKY lets bars appear briefly on a swipe and then hide again
                    // without another change event.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                })
    }

    /**
     * Watches keyboard visibility on the host activity and needs mActivity to be non-null.
     */
    private fun getKeyBoardHeight() {
        val softKeyboardUtil = com.briretix.util.SoftKeyboardUtil()
        softKeyboardUtil.setListener { softkeyboardHeight, isShow ->
            // 键盘消失直接取消课时的焦点
            if (!isShow && etDuration.hasFocus()) {
                etDuration.clearFocus()
            }
        }
        softKeyboardUtil.observeSoftKeyboard(mActivity!!)
    }

    /**
     * Routes the clicks for close, cancel, build, start time, group or teacher selection and
     * duration choice. ViewUtil.disallowClick is called with the view before dispatch.
     */
    override fun onClick(v: View?) {
        ViewUtil.disallowClick(v)
        when (v?.id) {
            R.id.rvClose, R.id.tvCancel -> {
                // 关闭菜单
                dismiss()
            }

            R.id.tvBuild -> {
                // 点击创建，开始新建班课
                buildClass()
            }
            R.id.llSetTime -> {
                // 设置开课时间，弹出框
                setTime()
            }

            // What this row does depends on the listener type. With students it selects groups,
            // and with teachers it opens the teacher picker callback.
            R.id.rlSelectedObject -> {
                // 全部群组选择
                if (listenerIsStudent) {
                    // With exactly one open group no picker is shown. That group is selected
                    // directly and, for video, the record options are rebuilt, because assistant
                    // recording depends on the selected groups.
                    if (listAllClassFilter.size == 1) {
                        listClass.clear()
                        listClass.addAll(listAllClassFilter)
                        if (recyclerView.visibility == View.GONE) {
                            recyclerView.visibility = View.VISIBLE
                            tvClassTeacher?.visibility = View.GONE
                        }
                        objectAdapter?.setMyData(listClass)
                        if (classType == 2) {
                            initRecordHead()
                            mRecordTypeAdapter?.setItems(getRecordType())
                        }
                    } else {
                        // The picker gets all open groups plus the current selection. Its result
                        // arrives in selectClassList or cancelSelect, and both of those clear the
                        // selected arrow state.
                        ivSelectedClass?.isSelected = true
                        val dialog = SelectDurationorClassDialog(context, false)
                        dialog.setInter(this)
                        dialog.myInitListClass(listAllClassFilter, listClass)
                        dialog.show()
                    }
                } else {
                    onTeacherPickClick()
                }
            }
            R.id.ivSelectedTeacher -> {
                // 选择老师弹出框
                onTeacherPickClick()
            }
            R.id.ivDuration -> {
                // 选择课程时长
                ivDuration?.isSelected = true
                val dialog = SelectDurationorClassDialog(context, true)
                dialog.setInter(this)
                dialog.myInitDuration(classDuration)
                dialog.show()
            }
        }
    }

    /**
     * Passes the current teachers, which may be null, to the host's picker callback.
     */
    private fun onTeacherPickClick() {
        this.onTeacherPick?.invoke(teachers)
    }

    /**
     * An empty list is ignored and the previous selection stays. A non-empty list replaces the
     * chips and hides the prompt text.
     */
    fun selectTeachers(teachers: ArrayList<TeacherInfo>) {
        YXTLog.d(TAG, "selectTeachers: $teachers")
        if (teachers.size == 0) return
        this.teachers = teachers
        if (recyclerViewTeacher.visibility == View.GONE) {
            tvClassTeacher?.visibility = View.GONE
            recyclerViewTeacher.visibility = View.VISIBLE
        }
        teacherAdapter.setMyData(teachers)
    }

    /**
     * 选择课程时长点击确定
     */
    override fun selectDuration(duration: Int) {
        // Clears the arrow highlight set when the duration picker opened. A duration of 0 leaves
        // classDuration and the field unchanged.
        ivDuration?.isSelected = false

        if (duration != 0) {
            classDuration = duration
            etDuration.setText("" + classDuration)
        }
    }

    /**
     * An empty result keeps the previous selection. Otherwise the selection is replaced and, for
     * video, the record head and options are checked again against the assistant count.
     */
    override fun selectClassList(list: List<TeacherGroupEntity>) {
        ivSelectedClass?.isSelected = false

        if (list.size == 0) return

        listClass.clear()
        listClass.addAll(list)

        recyclerView.visibility = View.VISIBLE
        tvClassTeacher?.visibility = View.GONE

        objectAdapter?.setMyData(listClass)
        if (classType == 2) {
            initRecordHead()
            mRecordTypeAdapter?.setItems(getRecordType())
        }
    }

    /**
     * Called when either picker is cancelled, so both arrow highlights are cleared.
     */
    override fun cancelSelect() {
        ivSelectedClass?.isSelected = false
        ivDuration?.isSelected = false
    }

    /**
     * 获取班级信息
     */
    fun getClassMessage() {
        // The same list instance is given to GroupIdsFunction and GenerateList.generateList.
        val list = ArrayList<Int>()
        // The request runs on the io scheduler and the results are handled on the main thread, so
        // the views can be updated inside the consumer. Failures go to ClassMessageErrorConsumer.
        val teacherGroupReq = TeacherGroupReq()
        RetrofitHelper.getService()
                .mySimpleGroupInfo(teacherGroupReq)
                .subscribeOn(Schedulers.io())
                .flatMap(GroupIdsFunction(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<TeacherGroupEntity>> { classList ->
                    listAllClass.addAll(GenerateList.generateList(list, classList))
                    // processMyClass marks groups as ended relative to classStartTime and fills
                    // listAllClassFilter. The fetched groups are appended to listAllClass without
                    // clearing it.
                    processMyClass()
                    // When only one group is open it is shown selected. For a video class with
                    // student listeners whose selection has exactly one assistant, the record
                    // options are rebuilt so that the assistant mode becomes available.
                    if (listAllClassFilter.size == 1) {
                        objectAdapter?.setMyData(listClass)
                        recyclerView.visibility = View.VISIBLE
                        tvClassTeacher?.visibility = View.GONE
                        if (classType == 2 && listenerIsStudent && assistantCountIsOne()) {
                            mRecordTypeAdapter?.setItems(getRecordType())
                        }
                    }
                }, ClassMessageErrorConsumer)
    }

    /**
     * Lays out selected groups as wrapping chips. Deleting a chip removes the group, restores the
     * prompt when none are left and rebuilds the record options.
     */
    fun initRecyclerView() {
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP //这里是构造FlexBoxLaout，设置换行(WRAP)不换行（NOWRAP）
        flexboxLayoutManager.flexDirection = FlexDirection.ROW //设置主轴方向
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START //设置侧轴方向
        objectAdapter = ShowSelectedObjectAdapter(context)
        recyclerView.layoutManager = flexboxLayoutManager
        recyclerView.adapter = objectAdapter
        objectAdapter?.setMyDeleteObject(object : ShowSelectedObjectAdapter.DeleteObject {
            override fun delete(entity: TeacherGroupEntity?) {
                if (listClass.contains(entity)) {
                    listClass.remove(entity)
                }
                if (listClass.size == 0) {
                    tvClassTeacher?.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                }
                // Removing a group can change the assistant count, so a stored assistant mode may
                // drop to 1 before the options are rebuilt.
                initRecordHead()
                mRecordTypeAdapter?.setItems(getRecordType())
            }

        })
    }

    /**
     * The same chip layout is used for the selected teachers. Deleting one updates the teachers
     * list and restores the prompt when it becomes empty.
     */
    fun initRecyclerViewTeacher() {
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP //这里是构造FlexBoxLaout，设置换行(WRAP)不换行（NOWRAP）
        flexboxLayoutManager.flexDirection = FlexDirection.ROW //设置主轴方向
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START //设置侧轴方向
        teacherAdapter = ShowSelectedTeacherAdapter(context)
        recyclerViewTeacher.layoutManager = flexboxLayoutManager
        recyclerViewTeacher.adapter = teacherAdapter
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
     * Checks run in a fixed order: title, start time, duration, then the group or teacher
     * selection. Each failure shows its own tip and stops. If all pass, isDateValid continues the
     * chain.
     */
    fun buildClass() {
        val isLive = classType == 3
        // 没输入标题
        if (TextUtils.isEmpty(etClassName.text)) {
            // The live path uses its own missing-title text.
            BuildClassTipDialog(context, R.style.customDialog, false, if (isLive) R.string.build_live_tip_no_title else R.string.build_class_tip_no_title).show()
            return
        }
        // 时间不合法
        if (classStartTime < System.currentTimeMillis() - 5 * 60 * 1000) {
            // A start time up to five minutes in the past is still accepted. For example, a picked
            // time 4 minutes ago passes, while one 6 minutes ago is older than now - 300,000 ms
            // and fails.
            BuildClassTipDialog(context, R.style.customDialog, false, R.string.build_class_tip_time).show()
            return
        }
        // 未选择时长
        if (etDuration.hasFocus()) {
            // Dropping focus first commits any typed duration into classDuration through the focus
            // listener. Without it, a number typed but not yet blurred would be missed by the
            // check below.
            etDuration.clearFocus()
        }
        // classDuration is 0 only after the field was blurred while empty.
        if (classDuration == 0) {
            BuildClassTipDialog(context, R.style.customDialog, false, R.string.build_class_select_duration_please).show()
            return
        }
        // 没有选择群组
        if (listenerIsStudent) {
            // 直播不提示
            if (listClass.size == 0 && classType != 3) {
                // Live classes may be created with no groups, so only audio and video require one.
                BuildClassTipDialog(context, R.style.customDialog, false, R.string.build_class_tip_no_class).show()
                return
            }
        } else {
            // Teacher listeners need at least one teacher, because their request carries teachers
            // instead of groups.
            if (teachers == null || teachers!!.size == 0) {
                showTip(false, R.string.build_class_tip_no_teacher)
                return
            }
        }

        // The remaining checks are remote, and creation continues asynchronously from there.
        isDateValid()
    }

    /**
     * 显示提示弹框
     */
    fun showTip(isSucceed: Boolean, stringId: Int) {
        // Uses runOnUiThread because isDateValid's callbacks run on the io scheduler, where the
        // tip dialog must not be shown directly.
        if (mActivity == null) return
        mActivity?.runOnUiThread {
            BuildClassTipDialog(mActivity, R.style.customDialog, isSucceed, stringId).show()
        }
    }

    /**
     * 判断下课时间
     */
    fun isDateValid() {
        // The org attribute is read only for student listeners with a current user, and 0 is used
        // otherwise. Only attribute 1 triggers the time-limit check.
        val attribute = if (listenerIsStudent && MainApplication.getApplication().getUser_2() != null) MainApplication.getApplication().getUser_2().getMyOrg().getAttribute() else 0
        if (1 != attribute) {
            // 机构属性不为1时，直接跳过时间的判断
            conflictClass()
        } else {
            // Both subscribe and observe use io, so this consumer and conflictClass's subscription
            // start off the main thread. Tips here therefore go through showTip.
            RetrofitHelper.getService()
                    .getLimitTime()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Consumer<GetLimitTimeResp> { limitTimeResp ->
                        if (limitTimeResp.isNoTimeLimit) {
                            // The response is checked in order: no limit, full limit, invalid
                            // start day, then the allowed hours window.
                            conflictClass()
                        } else if (limitTimeResp.isAllLimit) {
                            showTip(false, R.string.alllimit_time_tip)
                        } else if (!limitTimeResp.isValid(classStartTime)) {
                            showTip(false, R.string.holiday_time_tip)
                        } else {
                            //计算后面的结束时间是否超过了允许的范围
                            var startMillis = 6
                            // The default window hours are 6 and 21. They are replaced only when
                            // hours has at least two entries, and the first two are used.
                            var endMillis = 21
                            if (limitTimeResp.hours != null && limitTimeResp.hours.size >= 2) {
                                startMillis = limitTimeResp.hours.get(0)
                                endMillis = limitTimeResp.hours.get(1)
                            }
                            // For a 90-minute class the end time is classStartTime + 5,400,000 ms.
                            // The largest accepted duration, 1200 minutes, gives 72,000,000 ms,
                            // which fits in an Int.
                            var classEndTime = classStartTime + classDuration * 60 * 1000
                            // Fails when the start is before the value
                            // TimeFormatUtil.getAppointTime gives for the start hour, or when the
                            // end is after the value it gives for the end hour.
                            if (classStartTime < TimeFormatUtil.getAppointTime(classStartTime, startMillis) || classEndTime > TimeFormatUtil.getAppointTime(classStartTime, endMillis)) {
                                showTip(false, R.string.finish_time_tip)
                            } else {
                                conflictClass()
                            }
                        }

                    }, Consumer<Throwable> {
                        // A failed limit request is passed to DateValidErrorConsumer and then
                        // shown as a build failure.
                        DateValidErrorConsumer.accept(it)
                        showTip(false, R.string.build_failed)
                    })
        }
    }

    /**
     * 判断重课
     */
    fun conflictClass() {
        // Asks the server for the current user's classes that overlap [start, start + duration].
        val conflictLiveReq = ConflictLiveReq()
        conflictLiveReq.startTime = classStartTime
        conflictLiveReq.endTime = classStartTime + classDuration * 60 * 1000
        // The check always uses the current user as teacher, whatever listener type is chosen.
        conflictLiveReq.teacherId = MainApplication.getApplication().getUser_2().id
        RetrofitHelper.getService()
                .getConflictLive(conflictLiveReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<ConflictLiveResp>> {
                    // An empty result leads straight to creation. A non-empty result shows the
                    // overlapping classes in ConflictClassDialog, with a ConflictGoOnListener that
                    // holds this dialog.
                    if (it.size == 0) {
                        // 没有冲突课程，创建
                        buildNewClass()
                    } else {
                        // 有冲突课程，提示
                        val goOnBuildClass = ConflictGoOnListener(this@BuildClassDialog)
                        ConflictClassDialog(context, it, goOnBuildClass).show()
                    }
                }, Consumer<Throwable> {
                    ConflictErrorConsumer.accept(it)
                    showTip(false, R.string.build_failed)
                })
    }

    /**
     * 创建班课
     */
    fun buildNewClass() {
        // Live classes use the createLive request. Audio and video use newLiveClass with the
        // request built by buildClassReq.
        if (3 == classType) {
            //直播
            buildLive()
        } else {
            // buildClassReq may change classStartTime and recordValue as side effects.
            val req = buildClassReq()
            YXTLog.i(TAG, "Params on buildNewClass. sharpness: ${req.sharpness}, priceUserNum: ${req.priceUserNum}")
            RetrofitHelper.getService()
                    .newLiveClass(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<BuildNewClassResp> {
                        override fun onSubscribe(d: Disposable) {}

                        // Response code 0 stores the duration, stores the interaction index for
                        // video, notifies succeed and shows a success tip. Code 3000 shows the
                        // balance tip. Every code closes the dialog, and codes other than 0 and
                        // 3000 close it without a tip.
                        override fun onNext(t: BuildNewClassResp) {
                            // 在创建班课的窗口中创建班课，选择的课程时长，保存下来
                            if (t.getCode() == 0) {
                                // 记录课程时长
                                SpUtil.setClassDuration(classDuration)
                                // The stored index is the one used for this class,
                                // mInteractionIndex.
                                if (classType == 2) {
                                    //互动视频班课记录互动人数视频
                                    SpUtil.setVideoInteractionNumber(mInteractionIndex)
                                }
                                // Live success is reported from buildLive instead, and this branch
                                // shows tips only for classType 1 and 2.
                                succeed.succeed(classType)
                                if (classType == 1) {
                                    showTip(true, R.string.build_class_tip_succeed_audio)
                                } else if (classType == 2) {
                                    showTip(true, R.string.build_class_tip_succeed_video)
                                }
                            } else if (t.getCode() == 3000) {
                                // 余额不足
                                showTip(false, R.string.balance_not_enouch_tip)
                            }
                            // Closing also stops the minute handler through the dismiss override.
                            dismiss()
                        }

                        override fun onError(e: Throwable) {
                            YXTLog.e(TAG, "Build new Class failed.Message: ${e.message}, cause: ${e.cause}")
                            showTip(false, R.string.build_failed)
                            dismiss()
                        }

                        override fun onComplete() {
                        }

                    })
        }
    }

    /**
     * 创建直播课
     */
    private fun buildLive() {
        // Fills the live request from the form. The duration is sent in seconds and the start in
        // ms, and recordAvator is chosen from the org setting and recordValue.
        val request = CreateLiveRequest()
        request.topic = etClassName.text.toString()
        request.desc = etClassDes.text.toString()
        // In moment mode the start is refreshed to the send time, so it is not up to a minute old
        // from the last tick.
        if (mIsMoment!!) {
            classStartTime = System.currentTimeMillis()
        }
        request.startTime = classStartTime
        // The live request takes seconds: 240 minutes gives 14,400.
        request.duration = classDuration * 60
        val teacherId = MainApplication.getApplication().getUser_2().id
        request.teacherId = teacherId
        // When isHideWatchLiveHisMode is set, the screen is recorded whatever recordValue is. When
        // record heads are unsupported, an empty string is sent.
        if (OrgSettingUtil.getInstance().isHideWatchLiveHisMode) {
            // 录制屏幕
            request.recordAvator = "screen"
        } else if (!BuildClassOperation.supportRecordHead()) {
            request.recordAvator = ""
        } else {
            // Modes 2 and 5 record the current user's id and mode 4 records "screen". Mode 1
            // leaves recordAvator unset.
            if (recordValue == 2) {
                // 老师
                request.recordAvator = teacherId.toString() + ""
            } else if (recordValue == 3) {
                // 助教

                //取群中设置的助教
                for (entity in listClass) {
                    // Each group with an assistant overwrites the value, so the last such group in
                    // listClass decides.
                    if (entity.assistantId != 0) {
                        request.recordAvator = entity.assistantId.toString() + ""
                    }
                }
            } else if (recordValue == 4) {
                // 教室
                request.recordAvator = "screen"
            } else if (recordValue == 5) {
                // 仅老师头像
                request.recordAvator = teacherId.toString() + ""
            }
        }
        // recordType is sent even when recordAvator was forced by the org setting or left empty.
        request.recordType = recordValue
        val listGroup = ArrayList<Int>()
        for (group in listClass) {
            listGroup.add(group.id)
        }
        request.groupIds = listGroup//设置群组id
        // Student groups map to groupType 1 and teacher listeners to groupType 2. Live requests
        // carry group ids only.
        if (listenerIsStudent) {
            request.groupType = 1
        } else {
            request.groupType = 2
        }

        RetrofitHelper.getService()
                .createLive(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Any) {
                        // 在创建班课的窗口中创建班课，选择的课程时长，保存下来
                        SpUtil.setClassDuration(classDuration)
                        showTip(true, R.string.build_class_tip_succeed_live)
                        succeed.succeed(classType)
                        dismiss()
                    }

                    override fun onError(e: Throwable) {
                        showTip(false, R.string.build_failed)
                        dismiss()
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * Builds the audio or video request from the form and shared fields, in the same way buildLive
     * does for live. It also writes recordValue = 1 for audio.
     */
    fun buildClassReq(): BuildNewClassReq {
        val req = BuildNewClassReq()
        req.desc = etClassDes.text.toString()
        req.topic = etClassName.text.toString()

        // 即时课程按钮点过的标志
        if (mIsMoment!!) {
            // 把开课的时间改为“即时”的时间
            classStartTime = System.currentTimeMillis()
        }

        // In moment mode classStartTime was just set to now, so the start and end are computed
        // from the send time.
        req.startTime = classStartTime
        // End = start + minutes * 60,000: a 45-minute class ends 2,700,000 ms after the start.
        req.endTime = classStartTime + classDuration * 60 * 1000
        val list = ArrayList<Int>()
        val listAssistant = ArrayList<String>()
        // Every selected group id is sent. Only groups with a non-zero assistantId add an
        // assistant entry, written as "302_" plus that id.
        for (group in listClass) {
            list.add(group.id)
            if (group.assistantId != 0) {
                listAssistant.add("302_" + group.assistantId)
            }
        }
        req.assistants = listAssistant
        req.groupIds = list
        // groupType mirrors buildLive: 1 for student groups and 2 for teacher listeners.
        if (listenerIsStudent) {
            req.groupType = 1
        } else {
            req.groupType = 2
        }
        when (classType) {
            1 -> {
                // 音频
                req.mediaType = 1
            }
            2 -> {
                // 视频
                req.mediaType = 2
            }
        }
        // The speaker is the current user, identified by myid and mytype.
        req.speakerId = MainApplication.getApplication().getUser_2().myid
        req.speakerType = MainApplication.getApplication().getUser_2().mytype
        when (classType) {
            1 -> {
                req.vendorType = 1
            }
            2 -> {
                req.vendorType = 2
            }
        }
        // Audio fixes 6 interactive seats with no OMO or dual camera and forces record mode 1.
        // Video takes its seats and sharpness from the interaction choice, and only with student
        // listeners can it turn on OMO and dual camera.
        when (classType) {
            1 -> {
                // 音频互动班 默认6人互动
                req.priceUserNum = 6
                req.omo = false
                req.dualCamera = false
                // This overwrites the field, so the recordType sent below is 1 for every audio
                // request.
                recordValue = 1
                // 音频班课默认不录制
            }
            // priceUserNum and sharpness come from the last updateVideoInteractionSelect call.
            2 -> {
                req.priceUserNum = priceUserNum
                req.sharpness = sharpness
                if (listenerIsStudent) {
                    req.omo = isOmo()
                    req.dualCamera = dualCamera
                } else {
                    req.omo = false
                    req.dualCamera = false
                }
            }
        }
        // Teacher listeners are sent as "0_" plus each teacher id. Student mode sends no
        // listeners.
        if (!listenerIsStudent) {
            val listListener = ArrayList<String>()
            teachers?.run {
                for (teacher in this) {
                    listListener.add("0_" + teacher.id)
                }
            }
            req.listeners = listListener
        }
        // recordAvator is set only for video classes with record-head support, using the same
        // mapping as buildLive. The last group with an assistant decides for mode 3.
        if (classType == 2 && BuildClassOperation.supportRecordHead()) {
            if (recordValue == 2) {
                // 老师
                req.recordAvator = MainApplication.getApplication().getUser_2().id.toString() + ""
            } else if (recordValue == 3) {
                // 助教
                //取群中设置的助教
                for (entity in listClass) {
                    if (entity.assistantId != 0) {
                        req.recordAvator = entity.assistantId.toString() + ""
                    }
                }
            } else if (recordValue == 4) {
                // 教室
                req.recordAvator = "screen"
            } else if (recordValue == 5) {
                // 仅老师头像
                req.recordAvator = MainApplication.getApplication().getUser_2().id.toString() + ""
            }
        }
        // recordType is always sent, and it may differ from what the user tapped if getRecordType
        // or the audio branch reset it.
        req.recordType = recordValue
        return req
    }

    /**
     * 选择助教是否只有一个
     */
    fun assistantCountIsOne(): Boolean {
        // Counts groups, not distinct people: two selected groups with the same assistant give 2
        // and the result is false. No selection gives false.
        var count = 0
        for (entity in listClass) {
            if (entity.assistantId != 0) {
                count++
            }
        }
        return count == 1

    }

    // 创建成功回调
    interface BuildSucceed {
        /**
         * Receives the classType after the server accepts the class.
         */
        fun succeed(classType: Int)
    }

    /**
     * 初始化视频班课在线数量
     */
    fun initOnlineCount() {
        // Audio always uses 6 seats. Video copies the view model's current interaction, when one
        // exists, into mInteractionIndex, priceUserNum and sharpness, and then shows its label.
        if (classType == 1) {
            priceUserNum = 6

        } else if (classType == 2) {
            // When getCurVideoInteration returns null, the defaults stay: index 0, 1 seat and
            // sharpness 0.
            mCreateClassViewModel.getCurVideoInteration()?.let {
                updateVideoInteractionSelect(it.index, it.num, it.sharpness)
            }
            showVideoInteraction(mInteractionIndex)
        }
    }

    /**
     * Only video classes are affected. A stored mode 3 is changed to 1 unless exactly one selected
     * group has an assistant, and recordValue is then reloaded from storage.
     */
    fun initRecordHead() {
        if (classType == 2) {
            val recordValue = SpUtil.getRecordHead(1)
            // Example: two groups, each with an assistant, give a count of 2, so a stored 3
            // becomes 1.
            if (!assistantCountIsOne()) {
                if (recordValue == 3) {
                    // 助教不唯一时改为不录制
                    SpUtil.setRecordHead(1)
                }
            }
            initRecordValue()
        }
    }

    /**
     * Maps record modes 1 to 5 to their tip strings. Null or any other value leaves the current
     * tip unchanged.
     */
    fun processRecordTip(recordHead: Int?) {
        when (recordHead) {
            1 -> tvRecordTip.setText(R.string.record_no_head_tip)
            2 -> tvRecordTip.setText(R.string.record_teacher_tip)
            3 -> tvRecordTip.setText(R.string.record_assistant_tip)
            4 -> tvRecordTip.setText(R.string.record_class_tip)
            5 -> tvRecordTip.setText(R.string.instruction_record_only_teacher_header)
        }
    }

    /**
     * 根据保存的互动情况，赋值当前界面的显示。
     */
    fun initText() {
        // Only video classes show an interaction label.
        if (classType == 2) {
            showVideoInteraction(mInteractionIndex)
        }
    }

    /**
     * 展示互动人数和清晰度
     */
    fun showVideoInteraction(videoNum: Int) {
        // Maps interaction indexes 0 to 9 to their labels. Any other index leaves the label
        // unchanged.
        when (videoNum) {
            0 -> tvInteractionSet.setText(R.string.online_count_video_11)
            1 -> tvInteractionSet.setText(R.string.online_count_video_16)
            2 -> tvInteractionSet.setText(R.string.online_count_video_112)
            3 -> tvInteractionSet.setText(R.string.online_count_video_dual_camera)
            4 -> tvInteractionSet.setText(R.string.online_count_video_dual_camera_high)
            5 -> tvInteractionSet.setText(R.string.online_count_video_dual_camera_super)
            6 -> tvInteractionSet.setText(R.string.online_count_video_11high)
            7 -> tvInteractionSet.setText(R.string.online_count_video_11super)
            8 -> tvInteractionSet.setText(R.string.online_count_video_11high_fluency)
            9 -> tvInteractionSet.setText(R.string.online_count_video_11super_fluency)
        }
    }

    /**
     * The groups from listAllClass that are not ended at classStartTime. When it holds exactly one
     * group, that group is selected automatically in several places.
     */
    var listAllClassFilter = ArrayList<TeacherGroupEntity>()

    /**
     * Recomputes the open groups for the current start time, drops any chosen group that has ended
     * by then and updates the chips. It must run again whenever classStartTime changes to a picked
     * time.
     */
    fun processMyClass() {
        // 筛选出未结束的群组
        listAllClassFilter.clear()
        // Each entity is given classStartTime before isEnd is read, so whether a group counts as
        // ended depends on the chosen start.
        for (entity in listAllClass) {
            entity.setBuildClassTime(classStartTime)
            if (!entity.isEnd) {
                listAllClassFilter.add(entity)
            }
        }
        // 把已经上过的课程从已选择的群组里清除
        if (listClass.size != 0) {
            // The ended groups are collected first and removed afterwards, so listClass is not
            // changed while it is being iterated.
            val listClassNew = ArrayList<TeacherGroupEntity>()
            for (teacherGroupEntity in listClass) {
                teacherGroupEntity.setBuildClassTime(classStartTime)
                if (teacherGroupEntity.isEnd) {
                    listClassNew.add(teacherGroupEntity)
                }
            }
            listClass.removeAll(listClassNew)
        }
        // Only student mode shows group chips. With 0 open groups the prompt shows, with 1 it is
        // selected automatically, and with more the current selection decides what is visible.
        if (listenerIsStudent) {
            if (listAllClassFilter.size == 0) {
                recyclerView.visibility = View.GONE
                tvClassTeacher?.visibility = View.VISIBLE
            } else if (listAllClassFilter.size == 1) {
                // A single open group replaces whatever was selected before.
                recyclerView.visibility = View.VISIBLE
                tvClassTeacher?.visibility = View.GONE
                listClass.clear()
                listClass.addAll(listAllClassFilter)
                objectAdapter?.setMyData(listClass)
            } else {
                // With several open groups the selection is kept, minus the ended ones, and the
                // chips show only when something is left.
                objectAdapter?.setMyData(listClass)
                recyclerView.visibility = if (listClass.size == 0) View.GONE else View.VISIBLE
                tvClassTeacher?.visibility = if (listClass.size == 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Null until refreshTime runs and again after dismiss, so every mHandler?. call outside those
     * times does nothing.
     */
    private var mHandler: Handler? = null
    /**
     * Epoch milliseconds. It follows the clock in moment mode and is fixed once a time is picked.
     */
    var classStartTime: Long = 0
    /**
     * Index of the chosen video interaction. Both buildNewClass and handleDualCamera depend on it.
     */
    var mInteractionIndex = 0
    /**
     * Interactive seats sent with video requests, copied from the chosen interaction. Audio uses
     * 6.
     */
    var priceUserNum = 1
    /**
     * Creates the main-looper handler that drives the moment clock. It does not send any message
     * itself.
     */
    private fun refreshTime() {
        // The main looper is used, so handleMessage may update tvStartTime directly.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // Each tick removes any queued WHAT_ONE, so only one tick is ever pending even
                    // when WHAT_ONE was also sent by the moment button.
                    WHAT_ONE -> {
                        // 处理新建班课的即时
                        mHandler?.removeMessages(WHAT_ONE)

                        // Each tick moves the start to now, so a moment class never falls behind
                        // the five-minute window in buildClass.
                        classStartTime = System.currentTimeMillis()
                        var startTime = TimeFormatUtil.dateToStrLong(System.currentTimeMillis(), "yyyy-MM-dd")
                        startTime += " " + context.getString(R.string.dialog_moment)
                        tvStartTime.text = startTime
                        // Schedules the next tick one minute later.
                        mHandler?.sendEmptyMessageDelayed(WHAT_ONE, 60 * 1000L)
                    }
                    // Picking a specific time sends this to cancel the pending tick. No new one is
                    // queued until the moment button is pressed.
                    WHAT_TWO -> {
                        // 选择了具体时间，停止刷新即时时间
                        mHandler?.removeMessages(WHAT_ONE)
                    }
                }
            }
        }
    }

    /**
     * The handler is removed before the dialog closes, so no tick touches the views afterwards.
     */
    override fun dismiss() {
        mHandler?.removeMessages(WHAT_ONE)
        // A queued tick is removed above and the handler is cleared, so every later mHandler?.
        // call does nothing and the one-minute chain ends here.
        mHandler = null
        super.dismiss()
    }

    /**
     * Only NEXT and DONE are consumed. They close the keyboard, and the keyboard listener then
     * clears the duration field's focus, which commits the value.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false for other actions leaves them to the default handling.
        if (EditorInfo.IME_ACTION_NEXT != actionId && EditorInfo.IME_ACTION_DONE != actionId) {
            return false
        }
        SoftKeyboardUtil.closeSoftKeyboard(myContext, v)
        return true
    }

    /**
     * True while the start time follows the clock. It is set false when a time is picked and true
     * again when moment is tapped. buildLive and buildClassReq read it with !!.
     */
    private var mIsMoment: Boolean? = true

    /**
     * Builds the record options from the OMO state, the assistant count,
     * BuildClassOperation.supportRecordClass and OrgSettingUtil.isNormalClass. It may reset
     * recordValue, storing the new value, before marking the selected option.
     */
    private fun getRecordType(): List<RecordTypeBean> {
        val list = ArrayList<RecordTypeBean>()
        list.add(RecordTypeBean(1, context.getString(R.string.record_head_no), false))
        // Option 1, no recording, is always present. Options 2, 3 and 4 need OMO off (mOmoSelect
        // 1), and option 5 depends only on isNormalClass.
        if (mOmoSelect == 1) {
            list.add(RecordTypeBean(2, context.getString(R.string.record_head_teacher), false))
        }
        // Assistant recording is offered only when exactly one selected group has an assistant.
        if (mOmoSelect == 1 && assistantCountIsOne()) {
            list.add(RecordTypeBean(3, context.getString(R.string.record_head_assistant), false))
        }
        // Classroom recording is offered only when BuildClassOperation.supportRecordClass() is
        // true.
        if (mOmoSelect == 1 && BuildClassOperation.supportRecordClass()) {
            list.add(RecordTypeBean(4, context.getString(R.string.record_classroom), false))
        }
        // Teacher-head-only recording is offered only when OrgSettingUtil.isNormalClass is set.
        if (OrgSettingUtil.getInstance().isNormalClass) {
            list.add(RecordTypeBean(5, context.getString(R.string.record_only_teacher_header), false))
        }
        // With OMO on, any mode except 5 drops to 1. Example: mOmoSelect 0 and recordValue 2 give
        // recordValue 1, and option 1 is marked selected.
        if (mOmoSelect == 0 && recordValue != 5) {
            recordValue = 1
            SpUtil.setRecordHead(recordValue)
        }
        // Teacher listeners on a video class cannot keep assistant recording, so a mode of 3 is
        // changed to 1.
        if (listenerIsStudent == false && classType == 2 && recordValue == 3) {
            //独立授课不能有助教头像
            recordValue = 1
            SpUtil.setRecordHead(1)
        }
        // Marks the option whose index equals recordValue. If recordValue is not in the list, for
        // example 4 without classroom support, no option is marked.
        for (bean in list) {
            if (recordValue == bean.index) {
                bean.isSelected = true
            } else {
                bean.isSelected = false
            }
        }
        return list
    }

    /**
     * 设置omo课数据
     * 0 开启
     * 1 关闭
     */
    private fun getOmoType(): List<OmoTypeBean> {
        // Index 0 is the "open" option and index 1 the "close" option. The one matching mOmoSelect
        // is marked.
        val list = ArrayList<OmoTypeBean>()
        list.add(OmoTypeBean(0, context.getString(R.string.build_class_omo_open), false))
        list.add(OmoTypeBean(1, context.getString(R.string.build_class_omo_close), false))
        for (bean in list) {
            if (mOmoSelect == bean.index) {
                bean.isSelected = true
            } else {
                bean.isSelected = false
            }
        }
        return list
    }

    /**
     * 设置OMO课配置的显示
     */
    fun setVisibleOMO(isVisible: Boolean) {
        // Reads the current user's OMO permission. The section can appear only when that
        // permission is present and the class is video.
        val omo = MainApplication.getApplication().getUser_2().getPowermp().getOmo()
        // When visible, the stored OMO choice is restored (default 1). When hidden, mOmoSelect is
        // 1, but the stored value is kept for a later restore.
        if (omo && classType == 2) {
            mLlBuildClassOmo?.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
            // Example: stored value 0 and isVisible true give mOmoSelect 0, and the next
            // getRecordType drops modes 2 to 4.
            mOmoSelect = if (isVisible) SpUtil.getOmoSelect(1) else 1
        } else {
            // Without the permission, or for a class that is not video, OMO is forced off both in
            // storage and in the field.
            mLlBuildClassOmo?.setVisibility(View.GONE)
            SpUtil.setOmoSelect(1)
            mOmoSelect = 1
        }
        mRecordTypeAdapter?.setItems(getRecordType())
    }

    /**
     * 是否omo课
     */
    fun isOmo(): Boolean {
        // true only when mOmoSelect is 0. buildClassReq uses it for video classes with student
        // listeners.
        return if (mOmoSelect == 0) true else false
    }

    /**
     * 取出时长的数字返回
     */
    fun getDuration(s: String): Int {
        // Returns a duration in minutes, clamped to 15..1200. Text without a digit from 1 to 9
        // gives 15.
        var result = s
        // 15 is both the default and the minimum: any parsed value of 15 or less gives 15.
        var durationNum: Int = 15
        var index = -1
        // The scan starts at the first digit from 1 to 9, so leading zeros are skipped: "0030"
        // gives "30".
        for ((tIndex, c) in s.toCharArray().withIndex()) {
            // '0' is left out of the check, so "0" alone finds no digit and gives 15.
            if (c > '0' && c <= '9') {
                index = tIndex
                break
            }
        }
        // The text from the first non-zero digit to the end is parsed: "abc90" gives "90" and then
        // 90.
        if (index != -1) {
            //有数字，取出数字部分
            if (index != 0) {
                result = s.substring(index)
            }
            // Parsed as Long so that very long digit strings are compared before being narrowed to
            // Int.
            val resultL = result.toLong()
            // Example: 1500 is above 1200 and gives 1200, 60 gives 60, and 10 is not above 15 and
            // stays 15.
            if (resultL > 15L) {
                durationNum = if (resultL > 1200L) {
                    //每次最多20个小时
                    1200
                } else {
                    resultL.toInt()
                }
            }
        }
        return durationNum
    }

    /**
     * 设置双视频
     */
    fun handleDualCamera(index: Int) {
        // A dual-camera interaction hides the OMO section, which also forces mOmoSelect to 1.
        // Otherwise OMO may show only for video classes with student listeners.
        if (BuildClassOperation.isDualCamera(index)) {
            dualCamera = true
            // 双视频时隐藏omo设置
            setVisibleOMO(false)
        } else {
            // Each path calls setVisibleOMO, which always rebuilds the record options.
            dualCamera = false
            if (listenerIsStudent && classType == 2) {
                setVisibleOMO(true)
            } else {
                setVisibleOMO(false)
            }
        }
    }

    /**
     * Stores the chosen interaction's index, seat count and sharpness, which buildClassReq and
     * showVideoInteraction read later.
     */
    fun updateVideoInteractionSelect(index: Int, num: Int, sharpness: Int) {
        mInteractionIndex = index
        priceUserNum = num
        this@BuildClassDialog.sharpness = sharpness
    }

    /**
     * Sent with video requests. It is 0 until an interaction is chosen or loaded.
     */
    var sharpness = 0

    /**
     * Marks the adapter item whose index matches and copies its values into the fields. If no item
     * matches, all items are unmarked and the fields keep their old values.
     */
    fun updateAdapterSelected(mInteractionIndex: Int) {
        // The parameter has the same name as the field, so the comparison below uses the argument.
        var list = mInteractionAdapter?.getItems()
        list?.run {
            for (bean in this) {
                // Only the matching item calls updateVideoInteractionSelect, so the field takes
                // this index only when it exists in the list.
                if (bean.index == mInteractionIndex) {
                    bean.isSelected = true
                    updateVideoInteractionSelect(bean.index, bean.num, bean.sharpness)
                } else {
                    bean.isSelected = false
                }
            }
        }
    }

    /**
     * Handles a tap on an interaction choice. It stores the choice, applies the dual-camera and
     * OMO rules, then updates the label.
     */
    private inner class SelectVideoInteractionListener : SelectInteractionAdapter.OnItemClickListener {
        override fun onItemClick(bean: VideoInterationBean) {
            // This must run before showVideoInteraction, which reads mInteractionIndex.
            // handleDualCamera takes bean.index directly.
            updateVideoInteractionSelect(bean.index, bean.num, bean.sharpness)
            handleDualCamera(bean.index)
            showVideoInteraction(mInteractionIndex)
        }
    }

}
