/*
 * Static helpers the app uses to ask the platform about itself: process names, foreground status,
 * picture-in-picture support and permission, package labels and meta-data, the locale, and a
 * device and app summary string. The methods are independent and carry no state between calls.
 * Methods without a Context parameter reach the package manager through
 * MainApplication.getApplication(). Several methods turn a failure or missing data into a neutral
 * return value such as null, false or an empty string instead of throwing.
 */
package com.briretix.student.lib.app.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;

import java.util.List;
import java.util.Locale;

public class AppUtil {

	private static final String TAG = AppUtil.class.getSimpleName();
	private static volatile AppUtil appUtil;
	/**
	 * 1.0.1 => 100
	 * 8.12.0 -> 812
	 * 
	 * @param version
	 * @return
	 */
	public static int parseVersion(String version) {
		// Only the first two dot-separated parts count, as major*100+minor. "8.12.0" gives
		// 8*100+12 = 812 and "1.0.1" gives 100. A version with no dot returns 0, and a part
		// containing non-digit characters adds nothing.
		String[] numbers = version.split("\\.");
		int versionCode = 0;
		if(numbers.length >= 2) {
			if(TextUtils.isDigitsOnly(numbers[0])) {
				versionCode += Integer.parseInt(numbers[0]) * 100;
			}
			if(TextUtils.isDigitsOnly(numbers[1])) {
				versionCode += Integer.parseInt(numbers[1]);
			}
		}
		
		return versionCode;
		
	}
	
	/** 
     * 根据pid获取进程名
     *  
     * @param context 
     * @return 
     */  
    public static String getProcessName(Context context, int pid) {  
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null process list and a pid that is not in the list both yield null.
        List<RunningAppProcessInfo> apps = manager.getRunningAppProcesses();
        if(apps == null) {
            return null;  
        }

        for (RunningAppProcessInfo app : apps) {
            if(app.pid == pid) {
            	return app.processName;
            }
        }
          
        return null;  
    }
    
    
    /**
     * 通过包名 获取应用名称
     */
    public static String getAppName(Context context, String packageName){
    	PackageManager pm = context.getPackageManager();
    	try {
			// Flags 0 requests only basic application info, and loadLabel gives its display label.
			// An unknown package is logged and yields an empty string.
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
			return info.loadLabel(pm).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	return "";
    }
    
	/** 
     * 判断activity在前台 
     *  
     * @param context 
     * @return 
     */  
    public static boolean isAppForeground(Context context) {  
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> infos = manager.getRunningAppProcesses();

        if(infos == null) {
            return false;  
        }

        for (RunningAppProcessInfo info : infos) {
            // Only the process named after the package counts, and only when its importance is
            // foreground; any other state returns false.
            if(info.processName.equals(context.getPackageName()) && info.importance == 
            		RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;  
            }  
        }  
          
        return false;  
    }
    
    /**
     * 判断程序是否在前台运行
     * @param context
     * @return
     */
    public static boolean isRunningForeground(Context context) {
    	// 取得栈顶Activity包名
    	ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	// Looks only at the single top task and compares its top activity's package with this
    	// app's; an empty package name counts as not in the foreground.
    	List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
    	String packageName = runningTaskInfo.get(0).topActivity.getPackageName();
    	return TextUtils.isEmpty(packageName) ? false : packageName.equals(context.getPackageName());
    }
    
    /**
     * 将任务移到前台
     * @param context
     */
    public static void setAppToFront(Context context) {
    	// 获得ActivityManager服务的对象
    	ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	// 获得当前运行的task
    	List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(Integer.MAX_VALUE);
    	// Moves the first task whose top activity belongs to this package to the front and stops
    	// there; if no task matches, nothing happens.
    	for (ActivityManager.RunningTaskInfo rti : taskList) {
    		// 找到当前应用的task，并启动task的activity
    		if (rti.topActivity.getPackageName().equals(context.getPackageName())) {
    			mActivityManager.moveTaskToFront(rti.id, 0);
    			return;
    		}
    	}
    }

	/**
	 * 判断是否开启画中画模式
	 *
	 * @param context
	 * @return
	 */
	public static boolean isOpenPipMode(Context context) {
		// A null context reports the mode as open.
		if(null == context) {
			return true;
		}

		AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		// Asks AppOpsManager whether the picture-in-picture op is allowed for this app's uid and
		// package; any mode other than MODE_ALLOWED counts as not open.
		boolean isOpen = AppOpsManager.MODE_ALLOWED == appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, context.getApplicationInfo().uid, context.getPackageName());
		YXTLog.i(TAG, "is open pip mode: " + isOpen);
		return isOpen;
	}

