/*
 * Runs a Flutter engine that talks to Dart over two channels: its own "briretix_inner_module"
 * channel and the inherited upime channel. init registers both handlers and then starts the
 * default Dart entrypoint. startUpime sends session parameters to Dart as "recorder" once Flutter
 * reports ready, and otherwise parks them in setupParams. clearUpime sends a saving exit request,
 * asks Dart to "clear", then hands over to the base class. init must run first, because
 * innerChannel exists only after it.
 */
package cn.briretix.bridge

import android.content.Context
import android.net.Uri

import cn.briretix.Globals
import cn.briretix.server.req.dealtool.ExitRequest

import com.briretix.plogger.upime.UpimeLog

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

class InnerModule : FlutterModule() {

    companion object {
        const val GETSIGN = 1
        const val UPLOADIMAGE = 2

       /**
        * Gives Java callers a static accessor, which returns null whenever the shared MODULE is
        * not an InnerModule.
        */
       @JvmStatic fun getInstance() = instance
       @get:JvmName("instance")
       val instance: InnerModule?
           get() {
                return MODULE as? InnerModule
           }
    }

    /**
     * Assigned only in init, so startUpime, clearUpime or funProxy called before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var innerChannel: MethodChannel

    override fun init(context: Context, preWarmMode: Boolean) {
        // Repeated init calls return here, so channels are not rebuilt and the entrypoint is not
        // started twice.
        if (initialized) return
        super.init(context, preWarmMode)
        // Both handlers are set before executeDartEntrypoint, so an early "ready" call from Dart
        // already finds a handler.
        innerChannel = MethodChannel(getDartExecutor() as BinaryMessenger, "briretix_inner_module").apply {
            setMethodCallHandler { call, result ->
                when (call.method) {
                    "ready" -> onReady()
                }
            }
        }

        // A "ready" call on this channel marks it usable and pushes the size; every other call
        // goes to the shared onFlutterMethodCall.
        upimeChannel?.setMethodCallHandler { call, result ->
            if (call.method == "ready") {
                upimeChannelReady = true
                setSizeInternal()
            } else {
                onFlutterMethodCall(call, result)
            }
        }
        getDartExecutor()!!.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        UpimeLog.d(TAG, "Inner module engine initialized")
    }

    override fun startUpime(params: MutableMap<String, Any?>) {
        super.startUpime(params)

        // When ready, the parameters gain access_token, env and logDir keys, each added only if
        // its source is non-null.
        if (flutterReady) {
            Globals.token?.let { params["access_token"] = it }
            // env holds only the host part of Globals.host, without scheme or path; a string with
            // no host adds no env key.
            Uri.parse(Globals.host).host?.let { params["env"] = it }
            logDir?.let { params["logDir"] = it.absolutePath }
            innerChannel.invokeMethod("recorder", params)
        } else {
            setupParams = params
        }
    }

    override fun clearUpime(result: MethodChannel.Result?) {
        // The saving exit request goes out before Dart is told to clear, and the base cleanup runs
        // last.
        sendRequest(ExitRequest().also { it.save = true }, null)
        innerChannel.invokeMethod("clear", HashMap<String, Any?>(), result)
        super.clearUpime(result)
    }


    /**
     * Dart's reply to "funcProxy" goes straight to the caller's result.
     */
    fun funProxy(map: Map<String, Any?>, result: MethodChannel.Result) {
        innerChannel.invokeMethod("funcProxy", map, result)
    }

}
