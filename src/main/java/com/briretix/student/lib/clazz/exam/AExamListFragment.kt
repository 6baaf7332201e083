/*
 * Shows the exam list of one class, with paging, search, status and type filters, and the actions
 * a teacher, an assistant or a student may take on an exam. The class comes in as the
 * "class_message" argument in onCreate, and the view is built in onViewCreated and initView. Every
 * reload goes through loadData, which passes the class id, currentType, currentStatus, the page
 * and mSearchKey to ExamListViewModel. The view model answers through two LiveData streams: one
 * fills TestDataAdapter, and the other switches StateLayout between loading, empty, content and
 * error. Item taps and the "more" menu open web pages, native detail or report screens, or recall
 * and delete calls, and each successful call reloads page 0.
 */
package com.briretix.student.lib.clazz.exam

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.ShapeUtil
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import com.daasuu.bl.ArrowDirection
import com.daasuu.bl.BubbleLayout
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.briretix.student.lib.R
import com.briretix.student.lib.api.DataService
import com.briretix.student.lib.api.response.ExamList
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.base.ContentHandle
import com.briretix.student.lib.base.DefalutHandle
import com.briretix.student.lib.base.EmptyHandle
import com.briretix.student.lib.base.ErrorHandle
import com.briretix.student.lib.base.LoadingHandle
import com.briretix.student.lib.base.NetWorkErrorHandle
import com.briretix.student.lib.clazz.sort.ClassSortPopWindow
import com.briretix.student.lib.clazz.student.invite.ClassNotStartDialog
import com.briretix.student.lib.clazz.util.ClassUtil
import com.briretix.student.lib.clazz.util.PublishOrDetail
import com.briretix.student.lib.clazz.view.ExamListOperationDialog
import com.briretix.student.lib.clazz.view.RecallTestDialog
import com.briretix.student.lib.clazz.view.SelectedTypePopupWindow
import com.briretix.student.lib.clazz.view.TTestReportDialogWeb
import com.briretix.student.lib.global.ThemeManager
import com.briretix.student.lib.model.ClassSortBean
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.util.OrgStorageUtil
import com.briretix.student.lib.view.state.StateLayout
import com.briretix.student.lib.web.SingleUrlGetter
import java.io.Serializable

