/*
 * Converts dp to pixels with the context's density, rounding positive results to nearest.
 */
package cn.briretix.yxt.commonui.util;

import android.content.Context;

public class Res {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
