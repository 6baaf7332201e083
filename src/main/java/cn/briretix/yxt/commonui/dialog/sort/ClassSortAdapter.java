/*
 * Inflating with a null parent drops the XML root's layout params, which is why ViewHolder sets
 * them explicitly.
 */
package cn.briretix.yxt.commonui.dialog.sort;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.R;
import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;

public class ClassSortAdapter<T> extends BaseRecyclerAdapter<T, ClassSortAdapter<T>.ViewHolder> {

    private static final String TAG = "ClassSortAdapter";
    /**
     * When false, the tick icon is always GONE. When true, it marks only the selected rows.
     */
    private boolean mHasTick;
    private Listener mListener;

    public ClassSortAdapter(Context context, boolean hasTick, Listener listener) {
        super(context);
        mHasTick = hasTick;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Items that are ClassSortBean objects become list rows showing a name, its selected
        // state, an optional tick and a divider. The divider is hidden on the last row. A tap
        // reports the row's current adapter position to the Listener, and the adapter never
        // changes the selection itself. The item type T is cast to ClassSortBean in
        // onBindViewHolder, so every item must be one.
        View convertView = inflater.inflate(R.layout.layout_class_sort_item,null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ClassSortBean item = (ClassSortBean) getItem(position);

        if (item == null) {
            return;
        }

        holder.name.setText(item.getName());
        holder.name.setSelected(item.isSelected());

        int itemCount = getItemCount();

        // Hides the divider on the last row only; with 3 items, position 2 >= 3 - 1, so row 2 has
        // no divider while rows 0 and 1 keep theirs.
        if (position >= itemCount - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.selectIcon.setVisibility(mHasTick ? View.VISIBLE : View.GONE);

        if (mHasTick) {
            // Unselected rows use INVISIBLE rather than GONE, so the tick's space stays reserved
            // and every name lines up.
            holder.selectIcon.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is looked up at click time rather than using the bound one, so
                    // it stays correct after items shift; it can be -1 (NO_POSITION), which the
                    // listener must reject.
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

        public ViewHolder(View convertView) {
            super(convertView);
            root = (LinearLayout) convertView.findViewById(R.id.root);
            name = (TextView) convertView.findViewById(R.id.sort_name);
            selectIcon = (ImageView) convertView.findViewById(R.id.select_icon);
            divider = convertView.findViewById(R.id.divider);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // The height is fixed at the dp_50 dimension, truncated to whole pixels.
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.dp_50);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            root.setLayoutParams(layoutParams);
        }
    }

    public interface Listener {
        void onSelect(int position);
    }
}
