package cn.briretix.yxt.commonui.util.screen;

import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;

/**
 * Screen sizes and related helpers.
 */
public class ScreenUtils {

    /** Full screen width in px, system bars included. */
    public static int getScreenWidth(Context context) {
        return getRealSize(context).x;
    }

    /** Full screen height in px, system bars included. */
    public static int getScreenHeight(Context context) {
        return getRealSize(context).y;
    }

    /** Width in px of the area apps draw in. */
    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height in px of the area apps draw in. */
    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Pixels per dp. */
    public static float getDpi(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        return ViewUnitConversionUtil.dp2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return ViewUnitConversionUtil.dp2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isAutoRotationEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /** x and y of the view on screen. */
    public static List<Integer> getLocationInScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        List<Integer> list = new ArrayList<>();
        list.add(location[0]);
        list.add(location[1]);
        return list;
    }

    /** Whether the view's marker point (its top plus 35 dp on pads, 25 dp on phones) lies above maxHeight. */
    public static boolean isInLocation(int maxHeight, View view, boolean isPad, Context context) {
        return view.getTop() + dp2px(context, isPad ? 35f : 25f) <= maxHeight;
    }

    /** Hides the navigation bar (immersive, comes back on a swipe). */
    public static void padHideNavigation(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static Point getRealSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            size.set(dm.widthPixels, dm.heightPixels);
        } else {
            wm.getDefaultDisplay().getRealSize(size);
        }
        return size;
    }
}
