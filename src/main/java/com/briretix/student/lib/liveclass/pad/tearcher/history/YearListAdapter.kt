/*
 * Year picker listing eleven consecutive years centred on a given year, reporting a tapped year
 * through onYearSelected. updateData must be called first; until then the list is null and no rows
 * are shown.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briretix.student.lib.R

class YearListAdapter : RecyclerView.Adapter<YearListAdapter.VH>() {
    private var years: MutableList<Int>? = null
    var onYearSelected: ((Int) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history_year, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        years?.get(position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int {
        return years?.size ?: 0
    }

    /**
     * Rebuilds the list from scratch, so repeated calls replace rather than append. For example,
     * currentYear 100 gives 95 through 105.
     */
    fun updateData(currentYear: Int) {
        years = mutableListOf()
        val start = currentYear - 5
        val end = currentYear + 5

        (start..end).forEach {
            years?.add(it)
        }

        notifyDataSetChanged()
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val text1 = itemView.findViewById<TextView>(R.id.text)
        init {
            itemView.setOnClickListener {
                // getOrNull skips taps that arrive while the row has no valid position.
                val year = years?.getOrNull(adapterPosition)
                if (year != null) onYearSelected?.invoke(year)
            }
        }
        fun bind(year: Int) {
            // Inserts the year into the lc_datepicker_year format string.
            val yearText = itemView.context.resources.getString(
                R.string.lc_datepicker_year, year
            )

            text1.text = yearText
        }
    }

}
