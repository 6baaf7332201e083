/*
 * Shows a paged list of past classes for the phone layout: each row has a cover, a description,
 * the teacher name, the duration and a date header. The date header is shown only when the row's
 * day differs from the row above. Full binds go through VH.bind. The update methods change beans
 * inside currentList in place and then notify with a payload string ("updateUpload" or
 * "updateAiStatus"), so the payload bind redraws only one view. The host sets onItemClick and
 * onTeacherMoreClick to react to taps. Cover URLs are resolved off the main thread, and boundItem
 * drops a result that arrives after the holder has been reused.
 */
package com.briretix.student.lib.liveclass.phone.teacher.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.util.view.ViewUtil

import com.bumptech.glide.Glide
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.liveclass.pad.tearcher.history.areContentsTheSame as areContentsTheSameExt
import com.briretix.student.lib.liveclass.pad.tearcher.history.durationText
import com.briretix.student.lib.liveclass.pad.tearcher.history.getCoverUrl
import cn.briretix.yxt.http.model.HistoryClassEntity
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.util.TimeUtil

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhoneHistoryClassAdapter : PagedListAdapter<HistoryClassEntity.RsBean, PhoneHistoryClassAdapter.VH>(CALLBACK) {
    companion object {
        private const val TAG = "HistoryClassListAdapter"

        /**
         * Two rows count as the same item when their _id matches. Whether they need a redraw is
         * left to the areContentsTheSameExt extension.
         */
        private val CALLBACK: DiffUtil.ItemCallback<HistoryClassEntity.RsBean> = object : DiffUtil.ItemCallback<HistoryClassEntity.RsBean>() {
            override fun areItemsTheSame(oldItem: HistoryClassEntity.RsBean, newItem: HistoryClassEntity.RsBean): Boolean {
                return oldItem._id == newItem._id
            }

            override fun areContentsTheSame(oldItem: HistoryClassEntity.RsBean, newItem: HistoryClassEntity.RsBean): Boolean {
                return oldItem.areContentsTheSameExt(newItem)
            }
        }
    }

    /**
     * While a callback is null, taps on the row or on the more button do nothing.
     */
    var onItemClick: ((position: Int, rsBean: HistoryClassEntity.RsBean) -> Unit)? = null
    var onTeacherMoreClick: ((view: View, position: Int, rsBean: HistoryClassEntity.RsBean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.teacher_historyclass_item, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (position < 0 || position > itemCount - 1) return

        getItem(position)?.let {
            holder.bind(it)
        }

        // Only the first row hides its top divider, so no line appears above the list.
        if (position <= 0) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
    }
    /**
     * With no payload this falls back to a full bind. Payloads that are not one of the two known
     * strings are skipped, so the row keeps what it already shows.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (position < 0 || position > itemCount - 1) return
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            Log.d(TAG, "onBindViewHolder: position: $position, payload: $payloads")
            payloads.forEach {
                if (it is String) {
                    if (it == "updateUpload") {
                        // Uses the same rule as bind: the shared flag shows only for an uploaded
                        // record when the current user is neither an assistant nor a student.
                        holder.tvUploadedFlag.visibility = if (getItem(position)?.fileCommon?.isUploadToOrg == true
                            && !MainApplication.getApplication().isAssistant && !MainApplication.getApplication().isStudent) View.VISIBLE else View.GONE
                    } else if (it == "updateAiStatus") {
                        getItem(position)?.let { item ->
                            holder.setDescByAiStatus(item)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null or -1 position is a no-op. The _id check stops a stale position from marking a
     * different record. The flag is copied into the existing bean's fileCommon, and the payload
     * limits the redraw to the flag view.
     */
    fun updateForUploadFlag(position: Int?, record: HistoryClassEntity.RsBean) {
        if (position != null && position != -1) {
            // 确保position有效
            getItem(position)?.let {
                if (TextUtils.equals(it._id, record._id)) { // 确保是同一条记录
                    it.fileCommon?.isUploadToOrg = record.fileCommon?.isUploadToOrg == true
                    notifyItemChanged(position, "updateUpload")
                }
            }
        }
    }

    /**
     * The caller has no position here, so the list is searched by _id. Only the first match is
     * updated. Null entries, which are pages not yet loaded, are skipped.
     */
    fun updateAiStatus(newRecord: HistoryClassEntity.RsBean) {
        val list = currentList ?: return
        for ((i, rs) in list.withIndex()) {
            if (rs != null && TextUtils.equals(rs._id, newRecord._id)) {
                // The bean is changed in place, and the payload routes the redraw to
                // setDescByAiStatus alone.
                rs.fileCommon.aiStatus = newRecord.fileCommon.aiStatus
                notifyItemChanged(i, "updateAiStatus")
                break
            }
        }
    }

    /**
     * 课堂编辑后更新item
     * @param position 需要更新的item的position
     * @param newRecord 最新的 rsBean
     */
    fun updateRecordAfterEdited(position: Int, newRecord: HistoryClassEntity.RsBean) {
        if (position == -1) return

        // This copies the edited fields into the existing bean and notifies with no payload, so
        // the whole row rebinds: description, AI tag and cover.
        currentList?.get(position)?.run {
            shortDesc = newRecord.shortDesc
            fileCommon = newRecord.fileCommon
            fileId = newRecord.fileId

            notifyItemChanged(position)
        }
    }

    /**
     * This sets isEvaluated and clears evaluateInfo and evaluateCode. No notify call is made, so a
     * visible row shows the change only when it is next bound.
     */
    fun updateEvaluateStatus(position: Int, newRecord: HistoryClassEntity.RsBean) {
        if (position == -1) return

        currentList?.get(position)?.run {
            isEvaluated = newRecord.isEvaluated
            evaluateInfo = null
            evaluateCode = null
        }
    }

    /**
     * The holder is an inner class so it can reach getItem, itemCount and the adapter's callbacks.
     */
    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val divider: View = itemView.findViewById(R.id.divider)
        val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvCreateTime: TextView = itemView.findViewById(R.id.tvCreateTime)
        val tvUploadedFlag: TextView = itemView.findViewById(R.id.tvUploadedFlag)
        val rl2: RelativeLayout = itemView.findViewById(R.id.rl2)

        // 教师更多按钮
        val teacherMoreBtn: ImageView = itemView.findViewById(R.id.teacher_more_btn)

        val tvHistoryDuration: TextView = itemView.findViewById(R.id.tv_history_duration)

        /**
         * Holds the item from the latest bind. The cover coroutine compares against it by
         * reference before touching ivCover.
         */
        private var boundItem: HistoryClassEntity.RsBean? = null

        init {
            // The more button's visibility is read from the org setting once, when the holder is
            // created, not on each bind.
            if (OrgSettingUtil.getInstance().enableTeacherOrAssistantShareHistoryClasses()) {
                teacherMoreBtn.visibility = View.VISIBLE
            } else {
                teacherMoreBtn.visibility = View.GONE
            }
            itemView.setOnClickListener {
                val position = this.adapterPosition
                // adapterPosition is -1 while the row is being removed or laid out. Such taps are
                // ignored, as are positions past the end.
                if (position <= -1 || position >= itemCount) return@setOnClickListener
                getItem(position)?.let {
                    onItemClick?.invoke(position, it)
                }
            }

            teacherMoreBtn.setOnClickListener { view ->
                val position = this.adapterPosition
                if (position in 0 until itemCount) {
                    getItem(position)?.let { bean ->
                        onTeacherMoreClick?.invoke(view, position, bean)
                    }

                }
                // This runs after every tap on the button, even when the position was out of
                // range.
                ViewUtil.disallowClick(view)
            }
        }

        fun bind(item: HistoryClassEntity.RsBean) {
            val hasSameDate: Boolean
            // The yyyy-MM-dd text of this item is compared with the previous one. Two classes on
            // the same day hide the second row's header. If the previous item is null (not loaded
            // yet), preDate is null and the header is shown.
            if (this.position != 0) {
                // 如果创建时间和上一条的时间是相同的，则不显示这个item的时间布局
                val curDate = TimeUtil.format(item.createTime, TimeUtil.formatStringYMD)
                val preDate = getItem(this.position - 1)?.let { TimeUtil.format(it.createTime, TimeUtil.formatStringYMD) }
                hasSameDate = curDate == preDate
            } else {
                hasSameDate = false
            }
            if (hasSameDate) {
                rl2.visibility = View.GONE
            } else {
                rl2.visibility = View.VISIBLE
                // The first four characters of the formatted date are taken as the year. In the
                // current year the header shows month and day plus weekday; in any other year it
                // shows the full date plus weekday.
                val year = TimeUtil.format(item.createTime, TimeUtil.formatStringYMD).substring(0, 4)
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                if (year == currentYear.toString()) {
                    tvCreateTime.text = TimeUtil.format(item.createTime, TimeUtil.formatStringMD_point) + " " + TimeUtil.getWeek2(itemView.context, item.createTime, "")
                } else {
                    tvCreateTime.text = TimeUtil.format(item.createTime, TimeUtil.formatStringYMDd) + " " + TimeUtil.getWeek2(itemView.context, item.createTime, "")
                }
            }
            tvHistoryDuration.text = item.durationText()


            // setDescByAiStatus below sets tvDesc in every case; this line only avoids writing the
            // plain text first for AI rows.
            if (item.fileCommon?.aiStatus != 2) {
                tvDesc.text = item.shortDesc
            }
            setDescByAiStatus(item)

            tvName.text = item.teacherName ?: ""
            // This is set before the launch so that the check inside the coroutine sees the item
            // from this bind.
            boundItem = item
            // getCoverUrl runs on GlobalScope's default background dispatcher. The result is
            // applied on the main thread only if the holder still shows this same item object;
            // otherwise a recycled row could get another class's cover.
            GlobalScope.launch {
                val url = item.getCoverUrl()
                withContext(Dispatchers.Main) {
                    if (boundItem !== item) return@withContext
                    // An empty or missing fileCommon.cover decides the default image, whatever
                    // getCoverUrl returned.
                    if (item.fileCommon != null && !TextUtils.isEmpty(item.fileCommon.cover)) {
                        Glide.with(ivCover).load(url)
                                .placeholder(R.drawable.default_cover).into(ivCover)
                    } else {
                        ivCover.setImageResource(R.drawable.default_cover)
                    }
                }
            }

            // 已共享提示
            val context = itemView.context
            // Records uploaded to the organization show the shared flag, except to assistants and
            // students.
            if (item.fileCommon?.isUploadToOrg == true) {
                if (MainApplication.getApplication().isAssistant || MainApplication.getApplication().isStudent) {
                    // 隐藏共享标记
                    tvUploadedFlag.visibility = View.GONE
                } else {
                    tvUploadedFlag.visibility = View.VISIBLE
                }
            } else {
                tvUploadedFlag.visibility = View.GONE
            }
        }

        /**
         * When aiStatus is 2, the text becomes the lc_ai_class string, a space, then shortDesc. An
         * ImageSpan over the symbol's characters draws the ic_ai icon in their place. For example,
         * a 2-character symbol gets the span over 0..2, and the description starts at index 3. Any
         * other status shows plain shortDesc.
         */
        fun setDescByAiStatus(record: HistoryClassEntity.RsBean) {
            if (record.fileCommon.aiStatus == 2) {
                // 在描述前面添加 AI 图标标签
                val ssb = SpannableStringBuilder()
                val context = itemView.context
                val aiClassSymbol = context.resources.getString(R.string.lc_ai_class)
                ssb.append(aiClassSymbol)
                ssb.append(" ")
                ssb.append(record.shortDesc)
                ssb.setSpan(ImageSpan(context, R.drawable.ic_ai),
                        0, aiClassSymbol.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tvDesc.text = ssb
            } else {
                tvDesc.text = record.shortDesc
            }
        }
    }
}
