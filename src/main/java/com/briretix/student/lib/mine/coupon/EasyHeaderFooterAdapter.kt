/*
 * Wraps another RecyclerView adapter and adds at most one extra row after its items. That row
 * holds a caller-supplied view inside a full-width FrameLayout. Positions below inner.itemCount
 * are the same in both adapters, so view-type, create and bind calls for them go straight to the
 * wrapped adapter. Its change notifications are forwarded with unchanged ranges. With a
 * GridLayoutManager the extra row spans every column.
 */
package com.briretix.student.lib.mine.coupon

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the inner adapter's items followed by an optional footer view that spans the whole row;
 * setFooter(null) removes it. Changes of the inner adapter are passed on.
 */
@Suppress("UNCHECKED_CAST")
class EasyHeaderFooterAdapter(private val inner: RecyclerView.Adapter<out RecyclerView.ViewHolder>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var footer: View? = null

    init {
        // The wrapped items occupy positions 0 until inner.itemCount here as well, so ranges need
        // no offset. A move is reported as a full data change instead of a move.
        inner.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                notifyItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                notifyDataSetChanged()
        })
    }

    fun setFooter(view: View?) {
        footer = view
        notifyDataSetChanged()
    }

    /**
     * The footer is the position just past the wrapped items. With 5 wrapped items and a footer,
     * position 5 is the footer and getItemCount returns 6.
     */
    private fun isFooter(position: Int) = footer != null && position == inner.itemCount

    override fun getItemCount(): Int = inner.itemCount + if (footer != null) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (isFooter(position)) TYPE_FOOTER else inner.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The footer view is not placed here. Each footer holder gets an empty FrameLayout and the
        // view is attached during binding, so the same view can move into a new holder.
        if (viewType == TYPE_FOOTER) {
            val container = FrameLayout(parent.context)
            container.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : RecyclerView.ViewHolder(container) {}
        }
        return inner.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isFooter(position)) {
            val container = holder.itemView as FrameLayout
            container.removeAllViews()
            // A View can have only one parent, and addView throws if it already has one. So the
            // footer is first removed from any earlier container, such as an older holder.
            footer?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                container.addView(view)
            }
            return
        }
        (inner as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only grid layouts are changed. The previous lookup is kept and still answers for wrapped
        // items, while the footer takes spanCount, for example all 3 columns of a 3-column grid.
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val lookup = manager.spanSizeLookup
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (isFooter(position)) manager.spanCount else lookup.getSpanSize(position)
        }
    }

    companion object {
        /**
         * This value serves as the footer's view type, so the wrapped adapter must never return it
         * as one of its own types.
         */
        private const val TYPE_FOOTER = Int.MIN_VALUE
    }
}
