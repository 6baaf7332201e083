/*
 * Shows a dialog with a main text, an optional tips line and OK and cancel buttons. Each button
 * tells the listener, if one is set, and then dismisses the dialog. Both constructors call init
 * first, which binds the views and click handlers, and then fill in the texts. After that, each
 * constructor makes the window background transparent.
 */
package cn.briretix.yxt.commonui.dialog.middle

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView

import cn.briretix.yxt.commonui.R

class SimpleDialog : Dialog {


    private lateinit var context: Context
    private lateinit var mTitle: TextView
    private lateinit var mTips: TextView
    private lateinit var mCancel: TextView
    private lateinit var mConfirm: TextView

    constructor(context: Context, title: String?, content: String?, ok: String?, cancel: String?):super(context) {
        init(context)
        mTitle!!.text = title
        setTips(content)
        mConfirm!!.text = ok
        mCancel!!.text = cancel
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));//去掉弹窗白色背景
    }
    constructor(context: Context, content: Int, ok: Int, cancel: Int) : super(context){
        init(context)
        mTitle!!.setText(content)
        mConfirm!!.setText(ok)
        mCancel!!.setText(cancel)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));//去掉弹窗白色背景
    }
    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

    private fun init(context: Context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.context = context
        setContentView(R.layout.commonui_layout_dialog_simple_dialog)

        // The field named mTitle is bound to R.id.content, so the title or content text that
        // either constructor passes in ends up in that view.
        mTitle = findViewById<TextView>(R.id.content)!!
        mConfirm = findViewById<TextView>(R.id.ok)!!
        mConfirm!!.setOnClickListener(View.OnClickListener {
            // The listener runs before dismiss, so it still sees a showing dialog. The dialog is
            // dismissed even when no listener is set.
            if (listener != null)
                listener!!.onOk(this)
            this.dismiss()
        })
        mTips = findViewById<TextView>(R.id.tips)!!
        mCancel = findViewById<TextView>(R.id.cancel)!!
        mCancel!!.setOnClickListener(View.OnClickListener {
            if (listener != null)
                listener!!.onCancel(this)
            this.dismiss()
        })
    }

    /**
     * This public resource-id overload always makes the tips view visible. The String overload is
     * only reached from the first constructor.
     */
    fun setTips(tips: Int) {
        mTips!!.visibility = View.VISIBLE
        mTips!!.setText(tips)
    }

    private fun setTips(tips: String?) {
        // A null or empty tips string returns early and leaves the tips view as the layout
        // declared it; for example, setTips("") changes nothing.
        if(TextUtils.isEmpty(tips))
            return
        mTips!!.visibility = View.VISIBLE
        mTips!!.text = tips
    }

    interface OnClickListener {
        fun onOk(dialog: SimpleDialog)
        fun onCancel(dialog: SimpleDialog)
    }
}
