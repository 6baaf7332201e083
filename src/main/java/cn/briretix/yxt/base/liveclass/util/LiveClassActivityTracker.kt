/*
 * Keeps a weak reference to whichever BaseUpimeActivity is currently resumed, so other code can
 * reach the live-class screen without keeping it alive. ensureRegistered must run before that
 * activity resumes, because the reference is only set in onActivityResumed. Pausing or destroying
 * that same instance clears it again. getLiveClassActivity therefore returns null while the
 * activity is in the background, after it has been collected, or while it is finishing.
 */
package cn.briretix.yxt.base.liveclass.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.plasoliveclassandroidsdk.BaseUpimeActivity
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

/**
 * 用于跟踪当前在前台的 BaseUpimeActivity 的实例。
 * 通过注册 Activity 生命周期回调来实现，这是确保引用被释放、避免内存泄漏的可靠方式。
 */
object LiveClassActivityTracker : Application.ActivityLifecycleCallbacks {

    private const val TAG = "LiveClassActivityTracker"

    /**
     * 核心：持有当前 BaseUpimeActivity 的“弱引用”
     * 弱引用确保不会因为 Tracker 持有 Activity 而导致其无法被回收
     */
    private var liveClassActivityRef: WeakReference<FragmentActivity>? = null

    /**
     * Volatile so the fast check outside the lock sees a registration made on another thread.
     */
    @Volatile
    private var registered = false

    /**
     * 注册 Activity 生命周期回调，以确保 Tracker 开始工作。
     */
    @JvmStatic
    fun ensureRegistered(context: Context) {
        // 单例模式、仅注册一次
        if (registered) return

        synchronized(this) {
            if (!registered) {
                // If the application context is not an Application, nothing is registered and the
                // flag stays false, so a later call can try again.
                val app = context.applicationContext as? Application ?: return
                app.registerActivityLifecycleCallbacks(this)
                registered = true
                YXTLog.i(TAG, "Activity lifecycle callbacks registered.")
            }
        }
    }

    /**
     * @return 返回当前的 BaseUpimeActivity FragmentActivity 实例，不存在或正在结束时返回 null。
     */
    @JvmStatic
    fun getLiveClassActivity(): FragmentActivity? {
        val activityContext = liveClassActivityRef?.get()
        if (activityContext != null && !activityContext.isFinishing) {
            return activityContext
        }
        return null
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is BaseUpimeActivity) {
            this.liveClassActivityRef = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Identity comparison: pausing any other activity leaves the stored reference untouched.
        if (this.liveClassActivityRef?.get() === activity) {
            this.liveClassActivityRef = null
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Also cleared here, for an activity destroyed while its reference is still held.
        if (this.liveClassActivityRef?.get() === activity) {
            this.liveClassActivityRef = null
        }
    }

    // 其他生命周期方法...
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
    override fun onActivityStarted(activity: Activity) {
    }
    override fun onActivityStopped(activity: Activity) {
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
