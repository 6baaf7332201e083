package cn.briretix.yxt.util.activity

import android.app.ActivityManager
import android.content.Context

object ActivityManagerUtil {

    /** The name of the running process pid, null when it is not found. */
    @JvmStatic
    fun getProcessName(context: Context, pid: Int): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
