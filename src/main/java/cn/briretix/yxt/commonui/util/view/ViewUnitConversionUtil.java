/*
 * Converts between dp, sp and px with the context's display metrics. The int-returning methods
 * round the float result by adding 0.5 and truncating.
 */
package cn.briretix.yxt.commonui.util.view;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp, sp and px conversions.
 */
public class ViewUnitConversionUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp2px2(context, dp) + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static float dp2px2(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float sp) {
        // Because it is an sp conversion, the result also follows the user's font scale, not just
        // the density.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px2dp2(context, px) + 0.5f);
    }

    public static float px2dp2(Context context, float px) {
        // For example, 45 px at density 3 gives 15.0, which px2dp then rounds to 15.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Gives the same result as px2dp.
     */
    public static int px2dip(Context context, float px) {
        return px2dp(context, px);
    }
}
