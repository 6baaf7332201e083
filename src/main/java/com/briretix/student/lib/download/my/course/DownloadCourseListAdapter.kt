/*
 * Binds each DownloadBean to a list row that shows a course's cover, name and validity, plus one
 * of four download looks: waiting, caching, completed or exception. A full bind chooses the look
 * in dealCacheStatus from the task's download status. A partial bind with a payload only refreshes
 * progress or switches the row to the exception look. The edit-mode flag and each bean's selected
 * flag decide whether the checkbox shows and what a row click does. The single listener receives
 * clicks, deletes, retries and the selected-count updates.
 */
package com.briretix.student.lib.download.my.course

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import com.briretix.student.lib.course.util.CourseUtil
import com.briretix.student.lib.download.util.LocalCacheUtil
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils

class DownloadCourseListAdapter(data: MutableList<DownloadBean>) : BaseQuickAdapter<DownloadBean, DownloadCourseListAdapter.ViewHolder>(R.layout.download_fragment_course_list_item, data) {

    /**
     * Holds only one listener, replaced by setOnClickListener; until one is set, every callback is
     * skipped through the safe calls.
     */
    private var mOnClickListener: OnClickListener? = null
    /**
     * Edit mode; read on every full bind for checkbox visibility and to decide whether a row click
     * toggles selection or opens the item.
     */
    private var mSelecting = false

    companion object {
        private const val TAG = "DownloadCourseListAdapter"
        /**
         * Keys passed as the payload of notifyItemChanged; the partial bind matches them with
         * toString, so any payload whose string equals a key triggers that branch.
         */
        const val PAYLOAD_PROGRESS = "payload_progress"
        const val PAYLOAD_EXCEPTION = "payload_exception"
    }

    /**
     * Partial bind that leaves cover, name and validity untouched; payloads are handled in order,
     * so a progress payload followed by an exception payload ends in the exception look.
     */
    override fun convert(holder: ViewHolder, item: DownloadBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        for (payload in payloads) {
            when (payload.toString()) {
                PAYLOAD_PROGRESS -> {
                    // A zero totalSize means the size is not yet known, and the row keeps its
                    // previous state instead of dividing by zero.
                    if (item.downloadTask.totalSize != 0L) {
                        // 显示文件大小
                        holder.mFileSizeTv.text = FileUtils.getSize(item.downloadTask.extra.toLongOrNull() ?: 0)
                        // 显示缓存状态
                        holder.mDownloadStatusTv.setText(R.string.caching)
                        // The progress drawable is not reset here, so a row still drawn with the
                        // failure drawable keeps it until a full bind.
                        holder.mDownloadStatusTv.setTextColor(context.getColor(R.color.colorPrimary))
                        // 隐藏重试按钮
                        holder.mRetryIv.visibility = View.GONE
                        // 进度条
                        if (item.downloadTask.totalSize != 0L) {
                            // The multiply comes before the divide in Long arithmetic, so 250 of
                            // 1000 bytes gives 25000 / 1000 = 25 rather than 0.
                            val progress = (item.downloadTask.completedSize * 100 / item.downloadTask.totalSize).toInt()
                            holder.mDownloadProgressPb.setProgress(progress, true)
                        }
                    }
                }
                PAYLOAD_EXCEPTION -> {
                    // Redraws the whole download area, including the retry button and its
                    // listener.
                    exception(holder, item)
                }
            }
        }
    }

