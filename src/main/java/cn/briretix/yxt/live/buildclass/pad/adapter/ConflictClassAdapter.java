/*
 * Renders a RecyclerView list of ConflictLiveResp entries. Each row shows the topic, the formatted
 * start-to-end time, the class name, a coloured type label and the teacher name. The adapter keeps
 * its own list, which setMyData replaces wholesale, and each row is bound purely from its entry.
 */
package cn.briretix.yxt.live.buildclass.pad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.util.time.LiveClassTimeUtils;
import cn.briretix.yxt.http.api.response.ConflictLiveResp;
import cn.briretix.yxt.live.R;

import java.util.ArrayList;
import java.util.List;

public class ConflictClassAdapter extends RecyclerView.Adapter<ConflictClassAdapter.ViewHolder> {

    Context      mContext;
    /**
     * Never null: the list starts empty and is only cleared and refilled, so getItemCount can read
     * its size directly.
     */
    List<ConflictLiveResp> data = new ArrayList<>();

    public ConflictClassAdapter(Context mContext) {
        this.mContext = mContext;

    }

    public void setMyData(List<ConflictLiveResp> liveRespList) {
        data.clear();
        // Copies the entries, so later changes to the caller's list do not reach the rows. A null
        // list makes addAll throw.
        data.addAll(liveRespList);
        // A full refresh is used because the whole list is replaced, not single items.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_conflict_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
          ConflictLiveResp liveResp = data.get(position);
          holder.tvCourseName.setText(liveResp.topic);
          holder.tvClassTime.setText(LiveClassTimeUtils.INSTANCE.showClassTime(mContext,liveResp.startTime,liveResp.endTime));
          holder.tvClassName.setText(liveResp.showClassName());
          // The same isLiveClass test picks the label text, text colour and background together. A
          // live-classroom entry gets the first value of each pair and any other entry gets the
          // second.
          holder.tvCourseLabel.setText(liveResp.isLiveClass() ? mContext.getString(R.string.live_classroom): mContext.getString(R.string.file_live));
          holder.tvCourseLabel.setTextColor(Color.parseColor(liveResp.isLiveClass() ? "#36be87": "#ff975b"));
          holder.tvCourseLabel.setBackgroundResource(liveResp.isLiveClass() ?  R.drawable.bg_radius_2dp_e1f5ed_10 : R.drawable.bg_radius_2dp_fff3e8);
          // Shows -- when the teacher name is null or empty.
          holder.tvTeacherName.setText(TextUtils.isEmpty(liveResp.teacherName) ? "--" : liveResp.teacherName);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCourseName;
        TextView tvClassName;
        TextView tvClassTime;
        TextView tvCourseLabel;
        TextView tvTeacherName;

        public ViewHolder(View view) {
            super(view);
            tvCourseName  = (TextView) view.findViewById(R.id.tvCourseName);
            tvCourseLabel = (TextView) view.findViewById(R.id.tvCourseLabel);
            tvClassTime   = (TextView) view.findViewById(R.id.tvClassTime);
            tvClassName   = (TextView) view.findViewById(R.id.tvClassName);
            tvTeacherName = (TextView) view.findViewById(R.id.tvTeacherName);
        }
    }
}
