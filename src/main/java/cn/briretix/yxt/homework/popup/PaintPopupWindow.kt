/*
 * Shows a popup for picking one of three stroke widths and one of twelve colors. The pick is saved
 * to shared preferences through SpUtil and reported to a Listener. Construction inflates the
 * layout and fills three view arrays that run parallel to the companion's value and drawable
 * arrays. It then attaches click handlers and restores the saved width and color. A click calls
 * setSize or setColor, which notify the listener and persist the value, then resets every option
 * to its normal look and marks the tapped one. show places the popup beside the anchor on tablets
 * and against it on phones.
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
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.homework.R
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.system.DeviceUtil

/**
 * No field holds the current width or color: they live in preferences and the listener, and the
 * highlighted view is the only in-memory sign of the choice.
 */
class PaintPopupWindow(val context: Context) : PopupWindow(context) {
    /**
     * Inner indicators whose background color marks the chosen width; entry i belongs to
     * PAINT_SIZE_ARRAY[i].
     */
    private val mPaintSizeSubViewArray = arrayOfNulls<View>(PAINT_SIZE_ARRAY.size)
    /**
     * Clickable containers for the three widths; a click on entry i recolors indicator i in
     * mPaintSizeSubViewArray.
     */
    private val mPaintSizeViewArray = arrayOfNulls<View>(PAINT_SIZE_ARRAY.size)
    private val mPaintColorViewArray = arrayOfNulls<View>(PAINT_COLOR_ARRAY.size)
    /**
     * Still null while the constructor runs, so the values restored by initData are saved but
     * reach no listener.
     */
    private var mListener: Listener? = null

