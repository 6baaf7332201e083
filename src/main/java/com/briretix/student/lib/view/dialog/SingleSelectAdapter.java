/*
 * Binds ShareValidBean items to list rows and reports taps to an OnItemClickListener. A row is
 * tinted when its bean is selected. The adapter keeps no selection of its own and only draws the
 * flag stored in each bean, so the click handler must update the beans and refresh the list.
 */
package com.briretix.student.lib.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.ShareValidBean;

public class SingleSelectAdapter<T> extends BaseRecyclerAdapter<T, SingleSelectAdapter<T>.ViewHolder> {

    private OnItemClickListener mListener;

    public SingleSelectAdapter(Context ctx, OnItemClickListener listener) {
        super(ctx);
        mListener = listener;
    }

    @Override
    public SingleSelectAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params on the XML root are not applied;
        // ViewHolder sets width and height itself instead.
        View v = inflater.inflate(R.layout.layout_single_select_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Items are cast to ShareValidBean whatever T is, so the list must hold that type; a null
        // entry leaves the recycled row showing whatever it was last bound to.
        final ShareValidBean bean = (ShareValidBean) getItem(position);
        if (bean == null) {
            return;
        }
        holder.root.setBackgroundColor(bean.isSelected() ? context.getColor(R.color.colorPrimary10) : Color.WHITE);
        holder.content.setSelected(bean.isSelected());
        holder.content.setText(bean.getContent());
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Reports the position and text captured when the row was bound; changing the
                    // selection is left to the listener.
                    mListener.onItemClick(position, bean.getContent());
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout root;
        private TextView content;

        public ViewHolder(View v) {
            super(v);
            root = v.findViewById(R.id.root);
            content = v.findViewById(R.id.content);

            // 设置item的WH
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Fixes each row's height to the dp_50 dimension, truncated to whole pixels, while the
            // width matches the parent.
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_50);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;

            root.setLayoutParams(layoutParams);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position, String content);
    }
}
