/*
 * Shows a paged list of history class records as rows with a cover, teacher name, short
 * description, duration and an uploaded flag. A date header is shown above a row only when that
 * record's day differs from the row before it. The ItemCallback treats records with the same _id
 * as the same row and lets the areContentsTheSame extension decide whether a row is rebound. The
 * update methods change record objects in place; two of them then notify with a string payload, so
 * the payload bind overload refreshes only the upload flag or the description. Click callbacks are
 * held in nullable fields that the holders read at click time, and a recycled holder cancels its
 * cover load.
 */
package cn.briretix.yxt.live.live.phone.teacher.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.base.url.areContentsTheSame
import cn.briretix.yxt.base.url.durationText
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.model.HistoryClassEntity
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.util.HistoryClassCoverLoader
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.util.TimeUtil
import java.util.Calendar

class PhoneHistoryClassAdapter : PagedListAdapter<HistoryClassEntity.RsBean, PhoneHistoryClassAdapter.VH>(CALLBACK) {

    /**
     * Called from a row click with the adapter position and the record; while null, row clicks do
     * nothing.
     */
    private var onItemClick: ((position: Int, data: HistoryClassEntity.RsBean) -> Unit)? = null
    /**
     * Called from the more button, which is also passed in as the view.
     */
    private var onTeacherMoreClick: ((view: View, position: Int, data: HistoryClassEntity.RsBean) -> Unit)? =
        null

