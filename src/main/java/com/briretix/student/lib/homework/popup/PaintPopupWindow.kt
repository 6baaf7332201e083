/*
 * Shows a popup for picking pen width and color on the homework-checking screen, and remembers the
 * choice in shared preferences. The constructor inflates the layout, collects the size cells and
 * color swatches into arrays that match the constant tables by index, and then highlights whatever
 * was stored before. A tap on a cell forwards the value to the attached CheckHomeWorkActivity, if
 * there is one, and saves it. It then clears every highlight in that group and marks only the
 * tapped cell. setActivity only links the screen; show places the popup differently on pads and
 * phones.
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
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.SpUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.homework.CheckHomeWorkActivity

class PaintPopupWindow(val context: Context) : PopupWindow(context) {
    companion object {
        /**
         * Pen widths in the same order as the three size cells of the layout. Index i here belongs
         * to paintsize(i+1) and rl_paintsize(i+1).
         */
        private val PAINT_SIZE_ARRAY= floatArrayOf(1f, 1.5f, 3f)
        private val PAINT_SIZE_BG_NORMAL=
            Color.parseColor("#dfe6ec")
        private val PAINT_SIZE_BG_SELECTED=
            Color.parseColor("#00d987")
        /**
         * Twelve pen colors, one for each view1 to view12. The two drawable tables below must keep
         * the same length and order, because all three are indexed with the same i.
         */
        private val PAINT_COLOR_ARRAY=intArrayOf(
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
            Color.parseColor("#fb999b")
        )
        private val PAINT_COLOR_BG_SELECTED= intArrayOf(
            R.drawable.color_bg1_green,
            R.drawable.color_bg2_selected,
            R.drawable.color_bg3_selected,
            R.drawable.color_bg4_selected,
            R.drawable.color_bg5_selected,
            R.drawable.color_bg6_selected,
            R.drawable.color_bg7_selected,
            R.drawable.color_bg8_selected,
            R.drawable.color_bg9_selected,
            R.drawable.color_bg10_selected,
            R.drawable.color_bg11_selected,
            R.drawable.color_bg12_selected
        )
        private val PAINT_COLOR_BG_NORMAL= intArrayOf(
            R.drawable.color_bg1_white,
            R.drawable.color_bg2_normal,
            R.drawable.color_bg3_normal,
            R.drawable.color_bg4_normal,
            R.drawable.color_bg5_normal,
            R.drawable.color_bg6_normal,
            R.drawable.color_bg7_normal,
            R.drawable.color_bg8_normal,
            R.drawable.color_bg9_normal,
            R.drawable.color_bg10_normal,
            R.drawable.color_bg11_normal,
            R.drawable.color_bg12_normal
        )
        /**
         * With nothing stored, the first width and the fourth color entry are used.
         */
        private val DEFAULT_PAINT_SIZE: Float = PAINT_SIZE_ARRAY[0]
        private val DEFAULT_PAINT_COLOR: Int = PAINT_COLOR_ARRAY[3]

        fun getPaintSizeFromSp(): Float {
            return SpUtil.getFloatBriretix("homework_check_paint_size", DEFAULT_PAINT_SIZE)
        }

        private fun setPaintSizeToSp(size: Float) {
            SpUtil.saveFloatApplyBriretix("homework_check_paint_size", size)
        }

        fun getPaintColorFromSp(): Int {
            return SpUtil.getIntBriretix("homework_check_paint_color", DEFAULT_PAINT_COLOR)
        }

        private fun setPaintColorToSp(colorId: Int) {
            SpUtil.saveIntApplyBriretix("homework_check_paint_color", colorId)
        }
    }

    private var mActivity: CheckHomeWorkActivity? = null
    /**
     * The inner views only show the highlight color, while the matching rl_ views in the array
     * below take the clicks. Both are filled by index in initPaintSizeArray.
     */
    private val mPaintSizeSubViewArray = arrayOfNulls<View>(PAINT_SIZE_ARRAY.size)
    private val mPaintSizeViewArray = arrayOfNulls<View>(PAINT_SIZE_ARRAY.size)
    private val mPaintColorViewArray = arrayOfNulls<View>(PAINT_COLOR_ARRAY.size)

    init {
        init(context)
    }

    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.homework_popup_window_paint, null)
        contentView = view
        // The views must be looked up before initData runs, because initData dereferences these
        // arrays with !!. A missing id in the layout would throw there.
        initPaintSizeArray(context, view)
        initPaintColorArray(view)
        // This runs from the constructor, before setActivity can be called, so mActivity is still
        // null. setSize and setColor therefore only write the stored values back to preferences at
        // this point.
        initData()

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Being focusable and outside-touchable lets a tap outside the popup dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        animationStyle = android.R.style.Animation_Dialog
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun initPaintSizeArray(context: Context, view: View) {
        mPaintSizeSubViewArray[0] = view.findViewById<View>(R.id.paintsize1)
        mPaintSizeSubViewArray[1] = view.findViewById(R.id.paintsize2)
        mPaintSizeSubViewArray[2] = view.findViewById(R.id.paintsize3)

        mPaintSizeViewArray[0] = view.findViewById<View>(R.id.rl_paintsize1)
        mPaintSizeViewArray[1] = view.findViewById(R.id.rl_paintsize2)
        mPaintSizeViewArray[2] = view.findViewById(R.id.rl_paintsize3)

        for (i in mPaintSizeViewArray.indices) {
            // The lambda captures i, so each cell reports its own width. All highlights are
            // cleared before the tapped one is set, which keeps exactly one cell marked.
            mPaintSizeViewArray[i]!!.setOnClickListener { v ->
                setSize(PAINT_SIZE_ARRAY[i])
                uncheckPaint()
                (mPaintSizeSubViewArray[i] as View).setBackgroundColor(PAINT_SIZE_BG_SELECTED)
            }
        }
    }

    private fun initPaintColorArray(view: View) {
        mPaintColorViewArray[0] = view.findViewById<View>(R.id.view1)
        mPaintColorViewArray[1] = view.findViewById(R.id.view2)
        mPaintColorViewArray[2] = view.findViewById(R.id.view3)
        mPaintColorViewArray[3] = view.findViewById(R.id.view4)
        mPaintColorViewArray[4] = view.findViewById(R.id.view5)
        mPaintColorViewArray[5] = view.findViewById(R.id.view6)
        mPaintColorViewArray[6] = view.findViewById(R.id.view7)
        mPaintColorViewArray[7] = view.findViewById(R.id.view8)
        mPaintColorViewArray[8] = view.findViewById(R.id.view9)
        mPaintColorViewArray[9] = view.findViewById(R.id.view10)
        mPaintColorViewArray[10] = view.findViewById(R.id.view11)
        mPaintColorViewArray[11] = view.findViewById(R.id.view12)

        for (i in mPaintColorViewArray.indices) {
            // Each swatch swaps between its own normal and selected drawable rather than a shared
            // tint. Clearing all twelve first keeps only the tapped swatch marked.
            mPaintColorViewArray[i]!!.setOnClickListener { v ->
                setColor(PAINT_COLOR_ARRAY[i])
                uncheckColorView()

                mPaintColorViewArray[i]!!.setBackgroundResource(
                    PAINT_COLOR_BG_SELECTED[i]
                )
            }
        }
    }

    private fun initData() {
        setCheckedPaintSize(getPaintSizeFromSp())
        setCheckedPaintColor(getPaintColorFromSp())
    }

    private fun uncheckPaint() {
        for (view in mPaintSizeSubViewArray) {
            view!!.setBackgroundColor(PAINT_SIZE_BG_NORMAL)
        }
    }

    private fun setColor(color: Int) {
        mActivity?.setPaintColor(color)
        setPaintColorToSp(color)
    }

    /**
     * With no activity attached, the width is still saved and used the next time the popup is
     * built.
     */
    private fun setSize(size: Float) {
        mActivity?.setPaintWidth(size)
        setPaintSizeToSp(size)
    }

    private fun uncheckColorView() {
        for (i in mPaintColorViewArray.indices) {
            mPaintColorViewArray[i]!!.setBackgroundResource(PAINT_COLOR_BG_NORMAL[i])
        }
    }

    /**
     * Passing null stops the forwarding to the screen, but selections are still saved.
     */
    fun setActivity(activity: CheckHomeWorkActivity?) {
        mActivity = activity
    }

    private fun setCheckedPaintSize(size: Float) {
        setSize(size)

        uncheckPaint()

        for (i in PAINT_SIZE_ARRAY.indices) {
            // This is an exact float comparison. It matches because saved widths always come from
            // PAINT_SIZE_ARRAY. A stored value not in the table leaves every cell unmarked, but
            // that value is still applied.
            if (size == PAINT_SIZE_ARRAY[i]) {
                mPaintSizeSubViewArray[i]!!.setBackgroundColor(
                    PAINT_SIZE_BG_SELECTED
                )
            }
        }
    }

    private fun setCheckedPaintColor(color: Int) {
        setColor(color)

        uncheckColorView()

        for (i in PAINT_COLOR_ARRAY.indices) {
            if (color == PAINT_COLOR_ARRAY[i]) {
                mPaintColorViewArray[i]!!.setBackgroundResource(
                    PAINT_COLOR_BG_SELECTED[i]
                )
            }
        }
    }

    /**
     * On a pad the popup is pinned top-start, to the right of the anchor and above its top. For
     * example, an anchor 300 px wide at y 500, with dp2px giving 40 for 20 and 180 for 90, opens
     * at (340, 320). On a phone, BOTTOM gravity measures y up from the window bottom, so the popup
     * sits the anchor's height plus dp2px(1f) above it, at the anchor's x.
     */
    fun show(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)

        if (MainApplication.getApplication().isPad) {
            showAtLocation(view, Gravity.START or Gravity.TOP, view.width + ViewUnitConversionUtil.dp2px(
                context,
                20f
            ),
                location[1] - ViewUnitConversionUtil.dp2px(context, 90f))
        } else {
            showAtLocation(
                view, Gravity.START or Gravity.BOTTOM, location[0],
                view.height + ViewUnitConversionUtil.dp2px(context, 1f)
            )
        }
    }
}
