/*
 * Shows sign-in duration options as a single-choice list of SignInDurationBean rows. Tapping an
 * unselected row clears every other bean and flips the tapped one. It then redraws all rows and
 * reports the tapped bean to the optional listener. Tapping the row that is already selected does
 * nothing.
 */
package com.briretix.student.lib.liveclass.fastlive.signin.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter
import com.briretix.student.lib.R
import com.briretix.student.lib.model.SignInDurationBean

class SignInDurationAdapter(context: Context, val mListener: OnItemClickListener?)
    : BaseRecyclerAdapter<SignInDurationBean, SignInDurationAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.layout_sign_in_duration_choice_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) as SignInDurationBean
        holder.name?.text = item.name
        holder.name?.isSelected = item.isSelected == true
        holder.name?.setOnClickListener {
            if (item.isSelected == true) {
                // Keeps a second tap from clearing the only selected option or calling the
                // listener again.
                return@setOnClickListener
            }

            // If getItems() returns null no flags change, but the list is still redrawn and the
            // listener still fires.
            getItems()?.forEachIndexed { index, other ->
                if (holder.bindingAdapterPosition == index) {
                    // A null flag stays null here, which leaves no bean set to true after the
                    // loop.
                    item.isSelected?.let { select ->
                        item.isSelected = !select
                    }
                } else {
                    other.isSelected = false
                }
            }

            notifyDataSetChanged()
            mListener?.onItemClick(item)
        }
    }

    interface OnItemClickListener {

        fun onItemClick(bean: SignInDurationBean)

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var name: TextView? = null

        init {
            name = itemView.findViewById(R.id.name)
        }
    }

}
