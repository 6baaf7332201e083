/*
 * Single-choice list of seven fixed period codes: today, week, month, three months, half year,
 * year and custom. The row whose code equals selectedDuration is highlighted. A tap only reports
 * that row's code through onSelect and does not change the selection itself, so the caller must
 * set selectedDuration, which rebinds every row.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briretix.student.lib.R

class DurationListAdapter : RecyclerView.Adapter<DurationListAdapter.VH>() {

    /**
     * Each code equals its position. Code 3, the three-month label, is reached through the else
     * branch of the title lookup.
     */
    private val durations = listOf(0,1,2,3,4,5,6)
    /**
     * Defaults to code 3, three months. Setting any value redraws the whole list.
     */
    var selectedDuration = 3
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }

    var onSelect: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_duration, parent, false)

        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val duration = durations[position]
        val isSelected = duration == selectedDuration
        val context = holder.itemView.context
        if (isSelected) {
            holder.tvTitle.setTextColor(context.getColor(R.color.colorPrimary))
            // A selected first or last row gets an end-shaped drawable, and a selected middle row
            // gets a tinted colour.
            when(position) {
                0 -> {
                    holder.itemView.setBackgroundResource(R.drawable.bg_item_duration_top)
                }
                itemCount - 1 -> {
                    holder.itemView.setBackgroundResource(R.drawable.bg_item_duration_bottom)
                }
                else -> {
                    holder.itemView.setBackgroundColor(context.getColor(R.color.colorPrimary10))
                }
            }
        } else {
            // Unselected rows reset both text colour and background, because recycled views would
            // otherwise keep a previous row's highlight.
            holder.tvTitle.setTextColor(context.getColor(R.color.text_black))
            holder.itemView.setBackgroundColor(context.getColor(R.color.transparent))
        }
        holder.tvTitle.setText(
            when (duration) {
                0 -> {
                    R.string.lc_duration_today
                }
                1 -> {
                    R.string.lc_duration_week
                }
                2 -> {
                    R.string.lc_duration_month
                }
                4 -> {
                    R.string.lc_duration_half_year
                }
                5 -> {
                    R.string.lc_duration_year
                }
                6 -> {
                    R.string.lc_duration_custom
                }
                else -> {
                    R.string.lc_duration_three_month
                }
            }
        )
    }

    override fun getItemCount() = durations.size

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle = itemView.findViewById<TextView>(R.id.title)
        init {
            tvTitle.setOnClickListener {
                // adapterPosition is -1 while the row is being removed or relaid out. getOrNull
                // then returns null and the tap is ignored.
                durations.getOrNull(adapterPosition)?.let { onSelect?.invoke(it) }
            }
        }
    }
}
