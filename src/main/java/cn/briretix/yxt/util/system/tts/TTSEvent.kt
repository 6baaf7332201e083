/*
 * Closed set of speech playback events: start, completion, or an error message.
 */
package cn.briretix.yxt.util.system.tts

sealed class TTSEvent {
    object Start : TTSEvent()
    object Done : TTSEvent()
    data class Error(val message: String) : TTSEvent()
}
