/*
 * Shows a bottom-sheet payment chooser for one order, listing the given provider codes with WeChat
 * and Alipay labels and icons. showPopWindow stores the order, price, context and provider list,
 * then builds the view. While the sheet is open the activity window is dimmed, and the dismiss
 * listener undims it. Tapping a row moves the adapter's selectPositon. Tapping buy maps the
 * selected code to a pay type and hands the order to PayService. Both buttons end by dismissing
 * the sheet, which restores the window alpha.
 */
package com.briretix.student.lib.view;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.PayService;
import com.briretix.student.lib.app.MainActivity;

import java.util.List;

public class PayPopWindowNew extends PopupWindow implements View.OnClickListener {
    /**
     * Provider codes as they appear in the list passed to showPopWindow; the adapter and onClick
     * compare against them with equals.
     */
    public static final String WECHAT_PAY = "WEIXIN";
    public static final String ALI_PAY = "ALIPAY";
    public PopupWindow popupWindow;
    List<String> payProvider;
    boolean isDetailPay;
    private Activity mActivity;
    private Context mContext;
    private double shopPrice;
    private String orderSn;
    private TextView payText;
    private ImageView closePop;
    private RelativeLayout rlBuyLayout;
    PayMethodAdapter adapter;

    public void showPopWindow(View anchorView, Context context, List<String> payArry, double price, String orderSn, boolean isDetailPay) {
        this.shopPrice = price;
        this.mContext = context;
        this.orderSn = orderSn;
        this.isDetailPay = isDetailPay;
        // The context must be an Activity, or either cast throws; on a pad it must also be a
        // MainActivity.
        mActivity = MainApplication.getApplication().isPad() ? (MainActivity) context : (Activity) context;
        payProvider = payArry;
        popupWindow = new PopupWindow();
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);                  // 设置动画
        // The fields above must be set before this point, because initPopView reads mContext,
        // shopPrice and payProvider, and its setAlpha call needs mActivity.
        View popView = android.widget.RelativeLayout.inflate(context, R.layout.shop_pay_layout, null); //载入popWindow布局
        initPopView(popView);
        popupWindow.setContentView(popView);
        // Focusable plus outside-touchable lets a touch outside or the back key close the sheet,
        // which also fires the dismiss listener registered below.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new DismissListener());
    }

    public void initPopView(View popView) {
        closePop = (ImageView) popView.findViewById(R.id.close_pop);
        TextView priceText = (TextView) popView.findViewById(R.id.price_pop);
        rlBuyLayout = (RelativeLayout) popView.findViewById(R.id.rl_buy_pop);
        payText = (TextView) popView.findViewById(R.id.buy_text_pop);
        // Fills the price into the shop_detail_price format string with String.format, using the
        // double passed to showPopWindow.
        priceText.setText(String.format(mContext.getResources().getString(R.string.shop_detail_price), shopPrice));
        payText.setText(R.string.to_pay);
        rlBuyLayout.setOnClickListener(this);
        closePop.setOnClickListener(this);
        // Dims the activity while the sheet is up; DismissListener undoes it, so every dismiss
        // path returns the window to full opacity.
        setAlpha();
        RecyclerView recyclerView = popView.findViewById(R.id.rc_pay_method);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PayMethodAdapter(mContext, payProvider);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the host activity's window alpha to 0.7 by rewriting its layout params; restoreAlpha
     * writes 1.0 back the same way.
     */
    public void setAlpha() {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mActivity.getWindow().setAttributes(lp);
    }

    public void restoreAlpha() {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_pop) {
            popupWindow.dismiss();
        } else if (id == R.id.rl_buy_pop) {
            // selectPositon starts at 0, so without a tap the first provider is used. An empty
            // provider list makes this get throw.
            String payType = payProvider.get(adapter.selectPositon);
            int payTypeInt;
            if (payType.equals(WECHAT_PAY)) {
                payTypeInt = 0;
            } else {
                // every provider other than WeChat is paid as Alipay
                payTypeInt = 1;
            }
            // For example, with the list [WEIXIN, ALIPAY] and the second row tapped, selectPositon
            // is 1, payType is ALIPAY, and payOrder receives 1 with the stored order number and
            // detail flag.
            PayService payService = new PayService();
            payService.payOrder(payTypeInt, orderSn, mContext, isDetailPay);
            popupWindow.dismiss();
        }
    }

    /**
     * Lists provider codes and keeps one selected index; the buy button reads that index back
     * through adapter.selectPositon.
     */
    class PayMethodAdapter extends RecyclerView.Adapter<PayMethodAdapter.ViewHolder> {
        Context mContext;
        List<String> mValue;
        public int selectPositon = 0;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_icon;
            public TextView tv_title;
            public NavigButton nb_select;

            public ViewHolder(View view) {
                super(view);
                iv_icon = view.findViewById(R.id.iv_icon);
                tv_title = view.findViewById(R.id.tv_title);
                nb_select = view.findViewById(R.id.select_wechat);
            }
        }

        public PayMethodAdapter(Context mContext, List<String> mValue) {
            this.mContext = mContext;
            this.mValue = mValue;
        }

        @Override
        public PayMethodAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_method, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PayMethodAdapter.ViewHolder holder, int position) {
            String payMethod = mValue.get(position);
            // The raw code is set first as the fallback title; only WEIXIN and ALIPAY replace it
            // with a localized label and set an icon.
            holder.tv_title.setText(payMethod);
            if (payMethod.equals(WECHAT_PAY)) {
                holder.tv_title.setText(R.string.wechat_pay);
                holder.iv_icon.setImageResource(R.drawable.pay_wechat);
            } else if (payMethod.equals(ALI_PAY)) {
                holder.tv_title.setText(R.string.alipay_pay);
                holder.iv_icon.setImageResource(R.drawable.alipay_image);
            }
            // The selection marker is drawn from selectPositon on every bind, so rows whose
            // holders get reused still show the right state.
            if (selectPositon == position) {
                holder.nb_select.setBackgroundResource(R.drawable.pay_select);
            } else {
                holder.nb_select.setBackgroundResource(R.drawable.pay_unselect);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's current position rather than the bound position parameter.
                    // notifyDataSetChanged then rebinds every row, so the new row gets pay_select
                    // and the others get pay_unselect.
                    selectPositon = holder.getBindingAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mValue.size();
        }
    }

    /**
     * Runs on any dismissal of the sheet, including close, pay and outside touch, and undims the
     * activity.
     */
    class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            restoreAlpha();
        }
    }
}
