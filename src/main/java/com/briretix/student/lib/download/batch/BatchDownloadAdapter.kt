/*
 * Shows a list of downloadable course files. The user can tick up to 10 rows that are in
 * STATUS_NORMAL, and the ticked rows are handed to a listener to download. Each bind runs
 * dealCacheStatus, which first makes the bean recompute its status from its DownloadTask and then
 * restyles the layout, checkbox, status icon, title and tip text from that status. Selection and
 * status live only in the beans, so counts come from a fresh scan of data each time. The listener
 * hears onSelectChanged after a toggle, after setList and after onBatchDownload, and updateItem
 * rebinds the row whose task id matches.
 */
package com.briretix.student.lib.download.batch

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.green.kinsomy.downloader.DownloadTask
import com.briretix.student.lib.R
import com.briretix.student.lib.download.batch.BatchDownloadBottomBar.SelectAllResult

class BatchDownloadAdapter(data: MutableList<BatchDownloadBean>) :
    BaseQuickAdapter<BatchDownloadBean, BatchDownloadAdapter.ViewHolder>(R.layout.download_fragment_batch_download_item, data) {

    companion object {
        private const val TAG = "BatchDownloadAdapter"
    }

    /**
     * Stays null until setOnClickListener is called, and while it is null, row taps do nothing at
     * all.
     */
    private var mOnClickListener: OnClickListener? = null

    interface OnClickListener {
        fun onBatchDownload(List: List<BatchDownloadBean>)
        fun checkStorageAvailable(v: View, data: BatchDownloadBean): Boolean
        fun onRetry(v: View, data: BatchDownloadBean)
        fun onSelectChanged(currentSize: Int, allCount: Int)
    }

    /**
     * Runs on every bind and rebind, so each notifyItemChanged in this class leads back here and
     * recomputes the row's status.
     */
    override fun convert(holder: ViewHolder, item: BatchDownloadBean) {
        holder.mTypeIcon.setImageDrawable(item.downloadCourseBean.getDrawableFromType(context))
        holder.mFileTitle.text = item.downloadCourseBean.title

        // This mutates the bean as well as the views: refreshStatus can change item.status and
        // clear item.selected before anything below reads them.
        dealCacheStatus(holder, item)

        holder.mFileMsgRl.setOnClickListener {
            YXTLog.i(TAG, "${getItemPosition(item)} clicked: ${item.selected}, ${item.downloadCourseBean.title}")
            if (null != mOnClickListener) {
                // The storage check runs before both the retry and the selection toggle, so a
                // false result blocks both.
                if (!mOnClickListener!!.checkStorageAvailable(holder.mFileMsgRl, item)) {
                    YXTLog.i(TAG, "checkStorageAvailable: unavailable")
                    return@setOnClickListener
                }

                // item.status is the value from the last bind or from onBatchDownload, because the
                // click itself does not call refreshStatus first.
                when (item.status) {
                    BatchDownloadBean.STATUS_DOWNLOAD_ERROR -> {
                        // 下载失败
                        dealCacheStatus(holder, item)
                        item.status = BatchDownloadBean.STATUS_DOWNLOADING
                        // The bean is already marked STATUS_DOWNLOADING when onRetry receives it.
                        mOnClickListener!!.onRetry(holder.mFileMsgRl, item)
                    }
                    else -> {
                        // The limit applies only when adding. With 10 rows ticked, tapping an
                        // unticked row shows the tip, while tapping a ticked row still unticks it.
                        if (!item.selected && getSelectCount() >= 10) {
                            ToastUtil.showShort(context, context.getString(R.string.download_batch_download_has_max_size_tip, 10))
                        } else {
                            // The views are updated in place without notifyItemChanged, so no
                            // rebind or refreshStatus happens for a plain toggle.
                            item.selected = !item.selected
                            holder.mFileMsgRl.isSelected = item.selected
                            holder.mCheckbox.setChecked(item.selected)
                            mOnClickListener?.onSelectChanged(getSelectCount(), getTotalCanSelect())
                        }
                    }
                }
            }
        }

        // 加载隐藏分割线
        holder.mDividerLine.visibility = if (getItemPosition(item) == itemCount-1) View.INVISIBLE else View.VISIBLE

        // 刷新 时长
        val duration = item.downloadCourseBean.fileCommon?.duration ?: 0
        // A missing fileCommon counts as 0, and a duration of 0 or less hides the label. The value
        // is passed on as milliseconds.
        if (duration > 0) {
            holder.mFileDurationTv.visibility = View.VISIBLE
            holder.mFileDurationTv.text = TimeFormatUtil.formatMillisecondsToDuration(context, duration.toLong())
        } else {
            holder.mFileDurationTv.visibility = View.GONE
        }
    }

    /**
     * This keeps the listener's counts in step with new data. For example, 5 NORMAL rows with 2
     * selected report (2, 5). The counts use the stored statuses, because refreshStatus has not
     * run yet for unbound rows.
     */
    override fun setList(list: Collection<BatchDownloadBean>?) {
        super.setList(list)
        mOnClickListener?.onSelectChanged(getSelectCount(), getTotalCanSelect())
    }

    /**
     * Each view is looked up once per holder, and the layout must contain all eight ids.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val mFileMsgRl: ViewGroup = itemView.findViewById(R.id.rl_file_msg)
        val mCheckbox: CheckBox = itemView.findViewById(R.id.batch_download_fragment_item_check_box)
        val mDownloadStatusIcon: ImageView = itemView.findViewById(R.id.batch_download_fragment_item_download_status_icon)
        val mTypeIcon: ImageView = itemView.findViewById(R.id.batch_download_fragment_item_type_icon)
        val mFileTitle: TextView = itemView.findViewById(R.id.tv_file_name)
        val mDownloadStatusTv: TextView = itemView.findViewById(R.id.tv_download_status)
        val mFileDurationTv: TextView = itemView.findViewById(R.id.tv_file_duration)
        val mDividerLine: View = itemView.findViewById(R.id.batch_download_item_divide_line)
    }

    /**
     * refreshStatus must come first, because each refresh step below branches on item.status.
     */
    private fun dealCacheStatus(holder: ViewHolder, item: BatchDownloadBean) {
        item.refreshStatus()
        refreshLayout(holder, item)
        refreshCheckbox(holder, item)
        refreshStatusIcon(holder, item)
        refreshTitle(holder, item)
        refreshDownloadTip(holder, item)
    }

    /**
     * A disabled row does not perform clicks, so downloading and downloaded rows ignore taps.
     * Error rows stay enabled so that a tap can trigger a retry.
     */
    private fun refreshLayout(holder: ViewHolder, item: BatchDownloadBean) {
        when (item.status) {
            BatchDownloadBean.STATUS_NORMAL -> {
                holder.mFileMsgRl.isEnabled = true
                holder.mFileMsgRl.isSelected = item.selected
            }
            BatchDownloadBean.STATUS_DOWNLOADING, BatchDownloadBean.STATUS_DOWNLOADED -> {
                holder.mFileMsgRl.isEnabled = false
                holder.mFileMsgRl.isSelected = false
            }
            BatchDownloadBean.STATUS_DOWNLOAD_ERROR -> {
                holder.mFileMsgRl.isEnabled = true
                holder.mFileMsgRl.isSelected = false
            }
        }
    }

    /**
     * Only NORMAL rows show a checkbox. Any other status hides it and clears its tick.
     */
    private fun refreshCheckbox(holder: ViewHolder, item: BatchDownloadBean) {
        when(item.status) {
            BatchDownloadBean.STATUS_NORMAL -> {
                holder.mCheckbox.isChecked = item.selected
                holder.mCheckbox.visibility = View.VISIBLE
            }
            BatchDownloadBean.STATUS_DOWNLOADING,
            BatchDownloadBean.STATUS_DOWNLOADED,
            BatchDownloadBean.STATUS_DOWNLOAD_ERROR -> {
                holder.mCheckbox.isChecked = false
                holder.mCheckbox.visibility = View.GONE
            }
        }
    }

    /**
     * The downloading image is cast to AnimationDrawable and started on each bind in that state.
     */
    private fun refreshStatusIcon(holder: ViewHolder, item: BatchDownloadBean) {
        when(item.status) {
            BatchDownloadBean.STATUS_NORMAL -> {
                holder.mDownloadStatusIcon.visibility = View.GONE
            }
            BatchDownloadBean.STATUS_DOWNLOADING -> {
                holder.mDownloadStatusIcon.visibility = View.VISIBLE
                holder.mDownloadStatusIcon.setImageResource(R.drawable.commonui_anim_downloading)
                val drawable = holder.mDownloadStatusIcon.drawable
                (drawable as AnimationDrawable).start()
            }
            BatchDownloadBean.STATUS_DOWNLOADED -> {
                holder.mDownloadStatusIcon.visibility = View.VISIBLE
                holder.mDownloadStatusIcon.setImageResource(R.drawable.commonui_icon_downloaded)
            }
            BatchDownloadBean.STATUS_DOWNLOAD_ERROR -> {
                holder.mDownloadStatusIcon.visibility = View.VISIBLE
                holder.mDownloadStatusIcon.setImageResource(R.drawable.ic_refresh)
            }
        }
    }

    private fun refreshTitle(holder: ViewHolder, item: BatchDownloadBean) {
        when(item.status) {
            BatchDownloadBean.STATUS_NORMAL,
            BatchDownloadBean.STATUS_DOWNLOAD_ERROR -> {
                holder.mFileTitle.isEnabled  = true
            }
            BatchDownloadBean.STATUS_DOWNLOADING,
            BatchDownloadBean.STATUS_DOWNLOADED -> {
                holder.mFileTitle.isEnabled  = false
            }
        }
    }

    /**
     * NORMAL clears the text but leaves the last colour, which the next status sets again.
     */
    private fun refreshDownloadTip(holder: ViewHolder, item: BatchDownloadBean) {
        when(item.status) {
            BatchDownloadBean.STATUS_NORMAL -> {
                holder.mDownloadStatusTv.text = null
            }
            BatchDownloadBean.STATUS_DOWNLOADING -> {
                holder.mDownloadStatusTv.setText(R.string.commonui_downloading)
                holder.mDownloadStatusTv.setTextColor(context.getColor(R.color.neutral_colortext_quaternary))
            }
            BatchDownloadBean.STATUS_DOWNLOADED -> {
                holder.mDownloadStatusTv.setText(R.string.commonui_downloaded)
                holder.mDownloadStatusTv.setTextColor(context.getColor(R.color.neutral_colortext_quaternary))
            }
            BatchDownloadBean.STATUS_DOWNLOAD_ERROR -> {
                holder.mDownloadStatusTv.setText(R.string.updata_error)
                holder.mDownloadStatusTv.setTextColor(context.getColor(R.color.functional_colorerror_default))
            }
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        mOnClickListener = onClickListener
    }

    fun onSelectAll(checked: Boolean): SelectAllResult {
        return if (checked) {
            selectAll()
        } else {
            unselectAll()
        }
    }

    /**
     * The cap of 10 includes rows that were already selected. For example, with 7 selected and 6
     * more NORMAL rows unselected, only the first 3 in list order are added, giving (10, total).
     */
    private fun selectAll(): SelectAllResult {
        var currentCount = getSelectCount()
        data.forEachIndexed { index, bean ->
            if (currentCount >= 10) {
                // forEachIndexed is inline, so this return leaves selectAll itself, not just one
                // iteration.
                return SelectAllResult(currentCount, getTotalCanSelect())
            }
            if (bean.status == BatchDownloadBean.STATUS_NORMAL && !bean.selected) {
                bean.selected = true
                currentCount++
                notifyItemChanged(index)
            }
        }
        return SelectAllResult(currentCount, getTotalCanSelect())
    }

    /**
     * Every NORMAL row is cleared and rebound, so the selected count is always 0 afterwards.
     */
    private fun unselectAll(): SelectAllResult {
        data.forEachIndexed { index, bean ->
            if (bean.status == BatchDownloadBean.STATUS_NORMAL) {
                bean.selected = false
                notifyItemChanged(index)
            }
        }
        return SelectAllResult(0, getTotalCanSelect())
    }

    /**
     * This counts the rows by their stored status, so rows that are not yet bound keep whatever
     * status they were given.
     */
    private fun getTotalCanSelect(): Int {
        var total = 0
        data.forEach { bean ->
            if (bean.status == BatchDownloadBean.STATUS_NORMAL) {
                total++
            }
        }
        return total
    }

    private fun getSelectCount(): Int {
        var total = 0
        data.forEach { bean ->
            if (bean.status == BatchDownloadBean.STATUS_NORMAL && bean.selected) {
                total++
            }
        }
        return total
    }

    /**
     * Every selected NORMAL row is moved to downloading and passed on in list order. With nothing
     * selected, the listener still gets an empty list.
     */
    fun onBatchDownload() {
        val selected = mutableListOf<BatchDownloadBean>()
        data.forEachIndexed { index, it ->
            if (it.status == BatchDownloadBean.STATUS_NORMAL && it.selected) {
                it.status = BatchDownloadBean.STATUS_DOWNLOADING
                notifyItemChanged(index)
                selected.add(it)
            }
        }
        mOnClickListener?.onBatchDownload(selected)
        // The rows just moved out of NORMAL no longer count. For example, with 3 of 8 NORMAL rows
        // selected, this reports (0, 5).
        mOnClickListener?.onSelectChanged(getSelectCount(), getTotalCanSelect())
    }

    /**
     * Only the first bean whose task id matches gets the new task. A null task, or no match,
     * changes nothing. The rebind recomputes status from the new task.
     */
    fun updateItem(task: DownloadTask?) {
        YXTLog.i(TAG, "Update item. id: ${task?.getId()}, url: ${task?.getUrl()}," +
                "downloadStatus: ${task?.getDownloadStatus()}")
        if (task != null) {
            data.forEachIndexed { index, bean ->
                if (bean.downloadTask?.getId() == task.getId()) {
                    bean.downloadTask = task
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }
}
