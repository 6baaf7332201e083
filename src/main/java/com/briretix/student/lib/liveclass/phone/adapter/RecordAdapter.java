/*
 * Shows a list of recorded class sessions in a RecyclerView, one inflated row per
 * HistoryClassEntity.RsBean held in dataList. setData and clearData replace the list and trigger a
 * full redraw. onBindViewHolder then fills each row with a truncated title, an hh:mm:ss or mm:ss
 * duration, expiry and validity state, a cover image, a favourite icon, an optional AI badge and a
 * watch-progress bar. setDate reads the previous item in dataList to decide whether a row opens a
 * new day group, so how rows look depends on list order. Taps on the row, its more button or its
 * favourite icon all go through this adapter's onClick, which turns the stored position tag into a
 * call on the registered OnClickListener.
 */
package com.briretix.student.lib.liveclass.phone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.util.ObjectUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.bak.HistoryClassEntityUtil;
import com.briretix.student.lib.course.util.CourseUtil;
import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils;
import cn.briretix.yxt.http.model.HistoryClassEntity;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ItemViewHolder> implements View.OnClickListener {
    /**
     * Action codes passed to OnClickListener.onClick; onClick picks MORE_IMAGE or COLLECTION from
     * the tapped view's id and ITEM_CLICK for any other view.
     */
    public static final int ITEM_CLICK = 0;
    public static final int MORE_IMAGE = 1;
    public static final int COLLECTION = 2;

    public interface OnClickListener {
        void onClick(int pos, int action, View sharedElement); // action = ITEM_CLICK, MORE_IMAGE, COLLECTION
    }

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The same list instance is returned by getData, so callers that change it alter the rows
     * without any notification to the RecyclerView.
     */
    public List<HistoryClassEntity.RsBean> dataList = new ArrayList<>();

    public RecordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the items are copied into
     * dataList, so later changes to the passed list do not reach the adapter.
     */
    public void setData(List<HistoryClassEntity.RsBean> list) {
        if (list == null) return;
        this.dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public List<HistoryClassEntity.RsBean> getData() {
        return this.dataList;
    }

    public void clearData() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecordAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycleview_item_history_layout, parent, false);
        return new RecordAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordAdapter.ItemViewHolder holder, int position) {
        HistoryClassEntity.RsBean rsBean = dataList.get(position);

        holder.tvTeacherName.setText(rsBean.getTeacherName());

        String shortDesc = rsBean.getShortDesc();
        if (!TextUtils.isEmpty(shortDesc)) {
            // Titles of 30 or more characters are cut to their first 29 characters plus "..."; a
            // 40-character text shows as 29 characters and three dots, while a 29-character text
            // shows whole.
            if (shortDesc.length() >= 30) {
                holder.tvTitle.setText(shortDesc.substring(0, 29) + "...");
            } else {
                holder.tvTitle.setText(shortDesc);
            }
        } else {
            holder.tvTitle.setText("");
        }

        StringBuilder sb = new StringBuilder();
        HistoryClassEntity.RsBean.FileCommonBean fileCommon = rsBean.getFileCommon();
        // A missing fileCommon counts as zero seconds, which formats as 00:00.
        int duration = 0;
        if (fileCommon != null) {
            duration = fileCommon.getDuration();
        }

        // Durations of an hour or more use hh:mm:ss. For example, 3725 seconds gives h = 1, m = 62
        // - 60 = 2 and s = 5, shown as 01:02:05. Each field below 10 gets a leading zero, and
        // hours above 99 print all their digits.
        if (duration >= 3600) {
            int h = duration / 3600;
            int m = duration / 60 - h * 60;
            int s = duration % 60;
            if (h <= 9) {
                sb.append(0);
                sb.append(h);
            } else {
                sb.append(h);
            }
            sb.append(":");
            if (m <= 9) {
                sb.append(0);
                sb.append(m);
            } else {
                sb.append(m);
            }
            sb.append(":");
            if (s <= 9) {
                sb.append(0);
                sb.append(s);
            } else {
                sb.append(s);
            }

        } else {
            // Under an hour only minutes and seconds are shown: 125 seconds gives m = 2 and s = 5,
            // shown as 02:05.
            int m = duration / 60;
            int s = duration % 60;
            if (m <= 9) {
                sb.append(0);
                sb.append(m);
            } else {
                sb.append(m);
            }
            sb.append(":");
            if (s <= 9) {
                sb.append(0);
                sb.append(s);
            } else {
                sb.append(s);
            }
        }

        // Expired items hide the more button and all validity and watch-count rows, and use the
        // not-valid title color. Both branches set every view they share because holders are
        // recycled across items.
        if(HistoryClassEntityUtil.INSTANCE.isExpire(rsBean)){
            holder.tvHistoryDuration.setText(sb.toString());
            holder.imageDue.setVisibility(View.VISIBLE);
            holder.moreImage.setVisibility(View.GONE);

            holder.llValidTimeAndWatchTimes.setVisibility(View.GONE);
            holder.llHistoryValidTime.setVisibility(View.GONE);
            holder.tvHistoryValidTime.setVisibility(View.GONE);
            holder.tvTitle.setTextColor(getColor(R.color.className_notValid));
        }else{
            holder.llValidTimeAndWatchTimes.setVisibility(View.VISIBLE);
            holder.moreImage.setVisibility(View.VISIBLE);

            // The validity row only appears when getSurplusTime returns 10 or less, and its text
            // is built from that same value and getValidTime. Larger values show just the
            // duration.
            if (HistoryClassEntityUtil.INSTANCE.getSurplusTime(rsBean) > 10) {

                holder.tvHistoryDuration.setText(sb.toString());
                holder.llHistoryValidTime.setVisibility(View.GONE);
                holder.tvHistoryValidTime.setVisibility(View.GONE);
            } else {
                holder.llHistoryValidTime.setVisibility(View.VISIBLE);
                holder.tvHistoryValidTime.setVisibility(View.VISIBLE);
                holder.tvHistoryDuration.setText(sb.toString());

                holder.tvHistoryValidTime.setText(LiveClassTimeUtils.INSTANCE.historyClassValidText(
                        mContext,
                        HistoryClassEntityUtil.INSTANCE.getSurplusTime(rsBean),
                        rsBean.getValidTime()
                ));
            }
            holder.imageDue.setVisibility(View.GONE);
            holder.tvTitle.setTextColor(getColor(R.color.className_valid));

            CourseUtil.setVideoAvailWatchTimes(holder.llHistoryPhoneWatchTimes, holder.tvHistoryPhoneWatchTimes, rsBean.getAvailWatchTimes());
        }

        // Glide receives null when fileCommon is missing. Otherwise the cover URL is built from
        // the location path and cover name, then center-cropped with 4-pixel rounded corners.
        Glide.with(mContext)
                .load(fileCommon == null ? null : ImageUtil.getLocationUrl(fileCommon.getLocationPath(), fileCommon.getCover()))
                .placeholder(R.drawable.defaultcourseover2)
                .transform(new CenterCrop(), new RoundedCorners(4))
                .into(holder.imageCover);
        setDate(position, rsBean, holder);

        if (rsBean.isCollection()) {
            holder.collection.setImageResource(R.drawable.collection_already);
        } else {
            holder.collection.setImageResource(R.drawable.collection_not);
        }

        // The adapter itself handles all three clicks. The position is stored as a tag on every
        // bind so that a recycled holder reports its current item rather than an earlier one.
        holder.itemView.setOnClickListener(this);
        holder.moreImage.setOnClickListener(this);
        holder.collection.setOnClickListener(this);
        holder.itemView.setTag(R.id.tag_position, position);
        holder.moreImage.setTag(R.id.tag_position, position);
        holder.collection.setTag(R.id.tag_position, position);

        // The type badge is hidden first so that a recycled row drops a badge set for an earlier
        // item, and it is shown again only when aiStatus is 2. The twelve-space prefix is added to
        // the title already truncated above. Because the title is rebuilt from shortDesc on every
        // bind, the spaces never pile up.
        final TextView tvType = holder.itemView.findViewById(R.id.tv_type);
        tvType.setVisibility(View.GONE);
        if (fileCommon != null && fileCommon.getAiStatus() == 2) {
            otherTypeProcess(holder, R.string.ai_wk, R.color.color_7262FD, R.drawable.bg_material_type_ai);
            String title = "            " + holder.tvTitle.getText();
            holder.tvTitle.setText(title);
        }

        // A progress of 0 hides the bar, and any other value is passed to it unchanged.
        if (rsBean.getWatchProgress() == 0) {
            holder.pbWatchProgress.setVisibility(View.GONE);
        } else {
            holder.pbWatchProgress.setVisibility(View.VISIBLE);
            holder.pbWatchProgress.setProgress(rsBean.getWatchProgress());
        }
    }

    /**
     * Makes the shared tv_type label visible with the given text, text color and background;
     * onBindViewHolder resets it to GONE before calling this.
     */
    private void otherTypeProcess(RecyclerView.ViewHolder holder, int stringId, int colorId, int backgroundRes) {
        final TextView tvType = holder.itemView.findViewById(R.id.tv_type);
        tvType.setVisibility(View.VISIBLE);
        tvType.setText(stringId);
        tvType.setTextColor(holder.itemView.getResources().getColor(colorId));
        tvType.setBackgroundResource(backgroundRes);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up each row view once at creation so binds can reuse them; rl2 holds the date header
     * that setDate toggles.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView imageCover;
        private TextView tvTeacherName;
        TextView dateTv;
        RelativeLayout rl2;
        ImageView moreImage;
        ImageView collection;
        ImageView imageDue;//课堂直播历史记录课程到期标记
        public View divider;

        private ProgressBar pbWatchProgress;

        public TextView tvHistoryDuration;//课程时长

        public TextView tvHistoryValidTime;//课程有效时长

        private LinearLayout llHistoryValidTime;
        private LinearLayout llValidTimeAndWatchTimes;

        private TextView tvHistoryPhoneWatchTimes;
        private LinearLayout llHistoryPhoneWatchTimes;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.textview_title_record);
            tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
            imageCover = itemView.findViewById(R.id.image_cover_history);
            dateTv = itemView.findViewById(R.id.date_divider);
            rl2 = itemView.findViewById(R.id.rl2);
            moreImage = itemView.findViewById(R.id.more_image);
            collection = itemView.findViewById(R.id.image_collection);
            imageDue = itemView.findViewById(R.id.expire_icon);
            CardView cardView = itemView.findViewById(R.id.cardview_history);
            divider = itemView.findViewById(R.id.divider);

            pbWatchProgress = itemView.findViewById(R.id.pb_watch_progress);

            tvHistoryDuration = itemView.findViewById(R.id.tv_history_duration);
            tvHistoryValidTime = itemView.findViewById(R.id.tv_history_valid_time);
            llHistoryValidTime = itemView.findViewById(R.id.ll_history_valid_time);
            llValidTimeAndWatchTimes = itemView.findViewById(R.id.ll_valid_time_and_watch_times);

            tvHistoryPhoneWatchTimes = itemView.findViewById(R.id.tv_history_phone_watch_times);
            llHistoryPhoneWatchTimes = itemView.findViewById(R.id.ll_history_phone_watch_times);
        }
    }

    /**
     * Shows the date header on the first row and whenever this item's creation day, formatted as
     * year-month-day, differs from the previous item's; otherwise it hides both header and
     * divider. Only consecutive items share a header, so an unsorted list can repeat a day. The
     * year test compares the first four characters of that formatted day with the current calendar
     * year: the same year shows month and day, other years show the full date, and both add the
     * weekday.
     */
    private void setDate(int position, HistoryClassEntity.RsBean bean, ItemViewHolder holder) {
        if (position == 0 || !TimeUtil.format(bean.getCreateTime(), TimeUtil.formatStringYMD).equals(TimeUtil.format(dataList.get(position - 1).getCreateTime(), TimeUtil.formatStringYMD))) {
            holder.rl2.setVisibility(View.VISIBLE);
            //如果不是同一年则显示年
            if (TimeUtil.format(bean.getCreateTime(), TimeUtil.formatStringYMD).substring(0, 4).equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))) {
                holder.dateTv.setText(TimeUtil.format(bean.getCreateTime(), TimeUtil.formatStringMD_point) + ' ' + TimeUtil.getWeek2(mContext, bean.getCreateTime(), ""));
            } else {
                holder.dateTv.setText(TimeUtil.format(bean.getCreateTime(), TimeUtil.formatStringYMDd) + ' ' + TimeUtil.getWeek2(mContext, bean.getCreateTime(), ""));
            }
            // A divider is drawn above every header except the one on the first row.
            if (position <= 0) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rl2.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Clears evaluateInfo and evaluateCode on the item at index. The bean argument is only
     * null-checked, and its fields are not read. A negative index returns early, and the item is
     * fetched only when ObjectUtils.isOutOfBounds returns false. The adapter is not notified, so
     * refreshing the row is left to the caller.
     */
    public void updateEvaluateStatus(int index,HistoryClassEntity.RsBean bean){
        if(index<0||bean==null) return;
        HistoryClassEntity.RsBean rsBeanA = null;
        if(!ObjectUtils.isOutOfBounds(dataList, index)){
            rsBeanA = dataList.get(index);
        }
        if(rsBeanA!=null) {
            rsBeanA.evaluateInfo=null;
            rsBeanA.evaluateCode=null;
        }
    }

    /**
     * Reads the position tag set in onBindViewHolder. A listener must have been set through
     * setListener before any click arrives. Any view other than more_image and image_collection,
     * which means the row itself, reports ITEM_CLICK.
     */
    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag(R.id.tag_position);

        int viewId = v.getId();
        if (viewId == R.id.more_image) {
            listener.onClick(pos, MORE_IMAGE, v);
        } else if (viewId == R.id.image_collection) {
            listener.onClick(pos, COLLECTION, v);
        } else {
            listener.onClick(pos, ITEM_CLICK, v);
        }
    }

    private int getColor(int id) {
        return mContext.getResources().getColor(id);
    }

    public OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
