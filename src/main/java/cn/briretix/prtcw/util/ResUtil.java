/*
 * Screen helpers that turn dp into pixels using the display density and tell tablets from phones
 * by the screen size class.
 */
package cn.briretix.prtcw.util;

import android.content.Context;
import android.content.res.Configuration;

public class ResUtil {

    public static float convertDpToPixel(float dp, Context context) {
        // At density 2.0, 8 dp gives 16 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Large and extra-large screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
