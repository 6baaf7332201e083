/*
 * Binds PublishTm entries to teacher-group rows showing the name, publisher, section count, update
 * date and an avatar. The publisher is replaced by 我 when the item's publishUserId equals the
 * logged-in user's id. For the avatar, a bitmap drawn from the item name on the theme's circle
 * avatar colour is the Glide placeholder while the publisher icon loads.
 */
package cn.briretix.yxt.doccenter.pad.preparation

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import cn.briretix.yxt.commonui.theme.ThemeManager
import cn.briretix.yxt.commonui.util.BitmapUtil
import cn.briretix.yxt.doccenter.R
import cn.briretix.yxt.http.api.response.PublishTm
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.util.string.StringUtil
import cn.briretix.yxt.util.time.TimeFormatUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.util.BriretixProp
import com.briretix.util.TimeUtil

class TeacherPreparationAdapter :
    BaseQuickAdapter<PublishTm, BaseViewHolder>(R.layout.item_resource_teacher_group) {


    override fun convert(holder: BaseViewHolder, item: PublishTm) {
        holder.setText(R.id.tv_package_name, item.name)
        var publisher = item.publisher
        val user = LoginRespUtil.getUser()
        // With no logged-in user, the item's own publisher text is kept.
        publisher = if (user != null && item.publishUserId == user.id) {
            "我"
        } else {
            publisher
        }
        holder.setText(R.id.tv_name, publisher)
        holder.setText(R.id.tv_num, "共" + item.sectionsLength + "讲")
        holder.setText(
            R.id.tv_date,
            TimeFormatUtil.dateToStrLong(item.updateTime, TimeUtil.formatStringMD) + "更新"
        )

        val res = holder.itemView.context.resources
        // The placeholder bitmap is built again on every bind, so it follows the current item's
        // name even in a recycled row.
        val bm = BitmapUtil.createTextImage(
            item.name, ThemeManager.ct.circleAvatarBg
        )
        val defaultIcon =
            BitmapDrawable(res, bm)
        val options = RequestOptions().placeholder(defaultIcon)
        // The icon URL is resolved against BriretixProp.getOem_server() before loading.
        Glide.with(holder.itemView.context).setDefaultRequestOptions(options)
            .load(StringUtil.getRealImgUrl(item.publishIcon, BriretixProp.getOem_server()))
            .into(holder.getView<ImageView>(R.id.ci_header))
    }
}
