/*
 * Binds a list of CouponsEntity records to coupon cards in a RecyclerView. The host replaces the
 * whole list and the active tab through setData, which triggers a full rebind. Each bind fills in
 * the price, use condition, product scope, audience and validity text, then styles the card for
 * the tab. Tapping a card's use area passes that card's entity to the Listener given at
 * construction.
 */
package com.briretix.student.lib.market;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.util.string.StringUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.CouponsEntity;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    /**
     * setData stores the caller's list itself rather than a copy. getItemCount calls size() on it,
     * so it must never be set to null.
     */
    List<CouponsEntity> mValue = new ArrayList<>();
    Context mContext;

    /**
     * Tab index copied from the host. 0 styles cards as usable; any other value styles them as
     * expired.
     */
    int currentTab = 0;

    Listener mListener;

    public CouponAdapter(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setData(List<CouponsEntity> value, int currentTab) {
        mValue = value;
        this.currentTab = currentTab;
        // Rebinds every row, since the new list may differ in both size and content.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CouponsEntity entity = mValue.get(position);
        holder.moneyTv.setText("¥" + StringUtil.converMoneyToString(entity.getPrice()));
        // Condition type 0 shows the no-limit text. Type 1 shows the minimum-spend text with the
        // formatted limit price. Other values leave the view's text as it was.
        switch (entity.getUseConditionType()) {
            case 0:
                holder.moneyNoteTv.setText(mContext.getString(R.string.use_nolimit));
                break;
            case 1:
                holder.moneyNoteTv.setText(
                        mContext.getString(R.string.coupon_money_can_use, StringUtil.converMoneyToString(entity.getLimitPrice()))
                );
                break;
        }
        // Same rule here and in the audience switch below: only the listed codes set text.
        switch (entity.getApplyProductType()) {
            case 0:
                holder.couponTypeTv.setText(R.string.coupon_all_can_use);
                break;
            case 1:
                holder.couponTypeTv.setText(R.string.coupon_part_can_use);
                break;
        }
        switch (entity.getApplyUserType()) {
            case 0:
                holder.couponFromTypeTv.setText(R.string.coupon_all_can_get);
                break;
            case 1:
                holder.couponFromTypeTv.setText(R.string.coupon_new_can_get);
                break;
            case 2:
                holder.couponFromTypeTv.setText(R.string.coupon_nouse_user_can_get);
                break;
            case 3:
                holder.couponFromTypeTv.setText(R.string.coupon_part_can_get);
                break;
        }
        // Must run after the product-type switch, because it appends the stackable suffix to the
        // text that switch just set, for example the all-products text followed by the can_stacked
        // text.
        if (entity.getUseMode() == 1) {
            String str = holder.couponTypeTv.getText() + mContext.getResources().getString(R.string.can_stacked);
            holder.couponTypeTv.setText(str);
        }
        // Both ends use the same date pattern and are joined as label, begin, dash, end.
        holder.couponTimeTv.setText(String.format("%s %s - %s",
                mContext.getString(R.string.coupon_validity_period),
                TimeUtil.format(entity.getActiveBegin(), TimeUtil.formatStringYMDd),
                TimeUtil.format(entity.getActiveEnd(), TimeUtil.formatStringYMDd)
        ));

        // Tab 0 uses the stronger colors and shows the use button. Any other tab greys the text
        // and hides the button with INVISIBLE, so the card keeps its layout size.
        if (currentTab == 0) {
            holder.moneyTv.setTextColor(Color.parseColor("#ff6376"));
            holder.moneyNoteTv.setTextColor(Color.parseColor("#4a4a4a"));
            holder.couponTypeTv.setTextColor(Color.parseColor("#333333"));
            holder.rl_toUse.setVisibility(View.VISIBLE);
        } else {
            holder.moneyTv.setTextColor(Color.parseColor("#898989"));
            holder.moneyNoteTv.setTextColor(Color.parseColor("#9b9b9b"));
            holder.couponTypeTv.setTextColor(Color.parseColor("#9b9b9b"));
            holder.rl_toUse.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on each bind so it captures this row's entity, replacing the one
        // left by the holder's previous binding.
        holder.rl_toUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.couponAdapterItemClicked(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValue.size();
    }

    /**
     * Looks up the card's views once per inflated item, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView moneyTv, moneyNoteTv, couponTypeTv, couponFromTypeTv, couponTimeTv;
        RelativeLayout rl_toUse;

        public ViewHolder(View itemView) {
            super(itemView);
            moneyTv = (TextView) itemView.findViewById(R.id.tv_money);
            moneyNoteTv = (TextView) itemView.findViewById(R.id.tv_money_note);
            couponTypeTv = (TextView) itemView.findViewById(R.id.tv_coupon_type);
            couponFromTypeTv = (TextView) itemView.findViewById(R.id.tv_coupon_from_type);
            couponTimeTv = (TextView) itemView.findViewById(R.id.tv_coupon_time);
            rl_toUse = (RelativeLayout) itemView.findViewById(R.id.rl_to_use);
        }
    }


    /**
     * Implemented by the host to act on a tapped card's entity.
     */
    public interface Listener {
        public void couponAdapterItemClicked(CouponsEntity entity);
    }

}
