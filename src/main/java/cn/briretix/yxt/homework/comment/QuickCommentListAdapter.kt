/*
 * Binds quick comments into rows of text plus a delete icon. Taps are reported through Listener,
 * not acted on here.
 */
package cn.briretix.yxt.homework.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter
import cn.briretix.yxt.homework.R
import cn.briretix.yxt.http.model.QuickCommentBean

class QuickCommentListAdapter<T>(context: Context, private val mListener: Listener?) :
    BaseRecyclerAdapter<T, QuickCommentListAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_quick_comment_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Items are cast to QuickCommentBean whatever T is. A null item leaves the row unbound,
        // still showing its previous content.
        val quickComment = getItem(position) as QuickCommentBean? ?: return
        holder.content?.text = quickComment.content
        // Handlers are reassigned on every bind, so a recycled holder reports the bean now at this
        // position.
        holder.deleteBtn?.setOnClickListener {
            // The id may be null; QuickCommentViewModel ignores deletes with a null id.
            mListener?.onDelete(quickComment.id)
        }
        holder.content?.setOnClickListener {
            mListener?.onSelected(quickComment)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView? = itemView.findViewById(R.id.content)
        val deleteBtn: ImageView? = itemView.findViewById(R.id.delete_button)
    }

    interface Listener {
        fun onDelete(id: Int?)
        fun onSelected(bean: QuickCommentBean)
    }
}
