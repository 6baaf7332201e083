/*
 * Lists VideoInterationBean entries as single-choice rows sharing the item layout used by the
 * other type pickers. Each bind copies the bean's isSelected flag onto the name view, its colour
 * and the check image. A click on an unselected row clears every other item's flag, marks the
 * clicked bean and redraws all rows. Only after that does it report the bean through the optional
 * OnItemClickListener.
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
import com.briretix.student.lib.model.VideoInterationBean

class SelectInteractionAdapter(context: Context?, val mListener: OnItemClickListener? ) :
    BaseRecyclerAdapter<VideoInterationBean, SelectInteractionAdapter.ViewHolder>(context){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_interation_number_item,null))
    }

    @SuppressLint("UseCompatLoadingForColors", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getItem(position) as VideoInterationBean
        holder.name?.text = bean.name
        holder.name?.isSelected = bean.isSelected == true
        holder.name?.setTextColor(if (bean.isSelected == true) context.getColor(R.color.ask_class) else context.getColor(R.color.text_color_second))
        holder.checkImage?.isSelected = bean.isSelected == true

        holder.root?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // An already selected row ignores the click, so there is no deselection and no
                // repeated callback.
                if (bean.isSelected == true)
                    return

                // holder.bindingAdapterPosition is read at click time, so it matches the row's
                // current index rather than the position captured when it was bound.
                items?.forEachIndexed{ index, videoInterationBean ->
                    if (holder.bindingAdapterPosition == index) {
                        // Flips false to true, since only unselected beans reach this loop.
                        bean.isSelected = !bean.isSelected
                    } else {
                        videoInterationBean.isSelected = false
                    }
                }
                // A full redraw lets the old selected row lose its colour and check mark as well
                // as the new one gaining them.
                notifyDataSetChanged()

                // The listener runs after the list is updated, so it sees exactly one newly
                // selected bean.
                mListener?.onItemClick(bean)
            }
        })
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root: LinearLayout? = itemView.findViewById(R.id.root)
        var checkImage: ImageView? = itemView.findViewById(R.id.check_iv)
        var name: TextView? = itemView.findViewById(R.id.name)
    }

    interface OnItemClickListener {
        fun onItemClick(bean: VideoInterationBean)
    }
}
