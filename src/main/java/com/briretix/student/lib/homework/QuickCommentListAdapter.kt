/*
 * Adapter that shows quick comment beans as rows, each with a text and a delete icon, and forwards
 * taps to a Listener: tapping the text reports the whole bean as selected, while tapping the icon
 * reports only its id for deletion.
 */
package com.briretix.student.lib.homework

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter

import com.briretix.student.lib.R
import com.briretix.student.lib.model.QuickCommentBean

class QuickCommentListAdapter<T>(
    context: Context?,
    private val mListener: Listener?
) : BaseRecyclerAdapter<T, QuickCommentListAdapter.ViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_quick_comment_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every item is cast to QuickCommentBean whatever T is. A null item returns early, so the
        // recycled holder keeps whatever it showed before.
        val bean = getItem(position) as QuickCommentBean? ?: return

        holder.content?.text = bean.content
        // Click listeners are set again on every bind because holders are reused, so each click
        // reports the bean bound last rather than the one the holder was created for.
        holder.deleteBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mListener?.onDelete(bean.id)
            }
        })

        holder.content?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mListener?.onSelected(bean)
            }
        })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView? = itemView.findViewById(R.id.content)
        val deleteBtn: ImageView? = itemView.findViewById(R.id.delete_button)
    }

    interface Listener {
        fun onSelected(bean: QuickCommentBean)
        fun onDelete(id: Int?)
    }
}
