/*
 * Shows quiz choices as a list where each row is bound to one ClassQuizChoiceBean and tapping its
 * name toggles that bean's isSelected flag in place. After the toggle it redraws the whole list
 * and then hands the bean to the optional listener. A tap touches no other bean, so any number of
 * choices can be selected at once.
 */
package com.briretix.student.lib.liveclass.fastlive.quiz.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter
import com.lihang.ShadowLayout
import com.briretix.student.lib.R
import com.briretix.student.lib.model.ClassQuizChoiceBean

class ClassQuizAdapter(context: Context, val mListener: OnItemClickListener?)
    : BaseRecyclerAdapter<ClassQuizChoiceBean, ClassQuizAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With a null parent the inflated row's own layout_ size attributes are ignored, so the
        // row falls back to default layout params.
        val view = inflater.inflate(R.layout.layout_class_quiz_choice_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) as ClassQuizChoiceBean
        holder.name?.text = item.name
        holder.name?.isSelected = item.isSelected == true
        holder.name?.setOnClickListener {
            // A bean whose isSelected is null stays null on tap, so it never shows as selected,
            // yet the listener below is still told about it.
            item.isSelected?.let { select ->
                item.isSelected = !select
            }

            // Redraws every row so each name's selected state is read again from its bean.
            notifyDataSetChanged()
            mListener?.onItemClick(item)
        }
    }

    interface OnItemClickListener {

        fun onItemClick(bean: ClassQuizChoiceBean)

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var shadow: ShadowLayout? = null
        var name: TextView? = null

        init {
            shadow = itemView.findViewById(R.id.shadow)
            name = itemView.findViewById(R.id.name)
        }
    }

}
