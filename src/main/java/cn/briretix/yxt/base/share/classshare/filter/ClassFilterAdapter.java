/*
 * Shows a list of filter strings as text rows in a RecyclerView and highlights the row at the
 * selected position. setData and setSelectedPositon both redraw every row. Each bound row keeps
 * its position in a view tag, so the one shared click handler can look up that row's text and pass
 * position, view id and text to the registered listener. Gravity and left padding are applied only
 * when a view holder is created, so they must be set before the list first creates its rows.
 */
package cn.briretix.yxt.base.share.classshare.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.theme.ThemeManager;
import cn.briretix.yxt.util.system.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件adapter
 *
 */
public class ClassFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    List<String> dataList = new ArrayList<>();
    int selectedPositon = 0;

    private int mGravity = Gravity.CENTER;
    private int mPaddingLeft = 0;

    public ClassFilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Setting the position that is already selected returns early, with no redraw.
     */
    public void setSelectedPositon(int selectedPositon) {
        if (this.selectedPositon == selectedPositon)
            return;
        this.selectedPositon = selectedPositon;
        notifyDataSetChanged();
    }

    public void setData(List<String> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_filter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final String course = dataList.get(position);
        boolean select = false;
        if (position == selectedPositon) {
            select = true;
        }

        // On a pad the selected text takes the theme's primary color, and elsewhere it is white.
        // Unselected text is the same grey in both cases.
        if (DeviceUtil.isPad()) {
            myViewHolder.tvContent.setTextColor(select ? ThemeManager.ct.primaryColor : Color.parseColor("#666666"));
        } else {
            myViewHolder.tvContent.setTextColor(Color.parseColor(select ? "#ffffff" : "#666666"));
        }
        myViewHolder.tvContent.setSelected(select);
        myViewHolder.tvContent.setText(course);
        myViewHolder.tvContent.setOnClickListener(this);
        // The position is stored again on every bind, so a recycled view reports the row it
        // currently shows when onClick reads the tag back.
        myViewHolder.tvContent.setTag(R.id.tag_position, position);
        myViewHolder.tvContent.setTag(R.id.tag_view, myViewHolder.itemView);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        // A listener must be set through setListener before any row is clicked, because the click
        // is passed on to mListener directly.
        int index = (int) v.getTag(R.id.tag_position);
        mListener.click(index, v.getId(), dataList.get(index));
    }

    ClickListener mListener;

    public void setListener(ClickListener listener) {
        this.mListener = listener;
    }

    public void setGravity(int gravity) {
       mGravity = gravity;
    }

    public void setPaddingLeft(int paddingLeft) {
        mPaddingLeft = paddingLeft;
    }

    public interface ClickListener {
        void click(int position, int id, String text);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
            // These values are read only here, so changing gravity or padding later does not alter
            // holders that already exist.
            tvContent.setGravity(mGravity);
            tvContent.setPadding(mPaddingLeft,0,0,0);
        }
    }
}
