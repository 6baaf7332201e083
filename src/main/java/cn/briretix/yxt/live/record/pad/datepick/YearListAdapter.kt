/*
 * Lists an eleven-year window centred on a given year and reports a tapped year through
 * onYearSelected. The list stays null, with no rows, until updateData builds it.
 */
package cn.briretix.yxt.live.record.pad.datepick

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.live.R

class YearListAdapter : RecyclerView.Adapter<YearListAdapter.VH>() {
    private var years: MutableList<Int>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutInflater.from(parent.context).inflate(R.layout.item_history_year, parent, false))
    }

    var onYearSelected: ((Int) -> Unit)? = null

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val text: TextView = itemView.findViewById(R.id.text)

        init {
            itemView.setOnClickListener {
                // While layout is changing, adapterPosition can be -1, and getOrNull then returns
                // null so the tap is ignored.
                years?.getOrNull(adapterPosition)?.let {
                    onYearSelected?.invoke(it)
                }
            }
        }

        fun bind(year: Int) {
            text.text = itemView.context.resources.getString(R.string.lc_datepicker_year, year)
        }

    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        years?.get(position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int {
        return years?.size ?: 0
    }

    fun updateData(currentYear: Int) {
        years = mutableListOf<Int>().apply {
            // The range includes both ends, so 2020 gives 2015 to 2025, which is eleven entries.
            for (year in currentYear - 5..currentYear + 5) {
                add(year)
            }
        }
        // The whole list is replaced, so every row is refreshed.
        notifyDataSetChanged()
    }
}
