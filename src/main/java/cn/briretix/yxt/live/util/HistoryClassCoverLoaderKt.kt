/*
 * Reports whether a Context may still start Glide work. It walks ContextWrapper base contexts to
 * the first Activity and rejects one that is finishing or destroyed; a context with no Activity
 * passes.
 */
@file:JvmName("HistoryClassCoverLoaderKt")

package cn.briretix.yxt.live.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.isGlideContextValid(): Boolean {
    val activity = findHostActivity(this) ?: return true
    return !activity.isFinishing && !activity.isDestroyed
}

private fun findHostActivity(context: Context): Activity? {
    var current: Context = context
    while (current is ContextWrapper) {
        if (current is Activity) {
            return current
        }
        current = current.baseContext
    }
    return current as? Activity
}
