/*
 * Holds process-wide app state and helpers. That state covers OEM names kept in memory, the
 * application Context, the platform choice read from preferences, and QQ and WeChat app ids that
 * fall back to string resources. initAppContext must run before getContext, ResourceUtils, or
 * either app-id getter while its id is empty, because the context sits in a lateinit field. The
 * platform checks reread the custom_platform preference on every call rather than caching it. The
 * remaining helpers read package meta-data, labels and Build fields, and return an empty string
 * when a lookup fails.
 */
package cn.briretix.yxt.util.app

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import cn.briretix.yxt.util.R
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil

import com.briretix.util.BriretixProp

object YxtAppUtil {
    const val PAGE_TITLE = "page_title"
    const val STATE_BACK_BUTTON = "state_back_button"
    private val TAG = YxtAppUtil::class.simpleName
    /**
     * Both OEM names start empty and stay so until their setters run; they are plain in-memory
     * fields.
     */
    private var oemName = "";
    private var packageOemName = ""

    @JvmStatic
    fun getOem(): String {
        return oemName
    }

    @JvmStatic
    fun setOem(oem: String) {
        // The value is also passed to BriretixProp so both places agree.
        oemName = oem
        BriretixProp.setOem(oemName)
        YXTLog.d(TAG, "setOem:" + oemName)
    }

    @JvmStatic
    fun getPackageOemName(): String {
        return packageOemName
    }

    @JvmStatic
    fun setPackageOemName(oem: String) {
        packageOemName = oem
        YXTLog.d(TAG, "setPackageOemName:" + oem)
    }


    /**
     * Only the application context derived from the passed Context is stored, so an Activity
     * handed to init is not itself kept.
     */
    private object AppContextManager {
        private lateinit var appContext: Context

        @JvmStatic
        fun init(context: Context) {
            appContext = context.applicationContext
        }

        /**
         * Reading the lateinit field before init has run throws
         * UninitializedPropertyAccessException.
         */
        fun getContext(): Context {
            return appContext
        }
    }

    @JvmStatic
    fun initAppContext(context: Context) {
        AppContextManager.init(context)
    }

    @JvmStatic
    fun getContext(): Context {
        return AppContextManager.getContext()
    }


    @JvmStatic
    fun platform(): String {
        // HX is checked before AI. Any other value, "jhpy" included, maps to BRIRETIX.
        return if (isHxPlatform()) OrgType.HXONLINE else if (isAiPlatform()) OrgType.AI else OrgType.BRIRETIX
    }

    /**
     * 当前平台是否为 OrgType.BRIRETIX
     */
    @JvmStatic
    fun isBriretixPlatform(): Boolean {
        // Returns false for a stored "jhpy" or any unknown value, even though platform() reports
        // BRIRETIX for those.
        return TextUtils.equals(OrgType.BRIRETIX, currentPlatform())
    }

    /**
     * 当前平台是否为 OrgType.AI
     */
    @JvmStatic
    fun isAiPlatform(): Boolean {
        return TextUtils.equals(OrgType.AI, currentPlatform())
    }

    /**
     * 当前平台是否为 OrgType.HXONLINE
     */
    @JvmStatic
    fun isHxPlatform(): Boolean {
        return TextUtils.equals(OrgType.HXONLINE, currentPlatform())
    }

    private fun currentPlatform(): String {
        return SpUtil.getString("custom_platform").let {
            // A missing or empty preference counts as BRIRETIX.
            if (it.isNullOrEmpty()) OrgType.BRIRETIX else it
        }
    }


    /**
     * Combines the first two dot-separated parts as major*100 + minor: "2.15.3" gives 215, "1.a"
     * gives 100 because a non-digit part adds nothing, and "3" gives 0 because fewer than two
     * parts skip both.
     */
    @JvmStatic
    fun parseVersion(versionName: String): Int {
        var counts = 0
        // dropLastWhile strips trailing empty parts, so "2.15." still yields the two parts 2 and
        // 15.
        val split = versionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (split.size >= 2) {
            if (TextUtils.isDigitsOnly(split[0])) {
                counts += Integer.parseInt(split[0]) * 100
            }
            if (TextUtils.isDigitsOnly(split[1])) {
                counts += Integer.parseInt(split[1])
            }
        }
        return counts
    }

