/*
 * Binds a pageable list of live class entries into teacher phone rows, each showing the schedule,
 * the topic with type badges, a countdown or elapsed-time caption and a status label.
 * PagedListAdapter diffs incoming pages through DIFF_CALLBACK. onCreateViewHolder inflates a VH
 * that wires its click handlers once, and onBindViewHolder fills each row from the entity at that
 * position. Topic badges come from dealTypeIcon and then showDrawable, which hands OMO entries to
 * showOMODrawable; that path reads the TextView's current text, so the topic must be written
 * before these calls. mIsEnglish is refreshed on each bind and read later by showOMODrawable.
 */
package com.briretix.student.lib.liveclass.phone.teacher.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.util.view.CenterAlignImageSpan
import cn.briretix.yxt.util.system.LanguageUtil

import com.briretix.plasoliveclassandroidsdk.util.Res
import com.briretix.student.lib.R
import com.briretix.student.lib.api.bak.LiveInfoEntityUtil
import com.briretix.student.lib.databinding.ItemTeacherPhoneLiveclassListBinding
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils
import cn.briretix.yxt.http.model.LiveInfoEntity
import com.briretix.student.lib.model.TLiveClassMediaType
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil

/**
 * The adapter holds no list of its own; items come from the PagedList submitted to it, and getItem
 * may return null for positions not yet loaded.
 */
