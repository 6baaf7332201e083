/*
 * Collects a question title, a short or long ask type and, when the group has linked courses, a
 * course and a teacher, then checks the group's question quota before handing off to the recording
 * screen. show(group) stores the group and starts two requests. One loads the course and teacher
 * lists. The other loads the group info that fills the hint line. Taps on the course and teacher
 * rows open popup lists. Each pick goes through handleSelectedCallback, which updates the
 * selection and calls renderNextBtnState to enable or disable OK. OK runs checkQaNum, and only
 * when no limit is exceeded does it build the Intent extras, start the next screen and dismiss.
 */
package com.briretix.student.lib.clazz.qa.ask

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.GroupInfoReq
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.p403.WebWrapper
import com.briretix.student.lib.view.dialog.CustomProgressDialog
import com.briretix.student.lib.view.dialog.SimplealertDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.Serializable

/**
 * Opened through show(group), not the plain Dialog.show(), because groupEntity is only assigned
 * there and every request and the OK path read it.
 */
class SAskWithCourseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId),
    View.OnClickListener {

    /**
     * Tag for the error logs written when the quota check or the group info request fails.
     */
    private val TAG = SAskWithCourseDialog::class.java.canonicalName

    private lateinit var mRoot : ViewGroup
    private lateinit var mRlTitle : ViewGroup
    private lateinit var mTvHint : TextView
    private lateinit var mTvTitleCount : TextView
    private lateinit var mEtTitle : EditText
    private lateinit var mLlCourse : ViewGroup
    private lateinit var mRlCourse : ViewGroup
    private lateinit var mTvCourse : TextView
    private lateinit var mLlTeacher : ViewGroup
    private lateinit var mRlTeacher : ViewGroup
    private lateinit var mTvTeacher : TextView
    private lateinit var rgAskType : RadioGroup
    private lateinit var rbShort : RadioButton
    private lateinit var rbLong : RadioButton
    private lateinit var mTvCancel : TextView
    private lateinit var mTvOk : TextView

    /**
     * These values are sent to checkQaNum and put in the extra_ask_type extra.
     */
    private val AST_TYPE_SHORT = 1      // 短问
    private val AST_TYPE_LONG = 2       // 长问

    private lateinit var groupEntity : TeacherGroupEntity
    private lateinit var loadingDialog : LoadingDialog
    /**
     * Holds the server's course list, each entry with its own teachers. While it is empty, course
     * and teacher are not required, and the teacher id comes from the group. This is also the case
     * before the course request returns.
     */
    private var courseTeacherList : List<GroupCourseTeacherResp.CourseRespEntity> = mutableListOf()
    private var selectedAskType = AST_TYPE_SHORT       // 选择的提问类型，默认短问
    /**
     * Cleared back to null for the teacher whenever a different course is picked, so a teacher is
     * never kept from another course.
     */
    private var selectedCourseEntity : TeacherCourseEntity? = null
    private var selectedTeacherEntity : TeacherCourseEntity? = null
    /**
     * Rebuilt from courseTeacherList on each successful course response.
     */
    private val courseList = mutableListOf<TeacherCourseEntity>()
    /**
     * Refilled on every teacher-row tap from the teachers of the currently selected course.
     */
    private val teacherList = mutableListOf<TeacherCourseEntity>()
    /**
     * Replaced by a new PopupWindow on every popWindowSet call. The item and dismiss listeners
     * read this field, so they act on the latest popup.
     */
    private lateinit var mPopupWindow : PopupWindow

    init {
        // The layout must be set before initView, because initView looks up every view with
        // findViewById.
        setContentView(R.layout.dialog_ask_with_course)
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        mRoot = findViewById(R.id.root)
        mRoot.setOnClickListener(this)

        mRlTitle = findViewById(R.id.rl_title)
        mEtTitle = findViewById(R.id.et_title)
        mEtTitle.clearFocus()
        mEtTitle.setOnClickListener(this)
        // Losing focus restores the grey border and hides the keyboard. Tapping the root,
        // switching the ask type and tapping a row all clear focus, so each of them also closes
        // the keyboard.
        mEtTitle.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mRlTitle.setBackgroundResource(R.drawable.bg_radius_4dp_primary_white)
            } else {
                mRlTitle.setBackgroundResource(R.drawable.bg_radius_4dp_cccccc)
                // 隐藏软键盘
                val inm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inm.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
            }
        }

        mTvHint = findViewById(R.id.tv_hint)

        mTvTitleCount = findViewById(R.id.tv_title_count)
        mEtTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Puts the current length into the count format, so typing "abc" gives "3". It then
            // re-checks whether OK may be enabled.
            override fun afterTextChanged(s: Editable?) {
                val setFormat = context.getString(com.briretix.student.lib.R.string.ask_title_count)
                mTvTitleCount.text = String.format(setFormat, "${s?.toString()?.length}")
                renderNextBtnState()
            }

        })

        mLlCourse = findViewById(R.id.ll_course)
        mRlCourse = findViewById(R.id.rl_course)
        mTvCourse = findViewById(R.id.tv_course)
        mRlCourse.setOnClickListener(this)

        mLlTeacher = findViewById(R.id.ll_teacher)
        mRlTeacher = findViewById(R.id.rl_teacher)
        mTvTeacher = findViewById(R.id.tv_teacher)
        mRlTeacher.setOnClickListener(this)

        rgAskType = findViewById(R.id.rg_ask_type)
        rbShort = findViewById(R.id.rb_short)
        rbLong = findViewById(R.id.rb_long)

        // Any other checked id leaves selectedAskType unchanged.
        rgAskType.setOnCheckedChangeListener { _, checkId ->
            mEtTitle.clearFocus()
            when(checkId) {
                R.id.rb_short -> {
                    selectedAskType = AST_TYPE_SHORT
                }
                R.id.rb_long -> {
                    selectedAskType = AST_TYPE_LONG
                }
            }
        }

        mTvCancel = findViewById(R.id.tv_cancel)
        mTvCancel.setOnClickListener(this)

        mTvOk = findViewById(R.id.tv_ok)
        mTvOk.setOnClickListener(this)

        // Shown only while the quota check is in flight.
        loadingDialog = CustomProgressDialog.getMyDialog(context, "", true)
    }

    /**
     * An empty title always disables OK. When courses exist, both picks are also needed. For
     * example, title "a" with a course but no teacher gives false.
     */
    private fun renderNextBtnState() {
        var isValid = mEtTitle.text.length > 0      // 标题合法
        if (courseTeacherList.isNotEmpty()) {
            isValid = isValid && (selectedCourseEntity != null && selectedTeacherEntity != null)
        }
        mTvOk.isEnabled = isValid
    }

    /**
     * Results are delivered on the main thread because they touch views.
     */
    private fun initData() {
        RetrofitHelper.getService()
            .getGroupCourseTeacher(GroupCourseTeacherReq(groupEntity.id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            // OK is re-evaluated before the rows are hidden or filled, because an empty list drops
            // the course and teacher requirement.
            courseTeacherList = it.courseList
            renderNextBtnState()
            if (courseTeacherList.isEmpty()) {
                // 没有关联课程和老师
                mLlCourse.visibility = View.GONE
                mLlTeacher.visibility = View.GONE
            } else {
                // Cleared first so that calling show again does not duplicate the entries.
                courseList.clear()
                courseTeacherList.forEach { entity -> 
                    courseList.add(TeacherCourseEntity(entity.id, entity.name))
                }
            }
        }, {
            // 直接设置成无课程选择
            mLlCourse.visibility = View.GONE
            mLlTeacher.visibility = View.GONE
        })
    }

    /**
     * Both requests run in parallel, and their results may arrive in either order.
     */
    fun show(group : TeacherGroupEntity) {
        super.show()
        // Assigned before initData and getGroupInfo, which both read groupEntity.id.
        this.groupEntity = group
        initData()
        getGroupInfo()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.root -> {
                mEtTitle.clearFocus()
            }
            R.id.et_title -> {
                mEtTitle.requestFocus()
            }
            R.id.tv_cancel -> {
                this.dismiss()
            }
            R.id.tv_ok -> {
                toNext()
            }
            R.id.rl_course -> {
                mEtTitle.clearFocus()
                popWindowSet(SelectCourseTeacherDialogType.COURSE, mLlCourse, courseList, selectedCourseEntity)
            }
            R.id.rl_teacher -> {
                mEtTitle.clearFocus()
                // Teacher taps are ignored until a course has been picked.
                if (selectedCourseEntity == null) {
                    return
                }
                teacherList.clear()
                // If no entry matches the selected course id, teacherList stays empty and the
                // popup opens with no items.
                val teacherEntity = courseTeacherList.find { entity ->
                    entity.id == selectedCourseEntity?.id
                }
                if (teacherEntity != null) {
                    teacherList.addAll(teacherEntity.teachers)
                }
                popWindowSet(SelectCourseTeacherDialogType.TEACHER, mLlTeacher, teacherList, selectedTeacherEntity)
            }
        }
    }

    // 跳转下一步
    private fun toNext() {
        loadingDialog.show()
        RetrofitHelper.getService()
            .checkQaNum(CheckQaNumReq(groupEntity.id, selectedAskType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingDialog.dismiss()
                if (it.hasExceedTotalQaLimit) {
                    // 超过班级容量
                    SimplealertDialog(context,
                        R.string.dialog_default_title,
                        R.string.dialog_content_exceed_quota_class,
                        R.string.commonui_ok).show()
                } else if (it.hasExceedWeekQaLimit) {
                    // 超出本周容量
                    SimplealertDialog(context,
                        R.string.dialog_default_title,
                        R.string.dialog_content_exceed_quota_week,
                        R.string.commonui_ok).show()
                } else if (it.hasExceedTodayQaLimit) {
                    // 超出今日容量
                    SimplealertDialog(context,
                        R.string.dialog_default_title,
                        R.string.dialog_content_exceed_quota_today,
                        R.string.commonui_ok).show()
                } else {
                    // 跳转下一步
                    val requestIntent = Intent()
                    requestIntent.putExtra("extra_group_id", groupEntity.id)
                    requestIntent.putExtra(
                        "extra_myid",
                        MainApplication.getApplication().getBriretixUserId()
                    )
                    requestIntent.putExtra("extra_topic", mEtTitle.text.toString())
                    requestIntent.putExtra("extra_ask_type", selectedAskType)

                    if (courseTeacherList.isNotEmpty()) {
                        // The casts to Serializable? select the Serializable overload of putExtra,
                        // so nullable ids can be passed.
                        requestIntent.putExtra("extra_ask_course_id", selectedCourseEntity?.id as Serializable?)
                        requestIntent.putExtra("extra_teacher_id", selectedTeacherEntity?.id as Serializable?)
                    } else {
                        // Without linked courses, no course id is sent and the teacher comes from
                        // the group itself.
                        requestIntent.putExtra("extra_teacher_id", groupEntity.teacherId)
                    }

                    WebWrapper.startP403Record(context, requestIntent)
                    // Dismissed only after the next screen has been started. On an exceeded limit
                    // or a request error, the dialog stays open with its input kept.
                    dismiss()
                }
            }, {
                // Errors only close the loading dialog and log. The user sees no message and can
                // press OK again.
                loadingDialog.dismiss()
                YXTLog.e(TAG, it.message)
            })
    }

    /**
     * @description 显示下拉筛选框
     */
    private fun popWindowSet(
        selectCourseTeacherDialogType : SelectCourseTeacherDialogType,
        view: View,
        listData: MutableList<TeacherCourseEntity>,
        selectedEntity : TeacherCourseEntity?
    ) {
        // 一个自定义的布局，作为显示的内容
        val inflater = LayoutInflater.from(context)
        val contentView =
            inflater.inflate(R.layout.layout_pad_ask_course_teacher_fliter, null)
        mPopupWindow = PopupWindow()
        mPopupWindow.contentView = contentView
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT

        //测量View的宽高
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // Shown before the list is filled. The adapter is attached afterwards on the already
        // visible content.
        mPopupWindow.showAsDropDown(view)
        mPopupWindow.setOnDismissListener {
            if (mPopupWindow.isShowing) {
                mPopupWindow.dismiss()
            }
        }

        //设置视图
        val rv = contentView.findViewById<RecyclerView>(R.id.rv)
        val frameLayout = contentView.findViewById<LinearLayout>(R.id.llParent)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val filterAdapter = SAskTeacherCourseFilterAdapter(context)
        filterAdapter.setData(listData)
        filterAdapter.setSelectedEntity(selectedEntity)
        rv.adapter = filterAdapter
        rv.layoutManager = layoutManager
        // Closes the popup first, then applies the pick and refreshes OK.
        filterAdapter.setListener { _, _, entity -> 
            if (mPopupWindow.isShowing) {
                mPopupWindow.dismiss()
            }
            handleSelectedCallback(selectCourseTeacherDialogType, entity)
        }
        // 如果列表数据少就设置高度
        if (listData.size < 5) {
            val layoutParams = frameLayout.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = ViewUnitConversionUtil.dp2px(context, 94f)
            frameLayout.setLayoutParams(layoutParams)
            rv.setScrollBarSize(0)
        }
    }

    /**
     * Picking the same id again changes nothing, but OK is still re-evaluated. A null entity
     * returns before that.
     */
    private fun handleSelectedCallback(selectCourseTeacherDialogType: SelectCourseTeacherDialogType, entity: TeacherCourseEntity?) {
        if (entity == null) return
        when (selectCourseTeacherDialogType) {
            SelectCourseTeacherDialogType.COURSE -> {
                // A different course replaces the selection and resets the teacher to the
                // placeholder text, the tip color and the grey border. The user must then pick a
                // teacher again.
                if (selectedCourseEntity?.id != entity.id) {
                    selectedCourseEntity = entity

                    // 更新View
                    mTvCourse.text = entity.name
                    mTvCourse.setTextColor(context.getColor(R.color.titleColor))

                    // 重置老师数据
                    selectedTeacherEntity = null
                    mTvTeacher.text = context.getString(R.string.select_tip)
                    mTvTeacher.setTextColor(context.getColor(R.color.tipsColor))
                    mRlTeacher.background = AppCompatResources.getDrawable(context, R.drawable.bg_radius_4dp_cccccc)
                }
            }
            SelectCourseTeacherDialogType.TEACHER -> {
                if (selectedTeacherEntity?.id != entity.id) {
                    selectedTeacherEntity = entity

                    // 更新View
                    mTvTeacher.text = entity.name
                    mTvTeacher.setTextColor(context.getColor(R.color.titleColor))
                }
            }
            else -> {}
        }

        // 更新下一步按钮状态
        renderNextBtnState()
    }

    /**
     * Only the first returned group is used. An empty list leaves the hint as set in the layout.
     */
    fun getGroupInfo() {
        RetrofitHelper.getService().groupInfo(GroupInfoReq(mutableListOf(groupEntity.id)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isNotEmpty()) {
                    setHintText(it[0])
                }
            }, {
                YXTLog.e(TAG, it.message)
            })
    }

    /**
     * Builds the hint from an optional weekly part and a total part, with each count drawn in red.
     */
    fun setHintText(entity: TeacherGroupEntity) {
        val spannable = SpannableStringBuilder()
        // A negative questionPerWeek means no weekly limit, so the weekly part is skipped.
        if (entity.questionPerWeek >= 0) {
            // 有每周限制
            val tipThisWeek: String = context.getString(R.string.questions_asked_this_week)
            spannable.append(tipThisWeek)
            val countThisWeek = "${entity.questionAskedThisWeek}"
            spannable.append(countThisWeek)
            spannable.append("/${entity.questionPerWeek}，")
            // The red span covers only the asked count. With a label of length L and 2 questions
            // asked, it spans L to L+1, leaving "/5，" in the normal color.
            spannable.setSpan(
                ForegroundColorSpan(context.getColor(R.color.color_alert_red)),
                tipThisWeek.length,
                tipThisWeek.length + countThisWeek.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        val countTotal = "${entity.leftQuestionTotal}"
        val tipTotal: String = context.getString(R.string.total_remaining_questions)
        spannable.append(tipTotal)
        spannable.append(countTotal)
        // The span covers the last countTotal.length characters, which are the total count just
        // appended. For example, 12 remaining colors the last 2 characters.
        spannable.setSpan(
            ForegroundColorSpan(context.getColor(R.color.color_alert_red)),
            spannable.length - countTotal.length,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // Replaces any previous hint entirely, so calling this again does not stack text.
        mTvHint.text = spannable
    }
}