class AExamListFragment : BaseFragment(), View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
    PullToRefreshBase.OnLastItemVisibleListener {
    private var tvTestReport: TextView? = null
    private var tvRecallTest: TextView? = null
    private var bubbleLayout: BubbleLayout? = null
    private var popupWindowMore: PopupWindow? = null
    
    /**
     * Log tag used by the YXTLog calls in showPopWindow.
     */
    private val TAG = AExamListFragment::class.java.canonicalName

    /**
     * Which list is shown: 1 is the list under R.string.published and 2 the one under
     * R.string.nopublish, as set by the tab and sort handlers. It is sent to loadExamList and
     * setData, and it selects the item-tap and menu branches.
     */
    private var currentStatus = 1

    /**
     * These four lateinit views are found only on pad layouts in initView. Reading them on a phone
     * throws, which is why only the pad path wires rl_status.
     */
    lateinit var rl_status: RelativeLayout
    lateinit var image_status: ImageView
    lateinit var tv_status: TextView
    lateinit var rl_parent: RelativeLayout
    /**
     * Inline type picker, added to rl_parent as a child view. It is non-null only while shown.
     */
    private var popupWindow: SelectedTypePopupWindow? = null
    /**
     * Type filter sent to loadExamList. It starts at 0 and is replaced by the type the picker
     * returns.
     */
    private var currentType = 0

    /**
     * The class this list belongs to. The !! uses in initView and the publish handler require the
     * "class_message" argument to be present.
     */
    private var entity: TeacherGroupEntity? = null

    private var mSearchRoot: ConstraintLayout? = null
    private var mSearchText: EditText? = null
    private var mSearchClear: ImageView? = null
    /**
     * An empty string means no text filter. afterTextChanged keeps it in step with the search box.
     */
    private var mSearchKey = ""

    /**
     * Built directly on first use rather than through a ViewModelProvider, so it belongs to this
     * fragment object.
     */
    val examListViewModel: ExamListViewModel by lazy {
        ExamListViewModel()
    }

    private var lvExamList: PullToRefreshListView? = null
    private var adapter: TestDataAdapter? = null
    /**
     * Phone sort-menu labels. Index 0 is the published list and index 1 the unpublished list,
     * matching mCurStateIndex.
     */
    private var mSortList: MutableList<String?>? = null
    /**
     * Index of the selected entry in mSortList. The default 0 matches the default currentStatus of
     * 1.
     */
    private var mCurStateIndex: Int = 0
    private var mStateRoot: LinearLayout? = null
    private var mStateText: TextView? = null
    private var mStateArrow: ImageView? = null
    private var mClassSortPopWindow: ClassSortPopWindow? = null
    private var mHeaderDivide: View? = null
    private var ll_exam_type: LinearLayout? = null
    private var tv_unpublished: TextView? = null
    private var tv_published_list: TextView? = null
    /**
     * Never reassigned in this class, so a search-triggered reload always starts at page 0.
     */
    private var mPageStart = 0
    /**
     * Phone sort-menu callback. Choosing the entry that is already selected does nothing; any
     * other index swaps the list.
     */
    private val mClassSortSelectListener = ClassSortPopWindow.Listener { index: Int ->
        if (mCurStateIndex == index) {
            return@Listener
        }
        mCurStateIndex = index

        // Maps the menu index to the status: index 0 gives 1 and index 1 (or any higher index)
        // gives 2.
        if (index <= 0) currentStatus = 1
        else currentStatus = 2
        // Unlike the tab handlers, this reloads without calling showLoading first, so the old rows
        // stay visible until new data arrives.
        loadData(0)
        mStateText?.text = mSortList?.get(index)
        mStateArrow?.isSelected = false
    }
    lateinit var tv_publish: TextView
    /**
     * Listener for "refresh_exam_list". It is created and registered in onCreate and unregistered
     * in onDestroyView.
     */
    private var recv: BroadcastReceiver? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mSortList = ArrayList()
        // The order here fixes the index-to-status mapping used by mClassSortSelectListener and
        // showStateSort.
        mSortList!!.add(mContext.resources.getString(R.string.published))
        mSortList!!.add(mContext.resources.getString(R.string.nopublish))

        mSlLayout = view.findViewById<StateLayout>(R.id.sl_error)
        mSlLayout.setEmptyImage(R.drawable.bg_empty_homework)
        // Pads and phones use different background colours for the empty state.
        mSlLayout.getmEmptyView().setBackgroundColor(if (mainApplication.isPad()) mContext.resources.getColor(
            R.color.bdefault,
            null
        ) else mContext.resources.getColor(R.color.color_f9fafb, null))
        lvExamList = view.findViewById(R.id.lv_qa)
        lvExamList?.let {
            // The adapter is told whether the user is a teacher or an assistant, and it receives
            // currentStatus with each data set in showList.
            adapter = TestDataAdapter(it.context, mainApplication.isTeacherOrAssistant())
            it.setAdapter(adapter)
            // The fragment itself handles pull-to-refresh (onRefresh) and reaching the end of the
            // list (onLastItemVisible).
            it.setOnRefreshListener(this)
            // 设置最后一条可见listener
            it.setOnLastItemVisibleListener(this)

            // One callback for every tap inside a row. The action is the id of the tapped view, so
            // R.id.rl_more means the row's menu and anything else opens the exam.
            adapter?.setListener(object : TestDataAdapter.ClickListener {
                override fun click(positon: Int, action: Int, view: View) {


                    val tExamList = adapter!!.data[positon] as ExamList


                    //更多
                    if (action == R.id.rl_more) {
                        // Pads show an anchored bubble popup beside the tapped view, while phones
                        // show ExamListOperationDialog.
                        if (mainApplication.isPad()) {
                            showPopWindow(view, adapter!!.data[positon] as ExamList)
                        } else {
                            showDialog(adapter!!.data[positon] as ExamList)
                        }
                        return
                    }

                    //老师
                    if (mainApplication.isTeacherOrAssistant()) {
                        val list = adapter!!.data[positon] as ExamList
                        // For teachers, a row with status 30 cannot be opened.
                        if (list.status == 30) {
                            return
                        }
                        if (mainApplication.isPad()) {
                            // Unpublished exams open as a web page: the examDetail URL for examId
                            // with "&detailId=" and the row's _id appended.
                            if (currentStatus == 2) {
                                val unpublishEntity = adapter!!.data[positon] as ExamList
                                var unPublishUrl = SingleUrlGetter.examDetail(unpublishEntity?.examId)
                                unPublishUrl += "&detailId=${unpublishEntity._id}"
                                PublishOrDetail.goToExam(it.context, unPublishUrl)
                            } else {
                                // Published exams open a native screen that gets the whole
                                // ExamList as a Serializable under "exam_message".
                                val intent = Intent(it.context, TExamDetailActivityPad::class.java)
                                intent.putExtra("exam_message", list as Serializable)
                                it.context.startActivity(intent)
                            }
                        } else {
                            if (currentStatus == 2) {
                                var unPublishUrl =
                                    SingleUrlGetter.examDetail(list?.examId)
                                unPublishUrl += "&detailId=${list._id}"
                                PublishOrDetail.goToExam(it.context, unPublishUrl)
                            } else {

                                val intent = Intent(it.context, TExamDetailActivity::class.java)
                                intent.putExtra("exam_message", list as Serializable)
                                it.context.startActivity(intent)
                            }

                        }
                    } else {
                        val list = adapter!!.data[positon] as ExamList
                        // While results are still pending (see isresultRelease), the student sees
                        // the calculating notice instead of the exam.
                        if (isresultRelease(list)) {
                            showCalculateDialog()
                        } else {
                            //学生
                            if (list.status != 70) {
                                val examList = adapter!!.data[positon] as ExamList
                                // The student page URL is built from the row's _id, status and
                                // userName. Rows with status 70 do nothing on tap.
                                val url = SingleUrlGetter.studentDoExam(
                                    examList._id,
                                    examList.status,
                                    examList.userName
                                )

                                PublishOrDetail.goToExam(it.context, url)
                            }
                        }
                    }
                }
            })
        }

        // 监听examList
        examListViewModel.mExamList.observe(getViewLifecycleOwner()) { tExamList: List<ExamList>? ->
            lvExamList?.onRefreshComplete()
            showList(tExamList)
        }

        // Maps the view model's state objects onto the list and the StateLayout. The branches are
        // tested in order and the first match wins.
        examListViewModel.mErrorHandler.observe(getViewLifecycleOwner()) { errorHandle: DefalutHandle? ->
            when (errorHandle) {
                is LoadingHandle -> {
                    // Loading hides the list so only the StateLayout spinner shows.
                    lvExamList?.visibility = View.GONE
                    mSlLayout.showLoading()
                }

                is EmptyHandle -> {
                    lvExamList?.visibility = View.GONE
                    if (mSlLayout != null) {
                        mSlLayout.showEmpty((errorHandle as EmptyHandle).msg)
                        lvExamList?.onRefreshComplete()
                    }
                }

                is ContentHandle -> {
                    lvExamList?.visibility = View.VISIBLE
                    mSlLayout.showContent()
                    lvExamList?.onRefreshComplete()
                }

                is NetWorkErrorHandle -> {
                    // A network error shows the error page but leaves the list's visibility
                    // unchanged.
                    mSlLayout.showError()
                    lvExamList?.onRefreshComplete()
                }

                is ErrorHandle -> lvExamList?.onRefreshComplete()
                else -> {}
            }
        }
        // Called after the observers are attached, and it relies on entity already being set in
        // onCreate.
        initView(view)
    }

    /**
     * Replaces the adapter's data and passes along the status the rows were loaded for.
     */
    private fun showList(examList: List<ExamList>?) {
        if (examList == null) return

        adapter?.setData(examList, currentStatus)
    }

    /**
     * Set in onViewCreated before any observer can fire, so the observers may use it.
     */
    lateinit var mSlLayout: StateLayout

    /**
     * Finds the header, search and filter views, dims the publish button outside the class period,
     * and hides the teacher-only controls for students.
     */
    fun initView(view: View) {
        tv_publish = view.findViewById<View>(R.id.tv_publish) as TextView
        mHeaderDivide = view.findViewById(R.id.header_divide)
        mSearchRoot = view.findViewById(R.id.search_root)
        mSearchText = view.findViewById(R.id.search_text)
        mSearchClear = view.findViewById(R.id.search_clear)

        mSearchText?.setHint(getString(R.string.hint_search_class_test))

        // Publishing is dimmed when the class has already ended or has not yet started. The
        // publish click handler repeats both checks and shows a dialog instead of blocking the
        // tap.
        val classEndTime: Long = ClassUtil.classEndTime(entity!!)
        if (classEndTime < System.currentTimeMillis()) {
            //班级截止时间小于当前时间
            tv_publish.setAlpha(0.5f)
        } else {
            //班级未开始
            if (ClassUtil.classStartTime(entity!!) > System.currentTimeMillis()) {
                tv_publish.setAlpha(0.5f)
            }
        }
        // Pad layouts use the type picker and published/unpublished tabs, while phone layouts use
        // the state drop-down. Only the views of the current form factor are looked up.
        if (mainApplication.isPad()) {
            rl_status = view.findViewById(R.id.rl_status)
            tv_status = view.findViewById(R.id.tv_status)
            image_status = view.findViewById(R.id.image_status)
            rl_parent = view.findViewById(R.id.rl_parent)
            ll_exam_type = view.findViewById(R.id.ll_exam_type)
            tv_published_list = view.findViewById(R.id.tv_published_list)
            tv_unpublished = view.findViewById(R.id.tv_unpublished)

            rl_status.setOnClickListener(this)
        } else {
            mStateRoot = view.findViewById(R.id.state_root)
            mStateText = view.findViewById(R.id.state_text)
            mStateArrow = view.findViewById(R.id.state_arrow)
            mStateRoot?.setOnClickListener(this)
        }
        //是老师  未发布按钮、发布按钮显示
        //是学生  未发布按钮、发布按钮隐藏
        if (!mainApplication.isTeacherOrAssistant()) {
            tv_publish.visibility = View.GONE
            if (mainApplication.isPad()) {
                mHeaderDivide?.visibility = View.GONE
                ll_exam_type?.visibility = View.GONE
            } else {
                mStateRoot?.visibility = View.GONE
            }
        }
        // The published tab starts selected to match currentStatus 1. On phones this view is null
        // and the call does nothing.
        tv_published_list?.isSelected = true


        tv_publish.setOnClickListener(this)
        tv_published_list?.setOnClickListener(this)
        tv_unpublished?.setOnClickListener(this)

        mSearchText?.setOnClickListener(this)
        mSearchClear?.setOnClickListener(this)

        // The search box frame is highlighted while the box has focus, and focus also decides
        // whether the keyboard is shown.
        mSearchText?.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            mSearchRoot?.isSelected = hasFocus
            if (hasFocus) {
                ViewUtil.focusShowKeyboard(mContext)
            } else {
                ViewUtil.hideKeyboard(activity)
            }
        }
        mSearchText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit, including clearing the box, updates the clear icon and mSearchKey and
            // reloads with a loading state. Typing "ab" therefore starts two loads.
            override fun afterTextChanged(s: Editable) {
                mSearchClear?.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                mSearchKey = if (TextUtils.isEmpty(s)) "" else s.toString()
                examListViewModel.showLoading()
                loadData(mPageStart)
            }
        })

        mSearchText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard's search key only closes the keyboard, because the text watcher has
                // already started the load.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    SoftKeyboardUtil.closeSoftKeyboard(mContext)
                    return true
                }
                return false
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument leaves entity null. loadData then does nothing, but the !! in
        // initView throws.
        entity =
            getArguments()?.getSerializable("class_message") as TeacherGroupEntity?
        initReciver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Chooses the pad or phone layout, and initView then looks up the ids that layout
        // contains.
        return inflater.inflate(
            if (mainApplication.isPad()) R.layout.fragment_test_list_teacher_pad else R.layout.fragment_test_list_teacher,
            container,
            false
        )
    }

    override fun onDestroyView() {
        // Unregisters the receiver that initReciver registered in onCreate.
        if (null != recv) {
            getContext()?.unregisterReceiver(recv);
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen reloads page 0 with a loading state, so changes made in
        // detail or web screens show up.
        examListViewModel.showLoading()
        loadData(0)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Sends the current type, status and search filters with the requested page to the view model.
     * Nothing happens when no class is set.
     */
    fun loadData(pageStart: Int) {
        entity?.let {
            examListViewModel.loadExamList(it.id, currentType, currentStatus, pageStart, mSearchKey)
        }
    }

    /**
     * Toggles the phone state menu: a second tap closes it. Opening rebuilds the entries so the
     * current mSortList index shows as checked.
     */
    private fun showStateSort() {
        if (null == mClassSortPopWindow) {
            mClassSortPopWindow = ClassSortPopWindow(mContext, 1, false, mClassSortSelectListener)
        }

        if (mClassSortPopWindow?.isShowing == true) {
            mClassSortPopWindow?.dismiss()
            mStateArrow?.isSelected = false
            return
        }

        val count = mSortList?.size ?: 0
        val list: MutableList<ClassSortBean?> = ArrayList<ClassSortBean?>()
        for (i in 0..<count) {
            list.add(ClassSortBean(mSortList?.get(i), mCurStateIndex == i))
        }

        mClassSortPopWindow?.setData(list)

        // The menu is drawn at the window position of the state header, shifted 20dp left and 26dp
        // down from its top-left corner.
        val points = intArrayOf(0, 0)
        mStateRoot?.getLocationInWindow(points)
        mClassSortPopWindow?.showAtLocation(
            mStateRoot, Gravity.START or Gravity.TOP,
            points[0] - ViewUnitConversionUtil.dp2px(mContext, 20f),
            points[1] + ViewUnitConversionUtil.dp2px(mContext, 26f)
        )
    }

    /**
     * One click handler for the header, filters, search and publish views. Each branch is keyed by
     * view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.state_root -> {
                // The arrow is marked selected before showing. showStateSort clears it again if
                // this tap only closes an open menu.
                mStateArrow?.isSelected = true
                showStateSort()

            }

            R.id.rl_status -> {
                // Redraws the pad status chip with the theme's primary colour before opening or
                // closing the picker.
                rl_status.setBackgroundDrawable(
                    ShapeUtil.getGradientDrawable(
                        1,
                        ThemeManager.ct.primaryColor,
                        20,
                        Color.parseColor("#ffffff")
                    )
                )
                // 打开选择考试类型弹窗，自定义的下拉框
                if (popupWindow == null) {
                    //设置提示框默认朝下
                    image_status.setRotation(180f)
                    // The picker is a view added into rl_parent rather than a PopupWindow, so
                    // closing means removing it and clearing the field.
                    popupWindow = SelectedTypePopupWindow(getContext())
                    val layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The picker is aligned 376dp in from the parent's right edge and 56dp from
                    // its top. For example, a 1200px parent at density 2 gives a left margin of
                    // 1200 - 752 = 448px.
                    layoutParams.leftMargin =
                        rl_parent.width - ViewUnitConversionUtil.dp2px(getContext(), 376f)
                    layoutParams.topMargin =
                        ViewUnitConversionUtil.dp2px(getContext(), 56f)
                    rl_parent.addView(popupWindow, layoutParams)
                    popupWindow!!.setType(currentType)
                    // Picking a type closes the picker, updates the label and currentType, and
                    // reloads page 0.
                    popupWindow!!.setSelectedType { type: Int, text: String? ->
                        rl_parent.removeView(popupWindow)
                        popupWindow = null
                        tv_status.text = text
                        currentType = type
                        image_status.setRotation(0f)
                        examListViewModel.showLoading()
                        loadData(0)
                    }
                } else {
                    image_status.setRotation(0f)
                    rl_parent.removeView(popupWindow)
                    popupWindow = null
                }
            }


            R.id.tv_published_list -> {
                // Tapping the tab that is already active does nothing, so no extra load starts.
                if (currentStatus == 1) return

                currentStatus = 1
                checked(tv_published_list)
                examListViewModel.showLoading()
                loadData(0)
            }

            R.id.tv_unpublished -> {
                if (currentStatus == 2) return

                currentStatus = 2
                checked(tv_unpublished)
                examListViewModel.showLoading()
                loadData(0)
            }

            // Focus is enabled here because search_clear turns it off. Requesting focus then fires
            // the focus listener, which shows the keyboard.
            R.id.search_text -> {
                mSearchText?.isFocusable = true
                mSearchText?.isFocusableInTouchMode = true
                mSearchText?.requestFocus()
                mSearchText?.findFocus()
            }

            // Clearing the text fires the text watcher, which resets mSearchKey to "" and reloads
            // the unfiltered list.
            R.id.search_clear -> {
                mSearchRoot?.isSelected = false
                mSearchText?.setText("")
                mSearchText?.isFocusable = false
                ViewUtil.hideKeyboard(activity)
            }

            // Storage quota is checked first. If within quota, the class period decides between an
            // overdue dialog, a not-started dialog, or the publish web page.
            R.id.tv_publish ->                 //入口能否使用
                OrgStorageUtil.getOrgStorage { exceeded: Boolean ->
                    if (exceeded) {
                        OrgStorageUtil.showExceedTip(mContext)
                    } else {
                        //走已经布置考试的逻辑
                        if (ClassUtil.classEndTime(entity!!) < System.currentTimeMillis()) {
                            //班级截止时间小于当前时间
                            ClassNotStartDialog(
                                getContext(),
                                TimeFormatUtil.getDate(
                                    ClassUtil.classStartTime(
                                        entity!!
                                    ), "yyyy-MM-dd"
                                ), getString(
                                    R.string.dialog_class_overdue
                                )
                            ).show()
                        } else {
                            if (ClassUtil.classStartTime(entity!!) > System.currentTimeMillis()) {
                                //班级未开始
                                ClassNotStartDialog(
                                    getContext(),
                                    TimeFormatUtil.getDate(
                                        ClassUtil.classStartTime(
                                            entity!!
                                        ), "yyyy-MM-dd"
                                    ), ""
                                ).show()
                            } else {
                                // The publish page is the exam URL built with 0 and an empty
                                // string, with "&classId=" and the class id appended.
                                var url = SingleUrlGetter.getExamUrl(0, "")
                                url += "&classId=" + entity!!.id
                                PublishOrDetail.goToExam(getContext(), url)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Keeps exactly one pad tab selected. The null-safe calls make this a no-op on phones, where
     * both tabs are null.
     */
    fun checked(view: TextView?) {
        tv_published_list?.isSelected = false
        tv_unpublished?.isSelected = false
        view?.isSelected = true
    }

    /**
     * Loads more rows only when the row count is a whole multiple of 20, and passes the page index
     * rather than an offset. With 40 rows, current is 2 and 40 >= 40, so page 2 loads. With 35
     * rows, current is 1 and 20 >= 35 is false, so nothing loads.
     */
    override fun onLastItemVisible() {
        val totalSize = adapter!!.data.size
        if (totalSize == 0) return

        val current = totalSize / 20
        if (current * 20 >= totalSize) {
            loadData(current)
        }
    }

    /**
     * A pull reloads page 0 without showLoading. The pull indicator stays until an observer calls
     * onRefreshComplete.
     */
    override fun onRefresh(refreshView: PullToRefreshBase<ListView>?) {
        loadData(0)
    }

    /**
     * Builds the pad "more" bubble for one exam. It decides whether the bubble appears below or
     * above the tapped view and which of the report and recall/delete entries it shows.
     */
    fun showPopWindow(view: View, examListBean: ExamList) {

        //创建弹窗布局
        @SuppressLint("InflateParams") val popWindowLayout =
            LayoutInflater.from(getContext()).inflate(R.layout.layout_test_more_operation, null)
        tvTestReport = popWindowLayout.findViewById<TextView>(R.id.tvTestReport)
        tvRecallTest = popWindowLayout.findViewById<TextView>(R.id.tvRecallTest)
        bubbleLayout = popWindowLayout.findViewById<BubbleLayout>(R.id.bubbleLayout)

        popupWindowMore = PopupWindow(mContext)
        popupWindowMore!!.setContentView(popWindowLayout)

        // Focusable with outside touch enabled and a transparent background, so a tap outside the
        // bubble dismisses it.
        popupWindowMore!!.isFocusable = true
        popupWindowMore!!.isOutsideTouchable = true
        popupWindowMore!!.width = ViewUnitConversionUtil.dp2px(activity, 112f)
        popupWindowMore!!.height = ViewGroup.LayoutParams.WRAP_CONTENT

        popupWindowMore!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Measuring with 0, 0 (unspecified) gives the bubble's size before it is shown, which the
        // placement below needs.
        popWindowLayout.measure(0, 0)

        val viewPosition = intArrayOf(1, 3)
        //获取item在屏幕中的坐标
        view.getLocationInWindow(viewPosition)
        val screenWidth: Int = ScreenUtils.getScreenWidth(getContext())
        val screenHeight: Int = ScreenUtils.getScreenHeight(getContext())

        // The bubble goes below the view when the space under the view's top is larger than the
        // bubble's height. Otherwise it goes above, with the arrow pointing down. For example,
        // screen height 1600, view top 1400 and bubble height 300 give 200 > 300, which is false,
        // so it shows above.
        if (screenHeight - viewPosition[1] > popWindowLayout.measuredHeight) {
            // Horizontally, the bubble's right edge sits 16dp from the screen's right edge.
            popupWindowMore!!.showAtLocation(
                view,
                Gravity.START or Gravity.TOP,
                screenWidth - popWindowLayout.measuredWidth - ViewUnitConversionUtil.dp2px(
                    getContext(),
                    16f
                ),
                viewPosition[1] + view.height + ViewUnitConversionUtil.dp2px(getContext(), 0f)
            )
        } else {
            popupWindowMore!!.showAtLocation(
                view, Gravity.START or Gravity.TOP,
                screenWidth - popWindowLayout.measuredWidth - ViewUnitConversionUtil.dp2px(
                    getContext(),
                    16f
                ),
                viewPosition[1] - popWindowLayout.measuredHeight - ViewUnitConversionUtil.dp2px(
                    getContext(),
                    0f
                )
            )
            bubbleLayout!!.setArrowDirection(ArrowDirection.BOTTOM)
        }
        //查看报告
        tvTestReport!!.setOnClickListener { v: View? ->
            //关闭弹窗
            popupWindowMore!!.dismiss()
            if (mainApplication.isTeacherOrAssistant()) {
                openReporter(examListBean._id)
            } else {
                if (isresultRelease(examListBean)) {
                    showCalculateDialog()
                } else {
                    openReporter(examListBean.examId)
                }
            }
        }
        //撤回测试或删除测试
        tvRecallTest!!.setOnClickListener { v: View? ->
            //关闭弹窗
            popupWindowMore!!.dismiss()
            // The visible label decides the action: if it matches R.string.recall_test the exam is
            // recalled, and any other label leads to deletion.
            val recall_test = tvRecallTest!!.text.toString()
            val dialog: RecallTestDialog
            if (TextUtils.equals(recall_test, getContext()?.getString(R.string.recall_test))) {
                dialog = RecallTestDialog(mContext, R.string.recall_test, R.string.recall_tip)
                dialog.setListener(object : RecallTestDialog.OnClickListener {
                    override fun onOk() {
                        dialog.dismiss()
                        recallOperation(examListBean._id)
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            } else {
                dialog = RecallTestDialog(mContext, R.string.delete_test, R.string.delete_tip)

                dialog.setListener(object : RecallTestDialog.OnClickListener {
                    override fun onOk() {
                        dialog.dismiss()
                        // The second argument is true only on the published list (currentStatus
                        // 1).
                        deleteOperation(examListBean._id, currentStatus == 1)
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        }


        // Sets which entries the bubble shows. For teachers, status 30 offers only delete, and
        // statuses 10 and 50 offer recall unless bit value 2 is set. For example, bit 3 gives 3
        // and 2 = 2, so recall is hidden, while bit 1 gives 0, so recall is shown.
        if (mainApplication.isTeacherOrAssistant()) {
            YXTLog.d(TAG, "老师点击的测验列表状态  " + examListBean.status)
            when (examListBean.status) {
                30 -> {
                    tvTestReport!!.visibility = View.GONE
                    tvRecallTest!!.setText(R.string.delete_test)
                }

                10 -> if (examListBean.bit and 2 == 2) {
                    tvRecallTest!!.visibility = View.GONE
                } else {
                    tvRecallTest!!.visibility = View.VISIBLE
                    tvRecallTest!!.setText(R.string.recall_test)
                }

                50 -> if (examListBean.bit and 2 == 2) {
                    tvRecallTest!!.visibility = View.GONE
                } else {
                    tvRecallTest!!.visibility = View.VISIBLE
                    tvRecallTest!!.setText(R.string.recall_test)
                }
            }
            // On the unpublished list this overrides the status rules: no report entry, and the
            // remaining entry deletes.
            if (currentStatus == 2) {
                tvTestReport!!.visibility = View.GONE
                tvRecallTest!!.setText(R.string.delete_test)
            }
        } else {
            YXTLog.d(TAG, "学生点击的测验列表状态  " + examListBean.status)
            // For students, statuses 50 and 60 hide the second entry, and status 70 hides the
            // report entry and offers delete.
            when (examListBean.status) {
                50 -> tvRecallTest!!.visibility = View.GONE
                60 -> tvRecallTest!!.visibility = View.GONE
                70 -> {
                    tvTestReport!!.visibility = View.GONE
                    tvRecallTest!!.setText(R.string.delete_test)
                }
            }
        }
    }

    /**
     * Plain accessors. The status and type setters do not reload, so callers must call loadData
     * afterwards.
     */
    fun getTvTestReport(): TextView? {
        return tvTestReport
    }


    fun setTvTestReport(tvTestReport: TextView?) {
        this.tvTestReport = tvTestReport
    }

    fun getTvRecallTest(): TextView? {
        return tvRecallTest
    }

    fun setTvRecallTest(tvRecallTest: TextView?) {
        this.tvRecallTest = tvRecallTest
    }

    fun getBubbleLayout(): BubbleLayout? {
        return bubbleLayout
    }

    fun setBubbleLayout(bubbleLayout: BubbleLayout?) {
        this.bubbleLayout = bubbleLayout
    }

    fun getPopupWindowMore(): PopupWindow? {
        return popupWindowMore
    }

    fun setPopupWindowMore(popupWindowMore: PopupWindow?) {
        this.popupWindowMore = popupWindowMore
    }


    fun getCurrentStatus(): Int {
        return currentStatus
    }

    fun setCurrentStatus(currentStatus: Int) {
        this.currentStatus = currentStatus
    }

    fun getCurrentType(): Int {
        return currentType
    }

    fun setCurrentType(currentType: Int) {
        this.currentType = currentType
    }

    fun getEntity(): TeacherGroupEntity? {
        return entity
    }

    fun setEntity(entity: TeacherGroupEntity?) {
        this.entity = entity
    }

    fun getPopupWindow(): SelectedTypePopupWindow? {
        return popupWindow
    }

    fun setPopupWindow(popupWindow: SelectedTypePopupWindow?) {
        this.popupWindow = popupWindow
    }


    fun getLvExamList(): PullToRefreshListView? {
        return lvExamList
    }

    fun setLvExamList(lvExamList: PullToRefreshListView?) {
        this.lvExamList = lvExamList
    }

    fun getAdapter(): TestDataAdapter? {
        return adapter
    }

    fun setAdapter(adapter: TestDataAdapter?) {
        this.adapter = adapter
    }


    fun getRecv(): BroadcastReceiver? {
        return recv
    }

    fun setRecv(recv: BroadcastReceiver?) {
        this.recv = recv
    }


    /**
     * Phone version of the "more" menu. It picks one of several fixed flag combinations for
     * ExamListOperationDialog from the role, the list and the exam status.
     */
    fun showDialog(examListBean: ExamList) {

        var dialog: ExamListOperationDialog? = null
        Log.e("测试状态", examListBean.status.toString());
        if (mainApplication.isTeacherOrAssistant()) {


            // Every row on the unpublished list gets the same combination, whatever its status.
            if (currentStatus == 2) {
                //未发布
                dialog = ExamListOperationDialog(
                    mContext,
                    false, false, true
                )
            } else {
                //已发布
                when (examListBean.status) {
                    30 -> dialog = ExamListOperationDialog(
                        mContext,
                        false, false, true
                    )

                    // As in the pad bubble, bit value 2 selects the reduced combination for
                    // statuses 10 and 50.
                    10 -> if (examListBean.bit and 2 == 2) {
                        dialog = ExamListOperationDialog(mContext, true, false, false)
                    } else {
                        dialog = ExamListOperationDialog(
                            mContext,
                            true, true, false
                        )
                    }

                    50 -> if (examListBean.bit and 2 == 2) {
                        dialog = ExamListOperationDialog(mContext, true, false, false)
                    } else {
                        dialog = ExamListOperationDialog(
                            mContext,
                            true, true, false
                        )
                    }
                }
            }


        } else {
            when (examListBean.status) {
                50 -> dialog = ExamListOperationDialog(mContext, true, false, false)

                60 -> dialog = ExamListOperationDialog(mContext, true, false, false)

                70 -> dialog = ExamListOperationDialog(
                    mContext,
                    false, false, true
                )
            }
        }


        // Statuses with no branch above leave the dialog null, so tapping "more" shows nothing.
        if (dialog == null) {
            return
        }
        dialog.setLocationAndHeight(0)

        // The dialog's three actions map to opening the report, recalling after confirmation, and
        // deleting after confirmation.
        dialog.setOperation(object : ExamListOperationDialog.ExamListOperation {
            override fun report() {
                if (mainApplication.isTeacherOrAssistant()) {
                    openReporter(examListBean._id)
                } else {
                    if (isresultRelease(examListBean)) {
                        showCalculateDialog()
                    } else {
                        openReporter(examListBean.examId)
                    }
                }

            }

            override fun recall() {
                val recallDialog = RecallTestDialog(mContext, R.string.recall_test, R.string.recall_tip)
                recallDialog.setListener(object : RecallTestDialog.OnClickListener {
                    override fun onOk() {
                        recallDialog.dismiss()
                        recallOperation(examListBean._id)
                    }

                    override fun onCancel() {
                        recallDialog.dismiss()
                    }
                })

                recallDialog.show()
            }

            override fun delete() {
                val deleteDialog =RecallTestDialog(mContext, R.string.delete_test, R.string.delete_tip)
                deleteDialog.setListener(object : RecallTestDialog.OnClickListener {
                    override fun onOk() {
                        deleteDialog.dismiss()
                        deleteOperation(examListBean._id, currentStatus == 1)
                    }

                    override fun onCancel() {
                        deleteDialog.dismiss()
                    }
                })

                deleteDialog.show()
            }
        })
    }

    /**
     * Asks the server to delete the exam. On success it shows a toast and reloads page 0; on
     * failure it only shows a toast.
     */
    fun deleteOperation(examId: String, isOfficial: Boolean) {
        //点击删除测验
        DataService.getService().deleteTest(
            examId,
            isOfficial,
            object : DataService.TestRecall {
                override fun succeed() {
                    // Results are posted to the UI thread through the activity. If the fragment is
                    // no longer attached, the toast and the reload are skipped.
                    activity?.runOnUiThread {
                        ToastUtil.showToastDialog(mContext, R.string.delete_succeed, 101)
                        //删除成功，刷新列表
                        examListViewModel.showLoading()
                        loadData(0)
                    }
                }

                override fun fail() {
                    activity?.runOnUiThread {
                        ToastUtil.showToastDialog(mContext, R.string.delete_failed, 102)
                    }
                }
            })
    }

    /**
     * Asks the server to revoke the exam, and handles the result the same way as deleteOperation.
     */
    fun recallOperation(examId: String) {
        //点击撤回测验
        DataService.getService().revokeTest(
            examId,
            object : DataService.TestRecall {
                override fun succeed() {
                    activity?.runOnUiThread {
                        ToastUtil.showToastDialog(mContext, R.string.recall_succeed, 101)

                        //撤回成功，刷新列表
                        examListViewModel.showLoading()
                        loadData(0)
                    }
                }

                override fun fail() {
                    activity?.runOnUiThread {
                        ToastUtil.showToastDialog(mContext, R.string.recall_failed, 102)
                    }
                }
            })
    }

    /**
     * Builds the report URL for the given id, then shows it in a web dialog on pads or opens the
     * phone web report activity.
     */
    fun openReporter(id: String) {
        val testReporter = SingleUrlGetter.testReporter(id)
        if (mainApplication.isPad()) {
            val reporterDialogWeb = TTestReportDialogWeb(
                activity,
                testReporter,
                false
            )
            reporterDialogWeb.show()
        } else {
            val intent = Intent(mContext, TExamReporterActivityWeb::class.java)
            intent.putExtra("phone_test_reporter_url", testReporter)
            startActivity(intent)
        }
    }

    /**
     * Creates and registers a listener so any permitted "refresh_exam_list" broadcast reloads page
     * 0 without a loading state.
     */
    private fun initReciver() {
        recv = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if ("refresh_exam_list" == intent.getAction()) {
                    loadData(0)
                }
            }
        }
        val myIntentFilter = IntentFilter()
        myIntentFilter.addAction("refresh_exam_list")
        // Only senders holding the "com.briretix.P_yxt" permission can deliver "refresh_exam_list",
        // which reloads the first page.
        getContext()?.registerReceiver(
            this.recv,
            myIntentFilter, "com.briretix.P_yxt", null
        )
    }

    /**
     * True only for status 50 or 60 with a positive release time that is still in the future. For
     * example, status 50 with resultReleaseTime set to now + 60000 returns true, and the same exam
     * with resultReleaseTime 0 returns false.
     */
    fun isresultRelease(examListBean: ExamList): Boolean {
        return ((examListBean.status == 50 || examListBean.status == 60) && examListBean.resultReleaseTime > 0)
                && examListBean.resultReleaseTime > System.currentTimeMillis()
    }

    /**
     * Shows an acknowledge-only notice that results are still being calculated. Both buttons just
     * dismiss it.
     */
    fun showCalculateDialog() {
        val dialog = RecallTestDialog(mContext, R.string.calculateing, R.string.calculateing_tip)
        dialog.setCancel(false)
        dialog.setOkText(mContext.getString(R.string.commonui_iknown))
        dialog.setListener(object : RecallTestDialog.OnClickListener {
            override fun onOk() {
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
