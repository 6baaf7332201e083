/*
 * Shows a user's collected study items in a RecyclerView, one row per CollectionBean: the row gets
 * a name, a formatted duration, a colored type label and an expiry state, all taken from the bean
 * and its FileCommon. setData copies a new list in and refreshes the view. onBindViewHolder first
 * resets the optional views, then picks the label and the visible fields by file type, then
 * applies an AI-status override, then an expiry pass that also writes canPlay back into the bean.
 * Row taps and menu taps go to one OnClickListener with the bound position, and a menu tap first
 * closes the SlidingMenu stored through holdOpenMenu.
 */
package com.briretix.student.lib.studycenter.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileGenFrom;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.course.util.CourseUtil;
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils;
import com.briretix.student.lib.model.CollectionBean;
import com.briretix.student.lib.view.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.MyViewHolder> {

    private static final String TAG = "MyCollectionAdapter";
    /**
     * The adapter owns this list; getData hands out the same instance, so edits made through it do
     * not trigger any notify call.
     */
    private List<CollectionBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    private SlidingMenu mScrollingMenu;
    /**
     * The one sliding menu remembered as open; closeOpenMenu closes it and drops the reference.
     */
    private SlidingMenu mOpenMenu;

    public MyCollectionAdapter(Context context){
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    public SlidingMenu getScrollingMenu() {
        return mScrollingMenu;
    }

    public void setScrollingMenu(SlidingMenu mScrollingMenu) {
        this.mScrollingMenu = mScrollingMenu;
    }

    public void holdOpenMenu(SlidingMenu slidingMenu) {
        this.mOpenMenu = slidingMenu;
    }

    /**
     * The reference is cleared only when the stored menu is actually open; a menu that has already
     * closed stays stored until it is replaced.
     */
    public void closeOpenMenu() {
        if (mOpenMenu != null && mOpenMenu.isOpen()) {
            mOpenMenu.closeMenu();
            mOpenMenu = null;
        }
    }

    /**
     * data must not be null, because its size is logged before anything else. The entries are
     * copied in, so later changes to the caller's list do not reach the adapter.
     */
    public void setData(List<CollectionBean> data) {
        YXTLog.i(TAG, "Setting data. size: "+data.size());
        this.mData.clear();
        this.mData.addAll(data);
        this.notifyDataSetChanged();
    }

    public List<CollectionBean> getData() {
        return mData;
    }

    /**
     * Does not notify the RecyclerView, so rows already on screen keep their old content until a
     * notify call or setData follows.
     */
    public void clearData() {
        this.mData.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.item_my_collection, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // An out-of-range position, a null bean or a null FileCommon ends the bind early, and the
        // recycled holder keeps whatever its previous item showed.
        if (position >= mData.size()) return;
        CollectionBean collectionBean = mData.get(position);
        if (collectionBean == null ) return;
        FileCommon fileCommon = collectionBean.getFileCommon();
        if(fileCommon == null) return;
        holder.tv_class_name.setText(fileCommon.getName());
        // The duration is split as a count of seconds. For example, 3725 gives hour 1, min 62-60=2
        // and second 5, shown as "01:02:05"; 125 takes the else branch and shows "02:05". Each
        // part below 10 gets a leading zero, and hours above 99 simply grow wider.
        long duration = fileCommon.getDuration();
        StringBuilder sb = new StringBuilder();
        if (duration >= 60 * 60) {
            long hour = duration / 60 / 60;
            long min = duration / 60 - (hour * 60);
            long second = duration % 60;
            if (hour <= 9) {
                sb.append(0);
            }
            sb.append(hour).append(":");
            if (min <= 9) {
                sb.append(0);
            }
            sb.append(min).append(":");
            if (second <= 9) {
                sb.append(0);
            }
            sb.append(second);
            holder.tv_collection_class_duration.setText(sb.toString());
        } else {
            long min = duration / 60;
            long second = duration % 60;
            if (min <= 9) {
                sb.append(0);
            }
            sb.append(min).append(":");
            if (second <= 9) {
                sb.append(0);
            }
            sb.append(second);
            holder.tv_collection_class_duration.setText(sb.toString());
        }
        // Both listeners capture the position passed to this bind and report that index.
        holder.rl_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open menu is closed before the menu click is reported, so at most one
                // remembered menu stays open.
                closeOpenMenu();
                if (mOnClickListener != null) {
                    mOnClickListener.onMenuClick(position);
                }
            }
        });

        holder.slidingMenu.setCustomOnClickListener(new SlidingMenu.CustomOnClickListener() {
            @Override
            public void onClick() {
                if (mOnClickListener != null){
                    mOnClickListener.onContentClick(position);
                }
            }
        });
        int type = fileCommon.getType();
        boolean isByGenFrom = FileGenFrom.INSTANCE.genFromHistoryClass(fileCommon.getGenFrom());
        // Holders are recycled, so every optional field is hidden and the duration row is shown
        // again first. Each case below then turns on only its own fields.
        holder.tv_collection_class_valid_time.setVisibility(View.GONE);
        holder.view_collection_vertical_stick1.setVisibility(View.GONE);
        holder.tv_collection_class_watch_times.setVisibility(View.GONE);
        holder.view_collection_vertical_stick2.setVisibility(View.GONE);
        holder.tv_collection_class_duration.setVisibility(View.GONE);
        holder.ll_collection_duration_valid_times.setVisibility(View.VISIBLE);
        switch (type){
            case FileType.DOC://课件
                // Documents hide the whole duration, valid-time and watch-count row.
                holder.ll_collection_duration_valid_times.setVisibility(View.GONE);
                otherTypeProcess(holder, mContext.getResources().getString(R.string.class_file),getColor(R.color.classFile_tvColor),getColor(R.color.classFile_bg));
                break;
            case FileType.POLYV:
            case FileType.ALI_OSS://视频
                holder.tv_collection_class_duration.setVisibility(View.VISIBLE);
                holder.tv_collection_class_watch_times.setVisibility(View.VISIBLE);
                holder.view_collection_vertical_stick2.setVisibility(View.VISIBLE);
                otherTypeProcess(holder, mContext.getResources().getString(R.string.video),getColor(R.color.video_tvColor),getColor(R.color.video_bg));
                break;
            case FileType.UPIME:
            case FileType.RICH_UPIME://小课
                // Small classes generated from history get the history label and the valid-time
                // slot; other small classes get the generic small-class label and only the
                // duration.
                if (isByGenFrom) {
                    historyProcess(holder, collectionBean);
                    holder.tv_collection_class_duration.setVisibility(View.VISIBLE);
                    holder.tv_collection_class_valid_time.setVisibility(View.VISIBLE);
                    holder.view_collection_vertical_stick1.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_collection_class_duration.setVisibility(View.VISIBLE);
                    otherTypeProcess(holder, mContext.getResources().getString(R.string.less_title),getColor(R.color.minClass_tvColor),getColor(R.color.minClass_bg));
                }
                holder.tv_collection_class_watch_times.setVisibility(View.VISIBLE);
                holder.view_collection_vertical_stick2.setVisibility(View.VISIBLE);
                break;

            case FileType.AUDIO://音频
                holder.tv_collection_class_duration.setVisibility(View.VISIBLE);
                otherTypeProcess(holder, mContext.getResources().getString(R.string.audio),getColor(R.color.audio_tvColor),getColor(R.color.audio_bg));
                break;
            default:
                // Types not listed above with sourceWay 3 are labelled like history items.
                // Everything else falls back to the small-class label.
                if (collectionBean.getSourceWay() == 3) {
                    holder.tv_collection_class_duration.setVisibility(View.VISIBLE);
                    holder.tv_collection_class_valid_time.setVisibility(View.VISIBLE);
                    holder.view_collection_vertical_stick1.setVisibility(View.VISIBLE);
                    historyProcess(holder, collectionBean);
                } else {
                    holder.tv_collection_class_duration.setVisibility(View.VISIBLE);
                    otherTypeProcess(holder, mContext.getResources().getString(R.string.less_title),getColor(R.color.minClass_tvColor),getColor(R.color.minClass_bg));
                }
                break;
        }

        //ai类型
        if (fileCommon.getAiStatus() == 2 ) {
            // This runs after the switch, so an AI status of 2 replaces whatever label the type
            // chose and forces the duration to show.
            holder.tv_collection_class_duration.setVisibility(View.VISIBLE);
            otherTypeProcess(holder, mContext.getResources().getString(R.string.ai_wk),getColor(R.color.color_7262FD),getColor(R.color.color_107262FD));
        }

        CourseUtil.setVideoAvailWatchTimes(holder.tv_collection_class_watch_times, collectionBean.getAvailWatchTimes());
        // The second separator copies the watch-count view's final visibility, so it appears only
        // where setVideoAvailWatchTimes left that view visible.
        holder.view_collection_vertical_stick2.setVisibility(holder.tv_collection_class_watch_times.getVisibility());

        // This pass depends on isByGenFrom, not on sourceWay, so default-type items with sourceWay
        // 3 still take the non-history branch below.
        if (isByGenFrom) {
            // A validState of zero or less counts as expired. The icon shows, the valid-time and
            // watch-count fields and their separators hide, the label and name turn gray, and
            // canPlay is stored as false on the bean for code that reads the list later.
            if (collectionBean.getValidState() <= 0) {

                holder.expireIcon.setVisibility(View.VISIBLE);
                holder.tv_collection_class_valid_time.setVisibility(View.GONE);
                holder.view_collection_vertical_stick1.setVisibility(View.GONE);
                holder.tv_collection_class_watch_times.setVisibility(View.GONE);
                holder.view_collection_vertical_stick2.setVisibility(View.GONE);
                validProcess(holder, false);
                collectionBean.setCanPlay(false);
            } else {

                // A surplusTime of 0 or more counts as still valid. Above 10 the valid-time text
                // is hidden. At 0 to 10 the text is built from validTime, or from oldValidTime
                // when validTime is null or -1; for example, surplusTime 5 with a null validTime
                // passes oldValidTime. The text is visible only if the switch already made the
                // view visible.
                if (collectionBean.getSurplusTime() >= 0) {
                    holder.expireIcon.setVisibility(View.GONE);
                    validProcess(holder, true);
                    if (collectionBean.getSurplusTime() > 10) {
                        holder.tv_collection_class_valid_time.setVisibility(View.GONE);
                        holder.view_collection_vertical_stick1.setVisibility(View.GONE);
                    } else {
                        holder.tv_collection_class_valid_time.setText(LiveClassTimeUtils.INSTANCE.historyClassValidText(mContext,
                                collectionBean.getSurplusTime(),
                                collectionBean.getValidTime() == null || collectionBean.getValidTime() == -1 ?
                                        collectionBean.getOldValidTime() : collectionBean.getValidTime()));
                    }
                } else {
                    // A negative surplusTime is treated the same as an expired validState.
                    holder.expireIcon.setVisibility(View.VISIBLE);
                    holder.tv_collection_class_valid_time.setVisibility(View.GONE);
                    holder.view_collection_vertical_stick1.setVisibility(View.GONE);
                    holder.tv_collection_class_watch_times.setVisibility(View.GONE);
                    holder.view_collection_vertical_stick2.setVisibility(View.GONE);
                    validProcess(holder, false);
                    collectionBean.setCanPlay(false);
                }
            }
        } else {//非历史课程
            // Outside history, only a validState of exactly 1 counts as valid; any other value
            // shows the expire icon and hides the watch counts.
            holder.expireIcon.setVisibility(collectionBean.getValidState() == 1 ? View.GONE : View.VISIBLE);

            if (collectionBean.getValidState() != 1) {
                holder.tv_collection_class_watch_times.setVisibility(View.GONE);
                holder.view_collection_vertical_stick2.setVisibility(View.GONE);
            }
            // The name is reset to the valid color first so validProcess can gray it afterwards;
            // without this reset, a recycled holder could keep a gray name.
            holder.tv_class_name.setTextColor(getColor(R.color.className_valid));
            validProcess(holder, collectionBean.getValidState() == 1);
            collectionBean.setCanPlay(collectionBean.getValidState() == 1);
        }
    }

    /**
     * Only the invalid case changes anything; a valid row keeps the colors already set by
     * historyProcess or otherTypeProcess.
     */
    private void validProcess(MyViewHolder holder, boolean valid) {
        if (!valid) {
            holder.tv_class_label.setTextColor(getColor(R.color.className_notValid));
            holder.rl_class_label.setBackgroundColor(getColor(R.color.history_bg_notValid));
            holder.tv_class_name.setTextColor(getColor(R.color.className_notValid));

        }
    }

    /**
     * The colors follow the bean's isExpire flag, which is separate from the validState and
     * surplusTime checks; validProcess can still gray the row afterwards.
     */
    private void historyProcess(MyViewHolder holder, CollectionBean collectionBean) {
        holder.tv_class_label.setText(mContext.getResources().getString(R.string.history_module_name));
        holder.tv_class_label.setTextColor(collectionBean.isExpire() ? getColor(R.color.className_notValid) :
                getColor(R.color.history_tvColor));
        holder.rl_class_label.setBackgroundColor(collectionBean.isExpire() ?
                getColor(R.color.history_bg_notValid) :
                getColor(R.color.history_bg));
        holder.tv_class_name.setTextColor(collectionBean.isExpire() ? getColor(R.color.className_notValid) : getColor(R.color.className_valid));
    }

    /**
     * The name color is always reset to valid here; the expiry pass in onBindViewHolder may
     * override it later.
     */
    private void otherTypeProcess(MyViewHolder holder, String className, int textColor,int bgcolor) {
        holder.tv_class_label.setText(className);
        holder.tv_class_label.setTextColor(textColor);
        holder.rl_class_label.setBackgroundColor(bgcolor);
        holder.tv_class_name.setTextColor(getColor(R.color.className_valid));
    }

    /**
     * Resolves the color through the context's Resources without passing a theme.
     */
    private int getColor(int colorId) {
        return mContext.getResources().getColor(colorId);
    }

    /**
     * Only one listener is held; while it is null, taps close the open menu but report nothing.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * onMenuClick comes from a tap on the row's menu area, and onContentClick from the
     * SlidingMenu's custom click; both receive the position captured at bind time.
     */
    public interface OnClickListener {
        void onMenuClick(int pos);
        void onContentClick(int pos);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up every child view once when the holder is created, so each bind reuses the stored
     * references instead of searching the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_class_name, tv_class_label, tv_collection_class_duration, tv_collection_class_valid_time, tv_collection_class_watch_times;
        View view_collection_vertical_stick1, view_collection_vertical_stick2;
        LinearLayout ll_collection_duration_valid_times;
        RelativeLayout content;
        SlidingMenu slidingMenu;
        RelativeLayout rl_menu;
        RelativeLayout rl_class_label;
        ImageView expireIcon;


        MyViewHolder(View view) {
            super(view);
            tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
            tv_class_label = (TextView) view.findViewById(R.id.tv_class_label);
            tv_collection_class_duration = (TextView) view.findViewById(R.id.tv_collection_class_duration);
            tv_collection_class_valid_time = (TextView) view.findViewById(R.id.tv_collection_class_valid_time);
            tv_collection_class_watch_times = (TextView) view.findViewById(R.id.tv_collection_class_watch_times);
            view_collection_vertical_stick1 = view.findViewById(R.id.view_collection_vertical_stick1);
            view_collection_vertical_stick2 = view.findViewById(R.id.view_collection_vertical_stick2);
            ll_collection_duration_valid_times = (LinearLayout) view.findViewById(R.id.ll_collection_duration_valid_times);
            content = (RelativeLayout) view.findViewById(R.id.content);
            slidingMenu = (SlidingMenu) view.findViewById(R.id.slidingMenu);
            rl_menu = (RelativeLayout) view.findViewById(R.id.rl_menu);
            rl_class_label = (RelativeLayout) view.findViewById(R.id.rl_class_label);
            expireIcon = (ImageView) view.findViewById(R.id.expire_icon);

        }
    }
}
