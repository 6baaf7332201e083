/*
 * Title bar built from the same layout, adding setters for the title, the back action and a right
 * text button. Views are looked up once in init, before any setter can run. Each listener setter
 * replaces the previous click listener rather than adding to it.
 */
package cn.briretix.yxt.commonui.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import cn.briretix.yxt.commonui.R

class TitleBarWithTextBtn(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private lateinit var mBackBtn: View
    private lateinit var mTitle: TextView
    private lateinit var mRightTextBtn: TextView
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.commonui_layout_widget_title_bar, this)
        initBackBtn()
        initTitle()
        initRightBtn()
    }

    /**
     * Plain Int codes for setRightBtnStatus: 0 greys the button, and any other value, not only 1,
     * uses the primary color.
     */
    object RightBtnStatus {
        val DISABLE = 0
        val ENABLE = 1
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

    fun setTitle(topic: String?) {
        mTitle.text = topic
    }

    fun setOnBackClickListener(function: () -> Unit) {
        mBackBtn.setOnClickListener {
            function()
        }
    }

    fun setRightBtnVisible(visible: Boolean){
        mRightTextBtn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * visible defaults to false, so a call with only resId sets the text but hides the button;
     * highlight picks primary or grey text.
     */
    fun setRightBtn(
        @StringRes resId: Int, visible: Boolean = false, highlight: Boolean = true,
        function: () -> Unit = {}
    ) {
        mRightTextBtn.setText(resId)
        mRightTextBtn.visibility = if (visible) View.VISIBLE else View.GONE
        mRightTextBtn.setTextColor(
            if (highlight)
                context.getColor(R.color.functional_colorprimary_default)
            else
                context.getColor(R.color.neutral_colortext_quaternary)
        )
        mRightTextBtn.setOnClickListener {
            function()
        }
    }

    /**
     * Changes only the text color; visibility and the click listener set by setRightBtn stay as
     * they were.
     */
    fun setRightBtnStatus(disable: Int){
        if(disable == RightBtnStatus.DISABLE) {
            mRightTextBtn.setTextColor(context.getColor(R.color.neutral_colortext_quaternary))
        }else {
            mRightTextBtn.setTextColor(context.getColor(R.color.functional_colorprimary_default))
        }
    }
}
