/*
 * Shows a list of selectable items as rows with the item's name and selected state, and reports
 * taps back by position. Each row is inflated from a layout and given a fixed height. A tap passes
 * the row's current position to the listener given at construction. The adapter never changes
 * selection itself; it only displays the flag each ClassSortBean carries, so the caller must
 * update the beans and refresh.
 */
package com.briretix.student.lib.doccenter.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.ClassSortBean;

public class DropDownAdapter<T> extends BaseRecyclerAdapter<T, DropDownAdapter<T>.ViewHolder> {

    /**
     * Receives row taps; may be null, in which case taps are ignored.
     */
    private Listener mListener;

    public DropDownAdapter(Context context, Listener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_drop_down_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ClassSortBean bean = (ClassSortBean) getItem(position);//取出数据集中的某个数据
        //若有特殊的获取数据逻辑，则可以不调用基类的getItem方法
        if (bean == null) {
            // A null item returns early, so a recycled row keeps the text, selection and click
            // handler it was last bound with.
            return;
        }
        // Both the row and its text are marked selected so any state-based styling on either view
        // reflects the choice.
        holder.root.setSelected(bean.isSelected());
        holder.content.setSelected(bean.isSelected());
        holder.content.setText(bean.getName());
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it stays right after rows move; it can be -1 while the adapter is
                    // updating, so listeners must range-check it.
                    mListener.onSelect(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout root;

        public TextView content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.root);

            content = itemView.findViewById(R.id.content);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The row height comes from the dp_36 dimension and replaces whatever height the
            // inflated layout declared.
            lp.height = (int) (context.getResources().getDimension(R.dimen.dp_36));
            lp.gravity = Gravity.CENTER_VERTICAL;
            root.setLayoutParams(lp);
        }
    }

    public interface Listener {
        void onSelect(int position);
    }

}
