/*
 * Binds bottom-bar actions (icon, text, enabled flag) into list rows and forwards row taps to an
 * optional callback. The enabled flag is applied to the icon, the text and the row itself, so
 * disabled actions both look and behave disabled.
 */
package com.briretix.student.lib.liveclass.fastlive.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.ItemBottomActionBinding
import com.briretix.student.lib.liveclass.fastlive.model.BottomActionViewBean

/**
 * The list passed in is copied into a new mutable list, so later changes to the caller's list do
 * not show in the adapter.
 */
class BottomActionListAdapter(data: List<BottomActionViewBean>) :
    BaseQuickAdapter<BottomActionViewBean, BottomActionListAdapter.ViewHolder>(
        R.layout.item_bottom_action,
        data.toMutableList()
    ) {

    /**
     * When left null, taps on rows do nothing.
     */
    var onItemClick: ((BottomActionViewBean) -> Unit?)? = null


    override fun convert(holder: ViewHolder, item: BottomActionViewBean) {
        holder.binding.ivIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                item.resId
            )
        )
        holder.binding.ivIcon.isEnabled = item.isEnabled
        holder.binding.tvDescripion.setText(item.descripion)
        holder.binding.tvDescripion.isEnabled = item.isEnabled

        // Set on every bind so a recycled row reports the item it currently shows, not the one it
        // held before.
        holder.binding.root.setOnClickListener {
            onItemClick.apply {
                this?.invoke(item)
            }
        }

        // A disabled view does not fire its click listener on touch, so disabled actions never
        // reach onItemClick.
        holder.binding.root.isEnabled = item.isEnabled
    }


    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemBottomActionBinding.bind(view)
    }
}
