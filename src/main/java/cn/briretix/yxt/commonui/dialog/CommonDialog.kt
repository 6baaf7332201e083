/*
 * Builds a dialog with rounded corners that wraps its content, using a builder that collects an
 * optional icon, title, message and two button labels with their listeners. The builder setters
 * only store values and return the builder, so calls can be chained in any order. Nothing touches
 * a view until create() inflates the fixed layout, fills it from the stored values and attaches it
 * to a new dialog. Both buttons close the dialog first and then call their listener, if there is
 * one. Every instance sets up its window in init, whichever constructor is used.
 */
package cn.briretix.yxt.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.briretix.yxt.commonui.R

class CommonDialog : Dialog {
    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * This runs after either constructor, so every instance gets the drawable background, zero
     * decor padding and a wrap-content size; each window access uses ?. and does nothing when
     * there is no window.
     */
    init {
        window?.setBackgroundDrawableResource(R.drawable.bg_radius_10dp_full)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    class Builder(private val context: Context) {
        private var title: String? = null
        private var iconResId: Int? = null
        private var message: String? = null
        private var positiveButtonText: String? = null
        private var positiveButtonListener: DialogInterface.OnClickListener? = null
        private var negativeButtonText: String? = null
        private var negativeButtonListener: DialogInterface.OnClickListener? = null
        /**
         * The default is false, so touches outside the dialog do not cancel it unless
         * setCancelOutside(true) is called.
         */
        private var isCancelOutside: Boolean = false
        private var themeResId:Int? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setIcon(iconResId: Int): Builder {
            this.iconResId = iconResId
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener?): Builder {
            this.positiveButtonText = text
            this.positiveButtonListener = listener
            return this
        }

        fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener?): Builder {
            this.negativeButtonText = text
            this.negativeButtonListener = listener
            return this
        }

        fun setCancelOutside(isCancelOutside: Boolean): Builder {
            this.isCancelOutside = isCancelOutside
            return this
        }

        /**
         * Each call inflates a new view and makes a new dialog, so one builder can produce several
         * separate dialogs from the same settings.
         */
        fun create(): CommonDialog {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.layout_common_dialog, null)
            val dialog = CommonDialog(context);

            val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            val tvMessage = view.findViewById<TextView>(R.id.tv_message)
            val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
            val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)

            // The icon view is shown only when a resource was set, and hidden otherwise; a title
            // or message that is null hides its text view, and a non-null one keeps the layout's
            // own visibility.
            if (iconResId != null) {
                ivIcon.visibility = View.VISIBLE
                ivIcon.setImageResource(iconResId!!)
            } else {
                ivIcon.visibility = View.GONE
            }
            if (title != null) {
                tvTitle.text = title
            } else {
                tvTitle.visibility = View.GONE
            }

            if (message != null) {
                tvMessage.text = message
            } else {
                tvMessage.visibility = View.GONE
            }
            // When no label was set, the button keeps the text from the layout; both buttons are
            // always shown and clickable.
            if (negativeButtonText != null) {
                tvCancel.text = negativeButtonText
            }
            // The dialog is dismissed before the listener runs, and the listener gets
            // BUTTON_NEGATIVE as its which value; with no listener, a click only dismisses.
            tvCancel.setOnClickListener {
                dialog.dismiss()
                negativeButtonListener?.onClick(dialog,DialogInterface.BUTTON_NEGATIVE)
            }
            if (positiveButtonText != null) {
                tvConfirm.text = positiveButtonText
            }
            tvConfirm.setOnClickListener {
                dialog.dismiss()
                positiveButtonListener?.onClick(dialog,DialogInterface.BUTTON_POSITIVE)
            }

            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(isCancelOutside)
            return dialog
        }

    }
}
