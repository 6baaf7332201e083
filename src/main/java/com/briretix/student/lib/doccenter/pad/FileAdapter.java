/*
 * Provides ListView rows from a list of DataCenterBean, inflating item_file_browse rows and
 * reusing them through a ViewHolder stored in each row's tag. Each row shows the bean's name and
 * icon. It gets a tinted background when selected and half opacity when the bean is not shown.
 * Taps on shown rows are passed by position to the listener given to setOnItemClick.
 */
package com.briretix.student.lib.doccenter.pad;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.DataCenterBean;

import java.util.List;

public class FileAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is used exactly as passed in, and getCount calls size on it, so it must not be
     * null.
     */
    private List<DataCenterBean> list;

    public FileAdapter(List<DataCenterBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DataCenterBean getItem(int position) {
        return list.get(position);
    }

    public OnItemClickListener listener;
    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change whenever items shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final DataCenterBean bean = list.get(position);
        final ViewHolder holder;
        View view;
        // A null convertView means a new row must be inflated; otherwise the holder is taken back
        // from the reused row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_file_browse, parent,false);
            holder.tv_flieName = (TextView) view.findViewById(R.id.title);
            holder.ll_file = (LinearLayout) view.findViewById(R.id.item_layout);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        if(bean != null){
            holder.tv_flieName.setText(bean.getName());
            // Rows are reused, so both branches have to set the background, or a reused row would
            // keep an earlier selection tint; alpha 102 of 255 is about 40 percent.
            if(bean.isSelected()){
                view.setBackgroundColor(Color.argb(102, 219, 214, 214));
            }else {
                view.setBackground(null);
            }
            view.setAlpha(bean.isShow()?1:0.5f);
            holder.icon.setImageResource(bean.getResId());
        }
        // The click listener is set again on every bind, so a reused row reports its current
        // position and bean.
        holder.ll_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is called without a null check, so setOnItemClick must be called
                // before a shown row can be tapped.
                if(bean != null && bean.isShow()){
                    listener.onItemClicked(position);
                }

            }
        });
        return view;
    }

    class ViewHolder {
        TextView tv_flieName;
        LinearLayout ll_file;
        ImageView icon;
    }

    public void setOnItemClick(OnItemClickListener listener){
        this.listener  = listener;
    }

    public interface OnItemClickListener{
        void onItemClicked(int position);
    }

}
