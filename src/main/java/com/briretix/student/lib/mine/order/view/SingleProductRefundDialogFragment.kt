/*
 * Asks the user to confirm a refund of a whole order in a small fixed-size dialog. newInstance
 * serialises the order into the arguments, and onViewCreated reads it back before wiring the
 * buttons. Confirming dismisses the dialog and hands the order number and full product list to the
 * registered OnSelectListener.
 */
package com.briretix.student.lib.mine.order.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.R
import com.briretix.student.lib.model.MyOrderEntity
import com.briretix.student.lib.model.ProductBean

class SingleProductRefundDialogFragment: AppCompatDialogFragment() {
    companion object {
        val TAG = "SingleProductRefundDialogFragment"

        /**
         * Logs the order, then stores it under the "data" key that onViewCreated reads.
         */
        fun newInstance(data: MyOrderEntity.ObjBean.ListBean) =
            SingleProductRefundDialogFragment().apply {
                this.arguments = Bundle().apply {
                    YXTLog.i(TAG, "data:$data")
                    putSerializable("data", data)
                }
            }
    }


    private lateinit var data: MyOrderEntity.ObjBean.ListBean

    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView


    private var sOrderRefundAdapter: SOrderRefundAdapter? = null
    private val selectedList = mutableListOf<ProductBean>()
    private var onSelectListener: OnSelectListener? = null
    /**
     * Returns the fragment so the call can be chained after newInstance. Without a listener,
     * confirm only dismisses.
     */
    fun setOnSelectListener(listener: OnSelectListener): SingleProductRefundDialogFragment {
        this.onSelectListener = listener
        return this@SingleProductRefundDialogFragment
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_single_product_refund_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be built through newInstance, because with no "data" argument the cast
        // of null to this non-null type throws.
        data = arguments?.getSerializable("data") as MyOrderEntity.ObjBean.ListBean
        initView(view)
    }



    override fun onResume() {
        super.onResume()
        initDialog()
    }

    fun initDialog() {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_10dp_full)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Fixes the window at 296 by 116 dp, and zero decor padding lets the rounded background
        // fill it edge to edge.
        dialog?.window?.setLayout(ViewUnitConversionUtil.dp2px(context, 296f), ViewUnitConversionUtil.dp2px(context, 116f))
    }

    fun initView(view: View) {
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvConfirm = view.findViewById(R.id.tv_confirm)

        tvCancel.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            this@SingleProductRefundDialogFragment.dismiss()
            // Reports every product of the order, not a user selection, after dismiss has been
            // requested.
            onSelectListener?.onSelect(data.order_sn, data.productList)
        }
    }

    interface OnSelectListener {
        fun onSelect(orderSn: String, list: MutableList<ProductBean>)
    }
}
