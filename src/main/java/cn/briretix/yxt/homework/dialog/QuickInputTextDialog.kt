/*
 * A fixed-size dialog for typing free text: it shows a live "count / 1000" counter as the text
 * changes, and Cancel or Save both close it. Save also passes the typed text to the registered
 * Listener. The views are bound in initView from onStart, so they exist only once the dialog has
 * been shown.
 */
package cn.briretix.yxt.homework.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.briretix.yxt.homework.R

class QuickInputTextDialog(context: Context) : Dialog(context), View.OnClickListener {

    /**
     * When no listener is set, Save only dismisses and the text is discarded.
     */
    private var mListener: Listener? = null

    private var mTitle: TextView? = null
    private var mInputText: EditText? = null
    private var mInputLength: TextView? = null
    private var mCancelBtn: TextView? = null
    private var mSaveBtn: TextView? = null

    // 最大支持输入字数为1000字
    private val maxInputLength: Int = 1000

    /**
     * initView runs on every onStart, so each showing inflates a fresh layout and the new views do
     * not carry over text typed in an earlier showing.
     */
    override fun onStart() {
        initView()
        super.onStart()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_quick_input_text, null)
        setContentView(view)
        // The window's own background is made transparent so only the inflated layout's drawing is
        // visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The attributes are read, resized from the dp_352 by dp_320 dimension resources, then
        // assigned back so the window applies the new size.
        val attributes = window?.attributes
        attributes?.width = context.resources.getDimensionPixelOffset(R.dimen.dp_352)
        attributes?.height = context.resources.getDimensionPixelOffset(R.dimen.dp_320)
        window?.attributes = attributes
        setCanceledOnTouchOutside(false)

        mTitle = view.findViewById(R.id.title)
        mInputText = view.findViewById(R.id.input_text)
        mInputLength = view.findViewById(R.id.input_length)
        mCancelBtn = view.findViewById(R.id.cancel_button)
        mSaveBtn = view.findViewById(R.id.save_button)

        mCancelBtn?.setOnClickListener(this)
        mSaveBtn?.setOnClickListener(this)

        // mTextWatcher is declared below but is initialized during construction, before onStart
        // can call this, so it is not null here.
        mInputText?.addTextChangedListener(mTextWatcher)

    }

    interface Listener {
        fun onSave(content: String)
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    private val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // For example, 12 typed characters display "12 / 1000"; a null Editable would display
            // "null / 1000".
            mInputLength?.text = "${s?.length} / $maxInputLength"
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.cancel_button -> {
                dismiss()
            }
            R.id.save_button -> {
                // The dialog is dismissed before the callback, but the EditText still holds its
                // text, so the read below gets what was typed.
                dismiss()
                mListener?.onSave(mInputText?.text.toString())
            }
            else -> {

            }
        }
    }
}
