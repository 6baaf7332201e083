/*
 * Binds HistoryClassBean items into fixed-height rows that show the class name, an expired mark, a
 * selection icon and a divider. Each bind recolors the name by selected state and caps its width
 * from the measured icon widths and the screen width, so the name cannot push the icons off
 * screen. A row tap only reports the bean id to the Listener; the selection state itself is
 * changed by the caller, which then refreshes the adapter.
 */
package cn.briretix.yxt.live.record.phone.classselect;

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
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.live.record.model.HistoryClassBean;

/**
 * Items are cast to HistoryClassBean in onBindViewHolder, so any other item type fails at bind
 * time whatever T is.
 */
public class HistoryClassSelectAdapter<T> extends BaseRecyclerAdapter<T, HistoryClassSelectAdapter<T>.ViewHolder> {
    private static final String TAG = "HistoryClassSelectAdapter";
    private Listener mListener;

    public interface Listener {
        void onSelect(int groupId);
    }

    public HistoryClassSelectAdapter(Context context, Listener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout root's XML layout params, which is why
        // ViewHolder sets them itself.
        View v = inflater.inflate(R.layout.layout_history_class_select_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryClassBean bean = (HistoryClassBean) getItem(position);
        if (bean == null) {
            return;
        }
        // The selected row uses the primary color and the others the normal text color, with the
        // selected state mirrored onto the views so selector drawables can follow it.
        if (bean.isSelected()) {
            holder.className.setText(bean.getSpannableName(context, context.getColor(R.color.colorPrimary)));
        } else {
            holder.className.setText(bean.getSpannableName(context, context.getColor(R.color.textColor)));
        }
        holder.className.setSelected(bean.isSelected());
        holder.classIcon.setSelected(bean.isSelected());
        holder.classExpired.setSelected(bean.isSelected());
        holder.classExpired.setVisibility(bean.isExpired() ? View.VISIBLE : View.GONE);

        // An UNSPECIFIED spec lets each view measure at its natural size before it is laid out.
        int specifiedSize = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // 计算出来的View的宽高信息会存在于这个View的成员变量之中
        holder.classExpired.measure(specifiedSize, specifiedSize);
        int expiredMarkWidth = bean.isExpired() ? holder.classExpired.getMeasuredWidth() : 0;
        holder.classIcon.measure(specifiedSize, specifiedSize);
        int classIconWidth = holder.classIcon.getMeasuredWidth();
        holder.selectIcon.measure(specifiedSize, specifiedSize);
        int selectIconWidth = holder.selectIcon.getMeasuredWidth();
        int margin = ViewUtil.dp2px(context, 80);

        // Example: a 1080px screen, 90px expired mark, 60px class icon, 48px select icon and 80dp
        // margin at 3x density (240px) gives 642px. Unexpired rows add the mark's width back.
        int nameMaxWidth = ScreenUtils.getScreenWidthPixels(context) - expiredMarkWidth - classIconWidth - selectIconWidth - margin;
        holder.className.setMaxWidth(nameMaxWidth);

        // Only the last row hides its divider.
        if (position >= getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the icon's space, so row layout does not shift when the
        // selection moves.
        holder.selectIcon.setVisibility(!bean.isSelected() ? View.INVISIBLE : View.VISIBLE);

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
        public ImageView classIcon, selectIcon;
        public LinearLayout root;
        public TextView className;
        public View divider;
        public TextView classExpired;

        public ViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.root);
            classIcon = itemView.findViewById(R.id.class_icon);
            className = itemView.findViewById(R.id.class_name);
            selectIcon = itemView.findViewById(R.id.select_icon);
            divider = itemView.findViewById(R.id.divider);
            classExpired = itemView.findViewById(R.id.expired_mark);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Height is fixed at the dp_60 dimension and width matches the parent, replacing the
            // params lost by inflating with a null parent.
            lp.height = (int) context.getResources().getDimension(R.dimen.dp_60);
            lp.gravity = Gravity.CENTER_VERTICAL;
            root.setLayoutParams(lp);
        }
    }
}
