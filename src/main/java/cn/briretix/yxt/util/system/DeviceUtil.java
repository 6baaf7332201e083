/*
 * Keeps the pad-or-phone choice in the shared prefs and maps it to the server's device code. It
 * also answers system questions: whether picture-in-picture is supported, and whether the OS
 * reports a Harmony brand and which version. The Harmony checks use reflection and fall back to
 * false or an empty string on any failure.
 */
package cn.briretix.yxt.util.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.briretix.yxt.util.SpUtil;

/**
 * Device kind (pad or phone, saved in the prefs) and system facts.
 */
public class DeviceUtil {

    /** Device codes as the server labels them. */
    private static final int DEVICE_PAD = 1;
    private static final int DEVICE_PHONE = 2;

    public static boolean isPad() {
        return SpUtil.INSTANCE.getIsPad();
    }

    public static void setIsPad(Context context, boolean isPad) {
        SpUtil.INSTANCE.setIsPad(isPad);
    }

    public static int getDeviceCode() {
        return isPad() ? DEVICE_PAD : DEVICE_PHONE;
    }

    /**
     * Picture-in-picture needs API 26 (O) and the system feature; a null context gives false.
     */
    public static boolean isCanPipModel(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return brand != null && "harmony".equalsIgnoreCase(brand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getHarmonyVersion() {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            // The get method is static, so the receiver passed to invoke is ignored.
            Object v = props.getMethod("get", String.class).invoke(props, "hw_sc.build.platform.version");
            return v == null || TextUtils.isEmpty(v.toString()) ? "" : v.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
