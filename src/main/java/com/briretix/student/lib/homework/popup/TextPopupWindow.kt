/*
 * Shows a popup where the user picks a text size and a text color for homework checking, and
 * stores each pick through SpUtil. Construction inflates the layout and binds six size views and
 * twelve color views by index to parallel companion arrays. It then restores the stored values and
 * highlights the matching views. A click updates the current value, saves it, clears every
 * highlight and marks the clicked view; color picks also go to the activity set by setActivity. No
 * activity is attached during construction, so the restored color reaches only the popup's own
 * state and storage.
 */
package com.briretix.student.lib.homework.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.SpUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.homework.CheckHomeWorkActivity

class TextPopupWindow(val context: Context) : PopupWindow(context) {

    /**
     * Slot i pairs with TEXT_SIZE_ARRAY[i]; the later !! calls assume initTextSizeArray has filled
     * every slot.
     */
    private val mTextSizeViewArray: Array<TextView?> = Array(TEXT_SIZE_ARRAY.size) { null }
    private val mTextColorViewArray: Array<View?> = Array(TEXT_COLOR_ARRAY.size) { null }
    /**
     * These defaults are replaced during construction by the stored values.
     */
    private var mCurrentTextColor = DEFAULT_TEXT_COLOR
    private var mCurrentTextSize = DEFAULT_TEXT_SIZE

    private var mActivity: CheckHomeWorkActivity? = null

    val textSize: Int
        get() {
            return mCurrentTextSize
        }


    /**
     * Every call saves the value, including the restore in initData, which writes back the value
     * it just read.
     */
    private fun setTextSize(textSize: Int) {
        mCurrentTextSize = textSize
        setTextSizeToSp(textSize)
    }

    val textColor: Int
        get() {
            return mCurrentTextColor
        }


    /**
     * Forwards the color only when an activity is attached, but always saves it.
     */
    private fun setTextColor(textColor: Int) {
        mCurrentTextColor = textColor
        mActivity?.setTextColor(textColor)
        setTextColorToSp(textColor)
    }

    /**
     * Runs after the property initializers above, so both view arrays already exist when init
     * fills them.
     */
    init {
        init(context)
    }

