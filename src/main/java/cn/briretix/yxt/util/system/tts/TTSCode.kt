/*
 * Result codes for TTS initialization and speaking. The value 0 appears in both groups.
 */
package cn.briretix.yxt.util.system.tts

object TTSCode {
    //初始化结果
    const val INIT_FAILED = 0
    const val INIT_SUCCESS = 1

    //播放结果
    const val SPEAK_START = 0
    const val SPEAK_DONE = 1
    const val SPEAK_FAILED = -1
}
