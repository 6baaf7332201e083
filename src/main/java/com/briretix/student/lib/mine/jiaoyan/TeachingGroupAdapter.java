/*
 * Lists teaching groups as tappable cards showing name, remarks and teacher number, and passes a
 * tapped card's group to the ShowGroupDetail callback given at construction. updateData replaces
 * the whole list and redraws every card.
 */
package com.briretix.student.lib.mine.jiaoyan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import cn.briretix.yxt.http.api.response.TeacherGroupResp;

import java.util.ArrayList;
import java.util.List;

public class TeachingGroupAdapter extends RecyclerView.Adapter {

    Context mContext;
    private List<TeacherGroupResp> listData = new ArrayList<>();
    /**
     * May be null, in which case taps on cards are ignored.
     */
    private ShowGroupDetail detail;

    public TeachingGroupAdapter(Context mContext, ShowGroupDetail detail) {
        this.mContext = mContext;
        this.detail = detail;
    }

    public void updateData(List<TeacherGroupResp> data){
        listData.clear();
        listData.addAll(data);
        // A full redraw, so click listeners are reattached on every visible card.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teachinggroup, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        TeacherGroupResp teacherGroupResp = listData.get(position);
        viewHolder.tvName.setText(teacherGroupResp.getGroupName());
        viewHolder.tvDesc.setText(teacherGroupResp.getRemarks());
        // Fills the stu_num template with the group's teacher count; for example, a count of 5 is
        // formatted into that string.
        viewHolder.tvCount.setText(String.format(mContext.getString(R.string.stu_num), teacherGroupResp.getTeacherNum()));
        // The listener captures the group bound at this position and is replaced on every bind, so
        // a recycled card reports the group now shown on it.
        viewHolder.itemView.setOnClickListener(v->{
            if(detail != null){
                detail.showDetail(teacherGroupResp);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDesc;
        TextView tvCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvCount = itemView.findViewById(R.id.tvCount);
        }
    }

    /**
     * Implemented by the host to react to a tapped group; it receives the same object held in the
     * adapter's list.
     */
    public interface ShowGroupDetail{
        void showDetail(TeacherGroupResp teacherGroupResp);
    }
}
