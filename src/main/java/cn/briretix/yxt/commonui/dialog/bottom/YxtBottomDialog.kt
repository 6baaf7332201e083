/*
 * Shows a bottom sheet with one tappable item and a cancel button. The constructor inflates the
 * layout, clears the default backgrounds, stretches the window to full width and looks up both
 * views. It also installs a sheet callback, so the sheet only rests fully expanded or hidden.
 * addItem then sets the item's label and the listener that runs after a tap closes the sheet.
 */
package cn.briretix.yxt.commonui.dialog.bottom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import cn.briretix.yxt.commonui.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class YxtBottomDialog(context: Context) : BottomSheetDialog(context) {

    interface Listener {
        fun onClick(view: View)
    }

    private var mListener: Listener? = null
    private lateinit var mClickableItem: TextView
    private lateinit var mCancelBtn: TextView

    init {
        // The title feature must be requested before setContentView; Android rejects
        // requestFeature once content has been added.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(context)
        val convertView = inflater.inflate(R.layout.commonui_layout_dialog_yxt_bottom_dialog, null)
        setContentView(convertView)
        // 去除父容器默认的背景颜色
        hackBgColor(convertView)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The name window here holds the layout params, not the Window; writing them back is what
        // applies the full width and wrap-content height.
        val window = this.window?.attributes
        window?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        this.window?.attributes = window
        setCanceledOnTouchOutside(true)
        initView()

        behavior.isFitToContents = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // A downward drag that would settle at the peek height hides the sheet
                    // instead, so it closes rather than staying half visible. A half-expanded stop
                    // is pushed back to fully expanded.
                    BottomSheetBehavior.STATE_COLLAPSED -> behavior.state = BottomSheetBehavior.STATE_HIDDEN
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    else -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    private fun hackBgColor(convertView: View) {
        try {
            // The parent exists only after setContentView has placed the view inside the dialog's
            // sheet container. A null or non-ViewGroup parent makes the cast throw, and the catch
            // just prints the trace.
            val parent = convertView.parent
            (parent as ViewGroup).setBackgroundResource(android.R.color.transparent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show() {
        super.show()
        // Forces the sheet fully open after showing, rather than opening at a peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun dismiss() {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        super.dismiss()
    }

    private fun initView() {
        // The !! calls require both ids in the layout; if one is missing, the constructor fails.
        mClickableItem = findViewById<TextView>(R.id.commonui_yxt_bottom_dialog_clickable_item)!!
        mClickableItem.setOnClickListener {
            // The sheet is closed before the listener runs, and the listener receives the item
            // view itself.
            dismiss()
            mListener?.onClick(mClickableItem)
        }

        mCancelBtn = findViewById<TextView>(R.id.commonui_yxt_bottom_dialog_clickable_cancel_button)!!
        mCancelBtn.setOnClickListener{ dismiss()}
    }

    fun addItem(resId: Int, listener: Listener?) {
        // There is one item slot, so a second call replaces both the label and the listener. With
        // a null listener, a tap on the item still closes the sheet.
        mClickableItem.setText(resId)
        this.mListener = listener
    }
}
