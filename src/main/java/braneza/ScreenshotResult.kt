package braneza

import android.graphics.Bitmap

/**
 * Outcome of one screenshot: the bitmap, or the error, once known.
 */
class ScreenshotResult {

    private var bitmap: Bitmap? = null
    private var error: Throwable? = null
    private var onSuccess: ((Bitmap) -> Unit)? = null
    private var onError: ((Throwable) -> Unit)? = null

    /** Calls onSuccess or onError when the screenshot is done (at once if it already is). */
    fun observe(onSuccess: (Bitmap) -> Unit, onError: (Throwable) -> Unit) {
        this.onSuccess = onSuccess
        this.onError = onError
        deliver()
    }

    internal fun success(result: Bitmap) {
        bitmap = result
        deliver()
    }

    internal fun failure(t: Throwable) {
        error = t
        deliver()
    }

    private fun deliver() {
        bitmap?.let { b -> onSuccess?.let { it(b); onSuccess = null; onError = null } }
        error?.let { e -> onError?.let { it(e); onSuccess = null; onError = null } }
    }
}
