/*
 * Converts the music stream volume to and from a 0..1 fraction of the stream's maximum step.
 */
package cn.briretix.yxt.util.system

import android.content.Context
import android.media.AudioManager

/**
 * The music stream volume as a fraction 0..1.
 */
object AudioUtil {

    fun getFloatVolume(context: Context): Float {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Avoids dividing by zero when the stream reports no steps.
        if (max <= 0) return 0f
        return am.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / max
    }

    fun setVolume(context: Context, volume: Float) {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Clamps, then rounds to the nearest step: 0.5 of 15 steps is 7.5, giving 8.
        val value = Math.round(volume.coerceIn(0f, 1f) * max)
        am.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0)
    }
}
