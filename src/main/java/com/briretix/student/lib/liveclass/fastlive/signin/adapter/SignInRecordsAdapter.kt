/*
 * Lists past sign-in rounds with one row per SignInRecordsBean, showing its title, start time and
 * online, signed and unsigned counts. Tapping the signed count reports the bean with true, and
 * tapping the unsigned count reports it with false. Nothing else in a row takes taps. Each row's
 * size is fixed in the ViewHolder from dimension resources rather than taken from its layout file.
 */
package com.briretix.student.lib.liveclass.fastlive.signin.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter
import com.briretix.student.lib.R
import com.briretix.student.lib.model.SignInRecordsBean

class SignInRecordsAdapter(context: Context, val mListener: OnItemClickListener?)
    : BaseRecyclerAdapter<SignInRecordsBean, SignInRecordsAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.layout_sign_in_history_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title?.text = item.title
        holder.initiateTime?.text = item.initiateTime
        holder.onlineNum?.text = item.onlineNum
        holder.signedNum?.text = item.signedNum
        holder.unsignedNum?.text = item.unsignedNum

        // Listeners are set again on every bind, so a recycled row reports the bean it now shows
        // and not the earlier one.
        holder.signedNum?.setOnClickListener {
            mListener?.onItemClick(true, item)
        }

        holder.unsignedNum?.setOnClickListener {
            mListener?.onItemClick(false, item)
        }

    }

    interface OnItemClickListener {

        fun onItemClick(isSigned: Boolean, bean: SignInRecordsBean)

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var root: LinearLayout? = null
        var title: TextView? = null
        var initiateTime: TextView? = null
        var onlineNum: TextView? = null
        var signedNum: TextView? = null
        var unsignedNum: TextView? = null

        init {
            // If the layout has no view with this id, root is null and the sizing below is
            // skipped.
            root = itemView.findViewById(R.id.root)
            title = itemView.findViewById(R.id.title)
            initiateTime = itemView.findViewById(R.id.initiate_time)
            onlineNum = itemView.findViewById(R.id.online_num)
            signedNum = itemView.findViewById(R.id.signed_num)
            // The unsigned count lives in the view with id user_num.
            unsignedNum = itemView.findViewById(R.id.user_num)

            // Width is the dp_520 dimension less twice dp_16, and height is dp_46, all in pixels.
            // These replace root's earlier params, so every row gets the same fixed size whatever
            // its content.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.width = context.resources.getDimensionPixelOffset(R.dimen.dp_520) - context.resources.getDimensionPixelOffset(R.dimen.dp_16) * 2
            params.height = context.resources.getDimensionPixelOffset(R.dimen.dp_46)
            root?.layoutParams = params
        }
    }

}
