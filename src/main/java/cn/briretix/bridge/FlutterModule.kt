/*
 * Drives the native side of one Flutter engine kept in the global FlutterEngineCache under
 * ENGINE_NAME, and talks to Dart over the "upimeMethod" channel. init must run first: it sets the
 * lateinit context, ensures the engine exists and creates the channel and a ServiceManager.
 * Outgoing calls send size, startup, player, draft and request data to Dart. Calls from Dart enter
 * onFlutterMethodCall, which routes signing to Globals.resourceProvider, message payloads and
 * "upimeEvent" to the ServiceManager, and the rest to the bug-report branch or MessageCenter.
 * release drops the engine only when forced or when cache mode is off, and resetEngine uses a
 * forced release to rebuild from scratch.
 */
package cn.briretix.bridge

import android.content.Context
import android.text.TextUtils
import android.util.Log
import cn.briretix.BuildConfig
import cn.briretix.Globals
import cn.briretix.bridge.msg.Message
import cn.briretix.bridge.msg.MessageCenter
import cn.briretix.bridge.msg.MessageResult
import cn.briretix.server.ServiceCallback
import cn.briretix.server.ServiceManager
import cn.briretix.server.req.Request
import cn.briretix.upime.LessonInfo
import com.briretix.plogger.upime.UpimeLog
import com.briretix.xlog.LogConfiguration
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

abstract class FlutterModule {
    /**
     * javaClass is the runtime class, so log lines carry the concrete subclass name.
     */
    var TAG: String = javaClass.simpleName

    protected var initialized: Boolean = false
    protected var flutterReady: Boolean = false
    /**
     * -1 means no level is known; initLogger and startUpime overwrite it only with a level from
     * Globals.parameter that is not -1.
     */
    protected var logLevel: Int = -1
    protected var logDir: File? = null
    protected lateinit var context: Context
    /**
     * Last size from setSize, kept so setSizeInternal can send it again later; release sets it
     * back to null.
     */
    private var flutterSize: MutableMap<String, Any>? = null
    /**
     * Gates setSizeInternal; release resets it to false.
     */
    protected var upimeChannelReady = false
    protected var upimeChannel: MethodChannel? = null
    private var serviceManager: ServiceManager? = null
    private val SEND_BUG_REPORT = "_sendBugReport"
    /**
     * Remembered from init so resetEngine re-initializes in the same mode, and so an unforced
     * release keeps the engine when it is true.
     */
    private var cacheMode = false
    /**
     * Startup parameters held until onReady, which passes them to startUpime once and then clears
     * them.
     */
    protected var setupParams: MutableMap<String, Any?>? = null

    /**
     * A second call returns right after the first log line until release sets initialized back to
     * false. The logger is set up before the engine so that later steps can log to the file.
     */
    open fun init(context: Context, cacheEngine: Boolean = false) {
        UpimeLog.i(TAG, "init cacheEngine: $cacheEngine")
        if (initialized) return
        this.context = context.applicationContext
        initLogger(getSDKLogDir())

        cacheMode = cacheEngine
        // An engine kept by an unforced release in cache mode is still cached and is reused here
        // rather than created again.
        if (!FlutterEngineCache.getInstance().contains(ENGINE_NAME)) {
            FlutterEngineCache.getInstance().put(ENGINE_NAME, FlutterEngine(context))
        }

        serviceManager = ServiceManager()
        // The engine is guaranteed to be cached just above, so the executor lookup finds it; the
        // channel name must match the one used on the Dart side.
        upimeChannel = MethodChannel(getDartExecutor() as BinaryMessenger, "upimeMethod")
        initialized = true

        UpimeLog.d(TAG, "Initialized with cache mode? $cacheMode")
    }

    /**
     * Replaces any earlier size. For example, setSize(0.0, 0.0, 360.0, 640.0) stores {l=0.0,
     * t=0.0, w=360.0, h=640.0} in that order. If the channel is not ready, the map stays stored
     * for a later setSizeInternal.
     */
    fun setSize(left: Double, top: Double, width: Double, height: Double) {
        UpimeLog.d(TAG, "setSize: $left, $top, $width, $height")
        val flutterSize: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        flutterSize.put("l", left)
        flutterSize.put("t", top)
        flutterSize.put("w", width)
        flutterSize.put("h", height)
        this.flutterSize = flutterSize;

        setSizeInternal()
    }

