/*
 * Renders a recalled chat message as a single text line inside the multi-type message list. The
 * base provider inflates the layout named by layoutId, wraps it in the nested ViewHolder, and
 * convert writes the message content into that holder's binding.
 */
package com.briretix.student.lib.liveclass.fastlive.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.ItemRecallMessageBinding
import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageBean

/**
 * 消息撤回
 */
class RecallMessageItemProvider : BaseItemProvider<InteractionMessageBean>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflate = parent.getItemView(layoutId)
        return ViewHolder(inflate)
    }

    override fun convert(helper: BaseViewHolder, item: InteractionMessageBean) {
        // The cast holds only because onCreateViewHolder above always returns this ViewHolder
        // subclass.
        val holder = (helper as ViewHolder)
        holder.binding.tvContent.text = item.model.messageContent
    }

    /**
     * View type 2 is the key the owning multi-type adapter uses to route items to this provider.
     */
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.item_recall_message

    class ViewHolder(view: View) : BaseViewHolder(view) {
        var binding = ItemRecallMessageBinding.bind(view)
    }

}
