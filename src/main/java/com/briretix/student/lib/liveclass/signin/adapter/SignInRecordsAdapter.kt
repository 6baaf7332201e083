/*
 * Lists past sign-in sessions, one row per bean, showing its title, initiation time and its
 * online, signed and unsigned counts as given. The signed and unsigned counts are the only
 * clickable parts. Each one reports the row's bean to the optional listener, along with a flag
 * saying which count was tapped. Every row gets a fixed pixel size when its holder is created.
 */
package com.briretix.student.lib.liveclass.signin.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.recycleview.BaseRecyclerAdapter

import com.briretix.student.lib.R
import com.briretix.student.lib.model.SignInRecordsBean

class SignInRecordsAdapter(
    context: Context?,
    val mListener: OnItemClickListener?
) : BaseRecyclerAdapter<SignInRecordsBean, SignInRecordsAdapter.ViewHolder>(context) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with a null parent discards the XML width and height of the inflated root
        // view.
        val view = inflater.inflate(R.layout.layout_sign_in_history_item, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getItem(position)
        holder.title?.text = bean.title
        holder.initiateTime?.text = bean.initiateTime
        holder.onlineNum?.text = bean.onlineNum
        holder.signedNum?.text = bean.signedNum
        holder.unsignedNum?.text = bean.unsignedNum
        // Listeners are set again on each bind and replace the old ones, so a recycled row reports
        // the bean it now shows. True marks the signed count.
        holder.signedNum?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mListener?.onItemClick(true, bean)
            }

        })
        holder.unsignedNum?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mListener?.onItemClick(false, bean)
            }

        })
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root: LinearLayout? = null
        var title: TextView? = null
        var initiateTime: TextView? = null
        var onlineNum: TextView? = null
        var signedNum: TextView? = null
        var unsignedNum: TextView? = null

        init {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Width is dp_520 less dp_16 on each side, both read as pixel offsets. For example, if
            // dp_520 resolves to 520 px and dp_16 to 16 px, the row is 520 - 32 = 488 px wide.
            params.width = context.resources.getDimensionPixelOffset(R.dimen.dp_520) -
                    context.resources.getDimensionPixelOffset(R.dimen.dp_16) * 2
            params.height = context.resources.getDimensionPixelOffset(R.dimen.dp_46)
            root = itemView.findViewById(R.id.root)
            root?.layoutParams = params
            title = itemView.findViewById(R.id.title)
            initiateTime = itemView.findViewById(R.id.initiate_time)
            onlineNum = itemView.findViewById(R.id.online_num)
            signedNum = itemView.findViewById(R.id.signed_num)
            unsignedNum = itemView.findViewById(R.id.user_num)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(isSigned: Boolean, bean: SignInRecordsBean)
    }
}
