/*
 * Shows a paged list of recorded classes as cards and lets callers patch single records in place
 * without reloading pages. Rows are filled in VH.bind, which sets the text fields, loads the cover
 * in a coroutine, and shows or hides the favourite, expiry, validity, watch-count and progress
 * views by app role and record state. The update methods change the record objects held in
 * currentList and then call notifyItemChanged, mostly with a string payload that the
 * three-argument onBindViewHolder turns into a refresh of one view. Taps are forwarded to the
 * three callback lambdas, which callers assign; while one is null, its taps do nothing.
 */
package com.briretix.student.lib.liveclass.pad.history

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.bak.HistoryClassEntityUtil
import com.briretix.student.lib.course.util.CourseUtil
import com.briretix.student.lib.liveclass.pad.tearcher.history.areContentsTheSame
import com.briretix.student.lib.liveclass.pad.tearcher.history.durationText
import com.briretix.student.lib.liveclass.pad.tearcher.history.getCoverUrl
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils
import cn.briretix.yxt.http.model.HistoryClassEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AHistoryClassListAdapter :
    PagedListAdapter<HistoryClassEntity.RsBean, AHistoryClassListAdapter.VH>(CALLBACK) {

    /**
     * Called with the adapter position and record when the row itself is tapped.
     */
    var onItemClick: ((position: Int, record: HistoryClassEntity.RsBean) -> Unit)? = null
    /**
     * Called when the favourite icon is tapped; bind disables the icon for expired records and for
     * records with zero watch times, so those taps never reach it.
     */
    var onFavorite: ((position: Int, record: HistoryClassEntity.RsBean) -> Unit)? = null
    /**
     * The first argument is the tapped menu view itself.
     */
    var onMenuClick: ((view: View, position: Int, record: HistoryClassEntity.RsBean) -> Unit)? =
        null

    companion object {
        /**
         * Rows count as the same item when their _id values match; whether they need redrawing is
         * decided by the record's areContentsTheSame extension.
         */
        private val CALLBACK = object : DiffUtil.ItemCallback<HistoryClassEntity.RsBean>() {
            override fun areItemsTheSame(
                oldItem: HistoryClassEntity.RsBean, newItem: HistoryClassEntity.RsBean
            ): Boolean = oldItem._id == newItem._id

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: HistoryClassEntity.RsBean, newItem: HistoryClassEntity.RsBean
            ): Boolean = oldItem.areContentsTheSame(newItem)
        }
        private const val TAG = "HistoryClassListAdapter"
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history_class, parent, false)
        return VH(v)
    }


    override fun onBindViewHolder(holder: VH, position: Int) {
        // getItem returns null for paged placeholders that are not loaded yet; such a holder is
        // left showing whatever it was last bound to.
        if (position in 0 until itemCount) getItem(position)?.let { holder.bind(it) }
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (position in 0 until itemCount) {
            // An empty payload list asks for a full rebind, as notifyItemChanged(position) in
            // updateRecordAfterEdited does.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                Log.d(TAG, "onBindViewHolder: position: $position, payload: $payloads")
                // RecyclerView can merge several payloads for one row into this list, so each is
                // handled in turn; a payload that matches no branch is ignored.
                payloads.forEach { payload ->
                    when {
                        payload is String && payload == "updateFav" -> {
                            // No method in this adapter sends "updateFav"; a caller must change
                            // isCollection and notify with this payload itself.
                            holder.ivFavFlag.isSelected = getItem(position)?.isCollection ?: false
                        }

                        payload is String && payload == "updateUpload" -> {
                            val item = getItem(position)
                            // The flag is visible only when fileCommon exists and its
                            // isUploadToOrg is true.
                            val isVisible = item != null && item.fileCommon != null
                                    && item.fileCommon.isUploadToOrg
                            holder.tvUploadedFlag.visibility = if (isVisible) View.VISIBLE else View.GONE
                        }
                        payload is String && payload == "updateAiStatus" -> {
                            getItem(position)?.let {
                                // Only the description text is rebuilt.
                                holder.setDescByAiStatus(getItem(position)!!)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 课堂重新上传更新列表中该课堂标志
     */
    fun updateForUploadFlag(position: Int?, record: HistoryClassEntity.RsBean) {
        // A null position or -1 (RecyclerView's no-position value) means the row could not be
        // located, so nothing changes.
        if (position != null && position != -1) {
            val item = getItem(position)
            // The id check makes sure the row at this position is still the same class; if the
            // list has shifted, nothing is changed.
            if (item != null && TextUtils.equals(item._id, record._id)) {
                item.fileCommon?.let {
                    // The flag is copied only into an existing fileCommon; if the new record has
                    // no fileCommon, the flag becomes false.
                    it.isUploadToOrg = record.fileCommon?.isUploadToOrg ?: false
                }
                notifyItemChanged(position, "updateUpload")
            }
        }
    }
    /**
     * 更新列表中该课堂的ai状态
     */
    fun updateAiStatus(newRecord: HistoryClassEntity.RsBean) {
        // currentList is null until the first list is submitted.
        val list = currentList ?: return
        // Linear search by _id; break stops at the first match, so only one row is updated.
        for ((index, rsBean) in list.withIndex()) {
            if (TextUtils.equals(rsBean._id, newRecord._id)) {
                // A missing fileCommon on either side leaves the status as it is.
                newRecord.fileCommon?.let { rsBean.fileCommon?.aiStatus = it.aiStatus }
                notifyItemChanged(index, "updateAiStatus")
                break
            }
        }
    }

    /**
     * 课堂编辑后更新简介字段
     */
    fun updateRecordAfterEdited(position: Int, newRecord: HistoryClassEntity.RsBean) {
        // -1 means the caller found no position.
        if (position == -1) return
        // position must index the current list, because get is called without a range check.
        val oldRecord = currentList?.get(position) ?: return
        oldRecord.shortDesc = newRecord.shortDesc
        oldRecord.fileCommon = newRecord.fileCommon
        oldRecord.fileId = newRecord.fileId
        // No payload is passed, so the whole row is rebound and shows the copied description,
        // cover and upload state.
        notifyItemChanged(position)
    }

    fun updateEvaluateStatus(position: Int,newRecord: HistoryClassEntity.RsBean){
        if (position == -1) return
        val oldRecord = currentList?.get(position) ?: return
        // Only the record in memory changes; this method makes no notify call of its own.
        oldRecord.isEvaluated=newRecord.isEvaluated
        // 清空评价信息
        oldRecord.evaluateInfo=null
        oldRecord.evaluateCode=null
    }

    /**
     * Inner class so that the click listeners can reach getItem, itemCount and the adapter's
     * callbacks.
     */
    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
        val ivMenu: View = itemView.findViewById(R.id.ivMenu)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvCreateTime: TextView = itemView.findViewById(R.id.tvCreateTime)
        val tvUploadedFlag: TextView = itemView.findViewById(R.id.tvUploadedFlag)
        val ivFavFlag: ImageView = itemView.findViewById(R.id.ivFavFlag)
        val ivExpireFlag: ImageView = itemView.findViewById(R.id.ivExpireFlag)
        val pbWatchProgress: ProgressBar = itemView.findViewById(R.id.pb_watch_progress)
        val tvHistoryDuration: TextView = itemView.findViewById(R.id.tv_history_duration)
        val ll_history_valid_time: LinearLayout =
            itemView.findViewById(R.id.ll_history_valid_time)
        val tvHistoryValidTime: TextView = itemView.findViewById(R.id.tv_history_valid_time)
        val llHistoryWatchTimes: LinearLayout =
            itemView.findViewById(R.id.ll_history_watch_times)
        val tvHistoryWatchTimes: TextView = itemView.findViewById(R.id.tv_history_watch_times)
        val llValidTimeAndWatchTimes: LinearLayout =
            itemView.findViewById(R.id.ll_valid_time_and_watch_times)
        /**
         * Holds the cover job from the latest bind so that the next bind of this recycled holder
         * can cancel it before it applies an older record's cover.
         */
        private var coverJob: Job? = null

        init {
            itemView.setOnClickListener {
                // The position is read when the tap happens, so it reflects moves made since
                // binding; a pending -1 fails the range check.
                val pos = adapterPosition
                if (pos in 0 until itemCount) {
                    getItem(pos)?.let { item -> onItemClick?.invoke(pos, item) }
                }
            }
            ivFavFlag.setOnClickListener {
                val pos = adapterPosition
                if (pos in 0 until itemCount) {
                    getItem(pos)?.let { record -> onFavorite?.invoke(pos, record) }
                }
            }
            ivMenu.setOnClickListener {
                val pos = adapterPosition
                if (pos in 0 until itemCount) {
                    // it is the clicked menu view.
                    getItem(pos)?.let { record -> onMenuClick?.invoke(it, pos, record) }
                }
            }
        }

        fun bind(item: HistoryClassEntity.RsBean) {
            tvHistoryDuration.text=item.durationText()
            // For aiStatus 2, setDescByAiStatus on the next line writes the labelled description
            // instead.
            if (item.fileCommon?.aiStatus!=2)
                tvDesc.text = item.shortDesc
            setDescByAiStatus(item)
            tvName.text = item.teacherName ?: ""
            if (MainApplication.getApplication().isTeacherOrAssistant()) {
                // The role is the same for the whole app, so every holder gets the same width
                // limit.
                tvName.maxWidth = ViewUnitConversionUtil.dp2px(itemView.context, 115f)
            }
            // Only month and day are shown, e.g. a class from the 7th of March shows "03-07".
            tvCreateTime.text = TimeFormatUtil.formatDate(item.createTime, "MM-dd")

            // 课堂封面：后台获取地址后在主线程加载
            coverJob?.cancel()
            // getCoverUrl runs off the main thread, and all view changes happen after switching to
            // Dispatchers.Main.
            coverJob = GlobalScope.launch {
                val url = item.getCoverUrl()
                withContext(Dispatchers.Main) {
                    // The choice depends on fileCommon.cover, not on the computed url; an empty
                    // cover shows the default drawable and skips Glide.
                    if (item.fileCommon == null || TextUtils.isEmpty(item.fileCommon.cover)) {
                        ivCover.setImageResource(R.drawable.default_cover_corner)
                    } else {
                        // Glide.with(ivCover) ties the request to the view, and loading into the
                        // same view replaces its earlier request.
                        Glide.with(ivCover)
                            .load(url)
                            .placeholder(R.drawable.default_cover_corner)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(ViewUnitConversionUtil.dp2px(ivCover.context, 4f))
                            )
                            .into(ivCover)
                    }
                }
            }

            // 上传标志开时展示已上传标志
            if (item.fileCommon != null && item.fileCommon.isUploadToOrg) {
                // 班主任与学生不展示已上传标志
                if (MainApplication.getApplication().isAssistant() || MainApplication.getApplication().isStudent()) {
                    // Assistant and student roles never see the uploaded flag, even when the class
                    // was uploaded.
                    tvUploadedFlag.visibility = View.GONE
                } else {
                    tvUploadedFlag.visibility = View.VISIBLE
                }
            } else {
                tvUploadedFlag.visibility = View.GONE
            }

            // 如果是老师端与班主任端
            if (MainApplication.getApplication().isTeacherOrAssistant() || MainApplication.getApplication()
                    .isAssistant()) {
                // In teacher and assistant roles every student-only widget is hidden; ivMenu is
                // not touched in this branch.
                ivFavFlag.visibility = View.GONE
                ivExpireFlag.visibility = View.GONE
                pbWatchProgress.visibility = View.GONE
                tvHistoryValidTime.visibility = View.GONE
                llValidTimeAndWatchTimes.visibility = View.GONE
            } else {
                ivFavFlag.visibility = View.VISIBLE
                llValidTimeAndWatchTimes.visibility = View.VISIBLE
                ivFavFlag.isSelected = item.isCollection

                // Holders are recycled, so the normal colour is set again here before the expired
                // branch may switch it to grey.
                tvDesc.setTextColor(Color.parseColor("#333333"))
                // 已失效
                if (HistoryClassEntityUtil.isExpire(item)) {
                    // Expired classes lose the menu and the validity row and show the expiry icon
                    // instead.
                    ivMenu.visibility = View.GONE
                    ivExpireFlag.visibility = View.VISIBLE
                    tvHistoryValidTime.visibility = View.GONE
                    llValidTimeAndWatchTimes.visibility = View.GONE
                    tvDesc.setTextColor(Color.parseColor("#999999"))
                    // 失效状态设置可收藏按钮不可点击，有效状态设置为可点击状态
                    ivFavFlag.isEnabled = false
                } else {
                    // 在有效期内的情况
                    ivMenu.visibility = View.VISIBLE
                    ivExpireFlag.visibility = View.GONE
                    ivFavFlag.isEnabled = true
                    tvHistoryValidTime.visibility = View.VISIBLE
                    ll_history_valid_time.visibility = View.VISIBLE
                    llValidTimeAndWatchTimes.visibility = View.VISIBLE
                    if (MainApplication.getApplication().orgSettingResp != null) {
                        val surplusTime = HistoryClassEntityUtil.getSurplusTime(item)
                        // Only a surplus of 10 or less shows a validity text: 3 builds the text
                        // from 3 and validTime, while 11 hides the validity row.
                        if (surplusTime <= 10) {
                            tvHistoryDuration.text=item.durationText()
                            tvHistoryValidTime.text =
                                LiveClassTimeUtils.historyClassValidText(itemView.context, surplusTime, item.validTime.toLong())
                        } else {
                            tvHistoryValidTime.visibility = View.GONE
                            ll_history_valid_time.visibility = View.GONE
                        }
                    } else {
                        tvHistoryValidTime.visibility = View.GONE
                        ll_history_valid_time.visibility = View.GONE
                    }

                    // Zero available watch times overrides the enable on the line above, so such a
                    // class cannot be marked as a favourite.
                    if (item.availWatchTimes == 0) {
                        // 当课堂可用观看次数为 0 次时不允许把课堂设置为常用
                        ivFavFlag.isEnabled = false
                    } else {
                        ivFavFlag.isEnabled = true
                    }

                    // How the watch count row is shown is decided by CourseUtil from
                    // availWatchTimes.
                    CourseUtil.setVideoAvailWatchTimes(llHistoryWatchTimes, tvHistoryWatchTimes, item.availWatchTimes)
                }

                // A progress of 0 hides the bar; any other value is drawn against the bar's own
                // max.
                if (item.watchProgress == 0) {
                    pbWatchProgress.visibility = View.GONE
                } else {
                    pbWatchProgress.visibility = View.VISIBLE
                    pbWatchProgress.progress = item.watchProgress
                }
            }
        }

        fun setDescByAiStatus(record: HistoryClassEntity.RsBean) {
            // aiStatus 2 is the only value that gets the labelled description.
            if (record.fileCommon?.aiStatus==2){
                val ss= SpannableStringBuilder()
                val context=itemView.context
                val str=context.resources.getString(R.string.lc_ai_class)
                ss.append(str)
                ss.append(" ")
                ss.append(record.shortDesc)
                val drawable=ImageSpan( context,R.drawable.ic_ai)
                // The ImageSpan covers characters 0 up to str.length, so the label string is drawn
                // as the ic_ai icon, followed by a space and the description; a four-character
                // label gives a span from 0 to 4.
                ss.setSpan(drawable,0,str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tvDesc.text=ss
            }else{
                // Any other aiStatus, or a missing fileCommon, shows the plain description.
                tvDesc.text = record.shortDesc
            }
        }
    }
}
