/*
 * Dialog for typing a quick comment by hand. On every start it inflates its layout and sizes its
 * window, then wires the cancel and save buttons and a watcher that keeps a character counter next
 * to the input. Save closes the dialog and passes the typed text to the Listener, while cancel
 * only closes it.
 */
package com.briretix.student.lib.homework.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.briretix.student.lib.R

/**
 * 快捷评语输入框：手动输入快捷评语
 *
 */
class QuickInputTextDialog(context: Context, private val mListener: Listener?) : Dialog(context), View.OnClickListener {
    //标题
    private var mTitle: TextView? = null
    //输入框
    private var mInputText: EditText? = null
    //字数统计
    private var mInputLength: TextView? = null
    //取消按钮
    private var mCancelBtn: TextView? = null
    //保存按钮
    private var mSaveBtn: TextView? = null
    //最大输入字数
    private val maxInputLength = 1000

    /**
     * Rewrites the counter after every edit, so typing "hello" shows "5 / 1000". The watcher only
     * reads the length and never changes the text.
     */
    private val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            mInputLength?.text = "${s?.length} / $maxInputLength"
        }
    }

    /**
     * The setup runs on every start, so each showing gets a freshly inflated content view and new
     * field references. initListener must run after initView, because initView assigns the views
     * it attaches to.
     */
    override fun onStart() {
        initView()
        initData()
        initListener()

        super.onStart()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_quick_input_text, null)
        setContentView(view)
        // The window background is cleared, so only the layout's own background is drawn inside
        // the fixed width and height taken from the dimension resources.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.width = context.resources.getDimensionPixelOffset(R.dimen.dp_352)
        attributes?.height = context.resources.getDimensionPixelOffset(R.dimen.dp_320)
        window?.attributes = attributes
        // Touches outside the window do not dismiss it.
        setCanceledOnTouchOutside(false)

        mTitle = view.findViewById(R.id.title)
        mInputText = view.findViewById(R.id.input_text)
        mInputLength = view.findViewById(R.id.input_length)
        mCancelBtn = view.findViewById(R.id.cancel_button)
        mSaveBtn = view.findViewById(R.id.save_button)
    }

    private fun initListener() {
        mCancelBtn?.setOnClickListener(this)
        mSaveBtn?.setOnClickListener(this)
        mInputText?.addTextChangedListener(mTextWatcher)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_button -> dismiss()
            R.id.save_button -> {
                // The text is read after dismiss. This works because the EditText reference is
                // still held, and its content is passed to onSave as a String.
                dismiss()
                //保存编辑内容
                mListener?.onSave(mInputText?.text.toString())
            }
        }
    }

    private fun initData() {

    }

    interface Listener {
        fun onSave(content: String)
    }
}
