/*
 * Binds message records to list rows, picking the icon, name and reply button by whether the list
 * shows received messages, then showing an optional cover image, attachment count, text and time.
 * The base adapter calls convert for each visible row, and each click is passed on to the single
 * OnClickListener set through setOnClickListener. A null type takes the same path as any
 * non-received type.
 */
package com.briretix.student.lib.msg.list

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.bean.MsgEntity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.msg.MsgType

class MsgListAdapter(data: MutableList<MsgEntity>, val type: MsgType?) :
    BaseQuickAdapter<MsgEntity, MsgListAdapter.ViewHolder>(R.layout.msg_fragment_msg_list_item, data) {

    /**
     * Stays null until setOnClickListener is called, and until then every click is dropped by the
     * safe calls.
     */
    private var mOnClickListener: OnClickListener? = null

    fun setOnClickListener(onClickListener: OnClickListener) {
        mOnClickListener = onClickListener
    }

    override fun convert(holder: ViewHolder, item: MsgEntity) {
        holder.mLlItem.setOnClickListener {
            mOnClickListener?.onItemClick(item)
        }
        if (MsgType.Received == type) {
            holder.mIvMessageType.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.message_receive))
            // Only the last "(" counts, so "Li(A)(B)" becomes "Li(A)", and a name without "("
            // stays as it is.
            var from = item.from
            // Strip the trailing "(...)" part of the sender name
            if (from.lastIndexOf("(") != -1) {
                from = from.substring(0, from.lastIndexOf("("));
            }
            holder.mTvName.text = from
            // The reply button is shown only when the user is not a student and the message has an
            // infoId; in every other case it is hidden.
            if (MainApplication.getApplication().isStudent) {
                holder.mIvReply.visibility = View.GONE
            } else {
                if (item.infoId == null) {
                    holder.mIvReply.visibility = View.GONE
                } else {
                    holder.mIvReply.visibility = View.VISIBLE
                    holder.mIvReply.setOnClickListener {
                        // The view is passed to ViewUtil.disallowClick before the reply is
                        // forwarded.
                        ViewUtil.disallowClick(it)
                        mOnClickListener?.onReply(item)
                    }
                }
            }
        } else {
            holder.mIvMessageType.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.message_send))
            // For sent messages the more button is hidden here, but this row never sets it back to
            // visible.
            holder.mTvName.text = item.to.toString()
            holder.mIvReply.visibility = View.GONE
            holder.mIvMore.visibility = View.GONE
        }
        // The listener is attached even when the button is hidden, and it passes the clicked view
        // so the callback can anchor to it.
        holder.mIvMore.setOnClickListener {
            mOnClickListener?.onMore(it, item)
        }
        // The cover must be both non-null and non-empty to show the image area.
        if (item.cover != null && "" != item.cover) {
            holder.mRlImage.visibility = View.VISIBLE
            Glide.with(context)
                .load(item.cover)
                .transform(CenterCrop(), RoundedCorners(ViewUnitConversionUtil.dp2px(context, 4f)))
                .into(holder.mIvCover)
            // The counter shows only when there is more than one image: imageNum 3 shows "+3", and
            // 1 hides the counter.
            if (item.imageNum > 1) {
                holder.mTvImageNum.visibility = View.VISIBLE
                holder.mTvImageNum.text = "+" + item.imageNum
            } else {
                holder.mTvImageNum.visibility = View.GONE
            }
        } else {
            holder.mRlImage.visibility = View.GONE
        }
        if (item.fileNum > 0) {
            holder.mLlFileNum.visibility = View.VISIBLE
            // The attachments string is used as a format pattern, with fileNum as its argument.
            holder.mTvFileNum.text = String.format(context.getString(R.string.attachments), item.fileNum)
        } else {
            holder.mLlFileNum.visibility = View.GONE
        }
        if (TextUtils.isEmpty(item.content)) {
            holder.mTvContent.visibility = View.GONE
        } else {
            holder.mTvContent.visibility = View.VISIBLE
            holder.mTvContent.text = item.content
        }
        holder.mTvTime.text = TimeFormatUtil.getYearFormatDate(item.createTime)
    }

    /**
     * Looks up each row view once when the holder is made, so convert can reuse them.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        var mLlItem: LinearLayout = view.findViewById(R.id.ll_item)
        var mIvMessageType: ImageView = view.findViewById(R.id.iv_message_type)
        var mTvName: TextView = view.findViewById(R.id.tv_name)
        var mIvReply: ImageView = view.findViewById(R.id.iv_reply)
        var mIvMore: ImageView = view.findViewById(R.id.iv_more)
        var mRlImage: RelativeLayout = view.findViewById(R.id.rl_image)
        var mIvCover: ImageView = view.findViewById(R.id.iv_cover)
        var mTvImageNum: TextView = view.findViewById(R.id.tv_image_num)
        var mTvContent: TextView = view.findViewById(R.id.tv_content)
        var mTvFileNum: TextView = view.findViewById(R.id.tv_file_num)
        var mLlFileNum: LinearLayout = view.findViewById(R.id.ll_file_num)
        var mTvTime: TextView = view.findViewById(R.id.tv_time)
    }

    /**
     * Takes the three row actions: a click on the whole row, the reply button and the more button.
     */
    interface OnClickListener {
        fun onItemClick(item: MsgEntity)

        fun onReply(item: MsgEntity)

        fun onMore(moreView: View, item: MsgEntity)
    }
}
