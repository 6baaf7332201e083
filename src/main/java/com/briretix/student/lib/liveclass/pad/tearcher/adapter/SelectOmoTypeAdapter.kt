/*
 * Presents OmoTypeBean options as rows where a click moves the selection to the tapped row.
 * Binding shows the name and reflects isSelected in the name's selected state, its text colour and
 * the check image. The click handler resets all other items, selects the clicked bean and calls
 * notifyDataSetChanged. It finally forwards the bean to the listener, if one was given.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter

import com.briretix.student.lib.R
import com.briretix.student.lib.liveclass.model.OmoTypeBean

class SelectOmoTypeAdapter(context: Context?, private val mListener: SelectOmoTypeAdapter.OnItemClickListener?):
    BaseRecyclerAdapter<OmoTypeBean, SelectOmoTypeAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A single shared layout serves all rows; viewType is not consulted.
        return ViewHolder(inflater.inflate(R.layout.layout_interation_number_item, null))
    }

    @SuppressLint("UseCompatLoadingForColors", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getItem(position) as OmoTypeBean
        holder.name?.text = bean.name
        holder.name?.isSelected = bean.isSelected
        holder.name?.setTextColor(if (bean.isSelected) context.getColor(R.color.ask_class) else context.getColor(R.color.text_color_second))
        holder.checkBox?.isSelected = bean.isSelected

        holder.root?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Clicking the current choice returns early, so the listener is called only when
                // the selection changes.
                if (bean.isSelected){
                    return
                }
                // The loop clears the flag of every item except the one at the clicked row's
                // current position, whose flag flips from false to true.
                items?.forEachIndexed { index, videoInterationBean ->
                    if (holder.bindingAdapterPosition == index) {
                        bean.isSelected = !bean.isSelected
                    } else {
                        videoInterationBean.isSelected = false
                    }
                }
                // The whole list is rebound so the row that lost its selection is redrawn too.
                notifyDataSetChanged()

                // The listener is notified last, after the flags and views already show the new
                // choice.
                mListener?.onItemClick(bean)

            }
        })
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root: LinearLayout? = itemView.findViewById(R.id.root)
        var checkBox: ImageView? = itemView.findViewById(R.id.check_iv)
        var name: TextView? = itemView.findViewById(R.id.name)
    }

    interface OnItemClickListener {
        fun onItemClick(bean: OmoTypeBean)
    }
}
