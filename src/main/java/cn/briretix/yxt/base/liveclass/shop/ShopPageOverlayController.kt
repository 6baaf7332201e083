package cn.briretix.yxt.base.liveclass.shop

import android.content.pm.ActivityInfo
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import cn.briretix.yxt.util.logger.YXTLog
import kotlin.jvm.JvmStatic

/**
 * 直播商店悬浮面板控制器。
 * 以 DialogFragment 悬浮方式拉起 H5 商店页，由宿主 Activity 直接管理 Fragment。
 */
object ShopPageOverlayController {

    private const val TAG = "ShopPageOverlayController"
    private const val DIALOG_TAG = "shop_page_overlay_dialog"

    /** 记录调用方 Activity 引用，用于 dismiss 时恢复方向和 tag 查找 */
    private var hostActivity: FragmentActivity? = null

    /** 记录调用前宿主 Activity 的 requestedOrientation，dismiss 时恢复 */
    private var hostSavedOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /** 自定义 OnBackPressedCallback，dismiss 时移除 */
    private var backPressedCallback: OnBackPressedCallback? = null

    /** 当前显示的面板，用于忽略旧面板延迟到达的 dismiss 回调 */
    private var currentDialog: ShopPageOverlayDialogFragment? = null

    /**
     * 在指定 Activity 中显示悬浮面板。
     *
     * @param activity    宿主 Activity
     * @param url         需要展示的 H5 商店页地址
     */
    @JvmStatic
    fun show(activity: FragmentActivity, url: String) {
        if (url.isBlank()) {
            YXTLog.w(TAG, "show: url is empty")
            return
        }
        if (activity.isFinishing) {
            YXTLog.w(TAG, "show: activity is finishing")
            return
        }
        // Clears any earlier panel first, so the previous host's orientation is restored before
        // its saved value is overwritten.
        dismissInternal()

        // 记录并锁定宿主 Activity 方向
        hostSavedOrientation = activity.requestedOrientation
        // The value saved above is the host's own; locking first would store the landscape lock
        // instead.
        lockHostLandscape(activity)
        // Set only after the old panel is cleared, since cleanup nulls the host.
        hostActivity = activity

        val dialog = ShopPageOverlayDialogFragment.newInstance(url)
        currentDialog = dialog
        dialog.onDismissCallback = { if (currentDialog === dialog) onDialogDismissed() }
        // Shown at once, so its dialog exists for the back callback below.
        dialog.showNow(activity.supportFragmentManager, DIALOG_TAG)

        // 注册返回键回调，dismiss 时移除
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment = findDialogFragment()
                // Back goes to the page first; the panel is dismissed only when the page does not
                // report handling it.
                if (fragment?.handleBackPressed() == true) return
                dismiss()
            }
        }
        // The dialog's window has the focus and gets the back key, so the callback goes on the
        // dialog's own dispatcher; tied to the panel's lifecycle, it is dropped with the panel.
        (dialog.requireDialog() as ComponentDialog).onBackPressedDispatcher.addCallback(dialog, callback)
        backPressedCallback = callback
    }

    /**
     * 手动关闭悬浮面板。
     */
    @JvmStatic
    fun dismiss() {
        val fragment = findDialogFragment()
        fragment?.dismissAllowingStateLoss()
        cleanupAfterDismiss()
    }

    /**
     * 判断悬浮面板是否正在显示。
     */
    @JvmStatic
    fun isShowing(): Boolean = findDialogFragment() != null

    /**
     * Dialog dismiss 回调：完成清理工作。
     */
    internal fun onDialogDismissed() {
        cleanupAfterDismiss()
    }

    /**
     * 内部 dismiss：关闭 dialog + 清理状态。
     */
    private fun dismissInternal() {
        val fragment = findDialogFragment()
        fragment?.dismissAllowingStateLoss()
        cleanupAfterDismiss()
    }

    /**
     * dismiss 后的统一清理：移除 callback + 恢复方向 + 重置引用。
     */
    private fun cleanupAfterDismiss() {
        // Running this twice does nothing extra: after the first run the callback and host are
        // null.
        backPressedCallback?.remove()
        backPressedCallback = null
        restoreHostOrientation(hostActivity)
        hostActivity = null
        currentDialog = null
        hostSavedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    private fun findDialogFragment(): ShopPageOverlayDialogFragment? {
        // Without a recorded host no fragment is found, so isShowing() is false after cleanup.
        val activity = hostActivity ?: return null
        return activity.supportFragmentManager
            .findFragmentByTag(DIALOG_TAG) as? ShopPageOverlayDialogFragment
    }

    /**
     * 锁定宿主 Activity 为横屏方向。
     */
    private fun lockHostLandscape(activity: FragmentActivity) {
        activity.requestedOrientation = ShopPageOrientationHelper.resolveFromSource(activity)
    }

    /**
     * 恢复宿主 Activity 到 show() 时记录的原始方向。
     */
    private fun restoreHostOrientation(activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing) return
        // The host is recorded only after its orientation is saved, so a saved value is always
        // present here, including unspecified.
        activity.requestedOrientation = hostSavedOrientation
    }
}
