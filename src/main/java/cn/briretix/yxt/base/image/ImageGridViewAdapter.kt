/*
 * Binds each image path to a grid cell, loading it with Glide as a center-cropped image with 4dp
 * rounded corners and showing the delete button only when enableRemove is true.
 */
package cn.briretix.yxt.base.image

import android.view.View
import android.widget.ImageView
import cn.briretix.yxt.base.R
import cn.briretix.yxt.commonui.util.view.ViewUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * des: 图片控件适配器
 */
class ImageGridViewAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.base_view_image_gridview_item, data) {
    var mItemListener: ImageGridView.OnItemClickListener? = null
    var enableRemove: Boolean = false
        set(value) {
            // The list is redrawn only when the value actually changes; rebinding happens on a
            // later layout pass, so cells read the newly assigned field.
            if (field != value) {
                notifyDataSetChanged()
            }
            field = value
        }

    private lateinit var ivContent: ImageView
    private lateinit var ivDel: ImageView

    override fun convert(holder: BaseViewHolder, item: String) {
        ivContent = holder.getView(R.id.iv_content)
        Glide.with(context).load(item).placeholder(R.drawable.default_cover)
            .transform(CenterCrop(), RoundedCorners(ViewUtil.dp2px(context, 4f))).into(ivContent)
        ivDel = holder.getView(R.id.iv_del)
        ivDel.visibility = if (enableRemove) View.VISIBLE else View.GONE

        ivDel.setOnClickListener {
            // The position is looked up from the item at click time because earlier removals shift
            // indices; the path leaves the shared data list before the listener is told.
            val index = getItemPosition(item)
            data.remove(item)
            notifyItemRemoved(index)
            mItemListener?.onDelete(item)
        }
    }
}
