/*
 * Feeds the right list with one group's knowledge points, showing each desc and highlighting the
 * rows whose item appears in the content list. setData replaces both the row list and the content
 * list and triggers a redraw. The content list is read on every getView call, so changes made to
 * it elsewhere appear whenever rows are rebuilt.
 */
package com.briretix.student.lib.exercise.wronglist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;
import cn.briretix.yxt.http.api.response.KnowledgePointsResp;

import java.util.List;

public class RightAdapter extends BaseAdapter{
    Context context;
    List<KnowledgePointsResp> data;
    /**
     * The picked items, null until setData is called; while it is null, getView leaves a row's
     * selection look as the inflated or recycled view already had it.
     */
    List<KnowledgePointsResp> content;

    public RightAdapter(Context mContext,List<KnowledgePointsResp> data){
        this.context = mContext;
        this.data = data;
    }

    public void setData(List<KnowledgePointsResp> data, List<KnowledgePointsResp> content) {
        this.content = content;
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public KnowledgePointsResp getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(view == null){
            view = View.inflate(context, R.layout.item_wrong_list, null);
            holder = new ViewHolder(view);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        KnowledgePointsResp item = data.get(i);
        holder.text.setText(item.desc);
        // Membership uses contains, so a row counts as picked when the content list holds an item
        // equal to it under KnowledgePointsResp's equals.
        if(content != null){
            boolean isContain = content.contains(item);
            // Image, background and text color are all set in both branches, so a recycled row
            // never keeps the look of its previous item, e.g. a picked row reused for an unpicked
            // item hides its image again.
            holder.image.setVisibility(isContain ? View.VISIBLE : View.GONE);
            holder.rlBg.setBackgroundResource(isContain ? R.drawable.point_selected_bg : R.drawable.point_normal_bg);
            holder.text.setTextColor(isContain ? context.getResources().getColor(R.color.color_selected) : context.getResources().getColor(R.color.color_normal));
        }

        return view;
    }

    public static class ViewHolder{
        TextView text;
        ImageView image;
        RelativeLayout rlBg;

        /**
         * Stores itself as the view's tag so later getView calls can reuse it instead of looking
         * the children up again.
         */
        ViewHolder(View view){
            text = (TextView) view.findViewById(R.id.tv);
            image = (ImageView) view.findViewById(R.id.image);
            rlBg = (RelativeLayout) view.findViewById(R.id.rlBg);
            view.setTag(this);
        }
    }
}
