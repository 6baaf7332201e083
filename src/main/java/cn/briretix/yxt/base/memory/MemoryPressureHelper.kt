/*
 * Logs memory diagnostics from trim and low-memory callbacks and from a periodic check, and makes
 * Glide release its in-memory image cache when an Activity is trimmed or low on memory. Every
 * callback writes a one-line level log first; only the main process goes on to log a device
 * summary (ActivityManager.MemoryInfo) and a Java heap summary. The Application trim path and the
 * proactive check each have their own uptime throttle, checked and set under a lock on this
 * object. Polling keeps one record per Activity in a weak map guarded by webPollLock and reposts a
 * main-thread runnable that runs the proactive check. Start/stop calls are reference-counted, and
 * the Activity's onDestroy removes the record outright.
 */
package cn.briretix.yxt.base.memory

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE
import android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.briretix.yxt.util.activity.ActivityManagerUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.WeakHashMap
import kotlin.math.roundToInt

/**
 * 内存相关诊断记录与 WebView 页面的内存快照打点。
 *
 * 日志分为：
 * 1) [Application.onTrimMemory] — 无 Activity 上下文，仅主进程按级别过滤详细快照，并做进程级节流（见 [APPLICATION_DETAILED_SNAPSHOT_MIN_INTERVAL_MS]）。
 * 2) [ComponentActivity.onTrimMemory] — 始终打印级别与生命周期状态，并在 level==20 时对当前
 *    Activity 清理 Glide 内存缓存，再转发给 Glide。
 * 3) [ComponentActivity.onLowMemory] — 始终打日志，并 Glide.clearMemory()。
 * 4) 主动检测 — [checkAndLogIfMemoryStressed]：设备或 Java 堆已有压力时按 [PROACTIVE_STRESS_LOG_MIN_INTERVAL_MS] 节流后打详情。
 */
object MemoryPressureHelper {

    private const val LOG_TAG = "MemoryPressure"

    /** WebView 页面轮询检测间隔（毫秒）。 */
    const val WEB_MEMORY_POLL_INTERVAL_MS = 300_000L

    /** 详细快照（Application 路径）两次输出至少间隔。 */
    private const val APPLICATION_DETAILED_SNAPSHOT_MIN_INTERVAL_MS = 30_000L

    /** [checkAndLogIfMemoryStressed] 输出节流间隔。 */
    private const val PROACTIVE_STRESS_LOG_MIN_INTERVAL_MS = 30_000L

    /**
     * Heap use at or above this percent of maxMemory counts as stressed; e.g. 170 MB used of 200
     * MB max gives 85, which is stressed.
     */
    private const val JAVA_HEAP_PRESSURE_RATIO_PERCENT = 85

    /**
     * Used to convert bytes to MB; e.g. 1,572,864 bytes formats as 1.5.
     */
    private const val BYTES_PER_MB = 1024L * 1024L

    /**
     * Polling runnables are posted here, so checks run on the main thread, and removeCallbacks
     * must use this same handler to cancel them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Guards webPollStates and every refCount change; WeakHashMap itself is not synchronized.
     */
    private val webPollLock = Any()

    /**
     * Per-Activity polling record: runnable identity decides whether the chain keeps rescheduling,
     * observer is kept so it can be unregistered, refCount counts starts not yet matched by stops.
     */
    private data class WebPollState(
        val runnable: Runnable,
        val observer: DefaultLifecycleObserver,
        var refCount: Int,
    )

    /**
     * Keys are held weakly, so an entry can vanish once its Activity is garbage-collected.
     */
    private val webPollStates = WeakHashMap<ComponentActivity, WebPollState>()

    @Volatile
    private var lastApplicationDetailedSnapshotUptimeMs = 0L

    @Volatile
    private var lastProactiveStressLogUptimeMs = 0L

