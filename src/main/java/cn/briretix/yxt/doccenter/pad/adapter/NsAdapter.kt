/*
 * Supplies a list of filter labels to an AdapterView and tracks which single row is shown as
 * selected. getView inflates or reuses a row, fills in its text and marks the TextView selected
 * when its position equals mSelectPosition, which starts at 0. itemSelected moves that mark by
 * clearing the previously stored view and selecting the new one. Data is changed through the
 * shared data list, and observer registration is ignored.
 */
package cn.briretix.yxt.doccenter.pad.adapter

import android.content.Context
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import cn.briretix.yxt.doccenter.R

/**
 * 课程过滤
 *
 * @param context
 * @param data
 */
class NsAdapter(val context: Context, val data: MutableList<String>) : BaseAdapter() {

    // 当前选中的View
    private var mSelectView: View? = null

    // 选中的下标
    private var mSelectPosition: Int = 0

    /**
     * Adds to the end of the shared list without sending any change notification.
     */
    fun appendData(typeData: List<String>) {
        data.addAll(typeData)
    }


    // 不注册数据观察者
    override fun registerDataSetObserver(observer: DataSetObserver?) {
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): String {
        // An out-of-range position yields an empty string instead of throwing.
        if (position >= 0 && position < data.size) {
            return data[position]
        } else {
            return ""
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sp, parent, false)
        }
        val dataSource = getItem(position)
        view!!.setBackgroundResource(R.drawable.class_filter_selector_pad)
        val textView = view.findViewById<TextView>(R.id.tv_item)
        setOnItemSelect(position, textView)
        textView?.text = dataSource
        return view!!
    }

    /**
     * 设置Item文字样式
     *
     * @param position 位置
     * @param textView 文字
     */
    private fun setOnItemSelect(position: Int, textView: View) {
        textView.isSelected = position == mSelectPosition
    }

    /**
     * The stored view is checked against the new position while mSelectPosition still holds the
     * old one. A different row is therefore deselected, and tapping the same row again leaves it
     * selected.
     */
    fun itemSelected(view: View, position: Int) {
        if (mSelectView != null) {
            setOnItemSelect(position, mSelectView!!)

        }
        mSelectPosition = position
        setOnItemSelect(position, view)
        mSelectView = view
    }
}
