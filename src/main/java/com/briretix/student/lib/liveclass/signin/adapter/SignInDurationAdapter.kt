/*
 * Shows sign-in duration options as a single-choice list in which each row's selected state
 * follows its bean's isSelected flag. Tapping an unselected row selects it, clears every other
 * bean, redraws all rows and passes the tapped bean to the optional listener. Tapping the row that
 * is already selected does nothing.
 */
package com.briretix.student.lib.liveclass.signin.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter

import com.briretix.student.lib.R
import com.briretix.student.lib.model.SignInDurationBean

class SignInDurationAdapter(
    context: Context?,
    val mListener: OnItemClickListener?
) : BaseRecyclerAdapter<SignInDurationBean, SignInDurationAdapter.ViewHolder>(context) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.layout_sign_in_duration_choice_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getItem(position) as SignInDurationBean
        holder.name?.text = bean.name
        holder.name?.isSelected = bean.isSelected == true

        holder.name?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Returning here means a tap can never deselect the current choice, and the
                // listener is not called.
                if (bean.isSelected == true) {
                    return
                }
                // Example: with A selected and C tapped, A and B are set false and C flips from
                // false to true. If C's flag is null it stays null, which leaves nothing selected.
                items?.forEachIndexed { index, signInChoiceBean ->
                    if (holder.bindingAdapterPosition == index) {
                        bean.isSelected?.apply { bean.isSelected = this.not() }
                    } else {
                        signInChoiceBean.isSelected = false
                    }
                }
                notifyDataSetChanged()
                mListener?.onItemClick(bean)
            }

        })
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView? = null

        init {
            name = itemView.findViewById(R.id.name)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(bean: SignInDurationBean)
    }
}
