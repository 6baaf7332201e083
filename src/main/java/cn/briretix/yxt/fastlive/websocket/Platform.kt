/*
 * Builds a user-agent string as a JSON-like array of four quoted values. They are the system name,
 * pad or phone, an OS version line built from Build fields, and the screen size as width x height
 * in pixels.
 */
package cn.briretix.yxt.fastlive.websocket

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

object Platform {
    private const val SYSTEM_NAME = "android"
     fun getUserAgent(context: Context,isPad:Boolean):String{
        val device = when(isPad){
            true -> "pad"
            else -> "phone"
        }
        val screenSize = getScreenSize(context)
        // Produces output such as ["android","phone","Android …","1080x2400"].
        return "[\"${SYSTEM_NAME}\",\"${device}\",\"${getOperatingSystemVersion()}\",\"${screenSize.first}x${screenSize.second}\"]"
    }
    private fun getOperatingSystemVersion(): String {
        return "Android ${Build.VERSION.RELEASE} SDK ${Build.VERSION.SDK_INT} (${Build.MANUFACTURER} ${Build.MODEL} Build/${Build.DISPLAY})"
    }

    private fun getScreenSize(context: Context): Pair<Int, Int> {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // API 30 and above read the current window's bounds. Older versions use Display.getSize,
        // so the size comes from a different source depending on the version.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API level 30 (Android 11) 及以上
            val displayMetrics = windowManager.currentWindowMetrics
            val screenWidth = displayMetrics.bounds.width()
            val screenHeight = displayMetrics.bounds.height()
            Pair(screenWidth, screenHeight)
        } else {
            // API level 30 以下
            val display = windowManager.defaultDisplay
            val screenSize = Point()
            display.getSize(screenSize)
            Pair(screenSize.x, screenSize.y)
        }
    }
}
