/*
 * Binds Selectable items into fixed-height rows whose background and text state follow each item's
 * selected flag. Taps go to the listener given at construction, with the row position and the
 * item's text. The adapter never changes a flag itself. The owner updates the flags and must then
 * refresh the adapter before the highlight moves to the new row.
 */
package cn.briretix.yxt.commonui.dialog.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.R;
import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;

public class SingleSelectAdapter<T extends Selectable> extends BaseRecyclerAdapter<T, SingleSelectAdapter<T>.ViewHolder> {

    /**
     * May be null, in which case taps do nothing.
     */
    private final OnItemClickListener mListener;

    public SingleSelectAdapter(Context context, OnItemClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.layout_single_select_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final T item = getItem(position);
        if (item == null) {
            return;
        }

        // Both branches set a color, so a recycled row never keeps a previous item's highlight.
        holder.root.setBackgroundColor(item.isSelected() ? context.getColor(R.color.colorPrimary10) : Color.WHITE);
        // Drives the TextView's selected state so that state-based text styling in the layout
        // follows the item.
        holder.content.setSelected(item.isSelected());
        holder.content.setText(item.getContent());
        holder.root.setOnClickListener(v -> {
            if (mListener != null) {
                // Passes the position captured at bind time along with the text read at tap time.
                mListener.onItemClick(position, item.getContent());
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout root;
        private final TextView content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            content = itemView.findViewById(R.id.content);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The float pixel value is truncated to an int height.
            params.height = (int) context.getResources().getDimension(R.dimen.dp_50);
            params.gravity = Gravity.CENTER_VERTICAL;
            root.setLayoutParams(params);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position, String content);
    }
}
