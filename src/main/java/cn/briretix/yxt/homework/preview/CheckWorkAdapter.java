/*
 * Lists page images as ChangePageView items in a RecyclerView and keeps one of them selected.
 * setData copies in the image paths; each bind restyles an item as unselected and then marks it
 * selected only when its position matches mSelectPosition, so recycled views never keep an old
 * highlight. Taps change the selection and notify the Listener, and the delete icon reports its
 * item's position.
 */
package cn.briretix.yxt.homework.preview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.util.system.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckWorkAdapter extends RecyclerView.Adapter<CheckWorkAdapter.CheckViewHolder> {

    private final Context mContext;
    /**
     * Position of the highlighted item; it starts at the first one.
     */
    private int mSelectPosition = 0;

    private Listener mListener = null;
    private final List<String> mData = new ArrayList<>();
    private boolean isMiniBook = false;

    public CheckWorkAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> list) {
        mData.clear();
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // setData is called again.
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChangePageView changePageView = new ChangePageView(mContext);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Phones get a 10 dp gap above each item, and tablets get none.
        layoutParams.topMargin = ViewUtil.dp2px(mContext, DeviceUtil.isPad() ? 0 : 10);
        changePageView.setLayoutParams(layoutParams);
        changePageView.syncPadMiniLayout(isMiniBook);
        if (isMiniBook) {
            changePageView.setPageVisible();
        }
        return new CheckViewHolder(changePageView);
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, int position) {
        ((ChangePageView) holder.itemView).syncPadMiniLayout(isMiniBook);
        holder.showPage(position);
        holder.setData(mData.get(position));
        // Clears any highlight the recycled view carries before the check at the end reapplies it.
        holder.setSelected(isMiniBook, false);
        ImageView deleteImage = holder.itemView.findViewById(R.id.image_delete);
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The holder's current position is read at click time, so it stays right after
                    // earlier items move.
                    mListener.onDeleteItem(holder.getBindingAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            int clicked = holder.getBindingAdapterPosition();
            // Ignores taps on an item that is no longer bound or is already selected.
            if (clicked == RecyclerView.NO_POSITION || mSelectPosition == clicked) {
                return;
            }
            int lastPosition = mSelectPosition;
            mSelectPosition = clicked;
            // The old item is redrawn through a rebind, which clears its highlight, while the
            // tapped one is styled directly without a rebind.
            notifyItemChanged(lastPosition);
            if (mListener != null) {
                mListener.onSelected(clicked);
            }
            holder.setSelected(isMiniBook, true);
        });

        if (mSelectPosition == position) {
            holder.setSelected(isMiniBook, true);
        }
    }

    /**
     * Sets the highlight without notifying the listener, then rebinds every item.
     */
    public void setmSelectPosition(int position) {
        this.mSelectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every item so frames and styles follow the new mode.
     */
    public void setMiniBook(boolean mMiniBook) {
        isMiniBook = mMiniBook;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public static class CheckViewHolder extends RecyclerView.ViewHolder {

        ChangePageView mChangePageView;

        public CheckViewHolder(@NonNull View view) {
            super(view);
            mChangePageView = (ChangePageView) view;
        }

        /**
         * Empty or null paths leave the item's previous image in place.
         */
        public void setData(String bitmap) {
            if (TextUtils.isEmpty(bitmap)) {
                return;
            }
            mChangePageView.setBitmap(bitmap);
        }

        public void showPage(int position) {
            mChangePageView.setPageCount(position);
        }

        public void setSelected(boolean isMiniBook, boolean blSelected) {
            mChangePageView.setSelected(isMiniBook, blSelected);
        }
    }

    public interface Listener {
        void onDeleteItem(int position);
        void onSelected(int position);
    }
}