    /**
     * Full bind; views are recycled, so every state-dependent view is set explicitly from the
     * bean.
     */
    override fun convert(holder: ViewHolder, item: DownloadBean) {

        // 编辑模式
        holder.checkbox.visibility = if (mSelecting) View.VISIBLE else View.GONE
        // The checkbox mirrors the bean's own selected flag, which survives scrolling, rather than
        // keeping the recycled view's state.
        holder.checkbox.isChecked = item.selected
        // 课程封面
        Glide.with(holder.itemView.context)
                .load(item.downloadCourseBean.fileCover)
                .placeholder(R.drawable.placeholder_material_corner)
                .transform(RoundedCorners(4))
                .into(holder.mCoverIv)
        // 课程名称
        holder.mFileNameTv.text = item.downloadCourseBean.fileName
        // 文件状态

        if (item.downloadCourseBean.validState == 1) {
            // A validState of 1 hides the status icon; any other value shows it and hides the
            // validity and watch-count rows.
            holder.mFileStatusIv.visibility = View.GONE
        } else {
            holder.mFileStatusIv.visibility = View.VISIBLE
            holder.mValidTimeLl.visibility = View.GONE
            holder.mWatchTimesLl.visibility = View.GONE
        }
        // 处理缓存的不同状态, 填充 缓存Item
        dealCacheStatus(holder, item)
        // Reassigned on each bind so the closure captures the bean now bound to this holder.
        holder.mFileMsgRl.setOnClickListener {
            if (mSelecting) {
                item.selected = !item.selected
                holder.checkbox.isChecked = item.selected
                // Reports the count over the whole list, recounted by selectCount, together with
                // the list size.
                mOnClickListener?.onSelectChanged(selectCount, data.size)
            } else {
                ViewUtil.disallowClick(it)
                mOnClickListener?.onItemClick(it, item)
            }
        }
        // Delete is offered whether or not edit mode is on.
        holder.mFileDeleteTv.setOnClickListener { mOnClickListener?.onDelete(it, item) }
    }

    /**
     * Status -1 shows waiting while LocalCacheUtil reports a pending retry and exception
     * otherwise. Status 6 still shows caching while the task's zip file exists. Statuses not
     * listed leave the download views untouched.
     */
    private fun dealCacheStatus(holder: ViewHolder, item: DownloadBean) {
        when (item.downloadTask.downloadStatus) {
            -1 -> {
                if (LocalCacheUtil.getInstance().isRetrying(item.downloadTask)) {
                    waiting(holder, item)
                } else {
                    exception(holder, item)
                }
            }
            0, 1 -> waiting(holder, item)
            2, 3 -> caching(holder, item)
            5, 7 -> exception(holder, item)
            6 -> {
                if (LocalCacheUtil.isZipFileExists(item.downloadTask)) {
                    caching(holder, item)
                } else {
                    completed(holder, item)
                }
            }
        }
    }

    /**
     * 等待缓存的ui效果
     */
    fun waiting(holder: ViewHolder, item: DownloadBean) {
        // Resets the progress drawable because exception swaps in the failure drawable on the same
        // recycled bar.
        holder.mFileDownloadLl.visibility = View.VISIBLE
        holder.mFileWatchMsgLl.visibility = View.GONE
        holder.mFileDurationLl.visibility = View.GONE
        // 显示缓存状态
        holder.mDownloadStatusTv.text = context.getString(R.string.waiting_cache)
        holder.mDownloadStatusTv.setTextColor(context.getColor(R.color.colorPrimary))
        // 显示文件大小
        holder.mFileSizeTv.text = "--"
        // 隐藏重试按钮
        holder.mRetryIv.visibility = View.GONE
        // 进度条
        holder.mDownloadProgressPb.progressDrawable = context.getDrawable(R.drawable.progress_horitional)
        // Waiting always shows an empty bar and no size.
        holder.mDownloadProgressPb.setProgress(0, true)
    }

    /**
     * 缓存中的ui效果
     */
    fun caching(holder: ViewHolder, item: DownloadBean) {
        holder.mFileDownloadLl.visibility = View.VISIBLE
        holder.mFileWatchMsgLl.visibility = View.GONE
        // Unlike waiting and exception, caching also hides the file status icon.
        holder.mFileStatusIv.visibility = View.GONE
        holder.mFileDurationLl.visibility = View.GONE
        // 显示缓存状态
        holder.mDownloadStatusTv.text = context.getString(R.string.caching)
        holder.mDownloadStatusTv.setTextColor(context.getColor(R.color.colorPrimary))
        // 显示文件大小
        holder.mFileSizeTv.text = FileUtils.getSize(item.downloadTask.extra.toLongOrNull() ?: 0)
        holder.mRetryIv.visibility = View.GONE
        // 进度条
        holder.mDownloadProgressPb.progressDrawable = context.getDrawable(R.drawable.progress_horitional)
        // Gives the same result as the partial-bind path, for example 512 of 2048 bytes gives 25,
        // with 0 when the total is unknown.
        val progress = if (item.downloadTask.totalSize != 0L) {
            (item.downloadTask.completedSize * 100 / item.downloadTask.totalSize).toInt()
        } else 0
        holder.mDownloadProgressPb.setProgress(progress, true)
    }

