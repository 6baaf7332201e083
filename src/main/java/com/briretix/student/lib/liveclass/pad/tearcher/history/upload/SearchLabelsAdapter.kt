/*
 * Backs a RecyclerView of tappable labels built from SearchLabel items and tracks which ones are
 * toggled on. Each holder's click listener and bind share the selected set, so a recycled view
 * shows the state of the label it now holds. getLabels and getSelectedLabels hand the names back
 * to the caller.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.http.bean.clazz.SearchLabel

import com.briretix.student.lib.R

class SearchLabelsAdapter() :
    RecyclerView.Adapter<SearchLabelsAdapter.VH>() {

    /**
     * Stays null until setLabels or addLabels runs; getItemCount then reports 0, so nothing is
     * bound.
     */
    private var labels: MutableList<SearchLabel>? = null
    /**
     * Neither setLabels nor addLabels clears this, so getSelectedLabels can still return labels
     * from a replaced list.
     */
    private var selected = hashSetOf<SearchLabel>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_label, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val label = labels?.get(position)
        label?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int {
        return labels?.size ?: 0
    }

    fun setLabels(labels: List<SearchLabel>) {
        // Copies into a list the adapter owns, so addLabels can insert into it without changing
        // the caller's list.
        val add = arrayListOf<SearchLabel>()
        add.addAll(labels)

        this.labels = add
        notifyDataSetChanged()
    }

    fun addLabels(labels: List<SearchLabel>) {
        val temp = this.labels
        if (temp == null) {
            val add = arrayListOf<SearchLabel>()
            add.addAll(labels)
            this.labels = add

            notifyDataSetChanged()
        } else {
            // New labels go to the front of the list
            temp.addAll(0, labels)
            notifyItemRangeInserted(0, labels.size)
        }
    }

    fun getLabels(): List<String>? {

        return labels?.map {
            it.label_name
        }?.toList()
    }

    fun getSelectedLabels(): List<String> {
        return selected.map {
            it.label_name
        }.toList()
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelView: TextView = (itemView as TextView)

        init {
            itemView.setOnClickListener {
                val select = !itemView.isSelected
                itemView.isSelected = select

                val position = adapterPosition
                // getOrNull returns null for NO_POSITION (-1), so a click during a pending layout
                // update changes only the view's look.
                val label = labels?.getOrNull(position)
                label?.let {
                    if (select) {
                        selected.add(it)
                    } else {
                        selected.remove(it)
                    }
                }
            }
        }

        fun bind(label: SearchLabel) {
            labelView.text = label.label_name

            // Set on every bind, because a reused holder would otherwise keep the previous label's
            // state.
            labelView.isSelected = selected.contains(label)
        }
    }
}
