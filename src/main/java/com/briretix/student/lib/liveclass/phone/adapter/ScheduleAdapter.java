/*
 * Lists scheduled live classes in a RecyclerView, one row per ScheduleEntity.ObjBean copied in by
 * setData. onBindViewHolder shows the topic, the teacher and a start-to-end time range. It then
 * compares the start and end times with the current clock to choose among a replay, a waiting and
 * a live control. On pads the three controls are hidden and a delete label can appear for
 * removable items; on phones the last row's divider is made invisible. Each clickable view carries
 * its position as a tag and sends taps to onClick, which maps the view id to an action code on the
 * registered listener.
 */
package com.briretix.student.lib.liveclass.phone.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import cn.briretix.yxt.base.mimesetting.timetable.model.ScheduleEntity;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    ArrayList<ScheduleEntity.ObjBean> dataList = new ArrayList<>();
    Context mContext;

    public interface OnClickListener {
        void onClick(int pos, int action, View sharedElement); // action = ITEM_CLICK, ITEM_LOOKBACK, ITEM_WAIT
    }

    /**
     * Action codes for OnClickListener; onClick chooses among them by the id of the tapped view.
     */
    public static final int ITEM_CLICK = 0;         // 点击条目
    public static final int ITEM_LOOKBACK = 1;      // 点击回看
    public static final int ITEM_WAIT = 2;          // 点击等待


    public ScheduleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * data must be non-null, since addAll throws on null. Its items are copied into dataList and
     * replace the old rows.
     */
    public void setData(List<ScheduleEntity.ObjBean> data) {
        this.dataList.clear();
        this.dataList.addAll(data);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.schedule_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        ScheduleEntity.ObjBean objBean = dataList.get(position);
        // The range text takes the second whitespace-separated token of each formatted timestamp,
        // the part after the first whitespace. It therefore relies on formatStringYMDHM_POINT
        // output containing whitespace.
        String start = TimeUtil.format(objBean.getStartTime(), TimeUtil.formatStringYMDHM_POINT);
        String end = TimeUtil.format(objBean.getEndTime(), TimeUtil.formatStringYMDHM_POINT);
        String hour = start.split("\\s+")[1] + " - " + end.split("\\s+")[1];
        myHolder.classNameTv.setText(objBean.getTopic());
        myHolder.hourTv.setText(hour);
        myHolder.classTeacher.setText(objBean.getTeacherName());
        long startTime = objBean.getStartTime();
        long endTime = objBean.getEndTime();
        // An end time in the past shows replay, a start time in the future shows waiting, and a
        // time strictly between them shows live. When the current millisecond equals startTime or
        // endTime, no branch runs and the three views keep the visibility left by the holder's
        // previous item.
        long l = System.currentTimeMillis();
        if (endTime < l) {  //回看
            myHolder.ll_lookback.setVisibility(View.VISIBLE);
            myHolder.waitRoot.setVisibility(View.GONE);
            myHolder.livingRoot.setVisibility(View.GONE);
        } else if (startTime > l) { //等待
            myHolder.ll_lookback.setVisibility(View.GONE);
            myHolder.waitRoot.setVisibility(View.VISIBLE);
            myHolder.livingRoot.setVisibility(View.GONE);
        }else if(startTime<l&&l<endTime){ //直播
            myHolder.ll_lookback.setVisibility(View.GONE);
            myHolder.waitRoot.setVisibility(View.GONE);
            myHolder.livingRoot.setVisibility(View.VISIBLE);
        }

        myHolder.ll_lookback.setOnClickListener(this);
        myHolder.ll_lookback.setTag(R.id.tag_position, position);

        myHolder.waitRoot.setOnClickListener(this);
        myHolder.waitRoot.setTag(R.id.tag_position, position);

        myHolder.livingRoot.setOnClickListener(this);
        myHolder.livingRoot.setTag(R.id.tag_position, position);

        myHolder.itemView.setOnClickListener(this);
        myHolder.itemView.setTag(R.id.tag_position, position);

        // tvDelete and divider can be null, because findViewById returns null when the inflated
        // layout has no such id. The delete label is hidden first and is shown only on a pad for
        // items whose isCanRemove is true.
        if (myHolder.tvDelete != null) {
            myHolder.tvDelete.setVisibility(View.GONE);
        }
        if (myHolder.tvDelete != null) {
            myHolder.tvDelete.setOnClickListener(this);
            myHolder.tvDelete.setTag(R.id.tag_position, position);
        }
        if (objBean.isCanRemove() && MainApplication.getApplication().isPad()&&myHolder.tvDelete!=null) {
            myHolder.tvDelete.setVisibility(View.VISIBLE);
        }

        // On a pad the state controls are always hidden, overriding the choice above, and the
        // divider is left untouched. On a phone the last row's divider is INVISIBLE, which keeps
        // its space, and every other divider is VISIBLE.
        if(MainApplication.getApplication().isPad()){
            myHolder.ll_lookback.setVisibility(View.GONE);
            myHolder.waitRoot.setVisibility(View.GONE);
            myHolder.livingRoot.setVisibility(View.GONE);
        }else if (position == getItemCount() - 1) {
            if (myHolder.divider != null)
                myHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            if (myHolder.divider != null)
                myHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView hourTv;
        TextView classNameTv;
        TextView classTeacher;
        LinearLayout ll_lookback;
        LinearLayout waitRoot;
        LinearLayout livingRoot;
        TextView tvDelete;
        View divider;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            hourTv = itemView.findViewById(R.id.date_hour_tv);
            classNameTv = itemView.findViewById(R.id.class_name_tv);
            classTeacher = itemView.findViewById(R.id.tv_classTeacher);
            ll_lookback = itemView.findViewById(R.id.ll_lookback);
            waitRoot = itemView.findViewById(R.id.wait_root);
            livingRoot = itemView.findViewById(R.id.living_root);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            divider = itemView.findViewById(R.id.divider);
            // mutate() gives this view its own drawable state, so recoloring it does not change
            // other views that share the same background resource. The casts require both
            // backgrounds to be GradientDrawable shapes.
            waitRoot.getBackground().mutate();
            ((GradientDrawable)waitRoot.getBackground()).setColor(mContext.getColor(R.color.bdefault));

            livingRoot.getBackground().mutate();
            ((GradientDrawable)livingRoot.getBackground()).setColor(mContext.getColor(R.color.colorPrimary));
        }
    }

    public ScheduleAdapter.OnClickListener listener;

    public void setListener(ScheduleAdapter.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set. The waiting and live controls both report
        // ITEM_WAIT. The delete label and the row itself fall through to ITEM_CLICK, so a listener
        // can tell them apart only by the passed view.
        if (listener == null) return;
        int pos = (int) v.getTag(R.id.tag_position);
        int viewId = v.getId();
        if (viewId == R.id.ll_lookback) {
            listener.onClick(pos, ITEM_LOOKBACK, v);
        } else if(viewId == R.id.wait_root || viewId == R.id.living_root){
            listener.onClick(pos, ITEM_WAIT, v);
        }
        else  {
            listener.onClick(pos, ITEM_CLICK, v);
        }
    }
}