    @JvmStatic
    fun getAppName(context: Context, pkgName: String?): String {
        var appName = ""
        val packageManager = context.packageManager
        try {
            // pkgName must be non-null, since the !! throws a NullPointerException that the catch
            // below does not handle; an unknown package only prints the stack trace and leaves the
            // empty name.
            val packageInfo = packageManager.getApplicationInfo(pkgName!!, 0)
            appName = packageInfo.loadLabel(packageManager).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return appName
    }

    @JvmStatic
    fun getAppInfo(key: String, context: Context): String {
        // An empty key returns at once, without querying the PackageManager.
        if (TextUtils.isEmpty(key)) {
            return ""
        }

        var value = ""
        try {
            val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // GET_META_DATA is what fills metaData; a missing bundle or key yields an empty
            // string, and any other value becomes text via toString.
            value = appInfo.metaData?.get(key)?.toString() ?: ""
            YXTLog.i(TAG, "Value of application by " + key + ": " + value)
        } catch (e: PackageManager.NameNotFoundException) {
            YXTLog.e(TAG, "Get appliction infomation failed. $e")
        }

        return value
    }

    @JvmStatic
    fun getAppName(context: Context): String {
        var appName = ""

        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                    context.packageName, 0)
            // The label is read through its resource id; because Throwable is caught, any failure
            // here, including a missing resource, leaves the empty name.
            val labelRes = packageInfo.applicationInfo!!.labelRes
            appName = context.resources.getString(labelRes)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return appName
    }

    @JvmStatic
    fun _logDeviceAndAppInfo(context: Context, version: String): String {
        try {
            // One labelled line per Build field is appended, with a leading newline so the block
            // starts on its own line.
            val allFeatures = StringBuffer("\n")
            allFeatures.append("主板： " + Build.BOARD + "\n")
                    .append("系统启动程序版本号： " + Build.BOOTLOADER + "\n")
                    .append("系统定制商：" + Build.BRAND + "\n")
                    .append("cpu指令集： " + Build.CPU_ABI + "\n")
                    .append("cpu指令集2 " + Build.CPU_ABI2 + "\n")
                    .append("设置参数： " + Build.DEVICE + "\n")
                    .append("显示屏参数：" + Build.DISPLAY + "\n")
                    .append("无线电固件版本：" + Build.getRadioVersion() + "\n")
                    .append("硬件识别码：" + Build.FINGERPRINT + "\n")
                    .append("硬件名称：" + Build.HARDWARE + "\n")
                    .append("HOST: " + Build.HOST + "\n")
                    .append("修订版本列表：" + Build.ID + "\n")
                    .append("硬件制造商：" + Build.MANUFACTURER + "\n")
                    .append("版本：" + Build.MODEL + "\n")
                    .append("硬件序列号：" + Build.SERIAL + "\n")
                    .append("手机制造商：" + Build.PRODUCT + "\n")
                    .append("描述Build的标签：" + Build.TAGS + "\n")
                    .append("TIME: " + Build.TIME + "\n")
                    .append("builder类型：" + Build.TYPE + "\n")
                    .append("USER: " + Build.USER + "\n")
                    .append("Android版本：" + Build.VERSION.RELEASE + "\n")

            val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)

            // metaData is used without a null check; if it is absent, the exception goes to the
            // catch and the method returns an empty string rather than the partial text.
            allFeatures.append("APP OEM: " + appInfo.metaData.get("OEM") + "\n")
                    .append("APP Version: " + version + "\n")

            YXTLog.d(TAG, "  > meta OEM from Flavors: " + appInfo.metaData.get("OEM"))
            return allFeatures.toString()
        } catch (e: Exception) {
            YXTLog.e(TAG, "error: " + e)
        }

        return ""
    }

    @JvmStatic
    fun _logPackageInfos(context: Context) {
    }

    /**
     * An empty value means unset: getQQAppId then loads R.string.qq_app_id and caches it here.
     */
    private var qqAppId = ""

    /**
     * 设置 qq appid
     */
    @JvmStatic
    fun setQQAppId(id: String) {
        qqAppId = id
    }

    /**
     * 获取 qq appid
     */
    @JvmStatic
    fun getQQAppId(): String {
        // The resource fallback needs the app context; a later setQQAppId with an empty string
        // makes the next call reload the resource.
        if (qqAppId.isEmpty()) {
            qqAppId = getContext().getString(R.string.qq_app_id)
        }
        return qqAppId
    }


    private var wxAppId = ""

    /**
     * 设置 微信 appid
     */
    @JvmStatic
    fun setWxAppId(id: String) {
        wxAppId = id
    }

    /**
     * 获取 微信 appid
     */
    @JvmStatic
    fun getWxAppId(): String {
        // The fallback works the same way as for QQ: an empty id loads and caches
        // R.string.wx_app_id.
        if (wxAppId.isEmpty()) {
            wxAppId = getContext().getString(R.string.wx_app_id)
        }
        return wxAppId
    }
}
