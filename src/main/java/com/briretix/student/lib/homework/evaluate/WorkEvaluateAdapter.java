/*
 * A list of evaluation options shown as fixed-size tiles. A click clears every other item's
 * selection and toggles the clicked one, so afterwards at most one item is selected. The whole
 * list is then redrawn and the Listener receives the clicked item. Selection state lives in the
 * WorkEvaluateBean items themselves, and binding reads it back.
 */
package com.briretix.student.lib.homework.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;
import cn.briretix.yxt.util.ObjectUtils;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.WorkEvaluateBean;

/**
 * 作业下：教师评价Adapter
 */

public class WorkEvaluateAdapter extends BaseRecyclerAdapter<WorkEvaluateBean, WorkEvaluateAdapter.ViewHolder> {
    private final Listener mListener;

    public WorkEvaluateAdapter(Context context, Listener l) {
        super(context);
        mListener = l;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the layout root's own layout attributes are
        // dropped; ViewHolder sets explicit params instead.
        View itemView = inflater.inflate(R.layout.layout_work_evaluate_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WorkEvaluateBean item = getItem(position);
        if (item == null) return;
        holder.content.setText(item.getContent());
        holder.root.setSelected(item.isSelected());
        holder.icon.setBackground(context.getDrawable(item.getDrawable()));
        holder.root.setOnClickListener(view -> {
            // The live adapter position is used because the bound position may have shifted. Reset
            // runs before the toggle, so clicking the selected tile deselects it.
            resetSelectState(holder.getBindingAdapterPosition());
            item.setSelected(!item.isSelected());
            // A full refresh is needed because the previously selected tile, wherever it is, also
            // changed.
            WorkEvaluateAdapter.this.notifyDataSetChanged();
            if (null != mListener) mListener.onSelect(item);
        });
    }

    /**
     * Null items and the item at selectPosition are left untouched.
     */
    private void resetSelectState(int selectPosition) {
        if (ObjectUtils.isEmpty(getItems())) return;
        for (int position = 0; position < getItems().size(); position++) {
            WorkEvaluateBean item = getItems().get(position);
            if (null == item) continue;
            if (selectPosition == position) continue;
            item.setSelected(false);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public ImageView icon;
        public TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.root);
            icon = (ImageView) itemView.findViewById(R.id.evaluate_icon);
            content = (TextView) itemView.findViewById(R.id.content);
            // The initial MATCH_PARENT/WRAP_CONTENT values are replaced at once by the
            // dimension-resource sizes and margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = (int) context.getResources().getDimension(R.dimen.dp_69);
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_78);
            layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
            layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
            root.setLayoutParams(layoutParams);
        }
    }

    /**
     * 选择框点击事件监听
     */
    public interface Listener {
        void onSelect(WorkEvaluateBean item);
    }
}