class PhoneLiveClassAdapter() :
    PagedListAdapter<LiveInfoEntity, PhoneLiveClassAdapter.VH>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows are matched by id. Because areContentsTheSame always returns false, every matched
         * row is rebound on each new list, which recomputes its time-relative caption and status
         * from the current clock.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LiveInfoEntity>() {
            override fun areItemsTheSame(oldConcert: LiveInfoEntity, newConcert: LiveInfoEntity): Boolean =
                oldConcert.id == newConcert.id

            override fun areContentsTheSame(oldConcert: LiveInfoEntity,
                                            newConcert: LiveInfoEntity): Boolean =
                false
        }
    }

    /**
     * Set on every bind from the current locale, so it reflects the language at the last bind, not
     * at construction.
     */
    var mIsEnglish = false;

    override fun onBindViewHolder(holder: VH, position: Int) {
        val itemView = holder.itemView
        val context = itemView.context
        // Positions whose page is not loaded yet give null and keep the previous content of the
        // recycled view.
        val data = getItem(position) ?: return

        // The more button stays invisible rather than gone, so the row layout does not shift; it
        // shows when the teacher is a speaker or the entry has link power.
        if (!LiveInfoEntityUtil.isSpeaker(data.teacher) && !LiveInfoEntityUtil.hasLinkPower(data)) {
            holder.binding.moreImage.visibility = View.INVISIBLE
        } else {
            holder.binding.moreImage.visibility = View.VISIBLE
        }

        val isLive = LiveInfoEntityUtil.isLive(data)
        mIsEnglish = TextUtils.equals(LanguageUtil.getCurrentLanguage(context),"en")
        holder.binding.tvClassTime.text = LiveClassTimeUtils.getFormatClassTime(context, data.startTime, data.endTime)
        holder.binding.tvClassName.text = data.topic
        // Clears any compound drawables so a recycled row shows no leftover icon beside the
        // caption.
        holder.binding.tvTimeStarted.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        holder.binding.tvTimeStarted.text = getTimeStartedSpannable(context, isLive ?: false, data.startTime)
        holder.binding.llClassState.visibility = View.VISIBLE
        // State label rules, in order: an ended class hides it; within the early-entry window it
        // shows "will start"; after the start time it shows the live or in-class text; a class
        // further out than the window also hides it.
        if (data.isEnd()) {
            holder.binding.llClassState.visibility = View.INVISIBLE
        } else {
            if (isWillStart(data.startTime)) {
                holder.binding.txtClassState.text = context.getString(R.string.tip_live_class_will_start)
                holder.binding.txtClassState.setTextColor(ContextCompat.getColor(context, R.color.liveclassWillStart))
                holder.binding.imgvClassState.setImageResource(R.drawable.liveclass_willstart)
                holder.binding.imgvClassState.setColorFilter(ContextCompat.getColor(context, R.color.liveclassWillStart))
            } else if (isStarting(data.startTime)) {
                if (isLive) {
                    holder.binding.txtClassState.text = context.getString(R.string.living)
                } else {
                    holder.binding.txtClassState.text = context.getString(R.string.tips_live_class_ing)
                }
                holder.binding.txtClassState.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.binding.imgvClassState.setImageResource(R.drawable.liveclass_going)
                holder.binding.imgvClassState.setColorFilter(context.getResources().getColor(R.color.colorPrimary))
            } else {
                holder.binding.llClassState.visibility = View.INVISIBLE
            }
        }

        Log.e("直播类型",data!!.topic + "   " + data!!!!.mediaType)

        // Must run after tvClassName.text is set to the topic, because the OMO badge path builds
        // on the TextView's existing text.
        dealTypeIcon(context,holder.binding,data)

        val canEnter = canEnter(data);
        // A class that cannot be entered is only dimmed to 40% alpha; its click listener still
        // fires, so the listener has to decide what to do.
        holder.binding.tvEnterClass.setAlpha(if(canEnter) 1f else 0.4f)
        holder.binding.tvEnterClass.setText(if (isLive!!) context.getString(R.string.enter_live) else context.getString(R.string.liveclass_enter_class))

        if(isLive){
            // A live class replaces whatever type icon dealTypeIcon set; the text is reset to the
            // topic first, so only this icon remains.
            holder.binding.tvClassName.text = data.topic
            // Live rows always get a 28dp-wide badge; the Chinese and English drawables differ
            // only by locale.
            showDrawable(context,if(!mIsEnglish) R.drawable.yxt_phone_class_live else R.drawable.yxt_phone_class_zhibo_en,holder.binding.tvClassName,Res.dp2px(context,28f),data!!.topic,data!!!!.omo)
        }
    }

    /**
     * Reduces the type-specific entry check to its yes/no result; any reason carried alongside it
     * is dropped here.
     */
    private fun canEnter(data: LiveInfoEntity): Boolean {
        return LiveInfoEntityUtil.checkCanEnterByType(data).canEnter
    }

    /**
     * Picks one topic badge from the mediaType bit flags; the branches are tested in order and the
     * first match wins. Chinese badges are mostly 49dp wide and English ones 28dp, all 18dp high.
     */
    private fun dealTypeIcon(context:Context,binding: ItemTeacherPhoneLiveclassListBinding,data:LiveInfoEntity){
        val isEnglish = TextUtils.equals(LanguageUtil.getCurrentLanguage(context),"en")
        // All three of LIVE, VIDEO and PLATFORM must be set for the platform badge; one or two of
        // them alone falls through to the later checks.
        val platformMask = TLiveClassMediaType.LIVE.value or TLiveClassMediaType.VIDEO.value or TLiveClassMediaType.PLATFORM.value
        Log.e("直播类型", "" + platformMask + "   " + data.mediaType + "   " + (data.mediaType and platformMask != 0))

        if (data!!.mediaType and platformMask == platformMask) {
            Log.e("直播类型", "平台直播")
            showDrawable(context,if(!isEnglish) R.drawable.yxt_phone_class_pingtaizhibo else R.drawable.yxt_phone_class_zhibo_en,binding.tvClassName,if(!isEnglish) Res.dp2px(context,49f) else Res.dp2px(context,28f),data!!.topic,data!!!!.omo)
        } else if (data!!.mediaType == (TLiveClassMediaType.AUDIO.value)) {
            Log.e("直播类型", "音频类型")
            showDrawable(context,if(!isEnglish) R.drawable.yxt_phone_class_voice else R.drawable.yxt_phone_class_voice_en,binding.tvClassName,Res.dp2px(context,28f),data!!.topic,data!!!!.omo)
        } else if (data!!.mediaType == (TLiveClassMediaType.VIDEO.value)) {
            Log.e("直播类型", "视频类型")
            showDrawable(context,if(!isEnglish) R.drawable.yxt_phone_class_video else R.drawable.yxt_phone_class_video_en,binding.tvClassName,Res.dp2px(context,28f),data!!.topic,data!!!!.omo)
        } else if (data!!.mediaType == TLiveClassMediaType.DOUBLE.value) {
            Log.e("直播类型", "智慧课堂")
            showDrawable(context,if(!isEnglish) R.drawable.yxt_phone_class_zhihuijiaoshi else R.drawable.yxt_phone_class_zhihuijiaoshi_en,binding.tvClassName,if(!isEnglish) Res.dp2px(context,49f) else Res.dp2px(context,100f),data!!.topic,data!!!!.omo)
        } else if (data!!.mediaType and TLiveClassMediaType.VIDEO.value != 0) {
            if (data!!.mediaType and TLiveClassMediaType.DeskScreen.value != 0) {
                when (data!!.videoSource) {
                    1 -> {
                        Log.e("直播类型", "实景直播")
                        showDrawable(context,if(!isEnglish) R.drawable.yxt_phone_class_shijingzhibo else R.drawable.yxt_phone_class_zhibo_en,binding.tvClassName,if(!isEnglish) Res.dp2px(context,49f) else Res.dp2px(context,28f),data!!.topic,data!!!!.omo)
                    }
                    2 -> {
                        Log.e("直播类型", "屏幕直播")
                        showDrawable(context,if(!isEnglish) R.drawable.yxt_phone_class_pingmuzhibo else R.drawable.yxt_phone_class_zhibo_en,binding.tvClassName,if(!isEnglish) Res.dp2px(context,49f) else Res.dp2px(context,28f),data!!.topic,data!!!!.omo)
                    }
                }
            } else if (data!!.mediaType and TLiveClassMediaType.LIVE.value != 0) {
                Log.e("直播类型", "视频直播")
                showDrawable(context,if(!isEnglish) R.drawable.yxt_phone_class_shipinzhibo else R.drawable.yxt_phone_class_zhibo_en,binding.tvClassName,Res.dp2px(context,28f),data!!.topic,data!!!!.omo)
            }
        } else if (data!!.mediaType and TLiveClassMediaType.LIVE.value != 0) {
            Log.e("直播类型", "音频直播")
            showDrawable(context,if(!isEnglish) R.drawable.yxt_phone_class_yinpinzhibo else R.drawable.yxt_phone_class_zhibo_en,binding.tvClassName,if(!isEnglish) Res.dp2px(context,49f) else Res.dp2px(context,28f),data!!.topic,data!!!!.omo)
        }
    }

    /**
     * Builds the caption from the signed seconds until start. More than a day gives whole days,
     * not bold; more than an hour gives whole hours; 1 to 300 s or more than 300 s give minutes
     * rounded up; zero or negative gives whole minutes elapsed. Examples: 5400 s gives 1 hour, 600
     * s gives 11 minutes, 90 s gives 2 minutes, -125 s gives 2 minutes elapsed.
     */
    private fun getTimeStartedSpannable(context: Context, isLive: Boolean, time: Long): Spannable {
        val stringText: String
        val star: Long
        // Only the elapsed branch keeps this default color; every other branch overrides it.
        var color: Int = context.getResources().getColor(R.color.liveclassGoing)
        val currentTime = time - System.currentTimeMillis()
        var showStyle = false
        val second = currentTime / 1000
        if (second > 24 * 60 * 60L) {
            star = second / (24 * 60 * 60)
            stringText = if (isLive) context.getString(R.string.liveclass_will_live_in_day, star)
            else context.getString(R.string.liveclass_will_start_in_day, star)
            color = context.getResources().getColor(R.color.liveclassMoreOneDay)
            showStyle = false
        } else if (second > 60 * 60L) {
            star = second / (60 * 60)
            stringText = if (isLive) context.getString(R.string.liveclass_will_live_in_hour, star)
            else context.getString(R.string.liveclass_will_start_in_hour, star)
            color = context.getResources().getColor(R.color.liveclassLessOneDay)
            showStyle = true
        } else if (second > 60 * 5L) {
            // Adding 1 means any part of a minute counts as a whole minute, so 301 s shows 6.
            star = second / 60 + 1
            stringText = if (isLive) context.getString(R.string.liveclass_time_will_live_in_minute, star)
            else context.getString(R.string.liveclass_time_will_start_in_minute, star)
            color = context.getResources().getColor(R.color.liveclassLessOneDay)
            showStyle = true
        } else if (second <= 0) {
            star = -second / 60
            stringText = if (isLive) context.getString(R.string.liveclass_time_live_minute, star)
            else context.getString(R.string.liveclass_time_started_minute, star)
            showStyle = true
        } else {
            star = second / 60 + 1
            stringText = if (isLive) context.getString(R.string.liveclass_time_will_live_in_minute, star)
            else context.getString(R.string.liveclass_time_will_start_in_minute, star)
            color = context.getResources().getColor(R.color.liveclassLessOneDay)
            showStyle = true
        }
        val ssb = SpannableStringBuilder(stringText)
        val starString = star.toString()
        // The enlarged, colored and possibly bold span lands on the first place the number's
        // digits appear in the formatted text, wherever the translation puts the number.
        val starIndex = stringText.indexOf(star.toString(), 0, false)
        ssb.setSpan(AbsoluteSizeSpan(Res.dp2px(context, 22f)), starIndex, starIndex + starString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(color), starIndex, starIndex + starString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (showStyle) { //加粗
            ssb.setSpan(StyleSpan(Typeface.BOLD), starIndex, starIndex + starString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ssb
    }

    /**
     * True only strictly before the start and no earlier than the organization's student
     * early-entry setting, read in seconds; a start time exactly now counts as starting instead.
     */
    fun isWillStart(time: Long): Boolean {
        val currentTime = time - System.currentTimeMillis()
        val second = currentTime / 1000
        return second > 0 && second <= OrgSettingUtil.instance.enterLiveclassEarlyStudent
    }

    /**
     * Second values are truncated toward zero, so a start up to 999 ms away already yields 0 and
     * counts as started.
     */
    fun isStarting(time: Long): Boolean {
        val currentTime = time - System.currentTimeMillis()
        val second = currentTime / 1000
        return second <= 0
    }

    /**
     * Both callbacks may be replaced at any time; the holders read them when a click happens, so
     * rows created earlier use the new listeners. The data argument can be null for an unloaded
     * position.
     */
    var onItemClickListener: ((view: View, data: LiveInfoEntity?) -> Unit)? = null
    var onItemMoreClickListener: ((view: View, data: LiveInfoEntity?) -> Unit)? = null

    /**
     * Inner so the listeners can reach getItem, itemCount and the adapter's callbacks; the
     * listeners are attached once here, not on each bind.
     */
    inner class VH(var binding: ItemTeacherPhoneLiveclassListBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                if (checkSize()) return@setOnClickListener
                //处理itemView的点击事件
                onItemClickListener?.invoke(itemView, getItem(adapterPosition))
            }
            binding.tvEnterClass.setOnClickListener {
                if (checkSize()) return@setOnClickListener
                onItemClickListener?.invoke(it, getItem(adapterPosition))
            }
            binding.moreImage.setOnClickListener {
                if (checkSize()) return@setOnClickListener
                onItemMoreClickListener?.invoke(it, getItem(adapterPosition))
            }
        }

        /**
         * Returns true when adapterPosition is unusable, for example negative while the row is
         * being removed or past itemCount after the list shrank, so clicks on stale rows are
         * ignored.
         */
        private fun checkSize(): Boolean {
            if (adapterPosition < 0 || adapterPosition >= itemCount) {
                return true
            }
            return false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemTeacherPhoneLiveclassListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VH(binding)
    }

    /**
     * Puts a width by 18dp image in front of the given text. For OMO entries the text argument is
     * ignored and the TextView's current text is used.
     */
    private fun showDrawable(context: Context,id:Int,tv:TextView,width:Int,content:String,isOMO:Boolean){
        if(isOMO){
            showOMODrawable(context,id,tv,width)
        }else{
            // The placeholder "a" at index 0 is replaced visually by the image span, and the space
            // keeps a gap before the topic; the image size comes from the bounds set on the
            // drawable.
            val builder = SpannableString("a "+content)
            val drawableImg: Drawable = context.getResources().getDrawable(id);
            drawableImg.setBounds(0,0,
                width, Res.dp2px(context, 18f));
            builder.setSpan(CenterAlignImageSpan(drawableImg), 0, 1, 1)

            tv.setText(builder);
        }
    }

    /**
     * Prepends two images, the type badge and a fixed 28dp OMO badge, to whatever the TextView
     * currently shows. Running it twice on the same view would stack the badges, which is why the
     * caller resets the text to the topic first.
     */
    private fun showOMODrawable(context: Context,id:Int,tv:TextView,width:Int){
        val builder = SpannableString("a a "+tv.getText().toString())
        val drawableImg: Drawable = context.getResources().getDrawable(id);
        drawableImg.setBounds(0,0,
            width, Res.dp2px(context, 18f));
        val span1 = CenterAlignImageSpan(drawableImg)

        // The OMO badge follows mIsEnglish from the latest bind, not the locale check made inside
        // dealTypeIcon.
        val omoDrawable: Drawable = context.getResources().getDrawable(if(!mIsEnglish) R.drawable.live_class_type_omo_cn else R.drawable.live_class_type_omo_en);
        omoDrawable.setBounds(0,0,
            Res.dp2px(context, 28f), Res.dp2px(context, 18f));
        val span2 = CenterAlignImageSpan(omoDrawable)

        // Index 0 takes the type badge and index 2 the OMO badge, each covering one placeholder
        // "a", so the spaces at 1 and 3 separate the badges from each other and from the text.
        builder.setSpan(span1, 0, 1, 1)
        builder.setSpan(span2, 2, 3, 1)

        tv.setText(builder);
    }

}
