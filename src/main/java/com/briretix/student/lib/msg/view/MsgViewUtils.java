/*
 * Works out how many receiver name tags fit across a row before the rest must collapse into a
 * count label. It measures the count label once, then measures each non-empty receiver with a
 * temporary 14sp TextView and subtracts that tag's width, spacing and margins from the available
 * width. It stops at the first tag after which there is no longer more room left than the count
 * label needs. The result is the index to fold at, or -1 when the list is empty, the context is
 * null, or no fold is needed.
 */
package com.briretix.student.lib.msg.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;

import java.util.List;

public class MsgViewUtils {

    private static final String TAG = "MsgViewUtils";

    /**
     * 计算接收人标签在给定宽度内能展示到的位置
     * @param context 上下文对应
     * @param parentAvaWidth 父view测量宽度
     * @param receivers 数据集
     * @return 需要折叠处的下标，无需折叠或无法计算时返回-1
     */
    public static int measureViewsWidth(Context context, int parentAvaWidth, List<String> receivers){
        if(context == null || ObjectUtils.isEmpty(receivers)){
            return -1;
        }

        final int MEASURE_VIEW_MAX_WIDTH    = context.getResources().getDimensionPixelOffset(R.dimen.dp_80);
        final int MEASURE_VIEW_ITEM_DRAWABLEPADDING   = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
        final int MEASURE_VIEW_MARGIN_HOR     = context.getResources().getDimensionPixelOffset(R.dimen.dp_30); // 每个Item左右外边距
        final int MEASURE_VIEW_ITEM_PADDING           = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);

        TextView tempText = null;
        int receiverCountMaxWidth    = 0;

        tempText = new TextView(context);
        tempText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tempText.setText(String.format(context.getString(R.string.message_receiver_count),receivers.size()));
        // An AT_MOST spec with (1 << 30) - 1, the largest size the spec's size field holds, lets
        // the text take its natural single-line width.
        tempText.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));

        /**
         * 通过tempText测量“xx人”标签所需的宽度
         */
        int receiverCountWidth = tempText.getMeasuredWidth() + MEASURE_VIEW_ITEM_PADDING + MEASURE_VIEW_ITEM_DRAWABLEPADDING;

        // Stays -1 if the loop runs through every receiver without reaching the break, meaning
        // every tag fits.
        int result = -1;

        /**
         * 遍历数组中所有元素，确定全部展开要使用的宽度
         */
        for (int x = 0; x < receivers.size(); x++) {
            // Empty receivers are skipped and use no width, but they still count as index
            // positions in the result.
            String receiver = receivers.get(x);
            if (TextUtils.isEmpty(receiver)) {
                continue;
            }

            // 获取展开状态下单个Item的测量宽度
            tempText = new TextView(context);
            tempText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tempText.setText(receiver);
            tempText.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));

            // Adds the inner padding to the text width and caps the total at the dp_80 maximum.
            // The value is kept after the loop for the check on the final index below.
            receiverCountMaxWidth = tempText.getMeasuredWidth() + MEASURE_VIEW_ITEM_PADDING > MEASURE_VIEW_MAX_WIDTH ?
                    MEASURE_VIEW_MAX_WIDTH : tempText.getMeasuredWidth() + MEASURE_VIEW_ITEM_PADDING;

            // Example, treating the dimensions as 80, 16, 8 and 30 px with a 50 px count label and
            // 300 px of width: a 40 px name costs 56+8+30 and leaves 206. A 100 px name is capped
            // at 80 and leaves 88. A further 40 px name would leave -6.
            parentAvaWidth -= receiverCountMaxWidth + MEASURE_VIEW_ITEM_DRAWABLEPADDING + MEASURE_VIEW_MARGIN_HOR;

            // A tag is accepted only while the count label would still fit after it, so there is
            // always room to show the label at the fold.
            if (parentAvaWidth > receiverCountWidth){
                continue;
            }

            // 若完全展开时剩余宽度小于0，代表不足以显示完全，回退一个Item
            if (parentAvaWidth < 0){
                // At -6 in the example, x steps back from 2 to 1. If the first tag already
                // overflows, x becomes -1, which the caller receives as -1.
                x--;
            }

            // A fold at the last index is reported only when that tag is at least as wide as the
            // count label, so the label can take its place. Otherwise the result stays -1.
            if (x < (receivers.size() - 1) || receiverCountWidth <= receiverCountMaxWidth) {
                result = x;
            }
            break;
        }
        YXTLog.i(TAG, "Measure view`s Width: " + result);
        return result;
    }
}
