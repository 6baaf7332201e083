/*
 * Shows signed-in users as rows with an avatar and a name, dimming offline users to a quarter of
 * full opacity. Each bind builds a text avatar from the user's name on the theme's avatar
 * background and uses it as the placeholder while Glide loads the image from the URL resolved by
 * ImageUtil.
 */
package com.briretix.student.lib.liveclass.fastlive.signin.adapter

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter
import cn.briretix.yxt.commonui.theme.ThemeManager
import com.briretix.student.lib.util.picture.ImageUtil
import cn.briretix.yxt.util.string.StringUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.briretix.student.lib.R
import com.briretix.student.lib.model.SignInUserBean
import com.briretix.util.BriretixProp

class SignedInUsersAdapter(
    context: Context?,
) : BaseRecyclerAdapter<SignInUserBean, SignedInUsersAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With a null parent the item root's XML layout params are not applied.
        val itemView = inflater.inflate(R.layout.layout_unsigned_in_users_item, null)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        val alphaValue = if (item.isOnline) {
            1f
        } else {
            0.25f
        }
        holder.root?.alpha = alphaValue

        // A missing name becomes an empty string, so the text avatar can still be generated.
        val displayName = item.name.orEmpty()
        val defaultAvatar = ImageUtil.createTextImage(displayName, ThemeManager.ct.circleAvatarBg)
        val bitmapDrawable = BitmapDrawable(context.resources, defaultAvatar)
        // The placeholder is set as the default request options of the RequestManager for this
        // context just before loading, so each row's load shows its own name avatar.
        val options = RequestOptions().apply {
            placeholder(bitmapDrawable)
        }
        holder.header?.let {
            Glide.with(context)
                .setDefaultRequestOptions(options)
                .load(
                    ImageUtil.getRealImgUrl(item.avatarUrl)
                )
                .into(it)
        }

        holder.name?.text = item.name

    }

    /**
     * The views are nullable, and binding skips any view that is missing from the layout.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var root: LinearLayout? = itemView.findViewById(R.id.user_root)
        var header: ImageView? = itemView.findViewById(R.id.user_header)
        var name: TextView? = itemView.findViewById(R.id.user_name)
    }

}
