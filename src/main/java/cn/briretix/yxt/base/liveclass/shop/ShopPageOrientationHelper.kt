/*
 * Chooses the landscape constant the shop page requests. resolveFromSource keeps a host's own
 * landscape request. Otherwise it follows the display rotation when the host is already landscape,
 * and with no host or any other configuration it falls back to sensor landscape.
 * isLandscapeOrientation is the shared test, also used by ShopPageActivity on its intent extra.
 */
package cn.briretix.yxt.base.liveclass.shop

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.view.Surface
import kotlin.jvm.JvmStatic

/**
 * 统一处理商店页面方向决策逻辑。
 */
object ShopPageOrientationHelper {

    /** 默认使用传感器横屏。 */
    const val DEFAULT_LANDSCAPE_ORIENTATION: Int = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

    /**
     * 根据宿主 Activity 解析商店页应使用的横屏方向。
     */
    @JvmStatic
    fun resolveFromSource(source: Activity?): Int {
        if (source == null) {
            return DEFAULT_LANDSCAPE_ORIENTATION
        }
        val requested = source.requestedOrientation
        if (isLandscapeOrientation(requested)) {
            return requested
        }
        // Example: a host that requested UNSPECIFIED while in portrait gives
        // DEFAULT_LANDSCAPE_ORIENTATION; the same host held in landscape at ROTATION_270 gives
        // REVERSE_LANDSCAPE.
        val configOrientation = source.resources.configuration.orientation
        return if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationFromDisplayRotation(source)
        } else {
            DEFAULT_LANDSCAPE_ORIENTATION
        }
    }

    private fun orientationFromDisplayRotation(activity: Activity): Int {
        @Suppress("DEPRECATION")
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display
        } else {
            activity.windowManager.defaultDisplay
        }
        // A missing display is treated as ROTATION_0, so rotation 0, rotation 180 and no display
        // all fall to the default.
        val rotation = display?.rotation ?: Surface.ROTATION_0
        return when (rotation) {
            Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else -> DEFAULT_LANDSCAPE_ORIENTATION
        }
    }

    /**
     * 判定是否为横屏方向常量。
     */
    @JvmStatic
    fun isLandscapeOrientation(orientation: Int): Boolean {
        // Only these four constants count; FULL_SENSOR, SENSOR, UNSPECIFIED and every portrait
        // value return false.
        return when (orientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> true
            else -> false
        }
    }
}
