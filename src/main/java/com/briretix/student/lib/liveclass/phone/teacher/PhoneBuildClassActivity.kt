/*
 * Collects the settings for a new live class on a phone screen and submits them as one request.
 * Form state lives in fields: classType picks audio or video, listenerIsStudent picks whether the
 * audience is classes or teachers, and the record, interaction, dual-camera and OMO fields are
 * kept in step by showView, handleDualCamera and setVisibleOMO. The class list loads
 * asynchronously, and processMyClass re-filters it whenever the start time changes. The build
 * button runs a fixed chain: local checks in buildClass, an optional time-window check in
 * isDateValid, a conflict query in conflictClass, and finally buildNewClass, which sends what
 * buildClassReq assembles. Several choices are saved through SpUtil so the next visit starts from
 * them.
 */
package com.briretix.student.lib.liveclass.phone.teacher

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.StringUtil

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.bak.TeacherGroupEntityUtil
import com.briretix.student.lib.api.request.BuildNewClassReq
import cn.briretix.yxt.http.api.request.ConflictLiveReq
import cn.briretix.yxt.http.api.request.TeacherGroupReq
import cn.briretix.yxt.http.api.response.BuildNewClassResp
import cn.briretix.yxt.http.api.response.ConflictLiveResp
import com.briretix.student.lib.api.response.GetLimitTimeResp
import com.briretix.student.lib.api.response.TeacherInfo
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.global.ThemeManager
import com.briretix.student.lib.liveclass.CreateClassViewModel
import com.briretix.student.lib.liveclass.pad.tearcher.BuildClassOperation
import com.briretix.student.lib.liveclass.pad.tearcher.GenerateList
import cn.briretix.yxt.live.buildclass.dialog.SelectDurationorClassDialog
import com.briretix.student.lib.liveclass.phone.teacher.view.SelectCountOrResolvingPower
import com.briretix.student.lib.liveclass.phone.teacher.view.TeacherTipsDialog
import com.briretix.student.lib.liveclass.teacherpick.phone.TeacherPickActivity
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.liveclass.pad.tearcher.view.GroupIdsFunction

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

/**
 * Describe:新建班课堂
 */
