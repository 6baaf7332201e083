/*
 * Shows a group's course packages in a list that a search box can filter and pull-to-refresh can
 * reload, and opens a package's detail or progress screen. onCreate reads the newInstance
 * arguments into fields and copies them to the view model and adapter; onViewCreated then wires
 * views, listeners and two LiveData observers. loadData asks the view model for packages matching
 * the current search key; the package list observer fills the adapter and count label, while the
 * error handler observer switches between the loading, empty and content states. Reloads come from
 * onResume, pull-to-refresh, each search edit, back-stack changes and sync events, and the last
 * two subscriptions are dropped in onDestroyView.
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
import cn.briretix.yxt.base.ContentHandle
import cn.briretix.yxt.base.DefalutHandle
import cn.briretix.yxt.base.EmptyHandle
import cn.briretix.yxt.base.LoadingHandle
import cn.briretix.yxt.base.base.BaseWebViewFragment
import cn.briretix.yxt.base.dialog.SingleOperationDialog
import cn.briretix.yxt.base.event.SyncEvent
import cn.briretix.yxt.base.global.FragmentContainerActivity
import cn.briretix.yxt.base.util.CourseUtil
import cn.briretix.yxt.commonui.util.FragmentUtils
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.commonui.view.state.StateLayout
import cn.briretix.yxt.util.system.DeviceUtil
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import cn.briretix.yxt.web.url.SingleUrlGetter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.briretix.student.lib.R
import com.briretix.student.lib.course.detail.CourseDetailFragment
import com.briretix.student.lib.course.model.CoursePackageBean
import com.briretix.student.lib.course.progress.ProgressFragment
import com.briretix.student.lib.course.view.CourseTaskFragment
import com.briretix.student.lib.course.vm.CourseTaskViewModel
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener only for the search box and its clear icon, which both route to
 * onClick.
 */
class CourseInClassFragment : BaseWebViewFragment(), View.OnClickListener {
    /**
     * Built with its constructor in onCreate, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCourseTaskViewModel: CourseTaskViewModel

    //群id
    var mGroupId: Int = 0

    //搜索栏根View
    private var mSearchRoot: ConstraintLayout? = null

    //搜索输入框
    private var mSearchText: EditText? = null

    //清除搜索内容
    private var mSearchClear: ImageView? = null

    /**
     * Assigned in onViewCreated; loadData touches it, so loadData must not run before the view
     * exists.
     */
    lateinit var mSlLayout: StateLayout

    //更多
    var popupWindow: PopupWindow? = null

    //课程单数量文本
    var mTvPackageNums: TextView? = null

    // 控制刷新
    lateinit var refreshLayout: SwipeRefreshLayout

    /**
     * Set on item click from the view model's verdict for the tapped package; refresh reloads only
     * while it is true, and onResume and the back-stack listener clear it after their own reload.
     */
    var needRefresh = false
    /**
     * Held weakly so this fragment does not keep the callback alive; once it is collected, get()
     * returns null and the item-click call is skipped.
     */
    var needUpdate: WeakReference<NeedUpdate>? = null

    /**
     * Current search text, or "" when the box is empty; every query passes it to
     * queryCoursePackage.
     */
    private var mSearchKey = ""
    /**
     * When false, loadData shows the empty tip and never queries the view model.
     */
    var mGroupValid = true

    var mCanOpera = true

    private var mIsQuitCourse = false

    private var mBackStackListener: FragmentManager.OnBackStackChangedListener? = null

