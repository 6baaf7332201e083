/*
 * Builds a strip of action buttons inside a focusable PopupWindow and places it above a chat
 * message. The caller adds actions by id, registers the click and dismiss listeners, and then
 * calls show. The adapter passes each tap back with the tapped bean. The list is only ever
 * appended to, so passing an id twice shows two buttons, and a reused instance keeps the actions
 * it already has.
 */
package com.briretix.student.lib.liveclass.fastlive.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.LayoutPopupActionViewBinding
import com.briretix.student.lib.liveclass.fastlive.adapter.PopupActionListAdapter
import com.briretix.student.lib.liveclass.fastlive.model.BottomActionViewBean

/**
 * Small menu over a chat message. Action ids: 0 copy, 2 recall, 3 prohibit the sender from
 * speaking, 4 lift the prohibition; other ids are skipped.
 */
class PopupActionView(private val context: Context) {

    private val actionViewList = mutableListOf<BottomActionViewBean>()
    /**
     * The adapter is built over actionViewList; addActionView appends to that list and then calls
     * notifyDataSetChanged to redraw the strip.
     */
    private val adapter = PopupActionListAdapter(actionViewList)
    private val binding = LayoutPopupActionViewBinding.inflate(LayoutInflater.from(context))
    private val popupWindow = PopupWindow(
        binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
    )

    init {
        binding.rvPopupActionList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPopupActionList.adapter = adapter
        // The transparent background keeps only the layout's own drawing visible, and with
        // isOutsideTouchable set, a touch outside the menu dismisses it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
    }

    fun addActionView(vararg ids: Int) {
        ids.forEach {
            when (it) {
                0 -> actionViewList.add(BottomActionViewBean(0, context.getString(R.string.popup_action_copy), android.R.drawable.ic_menu_edit))
                2 -> actionViewList.add(BottomActionViewBean(2, context.getString(R.string.popup_action_recall), android.R.drawable.ic_menu_revert))
                3 -> actionViewList.add(BottomActionViewBean(3, context.getString(R.string.prohibition), android.R.drawable.ic_lock_lock))
                4 -> actionViewList.add(BottomActionViewBean(4, context.getString(R.string.popup_action_cancel_prohibition), android.R.drawable.ic_lock_idle_lock))
            }
        }
        // A single full refresh covers the whole batch, because one call can append several items.
        adapter.notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (BottomActionViewBean) -> Unit) {
        adapter.onItemClick = listener
    }

    fun setOnDismissListener(listener: () -> Unit) {
        popupWindow.setOnDismissListener { listener() }
    }

    /** Shows the menu above the anchor, yOffsetDp higher, centred on it. */
    fun show(anchor: View, yOffsetDp: Float = 0f) {
        // Measuring with no constraints before showing fills measuredWidth and measuredHeight with
        // the content's natural size, which the offsets below need.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // With a 300px anchor and a 200px menu, xOff is 50. A menu wider than the anchor gets a
        // negative offset and overhangs both sides equally.
        val xOff = (anchor.width - binding.root.measuredWidth) / 2
        // showAsDropDown starts below the anchor, so rising by anchor height plus menu height puts
        // the menu's bottom on the anchor's top. For example, a 100px anchor, an 80px menu and 8dp
        // at density 2 give a yOff of -196.
        val yOff = -(anchor.height + binding.root.measuredHeight + ViewUnitConversionUtil.dp2px(context, yOffsetDp))
        popupWindow.showAsDropDown(anchor, xOff, yOff)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }
}
