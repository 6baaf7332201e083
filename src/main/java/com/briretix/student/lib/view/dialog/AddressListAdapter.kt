/*
 * Binds each Poi to a row showing its name and its address prefixed by the area string, and
 * reports a tap on the row's root view through onItemClickListener.
 */
package com.briretix.student.lib.view.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.R
import cn.briretix.yxt.http.api.response.GetMyAddressResp

class AddressListAdapter(data: MutableList<GetMyAddressResp.Regeocode.Poi>, val area: String) :
    BaseQuickAdapter<GetMyAddressResp.Regeocode.Poi, AddressListAdapter.ViewHolder>(R.layout.item_address_list, data) {
    /**
     * While this is null, taps do nothing; AddressListDialog sets it after constructing the
     * adapter.
     */
    var onItemClickListener: ((GetMyAddressResp.Regeocode.Poi) -> Unit)? = null
    override fun convert(
        holder: ViewHolder,
        item: GetMyAddressResp.Regeocode.Poi
    ) {
        holder.tvName.text = item.name
        // The area and address are joined with no separator.
        holder.tvAddress.text = area + item.address
        holder.llRoot.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }

    /**
     * Each row's views are looked up once, when its holder is created.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val llRoot: LinearLayout = view.findViewById(R.id.ll_root)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvAddress: TextView = view.findViewById(R.id.tv_address)
    }
}