    companion object {

        const val ARGUMENT_GROUPID = "ARGUMENT_GROUPID"

        const val ARGUMENT_VALID = "ARGUMENT_VALID"

        const val ARGUMENT_OPERATE = "ARGUMENT_OPERATE"

        const val ARGUMENT_IS_QUIT_COURSE = "ARGUMENT_IS_QUIT_COURSE"

        /**
         * canOpera and valid default to true, matching the defaults onCreate uses when reading
         * them back; for example newInstance(12, false) yields group 12, valid, operable and not
         * quit.
         */
        fun newInstance(groupId: Int, isQuitCourse: Boolean, canOpera: Boolean = true, valid: Boolean = true): Fragment = CourseInClassFragment().apply {
            var bundle = Bundle()
            bundle.putInt(ARGUMENT_GROUPID, groupId)
            bundle.putBoolean(ARGUMENT_VALID, valid)
            bundle.putBoolean(ARGUMENT_OPERATE, canOpera)
            bundle.putBoolean(ARGUMENT_IS_QUIT_COURSE, isQuitCourse)

            arguments = bundle
        }
    }

    /**
     * Created lazily on first access, which is onCreate, and stays empty until the package list
     * LiveData delivers.
     */
    val mAdapter by lazy {
        CoursePackageListAdapter(mutableListOf())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the fields keep their defaults, so the group id stays 0.
        arguments?.let {
            mGroupId = it.getInt(ARGUMENT_GROUPID)
            mGroupValid = it.getBoolean(ARGUMENT_VALID, true)
            mCanOpera = it.getBoolean(ARGUMENT_OPERATE, true)
            mIsQuitCourse = it.getBoolean(ARGUMENT_IS_QUIT_COURSE, false)
        }

        mCourseTaskViewModel = CourseTaskViewModel()

        mCourseTaskViewModel.mGroupId = mGroupId
        mAdapter.mGroupId = mGroupId
        mAdapter.setIsQuitCourse(mIsQuitCourse)
    }

    /**
     * Reloads on every resume with the loading state shown first, then clears needRefresh because
     * fresh data is already requested.
     */
    override fun onResume() {
        mCourseTaskViewModel.showLoading()
        loadData()
        needRefresh = false
        super.onResume()
    }

