package cn.briretix.yxt.commonui.util;

import android.content.Context;

public class FontUtil {

    /** Height in px of the area apps draw in. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
