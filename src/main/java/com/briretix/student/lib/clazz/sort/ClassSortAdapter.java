/*
 * Shows a list of ClassSortBean options, each row with a name, an optional tick and a divider.
 * Taps are reported by adapter position through Listener, and selection is only read here. Items
 * are cast to ClassSortBean, so this adapter must hold only that type whatever T is.
 */
package com.briretix.student.lib.clazz.sort;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.ClassSortBean;

public class ClassSortAdapter<T> extends BaseRecyclerAdapter<T, ClassSortAdapter<T>.ViewHolder> {

    private static final String TAG = "ClassSortAdapter";
    private boolean mHasTick;
    private Listener mListener;

    public ClassSortAdapter(Context context, boolean hasTick, ClassSortAdapter.Listener listener) {
        super(context);
        mHasTick = hasTick;
        mListener = listener;
    }

    @Override
    public ClassSortAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its XML layout params are dropped; the
        // ViewHolder sets the root's params itself.
        View itemView = inflater.inflate(R.layout.layout_class_sort_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ClassSortAdapter.ViewHolder holder, int position) {
        ClassSortBean item = (ClassSortBean) getItem(position);
        if (item == null) return;
        holder.name.setText(item.getName());
        holder.name.setSelected(item.isSelected());
        // Only the last row hides its divider. For example, with 3 items, position 2 meets 2 >= 3
        // - 1.
        if (position >= getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.selectIcon.setVisibility(mHasTick ? View.VISIBLE : View.GONE);
        // With ticks on, unselected rows use INVISIBLE so the tick keeps its space and names stay
        // aligned.
        if (mHasTick) {
            holder.selectIcon.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time so it follows later moves; it can be -1
                    // when the holder is detached, which the popup's listener rejects.
                    mListener.onSelect(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public TextView name;
        public ImageView selectIcon;
        public View divider;

        public ViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.root);
            name = view.findViewById(R.id.sort_name);
            selectIcon = view.findViewById(R.id.select_icon);
            divider = view.findViewById(R.id.divider);
            // Sets the row to full width and a fixed dp_50 height, centered vertically.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = (int) context.getResources().getDimension(R.dimen.dp_50);
            params.gravity = Gravity.CENTER_VERTICAL;
            root.setLayoutParams(params);
        }
    }

    public interface Listener {
        void onSelect(int position);
    }
}
