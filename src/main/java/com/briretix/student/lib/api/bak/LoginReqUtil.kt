/*
 * Gathers device and client details for login requests: a device UUID from DeviceUUIDUtils, a
 * manufacturer-plus-model name, an OS description and a fixed client version string.
 */
package com.briretix.student.lib.api.bak

import android.os.Build

import cn.briretix.yxt.util.system.DeviceUUIDUtils
import cn.briretix.yxt.util.system.DeviceUtil

import com.briretix.student.lib.MainApplication

object LoginReqUtil {
    fun getDeviceId(): String? {
        try {
            return DeviceUUIDUtils.getDeviceUUID(MainApplication.getApplication().applicationContext,
                    MainApplication.getApplication().isPad)
        } catch (e: Exception) {
            // Any exception while reading the UUID gives null, so callers must handle a missing
            // id.
            return null
        }

    }

    fun getDeviceName(): String {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
    }

    fun getSystemInfo(): String {
        var systemInfo = "Android " + android.os.Build.VERSION.RELEASE
        if (DeviceUtil.isHarmonyOs()) {
            try {
                // Gives, for example, "Harmony 2.0/Android 10"; if reading the Harmony version
                // throws, the plain Android string is kept.
                systemInfo = "Harmony " + DeviceUtil.getHarmonyVersion() + "/" + systemInfo
            } catch (e1: Exception) {

            }

        }
        return systemInfo
    }

    fun getClientVersion(): String {
        return "5.57.331"
    }
}
