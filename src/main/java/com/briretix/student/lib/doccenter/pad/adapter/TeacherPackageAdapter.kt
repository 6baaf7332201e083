/*
 * Binds each published package to a row showing its name, publisher, lecture count, update date
 * and publisher avatar. The avatar first shows a text image built from the package name in the
 * theme's avatar background colour. Glide then loads the publisher's icon from the resolved URL
 * into the same image view.
 */
package com.briretix.student.lib.doccenter.pad.adapter

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

import cn.briretix.yxt.commonui.util.TimeFormatUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import cn.briretix.yxt.http.api.response.PublishTm
import com.briretix.student.lib.global.ThemeManager
import com.briretix.student.lib.util.picture.ImageUtil
import com.briretix.util.TimeUtil

class TeacherPackageAdapter :
    BaseQuickAdapter<PublishTm, BaseViewHolder>(R.layout.item_resource_teacher_group) {
    override fun convert(holder: BaseViewHolder, item: PublishTm) {
        holder.setText(R.id.tv_package_name, item.name)
        // Shows 我 instead of the publisher name when the publishing user's id equals the logged-in
        // user's id.
        holder.setText(
            R.id.tv_name,
            if (item.publishUserId == MainApplication.getApplication().user.id) {
                "我"
            } else {
                item.publisher
            }
        )

        holder.setText(
            R.id.tv_num,
            "共${item.sectionsLength}讲"
        )

        // The update time is formatted with the month-day pattern and followed by 更新.
        val date =
            TimeFormatUtil.dateToStrLong(item.updateTime, TimeUtil.formatStringMD)
        holder.setText(R.id.tv_date, "$date" + "更新")

        val drawable = BitmapDrawable(
            holder.itemView.context.resources,
            ImageUtil.createTextImage(item.name, ThemeManager.ct.circleAvatarBg)
        )
        // The placeholder is set as a default option on the request manager that Glide.with
        // returns for this row's context.
        val requestOptions = RequestOptions()
        requestOptions.placeholder(drawable)
        Glide.with(holder.itemView.context)
            .setDefaultRequestOptions(requestOptions)
            .load(ImageUtil.getRealImgUrl(item.publishIcon))
            .into(holder.getView<ImageView>(R.id.ci_header))
    }

}
