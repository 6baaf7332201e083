/*
 * Hosts a platform MediaPlayer in a FrameLayout and connects it to whichever render view
 * setSurfaceType adds. A caller picks the surface type, sets the listeners and the source, then
 * calls prepare. The prepared callback sets the prepared flag, starts playback if autoPlay is on
 * and forwards to onPrepared. start, pause, stop and selectTrack act only on a prepared player.
 * After release the player reference is null, so later playback calls do nothing.
 */
package com.briretix.student.lib.liveclass.fastlive.view.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import cn.briretix.yxt.util.logger.YXTLog
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.PlayerConfig
import com.aliyun.player.source.UrlSource

/**
 * The live stream's video surface and player. The native Aliyun player is not available here,
 * so the platform MediaPlayer plays the stream's URL; the Aliyun buffering settings are kept as
 * given (MediaPlayer manages its own buffering), and snapshots need the TextureView surface.
 */
class AliyunRenderView(context: Context) : FrameLayout(context) {

    enum class SurfaceType {
        TEXTURE_VIEW,
        SURFACE_VIEW
    }

    private var mediaPlayer: MediaPlayer? = MediaPlayer()
    private var renderView: View? = null
    /**
     * This is the surface currently given to the player. setDataSource reattaches it after reset,
     * and the texture callback releases it.
     */
    private var surface: Surface? = null
    private var playerConfig = PlayerConfig()
    private var autoPlay = false
    /**
     * Set by the prepared callback and cleared by setDataSource, stop and release. It guards the
     * calls that MediaPlayer refuses in its other states.
     */
    private var prepared = false
    private var traceId: String? = null
    private var onPrepared: (() -> Unit)? = null
    private var onError: ((ErrorInfo) -> Unit)? = null
    private var onSnapShot: ((Bitmap, Int, Int) -> Unit)? = null

    init {
        mediaPlayer?.apply {
            setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build())
            setOnPreparedListener {
                prepared = true
                // autoPlay is read when preparation finishes, so setAutoPlay can be called at any
                // point before then, even after prepare.
                if (autoPlay) it.start()
                onPrepared?.invoke()
            }
            setOnErrorListener { _, what, extra ->
                YXTLog.e(TAG, "play error what=$what extra=$extra traceId=$traceId")
                onError?.invoke(ErrorInfo().apply { msg = "what=$what, extra=$extra" })
                // Returning true marks the error as handled, so MediaPlayer does not also report a
                // completion.
                true
            }
        }
    }

    fun setSurfaceType(type: SurfaceType) {
        // A repeated call removes the previous render view before adding the new one, so this
        // class has at most one render view attached.
        renderView?.let { removeView(it) }
        renderView = when (type) {
            SurfaceType.TEXTURE_VIEW -> TextureView(context).apply {
                surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                        // Each texture that becomes available gets its own Surface wrapper, which
                        // the destroy callback below releases.
                        setSurface(Surface(texture))
                    }

                    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

                    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                        // The player is detached before the old Surface is released, so it never
                        // draws into a released surface.
                        val oldSurface = surface
                        setSurface(null)
                        oldSurface?.release()
                        return true
                    }

                    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
                }
            }
            SurfaceType.SURFACE_VIEW -> SurfaceView(context).apply {
                holder.addCallback(object : SurfaceHolder.Callback {
                    override fun surfaceCreated(holder: SurfaceHolder) {
                        setSurface(holder.surface)
                    }

                    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

                    override fun surfaceDestroyed(holder: SurfaceHolder) {
                        // The holder owns this Surface, so it is only detached here and never
                        // released.
                        setSurface(null)
                    }
                })
            }
        }
        addView(renderView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun setSurface(newSurface: Surface?) {
        surface = newSurface
        mediaPlayer?.setSurface(newSurface)
    }

    fun setOnPreparedListener(listener: () -> Unit) {
        onPrepared = listener
    }

    fun setOnErrorListener(listener: (ErrorInfo) -> Unit) {
        onError = listener
    }

    fun setOnSnapShotListener(listener: (Bitmap, Int, Int) -> Unit) {
        onSnapShot = listener
    }

    /** The current frame of the TextureView surface goes to the snapshot listener. */
    fun snapshot() {
        // With a SurfaceView, or before setSurfaceType has run, the cast yields null and the
        // listener is not called.
        val bitmap = (renderView as? TextureView)?.bitmap ?: return
        onSnapShot?.invoke(bitmap, bitmap.width, bitmap.height)
    }

    fun setTraceId(traceId: String) {
        this.traceId = traceId
    }

    fun getPlayerConfig(): PlayerConfig = playerConfig

    fun setPlayerConfig(config: PlayerConfig?) {
        // A null config keeps the previous one, so getPlayerConfig never returns null.
        config?.let { playerConfig = it }
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /** MediaPlayer picks its decoder itself. */
    fun enableHardwareDecoder(enable: Boolean) {
        YXTLog.i(TAG, "hardware decoder requested: $enable")
    }

    /** -1 is automatic track selection, which is what MediaPlayer does. */
    fun selectTrack(index: Int) {
        // Negative indices and calls made before preparation are ignored, since the track list
        // exists only once the player is prepared.
        if (index >= 0 && prepared) {
            mediaPlayer?.selectTrack(index)
        }
    }

    fun setDataSource(source: UrlSource?) {
        val player = mediaPlayer ?: return
        // reset puts the player back in the idle state, the only state that accepts setDataSource,
        // and the prepared flag is cleared to match.
        player.reset()
        prepared = false
        // The current surface is set again, so video from the new source appears in the view
        // already on screen.
        surface?.let { player.setSurface(it) }
        // If the source or its uri is null, the player stays idle, and a later prepare throws,
        // which prepare reports through onError.
        source?.uri?.let { player.setDataSource(it) }
    }

    fun prepare() {
        // prepareAsync returns at once. Success arrives through the prepared listener set in init,
        // and a call made in the wrong state becomes an onError report.
        try {
            mediaPlayer?.prepareAsync()
        } catch (e: IllegalStateException) {
            onError?.invoke(ErrorInfo().apply { msg = e.message })
        }
    }

    fun start() {
        if (prepared) mediaPlayer?.start()
    }

    fun pause() {
        // The isPlaying check skips a prepared player that was never started or is already paused.
        if (prepared && mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
    }

    fun stop() {
        if (prepared) mediaPlayer?.stop()
        // After stop, start does nothing until a new prepare has completed and set the flag again.
        prepared = false
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
    }

    companion object {
        private const val TAG = "AliyunRenderView"
    }
}
