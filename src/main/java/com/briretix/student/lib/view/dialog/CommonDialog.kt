/*
 * Provides a rounded, wrap-content dialog and a builder that fills a shared layout with a title, a
 * message and two text buttons. The Builder's setters only store values. create inflates
 * layout_common_dialog, hides the title or message when it is unset, and wires both buttons to
 * dismiss the dialog before calling their listener. It then applies the outside-touch setting and
 * returns the dialog, which the caller must show.
 */
package com.briretix.student.lib.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import cn.briretix.yxt.commonui.R

class CommonDialog : Dialog {
    /**
     * Both constructors apply the same window styling: a rounded background, zero decor padding
     * and wrap-content size.
     */
    constructor(context: Context) : super(context){
        window?.setBackgroundDrawableResource(R.drawable.bg_radius_10dp_full)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId){
        window?.setBackgroundDrawableResource(R.drawable.bg_radius_10dp_full)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    class Builder(private val context: Context) {
        private var title: String? = null
        private var message: String? = null
        private var positiveButtonText: String? = null
        private var negativeButtonText: String? = null
        private var positiveButtonListener: DialogInterface.OnClickListener? = null
        private var negativeButtonListener: DialogInterface.OnClickListener? = null
        /**
         * Defaults to false, so tapping outside does not cancel unless setCancelOutside(true) is
         * called.
         */
        private var isCancelOutside = false
        private var themeResId: Int? = null

        /**
         * Each setter returns the builder through apply, so calls can be chained.
         */
        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: String) = apply { this.message = message }

        fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener?) = apply {
            positiveButtonText = text
            positiveButtonListener = listener
        }

        fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener?) = apply {
            negativeButtonText = text
            negativeButtonListener = listener
        }

        fun setCancelOutside(isCancelOutside: Boolean) = apply {
            this.isCancelOutside = isCancelOutside
        }

        fun create(): CommonDialog {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.layout_common_dialog, null)
            // create always uses the single-argument constructor.
            val dialog = CommonDialog(context)

            // 初始化视图
            val titleTextView: TextView = view.findViewById(R.id.tv_title)
            val messageTextView: TextView = view.findViewById(R.id.tv_message)
            val negativeButton: TextView = view.findViewById(R.id.tv_cancel)
            val positiveButton: TextView = view.findViewById(R.id.tv_confirm)

            // 设置标题和消息
            title?.let { titleTextView.text = it } ?: run { titleTextView.visibility = View.GONE }
            // Like the title above, an unset message hides its view (GONE) instead of showing the
            // layout's default text.
            message?.let { messageTextView.text = it } ?: run { messageTextView.visibility = View.GONE }

            // 设置按钮
            negativeButtonText?.let { negativeButton.text = it }
            // Without setNegativeButton the button keeps the layout's text, but it is still wired
            // and at least dismisses. Dismiss runs before the listener, which receives the dialog
            // and BUTTON_NEGATIVE.
            negativeButton.setOnClickListener {
                dialog.dismiss()
                negativeButtonListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }

            positiveButtonText?.let { positiveButton.text = it }
            // Same order as the negative button: dismiss first, then the listener with
            // BUTTON_POSITIVE.
            positiveButton.setOnClickListener {
                dialog.dismiss()
                positiveButtonListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }

            // 设置对话框内容视图
            dialog.setContentView(view)
            // Applied after the content view is set, using the builder's stored flag.
            dialog.setCanceledOnTouchOutside(isCancelOutside)
            return dialog
        }
    }
}