    /**
     * The arrays must be filled before initData runs, because setCheckedPaintSize and
     * setCheckedPaintColor dereference their entries with !!.
     */
    private fun init(context: Context) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.homework_layout_popup_paint_size_and_color, null)
        setContentView(contentView)
        initPaintSizeArray(contentView!!)
        initPaintColorArray(contentView)
        initData()
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it; the
        // transparent ColorDrawable gives it a background without covering the layout's own
        // shapes.
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = android.R.style.Animation_Dialog
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initPaintSizeArray(contentView: View) {
        mPaintSizeSubViewArray[0] = contentView.findViewById<View>(R.id.paintsize1)
        mPaintSizeSubViewArray[1] = contentView.findViewById<View>(R.id.paintsize2)
        mPaintSizeSubViewArray[2] = contentView.findViewById<View>(R.id.paintsize3)

        mPaintSizeViewArray[0] = contentView.findViewById<View>(R.id.rl_paintsize1)
        mPaintSizeViewArray[1] = contentView.findViewById<View>(R.id.rl_paintsize2)
        mPaintSizeViewArray[2] = contentView.findViewById<View>(R.id.rl_paintsize3)
        // Each lambda captures its own i. Clicking entry 1 applies 1.5f, clears all three
        // indicators, then paints indicator 1 with PAINT_SIZE_BG_SELECTED.
        for (i in mPaintSizeViewArray.indices) mPaintSizeViewArray[i]!!.setOnClickListener {
            setSize(PAINT_SIZE_ARRAY[i])
            uncheckPaint()
            mPaintSizeSubViewArray[i]!!.setBackgroundColor(PAINT_SIZE_BG_SELECTED)
        }
    }

    private fun initPaintColorArray(contentView: View) {
        mPaintColorViewArray[0] = contentView.findViewById<View>(R.id.view1)
        mPaintColorViewArray[1] = contentView.findViewById<View>(R.id.view2)
        mPaintColorViewArray[2] = contentView.findViewById<View>(R.id.view3)
        mPaintColorViewArray[3] = contentView.findViewById<View>(R.id.view4)
        mPaintColorViewArray[4] = contentView.findViewById<View>(R.id.view5)
        mPaintColorViewArray[5] = contentView.findViewById<View>(R.id.view6)
        mPaintColorViewArray[6] = contentView.findViewById<View>(R.id.view7)
        mPaintColorViewArray[7] = contentView.findViewById<View>(R.id.view8)
        mPaintColorViewArray[8] = contentView.findViewById<View>(R.id.view9)
        mPaintColorViewArray[9] = contentView.findViewById<View>(R.id.view10)
        mPaintColorViewArray[10] = contentView.findViewById<View>(R.id.view11)
        mPaintColorViewArray[11] = contentView.findViewById<View>(R.id.view12)
        // The value, the selected drawable and the normal drawable all come from index i.
        // PAINT_COLOR_ARRAY, PAINT_COLOR_BG_SELECTED and PAINT_COLOR_BG_NORMAL must keep the same
        // length and order as these twelve views.
        for (i in mPaintColorViewArray.indices) mPaintColorViewArray[i]!!.setOnClickListener {
            setColor(PAINT_COLOR_ARRAY[i])
            uncheckColorView()
            mPaintColorViewArray[i]!!.setBackgroundResource(PAINT_COLOR_BG_SELECTED[i])
        }
    }

    /**
     * Reapplies the last saved width and color, which also writes them back to preferences; with
     * nothing saved, the companion defaults are used.
     */
    private fun initData() {
        setCheckedPaintSize(getPaintSizeFromSp())
        setCheckedPaintColor(getPaintColorFromSp())
    }

    private fun uncheckPaint() {
        for (v in mPaintSizeSubViewArray) {
            v?.setBackgroundColor(PAINT_SIZE_BG_NORMAL)
        }
    }

    /**
     * The single path for applying a width: the listener hears it first, then it is persisted so
     * the next popup opens on the same choice.
     */
    private fun setSize(size: Float) {
        mListener?.setPaintWidth(size)
        setPaintSizeToSp(size)
    }

    private fun setColor(color: Int) {
        mListener?.setPaintColor(color)
        setPaintColorToSp(color)
    }

    /**
     * position advances in step with the loop so view k always gets PAINT_COLOR_BG_NORMAL[k]; a
     * null slot is skipped but still advances position.
     */
    private fun uncheckColorView() {
        var position = 0
        for (v in mPaintColorViewArray) {
            v?.setBackgroundResource(PAINT_COLOR_BG_NORMAL[position])
            position++
        }
    }

    fun setListener(l: Listener) {
        mListener = l
    }

    /**
     * Matching is by exact float equality. A saved width outside PAINT_SIZE_ARRAY is still applied
     * and saved, but leaves every indicator in PAINT_SIZE_BG_NORMAL.
     */
    private fun setCheckedPaintSize(paintSize: Float) {
        setSize(paintSize)
        uncheckPaint()
        for (j in PAINT_SIZE_ARRAY.indices) {
            if (paintSize == PAINT_SIZE_ARRAY[j]) {
                mPaintSizeSubViewArray[j]!!.setBackgroundColor(PAINT_SIZE_BG_SELECTED)
            }
        }
    }

    /**
     * A saved color that is not one of the twelve is still applied and saved, with every swatch
     * left on its normal drawable.
     */
    private fun setCheckedPaintColor(paintColor: Int) {
        setColor(paintColor)
        uncheckColorView()
        for (j in PAINT_COLOR_ARRAY.indices) {
            if (paintColor == PAINT_COLOR_ARRAY[j]) {
                mPaintColorViewArray[j]!!.setBackgroundResource(PAINT_COLOR_BG_SELECTED[j])
            }
        }
    }

    /**
     * On a tablet, x is measured from the window's left edge as the anchor's width plus 20dp, and
     * y is the anchor's top minus 90dp. For example, with the anchor's top at 400px and 90dp
     * coming to 180px, the popup's top lands at 220px. Elsewhere, Gravity.BOTTOM makes y count up
     * from the window's bottom: the popup's left edge aligns with the anchor's x and its bottom is
     * lifted by the anchor's height plus 1dp.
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
     * Receives every width and color applied after setListener, from clicks only, since the
     * restore in initData happens during construction.
     */
    interface Listener {
        fun setPaintWidth(width: Float)
        fun setPaintColor(color: Int)
    }

    companion object {
        /**
         * Entry order matches the three size views; entry 0 is the default width.
         */
        private val PAINT_SIZE_ARRAY = floatArrayOf(1f, 1.5f, 3f)
        private val PAINT_SIZE_BG_NORMAL = Color.parseColor("#dfe6ec")
        private val PAINT_SIZE_BG_SELECTED = Color.parseColor("#00d987")
        private val PAINT_COLOR_ARRAY = intArrayOf(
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
        private val PAINT_COLOR_BG_SELECTED = intArrayOf(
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
        private val PAINT_COLOR_BG_NORMAL = intArrayOf(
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
        private val DEFAULT_PAINT_SIZE = PAINT_SIZE_ARRAY[0]
        /**
         * With no saved color, the fourth entry is used.
         */
        private val DEFAULT_PAINT_COLOR = PAINT_COLOR_ARRAY[3]
        private const val SP_KEY_HOMEWORK_CHECK_PAINT_SIZE = "homework_check_paint_size"
        private const val SP_KEY_HOMEWORK_CHECK_PAINT_COLOR = "homework_check_paint_color"

        /**
         * Public, so callers can read the saved width without building the popup;
         * DEFAULT_PAINT_SIZE is passed as the fallback.
         */
        fun getPaintSizeFromSp(): Float {
            return SpUtil.getFloatBriretix(SP_KEY_HOMEWORK_CHECK_PAINT_SIZE, DEFAULT_PAINT_SIZE)
        }

        private fun setPaintSizeToSp(paintSize: Float) {
            SpUtil.saveFloatApplyBriretix(SP_KEY_HOMEWORK_CHECK_PAINT_SIZE, paintSize)
        }

        /**
         * Public counterpart for the saved color, with DEFAULT_PAINT_COLOR as the fallback.
         */
        fun getPaintColorFromSp(): Int {
            return SpUtil.getIntBriretix(SP_KEY_HOMEWORK_CHECK_PAINT_COLOR, DEFAULT_PAINT_COLOR)
        }

        private fun setPaintColorToSp(paintColor: Int) {
            SpUtil.saveIntApplyBriretix(SP_KEY_HOMEWORK_CHECK_PAINT_COLOR, paintColor)
        }
    }

    /**
     * Runs after every property initializer above, so the view arrays exist and mListener is null
     * when init executes.
     */
    init {
        init(context)
    }
}
