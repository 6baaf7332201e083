/*
 * Binds history classes into the selectable rows of a RecyclerView, casting each item to
 * HistoryClassBean whatever T is. Each row shows the name colored by selection, an optional
 * expired mark, a check icon and a divider between rows. The name's width is capped so the row
 * fits the screen width. A tap only reports the bean id to Listener; the listener must change the
 * selection and refresh the adapter.
 */
package com.briretix.student.lib.liveclass.phone.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;
import cn.briretix.yxt.commonui.util.screen.ScreenUtils;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.HistoryClassBean;

public class HistoryClassSelectAdapter<T> extends BaseRecyclerAdapter<T, HistoryClassSelectAdapter<T>.ViewHolder> {

    private static final String TAG = "HistoryClassSelectAdapter";
    private Listener mListener;

    public HistoryClassSelectAdapter(Context context, Listener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the XML root layout params, so the ViewHolder sets
        // the row params in code.
        View itemView = inflater.inflate(R.layout.layout_history_class_select_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Items that are not HistoryClassBean throw ClassCastException here.
        final HistoryClassBean bean = (HistoryClassBean) getItem(position);
        if (bean == null) {
            return;
        }
        if (bean.isSelected()) {
            holder.className.setText(bean.getSpannableName(context, context.getColor(R.color.colorPrimary)));
        } else {
            holder.className.setText(bean.getSpannableName(context, context.getColor(R.color.textColor)));
        }
        holder.className.setSelected(bean.isSelected());
        holder.classIcon.setSelected(bean.isSelected());
        holder.classExpired.setSelected(bean.isSelected());
        holder.classExpired.setVisibility(bean.isExpired() ? View.VISIBLE : View.GONE);
        // UNSPECIFIED specs measure each view at its natural size, not constrained by the row.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.classExpired.measure(w, h);
        // The expired mark takes space only when it is shown.
        int expiredW = bean.isExpired() ? holder.classExpired.getMeasuredWidth() : 0;
        holder.classIcon.measure(w, h);
        int classW =holder.classIcon.getMeasuredWidth();
        holder.selectIcon.measure(w, h);
        int selectW =holder.selectIcon.getMeasuredWidth();
        // Example: a 1080 px screen with a 120 px mark, 60 px icon, 48 px check and 80 dp equal to
        // 240 px caps the name at 612 px.
        holder.className.setMaxWidth(ScreenUtils.getScreenWidthPixels(context) - expiredW - classW  - selectW - ViewUnitConversionUtil.dp2px(context, 80));
        // Every row except the last shows a divider.
        if (position < (getItemCount() - 1)) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the check icon's space, so names do not shift when the selection moves.
        holder.selectIcon.setVisibility(bean.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // A fresh listener is attached on each bind, so it reports the bean bound to this
        // position.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSelect(bean.getId());
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public ImageView classIcon;
        public TextView className;
        public ImageView selectIcon;
        public View divider;
        public TextView classExpired;

        public ViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.root);
            classIcon=itemView.findViewById(R.id.class_icon);
            className = itemView.findViewById(R.id.class_name);
            selectIcon = itemView.findViewById(R.id.select_icon);
            divider = itemView.findViewById(R.id.divider);
            classExpired=itemView.findViewById(R.id.expired_mark);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The row height comes from the dp_60 dimension, truncated to whole pixels.
            float height = context.getResources().getDimension(R.dimen.dp_60);
            params.height = (int) height;
            params.gravity = Gravity.CENTER_VERTICAL;
            root.setLayoutParams(params);
        }
    }


    /**
     * Receives the id of the tapped row; the adapter changes no selection itself.
     */
    public interface Listener {
        void onSelect(int groupId);
    }

}
