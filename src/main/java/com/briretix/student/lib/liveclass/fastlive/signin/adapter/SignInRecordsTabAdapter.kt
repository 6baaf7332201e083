/*
 * Shows sign-in record tabs as fixed-width cells, where only tabs with canClick true show the
 * order icon and respond to taps. A tap flips the tab's isSelected flag if it already has a value,
 * rebinds that row so the icon's selected state updates, and then passes the item to mListener.
 * Each ViewHolder sizes its root so that TAB_COLUMNS_NUM cells share the width left after padding.
 */
package com.briretix.student.lib.liveclass.fastlive.signin.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter

import com.briretix.student.lib.R
import com.briretix.student.lib.liveclass.signin.fragment.SignInRecordsFragment
import com.briretix.student.lib.model.SignInRecordsTabBean

class SignInRecordsTabAdapter(
    context: Context?,
    val mListener: OnItemClickListener?
) : BaseRecyclerAdapter<SignInRecordsTabBean, SignInRecordsTabAdapter.ViewHolder>(context) {

    interface OnItemClickListener {
        fun onItemClick(bean: SignInRecordsTabBean?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With a null parent the XML root's layout params are dropped, which is why the
        // ViewHolder's init sets them explicitly.
        val itemView = inflater.inflate(R.layout.layout_sign_in_records_tab_item, null)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title?.text = item.name
        // A null canClick counts as false, so the icon stays hidden.
        holder.order?.visibility = if (true == item.canClick) View.VISIBLE else View.GONE
        holder.order?.isSelected = true == item.isSelected
        holder.let { vh ->
            if (true == item.canClick) {
                vh.root?.setOnClickListener { v ->
                    // Toggle the selection only when a state is already set
                    item.isSelected?.let { selected -> item.isSelected = !selected }
                    // The holder's current adapter position is read at click time, not the
                    // position captured at bind time, so the right row is refreshed even after
                    // items shift.
                    notifyItemChanged(vh.bindingAdapterPosition)
                    // The listener receives the item with its selection already flipped.
                    mListener?.onItemClick(item)
                }
            } else {
                vh.root?.setOnClickListener(null)
                vh.root?.isClickable = false
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root: LinearLayout? = itemView.findViewById(com.briretix.student.lib.R.id.root)

        var title: TextView? = itemView.findViewById(com.briretix.student.lib.R.id.tab_title)

        var order: ImageView? = itemView.findViewById(com.briretix.student.lib.R.id.order)

        init {
            root?.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // For example, with dp_520 as 520px, dp_16 as 16px and four columns, the width is
                // (520 - 32) / 4 = 122px; integer division drops any remainder.
                width = (context.resources.getDimensionPixelOffset(com.briretix.student.lib.R.dimen.dp_520) - context.resources.getDimensionPixelOffset(
                    com.briretix.student.lib.R.dimen.dp_16) * 2) / SignInRecordsFragment.TAB_COLUMNS_NUM
                height = context.resources.getDimensionPixelOffset(com.briretix.student.lib.R.dimen.dp_46)
                gravity = Gravity.CENTER_VERTICAL
            }
        }
    }

}
