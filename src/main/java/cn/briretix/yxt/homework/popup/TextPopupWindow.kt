/*
 * Shows a popup for choosing one of six text sizes and one of twelve text colors. The current pick
 * is kept in two fields and in shared preferences through SpUtil. The private setters of textSize
 * and textColor are where every choice is stored: both persist it, and only the color setter
 * notifies the Listener. Construction inflates the layout, fills the size and color view arrays
 * parallel to the companion arrays, wires click handlers, and restores the saved choice. show
 * anchors the popup beside the button on tablets and against it on phones.
 */
package cn.briretix.yxt.homework.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.homework.R
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.system.DeviceUtil

/**
 * Unlike the paint popup, this class caches the current size and color so callers can read them
 * through textSize and textColor.
 */
class TextPopupWindow(val context: Context) : PopupWindow(context) {
    /**
     * The size options are TextViews because a selected size is shown by changing its text color,
     * not its background.
     */
    private val mTextSizeViewArray = arrayOfNulls<TextView>(TEXT_SIZE_ARRAY.size)
    private val mTextColorViewArray = arrayOfNulls<View>(TEXT_COLOR_ARRAY.size)
    /**
     * These are initialized before the trailing init block runs, so they hold the defaults until
     * initData overwrites them with the saved values.
     */
    private var mCurrentTextColor = DEFAULT_TEXT_COLOR
    private var mCurrentTextSize = DEFAULT_TEXT_SIZE
    /**
     * Readable from outside, but written only inside the class, where each write also persists the
     * value; no listener is told about size changes.
     */
    var textSize: Int
        get() = mCurrentTextSize
        private set(value) {
            mCurrentTextSize = value
            setTextSizeToSp(value)
        }
    var textColor: Int
        get() = mCurrentTextColor
        /**
         * Forwards to mListener when one is set, then saves; during construction mListener is
         * still null, so the restored color is not reported.
         */
        private set(value) {
            mCurrentTextColor = value
            mListener?.setTextColor(value)
            setTextColorToSp(value)
        }
    private var mListener: Listener? = null

