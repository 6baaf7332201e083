/*
 * Shows class-name strings as TextView items inflated from item_class_filter and highlights one
 * selected position. On each bind, the item is coloured for tablet or phone mode and its TextView
 * is tagged with its position, which onClick reads back to report the tap through ClickListener.
 * Gravity and left padding are applied only when a holder is created.
 */
package com.briretix.student.lib.clazz.list.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.global.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class ClassFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    List<String> dataList = new ArrayList<>();
    /**
     * Index of the highlighted item; it starts at 0, so the first entry shows as selected until
     * told otherwise.
     */
    int selectedPositon = 0;
    private Context context;
    ClickListener mListener;
    private int mGravity = Gravity.CENTER;
    private int mPaddingLeft = 0;

    public ClassFilterAdapter(Context context) {
        this.context = context;
    }


    /**
     * Returns early when the index is unchanged, skipping a full rebind; otherwise every item
     * rebinds, so the old and new selections both refresh.
     */
    public void setSelectedPositon(int selectedPositon) {
        if(this.selectedPositon == selectedPositon){
            return;
        }
        this.selectedPositon = selectedPositon;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list by reference and rebinds all items; the selected index is not reset.
     */
    public void setData(List<String> l){
        dataList = l;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_class_filter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassFilterAdapter.MyViewHolder myHolder = (ClassFilterAdapter.MyViewHolder)holder;

        String className = dataList.get(position);
        boolean isSelected = false;
        if (position == this.selectedPositon) {
            isSelected = true;

        }
        // The selected text takes the theme's primary colour on a tablet and a fixed colour on a
        // phone; unselected text uses the same fixed colour in both modes.
        if(MainApplication.getApplication().isPad()) {
            myHolder.tvContent.setTextColor(isSelected ? ThemeManager.ct.primaryColor : Color.parseColor("#666666"));
        } else {
            myHolder.tvContent.setTextColor(isSelected ? Color.parseColor("#ffffff") : Color.parseColor("#666666"));
        }

        myHolder.tvContent.setSelected(isSelected);
        myHolder.tvContent.setText(className);
        myHolder.tvContent.setOnClickListener(this);
        // onClick reads this bind-time position back, and it stays current because every data or
        // selection change rebinds all items.
        myHolder.tvContent.setTag(R.id.tag_position, position);
        myHolder.tvContent.setTag(R.id.tag_view, myHolder.itemView);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.id.tag_position);
        // Passes on the position, the TextView's id and the name stored there, so setListener must
        // be called before the first tap.
        mListener.click(position, v.getId(), dataList.get(position));
    }


    public void setListener(ClickListener mClickListener){
        mListener = mClickListener;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.mPaddingLeft = paddingLeft;
    }

    public interface ClickListener {
        public void click( int position, int viewId, String className);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);

            // These are read once per holder, so later setGravity or setPaddingLeft calls only
            // reach holders created afterwards.
            tvContent.setGravity(mGravity);
            tvContent.setPadding(mPaddingLeft, 0, 0, 0);
        }
    }
}
