/*
 * Captures a laid-out view as a bitmap and saves it as a JPEG in the shared image store. The
 * builder holds a capture order and passes it, with the activity and view, to
 * AlbumScreenshotManager when build is called. makeScreenshot returns a ScreenshotResult at once,
 * and capture walks the method list recursively, moving to the next method whenever one is
 * unavailable or fails. done then inserts the image and reports success or failure on that same
 * result. Pixel-copy outcomes arrive later on the main thread, so callers read the outcome through
 * observe rather than right after the call.
 */
package braneza

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.PixelCopy
import android.view.View

/**
 * Builds a ScreenshotManager that captures rootView of activity and saves the picture to the
 * Pictures album.
 */
class ScreenshotManagerBuilder(private val activity: Activity, private val rootView: View) {

    /**
     * The default order tries PIXEL_COPY first and falls back to VIEW_DRAW; withCustomActionOrder
     * replaces it before build.
     */
    private var order = ScreenshotActionOrder.pixelCopyFirst()

    /**
     * Returns this so calls can be chained; only managers built afterwards see the new order,
     * since build hands the current value to each new manager.
     */
    fun withCustomActionOrder(order: ScreenshotActionOrder): ScreenshotManagerBuilder {
        this.order = order
        return this
    }

    fun build(): ScreenshotManager = AlbumScreenshotManager(activity, rootView, order)
}

private class AlbumScreenshotManager(
    private val activity: Activity,
    private val rootView: View,
    private val order: ScreenshotActionOrder
) : ScreenshotManager {

    /**
     * Handler passed to PixelCopy.request, so the copy callback, and any fallback capture or save
     * it triggers, runs on the main thread.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * The result may still be pending when returned: VIEW_DRAW and skipped methods finish
     * synchronously, while PIXEL_COPY finishes in its callback.
     */
    override fun makeScreenshot(): ScreenshotResult {
        val result = ScreenshotResult()
        capture(order.methods, result)
        return result
    }

    /** No capture method here asks for a permission, so no result is expected. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Tries methods[0] and recurses on the rest when that method is skipped or fails, so with the
     * default order a failed pixel copy leads to one view draw. An empty list reports a failure.
     */
    private fun capture(methods: List<ScreenshotActionOrder.Method>, result: ScreenshotResult) {
        if (methods.isEmpty()) {
            result.failure(IllegalStateException("No screenshot method succeeded"))
            return
        }
        // createBitmap rejects zero dimensions, so a view that has not been laid out fails here,
        // before any bitmap is made.
        if (rootView.width == 0 || rootView.height == 0) {
            result.failure(IllegalStateException("View is not laid out"))
            return
        }
        val rest = methods.drop(1)
        when (methods[0]) {
            ScreenshotActionOrder.Method.PIXEL_COPY -> {
                val window = activity.window
                // PixelCopy from a window needs API 26 (O); older devices, or an activity with no
                // window, go straight to the next method.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || window == null) {
                    capture(rest, result)
                    return
                }
                val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
                val location = IntArray(2)
                // The copy rectangle is in window coordinates: a 1080x1800 view at (0, 120) copies
                // the window area (0,120)-(1080,1920).
                rootView.getLocationInWindow(location)
                val rect = android.graphics.Rect(location[0], location[1], location[0] + rootView.width, location[1] + rootView.height)
                try {
                    // The callback fills bitmap asynchronously; only SUCCESS saves it, and any
                    // other code falls back to the remaining methods.
                    PixelCopy.request(window, rect, bitmap, { copyResult ->
                        if (copyResult == PixelCopy.SUCCESS) done(bitmap, result) else capture(rest, result)
                    }, main)
                } catch (e: IllegalArgumentException) {
                    // A request rejected with IllegalArgumentException falls back the same way as
                    // a failed copy.
                    capture(rest, result)
                }
            }
            ScreenshotActionOrder.Method.VIEW_DRAW -> {
                val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
                // Draws the view hierarchy into the bitmap on the calling thread, so this path
                // completes synchronously.
                rootView.draw(Canvas(bitmap))
                done(bitmap, result)
            }
        }
    }

    /**
     * Inserts an image entry, writes the bitmap into it as a JPEG at quality 95, then reports the
     * bitmap as the success value.
     */
    private fun done(bitmap: Bitmap, result: ScreenshotResult) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "screenshot_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // The RELATIVE_PATH column exists from API 29 (Q), so on older versions it is not set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = activity.contentResolver
        // A SecurityException from insert becomes the same failure as a null URI, so the result
        // still receives an outcome.
        val uri = try {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: SecurityException) {
            null
        }
        if (uri == null) {
            result.failure(IllegalStateException("Cannot create the album entry"))
            return
        }
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        result.success(bitmap)
    }
}
