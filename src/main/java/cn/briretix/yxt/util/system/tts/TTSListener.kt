/*
 * Callback contract for speech playback start, completion and error notifications.
 */
package cn.briretix.yxt.util.system.tts

interface TTSListener {
    fun onStart()
    fun onDone()
    fun onError(error: String)
}