    private fun init(context: Context) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_textsize_teacher, null)
        this.contentView = contentView

        initTextSizeArray(contentView)
        initTextColorArray(contentView)
        // Must come after both arrays are filled, because it highlights views by index.
        initData()

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // 设置弹出窗体可获取焦点
        isFocusable = true

        // 设置外部可点击
        isOutsideTouchable = true

        //设置动画
        animationStyle = android.R.style.Animation_Dialog

        // 实例化一个ColorDrawable颜色为透明
        val dw = ColorDrawable(0x000000)
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw)
    }


    private fun initTextSizeArray(contentView: View) {
        mTextSizeViewArray[0] = contentView.findViewById(R.id.textsize06)
        mTextSizeViewArray[1] = contentView.findViewById(R.id.textsize10)
        mTextSizeViewArray[2] = contentView.findViewById(R.id.textsize14)
        mTextSizeViewArray[3] = contentView.findViewById(R.id.textsize18)
        mTextSizeViewArray[4] = contentView.findViewById(R.id.textsize24)
        mTextSizeViewArray[5] = contentView.findViewById(R.id.textsize32)
        // Each listener captures its own index i; clearing runs before the clicked view is
        // recolored, otherwise the new highlight would be wiped out.
        for (i in mTextSizeViewArray.indices) {
            mTextSizeViewArray[i]!!.setOnClickListener {
                setTextSize(TEXT_SIZE_ARRAY[i])
                uncheckTextSize()
                mTextSizeViewArray[i]!!.setTextColor(TEXT_SIZE_SELECTED_COLOR)
            }
        }
    }

    /**
     * Iterates TEXT_SIZE_ARRAY's indices, so that array and mTextSizeViewArray must stay the same
     * length.
     */
    private fun uncheckTextSize() {
        TEXT_SIZE_ARRAY.indices.forEach { i ->
            mTextSizeViewArray[i]!!.setTextColor(TEXT_SIZE_NORMAL_COLOR)
        }
    }

    private fun initTextColorArray(contentView: View) {
        mTextColorViewArray[0] = contentView.findViewById(R.id.view1)
        mTextColorViewArray[1] = contentView.findViewById(R.id.view2)
        mTextColorViewArray[2] = contentView.findViewById(R.id.view3)
        mTextColorViewArray[3] = contentView.findViewById(R.id.view4)

        mTextColorViewArray[4] = contentView.findViewById(R.id.view5)
        mTextColorViewArray[5] = contentView.findViewById(R.id.view6)
        mTextColorViewArray[6] = contentView.findViewById(R.id.view7)
        mTextColorViewArray[7] = contentView.findViewById(R.id.view8)

        mTextColorViewArray[8] = contentView.findViewById(R.id.view9)
        mTextColorViewArray[9] = contentView.findViewById(R.id.view10)
        mTextColorViewArray[10] = contentView.findViewById(R.id.view11)
        mTextColorViewArray[11] = contentView.findViewById(R.id.view12)

        // The same index selects the color, the selected drawable and, in uncheckColorView, the
        // normal drawable, so all four color arrays must keep twelve entries in matching order.
        for (i in mTextColorViewArray.indices) {
            mTextColorViewArray[i]!!.setOnClickListener {
                setTextColor(TEXT_COLOR_ARRAY[i])
                uncheckColorView()
                mTextColorViewArray[i]!!.setBackgroundResource(TEXT_COLOR_BG_SELECTED[i])
            }
        }
    }

    private fun uncheckColorView() {
        for (i in mTextColorViewArray.indices) {
            mTextColorViewArray[i]!!.setBackgroundResource(TEXT_COLOR_BG_NORMAL[i])
        }
    }

    private fun initData() {
        setCheckedPaintSize(getTextSizeFromSp())
        setCheckedPaintColor(getTextColorFromSp())
    }


    fun setActivity(activity: CheckHomeWorkActivity?) {
        this.mActivity = activity
    }

    private fun setCheckedPaintSize(size: Int) {
        // 传入size，更新mTextSizeViewArray的状态
        setTextSize(size)
        // If the size matches no entry, it is still kept but no view is highlighted; a stored 12,
        // for example, leaves all six views in the normal color.
        uncheckTextSize()
        for (i in TEXT_SIZE_ARRAY.indices) {
            if (size == TEXT_SIZE_ARRAY[i]) {
                mTextSizeViewArray[i]!!.setTextColor(TEXT_SIZE_SELECTED_COLOR)
            }
        }
    }

    private fun setCheckedPaintColor(color: Int) {
        // 传入color，更新mTextColorViewArray的状态
        setTextColor(color)
        uncheckColorView()
        // The match is exact ARGB integer equality, so a stored color outside the palette leaves
        // every swatch unselected.
        for (i in TEXT_COLOR_ARRAY.indices) {
            if (color == TEXT_COLOR_ARRAY[i]) {
                mTextColorViewArray[i]!!.setBackgroundResource(TEXT_COLOR_BG_SELECTED[i])
            }
        }
    }

    fun show(view: View) {
        val localtions = IntArray(2)
        // localtions[0] is the view's x and localtions[1] its y within the window.
        view.getLocationInWindow(localtions)
        // On a pad the popup sits beside the view: with width 300px at density 2, x = 300 + 40 =
        // 340, and y is the view's top minus 180px.
        if (MainApplication.getApplication().isPad) {
            // ipad上左右显示
            this.showAtLocation(
                view, Gravity.TOP or Gravity.START,
                view.width + ViewUnitConversionUtil.dp2px(context, 20f),
                localtions[1] - ViewUnitConversionUtil.dp2px(context, 90f)
            )
        } else {
            // With BOTTOM gravity, y is measured up from the window's bottom edge; a 100px-high
            // view at density 2 gives 102, and x follows the view's left edge.
            this.showAtLocation(
                view, Gravity.BOTTOM or Gravity.START,
                localtions[0], view.height + ViewUnitConversionUtil.dp2px(context, 1f)
            )
        }
    }

    companion object {

        /**
         * DEFAULT_TEXT_SIZE takes index 3 of this array, which is 18.
         */
        private val TEXT_SIZE_ARRAY = intArrayOf(6, 10, 14, 18, 24, 32)
        private val TEXT_SIZE_NORMAL_COLOR: Int = Color.parseColor("#afcce5")
        private val TEXT_SIZE_SELECTED_COLOR: Int = Color.parseColor("#02bf73")

        private val TEXT_COLOR_ARRAY = arrayOf(
                Color.parseColor("#ffffff"), Color.parseColor("#abccc7"), Color.parseColor("#1e1f22"), Color.parseColor("#fb2802"),
                Color.parseColor("#ff5800"), Color.parseColor("#fdd506"), Color.parseColor("#96cd3b"), Color.parseColor("#2ad7d0"),
                Color.parseColor("#1695f3"), Color.parseColor("#5292bf"), Color.parseColor("#b25acd"), Color.parseColor("#fb999b")
        )
        /**
         * Entry i is applied when swatch i is chosen; TEXT_COLOR_BG_NORMAL restores swatch i.
         */
        private val TEXT_COLOR_BG_SELECTED = intArrayOf(
                R.drawable.color_bg1_green, R.drawable.color_bg2_selected, R.drawable.color_bg3_selected, R.drawable.color_bg4_selected,
                R.drawable.color_bg5_selected, R.drawable.color_bg6_selected, R.drawable.color_bg7_selected, R.drawable.color_bg8_selected,
                R.drawable.color_bg9_selected, R.drawable.color_bg10_selected, R.drawable.color_bg11_selected, R.drawable.color_bg12_selected
        )
        private val TEXT_COLOR_BG_NORMAL = intArrayOf(
                R.drawable.color_bg1_white, R.drawable.color_bg2_normal, R.drawable.color_bg3_normal, R.drawable.color_bg4_normal,
                R.drawable.color_bg5_normal, R.drawable.color_bg6_normal, R.drawable.color_bg7_normal, R.drawable.color_bg8_normal,
                R.drawable.color_bg9_normal, R.drawable.color_bg10_normal, R.drawable.color_bg11_normal, R.drawable.color_bg12_normal
        )
        private val DEFAULT_TEXT_SIZE = TEXT_SIZE_ARRAY[3]
        private val DEFAULT_TEXT_COLOR = TEXT_COLOR_ARRAY[3]


        /**
         * Public, so other code can read the saved size without creating a popup; the default is
         * used when nothing has been saved.
         */
        fun getTextSizeFromSp(): Int {
            return SpUtil.getIntBriretix("homework_check_text_size", DEFAULT_TEXT_SIZE)
        }

        private fun setTextSizeToSp(paintSize: Int) {
            SpUtil.saveIntApplyBriretix("homework_check_text_size", paintSize)
        }

        fun getTextColorFromSp(): Int {
            return SpUtil.getIntBriretix("homework_check_text_color", DEFAULT_TEXT_COLOR)
        }

        /**
         * Uses the same key that getTextColorFromSp reads, so a later popup restores this color.
         */
        private fun setTextColorToSp(paintColor: Int) {
            SpUtil.saveIntApplyBriretix("homework_check_text_color", paintColor)
        }
    }
}
