/*
 * Returns the display's full physical size in pixels via getRealSize, which, unlike the window
 * size, does not subtract areas such as the system bars. Each getter queries the display anew.
 */
package net.evtatec.image.picturelib.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class UIUtil {

    public static int getScreenWidth(Context context) {
        return realSize(context).x;
    }

    public static int getScreenHeight(Context context) {
        return realSize(context).y;
    }

    private static Point realSize(Context context) {
        Point p = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(p);
        return p;
    }
}
