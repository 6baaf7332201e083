/*
 * Shows chosen receivers as Student rows, each with a name and a delete icon that reports its row
 * through OnDeleteListener. onCreateViewHolder inflates a row, the inner ViewHolder finds its
 * views and tints the background, and onBindViewHolder fills it from getItem. Items must be
 * Student objects whatever T is, since binding casts them.
 */
package com.briretix.student.lib.msg.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;

import com.briretix.student.lib.R;
import cn.briretix.yxt.http.model.Student;

public class SelectReceiveAdapter<T> extends BaseRecyclerAdapter<T, SelectReceiveAdapter<T>.ViewHolder> {
    private OnDeleteListener mDeleteListener;

    public SelectReceiveAdapter(Context context, OnDeleteListener listener) {
        super(context);
        this.mDeleteListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_group_create_message, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Student bean = (Student) getItem(position);
        if (bean == null) {
            return;
        }
        holder.mTextView.setVisibility(View.VISIBLE);
        holder.mTextView.setText(bean.getName());
        // The delete icon shows only for ids above zero, so rows with id 0 or less cannot be
        // removed here.
        holder.mDelete.setVisibility(bean.getId() > 0 ? View.VISIBLE : View.GONE);
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteListener != null) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // correct after rows above move.
                    mDeleteListener.onDelete(holder.getBindingAdapterPosition(), bean);
                }
            }
        });
    }


    /**
     * Non-static so it can use the outer adapter's context when tinting.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mRoot;
        public TextView mTextView;
        public ImageView mDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            mRoot = itemView.findViewById(R.id.root);
            mTextView = itemView.findViewById(R.id.textView);
            mDelete = itemView.findViewById(R.id.clear);
            GradientDrawable gradientDrawable = (GradientDrawable) mRoot.getBackground();
            // mutate gives this row its own drawable state, so setting the color leaves other
            // views sharing the resource untouched; the root background must be a GradientDrawable
            // or the cast fails.
            gradientDrawable.mutate();
            gradientDrawable.setColor(context.getColor(R.color.color_e0e3e7));
        }
    }

    public interface OnDeleteListener {
        public void onDelete(int position, Student student);
    }
}
