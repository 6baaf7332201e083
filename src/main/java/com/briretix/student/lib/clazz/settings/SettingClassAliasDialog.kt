/*
 * Presents a dialog for editing a class's alias, sized for tablet or phone, and hands the trimmed
 * input back through Listener.onConfirm. Callers pass the id, original name and current alias
 * through setClassInfo before showing it. onStart builds the views from those values each time the
 * dialog starts. A TextWatcher keeps the clear icon and the "length / 40" counter in step with the
 * input, and focus changes open or close the soft keyboard. Clicks on cancel, save, clear and
 * fill-in all go to one onClick, which dispatches on view id.
 */
package com.briretix.student.lib.clazz.settings

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.briretix.yxt.util.system.SoftKeyboardUtil

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R

class SettingClassAliasDialog(
    context: Context,
    private val mListener: Listener?
) : Dialog(context), View.OnClickListener {

    /**
     * Only passed back in onConfirm; stays 0 if setClassInfo was never called.
     */
    private var mClassId: Int = 0

    /**
     * Shown in the class-name label and copied into the input by fill-in; when null, fill-in
     * leaves the text unchanged.
     */
    private var mClassOldName: String? = null

    private var mClassAlias: String? = null

    /**
     * Views are built here rather than in onCreate, so setClassInfo must be called before show()
     * for its values to appear.
     */
    override fun onStart() {
        super.onStart()

        initView()
        initData()
    }

    override fun dismiss() {
        // Closes the soft keyboard for the input first, so cancel and save also hide it, since
        // both go through here.
        SoftKeyboardUtil.closeSoftKeyboard(context, mInputText)

        super.dismiss()
    }

    private fun initView() {

        val inflater = LayoutInflater.from(context)

        var maxWidth: Int
        val view = inflater.inflate(R.layout.dialog_setting_class_alias, null)

        setContentView(view)

        // Clears the window's default background so that only the inflated layout is drawn.
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The dialog width comes from dp_480 on a pad and dp_352 otherwise; the class-name label
        // later gets this width minus dp_100.
        if (MainApplication.getApplication().isPad) {
            maxWidth = context.resources
                .getDimensionPixelOffset(R.dimen.dp_480)
        } else {
            maxWidth = context.resources
                .getDimensionPixelOffset(R.dimen.dp_352)
        }

        val params = window?.attributes
        params?.width = maxWidth

        window?.attributes = params
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false)

        mTitle = view.findViewById<TextView>(R.id.title)
        //找到并且赋值
        mInputText = view.findViewById<EditText>(R.id.input_text)
        mClear = view.findViewById<ImageView>(R.id.clear)
        mInputLength = view.findViewById<TextView>(R.id.input_length)
        mClassName = view.findViewById<TextView>(R.id.class_name)
        mFillIn = view.findViewById<TextView>(R.id.fill_in)
        mCancelBtn = view.findViewById<TextView>(R.id.cancel_button)
        mSaveBtn = view.findViewById<TextView>(R.id.save_button)
        //监听
        initListener()

        val className = mClassName
        if (className != null) {
            className.maxWidth = maxWidth - context.resources.getDimensionPixelOffset(R.dimen.dp_100)
        }

        val className1 = mClassName
        if (className1 != null) {
            val format = context.getString(R.string.format_class_name)
            // A null mClassOldName is formatted as the text "null".
            val str = String.format(format, mClassOldName)
            className1.text = str
        }

        val inputText = mInputText
        if (inputText != null) {
            inputText.setText(mClassAlias)
        }

        // The cursor goes to the end of the alias, but no further than 40: a 45-character alias
        // puts it at 40, and a 12-character one at 12.
        mClassAlias?.let {
            if (it.length > maxInputLength) {
                mInputText?.setSelection(maxInputLength)
            } else {
                mInputText?.setSelection(it.length)
            }
        }

        // Focus is requested 150 ms later, and gaining focus makes the focus listener open the
        // soft keyboard.
        this.mInputText?.postDelayed({
            if (this.mInputText != null) {
                this.mInputText?.requestFocus()
            }
        }, 150)
    }

    private fun initData() {

    }

    private var mCancelBtn: TextView? = null

    private var mSaveBtn: TextView? = null

    private var mClear: ImageView? = null

    private var mInputLength: TextView? = null

    private var mClassName: TextView? = null

    private var mFillIn: TextView? = null

    private var mTitle: TextView? = null

    private var mInputText: EditText? = null

    /**
     * Used for cursor placement and the counter text.
     */
    private val maxInputLength: Int = 40

    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Only non-null empty text hides the clear icon; a null s counts as non-empty.
            val flag: Boolean = s != null && s.isEmpty()

            if (flag) {
                this@SettingClassAliasDialog.mClear?.visibility = View.GONE
            } else {
                this@SettingClassAliasDialog.mClear?.visibility = View.VISIBLE
            }

            // Counter text, for example "abc" gives "3 / 40".
            this@SettingClassAliasDialog.mInputLength?.text =
                "${s?.length} / $maxInputLength"
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    private fun initListener() {
        this.mCancelBtn?.setOnClickListener(this)
        this.mSaveBtn?.setOnClickListener(this)

        this.mClear?.setOnClickListener(this)
        this.mFillIn?.setOnClickListener(this)

        this.mInputText?.addTextChangedListener(mTextWatcher)

        this.mInputText?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->

                if (hasFocus) {
                    // 打开键盘
                    SoftKeyboardUtil.openSoftKeyboard(mInputText)
                } else {
                    // 关闭键盘
                    SoftKeyboardUtil.closeSoftKeyboard(context, mInputText)
                }
            }
    }

    /**
     * Only stores the values; they reach the views on the next onStart.
     */
    fun setClassInfo(id: Int, name: String?, alias: String?) {
        this.mClassId = id
        this.mClassOldName = name
        this.mClassAlias = alias
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_button -> { //取消
                dismiss()
            }

            R.id.save_button -> {   //确认
                // Dismisses first, then reports the trimmed text, so "  Math A " is passed as
                // "Math A" together with the stored id.
                dismiss()
                mListener?.onConfirm(mClassId, mInputText?.text?.trim().toString())
            }

            R.id.clear -> { //清除action
                // Clearing fires the watcher, which hides the clear icon and sets the counter to
                // "0 / 40".
                this.mInputText?.setText(null)
            }

            // Restores the original name, then moves the cursor to the end of whatever text the
            // input now holds.
            R.id.fill_in -> {
                mClassOldName?.let {
                    this.mInputText?.setText(it)
                }

                this.mInputText?.text?.let { text ->
                    this.mInputText?.setSelection(text.length)
                }
            }
        }
    }

    /**
     * Implemented by the caller to receive the class id and the trimmed alias when save is tapped.
     */
    interface Listener {
        fun onConfirm(id: Int, content: String)
    }
}
