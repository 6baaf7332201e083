/*
 * Shows a short message dialog, optionally with a success or error icon, built on
 * AutoDismissDialog with the toast theme and layout. Callers chain setMessage and setInfoType and
 * then show the dialog. Those setters only store values, and onStart copies them into the views.
 * Values set after the dialog has started therefore do not appear until it starts again. Touching
 * outside the dialog cancels it.
 */
package cn.briretix.yxt.commonui.toast

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.briretix.yxt.commonui.R

class ToastDialog(context: Context) : AutoDismissDialog(context, R.style.ToastDialogTheme, R.layout.commonui_layout_toast_left_icon_toast_dialog) {
    private var message: String? = null
    private var infoType = 0
    private lateinit var tvMessage: TextView
    private lateinit var ivInfoType: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate, so the window's default background is replaced and
        // only the layout's own drawing shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        // The !! throws if the layout has no view with this id.
        tvMessage = findViewById<TextView>(R.id.tvMessage)!!
        ivInfoType = findViewById<ImageView>(R.id.ivInfoType)!!
    }

    override fun onStart() {
        super.onStart()
        updateInfoType()
        tvMessage.text = message
    }

    // 1: success icon, 2: error icon, anything else: no icon
    private fun updateInfoType() {
        when (infoType) {
            1 -> {
                ivInfoType.visibility = View.VISIBLE
                ivInfoType.setImageResource(R.drawable.toast_success)
            }
            2 -> {
                ivInfoType.visibility = View.VISIBLE
                ivInfoType.setImageResource(R.drawable.toast_error)
            }
            else -> {
                ivInfoType.visibility = View.GONE
            }
        }
    }

    fun setInfoType(infoType: Int): ToastDialog {
        this.infoType = infoType
        return this
    }

    fun setMessage(msg: Int): ToastDialog {
        // The string resource is resolved here, so a later locale change does not affect an
        // already stored message.
        message = context.getString(msg)
        return this
    }

    fun setMessage(message: String?): ToastDialog {
        this.message = message
        return this
    }

    init {
        setCanceledOnTouchOutside(true)
    }
}
