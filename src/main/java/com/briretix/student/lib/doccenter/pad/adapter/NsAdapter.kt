/*
 * Backs a filter list of plain strings and keeps one row marked as selected. getView inflates or
 * reuses a row, sets its background and text, and marks its text view selected when its position
 * equals mSelectPosition. itemSelected moves that mark on a click by re-checking the previously
 * stored view and then marking the new one.
 */
package com.briretix.student.lib.doccenter.pad.adapter

import android.content.Context
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.briretix.student.lib.R

/**
 * 资源库筛选条件适配器
 */
class NsAdapter(val context: Context, val data: MutableList<String>) : BaseAdapter() {
    /**
     * The row last marked by itemSelected, so the next selection can clear it.
     */
    private var mSelectView: View? = null
    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    private var mSelectPosition = 0

    fun appendData(typeData: List<String>) {
        data.addAll(typeData)
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): String {
        // An out-of-range position yields an empty string rather than throwing.
        return if (position >= 0 && position < data.size)
            data[position]
        else
            ""
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * No observer is kept, so notifyDataSetChanged reaches no attached view, and appendData only
     * grows the list.
     */
    override fun registerDataSetObserver(observer: DataSetObserver?) {}

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {}

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sp, parent, false)
        }
        val item = getItem(position)
        convertView!!.setBackgroundResource(R.drawable.class_filter_selector_pad)
        val view = convertView.findViewById<TextView>(R.id.tv_item)

        setOnItemSelect(position, view)

        if (item is CharSequence) {
            view?.text = item
        } else {
            view?.text = item.toString()
        }
        return convertView
    }

    private fun setOnItemSelect(position: Int, view: View) {
        if (position == mSelectPosition) {
            view.isSelected = true
        } else {
            view.isSelected = false
        }
    }

    fun itemSelected(view: View, position: Int) {
        // The old view is checked against the new position before mSelectPosition changes. With 2
        // selected and 5 clicked, 5 is not 2, so the old view is cleared. Clicking 2 again leaves
        // it selected.
        if (mSelectView != null) {
            setOnItemSelect(position, mSelectView!!)
        }
        this.mSelectPosition = position
        setOnItemSelect(position, view)
        mSelectView = view
    }

}
