/*
 * Shows a paged list of HistoryClassEntity.RsBean rows. Each row has a cover, a description with
 * an optional AI badge, the teacher name, the date, an upload flag and, for some roles, favorite,
 * expiry, validity, watch-count and progress views. DiffUtil matches rows by get_id. Host code
 * updates rows through the update* methods, which change the adapter's own item objects in place
 * and then call notifyItemChanged, usually with a string payload that the three-argument
 * onBindViewHolder handles by redrawing just one view. Clicks reach the host through the three
 * nullable lambdas, and each pending cover load is cancelled when its holder is recycled.
 */
package cn.briretix.yxt.live.record.pad.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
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

import cn.briretix.yxt.base.url.areContentsTheSame
import cn.briretix.yxt.base.url.durationText
import cn.briretix.yxt.base.util.CourseUtil
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.util.HistoryClassCoverLoader
import cn.briretix.yxt.live.util.HistoryClassEntityUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.time.TimeFormatUtil

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Items come from the PagedList set on this adapter. getItem can return null for a position, and
 * every caller here skips a row when it does.
 */
class AHistoryClassListAdapter : PagedListAdapter<HistoryClassEntity.RsBean, AHistoryClassListAdapter.VH>(CALLBACK) {

    /**
     * Each callback may stay null, and then that click does nothing. The position passed is the
     * holder's adapterPosition at click time, already range-checked.
     */
    var onFavorite: ((position: Int, record: HistoryClassEntity.RsBean) -> Unit)? = null
    var onMenuClick: ((anchor: View, position: Int, record: HistoryClassEntity.RsBean) -> Unit)? = null
    var onItemClick: ((position: Int, record: HistoryClassEntity.RsBean) -> Unit)? = null

    companion object {

        private const val TAG = "HistoryClassListAdapter"

        /**
         * A row keeps its identity when get_id matches. Content equality is left to the
         * areContentsTheSame extension, which decides whether DiffUtil rebinds a kept row.
         */
        private val CALLBACK = object: DiffUtil.ItemCallback<HistoryClassEntity.RsBean>() {

            override fun areItemsTheSame(
                oldRecord: HistoryClassEntity.RsBean,
                newRecord: HistoryClassEntity.RsBean
            ): Boolean = oldRecord.get_id() == newRecord.get_id()

            override fun areContentsTheSame(
                oldRecord: HistoryClassEntity.RsBean,
                newRecord: HistoryClassEntity.RsBean
            ): Boolean = oldRecord.areContentsTheSame(newRecord)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history_class, parent, false)
        return VH(itemView)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Guards against positions that no longer fit itemCount before getItem is called, for
        // example when binding races with a list change.
        if (position < 0 || position >= itemCount) {
            return
        }

        val item = getItem(position) ?: return
        holder.bind(item)
    }

    /**
     * Cancelling here stops a cover request started for the previous item from finishing into
     * ivCover after the holder has been reused.
     */
    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        holder.cancelCoverLoad()
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (position < 0 || position >= itemCount) {
            return
        }

