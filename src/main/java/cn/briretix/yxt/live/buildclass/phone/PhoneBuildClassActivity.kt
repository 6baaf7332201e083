/*
 * Runs the teacher's phone screen for scheduling a live class. It collects a title, description,
 * start time, duration, audio or video mode, audience (student classes or teachers), interaction
 * size, recording option and an OMO switch, then submits them. onCreate binds the views, starts
 * the view model's duration preload, picks the class type from permission bits and fetches the
 * teacher's groups, which processMyClass filters by start time into listAllClassFilter and
 * listClass. A tap on tvBuild runs buildClass for local checks, then isDateValid for the optional
 * time-limit check, then conflictClass, and finally buildNewClass, which sends the request that
 * buildClassReq assembles from the shared fields. Duration, record head, OMO and interaction
 * choices are also written through SpUtil, so the next visit starts from them.
 */
package cn.briretix.yxt.live.buildclass.phone

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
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

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import cn.briretix.yxt.base.base.BaseActivity
import cn.briretix.yxt.base.liveclass.util.BuildClassOperation
import cn.briretix.yxt.base.teacherpick.PickActivity
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.dialog.TipsDialog
import cn.briretix.yxt.commonui.theme.ThemeManager
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.BuildNewClassReq
import cn.briretix.yxt.http.api.request.ConflictLiveReq
import cn.briretix.yxt.http.api.request.TeacherGroupReq
import cn.briretix.yxt.http.api.response.BuildNewClassResp
import cn.briretix.yxt.http.api.response.ConflictLiveResp
import cn.briretix.yxt.http.api.response.GetLimitTimeResp
import com.briretix.student.lib.api.response.TeacherInfo
import com.briretix.student.lib.model.TeacherGroupEntity
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.buildclass.GenerateList
import cn.briretix.yxt.live.buildclass.dialog.SelectDurationorClassDialog
import com.briretix.student.lib.liveclass.phone.teacher.PhoneConflictDialog
import com.briretix.student.lib.liveclass.phone.teacher.view.SelectCountOrResolvingPower
import cn.briretix.yxt.live.buildclass.vm.CreateClassViewModel
import cn.briretix.yxt.live.util.TeacherGroupEntityUtil
import cn.briretix.yxt.router.RouterManager
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.string.StringUtil
import cn.briretix.yxt.util.time.TimeFormatUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

/**
 * 手机开课(老师)
 */
class PhoneBuildClassActivity: BaseActivity(),View.OnClickListener,SelectDurationorClassDialog.SelectedDurationorClassResult {

    /**
     * Log tag passed to every YXTLog call in this activity.
     */
    private val TAG = "PhoneBuildClassActivity"
    lateinit var rlBack: RelativeLayout
    lateinit var tvBuild: TextView
    lateinit var rlRecordSet: RelativeLayout
    lateinit var tvRecordSet: TextView
    lateinit var rlInteractionSet: RelativeLayout
    lateinit var tvInteractionSet: TextView
    /**
     * Length in minutes; every end time is built as classStartTime + classDuration * 60 * 1000.
     * For example, 45 gives an end 2,700,000 ms after the start.
     */
    var classDuration: Int = 15 //课程时长
    /**
     * Time of the last tvBuild tap that was accepted. Taps that come less than 1500 ms after it
     * are ignored, and the initial 0 lets the first tap through.
     */
    var clickTime: Long = 0
    lateinit var llGone: LinearLayout
    lateinit var etClassName: EditText
    lateinit var etClassDes: EditText
    lateinit var ivClearName: ImageView
    lateinit var ivClearDesc: ImageView
    lateinit var rlAudio: RelativeLayout
    lateinit var viewRecordSet: View
    lateinit var viewAudio: View
    lateinit var ivAudio: ImageView
    lateinit var rlVideo: RelativeLayout
    lateinit var ivVideo: ImageView
    lateinit var rlStartTime: RelativeLayout
    lateinit var tvStartTime: TextView
    lateinit var rlClassDuration: RelativeLayout
    lateinit var tvClassDruation: TextView
    lateinit var tvInteractionTip: TextView
    /**
     * 0 means no mode, 1 audio, 2 video. It is set by initClassType and by the audio and video
     * rows, and it drives showView, initOnlineCount and the media, vendor and price fields in
     * buildClassReq.
     */
    var classType: Int = 0
    /**
     * Epoch milliseconds of the chosen start. processMyClass copies it into every group's
     * buildClassTime before reading isEnd, so changing it can drop groups from the lists.
     */
    var classStartTime: Long = 0
    lateinit var tvClassDes: TextView
    lateinit var tvClassNameCount: TextView

    lateinit var llStudent: LinearLayout
    lateinit var ivStudent: ImageView
    lateinit var llTeacher: LinearLayout
    lateinit var ivTeacher: ImageView
    /**
     * True when the audience is student classes (listClass) and false when it is teachers. It
     * selects groupType 1 or 2, decides which picker llSelectObject opens, and gates the OMO and
     * dual-camera request fields.
     */
    var listenerIsStudent: Boolean = true
    lateinit var tvObject: TextView
    lateinit var ivObject: ImageView
    lateinit var llSelectObject: RelativeLayout
    /**
     * Interaction count sent only for video classes; buildClassReq sends a fixed 6 for audio.
     */
    var priceUserNum = 1               //直播课实时音视频互动人数限制(课程价格)
    var sharpness: Int = 0             //视频清晰度
    /**
     * Recording mode from 1 to 5, matching the record_* labels in showView. Value 3 (assistant
     * head) is only kept while exactly one selected class has an assistant.
     */
    var recordValue: Int = 1           //录课设置
    /**
     * Stays null until the first teacher pick or the first llSelectObject tap in teacher mode; it
     * holds the chosen teachers.
     */
    var teachers: ArrayList<TeacherInfo>? = null

    /**
     * Rebuilt on every setTime call, so each picker opens fresh at classStartTime.
     */
    var pvTime: TimePickerBuilder? = null
    var timePickerView: TimePickerView? = null

    private lateinit var mViewBuildClassOmo: View
    private lateinit var mLlPhoneBuildClassOmo: ViewGroup

    private lateinit var mLlBuildClassOmoNotice: ViewGroup
    private lateinit var mIvBuildClassOmoOpen: ImageView
    private lateinit var mLlBuildClassOmoOpen: ViewGroup
    private lateinit var mLlBuildClassOmoClose: ViewGroup
    private lateinit var mIvBuildClassOmoClose: ImageView
    /**
     * Mirrors the SpUtil OMO flag, where 0 means open. setVisibleOMO forces it to false whenever
     * the OMO row is hidden.
     */
    private var mIsOmoOpen: Boolean = false
    /**
     * Index of the chosen option in the view model's video interaction list. It is saved to SpUtil
     * only after a successful video build.
     */
    var mInteractionIndex: Int = 0 //互动人数
    /**
     * Set by handleDualCamera from the interaction index. The request includes it only for a video
     * class with a student audience.
     */
    private var dualCamera = false //是否是双摄直播

