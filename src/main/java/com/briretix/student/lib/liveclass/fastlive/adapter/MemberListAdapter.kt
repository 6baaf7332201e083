/*
 * Shows the members of a live class, one row each. Each bind sets the name and avatar, then picks
 * views from the online flag: online members get a device icon (computer if deviceType contains
 * "pc", otherwise phone), a prohibition mark when isProhibition is set, and a visible "more"
 * button; offline members get a greyscale avatar and, when offlineTime is known, a relative
 * "offline since" label. The name's bottom constraint is moved to sit above whichever view is
 * shown below it. Because rows are recycled, every bind sets every view's visibility and
 * constraint again rather than relying on earlier state.
 */
package com.briretix.student.lib.liveclass.fastlive.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.ItemMemberListBinding
import com.briretix.student.lib.global.ThemeManager
import com.briretix.student.lib.liveclass.fastlive.model.MemberBean
import com.briretix.student.lib.util.picture.ImageUtil
import jp.wasabeef.glide.transformations.GrayscaleTransformation

/**
 * Starts with no data; items are supplied later through the base adapter.
 */
class MemberListAdapter :
    BaseQuickAdapter<MemberBean, MemberListAdapter.ViewHolder>(R.layout.item_member_list, null) {

    var onMore: ((MemberBean) -> Unit?)? = null

    override fun convert(holder: ViewHolder, item: MemberBean) {
        holder.binding.tvName.text = item.userName
        loadAvatar(holder, item)

        // Records whether the offline-time label was filled, so the block below can hide it and
        // fix the name's constraint otherwise.
        var isShowOfflineTime = false

        if (item.isOnline) {
            holder.binding.ivDeviceType.visibility = View.VISIBLE
            // The match is case-sensitive, so a deviceType of "PC" gets the phone icon.
            if (item.deviceType.contains("pc")) {
                holder.binding.ivDeviceType.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_computer_fast_live
                    )
                )
            } else {
                holder.binding.ivDeviceType.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_phone_fast_live
                    )
                )
            }
            holder.binding.ivMore.visibility = View.VISIBLE
            if (item.isProhibition) {
                holder.binding.ivProhibition.visibility = View.VISIBLE
            } else {
                holder.binding.ivProhibition.visibility = View.GONE
            }
        } else {
            holder.binding.ivDeviceType.visibility = View.GONE
            holder.binding.ivProhibition.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the button's space, so row layout stays the same
            // width for online and offline members.
            holder.binding.ivMore.visibility = View.INVISIBLE
        }

        // Non-null only for an offline member with a known offlineTime; the name is then anchored
        // above the label.
        formatOfflineTime(item.isOnline, item.offlineTime)?.let {
            isShowOfflineTime = true
            holder.binding.tvOffineTime.visibility = View.VISIBLE
            holder.binding.tvOffineTime.text = it
            (holder.binding.tvName.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.bottomToTop = R.id.tv_offine_time
            }.also {
                holder.binding.tvName.layoutParams = it
            }
        }
        // Covers online members and offline members without offlineTime, hiding a label that a
        // recycled row may still show.
        if (!isShowOfflineTime) {
            holder.binding.tvOffineTime.visibility = View.GONE
            (holder.binding.tvName.layoutParams as ConstraintLayout.LayoutParams).apply {
                if (item.isOnline) {
                    this.bottomToTop = R.id.iv_device_type
                } else {
                    // Offline with no label: the name has nothing to sit above, so the bottom
                    // constraint is cleared.
                    this.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                }

            }.also {
                holder.binding.tvName.layoutParams = it
            }
        }

        holder.binding.ivMore.setOnClickListener {
            onMore?.invoke(item)
        }
    }

    /**
     * Online members get plain options; offline ones get a grayscale transform applied to the same
     * RequestOptions instance.
     */
    fun loadAvatar(holder: ViewHolder, item: MemberBean) {
        val transform =
            if (item.isOnline) null else
                GrayscaleTransformation()
        val requestOptions = RequestOptions()
        transform?.let {
            requestOptions.transform(it)
        }
        // With no avatar URL, an image drawn from the user's name on the theme's circle avatar
        // background is loaded instead.
        val imageUrl = item.userAvatar?.let {
            ImageUtil.getRealImgUrl(it)
        } ?: ImageUtil.createTextImage(item.userName, ThemeManager.ct.circleAvatarBg)
        Glide.with(context)
            .load(imageUrl)
            .apply(requestOptions)
            .into(holder.binding.ivAvatar)
    }


    /**
     * Returns null when online or when time is null; otherwise turns the seconds since time into
     * one of three strings.
     */
    fun formatOfflineTime(isOnline: Boolean, time: Long?): String? {
        if (isOnline) {
            return null
        }
        time?.let {
            val deltaTime =
                (System.currentTimeMillis() - it) / 1000
            // deltaTime is in seconds, so day exceeds 0 once 3600 seconds have passed, giving
            // one_hours_ageo.
            val day: Long = deltaTime / 3600
            // Under an hour this is whole minutes: 150 seconds gives day 0 and hour 2, so
            // x_minutes_ago is formatted with 2; 30 seconds gives 0 and the just string.
            val hour = deltaTime % 86400 % 3600 / 60
            return if (day > 0) {
                context.getString(R.string.one_hours_ageo)
            } else if (hour > 0) {
                context.getString(R.string.x_minutes_ago).format(hour)
            } else {
                context.getString(R.string.just)
            }
        }
        return null
    }


    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemMemberListBinding.bind(view)
    }
}