        // An empty payload list means a full bind. Otherwise each String payload redraws only its
        // own view, and payloads of any other type, or unknown strings, are ignored. Several
        // payloads queued for one row can arrive together and are all applied.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            YXTLog.i(TAG, "onBindViewHolder: position: $position, payload: $payloads")
            for (payload in payloads) {
                if (payload is String) {
                    when {
                        payload == "updateFav" -> holder.ivFavFlag.isSelected = getItem(position)?.isCollection() == true
                        payload == "updateUpload" -> holder.tvUploadedFlag.visibility =
                            if (getItem(position)?.fileCommon?.isUploadToOrg == true) View.VISIBLE else View.GONE
                        payload == "updateAiStatus" -> {
                            getItem(position)?.let { holder.setDescByAiStatus(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies only isUploadToOrg from record into the adapter's item, and only when both share the
     * same get_id. A null or -1 position is ignored. If the stored item has no fileCommon, nothing
     * is copied, but the "updateUpload" redraw still runs.
     */
    fun updateForUploadFlag(position: Int?, record: HistoryClassEntity.RsBean) {
        if (position == null || position == -1) return
        val item = getItem(position) ?: return
        if (TextUtils.equals(item.get_id(), record.get_id())) {
            item.fileCommon?.run {
                this.isUploadToOrg = record.fileCommon?.isUploadToOrg == true
            }
            notifyItemChanged(position, "updateUpload")
        }
    }

    /**
     * Finds the row by a linear scan of currentList and stops at the first get_id match. aiStatus
     * is copied only when newRecord has fileCommon, and the "updateAiStatus" redraw is sent either
     * way. When no id matches, nothing happens.
     */
    fun updateAiStatus(newRecord: HistoryClassEntity.RsBean){
        val list = currentList ?: return
        for ((index, item) in list.withIndex()) {
            if (TextUtils.equals(item.get_id(), newRecord.get_id())) {
                newRecord.fileCommon?.let { item.fileCommon?.aiStatus = it.aiStatus }
                notifyItemChanged(index, "updateAiStatus")
                break
            }
        }
    }

    /**
     * Replaces shortDesc, fileCommon and fileId on the stored item and triggers a full rebind with
     * no payload. A position of -1 is ignored, and the position is not checked against the item's
     * id.
     */
    fun updateRecordAfterEdited(position: Int, newRecord: HistoryClassEntity.RsBean) {
        if (position == -1) return
        val list = currentList ?: return
        val item = list[position] ?: return
        item.shortDesc = newRecord.shortDesc
        item.fileCommon = newRecord.fileCommon
        item.fileId = newRecord.fileId
        notifyItemChanged(position)
    }

    /**
     * Changes only evaluation fields on the stored item and sends no notify. bind does not read
     * these fields, so the visible row stays as it is.
     */
    fun updateEvaluateStatus(position: Int, newRecord: HistoryClassEntity.RsBean) {
        if (position == -1) return
        val list = currentList ?: return
        val item = list[position] ?: return
        item.isEvaluated = newRecord.isEvaluated
        item.evaluateInfo = null
        item.evaluateCode = null
    }

    /**
     * Declared inner so its click listeners can use the adapter's getItem, itemCount and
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
        //有效期
        val ll_history_valid_time: LinearLayout = itemView.findViewById(R.id.ll_history_valid_time)
        val tvHistoryValidTime: TextView = itemView.findViewById(R.id.tv_history_valid_time)
        //允许观看次数
        val llHistoryWatchTimes: LinearLayout = itemView.findViewById(R.id.ll_history_watch_times)
        val tvHistoryWatchTimes: TextView = itemView.findViewById(R.id.tv_history_watch_times)

        val llValidTimeAndWatchTimes: LinearLayout =
            itemView.findViewById(R.id.ll_valid_time_and_watch_times)

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 when the holder is no longer tied to a list position, for
                // example after removal. takeIf turns that case, or any out-of-range value, into
                // an early return.
                val p = adapterPosition.takeIf { it > -1 && it < itemCount } ?: return@setOnClickListener
                val item = getItem(p) ?: return@setOnClickListener
                onItemClick?.invoke(p, item)
            }

            ivFavFlag.setOnClickListener {
                val p = adapterPosition.takeIf { it > -1 && it < itemCount } ?: return@setOnClickListener
                val record = getItem(p) ?: return@setOnClickListener
                onFavorite?.invoke(p, record)
            }

            ivMenu.setOnClickListener {
                val p = adapterPosition.takeIf { it > -1 && it < itemCount } ?: return@setOnClickListener
                val record = getItem(p) ?: return@setOnClickListener
                onMenuClick?.invoke(it, p, record)
            }
        }

        fun cancelCoverLoad() {
            HistoryClassCoverLoader.cancelLoad(ivCover)
        }

        /**
         * Every view that changes with role, expiry or status is set again on each bind, because
         * holders are reused across items.
         */
        fun bind(item: HistoryClassEntity.RsBean) {
            tvHistoryDuration.text = item.durationText()

            if (item.fileCommon?.aiStatus != 2) {
                tvDesc.text = item.shortDesc
            }

            // setDescByAiStatus writes tvDesc in both of its branches, so it decides the final
            // description text.
            setDescByAiStatus(item)

            tvName.text = item.teacherName ?: ""
            if (LoginRespUtil.isTeacherOrAssistant()) { //教师端
                // The 115 dp cap is applied only for teacher or assistant logins, and no other
                // branch resets it.
                tvName.maxWidth = ViewUtil.dp2px(itemView.context, 115F)
            }
            tvCreateTime.text = TimeFormatUtil.formatDate(item.createTime, "MM-dd")
            // R.drawable.default_cover_corner is passed as the fallback cover. The lambda adds a
            // center crop and 4 dp rounded corners to the request before it loads.
            HistoryClassCoverLoader.loadCover(
                ivCover, item, R.drawable.default_cover_corner
            ) {
                it.transform(CenterCrop(), RoundedCorners(ViewUtil.dp2px(ivCover.context, 4F)))
            }

            // The uploaded flag shows only when the item is uploaded and the login is neither an
            // assistant nor a student.
            if (item.fileCommon?.isUploadToOrg == true) { // 已上传
                if (LoginRespUtil.isAssistant() || LoginRespUtil.isStudent()) { // 助教不需要展示已上传
                    tvUploadedFlag.visibility = View.GONE
                } else {
                    tvUploadedFlag.visibility = View.VISIBLE
                }
            } else {
                tvUploadedFlag.visibility = View.GONE
            }

            // For these roles, favorite, expiry, progress and validity views are hidden, and
            // ivMenu is left as it was.
            if (LoginRespUtil.isTeacherOrAssistant() || LoginRespUtil.isAssistant()) { //教师端不需要收藏、历史有效期、剩余观看次数
                ivFavFlag.visibility = View.GONE
                ivExpireFlag.visibility = View.GONE
                pbWatchProgress.visibility = View.GONE
                tvHistoryValidTime.visibility = View.GONE
                llValidTimeAndWatchTimes.visibility = View.GONE
            } else {
                ivFavFlag.visibility = View.VISIBLE
                llValidTimeAndWatchTimes.visibility = View.VISIBLE
                ivFavFlag.isSelected = item.isCollection
                // The color is reset here because an expired item bound earlier to this holder may
                // have left tvDesc grey.
                tvDesc.setTextColor(Color.parseColor("#333333"))

                // An expired row hides the menu and validity area, shows the expiry icon, greys
                // the description and disables favoriting.
                if (HistoryClassEntityUtil.isExpire(item)) { //已过期
                    ivMenu.visibility = View.GONE
                    ivExpireFlag.visibility = View.VISIBLE
                    tvHistoryValidTime.visibility = View.GONE
                    llValidTimeAndWatchTimes.visibility = View.GONE
                    tvDesc.setTextColor(Color.parseColor("#999999")) //已过期的视频，描述颜色置灰
                    ivFavFlag.isEnabled = false
                } else {
                    ivMenu.visibility = View.VISIBLE
                    ivExpireFlag.visibility = View.GONE
                    ivFavFlag.isEnabled = true
                    tvHistoryValidTime.visibility = View.VISIBLE
                    ll_history_valid_time.visibility = View.VISIBLE
                    llValidTimeAndWatchTimes.visibility = View.VISIBLE

                    // The remaining-validity text shows only when org settings are loaded and
                    // getSurplusTime is at most 10. For example, 10 shows the text and 11 hides
                    // it.
                    if (OrgSettingUtil.getInstance().getOrgSettingResp() != null) {
                        if (HistoryClassEntityUtil.getSurplusTime(item) <= 10) {
                            tvHistoryDuration.text = item.durationText()
                            // 在指定周期以内展示剩余有效期
                            tvHistoryValidTime.text = LiveClassTimeUtils.historyClassValidText(
                                itemView.context, HistoryClassEntityUtil.getSurplusTime(item), item.validTime
                            )
                        } else {
                            tvHistoryValidTime.visibility = View.GONE
                            ll_history_valid_time.visibility = View.GONE
                        }
                    } else {
                        ll_history_valid_time.visibility = View.GONE
                        tvHistoryValidTime.visibility = View.GONE
                    }
                    // Zero available watch times disables the favorite button even though the row
                    // is not expired.
                    ivFavFlag.isEnabled = item.availWatchTimes != 0

                    CourseUtil.setVideoAvailWatchTimes(llHistoryWatchTimes, tvHistoryWatchTimes, item.availWatchTimes)
                }

                // A progress of 0 hides the bar. Any other value is written straight to
                // pbWatchProgress.progress.
                if (item.watchProgress == 0) {
                    pbWatchProgress.visibility = View.GONE
                } else {
                    pbWatchProgress.visibility = View.VISIBLE
                    pbWatchProgress.progress = item.watchProgress
                }
            }
        }

        /**
         * 当视频AI分析状态值为2时，在描述前插入AI标签
         */
        fun setDescByAiStatus(record: HistoryClassEntity.RsBean) {
            // The text becomes the tag string, a space, then shortDesc. An ImageSpan over
            // characters 0 to aiTag.length draws ic_ai in place of the tag text, and the space
            // keeps the image apart from the description.
            if (record.fileCommon?.aiStatus == 2) {
                val builder = SpannableStringBuilder().apply {
                    val aiTag = itemView.context.resources.getString(R.string.lc_ai_class)
                    append(aiTag)
                    append(" ")
                    append(record.shortDesc)
                    setSpan(ImageSpan(itemView.context, R.drawable.ic_ai), 0, aiTag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                tvDesc.text = builder
            } else {
                tvDesc.text = record.shortDesc
            }
        }
    }
}
