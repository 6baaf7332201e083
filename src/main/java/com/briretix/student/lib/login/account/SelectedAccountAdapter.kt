/*
 * Turns each matched organisation entry into a list row that shows the organisation name, the
 * login name and a student or teacher badge. Each row's enter view reports its position to the
 * click interface the dialog registers. setData refills the same list instance and redraws every
 * row.
 */
package com.briretix.student.lib.login.account

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.LoginResp

class SelectedAccountAdapter(var mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var clickInterface: AccountItemClickInterface? = null
    /**
     * The dialog reads this list by position when a row is chosen, so it must stay in the same
     * order as the rows on screen.
     */
    var dataList: MutableList<LoginResp.MatchedOrgsBean> = mutableListOf()
    var map: HashMap<Int, ImageView> = HashMap()
    var selectPosition = 0

    fun setData(dataList: List<LoginResp.MatchedOrgsBean>?) {
        this.dataList.clear()
        // A null argument throws here, after the old rows have already been cleared.
        this.dataList.addAll(dataList!!)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.item_account_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder:MyViewHolder = holder as MyViewHolder
        val matchedOrgsBean: LoginResp.MatchedOrgsBean = dataList.get(position)
        // An empty name clears the TextView's text. The same applies to loginName
        // below.
        if (!TextUtils.isEmpty(matchedOrgsBean.name)) {
            viewHolder.tvOrgName.text = matchedOrgsBean.name
        } else {
            viewHolder.tvOrgName.text = ""
        }
        // The login name gets a 40dp indent on its first line.
        if (!TextUtils.isEmpty(matchedOrgsBean.loginName)) {
            viewHolder.tvAccount.text =
                getSpannableString(
                    ViewUnitConversionUtil.dp2px(mContext, 40f),
                    matchedOrgsBean.loginName
                )
        } else {
            viewHolder.tvAccount.text = ""
        }
        // The single isStudent flag picks the text, the colour and the background together, and
        // false always gives the teacher style.
        viewHolder.tvLabel.text = mContext.getString(if (matchedOrgsBean.isStudent) R.string.student else R.string.teacher)
        viewHolder.tvLabel.setTextColor(mContext.getColor(if (matchedOrgsBean.isStudent)R.color.color_student else R.color.color_teacher))
        viewHolder.tvLabel.setBackgroundResource(if (matchedOrgsBean.isStudent)R.drawable.bg_item_student else R.drawable.bg_item_teacher)
        // The listener is replaced on each bind and captures that bind's position. If no interface
        // is registered, taps are ignored.
        viewHolder.tvEnter.setOnClickListener(View.OnClickListener { view ->
            if (clickInterface != null) {
                clickInterface!!.selected(position)
            }
        })

    }

    /**
     * LeadingMarginSpan.Standard(length, 0) indents only the first line by length pixels, and
     * wrapped lines start at the normal margin. The span covers the whole string.
     */
    private fun getSpannableString(length: Int, description: String): SpannableString {
        val spannableString = SpannableString(description)
        spannableString.setSpan(
            LeadingMarginSpan.Standard(length, 0),
            0,
            description.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Because this is a fun interface, callers may also pass a lambda.
     */
    fun interface AccountItemClickInterface {
        fun selected(position: Int)

    }


    fun setClickInterface(clickInterface: AccountItemClickInterface?) {
        this.clickInterface = clickInterface
    }

    /**
     * Looks up the four row views once per holder, and it throws if the row layout lacks any of
     * these ids.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvEnter: TextView = itemView.findViewById<TextView>(R.id.tvEnter)!!
        var tvOrgName: TextView = itemView.findViewById<TextView>(R.id.tvOrgName)!!
        var tvAccount: TextView = itemView.findViewById<TextView>(R.id.tvAccount)!!
        var tvLabel: TextView = itemView.findViewById<TextView>(R.id.tvLabel)!!
    }
}
