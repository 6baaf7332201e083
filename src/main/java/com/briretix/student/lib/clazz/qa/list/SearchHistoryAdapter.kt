/*
 * Shows a list of strings, one row per string inflated from item_history_search, and forwards a
 * tapped row's view and string to an optional listener. setData replaces the whole list and
 * redraws every row, so callers pass the full list each time.
 */
package com.briretix.student.lib.clazz.qa.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briretix.student.lib.R

class SearchHistoryAdapter: RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder>() {
    val mData = mutableListOf<String>()
    var mItemClickListener: OnItemClickListener? = null

    /**
     * Copies the entries into mData, so later changes to the caller's list do not reach the
     * adapter; notifyDataSetChanged rebinds all rows without item animations.
     */
    fun setData(data: List<String>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val cView = LayoutInflater.from(parent.context).inflate(R.layout.item_history_search, parent, false)
        return ViewHolder(cView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val content = mData[position]
        holder.loadData(content)

        // A fresh listener is attached on every bind and captures that position's string;
        // mItemClickListener is read at tap time, so it may be assigned after rows are bound.
        holder.itemView.setOnClickListener {
            mItemClickListener?.onItemClick(it, content)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var mTvContent: TextView? = null

        init {
            mTvContent = view.findViewById(R.id.tv_history_content)
        }

        fun loadData(content: String){
            mTvContent?.text = content
        }
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, content: String)
    }
}