    /**
     * 必须在 [Application.onTrimMemory] 内调用，无 Activity 引用。
     * 仅对较重级别打详情：60（MODERATE）、80（COMPLETE）、40（BACKGROUND）、15～5（RUNNING_*），不含 20（UI_HIDDEN）。
     */
    @JvmStatic
    fun onApplicationTrimMemory(application: Application, level: Int) {
        // Written for every level and every process, before the process and level filters below.
        YXTLog.w(
            LOG_TAG,
            "Application onTrimMemory level=$level (${trimLevelName(level)})${formatMainProcessSuffix(application)}",
        )
        if (!isMainProcess(application)) {
            return
        }
        if (!shouldEmitApplicationDetailedSnapshot(level)) {
            return
        }
        val now = SystemClock.uptimeMillis()
        // Check-and-set plus logging under one lock, so concurrent trims cannot both pass; e.g.
        // last snapshot at 100,000 ms, a trim at 120,000 is skipped (20,000 < 30,000), one at
        // 131,000 logs.
        synchronized(this) {
            if (now - lastApplicationDetailedSnapshotUptimeMs < APPLICATION_DETAILED_SNAPSHOT_MIN_INTERVAL_MS) {
                return
            }
            lastApplicationDetailedSnapshotUptimeMs = now
            logDeviceMemorySummary(application)
            logJavaHeapSummary("Application")
        }
    }

    /**
     * 壳 Activity 的 [ComponentActivity.onTrimMemory]。
     * 始终打印级别；[TRIM_MEMORY_UI_HIDDEN] 时 Glide 清当前屏内存缓存。
     */
    @JvmStatic
    fun onActivityTrimMemory(activity: ComponentActivity, level: Int) {
        YXTLog.w(
            LOG_TAG,
            "Activity onTrimMemory class=${activity.javaClass.simpleName} level=$level (${trimLevelName(level)}) lifecycle=${activity.lifecycle.currentState}",
        )
        // Glide is notified for every level, not only UI_HIDDEN.
        notifyGlideOnActivityTrim(activity, level)
    }

    /**
     * [ComponentActivity.onLowMemory]：始终 Glide.clearMemory()；主进程内再打印设备与堆摘要。
     */
    @JvmStatic
    fun onActivityLowMemory(activity: ComponentActivity) {
        YXTLog.w(LOG_TAG, "Activity onLowMemory class=${activity.javaClass.simpleName}")
        // Runs before the main-process check, so the cache is cleared in any process.
        Glide.get(activity).clearMemory()
        val app = activity.applicationContext
        if (!isMainProcess(app)) {
            return
        }
        logDeviceMemorySummary(app)
        logJavaHeapSummary("Activity.onLowMemory")
    }

