/*
 * Shows a group's list of teaching packages with search, pull-to-refresh and navigation to a
 * package's detail or progress screen. onCreate reads the arguments and configures a
 * CourseTaskViewModel and the adapter. onViewCreated wires the views and observes the view model's
 * package list and state handle. loadData only asks the view model to query with the current
 * search key, and results come back through those observers. Reloads come from onResume, back
 * stack changes, search text edits, swipe and REFRESH_COURSE_PACKAGE events, and tablet and phone
 * differ in layout manager, item menu and fragment container.
 */
package com.briretix.student.lib.course.list

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.briretix.yxt.commonui.util.FragmentUtils
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.util.system.SoftKeyboardUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.base.ContentHandle
import com.briretix.student.lib.base.EmptyHandle
import com.briretix.student.lib.base.LoadingHandle
import com.briretix.student.lib.clazz.view.SingleOperationDialog
import com.briretix.student.lib.course.detail.CourseDetailFragment
import com.briretix.student.lib.course.model.CoursePackageBean
import com.briretix.student.lib.course.progress.ProgressFragment
import com.briretix.student.lib.course.util.CourseUtil
import com.briretix.student.lib.course.view.CourseTaskFragment
import com.briretix.student.lib.course.vm.CourseTaskViewModel
import com.briretix.student.lib.global.fragmentContainer
import com.briretix.student.lib.model.event.SyncEvent
import com.briretix.student.lib.view.state.StateLayout
import com.briretix.student.lib.web.SingleUrlGetter

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 教学包列表
 */

class TTeachingMaterialFragment : BaseFragment(), View.OnClickListener {
    /**
     * Group id from the arguments, 0 if none were given; it is handed to the view model, the
     * adapter and every detail, progress or statistics screen opened from here.
     */
    var mGroupId = 0
    /**
     * Search text last seen by afterTextChanged, reset to an empty string when the box is emptied,
     * and passed to queryCoursePackage on every load.
     */
    private var mSearchKey: String = ""
    /**
     * When false, loadData shows the empty state and skips the query entirely.
     */
    var mGroupValid = true // 群是否有效，无效时只显示空页面
    var mCanOpera = true // 教学包是否可编辑
    /**
     * Assigned in onViewCreated; loadData and the state observer use it, so loadData must not run
     * before the view exists.
     */
    lateinit var refreshLayout: SwipeRefreshLayout
    var mTvPackageNums: TextView? = null // 教材教学包数量
    private var mSearchRoot: ConstraintLayout? = null
    private var mSearchText: EditText? = null
    private var mSearchClear: ImageView? = null
    /**
     * Created lazily with an empty mutable list so onCreate can set its group id before any view
     * is inflated.
     */
    val mAdapter: TeachingListAdapter by lazy {
        TeachingListAdapter(mutableListOf())
    }
    /**
     * Built directly in onCreate and given the group id there; its mPackageList and mErrorHandler
     * LiveData drive the list, the count text and the state layout.
     */
    private lateinit var mCourseTaskViewModel: CourseTaskViewModel
    // 返回时是否需要刷新
    var needRefresh = false
    /**
     * Tablet popup from the last showPopWindow call, kept so its own click handler can dismiss it
     * before opening the progress screen.
     */
    var popupWindow: PopupWindow? = null
    lateinit var mSlLayout: StateLayout // 加载不到数据或者报错显示的页面
    /**
     * Held weakly, so the caller must keep its own strong reference or the notification on item
     * click is silently skipped.
     */
    var needUpdate: WeakReference<NeedUpdate>? = null
    /**
     * Any back stack change in the parent manager, such as popping a detail screen, shows loading,
     * reloads and clears needRefresh.
     */
    private val mBackStackListener = FragmentManager.OnBackStackChangedListener {
        mCourseTaskViewModel.showLoading()
        loadData()
        needRefresh = false
    }

    /**
     * Callback fired when the adapter reports that a clicked package needs an update.
     */
    interface NeedUpdate {
        fun needUpdate()
    }


    /**
     * Replaces any earlier listener; only the latest one is notified.
     */
    fun setUpdate(need :NeedUpdate) {
        needUpdate = WeakReference<NeedUpdate>(need);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ARGUMENT_VALID and ARGUMENT_OPERATE default to true when absent.
        arguments?.let {
            mGroupId = it.getInt(ARGUMENT_GROUPID)
            mGroupValid = it.getBoolean(ARGUMENT_VALID, true)
            mCanOpera = it.getBoolean(ARGUMENT_OPERATE, true) // 是否可以编辑
        }
        // The group id must be set on the view model before the first loadData in onResume.
        mCourseTaskViewModel = CourseTaskViewModel()
        mCourseTaskViewModel.mGroupId = mGroupId
        mAdapter.setGroupId(mGroupId)
    }