    /**
     * For outside callers: reloads only if an item click flagged the tapped package as needing a
     * refresh.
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

        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(mEventListener)

        val rv = view.findViewById<RecyclerView>(R.id.rv_teaching_material)
        //布局类型
        val lm: RecyclerView.LayoutManager =
            if (DeviceUtil.isPad()) GridLayoutManager(view.context,
                4) else LinearLayoutManager(view.context)
        // Tablets get a four-column grid, phones a single-column list.
        rv.setLayoutManager(lm)
        rv.setAdapter(mAdapter)
        //无网络,无数据,网络异常出现，加载页面
        mSlLayout = view.findViewById(R.id.sl_error)
        mSlLayout.setEmptyImage(R.drawable.bg_empty_homework)

        mTvPackageNums = view.findViewById(R.id.tv_material_num)
        //下拉刷新相关
        refreshLayout = view.findViewById(R.id.refreshLayout)
        //搜索相关
        mSearchRoot = view.findViewById(R.id.search_root)
        mSearchText = view.findViewById(R.id.search_text)
        // The box starts non-focusable so it cannot take focus or raise the keyboard when the
        // screen opens; onClick turns focus on.
        mSearchText?.setFocusable(false)
        mSearchText?.setFocusableInTouchMode(false)
        mSearchClear = view.findViewById(R.id.search_clear)
        //下拉刷新监听
        refreshLayout.setOnRefreshListener { loadData() }

        mSearchText?.hint = getString(R.string.hint_search_class_course)
        mAdapter.canOperate = mCanOpera
        //列表项内部点击
        mAdapter.addChildClickViewIds(R.id.iv_more)
        // A tap first notifies the NeedUpdate callback if the adapter says the package needs an
        // update, records whether to reload later, then opens the detail screen.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var bean = mAdapter.data[position] as CoursePackageBean
            if (mAdapter.needUpdate(bean)) {
                needUpdate?.get()?.needUpdate()
            }
            needRefresh = mCourseTaskViewModel.needRefresh(bean)
            enterCourseDetail(view, bean)
        }
        // Handles taps on the iv_more child. On tablets a popup is anchored to the icon's parent;
        // on phones a SingleOperationDialog is built whose operation opens the progress screen.
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int,
            ) {
                val materialDeatil: CoursePackageBean =
                    mAdapter.data[position] as CoursePackageBean
                if (DeviceUtil.isPad()) {
                    //显示更多的窗口
                    val group = view.parent as ViewGroup
                    showPopWindow(group, materialDeatil)
                } else {
                    context?.let {
                        val opt =
                            SingleOperationDialog(it, R.string.general_progress, R.drawable.ic_progress, false)
                        opt.setLocationAndHeight(154)
                        opt.operation = object : SingleOperationDialog.SingleOperationAdapter() {
                            override fun operation() {
                                showProgressFragment(materialDeatil)
                            }
                        }
                    }
                }
            }
        })

        //搜索相关监听
        mSearchText?.setOnClickListener(this)
        mSearchClear?.setOnClickListener(this)
        // The search root's selected state follows focus. Gaining focus enables focusability and
        // shows the keyboard; losing it hides the keyboard and disables focus again, so the next
        // entry has to come through onClick.
        mSearchText?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                mSearchRoot?.isSelected = hasFocus
                if (hasFocus) {
                    mSearchText?.setFocusable(true)
                    mSearchText?.setFocusableInTouchMode(true)
                    ViewUtil.showKeyboardWithWindowFocusCheck(mSearchText, activity, mContext)
                } else {
                    ViewUtil.hideKeyboard(activity)
                    mSearchText?.setFocusable(false)
                    mSearchText?.setFocusableInTouchMode(false)
                }
            }
        mSearchText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs on every edit, so typing "abc" issues three queries, each preceded by the
            // loading state. Clearing the box through onClick also lands here and queries with "".
            override fun afterTextChanged(s: Editable) {
                mSearchClear?.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                mSearchKey = if (TextUtils.isEmpty(s)) "" else s.toString()
                //加载loading
                mCourseTaskViewModel.showLoading()
                //加载数据
                loadData()
            }
        })

        //完成搜索
        mSearchText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The query already ran from the text watcher, so the search action only closes
                // the keyboard and consumes the event; other actions return false and fall through
                // to default handling.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    SoftKeyboardUtil.closeSoftKeyboard(mContext)
                    return true
                }
                return false
            }
        })

        //数据列表
        mCourseTaskViewModel.mPackageList.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Replaces the adapter's list wholesale; the count label formats the list size into
            // material_dir, so three packages give that string filled with 3.
            mAdapter.setList(it)
            mAdapter.notifyDataSetChanged()
            mTvPackageNums?.setText(String.format(getString(R.string.material_dir), it.size))
        })
        //错误页面事件
        mCourseTaskViewModel.mErrorHandler.observe(viewLifecycleOwner,
            androidx.lifecycle.Observer {
                // Only three handle types are acted on, and any other value changes nothing.
                // Loading hides the list and count without stopping the refresh spinner; empty and
                // content both stop it.
                if (it is LoadingHandle) {
                    refreshLayout.visibility = View.GONE
                    mTvPackageNums?.visibility = View.GONE
                    mSlLayout.showLoading()
                } else if (it is EmptyHandle) {
                    refreshLayout.visibility = View.GONE
                    mTvPackageNums?.visibility = View.GONE
                    refreshLayout.isRefreshing = false
                    mSlLayout.showEmpty(it.msg)
                    mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor(if (DeviceUtil.isPad()) "#f2f4f7"
                    else "#f9fafb"))
                } else if (it is ContentHandle) {
                    refreshLayout.visibility = View.VISIBLE
                    mTvPackageNums?.visibility = View.VISIBLE
                    refreshLayout.isRefreshing = false
                    mSlLayout.showContent()
                }
            })
        //监听到页面离开
        val backStackListener = FragmentManager.OnBackStackChangedListener {
            //加载loading
            mCourseTaskViewModel.showLoading()
            //加载数据
            loadData()
            // Fires on any push or pop on the parent manager's back stack and reloads with the
            // loading state.
            needRefresh = false
        }
        // Kept so onDestroyView removes this exact instance.
        mBackStackListener = backStackListener
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroyView() {
        // This removes the listener registered in onViewCreated, so sync events no longer call
        // loadData, which touches view fields, once the view is gone.
        EventBus.getDefault().unregister(mEventListener)
        // Clearing the reference afterwards keeps a later call from removing it again.
        mBackStackListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        mBackStackListener = null
        super.onDestroyView()
    }

    /**
     * Results never come back from this method; they arrive through the mPackageList and
     * mErrorHandler observers. For an invalid group the empty tip is shown directly and the
     * spinner stopped, without changing the list's visibility.
     */
    fun loadData(){
        if (!mGroupValid) {
            mSlLayout.showEmpty(mCourseTaskViewModel.getPackageEmptyTip())
            mSlLayout.getmEmptyView().setBackgroundColor(Color.parseColor(if (DeviceUtil.isPad()) "#f2f4f7"
            else "#f9fafb"))
            refreshLayout.isRefreshing = false
        } else {

            mCourseTaskViewModel.queryCoursePackage(mSearchKey)
        }
    }

