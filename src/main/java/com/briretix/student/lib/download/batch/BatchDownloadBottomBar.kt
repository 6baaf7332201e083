/*
 * A horizontal bottom bar for batch downloads that holds a select-all toggle, a download button
 * and an AvailableSpaceWidget showing free storage. The host registers a Listener: a select-all
 * tap asks it to change the selection and uses the returned counts to update the controls, and a
 * download tap resets the bar before notifying it. The host reports later selection changes
 * through onSelectCoursesChanged. Whenever the widget reports no usable storage, both controls are
 * disabled.
 */
package com.briretix.student.lib.download.batch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import cn.briretix.yxt.commonui.toast.ToastUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.download.widget.AvailableSpaceWidget

class BatchDownloadBottomBar(context: Context, attrs: AttributeSet?):LinearLayout(context, attrs) {

    private lateinit var mSelectAllCheckBox:CheckBox
    private lateinit var mDownloadButton:TextView
    private lateinit var mAvailableSpaceWidget: AvailableSpaceWidget
    private var mListener: Listener? = null


    /**
     * Inflation must come before any findViewById call, and the storage refresh comes last because
     * it touches the lateinit checkbox and button.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.download_widget_batch_download_bottom_bar, this)
        initSelectAllLayout()
        mAvailableSpaceWidget = findViewById(R.id.widget_batch_download_bottom_bar_available_space)
        initDownloadButton()
        orientation = HORIZONTAL
        setBackgroundResource(R.color.white)
        refreshAvailableStorageSpace()
    }

    private fun initSelectAllLayout(){
        mSelectAllCheckBox = findViewById(R.id.widget_batch_download_bottom_bar_select_all_checkbox)
        val selectAllLayout = findViewById<View>(R.id.widget_batch_download_bottom_bar_select_all_layout)
        // The whole row is the touch target, and taps do nothing while the checkbox is disabled.
        selectAllLayout.setOnClickListener {
            if (mSelectAllCheckBox.isEnabled) {
                // The checkbox is flipped first, so the listener receives the new state.
                mSelectAllCheckBox.isChecked = !mSelectAllCheckBox.isChecked
                mListener?.let {
                    val (count, total) = it.onSelectAll(mSelectAllCheckBox.isChecked)
                    // For example, a result of count 10 and total 15 after checking leaves the box
                    // unchecked and shows the tip, while the button still reads the
                    // download-with-count text for 10.
                    if (mSelectAllCheckBox.isChecked && total > count) {
                        mSelectAllCheckBox.isChecked = false
                        // Not every item could be selected: tell the user about the batch size limit
                        ToastUtil.showShort(context, context.getString(R.string.download_batch_download_has_max_size_tip, 10))
                    }
                    if (count > 0) {
                        mDownloadButton.text =
                                context.getString(R.string.commonui_download_with_count, count)
                        mDownloadButton.isEnabled = true
                    } else {
                        mDownloadButton.text = context.getString(R.string.commonui_download)
                        mDownloadButton.isEnabled = false
                    }
                }
            }
        }
    }

    private fun initDownloadButton(){
        mDownloadButton = findViewById(R.id.widget_batch_download_bottom_bar_delete_button)
        // The bar resets to its idle state and locks select-all before the listener runs. Only a
        // later onSelectCoursesChanged with a nonzero total and free storage enables it again.
        mDownloadButton.setOnClickListener {
            mDownloadButton.setText(R.string.commonui_download)
            mDownloadButton.setEnabled(false)
            mSelectAllCheckBox.setEnabled(false)
            mSelectAllCheckBox.setChecked(false)
            mListener?.onBatchDownload()
        }
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    /**
     * This can only disable the controls and never re-enables them.
     */
    fun setStorageInsufficient() {
        mAvailableSpaceWidget.setStorageInsufficient()
        if (!mAvailableSpaceWidget.storageAvailable()) {
            mSelectAllCheckBox.isEnabled = false
            mDownloadButton.isEnabled = false
        }
    }

    fun storageAvailable(): Boolean {
        return mAvailableSpaceWidget.storageAvailable()
    }

    fun refreshAvailableStorageSpace() {
        mAvailableSpaceWidget.refreshAvailableStorageSpace()
        if (!mAvailableSpaceWidget.storageAvailable()) {
            mSelectAllCheckBox.isEnabled = false
            mDownloadButton.isEnabled = false
        }
    }


    /**
     * The button state depends on count alone, but select-all also needs storage. For example,
     * count 3 with total 3 enables and checks it, and total 0 leaves it disabled and unchecked.
     */
    fun onSelectCoursesChanged(count: Int, total: Int) {
        if (count > 0) {
            mDownloadButton.text = context.getString(R.string.commonui_download_with_count, count)
            mDownloadButton.isEnabled = true
        } else {
            mDownloadButton.setText(R.string.commonui_download)
            mDownloadButton.isEnabled = false
        }
        mSelectAllCheckBox.isEnabled = total != 0 && storageAvailable()
        mSelectAllCheckBox.isChecked = (count == total && total != 0)
    }



    /**
     * Destructured in declaration order, so count is the selected items and total is all items.
     */
    data class SelectAllResult(val count: Int, val total: Int)

    interface Listener {
        /**
         * @return 返回已选被操作条目数量和总的条目数量
         */
        fun onSelectAll(selectAll: Boolean): SelectAllResult

        fun onBatchDownload()
    }
}
