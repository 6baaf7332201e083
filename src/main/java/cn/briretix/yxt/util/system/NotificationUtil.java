/*
 * Answers whether the app may post notifications, choosing the check by API level. From Android
 * 8.0 it asks the notification service through reflection, and before that it asks AppOpsManager
 * through reflection. Reflection failures give false on the older path and true on the newer one.
 */
package cn.briretix.yxt.util.system;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtil {
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    /**
     * Name of the AppOpsManager constant that holds the notification op code.
     */
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    public static boolean isNotifyEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isEnableV26(context);
        }
        return isEnabledV19(context);
    }

    private static boolean isEnabledV19(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // forName on the class's own name yields the same class as AppOpsManager.class.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the argument to get is ignored. Its int value is the op code
            // passed to checkOpNoThrow.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Any mode other than MODE_ALLOWED, such as ignored or errored, counts as disabled.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isEnableV26(Context context){
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            NotificationManager mNotificationManager  = (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);
            Method method  = mNotificationManager.getClass().getDeclaredMethod("getService");
            method.setAccessible(true);
            // getService returns the manager's service interface object, whose class holds the
            // per-package query.
            Object iNotificationManager = method.invoke(mNotificationManager);
            method= iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE );
            method.setAccessible(true);
            return  (boolean)method.invoke(iNotificationManager, pkg, uid);
        }catch (Exception e){
            //如果反射异常当成是开启处理
            return true;
        }
    }
}
