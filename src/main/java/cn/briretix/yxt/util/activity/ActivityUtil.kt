/*
 * Uses reflection on Android framework internals to ask whether an activity's theme is translucent
 * or floating, and to overwrite the orientation stored in an activity's ActivityInfo. Every
 * failure, including a missing hidden class, field or method, is caught and logged through YXTLog.
 * Callers therefore get false or no change rather than an exception.
 */
package cn.briretix.yxt.util.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray

import cn.briretix.yxt.util.logger.YXTLog

object ActivityUtil {
    private var TAG = "ActivityUtil"

    @JvmStatic
    fun isTranslucentOrFloating(activity: Activity): Boolean {
        var isTranslucentOrFloating = false
        try {
            // The hidden styleable class supplies the attribute array for the Window style, which
            // obtainStyledAttributes then resolves against the activity's theme.
            var styleableRes = Class.forName("com.android.internal.R\$styleable")
            val windowStyle = styleableRes.getField("Window")
            val anInt = windowStyle.get(null) as IntArray
            val ta = activity.obtainStyledAttributes(anInt)
            try {
                val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                m.setAccessible(true)
                // Passing null as the receiver works only because the reflected method is static;
                // the result is whatever the framework computes from the resolved attributes.
                isTranslucentOrFloating = m.invoke(null, ta) as Boolean
                m.setAccessible(false)
            } finally {
                // Recycling in finally returns the TypedArray even when the reflective lookup or
                // call throws.
                ta.recycle()
            }
        } catch (e: Exception) {
            YXTLog.e(TAG, "Get isTranslucentOrFloating error. exception:" + e)
        }

        return isTranslucentOrFloating
    }

    @JvmStatic
    fun fixOrientation(activity: Activity) {
        // UNSPECIFIED removes any fixed orientation so that the system chooses one.
        setOrientationBeforeCreate(activity, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    }

    @JvmStatic
    fun setOrientationBeforeCreate(activity: Activity, orientation: Int) {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.setAccessible(true)
            val o = field.get(activity)
            (o as ActivityInfo).screenOrientation = orientation
            field.setAccessible(false)
        } catch (e: Exception) {
            YXTLog.e(TAG, "Set setOrientationBeforeCreate error. exception:" + e)
        }

    }
}
