/*
 * Reads whether the picture-in-picture app-op is allowed for this app, and opens the system
 * picture-in-picture settings screen for the app's package. isNotOpenPipMode is simply the
 * negation of isOpenPipMode.
 */
package cn.briretix.yxt.util.system;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.briretix.yxt.util.logger.YXTLog;

public class SystemUtil {

    private static final String TAG = SystemUtil.class.getSimpleName();

    /**
     * 是否未开启画中画模式
     */
    public static boolean isNotOpenPipMode(Context context){
        return !isOpenPipMode(context);
    }

    /**
     * 是否开启画中画模式
     */
    public static boolean isOpenPipMode(Context context) {
        // A null context is reported as allowed, so isNotOpenPipMode returns false in that case.
        if (context == null) {
            YXTLog.i(TAG, "is open pip mode: true");
            return true;
        }
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        String permStr = "android:picture_in_picture";
        // Only MODE_ALLOWED counts as enabled. MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all
        // make this method return false.
        int permMode = appOpsManager.checkOpNoThrow(
                permStr,
                context.getApplicationInfo().uid,
                context.getPackageName());
        YXTLog.i(TAG, "is open pip mode: " + (permMode == AppOpsManager.MODE_ALLOWED));
        return permMode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 进入画中画模式设置界面
     */
    public static void startPipSettings(Context context) {
        if (context == null) {
            return;
        }
        // Any exception from building or starting the intent, such as a device with no activity
        // for this action, is logged instead of propagating.
        try {
            // 通过系统进入此设置界面
            Uri packageURI = Uri.parse("package:" + context.getPackageName());
            // The package: URI points the settings screen at this app's own entry.
            Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", packageURI);
            context.startActivity(intent);

        } catch (Exception e) {
            YXTLog.e(TAG, "Enter picture in picture settings failed. " + e);
        }
    }
}
