package com.briretix.student.lib.liveclass.fastlive.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.ItemOptionListBinding

/**
 * Shows a list of option strings and reports the index of the tapped option through onItemClick.
 */
class OptionListAdapter :
    BaseQuickAdapter<String, OptionListAdapter.ViewHolder>(R.layout.item_option_list, null) {

    var onItemClick: ((Int) -> Unit)? = null
    override fun convert(holder: ViewHolder, item: String) {
        holder.binding.tvOptionName.text = item
        holder.binding.tvOptionName.setOnClickListener {
            // The position is looked up from the string at click time, so with duplicate strings
            // the first matching index is reported.
            onItemClick?.invoke(getItemPosition(item))
        }
    }


    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemOptionListBinding.bind(view)
    }
}
