/*
 * Binds a list of items that expose a name and a type into fixed-height rows for a RecyclerView,
 * and keeps no selection state of its own. Each row shows the item's name. Tapping a row reports
 * the row position and the item's type to the one listener set through setListener. The click
 * lambda reads the listener field when the tap happens, so the listener may be set before or after
 * binding.
 */
package cn.briretix.yxt.commonui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.R;
import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;

public class SingleSelectStatelessAdapter<T extends SingleSelectStatelessDialog.Selectable> extends BaseRecyclerAdapter<T, SingleSelectStatelessAdapter<T>.ViewHolder> {

    /**
     * Stays null until setListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener mListener = null;

    public SingleSelectStatelessAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's own root params are dropped; the ViewHolder
        // constructor sets the row params explicitly to make up for this.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.layout_single_select_stateless_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final T item = getItem(position);
        // A position with no item is left unbound and gets no new click handler.
        if (item == null) {
            return;
        }

        holder.content.setText(item.getName());
        holder.root.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is captured when the row is bound, not looked up again when it is
                // tapped.
                mListener.onItemClick(position, item.getType());
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout root;
        private final TextView content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            content = itemView.findViewById(R.id.content);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // getDimension returns pixels as a float; the cast truncates it, so 54dp at density
            // 1.5 gives 81.
            params.height = (int) context.getResources().getDimension(R.dimen.dp_54);
            params.gravity = Gravity.CENTER;
            root.setLayoutParams(params);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position, int type);
    }
}