	/**
	 * 设置是否允许画中画
	 * @param context
	 */
	public static void startPipSettings(Context context) {
		if(null == context) {
			return;
		}

		try {
			// The package: URI points the settings screen at this app; a failure to start it is
			// logged, not thrown.
			Intent intent = new Intent(android.provider.Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
			context.startActivity(intent);
		} catch (Exception e) {
			YXTLog.e(TAG, "Enter picture in picture settings failed. " + e);
		}
	}

	/**
	 * 获取程序信息
	 */
	public static String getAppInfo(String key) {
		String value = "";
		if(TextUtils.isEmpty(key)) {
			return value;
		}

		try {
			// Reads a manifest meta-data entry by key. A missing key makes get return null, and
			// the resulting exception is caught and logged, leaving the empty string.
			value = MainApplication.getApplication().getPackageManager()
					.getApplicationInfo(MainApplication.getApplication().getPackageName(),
							PackageManager.GET_META_DATA).metaData.get(key).toString();
			YXTLog.i(TAG, "Value of application by " + key + ": " + value);
		} catch (Exception e) {
			YXTLog.e(TAG, "Get appliction infomation failed. " + e);
		}

		return value;
	}

	/**
	 * 是否支持画中画模式
	 */
	public static boolean isCanPipModel(Context context) {
		// A null context or package manager reports no support.
		if(null == context) {
			return false;
		}

		PackageManager packageManager = context.getPackageManager();
		if(null == packageManager) {
			return false;
		}

		// Reports only what the device can do; whether the user allows it is checked by
		// isOpenPipMode.
		boolean isSupport = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
		YXTLog.i(TAG, "Is support picture in picture model. " + isSupport);
		return isSupport;
	}

	/**
     * 获取应用程序名称(本地应用名称)
     * @return
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                            context.getPackageName(), 0);
            // Resolves the label through its string resource id rather than loadLabel; any
            // Throwable, such as a missing resource, is caught and yields an empty string.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

	public static void _logPackageInfos() {
	}

	public static boolean isZh(Context context) {

		if(null == context) {
			return  false;
		}

		// Uses the configuration's primary locale; any language code ending in "zh" counts as
		// Chinese.
		Locale locale = context.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.endsWith("zh"))
			return true;
		else
			return false;
	}

	/**
	 * Builds one string of device fields separated by "#", then appends the OEM meta-data value
	 * and the app version. Any exception discards everything built so far and returns the empty
	 * string.
	 */
	public static String _logDeviceAndAppInfo() {
		String t ="";
		try {
			StringBuffer _bf = new StringBuffer();
			_bf.append("主板： " + Build.BOARD + "#")
					.append("系统启动程序版本号： " + Build.BOOTLOADER + "#")
					.append("系统定制商：" + Build.BRAND + "#")
					.append("cpu指令集： " + Build.CPU_ABI + "#")
					.append("cpu指令集2 " + Build.CPU_ABI2 + "#")
					.append("设置参数： " + Build.DEVICE + "#")
					.append("显示屏参数：" + Build.DISPLAY + "#")
					.append("无线电固件版本：" + Build.getRadioVersion() + "#")
					.append("硬件识别码：" + Build.FINGERPRINT + "#")
					.append("硬件名称：" + Build.HARDWARE + "#")
					.append("HOST: " + Build.HOST + "#")
					.append("修订版本列表：" + Build.ID + "#")
					.append("硬件制造商：" + Build.MANUFACTURER + "#")
					.append("版本：" + Build.MODEL + "#")
					.append("硬件序列号：" + Build.SERIAL + "#")
					.append("手机制造商：" + Build.PRODUCT + "#")
					.append("描述Build的标签：" + Build.TAGS + "#")
					.append("TIME: " + Build.TIME + "#")
					.append("builder类型：" + Build.TYPE + "#")
					.append("USER: " + Build.USER + "#");

			PackageManager pm = MainApplication.getApplication().getPackageManager();

			ApplicationInfo appInfo = pm.getApplicationInfo(MainApplication.getApplication().getPackageName(), PackageManager.GET_META_DATA);
			// If the OEM entry is absent, get returns null and toString throws, so the method ends
			// in the catch and returns the empty string.
			String oem = appInfo.metaData.get("OEM").toString(); //获取OEM渠道名称
			_bf.append("APP OEM: " + oem + "#");

			_bf.append("APP Version: 5.57.331#");

			Log.d("BriretixDebug", "  > meta OEM from Flavors: " + oem);
			return _bf.toString();
		} catch (Exception e) {
		}
		return t;
	}
}
