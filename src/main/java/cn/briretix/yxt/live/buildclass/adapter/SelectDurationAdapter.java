/*
 * Backs a single-choice list of text options where at most one row, chosen by index, is
 * highlighted with the theme's selected text and background colours. setSelectedIndex replaces the
 * index and redraws every row, and getSelectedIndex reads it back.
 */
package cn.briretix.yxt.live.buildclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.briretix.yxt.commonui.theme.ThemeManager;
import cn.briretix.yxt.live.R;

import java.util.List;

public class SelectDurationAdapter extends BaseAdapter {


    Context context;
    List<String>  data;
    /**
     * Position of the highlighted row. A value outside 0 to count minus 1, such as -1, leaves
     * every row unhighlighted.
     */
    int selectedIndex;

    public SelectDurationAdapter(Context context, List<String>  data, int selectedIndex) {

        this.context = context;
        this.data = data;
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public String getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (view == null) {
            view = View.inflate(context, R.layout.item_build_class_select_duration, null);
            holder = new ViewHolder(view);
        }
        else {
            holder  = (ViewHolder) view.getTag();
        }

        holder.text.setText(data.get(i));
        // Compared by position, not by text, so equal strings at different rows are never
        // highlighted together.
        boolean isChecked = selectedIndex == i;
        holder.text.setTextColor(isChecked ? ThemeManager.ct.listTextColorSelected: ThemeManager.ct.listTextColor);
        holder.rlBg.setBackgroundColor(isChecked ?  ThemeManager.ct.listBgSelected :ThemeManager.ct.listBg);
        return view;
    }


    public static class ViewHolder {

        TextView text;
        RelativeLayout rlBg;

        /**
         * Tags the holder onto the view so getView can take it back through getTag when the row is
         * recycled.
         */
        ViewHolder(View view) {
            text = (TextView) view.findViewById(R.id.tv);
            rlBg = (RelativeLayout) view.findViewById(R.id.rlBg);
            view.setTag(this);
        }

    }
}
