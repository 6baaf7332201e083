/*
 * Adapts a list of AreaCodeInfo entries for the indexable recycler library, which asks for two
 * kinds of rows: index headers and country entries. The library calls the create methods to
 * inflate each row layout, then the bind methods to fill it. Header rows receive an index title
 * string and content rows receive one entry. Tapping a content row hands its entry to the listener
 * given at construction.
 */
package com.briretix.student.lib.login.areacode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briretix.student.lib.R
import com.briretix.student.lib.model.AreaCodeBean

import me.yokeyword.indexablerv.IndexableAdapter

/**
 * 国家区号适配器
 */
class AreaCodeListAdapter : IndexableAdapter<AreaCodeBean.AreaCodeInfo> {

    /**
     * Callback for a tapped content row. The item can be null because the bind method passes on
     * the entity it received unchanged.
     */
    interface OnClickListener {
        fun onClick(item: AreaCodeBean.AreaCodeInfo?)
    }

    private var mInflater: LayoutInflater
    private val mListener: OnClickListener

    /**
     * The inflater is built from the context once and reused for every row. The listener serves
     * all content rows.
     */
    constructor(context: Context?, listener: OnClickListener) : super() {
        mInflater = LayoutInflater.from(context)
        mListener = listener
    }

    override fun onCreateTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val item = mInflater.inflate(R.layout.layout_area_code_title_item, parent, false)
        return TitleViewHolder(item)
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val item = mInflater.inflate(R.layout.layout_area_code_content_item, parent, false)
        return ContentViewHolder(item)
    }

    override fun onBindTitleViewHolder(
        holder: RecyclerView.ViewHolder?,
        indexTitle: String?
    ) {
        // This cast relies on the library passing here only holders made by
        // onCreateTitleViewHolder.
        val vh = holder as TitleViewHolder
        vh.areaTitle?.text = indexTitle
    }

    override fun onBindContentViewHolder(
        holder: RecyclerView.ViewHolder?,
        entity: AreaCodeBean.AreaCodeInfo?
    ) {
        val vh = holder as ContentViewHolder
        // desc is shown as the country name and label as the dial code. A null entity leaves both
        // views with null text.
        vh.areaName?.text = entity?.desc
        vh.areaCode?.text = entity?.label
        // The listener is set again on every bind, so a recycled row reports the entity it
        // currently shows.
        vh.areaRoot?.setOnClickListener {
            mListener.onClick(entity)
        }
    }

    private inner class TitleViewHolder: RecyclerView.ViewHolder {
        var areaTitle: TextView? = null
        constructor(view: View) :super(view) {
            areaTitle = view.findViewById<TextView>(R.id.area_title)
        }
    }

    private inner class ContentViewHolder: RecyclerView.ViewHolder {
        var areaRoot: LinearLayout? = null
        var areaName: TextView? = null
        var areaCode: TextView? = null

        constructor(view: View) :super(view) {

            areaRoot = view.findViewById<LinearLayout>(R.id.area_root)
            areaName = view.findViewById<TextView>(R.id.area_name)
            areaCode = view.findViewById<TextView>(R.id.area_code)
        }
    }

}
