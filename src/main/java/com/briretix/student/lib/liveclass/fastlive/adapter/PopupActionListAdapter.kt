/*
 * Shows a list of popup actions, each row binding an icon drawable and a description from a
 * BottomActionViewBean. Taps are reported through one settable callback rather than the base
 * adapter's own click listener.
 */
package com.briretix.student.lib.liveclass.fastlive.adapter

import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.ItemPopupActionBinding
import com.briretix.student.lib.liveclass.fastlive.model.BottomActionViewBean

class PopupActionListAdapter(data: MutableList<BottomActionViewBean>) :
    BaseQuickAdapter<BottomActionViewBean, PopupActionListAdapter.ViewHolder>(R.layout.item_popup_action, data) {

    /**
     * While this is null, taps on rows do nothing; the lambda reads it at tap time, so it can be
     * set before or after the rows are bound.
     */
    var onItemClick: ((BottomActionViewBean) -> Unit)? = null

    override fun convert(holder: ViewHolder, item: BottomActionViewBean) {
        holder.binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, item.resId))
        holder.binding.tvDescripion.text = item.descripion
        holder.binding.root.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemPopupActionBinding.bind(view)
    }
}
