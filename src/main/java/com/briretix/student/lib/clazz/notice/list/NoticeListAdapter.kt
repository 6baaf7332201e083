/*
 * Binds Notice items into list rows through a holder that looks up each child view once. convert
 * fills the title, sender, content, formatted creation time and an unread marker. It hides the
 * reply, more, image and file views. It also wires a row click that marks an unread notice as read
 * and redraws that row. The click is then forwarded to the listener registered with
 * setOnClickListener.
 */
package com.briretix.student.lib.clazz.notice.list

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import cn.briretix.yxt.commonui.util.TimeFormatUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import com.briretix.student.lib.api.msg.Notice
import com.briretix.student.lib.clazz.notice.dialog.ReadNoticeViewModel

class NoticeListAdapter(data: MutableList<Notice>) :
    BaseQuickAdapter<Notice, NoticeListAdapter.ViewHolder>(
        R.layout.class_fragment_notice_list_item, data
    ) {

    /**
     * Optional listener. While it is null, clicks still mark unread notices as read but notify
     * nobody else.
     */
    private var mOnClickListener: OnClickListener? = null

    interface OnClickListener {
        fun onItemClick(item: Notice)
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        var mLlItem: LinearLayout
        var mIvMessageType: ImageView
        var mTvName: TextView
        var mIvReply: ImageView
        var mIvMore: ImageView
        var mRlImage: RelativeLayout
        var mTvImageNum: TextView
        var mTvContent: TextView
        var mLlFileNum: LinearLayout
        var mTvTime: TextView
        var mStatus: View
        var mTvTitle: TextView

        init {
            mLlItem = view.findViewById(R.id.ll_item)
            mIvMessageType = view.findViewById(R.id.iv_message_type)
            mTvName = view.findViewById(R.id.tv_name)
            mIvReply = view.findViewById(R.id.iv_reply)
            mIvMore = view.findViewById(R.id.iv_more)
            mRlImage = view.findViewById(R.id.rl_image)
            mTvImageNum = view.findViewById(R.id.tv_image_num)
            mTvContent = view.findViewById(R.id.tv_content)
            mLlFileNum = view.findViewById(R.id.ll_file_num)
            mTvTime = view.findViewById(R.id.tv_time)
            mStatus = view.findViewById(R.id.class_notice_list_item_status)
            mTvTitle = view.findViewById(R.id.tv_title)
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        mOnClickListener = onClickListener
    }

    override fun convert(holder: ViewHolder, item: Notice) {
        // The click handler is set again on every bind, so it captures the item the row currently
        // shows rather than one from a previous binding.
        holder.mLlItem.setOnClickListener {
            if (item.status == Notice.STATUS_UNREAD) {
                // For an unread notice, the read request is sent first. The status is then set to
                // 1 locally, and the row is refreshed so its unread marker hides right away.
                ReadNoticeViewModel().setRead(item.id)
                item.status = 1
                // indexOf finds the first entry equal to the item, or returns -1 when the item is
                // no longer in data.
                notifyItemChanged(data.indexOf(item))
            }
            mOnClickListener?.onItemClick(item)
        }
        holder.mIvMessageType.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.message_receive
            )
        )
        holder.mTvTitle.text = item.title

        // Visibility is recomputed on every bind because recycled holders keep whatever state the
        // previous item left.
        holder.mStatus.visibility = if (item.status == Notice.STATUS_UNREAD) View.VISIBLE else View.GONE

        holder.mTvName.text = item.userName

        // These views are hidden on every bind, so no row ever shows them.
        holder.mIvReply.visibility = View.GONE
        holder.mIvMore.visibility = View.GONE
        holder.mRlImage.visibility = View.GONE
        holder.mTvImageNum.visibility = View.GONE
        holder.mLlFileNum.visibility = View.GONE
        // Empty or null content hides the text view. Otherwise it is made visible again, which a
        // recycled row that hid it earlier needs.
        if (TextUtils.isEmpty(item.content)) {
            holder.mTvContent.visibility = View.GONE
        } else {
            holder.mTvContent.visibility = View.VISIBLE
            holder.mTvContent.text = item.content
        }
        holder.mTvTime.text = TimeFormatUtil.getYearFormatDate(item.createAt)
    }

}
