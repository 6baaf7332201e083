/*
 * Inflates the shared title bar layout into this RelativeLayout and keeps references to its back
 * button, title and right text button.
 */
package cn.briretix.yxt.commonui.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cn.briretix.yxt.commonui.R

class TitleBar(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private lateinit var mBackBtn: View
    private lateinit var mTitle: TextView
    private lateinit var mRightTextBtn: TextView

    init {
        // Attaching to this must come first, because the findViewById lookups below only find the
        // children once they are inflated into this view.
        LayoutInflater.from(context)
            .inflate(R.layout.commonui_layout_widget_title_bar, this)

        initBackBtn()
        initTitle()
        initRightBtn()
    }

    private fun initBackBtn() {
        mBackBtn = findViewById(R.id.commonui_widget_title_bar_back_layout)
    }

    private fun initTitle() {
        mTitle = findViewById(R.id.commonui_widget_title_bar_title)
    }

    private fun initRightBtn() {
        mRightTextBtn = findViewById(R.id.commonui_widget_title_bar_right_text_btn)
    }

}