    /**
     * Order matters here. initView fills the lateinit views. initData must come before showView,
     * because the video branch reads mCreateClassViewModel. initClassType sets the classType that
     * showView and initOnlineCount switch on. getClassMessage fills the class lists asynchronously
     * later.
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


    /**
     * Classes the current selection covers. It is sent as groupIds, handed to
     * PhoneSelectClassActivity, and replaced by that screen's result.
     */
    var listClass: ArrayList<TeacherGroupEntity> = ArrayList() //选择的班级
    /**
     * Grows with each getClassMessage result and is never filtered in place; processMyClass
     * derives listAllClassFilter from it.
     */
    var listAllClass: ArrayList<TeacherGroupEntity>  = ArrayList()        //所有班级+班主任
    /**
     * Rebuilt by processMyClass from listAllClass entries whose isEnd is false at classStartTime.
     * When it holds exactly one class, that class is auto-selected.
     */
    var listAllClassFilter: ArrayList<TeacherGroupEntity>  = ArrayList()  //过滤后的所有班级+班主任

    /**
     * Binds every view and click listener and seeds the defaults: the start time is now, the
     * duration comes from SpUtil, and the OMO state comes from SpUtil.
     */
    private fun initView() {
        rlBack = findViewById(R.id.rlBack)
        rlBack?.visibility = View.VISIBLE
        rlBack?.setOnClickListener(this)
        findViewById<TextView>(R.id.headerTitle).text =  getString(R.string.phone_buildclass)

        viewRecordSet = findViewById(R.id.viewRecordSet)
        viewAudio = findViewById(R.id.viewAudio)
        tvBuild = findViewById(R.id.tvBuild)
        tvBuild?.setOnClickListener(this)
        etClassName = findViewById(R.id.etClassName)
        etClassDes = findViewById(R.id.etClassDes)
        ivClearName = findViewById(R.id.ivClearName)
        ivClearDesc = findViewById(R.id.ivClearDesc)
        // Each clear button empties only its own field and then hides itself.
        ivClearName?.setOnClickListener{
            etClassName?.setText("")
            ivClearName?.visibility = android.view.View.GONE
        }
        ivClearDesc?.setOnClickListener{
            etClassDes?.setText("")
            ivClearDesc?.visibility = android.view.View.GONE
        }
        tvClassDes = findViewById(R.id.tvClassDes)
        tvClassNameCount = findViewById(R.id.tvClassNameCount)

        rlAudio = findViewById(R.id.rlAudio)
        rlAudio?.setOnClickListener(this)
        ivAudio = findViewById(R.id.ivAudio)
        rlVideo = findViewById(R.id.rlVideo)
        rlVideo?.setOnClickListener(this)
        ivVideo = findViewById(R.id.ivVideo)

        rlStartTime = findViewById(R.id.rlStartTime)
        rlStartTime?.setOnClickListener(this)
        tvStartTime = findViewById(R.id.tvStartTime)

        // The default start is the moment the screen opens. buildClass rejects starts more than
        // five minutes in the past, so this default works only if the user submits within about
        // five minutes.
        classStartTime = System.currentTimeMillis()
        tvStartTime?.text = TimeFormatUtil.dateToStrLong(classStartTime,"yyyy-MM-dd HH:mm")

        rlClassDuration = findViewById(R.id.rlClassDuration)
        rlClassDuration?.setOnClickListener(this)
        tvClassDruation = findViewById(R.id.tvClassDruation)
        // A stored value of 0 means nothing has been saved yet, so the default stays at 15
        // minutes.
        classDuration = SpUtil.getClassDuration()
        if(classDuration == 0){
            classDuration = 15
        }
        val tip = getString(R.string.phone_buildclass_minute)
        tvClassDruation?.text = String.format(tip,classDuration)

        rlRecordSet = findViewById(R.id.rlRecordSet)
        rlRecordSet?.setOnClickListener(this)
        tvRecordSet = findViewById(R.id.tvRecordSet)

        tvInteractionSet = findViewById(R.id.tvInteractionSet)
        rlInteractionSet = findViewById(R.id.rlInteractionSet)
        rlInteractionSet?.setOnClickListener(this)
        tvInteractionTip = findViewById(R.id.tvInteractionTip)
        llGone = findViewById(R.id.llGone)

        llStudent = findViewById(R.id.llStudent)
        llStudent?.setOnClickListener(this)
        ivStudent = findViewById(R.id.ivStudent)
        ivStudent?.isSelected = true
        llTeacher = findViewById(R.id.llTeacher)
        llTeacher?.setOnClickListener(this)
        ivTeacher = findViewById(R.id.ivTeacher)
        tvObject = findViewById(R.id.tvObject)
        ivObject = findViewById(R.id.ivObject)
        llSelectObject = findViewById(R.id.llSelectObject)
        llSelectObject?.setOnClickListener(this)

        // omo 相关
        mIsOmoOpen = getSpOmoSelect()
        // The open and close icons receive opposite selected states, so exactly one of the two
        // looks chosen.
        mLlPhoneBuildClassOmo = findViewById(R.id.ll_phone_build_class_omo)
        mLlBuildClassOmoOpen = findViewById(R.id.ll_build_class_omo_open)
        mLlBuildClassOmoOpen.setOnClickListener(this)
        mIvBuildClassOmoOpen = findViewById(R.id.iv_build_class_omo_open)
        mIvBuildClassOmoOpen.isSelected = mIsOmoOpen
        mLlBuildClassOmoClose = findViewById(R.id.ll_build_class_omo_close)
        mLlBuildClassOmoClose.setOnClickListener(this)
        mIvBuildClassOmoClose = findViewById(R.id.iv_build_class_omo_close)
        mIvBuildClassOmoClose.isSelected = !mIsOmoOpen
        mViewBuildClassOmo = findViewById(R.id.view_build_class_omo)

        mLlBuildClassOmoNotice = findViewById(R.id.ll_build_class_omo_notice)
        mLlBuildClassOmoNotice.setOnClickListener(this)

        etClassName?.clearFocus()
        etClassDes?.clearFocus()

        // A tap on either field goes through onClick, which moves focus to it and shows its clear
        // icon if it has text.
        etClassName?.setOnClickListener(this)
        etClassDes?.setOnClickListener (this)

        etClassName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Runs only when the change added at least one character. It checks the span from
            // start + before to start + count and deletes it in place if StringUtil.isEmoji
            // matches. Example: start 2, before 1, count 3 checks positions 3 to 5, the two
            // characters beyond the replaced one.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if(count - before >= 1){
                    val chars =  charSequence?.subSequence(start + before,start + count)
                    if(StringUtil.isEmoji(chars.toString())){
                        (charSequence as SpannableStringBuilder?)?.delete(before + start,start + count)
                    }
                }
            }

            // Updates the length counter through the build_class_count format. The clear icon
            // shows only while the field is non-empty and focused, and the description's clear
            // icon is hidden.
            override fun afterTextChanged(edit: Editable?) {
                tvClassNameCount?.text = String.format(getString(R.string.build_class_count),edit!!.length)
                ivClearName?.visibility = if((edit!!.length == 0 || etClassName?.hasFocus() == false)) View.GONE else View.VISIBLE
                ivClearDesc?.visibility = android.view.View.GONE
            }
        })

        // Same emoji stripping and counter logic as the title field, applied to the description
        // and its counter.
        etClassDes?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if(count - before >= 1){
                    val chars =  charSequence?.subSequence(start + before,start + count)
                    if(StringUtil.isEmoji(chars.toString())){
                        (charSequence as SpannableStringBuilder?)?.delete(before + start,start + count)
                    }
                }
            }

            override fun afterTextChanged(edit: Editable?) {
                // Shows the description length; hides the title's clear icon while the description
                // changes.
                tvClassDes?.text = String.format(getString(R.string.build_class_count),edit!!.length)
                ivClearDesc?.visibility = if(edit!!.length == 0 || etClassDes?.hasFocus() == false) android.view.View.GONE else android.view.View.VISIBLE
                ivClearName?.visibility = android.view.View.GONE
            }
        })
    }

    private lateinit var mCreateClassViewModel: CreateClassViewModel

    /**
     * Takes the view model scoped to this activity and starts the duration preload. The duration
     * row later asks ensureScheduleDurations for that list.
     */
    private fun initData() {
        mCreateClassViewModel = ViewModelProvider(this)[CreateClassViewModel::class.java]
        mCreateClassViewModel.preloadScheduleDurations()
    }

    /**
     * Bit 1 of classPermissions controls the audio row and bit 2 the video row, and audio wins
     * when both are set. Examples: 3 gives 1, 2 gives 2, and 0 gives 0, for which showView does
     * nothing.
     */
    private fun initClassType() {
        val permission = BuildClassOperation().classPermissions()
        val audioPermission = permission and 1
        if (audioPermission == 0) {
            rlAudio?.visibility = android.view.View.GONE
            viewAudio?.visibility = android.view.View.GONE
        }
        val videoPermission = permission and 2
        if (videoPermission == 0) {
            rlVideo?.visibility = android.view.View.GONE
        }
        classType = when {
            audioPermission != 0 -> {
                1
            }

            videoPermission != 0 -> {
                2
            }

            else -> {
                0
            }
        }
    }

    /**
     * Resets the form for the current classType. switchClassType(false) at the end of each branch
     * clears the audience selection, so switching mode drops chosen classes and teachers.
     */
    private fun showView() {
        when (classType) {
            1 -> { //语音直播
                unSelectedAll()
                ivAudio?.isSelected = true
                rlRecordSet?.visibility = android.view.View.GONE
                viewRecordSet?.visibility = android.view.View.GONE
                // Audio hides the video-only section and the record row and forces recording off
                // (1).
                llGone?.visibility = android.view.View.GONE
                recordValue = 1
                // Prefills the title from the audio name format with the user's name and an empty
                // second argument, overwriting any typed title.
                val user = LoginRespUtil.getUser()
                if (user != null) {
                    val name = LoginRespUtil.getUser()?.name
                    val date = Date()
                    val tip = getString(R.string.build_class_date_format)
                    val dateTip = TimeFormatUtil.formatTime(date, tip)
                    val nameFormat = getString(R.string.build_class_audio_name)
                    etClassName?.setText(String.format(nameFormat, name, ""))
                }
                // Audio never offers OMO, so the row is hidden after the audience reset.
                switchClassType(false)
                setVisibleOMO(false)
            }
            2 -> { //视频直播
                llGone?.visibility = android.view.View.VISIBLE
                rlRecordSet?.visibility = android.view.View.VISIBLE
                viewRecordSet?.visibility = android.view.View.VISIBLE
                unSelectedAll()
                ivVideo?.isSelected = true
                // Restores the current interaction option's labels from the view model before the
                // record settings are read.
                mCreateClassViewModel.getCurVideoInteration()?.let {
                    updateVideoInteractionView(it.index)
                }
                // Reads the stored record mode, defaulting to 1. For 3 the label changes only if
                // exactly one selected class has an assistant; otherwise the previous text stays.
                recordValue = SpUtil.getRecordHead(1)
                when (recordValue) {
                    2 -> {
                        tvRecordSet?.text = getString(R.string.record_head_teacher)
                    }
                    3 -> {
                        if(assistantCountIsOne()) {
                            tvRecordSet?.text = getString(R.string.record_head_assistant)
                        }
                    }
                    4 -> {
                        tvRecordSet?.text = getString(R.string.record_classroom)
                    }
                    1->{
                        tvRecordSet?.text = getString(R.string.record_head_no)
                    }
                    5->{
                        tvRecordSet?.text = getString(R.string.record_only_teacher_header)
                    }
                }

                // Prefills the title with the video name format, the same way as the audio branch.
                val user = LoginRespUtil.getUser()
                if (user != null) {
                    val name = user.name
                    val date = Date()
                    val tip = getString(R.string.build_class_date_format)
                    val dateTip = TimeFormatUtil.formatTime(date, tip)
                    val nameFormat = getString(R.string.build_class_video_name)
                    etClassName?.setText(String.format(nameFormat, name, ""))
                }
                // switchClassType runs initRecordHead, which can reset a stored 3 to 1.
                // handleDualCamera then decides whether the OMO row is visible for the restored
                // index.
                switchClassType(false)
                handleDualCamera(mInteractionIndex)
            }
            else -> {

            }
        }
    }

    /**
     * Clears both mode icons before showView selects one.
     */
    fun unSelectedAll() {
        ivAudio?.isSelected = false
        ivVideo?.isSelected = false
    }

    /**
     * The picker opens at classStartTime and shows year, month, day, hour and minute without
     * seconds. The earliest bound is today's date with the current time of day, and the latest is
     * December 31 five years ahead.
     */
    private fun setTime() {
        val np = Date(classStartTime)
        val startCal = Calendar.getInstance()
        startCal.time = np
        val selectedDate = Calendar.getInstance()
        val curYear = selectedDate.get(Calendar.YEAR)
        val curMonth = selectedDate.get(Calendar.MONTH)
        val curDay = selectedDate.get(Calendar.DAY_OF_MONTH)
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        startDate.set(curYear, curMonth, curDay)
        endDate.set(curYear + 5, Calendar.DECEMBER, 31)

        // On confirm, the picked date becomes the new start and processMyClass re-runs, so groups
        // that have ended by the new start drop from the filter and the selection. Wheels wrap
        // (isCyclic), and tapping outside does not dismiss the picker.
        pvTime = TimePickerBuilder(this,
            { date, _ ->
                YXTLog.i(TAG, date.toString())
                val dateTime = TimeFormatUtil.formatTime(date, "yyyy-MM-dd HH:mm")
                tvStartTime?.text = dateTime
                classStartTime = date.time
                processMyClass()
            })
            .setType(booleanArrayOf(true,true,true,true,true,false))
            .setCancelText(getString(R.string.commonui_cancel))
            .setSubmitText(getString(R.string.sure))
            .setTitleText(getString(R.string.build_class_select_start_time))
            .setTitleSize(18)
            .setTitleColor(Color.parseColor("#333333"))
            .setOutSideCancelable(false)
            .isCyclic(true)
            .setSubmitColor(ThemeManager.ct.primaryColor)
            .setCancelColor(ThemeManager.ct.primaryColor)
            .setTitleBgColor(Color.WHITE)
            .setBgColor(Color.WHITE)
            .setDate(startCal)
            .setRangDate(startDate, endDate)
            .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour_unit), getString(R.string.minute_unit), getString(R.string.second_unit))
            .isCenterLabel(false)
            .isDialog(true)

        // The picker is built in dialog mode, so its dialog and container exist to be restyled
        // before show.
        timePickerView = pvTime!!.build()
        val mDialog: Dialog = timePickerView!!.dialog

        // Stretches the picker to the full width at the bottom with no side margins.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM)
        params.leftMargin = 0
        params.rightMargin = 0
        timePickerView!!.dialogContainerLayout.layoutParams = params

        // Applies the slide animation, bottom gravity and a light 0.1 dim to the dialog window.
        mDialog.window?.let { dialogWindow ->
            dialogWindow.setWindowAnimations(cn.briretix.com.bigkoo.pickerview.R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom
            dialogWindow.setDimAmount(0.1f)
        }

        timePickerView!!.show()
    }

    override fun onClick(v: View?) {
        ViewUtil.disallowClick(v)
        // A view id cannot equal both field ids, so this block runs on every click. Both fields
        // lose focus and hide their clear icons here, and the two field branches below then give
        // focus back to the tapped one.
        if(v == null || v.id != R.id.etClassName || v.id != R.id.etClassDes){
            etClassName?.clearFocus()
            ivClearName?.visibility = android.view.View.GONE
            etClassDes?.clearFocus()
            ivClearDesc?.visibility = android.view.View.GONE
        }
        when (v?.id) {
            R.id.etClassName -> {
                etClassDes?.clearFocus()
                ivClearDesc?.visibility = android.view.View.GONE
                etClassName?.requestFocus()
                ivClearName?.visibility = if (TextUtils.isEmpty(etClassName?.text.toString())) android.view.View.GONE
                                            else android.view.View.VISIBLE
            }
            R.id.etClassDes -> {
                etClassName?.clearFocus()
                ivClearName?.visibility = android.view.View.GONE
                etClassDes?.requestFocus()
                ivClearDesc?.visibility = if (TextUtils.isEmpty(etClassDes?.text.toString())) android.view.View.GONE
                                            else android.view.View.VISIBLE
            }
            // The record and interaction rows share one dialog, and isRecord picks its mode. The
            // tip flag is true for interaction, or for recording when assistantCountIsOne is
            // false. The sub-tip flag follows a negated supportRecordClass.
            R.id.rlInteractionSet,R.id.rlRecordSet -> {
                val isRecord = v.id == R.id.rlRecordSet
                val selectContent = if (isRecord) tvRecordSet?.text.toString() else tvInteractionSet?.text.toString()
                val showTip = !isRecord || !assistantCountIsOne()
                val showSubTip = !BuildClassOperation.supportRecordClass()
                val dialog = SelectCountOrResolvingPower(
                    this,
                    isRecord,
                    showTip,
                    showSubTip,
                    selectContent,
                    mIsOmoOpen,
                    listenerIsStudent
                )

                dialog.setInter(object : SelectCountOrResolvingPower.SelectedDurationorClassResult {
                    // Stores the new index, count and sharpness first, so handleDualCamera reads
                    // the updated mInteractionIndex; the labels are refreshed last.
                    override fun videoCount(content: String, index: Int, num: Int, sharpness: Int) {
                        updateVideoInteractionSelect(index, num, sharpness)
                        // 双摄选中后屏蔽omo
                        handleDualCamera(mInteractionIndex)
                        updateVideoInteractionView(index)
                    }

                    // The chosen recording mode is persisted at once, unlike OMO-driven resets
                    // elsewhere, which only change the field and label.
                    override fun selectPowers(content: String, powers: Int) {
                        YXTLog.i(TAG,"Select record head content:${content}  powers:${powers}")
                        recordValue = powers
                        SpUtil.setRecordHead(recordValue)
                        tvRecordSet?.text = content
                    }

                    override fun cancelSelect() {
                        YXTLog.i(TAG, "Cancel select.")
                    }
                })
                dialog.show()
            }
            R.id.rlBack -> {
                finish()
            }
            // Tapping the active mode returns early so showView does not wipe the form.
            R.id.rlVideo -> { //视频直播
                if (classType == 2) return
                classType = 2
                showView()
            }
            R.id.rlAudio -> { //语音直播
                if (classType == 1) return
                classType = 1
                showView()
            }
            R.id.rlStartTime -> {
                setTime()
            }
            R.id.rlClassDuration -> { //课程时长
                // The dialog opens only once ensureScheduleDurations returns a list. It starts at
                // the current duration and reports back through selectDuration.
                mCreateClassViewModel.ensureScheduleDurations { list ->
                    val dialog = SelectDurationorClassDialog(this, true, classDuration)
                    dialog.setInter(this)
                    dialog.setServerDurationMinutes(list)
                    dialog.show()
                }
            }
            R.id.tvBuild -> { //开课
                // Debounce: a tap 1200 ms after the last accepted one is dropped, while one at
                // 1600 ms runs buildClass and becomes the new reference.
                val currentTime = System.currentTimeMillis()

                if (currentTime - clickTime < 1500) {
                    //"点击过快"
                } else {
                    clickTime = currentTime
                    buildClass()
                }
            }
            // Switching to students clears the teachers and shows the class prompt. If exactly one
            // filtered class exists, it is auto-selected and, for video, the record head is
            // re-derived. OMO is offered only for video.
            R.id.llStudent -> {
                if (!listenerIsStudent) {
                    listenerIsStudent = true
                    ivStudent?.isSelected = true
                    ivTeacher?.isSelected = false
                    teachers?.clear()
                    showSelectContent(getString(R.string.build_class_select_class), NORMAL_COLOR)
                    if(listAllClassFilter.size == 1) {
                        listClass.clear()
                        listClass.addAll(listAllClassFilter)
                        val name = listClass[0].groupName
                        showSelectContent(name, SELECT_COLOR)
                        if(classType == 2){
                            initRecordHead()
                        }
                    }
                    setVisibleOMO(classType == 2)
                }
            }
            // Switching to teachers clears the classes and disables the assistant recording mode
            // (persisting 1). A dual-camera index falls back to option 1 when video1to6 is true,
            // otherwise option 0, and the labels refresh. OMO is hidden.
            R.id.llTeacher -> {
                if (listenerIsStudent) {
                    listenerIsStudent = false
                    ivStudent?.isSelected = false
                    ivTeacher?.isSelected = true
                    listClass.clear()
                    showSelectContent(getString(R.string.select_teacher), NORMAL_COLOR)
                    if(recordValue  == 3){
                        recordValue = 1
                        tvRecordSet?.setText(R.string.record_head_no)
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
            }
            // In student mode a single filtered class is selected before the picker opens, and the
            // result returns as SELECT_CLASS. In teacher mode the current teachers go to
            // PickActivity under the teachers key, and the result returns as SELECT_TEACHER.
            R.id.llSelectObject -> {
                if (listenerIsStudent) {
                    if(listAllClassFilter.size == 1) {
                        listClass.clear()
                        listClass.addAll(listAllClassFilter)
                        val name = listClass[0].groupName
                        showSelectContent(name, SELECT_COLOR)
                        if(classType == 2) {
                            initRecordHead()
                        }
                    }
                    val intent = Intent(this, PhoneSelectClassActivity::class.java)
                    intent.putExtra(PhoneSelectClassActivity.LIST_ALL_CLASS, listAllClassFilter)
                    intent.putExtra(PhoneSelectClassActivity.LIST_SELECTED_CLASS, listClass)
                    startActivityForResult(intent, PickActivity.SELECT_CLASS)
                } else {
                    if (teachers == null) {
                        teachers = ArrayList()
                    }
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("teachers", teachers)
                    RouterManager.routeResultTo("/common/base/PickActivity", "phone_build_class_activity_teachers", bundle,this,PickActivity.SELECT_TEACHER)
                }
            }
            // Opening OMO persists the choice and sets recording to 1 in the field and label only;
            // SpUtil keeps the previous record mode.
            R.id.ll_build_class_omo_open -> {
                if (!mIsOmoOpen) {
                    mIsOmoOpen = true
                    setSpOmoSelect(true)
                    mIvBuildClassOmoOpen.isSelected = true
                    mIvBuildClassOmoClose.isSelected = false

                    recordValue = 1
                    tvRecordSet?.text = getString(R.string.record_head_no)
                }
            }

            // Closing OMO persists the choice but leaves recordValue as it is.
            R.id.ll_build_class_omo_close -> {
                if (mIsOmoOpen) {
                    mIsOmoOpen = false
                    setSpOmoSelect(false)
                    mIvBuildClassOmoOpen.isSelected = false
                    mIvBuildClassOmoClose.isSelected = true
                }
            }

            // Shows an acknowledge-only explanation dialog.
            R.id.ll_build_class_omo_notice -> {
                DialogUtil.showIKnownDialog(
                    this,
                    R.string.tip,
                    R.string.build_class_omo_tip)
            }
        }
    }

    /**
     * A 0 from the dialog is ignored, so the duration never becomes 0 this way. The new value
     * reaches SpUtil only after a successful build.
     */
    override fun selectDuration(duration: Int) {
        if(duration != 0){
            classDuration = duration
            tvClassDruation?.text = String.format(getString(R.string.general_minute_left), classDuration)
        }
    }

    /**
     * Only logs; the duration dialog in this screen is used for durations.
     */
    override fun selectClassList(list: List<TeacherGroupEntity>) {
        YXTLog.i(TAG,"选择班级")
    }

    override fun cancelSelect() {
        YXTLog.i(TAG,"取消")
    }

    //获取所有班级+班主任
    fun getClassMessage() {
        // listId is the same list handed to ClassMessageFunction and later to
        // GenerateList.generateList. Results are appended to listAllClass on the main thread. On
        // error only a log entry is written, so the lists stay empty and the class prompt remains.
        val listId: MutableList<Int> = ArrayList()
        RetrofitHelper.getService().mySimpleGroupInfo(TeacherGroupReq())
                .subscribeOn(Schedulers.io())
                .flatMap(ClassMessageFunction(listId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<TeacherGroupEntity>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: List<TeacherGroupEntity>) {
                        listAllClass.addAll(GenerateList.generateList(listId, t))
                        processMyClass()
                        // Shows the single remaining class name after processMyClass has already
                        // selected it.
                        if (listAllClassFilter.size == 1) {
                            val name = listAllClassFilter[0].groupName
                            showSelectContent(name, SELECT_COLOR)
                        }
                    }

                    override fun onError(e: Throwable) {
                        YXTLog.e(TAG,"getClassMessage error:${e.message}")
                    }

                    override fun onComplete() {
                    }
                })
    }

    //有些班级开始时间到了，主动退掉
    fun processMyClass() {
        // The rebuild sets buildClassTime on each group before isEnd is read, so expiry is judged
        // at the chosen start rather than now.
        listAllClassFilter.clear()
        for (i in listAllClass.indices) {
            val item = listAllClass[i]
            item.buildClassTime = classStartTime
            if (!item.isEnd) {
                listAllClassFilter.add(item)
            }
        }
        //筛选已选
        if (listClass.size != 0) {
            // Selected classes that have ended by the start are removed. Example: listClass A and
            // B with B ended leaves A and the label shows A; if none remain, the prompt returns in
            // grey.
            val removeList = ArrayList<TeacherGroupEntity>()
            for (i in listClass.indices) {
                val item = listClass[i]
                item.buildClassTime = classStartTime
                if (item.isEnd) {
                    removeList.add(item)
                }
            }
            listClass.removeAll(removeList)
            if (listClass.size == 0) {
                showSelectContent(getString(R.string.build_class_select_class), NORMAL_COLOR)
            } else {
                val sb = StringBuilder()
                for (i in listClass.indices) {
                    val name = listClass[i].groupName
                    sb.append(name)
                    if (i != listClass.size - 1) {
                        sb.append(",")
                    }

                }
                val content = sb.toString()
                showSelectContent(content, SELECT_COLOR)
            }
        }
        // Only in student mode: an empty filter shows the prompt, and exactly one filtered class
        // replaces listClass with it.
        if (listenerIsStudent) {
            if (listAllClassFilter.size == 0) {
                showSelectContent(getString(R.string.build_class_select_class), NORMAL_COLOR)
            } else if (listAllClassFilter.size == 1) {
                listClass.clear()
                listClass.addAll(listAllClassFilter)
                val name = listAllClassFilter[0].groupName
                showSelectContent(name, SELECT_COLOR)
            }
        }
    }

    //开课
    fun buildClass() {
        // Checks run in order, and the first failure shows its tip and stops the chain. Example
        // with now at 10:00: a 9:56 start passes the five-minute check, while 9:54 fails.
        if (TextUtils.isEmpty(etClassName?.text)) {
            showTip(R.string.build_class_tip_no_title)
            return
        }
        //开课时间小于当前时间5分钟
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
            // Teacher mode needs at least one picked teacher; null and empty are treated alike.
            if (teachers == null || teachers?.size == 0) {
                showTip(R.string.build_class_tip_no_teacher)
                return
            }
        }
        // The remaining checks and the submit continue asynchronously from here.
        isDateValid()
    }

    fun showTip(resId : Int) {
        // Posts to the UI thread, so the io-thread callbacks in isDateValid can show tips safely.
        runOnUiThread(object: Runnable {
            override fun run() {
                val dialog = TipsDialog(this@PhoneBuildClassActivity,R.style.customDialog, getString(resId))
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
            }
        })
    }

    fun isDateValid(){
        // The server time limits are checked only for student mode when the user's org attribute
        // is 1; every other case goes straight to the conflict check.
        if(!listenerIsStudent || LoginRespUtil.getUser()?.myOrg?.attribute != 1){
            conflictClass()
            return
        }
        // Both subscribe and observe are on io, so onNext runs off the main thread. showTip posts
        // to the UI thread, and conflictClass observes its own result on the main thread. onError
        // shows the failure tip.
        RetrofitHelper.getService().getLimitTime()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : Observer<GetLimitTimeResp> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(resp: GetLimitTimeResp) {
                        // Checked in order: no limit submits, a full limit blocks, and an invalid
                        // (holiday) start blocks. Any other case falls through to the hour-window
                        // check.
                        if(resp.isNoTimeLimit()){
                            //没有限制
                            conflictClass()
                        } else if(resp.isAllLimit()){
                            //开课都被限制
                            showTip(R.string.alllimit_time_tip)
                        } else if(!resp.isValid(classStartTime)) {
                            //是节假日，不能开课
                            showTip(R.string.holiday_time_tip)
                        } else {
                            // Defaults of 6 and 21 are replaced by the first two entries of
                            // resp.hours when it has at least two.
                            var startTime :Int = 6
                            var endTime :Int = 21
                            val hours = resp.hours
                            if(hours != null && hours.size >= 2){
                                startTime = hours[0]
                                endTime  = hours[1]
                            }
                            // The end is computed the same way as in the request. Example: a
                            // 45-minute class ends 2,700,000 ms after the start, and that end is
                            // compared with the appointed end-hour time.
                            val end = classStartTime + classDuration * 60 * 1000
                            //开课时间早于允许的开始时段，或者下课时间晚于允许的结束时段，不能开课
                            if(classStartTime < TimeFormatUtil.getAppointTime(classStartTime,startTime)
                                    || end > TimeFormatUtil.getAppointTime(classStartTime,endTime)){
                                    showTip(R.string.finish_time_tip)
                            } else {
                                conflictClass()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        YXTLog.e(TAG,"getLimitTime error:${e.message}")
                        showTip(R.string.build_failed)
                    }

                    override fun onComplete() {
                    }

                })
    }

    /**
     * Sends the planned window, the teacher id (0 without a user) and the selected group ids,
     * converted to Long; in teacher mode the group list is empty. An empty reply submits at once,
     * and any conflict shows PhoneConflictDialog with a GoOnBuildListener bound to this activity.
     */
    fun conflictClass() {
        val req = ConflictLiveReq()
        req.startTime = classStartTime
        req.endTime = classStartTime + classDuration * 60 * 1000
        req.teacherId = LoginRespUtil.getUser()?.id ?: 0
        req.groupIds = listClass.map { it.id.toLong() }.toMutableList()

        RetrofitHelper.getService().getConflictLive(req)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<ConflictLiveResp>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: List<ConflictLiveResp>) {
                    if(t.isEmpty()) {
                        buildNewClass()
                    } else {
                        PhoneConflictDialog(this@PhoneBuildClassActivity, GoOnBuildListener(this@PhoneBuildClassActivity)).show()
                    }
                }
                // Network failures show the generic failure tip and keep the screen open.
                override fun onError(e: Throwable) {
                    YXTLog.e(TAG,"getConflictLive error:${e.message}")
                    showTip(R.string.build_failed)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Builds the request from the current fields without side effects, so it can be called again
     * after the conflict dialog.
     */
    fun buildClassReq(): BuildNewClassReq {
        val buildClassReq = BuildNewClassReq()
        buildClassReq.desc = etClassDes?.text.toString()
        buildClassReq.topic = etClassName?.text.toString()
        buildClassReq.startTime = classStartTime
        buildClassReq.endTime = classStartTime + classDuration * 60 * 1000
        val groupIds: MutableList<Int> = ArrayList()
        val assistantIds:MutableList<String> = ArrayList()
        // Every selected class adds its id, and each class with a non-zero assistantId adds that
        // id with the 302_ prefix.
        for (entity in listClass) {
            groupIds.add(entity.id)

            if(entity.assistantId != 0){
                assistantIds.add("302_${entity.assistantId}")
            }
        }
        buildClassReq.assistants = assistantIds
        buildClassReq.groupIds = groupIds
        if (listenerIsStudent) {
            buildClassReq.groupType = 1
        } else {
            buildClassReq.groupType = 2
        }
        // mediaType and vendorType both equal classType for 1 and 2. For classType 0 neither is
        // set here.
        when (classType) {
            1 -> {
                buildClassReq.mediaType = 1
            }

            2 -> {
                buildClassReq.mediaType = 2
            }
        }
        buildClassReq.speakerId = LoginRespUtil.getUser()?.myid ?: 0
        buildClassReq.speakerType = LoginRespUtil.getUser()?.mytype ?: 0
        when (classType) {
            1 -> buildClassReq.vendorType = 1
            2 -> buildClassReq.vendorType = 2
        }
        // Audio sends 6 users with OMO and dual camera off. Video sends the chosen count and
        // sharpness, and sends OMO and dual camera only for a student audience.
        when (classType) {
            1 -> {
                buildClassReq.priceUserNum = 6
                buildClassReq.omo = false
                buildClassReq.dualCamera = false
            }

            2 -> { //直播价格
                buildClassReq.priceUserNum = priceUserNum
                buildClassReq.sharpness = sharpness
                if (listenerIsStudent) {
                    buildClassReq.omo = mIsOmoOpen
                    buildClassReq.dualCamera = dualCamera
                } else {
                    buildClassReq.omo = false
                    buildClassReq.dualCamera = false
                }
            }
        }

        // Teacher mode lists each picked teacher's id with the 0_ prefix as listeners.
        if (!listenerIsStudent) {
            val listeners:MutableList<String> = ArrayList()
            teachers?.let {
                for(teacher in it){
                    listeners.add("0_${teacher.id}")
                }
            }
            buildClassReq.listeners = listeners
        }

        // recordAvator is set only for video when supportRecordHead is true. Mode 1 leaves it
        // unset. Mode 3 keeps the assistant of the last selected class that has one, because the
        // loop overwrites earlier matches.
        if(classType == 2 && BuildClassOperation.supportRecordHead()) {
            when (recordValue) {
                2 -> {//老师头像
                    buildClassReq.recordAvator = "${LoginRespUtil.getUser()?.id}"//老师id
                }
                3 -> {//助教
                    for(entity in listClass) {
                        if(entity.assistantId != 0){
                            buildClassReq.recordAvator = "${entity.assistantId}"//助教id
                        }
                    }
                }
                4->{//录全画面
                    buildClassReq.recordAvator = "screen"
                }
                5->{//班级老师头像
                    buildClassReq.recordAvator = "${LoginRespUtil.getUser()?.id}"//老师id
                }
            }
        }

        // recordType is sent for every class type, including audio, where showView forces 1.
        buildClassReq.recordType = recordValue
        return buildClassReq
    }

    //新建直播课
    fun buildNewClass() {
        // Code 3000 shows the balance tip and any other non-zero code shows the failure tip; in
        // both cases the screen stays open for another try. onError also shows the failure tip but
        // closes the screen after 2000 ms.
        val buildClassReq = buildClassReq()

        //check instance values
        YXTLog.i(TAG, "Params on buildNewClass. sharpness: ${buildClassReq.sharpness}, priceUserNum: ${buildClassReq.priceUserNum}")
        RetrofitHelper.getService().newLiveClass(buildClassReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BuildNewClassResp> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // Duration and interaction index are saved only when the code is 0. The
                    // broadcast and finish below run only when the code is 0, after 2000 ms, so the
                    // tip stays visible before the screen closes.
                    override fun onNext(buildNewClassResp: BuildNewClassResp) {
                        if (buildNewClassResp.code == 0) {
                            SpUtil.setClassDuration(classDuration)
                            if(classType == 2){
                                SpUtil.setVideoInteractionNumber(mInteractionIndex)
                            }
                            when (classType) {
                                1 -> {
                                    showTip(R.string.build_class_tip_succeed_audio)
                                }
                                2 -> {
                                    showTip(R.string.build_class_tip_succeed_video)
                                }
                            }
                        }else if(buildNewClassResp.code == 3000){
                            showTip(R.string.balance_not_enouch_tip)
                        } else {
                            showTip(R.string.build_failed)
                        }
                        if (buildNewClassResp.code != 0) return

                        // Handler() binds to the current looper, which is main here because of
                        // observeOn, so finish runs on the UI thread.
                        Handler().postDelayed({
                            val intent = Intent("build_class_succeed")
                            sendBroadcast(intent)
                            finish()
                        }, 2000)
                    }

                    override fun onError(e: Throwable) {
                        showTip(R.string.build_failed)
                        Handler().postDelayed({
                            finish()
                        }, 2000)
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * NORMAL_COLOR marks the grey placeholder prompts, and SELECT_COLOR marks the chosen class or
     * teacher names.
     */
    companion object {
        val NORMAL_COLOR = Color.parseColor("#cccccc")
        val SELECT_COLOR = Color.parseColor("#303133")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Missing data and an empty list both keep the previous selection. A missing extra clears
        // listClass and leaves an empty label.
        if (requestCode == PickActivity.SELECT_CLASS) {
            if (data == null) {
                return
            }
            @Suppress("DEPRECATION")
            val result: ArrayList<TeacherGroupEntity>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The typed getSerializableExtra overload is used from API 33 (TIRAMISU); older
                // releases use the untyped one with a safe cast.
                data.getSerializableExtra("class_list", ArrayList::class.java) as ArrayList<TeacherGroupEntity>?
            } else {
                data.getSerializableExtra("class_list") as? ArrayList<TeacherGroupEntity>
            }
            if (result != null && result.size == 0) {
                return
            }
            listClass.clear()
            result?.let { listClass.addAll(it) }

            // Names come from TeacherGroupEntityUtil.getSpannableName and are joined with commas.
            // Appending to a StringBuilder keeps only their plain text.
            val sb = StringBuilder()
            for (i in listClass.indices) {
                val name = TeacherGroupEntityUtil.getSpannableName(this, listClass.get(i), getColor(R.color.textColor))
                sb.append(name)
                if (i != listClass.size - 1) {
                    sb.append(",")
                }

            }
            val content = sb.toString()
            showSelectContent(content, SELECT_COLOR)
            //+切换班级录头像选择前后
            if(!assistantCountIsOne() && recordValue == 3){
                recordValue = 1
                tvRecordSet?.setText(R.string.record_head_no)
            }
        }else if (requestCode == PickActivity.SELECT_TEACHER) {
            if (data == null) {
                return
            }
            @Suppress("DEPRECATION")
            val result: ArrayList<TeacherInfo>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializableExtra("teachers", ArrayList::class.java) as ArrayList<TeacherInfo>?
            } else {
                data.getSerializableExtra("teachers") as? ArrayList<TeacherInfo>
            }
            // The first result list is adopted as the teachers list itself; later results are
            // copied into the existing list.
            if(teachers == null) {
                teachers = result
            } else {
                teachers?.clear()
                result?.let { teachers?.addAll(it) }
            }
            // A non-empty list shows comma-joined teacher names in the dark color; otherwise the
            // teacher prompt shows in grey.
            if(teachers?.size != 0) {
                val builder = StringBuilder()
                for(i in teachers?.indices!!) {
                    val name =  teachers!!.get(i).name
                    builder.append(name)
                    if(i != teachers?.size!! -1) {
                        builder.append(",")
                    }

                }
                val content = builder.toString()
                showSelectContent(content,PhoneBuildClassActivity.SELECT_COLOR)
            } else {
                showSelectContent(getString(R.string.select_teacher), NORMAL_COLOR)
            }
        }
    }

    /**
     * Audio fixes the count at 6. Video copies the view model's current option into the index,
     * count and sharpness fields without touching the labels.
     */
    fun initOnlineCount() {
        when (classType) {
            1 -> { //语音直播
                priceUserNum = 6
            }
            2 -> { //视频直播
                val videoInteration = mCreateClassViewModel.getCurVideoInteration()
                videoInteration?.let {
                    updateVideoInteractionSelect(it.index, it.num,it.sharpness)
                }
            }
        }
    }

    //已选班级中是否恰好只有一个班级配置了助教
    fun assistantCountIsOne():Boolean{
        // Example: selected classes with assistantIds 0, 7 and 9 count 2, so this returns false;
        // with only one 7 it returns true.
        var count:Int = 0
        for(entity in listClass){
            if(entity.assistantId != 0){
                count++
            }
        }
        return count == 1
    }

    //视频直播时初始化录课头像设置
    fun initRecordHead(){
        // A stored mode 3 is rewritten to 1 in SpUtil when the selection does not have exactly one
        // assistant, then re-read. Mode 4 sets recordValue but leaves the label unchanged here.
        if(classType == 2){
            var head = SpUtil.getRecordHead(1) //录课头像设置
            if(!assistantCountIsOne() && head == 3){
                SpUtil.setRecordHead(1)
            }
            head = SpUtil.getRecordHead(1)
            recordValue = head
            when(recordValue){
                1 -> {
                    tvRecordSet?.text = getString(R.string.record_head_no)
                }
                2 -> {
                    tvRecordSet?.text = getString(R.string.record_head_teacher)
                }
                3 -> {
                    if(assistantCountIsOne()) {
                        tvRecordSet?.text = getString(R.string.record_head_assistant)
                    }
                }
                5-> {
                    tvRecordSet?.text = getString(R.string.record_only_teacher_header)
                }
            }
        }
    }

    /**
     * Sets the text and color, then posts the resize so lineCount reflects the new layout. One
     * line gives a 60 dp row, a text margin of 19 and height of 21, and an icon margin of 22; more
     * lines give 76, 17, 42 and 20.
     */
    fun showSelectContent(content:String,color:Int) {
        tvObject?.text = content
        tvObject?.setTextColor(color)
        tvObject?.post(object: Runnable {
            override fun run() {
                val lines = tvObject?.lineCount
                val llLayoutParams = llSelectObject?.layoutParams as LinearLayout.LayoutParams
                llLayoutParams.height = ViewUtil.dp2px(this@PhoneBuildClassActivity, if(lines == 1) 60f else 76f)
                llSelectObject?.layoutParams = llLayoutParams
                val tvParams = tvObject?.layoutParams as RelativeLayout.LayoutParams
                tvParams.topMargin =  ViewUtil.dp2px(this@PhoneBuildClassActivity, if(lines == 1) 19f else 17f)
                tvParams.height =  ViewUtil.dp2px(this@PhoneBuildClassActivity, if(lines == 1) 21f else 42f)
                tvObject?.layoutParams = tvParams
                val ivParams = ivObject?.layoutParams as RelativeLayout.LayoutParams
                ivParams.topMargin =  ViewUtil.dp2px(this@PhoneBuildClassActivity, if(lines == 1) 22f else 20f)
                ivObject?.layoutParams = ivParams
            }
        })
    }

    /**
     * Passing false shows both audience rows. The audience is reset to students with no classes or
     * teachers, then the count, the filtered list (which may auto-select one class) and the record
     * head are recomputed.
     */
    private fun switchClassType(isWisdom: Boolean) {
        llStudent?.visibility = if (isWisdom) View.GONE else View.VISIBLE
        llTeacher?.visibility = if (!isWisdom) View.VISIBLE else View.GONE
        listClass.clear()
        listenerIsStudent = true
        teachers?.clear()
        ivStudent?.isSelected = true
        ivTeacher?.isSelected = false
        showSelectContent(getString(R.string.build_class_select_class), NORMAL_COLOR)
        initOnlineCount()
        processMyClass()
        initRecordHead()
    }

    private fun setVisibleOMO(isVisiableblv: Boolean) {
        //有omo的权限才能进行设置
        val isOmo: Boolean = LoginRespUtil.getUser()?.powermp?.omo ?: false
        if (isOmo) {
            mLlPhoneBuildClassOmo.visibility = if (isVisiableblv) View.VISIBLE else View.GONE
            mViewBuildClassOmo.visibility = if (isVisiableblv) View.VISIBLE else View.GONE
            mIsOmoOpen = if (isVisiableblv) getSpOmoSelect() else false
        } else {
            mLlPhoneBuildClassOmo.visibility = View.GONE
            mViewBuildClassOmo.visibility = View.GONE
            SpUtil.setOmoSelect(1)
            mIsOmoOpen = false
        }

        // omo选中时，录课设置只保留【仅录老师头像】，否则改为【不录课】
        if (mIsOmoOpen) {
            recordValue = SpUtil.getRecordHead(1)
            if(recordValue != 5) {
                recordValue = 1
                tvRecordSet?.setText(R.string.record_head_no)
            }
        }
    }

    private fun getSpOmoSelect(): Boolean {
        // A stored 0 means open; the default of 1 reads as closed.
        return SpUtil.getOmoSelect(1) == 0
    }

    private fun setSpOmoSelect(isOpen: Boolean){
        // Writes 0 for open and 1 for closed, matching getSpOmoSelect.
        SpUtil.setOmoSelect(if (isOpen) 0 else 1)
    }

    //双摄直播屏蔽omo
    fun handleDualCamera(index: Int){
        // A dual-camera index turns dualCamera on and hides OMO. Any other index turns it off and
        // offers OMO only to a student audience.
        if(BuildClassOperation.isDualCamera(index)){
            dualCamera = true
            setVisibleOMO(false)
        } else {
            dualCamera = false
            if(listenerIsStudent) {
                setVisibleOMO(true)
            } else {
                setVisibleOMO(false)
            }
        }
    }


    /**
     * Description:更新直播互动选择, 直播课实时音视频互动人数限制(课程价格)
     */
    fun updateVideoInteractionSelect(index: Int) { // 直播课实时音视频互动人数限制(课程价格)
        // Stores the option's own index, count and sharpness, not the argument; the caller
        // refreshes the labels.
        val videoInteration = mCreateClassViewModel.getVideoInteration(index)
        updateVideoInteractionSelect(videoInteration.index, videoInteration.num, videoInteration.sharpness)
    }

    fun updateVideoInteractionSelect(index: Int, selectValue: Int, sharpness : Int) {
        // Only stores the values. The labels change through updateVideoInteractionView, which the
        // callers invoke separately.
        mInteractionIndex = index
        priceUserNum = selectValue
        this.sharpness = sharpness
    }

    private fun updateVideoInteractionView(index: Int) {
        // Maps the option indices 0 to 10 to their tip and label strings; any other index leaves
        // both texts unchanged.
        when (index) {
            10 -> {
                tvInteractionTip?.text = getString(R.string.online_count_video_11teacher_super)
                tvInteractionSet?.text = getString(R.string.video_online_teacher_super)
            }
            0 -> {
                tvInteractionTip?.text = getString(R.string.online_count_video_11)
                tvInteractionSet?.setText(R.string.video_online_one_to_one)
            }
            1 -> {
                tvInteractionTip?.text = getString(R.string.online_count_video_16)
                tvInteractionSet?.setText(R.string.video_online_one_to_six)
            }
            2 -> {
                tvInteractionTip?.text = getString(R.string.online_count_video_112)
                tvInteractionSet?.setText(R.string.video_online_one_to_twelve)
            }

            3 -> {
                tvInteractionTip?.text = getString(R.string.online_count_video_dual_camera)
                tvInteractionSet?.text = getString(R.string.video_online_dual_camera_normal)
            }

            4 -> {
                tvInteractionTip?.text = getString(R.string.online_count_video_dual_camera_high)
                tvInteractionSet?.text = getString(R.string.video_online_dual_camera_high)
            }

            5 -> {
                tvInteractionTip?.text = getString(R.string.online_count_video_dual_camera_super)
                tvInteractionSet?.text = getString(R.string.video_online_dual_camera_super)
            }

            6 -> {
                tvInteractionTip?.text = getString(R.string.online_count_video_11high)
                tvInteractionSet?.text = getString(R.string.video_online_high)
            }

            7 -> {
                tvInteractionTip?.text = getString(R.string.online_count_video_11super)
                tvInteractionSet?.text = getString(R.string.video_online_super)
            }

            8 -> {
                tvInteractionTip?.text = getString(R.string.online_count_video_11high_fluency)
                tvInteractionSet?.text = getString(R.string.video_online_high_fluency)
            }

            9 -> {
                tvInteractionTip?.text = getString(R.string.online_count_video_11super_fluency)
                tvInteractionSet?.text = getString(R.string.video_online_super_fluency)
            }
        }
    }

}
