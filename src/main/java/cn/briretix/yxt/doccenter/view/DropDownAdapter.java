/*
 * Binds a list of selectable sort options to fixed-height RecyclerView rows and reports taps. Each
 * item is read as a ClassSortBean whatever T is, and its selected flag drives the selected state
 * of both the row and its text. A tap hands the row's current adapter position to the Listener
 * given at construction, which owns any change to the selection.
 */
package cn.briretix.yxt.doccenter.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.dialog.sort.ClassSortBean;
import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;
import cn.briretix.yxt.doccenter.R;

public class DropDownAdapter<T> extends BaseRecyclerAdapter<T, DropDownAdapter<T>.ViewHolder> {

    /**
     * Callback for a tapped row; the position can be RecyclerView.NO_POSITION when the row is no
     * longer bound, so receivers should range-check it.
     */
    public interface Listener{

        public void onSelect(int position);
    }

    private Listener mListener;

    public DropDownAdapter(Context context, Listener listener){
        super(context);
        mListener = listener;
    }

    @Override
    public DropDownAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_drop_down_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The item is cast rather than typed through T, so items must be ClassSortBean instances;
        // a null item returns before anything on the row is rebound.
        ClassSortBean bean = (ClassSortBean)getItem(position);
        if(bean == null){
            return;
        }

        holder.root.setSelected(bean.isSelected());
        holder.content.setSelected(bean.isSelected());
        holder.content.setText(bean.getName());

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    // The position is read at click time rather than captured from the bind call,
                    // so it stays correct after inserts or removals that do not rebind this row.
                    mListener.onSelect(holder.getBindingAdapterPosition());
                }
            }
        });
    }

    /**
     * Non-static so it can reach the base adapter's context to read the row height dimension.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView content;

        private LinearLayout root;

        public ViewHolder(View itemView) {
            super(itemView);

            root = (LinearLayout)itemView.findViewById(R.id.root);
            content = (TextView)itemView.findViewById(R.id.content);

            // Every row root gets match-parent width and the fixed dp_36 height, vertically
            // centred, replacing whatever the inflated layout declared.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = (int)context.getResources().getDimension(R.dimen.dp_36);
            params.gravity = Gravity.CENTER_VERTICAL;
            root.setLayoutParams(params);
        }
    }
}
