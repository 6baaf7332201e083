/*
 * The screen collects a question title, an ask type and, when the group has courses, a course and
 * a teacher, then hands them to the recording step. onCreate builds the two fixed ask types, wires
 * the views, reads the group from the intent and starts two separate requests: one loads the
 * course and teacher pairs, the other loads quota figures for the hint line. The title watcher and
 * the picker dialog callback both end in renderNextBtnState, which decides whether Next is
 * enabled. Next first calls checkQaNum, and it passes extras onward and finishes only when no
 * quota flag is set.
 */
package com.briretix.student.lib.clazz.qa.ask

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.GroupInfoReq
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.p403.WebWrapper
import com.briretix.student.lib.view.dialog.CustomProgressDialog
import com.briretix.student.lib.view.dialog.SimplealertDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SAskWithCourseActivity : BaseActivity(), View.OnClickListener {

    private lateinit var loadingDialog: LoadingDialog

    private lateinit var mEtTitle: EditText
    private lateinit var mTvTitleCount: TextView
    private lateinit var mTvHint: TextView
    private lateinit var mLlCourse: ViewGroup
    private lateinit var mTvCourse: TextView
    private lateinit var mLlTeacher: ViewGroup
    private lateinit var mTvTeacher: TextView
    private lateinit var mTvAskType: TextView
    private lateinit var mTvNext: TextView
    private lateinit var mIvBack: View

    private lateinit var selectCourseTeacherDialog: SelectCourseTeacherDialog

    private lateinit var groupEntity: TeacherGroupEntity

    /**
     * Both stay null until the user picks one. The teacher is reset to null whenever a different
     * course is chosen.
     */
    private var selectedCourseEntity: TeacherCourseEntity? = null
    private var selectedTeacherEntity: TeacherCourseEntity? = null

    /**
     * This starts as its own instance with id 1, not the element in askTypeList, so selections are
     * always compared by id.
     */
    private lateinit var selectedAskTypeEntity: TeacherCourseEntity
    private lateinit var askTypeList: List<TeacherCourseEntity>

    private val TAG = SAskWithCourseActivity::class.java.canonicalName!!
    /**
     * It starts empty, so renderNextBtnState treats the group as having no courses until the
     * course request succeeds.
     */
    private var courseTeacherList: List<GroupCourseTeacherResp.CourseRespEntity> = ArrayList()
    private val courseList: MutableList<TeacherCourseEntity> = ArrayList()
    private val teacherList: MutableList<TeacherCourseEntity> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ask_with_course)

        askTypeList = listOf(
            TeacherCourseEntity(1, getString(R.string.ask_type_short)),
            TeacherCourseEntity(2, getString(R.string.ask_type_long))
        )
        // This must be set before initView, which reads its name into mTvAskType.
        selectedAskTypeEntity = TeacherCourseEntity(1, getString(R.string.ask_type_short))
        loadingDialog = CustomProgressDialog.getMyDialog(
            this,
            "",
            true
        )
        // Views must exist before the requests below, because their callbacks write to mLlCourse,
        // mLlTeacher and mTvHint.
        initView()

        // initData, getGroupInfo and toNext all read groupEntity.id. If the extra is missing or is
        // another type, the cast throws here.
        groupEntity = intent.getSerializableExtra("class_message") as TeacherGroupEntity

        initData()
        getGroupInfo()
    }

    private fun initData() {

        // AutoDispose ties the subscription to this activity's lifecycle, so results that arrive
        // after the lifecycle ends are not delivered to the views.
        RetrofitHelper.getService()
            .getGroupCourseTeacher(GroupCourseTeacherReq(groupEntity.id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ response ->
                courseTeacherList = response.courseList
                // When there are no courses, both picker rows are hidden, and the Next rule then
                // needs only a non-empty title.
                if (courseTeacherList.isEmpty()) {
                    mLlCourse.visibility = View.GONE
                    mLlTeacher.visibility = View.GONE
                } else {
                    // The list is cleared first so a repeated response does not duplicate entries.
                    // Only id and name are copied, and teachers are looked up later from
                    // courseTeacherList.
                    courseList.clear()
                    courseTeacherList.forEach {
                        courseList.add(TeacherCourseEntity(it.id, it.name))
                    }
                }
                // Loading courses can add the course and teacher requirement, so the button state
                // is recomputed.
                renderNextBtnState()
            }, {
                // On failure, courseTeacherList keeps its earlier value, which is empty unless a
                // load succeeded, so the rows are hidden and Next depends on the title alone.
                mLlCourse.visibility = View.GONE
                mLlTeacher.visibility = View.GONE
            })
    }

    fun initView() {
        mEtTitle = findViewById(R.id.et_title)

        mEtTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the title's character count. For example, typing "abc" formats
                // "3" into ask_title_count.
                mTvTitleCount.text =
                    String.format(getString(R.string.ask_title_count), s?.toString()?.length.toString())
                renderNextBtnState()
            }
        })
        mTvTitleCount = findViewById(R.id.tv_title_count)
        mTvHint = findViewById(R.id.tv_hint)
        mLlCourse = findViewById(R.id.ll_course)
        mTvCourse = findViewById(R.id.tv_course)
        mTvCourse.setOnClickListener(this)
        mLlTeacher = findViewById(R.id.ll_teacher)
        mTvTeacher = findViewById(R.id.tv_teacher)
        mTvTeacher.setOnClickListener(this)
        mTvAskType = findViewById(R.id.tv_ask_type)
        mTvAskType.text = selectedAskTypeEntity.name
        mTvAskType.setOnClickListener(this)
        mTvNext = findViewById(R.id.tv_next)
        mTvNext.setOnClickListener(this)

        // One dialog instance serves all three pickers. The type passed to show comes back in the
        // callback and selects the branch in handleSelectedCallback.
        selectCourseTeacherDialog =
            SelectCourseTeacherDialog(this, R.style.MyDialogStyle, object : SelectCourseTeacherDialog.Callback {
                override fun onSelected(type: SelectCourseTeacherDialogType, entity: TeacherCourseEntity?) {
                    handleSelectedCallback(type, entity);
                }
            })

        mIvBack = findViewById(R.id.iv_back)
        mIvBack.setOnClickListener(this)
    }

    fun handleSelectedCallback(type: SelectCourseTeacherDialogType, entity: TeacherCourseEntity?) {
        // A null selection changes nothing and does not recompute the button.
        if (entity == null) return;

        when (type) {
            SelectCourseTeacherDialogType.COURSE -> {
                // Teachers belong to a course, so picking a different course clears the teacher.
                // Picking the same course again keeps the current teacher.
                if (selectedCourseEntity == null || selectedCourseEntity!!.id != entity.id) {
                    selectedCourseEntity = entity
                    mTvCourse.text = entity.name

                    selectedTeacherEntity = null
                    mTvTeacher.text = getString(R.string.select_tip)
                }
                // This runs on every course pick, even when the course did not change.
                mTvTeacher.setTextColor(getColor(R.color.subtextColor))
            }

            SelectCourseTeacherDialogType.TEACHER -> {
                if (selectedTeacherEntity == null || selectedTeacherEntity!!.id != entity.id) {
                    selectedTeacherEntity = entity
                    mTvTeacher.text = entity.name
                }
            }

            SelectCourseTeacherDialogType.ASKTYPE -> {
                // Comparison is by id, because selectedAskTypeEntity and the list entries are
                // different instances.
                if (selectedAskTypeEntity.id != entity.id) {
                    selectedAskTypeEntity = entity
                    mTvAskType.text = entity.name
                }
            }
        }

        renderNextBtnState()
    }

    fun renderNextBtnState() {
        // Next needs a non-empty title. When courses exist, it also needs both a course and a
        // teacher. For example, with courses loaded, title "abc" and only a course picked, bNext
        // ends false.
        var bNext = mEtTitle.text.isNotEmpty()

        if (!courseTeacherList.isNullOrEmpty()) {
            bNext = bNext
                    && selectedCourseEntity != null && selectedTeacherEntity != null
        }

        mTvNext.isEnabled = bNext
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.tv_next -> toNext()

            R.id.tv_ask_type -> {
                selectCourseTeacherDialog.show(
                    SelectCourseTeacherDialogType.ASKTYPE,
                    askTypeList,
                    selectedAskTypeEntity
                )
            }

            R.id.tv_course -> {
                selectCourseTeacherDialog.show(
                    SelectCourseTeacherDialogType.COURSE,
                    courseList,
                    selectedCourseEntity
                )
            }

            R.id.tv_teacher -> {
                // The teacher picker does not open until a course has been chosen.
                selectedCourseEntity ?: return

                // The teacher list is rebuilt each time from the chosen course's teachers. If no
                // course matches the selected id, the dialog shows an empty list.
                teacherList.clear()

                courseTeacherList.find { selectedCourseEntity?.id == it.id }
                    ?.run {
                        teacherList.addAll(teachers)
                    }

                selectCourseTeacherDialog.show(
                    SelectCourseTeacherDialogType.TEACHER,
                    teacherList,
                    selectedTeacherEntity
                )
            }
        }
    }

    private fun toNext() {

        // The loading dialog is dismissed in both the success and the error callbacks.
        loadingDialog.show()
        RetrofitHelper.getService()
            .checkQaNum(CheckQaNumReq(groupEntity.id, selectedAskTypeEntity.id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ response ->

                loadingDialog.dismiss()

                // The limits are checked in order: total, then week, then today. Only the first
                // exceeded one is reported, and the screen stays open.
                if (response.hasExceedTotalQaLimit) {
                    val dialog = SimplealertDialog(
                        this,
                        R.string.dialog_default_title,
                        R.string.dialog_content_exceed_quota_class,
                        R.string.commonui_ok
                    )
                    dialog.show()
                } else if (response.hasExceedWeekQaLimit) {
                    val dialog = SimplealertDialog(
                        this,
                        R.string.dialog_default_title,
                        R.string.dialog_content_exceed_quota_week,
                        R.string.commonui_ok
                    )
                    dialog.show()
                } else if (response.hasExceedTodayQaLimit) {
                    val dialog = SimplealertDialog(
                        this,
                        R.string.dialog_default_title,
                        R.string.dialog_content_exceed_quota_today,
                        R.string.commonui_ok
                    )
                    dialog.show()
                } else {
                    val intent = Intent()
                    intent.putExtra("extra_group_id", groupEntity.id)
                    intent.putExtra("extra_myid", mainApplication.briretixUserId)
                    intent.putExtra("extra_topic", mEtTitle.text.toString())
                    intent.putExtra("extra_ask_type", selectedAskTypeEntity.id)

                    // With courses, the selected ids are passed. Without courses, the group's own
                    // teacherId is used as the teacher, and no course id is sent.
                    if (courseTeacherList.isNotEmpty()) {
                        intent.putExtra("extra_ask_course_id", selectedCourseEntity?.id)
                        intent.putExtra("extra_teacher_id", selectedTeacherEntity?.id)
                    } else {
                        intent.putExtra("extra_teacher_id", groupEntity.teacherId)
                    }
                    WebWrapper.startP403Record(this, intent)
                    // The screen closes once the next screen has been started, so going back skips
                    // this form.
                    finish()
                }
            }, {
                loadingDialog.dismiss()
                YXTLog.e(TAG, it.message)
            })
    }

    fun getGroupInfo() {
        RetrofitHelper.getService()
            .groupInfo(GroupInfoReq(mutableListOf(groupEntity.id)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ list ->
                if (list.isNotEmpty()) {
                    setHintText(list[0])
                }
            }, {
                YXTLog.e(TAG, it.message)
            })
    }

    fun setHintText(entity: TeacherGroupEntity) {
        val spTip = SpannableStringBuilder()
        // A negative questionPerWeek leaves out the weekly part. For example, with per-week 5 and
        // 3 asked, the text is the week label, then "3/5，", and only "3" is colored.
        if (entity.questionPerWeek >= 0) {
            val strWeek = getString(R.string.questions_asked_this_week)
            spTip.append(strWeek)

            val strWeekCount = entity.questionAskedThisWeek.toString()
            spTip.append(strWeekCount)
            spTip.append("/" + entity.questionPerWeek + "，")
            // The span starts right after the label and covers exactly the asked-count digits.
            spTip.setSpan(
                ForegroundColorSpan(getColor(R.color.color_alert_red)),
                strWeek.length,
                strWeek.length + strWeekCount.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }


        // The remaining count is appended after its label. The span then covers the last
        // strRemaining.length characters; for a leftQuestionTotal of 12, that colors the final
        // "12".
        val strRemaining = entity.leftQuestionTotal.toString()
        val strTail = getString(R.string.total_remaining_questions)
        spTip.append(strTail)
        spTip.append(strRemaining)
        spTip.setSpan(
            ForegroundColorSpan(getColor(R.color.color_alert_red)),
            spTip.length - strRemaining.length,
            spTip.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        mTvHint.text = spTip
    }
}
