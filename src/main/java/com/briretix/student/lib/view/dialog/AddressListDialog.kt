/*
 * A dialog fragment that lists points of interest from a reverse-geocode result passed in its
 * arguments. Tapping one dismisses the dialog and reports that poi, with province, city, district
 * and township, to the listener. It must be built with newInstance, because onViewCreated reads
 * the "data" argument back. setOnAddressSelectedListener returns the fragment so calls can be
 * chained. On each resume the window is made full width, 496dp tall, docked to the bottom with a
 * slide animation.
 */
package com.briretix.student.lib.view.dialog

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

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil

import com.briretix.student.lib.R
import cn.briretix.yxt.http.api.response.GetMyAddressResp

class AddressListDialog : AppCompatDialogFragment() {

    companion object {
        val TAG = "AddressListDialog"
        fun newInstance(data: GetMyAddressResp.Regeocode): AddressListDialog {
            val fragment = AddressListDialog()
            val args = Bundle()
            // Stored under "data", the key onViewCreated casts back to Regeocode.
            args.putSerializable("data", data)
            fragment.arguments = args
            return fragment
        }
    }

    private var onAddressSelectedListener: OnAddressSelectedListener? = null
    fun setOnAddressSelectedListener(listener: OnAddressSelectedListener): AddressListDialog{
        this.onAddressSelectedListener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_address_list_dialog, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val regeocode = arguments?.getSerializable("data") as GetMyAddressResp.Regeocode
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_address_list)
        val addressComponent = regeocode.addressComponent
        // The city is left out when it is null or empty. For example, province "P", city "",
        // district "D" and township "T" give "PDT"; with city "C" the area is "PCDT".
        val area = if (TextUtils.isEmpty(addressComponent.city)){
            addressComponent.province + addressComponent.district + addressComponent.township
        }else{
            addressComponent.province + addressComponent.city + addressComponent.district + addressComponent.township
        }
        val adapter = AddressListAdapter(regeocode.pois, area)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // The dialog is dismissed before the listener runs, and the listener receives the raw
        // address parts rather than the joined area string.
        adapter.onItemClickListener = {
            dismiss()
            onAddressSelectedListener?.onAddressSelected(it,
                regeocode.addressComponent.province,
                regeocode.addressComponent.city,
                regeocode.addressComponent.district,
                regeocode.addressComponent.township
            )
        }

        // The footer is appended after all the poi rows.
        val footerView = LayoutInflater.from(context)
                .inflate(R.layout.layout_address_list_footer, null, false)
        adapter.addFooterView(footerView)
    }

    override fun onResume() {
        super.onResume()
        // These window settings run on every resume and override the default dialog size,
        // background and position.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_10dp);
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            ViewUnitConversionUtil.dp2px(context, 496F)
        );
        dialog?.window?.setGravity(Gravity.BOTTOM);
        dialog?.window?.setWindowAnimations(R.style.bottomToTop);
    }

    /**
     * city is nullable here, while the other parts are passed through non-null from
     * addressComponent.
     */
    interface OnAddressSelectedListener {
        fun onAddressSelected(poi: GetMyAddressResp.Regeocode.Poi, province: String,
                              city: String?, district: String, township: String)
    }
}
