/*
 * Presents interaction-count options as a single-choice list backed by VideoInterationBean items,
 * with the selection kept in each bean's isSelected. Binding uses that flag to color and select
 * the label and to select the check image. Clicking a row that isn't chosen resets isSelected on
 * all other items, sets it on the clicked bean, refreshes every row and only then notifies the
 * listener.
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
import cn.briretix.yxt.live.buildclass.model.VideoInterationBean

/**
 * 选择互动次数
 */
class SelectInteractionAdapter(context: Context?, val mListener: OnItemClickListener?) : BaseRecyclerAdapter<VideoInterationBean, SelectInteractionAdapter.ViewHolder>(context) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.layout_interation_number_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getItem(position) as VideoInterationBean
        holder.name?.text = bean.name
        holder.name?.isSelected = bean.isSelected
        holder.name?.setTextColor(if (bean.isSelected) context.getColor(R.color.ask_class) else context.getColor(R.color.text_color_second))
        holder.checkImage?.isSelected = bean.isSelected
        holder.root?.setOnClickListener {
            // A click on the current choice returns early, so it cannot be deselected and the
            // listener is not called again.
            if (bean.isSelected) return@setOnClickListener
            items?.forEachIndexed { index, it ->
                if (holder.bindingAdapterPosition == index) {
                    bean.isSelected = !bean.isSelected
                } else it.isSelected = false
            }
            // Every row is rebound because the row losing its selection may sit at any position.
            notifyDataSetChanged()
            mListener?.onItemClick(bean)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root : LinearLayout? = null
        var checkImage : ImageView ?= null
        var name : TextView ?= null

        /**
         * The root, check image and name are looked up once per holder, and each rebind reuses
         * them.
         */
        init {
            root = itemView.findViewById(R.id.root)
            checkImage = itemView.findViewById(R.id.check_iv)
            name = itemView.findViewById(R.id.name)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(bean: VideoInterationBean)
    }
}
