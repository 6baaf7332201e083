/*
 * Backs a multi-select list of teacher groups. The constructor keeps the given data list, copies
 * the initially selected groups, and then reorders data in place so groups not yet started move to
 * the end. setSelectedIndex toggles a row in or out of the selection and redraws. getView colours
 * each row by whether it is selected and shows a not-started badge.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.bak.TeacherGroupEntityUtil;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.model.TeacherGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectClassAdapter extends BaseAdapter {

    /**
     * Membership is tested with contains and remove, so it depends on TeacherGroupEntity's equals.
     */
    private List<TeacherGroupEntity> listSelected = new ArrayList<>();
    List<TeacherGroupEntity> data;
    Context context;

    public SelectClassAdapter(Context context, List<TeacherGroupEntity> data, List<TeacherGroupEntity> list) {
        this.context = context;
        // Kept by reference, so sort() reorders the caller's list too.
        this.data = data;
        listSelected.addAll(list);
        //排序
        sort();
    }

    public void setSelectedIndex(int position) {
        TeacherGroupEntity group = data.get(position);
        // Toggle: a selected group is removed and an unselected one added, so tapping the same row
        // twice restores the original state.
        if (listSelected.contains(group))
            listSelected.remove(group);
        else
            listSelected.add(group);
        notifyDataSetChanged();
    }

    public List<TeacherGroupEntity> getSelectedList() {
        // Returns the live list, not a copy; later toggles change what the caller holds.
        return listSelected;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public TeacherGroupEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row reuse: the holder is stored as the view tag in its constructor and read back here.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_build_class_select_class, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TeacherGroupEntity teacherGroupEntity = data.get(position);
        if (teacherGroupEntity == null) return null;
        viewHolder.text.setText(TeacherGroupEntityUtil.INSTANCE.getSpannableName(context, teacherGroupEntity, context.getColor(R.color.text_hint)));
        // Selection drives text colour, background and the check icon together, and all three are
        // reset on every bind, so recycled rows keep no stale state.
        boolean selected = listSelected.contains(data.get(position));
        viewHolder.text.setTextColor(selected ? ThemeManager.ct.listTextColorSelected : ThemeManager.ct.listTextColor);
        viewHolder.rlBg.setBackgroundColor(selected ? ThemeManager.ct.listBgSelected : ThemeManager.ct.listBg);
        viewHolder.iv.setVisibility(selected ? View.VISIBLE : View.GONE);
        viewHolder.tvNotStarted.setVisibility(data.get(position).isNotStart() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private void sort() {
        // Moves not-started groups to the end while keeping relative order; A (not started), B, C
        // (not started), D becomes B, D, A, C.
        if (data == null || data.size() == 0) return;
        List<TeacherGroupEntity> notstartList = new ArrayList<>();
        for (TeacherGroupEntity groupEntity : data) {
            if (groupEntity.isNotStart()) {
                notstartList.add(groupEntity);
            }
        }
        data.removeAll(notstartList);
        data.addAll(notstartList);
    }

    public static class ViewHolder {
        ViewHolder(View view) {
            text = (TextView) view.findViewById(R.id.tv);
            rlBg = (RelativeLayout) view.findViewById(R.id.rlBg);
            iv = (ImageView) view.findViewById(R.id.iv);
            tvNotStarted = (TextView) view.findViewById(R.id.tvNotStarted);
            view.setTag(this);
        }

        TextView text;
        RelativeLayout rlBg;
        ImageView iv;
        TextView tvNotStarted;
    }
}
