/*
 * Renders RecordTypeBean entries as tappable rows, each showing the bean's name and a check image.
 * The check image's selected state and the name's colour both follow the bean's isSelected flag. A
 * click on an unselected row rewrites the flags of every item so that only the clicked one stays
 * selected. It then redraws the whole list and hands the bean to the optional listener.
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
import com.briretix.student.lib.liveclass.model.RecordTypeBean

class RecordTypeAdapter(context: Context?, private val mListener: OnItemClickListener? ) :
    BaseRecyclerAdapter<RecordTypeBean, RecordTypeAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every row uses the same item layout, whatever the viewType.
        return ViewHolder(inflater.inflate(R.layout.layout_interation_number_item, null))
    }

    @SuppressLint("UseCompatLoadingForColors", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getItem(position) as RecordTypeBean
        holder.name?.text = bean.name
        holder.name?.isSelected = bean.isSelected
        // Colour and both isSelected flags come from the one bean flag, so the rebind after
        // notifyDataSetChanged refreshes them together.
        holder.name?.setTextColor(if (bean.isSelected) context.getColor(R.color.ask_class) else context.getColor(R.color.text_color_second))
        holder.checkBox?.isSelected = bean.isSelected

        holder.root?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Tapping the row that is already selected does nothing, so the user cannot clear
                // the selection and the listener only hears of real changes.
                if (bean.isSelected){
                    return
                }
                // The bean was unselected here, so the toggle at the matching index turns it on
                // and every other item is cleared; e.g. tapping row 2 of three leaves only item 2
                // selected.
                items?.forEachIndexed { index, videoInterationBean ->
                    if (holder.bindingAdapterPosition == index) {
                        bean.isSelected = !bean.isSelected
                    } else {
                        videoInterationBean.isSelected = false
                    }
                }
                // Every row is rebound because the previously selected row may sit anywhere in the
                // list.
                notifyDataSetChanged()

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
        fun onItemClick(bean: RecordTypeBean)
    }
}