    /**
     * Every resume reloads with the loading state regardless of needRefresh, then clears the flag.
     */
    override fun onResume() {
        mCourseTaskViewModel.showLoading()
        loadData()
        needRefresh = false
        super.onResume()
    }

    /**
     * Reloads only when an earlier item click set needRefresh; unlike onResume it does not switch
     * to the loading state first.
     */
    fun refresh() {
        if (needRefresh) {
            loadData()
            needRefresh = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_teaching_material, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycleView = view.findViewById<RecyclerView>(R.id.rv_teaching_material)
        // Phones get a single-column list; tablets get a 4-column grid.
        var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(view.context)
        if (mainApplication.isPad) {
            layoutManager = GridLayoutManager(view.context, 4)
        }
        recycleView.layoutManager = layoutManager
        recycleView.adapter = mAdapter
        mSlLayout = view.findViewById(R.id.sl_error)
        mSlLayout.setEmptyImage(R.drawable.bg_empty_homework)
        mTvPackageNums = view.findViewById(R.id.tv_material_num)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        mSearchRoot = view.findViewById(R.id.search_root)
        mSearchText = view.findViewById(R.id.search_text)
        mSearchClear = view.findViewById(R.id.search_clear)
        // Swipe reloads without showLoading, so the spinner stays until an EmptyHandle or
        // ContentHandle sets isRefreshing to false.
        refreshLayout.setOnRefreshListener {
            loadData()
        }

        mSearchText?.hint = getString(R.string.hint_search_class_course)
        mAdapter.canOperate = mCanOpera
        // Registering iv_more lets taps on the more button reach onItemChildClick instead of the
        // item click.
        mAdapter.addChildClickViewIds(R.id.iv_more)
        // Before navigating, notifies the weak listener if the adapter says the package changed,
        // and stores the view model's needRefresh verdict for the later refresh call.
        mAdapter.setOnItemClickListener { _, view, position ->
            val materialDeatil = mAdapter.data[position] as CoursePackageBean
            // item有变时，通知刷新
            if (mAdapter.needUpdate(materialDeatil)) {
                needUpdate?.let{
                    it.get()?.let{
                        it.needUpdate()
                    }
                }
            }
            needRefresh = mCourseTaskViewModel.needRefresh(materialDeatil)
            enterCourseDetail(view, materialDeatil)
        }
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val materialDeatil = mAdapter.data[position] as CoursePackageBean
                // Tablet anchors a popup to the row's parent view; phone builds a
                // SingleOperationDialog whose one operation opens the progress screen.
                if (mainApplication.isPad) { // 平板
                    val parentView = view.parent as ViewGroup
                    showPopWindow(parentView, materialDeatil)
                } else {
                    context?.let {
                        val op = SingleOperationDialog(it, R.string.general_progress, R.drawable.ic_progress, false).also { dia ->
                            dia.setLocationAndHeight(154)
                        }

                        op.operation = object : SingleOperationDialog.SingleOperationAdapter() {
                            override fun operation() {
                                showProgressFragment(materialDeatil)
                            }
                        }
                    }
                }

            }
        })
        mSearchText?.setOnClickListener(this)
        mSearchClear?.setOnClickListener(this)
        // Focus toggles the search root's selected state and shows or hides the keyboard to match.
        mSearchText?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mSearchRoot?.isSelected = true
                ViewUtil.focusShowKeyboard(mContext)
            } else {
                mSearchRoot?.isSelected = false
                ViewUtil.hideKeyboard(activity)
            }
        }

        // Each text change, including clearing through search_clear, reloads with the loading
        // state using the new key.
        mSearchText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                mSearchClear?.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                mSearchKey = if (TextUtils.isEmpty(s)) "" else s.toString()
                mCourseTaskViewModel.showLoading()
                loadData()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        // The search key already ran on text change, so the search action only closes the keyboard
        // and returns true to consume it.
        mSearchText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    SoftKeyboardUtil.closeSoftKeyboard(mContext)
                    return true
                }
                return false
            }

        })

        // Replaces the adapter data and fills the count template with the list size, so three
        // packages put 3 into the format string.
        mCourseTaskViewModel.mPackageList.observe(viewLifecycleOwner) {
            mAdapter.setList(it)
            mAdapter.notifyDataSetChanged()
            val template = getString(R.string.material_dir)
            val content = String.format(template, it.size)
            mTvPackageNums?.text = content
        }
        // Loading hides the list and count; empty hides them, stops the spinner and shows the
        // message on a device-specific background; content shows both again.
        mCourseTaskViewModel.mErrorHandler.observe(viewLifecycleOwner) {
            if (it is LoadingHandle) { // 加载态
                refreshLayout.visibility = View.GONE
                mTvPackageNums?.visibility = View.GONE
                mSlLayout.showLoading()
            } else if (it is EmptyHandle) { // 数据为空
                refreshLayout.visibility = View.GONE
                mTvPackageNums?.visibility = View.GONE
                refreshLayout.isRefreshing = false
                mSlLayout.showEmpty(it.msg)
                mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor(if (mainApplication.isPad) "#f2f4f7"  else "#f9fafb"))
            } else if (it is ContentHandle) { // 展示数据
                refreshLayout.visibility = View.VISIBLE
                mTvPackageNums?.visibility = View.VISIBLE
                refreshLayout.isRefreshing = false
                mSlLayout.showContent() // 成功显示
            }
        }
        // Both registrations are undone in onDestroyView, so each view instance registers once;
        // EventBus rejects a second register of the same subscriber.
        parentFragmentManager.addOnBackStackChangedListener(mBackStackListener)
        EventBus.getDefault().register(mEventListener)
    }

    override fun onDestroyView() {
        parentFragmentManager.removeOnBackStackChangedListener(mBackStackListener)
        EventBus.getDefault().unregister(mEventListener)
        super.onDestroyView()
    }

    /**
     * For an invalid group the view model's tip is shown as the empty state and the spinner
     * stopped, but refreshLayout is not hidden the way the EmptyHandle branch hides it.
     */
    fun loadData() {
        if (!mGroupValid) {
            mSlLayout.showEmpty(mCourseTaskViewModel.getPackageEmptyTip())
            mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor(if (mainApplication.isPad) "#f2f4f7"  else "#f9fafb"))
            refreshLayout.isRefreshing = false
            return
        }
        mCourseTaskViewModel.queryCoursePackage(mSearchKey)
    }

    private fun showPopWindow(parentView: View, materialDeatil: CoursePackageBean) {
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.pop_material_function, null)
        contentView.findViewById<View>(R.id.tv_progress).setOnClickListener {
            popupWindow?.dismiss()
            showProgressFragment(materialDeatil)
        }
        val popWindow = PopupWindow()
        popupWindow = popWindow
        popWindow.contentView = contentView
        popWindow.isOutsideTouchable = true
        popWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Measuring with zero specs (UNSPECIFIED) gives the popup's natural size before it is
        // shown, which the positioning below needs.
        contentView.measure(0, 0)
        val location = intArrayOf(0, 0)
        parentView.getLocationInWindow(location)
        // If the room below the row's top exceeds the popup height, the popup's right edge lines
        // up with the row's right edge: row x 100, width 600, popup width 200 gives x 500.
        // Otherwise it is shifted so its right edge and bottom sit 44dp right of and below the
        // row's top-left corner.
        if (ScreenUtils.getScreenHeight(context) - location[1] > contentView.measuredHeight) {
            popWindow.showAtLocation(parentView, Gravity.START or Gravity.TOP, location[0] - contentView.measuredWidth + parentView.width, location[1])
        } else {
            popWindow.showAtLocation(parentView, Gravity.START or Gravity.TOP, location[0] - contentView.measuredWidth + ViewUnitConversionUtil.dp2px(context, 44f), location[1] - contentView.measuredHeight + ViewUnitConversionUtil.dp2px(context, 44f))
        }
    }


    /**
     * Tablet opens the statistics page in a new activity; phone adds a ProgressFragment on top of
     * cl_container.
     */
    fun showProgressFragment(materialDeatil: CoursePackageBean) {
        if (mainApplication.isPad) {
            enterStatistic(materialDeatil)
        } else {
            val topFragment = fragmentManager?.findFragmentById(R.id.cl_container)
            // A missing xFile gives empty ids; these are only used when the package has an
            // originId.
            val coverXFileId = materialDeatil.xFile?.let { it.id.toString() } ?: ""
            val courseXFileId = materialDeatil.xFile?.let { it.xFileId.toString() } ?: ""
            val title = materialDeatil.title.toString()
            // Without an originId the package's own id identifies it; otherwise the cover file id
            // is passed as both first and fourth argument with the course file id last.
            val progressFragment = if (TextUtils.isEmpty(materialDeatil.originId)) {
                // 教材自己的id
                ProgressFragment.newInstance(mGroupId, materialDeatil.id, 0, "", title)
            } else {
                ProgressFragment.newInstance(coverXFileId, title, mGroupId, coverXFileId, courseXFileId)
            }
            val fragmentManager = requireFragmentManager()
            FragmentUtils.addBack(fragmentManager, R.id.cl_container, progressFragment, topFragment)
        }
    }

    /**
     * Starts fragmentContainer with flags telling it to host the statistics fragment without a
     * title bar, loading the URL built below.
     */
    private fun enterStatistic(materialDeatil: CoursePackageBean) {
        val intent: Intent = Intent(activity, fragmentContainer::class.java)
        intent.putExtra("no_title_bar", true)
        intent.putExtra("fragment_content", "fragment_statistic")
        // Without an originId the URL uses 0 and the package id; otherwise it passes the cover
        // file id twice, its file type, its xFileId and the package id.
        val url = if (TextUtils.isEmpty(materialDeatil.originId)) {
            SingleUrlGetter.courseLearnStatisticsUrl(0,
                    materialDeatil.title.toString(), mGroupId, materialDeatil.id)
        } else {
            SingleUrlGetter.courseLearnStatisticsUrl(materialDeatil.xFile?.id!!,
                    materialDeatil.xFile?.id!!, materialDeatil.xFile?.fileCommon?.type!!,
                    materialDeatil.title.toString(), mGroupId, materialDeatil.xFile?.xFileId!!, materialDeatil.id)
        }
        intent.putExtra("statistic_url", url)
        startActivity(intent)
    }


    /**
     * Packages without an originId open CourseTaskFragment by package id; others open
     * CourseDetailFragment from the cover file. isUnlock values 0 or 1 count as unlocked, 2 as
     * locked.
     */
    private fun enterCourseDetail(view: View, materialDeatil: CoursePackageBean) {
        val coverFile = materialDeatil.xFile // 封面文件
        val durationTv = view.findViewById<TextView>(R.id.tv_count_duration)
        durationTv.text.toString().trim()
        val courseDetailFragment: BaseFragment = if (TextUtils.isEmpty(materialDeatil.originId)) {// 教材自己的id
            CourseTaskFragment(mGroupId, materialDeatil.id,
                    materialDeatil.title, materialDeatil.taskNum,
                    materialDeatil.isUnlock <= 1, materialDeatil.numType)
        } else {
            CourseDetailFragment(materialDeatil.title,  // 封面资源名称
                    coverFile?.lastReadFileIdChain,  // 最近阅读的资源链
                    coverFile?.id,  // 封面资源id
                    coverFile?.xFileId, // 封面资源fileId
                    mGroupId,  // 分组id
                    CourseUtil.getCourseTaskNumTip(requireContext(), materialDeatil.taskNum), // 包含的任务小题数
                    materialDeatil.isUnlock <= 1  , // 是否解锁
                    materialDeatil.studyPlanNum)
        }
        // Both branches add the screen on the parent fragment manager above its current top
        // fragment, in fl_container on tablet and cl_container on phone.
        if (mainApplication.isPad) {
            val topFragment = parentFragmentManager.findFragmentById(R.id.fl_container)
            val fragmentManager = parentFragmentManager
            FragmentUtils.addBack(fragmentManager, R.id.fl_container, courseDetailFragment, topFragment)
        } else {
            val topFragment = parentFragmentManager.findFragmentById(R.id.cl_container)
            val fragmentManager = parentFragmentManager
            FragmentUtils.addBack(fragmentManager, R.id.cl_container, courseDetailFragment, topFragment)
        }
    }

    /**
     * Clicking the box restores the focusability that search_clear removed; clearing empties the
     * text, which triggers a reload with an empty key, then drops focus and hides the keyboard.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.search_text -> {
                // 清除搜索后输入框不可获取焦点，点击时恢复
                mSearchText?.isFocusable = true
                mSearchText?.isFocusableInTouchMode = true
                mSearchText?.requestFocus()
                mSearchText?.findFocus()
            }

            R.id.search_clear -> {
                mSearchRoot?.isSelected = false
                mSearchText?.setText("")
                mSearchText?.isFocusable = false
                ViewUtil.hideKeyboard(activity)
            }
        }
    }


    /**
     * Separate subscriber object; only the REFRESH_COURSE_PACKAGE instance, compared by identity,
     * triggers a reload, delivered on the main thread.
     */
    private val mEventListener : Any  = object:Any() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(sync: SyncEvent) {
            if (SyncEvent.REFRESH_COURSE_PACKAGE === sync) {
                loadData()
            }
        }
    }



    companion object {
        const val ARGUMENT_GROUPID = "ARGUMENT_GROUPID"
        const val ARGUMENT_VALID   = "ARGUMENT_VALID"  // 群是否有效
        const val ARGUMENT_OPERATE   = "ARGUMENT_OPERATE"  // 教学包是否可编辑
        /**
         * 暂停群不可编辑（添加，删除）
         * 家长端教学包list不可编辑
         * 异常情况教学包允许编辑
         */
        fun newInstance(groupId: Int, canOpera: Boolean = true, valid: Boolean = true): Fragment {
            // Both flags default to true, so a caller passing only a group id gets an editable
            // list for a valid group.
            val args = Bundle()
            args.putInt(ARGUMENT_GROUPID, groupId)
            args.putBoolean(ARGUMENT_VALID, valid)
            args.putBoolean(ARGUMENT_OPERATE, canOpera)
            val fragment = TTeachingMaterialFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
