/*
 * Binds paged live-class entries into list rows, filling the time text, status badge, type and OMO
 * icons, and the delete and enter buttons. Clicks on the row and on its detail, enter-class and
 * delete views all go to the one listener from setOnItemClickListener, which gets the tapped view
 * so the caller can tell them apart. onBindViewHolder calls getTimeStartedSpannable,
 * isWillStart/isStarting and dealTypeIcon, and each compares the start time with the system clock
 * at bind time, so the text changes only when a row is rebound. The diff callback matches items by
 * id but always reports their contents as changed, so every matched item is rebound when a new
 * list arrives.
 */
package com.briretix.student.lib.liveclass.pad.live

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.briretix.plasoliveclassandroidsdk.util.Res
import com.briretix.student.lib.R
import com.briretix.student.lib.api.bak.LiveInfoEntityUtil
import com.briretix.student.lib.databinding.LayoutItemLiveclassBinding
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.student.lib.model.TLiveClassMediaType
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

/**
 *
 *  直播课列表
 * - 一、直播列表[onBindViewHolder]
 *    - 1.Item点击事件
 *    - 2.删除图标点击
 *    - 3.进入班级按钮点击
 *
 */
class ALiveClassListAdapter : PagedListAdapter<LiveInfoEntity, ALiveClassListAdapter.VH>(DIFF_CALLBACK) {
    /**
     * Gets the view that was tapped (row, detail, enter or delete) and the item at that position,
     * which can be null when the paged list has not loaded it yet.
     */
    private var onItemClickListener: ((View, LiveInfoEntity?) -> Unit)? = null // 所有点击事件

