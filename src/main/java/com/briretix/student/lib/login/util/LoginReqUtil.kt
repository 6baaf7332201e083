/*
 * Supplies device and client facts for login requests: platform type, device id, device name,
 * system description and client version, each read from Build or the shared device utilities.
 */
package com.briretix.student.lib.login.util

import android.os.Build
import cn.briretix.yxt.util.app.YxtAppUtil
import cn.briretix.yxt.util.system.DeviceUUIDUtils
import cn.briretix.yxt.util.system.DeviceUtil

object LoginReqUtil {

    private object DeviceType {
        const val PHONE = "android"
        const val PAD = "andriodPad"
    }

    @JvmStatic
    fun getOsType(): String {
        return if (DeviceUtil.isPad()) DeviceType.PAD else DeviceType.PHONE
    }

    /**
     * 设备号
     */
    fun getDeviceId(): String? {
        // Any exception from the UUID lookup yields null, so callers must accept a missing device
        // id.
        return try {
            DeviceUUIDUtils.getDeviceUUID(YxtAppUtil.getContext(), DeviceUtil.isPad())
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 设备名称
     */
    fun getDeviceName(): String = Build.MANUFACTURER + " " + Build.MODEL

    /**
     * 系统信息
     */
    fun getSystemInfo(): String {
        var systemInfo = "Android " + Build.VERSION.RELEASE
        if (DeviceUtil.isHarmonyOs()) {
            // On HarmonyOS the result becomes, for example, Harmony 2.0.0/Android 10. If the
            // version lookup throws, the Android-only text is kept.
            try {
                systemInfo = "Harmony " + DeviceUtil.getHarmonyVersion() + "/" + systemInfo
            } catch (_: Exception) {
            }
        }
        return systemInfo
    }

    /**
     * 客户端版本号
     */
    fun getClientVersion(): String = "5.69.112"
}
