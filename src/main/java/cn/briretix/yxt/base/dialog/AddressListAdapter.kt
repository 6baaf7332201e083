/*
 * Shows each point of interest from a reverse-geocode result as one list row, binding its name and
 * an address that starts with a shared area string. BaseQuickAdapter inflates item_address_list
 * per row and calls convert with the cached views of ViewHolder.
 */
package cn.briretix.yxt.base.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.briretix.yxt.base.R
import cn.briretix.yxt.http.api.response.GetMyAddressResp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AddressListAdapter(data: MutableList<GetMyAddressResp.Regeocode.Poi>,
                         val area: String) :
    BaseQuickAdapter<GetMyAddressResp.Regeocode.Poi, AddressListAdapter.ViewHolder>(R.layout.item_address_list, data) {

    /**
     * Set by the owner; when null, row taps do nothing.
     */
    var onItemClickListener: ((GetMyAddressResp.Regeocode.Poi) -> Unit)? = null

    override fun convert(holder: ViewHolder, item: GetMyAddressResp.Regeocode.Poi) {
        holder.tvName.text = item.name
        // The area is joined with no separator, so area "AB" and address "C" show "ABC".
        holder.tvAddress.text = area + item.address
        // The listener is read at tap time, so assigning it after binding still takes effect.
        holder.llRoot.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val llRoot: LinearLayout = view.findViewById(R.id.ll_root)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvAddress: TextView = view.findViewById(R.id.tv_address)
    }
}
