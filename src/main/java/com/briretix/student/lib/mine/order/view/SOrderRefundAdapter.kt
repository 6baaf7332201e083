/*
 * Renders an order's products as refund rows and tracks which ones the user has ticked. For each
 * row, convert loads the rounded cover and greys out and locks products that cannot be refunded.
 * It picks a refund label from status, sevenDaysRefund and total, and builds a price text whose
 * currency parts are shrunk by getTextPartTextSize. The selection is kept in selectedItems rather
 * than in the views, and each tap is reported to onSelected. The payMent string, fixed at
 * construction, chooses between the coin and yuan price layouts for every row.
 */
package com.briretix.student.lib.mine.order.view

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.string.StringUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import com.briretix.student.lib.model.ProductBean

class SOrderRefundAdapter(val payMent: String, data: MutableList<ProductBean>)
    : BaseQuickAdapter<ProductBean, SOrderRefundAdapter.ViewHolder>(R.layout.layout_order_refund_item, data) {

    /**
     * Called with the product and its new selected state after each tap on a refundable row. When
     * it is null, taps only update the tick.
     */
    var onSelected: ((ProductBean, Boolean) -> Unit)? = null
    /**
     * Membership depends on ProductBean's equals and hashCode, and entries survive rebinding and
     * scrolling.
     */
    private val selectedItems = mutableSetOf<ProductBean>()

    override fun convert(holder: ViewHolder, item: ProductBean) {
        // Crops the cover to the view and rounds its corners by 6dp, showing the placeholder until
        // the image arrives.
        Glide.with(context)
            .load(item.product_img)
            .transform(CenterCrop(), RoundedCorners(ViewUnitConversionUtil.dp2px(context, 6f)))
            .placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder_material))
            .into(holder.ivCover)
        holder.tvName.text = item.product_name

        // A recycled holder shows the selection of the item it is bound to now.
        holder.ivSelect.isSelected = selectedItems.contains(item)
        //是否能选择
        if (item.isCanRefund) {
            // Restores the colours captured when the holder was created, because a recycled holder
            // may still carry the grey of a non-refundable product.
            holder.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_select_selector))
            holder.tvName.setTextColor(holder.nameTextColors)
            holder.tvPrice.setTextColor(holder.priceTextColors)
            holder.vCoverMask.visibility = View.GONE
            // The selection is kept per item in selectedItems and shown by ivSelect's selected
            // flag. Each tap flips it and reports the new value, so the listener receives
            // alternating true and false for the same item.
            holder.llRoot.setOnClickListener {
                holder.ivSelect.isSelected = !holder.ivSelect.isSelected
                if (holder.ivSelect.isSelected) selectedItems.add(item) else selectedItems.remove(item)
                onSelected?.invoke(item, holder.ivSelect.isSelected)

            }
        } else {
            // Non-refundable rows are greyed, masked and given the disabled tick. The click
            // listener is cleared so a recycled holder cannot keep toggling through a previous
            // item's listener.
            holder.tvName.setTextColor(context.getColor(R.color.ask_class_op))
            holder.tvPrice.setTextColor(context.getColor(R.color.ask_class_op))
            holder.vCoverMask.visibility = View.VISIBLE
            holder.ivSelect.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_select_unable))
            holder.llRoot.setOnClickListener(null)
        }

        // Status 4 replaces the refund label with the withdrawn text and shows the drop-course
        // tag. Every other status hides the tag.
        if (item.status == 4) {
            holder.tvSevenDaysRefund.text = context.getString(R.string.this_course_has_been_withdrawn)
            holder.tvDropCourse.visibility = View.VISIBLE
            holder.tvSevenDaysRefund.setTextColor(context.getColor(R.color.titleColor))
            holder.tvSevenDaysRefund.background = null
            holder.tvSevenDaysRefund.setTypeface(null, Typeface.BOLD)
        } else {
            holder.tvDropCourse.visibility = View.GONE
            // Seven-day refund rows show the highlighted no-reason badge only when total is above
            // zero. A total of zero or less shows the cannot-refund text instead.
            if (item.sevenDaysRefund == 1) { //是否七天无理由
                if (item.total > 0) {
                    holder.tvSevenDaysRefund.text = context.getString(R.string.no_reason_refund)
                    holder.tvSevenDaysRefund.setTextColor(context.getColor(R.color.color_1677ff))
                    holder.tvSevenDaysRefund.setTextSize(12f)
                    holder.tvSevenDaysRefund.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_2dp_color_e6f4ff)
                } else {
                    holder.tvSevenDaysRefund.text = context.getString(R.string.no_refund_possible)
                    holder.tvSevenDaysRefund.setTextColor(context.getColor(R.color.titleColor))
                    holder.tvSevenDaysRefund.background = null
                    holder.tvSevenDaysRefund.setTypeface(null, Typeface.BOLD)
                }
            } else {
                holder.tvSevenDaysRefund.text = context.getString(R.string.not_eligible_for_refund)
                holder.tvSevenDaysRefund.setTextColor(context.getColor(R.color.titleColor))
                holder.tvSevenDaysRefund.background = null
                holder.tvSevenDaysRefund.setTypeface(null, Typeface.BOLD)
            }
        }

        // Money and points are joined into one text. For example, a yuan payment whose formatted
        // total is 12.50, with totalPoint 30, becomes a small ¥, then 12.50 with .50 small, then a
        // small +, then 30 with the small points suffix.
        var strMoney: SpannableStringBuilder = SpannableStringBuilder()
        var money: Int = item.total
        var myRecord: Int = item.totalPoint
        // Only a payMent that starts with TCOIN takes the coin layout. An empty payMent falls
        // through to the yuan layout.
        if (!TextUtils.isEmpty(payMent) && payMent.indexOf("TCOIN") == 0) {
            strMoney.append(StringUtil.converMoneyToString(money)).
                append(getTextPartTextSize(context.resources.getString(R.string.t_coin), context.resources.getString(R.string.t_coin), ViewUnitConversionUtil.sp2px(context, 12F)))
            // With no money but some points, the coin amount is cleared and only the points are
            // shown. With neither, the coin amount and its suffix stay.
            if (0 >= money) {
                if (myRecord > 0) {
                    strMoney.clear()
                    strMoney.append(getTextPartTextSize(myRecord.toString() + context.resources.getString(R.string.my_record),
                        context.resources.getString(R.string.my_record), ViewUnitConversionUtil.sp2px(context, 12F)))
                }
            } else if (myRecord > 0) {
                strMoney.append(getTextPartTextSize("+", "+", ViewUnitConversionUtil.sp2px(context, 12F))).append(
                    getTextPartTextSize(myRecord.toString() + context.resources.getString(R.string.my_record),
                        context.resources.getString(R.string.my_record), ViewUnitConversionUtil.sp2px(context, 12F)))
            }
        } else {
            // With no points, the raw integer is shown after ¥, as in ¥0. Any non-zero totalPoint
            // replaces the price with the points text.
            if (0 >= money) {
                if (myRecord == 0) {
                    strMoney.append(getTextPartTextSize("¥" + money.toString(), "¥", ViewUnitConversionUtil.sp2px(context, 12F)))
                } else {
                    strMoney.append(getTextPartTextSize(myRecord.toString() + context.resources.getString(R.string.my_record),
                        context.resources.getString(R.string.my_record), ViewUnitConversionUtil.sp2px(context, 12F)))
                }
            } else {
                var money = StringUtil.converMoneyToString(money)
                strMoney.append(getTextPartTextSize("¥", "¥", ViewUnitConversionUtil.sp2px(context, 12F)))
                var decimal = ""
                if (money.contains(".")) {
                    // Takes everything from the first dot to the end, so only the fractional part
                    // gets the smaller size. Without a dot, decimal stays empty.
                    decimal = money.substring(money.indexOf("."))
                }
                strMoney.append(getTextPartTextSize(money, decimal, ViewUnitConversionUtil.sp2px(context, 12F)))
                if (myRecord > 0) {
                    strMoney.append(getTextPartTextSize("+", "+", ViewUnitConversionUtil.sp2px(context, 12F))).append(
                        getTextPartTextSize(myRecord.toString() + context.resources.getString(R.string.my_record),
                            context.resources.getString(R.string.my_record), ViewUnitConversionUtil.sp2px(context, 12F)))
                }
            }
        }
        holder.tvPrice.text = strMoney
    }

    /**
     * Applies an absolute pixel size to the first occurrence of tartgetString in srcString; the
     * dip flag is false, so callers pass sp2px results. If the target is absent, the text comes
     * back unstyled. For example, "30" plus the points suffix shrinks only the suffix.
     */
    private fun getTextPartTextSize(srcString: String, tartgetString: String, txtSize: Int): SpannableString {
        val start: Int = srcString.indexOf(tartgetString)
        val spanStr: SpannableString = SpannableString(srcString)
        if (start >= 0) spanStr.setSpan(AbsoluteSizeSpan(txtSize, false), start, start + tartgetString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanStr
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val llRoot: LinearLayout = view.findViewById(R.id.ll_root)
        val vCoverMask: View = view.findViewById(R.id.v_cover_mask)
        val ivCover: ImageView = view.findViewById(R.id.iv_cover)
        val tvDropCourse: TextView = view.findViewById(R.id.tv_drop_course)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvSevenDaysRefund: TextView = view.findViewById(R.id.tv_seven_days_refund)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
        val ivSelect: ImageView = view.findViewById(R.id.iv_select)
        /**
         * Read before any bind changes the colours, so these hold the layout's original colour
         * lists for refundable rows to restore.
         */
        val nameTextColors = tvName.textColors
        val priceTextColors = tvPrice.textColors
    }
}
