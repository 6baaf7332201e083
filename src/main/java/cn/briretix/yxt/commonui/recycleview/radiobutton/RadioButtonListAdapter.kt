/*
 * Binds a list of RadioButtonBean items to rows that act as a single-choice group. Each row shows
 * the bean's name, and both the name and the check image take their selected state from the bean.
 * A click on an unselected row marks it, clears every other item, redraws the whole list and then
 * tells the optional listener. Selection is kept in the beans themselves, so callers read it back
 * from the same objects the adapter holds.
 */
package cn.briretix.yxt.commonui.recycleview.radiobutton

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.R
import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter

class RadioButtonListAdapter(context: Context, private val mListener: OnItemClickListener?)
    : BaseRecyclerAdapter<RadioButtonBean, RadioButtonListAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With a null parent, the layout params on the row's XML root are not applied.
        val view = inflater.inflate(R.layout.item_radio_button, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) as RadioButtonBean

        holder.name?.text = item.name
        holder.name?.isSelected = item.isSelected
        holder.checkBox?.isSelected = item.isSelected
        holder.root?.setOnClickListener {
            // A tap on the already selected row does nothing and does not notify the listener, so
            // a choice cannot be cleared by tapping it again.
            if (item.isSelected) {
                return@setOnClickListener
            }
            // Select the clicked entry and clear all others
            items?.forEachIndexed { index, radioButtonBean ->
                if (holder.bindingAdapterPosition == index) {
                    // This branch only runs for an unselected item, so the toggle always sets it
                    // to true. The live bindingAdapterPosition is compared instead of the captured
                    // position, which can be stale after changes.
                    item.isSelected = !item.isSelected
                } else {
                    radioButtonBean.isSelected = false
                }
            }
            // Rebinds every row, so the row that was selected before is redrawn unchecked.
            notifyDataSetChanged()
            // The listener runs after the beans are updated, so it sees the new selection.
            mListener?.onItemClick(item)
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These stay null if the inflated layout lacks the matching ids, which is why binding uses
         * safe calls.
         */
        var root: LinearLayout? = null
        var checkBox: ImageView? = null
        var name: TextView? = null
        init {
            root = itemView.findViewById(R.id.item_radio_button_root)
            checkBox = itemView.findViewById(R.id.item_radio_button_iv_check)
            name = itemView.findViewById(R.id.item_radio_button_tv_name)
        }
    }

    interface OnItemClickListener{
        fun onItemClick(item: RadioButtonBean)
    }
}
