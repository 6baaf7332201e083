/*
 * Hosts a HomeworkWrongQuestionPanel in a phone BottomSheetDialog. Construction builds the panel
 * and wires its dismissRunnable and a sheet state callback. onStart removes the dim scrim, sizes
 * the sheet to two thirds of the screen and rounds its top corners, and show forces the expanded
 * state. Panel state follows the sheet: hiding by drag or collapse sets the panel to CLOSED, and
 * dismiss hides the sheet and closes the panel before the dialog goes. showWithState sets the
 * panel state first, so the panel opens already in that state.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat

import cn.briretix.yxt.homework.CheckHomeWorkActivity

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Phone 端改错面板的 BottomSheet 容器：展开高度为屏幕的 2/3，
 * 通过 [showWithState] 设置 [HomeworkWrongQuestionPanel] 状态后弹出；关闭或拖回隐藏时面板状态置为 CLOSED。
 */
@Deprecated(message = "Phone uses embedded HomeworkWrongQuestionPhoneShell instead", level = DeprecationLevel.WARNING)
class HomeworkWrongQuestionBottomSheet(
    private val hostingActivity: CheckHomeWorkActivity
) : BottomSheetDialog(hostingActivity) {

    val panel: HomeworkWrongQuestionPanel

    init {
        panel = HomeworkWrongQuestionPanel(
            hostingActivity,
            HomeworkWrongQuestionPanel.EmbedMode.PHONE_BOTTOM_SHEET
        )
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(panel)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(true)

        behavior.isFitToContents = true
        behavior.skipCollapsed = true
        behavior.isDraggable = true

        // Lets the panel close the whole dialog itself, going through the overridden dismiss so
        // the panel also ends up CLOSED.
        panel.dismissRunnable = Runnable {
            dismiss()
        }

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // 进入 Collapsed 态时直接隐藏
                        behavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // 当被手势或系统返回键完全收起时，触发面板的状态重置
                        panel.setPanelState(HomeworkWrongQuestionPanelState.CLOSED)
                    }
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onStart() {
        super.onStart()

        // 1. 清除窗口和容器的遮罩与背景
        disableOverlayScrim()

        // 2. 设置高度并应用顶部圆角
        configureBottomSheetHeight()
        applyTopRoundedCorners()
    }

    private fun disableOverlayScrim() {
        window?.apply {
            // 1. 移除背景变暗标识
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // 2. 遮罩透明度置零
            attributes = attributes?.apply {
                dimAmount = 0f
            }
            // 3. 窗口背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // 4. container 及面板父视图背景透明
        findViewById<View>(R.id.container)?.setBackgroundColor(Color.TRANSPARENT)
        (panel.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun configureBottomSheetHeight() {
        val sheetHeight = calculateBottomSheetHeight()
        // The container is looked up by the Material library's own id; if it is absent, neither
        // the sheet nor the panel is resized.
        val bottomSheetView = findViewById<View>(R.id.design_bottom_sheet) ?: return

        bottomSheetView.layoutParams = bottomSheetView.layoutParams.apply {
            height = sheetHeight
        }

        // The panel gets the same height as its sheet and full width.
        panel.layoutParams = panel.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = sheetHeight
        }
    }

    /**
     * 面板高度为屏幕高度的 2/3。
     */
    private fun calculateBottomSheetHeight(): Int {
        val screenH = context.resources.displayMetrics.heightPixels
        // Integer math multiplies first: a 2400 px tall screen gives 2400 * 2 / 3 = 1600 px.
        return (screenH * 2 / 3)
    }

    private fun applyTopRoundedCorners() {
        findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
            sheet.background = ContextCompat.getDrawable(
                context,
                cn.briretix.yxt.homework.R.drawable.commonui_dialog_bg_phone_top
            )
            // Clipping to the outline makes the sheet's children follow the shape of the rounded
            // background drawable.
            sheet.clipToOutline = true
        }
    }

    override fun show() {
        super.show()
        // 弹出后直接展开
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun dismiss() {
        // HIDDEN is set only when the sheet is not already hidden, so a dismiss that follows a
        // drag-to-hide does not set it again.
        if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        // 同步关闭面板
        panel.setPanelState(HomeworkWrongQuestionPanelState.CLOSED)
        super.dismiss()
    }

    fun showWithState(state: HomeworkWrongQuestionPanelState) {
        // 先设置面板状态，再弹出
        panel.setPanelState(state)
        show()
    }

    fun isPanelShowing(): Boolean {
        // True only while the dialog window is showing and the panel also reports itself expanded.
        return isShowing && panel.isExpanded
    }
}
