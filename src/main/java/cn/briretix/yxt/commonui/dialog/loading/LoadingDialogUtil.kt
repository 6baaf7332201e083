/*
 * Shows a loading dialog and, unless the timeout is zero or negative, schedules a main-thread
 * runnable that runs onTimeout or a short network-error toast and then dismisses. The returned
 * Handle holds the dialog, its Handler and the pending runnable so that a later dismiss can cancel
 * the timer before closing the dialog. The overload taking a previous Handle closes that one
 * before opening a new one.
 */
package cn.briretix.yxt.commonui.dialog.loading

import android.content.Context
import android.os.Handler
import android.os.Looper
import cn.briretix.yxt.commonui.R
import cn.briretix.yxt.commonui.toast.ToastUtil
import kotlin.jvm.JvmStatic

object LoadingDialogUtil {

    class Handle(
        internal val dialog: LoadingDialog?,
        internal val handler: Handler,
        internal var timeoutRunnable: Runnable?
    )

    @JvmStatic
    @JvmOverloads
    fun show(
        context: Context?,
        timeoutMs: Long = 8000L,
        tips: String? = null,
        showProgress: Boolean = true,
        onTimeout: Runnable? = null
    ): Handle? {
        /**
         * A null context yields no dialog, no timer and a null Handle.
         */
        context ?: return null

        val dialog = LoadingDialog.loading(context, tips, showProgress)
        dialog?.show()

        val handler = Handler(Looper.getMainLooper())
        val handle = Handle(dialog, handler, null)

        /**
         * With the default 8000 the runnable fires 8 s after show; 0 leaves the dialog open until
         * dismiss is called.
         */
        if (timeoutMs > 0L) {
            val timeout = Runnable {
                try {
                    onTimeout?.run() ?: ToastUtil.showShort(context, R.string.network_error_fails)
                } finally {
                    // Inside finally, so the dialog is closed and the timer cleared even if
                    // onTimeout throws.
                    dismiss(handle)
                }
            }
            handle.timeoutRunnable = timeout
            handler.postDelayed(timeout, timeoutMs)
        }

        return handle
    }

    @JvmStatic
    @JvmOverloads
    fun show(
        previous: Handle?,
        context: Context?,
        timeoutMs: Long = 8000L,
        tips: String? = null,
        showProgress: Boolean = true,
        onTimeout: Runnable? = null
    ): Handle? {
        dismiss(previous)
        return show(context, timeoutMs, tips, showProgress, onTimeout)
    }

    @JvmStatic
    fun dismiss(handle: Handle?) {
        handle ?: return
        // Removing the runnable first means dismissing before the deadline stops the timeout
        // callback and toast.
        handle.timeoutRunnable?.let { handle.handler.removeCallbacks(it) }
        handle.timeoutRunnable = null
        if (handle.dialog != null && handle.dialog.isShowing) {
            handle.dialog.dismiss()
        }
    }
}
