/*
 * Backs a list of teacher class groups where each row can be toggled as selected. Rows come from
 * the adapter's own list, ordered with not-started classes moved to the end, both at construction
 * and on every setSearchData call. Selection lives in a separate list that outlives search
 * refreshes. An entry counts as selected when its group name, start time and end time all equal
 * those of a selected entry, not by object identity. getView reads that list to set each row's
 * selected state, and setSelectedIndex toggles membership and redraws.
 */
package cn.briretix.yxt.live.buildclass.phone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretix.student.lib.model.TeacherGroupEntity;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.live.util.TeacherGroupEntityUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneClassAdapter extends BaseAdapter {
    private static String TAG = "PhoneClassAdapter";
    ArrayList<TeacherGroupEntity> data;
    private ArrayList<TeacherGroupEntity> listSelected;
    Context context;
    /**
     * Set once at construction from the current app language. A later language change only shows
     * in an adapter created after it.
     */
    private boolean isEnglish;

    public PhoneClassAdapter(Context context, List<TeacherGroupEntity> data, List<TeacherGroupEntity> listSelected) {
        this.data = new ArrayList<>();
        this.listSelected = new ArrayList<>();
        this.context = context;
        this.data.addAll(data);
        this.listSelected.addAll(listSelected);
        this.isEnglish= TextUtils.equals(LanguageUtil.getCurrentLanguage(context),"en");
        sort();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedIndex(int position) {
        // position indexes the sorted data list, which is the order getView draws, so a tapped row
        // maps to the entity shown there.
        TeacherGroupEntity entity = data.get(position);
        if (containedClass(entity)) {
            // remove(int) drops by index. getTheIndex cannot give -1 here, because containedClass
            // has just found a match under the same rule.
            listSelected.remove(getTheIndex(entity));
        } else {
            listSelected.add(entity);
        }
        notifyDataSetChanged();
    }

    //外部获取已选列表
    public ArrayList<TeacherGroupEntity> getSelectedList() {
        // Returns the adapter's own list rather than a copy, so a caller's changes also change
        // which rows draw as selected.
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_phone_select_class, null);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TeacherGroupEntity model = data.get(position);
        if (model == null) {
            return null;
        }
        // Set on every bind, not only on first inflate, because a recycled row keeps whatever
        // image it had before.
        holder.ivNotStarted.setImageResource(isEnglish?R.drawable.label_notstarted_en:R.drawable.label_notstarted);
        holder.tvClass.setText(TeacherGroupEntityUtil.INSTANCE.getSpannableName(context, model, context.getColor(R.color.textColor)));
        boolean isSelected = containedClass(data.get(position));
        holder.ivSelect.setSelected(isSelected);
        holder.ivNotStarted.setVisibility(data.get(position).isNotStart() ? View.VISIBLE : View.GONE);
        // Hides the divider view on the last row only. The else branch is needed because a
        // recycled view may have been the last row earlier.
        if (position == data.size() - 1){
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Moves each not-started entry to the end and keeps the relative order within both groups. For
     * example, [A started, B not started, C started] becomes [A, C, B]. Empty data is left as is.
     */
    private void sort() {
        if (data != null && !data.isEmpty()) {
            List<TeacherGroupEntity> startLit = new ArrayList<TeacherGroupEntity>();
            for (TeacherGroupEntity entity : data) {
                if (entity.isNotStart()){
                    startLit.add(entity);
                }
            }
            data.removeAll(startLit);
            data.addAll(startLit);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSearchData(List<TeacherGroupEntity> searchData) {
        // Replaces every row but leaves listSelected alone, so selections made before the search
        // still show on matching rows.
        data.clear();
        data.addAll(searchData);
        sort();
        notifyDataSetChanged();
    }

    /**
     * Linear scan of the selection that logs each compared pair. A match needs an equal group name
     * and equal start and end times.
     */
    private boolean containedClass(TeacherGroupEntity entity) {
        for (TeacherGroupEntity teacherGroupEntity : listSelected) {
            YXTLog.i(TAG, teacherGroupEntity.getGroupName()+" "+entity.getGroupName());
            if (teacherGroupEntity.getGroupName().equals(entity.getGroupName())
                    &&teacherGroupEntity.getClassStartTime() == entity.getClassStartTime()
                    &&teacherGroupEntity.getClassEndTime() == entity.getClassEndTime()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same match rule as containedClass and returns the position in listSelected of the
     * first match, or -1 when there is none.
     */
    private int getTheIndex(TeacherGroupEntity entity) {
        for (TeacherGroupEntity teacherGroupEntity : listSelected) {
            if (teacherGroupEntity.getGroupName().equals(entity.getGroupName())
                    &&teacherGroupEntity.getClassStartTime() == entity.getClassStartTime()
                    &&teacherGroupEntity.getClassEndTime() == entity.getClassEndTime()) {
                return listSelected.indexOf(teacherGroupEntity);
            }
        }
        return -1;
    }

    /**
     * Created once per inflated row and stored as that view's tag, so getView on a recycled view
     * reads it back instead of finding the child views again.
     */
    public static class ViewHolder {
        TextView tvClass;
        ImageView ivSelect,ivNotStarted;
        View view;

        ViewHolder(View view) {
            tvClass = (TextView) view.findViewById(R.id.tvClass);
            ivSelect = view.findViewById(R.id.ivSelect);
            ivNotStarted = (ImageView) view.findViewById(R.id.ivNotStarted);
            this.view = view.findViewById(R.id.view);
            view.setTag(this);
        }
    }
}
