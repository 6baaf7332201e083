package cn.briretix.yxt.router

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the created, not yet destroyed activities so routeClearTo can close them all; it is an
 * Application.ActivityLifecycleCallbacks that the application registers.
 */
object ActivityManager : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    fun finishAll() {
        for (activity in ArrayList(activities)) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
