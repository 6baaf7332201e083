/*
 * Binds SingleSelectBean items to fixed-height text rows and reports each tap with the row's
 * position and the bean's type. Unlike SingleSelectAdapter, it draws no selected state, so a row
 * looks the same before and after a tap.
 */
package com.briretix.student.lib.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.SingleSelectBean;

public class SingleSelectStatelessAdapter<T> extends BaseRecyclerAdapter<T, SingleSelectStatelessAdapter<T>.ViewHolder> {

    private OnItemClickListener mListener;

    public SingleSelectStatelessAdapter(Context ctx, OnItemClickListener listener) {
        super(ctx);
        mListener = listener;
    }

    @Override
    public SingleSelectStatelessAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so ViewHolder supplies the row's layout params itself.
        View v = inflater.inflate(R.layout.layout_single_select_stateless_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Items are cast to SingleSelectBean whatever T is; a null entry leaves the row's old text
        // and click handler in place.
        final SingleSelectBean bean = (SingleSelectBean) getItem(position);
        if (bean == null) {
            return;
        }
        holder.content.setText(bean.getName());
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mListener != null) {
                    // Sends the bean's type with the position, so the caller gets both without
                    // looking the item up.
                    mListener.onItemClick(position, bean.getType());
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
            // Each row takes the dp_54 dimension as its height, truncated to whole pixels, and is
            // centred both ways.
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_54);
            layoutParams.gravity = Gravity.CENTER;

            root.setLayoutParams(layoutParams);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position, int type);
    }
}
