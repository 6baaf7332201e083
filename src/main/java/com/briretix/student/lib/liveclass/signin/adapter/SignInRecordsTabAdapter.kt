/*
 * Binds SignInRecordsTabBean items into tab cells of fixed width and shows a selection icon only
 * on items marked clickable. Tapping a clickable cell flips its isSelected flag, redraws that row
 * and then calls the listener, so the listener receives the already-toggled bean. Each view holder
 * sets the cell size once, from dimension resources.
 */
package com.briretix.student.lib.liveclass.signin.adapter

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
) : BaseRecyclerAdapter<SignInRecordsTabBean,
        SignInRecordsTabAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The view is inflated without a parent, so the root layout params from the XML are not
        // kept; the ViewHolder init sets them in code.
        val view: View = inflater.inflate(R.layout.layout_sign_in_records_tab_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.title?.text = item.name
        // The selection icon is hidden entirely for items that cannot be clicked.
        holder.order?.visibility = if (true == item.canClick) View.VISIBLE else View.GONE
        holder.order?.isSelected = true == item.isSelected
        if (true == item.canClick) {
            holder.root?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View) {
                    // A null isSelected is left unchanged, so such an item is redrawn and reported
                    // without being toggled.
                    item.isSelected?.let { item.isSelected = !it }
                    // Uses the holder's current position rather than the bound one, because rows
                    // may have shifted since this bind.
                    notifyItemChanged(holder.bindingAdapterPosition)
                    mListener?.onItemClick(item)
                }
            })
        } else {
            // Recycled holders may still hold a listener from a clickable item, so it is removed
            // here.
            holder.root?.setOnClickListener(null)
            // Clearing the listener does not make the view unclickable again, so clickable is
            // turned off explicitly.
            holder.root?.isClickable = false
        }
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var root: LinearLayout? = itemView.findViewById(R.id.root)
        var title: TextView? = itemView.findViewById(R.id.tab_title)
        var order: ImageView? = itemView.findViewById(R.id.order)

        init {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Available width split evenly across the tab columns
            val paddingHalf = context.resources.getDimensionPixelOffset(R.dimen.dp_520) -
                    context.resources.getDimensionPixelOffset(R.dimen.dp_16) * 2
            // Integer division drops any remainder. For example, if the dimensions resolved to 520
            // and 16 px and there were 4 columns, each cell would be (520 - 32) / 4 = 122 px wide.
            params.width = paddingHalf / SignInRecordsFragment.TAB_COLUMNS_NUM
            params.height = context.resources.getDimensionPixelOffset(R.dimen.dp_46)
            params.gravity = Gravity.CENTER_VERTICAL
            root?.layoutParams = params
        }
    }

    interface OnItemClickListener {
        fun onItemClick(signInRecordsTabBean: SignInRecordsTabBean)
    }
}
