/*
 * Collects static helpers that show short messages as platform Toasts, small dialogs or anchored
 * overlays. Most entry points show nothing when the context is null. showToastDialog chooses the
 * dialog class by icon code: NONE and the left-icon codes go to ToastDialog, and every other code,
 * such as 101 or 102, goes to ToastDialog2. The anchor-based tips use an overlay only when the
 * anchor is attached to a window, and otherwise fall back to a dialog. The InfoType annotation and
 * the integer constants name the allowed icon codes.
 */
package cn.briretix.yxt.commonui.toast

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import cn.briretix.yxt.commonui.R
import cn.briretix.yxt.util.logger.YXTLog
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object ToastUtil {

    /**
     * Log tag built from the object's simple class name. It is used when the background-thread
     * helper receives no activity.
     */
    private val TAG = ToastUtil::class.simpleName

    @Deprecated("use other method instead", ReplaceWith("showShort or showLong"))
    @JvmStatic
    fun show(context: Context?, message: CharSequence?, duration: Int) {
        if (context == null) return
        Toast.makeText(context, message, duration).show()
    }

    @Deprecated("use other method instead", ReplaceWith("showShort or showLong"))
    @JvmStatic
    fun show(context: Context?, resId: Int, duration: Int) {
        if (context == null) return
        Toast.makeText(context, resId, duration).show()
    }

    @Deprecated("use other method instead", ReplaceWith("showToastDialog"))
    @JvmStatic
    fun showCenter(context: Context?, message: CharSequence?) {
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    @Deprecated("use other method instead", ReplaceWith("showToastDialog"))
    @JvmStatic
    fun showCenter(context: Context?, resId: Int) {
        val toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    @JvmStatic
    fun showShort(context: Context?, resId: Int) {
        if (context == null) return
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showShort(context: Context?, message: CharSequence?) {
        if (context == null) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * 网络请求失败提示
     */
    @JvmStatic
    fun showNetErrorShort(context: Context?) {
        if (context == null) return
        Toast.makeText(context, R.string.dialog_content_network_err, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showLong(context: Context?, resId: Int) {
        if (context == null) return
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showLong(context: Context?, message: CharSequence?) {
        if (context == null) return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showToastDialog(context: Context?, message: Int) {
        if (context == null) return
        ToastDialog(context).setMessage(message).show()
    }

    @JvmStatic
    fun showToastDialog(context: Context?, message: String?) {
        if (context == null) return
        ToastDialog(context).setMessage(message).show()
    }

    @JvmStatic
    fun showToastDialog(context: Context?, message: Int, @InfoType infoType:Int) {
        if (context == null) return
        // 左侧图标的样式
        if (infoType == NONE || infoType == ICON_LEFT_SUCCESS || infoType == ICON_LEFT_ERROR) {
            ToastDialog(context).setMessage(message).setInfoType(infoType).show()
        } else {
            // 上方图标的样式
            ToastDialog2(context).setMessage(message).setInfoType(infoType).show()
        }
    }

    @JvmStatic
    fun showToastDialog(context: Context?, message: String?, @InfoType infoType:Int) {
        if (context == null) return
        // 左侧图标的样式
        if (infoType == NONE || infoType == ICON_LEFT_SUCCESS || infoType == ICON_LEFT_ERROR) {
            ToastDialog(context).setMessage(message).setInfoType(infoType).show()
        } else {
            // 上方图标的样式
            ToastDialog2(context).setMessage(message).setInfoType(infoType).show()
        }
    }

    /**
     * The nine o'clock reminder, shown at the top of the screen.
     */
    @JvmStatic
    fun showNineClockTip(context: Context?) {
        if (context == null) return
        // Builds a bare Toast with a custom view inflated from a layout, placed at the top centre
        // with no offset.
        val toast = Toast(context)
        toast.view = LayoutInflater.from(context).inflate(R.layout.layout_nineclock, null)
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    @JvmStatic
    fun showShortFromBackgroundThread(activity: Activity?, message: Int) {
        if (activity == null) {
            YXTLog.e(TAG, "showToastFromBackgroundThread error: activity is null")
            return
        }
        activity.runOnUiThread { showShort(activity, message) }
    }

    /** Beside an attached anchor as a popup, else as the centered icon dialog. */
    @JvmStatic
    fun showIconMessageTip(context: Context?, message: Int, anchorView: View?) {
        if (context == null) return
        // A null anchor, or one not attached to a window, falls back to IconMessageTipDialog
        // instead of the overlay.
        if (anchorView != null && anchorView.isAttachedToWindow) {
            // The message id is resolved to text here, and the overlay always receives the same
            // fixed icon resource.
            IconMessageTipOverlay.show(anchorView, context.getString(message), R.drawable.success_circle_green)
        } else {
            IconMessageTipDialog(context).setMessage(message).show()
        }
    }

    /** Text-only tip beside an attached anchor, else the plain toast dialog. */
    @JvmStatic
    fun showDarkMessageTip(context: Context?, stringResId: Int, anchor: View?) {
        if (context == null) return
        if (anchor != null && anchor.isAttachedToWindow) {
            // The anchored path passes only the resolved text, with no icon.
            DarkMessageTipOverlay.show(anchor, context.getString(stringResId))
        } else {
            // Falls back to the plain toast dialog with no icon type.
            showToastDialog(context, stringResId)
        }
    }

    /**
     * 0: 无图标样式 1: 左侧 ✓ 2: 左侧 × 101: 上方 ✓ 102: 上方 ×
     */
    const val NONE = 0
    const val ICON_LEFT_SUCCESS = 1
    const val ICON_LEFT_ERROR = 2
    const val ICON_ABOVE_SUCCESS = 101
    const val ICON_ABOVE_FAILURE = 102

    /**
     * Marker placed on the Int parameters and fields that carry one of the codes above. It is kept
     * in source only and adds no runtime check.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class InfoType
}
