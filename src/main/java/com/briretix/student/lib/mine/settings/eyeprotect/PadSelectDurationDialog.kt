/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a wheel picker over a list
 * of strings that starts at a given index, and reports the confirmed index through a callback. The
 * init block copies the list, sets up the window and layout, then wires the picker and the two
 * buttons. onStart then restyles the window and keeps the navigation bar hidden. Cancelling
 * dismisses without any callback.
 */
package com.briretix.student.lib.mine.settings.eyeprotect

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import cn.briretix.yxt.commonui.widget.wheelpicker.WheelPicker

import com.briretix.student.lib.R

/**
 * The list parameter is copied element by element into the field of the same name in init, so
 * later changes to the caller's list do not reach the picker.
 */
class PadSelectDurationDialog(context: Context, var selectPostion: Int, list: ArrayList<String>, var result: SelectGradeResult) : Dialog(context) {
    var list = ArrayList<String>()

    /**
     * Receives only an index confirmed with the sure button. It is never called on cancel or when
     * the list is empty.
     */
    interface SelectGradeResult {
        fun selectPosition(position: Int)
    }

    init {
        this.list.addAll(list)
        setCancelable(false)
        // The window feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.layout_pad_select_grade)
        setCanceledOnTouchOutside(false)
        // This must run after setContentView, since initView looks up its views in that layout.
        initView()
    }

    fun initView() {
        val wheelPicker = this.findViewById<WheelPicker>(R.id.wheel_picker)
        val tvCancel = this.findViewById<TextView>(R.id.cancel)
        val tvSure = this.findViewById<TextView>(R.id.sure)

        wheelPicker.setIndicator(true)
        wheelPicker.setData(list)
        wheelPicker.setSelectedItemPosition(selectPostion)
        tvCancel.setOnClickListener {
            this.dismiss()
        }
        tvSure.setOnClickListener {
            this.dismiss()
            // The picker is still readable after dismiss, so the position is taken after the
            // dialog closes.
            val selectPosition = wheelPicker.getCurrentItemPosition()
            if (list.size == 0) {
                return@setOnClickListener
            }
            // For example, with 3 items only positions 0 to 2 are reported, and any larger
            // position is dropped silently.
            if(list.size > selectPosition) {
                result.selectPosition(selectPosition)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // 移除 decorView 的默认内边距
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        // 设置 Dialog 的宽度为全屏
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The edited attributes are assigned back to the window so the full-width setting takes
        // effect.
        window?.attributes = attributes
        window?.decorView?.setBackgroundColor(Color.WHITE)
        window?.setWindowAnimations(R.style.bottomToTop)

        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航栏
        // Whenever the system UI visibility changes, for example when the navigation bar
        // reappears, this restores sticky immersive fullscreen.
        window?.decorView?.setOnSystemUiVisibilityChangeListener {
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }
}
