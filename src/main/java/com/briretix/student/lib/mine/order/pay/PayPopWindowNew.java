/*
 * Shows a bottom pop-up that gives the order price and a list of payment providers, lets the user
 * pick one and passes the choice to PayService. showPopWindow must run first, because it stores
 * the order data in the fields that initPopView, onClick and the adapter read. It builds and shows
 * a separate PopupWindow and dims the host activity; the dismiss listener undims it. The adapter
 * holds the selected row index, and the buy click turns that provider string into a numeric method
 * for PayService.payOrder.
 */
package com.briretix.student.lib.mine.order.pay;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.button.NavButton;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.PayService;

import java.util.List;

public class PayPopWindowNew extends PopupWindow implements View.OnClickListener {
    /**
     * The window that is actually built, shown and dismissed. This object's own PopupWindow state
     * is never configured by the code here.
     */
    public PopupWindow popupWindow;
    private ImageView closePop;
    private TextView payText;
    private RelativeLayout rlBuyLayout;

    private Context mContext;
    private String orderSn;
    private double shopPrice;
    private Activity mActivity;
    boolean isDetailPay;
    public static final String WECHAT_PAY = "WEIXIN";
    public static final String ALI_PAY = "ALIPAY";
    PayMethodAdapter adapter;
    List<String> payProvider;


    public void showPopWindow(View parent, Context context,List<String>payProvider, double shopPrice, String orderSn,boolean isDetailPay) {
        this.shopPrice = shopPrice;
        this.mContext = context;
        this.orderSn = orderSn;
        this.isDetailPay = isDetailPay;
        // A non-Activity context leaves this null, so setAlpha and restoreAlpha do nothing and the
        // screen is not dimmed.
        this.mActivity = context instanceof Activity ? (Activity) context : null;
        this.payProvider = payProvider;
        popupWindow = new PopupWindow();
        //内容，高度，宽度
        popupWindow.setFocusable(true);//设置获取焦点,点击事件的必要条件,如果不设置上面的点击效果出不来
        //设置点击外部消失
        popupWindow.setOutsideTouchable(true);
        //当PopupWindow的View中含有输入框的时候很有用，它主要用于控制输入法与PopupWindow的位置关系
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //宽高window_layout
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //动画
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        //layout inflate内容
        View root = RelativeLayout.inflate(context, R.layout.shop_pay_layout, null);
        // Must run after the field assignments above, since initPopView reads mContext, shopPrice
        // and payProvider.
        initPopView(root);
        popupWindow.setContentView(root);
        //设置popwindow,消失的时候，屏幕透明度
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Every dismissal, whether from the close button, after paying or from an outside touch,
        // goes through this listener and restores full opacity.
        popupWindow.setOnDismissListener(new DismissListener());
    }

    public void initPopView(View v) {
        closePop = v.findViewById(R.id.close_pop);
        TextView price = v.findViewById(R.id.price_pop);
        rlBuyLayout = v.findViewById(R.id.rl_buy_pop);
        payText = v.findViewById(R.id.buy_text_pop);
        // shopPrice is passed as a double, so the string resource needs a matching floating-point
        // format specifier.
        price.setText(String.format(mContext.getResources().getString(R.string.shop_detail_price), shopPrice));
        payText.setText(com.briretix.student.lib.R.string.to_pay);
        rlBuyLayout.setOnClickListener(this);
        closePop.setOnClickListener(this);
        // Dims the host window to 70% opacity while the pop-up is open.
        setAlpha();
        RecyclerView rc_pay_method = v.findViewById(R.id.rc_pay_method);
        rc_pay_method.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PayMethodAdapter(mContext, payProvider);
        rc_pay_method.setAdapter(adapter);
    }

    public void setAlpha() {
        if (null == mActivity) {
            return;
        }
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mActivity.getWindow().setAttributes(lp);
    }

    public void restoreAlpha() {
        if (null == mActivity) {
            return;
        }
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_buy_pop) {
            // selectPositon starts at 0, so the first provider is used if the user never taps a
            // row. An empty payProvider list makes this get throw IndexOutOfBoundsException.
            String selectMethod =payProvider.get(adapter.selectPositon);
            int payMethod;
            // "WEIXIN" maps to 0, and "ALIPAY" or any other string maps to 1. For example, with
            // ["ALIPAY","WEIXIN"] and row 1 selected, the method is 0.
            if (selectMethod.equals(WECHAT_PAY)) {
                payMethod = 0;
            } else if(selectMethod.equals(ALI_PAY)) {
                payMethod = 1;
            } else {
                payMethod = 1;
            }
            new PayService().payOrder(payMethod, orderSn, mContext,isDetailPay);
            // The pop-up closes right after the payment call starts, and the dismiss listener
            // undims the screen.
            popupWindow.dismiss();
        } else if (id == R.id.close_pop) {
            popupWindow.dismiss();
        }
    }

    class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            restoreAlpha();
        }
    }
    /**
     * Lists the provider strings one per row and highlights the row at selectPositon.
     */
    static class PayMethodAdapter
            extends RecyclerView.Adapter<PayMethodAdapter.ViewHolder> {

        List<String> mValue;
        Context mContext;
        /**
         * Index into mValue of the highlighted provider, which onClick in the outer class reads
         * when the user buys.
         */
        public int selectPositon = 0;

        public PayMethodAdapter(Context $Context, List<String> value) {
            mContext = $Context;
            this.mValue = value;

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_method, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String value = mValue.get(position);
            // The raw provider string is shown first, and only the two known codes replace it with
            // a localized label and an icon.
            holder.tv_title.setText(value);
            if (value.equals(PayPopWindowNew.WECHAT_PAY)){
                holder.tv_title.setText(R.string.wechat_pay);
                holder.iv_icon.setImageResource(R.drawable.pay_wechat);
            } else if (value.equals(PayPopWindowNew.ALI_PAY)){
                holder.tv_title.setText(R.string.alipay_pay);
                holder.iv_icon.setImageResource(R.drawable.alipay_image);
            }
            // Exactly one row gets the selected drawable, because the check compares each bound
            // position against the single stored index.
            if (selectPositon == position) {
                holder.nb_select.setBackgroundResource(R.drawable.pay_select);
            } else {
                holder.nb_select.setBackgroundResource(R.drawable.pay_unselect);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of capturing the bind-time
                    // position, which could be stale after the list changes. Rebinding every row
                    // moves the highlight from the old row to the new one.
                    selectPositon = holder.getBindingAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mValue.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_icon;
            public TextView tv_title;
            public NavButton nb_select;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.iv_icon = itemView.findViewById(R.id.iv_icon);
                this.tv_title = itemView.findViewById(R.id.tv_title);
                // Every row looks up the same select_wechat view id for its selection indicator,
                // whatever provider the row shows.
                this.nb_select = itemView.findViewById(R.id.select_wechat);
            }
        }
    }
}
