/*
 * Shows interaction messages of item type 3 as a single time label in a multi-type list.
 * onCreateViewHolder wraps the inflated layout in ViewHolder, which binds it once, and convert
 * casts back to that holder to set the text.
 */
package com.briretix.student.lib.liveclass.fastlive.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.ItemTimeMessageBinding
import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageBean

class TimeMessageItemProvider : BaseItemProvider<InteractionMessageBean>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(parent.getItemView(layoutId))
    }


    override fun convert(helper: BaseViewHolder, item: InteractionMessageBean) {
        // The cast holds because onCreateViewHolder here always returns ViewHolder.
        val viewHolder = helper as ViewHolder
        viewHolder.binding.tvTime.text = item.model.messageContent
    }

    /**
     * The adapter routes items of type 3 to this provider.
     */
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.item_time_message

    class ViewHolder(view: View) : BaseViewHolder(view) {
        var binding = ItemTimeMessageBinding.bind(view)
    }

}
