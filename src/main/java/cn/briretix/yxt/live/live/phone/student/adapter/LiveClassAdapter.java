/*
 * Renders a student's list of live classes in a RecyclerView, one row per class. configData
 * supplies an ordered list of class ids and a map from id to LiveInfoEntity; onBindViewHolder
 * looks up each entity and fills its row. A row shows the topic with a media-type badge in front,
 * the time range, a countdown or elapsed-time label with a styled number, a state tip and an enter
 * button. Row clicks come back to this adapter's onClick, which passes the position and the
 * minutes until start, both stored as view tags, to the listener set through setListener. The
 * isEnglish field is written by setClassType and read later in the same bind by showOMODrawable.
 */
package cn.briretix.yxt.live.live.phone.student.adapter;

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

import cn.briretix.yxt.base.liveclass.util.LiveInfoEntityUtil;
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils;
import cn.briretix.yxt.commonui.util.view.CenterAlignImageSpan;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.http.model.LiveInfoEntity;
import com.briretix.student.lib.model.TLiveClassMediaType;
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.LanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View type that onCreateViewHolder inflates as the pull-refresh bar. getItemViewType returns
     * the RecyclerView.Adapter default of 0, so rows otherwise take the default branch.
     */
    public static final int PULL_VIEW = 10;
    public Context mContext;
    private LayoutInflater mInflater;
    /**
     * Gives the row order and count; each entry is a key into liveClassMap.
     */
    private List<Integer> liveClassList = new ArrayList<Integer>();
    /**
     * An id from liveClassList that is missing here makes onBindViewHolder log and return without
     * filling the row.
     */
    private HashMap<Integer, LiveInfoEntity> liveClassMap = new HashMap<Integer, LiveInfoEntity>();
    private static final String TAG = LiveClassAdapter.class.getName();
    private OnClickListener listener;
    private boolean isEnglish = false;

    public LiveClassAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list and map as they are rather than copying them, then refreshes every
     * row.
     */
    public void configData(List<Integer> liveClassList, HashMap<Integer, LiveInfoEntity> liveClassMap) {
        this.liveClassList = liveClassList;
        this.liveClassMap = liveClassMap;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case PULL_VIEW:
                view = mInflater.inflate(R.layout.pull_refresh_bar_layout, parent, false);
                return new PullViewHolder(view);
            default:
                view = mInflater.inflate(R.layout.item_phone_liveclass_list, parent, false);
                return new NormalViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // If liveClassList and liveClassMap disagree, the row is left as it was, with no new text
        // and no click listener set in this bind.
        Integer classId = liveClassList.get(position);
        LiveInfoEntity live = liveClassMap.get(classId);
        if (live == null) {
            YXTLog.e(TAG, "LiveInfoEntity为null");
            return;
        }
        boolean isLive = LiveInfoEntityUtil.INSTANCE.isLive(live);
        // Every bound holder is assumed to be a NormalViewHolder; binding a PullViewHolder here
        // would throw ClassCastException.
        NormalViewHolder viewHolder = (NormalViewHolder) holder;
        viewHolder.itemView.setTag(position);
        viewHolder.className.setText(live.getTopic());

        // Must run after the topic is set just above, because the OMO path in showOMODrawable
        // rebuilds the text from the TextView's current contents.
        setClassType(mContext, viewHolder, live);

        viewHolder.classTime.setText(LiveClassTimeUtils.INSTANCE.getFormatClassTime(mContext, live.getStartTime(), live.getEndTime()));

        viewHolder.startTime.setText(getStartTime(mContext, isLive, live.getStartTime()));

        // Branch order splits the time to start into three windows. With an early-entry setting of
        // 600, a start 300 s away shows "will start", a start 0 s away or already past shows the
        // going state, and one 900 s away hides the state row.
        if (isWillStart(live.getStartTime())) {
            viewHolder.classStateRoot.setVisibility(View.VISIBLE);
            viewHolder.classStateTip.setText(mContext.getString(R.string.tip_live_class_will_start));
            viewHolder.classStateTip.setTextColor(ContextCompat.getColor(mContext, R.color.liveclassWillStart));
            viewHolder.classStateIcon.setImageResource(R.drawable.liveclass_willstart);
            viewHolder.classStateIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.liveclassWillStart));
        } else if (isStarting(live.getStartTime())) {
            viewHolder.classStateRoot.setVisibility(View.VISIBLE);
            viewHolder.classStateTip.setText(mContext.getString(isLive ? R.string.living : R.string.tips_live_class_ing));
            viewHolder.classStateTip.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            viewHolder.classStateIcon.setImageResource(R.drawable.liveclass_going);
            viewHolder.classStateIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            viewHolder.classStateRoot.setVisibility(View.INVISIBLE);
        }


        boolean isEnterClassNow = LiveInfoEntityUtil.INSTANCE.canEnter(live);

        // Only dims the button; the click listener below is still set, so the receiver must decide
        // whether entry is allowed.
        viewHolder.enterClass.setAlpha(isEnterClassNow ? 1f : 0.4f);
        viewHolder.enterClass.setText(mContext.getString(isLive ? R.string.enter_live : R.string.liveclass_enter_class));

        // Recomputed from the clock at bind time, so the minutes passed to the listener are only
        // as fresh as the last bind.
        long millis = live.getStartTime() - System.currentTimeMillis();
        long sec = millis / 1000;

        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(R.id.tag_position, position);
        // Stored as a boxed Long because sec / 60 is a long, and onClick casts it back to Long.
        // Integer division truncates toward zero: 150 s gives 2, -90 s gives -1.
        holder.itemView.setTag(R.id.tag_minute, sec / 60);

    }


    @Override
    public int getItemCount() {
        return liveClassList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onClick(View view) {
        // Relies on setListener having been called and on both tags set in onBindViewHolder; the
        // tag values are unboxed into the interface's int and long.
        listener.onClick(view, (Integer) view.getTag(R.id.tag_position), (Long) view.getTag(R.id.tag_minute));
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(View view, int position, long minute);
    }

    /**
     * Looks each child view up once per holder, and bind reuses the references.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        public TextView className;
        public TextView startTime;
        public TextView classTime;
        public LinearLayout classStateRoot;
        public ImageView classStateIcon;
        public TextView classStateTip;
        public TextView enterClass;
        public ImageView moreIcon;

        public NormalViewHolder(View view) {
            super(view);
            className = view.findViewById(R.id.tvClassName);
            classTime = view.findViewById(R.id.tvClassTime);
            startTime = view.findViewById(R.id.tvTimeStarted);
            classStateRoot = view.findViewById(R.id.llClassState);
            classStateIcon = view.findViewById(R.id.imgvClassState);
            classStateTip = view.findViewById(R.id.txtClassState);
            enterClass = view.findViewById(R.id.tvEnterClass);
            moreIcon = view.findViewById(R.id.more_image);

            // Hidden at creation, and binding never changes it, so the more icon never shows in
            // this list.
            moreIcon.setVisibility(View.GONE);
        }
    }

    public class PullViewHolder extends RecyclerView.ViewHolder {
        public PullViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Picks a badge drawable and its pixel width from the media-type bits, then hands both to
     * showDrawable. Exact-equality checks for AUDIO, VIDEO and DOUBLE run before the looser bit
     * tests, so a type equal to VIDEO alone never reaches the VIDEO-bit branch. If no branch
     * matches, drawableId stays 0 and only the topic is shown.
     */
    private void setClassType(Context mContext, NormalViewHolder viewHolder, LiveInfoEntity liveInfo) {
        if (mContext == null || viewHolder == null || liveInfo == null) {
            return;
        }
        // Recomputed on each bind from the current app language, so a language change takes effect
        // on the next rebind.
        isEnglish = TextUtils.equals(LanguageUtil.getCurrentLanguage(mContext), "en");
        int drawableId = 0;
        int dpWidth = 0;
        // Combined mask; the first branch needs all three bits present, not any one of them.
        int audioDouble = TLiveClassMediaType.LIVE.getValue() | TLiveClassMediaType.VIDEO.getValue() | TLiveClassMediaType.PLATFORM.getValue();

        // Tested first, so a type holding LIVE, VIDEO and PLATFORM together gets this badge even
        // though its VIDEO and LIVE bits would also match later branches.
        if ((liveInfo.getMediaType() & (audioDouble)) == (audioDouble)) {
            if (isEnglish) {
                drawableId = R.drawable.yxt_phone_class_zhibo_en;
                dpWidth = ViewUtil.dp2px(mContext, 28);
            } else {
                drawableId = R.drawable.yxt_phone_class_pingtaizhibo;
                dpWidth = ViewUtil.dp2px(mContext, 49);
            }
        } else if (TLiveClassMediaType.AUDIO.getValue() == liveInfo.getMediaType()) {
            if (isEnglish) {
                drawableId = R.drawable.yxt_phone_class_voice_en;
            } else {
                drawableId = R.drawable.yxt_phone_class_voice;
            }
            dpWidth = ViewUtil.dp2px(mContext, 28);
        } else if (TLiveClassMediaType.VIDEO.getValue() == liveInfo.getMediaType()) {
            if (isEnglish) {
                drawableId = R.drawable.yxt_phone_class_video_en;
            } else {
                drawableId = R.drawable.yxt_phone_class_video;
            }
            dpWidth = ViewUtil.dp2px(mContext, 28);
        } else if (TLiveClassMediaType.DOUBLE.getValue() == liveInfo.getMediaType()) {
            if (isEnglish) {
                drawableId = R.drawable.yxt_phone_class_zhihuijiaoshi_en;
                dpWidth = ViewUtil.dp2px(mContext, 100);
            } else {
                drawableId = R.drawable.yxt_phone_class_zhihuijiaoshi;
                dpWidth = ViewUtil.dp2px(mContext, 49);
            }
        } else if ((TLiveClassMediaType.VIDEO.getValue() & liveInfo.getMediaType()) != 0) {
            // Only reached when VIDEO is set together with other bits. Here the badge depends on
            // DeskScreen and videoSource, and a videoSource other than 1 or 2 leaves no badge.
            if ((TLiveClassMediaType.DeskScreen.getValue() & liveInfo.getMediaType()) != 0) {
                if (liveInfo.getVideoSource() == 1) {
                    if (isEnglish) {
                        drawableId = R.drawable.yxt_phone_class_zhibo_en;
                        dpWidth = ViewUtil.dp2px(mContext, 28);
                    } else {
                        drawableId = R.drawable.yxt_phone_class_shijingzhibo;
                        dpWidth = ViewUtil.dp2px(mContext, 49);
                    }
                } else if (liveInfo.getVideoSource() == 2) {
                    if (isEnglish) {
                        drawableId = R.drawable.yxt_phone_class_zhibo_en;
                        dpWidth = ViewUtil.dp2px(mContext, 28);
                    } else {
                        drawableId = R.drawable.yxt_phone_class_pingmuzhibo;
                        dpWidth = ViewUtil.dp2px(mContext, 49);
                    }
                }
            } else if ((TLiveClassMediaType.LIVE.getValue() & liveInfo.getMediaType()) != 0) {
                if (isEnglish) {
                    drawableId = R.drawable.yxt_phone_class_zhibo_en;
                } else {
                    drawableId = R.drawable.yxt_phone_class_shipinzhibo;
                }
                dpWidth = ViewUtil.dp2px(mContext, 28);
            }
        } else if ((TLiveClassMediaType.LIVE.getValue() & liveInfo.getMediaType()) != 0) {
            if (isEnglish) {
                drawableId = R.drawable.yxt_phone_class_zhibo_en;
                dpWidth = ViewUtil.dp2px(mContext, 28);
            } else {
                drawableId = R.drawable.yxt_phone_class_yinpinzhibo;
                dpWidth = ViewUtil.dp2px(mContext, 49);
            }
        }
        // A class reported as live overrides every badge chosen above with the live badge at 28
        // dp.
        boolean isLive = LiveInfoEntityUtil.INSTANCE.isLive(liveInfo);
        if (isLive) {
            if (isEnglish) {
                drawableId = R.drawable.yxt_phone_class_zhibo_en;
            } else {
                drawableId = R.drawable.yxt_phone_class_live;
            }

            dpWidth = ViewUtil.dp2px(mContext, 28);
        }
        showDrawable(mContext, drawableId, viewHolder.className, dpWidth, liveInfo.getTopic(), liveInfo.getOmo());
    }

    /**
     * With OMO set and a badge chosen, control goes to showOMODrawable, which ignores name and
     * reads the TextView's text instead. Without a badge, the plain name is shown even for OMO
     * classes.
     */
    private void showDrawable(Context mContext, int drawableId, TextView view, int dpWidth, String name, boolean omo) {
        if (view == null) {
            return;
        }
        if (omo && drawableId != 0) {
            showOMODrawable(mContext, drawableId, view, dpWidth);
            return;
        }
        if (drawableId == 0) {
            view.setText(name);
            return;
        }
        // The leading "a" is a placeholder character that the image span covers, and the space
        // separates the badge from the topic.
        name = "a " + name;
        SpannableString spannableString = new SpannableString(name);
        Drawable drawable = mContext.getResources().getDrawable(drawableId);
        if (drawable == null) {
            // Strips the two-character placeholder prefix so only the topic is shown.
            view.setText(name.substring(2));
            return;
        }
        // Width varies per badge while height is fixed at 18 dp, so wide badges such as the 100 dp
        // English classroom one keep the same line height.
        drawable.setBounds(0, 0, dpWidth, ViewUtil.dp2px(mContext, 18));
        spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
        view.setText(spannableString);
    }

    /**
     * Builds two placeholder characters at indexes 0 and 2, separated by spaces. The type badge
     * covers index 0 and the OMO badge covers index 2, followed by the text already in the view.
     */
    private void showOMODrawable(Context mContext, int drawableId, TextView view, int dpWidth) {
        String name = "a a " + view.getText().toString();
        SpannableString spannableString = new SpannableString(name);
        Drawable drawable = mContext.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, dpWidth, ViewUtil.dp2px(mContext, 18));
        CenterAlignImageSpan typeSpan = new CenterAlignImageSpan(drawable);

        int omoId = R.drawable.live_class_type_omo_en;
        if (!isEnglish) {
            omoId = R.drawable.live_class_type_omo_cn;
        }
        Drawable omoDrawable = mContext.getResources().getDrawable(omoId);
        // The OMO badge is always 28 by 18 dp, whatever width the type badge uses.
        omoDrawable.setBounds(0, 0, ViewUtil.dp2px(mContext, 28), ViewUtil.dp2px(mContext, 18));
        CenterAlignImageSpan omoSpan = new CenterAlignImageSpan(omoDrawable);

        spannableString.setSpan(typeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(omoSpan, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(spannableString);
    }

    /**
     * Chooses a unit bucket from the seconds until start and puts the count into a localized
     * string. For example, 90000 s gives 1 day, 7200 s gives 2 hours, 600 s gives 600/60+1 = 11
     * minutes, 100 s gives 2 minutes, and -150 s gives 2 minutes since start. The number is then
     * enlarged and colored, and bolded in every bucket except days. It returns null when the
     * context is null.
     */
    private Spannable getStartTime(Context mContext, Boolean isLive, long startTime) {
        if (mContext == null) {
            return null;
        }
        SpannableStringBuilder style;
        String timeStr;
        boolean addStyle = false;
        long millis = startTime - System.currentTimeMillis();
        long sec = millis / 1000;

        // This default color survives only in the already-started branch; every other branch
        // replaces it.
        int color = this.mContext.getResources().getColor(R.color.liveclassGoing);
        long showMinute = sec;
        if (sec > 60 * 60 * 24) {
            showMinute = sec / (60 * 60 * 24);
            timeStr = isLive ? mContext.getString(R.string.liveclass_will_live_in_day, showMinute) :
                    mContext.getString(R.string.liveclass_will_start_in_day, showMinute);
            color = mContext.getResources().getColor(R.color.liveclassMoreOneDay);
        } else if (sec > 60 * 60) {
            showMinute = sec / (60 * 60);
            timeStr = isLive ? mContext.getString(R.string.liveclass_will_live_in_hour, showMinute) :
                    mContext.getString(R.string.liveclass_will_start_in_hour, showMinute);
            color = mContext.getResources().getColor(R.color.liveclassLessOneDay);
            addStyle = true;
        } else if (sec > 60 * 5) {
            showMinute = sec / 60 + 1;
            if (isLive) {
                timeStr = mContext.getString(R.string.liveclass_time_will_live_in_minute, showMinute);
            } else {
                timeStr = mContext.getString(R.string.liveclass_time_will_start_in_minute, showMinute);
            }
            color = mContext.getResources().getColor(R.color.liveclassLessOneDay);
            addStyle = true;
        } else if (sec > 0) {
            // Adding 1 rounds the remaining time up, so 59 s left shows 1 minute rather than 0.
            showMinute = sec / 60 + 1;
            timeStr = isLive ? mContext.getString(R.string.liveclass_time_will_live_in_minute, showMinute) :
                    mContext.getString(R.string.liveclass_time_will_start_in_minute, showMinute);
            color = mContext.getResources().getColor(R.color.liveclassLessOneDay);
            addStyle = true;
        } else {
            // Negating sec turns time since start into a positive count: 150 s ago gives 2.
            showMinute = -sec / 60;
            timeStr = isLive ? mContext.getString(R.string.liveclass_time_live_minute, showMinute) :
                    mContext.getString(R.string.liveclass_time_started_minute, showMinute);
            addStyle = true;
        }


        style = new SpannableStringBuilder(timeStr);
        String num = String.valueOf(showMinute);
        // The spans locate the number by searching for its first decimal occurrence in the
        // formatted text. Each string resource must therefore print the number exactly this way,
        // or start is -1 and setSpan throws.
        int start = timeStr.indexOf(num);

        style.setSpan(
                new AbsoluteSizeSpan(ViewUtil.dp2px(mContext, 22)),
                start, start + num.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(
                new ForegroundColorSpan(color),
                start, start + num.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (addStyle) {
            style.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    start, start + num.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return style;
    }

    /**
     * True only in the window where the class has not started yet and is no more than the
     * organization's early-entry setting away. The setting is compared directly with seconds.
     */
    private boolean isWillStart(long startTime) {
        long millis = startTime - System.currentTimeMillis();
        long sec = millis / 1000;
        //视频课多长时间以内可以提前进入课堂
        long advanceEnterClassTime = OrgSettingUtil.Companion.getInstance().getEnterLiveclassEarlyStudent();
        //距离上课时间大于0，并且在可提前进入课堂的时间内
        if (sec > 0 && sec <= advanceEnterClassTime) {
            return true;
        }
        return false;
    }

    /**
     * Has no upper bound, so any start time at or before now counts as started, however long ago
     * it was.
     */
    private boolean isStarting(long startTime) {
        long millis = startTime - System.currentTimeMillis();
        long sec = millis / 1000;
        //距离上课时间不大于0
        if (sec <= 0) {
            return true;
        }
        return false;
    }
}
