/*
 * Shows a dialog with an optional icon, a title, a content text and a single button that closes
 * it. The constructor inflates the layout and binds every view once, so any setter can be called
 * after construction. The icon starts hidden and appears only after setImageIcon is given a
 * drawable resource.
 */
package cn.briretix.yxt.commonui.dialog.middle

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import cn.briretix.yxt.commonui.R

class IconButton1Dialog(context: Context) : Dialog(context) {
    private lateinit var mContext: Context

    private lateinit var mImageIcon: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mContent: TextView
    private lateinit var ok: TextView
    init {
        init(context)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//去掉弹窗白色背景
    }
    private fun init(context: Context) {
        // Must run before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        mContext = context
        setContentView(R.layout.commonui_layout_dialog_icon_and_one_btn_dialog)

        mImageIcon = findViewById<ImageView>(R.id.ivCouponRule)!!
        mImageIcon?.visibility = View.GONE

        mTitle = findViewById<TextView>(R.id.title)!!
        mContent = findViewById<TextView>(R.id.content)!!
        ok = findViewById<TextView>(R.id.ok)!!
        
        ok.setOnClickListener{
            dismiss()
        }
    }

    /**
     * Showing the icon here undoes the GONE set in init.
     */
    fun setImageIcon(image: Int){
        mImageIcon?.visibility = View.VISIBLE
        mImageIcon?.setImageResource(image)
    }

    override fun setTitle(title: Int) {
        mTitle.setText(title)
    }

    fun setContent(content: Int) {
        mContent.setText(content)
    }

    fun setContent(content: String?) {
        mContent.text = content
    }

    fun setButton(buttonText: Int) {
        ok.setText(buttonText)
    }

}
