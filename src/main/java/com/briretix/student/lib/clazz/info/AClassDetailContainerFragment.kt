package com.briretix.student.lib.clazz.info

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.http.bean.MsgEntity
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.LanguageUtil

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.bak.MenuUtil
import com.briretix.student.lib.api.msg.Notice
import cn.briretix.yxt.http.api.response.UnReadQaNumResp
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.clazz.exam.AExamListFragment
import com.briretix.student.lib.clazz.list.view.OnMasterListener
import com.briretix.student.lib.clazz.list.view.TeacherClassOperationDialog
import com.briretix.student.lib.clazz.list.viewmodel.ClassGroupViewModel
import com.briretix.student.lib.clazz.notice.detail.NoticeDetailFragment
import com.briretix.student.lib.clazz.notice.list.NoticeListFragment
import com.briretix.student.lib.clazz.notice.tip.GetGroupNoticeOneViewModel
import com.briretix.student.lib.clazz.notice.tip.NewestNoticeTip
import com.briretix.student.lib.clazz.qa.QaViewModel
import com.briretix.student.lib.clazz.qa.ask.SAskActivity
import com.briretix.student.lib.clazz.qa.ask.SAskWithCourseActivity
import com.briretix.student.lib.clazz.qa.list.QaListFragment
import com.briretix.student.lib.clazz.settings.ClassOperateDialog
import com.briretix.student.lib.clazz.settings.SettingClassAliasDialog
import com.briretix.student.lib.clazz.student.TStudentInClassListFragment
import com.briretix.student.lib.clazz.student.invite.ClassNotStartDialog
import com.briretix.student.lib.clazz.util.ClassUtil
import com.briretix.student.lib.course.list.TTeachingMaterialFragment
import com.briretix.student.lib.course.vm.CourseTaskViewModel
import com.briretix.student.lib.global.ThemeManager
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.model.event.ClassAliasEvent
import com.briretix.student.lib.msg.MsgType
import com.briretix.student.lib.msg.main.OnJumpListener
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.view.state.StateLayout
import com.briretix.student.lib.web.CommonWebFragment
import com.briretix.student.lib.web.SingleUrlGetter
import com.briretix.util.TimeUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AClassDetailContainerFragment : BaseFragment(), View.OnClickListener {

    companion object {

        private const val FUNCTION_STUDENT = 1
        private const val FUNCTION_COURSE = 2
        private const val FUNCTION_TEST = 3
        private const val FUNCTION_TUTOR = 4
        private const val FUNCTION_MISTAKE = 5

        const val GUIDE_NEXT = "GUIDE_NEXT"
        const val NEW_STUDENT_ADD = "new student add"

        private val TAG = AClassDetailContainerFragment::class.simpleName

    }

    private var back: ImageView? = null

    /**
     * 1 * 60 * 1000 = 60000 ms, the minimum gap between broadcast-triggered reloads. It does not
     * limit the reload made in onResume.
     */
    private val TIME_REQUEST_INTERVAL = 1 * 60 * 1000
     var receiver: BroadcastReceiver? = null

    private var entity: TeacherGroupEntity? = null

    private var currentFunction = 0

    private var mSlLayout: StateLayout? = null
    private lateinit var mIndicateStudent: IndicateItem
    private lateinit var mIndicateCourse: IndicateItem
    private lateinit var mIndicateTest: IndicateItem
    private lateinit var mIndicateTutor: IndicateItem
    private lateinit var mIndicateMistake: IndicateItem
    private var mOnMasterListener: OnMasterListener? = null

    private var ivMore: ImageView? = null
    private lateinit var tvClassTitle: TextView
    private var ivFlag: ImageView? = null
    private var mClassAlias: TextView? = null
    private var mTvGroupNum: TextView? = null
    private var mTvExpire: TextView? = null
    private var mAskButton: TextView? = null
    private lateinit var mNewestNoticeTip: NewestNoticeTip

    /*学生*/
    private var studentListClassFragment: TStudentInClassListFragment? = null
    /*课程*/
    private var marterialFramgent: Fragment? = null
    /*考试*/
    private var testFragmentA: AExamListFragment? = null
    /*答疑*/
    private var classQuestionFragment: QaListFragment? = null

    /*课程引导*/
    private var mGuideCoursePopWindow: GuideCoursePopWindow? = null

    private var mCurRequestTime: Long = 0

    val mQaModel: QaViewModel by lazy {
        QaViewModel()
    }

    val mClassModel: ClassGroupViewModel by lazy {
        ClassGroupViewModel()
    }

    private val mCourseTaskViewModel: CourseTaskViewModel by lazy {
        CourseTaskViewModel()
    }

    /*设置别名*/
    private var mSettingAliasDialog: SettingClassAliasDialog? = null

    private val mSettingAliasListener = object : SettingClassAliasDialog.Listener {
        override fun onConfirm(id: Int, content: String) {
            YXTLog.i(TAG, "Setting class alias. id: $id,name: $content")
            mClassModel.setClassAlias(id, content)
        }

    }


    private val mPhoneMoreClickListener = object : TeacherClassOperationDialog.Listener {

        override fun onTop(bean: TeacherGroupEntity?) {
            mClassModel.holdClassTop(context, bean)
        }

        override fun onSettingAlias(bean: TeacherGroupEntity?) {
            bean?.let {
                val id = it.id
                val name = it.groupName
                showSettingAlias(id, name, bean.groupAlias)
            }
        }
    }

    private val mPadMoreClickListener = object : ClassOperateDialog.Listener {

        override fun onTop(bean: TeacherGroupEntity) {
            mClassModel?.holdClassTop(context, bean)
        }

        override fun onSettingAlias(bean: TeacherGroupEntity) {
            bean?.let {
                val id = it.id
                val name = it.groupName
                showSettingAlias(id, name, bean.groupAlias)
            }
        }
    }


    private fun showSettingAlias(id: Int, name: String, alias: String?) {

        // One dialog is reused and its class info is refreshed on every call. It is not shown
        // twice, and nothing happens without a context.
        if (mSettingAliasDialog == null) {
            mSettingAliasDialog = context?.let {
                SettingClassAliasDialog(it, mSettingAliasListener)
            }
        }
        mSettingAliasDialog?.apply {
            setClassInfo(id, name, alias)
        }

        if (mSettingAliasDialog?.isShowing != true) {
            mSettingAliasDialog?.show()
        }


    }

    val CLASS_MESSAGE = "class_message"

    private fun initBroadcast() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if ("group update" == action) {
                    //修改班级信息,需要重新获取班级
                    if (entity != null) {
                        mClassModel?.getGroupInfo(entity!!.id)
                    }
                } else if ("GUIDE_NEXT" == action) {
                    // 无需处理
                } else if ("refresh_exam_list" == action
                    || "refresh_teacher_qa" == action
                    || "refresh" == action

                ) {
                    // Refresh broadcasts reload at most once per TIME_REQUEST_INTERVAL.
                    // mCurRequestTime starts at 0, so the first one always passes. After a reload
                    // at t, any refresh before t + 60000 ms is dropped, not queued.
                    if (System.currentTimeMillis() - mCurRequestTime > TIME_REQUEST_INTERVAL) {
                        loadData()
                        mCurRequestTime = System.currentTimeMillis()
                        YXTLog.i(TAG, "Delay 1 minute to initiate a request.")
                    }
                } else if ("remove student" == action) {
                    if (entity != null) {
                        mClassModel?.getGroupInfo(entity!!.id)
                    }
                } else if ("hide_qa" == action) {
                    if (System.currentTimeMillis() - mCurRequestTime > TIME_REQUEST_INTERVAL) {
                        loadData()
                        mCurRequestTime = System.currentTimeMillis()
                        YXTLog.i(TAG, "Delay 1 minute to initiate a request.")
                    }
                } else if ("group del" == action) {
                    // On pad the container stays open after the class is deleted. Only phone
                    // closes the activity.
                    if (!isPad()) {
                        activity?.finish()
                    }
                } else if ("action_hold_class_top" == action) {

                    // The sender must put a TeacherGroupEntity under "data_top". A missing extra
                    // makes this non-null cast throw. Only isTop is copied into the local entity.
                    val group =
                        intent.getSerializableExtra("data_top") as TeacherGroupEntity
                    val isTop = group.getIsTop()
                    entity?.setIsTop(isTop)
                }
            }
        }

        val filter = IntentFilter()
        filter.addAction("group del")
        filter.addAction("group update")
        filter.addAction("group add")

        filter.addAction("get_group_by_teacher")
        filter.addAction("group del fail")
        filter.addAction("GUIDE_NEXT")

        filter.addAction("refresh_exam_list")
        filter.addAction("refresh_teacher_qa")
        filter.addAction("refresh")

        filter.addAction("remove student")
        filter.addAction("hide_qa")

        filter.addAction("action_hold_class_top")

        // Only senders holding the application's permission token reach this receiver. A null
        // scheduler runs onReceive on the main thread. The registration is paired with
        // unregisterReceiver in onDestroy, so both must stay on the same lifecycle pair.
        mContext.registerReceiver(
            receiver,
            filter,
            MainApplication.getApplication().permissionToken,
            null
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        // Without an OnMasterListener parent, pad sub-pages such as the notice list never open.
        if (parentFragment != null && parentFragment is OnMasterListener) {
            mOnMasterListener = parentFragment
        }
    }

    private fun isPad(): Boolean {
        return mainApplication.isPad
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy. EventBus needs the public @Subscribe
        // method on mEventListener.
        EventBus.getDefault().register(mEventListener)
        initBroadcast()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.i("Test", "onHiddenChanged: ClassDetail")
        // Refreshes the material list whenever this fragment becomes visible again.
        if (!hidden && marterialFramgent != null) {
            if (marterialFramgent is TTeachingMaterialFragment) {
                (marterialFramgent as TTeachingMaterialFragment).refresh()
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            if (mainApplication.isPad) R.layout.layout_teacher_class_detail_activity_pad else R.layout.layout_teacher_class_detail_activity,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
        configThemeUI()
        observerData()

        // Runs only on first creation. It picks the first permitted tab in the order student >
        // course > test > tutor > mistake. On restore, currentFunction starts again at 0 and no
        // tab is selected here.
        if (savedInstanceState == null) {
            // 根据功能权限默认选中对应模块，优先级满足：学生>课程>考试>答疑
            if (mainApplication.isTeacherOrAssistant) {
                toStudent()
            } else if (OrgSettingUtil.getInstance().isDisableWk.not()) {
                toCourse()
            } else if (OrgSettingUtil.getInstance().isEnableQuiz()) {
                toTest()
            } else if (OrgSettingUtil.getInstance().isDisableQa().not()) {
                toTutor()
            } else if (mainApplication.isTeacherOrAssistant) {
                toMistake()
            }
        }

        mCourseTaskViewModel.mUnreadData.observe(viewLifecycleOwner) {

            if (it.isNullOrEmpty()) {
                return@observe
            }
            val unReadQaNumResp = it.get(0)
            showUnReadNum(unReadQaNumResp)

        }
        // The local active and isTop values are copied onto the fetched group before it replaces
        // entity. This keeps them when the fetch is for the same class. It requires entity to be
        // non-null when the result arrives.
        mClassModel.groupInfo.observe(viewLifecycleOwner) {
            it.active = entity!!.active
            entity?.getIsTop()?.let { it1 ->
                it.setIsTop(it1)
            }
            entity = it
            loadGroupData()
        }
        // Requires the CLASS_MESSAGE argument. Without it, entity!! throws here.
        mClassModel.getGroupInfo(entity!!.id)

        if (entity != null && entity!!.active == 2) {
            updateViewQuitClass()
        }

    }


    override fun onResume() {
        super.onResume()

        // Reloads on every resume, independent of the broadcast throttle.
        loadData()
    }

    /*
    * 更新界面UI,对已退班的班级需要置灰显示
    * */
    private fun updateViewQuitClass() {
        var showIndicateItemSize = 0
        if (mIndicateCourse.visibility == View.VISIBLE) {
            if (OrgSettingUtil.getInstance().enableCourseQuitClass()) {
                showIndicateItemSize++
            } else {
                mIndicateCourse.visibility = View.GONE
            }
        }
        if (mIndicateTest.visibility == View.VISIBLE) {
            if (OrgSettingUtil.getInstance().enableExamQuitClass()) {
                showIndicateItemSize++
            } else {
                mIndicateTest.visibility = View.GONE
            }
        }

        if (mIndicateTutor.visibility == View.VISIBLE) {
            if (OrgSettingUtil.getInstance().enableQaQuitClass()) {
                showIndicateItemSize++
            } else {
                mIndicateTutor.visibility = View.GONE
            }
        }
        if (mIndicateMistake.visibility == View.VISIBLE) {
            if (mainApplication.isTeacherOrAssistant) {
                showIndicateItemSize++
            } else {
                mIndicateMistake.visibility = View.GONE
            }
        }

        // With more than one tab left, the selected tab keeps its indicator line and stays
        // clickable. With exactly one, it is shown without the line and disabled. For example,
        // course and test both allowed gives 2 → true. The student tab is never counted.
        val disableCurrentClassActions = showIndicateItemSize > 1
        if (mIndicateCourse.visibility == View.VISIBLE) {
            toCourse(disableCurrentClassActions)
            mIndicateCourse.isEnabled = disableCurrentClassActions
        } else if (mIndicateTest.visibility == View.VISIBLE) {
            toTest(disableCurrentClassActions)
            mIndicateTest.isEnabled = disableCurrentClassActions
        } else if (mIndicateTutor.visibility == View.VISIBLE) {
            toTutor(disableCurrentClassActions)
            mIndicateTutor.isEnabled = disableCurrentClassActions
        } else if (mIndicateMistake.visibility == View.VISIBLE) {
            toMistake(disableCurrentClassActions)
            mIndicateMistake.isEnabled = disableCurrentClassActions
        }
    }

    private fun showUnReadNum(unReadQaNumResp: UnReadQaNumResp) {

        // Badges show only when the feature is enabled and the class is valid.
        mIndicateTutor.setCount(
            unReadQaNumResp.qaNum,
            !OrgSettingUtil.getInstance().isDisableQa() && entity!!.isValid()
        )
        mIndicateTest.setCount(
            unReadQaNumResp.questionNum,
            OrgSettingUtil.getInstance().isEnableQuiz() && entity!!.isValid()
        )
        mIndicateCourse.setCount(
            unReadQaNumResp.textNum,
            !OrgSettingUtil.getInstance().isDisableWk && entity!!.isValid()
        )
    }

    private fun init(view: View) {
        //获取从上个页面传过来的数据
        entity = arguments?.getSerializable(CLASS_MESSAGE) as TeacherGroupEntity?

        mIndicateStudent = view.findViewById(R.id.indicate_item_student)
        // Tab visibility follows role and org settings here. updateViewQuitClass relies on these
        // values.
        mIndicateStudent.setVisibility(if (mainApplication.isTeacherOrAssistant) View.VISIBLE else View.GONE)
        mIndicateStudent.setText(R.string.student)
        mIndicateStudent.setOnClickListener { toStudent() }

        mIndicateCourse = view.findViewById(R.id.indicate_item_course)
        mIndicateCourse.setVisibility(if (OrgSettingUtil.getInstance().isDisableWk) View.GONE else View.VISIBLE)
        mIndicateCourse.setText(R.string.general_tlm)
        mIndicateCourse.setOnClickListener { toCourse() }

        mIndicateTest = view.findViewById(R.id.indicate_item_test)
        mIndicateTest.setVisibility(if (OrgSettingUtil.getInstance().isEnableQuiz()) View.VISIBLE else View.GONE)
        mIndicateTest.setText(R.string.test)
        mIndicateTest.setOnClickListener { toTest() }

        mIndicateTutor = view.findViewById(R.id.indicate_item_tutor)
        mIndicateTutor.setVisibility(if (OrgSettingUtil.getInstance().isDisableQa()) View.GONE else View.VISIBLE)
        mIndicateTutor.setText(R.string.tutor_title)
        mIndicateTutor.setOnClickListener { toTutor() }

        mIndicateMistake = view.findViewById(R.id.indicate_item_mistake)
        mIndicateMistake.setVisibility(if (mainApplication.isTeacherOrAssistant) View.VISIBLE else View.GONE)
        mIndicateMistake.setText(R.string.error_topic)
        mIndicateMistake.setOnClickListener { toMistake() }

        ivMore = view.findViewById(R.id.more_image)
        tvClassTitle = view.findViewById(R.id.classTitle)
        ivFlag = view.findViewById(R.id.iv_flag)
        mTvGroupNum = view.findViewById(R.id.tv_student_num)
        mTvExpire = view.findViewById(R.id.tv_group_expire)
        mClassAlias = view.findViewById(R.id.class_alias)
        ivMore?.setOnClickListener(this)
        back = view.findViewById(R.id.bt_back)
        back?.setOnClickListener {
            if (activity != null) {
                activity?.finish()
            }
        }
        // The creator tag is shown to teachers and assistants for classes they did not create.
        if (mainApplication.isTeacherOrAssistant && !(entity != null && entity!!.createrId == MainApplication.getApplication().briretixUserId)) {
            view.findViewById<View>(R.id.tv_crate_type)?.visibility = View.VISIBLE
        }
        if (mainApplication.isTeacherOrAssistant || mainApplication.isAssistant) {
            ivFlag?.visibility = if (entity != null && entity!!.isServiceGroup) View.VISIBLE else View.GONE
        }
        mSlLayout = view.findViewById(R.id.sl_error)
        loadGroupData()

        //答疑按钮
        initAskButton(view)


        if (TextUtils.isEmpty(entity?.groupAlias)) {
            mClassAlias?.visibility = View.GONE
            tvClassTitle.text = entity?.groupName
            mClassAlias?.text = null
        } else {
            // On pad the real group name is shown under the alias. Phone shows the alias only.
            mClassAlias?.visibility = if (isPad()) View.VISIBLE else View.GONE
            tvClassTitle.text = entity?.groupAlias
            mClassAlias?.text = entity?.groupName
        }
        initNoticeView(view)
        //通知标签
        initNewestNoticeTip(view)

    }

    private fun initAskButton(view: View) {
        mAskButton = view.findViewById(R.id.tv_qa)

        // The button is dimmed when now is before the start or after the end of the class. A class
        // that has not started still reaches the validity check on click.
        val is_Qa_class_overter = ClassUtil.classEndTime(entity!!) < System.currentTimeMillis() || //过期
                ClassUtil.classStartTime(entity!!) > System.currentTimeMillis()

        if (is_Qa_class_overter) {
            mAskButton?.alpha = 0.5f
        }


        // Captured once when the view is built. A later change of entity.active does not update
        // it.
        var is_Qa_class_disabled = entity != null && entity!!.active == 2
        if (is_Qa_class_disabled) {
            mAskButton?.alpha = 0.5f
        }

        mAskButton?.setOnClickListener {
            if (ClassUtil.classEndTime(entity!!) < System.currentTimeMillis()) {
                //过期
                ClassNotStartDialog(
                    context,
                    TimeFormatUtil.getDate(ClassUtil.classStartTime(entity!!), "yyyy-MM-dd"),
                    getString(R.string.dialog_class_overdue_ask)
                ).show()
            } else if (is_Qa_class_disabled) {
                //退班
                ClassNotStartDialog(
                    context,
                    TimeFormatUtil.getDate(ClassUtil.classStartTime(entity!!), "yyyy-MM-dd"),
                    getString(R.string.dialog_class_overdue_ask)
                ).show()

            } else {
                entity?.let {
                    // Reached only for a class that has not expired and was not left. The view
                    // model decides whether the user may ask.
                    if (mClassModel.checkClassValidatyWithHint(requireContext(), it)) {
                        goToQuestionActivity()
                    }
                }

            }
        }
    }

    private fun refreshNewestNoticeTip(group_id: Int) {

        // Each call creates a fresh view model and attaches observers that end with the view
        // lifecycle. On failure the tip is hidden rather than showing stale content.
        val getGroupNoticeOneViewModel = GetGroupNoticeOneViewModel()
        getGroupNoticeOneViewModel.successLiveData.observe(viewLifecycleOwner) {
            YXTLog.i(TAG, "GetGroupNoticeOne success: $it")
            mNewestNoticeTip.refreshNotice(it)
        }
        getGroupNoticeOneViewModel.failureLiveData.observe(viewLifecycleOwner) {
            YXTLog.e(TAG, "GetGroupNoticeOne error: $it")
            mNewestNoticeTip.visibility = View.GONE

        }
        getGroupNoticeOneViewModel.getGroupNoticeOne(
            group_id
        )
    }

    private fun initNewestNoticeTip(view: View) {
        mNewestNoticeTip = view.findViewById(R.id.class_detail_newest_notice_tip)
        // Hidden until refreshNotice receives a notice.
        mNewestNoticeTip.visibility = View.GONE
        mNewestNoticeTip.setOnClickListener {
            YXTLog.i(TAG, "initNewestNoticeTip onClick: isPad: ${mainApplication.isPad}")
            if (mainApplication.isPad) {
                jumpToNoticeListFragment(entity!!.id)
            } else {
                NoticeListFragment.launchActivityFrom(requireActivity(), entity!!.id)
            }
        }
    }

    private fun initNoticeView(view: View) {
        val noticeImageView = view.findViewById<View>(R.id.class_notice_image_view)
        // Hidden for a class the user has left.
        noticeImageView.visibility =
            if (entity == null || entity!!.active != 2) View.VISIBLE else View.GONE
        noticeImageView.setOnClickListener {
            YXTLog.i(TAG, "initNoticeView onClick: isPad: ${mainApplication.isPad}")
            if (mainApplication.isPad) {
                jumpToNoticeListFragment(entity!!.id)
            } else {
                NoticeListFragment.launchActivityFrom(requireActivity(), entity!!.id)
            }
        }
    }

    private fun jumpToNoticeListFragment(groupId: Int) {
        val fragment = NoticeListFragment.create(groupId, object : NoticeListFragment.Listener {
            override fun onBack() {
                // On pad, back clears the sub page instead of finishing the activity.
                if (mainApplication.isPad) mOnMasterListener?.showSubPage(null) else activity?.finish()
            }

            override fun onItemClick(notice: Notice) {
                jumpToNoticeDetailFragment(groupId, notice)
            }

        })
        mOnMasterListener?.showSubPage(fragment)
    }

    private fun jumpToNoticeDetailFragment(groupId: Int, notice: Notice) {
        val listener = object : OnJumpListener {
            override fun toMsgListFragment(type: MsgType) {
                // Going back from the detail reopens the list for the same group.
                jumpToNoticeListFragment(groupId)
            }

            override fun toMsgDetailFragment(type: MsgType, msgEntity: MsgEntity) {

            }
        }
        val fragment = NoticeDetailFragment.create(notice, listener)
        mOnMasterListener?.showSubPage(fragment)
    }

    private fun observerData() {

        mClassModel.mHoldTopGroup.observe(viewLifecycleOwner, object : Observer<TeacherGroupEntity> {
            override fun onChanged(it: TeacherGroupEntity) {

                // The toast reflects the new top state, and the local entity is updated first.
                it?.getIsTop()?.let { it1 -> entity?.setIsTop(it1) }
                var string = getString(R.string.toast_cancel_top)
                if (entity?.isTop() == true) {
                    string = getString(R.string.toast_hold_top)
                }

                ToastUtil.showToastDialog(context, string)
            }
        })

    }


    /**
     * Only the course, test and tutor tabs take language-specific menu text. The other tabs keep
     * their string resources.
     */
    override fun configThemeUI() {
        val lang = LanguageUtil.getCurrentLanguage(mContext)
        MenuUtil.configMenuText(mIndicateCourse.getTextView(), "textbook", lang)
        MenuUtil.configMenuText(mIndicateTest.getTextView(), "exam", lang)
        MenuUtil.configMenuText(mIndicateTutor.getTextView(), "qa", lang)
    }


    private fun goToQuestionActivity() {
        // The course-picking ask screen needs both multi-teacher and the QA course option.
        val intent = if (OrgSettingUtil.getInstance().enableMultiTeacher() && OrgSettingUtil.getInstance()
                .enableQACourseOption()
        ) {
            Intent(context, SAskWithCourseActivity::class.java)
        } else {
            Intent(context, SAskActivity::class.java)
        }
        intent.putExtra(CLASS_MESSAGE, entity)
        startActivity(intent)
    }

    fun loadGroupData(){
        entity ?: return
        // A zero beginTime means the range comes from activeStartMs and activeEndMs instead of
        // beginTime and endTime.
        if (entity!!.beginTime != 0L) {
            view?.let { view ->
                val tv_crate_time = view.findViewById<TextView>(R.id.tv_create_time)
                tv_crate_time?.let {  textView ->
                    textView.text = (TimeUtil.format(entity!!.beginTime, TimeUtil.formatStringYMD) + " ~ "
                            + TimeUtil.format(entity!!.endTime, TimeUtil.formatStringYMD))
                }
            }

        } else {
            view?.let {
                val tv_crate_time = it.findViewById<TextView>(R.id.tv_create_time)
                tv_crate_time?.let {
                    it.text = (TimeUtil.format(entity!!.activeStartMs, TimeUtil.formatStringYMD) + " ~ "
                            + TimeUtil.format(entity!!.activeEndMs, TimeUtil.formatStringYMD))
                }
            }

        }

        mTvGroupNum?.text = context?.getString(R.string.group_student_num, entity!!.sCount)

        if (mainApplication.isStudent && mainApplication.isPad) {
            mTvGroupNum?.visibility = View.GONE
            // This cast needs tv_create_time to sit in a RelativeLayout in the pad layout.
            // Otherwise it throws before the margin is cleared.
            val create_time = view?.findViewById<TextView>(R.id.tv_create_time)?.layoutParams as RelativeLayout.LayoutParams
            create_time?.let {
                it.leftMargin = 0
                view?.findViewById<TextView>(R.id.tv_create_time)?.layoutParams = it
            }
        }

        mTvExpire?.let {
            isShowExpireTip(entity, it)
        }

    }

    fun loadData(){
        mCourseTaskViewModel.getUnreadNumber(
            arrayListOf(
                entity!!.id
            )
        )

        // Unread counts are still fetched for a class the user has left, but the newest-notice tip
        // is not.
        if (entity != null && entity!!.active == 2) {
            return
        }

        refreshNewestNoticeTip(entity!!.id)

    }

    /**
     * 91dp is reserved for the expiry tag when it is not GONE. If the title plus tag fills the
     * row, the title is clamped to row width minus the tag, otherwise it wraps. For example, a
     * 300px row, 250px title and density 2 gives 250 + 182 = 432 ≥ 300, so the title becomes 300 −
     * 182 = 118px.
     */
    fun checkTextWidth() {
        view?.let{
            val parent = it.findViewById<ViewGroup>(R.id.ll_class_info)
            parent?.let {  ll_class_info ->
                var totalWidth = tvClassTitle.width
                val expire_time = view!!.findViewById<View>(R.id.tv_group_expire)
                expire_time?.let {
                    if(it.visibility != View.GONE){
                        totalWidth += cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil.dp2px(context, 91f)
                    }
                }

                if(totalWidth >=  ll_class_info.width){
                    var freeWidth = 0;
                    if(expire_time != null && expire_time.visibility != View.GONE){
                        freeWidth += cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil.dp2px(context, 91f)
                    }

                    //重新设置长度
                    tvClassTitle.width = ll_class_info.width - freeWidth
                }else{
                    val layoutParams: ViewGroup.LayoutParams? = tvClassTitle.layoutParams
                    layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    tvClassTitle.layoutParams = layoutParams
                }
            }

        }
    }

    private val mEventListener = object : Any() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event: ClassAliasEvent) {
            // The alias is stored only for a matching class id, but the title is redrawn on every
            // event.
            if (entity != null && entity!!.id == event.id) {
                entity!!.groupAlias = event.alias
            }
            if (TextUtils.isEmpty(entity?.groupAlias)) {
                mClassAlias?.visibility = View.GONE
                tvClassTitle.text = entity?.groupName
                mClassAlias?.text = null
            } else {
                mClassAlias?.visibility = if (isPad()) View.VISIBLE else View.GONE
                tvClassTitle.text = entity?.groupAlias
                mClassAlias?.text = entity?.groupName
            }

        }
    }


    override fun onClick(v: View) {
        if (v.id == R.id.more_image) {
            if (entity == null || activity == null) {
                return
            }
            // On pad canOpera picks the menu variant. On phone 234 and 154 are the heights passed
            // for the full and reduced menus.
            val canOpera = mClassModel.canOperaClass(entity!!)
            val dialog = TeacherClassOperationDialog(context, entity, canOpera)
            dialog.setListener(mPhoneMoreClickListener)
            if (isPad()) {
                if (mClassModel.canOperaClass(entity!!)) {
                    ClassOperateDialog(requireActivity(), entity!!, v).canOpera()
                        .setListener(mPadMoreClickListener)
                        .show()
                } else {
                    ClassOperateDialog(requireActivity(), entity!!, v).cannotOpera()
                        .setListener(mPadMoreClickListener)
                        .show()
                }
            } else {
                if (canOpera) {
                    dialog.setLocationAndHeight(234)
                } else {
                    dialog.setLocationAndHeight(154)
                }


            }
        }

    }


    /**
     * Dismissing and dropping the popup here keeps it from outliving the visible window.
     * showCourseGuide rebuilds it if needed.
     */
    override fun onPause() {
        if (mGuideCoursePopWindow != null) {
            mGuideCoursePopWindow!!.dismiss()
        }
        mGuideCoursePopWindow = null
        super.onPause()
    }


    override fun onDestroy() {
        // The context is still attached in onDestroy, so the receiver registered in onCreate is
        // removed here.
        receiver?.let {
            context?.unregisterReceiver(it)
        }
        EventBus.getDefault().unregister(mEventListener)
        super.onDestroy()
    }


    /**
     * 获取名字
     *
     * @return 名字
     */
    override fun getName(): String {
        return "提问"
    }


    private fun goToDetail(group: TeacherGroupEntity?) {
        if (group == null) {
            return
        }
        val intent = Intent(mContext, AClassDetailActivity::class.java)
        intent.putExtra("fragment_content", "student_list")
        intent.putExtra("title", group.groupName)
        intent.putExtra("group_id", group.id)
        intent.putExtra("enablejoin", group.isCanJoin)
        intent.putExtra("group_name", group.groupName)
        intent.putExtra("group_createrId", group.createrId)
        intent.putExtra("no_title_bar", true)
        intent.putExtra(CLASS_MESSAGE, group)
        mContext.startActivity(intent)
    }

    private fun setChecked(item: IndicateItem, hasIndicateLine: Boolean = true) {

        // Clears every tab and then checks one. The ask button is hidden here, and only toTutor
        // shows it again.
        hideAsk()
        mIndicateStudent.setChecked(false, hasIndicateLine)
        mIndicateCourse.setChecked(false, hasIndicateLine)
        mIndicateTest.setChecked(false, hasIndicateLine)
        mIndicateTutor.setChecked(false, hasIndicateLine)
        mIndicateMistake.setChecked(false, hasIndicateLine)
        item.setChecked(true, hasIndicateLine)
    }

    /**
     * With no entity the fragment gets no arguments.
     */
    private fun setBundle(fragment: BaseFragment) {
        if (entity != null) {
            val bundle = Bundle()
            bundle.putSerializable(CLASS_MESSAGE, entity)
            fragment.arguments = bundle
        }
    }

    private val TUTOR_LABEL = "tutor_label"

    private fun toTutor(hasIndicateLine: Boolean = true) {
        // The tab is marked before the early return, so reselecting a tab, or passing a new
        // hasIndicateLine, still updates its style.
        setChecked(mIndicateTutor, hasIndicateLine)
        if (currentFunction === FUNCTION_TUTOR) {
            return
        }
        currentFunction = FUNCTION_TUTOR
        classQuestionFragment = QaListFragment()
        setBundle(classQuestionFragment!!)
        // commit() throws if the state has already been saved. The student, test and mistake tabs
        // use commitAllowingStateLoss instead.
        fragmentManager?.beginTransaction()
            ?.replace(R.id.rlContainer, classQuestionFragment!!, TUTOR_LABEL)
            ?.commit()

        showAsk()
    }

    private fun showAsk() {
        // The ask button is only for users who are neither teacher nor assistant. A normal student
        // sees it but cannot click it.
        if (!mainApplication.isTeacherOrAssistant && !mainApplication.isAssistant) {
            mAskButton?.visibility = View.VISIBLE
        }
        if (mainApplication.user.isNormalStudent) {
            mAskButton?.isClickable = false
            mAskButton?.setTextColor(ThemeManager.ct.subtextColor)
        }
    }

    private fun hideAsk() {
        if (!mainApplication.isTeacherOrAssistant && !mainApplication.isAssistant) {
            mAskButton?.visibility = View.GONE
        }
    }

    private val TEST_LABEL = "test_label"

    private fun toStudent() {
        // Unlike the other tabs, the repeat check comes before setChecked, and non-teachers are
        // turned away without any change.
        if (currentFunction == FUNCTION_STUDENT) {
            return
        }
        if (!mainApplication.isTeacherOrAssistant) {
            return
        }
        // Pad refreshes the group directly. Phone sends the NEW_STUDENT_ADD broadcast instead.
        if (mainApplication.isPad) {
            mClassModel.getGroupInfo(entity!!.id)
        } else {
            mContext.sendBroadcast(Intent("new student add"))
        }
        currentFunction = FUNCTION_STUDENT
        setChecked(mIndicateStudent, true)
        studentListClassFragment = TStudentInClassListFragment()
        setBundle(studentListClassFragment!!)
        fragmentManager?.beginTransaction()?.replace(R.id.rlContainer, studentListClassFragment!!)
            ?.commitAllowingStateLoss()
    }

    private fun toTest(hasIndicateLine: Boolean = true) {
        setChecked(mIndicateTest, hasIndicateLine)
        if (currentFunction == FUNCTION_TEST) {
            return
        }

        currentFunction = FUNCTION_TEST
        testFragmentA = AExamListFragment()
        setBundle(testFragmentA!!)
        fragmentManager?.beginTransaction()?.replace(R.id.rlContainer, testFragmentA!!)?.commitAllowingStateLoss()
    }

    fun toCourse(hasIndicateLine: Boolean = true) {
        setChecked(mIndicateCourse, hasIndicateLine)
        // With no entity the tab is marked, but no fragment is shown.
        if (currentFunction === FUNCTION_COURSE || entity == null) {
            return
        }
        currentFunction = FUNCTION_COURSE
        marterialFramgent = TTeachingMaterialFragment.newInstance(entity!!.id, entity!!.sCount > 0)
        fragmentManager?.beginTransaction()?.replace(R.id.rlContainer, marterialFramgent!!)?.commit()
        if (marterialFramgent != null) {
            if (marterialFramgent is TTeachingMaterialFragment) {
                (marterialFramgent as TTeachingMaterialFragment?)?.setUpdate(object :
                    TTeachingMaterialFragment.NeedUpdate {
                    // Each update from the material fragment lowers the course badge by one.
                    override fun needUpdate() {
                        mIndicateCourse.decreaseCount()
                    }

                })
            }
        }
    }


    fun toMistake(hasIndicateLine: Boolean = true) {
        setChecked(mIndicateMistake, hasIndicateLine)
        if (currentFunction == FUNCTION_MISTAKE) {
            return
        }

        currentFunction = FUNCTION_MISTAKE

        var url = if (entity == null) "" else SingleUrlGetter.mistakePageUrl(entity!!.id)
        var commonWebFragment = CommonWebFragment.createFragmentByUrl(url)
        fragmentManager?.beginTransaction()?.replace(R.id.rlContainer, commonWebFragment)?.commitAllowingStateLoss()
    }


    /**
     * A zero beginTime or endTime falls back to activeStartMs or activeEndMs, the same rule
     * loadGroupData uses for the date range.
     */
    private fun isShowExpireTip(group: TeacherGroupEntity?, tv: TextView?) {
        if (group == null || tv == null) {
            return
        }
        val now = System.currentTimeMillis()
        var end = group.endTime
        if (end == 0L) {
            end = group.activeEndMs
        }
        var start = group.beginTime
        if (start == 0L) {
            start = group.activeStartMs
        }
        // Integer division truncates, so 30.9 days left gives 30 and anything under 24 hours gives
        // 0 ("today"). A negative value is not reached below, because end < now returns earlier.
        val day = ((end - now) / 1000 / 60 / 60 / 24).toInt()
        // Order matters: not started, then overdue, then left class, each returning. Only teachers
        // and assistants get the countdown, and only within 30 days.
        if (start > now) {
            tv.visibility = View.VISIBLE
            tv.text = if (context != null) context!!.getString(R.string.not_start) else ""
            tv.setTextColor(ThemeManager.ct.primaryColor)
            tv.setBackgroundResource(R.drawable.bg_radius_12dp_primary)
            return
        } else if (end < now) {
            tv.visibility = View.VISIBLE
            tv.text = if (context != null) context!!.getString(R.string.overdue) else ""
            tv.setTextColor(Color.parseColor("#999999"))
            tv.setBackgroundResource(R.drawable.bg_radius_12dp_999999)
            return
        } else if (2 == group.active) {
            tv.visibility = View.VISIBLE
            tv.text = mContext.getString(R.string.exited_class)
            tv.setTextColor(Color.parseColor("#999999"))
            tv.setBackgroundResource(R.drawable.bg_radius_2dp_999999)
            return
        }
        if (!mainApplication.isTeacherOrAssistant) {
            return
        }
        if (day <= 30) {
            tv.visibility = View.VISIBLE
            if (day >= 1) {
                tv.text = if (context != null) context!!.getString(R.string.expire_class_time, day) else ""
            } else {
                tv.text = if (context != null) context!!.getString(R.string.expire_class_today) else ""
            }
        } else {
            tv.visibility = View.GONE
        }
    }

    private fun showCourseGuide() {
        // A negative value means the guide was already shown. Saving −1 before showing limits it
        // to one display.
        val count = SpUtil.getIntBriretix("guide_course")
        // Posted so the tab text has been measured. The popup sits 40dp above the text, with its x
        // offset at half the text width minus 64dp.
        mIndicateCourse.getTextView().post(Runnable {
            if (count < 0) {
                return@Runnable
            }
            if (mGuideCoursePopWindow == null) {
                mGuideCoursePopWindow = GuideCoursePopWindow(requireContext())
            }
            if (!mGuideCoursePopWindow!!.isShowing) {
                SpUtil.saveIntApplyBriretix("guide_course", -1)
                val x =
                    mIndicateCourse.getTextView().measuredWidth / 2 - ViewUnitConversionUtil.dp2px(context, 64f)
                val y =
                    -mIndicateCourse.getTextView().measuredHeight - ViewUnitConversionUtil.dp2px(context, 40f)
                mGuideCoursePopWindow?.showAsDropDown(mIndicateCourse.getTextView(), x, y)
            }
        })
    }

}
