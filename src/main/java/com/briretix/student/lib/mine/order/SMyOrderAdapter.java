/*
 * Shows a list of orders in a RecyclerView. Each row gets its order time, a status label and a set
 * of action buttons, chosen by order_status and then pay_status. It also gets a nested product
 * list capped at three items and a price or points line with some parts drawn smaller. Rows are
 * appended through setData and read at bind time together with mPickupFlag, so set that flag
 * before binding. Clicks on row views come back through this adapter's onClick, which reads the
 * position tag and passes (position, view id) to the registered ClickListener.
 */
package com.briretix.student.lib.mine.order;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.string.StringUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.MyOrderEntity;
import com.briretix.student.lib.model.ProductBean;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SMyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Backing list for every row. getData exposes this same instance, so changes made through it
     * show up only after a notify call.
     */
    public ArrayList<MyOrderEntity.ObjBean.ListBean> dataList = new ArrayList<>();
    /**
     * pay_status values compared in onBindViewHolder's switch. DROP_OUT is the exception: it is
     * compared against order_status, not pay_status.
     */
    public static final int WAITING_PAY_ORDER = 0;
    public static final int SHIPPED = 1;
    public static final int CANCLE_ORDER = 2;
    public static final int DELETE_ORDER = 3;
    public static final int FINISHI_ORDER = 10;
    public static final int REFUND_SUCCESSFUL = 11;
    public static final int REFUNDING = 12;
    public static final int REFUND_FAILED = 13;
    public static final int REQUEST_REFUND = 14;
    public static final int IN_GROUP = 9;//拼团中
    public static final int DROP_OUT = 4;

    /**
     * onClick calls this without a null check, so setListener must be called before rows can be
     * tapped. ProductDetailListener does skip the call when it is null.
     */
    ClickListener mlistener;
    /**
     * Replaced on every bind, so it only ever refers to the nested adapter of the row bound most
     * recently.
     */
    private StudentProductAdapter mStudentProductAdapter;
    /**
     * Read during each bind: it shows the pickup button and hides the refund button. A change only
     * reaches rows bound after it.
     */
    private Boolean mPickupFlag = false;

    public SMyOrderAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends to the rows already present rather than replacing them, then rebinds every row. To
     * replace the contents, call clearData first.
     */
    public void setData(List<MyOrderEntity.ObjBean.ListBean> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public ArrayList<MyOrderEntity.ObjBean.ListBean> getData() {
        return dataList;
    }

    /**
     * Empties the list without notifying the RecyclerView. The next notify call, such as the one
     * inside setData, is what redraws.
     */
    public void clearData() {
        dataList.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so RecyclerView itself attaches the view and the
        // layout params from the parent still apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_order_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        MyOrderEntity.ObjBean.ListBean objBean = dataList.get(position);
        // A null entry ends the bind before any view in the holder is touched.
        if (objBean == null) {
            return;
        }
        // A new nested adapter is made for each bind. Its listener captures this row's position,
        // so product taps report the right order.
        mStudentProductAdapter = new StudentProductAdapter(mContext, new ProductDetailListener(position));
        mStudentProductAdapter.setPayment(objBean.getPayment_method());
        myViewHolder.content.setAdapter(mStudentProductAdapter);
        List<ProductBean> productList = objBean.getProductList();

        // When the check holds, the whole list is shown; otherwise only the first three products
        // are shown.
        if (ObjectUtils.isOutOfBounds(productList, 3)) {
            mStudentProductAdapter.setItems(productList);
        } else {
            mStudentProductAdapter.setItems(productList.subList(0,3));
        }
        if (mPickupFlag) {
            myViewHolder.tvPickupOrder.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tvPickupOrder.setVisibility(View.GONE);
        }
        // The product-detail link appears only when there are more than three products. For
        // example, 5 products show 3 rows plus the link, while 3 products show 3 rows and no link.
        myViewHolder.productDetail.setVisibility(productList != null && productList.size()>3?View.VISIBLE:View.GONE);
        //默认隐藏
        myViewHolder.tvModifyAddress.setVisibility(View.GONE);
        // Reset to visible because the DELETE_ORDER case hides the whole item, and holders are
        // reused for other rows.
        myViewHolder.itemView.setVisibility(View.VISIBLE);
        // The formatted date is put into the order_time string resource by String.format.
        String paydate = TimeUtil.format(objBean.getDate_added(), TimeUtil.formatStringHMS);
        paydate = String.format(mContext.getString(R.string.order_time), paydate);
        myViewHolder.orderTime.setText(paydate);
        // On non-pad devices both labels are forced to 12 (scaled pixels, the default unit of
        // setTextSize). Pads keep the size set in the layout.
        if(!MainApplication.getApplication().isPad()) {
            myViewHolder.orderTime.setTextSize(12);
            myViewHolder.orderStatus.setTextSize(12);
        }
        // order_status DROP_OUT is checked first and wins over any pay_status. It hides all three
        // action buttons.
        if (objBean.getOrder_status() == DROP_OUT) {
            myViewHolder.orderStatus.setText(mContext.getResources().getString(R.string.drop_out));
            myViewHolder.cancleOrder.setVisibility(View.GONE);
            myViewHolder.instanlyPay.setVisibility(View.GONE);
            myViewHolder.deleteOrder.setVisibility(View.GONE);
            myViewHolder.orderStatus.setTextColor(mContext.getColor(R.color.color_alert_red));
        } else {
            // Each case sets the status text, its color and the visibility of the buttons. A
            // pay_status with no case here, such as SHIPPED, leaves those views as an earlier bind
            // of the holder left them.
            switch (objBean.getPay_status()) {
                case WAITING_PAY_ORDER://  等待支付
                    List<String> payProvider = OrgSettingUtil.Companion.getInstance().getPayProvider();
                    // With no pay provider configured there is nothing to pay with. The pay button
                    // is hidden, and cancel is moved to the parent's end edge with a 16dp right
                    // margin.
                    if (payProvider==null ||payProvider.size()==0){
                        myViewHolder.instanlyPay.setVisibility(View.GONE);
                        myViewHolder.cancleOrder.setVisibility(View.VISIBLE);
                        // This cast needs the cancel button's parent to be a RelativeLayout in the
                        // item layout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)myViewHolder.cancleOrder.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        layoutParams.rightMargin = ViewUnitConversionUtil.dp2px(mContext, 16);
                        myViewHolder.cancleOrder.setLayoutParams(layoutParams);
                    }else {
                        myViewHolder.instanlyPay.setText(mContext.getString(R.string.pay_order));
                        myViewHolder.instanlyPay.setVisibility(View.VISIBLE);
                        myViewHolder.cancleOrder.setVisibility(View.VISIBLE);
                    }
                    myViewHolder.deleteOrder.setVisibility(View.GONE);
                    myViewHolder.orderStatus.setText(mContext.getResources().getString(R.string.waiting_pay_order));
                    myViewHolder.orderStatus.setTextColor(mContext.getColor(R.color.color_alert_red));
                    break;
                case CANCLE_ORDER://订单关闭
                    myViewHolder.orderStatus.setText(mContext.getResources().getString(R.string.close_order));
                    myViewHolder.deleteOrder.setVisibility(View.VISIBLE);
                    myViewHolder.deleteOrder.setText(mContext.getString(R.string.delete_order));
                    myViewHolder.instanlyPay.setVisibility(View.GONE);
                    myViewHolder.cancleOrder.setVisibility(View.GONE);
                    myViewHolder.orderStatus.setTextColor(mContext.getColor(R.color.color_alert_red));
                    break;
                case DELETE_ORDER:// 删除订单
                    myViewHolder.itemView.setVisibility(View.GONE);
                    myViewHolder.orderStatus.setText(mContext.getResources().getString(R.string.delete_order));
                    myViewHolder.orderStatus.setTextColor(mContext.getColor(R.color.color_alert_red));
                    break;
                // Paid orders fall into three cases. extraStatus 1 shows delivered, with the
                // address button only when the organization allows multiple deliveries. Shipping
                // type 2 with a nonzero write-off type also shows delivered. Any other paid order
                // shows paid, with the address button when isShowModifyAddressBtn allows it.
                case FINISHI_ORDER://完成支付  显示待发货
                    if ((objBean.getExtraStatus() == 1)) {//已完成订单
                        myViewHolder.orderStatus.setText(mContext.getResources().getString(R.string.delivered));
                        if (OrgSettingUtil.Companion.getInstance().isManyDeliverGood() && isShowModifyAddressBtn(objBean)) {
                            myViewHolder.tvModifyAddress.setVisibility(View.VISIBLE);
                        }
                    } else if (objBean.getShippingType() == 2 && objBean.getWriteOffInfo().getWriteOffType() != 0) {//已核销订单
                        myViewHolder.orderStatus.setText(mContext.getResources().getString(R.string.delivered));//展示为已完成
                    } else {
                        myViewHolder.orderStatus.setText(mContext.getResources().getString(R.string.payed_order));
                        if (isShowModifyAddressBtn(objBean)) {
                            myViewHolder.tvModifyAddress.setVisibility(View.VISIBLE);
                        }
                    }
                    myViewHolder.cancleOrder.setVisibility(View.GONE);
                    myViewHolder.instanlyPay.setVisibility(View.GONE);
                    myViewHolder.deleteOrder.setVisibility(View.GONE);
                    myViewHolder.orderStatus.setTextColor(mContext.getColor(R.color.color_alert_red));
                    break;
                // For group orders the pay button is reused: it is relabeled share_group, and its
                // click still reports R.id.instanly_pay.
                case IN_GROUP:
                    myViewHolder.orderStatus.setText(mContext.getString(R.string.grouping));
                    myViewHolder.cancleOrder.setVisibility(View.GONE);
                    myViewHolder.instanlyPay.setVisibility(View.VISIBLE);
                    myViewHolder.deleteOrder.setVisibility(View.GONE);
                    myViewHolder.orderStatus.setTextColor(mContext.getColor(R.color.color_alert_red));
                    myViewHolder.instanlyPay.setText(mContext.getString(R.string.share_group));
                    break;
                case REFUND_SUCCESSFUL:
                    // A team order whose success time is 0 gets the group-failed wording. Any
                    // other case, including no team order at all, gets the plain refund wording.
                    // The two refund cases below use the same test.
                    if (objBean.getTeamOrder() != null
                            && objBean.getTeamOrder().getSuccessTime() == 0L) {
                        myViewHolder.orderStatus.setText(mContext.getString(R.string.group_failed_refunded));
                    } else {
                        myViewHolder.orderStatus.setText(mContext.getString(R.string.refunded));
                    }
                    myViewHolder.cancleOrder.setVisibility(View.GONE);
                    myViewHolder.instanlyPay.setVisibility(View.GONE);
                    myViewHolder.deleteOrder.setVisibility(View.GONE);
                    myViewHolder.orderStatus.setTextColor(mContext.getColor(R.color.color_alert_red));
                    break;
                case REFUNDING:
                    if (objBean.getTeamOrder() != null
                            && objBean.getTeamOrder().getSuccessTime() == 0L) {
                        myViewHolder.orderStatus.setText(mContext.getString(R.string.group_failed_refunding));
                    } else {
                        myViewHolder.orderStatus.setText(mContext.getString(R.string.refunding));
                    }
                    myViewHolder.cancleOrder.setVisibility(View.GONE);
                    myViewHolder.instanlyPay.setVisibility(View.GONE);
                    myViewHolder.deleteOrder.setVisibility(View.GONE);
                    myViewHolder.orderStatus.setTextColor(mContext.getColor(R.color.color_alert_red));
                    break;
                case REFUND_FAILED:
                    if (objBean.getTeamOrder() != null
                            && objBean.getTeamOrder().getSuccessTime() == 0L) {
                        myViewHolder.orderStatus.setText(mContext.getString(R.string.group_failed_refund_failed));
                    } else {
                        myViewHolder.orderStatus.setText(mContext.getString(R.string.refund_failed));
                    }
                    myViewHolder.cancleOrder.setVisibility(View.GONE);
                    myViewHolder.instanlyPay.setVisibility(View.GONE);
                    myViewHolder.deleteOrder.setVisibility(View.GONE);
                    myViewHolder.orderStatus.setTextColor(mContext.getColor(R.color.color_alert_red));
                    break;
                case REQUEST_REFUND:
                    myViewHolder.orderStatus.setText(mContext.getString(R.string.refund_request));
                    myViewHolder.cancleOrder.setVisibility(View.GONE);
                    myViewHolder.instanlyPay.setVisibility(View.GONE);
                    myViewHolder.deleteOrder.setVisibility(View.GONE);
                    myViewHolder.orderStatus.setTextColor(mContext.getColor(R.color.color_alert_red));
                    if (isShowModifyAddressBtn(objBean)) {
                        myViewHolder.tvModifyAddress.setVisibility(View.VISIBLE);
                    }
                    break;
            }


        }
        // This runs after the status switch, so it overrides that switch's button choices.
        // deleteOrder is relabeled as a refund request but still reports R.id.delete_order_tv when
        // clicked, so the listener must tell the two actions apart from the order's state.
        if (objBean.isOrderCanRefund()) {//订单可退款，显示退款按钮
            myViewHolder.deleteOrder.setText(mContext.getString(R.string.refund_request));
            if (mPickupFlag){//自提订单隐藏该按钮
                myViewHolder.deleteOrder.setVisibility(View.GONE);
            }else {
                myViewHolder.deleteOrder.setVisibility(View.VISIBLE);
            }
            myViewHolder.instanlyPay.setVisibility(View.GONE);
            myViewHolder.cancleOrder.setVisibility(View.GONE);
        }

        // indexOf returning 0 means the payment method starts with "TCOIN". The amount is
        // formatted by converMoneyToString, and the t_coin unit is appended at 12sp.
        if (objBean.getPayment_method() != null
                && objBean.getPayment_method().indexOf("TCOIN") == 0) {//TCOIN
            int tcoin_amount = objBean.getTcoin_amount();
            int points = objBean.getPoints();
            SpannableStringBuilder tCoinString = new SpannableStringBuilder();
            tCoinString.append(StringUtil.converMoneyToString(tcoin_amount)).append(getTextPartTextSize(
                    mContext.getResources().getString(R.string.t_coin),
                    mContext.getResources().getString(R.string.t_coin),
                    ViewUnitConversionUtil.sp2px(mContext, 12)
            ));
            // There are four outcomes. With no amount and no points, the coin string is shown.
            // With no amount but some points, only the points are shown. With an amount and no
            // points, only the amount is shown. With both, the amount is shown and the points line
            // reads "+N" plus the unit.
            if (tcoin_amount <= 0) {
                if (points == 0) {
                    myViewHolder.orderPrice.setText(tCoinString);
                    myViewHolder.tv_jifen.setText("");
                } else {
                    myViewHolder.orderPrice.setText("");
                    myViewHolder.tv_jifen.setText(getTextPartTextSize(
                            points + mContext.getResources().getString(R.string.my_record),
                            mContext.getResources().getString(R.string.my_record),
                            ViewUnitConversionUtil.sp2px(mContext, 12)
                    ));
                }
            } else {
                if (points == 0) {
                    myViewHolder.orderPrice.setText(tCoinString);
                    myViewHolder.tv_jifen.setText("");
                } else {
                    myViewHolder.orderPrice.setText(tCoinString);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(getTextPartTextSize(
                            "+",
                            "+",
                            ViewUnitConversionUtil.sp2px(mContext, 12)
                    )).append(getTextPartTextSize(
                            points + mContext.getResources().getString(R.string.my_record),
                            mContext.getResources().getString(R.string.my_record),
                            ViewUnitConversionUtil.sp2px(mContext, 12)
                    ));
                    myViewHolder.tv_jifen.setText(builder);
                }
            }
        } else {//现金
            // Cash orders follow the same four cases as the coin branch, using money_paid and
            // points.
            int price1 = objBean.getMoney_paid();
            int jifen = objBean.getPoints();
            if (price1 <= 0) {
                if (jifen == 0) {
                    // This branch uses the raw integer, not converMoneyToString, so a money_paid
                    // of 0 is shown as "¥0" with the symbol drawn smaller.
                    myViewHolder.orderPrice.setText(getTextPartTextSize(
                            "¥" + price1,
                            "¥",
                            ViewUnitConversionUtil.sp2px(mContext, 12)
                    ));
                    myViewHolder.tv_jifen.setText("");
                } else {
                    myViewHolder.orderPrice.setText("");
                    myViewHolder.tv_jifen.setText(getTextPartTextSize(
                            jifen + mContext.getResources().getString(R.string.my_record),
                            mContext.getResources().getString(R.string.my_record),
                            ViewUnitConversionUtil.sp2px(mContext, 12)
                    ));
                }
            } else {
                // Only the fractional part is shrunk. If the converted string is "12.50", the span
                // covers ".50" at 12sp and "12" keeps the view's size. With no "." the small text
                // is "", which gives a zero-length span at index 0 and no visible change.
                String price = StringUtil.converMoneyToString(price1);
                SpannableStringBuilder priceString = new SpannableStringBuilder();
                priceString.append(getTextPartTextSize(
                        "¥",
                        "¥",
                        ViewUnitConversionUtil.sp2px(mContext, 12)
                ));
                priceString.append(getTextPartTextSize(
                        price,
                        price.contains(".") ? price.substring(price.indexOf(".")) : "",
                        ViewUnitConversionUtil.sp2px(mContext, 12)
                ));
                if (jifen == 0) {
                    myViewHolder.orderPrice.setText(priceString);
                    myViewHolder.tv_jifen.setText("");
                } else {
                    myViewHolder.orderPrice.setText(priceString);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(getTextPartTextSize(
                            "+",
                            "+",
                            ViewUnitConversionUtil.sp2px(mContext, 12)
                    )).append(getTextPartTextSize(
                            jifen + mContext.getResources().getString(R.string.my_record),
                            mContext.getResources().getString(R.string.my_record),
                            ViewUnitConversionUtil.sp2px(mContext, 12)
                    ));
                    myViewHolder.tv_jifen.setText(builder);
                }
            }
        }
        // Listeners and position tags are set again on every bind, so a reused holder reports the
        // row it now shows, not the one it showed before.
        myViewHolder.itemView.setOnClickListener(this);
        myViewHolder.cancleOrder.setOnClickListener(this);
        myViewHolder.instanlyPay.setOnClickListener(this);
        myViewHolder.deleteOrder.setOnClickListener(this);
        myViewHolder.tvPickupOrder.setOnClickListener(this);
        myViewHolder.tvModifyAddress.setOnClickListener(this);
        myViewHolder.root.setOnClickListener(this);
        myViewHolder.productDetail.setOnClickListener(this);
        // Each tag stores the position at bind time. onClick reads it back and casts it to
        // Integer.
        myViewHolder.cancleOrder.setTag(R.id.tag_position, position);
        myViewHolder.instanlyPay.setTag(R.id.tag_position, position);
        myViewHolder.deleteOrder.setTag(R.id.tag_position, position);
        myViewHolder.tvModifyAddress.setTag(R.id.tag_position, position);
        myViewHolder.tvPickupOrder.setTag(R.id.tag_position, position);
        myViewHolder.root.setTag(R.id.tag_position, position);
        myViewHolder.productDetail.setTag(R.id.tag_position, position);
    }

    /**
     * 判断用户订单是否显示修改收货地址按钮
     *
     * @param objBean 账单实体
     * @return boolean
     */
    private boolean isShowModifyAddressBtn(MyOrderEntity.ObjBean.ListBean objBean) {
        // Returns true only when the order type is 4 or the order amount is positive, and at least
        // one product has containRealItem 1. For example, type 1 with an amount of 0 returns false
        // without scanning the products. getProductList must be non-null whenever the first test
        // passes.
        boolean flag = false;
        int i = objBean.getOrderType();
        if (i == 4 || objBean.getOrder_amount() > 0) {
            for (int o = 0; o < objBean.getProductList().size(); o++) {
                if (objBean.getProductList().get(o).getContainRealItem() == 1) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Receives every row click from onClick. Nested product taps also arrive through
     * ProductDetailListener.
     */
    public void setListener(ClickListener listener) {
        mlistener = listener;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id is passed on as the action code. A view whose id matches no case
        // is ignored.
        switch (v.getId()) {
            case R.id.cancle_order_tv:
                mlistener.onClick((Integer) v.getTag(R.id.tag_position), R.id.cancle_order_tv);
                break;
            case R.id.delete_order_tv:
                mlistener.onClick((Integer) v.getTag(R.id.tag_position), R.id.delete_order_tv);
                break;
            case R.id.instanly_pay:
                mlistener.onClick((Integer) v.getTag(R.id.tag_position), R.id.instanly_pay);
                break;
            case R.id.pickup_order:
                mlistener.onClick((Integer) v.getTag(R.id.tag_position), R.id.pickup_order);
                break;
            case R.id.product_detail:
                mlistener.onClick((Integer) v.getTag(R.id.tag_position), R.id.product_detail);
                break;
            case R.id.tv_modify_address:
                mlistener.onClick((Integer) v.getTag(R.id.tag_position), R.id.tv_modify_address);
                break;
            case R.id.root:
                mlistener.onClick((Integer) v.getTag(R.id.tag_position), R.id.root);
                break;
        }
    }

    /**
     * position indexes dataList as it was when the row was bound. id is one of the view ids
     * handled in onClick, or R.id.content for a tap inside the nested product list.
     */
    public interface ClickListener {
        void onClick(int position, int id);
    }

    /**
     * An inner, non-static class, so that it can use the adapter's mContext for the nested list's
     * layout manager.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bound to the price_unit view. onBindViewHolder uses it for the points text, or clears
         * it.
         */
        private TextView tv_jifen;
        private TextView orderPrice;
        private TextView deleteOrder;
        private TextView instanlyPay;
        private TextView cancleOrder;
        private TextView orderTime;
        private TextView orderStatus;
        private RecyclerView content;
        private TextView productDetail;
        private TextView tvModifyAddress;
        private LinearLayout root;
        private TextView tvPickupOrder;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root=itemView.findViewById(R.id.root);
            orderStatus = (TextView) itemView.findViewById(R.id.order_status_tv);
            orderTime = (TextView) itemView.findViewById(R.id.order_time_tv);
            cancleOrder = (TextView) itemView.findViewById(R.id.cancle_order_tv);
            deleteOrder = (TextView) itemView.findViewById(R.id.delete_order_tv);
            instanlyPay = (TextView) itemView.findViewById(R.id.instanly_pay);
            orderPrice = (TextView) itemView.findViewById(R.id.order_price);
            tv_jifen = itemView.findViewById(R.id.price_unit);
            content = (RecyclerView) itemView.findViewById(R.id.content);
            productDetail = itemView.findViewById(R.id.product_detail);
            tvModifyAddress = itemView.findViewById(R.id.tv_modify_address);
            tvPickupOrder = itemView.findViewById(R.id.pickup_order);
            // The layout manager is set once per holder. Only the adapter is swapped on each bind.
            content.setLayoutManager(new LinearLayoutManager(mContext));
        }
    }

    //设置部分文字大小
    public static SpannableString getTextPartTextSize(String string, String smallText, int textSize) {
        // Only the first occurrence of smallText is resized. The size is in raw pixels, so callers
        // pass sp2px values. For example, "120" followed by the my_record text gets the span on
        // the unit only. If smallText is missing, the string comes back without a span.
        int index = string.indexOf(smallText);
        SpannableString spannableString = new SpannableString(string);
        if (index >= 0) {
            // 第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素。
            spannableString.setSpan(new AbsoluteSizeSpan(textSize, false), index, index + smallText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * The returned value is the one read at bind time, so a change made by the setter shows only
     * in rows bound afterwards.
     */
    public Boolean getmPickupFlag() {
        return mPickupFlag;
    }

    /**
     * Takes effect only when rows are bound again, so follow it with a notify call if visible rows
     * must change.
     */
    public void setmPickupFlag(Boolean mPickupFlag) {
        this.mPickupFlag = mPickupFlag;
    }

    /**
     * Forwards taps on a product inside the nested list as (captured position, R.id.content). It
     * drops them while no ClickListener is set.
     */
    private class ProductDetailListener implements StudentProductAdapter.OnItemClickListener {
        private int position;

        public ProductDetailListener(int position) {
            this.position = position;
        }

        @Override
        public void onItemClick() {
            if (mlistener == null) {
                return;
            }
            mlistener.onClick(position, R.id.content);
        }
    }
}