    /**
     * [TRIM_MEMORY_UI_HIDDEN] 时释放图片内存缓存；再转发 [Glide.onTrimMemory] 按级别处理。
     */
    private fun notifyGlideOnActivityTrim(activity: ComponentActivity, level: Int) {
        // Explicit full clear first, then Glide also gets the raw level to apply its own per-level
        // trimming.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(activity).clearMemory()
        }
        Glide.get(activity).onTrimMemory(level)
    }

    /**
     * 主动检测：设备已进入内存压力，或当前进程 Java 堆使用率接近上限时，按节流间隔打印设备 + 堆摘要。
     * 设备侧压力仅以 [ActivityManager.MemoryInfo.lowMemory] 或 [ActivityManager.MemoryInfo.availMem] 小于等于
     * [ActivityManager.MemoryInfo.threshold] 判定（不使用可用内存百分比）。
     *
     * @param reason 调用点标签，写入日志便于 grep
     */
    @JvmStatic
    fun checkAndLogIfMemoryStressed(context: Context, reason: String) {
        val app = context.applicationContext
        if (!isMainProcess(app)) {
            return
        }
        // Without an ActivityManager nothing is checked or logged, not even the heap.
        val mi = readMemoryInfo(app) ?: return
        val deviceStressed = isDeviceMemoryStressed(mi)
        val heapPercent = javaHeapUsedRatioPercent()
        val heapStressed = heapPercent >= JAVA_HEAP_PRESSURE_RATIO_PERCENT
        if (!deviceStressed && !heapStressed) {
            return
        }
        // The throttle is only consumed once stress is confirmed, so unstressed checks never delay
        // a later report.
        val now = SystemClock.uptimeMillis()
        // Only the timestamp claim is locked here; the logging below runs outside the lock.
        synchronized(this) {
            if (now - lastProactiveStressLogUptimeMs < PROACTIVE_STRESS_LOG_MIN_INTERVAL_MS) {
                return
            }
            lastProactiveStressLogUptimeMs = now
        }
        // This line uses the MemoryInfo that triggered the report, while logDeviceMemorySummary
        // reads a fresh one.
        YXTLog.w(
            LOG_TAG,
            String.format(
                Locale.US,
                "memoryStress proactive reason=%s deviceLow=%s availMemMb=%.1f heapApprox=%d%%",
                reason,
                mi.lowMemory,
                mi.availMem.toDouble() / BYTES_PER_MB,
                heapPercent,
            ),
        )
        logDeviceMemorySummary(app)
        logJavaHeapSummary("proactive.$reason")
    }

    /**
     * 主线程 [Handler] 间隔轮询同一检测逻辑；宿主销毁时以 [DefaultLifecycleObserver.onDestroy] 为准停止。
     * 同一 Activity 多次调用时用引用计数合并为单条定时任务。
     */
    @JvmStatic
    fun startWebMemoryPolling(activity: ComponentActivity, intervalMs: Long) {
        // A non-positive interval creates no record, observer or post.
        if (intervalMs <= 0L) {
            return
        }
        // The block yields a state only when one was newly created; posting happens after the lock
        // is released.
        val newState: WebPollState? = synchronized(webPollLock) {
            val existing = webPollStates[activity]
            // A repeat start only raises the count; the existing chain keeps its original interval
            // and this intervalMs is ignored.
            if (existing != null) {
                existing.refCount++
                return@synchronized null
            }
            // The runnable and observer reach the Activity only through this weak reference, so
            // queued posts do not keep it alive.
            val ref = WeakReference(activity)
            val runnable = object : Runnable {
                override fun run() {
                    val act = ref.get() ?: return
                    checkAndLogIfMemoryStressed(
                        act.applicationContext,
                        "webPoll:${act.javaClass.simpleName}",
                    )
                    // Reposts only while this exact runnable is still the registered one, so a run
                    // already in progress when stop removes the entry ends the chain instead of
                    // reposting.
                    val shouldReschedule = synchronized(webPollLock) {
                        webPollStates[act]?.runnable === this
                    }
                    if (shouldReschedule) {
                        mainHandler.postDelayed(this, intervalMs)
                    }
                }
            }
            // On destroy the record is torn down whatever refCount is.
            val observer = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    val act = ref.get() ?: return
                    forceStopWebMemoryPolling(act)
                }
            }
            activity.lifecycle.addObserver(observer)
            WebPollState(runnable, observer, 1).also {
                webPollStates[activity] = it
            }
        }
        // The first check runs one interval after start, not immediately.
        newState?.let { s ->
            mainHandler.postDelayed(s.runnable, intervalMs)
        }
    }

    /**
     * 与页面级 [startWebMemoryPolling] 成对调用；引用计数归零后移除定时任务与生命周期观察者。
     */
    @JvmStatic
    fun stopWebMemoryPolling(activity: ComponentActivity) {
        val repeatable = synchronized(webPollLock) {
            // A stop with no record, such as after onDestroy's forced stop, does nothing.
            val s = webPollStates[activity] ?: return@synchronized null
            s.refCount--
            if (s.refCount <= 0) {
                webPollStates.remove(activity)
                activity.lifecycle.removeObserver(s.observer)
                s.runnable
            } else {
                null
            }
        }
        // Cancels the pending post; a run already executing finds no record and does not repost.
        repeatable?.let { mainHandler.removeCallbacks(it) }
    }

    /**
     * Removes the record regardless of refCount, so later stop calls for this Activity find
     * nothing.
     */
    private fun forceStopWebMemoryPolling(activity: ComponentActivity) {
        val repeatable = synchronized(webPollLock) {
            val s = webPollStates.remove(activity) ?: return@synchronized null
            activity.lifecycle.removeObserver(s.observer)
            s.runnable
        }
        repeatable?.let { mainHandler.removeCallbacks(it) }
    }

    /** trim 级别的可读名称。 */
    @JvmStatic
    fun trimLevelName(level: Int): String = when (level) {
        // Unknown levels fall to the else branch; e.g. 7 gives "OTHER(7)".
        TRIM_MEMORY_RUNNING_MODERATE -> "TRIM_MEMORY_RUNNING_MODERATE"
        TRIM_MEMORY_RUNNING_LOW -> "TRIM_MEMORY_RUNNING_LOW"
        TRIM_MEMORY_RUNNING_CRITICAL -> "TRIM_MEMORY_RUNNING_CRITICAL"
        TRIM_MEMORY_UI_HIDDEN -> "TRIM_MEMORY_UI_HIDDEN"
        TRIM_MEMORY_BACKGROUND -> "TRIM_MEMORY_BACKGROUND"
        TRIM_MEMORY_MODERATE -> "TRIM_MEMORY_MODERATE"
        TRIM_MEMORY_COMPLETE -> "TRIM_MEMORY_COMPLETE"
        else -> "OTHER($level)"
    }

    /**
     * The main process is the one whose name equals the package name; if no name is found, the
     * process is treated as non-main and skips all gated logging.
     */
    private fun isMainProcess(context: Context): Boolean {
        val pid = Process.myPid()
        val name = ActivityManagerUtil.getProcessName(context, pid) ?: return false
        return context.packageName == name
    }

    private fun formatMainProcessSuffix(context: Context): String {
        return if (isMainProcess(context)) ", mainProcess=true" else ", mainProcess=false"
    }

    private fun readMemoryInfo(context: Context): ActivityManager.MemoryInfo? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return null
        val mi = ActivityManager.MemoryInfo()
        // Fills mi in place; the returned object is what callers read.
        am.getMemoryInfo(mi)
        return mi
    }

    /**
     * 设备侧是否紧张：系统标 lowMemory，或可用内存已跌破正的 [ActivityManager.MemoryInfo.threshold]。
     */
    private fun isDeviceMemoryStressed(mi: ActivityManager.MemoryInfo): Boolean {
        if (mi.lowMemory) {
            return true
        }
        // A non-positive threshold disables the availMem comparison, leaving lowMemory as the only
        // signal.
        if (mi.threshold <= 0L) {
            return false
        }
        // E.g. availMem 180 MB with threshold 200 MB counts as stressed.
        return mi.availMem <= mi.threshold
    }

    private fun javaHeapUsedRatioPercent(): Int {
        val rt = Runtime.getRuntime()
        val max = rt.maxMemory()
        // With no usable max the result is 0, which never reaches the stress ratio.
        if (max <= 0L) {
            return 0
        }
        val used = rt.totalMemory() - rt.freeMemory()
        // E.g. total 256 MB, free 64 MB, max 512 MB gives 192/512 = 37.5, rounded to 38.
        return ((used.toDouble() / max) * 100.0).roundToInt()
    }

    private fun logDeviceMemorySummary(context: Context) {
        val mi = readMemoryInfo(context)
        if (mi == null) {
            YXTLog.w(LOG_TAG, "deviceMem: ActivityManager unavailable")
            return
        }
        YXTLog.w(
            LOG_TAG,
            String.format(
                Locale.US,
                "deviceMem: availMemMb=%.1f lowMemory=%s thresholdMb=%.1f",
                mi.availMem.toDouble() / BYTES_PER_MB,
                mi.lowMemory,
                mi.threshold.toDouble() / BYTES_PER_MB,
            ),
        )
    }

    private fun logJavaHeapSummary(stage: String) {
        val rt = Runtime.getRuntime()
        val max = rt.maxMemory()
        val used = rt.totalMemory() - rt.freeMemory()
        // "-1" in the log marks an unknown heap maximum.
        val pctStr: String = if (max > 0L) {
            ((used.toDouble() / max) * 100.0).roundToInt().toString()
        } else {
            "-1"
        }
        YXTLog.w(
            LOG_TAG,
            "$stage javaHeap: usedMb=${bytesToMb(used)} maxMb=${bytesToMb(max)} usedApprox=$pctStr%",
        )
    }

    private fun bytesToMb(bytes: Long): String {
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        return String.format(Locale.US, "%.1f", bytes.toDouble() / BYTES_PER_MB)
    }

    /**
     * UI_HIDDEN (20) and any unlisted level return false, so only the listed six levels produce a
     * detailed snapshot.
     */
    private fun shouldEmitApplicationDetailedSnapshot(level: Int): Boolean {
        return level == TRIM_MEMORY_RUNNING_MODERATE ||
            level == TRIM_MEMORY_RUNNING_LOW ||
            level == TRIM_MEMORY_RUNNING_CRITICAL ||
            level == TRIM_MEMORY_BACKGROUND ||
            level == TRIM_MEMORY_MODERATE ||
            level == TRIM_MEMORY_COMPLETE
    }
}
