/*
 * Binds HistoryClassBean items into single-title RecyclerView rows and reports a tapped title
 * through onSelect with that item's id. Each row shows the spannable name, a subtext color for
 * non-positive ids and a divider only when the item asks for one.
 */
package com.briretix.student.lib.liveclass.pad.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter
import com.briretix.student.lib.R
import com.briretix.student.lib.model.HistoryClassBean

class ClassListAdapter<T>(context: Context) : BaseRecyclerAdapter<T, ClassListAdapter.ViewHolder>(context) {
    /**
     * Optional host callback taking the tapped item's id; while null, taps do nothing.
     */
    var onSelect: ((Int) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_duration, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The generic T is cast unchecked, so every item must be a HistoryClassBean or binding
        // throws ClassCastException.
        val item = getItem(position) as HistoryClassBean
        when (holder) {
            is ViewHolder -> {
                holder.tvTitle.setText(item.getSpannableName(context,context.getColor(R.color.textColor)))
                // For example, id 0 or -1 gets the subtext color, while id 5 gets the title color.
                if(item.id <= 0) {
                    holder.tvTitle.setTextColor(context.getColor(R.color.subtextColor))
                } else {
                    holder.tvTitle.setTextColor(context.getColor(R.color.titleColor))
                }
                if(item.isShowDivider) {
                    holder.divider.isVisible = true
                } else {
                    holder.divider.isVisible = false
                }
                // The listener is replaced on every bind, so a recycled row reports its current
                // item's id.
                holder.tvTitle.setOnClickListener {
                    onSelect?.invoke(item.id)
                }
            }
        }
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.title)
        var divider: View = itemView.findViewById(R.id.horizontal_divider)
    }
}
