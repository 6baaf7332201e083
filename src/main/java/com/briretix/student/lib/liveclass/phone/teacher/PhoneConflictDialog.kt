/*
 * A conflict warning dialog offering cancel or continue. It reuses a generic layout and overwrites
 * its title, content and confirm texts once the views are found in onCreate. Either button
 * dismisses the dialog; only the confirm button first passes through ViewUtil.disallowClick and
 * then calls the GoOnBuild callback. onStart sizes the window to wrap its content height and makes
 * its background transparent.
 */
package com.briretix.student.lib.liveclass.phone.teacher

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import cn.briretix.yxt.commonui.util.view.ViewUtil

import com.briretix.student.lib.R

/**
 * 创建课堂时的课堂冲突提示对话框
 */
class PhoneConflictDialog(context: Context,  var goOnBuild: GoOnBuild) : Dialog(context), View.OnClickListener {


    lateinit var tvTitle: TextView
    lateinit var tvContent: TextView
    lateinit var tvCancel: TextView
    lateinit var tvOk: TextView


    init {
        // Back presses and outside taps cannot close the dialog, so the user must leave through
        // one of the two buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_delete_live)
        initView()
    }

    private fun initView() {
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvContent = findViewById<TextView>(R.id.content)
        tvCancel = findViewById<TextView>(R.id.tvCancel)
        tvOk = findViewById<TextView>(R.id.tvOk)

        tvCancel.setOnClickListener(this)
        tvOk.setOnClickListener(this)

        tvTitle.text = context.getString(R.string.class_conflict)
        tvContent.text = context.getString(R.string.phone_build_class_conflict_tip)
        tvOk.text = context.getString(R.string.build_class_conflict_build)
    }


    override fun onClick(v: View?) {
        // The non-null assertion relies on the click listeners, which receive the tapped view.
        v!!.apply {
            if (id == R.id.tvOk) {
                ViewUtil.disallowClick(v)
                goOnBuild.goOn();
            }
            // The dialog dismisses after goOn returns, for both buttons.
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        // The window attributes are read, the height is changed, and they are written back; the
        // height takes effect only through the setAttributes call below.
        val params = window?.getAttributes()
        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setAttributes(params)
    }

    /**
     * Callback run once per confirm tap, before the dialog dismisses.
     */
    interface GoOnBuild {

        fun goOn()

    }
}
