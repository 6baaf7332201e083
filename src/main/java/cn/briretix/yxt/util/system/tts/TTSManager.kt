/*
 * Wraps a SystemTTSEngine behind a lazily initialized facade. checkAvailableForWeb runs engine
 * initialization once and then reports the result as a WebInitResult with code 1 or 0. A
 * successful result sets a shared flag that speak requires. speak adapts an optional TTSEvent
 * lambda into a TTSListener for the engine. release clears the flag, so initialization must run
 * again before speaking.
 */
package cn.briretix.yxt.util.system.tts

import android.content.Context

/**
 * TTS管理器
 */
class TTSManager(private val context: Context) {
    
    private val engine = SystemTTSEngine(context)
    /**
     * Set only by a successful engine initialization callback and cleared by release; speak checks
     * it.
     */
    private var isInitialized = false
    
    /**
     * 检查TTS是否可用
     */
    fun isAvailable(): Boolean {
        return engine.isAvailable()
    }
    
    /**
     * 检查是否已初始化
     */
    fun isInitialized(): Boolean {
        return isInitialized
    }
    
    /**
     * TTS初始化结果
     */
    data class WebInitResult(
        val code: Int,
        val message: String
    )
    
    /**
     * 检查TTS是否可用并初始化
     * @param callback 初始化完成回调，返回状态码：0=失败，1=成功
     */
    fun checkAvailableForWeb(callback: (WebInitResult) -> Unit) {
        // 如果已经初始化，直接返回成功
        if (isInitialized) {
            // Already initialized, so code 1 is reported at once without touching the engine
            // again.
            callback(WebInitResult(code = 1, message = "TTS is available and initialized"))
            return
        }
        
        // 否则进行初始化
        initForWeb(callback)
    }
    
    /**
     * 初始化TTS
     */
    private fun initForWeb(callback: (WebInitResult) -> Unit) {
        engine.initializeWithError { success, error ->
            if (success) {
                // Set before the callback fires, so a speak call made inside that callback passes
                // the check.
                isInitialized = true
                callback(WebInitResult(code = 1, message = "TTS initialization successful"))
            } else {
                val defaultMessage = "TTS initialization failed. Please check if TTS engine and language pack are installed"
                // An engine-supplied error takes priority; a null error falls back to the generic
                // install hint.
                val finalMessage = error ?: defaultMessage
                callback(WebInitResult(code = 0, message = finalMessage))
            }
        }
    }
    
    /**
     * 播放TTS语音
     * @param text 要播放的文本
     * @param listener 播放事件监听器，支持统一监听 start/done/error 三种事件
     */
    fun speak(text: String, listener: ((TTSEvent) -> Unit)? = null) {
        // Uninitialized calls never reach the engine; the listener, if one was given, receives a
        // single Error event.
        if (!isInitialized) {
            listener?.invoke(TTSEvent.Error("TTS is not initialized. Please call initialize() first"))
            return
        }
        
        // 将 TTSEvent 回调转换为 TTSListener 接口
        val ttsListener = listener?.let { callback ->
            object : TTSListener {
                override fun onStart() {
                    callback(TTSEvent.Start)
                }
                
                override fun onDone() {
                    callback(TTSEvent.Done)
                }
                
                override fun onError(error: String) {
                    callback(TTSEvent.Error(error))
                }
            }
        }
        
        // ttsListener is null when no listener was passed.
        engine.speak(text, ttsListener)
    }
    
    /**
     * 停止播放
     */
    fun stop() {
        engine.stop()
    }
    
    /**
     * 释放资源
     */
    fun release() {
        engine.release()
        // Cleared after release, so speak is refused until checkAvailableForWeb succeeds again.
        isInitialized = false
    }
}
