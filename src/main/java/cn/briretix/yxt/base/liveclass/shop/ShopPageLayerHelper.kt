/*
 * Raises a view above its siblings: it gives the view an elevation and translationZ of
 * OVERLAY_ELEVATION, moves it to the end of its parent's children and invalidates the parent.
 * attachToTopLayer adds the overlay full-size to the decorView, raises it, and repeats the raise
 * on a posted timer. detachFromTopLayer removes the overlay from whatever parent holds it.
 */
package cn.briretix.yxt.base.liveclass.shop

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import cn.briretix.yxt.util.logger.YXTLog

/**
 * 将遮罩视图挂到 Activity 的 decorView 最顶层并保持置顶。
 */
object ShopPageLayerHelper {

    private const val TAG = "ShopPageLayerHelper"

    /** 重复置顶的次数。 */
    private const val KEEP_ON_TOP_REPEAT_COUNT = 5

    /** 重复置顶的时间间隔（毫秒）。 */
    private const val KEEP_ON_TOP_INTERVAL_MS = 100L

    /** 遮罩悬浮高度。 */
    private const val OVERLAY_ELEVATION = 10000f

    /**
     * 将遮罩容器追加到 [activity] 的 decorView 最顶层，保证压在全部内容之上。
     */
    fun attachToTopLayer(activity: Activity, overlay: View) {
        val decorView = activity.window?.decorView as? ViewGroup
        if (decorView == null) {
            YXTLog.w(TAG, "attachToTopLayer: decorView is null")
            return
        }
        // The overlay must have no parent yet, since ViewGroup.addView rejects a child that
        // already has one.
        decorView.addView(
            overlay,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        bringContentToFront(overlay)
        scheduleKeepOnTop(overlay)
    }

    /**
     * 提升 [contentRoot] 的 Z 轴层级，并通知父布局重绘。
     */
    fun bringContentToFront(contentRoot: View) {
        // Both values add into the view's Z, giving 20000 here; bringToFront only reorders the
        // view within its own parent.
        contentRoot.elevation = OVERLAY_ELEVATION
        contentRoot.translationZ = OVERLAY_ELEVATION
        contentRoot.bringToFront()
        (contentRoot.parent as? ViewGroup)?.invalidate()
    }

    /**
     * 将遮罩从 Activity 顶层移除。
     */
    fun detachFromTopLayer(overlay: View?) {
        val parent = overlay?.parent as? ViewGroup ?: return
        parent.removeView(overlay)
    }

    /**
     * 在短时间内重复置顶若干次。
     */
    private fun scheduleKeepOnTop(contentRoot: View) {
        // The count is captured by the runnable. It runs at about 0, 100, 200, 300 and 400 ms,
        // five times in all, and then no more runs are posted.
        var repeatCount = 0
        contentRoot.post(object : Runnable {
            override fun run() {
                bringContentToFront(contentRoot)
                repeatCount++
                if (repeatCount < KEEP_ON_TOP_REPEAT_COUNT) {
                    contentRoot.postDelayed(this, KEEP_ON_TOP_INTERVAL_MS)
                }
            }
        })
    }
}
