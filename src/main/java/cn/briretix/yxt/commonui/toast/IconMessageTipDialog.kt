/*
 * A dialog showing one icon and one message, built on AutoDismissDialog with the toast theme, the
 * icon tip layout and the shared delay from IconMessageTipConst. The setters only store values and
 * return this for chaining. onStart copies the values into the views, so values set before show
 * appear on that show.
 */
package cn.briretix.yxt.commonui.toast

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import cn.briretix.yxt.commonui.R

class IconMessageTipDialog(context: Context) : AutoDismissDialog(
    context,
    R.style.ToastDialogTheme,
    R.layout.commonui_layout_icon_message_tip,
    IconMessageTipConst.DISMISS_DELAY_MS
) {

    private lateinit var iconView: ImageView
    private lateinit var messageView: TextView

    private var iconRes: Int = R.drawable.success_circle_green
    private var message: String? = null

    init {
        setCanceledOnTouchOutside(true)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        // These lateinit views must be bound here, because onStart reads them and runs after
        // onCreate.
        iconView = findViewById(R.id.commonui_icon_message_tip_icon)
        messageView = findViewById(R.id.commonui_icon_message_tip_text)
    }

    override fun onStart() {
        iconView.setImageResource(iconRes)
        messageView.text = message
        // Forces the window to the screen centre with no offset, whatever the theme sets.
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.CENTER
            x = 0
            y = 0
        }
        super.onStart()
    }

    fun setMessage(messageRes: Int): IconMessageTipDialog {
        this.message = context.getString(messageRes)
        return this
    }
    fun setMessage(message: String?): IconMessageTipDialog {
        this.message = message
        return this
    }

    fun setIcon(iconRes : Int): IconMessageTipDialog {
        this.iconRes = iconRes
        return this
    }

}
