/*
 * Shows a list of popup notices one at a time in a dialog and reports each one as read. The
 * companion entry point loads the list through GetPopupNoticeListViewModel and opens a dialog only
 * for a non-empty result. setData shows index 0, and from then on the bottom bar's callbacks drive
 * the paging: showNotice gives the bar a 1-based position, and the listener turns it back into
 * 0-based indexes. Moving forward past a notice, or confirming the last one, marks it read through
 * a new ReadNoticeViewModel.
 */
package com.briretix.student.lib.clazz.notice.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.msg.Notice
import com.briretix.student.lib.clazz.notice.widget.NoticeBottomBar
import com.briretix.util.TimeUtil

import java.util.Date
import java.util.UUID

/**
 * 通知 Dialog
 */
class NoticeDialog(context: Context) : Dialog(context) {
    companion object {
        const val TAG = "NoticeDialog"

        fun getPopupNoticeList(activity: FragmentActivity) {
            YXTLog.i(TAG, "start to getPopupNoticeList")
            // A random key makes the provider create a new ViewModel on each call rather than
            // return the stored one, so a list delivered earlier is not replayed to these new
            // observers and cannot open a second dialog.
            val viewModel = ViewModelProvider(activity).get(
                "$TAG:${UUID.randomUUID()}",
                GetPopupNoticeListViewModel::class.java
            )
            viewModel.successLiveData.observe(activity) {
                YXTLog.i(TAG, "getPopupNoticeList success, show NoticeDialog")
                if (it == null || it.isEmpty()) {
                    YXTLog.i(TAG, "getPopupNoticeList success, data is empty")
                } else {
                    val dialog = NoticeDialog(activity)
                    dialog.setData(it)
                    // Touches outside the dialog do not close it.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
            }
            viewModel.failureLiveData.observe(activity) {
                YXTLog.i(TAG, "getPopupNoticeList failure, do nothing")
            }
            viewModel.getPopupNoticeList()
        }
    }

    private val mNoticeList = mutableListOf<Notice>()

    private lateinit var mTitle: TextView
    private lateinit var mSender: TextView
    private lateinit var mBottomBar: NoticeBottomBar
    private lateinit var mSendTime: TextView
    private lateinit var mContent: TextView

    /**
     * The window feature has to be requested before setContentView or Android throws, and views
     * can only be found once the layout is set.
     */
    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(
            if (MainApplication.getApplication().isPad)
                R.layout.class_notice_dialog_layout_pad
            else
                R.layout.class_notice_dialog_layout_phone
        )
        initView()
        resetContainerSize()
    }

    /**
     * Replaces any earlier list; an empty list dismisses the dialog.
     */
    fun setData(noticeList: List<Notice>) {
        YXTLog.i(TAG, "setData")
        mNoticeList.clear()
        mNoticeList.addAll(noticeList)
        if (mNoticeList.isNotEmpty()) {
            showNotice(0)
        } else {
            YXTLog.e(TAG, "notice list is empty, dismiss Dialog!!")
            dismiss()
        }
    }

    private fun initView() {
        mTitle = findViewById(R.id.notice_dialog_title)
        mContent = findViewById(R.id.notice_dialog_content)
        mSender = findViewById(R.id.notice_dialog_sender)
        mSendTime = findViewById(R.id.notice_dialog_send_time)
        initCloseButton()
        initBottomBar()
    }

    private fun resetContainerSize() {
        // Sets the container's height to 70% of the screen height and its width to the full screen
        // width; on a 2000 px tall screen the container becomes 1400 px tall.
        val width = (ScreenUtils.getScreenHeightPixels(context) * 0.7).toInt()
        findViewById<View>(R.id.notice_dialog_container).let {
            it.layoutParams.height = width
            it.layoutParams.width = ScreenUtils.getScreenWidthPixels(context)
        }
    }

    private fun initBottomBar() {
        mBottomBar = findViewById(R.id.notice_dialog_bottom_bar)
        mBottomBar.setListener(object : NoticeBottomBar.Listener {
            override fun onPrevious(current: Int) {
                showNotice(current - 1)
            }

            // With current = 3, index 1 (the notice just left) is marked read and index 2 is
            // shown; with current = 1 the read index is -1, and setNoticeRead rejects it.
            override fun onNext(current: Int) {
                // 上一个 通知见过了，设置为已读
                setNoticeRead(current - 2)
                // 显示下一个
                showNotice(current - 1)
            }

            // With total = 4, index 3 is marked read.
            override fun onIKnown(total: Int) {
                // 最后一个通知的已读，设置为已读
                setNoticeRead(total - 1)
                // 因为最后一个也看过了，所有的通知都已读了，所以会 dismiss
                dismiss()
            }

        })
    }

    /**
     * An out-of-range index is only logged, and unlike in showNotice the dialog stays open;
     * nothing observes the new ViewModel's result.
     */
    private fun setNoticeRead(index: Int) {
        if (index < 0 || index >= mNoticeList.size) {
            YXTLog.e(TAG, "refreshNotice error index: $index")
            return
        }
        val notice = mNoticeList[index]
        val viewModel = ReadNoticeViewModel()
        viewModel.setRead(notice.id)
    }

    private fun initCloseButton() {
        findViewById<View>(R.id.notice_dialog_close_button).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Any index outside the list closes the dialog. The bar gets 1-based values, so index 0 of 5
     * notices gives current = 1, total = 5.
     */
    private fun showNotice(index: Int) {
        if (index < 0 || index >= mNoticeList.size) {
            YXTLog.e(TAG, "refreshNotice error index: $index")
            dismiss()
            return
        }
        val notice = mNoticeList[index]
        mTitle.text = notice.title
        mContent.text = notice.content
        mSender.text = context.getString(
            R.string.class_notice_dialog_sender,
            notice.userName
        )
        mSendTime.text = context.getString(
            R.string.class_notice_dialog_send_time,
            TimeUtil.Date2StringYMD(Date(notice.createAt))
        )
        mBottomBar.setNotice(current = index + 1, total = mNoticeList.size)
    }

}
