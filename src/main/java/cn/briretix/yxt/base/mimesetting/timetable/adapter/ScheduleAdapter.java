/*
 * Shows schedule entries as list rows with the topic, a start–end time range and the teacher. Each
 * row also gets a status panel (replay, waiting or live), chosen by comparing the entry's start
 * and end times with the current clock. Every clickable view in a row stores its position as a tag
 * and shares the adapter as click handler. The handler turns the view id into one of the ITEM_
 * type codes and passes it to the registered OnClickListener. On pads the status panels are always
 * hidden and a delete button appears for removable entries; on other devices the divider is hidden
 * on the last row.
 */
package cn.briretix.yxt.base.mimesetting.timetable.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.mimesetting.timetable.model.ScheduleEntity;
import cn.briretix.yxt.util.system.DeviceUtil;

import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context mContext;
    /**
     * The adapter keeps its own list, so later changes to the caller's list are not shown until
     * setData is called again.
     */
    ArrayList<ScheduleEntity.ObjBean> dataList = new ArrayList<>();

    /**
     * Type codes passed to OnClickListener.onClick to say which part of a row was tapped.
     */
    public final static int ITEM_CLICK = 0;
    public final static int ITEM_LOOKBACK = 1;
    public final static int ITEM_WAIT = 2;

    public OnClickListener listener;

    public ScheduleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the whole contents and rebinds every row; it does not animate single-item changes.
     */
    public void setData(List<ScheduleEntity.ObjBean> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.schedule_item_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        ScheduleEntity.ObjBean item = dataList.get(position);

        String startTime = TimeUtil.format(item.getStartTime(), TimeUtil.formatStringYMDHM_POINT);
        String endTime = TimeUtil.format(item.getEndTime(), TimeUtil.formatStringYMDHM_POINT);
        // Keeps the second whitespace-separated token of each formatted time, the part after the
        // date, giving something like "08:30 - 09:15"; the format must contain whitespace or index
        // 1 throws.
        String time = startTime.split("\\s+")[1] + " - " + endTime.split("\\s+")[1];

        myHolder.classNameTv.setText(item.getTopic());
        myHolder.hourTv.setText(time);
        myHolder.classTeacher.setText(item.getTeacherName());

        long startTimeLong = item.getStartTime();
        long endTimeLong = item.getEndTime();
        long nowTimeLong = System.currentTimeMillis();

        // Comparisons are strict: ended before now means replay, starting after now means waiting,
        // and strictly in between means live.
        if (endTimeLong < nowTimeLong) {
            myHolder.ll_lookback.setVisibility(View.VISIBLE);
            myHolder.waitRoot.setVisibility(View.GONE);
            myHolder.livingRoot.setVisibility(View.GONE);
        } else if (startTimeLong > nowTimeLong) {
            myHolder.ll_lookback.setVisibility(View.GONE);
            myHolder.waitRoot.setVisibility(View.VISIBLE);
            myHolder.livingRoot.setVisibility(View.GONE);
        } else if (startTimeLong < nowTimeLong && nowTimeLong < endTimeLong) {
            myHolder.ll_lookback.setVisibility(View.GONE);
            myHolder.waitRoot.setVisibility(View.GONE);
            myHolder.livingRoot.setVisibility(View.VISIBLE);
        }

        // Tags are set again on every bind because recycled holders move between positions;
        // onClick reads the position back from these tags.
        myHolder.ll_lookback.setOnClickListener(this);
        myHolder.ll_lookback.setTag(R.id.tag_position, position);

        myHolder.waitRoot.setOnClickListener(this);
        myHolder.waitRoot.setTag(R.id.tag_position, position);

        myHolder.livingRoot.setOnClickListener(this);
        myHolder.livingRoot.setTag(R.id.tag_position, position);

        myHolder.itemView.setOnClickListener(this);
        myHolder.itemView.setTag(R.id.tag_position, position);

        // Hidden first so a recycled holder from a removable row does not keep showing delete; it
        // is shown again below only for removable items on a pad.
        if (myHolder.tvDelete != null) {
            myHolder.tvDelete.setVisibility(View.GONE);
        }
        if (myHolder.tvDelete != null) {
            myHolder.tvDelete.setOnClickListener(this);
            myHolder.tvDelete.setTag(R.id.tag_position, position);
        }
        if (item.isCanRemove() && DeviceUtil.isPad()) {
            if (myHolder.tvDelete != null) {
                myHolder.tvDelete.setVisibility(View.VISIBLE);
            }
        }
        // Runs after the status choice above and overrides it, so on a pad no status panel is ever
        // visible.
        if (DeviceUtil.isPad()) {
            myHolder.ll_lookback.setVisibility(View.GONE);
            myHolder.waitRoot.setVisibility(View.GONE);
            myHolder.livingRoot.setVisibility(View.GONE);
        } else {
            // Both branches set the divider, because a recycled holder may last have been bound as
            // the final row.
            if (position == getItemCount() - 1) {//最后一个隐藏分割线
                if (myHolder.divider != null) {
                    myHolder.divider.setVisibility(View.INVISIBLE);
                }
            } else {
                if (myHolder.divider != null) {
                    myHolder.divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, clicks are ignored.
        if (listener == null) {
            return;
        }
        // The position is the one stored at bind time, not looked up again from the adapter.
        int position = (int) v.getTag(R.id.tag_position);
        int id = v.getId();
        // Live and waiting panels both report ITEM_WAIT; the row itself and the delete button fall
        // through to ITEM_CLICK.
        if (id == R.id.ll_lookback) {
            listener.onClick(position, ITEM_LOOKBACK, v);
        } else if (id == R.id.living_root || id == R.id.wait_root) {
            listener.onClick(position, ITEM_WAIT, v);
        } else {
            listener.onClick(position, ITEM_CLICK, v);
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {

        void onClick(int position, int type, View v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView hourTv;            //开始时间~结束时间
        TextView classNameTv;       //课程名称
        TextView classTeacher;      //老师名字
        LinearLayout ll_lookback;   //回放
        LinearLayout waitRoot;      //等待
        LinearLayout livingRoot;    //直播
        TextView tvDelete;          //删除
        View divider;               //分割线

        /**
         * Looks up each row view once, so binding does not have to search the layout again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            hourTv = itemView.findViewById(R.id.date_hour_tv);
            classNameTv = itemView.findViewById(R.id.class_name_tv);
            classTeacher = itemView.findViewById(R.id.tv_classTeacher);
            ll_lookback = itemView.findViewById(R.id.ll_lookback);
            waitRoot = itemView.findViewById(R.id.wait_root);
            livingRoot = itemView.findViewById(R.id.living_root);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            divider = itemView.findViewById(R.id.divider);

            // mutate() gives this view its own copy of the drawable state, so setting the colour
            // does not recolour other views that share the background resource; the cast requires
            // the background to be a GradientDrawable.
            Drawable drawable = waitRoot.getBackground();
            drawable.mutate();
            ((GradientDrawable) drawable).setColor(mContext.getColor(R.color.bdefault));

            Drawable drawable1 = livingRoot.getBackground();
            drawable1.mutate();
            ((GradientDrawable) drawable1).setColor(mContext.getColor(R.color.colorPrimary));
        }
    }
}
