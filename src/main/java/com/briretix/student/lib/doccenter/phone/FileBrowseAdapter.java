/*
 * Shows a fixed list of five file-source entries, each row inflated from item_file_browse with its
 * title taken from string resources. Taps are passed to the Listener as the row's adapter
 * position, so the listener must map indexes 0 to 4 to the entries in the order built in the
 * constructor. On every bind, rows 0 to 3 are dimmed to 40% alpha and made unclickable according
 * to static flags read from other classes, while row 4 stays enabled.
 */
package com.briretix.student.lib.doccenter.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.CheckHomeWorkActivity;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.mini.minilesson.util.InsertMiniLessonUtil;

public class FileBrowseAdapter extends RecyclerView.Adapter {

    Context mContext;

    String[] mValues;

    Listener mListener;

    public FileBrowseAdapter(Context context, Listener listener) {
        mContext = context;

        mListener = listener;

        // The order here defines the indexes that onBindViewHolder checks and that itemClicked
        // reports, so reordering changes which entry each flag controls.
        mValues = new String[]{
                mContext.getString(R.string.my_collect),
                mContext.getString(R.string.my_mini),
                mContext.getString(R.string.my_file),
                mContext.getString(R.string.teach_file),
                mContext.getString(R.string.org_file)
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_file_browse, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.titleTV.setText(mValues[position]);

        // The listener is attached before the clickable state is set below, because
        // setOnClickListener makes the view clickable again and would undo a disabled state if it
        // were called afterwards.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind, so it reflects
                // moves since binding. It can be NO_POSITION if the holder is no longer bound.
                mListener.itemClicked(holder.getBindingAdapterPosition());
            }
        });
        //根据当前场景设置各入口是否可用
        if (position == 3) {
            // Row 3 is enabled only when isNewMini is set, the reverse of row 0.
            if (InsertMiniLessonUtil.isNewMini) {
                viewHolder.linearLayout.setAlpha(1f);
                viewHolder.itemView.setClickable(true);
            } else {
                viewHolder.linearLayout.setAlpha(0.4f);
                viewHolder.itemView.setClickable(false);
            }
        } else if (position == 2) {
            // Row 2 is disabled only when all three flags are false. For example, label true with
            // the others false keeps it enabled.
            if (!CheckHomeWorkActivity.label && !ZyFragmentNew.quote && !InsertMiniLessonUtil.isNewMini) {
                viewHolder.linearLayout.setAlpha(0.4f);
                viewHolder.itemView.setClickable(false);
            } else {
                viewHolder.linearLayout.setAlpha(1f);
                viewHolder.itemView.setClickable(true);
            }
        } else if (position == 1) {
            // Row 1 needs either canUseMyMini or quote to be enabled.
            if (!CheckHomeWorkActivity.canUseMyMini && !ZyFragmentNew.quote) {
                viewHolder.linearLayout.setAlpha(0.4f);
                viewHolder.itemView.setClickable(false);
            } else {
                viewHolder.linearLayout.setAlpha(1f);
                viewHolder.itemView.setClickable(true);
            }
        } else if (position == 0) {
            if (InsertMiniLessonUtil.isNewMini) {
                viewHolder.linearLayout.setAlpha(0.4f);
                viewHolder.itemView.setClickable(false);
            } else {
                viewHolder.linearLayout.setAlpha(1f);
                viewHolder.itemView.setClickable(true);
            }
        } else {
            // Every branch sets both alpha and clickable, because recycled holders keep the state
            // from their previous position.
            viewHolder.linearLayout.setAlpha(1f);
            viewHolder.itemView.setClickable(true);
        }
    }

    @Override
    public int getItemCount() {
        // This is always five, the size of the array built in the constructor.
        return mValues.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleTV;
        LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);

            titleTV = view.findViewById(R.id.title);
            linearLayout = view.findViewById(R.id.item_layout);
        }
    }

    public interface Listener {
        void itemClicked(int indexPath);
    }

}
