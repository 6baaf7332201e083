/*
 * Offers OMO type choices as a single-select RecyclerView list whose state is the isSelected flag
 * of each OmoTypeBean. On bind, that flag sets the label color and selected state and the check
 * image's selected state. Clicking an unselected row unmarks all other beans, marks the clicked
 * one, triggers a full redraw and then hands the bean to the listener.
 */
package cn.briretix.yxt.live.buildclass.pad.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter
import cn.briretix.yxt.live.R
import cn.briretix.yxt.live.buildclass.pad.model.OmoTypeBean

/**
 * 选择OMO类型
 */
class SelectOmoTypeAdapter(context: Context?, val mListener: OnItemClickListener?) :
    BaseRecyclerAdapter<OmoTypeBean, SelectOmoTypeAdapter.ViewHolder>(context) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.layout_interation_number_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getItem(position) as OmoTypeBean
        holder.name?.text = bean.name
        holder.name?.isSelected = bean.isSelected
        holder.name?.setTextColor(if(bean.isSelected) context.getColor(R.color.ask_class) else context.getColor(R.color.text_color_second) )
        holder.checkBox?.isSelected = bean.isSelected
        holder.root?.setOnClickListener {
            // Re-clicking the selected row is ignored, which keeps the current choice and skips
            // the callback.
            if(bean.isSelected)     return@setOnClickListener
            // The loop compares against the holder's current adapter position, so that index is
            // skipped when clearing and the bound bean is set instead.
            items?.forEachIndexed { index, it ->
                if(holder.bindingAdapterPosition == index) {
                    bean.isSelected = !bean.isSelected
                }else it.isSelected = false
            }
            notifyDataSetChanged()
            mListener?.onItemClick(bean)
        }
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var root: LinearLayout? = itemView.findViewById(R.id.root)
        var checkBox: ImageView? = itemView.findViewById(R.id.check_iv)
        var name: TextView? = itemView.findViewById(R.id.name)
    }

    interface OnItemClickListener {
        fun onItemClick(bean: OmoTypeBean)
    }

}
