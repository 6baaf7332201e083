/*
 * Backs a multi-select list of teacher groups. Each row shows the group's name, and a selected row
 * gets the theme's selected colours plus a visible check icon. The selection is held in the
 * adapter's own list. It is seeded from the caller's list in the constructor, toggled per row by
 * setSelectedIndex and read back through getSelectedList. At construction the shown list is
 * reordered in place so that groups that have not started sit at the end.
 */
package cn.briretix.yxt.live.buildclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.theme.ThemeManager;
import com.briretix.student.lib.model.TeacherGroupEntity;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.live.util.TeacherGroupEntityUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectClassAdapter extends BaseAdapter {


    Context context;
    List<TeacherGroupEntity>  data;
    /**
     * The adapter's own copy of the selection. Membership is tested with the entity's equals, so
     * row highlighting and toggling both depend on it.
     */
    private List<TeacherGroupEntity> listSelected = new ArrayList<TeacherGroupEntity>();

    public SelectClassAdapter(Context context, List<TeacherGroupEntity>  data,List<TeacherGroupEntity>  listSelected) {

        this.context = context;
        this.data = data;
        // Copies rather than keeps the caller's list, so later toggles leave that list untouched.
        // A null argument makes addAll throw.
        this.listSelected.addAll(listSelected);
        // Reorders the very list object the caller passed in. The caller sees the new order too,
        // and positions used later refer to the sorted order.
        sort();
    }

    public void setSelectedIndex(int  selectedIndex) {
        TeacherGroupEntity note = data.get(selectedIndex);
        // Toggles the row: tapping row 2 once adds that entity, and tapping it again removes it.
        if(listSelected.contains(note)){
            listSelected.remove(note);
        }else {
            listSelected.add(note);
        }
        notifyDataSetChanged();
    }


    public List<TeacherGroupEntity> getSelectedList() {
        // Returns the live internal list, so changes the caller makes alter what the rows show on
        // the next refresh.
        return listSelected;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public TeacherGroupEntity getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // A new row view gets a holder that tags itself onto the view. A recycled row hands that
        // same holder back through getTag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_build_class_select_class, null);
            holder = new ViewHolder(view);
        }
        else {
            holder  = (ViewHolder) view.getTag();
        }
        TeacherGroupEntity returnData = data.get(i);
        if(returnData==null){
            return null;
        }
        holder.text.setText(TeacherGroupEntityUtil.INSTANCE.getSpannableName(context,returnData,context.getColor(R.color.text_hint)));
        boolean isChecked = listSelected.contains(data.get(i));
        holder.text.setTextColor(isChecked ? ThemeManager.ct.listTextColorSelected: ThemeManager.ct.listTextColor);
        holder.rlBg.setBackgroundColor(isChecked ?  ThemeManager.ct.listBgSelected :ThemeManager.ct.listBg);
        holder.iv.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // This label does not depend on selection: a not-started group shows it whether or not the
        // row is checked.
        holder.tvNotStarted.setVisibility(data.get(i).isNotStart() ? View.VISIBLE : View.GONE);
        return view;
    }


    public static class ViewHolder {

        TextView text;
        RelativeLayout rlBg;
        ImageView iv;
        TextView  tvNotStarted;

        ViewHolder(View view) {
            text = (TextView) view.findViewById(R.id.tv);
            rlBg = (RelativeLayout) view.findViewById(R.id.rlBg);
            iv =  view.findViewById(R.id.iv);
            tvNotStarted =  view.findViewById(R.id.tvNotStarted);
            view.setTag(this);
        }

    }


    /**
     * 未开始的排序放置在后方
     */
    private void sort() {
        if (data == null || data.isEmpty()) {
            return;
        }
        List<TeacherGroupEntity> noStartData = new ArrayList<>();
        for (TeacherGroupEntity item : data) {
            if (item.isNotStart()) {
                noStartData.add(item);
            }
        }
        // removeAll followed by addAll moves every not-started item to the end while both groups
        // keep their relative order. For example, [A, B*, C, D*] becomes [A, C, B*, D*].
        data.removeAll(noStartData);
        data.addAll(noStartData);
    }
}
