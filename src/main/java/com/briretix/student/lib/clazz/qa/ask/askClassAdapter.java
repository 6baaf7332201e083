/*
 * Lists the teacher groups a student can ask in and shows each teacher's name from the hosting
 * SAskActivity's map. setData drops groups with no question quota. getView greys out groups that
 * can't take a question right now. When nothing is checked, getView checks the first askable row
 * it draws. The checked index is shared state: setChecked sets it, and getChecked turns it into
 * the group at that index or null.
 */
package com.briretix.student.lib.clazz.qa.ask;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.TeacherGroupEntity;

import java.util.Date;
import java.util.List;

public class askClassAdapter extends BaseAdapter {
    private static final String TAG = askClassAdapter.class.getName();
    Context context;

    public askClassAdapter(Context context) {
        this.context = context;
    }

    List<TeacherGroupEntity> data;

    /**
     * Index into data, or -1 for no choice. getView can also set it while drawing.
     */
    int checked = -1;

    public void setChecked(int which) {
        this.checked = which;
        this.notifyDataSetChanged();
    }

    public TeacherGroupEntity getChecked() {
        // The bounds checks make a stale index return null after the list has shrunk.
        if (checked != -1 && data != null && checked < data.size())
            return data.get(checked);
        else
            return null;
    }

    public void setData(List<TeacherGroupEntity> groupItems) {
        // Null or empty input is ignored, so the previous groups stay on screen.
        if (groupItems != null && groupItems.size() != 0) {
            for (int i = 0; i < groupItems.size(); i++) {
                // Removes groups whose total and daily quotas are both zero or less, and edits the
                // caller's list in place. The i-- rechecks the item that shifted into slot i. For
                // example, with [A(0,0), B(0,0), C(5,1)], A is removed and i drops back to 0, then
                // B, now at index 0, is removed, and C is kept.
                if (groupItems.get(i).getQuestionTotal() <= 0
                        && groupItems.get(i).getQuestionPerDay() <= 0) {
                    groupItems.remove(i);
                    i--;
                }
            }
            data = groupItems;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the group. Callers must read groups through getChecked
        // or their own list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TeacherGroupEntity groupItem = data.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ask_class, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //根据id查找老师
        String teacherName = ((SAskActivity) context).mapTeacherInfo.get(groupItem.getTeacherId());
        if (!TextUtils.isEmpty(teacherName)) {
            viewHolder.teacherName.setText(teacherName);
        } else {
            viewHolder.teacherName.setText("");
        }

        viewHolder.groupname.setText(" " + ("(" + groupItem.getGroupName() + ")"));

        // A group is askable when the questions asked so far are below the total quota, today's
        // questions are below the daily quota and its active start time is not in the future. For
        // example, total 10 with 10 asked makes the row grey.
        if (groupItem.getQuestionAskedTotal() < groupItem.getQuestionTotal() &&
                groupItem.getQuestionAskedToday() < groupItem.getQuestionPerDay() &&
                !(new Date(groupItem.getActiveStartMs()).after(new Date()))) {//可以提问
            // The first askable row drawn becomes checked. This row shows it at once, but no
            // notify is sent, so other visible rows are not redrawn.
            if (checked == -1)
                checked = position;
            viewHolder.groupname.setTextColor(ContextCompat.getColor(context, R.color.ask_class));
            viewHolder.teacherName.setTextColor(ContextCompat.getColor(context, R.color.ask_class));
        } else {//不能提问
            viewHolder.groupname.setTextColor(ContextCompat.getColor(context, R.color.text_hint));
            viewHolder.teacherName.setTextColor(ContextCompat.getColor(context, R.color.text_hint));
        }

        // The check mark and icon tint follow the checked index only, so a grey row chosen through
        // setChecked still looks checked.
        viewHolder.imgcheck.setSelected(position == checked);
        if (position == checked) {
            viewHolder.imgclass.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            viewHolder.imgclass.setColorFilter(ContextCompat.getColor(context, R.color.color_D4D4D4));
        }
        return convertView;
    }

    public static class ViewHolder {
        ImageView imgclass;
        TextView groupname;
        TextView teacherName;
        ImageView imgcheck;

        ViewHolder(View convertView) {
            imgclass = (ImageView) convertView.findViewById(R.id.iv_class);
            groupname = (TextView) convertView.findViewById(R.id.tv_groupname);
            teacherName = (TextView) convertView.findViewById(R.id.teacherName);
            imgcheck = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(this);
        }
    }
}
