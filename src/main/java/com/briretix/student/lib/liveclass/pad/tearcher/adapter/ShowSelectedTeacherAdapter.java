/*
 * Shows a list of TeacherInfo entries as rows holding the teacher's name and a delete area.
 * setMyData replaces the whole list. A click on a row's delete area first passes that entry to the
 * optional DeleteObject callback, then removes it from the adapter's own list and redraws every
 * row.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.TeacherInfo;

import java.util.ArrayList;
import java.util.List;

public class ShowSelectedTeacherAdapter extends RecyclerView.Adapter<ShowSelectedTeacherAdapter.ViewHolder>{

    Context mContext;

    List<TeacherInfo> data = new ArrayList<>();

    /**
     * The list is cleared and refilled rather than reassigned, so the adapter keeps its own
     * ArrayList and later add or remove calls on the caller's list do not change what is shown;
     * passing null throws inside addAll after the old rows are already cleared.
     */
    public void setMyData(List<TeacherInfo> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public ShowSelectedTeacherAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ShowSelectedTeacherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_build_class_select_object,
                parent, false);

        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TeacherInfo teacherInfo = data.get(position);
        holder.tvName.setText(teacherInfo.name);

        // The click removes by object and not by the bound position, so it still removes the right
        // entry after earlier rows have been deleted. The callback runs before the removal, so the
        // entry is still in data when the callback sees it.
        holder.rlDelete.setOnClickListener(v -> {
            if (deleteObject != null) {
                deleteObject.delete(teacherInfo);
            }
            data.remove(teacherInfo);
            notifyDataSetChanged();
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        RelativeLayout rlDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            rlDelete = itemView.findViewById(R.id.rlDelete);

        }
    }

    /**
     * Optional; when it is null, a delete click still removes the row but nobody outside is told.
     */
    private DeleteObject deleteObject;

    public interface DeleteObject {
        void delete(TeacherInfo teacherInfo);
    }


    public void setMyDeleteObject(DeleteObject deleteObject) {
        this.deleteObject = deleteObject;
    }
}
