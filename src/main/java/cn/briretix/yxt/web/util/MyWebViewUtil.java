/*
 * Helpers for WebView setup and diagnostics. addTabletInUserAgent marks the user agent as a tablet
 * on pad devices. shouldEnablePlayerWebViewSafetyMode reads Build fields and returns true for only
 * one narrow combination of device, Android release and build. logCurrentSystemWebViewPackageInfo
 * logs the system WebView package name and version, falling back to a direct package lookup.
 * showDialog asks the user to confirm, then saves an image URL locally on a background thread.
 */
package cn.briretix.yxt.web.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.util.BitmapUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.web.R;

public class MyWebViewUtil {

    private static final String TAG = MyWebViewUtil.class.getCanonicalName();

    private static final String TARGET_MANUFACTURER_SAMSUNG = "samsung";
    private static final String TARGET_MODEL_PREFIX_SM_X = "SM-X";
    private static final String TARGET_ANDROID_RELEASE_16 = "16";
    private static final String TARGET_BUILD_CONTAINS_BP2A_A3 = "BP2A.250605.031.A3";

    public static String addTabletInUserAgent(String userAgent) {
        // The user agent is changed only when it is non-empty, DeviceUtil.isPad() is true, and it
        // contains the token "Build".
        if (!TextUtils.isEmpty(userAgent)
                && DeviceUtil.isPad()
                && userAgent.contains("Build")) {
            // The case-insensitive check stops the marker from being added twice when this runs
            // again on an agent that was already changed.
            if (!userAgent.toLowerCase().contains("tablet")) {
                // String.replace changes every occurrence. For example, "...; SM-X710
                // Build/UP1A..." becomes "...; SM-X710 tablet Build/UP1A...".
                userAgent = userAgent.replace("Build", "tablet Build");
            }
        }
        return userAgent;
    }

    /**
     * 在命中精确型号、系统版本与特定 Build 标识时启用 PlayerWebView 安全模式。
     */
    public static boolean shouldEnablePlayerWebViewSafetyMode() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String androidRelease = Build.VERSION.RELEASE;
        String buildDisplay = Build.DISPLAY;

        // The manufacturer is compared ignoring case, and the model is uppercased before the
        // prefix check, so "sm-x810" also matches.
        boolean isTargetDevice = manufacturer != null
                && manufacturer.equalsIgnoreCase(TARGET_MANUFACTURER_SAMSUNG)
                && model != null
                && model.toUpperCase().startsWith(TARGET_MODEL_PREFIX_SM_X);
        if (!isTargetDevice) {
            return false;
        }

        // This is an exact string comparison, so a release value such as "16.0" does not match.
        if (!TARGET_ANDROID_RELEASE_16.equals(androidRelease)) {
            return false;
        }

        // All three checks must pass. The last one is a substring match on Build.DISPLAY, and a
        // null value gives false.
        return buildDisplay != null && buildDisplay.contains(TARGET_BUILD_CONTAINS_BP2A_A3);
    }

    public static void logCurrentSystemWebViewPackageInfo(Context context, String reason) {
        if (context == null) {
            return;
        }
        String packageName = null;
        String versionName = null;
        // The value -1 stays in the log when no package is found.
        long versionCode = -1;
        try {
            // The call is inside a catch of Throwable, so errors such as a missing method on older
            // platform releases are logged as a warning and do not stop the method.
            PackageInfo info = WebView.getCurrentWebViewPackage();
            if (info != null) {
                packageName = info.packageName;
                versionName = info.versionName;
                // getLongVersionCode exists only from API 28; older releases read the deprecated
                // int field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = info.getLongVersionCode();
                } else {
                    //noinspection deprecation
                    versionCode = info.versionCode;
                }
            }
        } catch (Throwable t) {
            YXTLog.w(TAG, "logCurrentSystemWebViewPackageInfo: getCurrentWebViewPackage failed: " + t.getMessage());
        }
        // Fall back to the Google WebView package when the current provider is unknown
        if (packageName == null) {
            // This lookup runs only when the first step gave no package name. A missing package or
            // any other failure is ignored, leaving the fields null and -1.
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    PackageInfo info = pm.getPackageInfo("com.google.android.webview", 0);
                    if (info != null) {
                        packageName = info.packageName;
                        versionName = info.versionName;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            versionCode = info.getLongVersionCode();
                        } else {
                            //noinspection deprecation
                            versionCode = info.versionCode;
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        // One log line is written, tagged with the caller's reason. Fields that were not found
        // print as "null".
        YXTLog.i(TAG, "webview_pkg scene=" + reason
                + " pkg=" + packageName
                + " verName=" + versionName
                + " verCode=" + versionCode);
    }

    public static void showDialog(Activity activity, String targetUrl) {
        // The cancel action does nothing. The confirm action starts url2bitmap on a new thread so
        // that fetching the image does not block the UI thread; both lambdas return null as their
        // result.
        DialogUtil.INSTANCE.showSimpleDialog(activity, R.string.tip, R.string.save_to_local, R.string.commonui_cancel,
                () -> null, R.string.commonui_ok,
                () -> {
                    new Thread(() -> BitmapUtil.INSTANCE.url2bitmap(targetUrl, activity)).start();
                    return null;
                });
    }

}
