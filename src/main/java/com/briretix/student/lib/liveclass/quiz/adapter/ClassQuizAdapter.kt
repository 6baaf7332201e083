/*
 * Shows quiz choices as rows whose text carries each bean's name and whose selected state follows
 * its isSelected flag. Tapping a row flips that bean's flag in place, redraws every row, then
 * passes the bean to the optional listener. Other beans are left alone, so more than one choice
 * can be selected.
 */
package com.briretix.student.lib.liveclass.quiz.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter

import com.lihang.ShadowLayout
import com.briretix.student.lib.R
import com.briretix.student.lib.model.ClassQuizChoiceBean

class ClassQuizAdapter(
    context: Context?,
    val mListener: OnItemClickListener?
) : BaseRecyclerAdapter<ClassQuizChoiceBean, ClassQuizAdapter.ViewHolder>(context) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.layout_class_quiz_choice_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getItem(position) as ClassQuizChoiceBean
        holder.name?.text = bean.name
        // A null flag shows as unselected.
        holder.name?.isSelected = bean.isSelected == true

        holder.name?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bean.apply {
                    // A null flag stays null, so a tap never selects that choice; true and false
                    // swap.
                    if (isSelected != null) {
                        isSelected = isSelected?.not()!!
                    }
                }
                // Rebinding reads the changed flag back into each row's selected state.
                notifyDataSetChanged()
                mListener?.onItemClick(bean)
            }

        })
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var shadow: ShadowLayout? = null
        var name: TextView? = null

        init {
            shadow = itemView.findViewById(R.id.shadow)
            name = itemView.findViewById(R.id.name)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(bean: ClassQuizChoiceBean)
    }
}
