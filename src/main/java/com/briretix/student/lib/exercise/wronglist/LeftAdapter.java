/*
 * Feeds the left list with group-name strings and paints only the row at selectedIndex in the
 * selected color and background. setSelectedIndex stores the index and calls notifyDataSetChanged,
 * so the highlight moves on the next redraw. LayoutMenuLayout reads the index back through
 * getSelectedIndex to ignore taps on the group already shown.
 */
package com.briretix.student.lib.exercise.wronglist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;

import java.util.List;

class LeftAdapter extends BaseAdapter {
    Context context;
    List<String> data;
    /**
     * Defaults to 0 until set; an index outside the data highlights no row.
     */
    int selectedIndex;

    public LeftAdapter(Context mContext,List<String> data) {
        this.context  = mContext;
        this.data = data;
    }

    public void setSelectedIndex(int index){
        this.selectedIndex = index;
        this.notifyDataSetChanged();
    }

    public int getSelectedIndex(){
        return this.selectedIndex;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Recycled rows carry their ViewHolder as the tag, set in its constructor, so lookups by
        // id happen only when a row is first inflated.
        if(view == null){
            view = View.inflate(context, R.layout.item_wrong_list, null);
            holder = new ViewHolder(view);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        holder.text.setText(data.get(i));

        // Both color and background are set on every call, because a recycled row may still show
        // the highlight of its previous position.
        boolean isSelected = selectedIndex == i;
        holder.text.setTextColor(context.getResources().getColor(isSelected ? R.color.color_selected : R.color.color_normal));
        holder.rlBg.setBackgroundResource(isSelected ? R.drawable.point_selected_bg : R.drawable.point_normal_bg);

        return view;
    }

    public static class ViewHolder{
        TextView text;
        RelativeLayout rlBg;

        ViewHolder(View view){
            text = (TextView) view.findViewById(R.id.tv);
            rlBg = (RelativeLayout) view.findViewById(R.id.rlBg);
            view.setTag(this);
        }
    }
}
