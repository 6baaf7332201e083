/*
 * Shows the tasks of one course package for a group as an expandable list and reacts to taps,
 * player events and lifecycle changes. onCreateView inflates the binding, builds the list helper,
 * creates a CourseTaskViewModel from the constructor values, starts the first load and binds the
 * view model's LiveData to the views. Row taps go through mExpandableListener: onClickPlay checks
 * the lock, watch limit, role and time window before asking the view model to play, and
 * onClickMore offers progress, share and download in a dialog on phones or a popup on pads. An
 * EventBus subscriber is registered in initData and unregistered in onDestroyView. onResume starts
 * the view model's auto refresh and onPause stops it, and both rely on mViewModel having been
 * created in onCreateView first.
 */
package com.briretix.student.lib.course.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.FontUtil
import cn.briretix.yxt.commonui.util.FragmentUtils
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.commonui.widget.extend.ExtendedRecyclerViewBuilder
import cn.briretix.yxt.commonui.widget.extend.ExtendedRecyclerViewHelper
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.request.LocalCacheRequest
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.base.ContentHandle
import com.briretix.student.lib.base.EmptyHandle
import com.briretix.student.lib.base.LoadingHandle
import com.briretix.student.lib.clazz.view.SingleOperationDialog
import com.briretix.student.lib.clazz.view.TTestReportDialogWeb
import com.briretix.student.lib.course.detail.CourseDetailPopupView
import com.briretix.student.lib.course.model.CourseTaskBean
import com.briretix.student.lib.course.progress.ProgressFragment
import com.briretix.student.lib.course.util.CourseUtil
import com.briretix.student.lib.course.vm.CourseTaskViewModel
import com.briretix.student.lib.databinding.FragmentCourseTaskBinding
import com.briretix.student.lib.download.batch.BatchDownloadFragment
import com.briretix.student.lib.download.util.LocalCacheUtil
import com.briretix.student.lib.global.fragmentContainer
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.ClassShareDialogFragment
import com.briretix.student.lib.liveclass.phone.teacher.view.TeacherTipsDialog
import com.briretix.student.lib.model.event.ErrorEvent
import com.briretix.student.lib.model.event.PlayerClickEvent
import com.briretix.student.lib.model.event.PlayerCloseEvent
import com.briretix.student.lib.model.event.SyncEvent
import com.briretix.student.lib.util.file.FileUtil
import com.briretix.student.lib.view.dialog.CommonDialog
import com.briretix.student.lib.view.dialog.SimplealertDialog
import com.briretix.student.lib.view.dialog.TipsDialogFragment
import com.briretix.student.lib.web.SingleUrlGetter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CourseTaskFragment : BaseFragment, View.OnClickListener {
    /**
     * Copied into the view model's mEnableLocked in initData and not read anywhere else.
     */
    private var mIsLocked: Boolean = false
    private var mGroupId: Int = 0
    private var mPackageId: Int = 0
    private var mPackageName: String? = null
    /**
     * Used only to decide whether the header shows the task count tip, and to build its text.
     */
    private var mTaskNum:Int = 0
    private var mNumType:Int = 0
    private lateinit var mViewModel: CourseTaskViewModel
    private lateinit var mCourseTaskBinding: FragmentCourseTaskBinding
    var mHandler: Handler = Handler()
    /**
     * Holds the pad popup that is currently open so that each item click inside it can dismiss it.
     * It is replaced on every showPopWindow call.
     */
    private var mPopupWindow: PopupWindow? = null
    /**
     * Set from each PlayerClickEvent and used as the toast host and lifecycle owner inside that
     * handler.
     */
    private lateinit var mPlayerActivity: AppCompatActivity
    private var mRecyclerViewHelper: ExtendedRecyclerViewHelper? = null
    /**
     * Created on the first more-button tap and then reused, so a later tap can find it showing and
     * dismiss it.
     */
    private var mCourseDetailPopupView: CourseDetailPopupView? = null
    private var mLearnMasteredDialog: CommonDialog? = null
    private var mClassShareDialogFragment:ClassShareDialogFragment? = null
    /**
     * Built once and reused, so repeated taps on a blocked task show a single dialog instead of
     * stacking several.
     */
    private var mSimplealertDialog: SimplealertDialog? = null

    /**
     * With this constructor every field keeps its default: 0 ids, a null name and unlocked.
     */
    constructor()

    /**
     * Only stores the arguments. They reach the view model in initData, which runs when the view
     * is created.
     */
    constructor(groupId:Int,packageId:Int,packageName: String?,taskNum:Int,isLocked:Boolean,numType:Int) : this() {
        mGroupId = groupId
        mPackageId = packageId
        mPackageName = packageName
        mTaskNum = taskNum
        mIsLocked = isLocked
        mNumType = numType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before the three init calls below, because each of them reads it.
        mCourseTaskBinding = FragmentCourseTaskBinding.inflate(inflater, container, false)
        setStatusbar(requireContext().getColor(R.color.color_bg_normal))
        // initView builds the list helper, and its view fetcher reads mViewModel only when view
        // holders are created, after initData has assigned it. initData must run before
        // initListener, whose retry callback calls loadData on the view model.
        initView()
        initData()
        initListener()
        return mCourseTaskBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /*
   * 在onResume时，应该向ViewModel请求timer轮询操作
   * */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, so polling restarts and progress is
        // refreshed each time the fragment comes back to the front.
        mViewModel.startAutoRefresh()
        mViewModel.updateCourseTaskProgress()

    }

    /*
    * 在onPause时，取消timer轮询
    * */
    override fun onPause() {
        super.onPause()
        mViewModel.stopAutoRefresh()
    }

    /*
    * 视图销毁时，停止服务，清除内部变量，防止内存泄漏。并且，取消订阅事件
    * */
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initData, so each created view has exactly one
        // registration that is removed here.
        EventBus.getDefault().unregister(mEventListener)
        mViewModel.stopServer()
        mViewModel.clear()
    }

    private fun initView() {
        // The prompt button is shown to every non-student, and to students only when CourseUtil
        // asks for the study count.
        if (!MainApplication.getApplication().isStudent || CourseUtil.needShowCourseStudyCount()) {
            mCourseTaskBinding.head.promptButton.visibility = View.VISIBLE
        } else {
            mCourseTaskBinding.head.promptButton.visibility = View.GONE
        }
        // The safe call is needed because the binding exposes this divider as nullable.
        mCourseTaskBinding.head.divider?.visibility  = View.GONE
        mCourseTaskBinding.head.rlHeader.setBackgroundColor(Color.TRANSPARENT)
        val tipMastered = this.getString(R.string.tip_show_mastered_content)
        val spannableTipMastered = SpannableString(tipMastered)
        // The underline covers the whole tip, from index 0 to its length.
        spannableTipMastered.setSpan(UnderlineSpan(), 0, tipMastered.length, 0)
        mCourseTaskBinding.emptyPage.tvShowMastered.text = spannableTipMastered
        // The helper is built once per view with no initial data. Rows come later through
        // updateSrcData in the list observer.
        mRecyclerViewHelper = ExtendedRecyclerViewBuilder.build(mCourseTaskBinding.courseList).init(null, ExtendedRecyclerViewBuilder.ViewFetcher { viewHelper, parent, viewType ->
            var view: View
            // viewType 1 inflates the divider layout, and every other viewType inflates the task
            // item layout.
            if (viewType == 1) {
                view = LayoutInflater.from(mContext).inflate(R.layout.divide_course_list_item, null)
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_course_task_item, null)
            }
            // Each holder receives the current mCustomLearn value as a plain Int, or 0 if it is
            // unset. Holders created earlier keep the value they were given.
            ExpandableViewHolder<CourseTaskBean>(mContext, viewHelper, view, viewType, mExpandableListener,mViewModel.mCustomLearn.value?:0)
        })
                .setEnableExtended(true)
                .complete()
        mCourseTaskBinding.head.backText.text = mPackageName
        mCourseTaskBinding.head.tvTitle.text = mPackageName
        // INVISIBLE rather than GONE keeps the count's space in the layout when the tip is hidden.
        mCourseTaskBinding.courseNum.visibility = if (CourseUtil.needShowCourseTaskNumTip(mTaskNum)) View.VISIBLE else View.INVISIBLE
        mCourseTaskBinding.courseNum.text =CourseUtil.getCourseTaskNumTip(requireContext(),mTaskNum)
        // Only students see the batch download entry. It opens BatchDownloadFragment for this
        // group and package.
        mCourseTaskBinding.downloadLayout.visibility = if (mainApplication.isStudent) View.VISIBLE else View.GONE
        mCourseTaskBinding.downloadLayout.setOnClickListener {
            YXTLog.i(TAG, "on click download, to BatchDownloadActivity")
            BatchDownloadFragment.launchActivityFrom(requireActivity(), mGroupId, mPackageId)
        }
    }

    private fun initData() {
        EventBus.getDefault().register(mEventListener)
        // Created directly instead of through a ViewModelProvider, so this fragment instance alone
        // owns it, and onDestroyView tears it down with stopServer and clear.
        mViewModel = CourseTaskViewModel()
        mViewModel.mEnableLocked = mIsLocked
        mViewModel.mGroupId = mGroupId
        mViewModel.mPackageId = mPackageId
        mViewModel.mNumType = mNumType
        // The load starts before the observers are attached. LiveData delivers its latest value
        // when an observer starts, so a result that arrives early is not lost.
        loadData()
        observerData()
    }

    private fun initListener() {
        mCourseTaskBinding.head.llBack.setOnClickListener(this)
        // 全部掌握
        mCourseTaskBinding.emptyPage.llEmptyCourse.setOnClickListener(this)
        mCourseTaskBinding.head.ivMore.setOnClickListener(this)
        mCourseTaskBinding.head.promptButton.setOnClickListener(this)

        mCourseTaskBinding.emptyPage.tvShowMastered.setOnClickListener(this)
        // The retry action in the empty view repeats the same loading-plus-query sequence as the
        // first load.
        mCourseTaskBinding.emptyLayout.setEmptyClickListener {
            loadData()
        }
    }

    private fun observerData() {
        // Observers are tied to this fragment's view lifecycle, so they are removed when the view
        // is destroyed.
        mViewModel.mErrorHandler.observe(viewLifecycleOwner, Observer{ errHandler ->
            when(errHandler) {
                is LoadingHandle -> mCourseTaskBinding.emptyLayout.showLoading()
                is EmptyHandle -> {
                    mCourseTaskBinding.emptyLayout.showEmpty(this.context?.getString(R.string.course_none))
                    // Both calls run for an empty result: the first sets the no-course message and
                    // the second adds the refresh action.
                    mCourseTaskBinding.emptyLayout.showEmptyWithTry(this.context?.getString(R.string.refresh))
                }
                is ContentHandle -> mCourseTaskBinding.emptyLayout.showContent()
                else -> {}
            }
        })

        mViewModel.mCourseTaskList.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // The whole source list is replaced and fully re-bound. This includes the re-posts
            // from onFlex, which is how expand and collapse become visible.
            mRecyclerViewHelper?.updateSrcData(it)
            mRecyclerViewHelper?.extendedRecyclerAdapter?.notifyDataSetChanged()
            // Each new list is passed on to judgeIsNeedStartServer. The mNeedStartServer observer
            // below then calls startServer when the flag becomes true.
            mViewModel.judgeIsNeedStartServer(it,mPackageId)
        })
        mViewModel.mRecentStudyNode.observe(viewLifecycleOwner,androidx.lifecycle.Observer {
            // When mIsSettingRecentStudy is true the list is only re-bound. Otherwise the scroll
            // waits 200 ms so the adapter has bound the new rows before the node's position is
            // looked up.
            if (mViewModel.mIsSettingRecentStudy){
                //如果数据加载完了，还没有做过设置最近学习的数据跳转逻辑，通知刷新数据
                mRecyclerViewHelper?.extendedRecyclerAdapter?.notifyDataSetChanged()
            }else{
                mCourseTaskBinding.courseList.postDelayed({
                    //判断是否存在上次学习的数据，如有则跳转至该位置
                    val curIndex = mRecyclerViewHelper?.extendedRecyclerAdapter?.getNodePositionFromList(it)
                    if (curIndex != null) {
                        // The position found is shifted by one before scrolling. For example, a
                        // node found at list position 4 scrolls to position 5.
                        mCourseTaskBinding.courseList.scrollToPosition(curIndex + 1)
                    }
                    YXTLog.i(TAG,"Position of recent study. curIndex: $curIndex")
                },200)
            }

        })
        mViewModel.mNeedStartServer.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Comparing with true treats a null value the same as false.
            if (it == true) {
                mViewModel.startServer()
            }
        })
        mViewModel.mCustomLearn.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // The more button appears only for students when the value equals CUSTOM_LEARN_OPEN
            // (1). Any other value, including null, hides it.
            if(mainApplication.isStudent && it == CUSTOM_LEARN_OPEN){
                mCourseTaskBinding.head.ivMore.visibility = View.VISIBLE
            }else{
                mCourseTaskBinding.head.ivMore.visibility = View.GONE
            }
        })

        mViewModel.mShowAllMastered.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Comparing with true means a null value hides the all-mastered block.
            if (it == true) {
                mCourseTaskBinding.emptyPage.llEmptyCourse.visibility = View.VISIBLE
            } else {
                mCourseTaskBinding.emptyPage.llEmptyCourse.visibility = View.GONE
            }
        })
    }

     private fun loadData() {
        // The loading state is set before the query starts, so the error-handler observer shows
        // the spinner first.
        mViewModel.showLoading()
        mViewModel.queryCourseTask()
    }

    /**
     * 显示无法播放的提示弹窗。
     */
    private fun showTipUnablePlay(tip:String?) {
        // On pads the dialog is shown only for a non-null tip, and the tip text doubles as the
        // fragment tag. On phones the dialog is shown even when the tip is null.
        if (MainApplication.getApplication().isPad){
            tip?.let {
                TipsDialogFragment.newInstance(tip).show(childFragmentManager,tip)

            }
        }else{
            val dialog = TeacherTipsDialog(context, R.style.customDialog, tip)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }

    }

    /**
     * Connects the row view holders back to this fragment: expand and collapse, the more menu and
     * play.
     */
    private val mExpandableListener = object :ExpandableViewHolder.Listener {
        override fun onFlex(node: ExtendedNode<CourseTaskBean>) {
            // Only type-1 nodes expand or collapse. For other types a tap on the expand control
            // does nothing.
            if (!node.data.isTaskType(1)) {
                return
            }
            node.isExtended = !node.isExtended
            // The same list is posted again, with no copy, so the mCourseTaskList observer runs
            // again and re-binds the rows with the toggled node.
            mViewModel.mCourseTaskList.postValue(mViewModel.mCourseTaskList.value)
        }

        override fun onMore(v: View, bean: CourseTaskBean) {
            onClickMore(v, bean)

        }

        override fun onPlay(node: ExtendedNode<CourseTaskBean>) {
            onClickPlay(node)

        }
    }

    /**
     * Pads get an anchored popup. Phones get a SingleOperationDialog whose progress, share and
     * download entries route to the same helpers as the popup.
     */
    private fun onClickMore(view: View,bean: CourseTaskBean) {
        if (MainApplication.getApplication().isPad) {
            showPopWindow(view,bean)
        } else {
            val singleOperationDialog = SingleOperationDialog(
                    mContext,
                    bean.canShare(),
                    R.string.general_progress,
                    R.drawable.ic_progress,
                    false,
                    R.string.commonui_download,
                    R.drawable.download_10bea0,
                    bean.canDownload()
            )
            // The value 154 is passed to the dialog unchanged.
            singleOperationDialog.setLocationAndHeight(154)
            singleOperationDialog.operation = object : SingleOperationDialog.SingleOperationAdapter(){
                override fun operation() {
                    showProgressFragment(bean)
                }

                override fun download() {
                    FileUtil.downLoadFile(
                            mContext,
                            bean.title,
                            bean.fileCommon?.location,
                            bean.fileCommon?.locationPath
                    )
                }

                override fun share() {
                    showShareFragment(bean)
                }

            }
        }
    }

    /**
     * The checks run in a fixed order and the first one that fails returns without playing: lock,
     * watch count, role, then the start and end times. Only a task that passes every check reaches
     * playTask.
     */
    private fun onClickPlay(node: ExtendedNode<CourseTaskBean>) {
        val data = node.data
        // A task counts as locked only when isShowLock is true and lockState equals 2. Either
        // condition alone lets it through.
        if (data.isShowLock && 2 == (data.lockState)) {
            // 锁定状态
            return
        }
        // The watch limit applies to task types 8, 4, 7 and 2 and to playback tasks. It blocks
        // only when availWatchTimes is exactly 0.
        if ((data.isTaskType(8) || data.isTaskType(4)
                        || data.isTaskType(7) || data.isTaskType(2) || data.isPlayback())
                && data.availWatchTimes == 0){
            activity?.let{mViewModel.showErrorDialog(it,
                    MainApplication.getApplication().applicationContext.getString(R.string.exceed_watch_times))}
            return
        }
        val showTlmAlert =data.isTaskType(4)
        || data.isTaskType(5)
        || data.isTaskType(6)
        // Users for whom isNormalStudent is true cannot open task types 4, 5 or 6. They get the
        // alert instead.
        if(MainApplication.getApplication().user.isNormalStudent() && showTlmAlert){
            // 泛型学生无法播放TLM等
            if (mSimplealertDialog == null){
                mSimplealertDialog =
                        SimplealertDialog(requireContext(),
                                R.string.dialog_default_title, R.string.tips_normal_stu_no_tlm, R.string.commonui_ok)
            }
            // The dialog is shown only when it is not already visible, so a second tap while it is
            // open does nothing.
            if (mSimplealertDialog != null && !mSimplealertDialog!!.isShowing){
                mSimplealertDialog!!.show()
            }
            return
        }
        // For types 2 and 3 the endTime expiry applies only when recordType is 0 or less and
        // endTime is set (above 0). For example, endTime 1000 and a clock reading of 2000 means
        // expired. Playback tasks are then checked separately through isExpired.
        if (data.isTaskType(2)
                ||data.isTaskType(3)) {
            if(data.recordType <= 0 && data.endTime > 0 && data.endTime < System.currentTimeMillis()) {
                // 普通课自定录像的情况，不走该判断
                activity?.let { mViewModel.showErrorDialog(it, MainApplication.getApplication().applicationContext.getString(R.string.course_expired)) }
                return
            }
            if (data.isPlayback() && data.isExpired()) {
                activity?.let { mViewModel.showErrorDialog(it, MainApplication.getApplication().applicationContext.getString(R.string.course_expired)) }
                return
            }
        }
        else if(MainApplication.getApplication().isStudent) {
            // Type 6 is checked only against its start time, with no end-time check.
            if(data.isTaskType(6)){
                if(data.startTime > System.currentTimeMillis()){
                    // A start time in the future produces a toast with the time formatted as
                    // month-day hour:minute, and play is refused.
                    val date = TimeFormatUtil.formatDate(data.startTime, "MM-dd HH:mm")
                    ToastUtil.showShort(this.context, String.format(getString(R.string.tip_not_begin), date))
                    return
                }
            }else {
                if (data.startTime > System.currentTimeMillis()) {
                    val date = TimeFormatUtil.formatDate(data.startTime, "MM-dd HH:mm")
                    ToastUtil.showShort(this.context, String.format(getString(R.string.tip_not_begin), date))
                    return
                }
                // An endTime of 0 or less means there is no end limit.
                if (data.endTime > 0 && data.endTime < System.currentTimeMillis()) {
                    activity?.let{mViewModel.showErrorDialog(it, MainApplication.getApplication().applicationContext.getString(R.string.course_expired))}
                    return
                }
            }
        }
        // Only an explicit false asks for confirmation before playing a mastered task. Null or
        // true plays directly.
        if(data.needStudy == false){
            showLearnMasteredDialog(DialogInterface.OnClickListener{dialog, which ->
                mViewModel.playTask(requireActivity(),node as ExtendedNode<CourseTaskBean?>)
            })
        }else{
            mViewModel.playTask(requireActivity(),node as ExtendedNode<CourseTaskBean?>)
        }
    }

    /**
     * Builds a fresh pad popup for one task and places it below the anchor if it fits, otherwise
     * above it.
     */
    private fun showPopWindow(view: View, bean: CourseTaskBean) {
        val popView =
                LayoutInflater.from(mContext).inflate(R.layout.pop_material_function, null)
        manageShare(popView,bean)
                popView.findViewById<View>(R.id.tv_progress)
                        .setOnClickListener {
                            mPopupWindow?.dismiss()
                            showProgressFragment(bean)
                        }
        bean.fileCommon?.let {
            // The report entry becomes visible only when the file's aiStatus is 2. It stays as
            // inflated otherwise.
            if (it.aiStatus == 2) {
                popView.findViewById<View>(R.id.tv_reporter).visibility = View.VISIBLE
            }
        }


                if (bean.canDownload()){
                    popView.findViewById<View>(R.id.tv_download).visibility = View.VISIBLE
                }

                // The click listeners are attached even when their entries stay hidden. Only
                // visible entries can be tapped.
                popView.findViewById<View>(R.id.tv_reporter).setOnClickListener {
                    mPopupWindow?.dismiss()
                    val url = SingleUrlGetter.aiReporter(bean.fileId,"$mGroupId")
                    TTestReportDialogWeb(activity,url,true).show()
                }

                popView.findViewById<View>(R.id.tv_download).setOnClickListener {
                    mPopupWindow?.dismiss()
                    FileUtil.downLoadFile(
                            mContext,
                            bean.title,
                            bean.fileCommon?.location,
                            bean.fileCommon?.locationPath
                    )
                }
        // A new window is created on every call, and the field now points to it.
        mPopupWindow = PopupWindow()
        //设置contentview
        mPopupWindow?.setContentView(popView)
        mPopupWindow?.isOutsideTouchable = true
        //设置宽度
        mPopupWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置高度
        mPopupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //测量view 宽高
        popView.measure(
                0,
                0
        )
        //获取当前view在window的location
        val location = IntArray(2)
        view.getLocationInWindow(location)
        //获取屏幕的高度
        val screenHeight = FontUtil.getScreenHeight(mContext)
        // If the space below the anchor (screen height minus the anchor's y) exceeds the popup
        // height, the popup is placed below with its right edge near the anchor's. For example,
        // with screen 2000, anchor y 1500 and popup 600, the space is 500, which is not more than
        // 600, so the popup opens above at y 1500 - 600 + 44dp.
        if (screenHeight - location[1] > popView.measuredHeight) {
            mPopupWindow?.showAtLocation(
                    view,
                    Gravity.TOP or Gravity.START,
                    location[0] - popView.measuredWidth + view.width + ViewUnitConversionUtil.dp2px(
                            mContext,
                            26f
                    ),
                    location[1] + view.measuredHeight
            )
        } else {
            mPopupWindow?.showAtLocation(
                    view,
                    Gravity.TOP or Gravity.START,
                    location[0] - popView.measuredWidth + ViewUnitConversionUtil.dp2px(
                            mContext,
                            44f
                    ),
                    location[1] - popView.measuredHeight + ViewUnitConversionUtil.dp2px(mContext, 44f)
            )
        }
    }
    /**
     * Share is visible only when canShare is true. Its listener is set in both cases and closes
     * the popup before opening the share dialog.
     */
    private fun manageShare(popView:View, bean: CourseTaskBean){
        if (bean.canShare()){
            popView.findViewById<View>(R.id.share_course).visibility =View.VISIBLE
        }else{
            popView.findViewById<View>(R.id.share_course).visibility =View.GONE

        }
        popView.findViewById<View>(R.id.share_course).setOnClickListener {
            mPopupWindow?.dismiss()
            showShareFragment(bean)
        }
    }

    private fun showShareFragment(bean: CourseTaskBean) {
        // The share dialog is shown through the parent fragment manager with the tag
        // "course_task".
        mClassShareDialogFragment = ClassShareDialogFragment.getInstance(bean)
        mClassShareDialogFragment?.let {
            it.show(parentFragmentManager,"course_task")
        }
    }
    private fun showProgressFragment(bean: CourseTaskBean) {
        // An empty string is sent when the task has no records, or when its records are empty.
        // Otherwise the file id is sent as text.
        val recordFileId = if (bean.records == null || bean.records!!.isEmpty()) "" else bean.fileId.toString()
        if (!MainApplication.getApplication().isPad) {
            // On phones ProgressFragment is added to cl_container with the current fragment as the
            // back target. On pads the statistics page opens in its own activity instead.
            val curFragment = parentFragmentManager.findFragmentById(R.id.cl_container)
            FragmentUtils.addBack(
                    parentFragmentManager,
                    R.id.cl_container,
                    ProgressFragment.newInstance(mGroupId,mPackageId,bean.id,recordFileId,bean.title),
                    curFragment as BaseFragment?
            )
        } else {
            enterStatistic(recordFileId,bean)
        }
    }
    private fun enterStatistic(recordFileId: String,bean: CourseTaskBean) {
        val intent = Intent(this.context, fragmentContainer::class.java)
        intent.putExtra("no_title_bar", true)
        intent.putExtra("fragment_content","fragment_statistic")
        // The second argument is 0 for type-1 tasks and 1 for every other type. All other values
        // come from the task and this fragment's group and package ids.
        intent.putExtra("statistic_url", SingleUrlGetter.courseLearnStatisticsUrl(bean.fileId.toString(),if (!bean.isTaskType(1)) 1 else 0,bean.title.toString(),mGroupId,bean.id,mPackageId,recordFileId))
        startActivity(intent)

    }

    /**
     * Each call builds a new dialog. Cancel runs an empty handler, and only OK calls the given
     * listener.
     */
    private fun showLearnMasteredDialog( listener : DialogInterface.OnClickListener){
        mLearnMasteredDialog = CommonDialog.Builder(requireContext())
                .setTitle(requireContext().getString(R.string.tip_learn_mastered))
                .setNegativeButton(mContext.getString(R.string.commonui_cancel)) {
                    dialogInterface, i ->

                }
                .setPositiveButton(mContext.getString(R.string.commonui_ok),listener)
                .create()
        mLearnMasteredDialog?.show()
    }

    private fun downloadVideo(activity: AppCompatActivity, bean: CourseTaskBean?) {
        // The download request carries the file id, the fixed value 4 and the package id, with
        // every other field null. When bean is null, the ids are null as well.
        LocalCacheUtil.getInstance().download(LocalCacheRequest(null, null, bean?.fileId, 4,
                null, null, null, bean?.packageId),
                object : LocalCacheUtil.OnStartDownloadListener {
                    override fun onStartSuccess() {
                        // Both results are reported on the activity passed in, which for player
                        // events is the player activity.
                        ToastUtil.showToastDialog(activity, R.string.download_toast_file_added)
                    }

                    override fun onStartFailed(msg: String?) {
                        ToastUtil.showToastDialog(activity, R.string.network_failed)
                    }

                })
    }

    /**
     * All four handlers are marked ThreadMode.MAIN, so they run on the main thread and can touch
     * views and show dialogs.
     */
    private val mEventListener = object : Any() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread( event: ErrorEvent) {
            // Only COURSE_NOT_SPEAKER_REJECT is handled. Every other ErrorEvent is ignored.
            if (ErrorEvent.COURSE_NOT_SPEAKER_REJECT == event) {
                showTipUnablePlay(this@CourseTaskFragment.context?.getString(R.string.no_speaker_can_enter))
            }
        }
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(event:SyncEvent){
            // 直播关闭时，关闭画中画时，刷新课程数据
            if (SyncEvent.REFRESH_DATA_AFTER_CLOSE_PIP == event){
                // Reloads the list only for REFRESH_DATA_AFTER_CLOSE_PIP.
                loadData()
            }
        }

        //播放器控制条点击事件：下载、收藏
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread(data: PlayerClickEvent) {
            mPlayerActivity = data.activity
            val clickBean = data.data
            // The clicked item is looked up in the loaded list by id, and the result can be null.
            val courseTaskBean = mViewModel.getCourseTaskById(clickBean.id)
            when (clickBean.name) {
                "playerDownload" -> if (courseTaskBean != null && courseTaskBean.canDownload()) {
                    FileUtil.downLoadFile(
                            activity as Context?,
                            courseTaskBean.title,
                            courseTaskBean.fileCommon?.location,
                            courseTaskBean.fileCommon?.locationPath
                    )
                } else {
                    downloadVideo(mPlayerActivity,courseTaskBean)
                }
                "playerCollect" -> if (clickBean.status <= 0) {
                    mViewModel.uncollect(courseTaskBean?.privateId, courseTaskBean?.fileCommon?.favId).observe(mPlayerActivity, androidx.lifecycle.Observer {
                        ToastUtil.showToastDialog(mPlayerActivity, R.string.can_collection_succ)
                    })
                } else {
                    mViewModel.addCollect(courseTaskBean?.privateId, courseTaskBean?.fileId, courseTaskBean?.packageId).observe(mPlayerActivity, androidx.lifecycle.Observer {
                        ToastUtil.showToastDialog(mPlayerActivity, R.string.collection_succ)
                    })
                }
            }
        }

        /*
        * 有播放窗口关闭时，接收该事件
        * */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEventMainThread( data: PlayerCloseEvent) {
            // Only students record the closed player's data. For everyone else the event is
            // ignored.
            if(!mainApplication.isStudent){
                return
            }
            val clickBean = data.data
            // The closed item is handed to the view model and nothing is refreshed here.
            mViewModel.mPlayerCloseBean = clickBean
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_back -> {
                // Back pops the parent manager's back stack, which returns to the fragment added
                // before this one.
                parentFragmentManager.popBackStack()
            }
            R.id.iv_more -> {
                if (mCourseDetailPopupView ==null) {
                    mCourseDetailPopupView = CourseDetailPopupView(requireContext())
                }
                // A tap toggles the popup: it is dismissed if showing, otherwise shown under the
                // more button with a callback that reloads the list.
                if (mCourseDetailPopupView!=null && mCourseDetailPopupView!!.isShowing) {
                    mCourseDetailPopupView?.dismiss()
                } else {
                    mCourseDetailPopupView?.show(mCourseTaskBinding.head.ivMore) {
                        loadData()
                    }
                }
            }
            R.id.tv_show_mastered -> {
                // The flag is false when this reload starts and is written back to true 1000 ms
                // later. Later loads see the true value again.
                SpUtil.saveBoolenApplyBriretix("sp_hide_mastered",false)
                loadData()
                Handler(Looper.getMainLooper()).postDelayed({
                        SpUtil.saveBoolenApplyBriretix("sp_hide_mastered",true)
                }, 1000)
            }
            R.id.prompt_button -> {
                // Students always get the student text. Other users get the study-count text only
                // when CourseUtil asks for it, and otherwise the variant without it.
                val id: Int = when {
                    MainApplication.getApplication().isStudent -> R.string.tip_course_refresh_interval_student
                    CourseUtil.needShowCourseStudyCount() -> R.string.tip_course_refresh_interval
                    else -> R.string.tip_course_refresh_interval_no_study_count
                }
                DialogUtil.showIKnownDialog(requireContext(), R.string.tip, id)
            }
        }
    }

    companion object {
        /**
         * Used as the log tag for this fragment's YXTLog calls.
         */
        private val TAG = CourseTaskFragment::class.simpleName
        //新增关闭状态
        const val CUSTOM_LEARN_CLOSE = 0
        //新增开启
        const val CUSTOM_LEARN_OPEN = 1
    }
}
