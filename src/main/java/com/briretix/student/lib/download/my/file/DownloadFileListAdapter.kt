/*
 * Shows downloaded files in a RecyclerView and supports a selection mode for batch work. The list
 * and the mSelecting flag are the shared state: update replaces the list, setSelecting switches
 * mode, and onBindViewHolder reads both to decide what each row shows. Row taps either toggle a
 * bean's selected flag or open the file, and every user action is passed to OnItemClickListener
 * instead of being handled here. Deletion has two paths: deleteItem removes one row from the list,
 * while onBatchDelete only gathers the selected beans and hands them to the listener.
 */
package com.briretix.student.lib.download.my.file

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.download.util.FileResUtil

/**
 * 文件列表适配器
 *
 * */

class DownloadFileListAdapter :
    RecyclerView.Adapter<DownloadFileListAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "DownloadFileListAdapter"
    }

    /**
     * The adapter keeps its own list, but the beans inside are the caller's objects, so changing
     * selected here also changes the caller's beans.
     */
    private val mFileList = mutableListOf<DownloadFileBean>()

    /** 是否是选择状态 */
    private var mSelecting: Boolean = false

    /** 更新文件列表 */
    fun update(fileList: List<DownloadFileBean>) {
        this.mFileList.clear()
        this.mFileList.addAll(fileList)
        notifyItemRangeChanged(0, this.mFileList.size)
    }

    /**
     * 设置选择状态
     * true 的时候 点击 item 切换选中，显示 checkbox，隐藏分享
     * false 的时候 显示其他信息
     *
     * */
    fun setSelecting(selecting: Boolean) {
        // Entering or leaving selection mode clears every selected flag and rebinds each row, so
        // checkbox and share visibility follow the new mode.
        mSelecting = selecting
        mFileList.forEachIndexed { i, downloadFileBean ->
            downloadFileBean.selected = false
            notifyItemChanged(i)
        }
    }

    fun onSelectAll(checked: Boolean): Int {
        mFileList.forEach { file ->
            file.selected = checked
        }
        notifyItemRangeChanged(0, mFileList.size)
        // Returns the new selected count, for example 5 rows with checked true gives 5 and false
        // gives 0; unlike a row tap, this does not call onSelectChanged.
        return if (checked) itemCount else 0
    }

    /* item 的点击操作回调 */
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onOpen(item: DownloadFileBean)
        fun onShare(item: DownloadFileBean)
        fun onDelete(item: DownloadFileBean)
        /**
         * count is the number of selected rows and total is the list size; a row toggle passes the
         * real count, while deleteItem passes 0.
         */
        fun onSelectChanged(count: Int, total: Int)
        fun onBatchDelete(fileList: List<DownloadFileBean>)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById(R.id.check_box)
        val fileMsgLl: LinearLayout = itemView.findViewById(R.id.ll_file_msg)
        val fileNameTv: TextView = itemView.findViewById(R.id.tv_file_name)
        val fileSizeTv: TextView = itemView.findViewById(R.id.tv_file_size)
        val fileDeleteTv: TextView = itemView.findViewById(R.id.tv_file_delete)
        val fileTypeIv: ImageView = itemView.findViewById(R.id.iv_file_type)
        val fileShareRl: RelativeLayout = itemView.findViewById(R.id.rl_file_share)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.download_fragment_file_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The checkbox and the share area are shown in opposite modes; both depend on mSelecting.
        holder.checkbox.visibility = if (mSelecting) View.VISIBLE else View.GONE

        holder.checkbox.isChecked = mFileList[position].selected

        // An empty name leaves the text view unchanged.
        if (!TextUtils.isEmpty(mFileList[position].name)) {
            holder.fileNameTv.text = mFileList[position].name
        }

        val size = FileUtils.getSize(mFileList[position].size)

        holder.fileSizeTv.text = size

        // FileResUtil picks the icon resource from the suffix, and the drawable is loaded with the
        // application context.
        val drawable = AppCompatResources.getDrawable(
            MainApplication.getApplication(),
            FileResUtil.getFileType(mFileList[position].suffix)
        )
        holder.fileTypeIv.setImageDrawable(drawable)

        holder.fileMsgLl.setOnClickListener { v ->
            // 选择状态时切换选中
            if (mSelecting) {
                // The bean and the checkbox are updated directly without a notify, and then all
                // rows are recounted; for example, with 2 of 5 selected, tapping an unselected row
                // reports (3, 5).
                mFileList[position].selected = !mFileList[position].selected
                holder.checkbox.isChecked = mFileList[position].selected
                mOnItemClickListener?.onSelectChanged(getSelectCount(), mFileList.size)
            } else {
                // 点击文件列表
                ViewUtil.disallowClick(v)
                mOnItemClickListener?.onOpen(mFileList[position])
            }
        }

        holder.fileShareRl.visibility = if (mSelecting) View.GONE else View.VISIBLE

        holder.fileShareRl.setOnClickListener { v ->
            // 分享文件
            ViewUtil.disallowClick(v)
            mOnItemClickListener?.onShare(mFileList[position])
        }

        holder.fileDeleteTv.setOnClickListener { v ->
            ViewUtil.disallowClick(v)
            mOnItemClickListener?.onDelete(mFileList[position])
        }
    }

    /**
     * Counts selected beans with a linear scan; an empty list gives 0.
     */
    private fun getSelectCount(): Int {
        var count = 0
        mFileList.forEach {
            if (it.selected) {
                count++
            }
        }
        return count
    }

    override fun getItemCount(): Int = mFileList.size

    /**
     * 从文件列表里删除这一项并刷新列表
     *
     * */
    fun deleteItem(item: DownloadFileBean) {
        // indexOf and remove rely on data class equality, so the first bean with equal fields is
        // the one matched; indexOf gives -1 if none matches.
        val indexOf = mFileList.indexOf(item)
        YXTLog.i(TAG, "deleteItem ${item.name}, $indexOf")
        mFileList.remove(item)
        notifyItemRemoved(indexOf)
        // Rebinds rows from the removed index onward, because each click listener keeps the
        // position it was bound with.
        notifyItemRangeChanged(indexOf, this.mFileList.size)

        // Always reports a selected count of 0 together with the new total.
        mOnItemClickListener?.onSelectChanged(0, mFileList.size)
    }

    /**
     * 执行批量删除，把选中的文件交给回调去执行文件删除
     *
     * */
    fun onBatchDelete() {
        // Collects the selected beans in list order; the list can be empty, and none of them are
        // removed from this adapter here.
        val list = mutableListOf<DownloadFileBean>()
        mFileList.forEach {
            if (it.selected) {
                list.add(it)
            }
        }
        mOnItemClickListener?.onBatchDelete(list)
    }
}
