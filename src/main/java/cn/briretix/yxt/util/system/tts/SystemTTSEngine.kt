/*
 * Wraps Android's TextToSpeech so callers can check for an engine, start it in English, speak one
 * text at a time and tear it down. initializeWithError creates the engine and arms a 5-second
 * timeout. The engine's init listener cancels that timeout and passes the status to
 * handleInitializationResultWithError, which marks the engine ready, fails, or posts a delayed
 * call back into initializeWithError. isInitialized, tts and initializationAttempts are shared by
 * these steps, and the attempt count returns to zero on every final outcome. speak must follow a
 * successful initialization, and release cancels pending timeouts and retries and returns the
 * object to its unstarted state.
 */
package cn.briretix.yxt.util.system.tts

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import cn.briretix.yxt.util.logger.YXTLog

import java.util.Locale

/**
 * 系统TTS引擎封装类
 * 一个简单的封装，提供初始化、播放、停止和释放功能
 */
class SystemTTSEngine(private val context: Context) {

    /**
     * Null until initializeWithError creates an engine, and set back to null whenever the engine
     * is shut down on timeout, retry or release.
     */
    private var tts: TextToSpeech? = null
    /**
     * Only handleInitializationResultWithError sets this to true, once English is accepted. speak
     * refuses to run while it is false, and initializeWithError reports success at once while it
     * is true.
     */
    private var isInitialized = false
    /**
     * Counts attempts in the current initialization run. It is raised at the start of each
     * initializeWithError call and compared with maxInitializationAttempts to decide whether to
     * retry.
     */
    private var initializationAttempts = 0
    private val maxInitializationAttempts = 3
    private val TAG = "SystemTTSEngine"
    /**
     * Main-looper handler that carries both the timeout and the delayed retries, so release can
     * cancel all of them with one call.
     */
    private val callbackHandler = Handler(Looper.getMainLooper())

    // 当前播放的回调监听器
    private var currentListener: TTSListener? = null

