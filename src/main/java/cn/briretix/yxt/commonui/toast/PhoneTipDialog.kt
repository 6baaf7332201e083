/*
 * Builds a dialog with no title bar and a transparent background that shows a line of text and one
 * of two icons, chosen by rightTip, and closes itself 1500 ms after each start. The constructor
 * inflates the layout and looks up the views before it fills them, so the text and image can only
 * be set once init has run.
 */
package cn.briretix.yxt.commonui.toast

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import cn.briretix.yxt.commonui.R

class PhoneTipDialog(_context: Context, title: String?, rightTip : Boolean) :
        Dialog(_context) {
    private var context: Context
    private val handler = Handler()

    var tip: TextView? = null
    var image: ImageView? = null

    init {
        context = _context
        init(context)
        tip!!.text = title
        if (rightTip) {
            image!!.setImageResource(R.drawable.collection_img)
        } else {
            image!!.setImageResource(R.drawable.phone_wrong)
        }
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun init(context: Context) {
        // Has to come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.context = context
        setContentView(R.layout.layout_phone_tip)
        tip = findViewById<TextView>(R.id.tvContent)
        image = findViewById<ImageView>(R.id.ivLabel)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        //延迟消失
        handler.postDelayed({
                // This check matters because the user may already have closed the dialog before
                // the 1500 ms run out.
                if (isShowing) {
                    dismiss()
                }},1500)
    }

}