    fun setOnItemClickListener(onItemClickListener: ((View, LiveInfoEntity?) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Declared inner so its listeners can reach the adapter's getItem, itemCount and the shared
     * listener.
     */
    inner class VH(var binding: LayoutItemLiveclassBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Item点击事件
            this.itemView.setOnClickListener {
                // Drops clicks that land while the holder has no valid position, so getItem is
                // never called with an out-of-range index.
                if (checkSize()) {
                    return@setOnClickListener
                }
                onItemClickListener?.invoke(itemView, getItem(adapterPosition))
            }
            // 详情
            binding.llDetail.setOnClickListener {
                if (checkSize()) {
                    return@setOnClickListener
                }
                onItemClickListener?.invoke(it, getItem(adapterPosition))
            }
            // 进入班级
            binding.tvEnterClass.setOnClickListener {
                if (checkSize()) {
                    return@setOnClickListener
                }
                onItemClickListener?.invoke(it, getItem(adapterPosition))
            }
            // 删除
            binding.ivDelete.setOnClickListener {
                if (checkSize()) {
                    return@setOnClickListener
                }
                onItemClickListener?.invoke(it, getItem(adapterPosition))
            }
        }

        /**
         * true 表示 位置越界, false 表示 位置有效
         */
        private fun checkSize(): Boolean {
            // adapterPosition is -1 when the holder is not tied to a position, for example during
            // a removal animation; the upper bound covers a list that has just shrunk.
            if (adapterPosition < 0 || adapterPosition >= itemCount) {
                return true
            }
            return false
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = LayoutItemLiveclassBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    /**
     * ① 时间UI
     * ② 列表数据加载
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item: Context = holder.itemView.context
        val data = getItem(position)
        // A placeholder item has no data, so the row is left unbound.
        if (data == null) {
            return
        }
        val isLive = LiveInfoEntityUtil.isLive(data)
        holder.binding.tvClassTime.text = LiveClassTimeUtils.getFormatClassTime(item,
            data.startTime, data.endTime)
        holder.binding.tvClassName.text = data.topic
        // Clears any start, top, end or bottom drawable so the text view shows only the spannable
        // time text.
        holder.binding.tvTimeStarted.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        holder.binding.tvTimeStarted.text = getTimeStartedSpannable(item, isLive, data.startTime)
        // UI之状态栏获取
        if (data.isEnd) { // 为true 已结束课程,
            holder.binding.stStatus.visibility = View.INVISIBLE
        } else if (isWillStart(data.startTime)) { // 即将开始
            holder.binding.stStatus.visibility = View.VISIBLE
            holder.binding.stStatus.text = item.getString(R.string.tip_live_class_will_start)
            holder.binding.stStatus.setSlantedBackgroundColor(item.resources.getColor(R.color.liveclassWillStart))
        } else if (isStarting(data.startTime)) { // 正在进行中
            holder.binding.stStatus.visibility = View.VISIBLE
            holder.binding.stStatus.text = item.getString(if (isLive) R.string.living else R.string.tips_live_class_ing)
            holder.binding.stStatus.setSlantedBackgroundColor(item.resources.getColor(R.color.liveclassStaring))
        } else { // 表示   不用标识
            holder.binding.stStatus.visibility = View.INVISIBLE
        }

        // 获取直播，点播类型
        dealTypeIcon(holder.binding, isLive, data)

        // 是否属于自己，控制是否删除按钮显隐
        if (LiveInfoEntityUtil.isOwner(data)) {
            holder.binding.ivDelete.visibility = View.VISIBLE
        } else {
            holder.binding.ivDelete.visibility = View.GONE
        }

        // **处理删除按钮**
        // 删除权限,删除时间
        val removeOrNot = LiveInfoEntityUtil.canRemoveByPeroty(data) && LiveInfoEntityUtil.canRemoveByTime(data)
        holder.binding.ivDelete.isSelected = removeOrNot
        // 处理按钮点击
        val enter = canEnter(data)// 进入班级
        holder.binding.tvEnterClass.isSelected = enter
        // 处理点击文字样式
        holder.binding.tvEnterClass.text = item.getString(if (isLive) R.string.enter_live else R.string.liveclass_enter_class)
    }

    //是否可进入班级
    private fun canEnter(data: LiveInfoEntity): Boolean {
        return LiveInfoEntityUtil.checkCanEnterByType(data).canEnter
    }

    //处理类型icon
    private fun dealTypeIcon(binding: LayoutItemLiveclassBinding, isLive: Boolean, data: LiveInfoEntity) {
        // The icon is shown when mediaType holds every DOUBLE bit or any VIDEO bit, and otherwise
        // only for live classes.
        if ((TLiveClassMediaType.DOUBLE.value
                and data.mediaType) == TLiveClassMediaType.DOUBLE.value
            || (TLiveClassMediaType.VIDEO.value and data.mediaType) != 0) {
            binding.ivType.visibility = View.VISIBLE
        } else {
            if (isLive) {
                binding.ivType.visibility = View.VISIBLE
            } else {
                binding.ivType.visibility = View.GONE
            }
        }
        //双师 视频类别图标
        if ((data.mediaType and TLiveClassMediaType.DOUBLE.value) == TLiveClassMediaType.DOUBLE.value) {
            binding.ivType.setImageResource(R.drawable.ic_double_teacher)
        } else if ((data.mediaType and TLiveClassMediaType.VIDEO.value) != 0) {
            binding.ivType.setImageResource(R.drawable.ic_video)
        }

        //处理直播图标
        if (isLive) {
            binding.ivType.setImageResource(R.drawable.yxt_pad_web_live_type)
        }

        // 是否omo
        if (data.omo) {
            binding.ivItemLiveClassIconOmo.visibility = View.VISIBLE
        } else {
            binding.ivItemLiveClassIconOmo.visibility = View.GONE
        }
    }

    /**
     * ④ 格式化计划UI时间
     */
    private fun getTimeStartedSpannable(context: Context, isLive: Boolean, time: Long): Spannable {
        // The difference is truncated toward zero, so a start 500ms away gives 0 seconds and falls
        // into the started branch.
        val currentTime = System.currentTimeMillis()
        val seconds = (time - currentTime) / 1000
        val spannableTemp: CharSequence
        //高亮字符串
        var legihtStr: Long = 0
        //高亮字颜色，粗细显示
        var str_lightColor = context.resources.getColor(R.color.liveclassGoing)
        var isBold = false

        // Buckets by time left: more than a day shows whole days, more than an hour shows whole
        // hours, more than 5 minutes and 1 to 300 seconds both show minutes plus one, and zero or
        // less shows minutes since the start. Example: 5400s gives 1 hour, and 450s gives 8
        // minutes.
        if (seconds > 1 * 24 * 60 * 60) {
            legihtStr = seconds / (24 * 60 * 60)// 几天后
            spannableTemp =
                if (isLive) context.getString(R.string.liveclass_will_live_in_day, legihtStr)
                else context.getString(R.string.liveclass_will_start_in_day, legihtStr)
            str_lightColor = context.resources.getColor(R.color.liveclassMoreOneDay)
            isBold = false
        } else if (seconds > 1 * 60 * 60) {
            legihtStr = seconds / (60 * 60)
            spannableTemp =
                if (isLive) context.getString(R.string.liveclass_will_live_in_hour, legihtStr)
                else context.getString(R.string.liveclass_will_start_in_hour, legihtStr)
            str_lightColor = context.resources.getColor(R.color.liveclassLessOneDay)
            isBold = true
        } else if (seconds > 5 * 60) {
            // Adding one means any partial minute counts as a full minute: 301s shows 6 minutes.
            legihtStr = (seconds / 60) + 1
            spannableTemp =
                if (isLive) context.getString(R.string.liveclass_time_will_live_in_minute, legihtStr)
                else context.getString(R.string.liveclass_time_will_start_in_minute, legihtStr)
            str_lightColor = context.resources.getColor(R.color.liveclassLessOneDay)
            isBold = true
        } else if (seconds <= 0) {
            // Elapsed minutes are rounded down: a start 125s ago gives -125 seconds and shows 2
            // minutes.
            legihtStr = (-seconds / 60)
            spannableTemp = if (isLive) context.getString(R.string.liveclass_time_live_minute, legihtStr)
            else context.getString(R.string.liveclass_time_started_minute, legihtStr)
            isBold = true
        } else {
            legihtStr = (seconds / 60) + 1
            spannableTemp =
                if (isLive) context.getString(R.string.liveclass_time_will_live_in_minute, legihtStr)
                else context.getString(R.string.liveclass_time_will_start_in_minute, legihtStr)
            str_lightColor = context.resources.getColor(R.color.liveclassLessOneDay)
            isBold = true
        }

        //处理显示样式
        val spannableString = SpannableStringBuilder(spannableTemp)

        // 大字体转换
        val contentStr = legihtStr.toString()
        // The spans cover the first place the number's digits appear in the formatted string.
        val minuteAfterLabel = spannableTemp.indexOf(contentStr)

        // AbsoluteSizeSpan takes pixels by default, so the 22 value is passed through Res.dp2px
        // first.
        val absoluteSizeSpan = AbsoluteSizeSpan(Res.dp2px(context, 22f))
        spannableString.setSpan(absoluteSizeSpan, minuteAfterLabel, minuteAfterLabel + contentStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 颜色转换
        spannableString.setSpan(ForegroundColorSpan(str_lightColor), minuteAfterLabel, minuteAfterLabel + contentStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 大加粗
        if (isBold) {
            // Bold is skipped only in the more-than-a-day branch.
            spannableString.setSpan(StyleSpan(Typeface.BOLD)
                , minuteAfterLabel, minuteAfterLabel + contentStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LiveInfoEntity>() {
            // 判断两条内容是否相同
            override fun areItemsTheSame(oldItem: LiveInfoEntity, newItem: LiveInfoEntity): Boolean {
                // Rows are matched by id, so reordered or reloaded pages keep their holders.
                return oldItem.id == newItem.id
            }

            // 当判断两条item条目相同后，判断item的内容或数据是否有变化
            override fun areContentsTheSame(oldItem: LiveInfoEntity, newItem: LiveInfoEntity): Boolean {
                // Always returning false makes every matched row rebind on each new list, which
                // refreshes its clock-based text and badge.
                return false
            }
        }
    }

    /**
     * 是否在允许提前进入的时间内即将开始
     */
    fun isWillStart(time: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val seconds = (time - currentTime) / 1000
        // enterLiveclassEarlyStudent is compared as a number of seconds. The start must be
        // strictly in the future and no further away than that setting.
        return seconds > 0 && (seconds <= OrgSettingUtil.instance.enterLiveclassEarlyStudent)
    }

    /**
     * 开始时间小于或等于当前时间
     */
    fun isStarting(time: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val seconds = (time - currentTime) / 1000
        // Because of truncation, a start less than a second in the future also counts as started.
        return seconds <= 0
    }
}
