/*
 * Binds paged live-class entries into list rows that show the time range, topic, optional group
 * names, a countdown or elapsed-time line, a status badge, type icons, a delete icon and an enter
 * button. The PagedListAdapter matches entries by id, and onBindViewHolder fills each row through
 * the private helpers and the isWillStart/isStarting checks, all of which read
 * System.currentTimeMillis at bind time, so time-based text changes only when a row is rebound.
 * Each holder sends taps on the row, the detail area, the enter button and the delete icon to the
 * single callback set through setOnItemClickListener, passing the tapped view so the receiver can
 * tell which one was hit.
 */
package cn.briretix.yxt.live.live.pad

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.base.liveclass.util.LiveInfoEntityUtil
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.student.lib.model.TLiveClassMediaType
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.databinding.LayoutItemLiveclassBinding
import com.briretix.plasoliveclassandroidsdk.util.Res

/**
 * When showGroupInfo is false, the group line is hidden in every row.
 */
class ALiveClassListAdapter(private val showGroupInfo: Boolean = false) : PagedListAdapter<LiveInfoEntity, ALiveClassListAdapter.VH>(
    DIFF_CALLBACK
) {

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<LiveInfoEntity> =
            object : DiffUtil.ItemCallback<LiveInfoEntity>() {
                override fun areItemsTheSame(
                    oldItem: LiveInfoEntity,
                    newItem: LiveInfoEntity
                ): Boolean {
                    // Entries count as the same row when their ids match.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: LiveInfoEntity,
                    newItem: LiveInfoEntity
                ): Boolean {
                    // Contents are never reported equal, so every matched entry is rebound on each
                    // diff, which also refreshes the countdown text and status badge.
                    return false
                }
            }
    }

    /**
     * Shared by all holders; while it is null, taps do nothing.
     */
    private var onItemClickListener: ((View, LiveInfoEntity?) -> Unit)? = null

    fun setOnItemClickListener(onItemClickListener: ((View, LiveInfoEntity?) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val context = holder.itemView.context
        // A null item makes bind return without touching any view, so a recycled holder keeps
        // showing its previous entry.
        val data = getItem(position) ?: return
        val isLive = LiveInfoEntityUtil.isLive(data)
        holder.binding.tvClassTime.text = LiveClassTimeUtils.getFormatClassTime(context, data.startTime, data.endTime)
        holder.binding.tvClassName.text = data.topic

        val groupText = if (showGroupInfo) buildGroupInfoText(context, data) else null
        if (groupText.isNullOrEmpty()) {
            holder.binding.tvClassGroups.visibility = View.GONE
        } else {
            holder.binding.tvClassGroups.visibility = View.VISIBLE
            holder.binding.tvClassGroups.text = groupText
        }

        holder.binding.tvTimeStarted.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
        holder.binding.tvTimeStarted.text = getTimeStartedSpannable(context, isLive, data.startTime)

        // Ended classes get no badge; otherwise the badge shows the will-start text inside the
        // early-entry window, the started or living text once the start time is reached, and is
        // hidden when the start is further away. INVISIBLE keeps the badge's space in the layout.
        if (data.isEnd) {
            holder.binding.stStatus.visibility = View.INVISIBLE
        } else {
            if (isWillStart(data.startTime)) {
                holder.binding.stStatus.visibility = View.VISIBLE
                holder.binding.stStatus.text = context.getString(R.string.tip_live_class_will_start)
                holder.binding.stStatus.setSlantedBackgroundColor(context.resources.getColor(R.color.liveclassWillStart))
            } else if (isStarting(data.startTime)) {
                holder.binding.stStatus.visibility = View.VISIBLE
                holder.binding.stStatus.text = context
                    .getString(if (isLive) R.string.living else R.string.tips_live_class_ing)
                holder.binding.stStatus.setSlantedBackgroundColor(
                    context.resources.getColor(
                        R.color.liveclassStaring
                    )
                )
            } else {
                holder.binding.stStatus.visibility = View.INVISIBLE
            }
        }

        dealTypeIcon(holder.binding, isLive, data)

        //我创建的班级才可以被删除
        if (LiveInfoEntityUtil.isOwner(data)) {
            holder.binding.ivDelete.visibility = View.VISIBLE
        } else {
            holder.binding.ivDelete.visibility = View.GONE
        }

        holder.binding.ivDelete.isSelected = LiveInfoEntityUtil.canRemoveByPeroty(data) && LiveInfoEntityUtil.canRemoveByTime(data)

        // The selected state tells the enter button whether entry is allowed for this entry's
        // type.
        val isCanEnter = canEnter(data, context)
        holder.binding.tvEnterClass.isSelected = isCanEnter
        holder.binding.tvEnterClass.text = context.getString(if (isLive) R.string.enter_live else R.string.liveclass_enter_class)
    }

    /**
     * Example: no names gives null, which hides the line; ["A"] gives "A"; ["A","B"] passes count
     * 2 and "A、B" to the count-prefix string.
     */
    private fun buildGroupInfoText(context: Context, data: LiveInfoEntity): String? {
        val groupNames = buildGroupNames(data)
        val groupCount = groupNames.size
        if (groupCount <= 0) {
            return null
        }
        if (groupCount == 1) {
            return groupNames[0]
        }
        val joinedNames = groupNames.joinToString("、")
        return context.getString(R.string.liveclass_group_count_prefix, groupCount, joinedNames)
    }

    /**
     * Keeps names whose ids appear in groupIds, looked up by the id's string form. Example: groups
     * {"1":"A","2":"B"} with groupIds [2,3] gives ["B"]. If no id matches, or groupIds is null or
     * empty, every map value is used instead. distinct drops repeated names and keeps first-seen
     * order.
     */
    private fun buildGroupNames(data: LiveInfoEntity): List<String> {
        val groupMap = data.groups ?: return emptyList()
        if (groupMap.isEmpty()) {
            return emptyList()
        }
        val names = ArrayList<String>()
        val groupIds = data.groupIds
        if (!groupIds.isNullOrEmpty()) {
            for (groupId in groupIds) {
                val groupName = groupMap[groupId.toString()]
                if (groupName != null) {
                    names.add(groupName)
                }
            }
        }
        if (names.isEmpty()) {
            names.addAll(groupMap.values)
        }
        return names.distinct()
    }

    private fun canEnter(data: LiveInfoEntity, context: Context): Boolean {
        return LiveInfoEntityUtil.checkCanEnterByType(data, context).canEnter
    }

    private fun dealTypeIcon(binding: LayoutItemLiveclassBinding, isLive: Boolean, data: LiveInfoEntity) {
        // The icon is shown when all DOUBLE bits are set or any VIDEO bit is set; otherwise only
        // for live entries.
        if (((data.mediaType and TLiveClassMediaType.DOUBLE.value )== TLiveClassMediaType.DOUBLE.value) || (data.mediaType and TLiveClassMediaType.VIDEO.value) != 0) {
            binding.ivType.visibility = View.VISIBLE
        }else{
            binding.ivType.visibility = if (isLive){View.VISIBLE}else{View.GONE}
        }


        // Double-teacher wins over video, and the live icon below replaces either one.
        if ((data.mediaType and TLiveClassMediaType.DOUBLE.value) == TLiveClassMediaType.DOUBLE.value) {
            binding.ivType.setImageResource(R.drawable.ic_double_teacher)
        } else if ((data.mediaType and TLiveClassMediaType.VIDEO.value) != 0) {
            binding.ivType.setImageResource(R.drawable.ic_video)
        }

        if(isLive){
            binding.ivType.setImageResource(R.drawable.yxt_pad_web_live_type)
        }
        val isOmoLiveclass = data.omo
        // A null omo flag is treated as false.
        binding.ivItemLiveClassIconOmo.visibility = if ( isOmoLiveclass == true) View.VISIBLE else View.GONE
    }

    /**
     * Splits the seconds until start into buckets. Example: 90000 s gives 1 day; 7200 s gives 2
     * hours; 301 s gives 301/60+1 = 6 minutes; -150 s, a class started 150 s ago, gives 150/60 = 2
     * elapsed minutes. Only the day bucket is not bold, and the elapsed bucket keeps the default
     * going color.
     */
    private fun getTimeStartedSpannable(context: Context, isLive: Boolean, time: Long): Spannable {
        val startingAreSeconds = (time - System.currentTimeMillis()) / 1000
        var content = ""
        var hightLightText = ""
        var color = context.resources.getColor(R.color.liveclassGoing)
        var bold = false
        if (startingAreSeconds > 60 * 60 * 24) {
            val day = startingAreSeconds / (60 * 60 * 24)
            hightLightText = day.toString()
            content = if (isLive) {
                context.getString(R.string.liveclass_will_live_in_day, day)

            } else {
                context.getString(R.string.liveclass_will_start_in_day, day)

            }
            color = context.resources.getColor(R.color.liveclassMoreOneDay)
        } else if (startingAreSeconds > 60 * 60) {
            val hour = startingAreSeconds / (60 * 60)
            hightLightText = hour.toString()
            content = if (isLive) {
                context.getString(R.string.liveclass_will_live_in_hour, hour)
            } else {
                context.getString(R.string.liveclass_will_start_in_hour, hour)

            }
            color = context.resources.getColor(R.color.liveclassLessOneDay)
            bold = true
        } else if (startingAreSeconds > 60 * 5) {
            val minute = startingAreSeconds / 60 + 1
            hightLightText = minute.toString()
            content = if (isLive) {
                context.getString(R.string.liveclass_time_will_live_in_minute, minute)
            } else {
                context.getString(R.string.liveclass_time_will_start_in_minute, minute)
            }
            color = context.resources.getColor(R.color.liveclassLessOneDay)
            bold = true
        } else if (startingAreSeconds > 0){
            val minute = startingAreSeconds / 60 + 1
            hightLightText = minute.toString()
            content = if (isLive) {
                context.getString(R.string.liveclass_time_will_live_in_minute, minute)
            } else {
                context.getString(R.string.liveclass_time_will_start_in_minute, minute)
            }
            color = context.resources.getColor(R.color.liveclassLessOneDay)
            bold = true
        }else {
            val minute = (0 - startingAreSeconds) / 60
            hightLightText = minute.toString()
            content = if (isLive) {
                context.getString(R.string.liveclass_time_live_minute, minute)
            } else {
                context.getString(R.string.liveclass_time_started_minute, minute)
            }
            bold = true
        }


        val s = SpannableStringBuilder(content)
        // The span covers the first place the number's digits appear in the formatted text.
        val start = content.indexOf(hightLightText)
        // Both cases apply the 22dp size and the bucket color to the number; bold only adds the
        // StyleSpan.
        if (bold) {
            s.setSpan(
                AbsoluteSizeSpan(Res.dp2px(context, 22f)),
                start,
                start + hightLightText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                ForegroundColorSpan(color),
                start,
                start + hightLightText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + hightLightText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            s.setSpan(
                AbsoluteSizeSpan(Res.dp2px(context, 22f)),
                start,
                start + hightLightText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                ForegroundColorSpan(color),
                start,
                start + hightLightText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return s
    }

    /**
     * True only when the start is in the future and no further away than the organization's
     * early-entry setting, which is compared against the seconds count. Example: with a setting of
     * 600, a start 300 s away gives true and a start 900 s away gives false.
     */
    fun isWillStart(time: Long): Boolean {
        val startingAreSeconds = (time - System.currentTimeMillis()) / 1000
        // 未开始并且在可进入时间之内
        return startingAreSeconds > 0 && startingAreSeconds <= OrgSettingUtil.getInstance()
            .getEnterLiveclassEarlyStudent()

    }

    /**
     * Also true for entries that have ended, so onBindViewHolder checks isEnd before calling this.
     */
    fun isStarting(time: Long): Boolean {
        val startingAreSeconds = (time - System.currentTimeMillis()) / 1000
        return startingAreSeconds <= 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = LayoutItemLiveclassBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding)
    }

    inner class VH(var binding: LayoutItemLiveclassBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        /**
         * Listeners are set once per holder and read the item at tap time through adapterPosition,
         * so a recycled holder always reports its current entry.
         */
        init {
            itemView.setOnClickListener {
                // Skips taps while the holder has no valid position, such as -1 after removal or a
                // position past the current count; getItem may still return null for an unloaded
                // item, which is why the callback takes a nullable entry.
                if(checkSize()){return@setOnClickListener}
                if (onItemClickListener != null) {
                    // The row tap passes itemView, while the child listeners below pass the view
                    // that was tapped.
                    onItemClickListener!!.invoke(itemView, getItem(adapterPosition))
                }
            }
            binding.llDetail.setOnClickListener {
                if(checkSize()){return@setOnClickListener}
                if (onItemClickListener != null) {
                    onItemClickListener!!.invoke( it, getItem(adapterPosition))
                }
            }
            binding.tvEnterClass.setOnClickListener {
                if(checkSize()){return@setOnClickListener}
                if (onItemClickListener != null) {
                    onItemClickListener!!.invoke( it, getItem(adapterPosition))
                }
            }
            binding.ivDelete.setOnClickListener {
                if(checkSize()){return@setOnClickListener}
                if (onItemClickListener != null) {
                    onItemClickListener!!.invoke( it, getItem(adapterPosition))
                }
            }
        }

        /**
         * True means the position can't be used for getItem.
         */
        private fun checkSize(): Boolean {
            return adapterPosition < 0 || adapterPosition >= itemCount
        }
    }
}
