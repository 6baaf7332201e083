/*
 * Binds list items into rows of the item_duration layout and passes a tapped row's id back through
 * onSelect. Each item is cast to HistoryClassBean, whose id chooses the title colour and whose
 * isShowDivider flag shows or hides the row's divider.
 */
package cn.briretix.yxt.live.record.pad.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.record.model.HistoryClassBean

class ClassListAdapter<T>(context: Context) : BaseRecyclerAdapter<T, ClassListAdapter.ViewHolder>(context) {

    /**
     * Stays null until a caller assigns it, and while it is null, taps on a title do nothing.
     */
    var onSelect: ((id: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_duration, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The type parameter T is unconstrained, so every item must be a HistoryClassBean or this
        // cast throws ClassCastException.
        val bean = getItem(position) as HistoryClassBean
        holder.tvTitle.text = bean.getSpannableName(context, context.getColor(R.color.textColor))
        // An id above zero gets titleColor, while an id of zero or below gets the dimmer
        // subtextColor.
        if (bean.id > 0) {
            holder.tvTitle.setTextColor(context.getColor(R.color.titleColor))
        } else {
            holder.tvTitle.setTextColor(context.getColor(R.color.subtextColor))
        }
        if (bean.isShowDivider) {
            holder.divider.visibility = View.VISIBLE
        } else {
            holder.divider.visibility = View.GONE
        }

        // Each bind replaces the earlier listener, so a recycled holder reports the id of the bean
        // it now shows.
        holder.tvTitle.setOnClickListener {
            onSelect?.invoke(bean.id)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.title)
        var divider: View = itemView.findViewById(R.id.horizontal_divider)
    }
}