    internal fun setSizeInternal() {
        if (upimeChannelReady && flutterSize != null && upimeChannel != null) {
            upimeChannel!!.invokeMethod("setSize", flutterSize)
        }
    }

    /**
     * A logDir from Globals.parameter wins; otherwise the app-specific external "logs" directory
     * is used, which Android may return as null.
     */
    open fun getSDKLogDir(): File? {
        val logDir = Globals.parameter?.logDir
        return if(logDir != null) {
            File(logDir)
        }else  {
            this.context.getExternalFilesDir("logs")
        }
    }

    /**
     * The level is copied from Globals.parameter even when dir is null. File logging is configured
     * only when a directory exists.
     */
    open fun initLogger(dir: File?) {
        Log.d(TAG, "initLogger ${Globals.parameter} logLevel: ${Globals.parameter?.logLevel} , localLevel: $logLevel")

        val parameter = Globals.parameter
        if (parameter != null && parameter!!.logLevel != -1) {
            logLevel = parameter!!.logLevel
        }
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs()
            }
            logDir = dir

            // The configuration starts at Int.MIN_VALUE, and a known logLevel is then applied
            // through setLogLevel.
            var config = LogConfiguration.Builder().logLevel(Int.MIN_VALUE).build()
            UpimeLog.init(config, logDir?.absolutePath, 604800000L, true)
            if (logLevel != -1) {
                UpimeLog.i(TAG, "initLogger UpimeLog set logLevel: $logLevel")
                UpimeLog.setLogLevel(logLevel)
            }
        }
    }

    /**
     * Mutates startupParams in place and sends nothing over the channel. waterMark is added only
     * when it is non-null, while size, opacity and the dynamic flag are added whenever a parameter
     * exists. With no parameter, the map is left as given.
     */
    open fun startUpime(startupParams: MutableMap<String, Any?>) {
        Log.d(TAG, "startUpime: $startupParams")
        val parameter = Globals.parameter

        Log.d(TAG, "startUpime ${Globals.parameter} global loglevel: ${Globals.parameter?.logLevel} dir: ${Globals.parameter?.logDir}")

        if (parameter != null && parameter!!.waterMark != null) {
            startupParams.put("waterMark", parameter.waterMark!!)
        }

        if (parameter != null) {
            startupParams.put("waterMarkSize", parameter.waterMarkSize)
        }

        if (parameter != null) {
            startupParams.put("waterMarkOpacity", parameter.waterMarkOpacity)
        }

        if (parameter != null) {
            startupParams.put("waterMarkDynamic", parameter.waterMarkDynamic)
        }


        // A level other than -1 is stored, forwarded to Dart under "logLevel" and applied to
        // UpimeLog at once.
        if (parameter != null && parameter!!.logLevel != -1) {
            logLevel = parameter!!.logLevel
            startupParams.put("logLevel", logLevel)
            UpimeLog.i(TAG, "startUpime UpimeLog set logLevel: $logLevel")
            UpimeLog.setLogLevel(logLevel)
        }
    }

    /**
     * Merges the same watermark fields as startUpime and then invokes "player". While flutterReady
     * is false, the call is dropped rather than queued.
     */
    open fun startLessonPlayer(startupParams: MutableMap<String, Any>) {
        if (flutterReady) {
            val parameter = Globals.parameter

            if (parameter != null && parameter!!.waterMark != null) {
                startupParams.put("waterMark", parameter.waterMark!!)
            }

            if (parameter != null) {
                startupParams.put("waterMarkSize", parameter.waterMarkSize)
            }

            if (parameter != null) {
                startupParams.put("waterMarkOpacity", parameter.waterMarkOpacity)
            }

            if (parameter != null) {
                startupParams.put("waterMarkDynamic", parameter.waterMarkDynamic)
            }
            upimeChannel?.invokeMethod("player", startupParams)
        }
    }

    /**
     * While flutterReady is false, nothing is sent and result is never answered.
     */
    open fun uploadLesson(callInfo: MutableMap<String, Any?>, result: MethodChannel.Result) {
        if (flutterReady) {
            upimeChannel?.invokeMethod("save", callInfo, result)
        }
    }

    /**
     * In this class the method only logs; the ServiceManager is not touched here.
     */
    open fun clearUpime(result: MethodChannel.Result?) {
        UpimeLog.d(TAG, "clearUpime. Released ServiceManager")
    }

    /**
     * A forced release destroys the engine even in cache mode and clears initialized, so init then
     * builds a new engine, channel and ServiceManager. Needs an earlier init, because context is
     * lateinit.
     */
    open fun resetEngine() {
        release(true)
        init(context, cacheMode)
        UpimeLog.w(TAG, "Flutter engine was reset")
    }

    /**
     * setupParams is consumed at most once per onReady.
     */
    open fun onReady() {
        flutterReady = true
        if (setupParams != null) {
            startUpime(setupParams!!)
            setupParams = null
        }
    }

    /**
     * The fragment attaches to the engine cached under ENGINE_NAME, which init ensures. Because
     * destroyEngineWithFragment is false, closing the fragment leaves the engine alive for release
     * to handle.
     */
    open fun buildUI(): FlutterFragment {
        val builder: FlutterFragment.CachedEngineFragmentBuilder = FlutterFragment.withCachedEngine(ENGINE_NAME)
        builder.renderMode(RenderMode.texture)
        builder.destroyEngineWithFragment(false)
        return builder.build()
    }

    /**
     * Before init, or after a full release, the handler is ignored. Handlers added earlier are
     * lost when init creates a new ServiceManager.
     */
    open fun addCommandHandler(cb: ServiceCallback) {
        serviceManager?.addCallback(cb)
    }

    open fun removeCommandHandler(cb: ServiceCallback) {
        serviceManager?.removeCallback(cb)
    }

    open fun getDartExecutor(): DartExecutor? {
        return FlutterEngineCache.getInstance()[ENGINE_NAME]?.dartExecutor
    }

    open fun getFlutterEngine(): FlutterEngine? {
        return FlutterEngineCache.getInstance()[ENGINE_NAME]
    }

    open fun onFlutterMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val method: String = call.method
        UpimeLog.d(TAG, "PCMD NATIVE REV <-: Method:" + method + ". Args:" + call.arguments)
        // Without a resourceProvider result is answered with null. This call never reaches the
        // dispatch below.
        if (method == "getSignQuery") {// flutter要签名
            val provider = Globals.resourceProvider
            if (provider != null) {
                @Suppress("UNCHECKED_CAST")
                val arguments = call.arguments as Map<String, Any>
                // result is answered only when the provider calls back with its string. The
                // unchecked cast above assumes Dart sent a map.
                provider.signQuery(arguments) { str ->
                    UpimeLog.d(TAG, "getSignQuery callback $str")
                    result.success(str)
                }
            } else {
                result.success(null)
            }
            return
        }

        // The ServiceManager branches do not return, so every call also reaches the bug-report or
        // MessageCenter dispatch below. Non-map arguments skip straight to that dispatch.
        if (call.arguments is Map<*, *>) {
            val callInfo = call.arguments as Map<*, *>

            if (callInfo.get("message") != null) {
                @Suppress("UNCHECKED_CAST")
                val args = (call.arguments as Map<*, *>)["message"] as List<Any?>?
                serviceManager?.handle(method, args)
            } else if ("upimeEvent" == method) {
                // For example, {name: "x", value: 1} becomes the list ["x", 1].
                val data = ArrayList<Any?>()
                data.add((call.arguments as Map<*, *>).get("name"))
                data.add((call.arguments as Map<*, *>).get("value"))
                serviceManager?.handle(method, data)
            } else {
                UpimeLog.e(TAG, "invalid arguments from flutter.")
            }
        }

        // "_sendBugReport" passes the arguments' string form to the ServiceManager and answers 1.
        // Every other method hands the result to MessageCenter.
        if (SEND_BUG_REPORT == method) {
            serviceManager?.onSendBugReport(call.arguments.toString())
            result.success(1)
        } else {
            MessageCenter.process(method, call.arguments, result)
        }
    }


    /**
     * Pending timeout results and the stored size are always dropped. In cache mode without force,
     * the engine, channel, ServiceManager, flutterReady and initialized all stay, so a later init
     * returns early and reuses them.
     */
    fun release(force: Boolean = false) {
        timeoutRequestResultSet.clear()

        flutterSize = null
        upimeChannelReady = false
        if (force || !cacheMode) {
            // The engine is destroyed before it is removed from the cache, so no later lookup
            // returns a destroyed engine.
            val engine = FlutterEngineCache.getInstance().get(ENGINE_NAME)
            if (engine != null) {
                engine.destroy()
            }
            FlutterEngineCache.getInstance().remove(ENGINE_NAME)
            upimeChannel = null
            flutterReady = false
            serviceManager?.release()
            serviceManager = null

            initialized = false
            UpimeLog.d(TAG, "Flutter engine is released")
        }
    }

    /**
     * When the channel is null, the message is dropped and result is never called.
     */
    fun send(message: Message, result: MessageResult) {
        upimeChannel?.invokeMethod(message.method, message.params, result)
    }

    /**
     * A TimeoutRequestResult is registered and its timer started before the call goes out. The
     * request's method name is used as the Dart method name.
     */
    open fun sendRequest(request: Request, result: MethodChannel.Result?) {
        if (result is TimeoutRequestResult) {
            val flutterResult: TimeoutRequestResult = result
            addFlutterResult(flutterResult)
            flutterResult.startTiming()
        }
        upimeChannel?.invokeMethod(request.method.name, request.parameter, result)
    }

    /**
     * Results with running timers. release clears the set without answering them.
     */
    private val timeoutRequestResultSet = HashSet<TimeoutRequestResult>()

    fun addFlutterResult(timeoutRequestResult: TimeoutRequestResult) {
        timeoutRequestResultSet.add(timeoutRequestResult)
    }

    fun removeFlutterResult(timeoutRequestResult: TimeoutRequestResult) {
        timeoutRequestResultSet.remove(timeoutRequestResult)
    }

    /**
     * The list travels under the Dart method "dealTool", tagged with name "prohibitedWords".
     */
    fun updateProhibitedWords(list: MutableList<String>) {
        val map: MutableMap<String, Any> = HashMap<String, Any>()
        map.put("name", "prohibitedWords")
        map.put("prohibitedWords", list)
        upimeChannel?.invokeMethod("dealTool", map)
    }

    /**
     * A null configKey falls back to "default". lessonInfo is sent as a JSON string built with
     * Globals.GSON, not as a map.
     */
    fun addDraft(configKey: String?, lessonInfo: LessonInfo) {
        val map: MutableMap<String, Any?> = HashMap<String, Any?>()
        map.put("configKey", if (configKey != null) configKey else "default")
        val infoJson = Globals.GSON.toJson(lessonInfo)
        map.put("lessonInfo", infoJson)
        upimeChannel?.invokeMethod("addDraft", map)
    }

    /**
     * Uses the same "default" fallback as addDraft. callback receives Dart's reply and is never
     * called when the channel is null.
     */
    fun deleteDraft(configKey: String?, dirName: String, callback: MethodChannel.Result?) {
        val map: MutableMap<String, Any?> = HashMap<String, Any?>()
        map.put("configKey", if (configKey != null) configKey else "default")
        map.put("dirName", dirName)
        upimeChannel?.invokeMethod("deleteDraft", map, callback)
    }

    fun getDraftList(configKey: String?, callback: MethodChannel.Result?) {
        val map: MutableMap<String, Any?> = HashMap<String, Any?>()
        map.put("configKey", if (configKey != null) configKey else "default")
        upimeChannel?.invokeMethod("getDraftList", map, callback)
    }

    companion object {
        /**
         * The cache key shared by init, release, buildUI and the engine getters.
         */
        const val ENGINE_NAME: String = "recorder_engine"

        /**
         * Created once, on first access to the companion; an unrecognised module name makes that
         * first access fail.
         */
        val MODULE: FlutterModule = findModule()

        // Picks the module implementation matching the bundled flutter module
        private fun findModule(): FlutterModule {
            // Only two exact, case-sensitive names are accepted.
            if (TextUtils.equals(BuildConfig.FLUTTER_MODULE_NAME, "yxtinflutter")) {
                return InnerModule()
            } else if(TextUtils.equals(BuildConfig.FLUTTER_MODULE_NAME, "upime_sdk_module")) {
                return UpimeSDKModule()
            } else {
                throw IllegalStateException("No flutter module found")
            }
        }
    }
}
