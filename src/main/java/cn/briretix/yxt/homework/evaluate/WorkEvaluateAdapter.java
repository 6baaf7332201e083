/*
 * Binds medal beans to grid cells. On a click it deselects every other item, toggles the tapped
 * one, redraws all rows and then calls the Listener, so after a click at most the tapped item is
 * selected. Selection lives in the beans themselves, so the owner of the list sees the changes
 * directly. The view holder gives each cell a fixed size, with a smaller right margin on pads than
 * on phones.
 */
package cn.briretix.yxt.homework.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.system.DeviceUtil;

import java.util.List;

public class WorkEvaluateAdapter extends BaseRecyclerAdapter<WorkEvaluateBean, WorkEvaluateAdapter.ViewHolder> {

    private Listener mListener = null;

    public WorkEvaluateAdapter(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout's root parameters are dropped; the ViewHolder
        // sets its own instead.
        View root = inflater.inflate(R.layout.layout_work_evaluate_item, null);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        WorkEvaluateBean bean = getItem(position);
        // A null item gets no binding, and the recycled cell keeps whatever it showed before.
        if(bean==null) return;

        viewHolder.content.setText(bean.getContent());
        viewHolder.root.setSelected(bean.isSelected());
        // getDrawable is the bean's drawable resource id, which becomes the icon's background.
        viewHolder.icon.setBackground(context.getDrawable(bean.getDrawable()));

        viewHolder.root.setOnClickListener(view -> {
            // The position is read at click time, so it is still correct after list updates;
            // NO_POSITION matches no index, and then every item is cleared.
            resetSelectState(viewHolder.getBindingAdapterPosition());

            // Toggling rather than always setting lets a tap on the selected medal deselect it.
            bean.setSelected(!bean.isSelected());

            // A full refresh is needed because the previously selected row may be anywhere in the
            // list.
            notifyDataSetChanged();

            if (mListener != null) {
                // The listener receives the bean after its flag has changed, so isSelected already
                // gives the new state.
                mListener.onSelect(bean);
            }
        });
    }

    /**
     * Clears the selection flag on every item except the one at the given index, skipping null
     * entries.
     */
    private void resetSelectState(int position) {
        List<WorkEvaluateBean> currentList = getItems();
        if (ObjectUtils.isEmpty(currentList)) {
            return;
        }
        for (int i = 0; i < currentList.size(); i++) {
            WorkEvaluateBean workEvaluateBean = currentList.get(i);
            if (workEvaluateBean != null && position != i) {
                workEvaluateBean.setSelected(false);
            }
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView content;
        public LinearLayout root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            icon = itemView.findViewById(R.id.evaluate_icon);
            content = itemView.findViewById(R.id.content);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The fixed 60 by 64 dimensions override the MATCH_PARENT and WRAP_CONTENT passed to
            // the constructor.
            ll.width = (int) context.getResources().getDimension(R.dimen.dp_60);
            ll.height = (int) context.getResources().getDimension(R.dimen.dp_64);
            if (DeviceUtil.isPad()) {
                ll.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_8);
            } else {
                ll.rightMargin = (int) context.getResources().getDimension(R.dimen.dp_16);
            }
            ll.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_8);

            root.setLayoutParams(ll);
        }
    }


    public interface Listener {
        void onSelect(WorkEvaluateBean item);
    }

}
