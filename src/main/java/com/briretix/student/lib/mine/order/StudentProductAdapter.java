/*
 * Shows a list of products in a RecyclerView, picking a phone or tablet row layout when each row
 * is created. Each bind fills the row's name, rounded cover image, status tag and seven-day-refund
 * tag, and builds a price line from the item's price and point count. The price line depends on
 * the payment string set through setPayment, which is read at bind time. getTextPartTextSize
 * resizes one part of each piece of text before the pieces are joined. A tap anywhere on a row is
 * passed to the listener given to the constructor.
 */
package com.briretix.student.lib.mine.order;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.util.string.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.ProductBean;

public class StudentProductAdapter<T> extends BaseRecyclerAdapter<T, StudentProductAdapter<T>.ViewHolder> {
    /**
     * Receives every row tap; may be null, in which case taps are ignored.
     */
    private OnItemClickListener mListener;
    /**
     * Payment type read during each bind; it changes which price format is built.
     */
    private String mPayment;

    public StudentProductAdapter(Context context,OnItemClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int res = R.layout.layout_student_product_item;
        if(MainApplication.getApplication().isPad()){
            res = R.layout.layout_pad_student_product_item;
        }
        // Inflated without a parent, so the XML root's layout_ attributes are dropped; the
        // ViewHolder sets the root's LayoutParams itself.
        View view = this.inflater.inflate(res, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast assumes every item is a ProductBean, whatever T is declared as. Null items are
        // skipped.
        final ProductBean data = (ProductBean) this.getItem(position);
        if (data == null){
            return;
        }
        // The dropCourse label shows only for status 4.
        holder.dropCourse.setVisibility(data.getStatus() == 4 ? View.VISIBLE : View.GONE);
        holder.name.setText(data.getProduct_name());

        // The corner radius is 6dp, converted to pixels for RoundedCorners. CenterCrop runs first,
        // so the corners are rounded on the cropped image.
        int radius = ViewUnitConversionUtil.dp2px(context, 6);
        ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(data.getProduct_img())
                .transform(new CenterCrop(), new RoundedCorners(radius)))
                .placeholder(context.getDrawable(R.drawable.placeholder_material)))
                .into(holder.cover);

        SpannableStringBuilder addString = new SpannableStringBuilder();
        int price = data.getTotal();
        int point = data.getTotalPoint();

        // Taken only when the payment string starts with "TCOIN". Example: a price of 500 and 3
        // points gives the converted price plus the t_coin text, then "+", then 3 plus the
        // my_record text.
        if(!TextUtils.isEmpty(mPayment) && mPayment.indexOf("TCOIN")==0){
            addString.append(StringUtil.converMoneyToString(price)).append(getTextPartTextSize(
                    context.getResources().getString(R.string.t_coin),
                    context.getResources().getString(R.string.t_coin),
                    ViewUnitConversionUtil.sp2px(context, 12)));

            // When there is no price but there are points, the price text added above is cleared,
            // so only the points show. With no price and no points, the converted price and t_coin
            // text stay.
            if (price <= 0) { // 0 + x
              if (point > 0) {
                addString
                    .clear();
                addString.append(getTextPartTextSize(
                    point
                    + context.getResources().getString(R.string.my_record),
                    context.getResources().getString(R.string.my_record),
                    ViewUnitConversionUtil.sp2px(context, 12)));
               }
            } else {// x + y
              if (point > 0) {
                addString.append(
                        getTextPartTextSize("+",
                                "+",
                                ViewUnitConversionUtil.sp2px(context, 12))
                ).append(getTextPartTextSize(
                    point
                    + context.getResources().getString(R.string.my_record),
                    context.getResources().getString(R.string.my_record),
                    ViewUnitConversionUtil.sp2px(context, 12)));
              }
            }
        }else{
            // Without price, the raw integer price is shown after "¥" when points are zero. Any
            // other point value is shown on its own.
            if (price <= 0) { // 0 + x
                if(point==0){
                    addString.append(getTextPartTextSize(
                            "¥"
                                    + price,
                            "¥",
                            ViewUnitConversionUtil.sp2px(context, 12)));
                }else{
                    addString.append(getTextPartTextSize(
                            point
                                    + context.getResources().getString(R.string.my_record),
                            context.getResources().getString(R.string.my_record),
                            ViewUnitConversionUtil.sp2px(context, 12)));
                }

            } else {// x + y
                String strPrice = StringUtil.converMoneyToString(price);
                String strLittlePrice = "";
                // The part from the decimal point onward is resized. For example, if the converted
                // string were "12.50", ".50" would get the 12sp size.
                if (strPrice.contains(".")) {
                    int dotIndex = strPrice.indexOf(".");
                    strLittlePrice = strPrice.substring(dotIndex);
                }
                addString.append(
                        getTextPartTextSize("¥",
                                "¥",
                                ViewUnitConversionUtil.sp2px(context, 12))
                ).append(getTextPartTextSize(
                        strPrice,
                        strLittlePrice,
                        ViewUnitConversionUtil.sp2px(context, 12))
                );
                if (point > 0) {
                    addString.append(
                            getTextPartTextSize("+",
                                    "+",
                                    ViewUnitConversionUtil.sp2px(context, 12))
                    ).append(getTextPartTextSize(
                            point
                                    + context.getResources().getString(R.string.my_record),
                            context.getResources().getString(R.string.my_record),
                            ViewUnitConversionUtil.sp2px(context, 12))
                    );
                }
            }
        }


        holder.price.setText(addString);

        // A value of 1 shows the refund tag and limits the name to one line, which leaves room for
        // the tag. Any other value gives two lines and hides the tag.
        if (data.getSevenDaysRefund() == 1) {
            holder.name.setMaxLines(1);
            holder.tvSevenDaysRefund.setVisibility(View.VISIBLE);
        } else {
            holder.name.setMaxLines(2);
            holder.tvSevenDaysRefund.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the first occurrence of partText in text and gives only that range an absolute size in
     * pixels (dip=false). If partText is not found, the text comes back without a span. Example:
     * ("7" + suffix, suffix, 24) sizes only the suffix characters.
     */
    private SpannableString getTextPartTextSize(String text,String partText,int size){
        int start = text.indexOf(partText);
        SpannableString spannableString = new SpannableString(text);
        if(start >=0){
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(size, false);
            spannableString.setSpan(span,start,start+partText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return  spannableString;
    }




    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public ImageView cover;
        public TextView name;
        public TextView price;
        public TextView dropCourse;
        public TextView tvSevenDaysRefund;

        public ViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.root);
            cover = (ImageView) itemView.findViewById(R.id.cover);
            name = (TextView) itemView.findViewById(R.id.name);
            price = (TextView) itemView.findViewById(R.id.price);
            dropCourse = (TextView) itemView.findViewById(R.id.drop_course);
            tvSevenDaysRefund = (TextView) itemView.findViewById(R.id.tv_seven_days_refund);

            // Makes the row root fill the width and wrap its height, because inflating with a null
            // parent discards the XML values.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            root.setLayoutParams(layoutParams);
            cover.clearAnimation();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tap carries no position, so the listener cannot tell which product was
                    // tapped.
                    if (mListener == null) {
                        return;
                    }
                    mListener.onItemClick();
                }
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClick();
    }

    /**
     * Only rows bound after this call use the new value; rows already on screen are not rebound
     * here.
     */
    public void setPayment(String payment) {
        this.mPayment=payment;
    }
}