    //显示popWindow
    private fun showPopWindow(
        view: View,
        materialDeatil: CoursePackageBean,
    ) {
        // Inflated with no parent and measured with measure(0, 0), which is
        // MeasureSpec.UNSPECIFIED, so measuredWidth and measuredHeight are known before placing
        // the popup.
        val popView =
            LayoutInflater.from(context).inflate(R.layout.pop_material_function, null)
        popView.findViewById<View>(R.id.tv_progress).setOnClickListener {
            popupWindow?.dismiss()
            showProgressFragment(materialDeatil)
        }
        popupWindow = PopupWindow()
        popupWindow?.let {
            it.contentView = popView
            it.isOutsideTouchable = true
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popView.measure(0, 0)
            val intArray = IntArray(2)
            view.getLocationInWindow(intArray)
            val screenHeight = ScreenUtils.getScreenHeight(context)
            // If the space from the anchor's top to the screen bottom exceeds the popup height,
            // the popup's right edge lines up with the anchor's right edge at the anchor's top.
            // Otherwise it is raised; for example, with screen height 2000, anchor top 1900 and
            // popup height 300, only 100 fits, so y becomes 1900 - 300 + dp2px(44).
            if (screenHeight - intArray[1] > popView.measuredHeight) {
                it.showAtLocation(view,
                    Gravity.START or Gravity.TOP,
                    intArray[0] - popView.measuredWidth + view.width,
                    intArray[1])
            } else {
                it.showAtLocation(view,
                    Gravity.START or Gravity.TOP,
                    intArray[0] - popView.measuredWidth + ViewUtil.dp2px(context, 44f),
                    intArray[1] - popView.measuredHeight + ViewUtil.dp2px(context, 44f))
            }
        }
    }

    /**
     * On tablets this opens the web statistics screen instead. On phones a ProgressFragment is
     * pushed into cl_container, built from the group and package id when originId is empty, or
     * otherwise from the file ids.
     */
    private fun showProgressFragment(materialDeatil: CoursePackageBean) {
        if (DeviceUtil.isPad()) {
            enterStatistic(materialDeatil)
        } else {
            val manager = fragmentManager
            val showingFragment = manager?.findFragmentById(R.id.cl_container)
            val file = materialDeatil.xFile
            val title = "${materialDeatil.title}"
            // A null xFile gives empty strings for both ids.
            val unifiedFileId = if(file != null) "${file.id}" else ""
            val xFileId = if (file != null) "${file.xFileId}" else ""

            val progressFragment: Fragment
            if (TextUtils.isEmpty(materialDeatil.originId)) {
                progressFragment =
                    ProgressFragment.newInstance(mGroupId,
                        materialDeatil.id,
                        0,
                        "",
                        title)
            } else {
                progressFragment =
                        ProgressFragment.newInstance(unifiedFileId, title, mGroupId, unifiedFileId, xFileId)
            }
            FragmentUtils.addBack(requireFragmentManager(),
                R.id.cl_container,
                progressFragment,
                showingFragment)
        }
    }

