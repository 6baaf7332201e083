/*
 * Supplies a RecyclerView with one ChagePageView per image URL, labels each with its position and
 * highlights the item at mSelectPosition. Tapping another item moves the highlight, rebinds the
 * old item and tells the owning activity to hide the answer detail and go to page position + 1.
 * The delete icon hands the item's position to the activity's delete dialog. The mini-book flag
 * switches the selected and unselected styling, and setData, setmSelectPosition and setMiniBook
 * each rebind every item.
 */
package com.briretix.student.lib.homework;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.view.ChagePageView;

import java.util.ArrayList;
import java.util.List;

public class CheckWorkAdapter extends RecyclerView.Adapter<CheckWorkAdapter.CheckViewHolder> {
    /**
     * Filled by setData with clear then addAll, so the adapter keeps its own list and later
     * changes to the caller's list do not reach it.
     */
    private List<String> mData = new ArrayList<>();
    private CheckHomeWorkActivity mActivity;
    private boolean isMiniBook = false;

    public CheckWorkAdapter(CheckHomeWorkActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Adapter position of the highlighted item, starting at 0; it is not checked against the data
     * size, so a value past the end highlights nothing.
     */
    private int mSelectPosition = 0;

    public void setData(List<String> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public CheckWorkAdapter.CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item views are built in code rather than inflated, and isMiniBook is read only here, so
        // the page-label visibility is fixed when the view is created.
        ChagePageView spica_imageView=new ChagePageView(mActivity);
        spica_imageView.setmActivity(mActivity);
        ViewGroup.MarginLayoutParams layoutParams=new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.topMargin= ViewUnitConversionUtil.dp2px(mActivity, 10f);
        spica_imageView.setLayoutParams(layoutParams);
        if(isMiniBook){
            spica_imageView.setPageVisible();
        }
        return new CheckViewHolder(spica_imageView);
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, int position) {
        holder.showPage(position);
        holder.setData(mData.get(position));
        // The view is first reset to unselected because a recycled view may still carry another
        // position's highlight; the highlight is reapplied at the end only for mSelectPosition.
        holder.itemView.setSelected(false);
        setSelected(holder.itemView, false);

        ImageView ivDelete = holder.itemView.findViewById(R.id.image_delete);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mActivity == null){
                    return;
                }
                // The position is read when the click happens, not captured at bind time, so it
                // stays correct after items have shifted without a rebind.
                mActivity.deleteImageDialog(holder.getBindingAdapterPosition());
            }
        });

        holder.itemView.setOnClickListener(view -> {
            int clicked = holder.getBindingAdapterPosition();
            // NO_POSITION means the holder is no longer bound to an item; tapping the item that is
            // already selected does nothing.
            if (clicked == RecyclerView.NO_POSITION || mSelectPosition == clicked) {
                return;
            }
            int oldItem = mSelectPosition;

            mSelectPosition = clicked;
            // Only the old item is rebound, and that rebind resets its styling; the new item is
            // styled directly below. Example: with item 2 selected, tapping item 5 rebinds item 2,
            // asks the activity for page 6 and highlights item 5.
            notifyItemChanged(oldItem);
            mActivity.hideAnswerDetail();
            mActivity.toPage(clicked+1);

            setSelected(view, true);
        });
        if (mSelectPosition == position) {
            holder.itemView.setSelected(true);
            setSelected(holder.itemView, true);
        }
    }

    public void setmSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
        notifyDataSetChanged();
    }

    public void setMiniBook(boolean miniBook) {
        isMiniBook = miniBook;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class CheckViewHolder extends RecyclerView.ViewHolder {
        private ChagePageView mChagePageView;

        public CheckViewHolder(View itemView) {
            super(itemView);
            mChagePageView = (ChagePageView) itemView;
        }

        /**
         * An empty or null URL returns without touching the view, so it keeps whatever image it
         * already shows.
         */
        public void setData(String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            mChagePageView.setBitmap(url);
        }

        public void showPage(int page){
            mChagePageView.setPageCount(page);
        }
    }


    /**
     * Colours the page label and sets the backgrounds; in mini-book mode the delete icon is shown
     * only while the item is selected.
     */
    private void setSelected(View view1, boolean isChecked) {
        if (isChecked) {
            ((TextView) view1.findViewById(R.id.tvPage)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) view1.findViewById(R.id.tvPage)).setBackgroundResource(R.drawable.bg_radius_2dp_primary);

            if(isMiniBook){
                ImageView ivDelete = view1.findViewById(R.id.image_delete);
                ivDelete.setVisibility(View.VISIBLE);

                ((RelativeLayout) view1.findViewById(R.id.rl_mini)).setBackgroundResource(R.drawable.bg_radius_4dp_primary30);
                ((RelativeLayout) view1.findViewById(R.id.rl_changepage)).setBackgroundResource(R.drawable.bg_minibook_null);
            }else{
                ((RelativeLayout) view1.findViewById(R.id.rl_changepage)).setBackgroundResource(R.drawable.image_selected);
                // Outside mini-book mode the selected image is inset 2dp and an unselected one
                // 1dp.
                setMargin(view1, 2f);
            }

        } else {
            ((TextView) view1.findViewById(R.id.tvPage)).setTextColor(Color.parseColor("#606266"));
            ((TextView) view1.findViewById(R.id.tvPage)).setBackgroundResource(R.drawable.bg_null);
            ((RelativeLayout) view1.findViewById(R.id.rl_changepage)).setBackgroundResource(R.drawable.image_normal);

            if(isMiniBook){
                ImageView ivDelete = view1.findViewById(R.id.image_delete);
                ivDelete.setVisibility(View.GONE);

                ((RelativeLayout) view1.findViewById(R.id.rl_mini)).setBackgroundResource(R.drawable.bg_null);
            }else{
                setMargin(view1, 1f);
            }
        }
    }

    /**
     * Applies the same dp value to all four margins of the page image, converted to pixels for the
     * activity's screen.
     */
    private void setMargin(View view1, float dp) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view1.findViewById(R.id.image_changepage).getLayoutParams();
        layoutParams.leftMargin = ViewUnitConversionUtil.dp2px(mActivity, dp);
        layoutParams.topMargin = ViewUnitConversionUtil.dp2px(mActivity, dp);
        layoutParams.rightMargin = ViewUnitConversionUtil.dp2px(mActivity, dp);
        layoutParams.bottomMargin = ViewUnitConversionUtil.dp2px(mActivity, dp);

        view1.findViewById(R.id.image_changepage).setLayoutParams(layoutParams);
    }
}
