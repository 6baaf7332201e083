/*
 * Bottom-sheet dialog that lists the points of interest in a reverse-geocode result and reports
 * the one the user taps. newInstance stores the result in the arguments under "data", and
 * onViewCreated reads it back, builds the area prefix for the adapter and wires the tap handler.
 * onResume sizes and places the window each time the dialog comes back. A tap dismisses the dialog
 * and then calls the registered listener, so the listener should be set before showing.
 */
package cn.briretix.yxt.base.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.base.R
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.api.response.GetMyAddressResp

class AddressListDialog : AppCompatDialogFragment() {

    companion object {

        /**
         * Passing the result through arguments rather than a constructor keeps it available when
         * the fragment is recreated.
         */
        fun newInstance(data: GetMyAddressResp.Regeocode): AddressListDialog {
            val dialog = AddressListDialog()
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            dialog.arguments = bundle
            return dialog
        }
    }

    private var onAddressSelectedListener: OnAddressSelectedListener? = null

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    fun setOnAddressSelectedListener(onAddressSelectedListener: OnAddressSelectedListener): AddressListDialog {
        this.onAddressSelectedListener = onAddressSelectedListener
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_address_list_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast fails if the dialog was not built through newInstance, since no "data" entry
        // exists then.
        val data = arguments?.getSerializable("data") as GetMyAddressResp.Regeocode

        val ivClose: ImageView = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener {
            dismiss()
        }

        val recyclerView: RecyclerView = view.findViewById(R.id.rv_address_list)
        // When city is null or empty the prefix is province + district + township; otherwise city
        // sits between province and district, all joined with no separators.
        val area = if (TextUtils.isEmpty(data.addressComponent.city))
            data.addressComponent.province + data.addressComponent.district + data.addressComponent.township
        else
            data.addressComponent.province + data.addressComponent.city + data.addressComponent.district + data.addressComponent.township
        val adapter = AddressListAdapter(data.pois, area)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Dismisses first, then hands over the POI with the raw components; city is passed as it
        // is, so it may be empty or null.
        adapter.onItemClickListener = {
            dismiss()
            onAddressSelectedListener?.onAddressSelected(it, data.addressComponent.province,
                data.addressComponent.city, data.addressComponent.district, data.addressComponent.township)
        }
        // Inflated with a null parent, so the footer's root layout params come from the adapter
        // rather than the XML.
        adapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.layout_address_list_footer, null, false))

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, once the dialog window exists: rounded background, no decor
        // padding, full width, 496dp tall, pinned to the bottom with the bottomToTop animation.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_10dp)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewUtil.dp2px(context, 496f))
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setWindowAnimations(R.style.bottomToTop)
    }

    interface OnAddressSelectedListener {
        /**
         * city is nullable because the dialog forwards the component unchanged, even when it is
         * absent.
         */
        fun onAddressSelected(poi: GetMyAddressResp.Regeocode.Poi, province: String, city: String?, district: String, township: String)
    }
}