    /**
     * 检查系统TTS是否可用
     * 检查设备是否提供了TTS数据检查服务
     * @return 如果TTS可用返回true，否则返回false
     * 
     * 注意：此方法会尝试解析ACTION_CHECK_TTS_DATA Intent，
     * 如果设备上没有对应的activity，resolveActivity会返回null。
     */
    fun isAvailable(): Boolean {
        // Any exception from the package manager lookup is logged and treated as unavailable
        // rather than thrown.
        return try {
            val engineCheck = Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA)
            val canResolve =  context.packageManager.resolveActivity(engineCheck, 0) != null
            if (!canResolve) {
                YXTLog.w(TAG, "System TTS is not available: No activity found for ACTION_CHECK_TTS_DATA")
            }
            canResolve
        } catch (e: Exception) {
            YXTLog.e(TAG, "Checking system TTS availability failed, assuming it's not available: $e")
            false
        }
    }

    /**
     * 初始化TTS引擎
     * @param callback 初始化完成回调，参数为是否初始化成功
     */
    fun initialize(callback: (Boolean) -> Unit) {
        // Drops the error message and forwards only the success flag from initializeWithError.
        initializeWithError { success, _ -> callback(success) }
    }

    /**
     * 初始化TTS引擎（带有错误信息的版本）
     * @param callback 初始化完成回调，第一个参数为是否初始化成功，第二个参数为错误信息（成功时为null）
     */
    fun initializeWithError(callback: (Boolean, String?) -> Unit) {
        // 避免重复初始化
        if (isInitialized) {
            // Repeated calls after success neither create a new engine nor change the attempt
            // count.
            callback(true, null)
            return
        }

        // 如果已经存在TTS实例，先释放
        tts?.let {
            // An engine left from an earlier attempt is stopped and shut down first, so the old
            // instance is not left running beside the new one.
            try {
                it.stop()
                tts?.shutdown()
            } catch (ex: Exception) {
                YXTLog.w(TAG, "release tts failed")
            }
            // Cleared even when shutdown throws, so the steps below always start from a fresh
            // instance.
            tts = null
        }
        // Counted before the availability check. On a retry, this is what turns the first attempt
        // into the second and lengthens the next delay.
        initializationAttempts++

        // 检查TTS服务是否可用
        val engineCheck = Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA)
        val packageManager = context.packageManager
        val canResolve = packageManager.resolveActivity(engineCheck, 0) != null
        
        if (!canResolve) {
            val errorMsg = "TTS service is not available: Unable to resolve ACTION_CHECK_TTS_DATA. " +
                "System TTS may not be installed or ROM may not expose related components. " +
                "Device: ${Build.MANUFACTURER} ${Build.MODEL}, API ${Build.VERSION.SDK_INT}"
            YXTLog.e(TAG, errorMsg)
            // Reset so that a later call starts a new run with a full set of retries.
            initializationAttempts = 0
            callback(false, errorMsg)
            return
        }

        // 正常创建TTS实例（resolveActivity已经确认服务可用）
        val mainHandler = callbackHandler
        // Declared before the engine so the init listener can cancel the timeout. It is a var
        // because the runnable is only built after the constructor returns.
        var timeoutRunnable: Runnable? = null
        
        tts = TextToSpeech(
            context
        ) { status: Int ->
            // 取消超时回调
            timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
            timeoutRunnable = null
            // Every init status, success or not, goes through handleInitializationResultWithError
            // with the caller's callback, which may lead back into initializeWithError on retry.
            handleInitializationResultWithError(status, callback)
        }
        
        // 设置5秒超时，防止回调永远不触发
        timeoutRunnable = Runnable {
            // Does nothing if initialization already succeeded. Otherwise the engine is discarded,
            // the attempt count is cleared and the caller is told of the failure.
            if (!isInitialized) {
                val timeoutError =
                    "TTS initialization timeout (5 seconds). Please check if TTS engine and language pack are installed"
                YXTLog.e(TAG, timeoutError)
                // 释放TTS实例
                tts?.stop()
                tts?.shutdown()
                tts = null
                initializationAttempts = 0
                callback(false, timeoutError)
            }
        }
        // 5000 ms after engine creation. The handler is the same one release clears, so releasing
        // cancels a pending timeout.
        mainHandler.postDelayed(timeoutRunnable!!, 5000)

        // 设置语音播放进度监听器
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            // The progress callbacks do not look at utteranceId and forward to whatever listener
            // is current when the event arrives. So an event from an earlier text that arrives
            // after a new speak call goes to the new listener.
            override fun onStart(utteranceId: String?) {
                // 语音播放开始
                currentListener?.onStart()
            }

            override fun onDone(utteranceId: String?) {
                // 语音播放完成
                currentListener?.onDone()
            }

            // The older single-argument error callback carries no code, so only a generic message
            // is passed on.
            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                // 语音播放错误（无错误码）
                val errorMsg = "TTS speak error (no error code provided), utteranceId=$utteranceId"
                YXTLog.e(TAG, errorMsg)
                currentListener?.onError("TTS speak error")
            }

            // Known engine error codes become readable text, and any other code is reported with
            // its number.
            override fun onError(utteranceId: String?, errorCode: Int) {
                // 语音播放错误，解析错误码
                val errorDescription = when (errorCode) {
                    TextToSpeech.ERROR_SYNTHESIS -> "Synthesis error" // -3
                    TextToSpeech.ERROR_NETWORK -> "Network error" // -6
                    TextToSpeech.ERROR_NETWORK_TIMEOUT -> "Network timeout" // -7
                    TextToSpeech.ERROR_INVALID_REQUEST -> "Invalid request" // -8
                    TextToSpeech.ERROR_SERVICE -> "TTS service error" // -4
                    TextToSpeech.ERROR_OUTPUT -> "Out of memory" // -5
                    TextToSpeech.ERROR_NOT_INSTALLED_YET -> "TTS engine not installed" // -9
                    else -> "Unknown error (code: $errorCode)"
                }
                val errorMsg = "TTS speak error: $errorDescription (code: $errorCode)"
                YXTLog.e(TAG, errorMsg)
                // The listener receives the description without the numeric code, which appears
                // only in the log.
                currentListener?.onError("TTS speak error: $errorDescription")
            }
        })
    }

    /**
     * 处理TTS初始化结果（带有错误信息的版本）
     */
    private fun handleInitializationResultWithError(status: Int, callback: (Boolean, String?) -> Unit) {
        // SUCCESS with an accepted language finishes the run, and a missing or unsupported
        // language fails it without retry. An error status is retried until the attempt limit is
        // reached.
        when (status) {
            TextToSpeech.SUCCESS -> {
                // English is the only language set, and the returned code decides between ready
                // and failed.
                val languageResult = tts?.setLanguage(Locale.ENGLISH)
                when {
                    languageResult == TextToSpeech.LANG_MISSING_DATA -> {
                        isInitialized = false
                        initializationAttempts = 0
                        val errorMsg = "TTS initialization failed: English language pack is missing. Please download English language pack in system settings"
                        YXTLog.e(TAG, errorMsg)
                        callback(false, errorMsg)
                    }
                    languageResult == TextToSpeech.LANG_NOT_SUPPORTED -> {
                        isInitialized = false
                        initializationAttempts = 0
                        val errorMsg = "TTS initialization failed: Device does not support English language pack"
                        YXTLog.e(TAG, errorMsg)
                        callback(false, errorMsg)
                    }
                    else -> {
                        // Any language result other than missing data or not supported counts as
                        // ready.
                        isInitialized = true
                        initializationAttempts = 0 // 成功后重置计数
                        callback(true, null)
                    }
                }
            }

            TextToSpeech.ERROR -> {
                isInitialized = false
                // 如果tts实例都无法创建，说明确实不可用
                if (tts == null) {
                    // With no engine instance there is nothing to retry, so the run ends here.
                    val errorMsg = "TTS initialization failed: Unable to create TTS instance. " +
                        "Please check if TTS engine is installed"
                    YXTLog.e(TAG, errorMsg)
                    initializationAttempts = 0
                    callback(false, errorMsg)
                } else {
                    YXTLog.e(TAG, "TTS initialization failed: status=ERROR, " +
                        "will continue or terminate based on retry strategy")

                    // 如果还有重试机会，延迟重试
                    if (initializationAttempts < maxInitializationAttempts) {
                        // The failed engine is discarded before the retry so initializeWithError
                        // creates a new one instead of reusing it.
                        tts?.stop()
                        tts?.shutdown()
                        tts = null

                        // 延迟一段时间后重试
                        callbackHandler.postDelayed({
                            // The delay is attempts times 1000 ms. The first failure waits 1000
                            // ms, the second waits 2000 ms, and the third reaches the limit of 3
                            // and ends the run.
                            initializeWithError(callback)
                            // 重试期间暂不返回错误，等待重试结果
                        }, initializationAttempts * 1000L) // 递增延迟：1秒, 2秒, 3秒
                    } else {
                        // 达到最大重试次数
                        val errorMsg = "TTS initialization failed: Maximum retry attempts ($maxInitializationAttempts) reached. " +
                            "Please check:\n" +
                            "1. If TTS engine is installed\n" +
                            "2. If language pack is downloaded\n" +
                            "3. If TTS service is enabled in settings"
                        YXTLog.e(TAG, errorMsg)
                        // The attempt count is cleared so a later call gets three fresh attempts.
                        initializationAttempts = 0
                        callback(false, errorMsg)
                    }
                }
            }

            else -> {
                // Any other status takes its message from this literal table of negative codes,
                // and unknown values are shown as they are. The same retry rule as in the ERROR
                // branch then applies.
                val errorMsg = when (status) {
                    -8 -> "TTS initialization failed: Speech synthesis error"
                    -7 -> "TTS initialization failed: TTS service error"
                    -6 -> "TTS initialization failed: Out of memory"
                    -5 -> "TTS initialization failed: TTS engine not fully installed, please try again later"
                    -4 -> "TTS initialization failed: Network timeout"
                    -3 -> "TTS initialization failed: Network error, please check network connection"
                    -2 -> "TTS initialization failed: Invalid request"
                    -1 -> "TTS initialization failed: Unknown error"
                    else -> "TTS initialization failed: Unknown status code ($status)"
                }
                isInitialized = false

                // 如果还有重试机会，延迟重试
                if (initializationAttempts < maxInitializationAttempts) {
                    tts?.stop()
                    tts?.shutdown()
                    tts = null

                    callbackHandler.postDelayed({
                        initializeWithError(callback)
                    }, initializationAttempts * 1000L)
                } else {
                    // The last status message is kept with the limit appended, so the caller sees
                    // why the final attempt failed.
                    val finalError = "$errorMsg, and maximum retry attempts ($maxInitializationAttempts) reached"
                    YXTLog.e(TAG, finalError)
                    initializationAttempts = 0
                    callback(false, finalError)
                }
            }
        }
    }


    /**
     * 播放语音
     * @param text 要播放的文本
     * @param callback 语音播放完成或失败的回调
     */
    fun speak(text: String, callback: TTSListener?) {
        // Checked before tts, so a call made before or during initialization reports through the
        // callback instead of speaking.
        if (!isInitialized) {
            val errorMsg = "TTS is not initialized. Please check:\n" +
                "1. If TTS engine is installed\n" +
                "2. If language pack is downloaded\n" +
                "3. If TTS service is enabled in settings"
            YXTLog.e(TAG, "speak call failed: $errorMsg")
            callback?.onError(errorMsg)
            return
        }

        if (tts == null) {
            val errorMsg = "TTS engine is null, please reinitialize"
            YXTLog.e(TAG, "speak call failed: $errorMsg")
            callback?.onError(errorMsg)
            return
        }

        // 设置当前回调监听器
        currentListener = callback

        // 使用 utteranceId 来跟踪语音播放状态
        val utteranceId = System.currentTimeMillis().toString()

        // 播放语音
        val result = tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)

        // QUEUE_FLUSH drops anything still queued or playing, so only the newest text is spoken.
        // The return value only reports whether the request was accepted, and start, finish or
        // error arrive later through the progress listener. The utteranceId is a millisecond
        // timestamp, so two calls in the same millisecond share one id.
        if (result == TextToSpeech.ERROR) {
            val errorMsg = "Speak failed, error code: ERROR"
            YXTLog.e(TAG, "speak returned ERROR, utteranceId=$utteranceId")
            callback?.onError(errorMsg)
        } else if (result == TextToSpeech.ERROR_INVALID_REQUEST) {
            val errorMsg = "Invalid request parameters"
            YXTLog.e(TAG, "speak returned ERROR_INVALID_REQUEST, utteranceId=$utteranceId")
            callback?.onError(errorMsg)
        } else if (result == TextToSpeech.ERROR_NOT_INSTALLED_YET) {
            val errorMsg = "TTS engine not fully installed, please try again later"
            YXTLog.e(TAG, "speak returned ERROR_NOT_INSTALLED_YET, utteranceId=$utteranceId")
            callback?.onError(errorMsg)
        }
        // 其他情况，作为成功处理，等待onStart和onDone回调分别触发
    }

    /**
     * 停止当前播放
     */
    fun stop() {
        // Clearing the listener after stopping means later events from the stopped text reach no
        // caller.
        tts?.stop()
        currentListener = null
    }

    /**
     * 释放资源
     */
    fun release() {
        // Removes the pending timeout and any delayed retry first, so neither can create or report
        // on an engine after release.
        callbackHandler.removeCallbacksAndMessages(null)
        // Shutdown errors are swallowed so the fields below are always reset.
        try {
            tts?.stop()
            tts?.shutdown()
        } catch (e: Exception) {
            // 释放时忽略异常
        }
        tts = null
        isInitialized = false
        currentListener = null
        // After this, initialize must be called again before speak will work.
        initializationAttempts = 0
    }
}