    companion object {
        private const val TAG = "HistoryClassListAdapter"

        /**
         * Records are mutated in place by the update methods, so the old and new objects can be
         * the same instance; that is why those methods notify explicitly instead of relying on
         * this diff.
         */
        private val CALLBACK =
            object : DiffUtil.ItemCallback<HistoryClassEntity.RsBean>() {
                override fun areItemsTheSame(p0: HistoryClassEntity.RsBean, p1: HistoryClassEntity.RsBean): Boolean {
                    return p0._id == p1._id
                }

                override fun areContentsTheSame(p0: HistoryClassEntity.RsBean, p1: HistoryClassEntity.RsBean): Boolean {
                    return p0.areContentsTheSame(p1)
                }
            }
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): VH {
        val itemView = LayoutInflater.from(p0.context)
            .inflate(R.layout.teacher_historyclass_item, p0, false)
        return VH(itemView)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Keeps getItem inside the list; getItem can still return null for a paging placeholder,
        // and then the row keeps whatever it showed before.
        if (position < 0 || position >= itemCount) {
            return
        }
        val item = getItem(position)
        item?.let {
            holder.bind(it)
        }

        // The first row has nothing above it to separate from, so its divider is hidden.
        if (position > 0) {
            holder.divider.visibility = View.VISIBLE
        } else {
            holder.divider.visibility = View.GONE
        }
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        // Cancels any cover load started for this holder's previous record before the ImageView is
        // reused for another one.
        holder.cancelCoverLoad()
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (position < 0 || position >= itemCount) {
            return
        }
        // An empty payload list means a full rebind, which includes the date header and the cover.
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            YXTLog.i(
                TAG,
                "onBindViewHolder: position: $position, payload: $payloads"
            )
            // Only the two known string payloads do anything; other strings and non-string
            // payloads are ignored.
            payloads.forEach { p ->
                if (p is String) {
                    when (p) {
                        "updateUpload" -> {
                            // Same rule as in bind: the flag shows only for uploaded records, and
                            // never for assistant or student logins.
                            holder.tvUploadedFlag.visibility =
                                if (getItem(position)?.fileCommon?.isUploadToOrg == true
                                    && !LoginRespUtil.isAssistant() && !LoginRespUtil.isStudent()) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                        }
                        "updateAiStatus" -> {
                            getItem(position)?.let { record ->
                                holder.setDescByAiStatus(record)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun getOnItemClick(): ((position: Int, data: HistoryClassEntity.RsBean) -> Unit)? = onItemClick

    fun setOnItemClick(onItemClick: ((position: Int, data: HistoryClassEntity.RsBean) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    fun getOnTeacherMoreClick(): ((view: View, position: Int, data: HistoryClassEntity.RsBean) -> Unit)? =
        onTeacherMoreClick

    fun setOnTeacherMoreClick(onTeacherMoreClick: ((view: View, position: Int, data: HistoryClassEntity.RsBean) -> Unit)?) {
        this.onTeacherMoreClick = onTeacherMoreClick
    }

    /**
     * Inner, so its listeners and bind can reach the adapter's getItem, itemCount and callback
     * fields.
     */
    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val divider: View
        val ivCover: ImageView
        val tvDesc: TextView
        val tvName: TextView
        val tvCreateTime: TextView
        val tvUploadedFlag: TextView
        val rl2: RelativeLayout
        val teacherMoreBtn: ImageView
        val tvHistoryDuration: TextView

        /**
         * The more button's visibility is read from the org setting once, when the holder is
         * created, and is not checked again on later binds.
         */
        init {
            divider = itemView.findViewById(R.id.divider)
            ivCover = itemView.findViewById(R.id.ivCover)
            tvDesc = itemView.findViewById(R.id.tvDesc)
            tvName = itemView.findViewById(R.id.tvName)
            tvCreateTime = itemView.findViewById(R.id.tvCreateTime)
            tvUploadedFlag = itemView.findViewById(R.id.tvUploadedFlag)
            rl2 = itemView.findViewById(R.id.rl2)
            teacherMoreBtn = itemView.findViewById(R.id.teacher_more_btn)
            tvHistoryDuration = itemView.findViewById(R.id.tv_history_duration)

            // 设置一下更多按钮
            if (OrgSettingUtil.getInstance().enableTeacherOrAssistantShareHistoryClasses()) {
                teacherMoreBtn.visibility = View.VISIBLE
            } else {
                teacherMoreBtn.visibility = View.GONE
            }
            // 如果更多按钮显示的话， 还需要处理一下防止多点
            itemView.setOnClickListener {
                // adapterPosition is -1 (NO_POSITION) while an update is pending layout, so the
                // guard drops the click instead of reading a wrong row.
                val position = adapterPosition
                if (position <= -1 || position >= itemCount) {
                    return@setOnClickListener
                }
                getItem(position)?.also {
                    onItemClick?.invoke(position, it)
                }
            }
            teacherMoreBtn.setOnClickListener { view ->
                val position = adapterPosition
                if (position >= 0 && position < itemCount) {
                    getItem(position)?.also {
                        onTeacherMoreClick?.invoke(view, position, it)
                    }
                }
                // Runs after every tap on the more button, even when the position was out of range
                // and no callback fired.
                ViewUtil.disallowClick(view)
            }
        }

        fun cancelCoverLoad() {
            HistoryClassCoverLoader.cancelLoad(ivCover)
        }

        fun bind(data: HistoryClassEntity.RsBean) {
            // position is the holder's own position property at bind time, and the date header
            // logic depends on it.
            if (position == 0) {
                rl2.visibility = View.VISIBLE
                val ymdStringTips =
                    TimeUtil.format(data.createTime, TimeUtil.formatStringYMD)
                // Only the first four characters of the YMD string are compared with the current
                // year, so formatStringYMD must begin with a four-digit year. In the current year
                // the header shows month and day plus weekday; otherwise it shows the full date
                // plus weekday.
                val ymdString = Calendar.getInstance().get(Calendar.YEAR).toString()
                if (ymdStringTips.substring(0, 4) == ymdString) {
                    tvCreateTime.text =
                        (TimeUtil.format(data.createTime, TimeUtil.formatStringMD_point) + " "
                                + TimeUtil.getWeek2(itemView.context, data.createTime, ""))
                } else {
                    tvCreateTime.text =
                        (TimeUtil.format(data.createTime, TimeUtil.formatStringYMDd) + " "
                                + TimeUtil.getWeek2(itemView.context, data.createTime, ""))
                }
            } else {
                // When the previous record formats to the same YMD string, the two rows share a
                // day and the header is hidden. A null neighbour, such as a placeholder, never
                // matches, so the header is shown.
                if (TimeUtil.format(data.createTime, TimeUtil.formatStringYMD)
                    == getItem(position - 1)?.let { TimeUtil.format(it.createTime, TimeUtil.formatStringYMD) }
                ) {
                    rl2.visibility = View.GONE

                } else {
                    rl2.visibility = View.VISIBLE
                    val ymdStringTips =
                        TimeUtil.format(data.createTime, TimeUtil.formatStringYMD)
                    val ymdString = Calendar.getInstance().get(Calendar.YEAR).toString()
                    if (ymdStringTips.substring(0, 4) == ymdString) {
                        tvCreateTime.text =
                            (TimeUtil.format(data.createTime, TimeUtil.formatStringMD_point) + " "
                                    + TimeUtil.getWeek2(itemView.context, data.createTime, ""))
                    } else {
                        tvCreateTime.text =
                            (TimeUtil.format(data.createTime, TimeUtil.formatStringYMDd) + " "
                                    + TimeUtil.getWeek2(itemView.context, data.createTime, ""))
                    }
                }
            }
            tvHistoryDuration.text = data.durationText()

            // aiStatus 2: the description is shown with the AI label
            if (data.fileCommon?.aiStatus != 2) {
                tvDesc.text = data.shortDesc
            }
            // Called after the plain assignment above so that records with aiStatus 2 get the
            // spanned label text.
            setDescByAiStatus(data)

            tvName.text = data.teacherName ?: ""

            HistoryClassCoverLoader.loadCover(ivCover, data, R.drawable.default_cover)

            // The flag is visible only when isUploadToOrg is exactly true and the login is neither
            // assistant nor student; a null fileCommon hides it.
            if (data.fileCommon?.isUploadToOrg == true) {
                if (LoginRespUtil.isAssistant() || LoginRespUtil.isStudent()) {
                    tvUploadedFlag.visibility = View.GONE
                } else {
                    tvUploadedFlag.visibility = View.VISIBLE
                }
            } else {
                tvUploadedFlag.visibility = View.GONE
            }
        }

        /**
         * Used by a full bind and by the "updateAiStatus" payload. It rebuilds the whole
         * description, so it needs no earlier state in tvDesc.
         */
        fun setDescByAiStatus(record: HistoryClassEntity.RsBean) {
            if (record.fileCommon?.aiStatus == 2) {
                val content = itemView.context.getString(R.string.ai_wk)
                val spanSb = SpannableStringBuilder().apply {
                    append(content).append(" ").append(record.shortDesc)
                }
                // The ImageSpan covers indexes 0 to length-1 of the label, so the label's
                // characters are drawn as the ic_ai image. If the label has 3 characters, indexes
                // 0 to 2 become the image, index 3 is the space, and shortDesc starts at index 4.
                spanSb.setSpan(
                    ImageSpan(
                        itemView.context,
                        R.drawable.ic_ai
                    ),
                    0,
                    content.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tvDesc.text = spanSb
            } else {
                tvDesc.text = record.shortDesc
            }
        }
    }

    fun updateForUploadFlag(position: Int?, record: HistoryClassEntity.RsBean) {
        // The caller may pass a null or NO_POSITION position, and either one makes this a no-op.
        if (position == null || position == RecyclerView.NO_POSITION) {
            return
        }
        getItem(position)?.let { bean ->
            if (TextUtils.equals(bean._id, record._id)) {
                // Copies true only when the incoming flag is exactly true, so a null flag becomes
                // false. A null local fileCommon skips the write but still sends the notify.
                bean.fileCommon?.isUploadToOrg = true == record.fileCommon?.isUploadToOrg
                notifyItemChanged(position, "updateUpload")
            }
        }
    }

    /**
     * Finds the row by _id with a linear scan instead of a position, updates only the first match,
     * and stops there.
     */
    fun updateAiStatus(newRecord: HistoryClassEntity.RsBean) {
        currentList?:return
        for ((i, item) in currentList!!.iterator().withIndex()) {
            if (item != null && TextUtils.equals(item._id, newRecord._id)) {
                item.fileCommon.aiStatus = newRecord.fileCommon.aiStatus
                // The payload makes the payload bind overload redraw just the description, not the
                // whole row.
                notifyItemChanged(i, "updateAiStatus")
                break
            }
        }
    }

    /**
     * Trusts position without an _id check; it must be a valid index into currentList. It replaces
     * the fileCommon reference and then does a full rebind with no payload.
     */
    fun updateRecordAfterEdited(
        position: Int,
        newRecord: HistoryClassEntity.RsBean
    ) {
        if (position == RecyclerView.NO_POSITION) return

        currentList ?: return

        currentList!![position]?.let { bean ->
            bean.shortDesc = newRecord.shortDesc
            bean.fileCommon = newRecord.fileCommon
            bean.fileId = newRecord.fileId
            notifyItemChanged(position)
        }

    }

    /**
     * Changes only the record data and clears the cached evaluation fields. No notify is sent
     * here, so visible rows pick up the change on their next bind.
     */
    fun updateEvaluateStatus(
        position: Int,
        newRecord: HistoryClassEntity.RsBean
    ) {
        if (position == RecyclerView.NO_POSITION) return

        currentList ?: return

        currentList!![position]?.let { bean ->
            bean.isEvaluated = newRecord.isEvaluated
            bean.evaluateCode = null
            bean.evaluateInfo = null
        }
    }

}
