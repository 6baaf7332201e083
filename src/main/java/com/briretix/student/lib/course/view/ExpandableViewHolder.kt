/*
 * Binds one row of a tree-shaped course task list, where rows are folders or playable tasks. The
 * constructor looks up every child view once, and setData redraws the row from its node each time
 * the row is bound. View type 1 rows only switch their corner and spacer views by the node's
 * divideType. Other rows go through a fixed sequence: reset and fill the basic fields, set margins
 * from the neighbouring node, set time and status by task type, indent by tree level, set the
 * arrow state, then progress, watch count and lock. Later steps override visibility set by earlier
 * ones, so the order matters. Click handlers are bound again on every setData and report to the
 * Listener.
 */
package com.briretix.student.lib.course.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.commonui.widget.extend.ExtendedHolder
import cn.briretix.yxt.commonui.widget.extend.ExtendedNode
import cn.briretix.yxt.commonui.widget.extend.ExtendedRecyclerViewHelper
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.course.model.CourseTaskBean
import com.briretix.student.lib.course.util.CourseUtil

/**
 * Rows are drawn from CourseTaskBean nodes, and setData casts nodes to that type whatever T is.
 */
class ExpandableViewHolder<T>(
    context: Context,
    helper: ExtendedRecyclerViewHelper,
    itemView: View,
    viewType: Int,
    listener: Listener,
    customLearn: Int
) : ExtendedHolder<T>(helper, itemView) {

    /**
     * Used for resources, strings and colours when the row is bound.
     */
    private val mContext: Context = context
    /**
     * 1 marks a divider row, which only updates its corner and spacer views; 0 also gets
     * vertically centred root layout params in initView.
     */
    private val mViewType: Int = viewType
    /**
     * Target of row clicks and more-button clicks; calls are skipped while it is null.
     */
    private var mListener: Listener? = listener
    /**
     * When this is 1, the task count under a folder title stays hidden even if CourseUtil would
     * show it.
     */
    private val mCustomLearn: Int = customLearn

    /**
     * Indent spacer whose width updateItemViewByLevel sets from the node's tree level.
     */
    private var mDivideView: View? = null
    private var mContentRoot: LinearLayout? = null

    private var mRoot: LinearLayout? = null
    private var mTitle: TextView? = null
    private var mCourseTypeIcon: ImageView? = null

    private var mDirInfoRoot: LinearLayout? = null
    private var mTaskInfoRoot: LinearLayout? = null
    private var mDirTaskNum: TextView? = null
    private var mDirTaskDuration: TextView? = null

    /**
     * Set to VISIBLE on every non-divider bind; only its value and the text beside it vary.
     */
    private var mStudyProgress: ProgressBar? = null  //学习进度
    private var mStudyProgressText: TextView? = null  //进度值
    private var mLockBtn: ImageView? = null  //锁定状态
    private var mStudyDone: ImageView? = null

    private var mTime: TextView? = null
    private var mStatus: TextView? = null
    private var mDuration: TextView? = null
    private var moreBtn : ImageView? = null

    private var mNoStudy: TextView? = null
    private var mRecentStudy: TextView? = null

    /**
     * Shows either the remaining watch times or the study count, never both; updateProgressView
     * picks which one.
     */
    private var mLimitWatchTimes: TextView? = null  // 可观看次数
    /**
     * Shown only for type 1 rows; its selected state mirrors whether the node is expanded.
     */
    private var mExpandArrow: ImageView? = null
    private var mDivideLine: View? = null

    /**
     * These four views are driven only by updateDivideView, for divider rows.
     */
    private var mCornerBottom: View? = null
    private var mSpaceBottom: View? = null
    private var mSpaceTop: View? = null
    private var mCornerTop: View? = null

    init {
        initView()
    }

    /**
     * The arrow is returned as the row's expand-click view; this is null if the layout has no
     * expand_arrow.
     */
    override fun getExtendedClickView(): View? {
        return mExpandArrow
    }

    /**
     * Returns early for a null node or null bean, leaving the previous bind's views in place.
     */
    override fun setData(curNode: ExtendedNode<T>?, nextNode: ExtendedNode<T>?) {
        if (curNode == null) {
            return
        }

        if (mViewType == 1) {
            // Divider rows need only the divideType, so the bean is never read for them.
            updateDivideView(curNode as ExtendedNode<CourseTaskBean>?)
            return
        }

        val data = curNode.data as CourseTaskBean? ?: return

        // Runs first because it hides most child views, which the following steps then switch back
        // on as needed.
        updateItemView(curNode as ExtendedNode<CourseTaskBean>?)
        updateItemByDivide(curNode as ExtendedNode<CourseTaskBean>,
            nextNode as ExtendedNode<CourseTaskBean>
        )
        updateItemViewByType(curNode as ExtendedNode<CourseTaskBean>)
        updateItemViewByLevel(curNode as ExtendedNode<CourseTaskBean>)
        updateItemViewByExpand(curNode as ExtendedNode<CourseTaskBean>)
        // Runs after the type step, which can hide the watch-times label, so this step can fill
        // the same label with the study count instead.
        updateProgressView(data)
        // Runs last because for lockable beans it hides the percentage text that
        // updateProgressView may have shown.
        updateUnlockWatchView(data)

        // Handlers are set on every bind so each click reports the node currently shown in this
        // recycled row.
        initListener(curNode as ExtendedNode<CourseTaskBean>)
    }

    /**
     * Each lookup yields null when the id is missing from the inflated layout, which is why every
     * later access goes through ?.
     */
    private fun initView() {
        mRoot = itemView.findViewById(R.id.root)
        mDivideView = itemView.findViewById(R.id.divide_view)
        mContentRoot = itemView.findViewById(R.id.content_root)
        mTitle = itemView.findViewById(R.id.title)
        mCourseTypeIcon = itemView.findViewById(R.id.type_icon)
        mDirInfoRoot = itemView.findViewById(R.id.dir_info_root)
        mTaskInfoRoot = itemView.findViewById(R.id.task_info_root)
        mDirTaskNum = itemView.findViewById(R.id.dir_task_num)
        mDirTaskDuration = itemView.findViewById(R.id.dir_task_duration)
        mStudyProgress = itemView.findViewById(R.id.study_progress)
        mStudyProgressText = itemView.findViewById(R.id.study_progress_text)
        mStudyDone = itemView.findViewById(R.id.study_complete)
        mTime = itemView.findViewById(R.id.time)
        mStatus = itemView.findViewById(R.id.status)
        mDuration = itemView.findViewById(R.id.duration)
        moreBtn = itemView.findViewById(R.id.more_btn)
        mRecentStudy = itemView.findViewById(R.id.recent_study)
        mLockBtn = itemView.findViewById(R.id.lock_course)
        mNoStudy = itemView.findViewById(R.id.no_study)
        mExpandArrow = itemView.findViewById(R.id.expand_arrow)
        mDivideLine = itemView.findViewById(R.id.divide_line)
        mLimitWatchTimes = itemView.findViewById(R.id.course_limit_watch_times)
        mCornerBottom = itemView.findViewById(R.id.corner_bottom)
        mSpaceBottom = itemView.findViewById(R.id.space_bottom)
        mSpaceTop = itemView.findViewById(R.id.space_top)
        mCornerTop = itemView.findViewById(R.id.corner_top)
        // View type 0 roots get full width, wrapped height and vertical centring.
        if (mViewType == 0) {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            mRoot?.layoutParams = layoutParams
        }
    }

    /**
     * Row clicks go to onFlex for task type 1, meaning folders, and to onPlay for every other
     * type. The more button passes its own view and the bean to onMore.
     */
    private fun initListener(node: ExtendedNode<CourseTaskBean>) {
        mRoot?.let {
            it.setOnClickListener {
                ViewUtil.disallowClick(it)
                if (node.data.isTaskType(1)) {
                    mListener?.onFlex(node)
                } else {
                    mListener?.onPlay(node)
                }
            }
        }

        moreBtn?.let {
            it.setOnClickListener {
                ViewUtil.disallowClick(it)
                mListener?.onMore(it, node.data)
            }
        }
    }

    /**
     * divideType 0 shows only the top corner, 1 shows both corners and both spacers, and 2 shows
     * only the bottom corner. Any other value leaves the views as the last bind set them.
     */
    private fun updateDivideView(bean: ExtendedNode<CourseTaskBean>?) {
        if (bean == null) {
            return
        }
        //分割
        when (bean.divideType) {
            0 -> {
                mCornerBottom?.visibility = View.GONE
                mSpaceBottom?.visibility = View.GONE
                mSpaceTop?.visibility = View.GONE
                mCornerTop?.visibility = View.VISIBLE
            }

            1 -> {
                mCornerBottom?.visibility = View.VISIBLE
                mSpaceBottom?.visibility = View.VISIBLE
                mSpaceTop?.visibility = View.VISIBLE
                mCornerTop?.visibility = View.VISIBLE
            }

            2 -> {
                mCornerBottom?.visibility = View.VISIBLE
                mSpaceBottom?.visibility = View.GONE
                mSpaceTop?.visibility = View.GONE
                mCornerTop?.visibility = View.GONE
            }

        }
    }

    /**
     * Starts from a state where every optional label is GONE, so no label from a previously bound
     * item survives in the recycled row.
     */
    private fun updateItemView(node: ExtendedNode<CourseTaskBean>?) {
        val bean = node?.data ?: return
        mTime?.visibility = View.GONE
        mExpandArrow?.visibility = View.GONE
        mDirInfoRoot?.visibility = View.GONE
        mTaskInfoRoot?.visibility = View.GONE
        mDirTaskNum?.visibility = View.GONE
        mDirTaskDuration?.visibility = View.GONE
        mStudyProgress?.visibility = View.GONE
        mStudyProgressText?.visibility = View.GONE
        mStudyDone?.visibility = View.GONE
        mRecentStudy?.visibility = View.GONE
        mNoStudy?.visibility = View.GONE
        mLockBtn?.visibility = View.GONE
        mStatus?.visibility = View.GONE
        mTime?.visibility = View.GONE
        mLimitWatchTimes?.visibility = View.GONE
        mDuration?.visibility = View.GONE

        // Students never see the more button; for other users it is always shown.
        if (MainApplication.getApplication().isStudent) {
            moreBtn?.visibility = View.GONE
        } else {
            moreBtn?.visibility = View.VISIBLE
            mLimitWatchTimes?.visibility = View.GONE
        }

        // Titles are 14sp by default; top-level folders (layerLevel 0 or below) use 16sp.
        var textSize = 14f
        if (bean.isTaskType(1)) {  //文件夹
            mCourseTypeIcon?.visibility = View.GONE
            mDirInfoRoot?.visibility = View.VISIBLE
            if (node.layerLevel <= 0) {
                textSize = 16f
            }

            // The task count text is set even when hidden, so the label is ready if visibility
            // changes.
            val needShowTaskNum = mCustomLearn != 1 && CourseUtil.needShowCourseTaskNumTip(bean.taskNum)
            mDirTaskNum?.visibility = if (needShowTaskNum)  View.VISIBLE else View.GONE
            mDirTaskNum?.text = CourseUtil.getCourseTaskNumTip(mContext, bean.taskNum)

            val needShowDuration = CourseUtil.needShowCourseDirDuration(bean.taskDuration)
            mDirTaskDuration?.visibility = if (needShowDuration) View.VISIBLE else View.GONE
            // The duration is scaled by 1000 before formatting; a taskDuration of 90 becomes
            // 90000.
            mDirTaskDuration?.text = mContext.getString(R.string.course_task_duration, TimeFormatUtil.formatTimeToHour(bean.taskDuration * 1000L))
        } else { //课程
            mCourseTypeIcon?.visibility = View.VISIBLE
            mTaskInfoRoot?.visibility = View.VISIBLE

            // A missing fileCommon counts as zero duration, which hides the duration label.
            val durationSeconds = bean.fileCommon?.duration ?: 0
            if (durationSeconds > 0) {
                mDuration?.visibility = View.VISIBLE
                mDuration?.text = TimeFormatUtil.formatMillisecondsToDuration(mContext,durationSeconds.toLong())
            } else {
                mDuration?.visibility = View.GONE
            }

            // A recent-study item shows only the recent label. Otherwise the no-study label is
            // shown when needStudy is false.
            if (bean.isRecentStudy) {
                mRecentStudy?.visibility = View.VISIBLE
                mNoStudy?.visibility = View.GONE
            } else {
                if (!bean.needStudy) {
                    mNoStudy?.visibility = View.VISIBLE
                }
            }
        }

        mTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        // The title is selected once its start time is reached. A start time of 0 is always
        // reached, so the title is selected.
        val currentTime = System.currentTimeMillis()
        if (bean.startTime > currentTime) {
            mTitle?.isSelected = false
        } else {
            mTitle?.isSelected = true
        }

        mTitle?.text = bean.title?.trim()
    }

    /**
     * Top margin is dp_16 when this node's divideType is negative, and bottom margin is dp_16 when
     * the next node's is. The divide line's visibility ends up set by the next-node check alone,
     * because it runs second. The right margin is always dp_20.
     */
    private fun updateItemByDivide(
        curNode: ExtendedNode<CourseTaskBean>,
        nextNode: ExtendedNode<CourseTaskBean>
    ) {
        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        layoutParams.rightMargin = mContext.resources.getDimensionPixelOffset(R.dimen.dp_20)

        if (curNode.divideType < 0) {
            mDivideLine?.visibility = View.VISIBLE
            layoutParams.topMargin = mContext.resources.getDimensionPixelOffset(R.dimen.dp_16)
        } else {
            mDivideLine?.visibility = View.GONE
            layoutParams.topMargin = 0
        }
        if (nextNode.divideType < 0) { //非最后一个,需要显示线条,
            mDivideLine?.visibility = View.VISIBLE
            layoutParams.bottomMargin = mContext.resources.getDimensionPixelOffset(R.dimen.dp_16)
        } else {
            mDivideLine?.visibility = View.GONE
            layoutParams.bottomMargin = 0
        }

        mContentRoot?.layoutParams = layoutParams
    }

    /**
     * First shows a start date with a begin suffix if the task has not started, or else an end
     * date with a finish suffix when one is set. The per-type block below then overrides that
     * label for types 1, 2 and 3.
     */
    private fun updateItemViewByType(node: ExtendedNode<CourseTaskBean>?) {
        if (node == null) {
            return
        }
        val bean = node.data ?: return

        val curTime = System.currentTimeMillis()

        val startTime = bean.startTime
        val endTime = bean.endTime

        if (startTime > curTime) {
            if (startTime > 0) {
                mTime?.visibility = View.VISIBLE
                mTime?.text = TimeFormatUtil.getYearFormatDate(startTime) + mContext.getString(R.string.status_begin)
            } else {
                mTime?.visibility = View.GONE
            }
        } else {
            if (endTime > 0) {
                mTime?.visibility = View.VISIBLE
                mTime?.text = TimeFormatUtil.getYearFormatDate(endTime) + mContext.getString(R.string.status_finish)
            } else {
                mTime?.visibility = View.GONE
            }
        }

        // The icon is set for every row, but updateItemView hides it for folders.
        mCourseTypeIcon?.setImageDrawable(bean.getDrawableFromType(mContext))

        when (bean.type) {
            // Folder rows drop the date and watch-times labels and show the expand arrow instead.
            1 -> {
                mTime?.visibility = View.GONE
                mExpandArrow?.visibility = View.VISIBLE
                mLimitWatchTimes?.visibility = View.GONE
            }
            2, 3 -> {
                // A positive recordType shows the start date with the duration; otherwise the row
                // shows a live status chosen by comparing now with start and end.
                if (bean.recordType > 0) {
                    mTime?.visibility = View.VISIBLE
                    mDuration?.visibility = View.VISIBLE
                    mTime?.text = TimeFormatUtil.getYearFormatDate(startTime)
                } else {
                    mTime?.visibility = View.VISIBLE
                    mStatus?.visibility = View.VISIBLE
                    mDuration?.visibility = View.GONE
                    val status = R.string.finished

                    mStatus?.setTextColor(mContext.getColor(R.color.subtextColor))
                    // Before the start, the row shows the time range and the waiting text. Between
                    // start and end, inclusive, it shows the start date and the ongoing text in
                    // green. After the end, it shows the start date and the finished text in the
                    // subtext colour set above.
                    if (startTime > curTime) {
                        mTime?.text = TimeFormatUtil.formatTime(startTime, endTime)
                        mStatus?.text = mContext.getString(R.string.waiting_for_live)
                    } else if (bean.startTime <= curTime && endTime >= curTime) {
                        mTime?.text = TimeFormatUtil.getYearFormatDate(startTime)
                        mStatus?.text = mContext.getString(R.string.ongoing)
                        mStatus?.setTextColor(mContext.getColor(R.color.color_52c41a))
                    } else {
                        mTime?.text = TimeFormatUtil.getYearFormatDate(startTime)
                        mStatus?.text = mContext.getString(status)
                    }
                }
            }
        }
    }

    /**
     * Indent width is the dp_24 offset times the level: level 2 gives twice dp_24, and level 0 or
     * below gives 0. The left margin is always dp_16.
     */
    private fun updateItemViewByLevel(node: ExtendedNode<CourseTaskBean>?) {
        if (node == null) {
            return
        }

        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        if (node.layerLevel > 0) {
            layoutParams.width =
                mContext.resources.getDimensionPixelOffset(R.dimen.dp_24) * node.layerLevel
        } else {
            layoutParams.width = 0
        }
        layoutParams.leftMargin = mContext.resources.getDimensionPixelOffset(R.dimen.dp_16)

        mDivideView?.layoutParams = layoutParams
    }

    private fun updateItemViewByExpand(node: ExtendedNode<CourseTaskBean>?) {
        if (node == null) {
            return
        }

        // Selected state lets the arrow drawable show expanded or collapsed.
        mExpandArrow?.isSelected = node.isExtended
    }

    /**
     * Only applies when isShowLock is set. Then the percentage text is hidden, lockState 1 shows a
     * selected lock, 2 shows an unselected lock and any other value hides it.
     */
    private fun updateUnlockWatchView(bean: CourseTaskBean?) {
        if (bean == null || !bean.isShowLock) {
            return
        }

        mStudyProgressText?.visibility = View.GONE
        when (bean.lockState) {
            1 -> {
                mLockBtn?.visibility = View.VISIBLE
                mLockBtn?.isSelected = true
            }
            2 -> {
                mLockBtn?.visibility = View.VISIBLE
                mLockBtn?.isSelected = false
            }
            else -> {
                mLockBtn?.visibility = View.GONE
            }
        }
    }

    //更新进度
    private fun updateProgressView(bean: CourseTaskBean) {
        // mutate gives this bar its own drawable state, so progress changes here do not alter
        // drawables shared with other rows.
        mStudyProgress?.progressDrawable?.mutate()

        val progress = bean.progress
        mStudyProgress?.visibility = View.VISIBLE
        YXTLog.i(TAG, "Update progress view: ${bean.title}, $progress")
        //没有进度的直接隐藏
        if (progress < 0) {
            mStudyProgressText?.visibility = View.GONE
            mStudyDone?.visibility = View.GONE
            mStudyProgress?.progress = 0
            mStudyProgressText?.text = ""
        } else if (progress >= 100) { //已经完成
            mStudyProgressText?.visibility = View.GONE
            mStudyDone?.visibility = View.VISIBLE
            mStudyProgress?.progress = progress
            mStudyProgressText?.text = "$progress%"
        } else {
            mStudyProgressText?.visibility = View.VISIBLE
            mStudyDone?.visibility = View.GONE
            mStudyProgress?.progress = progress
            mStudyProgressText?.text = "$progress%"
        }

        // For students, task types 7, 8, 4 and 2 and playback items pass the label to CourseUtil
        // for watch times. Every other type hides it.
        if (MainApplication.getApplication().isStudent) {
            if (bean.isTaskType(7)
                || bean.isTaskType(8)
                || bean.isTaskType(4)
                || bean.isTaskType(2)
                || bean.isPlayback()
            ) {
                mLimitWatchTimes?.let { CourseUtil.setVideoAvailWatchTimes(it, bean.availWatchTimes) }
            } else {
                mLimitWatchTimes?.visibility = View.GONE
            }
        }

        // The study count is used only when nothing above left the label visible, so a shown
        // watch-times value is never replaced.
        if (mLimitWatchTimes?.visibility == View.GONE && CourseUtil.needShowCourseStudyCount(bean.studyCount)) {
            mLimitWatchTimes?.visibility = View.VISIBLE
            mLimitWatchTimes?.text = CourseUtil.getCourseStudyCountTip(mContext, bean.studyCount)
        }
    }

    /**
     * Callbacks for row clicks and more-button clicks; see initListener for which click calls
     * which method.
     */
    interface Listener {
        fun onFlex(node: ExtendedNode<CourseTaskBean>)
        fun onPlay(node: ExtendedNode<CourseTaskBean>)
        fun onMore(v: View, bean: CourseTaskBean)
    }

    companion object {
        /**
         * Log tag for the progress-update message in updateProgressView.
         */
        private const val TAG = "ExpandableViewHolder"
    }
}
