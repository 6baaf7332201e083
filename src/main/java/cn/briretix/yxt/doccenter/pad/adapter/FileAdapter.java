/*
 * Binds a list of DataCenterBean entries into rows for an AdapterView, reusing inflated rows
 * through a ViewHolder kept in each row's tag. Each bound row shows the bean's name and icon, a
 * translucent grey background when it is selected, and half opacity when the bean is not shown.
 * Taps on the row's inner layout reach the registered OnItemClickListener only for non-null beans
 * that are shown, so setOnItemClick must be called before such a tap.
 */
package cn.briretix.yxt.doccenter.pad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briretix.yxt.doccenter.R;
import cn.briretix.yxt.doccenter.model.DataCenterBean;

import java.util.List;

public class FileAdapter extends BaseAdapter {
    private List<DataCenterBean> list;
    private Context mContext;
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

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final DataCenterBean bean = list.get(position);
        ViewHolder mViewHolder;
        // A null view means a fresh row: inflate it and cache its child views in the tag, so later
        // reuse skips the findViewById lookups.
        if (view == null) {
            mViewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_file_browse, parent, false);
            mViewHolder.tv_flieName = (TextView) view.findViewById(R.id.title);
            mViewHolder.ll_file = (LinearLayout) view.findViewById(R.id.item_layout);
            mViewHolder.icon = (ImageView) view.findViewById(R.id.icon);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        final View finalView = view;

        if (bean != null) {

            mViewHolder.tv_flieName.setText(bean.getName());
            // Both branches set the background because a recycled row keeps the previous item's
            // state; alpha 102 of 255 is about 40% opacity.
            if (bean.isSelected()) {
                finalView.setBackgroundColor(Color.argb(102, 219, 214, 214));
            }
            else {
                finalView.setBackground(null);
            }
            finalView.setAlpha(bean.isShow()?1.0f:0.5f);
            mViewHolder.icon.setImageResource(bean.getResId());
        }
        // The listener is re-attached on every bind so it captures this row's bean and position
        // rather than the one the recycled view last showed.
        mViewHolder.ll_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean != null && bean.isShow()){
                    listener.onItemClicked(position);
                }
            }
        });
        return view;

    }

    class ViewHolder {
        TextView tv_flieName;
        ImageView icon;
        LinearLayout ll_file;

    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClicked(int position);
    }

    public OnItemClickListener listener;
}
