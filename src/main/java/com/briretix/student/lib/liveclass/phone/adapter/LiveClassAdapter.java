/*
 * Shows a scrolling list of live classes, each row built from two collections: an id list that
 * fixes the order and count, and a map from id to class details. configData swaps in both
 * collections. onBindViewHolder looks up each row's details and fills in the title, time range,
 * countdown, state badge and enter button. A click on a row reports its position and whole minutes
 * to start to the registered OnClickListener. The title gets a course-type icon drawn inline with
 * image spans, plus a second badge for OMO classes, and the countdown and state are recomputed
 * from the current clock on every bind.
 */
package com.briretix.student.lib.liveclass.phone.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.util.view.CenterAlignImageSpan;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.LanguageUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.bak.LiveInfoEntityUtil;
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils;
import cn.briretix.yxt.http.model.LiveInfoEntity;
import com.briretix.student.lib.model.TLiveClassMediaType;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter is its own row click listener, so one instance serves every row and forwards taps to
 * the registered listener.
 */
public class LiveClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    public Context mContext ;
    private LayoutInflater mInflater;
    /**
     * Row order and count come from this list; each entry is an id looked up in liveClassMap.
     */
    private List<Integer> liveClassList = new ArrayList<Integer>();
    private HashMap<Integer, LiveInfoEntity> liveClassMap = new HashMap<Integer, LiveInfoEntity>();
    public static final int PULL_VIEW = 10;
    private OnClickListener listener;
    /**
     * Set by setClassType on every bind from the current app language, then read by
     * showOMODrawable, so it reflects the row bound most recently.
     */
    private boolean isEnglish = false;

    public LiveClassAdapter(Context context){
        mContext  =  context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Both references are kept as given rather than copied, and notifyDataSetChanged redraws every
     * row.
     */
    public void configData(List<Integer> list,HashMap<Integer, LiveInfoEntity> map){
        this.liveClassList = list;
        this.liveClassMap = map;
        notifyDataSetChanged();
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder{
        public TextView className;
        public TextView classTime;
        public TextView startTime;
        public LinearLayout classStateRoot;
        public ImageView classStateIcon;
        public TextView classStateTip;
        public TextView enterClass;
        public ImageView moreIcon;

        public NormalViewHolder(View itemView) {
            super(itemView);
            className = (TextView)itemView.findViewById(R.id.tvClassName);
            classTime = (TextView)itemView.findViewById(R.id.tvClassTime);
            startTime = (TextView)itemView.findViewById(R.id.tvTimeStarted);
            classStateRoot = (LinearLayout)itemView.findViewById(R.id.llClassState);
            classStateIcon = (ImageView)itemView.findViewById(R.id.imgvClassState);
            classStateTip = (TextView)itemView.findViewById(R.id.txtClassState);
            enterClass = (TextView)itemView.findViewById(R.id.tvEnterClass);
            moreIcon = (ImageView)itemView.findViewById(R.id.more_image);
            // The more icon is hidden on every class row of this list.
            moreIcon.setVisibility(View.GONE);
        }
    }

    public class PullViewHolder extends RecyclerView.ViewHolder{

        public PullViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only a viewType equal to PULL_VIEW gets the refresh bar; any other type, including the
        // default from getItemViewType, gets a class row.
        if(viewType == PULL_VIEW){
            View v = mInflater.inflate(R.layout.pull_refresh_bar_layout, parent,false);
            return new PullViewHolder(v);
        }else{
            View v = mInflater.inflate(R.layout.item_teacher_phone_liveclass_list, parent,false);
            return new NormalViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Integer liveId = liveClassList.get(position);
        LiveInfoEntity entity = liveClassMap.get(liveId);
        // Without details the method returns before setting any text or the click listener, so a
        // recycled holder keeps what it showed before.
        if(entity == null){
            YXTLog.e(MainApplication.TAG, "LiveInfoEntity为null");
            return;
        }
        // isLive switches several strings here, and the badge in setClassType, between live
        // wording and regular class wording.
        boolean isLive = LiveInfoEntityUtil.INSTANCE.isLive(entity);
        NormalViewHolder viewHolder = (NormalViewHolder) holder;
        // Position is stored as the plain tag and again under tag_position, and onClick reads only
        // the latter. The title text set next must come before setClassType, because the OMO path
        // builds its string from the view's current text.
        viewHolder.itemView.setTag(position);
        //课程主题
        viewHolder.className.setText(entity.getTopic());
        //课程类型
        setClassType(mContext, viewHolder, entity);
        //授课时段
        viewHolder.classTime.setText(LiveClassTimeUtils.INSTANCE.getFormatClassTime(mContext, entity.getStartTime(), entity.getEndTime()));
        //开始时间
        viewHolder.startTime.setText(getStartTime(mContext, isLive, entity.getStartTime()));
        //根据时间显示状态
        if(isWillStart( entity.getStartTime())){
            //即将开始
            viewHolder.classStateRoot.setVisibility(View.VISIBLE);
            // This case covers a start still ahead but within the org's early-entry window.
            // isStarting then takes any start at or before now. Rows in neither case hide the
            // state area with INVISIBLE, which keeps its space in the layout.
            viewHolder.classStateTip.setText(mContext.getString(R.string.tip_live_class_will_start));
            viewHolder.classStateTip.setTextColor(ContextCompat.getColor(mContext, R.color.liveclassWillStart));
            viewHolder.classStateIcon.setImageResource(R.drawable.liveclass_willstart);
            viewHolder.classStateIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.liveclassWillStart));
        }else if(isStarting( entity.getStartTime())){
            //直播中
            viewHolder.classStateRoot.setVisibility(View.VISIBLE);
            // After the start time, live classes read as live and other classes as in progress,
            // both in the primary color.
            viewHolder.classStateTip.setText(mContext.getString(isLive ? R.string.living : R.string.tips_live_class_ing));
            viewHolder.classStateTip.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            viewHolder.classStateIcon.setImageResource(R.drawable.liveclass_going);
            viewHolder.classStateIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }else{
            //其他状态,隐藏
            viewHolder.classStateRoot.setVisibility(View.INVISIBLE);
        }
        //按钮状态
        boolean canEnter = LiveInfoEntityUtil.INSTANCE.canEnter(entity);
        // canEnter only dims the button to 40 percent opacity; the row click listener below is
        // attached either way.
        viewHolder.enterClass.setAlpha(canEnter ? 1f : 0.40f);
        viewHolder.enterClass.setText(mContext.getString(isLive?R.string.enter_live:R.string.liveclass_enter_class));
        // This holds seconds until start, not minutes. The tag stores it divided by 60, truncated
        // toward zero and negative after the start: 150 s ahead gives 2, and 90 s past gives -1.
        long minutes = (entity.getStartTime() - System.currentTimeMillis()) / 1000;
        holder.itemView.setOnClickListener(this);
        // The minute tag is boxed as a Long because minutes/60 is a long, which matches the cast
        // in onClick.
        holder.itemView.setTag(R.id.tag_position,position);
        holder.itemView.setTag(R.id.tag_minute,minutes/60);
    }

    /**
     * Picks the course-type badge and its width in pixels from the entity's media-type bit flags,
     * then hands both to showDrawable to draw before the title.
     */
    private void setClassType(Context context, NormalViewHolder viewHolder, LiveInfoEntity entity){
        if(context == null || viewHolder == null || entity == null){
            return;
        }
        int dwIcon = 0;
        int wImage = 0;
        isEnglish = TextUtils.equals(LanguageUtil.getCurrentLanguage(context) , "en");
        // The exact-equality tests for AUDIO, VIDEO and DOUBLE come before the single-bit tests,
        // since a value equal to VIDEO alone would otherwise fall into the VIDEO-bit branch.
        int pingtai = TLiveClassMediaType.LIVE.getValue() | TLiveClassMediaType.VIDEO.getValue() | TLiveClassMediaType.PLATFORM.getValue();
        // pingtai is LIVE, VIDEO and PLATFORM together, and this test needs all three bits set,
        // not just one.
        if((entity.getMediaType() & pingtai) == pingtai){
            //平台直播
            if(!isEnglish){
                dwIcon = R.drawable.yxt_phone_class_pingtaizhibo;
                // Widths are given in dp and converted to pixels here, while the height is fixed
                // at 18 dp in showDrawable.
                wImage = ViewUnitConversionUtil.dp2px(context, 49);
            }else{
                dwIcon = R.drawable.yxt_phone_class_zhibo_en;
                //修改英文环境下的直播的展示图片
                wImage = ViewUnitConversionUtil.dp2px(context, 28);
            }
        }else if(TLiveClassMediaType.AUDIO.getValue() == entity.getMediaType()){
            //在线直播/观摩/教研(音频)
            if(!isEnglish){
                dwIcon = R.drawable.yxt_phone_class_voice;
            }else{
                dwIcon = R.drawable.yxt_phone_class_voice_en;
            }
            wImage = ViewUnitConversionUtil.dp2px(context, 28);
        }else if(TLiveClassMediaType.VIDEO.getValue() == entity.getMediaType()){
            //在线直播/观摩/教研(视频)
            if(!isEnglish){
                dwIcon = R.drawable.yxt_phone_class_video;
            }else{
                dwIcon = R.drawable.yxt_phone_class_video_en;
            }
            wImage = ViewUnitConversionUtil.dp2px(context, 28);
        }else if(TLiveClassMediaType.DOUBLE.getValue() == entity.getMediaType()){
            //直播教室(双录播)
            if(!isEnglish){
                dwIcon = R.drawable.yxt_phone_class_zhihuijiaoshi;
                wImage = ViewUnitConversionUtil.dp2px(context, 49);
            }else{
                dwIcon = R.drawable.yxt_phone_class_zhihuijiaoshi_en;
                // The English double-recording badge is the widest at 100 dp.
                wImage = ViewUnitConversionUtil.dp2px(context, 100);
            }
        }else if((TLiveClassMediaType.VIDEO.getValue() & entity.getMediaType()) != 0){
            //视频直播
            if((TLiveClassMediaType.DeskScreen.getValue() & entity.getMediaType()) != 0){
                //桌面直播
                if(entity.getVideoSource() == 1){
                    //实景直播 1-实景直播教室
                    if(!isEnglish){
                        // videoSource 1 and 2 choose between the real-scene and screen badges. Any
                        // other value leaves dwIcon at 0, so the title shows without an icon
                        // unless the class is live.
                        dwIcon = R.drawable.yxt_phone_class_shijingzhibo;
                        wImage = ViewUnitConversionUtil.dp2px(context, 49);
                    }else{
                        dwIcon = R.drawable.yxt_phone_class_zhibo_en;
                        wImage = ViewUnitConversionUtil.dp2px(context, 28);
                    }
                }else if(entity.getVideoSource() == 2){
                    //平幕直播 2-桌面直播
                    if(!isEnglish){
                        dwIcon = R.drawable.yxt_phone_class_pingmuzhibo;
                        wImage = ViewUnitConversionUtil.dp2px(context, 49);
                    }else{
                        dwIcon = R.drawable.yxt_phone_class_zhibo_en;
                        wImage = ViewUnitConversionUtil.dp2px(context, 28);
                    }
                }
            }else if((TLiveClassMediaType.LIVE.getValue() & entity.getMediaType()) != 0){
                //视频直播(视频) --在线直播、观摩、教研(视频)
                if(!isEnglish){
                    dwIcon = R.drawable.yxt_phone_class_shipinzhibo;
                    wImage = ViewUnitConversionUtil.dp2px(context, 28);
                }else{
                    dwIcon = R.drawable.yxt_phone_class_zhibo_en;
                    wImage = ViewUnitConversionUtil.dp2px(context, 28);
                }
            }
        }else if((TLiveClassMediaType.LIVE.getValue() & entity.getMediaType()) != 0){
            //视频直播(音频) --在线直播、观摩、教研(音频)
            if(!isEnglish){
                // This branch is reached only with the LIVE bit set and the VIDEO bit clear, since
                // every value with the VIDEO bit is taken by the branch above.
                dwIcon = R.drawable.yxt_phone_class_yinpinzhibo;
                wImage = ViewUnitConversionUtil.dp2px(context, 49);
            }else{
                dwIcon = R.drawable.yxt_phone_class_zhibo_en;
                wImage = ViewUnitConversionUtil.dp2px(context, 28);
            }
        }

        // A live class overrides whatever the media type chose with the live badge at 28 dp, even
        // when no branch above matched.
        if(LiveInfoEntityUtil.INSTANCE.isLive(entity)){
            dwIcon = isEnglish ? R.drawable.yxt_phone_class_zhibo_en : R.drawable.yxt_phone_class_live;

            wImage = ViewUnitConversionUtil.dp2px(context, 28);
        }
        // The title is passed so showDrawable can prepend the icon, but for OMO classes
        // showOMODrawable reads the text already on the view instead.
        showDrawable(context, dwIcon, viewHolder.className, wImage, entity.getTopic(), entity.getOmo());
    }

    /**
     * 设置带图标的课程名称
     * @param context
     * @param dwIcon
     * @param wtvShow 课程名称显示控件
     * @param wImage
     */
    private void showDrawable(Context context, int dwIcon, TextView wtvShow, int wImage, String title, boolean isOmo){
        if(wtvShow == null){
            return;
        }
        // The OMO badge is added only when a type icon exists, so an OMO class with dwIcon 0 shows
        // the bare title.
        if(isOmo && dwIcon != 0){
            showOMODrawable(context, dwIcon, wtvShow, wImage);
            return;
        }
        if(dwIcon == 0){
            wtvShow.setText(title);
            return;
        }
        // The leading "a" is a placeholder character that the image span at index 0 replaces, and
        // the space keeps the icon apart from the title.
        String str = "a " + title;
        SpannableString spannableString = new SpannableString(str);
        //设置图片
        Drawable drawable = context.getResources().getDrawable(dwIcon);
        // A missing drawable falls back to the plain title instead of a span with no image.
        if(drawable == null){
            wtvShow.setText(title);
            return;
        }
        //设置图片盒子的大小
        drawable.setBounds(0,0,wImage, ViewUnitConversionUtil.dp2px(context, 18));
        //设置包含图片对象的盒子
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        //将盒子添加到字符串中
        spannableString.setSpan(imageSpan,0,1, 1);
        wtvShow.setText(spannableString);

    }

    /**
     * 设置OMO类型的图标
     * @param context
     * @param dwIcon
     * @param wtvShow
     * @param wImage
     */
    private void showOMODrawable(Context context, int dwIcon, TextView wtvShow, int wImage){
        // The text is "a a " plus the current title: index 0 takes the type icon, index 2 the OMO
        // badge, and the spaces at 1 and 3 separate them. Because it reads the view's text, the
        // title must already be set, as onBindViewHolder does before setClassType.
        String str = "a a " + wtvShow.getText().toString();
        SpannableString spannableString = new SpannableString(str);
        //设置课程类型图标
        Drawable drawable = context.getResources().getDrawable(dwIcon);
        //设置图片盒子的大小
        drawable.setBounds(0,0,wImage, ViewUnitConversionUtil.dp2px(context, 18));
        //设置包含图片对象的盒子
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        //设置OMO
        Drawable omoRid = context.getResources().getDrawable((isEnglish ? R.drawable.live_class_type_omo_en : R.drawable.live_class_type_omo_cn));
        // The OMO badge always gets a fixed 28 by 18 dp box, whatever wImage is.
        omoRid.setBounds(0,0, ViewUnitConversionUtil.dp2px(context, 28), ViewUnitConversionUtil.dp2px(context, 18));
        CenterAlignImageSpan omoSpan = new CenterAlignImageSpan(omoRid);
        //将盒子添加到字符串中
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(omoSpan, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置
        wtvShow.setText(spannableString);
    }

    /**
     * Builds the countdown line with its number in larger, colored type, and returns null when
     * context is null. Thresholds are in seconds until start: over a day shows days, over an hour
     * shows hours, otherwise minutes, and at or after the start the minutes elapsed.
     */
    private Spannable getStartTime(Context context, Boolean isLive, long mStartTime){
        if(context == null){return null;}
        long diffSeconds = (mStartTime - System.currentTimeMillis()) / 1000;
        long diffMinutes = 0;
        long diffHours = 0;
        long diffDays = 0;
        String text = "";
        boolean showBigSize = false;
        boolean isBold = false;
        // This default color survives only in the started branch, which is the only branch that
        // does not reassign it.
        int color = mContext.getResources().getColor(R.color.liveclassGoing);
        if(diffSeconds > 86400){//大于1天 时间用橙黄色大字
            // Days truncate: 90000 s gives 1 day, and exactly 86400 s falls through to the hour
            // branch as 24 hours.
            diffDays = diffSeconds/86400;
            if(isLive){
                text = context.getString(R.string.liveclass_will_live_in_day, diffDays);
            }else{
                text = context.getString(R.string.liveclass_will_start_in_day, diffDays);
            }
            color = context.getResources().getColor(R.color.liveclassMoreOneDay);
            showBigSize = true;
            isBold = false;
        }else if(diffSeconds > 3600){//用橙色大字nn时倒计时
            // Hours truncate as well, so 7199 s gives 1 hour.
            diffHours = diffSeconds/3600;
            if(isLive){
                text = context.getString(R.string.liveclass_will_live_in_hour, diffHours);
            }else{
                text = context.getString(R.string.liveclass_will_start_in_hour, diffHours);
            }
            color = context.getResources().getColor(R.color.liveclassLessOneDay);
            showBigSize = true;
            isBold = true;
        }else if(diffSeconds>300){//用橙色大字nn分钟倒计时
            // Minutes round up by adding one: 301 s gives 6, and 600 s gives 11.
            diffMinutes = diffSeconds/60 + 1;
            if(isLive){
                text = context.getString(R.string.liveclass_time_will_live_in_minute, diffMinutes);
            }else{
                text = context.getString(R.string.liveclass_time_will_start_in_minute, diffMinutes);
            }
            color = context.getResources().getColor(R.color.liveclassLessOneDay);
            showBigSize = true;
            isBold = true;
        }else if (diffSeconds <= 0){//显示已开始或已直播
            // Elapsed minutes truncate: 59 s past gives 0, and 125 s past gives 2.
            diffMinutes = Math.abs(diffSeconds)/60;
            if(isLive){
                text = context.getString(R.string.liveclass_time_live_minute, diffMinutes);
            }else{
                text = context.getString(R.string.liveclass_time_started_minute, diffMinutes);
            }
            showBigSize = true;
            isBold = true;
        }else{//显示n分钟后开始或n分钟后直播
            // This covers 1 to 300 s with the same rounding as above: 299 s gives 5, and 1 s gives
            // 1.
            diffMinutes = diffSeconds/60 + 1;
            if(isLive){
                text = context.getString(R.string.liveclass_time_will_live_in_minute, diffMinutes);
                color = context.getResources().getColor(R.color.liveclassLessOneDay);
            }else{
                text = context.getString(R.string.liveclass_time_will_start_in_minute, diffMinutes);
                color = context.getResources().getColor(R.color.liveclassLessOneDay);
            }
            showBigSize = true;
            isBold = true;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // The number to highlight is chosen by the same thresholds as above, so started rows
        // highlight the elapsed minutes.
        String changText = diffSeconds > 86400 ? String.valueOf(diffDays): diffSeconds > 3600 ? String.valueOf(diffHours):String.valueOf(diffMinutes);
        // The span covers the first occurrence of that number in the formatted text, so each
        // string resource must contain the number for start to be a valid index.
        int start = text.indexOf(changText);
        int end = start + (changText).length();
        if(showBigSize){
            // dp2px turns 22 dp into pixels, which is the unit this AbsoluteSizeSpan constructor
            // takes.
            style.setSpan(new AbsoluteSizeSpan(ViewUnitConversionUtil.dp2px(context, 22)) , start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );//设置字体大小 22dip
        }
        style.setSpan(new ForegroundColorSpan(color), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
        if(isBold){
            style.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    //即将开始判断
    private boolean isWillStart(long mStartTime){
        long diffSeconds = (mStartTime - System.currentTimeMillis()) / 1000;
        // The window's upper bound is the org's early-entry setting, compared directly with
        // seconds. A start exactly now fails the first test and is handled by isStarting.
        return diffSeconds > 0 && diffSeconds <= OrgSettingUtil.Companion.getInstance().getEnterLiveclassEarlyStudent();
    }

    //正在上课判断
    private boolean isStarting(long mStartTime){
        long diffSeconds = (mStartTime - System.currentTimeMillis()) / 1000;
        // Any start at or before now counts as starting, with no check of the end time here.
        return diffSeconds <= 0;
    }

    @Override
    public int getItemCount() {
        // The count follows the id list only, so map entries whose id is not in the list are never
        // shown.
        return liveClassList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the base adapter, whose default view type is 0.
        return super.getItemViewType(position);
    }

    @Override
    public void onClick(View view) {
        // setListener must be called before any row is clicked, since the listener is used
        // directly. Both tags read here are set in onBindViewHolder.
        listener.onClick(view, (Integer)view.getTag(R.id.tag_position),(Long)view.getTag(R.id.tag_minute));
    }

    public interface OnClickListener {

        /**
         * minutes is the whole-minute count to the start taken from the row tag, and it is
         * negative once the class has started.
         */
        void onClick(View view, int position, long minutes);
    }

    /**
     * 设置监听事件
     * @param listener
     */
    public void setListener(OnClickListener listener){
        // Replaces any earlier listener, and this one listener serves all rows.
        this.listener=listener;
    }
}
