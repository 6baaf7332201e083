/*
 * A title-less modal alert built on the shared commonui alert layout, whose confirm view dismisses
 * it. Taps outside do not close it, so it must be confirmed. Title and content are set through
 * resource IDs on views bound during construction.
 */
package com.briretix.student.lib.download.batch

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import com.briretix.student.lib.R

class StorageUnavailableDialog(context: Context, themeResId: Int = R.style.customDialog) : Dialog(context, themeResId) {

    private lateinit var mTitleView: TextView
    private lateinit var mContentView: TextView
    private var mIKnown: TextView? = null

    private var mContent: String? = null


    /**
     * The feature request must precede setContentView, and initView must follow it so the views
     * exist.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.commonui_alert_dialog)
        initView()
    }

    private fun initView() {
        mTitleView = findViewById(R.id.u_title)
        mContentView = findViewById(R.id.u_content)
        mIKnown = findViewById(R.id.u_ok)
        mIKnown?.setOnClickListener { dismiss() }
        mContentView.text = mContent
    }

    fun setContent(res: Int) = mContentView.setText(res)

    /**
     * Overridden so a title resource fills the layout's own title view.
     */
    override fun setTitle(res: Int) = mTitleView.setText(res)

}
