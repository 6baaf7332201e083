/*
 * Reads and writes the system screen brightness setting, and converts between its raw integer
 * level and a 0..1 fraction of the device's configured brightness range. init loads that range
 * from the platform's integer resources and should run before the other methods; until it does,
 * the range is 0..255 and the fallback level is 127. Writing needs the WRITE_SETTINGS grant:
 * without it, the system permission screen is opened and the requested level is dropped. A
 * successful write also switches brightness mode to manual and notifies observers of both
 * settings.
 */
package cn.briretix.yxt.util.system

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import cn.briretix.yxt.util.logger.YXTLog

import kotlin.jvm.JvmStatic

object BrightnessUtil {

    /**
     * Level returned when SCREEN_BRIGHTNESS is unset, until init replaces defaultValue with the
     * midpoint of the loaded range.
     */
    private const val DEFAULT_VALUE = 127
    private const val MIN_DEFAULT_VALUE = 0
    private const val MAX_DEFAULT_VALUE = 255
    private val TAG = "BrightnessUtil"
    /**
     * Bounds of the raw level used by the fraction conversions; init guarantees minValue <
     * maxValue, so their difference is never zero.
     */
    private var minValue = MIN_DEFAULT_VALUE
    // 最大255
    private var maxValue = MAX_DEFAULT_VALUE
    private lateinit var appContext: Context
    private var defaultValue = DEFAULT_VALUE

    @JvmStatic
    fun init(context: Context) {
        appContext = context
        val res = context.resources
        val id1 = res.getIdentifier("config_screenBrightnessSettingMinimum", "integer", "android")
        val id2 = res.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")

        // Both values come from framework resources looked up by name in the "android" package, so
        // they reflect the device's own slider bounds.
        var minCount = res.getInteger(id1)
        var maxCount = res.getInteger(id2)

        // A non-positive minimum, for example 0 or -1, becomes 0.
        if (minCount <= 0) {
            minCount = MIN_DEFAULT_VALUE
        }
        minValue = minCount

        // A non-positive maximum is treated as absent and replaced by 255.
        if (maxCount <= 0) {
            maxCount = MAX_DEFAULT_VALUE
        }
        maxValue = maxCount

        // Fall back to the full range when the system bounds are inconsistent
        if (minCount >= maxCount) {
            minValue = MIN_DEFAULT_VALUE
            maxValue = MAX_DEFAULT_VALUE
        }

        // Integer division: bounds [10, 255] give (10 + 255) / 2 = 132.
        defaultValue = (minValue + maxValue) / 2

        YXTLog.i(TAG, "init brightness：[$minValue, $maxValue]")
    }

    fun getFloatBrightness(context: Context): Float{
        // Example with bounds [10, 255]: a stored level of 132 gives (132 - 10) / (255 - 10) = 122
        // / 245 ≈ 0.498.
        val brightness = getIntBrightness(context, defaultValue)
        val mathValue = maxValue - minValue
        val currValue = brightness - minValue
        return currValue.toFloat() / mathValue.toFloat()
    }

    fun getIntBrightness(context: Context): Int {
        return getIntBrightness(context, defaultValue)
    }

    private fun getIntBrightness(context: Context, defValue: Int): Int {
        // defValue is returned only when the setting has no stored value.
        val value = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, defValue)
        YXTLog.d(TAG, "get system screen Brightness: $value")
        return value
    }

    /**
     * 设置屏幕亮度
     */
    fun setBrightness(activity: Activity, floatValue: Float) {
        // Inverse of getFloatBrightness, with truncation: 0.5 with bounds [10, 255] gives 10 +
        // 122.5 = 132.5, which is stored as 132.
        val result = minValue + floatValue * (maxValue - minValue)
        setBrightness(activity, result.toInt())
    }

    fun setBrightness(activity: Activity, intValue: Int) {
        // When the grant is missing, the value is not saved, so callers must call again after the
        // user returns from the settings screen.
        if (!Settings.System.canWrite(activity)) {
            YXTLog.i(TAG, "setBrightness 请求系统权限")
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            // The "package:" URI opens the write-settings page for this app rather than the
            // general list.
            intent.data = Uri.parse("package:" + activity.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity.startActivity(intent)
            return
        }

        saveBrightness(activity, intValue)
    }

    private fun saveBrightness(context: Context, brightness: Int) {
        try {
            val val1 = Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness)
            // Manual mode keeps automatic adjustment from replacing the level that was just
            // written.
            val val2 = Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
            // Observers registered on these setting URIs are told about both changes.
            context.contentResolver.notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), null)
            context.contentResolver.notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), null)

            YXTLog.i(TAG, "saveBrightness, Screen brightness set to $brightness")
        } catch (e: Settings.SettingNotFoundException) {
            YXTLog.i(TAG, "saveBrightness, Cannot access system brightness")
        }

    }
}
