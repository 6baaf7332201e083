/*
 * Describes the device for the connection's User-Agent header. It reports the system name, pad or
 * phone form, an OS and build string, and the screen size in physical pixels, packed as an array
 * literal of four strings.
 */
package com.briretix.student.lib.websocket

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

import com.briretix.student.lib.MainApplication

class Platform {

    companion object {

        val systemName: String = "android"

        /**
         * Evaluated once, when the companion is first used, so the application object must already
         * exist by then.
         */
        val type: String = if (MainApplication.getApplication().isPad()) "pad" else "phone"

        fun getUserAgent(): String {
            // OkHttp rejects header values with characters outside tab and 0x20–0x7E, so any such
            // character in the build fields becomes "?".
            val operatingSystemVersion = getOperatingSystemVersion().replace(Regex("[^\\x20-\\x7E]"), "?")
            val screenSize = getScreenSize()
            // For example ["android","phone","Android 13 SDK 33 (Maker Model
            // Build/X)","1080x2400"].
            return "[\"${systemName}\",\"${type}\",\"$operatingSystemVersion\",\"${screenSize.first}x${screenSize.second}\"]"
        }

        fun getOperatingSystemVersion(): String {
            return "Android ${Build.VERSION.RELEASE} SDK ${Build.VERSION.SDK_INT} (${Build.MANUFACTURER} ${Build.MODEL} Build/${Build.DISPLAY})"
        }

        //返回设备的尺寸（物理像素）
        fun getScreenSize(): Pair<Int, Int> {
            var result: Pair<Int, Int>

            val windowManager = MainApplication.getApplication().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // From API 30 the current window bounds are read; earlier releases fall back to the
            // deprecated display size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = windowManager.currentWindowMetrics
                val width = windowMetrics.bounds.width()
                val height = windowMetrics.bounds.height()
                result = Pair(width, height)
            } else {
                @Suppress("DEPRECATION")
                val display = windowManager.defaultDisplay
                val size = Point()
                @Suppress("DEPRECATION")
                display.getSize(size)
                result = Pair(size.x, size.y)
            }
            return result
        }

    }


}
