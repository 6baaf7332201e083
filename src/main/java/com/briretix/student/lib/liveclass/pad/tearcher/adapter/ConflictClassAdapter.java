/*
 * Lists conflicting classes in a RecyclerView. setMyData replaces the adapter's own list with a
 * copy of the given items and redraws everything. Each row shows the topic, a formatted class
 * time, the class name, and a label whose text, colour and background change with isLiveClass().
 */
package com.briretix.student.lib.liveclass.pad.tearcher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.bak.ConflictLiveRespUtil;
import com.briretix.student.lib.api.response.ConflictLiveResp;

import java.util.ArrayList;
import java.util.List;

public class ConflictClassAdapter extends RecyclerView.Adapter<ConflictClassAdapter.ViewHolder> {

    /**
     * Owned list; items are copied in, so later changes to the caller's list don't show until
     * setMyData runs again.
     */
    List<ConflictLiveResp> data = new ArrayList<>();
    Context mContext;


    public ConflictClassAdapter(Context context) {
        mContext = context;
    }

    public void setMyData(List<ConflictLiveResp> data) {
        // Clearing and refilling keeps the same list object that getItemCount and binding read.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_conflict_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ConflictLiveResp conflict = data.get(position);
        holder.tvCourseName.setText(conflict.topic);
        holder.tvClassTime.setText(ConflictLiveRespUtil.INSTANCE.showClassTime(mContext, conflict));
        holder.tvClassName.setText(conflict.showClassName());
        // Live classes get the live_classroom text with one colour and background; all other
        // entries get file_live with the other pair.
        holder.tvCourseLabel.setText(conflict.isLiveClass() ? mContext.getString(R.string.live_classroom) : mContext.getString(R.string.file_live));
        holder.tvCourseLabel.setTextColor(Color.parseColor(conflict.isLiveClass() ? "#36be87" : "#ff975b"));
        holder.tvCourseLabel.setBackgroundResource(conflict.isLiveClass() ? R.drawable.bg_radius_2dp_e1f5ed_10 : R.drawable.bg_radius_2dp_fff3e8);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the four text views once per inflated row, so binding doesn't search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCourseName, tvCourseLabel, tvClassTime, tvClassName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCourseName = itemView.findViewById(R.id.tvCourseName);
            tvCourseLabel = itemView.findViewById(R.id.tvCourseLabel);
            tvClassTime = itemView.findViewById(R.id.tvClassTime);
            tvClassName = itemView.findViewById(R.id.tvClassName);
        }
    }


}
