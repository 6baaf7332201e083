/*
 * Lists record-type choices as a single-select list whose selection is stored in each
 * RecordTypeBean's isSelected flag. Binding mirrors that flag on the label's text color and
 * selected state and on the check image. A tap on an unselected row clears every other item, marks
 * the tapped bean, redraws all rows, then passes the bean to the listener, so the listener sees
 * the list already updated.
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
import cn.briretix.yxt.live.buildclass.pad.model.RecordTypeBean

/**
 * 录制类型
 */
class RecordTypeAdapter(context: Context?,  val mListener : OnItemClickListener?) : BaseRecyclerAdapter<RecordTypeBean, RecordTypeAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.layout_interation_number_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getItem(position) as RecordTypeBean
        holder.name?.text = bean.name
        holder.name?.isSelected = bean.isSelected
        holder.name?.setTextColor(if (bean.isSelected) context.getColor(R.color.ask_class) else context.getColor(R.color.text_color_second))
        holder.checkBox?.isSelected = bean.isSelected
        holder.root?.setOnClickListener {
            // Tapping the row that is already chosen changes nothing and sends no callback, so a
            // choice can't be cleared by tapping it again.
            if (bean.isSelected) return@setOnClickListener
            items?.forEachIndexed { index, it ->
                if (holder.bindingAdapterPosition == index) {
                    bean.isSelected = !bean.isSelected
                } else it.isSelected = false
            }
            // A full refresh is used because the previously selected row can be anywhere in the
            // list.
            notifyDataSetChanged()
            mListener?.onItemClick(bean)
        }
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
