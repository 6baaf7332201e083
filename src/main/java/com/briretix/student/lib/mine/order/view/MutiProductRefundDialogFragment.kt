/*
 * Shows the products of one order in a dialog, lets the user tick the ones to refund, and hands
 * the order number and ticked products to a listener. The order travels through the fragment
 * arguments: newInstance stores it under "data", onViewCreated reads it back, and initView builds
 * the list adapter from it. onResume then styles the window. The selection callback keeps
 * selectedList and the confirm button's enabled state in step, and confirming sends that list out.
 */
package com.briretix.student.lib.mine.order.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.model.MyOrderEntity
import com.briretix.student.lib.model.ProductBean

class MutiProductRefundDialogFragment : AppCompatDialogFragment() {
    /**
     * Set only in onViewCreated. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data : MyOrderEntity.ObjBean.ListBean
    private var sOrderRefundAdapter: SOrderRefundAdapter? = null
    private lateinit var ivClose : ImageView
    private lateinit var rvRefundProducts: RecyclerView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private var onSelectListener: OnSelectListener? = null

    fun setOnSelectListener(listener: OnSelectListener):MutiProductRefundDialogFragment{
        this.onSelectListener = listener
        return this
    }
    /**
     * Follows the adapter's selection callbacks. It is passed to the listener as this same
     * instance, not a copy.
     */
    private val selectedList = mutableListOf<ProductBean>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_muti_product_refund_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is a non-null cast, so it throws if the fragment was created without a "data"
        // argument. Use newInstance so the argument is always present.
        data = arguments?.getSerializable("data") as MyOrderEntity.ObjBean.ListBean
        initView(view)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after the dialog's window exists, so size, background and gravity
        // are applied each time the dialog is shown.
        initDialog()
    }
    fun initDialog(){
        // On a pad the dialog keeps its default position with a fixed 842dp width. Otherwise it
        // spans the full width at the bottom and slides in with the bottomToTop animation.
        if (MainApplication.getApplication().isPad){
            dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_10dp_full)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
            dialog?.window?.setLayout(ViewUnitConversionUtil.dp2px(context, 842f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }else{
            dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_10dp)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.window?.setGravity(Gravity.BOTTOM)
            dialog?.window?.setWindowAnimations(R.style.bottomToTop)
        }
    }

    fun initView(view: View) {
        ivClose = view.findViewById(R.id.iv_close)
        rvRefundProducts = view.findViewById(R.id.rv_refund_products)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        sOrderRefundAdapter =
            SOrderRefundAdapter(data.getPayment_method(), data.productList).apply {
                // A true flag appends the product and a false flag removes its first equal entry.
                // If the same product is reported selected twice, it appears twice. Confirm is
                // enabled only while at least one product is in the list.
                onSelected = { productBean, isSelected ->
                    if (isSelected){
                        selectedList.add(productBean)
                    }else{
                        selectedList.remove(productBean)
                    }
                    tvConfirm.isEnabled = !selectedList.isEmpty()
                    YXTLog.i(TAG, "selectedList: ${selectedList.size}")
                }

            }
        rvRefundProducts.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvRefundProducts.adapter = sOrderRefundAdapter
        ivClose.setOnClickListener { dismiss() }
        tvCancel.setOnClickListener { dismiss() }
        // The dialog is dismissed before the listener runs, so the listener receives the order
        // number and the selections made up to that moment.
        tvConfirm.setOnClickListener {
            dismiss()
            onSelectListener?.onSelect(data.order_sn, selectedList)
        }
    }
    interface OnSelectListener{
        fun onSelect(orderSn: String, list: MutableList<ProductBean>)
    }
    companion object {
        val TAG: String = MutiProductRefundDialogFragment::class.java.simpleName
        /**
         * This is the only place that writes the "data" key read in onViewCreated. The order must
         * be Serializable to fit in the Bundle.
         */
        fun newInstance(data: MyOrderEntity.ObjBean.ListBean): MutiProductRefundDialogFragment {
            val fragment = MutiProductRefundDialogFragment()
            val args = Bundle()
            YXTLog.i(TAG, "data:${data}")
            args.putSerializable("data", data)
            fragment.arguments = args
            return fragment
        }
    }
}
