/*
 * Shows a confirm dialog with a fixed style and layout that a touch outside cannot cancel. The
 * init block looks up each view once, and the setter methods then fill those views. The close icon
 * and the confirm button both dismiss the dialog, and the confirm button then runs its optional
 * callback.
 */
package cn.briretix.yxt.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.briretix.yxt.commonui.R

class CommonRadiusConfirmDialog(
    context: Context
) : Dialog(context, R.style.MyDialogStyle ) {

    private val ivIcon: ImageView
    private val tvTitle: TextView
    private val tvContent: TextView
    private val btnConfirm: TextView
    private val ivClose: ImageView

    init {
        setContentView(R.layout.dialog_primary_icon_confirm)

        setCanceledOnTouchOutside(false)

        ivIcon = findViewById(R.id.iv_icon)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        btnConfirm = findViewById(R.id.btn_confirm)
        ivClose = findViewById(R.id.iv_close)

        ivClose.setOnClickListener { dismiss() }
    }

    /**
     * This always makes the icon visible; no method hides it again.
     */
    fun setIcon(resId: Int) {
        ivIcon.visibility = View.VISIBLE
        ivIcon.setImageResource(resId)
    }

    fun setTitleText(text: CharSequence) {
        tvTitle.text = text
    }

    /**
     * Null or empty text hides the content view, and a later call with text shows it again.
     */
    fun setContent(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.visibility = View.VISIBLE
            tvContent.text = text
        }
    }

    @JvmOverloads
    fun setConfirm(text: CharSequence, onClick: Runnable? = null) {
        btnConfirm.text = text
        btnConfirm.setOnClickListener {
            dismiss()
            onClick?.run()
        }
    }
}
