/*
 * Lists search labels as TextViews and records which ones the user toggles by tapping. The label
 * list is null until setLabels or addLabels runs. Selection is kept in a set apart from the list,
 * and bind reads that set so recycled views show the right state. getLabels and getSelectedLabels
 * return label names only.
 */
package cn.briretix.yxt.live.record.menu.upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.http.bean.clazz.SearchLabel
import cn.briretix.yxt.live.R

import java.util.HashSet

class SearchLabelsAdapter: RecyclerView.Adapter<SearchLabelsAdapter.VH>() {

    private var labels: MutableList<SearchLabel>? = null
    /**
     * Membership relies on SearchLabel equality, and setLabels does not clear it.
     */
    private val selected: HashSet<SearchLabel> = hashSetOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutInflater.from(parent.context).inflate(R.layout.layout_label, parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val label = labels?.get(position)
        label?.also {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int {
        return labels?.size ?: 0
    }

    fun setLabels(labels: List<SearchLabel>) {
        // The input is copied, so a later addLabels call does not change the caller's list.
        val list = mutableListOf<SearchLabel>()
        list.addAll(labels)
        this.labels = list
        notifyDataSetChanged()
    }

    fun addLabels(labels: List<SearchLabel>) {

        if (this.labels == null) {
            val list = mutableListOf<SearchLabel>()
            list.addAll(labels)
            this.labels = list
            notifyDataSetChanged()
        } else {
            // New labels are placed in front: [a,b] plus [c,d] gives [c,d,a,b], with two items
            // inserted at position 0.
            this.labels!!.addAll(0, labels)
            notifyItemRangeInserted(0, labels.size)
        }
    }

    /**
     * Returns null until a list has been set.
     */
    fun getLabels() = labels?.map {
        it.label_name
    }

    /**
     * The order follows HashSet iteration, not list order.
     */
    fun getSelectedLabels() = selected.map {
        it.label_name
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelView = itemView as TextView

        init {
            itemView.setOnClickListener {
                // The view's flag is flipped first; when adapterPosition is -1, getOrNull gives
                // null and the set stays unchanged.
                val isSelected = !it.isSelected
                it.isSelected = isSelected
                val label = labels?.getOrNull(adapterPosition)
                label?.also { label ->
                    if (isSelected) {
                        selected.add(label)
                    } else {
                        selected.remove(label)
                    }
                }
            }
        }

        fun bind(label: SearchLabel) {
            labelView.text = label.label_name
            // The flag is restored from the set because a recycled view keeps the previous row's
            // selected flag.
            labelView.isSelected = selected.contains(label)
        }

    }
}
