/*
 * Runs a Flutter engine that uses only the inherited upime channel. init registers one handler on
 * it and then starts the default Dart entrypoint. The handler answers "ready" and
 * "getMeetingQuery" itself and passes every other call to onFlutterMethodCall. startUpime and
 * clearUpime follow the same ready-or-park and exit-then-clear order as the inner module, but they
 * skip the token and env keys.
 */
package cn.briretix.bridge

import android.content.Context

import cn.briretix.Globals
import cn.briretix.server.req.dealtool.ExitRequest

import com.briretix.plogger.upime.UpimeLog

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

import java.io.File

class UpimeSDKModule : FlutterModule() {

    /**
     * Set by the host; when present, its meetingQuery takes priority over Globals.query.
     */
    var info: InfoCallback? = null

    override fun init(context: Context, preWarmMode: Boolean) {
        if (initialized) return
        super.init(context, preWarmMode)
        upimeChannel?.setMethodCallHandler { call, result ->
            UpimeLog.d(TAG, "init: ${call.method}")
            if (call.method == "ready") {
                // onReady runs before the channel is marked ready and before the size is pushed.
                onReady()
                upimeChannelReady = true
                setSizeInternal()
            } else if (call.method == "getMeetingQuery") {
                // When info is null or its meetingQuery is null, the reply falls back to
                // Globals.query.
                val meetingQuery = (info?.meetingQuery) ?: Globals.query
                result.success(meetingQuery)
            } else {
                onFlutterMethodCall(call, result)
            }
        }
        // With a null executor the entrypoint is silently not started, yet the log line below
        // still runs.
        getDartExecutor()?.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        UpimeLog.d(TAG, "Upime module engine initialized")
    }

    override fun initLogger(logDir: File?) {
        super.initLogger(logDir)

    }

    override fun startUpime(params: MutableMap<String, Any?>) {
        super.startUpime(params)

        // Before Flutter is ready, the parameters are stored without logDir; the key is added only
        // on this path.
        if (flutterReady) {
            logDir?.let { params["logDir"] = it.absolutePath }
            upimeChannel?.invokeMethod("recorder", params)
        } else {
            setupParams = params
        }
    }

    override fun clearUpime(result: MethodChannel.Result?) {
        // The exit request is sent with save=true before Dart is told to clear.
        sendRequest(ExitRequest().also { it.save = true }, null)
        upimeChannel?.invokeMethod("clear", HashMap<String, Any?>(), result)
        super.clearUpime(result)
    }

}