    /**
     * 已完成的ui效果
     */
    fun completed(holder: ViewHolder, item: DownloadBean) {
        // ----------------------------------------------- 基本信息 -----------------------------------------------
        // 显示文件大小
        holder.mFileSizeTv.text = FileUtils.getSize(item.downloadTask.extra.toLongOrNull() ?: 0)
        // 显示下载整体
        holder.mFileDownloadLl.visibility = View.GONE
        // The download area and the watch area share the row; completed is the only look that
        // shows the watch area and duration.
        holder.mFileWatchMsgLl.visibility = View.VISIBLE
        holder.mFileDurationLl.visibility = View.VISIBLE
        // 播放时长
        holder.mFileDurationTv.text = LiveClassTimeUtils.getDuration((item.downloadCourseBean.fileDuration))

        // ----------------------------------------------- 判断顺序: 云端有效期 -> 缓存机剩余观看次数 -----------------------------------------------

        // ----------------------------------------------- 根据云端 -> 「剩余有效期」 -----------------------------------------------

        // 有效期 -> now( 0点 的时间 ), 结果单位: 天
        val now = System.currentTimeMillis()
        // No valid time gives -1 and values at or above the threshold count as Int.MAX_VALUE.
        // Otherwise the result is floor((validTime - start of today) / 86400000). For example, 3.5
        // days ahead gives 3, and a moment earlier today gives floor(-0.2) = -1, which counts as
        // expired.
        val dayInterval: Int = if (item.downloadCourseBean.validTime <= 0) -1 else
            if (item.downloadCourseBean.validTime >= 5000000000000L) Int.MAX_VALUE else
                if (item.downloadCourseBean.validTime >= 0) (Math.floor(((item.downloadCourseBean.validTime - TimeFormatUtil.getZeroClock(now)).toDouble() / 1000 / 3600 / 24).toDouble()).toInt()) else -1
        // 离线次数
        CourseUtil.setVideoAvailWatchTimes(holder.mWatchTimesLl, holder.mWatchTimesTv, item.downloadCourseBean.availWatchTimes)
        if (item.downloadCourseBean.validTime > 0) {
            if (dayInterval >= 0) {                         // 剩余有效期
                holder.mFileStatusIv.visibility = View.GONE     // 文件状态图标关闭
                // Remaining days appear only at 10 or fewer; the Int.MAX_VALUE case falls to the
                // else branch and stays hidden.
                if (dayInterval <= 10) {
                    holder.mValidTimeLl.visibility = View.VISIBLE
                    holder.mValidTimeTv.text = LiveClassTimeUtils.historyClassValidText(context, dayInterval, item.downloadCourseBean.validTime)
                } else {
                    holder.mValidTimeLl.visibility = View.GONE
                }
            } else {                                        // 过期情况
                holder.mFileStatusIv.visibility = View.VISIBLE
                holder.mValidTimeLl.visibility = View.GONE
                holder.mWatchTimesLl.visibility = View.GONE
            }
        } else {
            // 没有有效期信息, 直接隐藏有效期
            holder.mValidTimeLl.visibility = View.GONE
        }
        // ----------------------------------------------- 观看进度 -----------------------------------------------
        holder.mFileWatchProgress.progress = item.downloadCourseBean.watchProgress
    }

