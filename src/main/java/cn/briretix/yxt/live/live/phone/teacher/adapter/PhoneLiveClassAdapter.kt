/*
 * Binds a paged list of live-class entries to phone list rows and sends row, enter-button and
 * more-button taps to callbacks set from outside. For each row, onBindViewHolder fills the time
 * range, title and group names. It sets a countdown or elapsed-time line and a will-start or
 * in-progress state, then puts image badges in front of the title through dealTypeIcon and
 * showDrawable. The mIsEnglish field is refreshed on every bind before those helpers run, and
 * showOMODrawable reads it to pick the OMO badge language. Rows are matched by id, and their
 * contents are always treated as changed.
 */
package cn.briretix.yxt.live.live.phone.teacher.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.base.liveclass.util.LiveInfoEntityUtil
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils
import cn.briretix.yxt.commonui.util.view.CenterAlignImageSpan
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.student.lib.model.TLiveClassMediaType
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.databinding.ItemPhoneLiveclassListBinding
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.LanguageUtil

import com.briretix.plasoliveclassandroidsdk.util.Res

class PhoneLiveClassAdapter :
    PagedListAdapter<LiveInfoEntity, PhoneLiveClassAdapter.VH>(
        DIFF_CALLBACK
    ) {

    private val TAG = "PhoneLiveClassAdapter"
    /**
     * Overwritten at the start of every bind from the current app language, so its value always
     * follows the row bound last.
     */
    var mIsEnglish: Boolean=false
    private var onItemClickListener: ((View, LiveInfoEntity?) -> Unit)? = null
    private var onItemMoreClickListener: ((View, LiveInfoEntity?) -> Unit)? = null

    fun setOnItemClickListener(onItemClickListener: ((View, LiveInfoEntity?) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnItemMoreClickListener(onItemMoreClickListener: ((View, LiveInfoEntity?) -> Unit)?) {
        this.onItemMoreClickListener = onItemMoreClickListener
    }

    /**
     * Each click handler looks the item up at tap time through adapterPosition, not at bind time,
     * so it passes the entry the row currently shows.
     */
    inner class VH(var binding: ItemPhoneLiveclassListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                if (checkSize()) return@setOnClickListener
                onItemClickListener?.invoke(itemView, getItem(adapterPosition))
            }

            binding.tvEnterClass.setOnClickListener {
                if (checkSize()) return@setOnClickListener
                onItemClickListener?.invoke(it, getItem(adapterPosition))
            }

            binding!!.moreImage.setOnClickListener {
                if (checkSize()) return@setOnClickListener
                onItemMoreClickListener?.invoke(it, getItem(adapterPosition))
            }
        }

        /**
         * True when the holder has no valid position, such as NO_POSITION (-1) during removal or
         * animation, or when the position is past the current item count; the click handlers then
         * do nothing instead of reading a missing item.
         */
        private fun checkSize(): Boolean = adapterPosition < 0 || adapterPosition >= itemCount
    }


    override fun onBindViewHolder(holder: VH, position: Int) {
        val context = holder.itemView.context
        // Paged lists can hold null placeholders for pages not loaded yet; such rows are left with
        // whatever the recycled view last showed.
        val data: LiveInfoEntity = getItem(position) ?: return

        if (LiveInfoEntityUtil.isSpeaker(data.teacher) || LiveInfoEntityUtil.hasLinkPower(data)){
            holder.binding.moreImage.visibility=View.VISIBLE
        }else{
            holder.binding.moreImage.visibility=View.INVISIBLE//INVISIBLE 不显示但占位  GONE 不显示不占位
        }

        val isLive = LiveInfoEntityUtil.isLive(data)
        // Must run before dealTypeIcon and the live branch below, because showOMODrawable reads
        // mIsEnglish to choose the OMO badge.
        mIsEnglish = TextUtils.equals(LanguageUtil.getCurrentLanguage(context), "en")
        holder.binding.tvClassTime.text = LiveClassTimeUtils.getFormatClassTime(context,data.startTime,data.endTime)
        holder.binding.tvClassName.text = data.topic
        val groupInfoText = buildGroupInfoText(context, data)
        if (groupInfoText.isNullOrEmpty()) {
            holder.binding.tvClassGroups.visibility = View.INVISIBLE
        } else {
            holder.binding.tvClassGroups.visibility = View.VISIBLE
            holder.binding.tvClassGroups.text = groupInfoText
        }
        // Holders are recycled, so compound drawables are cleared here and the state layout is
        // made visible again before the branches below decide whether to hide it.
        holder.binding.tvTimeStarted.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
        holder.binding.tvTimeStarted.text = getTimeStartedSpannable(context,isLive, data.startTime)
        holder.binding.llClassState.visibility = View.VISIBLE
        // Chosen in order: ended rows hide the state; a start within the early-entry window shows
        // "will start"; a start already passed shows the living or in-progress text; otherwise the
        // state is hidden.
        if (data.isEnd) {
            holder.binding.llClassState.visibility = View.INVISIBLE
        } else {
            if (isWillStart(data.startTime)) {
                holder.binding.txtClassState.text = context.getString(R.string.tip_live_class_will_start)
                holder.binding.txtClassState.setTextColor(ContextCompat.getColor(context, R.color.liveclassWillStart))
                holder.binding.imgvClassState.setImageResource(R.drawable.liveclass_willstart)
                holder.binding.imgvClassState.setColorFilter(ContextCompat.getColor(context, R.color.liveclassWillStart))
            } else {
                if (isStarting(data.startTime)) {
                    holder.binding.txtClassState.text = context.getString(if (isLive) R.string.living else R.string.tips_live_class_ing)
                    holder.binding.txtClassState.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    holder.binding.imgvClassState.setImageResource(R.drawable.liveclass_going)
                    // Unlike the branch above, the color is read through the resources getColor
                    // call instead of ContextCompat; both give the primary color for the tint.
                    holder.binding.imgvClassState.setColorFilter(context.resources.getColor(R.color.colorPrimary))
                } else {
                    holder.binding.llClassState.visibility = View.INVISIBLE
                }
            }
        }
        YXTLog.i(TAG,data.topic+"   "+data.mediaType)
        dealTypeIcon(context,holder.binding,data)
        // Only the look changes: the button stays clickable, and the tap still reaches
        // onItemClickListener even when entry is not allowed.
        holder.binding.tvEnterClass.alpha = if (canEnter(data,context)) 1f else 0.4f
        holder.binding.tvEnterClass.text = context.getString(if (isLive) R.string.enter_live else R.string.liveclass_enter_class)
        if (isLive){
            val resId = if (!mIsEnglish) R.drawable.yxt_phone_class_live else R.drawable.yxt_phone_class_zhibo_en
            // This runs after dealTypeIcon. The title is reset to data.topic first, so the live
            // icon replaces whatever type icon was set.
            holder.binding.tvClassName.text = data.topic
            showDrawable(context,resId,holder.binding.tvClassName,Res.dp2px(context,28f),data.topic,data.omo)
        }

    }

    /**
     * Returns null when there are no names, the single name as is, or a formatted count plus names
     * joined by "、". For example, names ["A", "B"] give size 2 and the string built from the
     * template with 2 and "A、B".
     */
    private fun buildGroupInfoText(context: Context, data: LiveInfoEntity): String? {
        val groupNames = buildGroupNames(data)
        val size = groupNames.size
        if (size <= 0) {
            return null
        }
        if (size == 1) {
            return groupNames[0]
        }
        val names = groupNames.joinToString("、")
        return context.getString(R.string.liveclass_group_count_prefix, size, names)
    }

    /**
     * Looks up the ids listed in groupIds in the groups map, whose keys are id strings, and keeps
     * those found in groupIds order. If none match, or groupIds is empty, it falls back to every
     * value in the map. For example, groups {"3":"A","5":"B"} with groupIds [5, 9] gives ["B"],
     * while groupIds [9] gives ["A","B"]. distinct() drops repeated names, so the count shown is
     * of distinct names.
     */
    private fun buildGroupNames(data: LiveInfoEntity): List<String> {
        val groupsMap = data.groups ?: return emptyList()
        if (groupsMap.isEmpty()) {
            return emptyList()
        }
        val result = mutableListOf<String>()
        val groupIds = data.groupIds
        if (!groupIds.isNullOrEmpty()) {
            for (groupId in groupIds) {
                val groupName = groupsMap[groupId.toString()]
                if (groupName != null) {
                    result.add(groupName)
                }
            }
        }

        if (result.isEmpty()) {
            result.addAll(groupsMap.values)
        }
        return result.distinct()
    }

    //当前时间点 是否可以进入
    private fun canEnter(data: LiveInfoEntity,context: Context): Boolean {
        return LiveInfoEntityUtil.checkCanEnterByType(data,context).canEnter
    }

    private fun dealTypeIcon(context: Context, binding: ItemPhoneLiveclassListBinding, data: LiveInfoEntity){
        val isLanguageEN = TextUtils.equals(LanguageUtil.getCurrentLanguage(context), "en")
        // mediaType is treated as a bit set; this mask combines the LIVE, VIDEO and PLATFORM bits.
        val mediaTypeTemp = TLiveClassMediaType.LIVE.value or TLiveClassMediaType.VIDEO.value or
                TLiveClassMediaType.PLATFORM.value
        YXTLog.i(TAG,mediaTypeTemp.toString()+"   "+data.mediaType+"   "+( data.mediaType and mediaTypeTemp !=0))

        // Kotlin's infix and binds tighter than ==, so this is true only when all three mask bits
        // are set. The exact-value checks for AUDIO, VIDEO and DOUBLE come before the bitwise
        // VIDEO and LIVE tests, so a value equal to VIDEO alone gets the video badge and not a
        // live one. If no branch matches, the title stays as the plain topic.
        if  (data.mediaType and mediaTypeTemp== mediaTypeTemp){
            YXTLog.i(TAG,"平台直播")
            val mType = if (!isLanguageEN) R.drawable.yxt_phone_class_pingtaizhibo else R.drawable.yxt_phone_class_zhibo_en
            // Chinese badges in this method are 49dp or 28dp wide and the English ones 28dp,
            // except the DOUBLE English badge, which is 100dp; the height is always 18dp, set in
            // showDrawable.
            val zoom = if (!isLanguageEN) Res.dp2px(context,49f) else Res.dp2px(context,28f)
            showDrawable(context,mType,binding.tvClassName, zoom,data.topic,data.omo)
        } else if(data.mediaType == TLiveClassMediaType.AUDIO.value){
            YXTLog.i(TAG,"音频类型")
            val mType = if (!isLanguageEN) R.drawable.yxt_phone_class_voice else R.drawable.yxt_phone_class_voice_en
            showDrawable(context,mType,binding.tvClassName,Res.dp2px(context,28f),data.topic,data.omo)
        } else if(data.mediaType == TLiveClassMediaType.VIDEO.value){
            YXTLog.i(TAG,"视频类型")
            val mType = if (!isLanguageEN) R.drawable.yxt_phone_class_video else R.drawable.yxt_phone_class_video_en
            showDrawable(context,mType,binding.tvClassName,Res.dp2px(context,28f),data.topic,data.omo)
        }else if (data.mediaType==TLiveClassMediaType.DOUBLE.value){
            YXTLog.i(TAG,"智慧课堂")
            val mType = if (!isLanguageEN) R.drawable.yxt_phone_class_zhihuijiaoshi else R.drawable.yxt_phone_class_zhihuijiaoshi_en
            val zoom = if (!isLanguageEN) Res.dp2px(context,49f) else Res.dp2px(context,100f)
            showDrawable(context,mType,binding.tvClassName, zoom,data.topic,data.omo)
        } else if(data.mediaType and TLiveClassMediaType.VIDEO.value !=0){
            if(data.mediaType and TLiveClassMediaType.DeskScreen.value !=0){
                // Only videoSource 1 and 2 get a badge here; any other value leaves the title
                // without an icon.
                when(data.videoSource){
                    1 ->{
                        YXTLog.i(TAG,"实景直播")
                        val mType = if (!isLanguageEN) R.drawable.yxt_phone_class_shijingzhibo else R.drawable.yxt_phone_class_zhibo_en
                        val zoom = if (!isLanguageEN) Res.dp2px(context,49f) else Res.dp2px(context,28f)
                        showDrawable(context,mType,binding.tvClassName, zoom,data.topic,data.omo)
                    }
                    2 ->{
                        YXTLog.i(TAG,"屏幕直播")
                        val mType = if (!isLanguageEN) R.drawable.yxt_phone_class_pingmuzhibo else R.drawable.yxt_phone_class_zhibo_en
                        val zoom = if (!isLanguageEN) Res.dp2px(context,49f) else Res.dp2px(context,28f)
                        showDrawable(context,mType,binding.tvClassName, zoom,data.topic,data.omo)
                    }
                }
            }else if (data.mediaType and TLiveClassMediaType.LIVE.value!=0){
                YXTLog.i(TAG,"视频直播")
                val mType = if (!isLanguageEN) R.drawable.yxt_phone_class_shipinzhibo else R.drawable.yxt_phone_class_zhibo_en
                showDrawable(context,mType, binding.tvClassName, Res.dp2px(context,28f),data.topic,data.omo)
            }
        }else if (data.mediaType and TLiveClassMediaType.LIVE.value!=0){
            YXTLog.i(TAG,"音频直播")
            val mType = if (!isLanguageEN) R.drawable.yxt_phone_class_yinpinzhibo else R.drawable.yxt_phone_class_zhibo_en
            val zoom = if (!isLanguageEN) Res.dp2px(context,49f) else Res.dp2px(context,28f)
            showDrawable(context,mType,binding.tvClassName, zoom,data.topic,data.omo)
        }
    }

    /**
     * ex is the number of whole seconds until the start time, negative once started. For example,
     * 90000 gives 1 day, 7200 gives 2 hours, 400 gives 400/60+1 = 7 minutes, 30 gives 1 minute,
     * and -130 gives 2 minutes since the start. The two minute branches produce the same output.
     * Only the day case stays unbolded, and the started case keeps the default liveclassGoing
     * color.
     */
    private fun getTimeStartedSpannable(context: Context, isLive: Boolean, time: Long): Spannable {
        val ex = (time - System.currentTimeMillis()) / 1000
        val text: String
        // This shadows the time parameter, which is no longer needed after ex is computed; from
        // here on it holds the number shown in the text.
        var time: Long
        var isBold: Boolean
        var color: Int
        isBold = false
        color = context.resources.getColor(R.color.liveclassGoing)
        if (ex > 86400) {
            color = context.resources.getColor(R.color.liveclassMoreOneDay)
            time = ex / 86400
            text = if (isLive) context.getString(R.string.liveclass_will_live_in_day, time) else context.getString(R.string.liveclass_will_start_in_day, time)
        } else {
            if (ex > 3600) {
                time = ex / 3600
                text = if (isLive) context.getString(R.string.liveclass_will_live_in_hour, time) else context.getString(R.string.liveclass_will_start_in_hour, time)
                color = context.resources.getColor(R.color.liveclassLessOneDay)
            } else {
                if (ex > 5 * 60) {
                    //不足1分钟按1分钟显示
                    time = ex / 60 + 1
                    text = if (isLive) context.getString(R.string.liveclass_time_will_live_in_minute, time) else context.getString(R.string.liveclass_time_will_start_in_minute, time)
                    color = context.resources.getColor(R.color.liveclassLessOneDay)
                } else {
                    if (ex > 0) {
                        //不足1分钟按1分钟显示
                        time = ex / 60 + 1
                        text = if (isLive) context.getString(R.string.liveclass_time_will_live_in_minute, time) else context.getString(R.string.liveclass_time_will_start_in_minute, time)
                        color = context.resources.getColor(R.color.liveclassLessOneDay)
                    } else {
                        time = (-ex) / 60
                        text = if (isLive) context.getString(R.string.liveclass_time_live_minute, time) else context.getString(R.string.liveclass_time_started_minute, time)
                    }
                }
            }
            isBold = true
        }
        val spannable = SpannableStringBuilder(text)
        val sign = time.toString()
        // Size, color and bold are applied to the first place the number's digits appear in the
        // formatted string, so the resource string must contain the number written as plain
        // digits.
        val index = text.indexOf(sign)
        spannable.setSpan(
            AbsoluteSizeSpan(Res.dp2px(context,22f)),
            index,
            index + sign.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(color),
            index,
            index + sign.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (isBold) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                index,
                index + sign.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    //即将开始
    fun isWillStart(time: Long): Boolean {
        val ex = (time - System.currentTimeMillis()) / 1000
        return (ex in 1..OrgSettingUtil.getInstance().getEnterLiveclassEarlyStudent())
    }

    //课程进行中。
    fun isStarting(time: Long): Boolean {
        val ex = (time - System.currentTimeMillis()) / 1000
        return ex <= 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding =
            ItemPhoneLiveclassListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    /**
     * For non-OMO entries the title becomes "a " plus content, and the first character is replaced
     * by an image span of the given width and 18dp high, so the badge appears before the topic
     * with a space after it.
     */
    private fun showDrawable(context: Context, id: Int, tv: TextView, width: Int,content: String,isOMO:Boolean) {
        if (isOMO){
            showOMODrawable(context,id,tv,width)
        }else{
            // Shadows the content parameter with the prefixed text; the span covers index 0 only,
            // which holds the placeholder.
            var content =  "a ${content}"
            val types = SpannableString(content)
            val drawable = context.resources.getDrawable(id)
            drawable.setBounds(0, 0, width, Res.dp2px(context,18f))
            val span= CenterAlignImageSpan(drawable)
            types.setSpan(span, 0, 1, 1)
            tv.text = types
        }
    }

    private  fun showOMODrawable(context: Context, id: Int, tv: TextView, width: Int){
        val content =  "a a ${tv.text.toString()}"
        val types = SpannableString(content)
        val drawable = context.resources.getDrawable(id)
        drawable.setBounds(0, 0, width, Res.dp2px(context,18f))
        val span= CenterAlignImageSpan(drawable)

        val drawable2 = context.resources.getDrawable( if (mIsEnglish) R.drawable.live_class_type_omo_en else R.drawable.live_class_type_omo_cn)
        drawable2.setBounds(0, 0, Res.dp2px(context,28f), Res.dp2px(context,18f))
        val span2= CenterAlignImageSpan(drawable2)

        types.setSpan(span, 0, 1, 1)
        types.setSpan(span2, 2, 3, 1)
        tv.text = types
    }

    companion object{
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LiveInfoEntity>() {
            override fun areItemsTheSame(oldItem: LiveInfoEntity, newItem: LiveInfoEntity): Boolean {
                // Rows count as the same item when getId() values match, so an entry whose id is
                // unchanged keeps its row position during list updates.
                return oldItem.getId() == newItem.getId()
            }

            override fun areContentsTheSame(
                oldItem: LiveInfoEntity,
                newItem: LiveInfoEntity
            ): Boolean {
                //始终视为内容已变化，每次都重新绑定
                return false
            }
        }
    }
}
