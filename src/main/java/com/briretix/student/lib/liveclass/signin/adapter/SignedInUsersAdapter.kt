/*
 * Lists signed-in users with an avatar and a name, showing offline users at a quarter of full
 * opacity. On each bind, a text image is built from the user's name and the theme's avatar
 * background colour, and Glide uses it as the placeholder while it loads the avatar from the URL
 * resolved by ImageUtil.
 */
package com.briretix.student.lib.liveclass.signin.adapter

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.briretix.student.lib.R
import com.briretix.student.lib.global.ThemeManager
import com.briretix.student.lib.model.SignInUserBean
import com.briretix.student.lib.util.picture.ImageUtil

class SignedInUsersAdapter(context: Context?) : BaseRecyclerAdapter<SignInUserBean, SignedInUsersAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = inflater.inflate(R.layout.layout_unsigned_in_users_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getItem(position) as SignInUserBean
        // Alpha is set in both cases because a recycled holder may still carry the dimmed value
        // from an earlier user.
        holder.root?.alpha = if (bean.isOnline) 1.0f else 0.25f
        // A new placeholder bitmap is created on every bind, one for each user's name.
        val localTextDrawable: BitmapDrawable =
            BitmapDrawable(context.resources, ImageUtil.createTextImage(bean.name, ThemeManager.ct.circleAvatarBg))
        val options = RequestOptions()
        options.placeholder(localTextDrawable)
        holder.header?.let {
            // The request goes into the holder's ImageView, so Glide replaces any earlier load
            // still pending for that recycled view.
            Glide.with(context).setDefaultRequestOptions(options).load(ImageUtil.getRealImgUrl(bean.avatarUrl)).into(it)
        }
        holder.name?.text = bean.name
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var root: LinearLayout? = itemView.findViewById(R.id.user_root)
        var header: ImageView? = itemView.findViewById(R.id.user_header)
        var name: TextView? = itemView.findViewById(R.id.user_name)
    }
}