    /**
     * 缓存异常的ui效果
     */
    fun exception(holder: ViewHolder, item: DownloadBean) {
        holder.mFileDownloadLl.visibility = View.VISIBLE
        holder.mFileWatchMsgLl.visibility = View.GONE
        holder.mFileDurationLl.visibility = View.GONE
        // 显示缓存状态
        holder.mDownloadStatusTv.text = context.getString(R.string.cache_exception)
        // Exception is the only look that uses the alert colour and shows the retry button.
        holder.mDownloadStatusTv.setTextColor(context.getColor(R.color.color_alert_red))
        // 显示文件大小
        holder.mFileSizeTv.text = "--"
        // 进度条
        holder.mDownloadProgressPb.progressDrawable = context.getDrawable(R.drawable.progress_cache_fail)
        // Keeps how far the download got, drawn with the failure drawable.
        val progress = if (item.downloadTask.totalSize != 0L) (item.downloadTask.completedSize * 100 / item.downloadTask.totalSize).toInt() else 0
        holder.mDownloadProgressPb.setProgress(progress, true)
        // 重试按钮
        holder.mRetryIv.visibility = View.VISIBLE
        // A retry click shows the waiting look at once, before telling the listener, so the row
        // changes without waiting for a status update.
        holder.mRetryIv.setOnClickListener {
            waiting(holder, item)
            mOnClickListener?.onRetry(it, item)
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.mOnClickListener = onClickListener
    }

    /**
     * 设置全选 / 全不选
     */
    fun onSelectAll(check: Boolean): Int {
        // Marks every bean, then redraws all rows so the checkboxes follow; the return value is
        // the new selected count for the caller.
        data.indices.forEach {
            data[it].selected = check
        }
        notifyItemRangeChanged(0, data.size)
        return if (check) itemCount else 0
    }

    /**
     * 设置编辑模式
     */
    fun setSelecting(selecting: Boolean) {
        // Entering or leaving edit mode clears every selection, and each row is notified so
        // checkbox visibility updates.
        mSelecting = selecting
        for ((index, bean) in data.withIndex()) {
            bean.selected = false
            notifyItemChanged(index)
        }
    }

    /**
     * Counted over the list on each read rather than kept as a running total, so it cannot drift
     * from the flags.
     */
    private val selectCount: Int
        get() {
            return data.count { it.selected }
        }

    /**
     * 批量删除
     */
    fun onBatchDelete() {
        // Only hands the selected beans to the listener; nothing is removed from the list here.
        val deleteList = mutableListOf<DownloadBean>()
        for (downloadBean in data) {
            if (downloadBean.selected) {
                deleteList.add(downloadBean)
            }
        }

        mOnClickListener?.onBatchDelete(deleteList)
    }

    /**
     * 删除某一个
     */
    fun deleteItem(item: DownloadBean) {
        // The position is taken before removal, because after removal the bean no longer has one.
        val pos = data.indexOf(item)
        YXTLog.i(TAG, "deleteItem $item, $pos")

        data.remove(item)

        notifyItemRemoved(pos)
        // Rebinds the rows after the removed one so their positions and contents refresh.
        notifyItemRangeChanged(pos, data.size)

        // Reports a selected count of 0 with the new list size.
        mOnClickListener?.onSelectChanged(0, data.size)
    }

    /**
     * Finds each child view once when the holder is created, so binds reuse the references.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val checkbox: CheckBox = view.findViewById(R.id.download_course_list_fragment_item_check_box)
        val mCoverIv: ImageView = view.findViewById(R.id.iv_cover)
        val mFileNameTv: TextView = view.findViewById(R.id.tv_file_name)
        val mFileStatusIv: ImageView = view.findViewById(R.id.iv_file_status)
        val mFileMsgRl: View = view.findViewById(R.id.rl_file_msg)
        val mFileDeleteTv: TextView = view.findViewById(R.id.tv_file_delete)
        val mFileDownloadLl: LinearLayout = view.findViewById(R.id.ll_file_download)
        val mFileWatchMsgLl: LinearLayout = view.findViewById(R.id.ll_file_watch_msg)
        val mDownloadStatusTv: TextView = view.findViewById(R.id.tv_download_status)
        val mFileSizeTv: TextView = view.findViewById(R.id.tv_file_size)
        val mDownloadProgressPb: ProgressBar = view.findViewById(R.id.pb_download_progress)
        val mRetryIv: ImageView = view.findViewById(R.id.iv_retry)
        val mFileDurationTv: TextView = view.findViewById(R.id.tv_file_duration)
        val mValidTimeTv: TextView = view.findViewById(R.id.tv_file_valid_time)
        val mValidTimeLl: LinearLayout = view.findViewById(R.id.ll_file_valid_time)
        val mWatchTimesTv: TextView = view.findViewById(R.id.tv_cache_phone_watch_times)
        val mWatchTimesLl: LinearLayout = view.findViewById(R.id.ll_cache_phone_watch_times)
        val mFileWatchProgress: ProgressBar = view.findViewById(R.id.pb_file_watch_progress)
        val mFileDurationLl: LinearLayout = view.findViewById(R.id.ll_file_duration)
    }

    /**
     * Callbacks for row clicks, single and batch delete, retry, and selection changes, where count
     * is the selected beans and total is the list size.
     */
    interface OnClickListener {
        fun onItemClick(view: View, item: DownloadBean)

        fun onDelete(view: View, item: DownloadBean)

        fun onRetry(view: View, item: DownloadBean)

        fun onBatchDelete(fileList: MutableList<DownloadBean>)

        fun onSelectChanged(count: Int, total: Int)
    }
}
