/*
 * Shows a bottom bar for a download list that always shows free storage space and, while the list
 * is in selection mode, also shows a select-all toggle and a delete button. setStatus switches
 * between the two modes. The host keeps the bar in step by calling onSelectChanged after each item
 * selection change. The bar reports select-all and delete taps back through Listener, which
 * returns how many items select-all chose.
 */
package com.briretix.student.lib.download.my

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.briretix.student.lib.R
import com.briretix.student.lib.download.widget.AvailableSpaceWidget

class MyDownloadBottomBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * This is not lateinit because init always assigns it before it is used.
     */
    private var mAvailableSpaceWidget: AvailableSpaceWidget
    private lateinit var mSelectAllLayout: View
    private lateinit var mSelectAllCheckBox: CheckBox
    private lateinit var mDeleteButton: TextView

    private var mListener: Listener? = null

    init {
        // The layout must be inflated before any findViewById call below, or those lookups find
        // nothing.
        LayoutInflater.from(context).inflate(R.layout.download_widget_my_download_bottom_bar, this)
        initSelectAllLayout()
        mAvailableSpaceWidget = findViewById(R.id.widget_my_download_bottom_bar_available_space)
        initDeleteButton()
        orientation = HORIZONTAL
        setBackgroundResource(R.color.white)
        mAvailableSpaceWidget.refreshAvailableStorageSpace()
    }

    private fun initSelectAllLayout() {
        mSelectAllLayout = findViewById(R.id.widget_my_download_bottom_bar_select_all_layout)
        mSelectAllCheckBox = findViewById(R.id.widget_my_download_bottom_bar_select_all_checkbox)
        mSelectAllLayout.visibility = View.GONE
        mSelectAllLayout.setOnClickListener {
            // The checkbox is disabled after a batch delete and while the list is empty, so taps
            // on the row are ignored then.
            if (!mSelectAllCheckBox.isEnabled) return@setOnClickListener
            mSelectAllCheckBox.isChecked = !mSelectAllCheckBox.isChecked
            // With no listener set, the checkbox still toggles but the delete button keeps its
            // label and enabled state.
            if (mListener != null) {
                // The listener's returned count drives the delete button. For example, 3 puts the
                // count in the label and enables the button, while 0 restores the plain label and
                // disables it.
                val count = mListener!!.onSelectAll(mSelectAllCheckBox.isChecked)
                if (count > 0) {
                    mDeleteButton.text = context.getString(R.string.commonui_delete_with_count, count)
                    mDeleteButton.isEnabled = true
                } else {
                    mDeleteButton.setText(R.string.commonui_delete)
                    mDeleteButton.isEnabled = false
                }
            }
        }
    }

    private fun initDeleteButton() {
        mDeleteButton = findViewById(R.id.widget_my_download_bottom_bar_delete_button)
        mDeleteButton.visibility = View.GONE
        mDeleteButton.setOnClickListener {
            // The bar resets before notifying the listener, so select-all stays disabled until
            // setStatus(true) or onSelectChanged re-enables it.
            mDeleteButton.setText(R.string.commonui_delete)
            mDeleteButton.isEnabled = false
            mSelectAllCheckBox.isEnabled = false
            mSelectAllCheckBox.isChecked = false
            if (mListener != null) {
                mListener!!.onBatchDelete()
            }
        }
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    fun setStorageInsufficient() {
        mAvailableSpaceWidget.setStorageInsufficient()
    }

    fun setStatus(selecting: Boolean) {
        if (selecting) {
            mSelectAllLayout.visibility = View.VISIBLE
            mSelectAllCheckBox.isChecked = false
            // Selecting starts only with a non-empty list, so select-all works again after a
            // batch delete left it disabled.
            mSelectAllCheckBox.isEnabled = true
            mDeleteButton.visibility = View.VISIBLE
            mDeleteButton.setText(R.string.commonui_delete)
            mDeleteButton.isEnabled = false
            mAvailableSpaceWidget.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        } else {
            mSelectAllLayout.visibility = View.GONE
            mDeleteButton.visibility = View.GONE
            mAvailableSpaceWidget.setGravity(Gravity.CENTER)
        }
    }

    fun refreshAvailableStorageSpace() {
        mAvailableSpaceWidget.refreshAvailableStorageSpace()
    }

    /**
     * Calls with count 2 and total 5 enable delete and leave select-all unchecked. With 5 and 5,
     * select-all is checked. With 0 and 0, it is disabled and unchecked.
     */
    fun onSelectChanged(count: Int, total: Int) {
        if (count > 0) {
            mDeleteButton.text = context.getString(R.string.commonui_delete_with_count, count)
            mDeleteButton.isEnabled = true
        } else {
            mDeleteButton.setText(R.string.commonui_delete)
            mDeleteButton.isEnabled = false
        }
        mSelectAllCheckBox.isEnabled = total != 0
        mSelectAllCheckBox.isChecked = total != 0 && count == total
    }

    interface Listener {

        fun onSelectAll(checked: Boolean): Int

        fun onBatchDelete()
    }
}