    /**
     * Starts FragmentContainerActivity with a no-title-bar flag, a content key and the statistics
     * URL.
     */
    private fun enterStatistic(materialDeatil: CoursePackageBean) {
        val intent = Intent(activity, FragmentContainerActivity::class.java)
        intent.putExtra("no_title_bar", true)
        intent.putExtra("fragment_content", "fragment_statistic")
        val url: String
        if (TextUtils.isEmpty(materialDeatil.originId)) {
            url = SingleUrlGetter.courseLearnStatisticsUrl(mContext, 0,
                    "${materialDeatil.title}", mGroupId, materialDeatil.id)
        } else {
            // This branch expects xFile, its id, its fileCommon.type and its xFileId all to be
            // non-null; each !! throws NullPointerException otherwise.
            url = SingleUrlGetter.courseLearnStatisticsUrl(mContext,
                materialDeatil.xFile?.id!!,
                materialDeatil.xFile?.id!!,
                materialDeatil.xFile?.fileCommon?.type!!,
                "${materialDeatil.title}", mGroupId,
                materialDeatil.xFile?.xFileId!!,materialDeatil.id)
        }

        intent.putExtra("statistic_url", url)
        startActivity(intent)
    }

    //进入课程单详情页
    private fun enterCourseDetail(view: View, bean: CoursePackageBean) {
        val file = bean.xFile
        view.findViewById<TextView>(R.id.tv_count_duration).text.toString().trim()
        val goalFragment: Fragment
        if (TextUtils.isEmpty(bean.originId)) {
            goalFragment =
                CourseTaskFragment(mGroupId, bean.id, bean.title, bean.taskNum, bean.isUnlock <= 1, bean.numType)
        } else {
            goalFragment =
                CourseDetailFragment(bean.title,
                    file?.lastReadFileIdChain,
                    file?.id,
                    file?.xFileId,
                    mGroupId,
                    CourseUtil.getCourseTaskNumTip(requireContext(), bean.taskNum),
                    bean.isUnlock <= 1, bean.studyPlanNum)
        }
        // Tablets push into fl_container and phones into cl_container, both on the parent manager;
        // the fragment currently in that container is passed to addBack.
        if (DeviceUtil.isPad()) {
            val showingFragment = parentFragmentManager.findFragmentById(R.id.fl_container)
            FragmentUtils.addBack(parentFragmentManager,
                R.id.fl_container,
                goalFragment,
                showingFragment)
        } else {
            val showingFragment = parentFragmentManager.findFragmentById(R.id.cl_container)
            FragmentUtils.addBack(parentFragmentManager,
                R.id.cl_container,
                goalFragment,
                showingFragment)
        }
    }


    /**
     * Tapping the box enables focus and requests it, which fires the focus listener and shows the
     * keyboard. Clear empties the text, which fires the watcher's reload, then drops focusability
     * and hides the keyboard.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.search_text ->{
                mSearchText?.setFocusable(true)
                mSearchText?.setFocusableInTouchMode(true)
                mSearchText?.requestFocus()
            }
            R.id.search_clear -> {
                mSearchRoot?.isSelected = false
                mSearchText?.setText("")
                mSearchText?.setFocusable(false)
                ViewUtil.hideKeyboard(activity)
            }
        }
    }

    private val mEventListener = object : Any() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(sync: SyncEvent) {
            if (SyncEvent.REFRESH_COURSE_PACKAGE == sync) {
                loadData()
            }
        }
    }

    /**
     * Callback invoked from an item click when the adapter reports that the tapped package needs
     * an update.
     */
    interface NeedUpdate {
        fun needUpdate()
    }

    /**
     * Stored only as a WeakReference, so the caller must keep its own strong reference or the
     * callback may be collected and silently skipped.
     */
    fun setUpdate(need: NeedUpdate) {
        needUpdate = WeakReference(need)
    }
}