class PhoneBuildClassActivity : BaseActivity(), View.OnClickListener,
    SelectDurationorClassDialog.SelectedDurationorClassResult {

    /**
     * Request codes for the two picker screens, matched in onActivityResult. The two colors are
     * for the audience label: NORMAL_COLOR while it shows a prompt, SELECT_COLOR once something is
     * chosen.
     */
    companion object {
        val SELECT_CLASS = 101
        val SELECT_TEACHER = 102
        val NORMAL_COLOR = Color.parseColor("#cccccc")
        val SELECT_COLOR = Color.parseColor("#303133")

    }

    private val TAG = "PhoneBuildClassActivity"
    var timePickerView: TimePickerView? = null
    var pvTime: TimePickerBuilder? = null
    /**
     * Time of the last accepted build tap, in milliseconds. Taps within 1500 ms of it are dropped
     * in onClick.
     */
    var clickTime: Long = 0
    //课程时长 (单位:分钟)
    var classDuration = 15
    //课堂开始时间
    var classStartTime: Long = 0

    /**
     * teacher里选中的是老师还是学生,false为老师,true为学生
     */
    var listenerIsStudent = true

    lateinit var rlBack: RelativeLayout
    lateinit var viewRecordSet: View
    lateinit var tvStartTime: TextView
    lateinit var etClassName: EditText
    lateinit var etClassDes: EditText
    lateinit var tvClassDes: TextView
    lateinit var ivClearName: ImageView
    lateinit var ivClearDesc: ImageView
    lateinit var tvClassNameCount: TextView

    lateinit var rlAudio: RelativeLayout
    lateinit var rlVideo: RelativeLayout
    lateinit var rlStartTime: RelativeLayout
    lateinit var rlClassDuration: RelativeLayout
    lateinit var rlRecordSet: RelativeLayout
    lateinit var tvRecordSet: TextView
    lateinit var tvInteractionSet: TextView
    lateinit var rlInteractionSet: RelativeLayout
    lateinit var tvInteractionTip: TextView
    lateinit var llGone: LinearLayout

    lateinit var llStudent: LinearLayout
    lateinit var ivStudent: ImageView
    lateinit var llTeacher: LinearLayout
    lateinit var ivTeacher: ImageView
    lateinit var tvObject: TextView
    lateinit var ivObject: ImageView
    lateinit var tvBuild: TextView
    lateinit var ivVideo: ImageView
    lateinit var llSelectObject: RelativeLayout
    lateinit var viewAudio: View
    lateinit var ivAudio: ImageView
    private lateinit var mLlPhoneBuildClassOmo: ViewGroup
    private lateinit var mLlBuildClassOmoOpen: ViewGroup
    private lateinit var mIvBuildClassOmoOpen: ImageView
    private lateinit var mLlBuildClassOmoClose: ViewGroup
    private lateinit var mIvBuildClassOmoClose: ImageView
    private lateinit var mViewBuildClassOmo: View
    private lateinit var mLlBuildClassOmoNotice: ViewGroup
    /**
     * Mirrors the saved OMO switch while the OMO row is shown and is forced to false when the row
     * is hidden. It reaches the request only for a video class with a class audience.
     */
    private var mIsOmoOpen: Boolean = false
    /**
     * 课堂模式 1-语音， 2-视频
     */
    var classType: Int = 0

    /**
     * 录制课堂设置头像值
     */
    var recordValue: Int = 1

    /**
     * 互动设置数量
     */
    var priceUserNum: Int = 1

    /**
     * 画质
     */
    var sharpness = 0

    /**
     * Index of the video interaction preset, 0 to 9 as labelled by updateVideoInteractionView.
     * Indices that BuildClassOperation.isDualCamera accepts switch on dual camera and hide OMO. It
     * is saved through SpUtil after a successful video build.
     */
    var mInteractionIndex = 0

    private lateinit var mCreateClassViewModel: CreateClassViewModel

    /**
     * Stays null until the teacher picker is first opened or returns. buildClass treats null and
     * empty alike as no teacher chosen.
     */
    private var teachers: ArrayList<TeacherInfo>? = null
    /**
     * listClass holds the classes chosen as audience. listAllClass holds every class loaded from
     * the server. listAllClassFilter is the part of listAllClass not ended at classStartTime, and
     * processMyClass rebuilds it.
     */
    var listClass: ArrayList<TeacherGroupEntity> = arrayListOf()
    var listAllClass: ArrayList<TeacherGroupEntity> = arrayListOf()
    var listAllClassFilter: ArrayList<TeacherGroupEntity> = arrayListOf()
    /**
     * Set by handleDualCamera from the interaction preset. It is sent only for video classes with
     * a class audience.
     */
    private var dualCamera = false

    /**
     * The order matters. initData must create the ViewModel before showView reads the video
     * preset. initClassType must set classType before showView and initOnlineCount branch on it.
     * getClassMessage only starts a request; its result arrives later and re-runs processMyClass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teacher_phone_buildclass)
        initView()
        initData()
        initClassType()
        showView()
        getClassMessage()
        initOnlineCount()
    }

    private fun initView() {
        rlBack = findViewById(R.id.rlBack)
        rlBack.visibility = View.VISIBLE
        rlBack.setOnClickListener(this)
        val headerTitle = findViewById<TextView>(R.id.headerTitle)
        headerTitle.setText(R.string.phone_buildclass)
        viewRecordSet = findViewById(R.id.viewRecordSet)
        viewAudio = findViewById(R.id.viewAudio)
        tvBuild = findViewById(R.id.tvBuild)
        tvBuild.setOnClickListener(this)

        etClassName = findViewById(R.id.etClassName)
        etClassDes = findViewById(R.id.etClassDes)
        ivClearName = findViewById(R.id.ivClearName)
        ivClearDesc = findViewById(R.id.ivClearDesc)
        ivClearName.setOnClickListener {
            etClassName.setText("")
            ivClearName.visibility = View.GONE
        }
        ivClearDesc.setOnClickListener {
            etClassDes.setText("")
            ivClearDesc.visibility = View.GONE
        }

        tvClassDes = findViewById(R.id.tvClassDes)
        tvClassNameCount = findViewById(R.id.tvClassNameCount)

        rlAudio = findViewById(R.id.rlAudio)
        rlAudio.setOnClickListener(this)
        ivAudio = findViewById(R.id.ivAudio)
        rlVideo = findViewById(R.id.rlVideo)
        rlVideo.setOnClickListener(this)
        ivVideo = findViewById(R.id.ivVideo)

        rlStartTime = findViewById(R.id.rlStartTime)
        rlStartTime.setOnClickListener(this)
        tvStartTime = findViewById(R.id.tvStartTime)
        // The start time defaults to now, which passes buildClass's rule that it may be at most
        // five minutes in the past.
        classStartTime = System.currentTimeMillis()
        tvStartTime.text = TimeFormatUtil.dateToStrLong(classStartTime, "yyyy-MM-dd HH:mm")

        rlClassDuration = findViewById(R.id.rlClassDuration)
        rlClassDuration.setOnClickListener(this)
        tvClassDruation = findViewById(R.id.tvClassDruation)
        // Reuses the duration that buildNewClass saved after the last successful build.
        classDuration = SpUtil.getClassDuration()
        //未设置时长时使用默认时长
        if (classDuration == 0) {
            classDuration = 15
        }
        tvClassDruation.text = String.format(
            getString(R.string.phone_buildclass_minute),
            classDuration
        )

        rlRecordSet = findViewById(R.id.rlRecordSet)
        rlRecordSet.setOnClickListener(this)
        tvRecordSet = findViewById(R.id.tvRecordSet)
        tvInteractionSet = findViewById(R.id.tvInteractionSet)
        rlInteractionSet = findViewById(R.id.rlInteractionSet)
        rlInteractionSet.setOnClickListener(this)
        tvInteractionTip = findViewById(R.id.tvInteractionTip)
        llGone = findViewById(R.id.llGone)

        llStudent = findViewById(R.id.llStudent)
        llStudent.setOnClickListener(this)
        ivStudent = findViewById(R.id.ivStudent)
        llTeacher = findViewById(R.id.llTeacher)
        llTeacher.setOnClickListener(this)
        ivTeacher = findViewById(R.id.ivTeacher)
        tvObject = findViewById(R.id.tvObject)
        ivObject = findViewById(R.id.ivObject)
        llSelectObject = findViewById(R.id.llSelectObject)
        llSelectObject.setOnClickListener(this)
        // The audience starts as classes, matching listenerIsStudent's initial true.
        ivStudent.isSelected = true

        // The OMO switch comes from SpUtil, where 0 means open. The two radio images are set as a
        // pair, so exactly one of them shows selected.
        mIsOmoOpen = getSpOmoSelect()
        mLlPhoneBuildClassOmo = findViewById(R.id.ll_phone_build_class_omo)
        mLlBuildClassOmoOpen = findViewById(R.id.ll_build_class_omo_open)
        mLlBuildClassOmoOpen.setOnClickListener(this)
        mIvBuildClassOmoOpen = findViewById(R.id.iv_build_class_omo_open)
        mIvBuildClassOmoOpen.isSelected = mIsOmoOpen
        mLlBuildClassOmoClose = findViewById(R.id.ll_build_class_omo_close)
        mLlBuildClassOmoClose.setOnClickListener(this)
        mIvBuildClassOmoClose = findViewById((R.id.iv_build_class_omo_close))
        mIvBuildClassOmoClose.isSelected = !mIsOmoOpen
        mViewBuildClassOmo = findViewById(R.id.view_build_class_omo)
        mLlBuildClassOmoNotice = findViewById(R.id.ll_build_class_omo_notice)
        mLlBuildClassOmoNotice.setOnClickListener(this)

        etClassName.clearFocus()
        etClassDes.clearFocus()
        etClassName.setOnClickListener(this)
        etClassDes.setOnClickListener(this)

        etClassName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // A positive count minus before means the edit added characters. The slice from
                // start + before to start + count is the added tail. Example: typing one character
                // at offset 4 gives start 4, before 0 and count 1, so the slice 4..5 is tested
                // and, if StringUtil.isEmoji accepts it, deleted from the live buffer. The cast
                // expects the buffer to be a SpannableStringBuilder.
                if (count - before >= 1) {
                    if (StringUtil.isEmoji(
                            charSequence?.subSequence(
                                start + before, start + count
                            ).toString()
                        )
                    ) {
                        (charSequence as SpannableStringBuilder?)?.delete(
                            before + start, start + count
                        )
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the current length. The clear button appears only for
                // non-empty text in a focused field. The other field's clear button is hidden, so
                // at most one shows at a time.
                tvClassNameCount.text = String.format(getString(R.string.build_class_count), s!!.length)
                if (s.length == 0 || !etClassName.hasFocus()) {
                    ivClearName.visibility = View.GONE
                } else {
                    ivClearName.visibility = View.VISIBLE
                }
                ivClearDesc.visibility = View.GONE
            }
        })

        etClassDes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

                // Same emoji filter as the name field, applied to the description.
                if (count - before >= 1) {
                    if (StringUtil.isEmoji(
                            charSequence?.subSequence(
                                start + before, start + count
                            ).toString()
                        )
                    ) {
                        (charSequence as SpannableStringBuilder?)?.delete(
                            before + start, start + count
                        )
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Mirrors the name watcher: it updates the description counter and shows only this
                // field's clear button.
                tvClassDes.text = String.format(getString(R.string.build_class_count), s!!.length)
                if (s.length == 0 || !etClassDes.hasFocus()) {
                    ivClearDesc.visibility = View.GONE
                } else {
                    ivClearDesc.visibility = View.VISIBLE
                }
                ivClearName.visibility = View.GONE
            }
        })
    }

    private fun initData() {
        // The ViewModel supplies video interaction presets, both by index and as the current one;
        // see updateVideoInteractionSelect and initOnlineCount.
        mCreateClassViewModel = ViewModelProvider(this).get(CreateClassViewModel::class.java)
    }

    /**
     * 根据课堂类型，按照 语音-视频 的顺序依次选择
     */
    private fun initClassType() {
        // classPermissions returns a bit set in which 0x01 allows audio and 0x02 allows video.
        // Example: 2 hides the audio row and its divider and selects video; 3 keeps both rows and
        // selects audio first. With 0 both rows are hidden and classType stays 0, so showView
        // changes nothing.
        val classAll = BuildClassOperation().classPermissions()
        //判断有无语音课堂权限
        if ((classAll and 0x01) == 0) {
            rlAudio.visibility = View.GONE
            viewAudio.visibility = View.GONE
        }
        //判断有无视频课堂权限
        if ((classAll and 0x02) == 0) {
            rlVideo.visibility = View.GONE
        }
        if ((classAll and 0x01) != 0) {
            classType = 1
        } else if ((classAll and 0x02) != 0) {
            classType = 2
        }
    }

    /**
     * Rebuilds the form for the current classType. Both branches replace the class name with a
     * default made from the user's name. Both also reset the audience through switchClassType,
     * which clears chosen classes and teachers. Audio hides the record and interaction rows, fixes
     * recordValue at 1 and hides OMO. Video shows those rows, restores the ViewModel's current
     * preset and the saved record choice, then lets handleDualCamera decide whether OMO shows.
     */
    private fun showView() {
        if (classType == 1) {
            unSelectedAll()
            ivAudio.isSelected = true
            rlRecordSet.visibility = View.GONE
            viewRecordSet.visibility = View.GONE
            llGone.visibility = View.GONE
            recordValue = 1
            if (MainApplication.getApplication().user != null) {
                val userName = MainApplication.getApplication().user.name
                TimeFormatUtil.formatTime(Date(), getString(R.string.build_class_date_format))
                val str = getString(R.string.build_class_audio_name)
                etClassName.setText(String.format(str, userName, ""))
            }
            switchClassType(false)
            setVisibleOMO(false)
        } else if (classType == 2) {
            llGone.visibility = View.VISIBLE
            rlRecordSet.visibility = View.VISIBLE
            viewRecordSet.visibility = View.VISIBLE
            unSelectedAll()
            ivVideo.isSelected = true
            mCreateClassViewModel.getCurVideoInteration()?.let { videoData ->
                updateVideoInteractionView(videoData.index)
            }
            // recordValue takes the saved value, defaulting to 1. Value 3 gets its label only when
            // exactly one chosen class has an assistant; otherwise the label keeps its previous
            // text.
            when (SpUtil.getRecordHead(1).also { recordValue = it }) {
                1 -> tvRecordSet.text = getString(R.string.record_head_no)
                2 -> tvRecordSet.text = getString(R.string.record_head_teacher)
                3 -> if (assistantCountIsOne()) {
                    tvRecordSet.text = getString(R.string.record_head_assistant)
                }
                4 -> tvRecordSet.text = getString(R.string.record_classroom)
                5 -> tvRecordSet.text = getString(R.string.record_only_teacher_header)
            }

            if (MainApplication.getApplication().user != null) {
                val userName = MainApplication.getApplication().user.name
                TimeFormatUtil.formatTime(Date(), getString(R.string.build_class_date_format))
                val str = this.getString(R.string.build_class_video_name)
                etClassName.setText(String.format(str, userName, ""))
            }

            switchClassType(false)
            // Runs after switchClassType, so OMO visibility is decided for the reset audience,
            // which is classes at this point.
            handleDualCamera(mInteractionIndex)
        }
    }

    /**
     * Maps a preset index to its tip and label text; indices 3 to 5 carry the dual-camera labels.
     * Indices outside 0 to 9 leave both texts unchanged.
     */
    private fun updateVideoInteractionView(index: Int) {
        when (index) {
            0 -> {
                tvInteractionTip.text = getString(R.string.online_count_video_11)
                tvInteractionSet.setText(R.string.video_online_one_to_one)
            }
            1 -> {
                tvInteractionTip.text = getString(R.string.online_count_video_16)
                tvInteractionSet.setText(R.string.video_online_one_to_six)
            }
            2 -> {
                tvInteractionTip.text = getString(R.string.online_count_video_112)
                tvInteractionSet.setText(R.string.video_online_one_to_twelve)
            }
            3 -> {
                tvInteractionTip.text = getString(R.string.online_count_video_dual_camera)
                tvInteractionSet.text = getString(R.string.video_online_dual_camera_normal)
            }
            4 -> {
                tvInteractionTip.text = getString(R.string.online_count_video_dual_camera_high)
                tvInteractionSet.text = getString(R.string.video_online_dual_camera_high)
            }
            5 -> {
                tvInteractionTip.text = getString(R.string.online_count_video_dual_camera_super)
                tvInteractionSet.text = getString(R.string.video_online_dual_camera_super)
            }
            6 -> {
                tvInteractionTip.text = getString(R.string.online_count_video_11high)
                tvInteractionSet.text = getString(R.string.video_online_high)
            }
            7 -> {
                tvInteractionTip.text = getString(R.string.online_count_video_11super)
                tvInteractionSet.text = getString(R.string.video_online_super)
            }
            8 -> {
                tvInteractionTip.text = getString(R.string.online_count_video_11high_fluency)
                tvInteractionSet.text = getString(R.string.video_online_high_fluency)
            }
            9 -> {
                tvInteractionTip.text = getString(R.string.online_count_video_11super_fluency)
                tvInteractionSet.text = getString(R.string.video_online_super_fluency)
            }
        }
    }


    /**
     * Opens a date-time picker at classStartTime. The selectable range runs from today's date to
     * 31 December five years ahead; Calendar months are zero-based, so 11 is December. The type
     * array shows year, month, day, hour and minute wheels and no seconds wheel.
     */
    private fun setTime() {
        //初始化Calendar日历对象
        val mCalendar = Calendar.getInstance()
        mCalendar.time = Date(classStartTime)
        val todaySta = Calendar.getInstance()
        val year = todaySta.get(Calendar.YEAR)
        val month = todaySta.get(Calendar.MONTH)
        val date = todaySta.get(Calendar.DATE)
        val startDate = Calendar.getInstance()
        val toDate = Calendar.getInstance()
        startDate.set(year, month, date)
        toDate.set(year + 5, 11, 31)
        pvTime = TimePickerBuilder(
            this
        ) { date, v ->
            Log.e("时间", date.toString())
            val str = TimeFormatUtil.formatTime(date, "yyyy-MM-dd HH:mm")
            tvStartTime.text = str
            // A new start time re-filters the class lists, because whether a class has ended is
            // judged against classStartTime.
            classStartTime = date.time
            processMyClass()
        }.setType(booleanArrayOf(true, true, true, true, true, false))
            .setCancelText(this.getString(R.string.commonui_cancel))
            .setSubmitText(this.getString(R.string.sure))
            .setTitleText(this.getString(R.string.build_class_select_start_time))
            .setTitleSize(18)
            .setTitleColor(Color.parseColor("#333333"))
            .setOutSideCancelable(false)
            .isCyclic(true)// 是否循环滚动
            .setSubmitColor(ThemeManager.ct.primaryColor)
            .setCancelColor(ThemeManager.ct.primaryColor)
            .setTitleBgColor(Color.WHITE)
            .setBgColor(Color.WHITE)
            .setDate(mCalendar)
            .setRangDate(startDate, toDate)
            .setLabel(
                getString(R.string.year), getString(R.string.month), getString(R.string.day),
                getString(R.string.hour_unit), getString(R.string.minute_unit),
                getString(R.string.second_unit)
            )
            .isCenterLabel(false)
            .isDialog(true)
        timePickerView = pvTime?.build()

        // The picker is built in dialog mode. Its container is re-laid out full width at the
        // bottom, and the window gets the slide animation, bottom gravity and a light dim.
        val mDialog: Dialog = timePickerView!!.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        timePickerView!!.dialogContainerLayout.layoutParams = params
        if (null != mDialog.window) {
            mDialog.window!!.setWindowAnimations(R.style.picker_view_slide_anim)
            mDialog.window!!.setGravity(Gravity.BOTTOM)
            mDialog.window!!.setDimAmount(0.1f)
        }
        timePickerView!!.show()
    }


    /**
     * Handles clicks for every view registered with this activity, calling ViewUtil.disallowClick
     * first. The guarded block clears focus and hides both clear buttons. The two text-field
     * branches below then give focus and the clear button back to the tapped field.
     */
    override fun onClick(v: View?) {
        ViewUtil.disallowClick(v)
        if (v == null || v.id != R.id.etClassName || v.id != R.id.etClassDes) {
            etClassName.clearFocus()
            ivClearName.visibility = View.GONE
            etClassDes.clearFocus()
            ivClearDesc.visibility = View.GONE
        }
        when (v?.id) {
            R.id.etClassName -> {
                etClassDes.clearFocus()
                ivClearDesc.visibility = View.GONE
                etClassName.requestFocus()
                if (TextUtils.isEmpty(etClassName.text.toString())) {
                    ivClearName.visibility = View.GONE
                } else {
                    ivClearName.visibility = View.VISIBLE
                }
            }
            R.id.etClassDes -> {
                etClassName.clearFocus()
                ivClearName.visibility = View.GONE
                etClassDes.requestFocus()
                if (TextUtils.isEmpty(etClassDes.text.toString())) {
                    ivClearDesc.visibility = View.GONE
                } else {
                    ivClearDesc.visibility = View.VISIBLE
                }
            }
            R.id.rlBack -> finish()
            R.id.rlStartTime -> setTime()
            // The duration dialog reports back through selectDuration, since this activity
            // implements its result interface.
            R.id.rlClassDuration -> {
                val dialog = SelectDurationorClassDialog(this, true, classDuration)
                dialog.setInter(this)
                dialog.show()
            }
            // Tapping the type already chosen returns early, so showView does not reset the name
            // and audience.
            R.id.rlAudio -> {
                if (classType == 1) {
                    return
                }
                classType = 1
                showView()
            }
            R.id.rlVideo -> {
                if (classType == 2) {
                    return
                }
                classType = 2
                showView()
            }
            // Switching the audience to teachers drops the chosen classes. Record value 3 relies
            // on a class assistant, so it falls back to 1 and that value is saved. A dual-camera
            // preset is replaced by preset 1 when BuildClassOperation.video1to6 allows it,
            // otherwise by preset 0, and OMO is hidden.
            R.id.llTeacher -> {
                if (!listenerIsStudent)
                    return
                listenerIsStudent = false
                ivStudent.isSelected = false
                ivTeacher.isSelected = true
                listClass.clear()
                showSelectContent(getString(R.string.select_teacher), NORMAL_COLOR)
                if (recordValue == 3) {
                    recordValue = 1
                    tvRecordSet.setText(R.string.record_head_no)
                    SpUtil.setRecordHead(recordValue)
                }
                dualCamera = false
                if (BuildClassOperation.isDualCamera(mInteractionIndex)) {
                    if (BuildClassOperation.video1to6()) {
                        updateVideoInteractionSelect(1)
                    } else {
                        updateVideoInteractionSelect(0)
                    }
                    updateVideoInteractionView(mInteractionIndex)
                }
                setVisibleOMO(false)
            }
            // Switching back to classes drops the chosen teachers. If exactly one class is
            // available, it is chosen automatically and, for video, the saved record choice is
            // checked again. The OMO row is offered only for video.
            R.id.llStudent -> {
                if (listenerIsStudent)
                    return
                listenerIsStudent = true
                ivStudent.isSelected = true
                ivTeacher.isSelected = false
                teachers?.clear()
                showSelectContent(getString(R.string.build_class_select_class), NORMAL_COLOR)
                if (listAllClassFilter.size == 1) {
                    listClass.clear()
                    listClass.addAll(listAllClassFilter)
                    showSelectContent(listClass[0].getGroupName(), SELECT_COLOR)
                    if (classType == 2) {
                        initRecordHead()
                    }
                }
                setVisibleOMO(classType == 2)
            }
            // A tap less than 1500 ms after the last accepted one is ignored, so a quick double
            // tap starts the build chain once.
            R.id.tvBuild -> {
                val time = System.currentTimeMillis()
                if (time - clickTime < 1500) {
                    return
                } else {
                    clickTime = time
                }
                buildClass()
            }
            // For a class audience, the class picker receives every unfinished class plus the
            // current selection and answers with SELECT_CLASS. For a teacher audience, the teacher
            // picker receives the current list under "teachers", created empty if still null.
            R.id.llSelectObject -> {
                if (listenerIsStudent) {
                    if (listAllClassFilter.size == 1) {
                        listClass.clear()
                        listClass.addAll(listAllClassFilter)
                        showSelectContent(listClass[0].getGroupName(), SELECT_COLOR)
                        if (classType == 2) {
                            initRecordHead()
                        }
                    }
                    val buildClassIntent = Intent(this, PhoneSelectClassActivity::class.java)
                    buildClassIntent.putExtra(PhoneSelectClassActivity.LIST_ALL_CLASS, listAllClassFilter)
                    buildClassIntent.putExtra(PhoneSelectClassActivity.LIST_SELECTED_CLASS, listClass)
                    startActivityForResult(buildClassIntent, SELECT_CLASS)
                } else {
                    val teacherIntent = Intent(this, TeacherPickActivity::class.java)
                    if (teachers == null) {
                        teachers = ArrayList()
                    }
                    teacherIntent.putExtra("teachers", teachers)
                    startActivityForResult(teacherIntent, SELECT_TEACHER)
                }
            }
            // One dialog serves both rows, and isRecord tells it which. assistantNoTOne is true
            // for the interaction row, or when the chosen classes do not have exactly one
            // assistant. verticalClass is true when BuildClassOperation.supportRecordClass returns
            // false. The dialog also receives the OMO state and the audience type.
            R.id.rlRecordSet, R.id.rlInteractionSet -> {
                val isRecord = v.id == R.id.rlRecordSet
                val currentContent = if (v.id == R.id.rlRecordSet) {
                    tvRecordSet.text.toString()
                } else {
                    tvInteractionSet.text.toString()
                }
                val assistantNoTOne = !isRecord || !assistantCountIsOne()
                val verticalClass = !BuildClassOperation.supportRecordClass()

                val d = SelectCountOrResolvingPower(
                    this,
                    isRecord,
                    assistantNoTOne,
                    verticalClass,
                    currentContent,
                    mIsOmoOpen, listenerIsStudent
                )
                d.setInter(object : SelectCountOrResolvingPower.SelectedDurationorClassResult {
                    override fun videoCount(
                        currentDes: String,
                        item: Int,
                        count: Int,
                        videoSharpness: Int
                    ) {
                        // An interaction choice stores the preset, re-evaluates dual camera and
                        // OMO for it, then updates the labels.
                        updateVideoInteractionSelect(item, count, videoSharpness)
                        handleDualCamera(mInteractionIndex)
                        updateVideoInteractionView(item)
                    }

                    override fun selectPowers(currentDes: String, count: Int) {
                        YXTLog.i(TAG, "Select record head content:$currentDes  powers:$count")
                        // A record choice is kept in memory and saved for later visits.
                        recordValue = count
                        SpUtil.setRecordHead(recordValue)
                        tvRecordSet.text = currentDes
                    }

                    override fun cancelSelect() {
                        YXTLog.i(TAG, "Cancel select.")
                    }
                })
                d.show()
            }
            // Turning OMO on saves the switch and resets the record choice to 1 in memory and on
            // screen. The reset is not saved, so SpUtil keeps the earlier record value.
            R.id.ll_build_class_omo_open -> {
                if (!mIsOmoOpen) {
                    mIsOmoOpen = true
                    setSpOmoSelect(mIsOmoOpen)
                    mIvBuildClassOmoOpen.isSelected = true
                    mIvBuildClassOmoClose.isSelected = false
                    recordValue = 1
                    tvRecordSet.setText(R.string.record_head_no)
                }
            }
            // Turning OMO off saves the switch but leaves the record choice as it is.
            R.id.ll_build_class_omo_close -> {
                if (mIsOmoOpen) {
                    mIsOmoOpen = false
                    setSpOmoSelect(mIsOmoOpen)
                    mIvBuildClassOmoOpen.isSelected = false
                    mIvBuildClassOmoClose.isSelected = true
                }
            }
            R.id.ll_build_class_omo_notice -> {
                DialogUtil.showIKnownDialog(
                    this,
                    R.string.tip,
                    R.string.build_class_omo_tip
                )
            }
        }
    }

    lateinit var tvClassDruation: TextView

    /**
     * 选择时长返回
     *
     * @param duration
     */
    override fun selectDuration(duration: Int) {
        // A zero duration from the dialog is ignored, so classDuration keeps its last non-zero
        // value.
        if (duration != 0) {
            classDuration = duration
            tvClassDruation.text = String.format(getString(R.string.general_minute_left), classDuration)
        }
    }

    /**
     * Only logs; chosen classes arrive through onActivityResult instead.
     */
    override fun selectClassList(list: List<TeacherGroupEntity>) {
        Log.e("新建实时课堂", "选择班级")
    }

    /**
     * 取消返回
     */
    override fun cancelSelect() {
        Log.e("新建实时课堂", "取消")
    }

    fun unSelectedAll() {
        ivAudio.isSelected = false
        ivVideo.isSelected = false
    }

    /**
     * Loads the teacher's classes on an io thread. GroupIdsFunction receives listId, and
     * GenerateList combines listId with the response. The result is appended to listAllClass on
     * the main thread and then filtered by processMyClass. Errors are only printed, which leaves
     * the lists empty.
     */
    fun getClassMessage() {
        val listId = arrayListOf<Int>()

        val myTeaClassesReq = TeacherGroupReq()

        RetrofitHelper.getService().mySimpleGroupInfo(myTeaClassesReq).subscribeOn(
            Schedulers.io()
        )
            .flatMap(GroupIdsFunction(listId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<List<TeacherGroupEntity>> { listAllClassResponse ->
                listAllClass.addAll(GenerateList.generateList(listId, listAllClassResponse))
                processMyClass()
                // A single available class is also shown as chosen.
                if (listAllClassFilter.size == 1) {
                    showSelectContent(listAllClassFilter[0].getGroupName(), SELECT_COLOR)

                }
            }, Consumer<Throwable> { it.printStackTrace() })
    }

    /**
     * Recomputes the class lists for the current classStartTime. Each class gets the start time
     * before isEnd is asked, so the same class can move in or out of the filter as the time
     * changes. Chosen classes that have ended are removed. The label is then rebuilt as
     * comma-separated names, or as the prompt when none remain. Example: with two chosen classes,
     * one of which has ended at a new start time, the label shows only the other name.
     */
    fun processMyClass() {
        listAllClassFilter.clear()
        for (entity in listAllClass) {
            entity.setBuildClassTime(classStartTime)
            if (!entity.isEnd()) {
                listAllClassFilter.add(entity)
            }
        }
        if (listClass.size != 0) {
            val listClassFilter = ArrayList<TeacherGroupEntity>()
            for (entity in listClass) {
                entity.setBuildClassTime(classStartTime)
                if (entity.isEnd()) {
                    listClassFilter.add(entity)
                }
            }
            listClass.removeAll(listClassFilter)
            if (listClass.size == 0) {
                showSelectContent(getString(R.string.build_class_select_class), NORMAL_COLOR)
            } else {
                val sb2 = StringBuilder()
                for (i in 0..listClass.size - 1) {
                    sb2.append(listClass[i].getGroupName())
                    if (i != listClass.size - 1)
                        sb2.append(",")
                }
                showSelectContent(sb2.toString(), SELECT_COLOR)
            }
        }
        // For a class audience, having no available class shows the prompt, and exactly one
        // replaces the selection with that class.
        if (listenerIsStudent) {
            if (listAllClassFilter.size == 0) {
                showSelectContent(getString(R.string.build_class_select_class), NORMAL_COLOR)
            } else if (listAllClassFilter.size == 1) {
                listClass.clear()
                listClass.addAll(listAllClassFilter)
                showSelectContent(listAllClassFilter[0].getGroupName(), SELECT_COLOR)
            }
        }
    }

    /**
     * Runs local checks in order and stops at the first failure with a tip. The name must be
     * non-empty. The start may be at most 300000 ms, five minutes, before now. The duration must
     * be non-zero. At least one class or teacher must be chosen for the current audience. Passing
     * all checks hands over to isDateValid, which continues the chain asynchronously.
     */
    fun buildClass() {
        if (TextUtils.isEmpty(etClassName.text)) {
            showTip(R.string.build_class_tip_no_title)
            return
        }
        if (classStartTime < System.currentTimeMillis() - 300000) {
            showTip(R.string.build_class_tip_time)
            return
        }
        if (classDuration == 0) {
            showTip(R.string.build_class_select_duration_please)
            return
        }
        if (listenerIsStudent) {
            if (listClass.size == 0) {
                showTip(R.string.build_class_tip_no_class)
                return
            }
        } else {
            if (teachers == null || teachers!!.size == 0) {
                showTip(R.string.build_class_tip_no_teacher)
                return
            }
        }
        isDateValid()
    }

    fun showTip(stringId: Int) {
        // Posts to the UI thread because isDateValid calls this from a callback observed on an io
        // thread.
        runOnUiThread {
            val dialog = TeacherTipsDialog(
                mContext,
                R.style.customDialog, getString(stringId)
            )
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }


    fun isDateValid() {
        // The time-window check applies only to a class audience whose organisation attribute is
        // 1; every other case goes straight to the conflict query.
        val isYxtUser = (listenerIsStudent
                && MainApplication.getApplication().user != null
                && MainApplication.getApplication().user.myOrg.attribute == 1)

        if (!isYxtUser) {
            conflictClass()
            return
        }
        RetrofitHelper.getService()
            .limitTime
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : Consumer<GetLimitTimeResp> {
                override fun accept(getLimitTimeResp: GetLimitTimeResp) {
                    // With no limit, the flow skips to the conflict query. A full limit, or a
                    // start time that isValid rejects, shows a tip and stops.
                    if (getLimitTimeResp.isNoTimeLimit) {
                        conflictClass()
                        return
                    } else if (getLimitTimeResp.isAllLimit) {
                        showTip(R.string.alllimit_time_tip)
                        return
                    } else if (!getLimitTimeResp.isValid(classStartTime)) {
                        showTip(R.string.holiday_time_tip)
                        return
                    }
                    val startTimes = 6
                    val endTimes = 21

                    val startH: Int
                    val endH: Int
                    // The allowed hours are the first two entries of hours, defaulting to 6 and 21
                    // when fewer than two are given.
                    if (getLimitTimeResp.hours == null || getLimitTimeResp.hours.size < 2) {
                        startH = startTimes
                        endH = endTimes
                    } else {
                        startH = getLimitTimeResp.hours[0]
                        endH = getLimitTimeResp.hours[1]
                    }
                    // The start must not precede the startH bound, and the end must not pass the
                    // endH bound; TimeFormatUtil.getAppointTime derives both bounds from the start
                    // time. Example: a 45 minute class gives overTimes = classStartTime + 2700000
                    // ms, and finish_time_tip is shown if that passes the endH bound.
                    val overTimes = classStartTime + (classDuration * 60 * 1000)
                    if (classStartTime < TimeFormatUtil.getAppointTime(classStartTime, startH) || overTimes > TimeFormatUtil.getAppointTime(classStartTime, endH)) {
                        showTip(R.string.finish_time_tip)
                    } else {
                        conflictClass()
                    }
                }
            }, Consumer<Throwable> {
                it.printStackTrace()
                showTip(R.string.build_failed)
            })

    }

    /**
     * 进行查询冲突课堂
     */
    fun conflictClass() {
        // The query covers the same interval the request will use: end = start + duration × 60000
        // ms, so 15 minutes adds 900000 ms. An empty result builds at once. Otherwise
        // PhoneConflictDialog lets the user continue anyway through goOn.
        val conflictRequest = ConflictLiveReq()
        conflictRequest.startTime = this@PhoneBuildClassActivity.classStartTime
        conflictRequest.endTime = this@PhoneBuildClassActivity.classStartTime + this@PhoneBuildClassActivity.classDuration * 60 * 1000
        conflictRequest.teacherId = MainApplication.getApplication().user.id
        RetrofitHelper.getService()
            .getConflictLive(conflictRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<List<ConflictLiveResp>> {
                override fun accept(conflictLiveResps: List<ConflictLiveResp>) {
                    if (conflictLiveResps.size == 0) {
                        buildNewClass()
                    } else {
                        val phoneConflictDialog =
                            PhoneConflictDialog(mContext, object : PhoneConflictDialog.GoOnBuild {
                                override fun goOn() {
                                    buildNewClass()
                                }
                            })
                        phoneConflictDialog.show()
                    }
                }
            }, Consumer<Throwable> {
                it.printStackTrace()
                showTip(R.string.build_failed)
            })

    }

    /**
     * Assembles the request from the form. Each chosen class adds its id, and each non-zero
     * assistant id adds a "302_" entry. groupType is 1 for a class audience and 2 for teachers,
     * while mediaType and vendorType both follow classType.
     */
    fun buildClassReq(): BuildNewClassReq {
        val newClassReq = BuildNewClassReq()
        newClassReq.desc = etClassDes.text.toString()
        newClassReq.topic = etClassName.text.toString()
        newClassReq.startTime = classStartTime
        newClassReq.endTime = classStartTime + classDuration * 60 * 1000
        val groupIds = ArrayList<Int>()
        val assistants = ArrayList<String>()
        for (group in listClass) {
            groupIds.add(group.getId())
            if (group.getAssistantId() != 0) {
                assistants.add("302_" + group.getAssistantId())
            }
        }
        newClassReq.assistants = assistants
        newClassReq.groupIds = groupIds
        newClassReq.groupType = if (listenerIsStudent) 1 else 2
        if (classType == 1) {
            newClassReq.mediaType = 1
        } else if (classType == 2) {
            newClassReq.mediaType = 2
        }
        newClassReq.speakerId = MainApplication.getApplication().user.myid
        newClassReq.speakerType = MainApplication.getApplication().user.mytype
        if (classType == 1) {
            newClassReq.vendorType = 1
        } else if (classType == 2) {
            newClassReq.vendorType = 2
        }

        // Audio sends six users with OMO and dual camera off. Video sends the chosen preset's user
        // count and sharpness, with OMO and dual camera only for a class audience.
        if (classType == 1) {
            newClassReq.priceUserNum = 6
            newClassReq.omo = false
            newClassReq.dualCamera = false
        } else if (classType == 2) {
            newClassReq.priceUserNum = priceUserNum
            newClassReq.sharpness = sharpness
            if (listenerIsStudent) {
                newClassReq.omo = mIsOmoOpen
                newClassReq.dualCamera = dualCamera
            } else {
                newClassReq.omo = false
                newClassReq.dualCamera = false
            }

        }
        // A teacher audience is sent as listeners, with "0_" before each teacher id.
        if (!listenerIsStudent) {
            val listeners = ArrayList<String>()
            teachers?.forEach {
                listeners.add("0_${it.id}")
            }
            newClassReq.listeners = listeners
        }

        if (classType == 2 && BuildClassOperation.supportRecordHead()) {
            when (recordValue) {
                //老师自己的头像录制
                2 -> newClassReq.recordAvator = "" +
                        MainApplication.getApplication().user.id
                //助教的头像录制
                3 -> for (group in listClass) {
                    // Each match overwrites the last, so the last chosen class with a non-zero
                    // assistant id supplies the value.
                    if (group.getAssistantId() != 0) {
                        newClassReq.recordAvator = "" + group.getAssistantId()
                    }
                }
                //系统屏幕录制 老师录制时传参为screen
                4 -> newClassReq.recordAvator = "screen"
                //直播老师自己的头像录制
                5 -> newClassReq.recordAvator = "" +
                        MainApplication.getApplication().user.id
            }
        }

        // recordType carries recordValue for both class types; for audio, showView has already
        // fixed it at 1.
        newClassReq.recordType = recordValue
        return newClassReq
    }

    /**
     * 开始创建课堂
     */
    fun buildNewClass() {
        // Builds the request from the current form and logs the two fields that come from the
        // interaction preset.
        val newClassReq = buildClassReq()
        YXTLog.i(
            TAG,
            "Params on buildNewClass. sharpness: ${newClassReq.sharpness}, priceUserNum: ${newClassReq.priceUserNum}"
        )
        RetrofitHelper.getService()
            .newLiveClass(newClassReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BuildNewClassResp> {
                override fun accept(buildNewClassResp: BuildNewClassResp) {
                    // Only code 0 saves the duration and, for video, the preset index as defaults
                    // for the next visit. Code 3000 reports an insufficient balance and any other
                    // code a general failure. In both of those cases the screen stays open.
                    if (buildNewClassResp.getCode() == 0) {

                        SpUtil.setClassDuration(classDuration)
                        if (classType == 2) {
                            SpUtil.setVideoInteractionNumber(mInteractionIndex)
                        }
                        when (classType) {
                            1 -> showTip(R.string.build_class_tip_succeed_audio)
                            2 -> showTip(R.string.build_class_tip_succeed_video)
                        }

                    } else if (buildNewClassResp.getCode() == 3000) {
                        showTip(R.string.balance_not_enouch_tip)
                    } else {
                        showTip(R.string.build_failed)
                    }
                    if (buildNewClassResp.getCode() != 0) return
                    // On code 0, the screen broadcasts "build_class_succeed" and closes 2 s
                    // later. This Handler uses the main looper because results are observed on
                    // the main thread.
                    val handler = Handler()
                    handler.postDelayed({
                        val intent = Intent("build_class_succeed")
                        mContext.sendBroadcast(intent)
                        finish()
                    }, 2000)//延迟2秒跳转

                }
            }, object : Consumer<Throwable> {
                // A network error shows the failure tip and closes the screen after 2 seconds,
                // unlike a non-zero code.
                override fun accept(throwable: Throwable) {
                    showTip(R.string.build_failed)
                    val handler = Handler()
                    handler.postDelayed({
                        finish()
                    }, 2000)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A missing or empty returned list keeps the previous selection. Otherwise the
            // selection is replaced, and the label joins the names from
            // TeacherGroupEntityUtil.getSpannableName with commas.
            SELECT_CLASS -> {
                if (data == null) {
                    return
                }
                val getClassList = data.getSerializableExtra("class_list") as ArrayList<TeacherGroupEntity>
                if (getClassList.size == 0)
                    return
                listClass.clear()
                listClass.addAll(getClassList)
                val sb = StringBuilder()
                for (i in 0..listClass.size - 1) {
                    sb.append(TeacherGroupEntityUtil.getSpannableName(this, listClass[i], getColor(R.color.textColor)))
                    if (i != listClass.size - 1)
                        sb.append(",")
                }
                showSelectContent(sb.toString(), SELECT_COLOR)
                //选择课堂后 如果之前设置了 老师助教头像，且老师助教数量不为一个，则设置回 不录制
                if (!assistantCountIsOne() && recordValue == 3) {
                    recordValue = 1
                    tvRecordSet.setText(R.string.record_head_no)
                }
            }
            SELECT_TEACHER -> {
                if (data == null) {
                    return
                }
                // The returned list replaces the held teachers. If it is empty, the label goes
                // back to the prompt.
                val selectedTeachers = data.getSerializableExtra("teachers") as ArrayList<TeacherInfo>
                if (teachers == null) {
                    teachers = selectedTeachers
                } else {
                    teachers!!.clear()
                    teachers!!.addAll(selectedTeachers)
                }
                if (teachers!!.size == 0) {
                    showSelectContent(getString(R.string.select_teacher), NORMAL_COLOR)
                    return
                }

                // Names are joined with commas, so three teachers give "A,B,C".
                val sb = StringBuilder()
                for (i in teachers!!.indices) {
                    sb.append(teachers!![i].name)
                    if (i != teachers!!.size - 1)
                        sb.append(",")
                }
                showSelectContent(sb.toString(), SELECT_COLOR)
            }
        }
    }

    /**
     * Sets the user count for the current type: six for audio, and for video the index, count and
     * sharpness of the ViewModel's current preset. With classType 0 nothing changes.
     */
    fun initOnlineCount() {
        when (classType) {
            1 -> priceUserNum = 6
            2 -> mCreateClassViewModel.getCurVideoInteration()?.let {
                updateVideoInteractionSelect(it.index, it.num, it.sharpness)
            }

        }

    }

    /**
     * 返回已选择的班级的助教是否只有一个
     *
     * @return
     */
    fun assistantCountIsOne(): Boolean {
        // Counts chosen classes with a non-zero assistant id. Two such classes, or none, give
        // false.
        var assistantCount = 0
        for (i in listClass.indices) {
            if (listClass[i].getAssistantId() != 0) {
                assistantCount++
            }
        }
        return assistantCount == 1
    }

    /**
     * 设置录屏类别
     */
    fun initRecordHead() {
        // Applies only to video. A saved value of 3 is reset to 1 in SpUtil when the chosen
        // classes do not have exactly one assistant, and then recordValue is reloaded. Labels are
        // set for 1, 2, 3 and 5, with 3 labelled only when there is one assistant.
        if (classType == 2) {
            val recordHeadDefault = 1
            if (!assistantCountIsOne() && SpUtil.getRecordHead(recordHeadDefault) == 3) {
                SpUtil.setRecordHead(recordHeadDefault)
            }
            recordValue = SpUtil.getRecordHead(recordHeadDefault)
            when (recordValue) {
                1 -> tvRecordSet.text = getString(R.string.record_head_no)
                2 -> tvRecordSet.text = getString(R.string.record_head_teacher)
                3 -> if (assistantCountIsOne()) {
                    tvRecordSet.text = getString(R.string.record_head_assistant)
                }
                5 -> tvRecordSet.text = getString(R.string.record_only_teacher_header)

            }
        }
    }

    /**
     * 修改选择的选项文字内容
     *
     * @param content
     * @param color
     */
    fun showSelectContent(content: String, color: Int) {
        tvObject.text = content
        tvObject.setTextColor(color)
        // How many lines the label wraps to is known only after layout, so the sizing is posted.
        // One line gives a 60 dp row, a text margin of 19 dp with height 21 dp, and an icon margin
        // of 22 dp. More lines give 76, 17, 42 and 20 dp.
        tvObject.post {
            val lineCount = tvObject.lineCount
            val rlParams = llSelectObject.layoutParams as LinearLayout.LayoutParams
            rlParams.height = ViewUnitConversionUtil.dp2px(mContext, if (lineCount == 1) 60f else 76f)
            llSelectObject.layoutParams = rlParams


            val tvParams = tvObject.layoutParams as RelativeLayout.LayoutParams
            tvParams.topMargin = ViewUnitConversionUtil.dp2px(mContext, if (lineCount == 1) 19f else 17f)
            tvParams.height = ViewUnitConversionUtil.dp2px(mContext, if (lineCount == 1) 21f else 42f)
            tvObject.layoutParams = tvParams

            val ivParams = ivObject.layoutParams as RelativeLayout.LayoutParams
            ivParams.topMargin = ViewUnitConversionUtil.dp2px(mContext, if (lineCount == 1) 22f else 20f)
            ivObject.layoutParams = ivParams
        }
    }

    /**
     * Resets the audience to classes and clears chosen classes and teachers; isWisdom true would
     * hide both audience options. It then refreshes the user count and re-filters classes, which
     * may auto-select a single class. Only after that does initRecordHead run, so it sees the
     * updated listClass.
     */
    fun switchClassType(isWisdom: Boolean) {
        llStudent.visibility = if (isWisdom) View.GONE else View.VISIBLE
        llTeacher.visibility = if (isWisdom) View.GONE else View.VISIBLE
        listClass.clear()
        listenerIsStudent = true
        teachers?.clear()
        ivStudent.isSelected = true
        ivTeacher.isSelected = false
        showSelectContent(getString(R.string.build_class_select_class), NORMAL_COLOR)
        initOnlineCount()
        processMyClass()
        initRecordHead()
    }

    /**
     * Without the OMO permission, the row stays hidden and the saved switch is set to closed (1).
     * With the permission, the row follows isVisible, and mIsOmoOpen reloads the saved switch when
     * shown and becomes false when hidden.
     */
    fun setVisibleOMO(isVisible: Boolean) {
        //如果有录播护行权限才显示OMO
        val haveHxPermission = MainApplication.getApplication().user.powermp.getOmo()
        if (haveHxPermission) {
            mLlPhoneBuildClassOmo.visibility = if (isVisible) View.VISIBLE else View.GONE
            mViewBuildClassOmo.visibility = if (isVisible) View.VISIBLE else View.GONE
            //根据选对老师或学生来读取双录开关状态
            mIsOmoOpen = if (isVisible) getSpOmoSelect() else false
        } else {
            mLlPhoneBuildClassOmo.visibility = View.GONE
            mViewBuildClassOmo.visibility = View.GONE
            //默认不自动录制
            SpUtil.setOmoSelect(1)
            mIsOmoOpen = false
        }
        // When OMO ends up on, the saved record value is kept only if it is 5; any other value
        // becomes 1 in memory and on screen.
        if (mIsOmoOpen) {
            recordValue = SpUtil.getRecordHead(1)
            if (recordValue != 5) {
                //强制默认不录制
                recordValue = 1
                //UI显示
                tvRecordSet.setText(R.string.record_head_no)
            }
        }
    }

    fun getSpOmoSelect(): Boolean {
        // SpUtil stores OMO as an int, 0 for open and 1 for closed, and 1 is the default when
        // nothing is saved.
        return SpUtil.getOmoSelect(1) == 0
    }

    fun setSpOmoSelect(isOmoOpen: Boolean) {
        SpUtil.setOmoSelect(if (isOmoOpen) 0 else 1)
    }

    fun handleDualCamera(index: Int) {
        // Dual-camera presets force OMO off. Other presets show OMO only for a class audience.
        if (BuildClassOperation.isDualCamera(index)) {
            dualCamera = true
            setVisibleOMO(false)
        } else {
            dualCamera = false
            setVisibleOMO(listenerIsStudent)
        }
    }

    fun updateVideoInteractionSelect(index: Int) {
        // Looks up the preset by index in the ViewModel and applies it through the three-argument
        // overload.
        mCreateClassViewModel.getVideoInteration(index).let {
            updateVideoInteractionSelect(it.index, it.num, it.sharpness)
        }
    }

    fun updateVideoInteractionSelect(index: Int, studentNum: Int, sharpness: Int) {
        // Only stores the values. Callers refresh the labels and dual camera themselves, as the
        // dialog callback does with handleDualCamera and updateVideoInteractionView.
        this.mInteractionIndex = index
        this.priceUserNum = studentNum
        this.sharpness = sharpness
    }
}
