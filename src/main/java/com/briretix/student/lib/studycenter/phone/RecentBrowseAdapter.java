/*
 * Shows a list of recently browsed files as RecyclerView rows, all using one row layout filled
 * from each RecentBrowseBean and its FileCommon. onBindViewHolder formats the duration and first
 * hides the optional meta views. It then sets a label text and colors by file type and generation
 * source, replaces that label when AI status is 2, and dims expired items, writing the playable
 * flag back onto the bean. Taps on a row root go to the registered OnClickListener with ITEM_CLICK
 * and the holder's current adapter position. setData appends to the list, so replacing the content
 * needs clearData before it.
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
import cn.briretix.yxt.util.ObjectUtils;

import com.briretix.student.lib.R;
import com.briretix.student.lib.course.util.CourseUtil;
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils;
import com.briretix.student.lib.model.RecentBrowseBean;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentBrowseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Click type codes delivered as clickType; within this class only ITEM_CLICK is ever sent.
     */
    public static final int ITEM_CLICK = 0;

    public static final int MORE_IMAGE = 1;

    public static final int COLLECTION = 2;

    /**
     * Backing list for all rows; it is public, so outside changes skip notifyDataSetChanged unless
     * the caller sends it.
     */
    public List<RecentBrowseBean> dataList = new ArrayList<>();

    private LayoutInflater inflater;

    private Context mContext;

    public OnClickListener listener;

    public RecentBrowseAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * Appends to the existing items rather than replacing them, then rebinds every row;
     * ArrayList.addAll throws on a null argument.
     */
    public void setData(List<RecentBrowseBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<RecentBrowseBean> getData() {
        return dataList;
    }

    /**
     * Empties the list without notifying the RecyclerView, so stale rows stay on screen until a
     * later notify such as the one in setData.
     */
    public void clearData() {
        this.dataList.clear();
    }

    /**
     * viewType is ignored; every row inflates item_recent_browse into an ItemViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_recent_browse, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An out-of-range position yields null and the bind returns early, leaving a recycled
        // holder showing its previous item.
        RecentBrowseBean data = !ObjectUtils.isOutOfBounds(dataList, position) ? dataList.get(position) : null;

        if (data == null) return;

        FileCommon fileCommon = data.getFileCommon();

        // A bean without FileCommon also returns early with the recycled contents left in place.
        if (fileCommon == null) return;

        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        // Duration is treated as seconds.
        long time = fileCommon.getDuration();
        StringBuilder builder = new StringBuilder();

        // From one hour up the text is HH:MM:SS, e.g. 3725 gives hour 1, min 62 - 60 = 2, sec 5,
        // so "01:02:05"; hours above 99 print in full.
        if (time >= 3600) {

            long hour = time / 3600;
            // Minutes within the current hour: total minutes minus those in whole hours.
            long min = time / 60 - hour * 60;
            long sec = time % 60;

            if (hour <= 9) {
                builder.append(0);
            }
            builder.append(hour);
            builder.append(":");

            if (min <= 9) {
                builder.append(0);
            }
            builder.append(min);
            builder.append(":");

            if (sec <= 9) {
                builder.append(0);
            }
            builder.append(sec);
            viewHolder.tv_recent_class_duration.setText(builder.toString());
        } else {

            // Under an hour the text is MM:SS, e.g. 125 gives "02:05" and 0 gives "00:00".
            long min = time / 60;
            long sec = time % 60;

            if (min <= 9) {
                builder.append(0);
            }
            builder.append(min);
            builder.append(":");

            if (sec <= 9) {
                builder.append(0);
            }
            builder.append(sec);
            viewHolder.tv_recent_class_duration.setText(builder.toString());
        }

        viewHolder.tv_class_name.setText(fileCommon.getName());
        // The browse time is shown relative to now, taken from the bean's createTime.
        viewHolder.tv_browse_time.setText(TimeUtil.getRelativeTime(mContext, data.getCreateTime()));

        int type = fileCommon.getType();
        // isHistoryType picks the replay label here and, further down, the expiry rules used for
        // the row.
        boolean isHistoryType = FileGenFrom.INSTANCE.genFromHistoryClass(fileCommon.getGenFrom());
        // Holders are recycled, so all optional meta views are reset first and each case below
        // turns on only the ones it needs.
        viewHolder.tv_recent_class_valid_time.setVisibility(View.GONE);
        viewHolder.view_vertical_stick1.setVisibility(View.GONE);
        viewHolder.tv_recent_class_watch_times.setVisibility(View.GONE);
        viewHolder.view_vertical_stick2.setVisibility(View.GONE);
        viewHolder.tv_recent_class_duration.setVisibility(View.GONE);
        viewHolder.ll_recent_duration_valid_times.setVisibility(View.VISIBLE);
        switch (type) {
            case FileType.DOC:

                //有效期 、 观看次数 都不显示

                // -> class file
                viewHolder.ll_recent_duration_valid_times.setVisibility(View.GONE);
                // Documents hide the whole duration, validity and watch-times row.
                otherTypeProcess(viewHolder, mContext.getResources().getString(R.string.class_file),
                        getColor(R.color.classFile_tvColor), getColor(R.color.classFile_bg));
                break;
            case FileType.UPIME:
            case FileType.RICH_UPIME:

                // Replayable recordings get the history label and show duration, validity and the
                // first separator; other items of these types get the small-class label.
                if (isHistoryType) {
                    //可回放课程

                    // -> 回听
                    // 有效期 和 可查看 都显示
                    historyProcess(viewHolder, data);
                    viewHolder.tv_recent_class_duration.setVisibility(View.VISIBLE);
                    viewHolder.tv_recent_class_valid_time.setVisibility(View.VISIBLE);
                    viewHolder.view_vertical_stick1.setVisibility(View.VISIBLE);

                } else {
                    //视频

                    // -> video, min
                    // 时长 和 可查看 都显示
                    // 有效期 不显示
                    viewHolder.tv_recent_class_duration.setVisibility(View.VISIBLE);
                    otherTypeProcess(viewHolder, mContext.getResources().getString(R.string.less_title),
                            getColor(R.color.minClass_tvColor), getColor(R.color.minClass_bg));
                }

                // Both branches of this case show watch times and their separator.
                viewHolder.tv_recent_class_watch_times.setVisibility(View.VISIBLE);
                viewHolder.view_vertical_stick2.setVisibility(View.VISIBLE);

                break;
            case FileType.AUDIO:

                // -> audio
                // 时长 显示
                // 有效期 不显示
                viewHolder.tv_recent_class_duration.setVisibility(View.VISIBLE);
                otherTypeProcess(viewHolder, mContext.getResources().getString(R.string.audio),
                        getColor(R.color.audio_tvColor), getColor(R.color.audio_bg));
                break;
            // Both storage-backed video types share the video label and show duration and watch
            // times, but not validity.
            case FileType.POLYV:
            case FileType.ALI_OSS:

                // -> video
                // 时长、可查看 显示
                // 有效期 不显示
                otherTypeProcess(viewHolder, mContext.getResources().getString(R.string.video),
                        getColor(R.color.video_tvColor), getColor(R.color.video_bg));
                viewHolder.tv_recent_class_duration.setVisibility(View.VISIBLE);
                viewHolder.tv_recent_class_watch_times.setVisibility(View.VISIBLE);
                viewHolder.view_vertical_stick2.setVisibility(View.VISIBLE);
                break;
            // Any other type lands here; sourceWay 3 is treated as a replayable small class with
            // the history label and validity shown.
            default:

                // -> min
                // 时长、可查看 显示
                // 有效期 不显示
                if (data.getSourceWay() == 3) {
                    //可回放小班课

                    // 有效期、可查看 显示
                    viewHolder.tv_recent_class_duration.setVisibility(View.VISIBLE);
                    viewHolder.tv_recent_class_valid_time.setVisibility(View.VISIBLE);
                    viewHolder.view_vertical_stick1.setVisibility(View.VISIBLE);
                    historyProcess(viewHolder, data);
                } else {
                    //小班课

                    // 时长、可查看 显示
                    // 有效期 不显示
                    viewHolder.tv_recent_class_duration.setVisibility(View.VISIBLE);
                    otherTypeProcess(viewHolder, mContext.getResources().getString(R.string.less_title),
                            getColor(R.color.minClass_tvColor), getColor(R.color.minClass_bg));
                }

                viewHolder.tv_recent_class_watch_times.setVisibility(View.VISIBLE);
                viewHolder.view_vertical_stick2.setVisibility(View.VISIBLE);

                break;
        }
        // AI status 2 replaces whatever label the switch chose with the AI label and purple
        // colors, and turns the duration view on even for types that hid it.
        if (2 == fileCommon.getAiStatus()) {
            viewHolder.tv_recent_class_duration.setVisibility(View.VISIBLE);
            otherTypeProcess(viewHolder, mContext.getResources().getString(R.string.ai_wk),
                    getColor(R.color.color_7262FD), getColor(R.color.color_107262FD));
        }

        // This helper sets the watch-times text; it may also change that view's visibility.
        CourseUtil.setVideoAvailWatchTimes(viewHolder.tv_recent_class_watch_times, data.getAvailWatchTimes());
        // Separator 2 copies the watch-times visibility so the divider never shows beside a hidden
        // count.
        viewHolder.view_vertical_stick2.setVisibility(viewHolder.tv_recent_class_watch_times.getVisibility());

        if (isHistoryType) {
            //录课的回放文件单独处理
            if (data.getValidState() <= 0) {
                //不可操作，不可查看

                viewHolder.expireIcon.setVisibility(View.VISIBLE);
                //有效期、可查看及两个之间的分割线都不显示
                viewHolder.tv_recent_class_valid_time.setVisibility(View.GONE);
                viewHolder.view_vertical_stick1.setVisibility(View.GONE);
                viewHolder.tv_recent_class_watch_times.setVisibility(View.GONE);
                viewHolder.view_vertical_stick2.setVisibility(View.GONE);

                validProcess(viewHolder, false);

                //不可查看
                data.setCanPlay(false);

            } else if (data.getSurplusTime() >= 0) {
                //在有效期内
                viewHolder.expireIcon.setVisibility(View.GONE);
                validProcess(viewHolder, true);

                // With surplusTime above 10 the validity text is hidden; from 0 to 10 it is filled
                // in, but it only shows where the switch made it visible.
                if (data.getSurplusTime() > 10) {
                    //时长>10天 有效期不显示
                    viewHolder.tv_recent_class_valid_time.setVisibility(View.GONE);
                    viewHolder.view_vertical_stick1.setVisibility(View.GONE);
                } else {
                    //时长<=10天，显示有效期
                    viewHolder.tv_recent_class_valid_time.setText(LiveClassTimeUtils.INSTANCE.historyClassValidText(mContext,
                            data.getSurplusTime(), data.getValidTime() != null && data.getValidTime() != -1L
                                    ? data.getValidTime() : data.getOldValidTime()));
                }
            } else {
                //过期后有效期、可查看 都不可见
                viewHolder.expireIcon.setVisibility(View.VISIBLE);
                viewHolder.tv_recent_class_valid_time.setVisibility(View.GONE);
                viewHolder.view_vertical_stick1.setVisibility(View.GONE);
                viewHolder.tv_recent_class_watch_times.setVisibility(View.GONE);
                viewHolder.view_vertical_stick2.setVisibility(View.GONE);

                validProcess(viewHolder, false);

                //不可查看
                data.setCanPlay(false);
            }

        } else {
            // Outside history files only validState 1 counts as valid; any other value shows the
            // expire icon and hides the watch count.
            viewHolder.expireIcon.setVisibility(data.getValidState() == 1 ? View.GONE : View.VISIBLE);
            if (data.getValidState() != 1) {
                viewHolder.tv_recent_class_watch_times.setVisibility(View.GONE);
                viewHolder.view_vertical_stick2.setVisibility(View.GONE);
            }

            // The name color is reset to the valid color so validProcess can dim it when needed.
            viewHolder.tv_class_name.setTextColor(getColor(R.color.className_valid));

            //有效
            validProcess(viewHolder, data.getValidState() == 1);

            //有效可查看
            data.setCanPlay(data.getValidState() == 1);

        }

        // Stores the bound position on the item view under tag_position.
        viewHolder.itemView.setTag(R.id.tag_position, position);
        // The listener field is read at tap time, so a listener set after binding still receives
        // clicks; getBindingAdapterPosition can return RecyclerView.NO_POSITION (-1) while the
        // item is being removed.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(holder.getBindingAdapterPosition(), ITEM_CLICK, v);

                }
            }
        });
    }


    /**
     * Only dims the label, its background and the name; with isValid true it changes nothing, so
     * the valid colors come from historyProcess or otherTypeProcess.
     */
    private void validProcess(ItemViewHolder viewHolder, boolean isValid) {
        if (!isValid) {
            viewHolder.tv_class_label.setTextColor(getColor(R.color.className_notValid));
            viewHolder.rl_browse_label.setBackgroundColor(getColor(R.color.history_bg_notValid));
            viewHolder.tv_class_name.setTextColor(getColor(R.color.className_notValid));
        }
    }

    /**
     * Uses the history label, with grey text and background when the bean reports isExpire, and
     * the normal history colors otherwise.
     */
    private void historyProcess(ItemViewHolder viewHolder, RecentBrowseBean bean) {
        viewHolder.tv_class_label.setText(mContext.getResources().getString(R.string.history_module_name));
        viewHolder.tv_class_label.setTextColor(bean.isExpire() ? getColor(R.color.className_notValid) : getColor(R.color.history_tvColor));
        viewHolder.rl_browse_label.setBackgroundColor(bean.isExpire() ? getColor(R.color.history_bg_notValid) : getColor(R.color.history_bg));
        viewHolder.tv_class_name.setTextColor(bean.isExpire() ? getColor(R.color.className_notValid) : getColor(R.color.className_valid));
    }

    /**
     * textId and labelId carry resolved ARGB color values from getColor, not resource ids; the
     * name color is always reset to valid here.
     */
    private void otherTypeProcess(ItemViewHolder viewHolder, String name, int textId, int labelId) {

        viewHolder.tv_class_label.setText(name);
        viewHolder.tv_class_label.setTextColor(textId);
        viewHolder.rl_browse_label.setBackgroundColor(labelId);
        viewHolder.tv_class_name.setTextColor(getColor(R.color.className_valid));
    }

    /**
     * Resolves a color resource to its ARGB value through the context's Resources.
     */
    private int getColor(int id) {
        return mContext.getResources().getColor(id);
    }

    @Override
    public int getItemCount() {
        // The null check only matters if the public list field is set to null from outside.
        return null == dataList ? 0 : dataList.size();
    }

    /**
     * Finds every row view once when the holder is made; tv_class_label is bound to the
     * tv_browse_label id.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        TextView tv_class_name;
        TextView tv_class_label;
        TextView tv_browse_time;
        TextView tv_recent_class_duration;
        RelativeLayout rl_browse_label;
        ImageView expireIcon;

        LinearLayout ll_recent_duration_valid_times;
        TextView tv_recent_class_valid_time;
        TextView tv_recent_class_watch_times;

        View view_vertical_stick1;
        View view_vertical_stick2;

        ItemViewHolder(View itemView) {
            super(itemView);

            this.root =  itemView.findViewById(R.id.root);
            this.tv_class_name = itemView.findViewById(R.id.tv_class_name);
            this.tv_class_label = itemView.findViewById(R.id.tv_browse_label);
            this.tv_browse_time = itemView.findViewById(R.id.browse_time);
            this.tv_recent_class_duration = itemView.findViewById(R.id.tv_recent_class_duration);
            this.rl_browse_label = itemView.findViewById(R.id.rl_browse_label);
            this.expireIcon = itemView.findViewById(R.id.expire_icon);
            this.ll_recent_duration_valid_times = itemView.findViewById(R.id.ll_recent_duration_valid_times);
            this.tv_recent_class_valid_time = itemView.findViewById(R.id.tv_recent_class_valid_time);
            this.tv_recent_class_watch_times = itemView.findViewById(R.id.tv_recent_class_watch_times);
            this.view_vertical_stick1 = itemView.findViewById(R.id.view_recent_vertical_stick1);
            this.view_vertical_stick2 = itemView.findViewById(R.id.view_recent_vertical_stick2);
        }
    }

    /**
     * Row click callback, given the adapter position, one of the click type constants and the
     * clicked view.
     */
    public interface OnClickListener {

        void onClick(int position, int clickType, View view);

    }

    /**
     * Replaces any earlier listener; passing null turns off click delivery, since onClick checks
     * for null.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

}
