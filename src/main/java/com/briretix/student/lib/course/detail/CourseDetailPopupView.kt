/*
 * Shows a focusable popup, closed by outside touches, with one checkbox for hiding mastered
 * content, placed near an anchor view. show() restores the box from the stored "sp_hide_mastered"
 * flag (default true), then attaches a listener that saves each toggle, passes it to the callback,
 * shows a success toast and closes the popup; dismiss() removes that listener.
 */
package com.briretix.student.lib.course.detail

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.SpUtil

import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.PopupCourseDetailBinding

class CourseDetailPopupView(val context: Context) : PopupWindow() {

    private var onHideMasteredContent: ((mastered: Boolean) -> Unit)? = null
    private val popupCourseDetailBinding = PopupCourseDetailBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = popupCourseDetailBinding.root
        isOutsideTouchable = true
        isFocusable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        elevation = 4f
    }

    fun show(
        view: View,
        hideMasteredContent: ((mastered: Boolean) -> Unit)?
    ) {
        // Restored before this call attaches its listener, and dismiss() clears the old one, so
        // loading the stored value fires no save or callback.
        popupCourseDetailBinding.cbHideMasteredContent.isChecked =
            SpUtil.getBoolenBriretix("sp_hide_mastered", true)
        this.onHideMasteredContent = hideMasteredContent
        popupCourseDetailBinding.cbHideMasteredContent.setOnCheckedChangeListener { buttonView, isChecked ->
            SpUtil.saveBoolenApplyBriretix("sp_hide_mastered", isChecked)
            this.onHideMasteredContent?.invoke(isChecked)
            ToastUtil.showToastDialog(context, R.string.opt_success)
            dismiss()
        }

        val outLocation = IntArray(2)
        view.getLocationInWindow(outLocation)

        // The popup goes 226 dp left of and 40 dp below the anchor's window position; e.g. an
        // anchor at (500, 300) px, with dp2px giving 452 and 80, puts the popup at (48, 380).
        showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            outLocation[0] - ViewUnitConversionUtil.dp2px(context, 226f),
            outLocation[1] + ViewUnitConversionUtil.dp2px(context, 40f)
        )
    }

    override fun dismiss() {
        super.dismiss()
        popupCourseDetailBinding.cbHideMasteredContent.setOnCheckedChangeListener(null)
    }
}
