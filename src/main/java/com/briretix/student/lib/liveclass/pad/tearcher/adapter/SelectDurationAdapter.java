/*
 * Backs a single-choice list of duration strings. The selection is just an index: setSelectedIndex
 * stores a new position and redraws, and getView highlights the row whose position equals it. At
 * most one row therefore shows the selected colours.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.global.ThemeManager;

import java.util.List;

public class SelectDurationAdapter extends BaseAdapter {

    /**
     * Any int is accepted; a value outside 0 to getCount() - 1, such as -1, leaves no row
     * highlighted.
     */
    int selectedIndex;
    List<String> data;
    Context context;

    public SelectDurationAdapter(Context context, List<String> data, int selectedIndex) {
        this.context = context;
        // Stored by reference, not copied.
        this.data = data;
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is stored as the view tag when a row is inflated and read back when the row
        // is recycled.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_build_class_select_duration, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.text.setText(data.get(position));
        // Text colour and background are both set on every bind, so a recycled row never keeps an
        // old highlight.
        boolean selected = selectedIndex == position;


        viewHolder.text.setTextColor(selected ? ThemeManager.ct.listTextColorSelected : ThemeManager.ct.listTextColor);
        viewHolder.rlBg.setBackgroundColor(selected ? ThemeManager.ct.listBgSelected : ThemeManager.ct.listBg);

        return convertView;
    }

    public static class ViewHolder {
        ViewHolder(View view) {
            text = (TextView) view.findViewById(R.id.tv);
            rlBg = (RelativeLayout) view.findViewById(R.id.rlBg);
            view.setTag(this);
        }

        TextView text;
        RelativeLayout rlBg;
    }
}
