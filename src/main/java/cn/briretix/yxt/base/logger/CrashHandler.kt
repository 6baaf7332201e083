/*
 * Installs a process-wide uncaught-exception handler that reports crashes and then hands them on.
 * It builds a text report with the time, login name, OS and device details, the stack trace and
 * the full cause chain. When a context is set, the report also has the app version and memory. The
 * report is written through YXTLog, the throwable goes to Sentry, and the handler that was
 * installed before is called last. Nothing is installed until init runs on the singleton.
 */
package cn.briretix.yxt.base.logger

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.Log
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.util.BriretixProp
import io.sentry.Sentry
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * uncaughtException处理类,用于处理未捕获的异常,并输出日志
 */
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    /**
     * Handler that was in place when init ran; while it is null, the crash is not forwarded
     * anywhere after reporting.
     */
    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Set by init; while it is null, the app version and memory lines are left out of the report.
     */
    private var mContext: Context? = null

    companion object {
        /**
         * 单例模式
         */
        val instance: CrashHandler by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CrashHandler()
        }
        private const val TAG = "CrashHandler"
    }

    /**
     * 初始化
     */
    fun init(context: Context) {
        mContext = context
        // 获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Failures while reporting are caught here, so the previous handler below is still
        // reached.
        try {
            handleException(throwable)
            // 让 Sentry 也捕获这个异常
            Sentry.captureException(throwable)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 调用默认处理器,让系统处理异常（弹出崩溃对话框等）
        mDefaultHandler?.uncaughtException(thread, throwable)
    }

    private fun handleException(ex: Throwable) {
        val context = mContext
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            .format(Date())
        val stackTrace = StringBuilder()
        stackTrace.appendLine()
        stackTrace.appendLine("=== App Crash Log ===")
        stackTrace.appendLine("Time: $time")
        stackTrace.appendLine("LoginName: ${LoginRespUtil.getUserLoginName()}")
        context?.let {
            stackTrace.appendLine("App Version: ${BriretixProp.getApp_ver()}")
            stackTrace.appendLine("Memory: ${getAvailableMemory(it)}")
        }
        stackTrace.appendLine("Android Version: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})")
        stackTrace.appendLine("Device: ${Build.MANUFACTURER} ${Build.MODEL}")
        stackTrace.appendLine()
        stackTrace.appendLine("=== Stack Trace ===")
        stackTrace.appendLine(ex.stackTraceToString())

        val cause = ex.cause
        if (cause != null) {
            stackTrace.appendLine()
            stackTrace.appendLine("=== Caused By ===")
            // Walks each nested cause until cause is null, printing every one with its own full
            // trace followed by a blank line.
            var currentCause: Throwable? = cause
            while (currentCause != null) {
                stackTrace.appendLine(currentCause.stackTraceToString())
                stackTrace.appendLine()
                currentCause = currentCause.cause
            }
        }

        val crashLogContent = stackTrace.toString()
        // The whole report goes out as one string at DEBUG level.
        YXTLog.printLongLog(Log.DEBUG, TAG, crashLogContent)
    }


    private fun getAvailableMemory(context: Context): String {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // Bytes become MB by integer division, for example 3221225472 / 1024 / 1024 = 3072.
        val availMem = memoryInfo.availMem / 1024 / 1024
        val totalMem = memoryInfo.totalMem / 1024 / 1024
        return "$availMem MB / $totalMem MB"
    }
}
