/*
 * Shows a dialog whose content is the given layout resource and that dismisses itself delayMs
 * milliseconds (1500 by default) after each start. The dismiss is posted on a handler whose
 * pending callbacks are cleared on dismiss and on detach.
 */
package cn.briretix.yxt.commonui.toast

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler

open class AutoDismissDialog @JvmOverloads constructor(context: Context, themeResId: Int, private val resId: Int, private val delayMs: Long = 1500) : Dialog(context, themeResId), DialogInterface.OnDismissListener {
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(resId)
        setOnDismissListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        //延迟消失
        handler.postDelayed({ dismiss() }, delayMs)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Dismissal by any route, including the timer itself, drops the queued dismiss so that it
        // cannot fire after the dialog has already closed.
        handler.removeCallbacksAndMessages(null)
    }
}