    /**
     * The arrays must be filled before initData, because the restore steps and the uncheck helpers
     * dereference every slot with !!.
     */
    private fun init(context: Context) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.homework_layout_popup_text_size_and_color, null)
        setContentView(contentView)
        initTextSizeArray(contentView!!)
        initTextColorArray(contentView)
        initData()
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = android.R.style.Animation_Dialog
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    private fun initTextSizeArray(contentView: View) {
        mTextSizeViewArray[0] = contentView.findViewById<TextView>(R.id.textsize06)
        mTextSizeViewArray[1] = contentView.findViewById<TextView>(R.id.textsize10)
        mTextSizeViewArray[2] = contentView.findViewById<TextView>(R.id.textsize14)
        mTextSizeViewArray[3] = contentView.findViewById<TextView>(R.id.textsize18)
        mTextSizeViewArray[4] = contentView.findViewById<TextView>(R.id.textsize24)
        mTextSizeViewArray[5] = contentView.findViewById<TextView>(R.id.textsize32)
        // Each lambda captures its own position. Tapping textsize24 (entry 4) sets textSize to 24,
        // resets all six labels to TEXT_SIZE_NORMAL_COLOR, then colors that label with
        // TEXT_SIZE_SELECTED_COLOR.
        for (position in mTextSizeViewArray.indices) {
            mTextSizeViewArray[position]!!.setOnClickListener {
                textSize = TEXT_SIZE_ARRAY[position]
                uncheckTextSize()
                mTextSizeViewArray[position]!!.setTextColor(TEXT_SIZE_SELECTED_COLOR)
            }
        }
    }

    /**
     * Uses !!, so it relies on initTextSizeArray having filled all six slots.
     */
    private fun uncheckTextSize() {
        for (v in mTextSizeViewArray) {
            v!!.setTextColor(TEXT_SIZE_NORMAL_COLOR)
        }
    }
    private fun initTextColorArray(contentView: View) {
        mTextColorViewArray[0] = contentView.findViewById<View>(R.id.view1)
        mTextColorViewArray[1] = contentView.findViewById<View>(R.id.view2)
        mTextColorViewArray[2] = contentView.findViewById<View>(R.id.view3)
        mTextColorViewArray[3] = contentView.findViewById<View>(R.id.view4)
        mTextColorViewArray[4] = contentView.findViewById<View>(R.id.view5)
        mTextColorViewArray[5] = contentView.findViewById<View>(R.id.view6)
        mTextColorViewArray[6] = contentView.findViewById<View>(R.id.view7)
        mTextColorViewArray[7] = contentView.findViewById<View>(R.id.view8)
        mTextColorViewArray[8] = contentView.findViewById<View>(R.id.view9)
        mTextColorViewArray[9] = contentView.findViewById<View>(R.id.view10)
        mTextColorViewArray[10] = contentView.findViewById<View>(R.id.view11)
        mTextColorViewArray[11] = contentView.findViewById<View>(R.id.view12)
        // The value, the selected drawable and the normal drawable all come from position.
        // TEXT_COLOR_ARRAY, TEXT_COLOR_BG_SELECTED and TEXT_COLOR_BG_NORMAL must match these
        // twelve views in length and order.
        for (position in mTextColorViewArray.indices) {
            mTextColorViewArray[position]!!.setOnClickListener {
                textColor = TEXT_COLOR_ARRAY[position]
                uncheckColorView()
                mTextColorViewArray[position]!!.setBackgroundResource(TEXT_COLOR_BG_SELECTED[position])
            }
        }
    }

    /**
     * Swatch k always gets TEXT_COLOR_BG_NORMAL[k], so every swatch's normal drawable is restored
     * before the chosen one is marked.
     */
    private fun uncheckColorView() {
        for (position in mTextColorViewArray.indices) {
            mTextColorViewArray[position]!!.setBackgroundResource(TEXT_COLOR_BG_NORMAL[position])
        }
    }

    /**
     * Despite the paint names, these apply the saved text size and color, writing the same values
     * back to preferences.
     */
    private fun initData() {
        setCheckedPaintSize(getTextSizeFromSp())
        setCheckedPaintColor(getTextColorFromSp())
    }

    fun setListener(l: Listener) {
        mListener = l
    }

    /**
     * A saved size outside TEXT_SIZE_ARRAY, such as 20, still becomes textSize, but no label gets
     * the selected color.
     */
    private fun setCheckedPaintSize(paintSize: Int) {
        textSize = paintSize
        uncheckTextSize()
        for (j in TEXT_SIZE_ARRAY.indices) {
            if (paintSize == TEXT_SIZE_ARRAY[j]) {
                mTextSizeViewArray[j]!!.setTextColor(TEXT_SIZE_SELECTED_COLOR)
            }
        }
    }

    /**
     * Assigning textColor also calls the listener and persists the value; a color not among the
     * twelve leaves every swatch on its normal drawable.
     */
    private fun setCheckedPaintColor(paintColor: Int) {
        textColor = paintColor
        uncheckColorView()
        for (j in TEXT_COLOR_ARRAY.indices) {
            if (paintColor == TEXT_COLOR_ARRAY[j]) {
                mTextColorViewArray[j]!!.setBackgroundResource(TEXT_COLOR_BG_SELECTED[j])
            }
        }
    }

    /**
     * Tablets get START|TOP, with x equal to the anchor's width plus 20dp and y set 90dp above the
     * anchor's top in window coordinates. Elsewhere, START|BOTTOM makes y count from the window's
     * bottom, so the popup sits the anchor's height plus 1dp above that edge, left-aligned with
     * the anchor.
     */
    fun show(comeFromButtonView: View) {
        val location = IntArray(2)
        comeFromButtonView.getLocationInWindow(location)
        if (DeviceUtil.isPad()) {
            showAtLocation(comeFromButtonView, Gravity.START or Gravity.TOP, comeFromButtonView.width + ViewUtil.dp2px(context, 20f),
                    location[1] - ViewUtil.dp2px(context, 90f))
        } else {
            showAtLocation(comeFromButtonView, Gravity.START or Gravity.BOTTOM,
                    location[0], comeFromButtonView.height + ViewUtil.dp2px(context, 1f))
        }
    }

    /**
     * Only color changes are pushed; callers read the size through textSize.
     */
    interface Listener {
        fun setTextColor(color: Int)
    }

    companion object {


        /**
         * Entry order matches the six size views; entry 3, the value 18, is the default.
         */
        private val TEXT_SIZE_ARRAY = intArrayOf(6, 10, 14, 18, 24, 32)
        private val TEXT_SIZE_NORMAL_COLOR = Color.parseColor("#afcce5")
        private val TEXT_SIZE_SELECTED_COLOR = Color.parseColor("#02bf73")

        private val TEXT_COLOR_ARRAY = intArrayOf(
                Color.parseColor("#ffffff"),
                Color.parseColor("#abccc7"),
                Color.parseColor("#1e1f22"),
                Color.parseColor("#fb2802"),
                Color.parseColor("#ff5800"),
                Color.parseColor("#fdd506"),
                Color.parseColor("#96cd3b"),
                Color.parseColor("#2ad7d0"),
                Color.parseColor("#1695f3"),
                Color.parseColor("#5292bf"),
                Color.parseColor("#b25acd"),
                Color.parseColor("#fb999b"))
        private val TEXT_COLOR_BG_SELECTED = intArrayOf(
                R.drawable.homework_color_bg1_selected,
                R.drawable.homework_color_bg2_selected,
                R.drawable.homework_color_bg3_selected,
                R.drawable.homework_color_bg4_selected,
                R.drawable.homework_color_bg5_selected,
                R.drawable.homework_color_bg6_selected,
                R.drawable.homework_color_bg7_selected,
                R.drawable.homework_color_bg8_selected,
                R.drawable.homework_color_bg9_selected,
                R.drawable.homework_color_bg10_selected,
                R.drawable.homework_color_bg11_selected,
                R.drawable.homework_color_bg12_selected)
        private val TEXT_COLOR_BG_NORMAL = intArrayOf(
                R.drawable.homework_color_bg1_normal,
                R.drawable.homework_color_bg2_normal,
                R.drawable.homework_color_bg3_normal,
                R.drawable.homework_color_bg4_normal,
                R.drawable.homework_color_bg5_normal,
                R.drawable.homework_color_bg6_normal,
                R.drawable.homework_color_bg7_normal,
                R.drawable.homework_color_bg8_normal,
                R.drawable.homework_color_bg9_normal,
                R.drawable.homework_color_bg10_normal,
                R.drawable.homework_color_bg11_normal,
                R.drawable.homework_color_bg12_normal)
        private val DEFAULT_TEXT_SIZE = TEXT_SIZE_ARRAY[3]
        /**
         * With no saved color, the fourth entry is used, the same position the paint popup uses.
         */
        private val DEFAULT_TEXT_COLOR = TEXT_COLOR_ARRAY[3]
        private const val SP_KEY_HOMEWORK_CHECK_TEXT_SIZE = "homework_check_text_size"
        private const val SP_KEY_HOMEWORK_CHECK_TEXT_COLOR = "homework_check_text_color"

        /**
         * Public, so callers can read the saved size without building the popup; DEFAULT_TEXT_SIZE
         * is passed as the fallback.
         */
        fun getTextSizeFromSp(): Int {
            return SpUtil.getIntBriretix(SP_KEY_HOMEWORK_CHECK_TEXT_SIZE, DEFAULT_TEXT_SIZE)
        }

        private fun setTextSizeToSp(textSize: Int) {
            SpUtil.saveIntApplyBriretix(SP_KEY_HOMEWORK_CHECK_TEXT_SIZE, textSize)
        }

        /**
         * Public counterpart for the saved color, with DEFAULT_TEXT_COLOR as the fallback.
         */
        fun getTextColorFromSp(): Int {
            return SpUtil.getIntBriretix(SP_KEY_HOMEWORK_CHECK_TEXT_COLOR, DEFAULT_TEXT_COLOR)
        }

        private fun setTextColorToSp(textColor: Int) {
            SpUtil.saveIntApplyBriretix(SP_KEY_HOMEWORK_CHECK_TEXT_COLOR, textColor)
        }
    }

    /**
     * Runs after every property initializer above, so the arrays, defaults and a null mListener
     * are all in place when init executes.
     */
    init {
        init(context)
    }
}
