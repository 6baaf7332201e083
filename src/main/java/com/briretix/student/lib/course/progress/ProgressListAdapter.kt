/*
 * Binds each ProgressResponse to a row showing its name, a progress bar, a percentage label and a
 * round avatar. The watch progress goes through toInt once for the bar and once for getProgress,
 * so both show the same whole number. The avatar placeholder is a text image drawn from the item
 * name over the theme's circle avatar colour, and Glide then loads the cover URL into the
 * CircleImage.
 */
package com.briretix.student.lib.course.progress

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ProgressBar
import android.widget.TextView

import cn.briretix.yxt.commonui.view.CircleImage

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.ProgressResponse
import com.briretix.student.lib.global.ThemeManager
import com.briretix.student.lib.util.picture.ImageUtil

class ProgressListAdapter(data: MutableList<ProgressResponse>) :
    BaseQuickAdapter<ProgressResponse, BaseViewHolder>(R.layout.item_teaching_progress, data) {

    override fun convert(holder: BaseViewHolder, item: ProgressResponse) {
        val circleHead: CircleImage = holder.getView(R.id.ci_header)
        holder.getView<TextView>(R.id.tv_name).text = item.name
        // The bar's progress is set directly from the converted value, so the bar's max from the
        // layout decides how full it looks.
        holder.getView<ProgressBar>(R.id.progressBar).progress =
            item.watchProgress.toInt()
        holder.getView<TextView>(R.id.tv_progress).text = getProgress(
            item.watchProgress.toInt()
        )
        // The placeholder is built again for every bound row, so a recycled row shows its own name
        // image until its cover arrives.
        var defaultDrawable: Drawable = BitmapDrawable(
            holder.itemView.context.resources,
            ImageUtil.createTextImage(
                item.name,
                ThemeManager.ct.circleAvatarBg
            )
        )
        // The placeholder is given through default request options on the request manager for this
        // context, not on the single load request.
        Glide.with(holder.itemView.context)
            .setDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
            .load(ImageUtil.getRealImgUrl(item.cover))
            .into(circleHead)
    }

    /**
     * Appends a percent sign to the whole number, so 75 becomes "75%".
     */
    fun getProgress(progress: Int): String {
        return progress.toString() + "%"
    }
}
