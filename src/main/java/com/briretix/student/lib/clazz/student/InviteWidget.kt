/*
 * Shows an invite control whose text and icon switch between two states, inflating either a tablet
 * or a phone layout. Passing true to changeInviteStatus shows the inviting text with the success
 * drawable. Passing false shows the group-invite text with the add icon.
 */
package com.briretix.student.lib.clazz.student

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R

class InviteWidget(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val tvInvite: TextView
    private val image: ImageView

    init {
        val layoutId: Int

        if (MainApplication.getApplication().isPad) {
            layoutId = R.layout.widget_invite_pad
        } else {
            layoutId = R.layout.widget_invite
        }

        // The layout is inflated into this LinearLayout, so the returned view is this widget and
        // the lookups below search its children.
        val inflater = LayoutInflater.from(context).inflate(layoutId, this)

        tvInvite = inflater.findViewById(R.id.tv_invite)
        image = inflater.findViewById(R.id.image)
    }

    /**
     * Both the label and the icon depend on canInvite, so a single call keeps them consistent.
     */
    fun changeInviteStatus(canInvite: Boolean) {

        val text: String
        if (canInvite) {
            text = context.getString(R.string.inviting)
        } else {
            text = context.getString(R.string.group_invite)
        }
        this.tvInvite.text = text

        val imageSrc: Int
        if (canInvite) {
            imageSrc = R.drawable.test_result_succeed
        } else {
            imageSrc = R.drawable.ic_add
        }
        this.image.setImageResource(imageSrc)
    }
}
