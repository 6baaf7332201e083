/*
 * Single-choice list of teacher courses. Tapping a row's background makes that course the selected
 * entity and redraws every row, so the previous choice loses its highlight. The selection is
 * matched by id and read back through getSelectedEntity. Text and background colors come from the
 * current theme's normal and selected list colors. setData copies the given items and sets the
 * selection in one redraw.
 */
package com.briretix.student.lib.clazz.qa.ask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.theme.Theme;

import com.briretix.student.lib.R;
import com.briretix.student.lib.global.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class SelectTeacherCourseAdapter extends RecyclerView.Adapter<SelectTeacherCourseAdapter.ViewHolder> {

    List<TeacherCourseEntity> data = new ArrayList<>();
    TeacherCourseEntity selectedEntity = null;

    public void setSelectedEntity(TeacherCourseEntity selectedEntity) {
        this.selectedEntity = selectedEntity;
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the adapter's own list, so later changes to the caller's list don't
     * affect the rows. The argument must be non-null for addAll.
     */
    public void setData(List<TeacherCourseEntity> data, TeacherCourseEntity selectedEntity) {
        this.data.clear();
        this.data.addAll(data);
        this.selectedEntity = selectedEntity;
        notifyDataSetChanged();
    }

    public TeacherCourseEntity getSelectedEntity() {
        return selectedEntity;
    }

    Context context;

    public SelectTeacherCourseAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public SelectTeacherCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View convertView = inflater.inflate(R.layout.item_build_class_select_duration, parent, false);

        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(SelectTeacherCourseAdapter.ViewHolder holder, int position) {

        // The lambda captures the bind-time position. This stays correct because every selection
        // change calls notifyDataSetChanged, which binds all rows again.
        holder.rlBg.setOnClickListener(v -> {
            setSelectedEntity(data.get(position));
        });

        TeacherCourseEntity entity = data.get(position);
        holder.text.setText(entity.name);

        // Compares ids, so the selection survives setData with new instances of the same course.
        boolean selected = selectedEntity != null && selectedEntity.id == entity.id;

        Theme ct = ThemeManager.ct;
        holder.text.setTextColor(selected ? ct.listTextColorSelected : ct.listTextColor);
        holder.rlBg.setBackgroundColor(selected ? ThemeManager.ct.listBgSelected : ThemeManager.ct.listBg);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever rows move.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        RelativeLayout rlBg;

        ViewHolder(View convertView) {
            super(convertView);
            text = (TextView) convertView.findViewById(R.id.tv);
            rlBg = (RelativeLayout) convertView.findViewById(R.id.rlBg);
            convertView.setTag(this);
        }
    }
}
