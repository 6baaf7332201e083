/*
 * Binds poster items to the item_poster layout. Each row loads iconUrl through Glide with a center
 * crop and 4dp rounded corners. A check icon appears only when the item's checked flag is set.
 * Taps are passed to an optional callback. The adapter only reflects checked; it never changes it.
 */
package com.briretix.student.lib.mine.order.view

import android.view.View
import android.widget.ImageView
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.PosterBean

class PosterListAdapter(data: MutableList<PosterBean>) :
    BaseQuickAdapter<PosterBean, PosterListAdapter.ViewHolder>(R.layout.item_poster, data) {
    /**
     * Receives the tapped poster. While it is null, taps do nothing.
     */
    var mOnItemClickListener: ((poster: PosterBean) -> Unit)? = null

    override fun convert(holder: ViewHolder, item: PosterBean) {
        Glide.with(context)
            .load(item.iconUrl)
            .transform(
                CenterCrop(), RoundedCorners(
                    ViewUnitConversionUtil.dp2px(
                        context,
                        4f
                    )
                )
            )
            .into(holder.mIvCover)
        // Both branches set visibility so a recycled holder never keeps the previous item's check
        // icon.
        if (item.checked) holder.mIvCheck.visibility = View.VISIBLE
        else holder.mIvCheck.visibility = View.GONE
        holder.itemView.setOnClickListener { mOnItemClickListener?.invoke(item) }
    }

    /**
     * Looks up the cover and check views once per holder, so each later bind reuses them.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        var mIvCover: ImageView
        var mIvCheck: ImageView

        init {
            //获取控件
            mIvCover = view.findViewById(R.id.iv_cover)
            mIvCheck = view.findViewById(R.id.iv_check)
        }
    }

}
