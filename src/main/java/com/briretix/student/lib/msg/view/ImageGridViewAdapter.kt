/*
 * Binds image strings to rounded thumbnail cells loaded with Glide. When enableRemove is on, each
 * cell can delete itself and reports the deleted string to mItemListener after the list has
 * changed.
 */
package com.briretix.student.lib.msg.view

import android.view.View
import android.widget.ImageView

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R

class ImageGridViewAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.msg_view_image_gridview_item, data) {

    var mItemListener: ImageGridView.OnItemClickListener? = null

    //是否允许删除
    var enableRemove: Boolean = false
        set(value) {
            // Any change rebinds every cell, so each delete icon's visibility follows the flag.
            if (field != value) {
                notifyDataSetChanged()
            }
            field = value
        }

    private lateinit var ivContent: ImageView
    private lateinit var ivDel: ImageView


    override fun convert(holder: BaseViewHolder, item: String ) {
        ivContent = holder.getView(R.id.iv_content)

        Glide.with(context)
            .load(item)
            .placeholder(R.drawable.default_cover)
            .transform(CenterCrop(), RoundedCorners(ViewUnitConversionUtil.dp2px(context, 4f)))
            .into(ivContent)

        ivDel = holder.getView(R.id.iv_del)
        ivDel.visibility = if (enableRemove) View.VISIBLE else View.GONE
        // The click looks up the string's current index, not the bind position. With duplicate
        // strings, remove drops the first equal one.
        ivDel.setOnClickListener {
            val index = getItemPosition(item)
            data.remove(item)
            notifyItemRemoved(index)

            // This is called after removal, so the listener sees the list without this item.
            mItemListener?.onDelete(item)
        }
    }

}
