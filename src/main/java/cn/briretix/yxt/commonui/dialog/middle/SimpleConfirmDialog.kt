/*
 * Shows a title, a message and two buttons, OK and cancel. The buttons only report clicks to the
 * caller's listener and never close the dialog, so the listener must dismiss it. With no listener
 * set, both buttons do nothing. The one-argument constructor inflates the layout and binds the
 * views. The five-argument constructor runs it first through this(context) and then fills in the
 * texts.
 */
package cn.briretix.yxt.commonui.dialog.middle

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView

import cn.briretix.yxt.commonui.R

class SimpleConfirmDialog : Dialog {

    private lateinit var mContext: Context
    private lateinit var mTitle: TextView
    private lateinit var mContent: TextView
    private lateinit var mCancel: TextView
    private lateinit var mConfirm: TextView
    private lateinit var mDivider:View

    constructor (context: Context, title: String?, content: String?, ok: String?, cancel: String?) : this(context) {
        mTitle!!.setText(title)
        mContent!!.setText(content)
        mConfirm!!.setText(ok)
        mCancel!!.setText(cancel)
    }

    constructor (context:Context):super(context){
        init(context)
    }
    /**
     * The click handlers read this field when a click happens, not when they are bound, so a
     * listener set after construction still receives clicks. setOnClickListener and setListener
     * both replace it.
     */
    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

    private fun init(context: Context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        mContext = context
        setContentView(R.layout.commonui_layout_dialog_simple_confirm_dialog)
        mTitle = findViewById<TextView>(R.id.title)
        mContent = findViewById<TextView>(R.id.content)
        initCancel()
        initConfirm()
        mDivider = findViewById<View>(R.id.divider_line)
    }

    private fun initCancel(){
        mCancel  = findViewById<TextView>(R.id.cancel)
        mCancel!!.setOnClickListener{
            this.listener?.onCancel(this)
        }
    }

    private fun initConfirm(){
        mConfirm = findViewById<TextView>(R.id.ok)
        mConfirm!!.setOnClickListener{
            this.listener?.onOk(this)
        }
    }

    override fun setTitle(res: Int) {
        mTitle!!.setText(res)
    }

    fun setContent(res: Int) {
        mContent!!.setText(res)
    }

    fun setStringContent(res: String?) {
        mContent!!.setText(res)
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the divider as well, so
     * the cancel button and its divider line show or hide together.
     */
    fun setCancelVisible(visible:Int){
        mCancel!!.visibility = visible
        mDivider!!.visibility = visible
    }

    fun setListener(listener: OnClickListener?) {
        this.listener = listener
    }

    interface OnClickListener {
        fun onOk(dialog: SimpleConfirmDialog)
        fun onCancel(dialog: SimpleConfirmDialog)
    }
}
