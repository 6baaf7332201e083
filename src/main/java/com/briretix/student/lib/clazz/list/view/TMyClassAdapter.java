/*
 * Binds teacher groups to RecyclerView rows. Each row shows the name, student count, remarks,
 * active date range and an expiry warning, plus either a badge or a more icon depending on who
 * created the group. setData replaces the list and redraws every row. onBindViewHolder tags the
 * row and its more icon with position and view, so the shared onClick can hand both to the
 * ClickListener, which must be set before any tap.
 */
package com.briretix.student.lib.clazz.list.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.TeacherGroupEntity;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师班级适配器
 */

public class TMyClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Rows owned by the adapter. setData empties and refills this list, and getData returns this
     * same list, so callers index it with the positions the ClickListener gives them.
     */
    List<TeacherGroupEntity> dataList = new ArrayList<>();
    Context mContext;
    ClickListener mListener;

    public TMyClassAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies the entries into the owned list rather than keeping the caller's list, then redraws
     * all rows; an empty argument leaves the adapter empty.
     */
    public void setData(List<TeacherGroupEntity> mdata) {
        if (dataList.size() > 0) {
            dataList.clear();
        }
        dataList.addAll(mdata);
        notifyDataSetChanged();
    }

    public List<TeacherGroupEntity> getData() {
        return dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.teacher_class_adapter_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        TeacherGroupEntity teacherGroupEntity = dataList.get(position);
        myViewHolder.className.setText(teacherGroupEntity.getGroupName());
        myViewHolder.stuNum.setText(mContext.getString(R.string.group_student_num, teacherGroupEntity.getSCount()));
        myViewHolder.descTv.setText(teacherGroupEntity.getGroupRemarks());

        isShowExpireTip(teacherGroupEntity, myViewHolder.expireTv);

        myViewHolder.classDate.setText(TimeUtil.format(teacherGroupEntity.getActiveStartMs(), TimeUtil.formatStringYMD) +
                " ~ " + TimeUtil.format(teacherGroupEntity.getActiveEndMs(), TimeUtil.formatStringYMD));

        // Only the creator gets the more icon and therefore the edit menu; everyone else sees the
        // badge. Both branches set both views because holders are reused across rows.
        if (teacherGroupEntity.getCreaterId() == MainApplication.getApplication().getBriretixUserId()) {
            myViewHolder.bossIv.setVisibility(View.GONE);
            myViewHolder.moreImage.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.bossIv.setVisibility(View.VISIBLE);
            myViewHolder.moreImage.setVisibility(View.GONE);
        }

        // The adapter handles both clicks. The view tag lets onClick pass the exact clicked view
        // along to the listener.
        myViewHolder.itemView.setOnClickListener(this);
        myViewHolder.moreImage.setOnClickListener(this);
        myViewHolder.itemView.setTag(R.id.tag_position, position);
        myViewHolder.itemView.setTag(R.id.tag_view, myViewHolder.itemView);
        myViewHolder.moreImage.setTag(R.id.tag_position, position);
        myViewHolder.moreImage.setTag(R.id.tag_view, myViewHolder.moreImage);

    }

    /**
     * Shows the warning when the group ends within 30 whole days. The millisecond gap is divided
     * down to days and then truncated by the int cast. With 10.5 days left this gives 10 and the
     * days-left text. With 12 hours left, or an end already past, it gives 0 or less and the today
     * text. With 45 days it hides the view but keeps its space.
     */
    private void isShowExpireTip(TeacherGroupEntity teacherGroupEntity, TextView expireTv) {
        long now = System.currentTimeMillis();
        int diffDay = (int) ((teacherGroupEntity.getActiveEndMs() - now) / 1000 / 60 / 60 / 24);

        if (diffDay <= 30) {
            expireTv.setVisibility(View.VISIBLE);
            if (diffDay >= 1) {
                expireTv.setText(mContext.getString(R.string.expire_class_time, diffDay));
            } else {
                expireTv.setText(mContext.getString(R.string.expire_class_today));
            }
        } else {
            expireTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Finds the row's views once per inflated layout, so binding only has to set values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView className;
        TextView stuNum;
        TextView classDate;
        ImageView bossIv;
        ImageView moreImage;
        TextView expireTv;
        TextView descTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            className = (TextView) itemView.findViewById(R.id.class_name);
            stuNum = (TextView) itemView.findViewById(R.id.class_stu_num);
            classDate = (TextView) itemView.findViewById(R.id.expire_date);
            bossIv = (ImageView) itemView.findViewById(R.id.boss_image);
            moreImage = (ImageView) itemView.findViewById(R.id.more_image);
            expireTv = (TextView) itemView.findViewById(R.id.class_expire_tv);
            descTv = itemView.findViewById(R.id.desc);
        }
    }


    public interface ClickListener {
        void click(int position, int id, View view);
    }

    /**
     * Reads back the tags set at bind time. The view id tells the listener whether the row
     * (itemview) or the more icon was tapped.
     */
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag(R.id.tag_position);
        int tag = v.getId();
        mListener.click(position, tag, (View) v.getTag(R.id.tag_view));
    }

    public void setListener(ClickListener listener) {
        this.mListener = listener;
    }

}
