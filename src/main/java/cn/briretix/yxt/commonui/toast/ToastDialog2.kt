/*
 * Extends the auto-dismissing dialog with a message and an optional icon above it, set through
 * chained setters that only store values. onCreate installs the layout through the parent and
 * finds the views. onStart then applies the stored icon type and message, so values set before
 * show() are visible on that start. Touching outside the dialog cancels it.
 */
package cn.briretix.yxt.commonui.toast

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.briretix.yxt.commonui.R

class ToastDialog2(context: Context) : AutoDismissDialog(context, R.style.CommonuiDialog, R.layout.commonui_layout_toast_top_icon_toast_dialog) {

    private var message: String? = null
    @ToastUtil.InfoType
    private var infoType: Int = 0

    private lateinit var tvMessage: TextView
    private lateinit var ivInfoType: ImageView

    init {
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, which is where the parent sets the content view.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        // The parent has installed the layout by this point. The !! throws if that layout lacks
        // either id.
        tvMessage = findViewById<TextView>(R.id.toast_dialog2_message)!!
        ivInfoType = findViewById<ImageView>(R.id.toast_dialog2_image)!!
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart has queued the timed dismiss, and applies whatever values the
        // setters stored last.
        updateInfoType()
        tvMessage.text = message
    }

    private fun updateInfoType() {
        // Only the two above-icon codes show an image. NONE, the left-icon codes and any other
        // value hide it: for example, infoType 1 leaves the image GONE.
        when (infoType) {
            ToastUtil.ICON_ABOVE_SUCCESS -> {
                ivInfoType.visibility = View.VISIBLE
                ivInfoType.setImageResource(R.drawable.test_result_succeed)
            }
            ToastUtil.ICON_ABOVE_FAILURE -> {
                ivInfoType.visibility = View.VISIBLE
                ivInfoType.setImageResource(R.drawable.test_result_fail)
            }
            else -> ivInfoType.visibility = View.GONE
        }
    }

    fun setInfoType(@ToastUtil.InfoType infoType: Int): ToastDialog2 {
        this.infoType = infoType
        return this
    }

    fun setMessage(msg: Int): ToastDialog2 {
        // The resource id is resolved to text immediately, using the dialog's own context.
        this.message = context.getString(msg)
        return this
    }

    fun setMessage(message: String?): ToastDialog2 {
        this.message = message
        return this
    }
}
