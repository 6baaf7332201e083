/*
 * Loads the shipping details of one order into an edit form, validates the user's changes and
 * sends them back as an update. getInstance puts the order number into the arguments, and
 * onViewCreated binds the views, reads that number and fetches the current address. Focus
 * listeners drive each row's border, clear icon and tip, and attach a text watcher only while the
 * field has focus. submit runs four checks and, if all pass, updateAddress sends the request,
 * posts a refresh event on EventBus and dismisses. Both network calls are held in one
 * CompositeDisposable that is cleared in onDestroyView.
 */
package com.briretix.student.lib.mine.order.address

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.PhoneUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.OrderDetailRequest
import com.briretix.student.lib.api.request.UpdateAddressReq
import com.briretix.student.lib.api.response.AddressResp
import com.briretix.student.lib.model.event.SyncEvent
import com.briretix.student.lib.view.dialog.AreaSelectionDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class ModifyAddressDialogFragment : AppCompatDialogFragment() {

    /**
     * Each form row is held as a RelativeLayout whose background shows the border state, an input,
     * a clear icon (an arrow for the area row) and an error tip; all are lateinit and assigned in
     * initView, so using them before onViewCreated throws.
     */
    private lateinit var ivClose: ImageView
    private lateinit var tvCancel: TextView
    private lateinit var tvSubmit: TextView
    private lateinit var rlConsignee: RelativeLayout
    private lateinit var etConsignee: EditText
    private lateinit var ivConsigneeClear: ImageView
    private lateinit var tvConsigneeTip: TextView
    private lateinit var rlPhoneNumber: RelativeLayout
    private lateinit var etPhoneNumber: EditText
    private lateinit var ivPhoneNumberClear: ImageView
    private lateinit var tvPhoneNumberTip: TextView
    private lateinit var rlArea: RelativeLayout
    private lateinit var tvArea: TextView
    private lateinit var ivAreaArrow: ImageView
    private lateinit var tvAreaTip: TextView
    private lateinit var rlAddress: RelativeLayout
    private lateinit var etAddress: EditText
    private lateinit var ivAddressClear: ImageView
    private lateinit var tvAddressTip: TextView

    /**
     * Created on the first showAreaSelectionDialog call and reused afterwards, together with the
     * listeners attached at creation.
     */
    private var areaSelectionDialog: AreaSelectionDialog? = null
    /**
     * Read from the arguments in onViewCreated; if it is null, nothing is loaded and updateAddress
     * reports failure without sending anything.
     */
    private var orderSn: String? = null
    /**
     * Holds both network subscriptions so that their callbacks, which touch views, can be dropped
     * when the view is destroyed.
     */
    private val disposables = CompositeDisposable()

    companion object {
        val TAG: String = ModifyAddressDialogFragment::class.java.simpleName

        // Bundle key for the order number; getInstance writes and onViewCreated reads under this
        // same key.
        val ORDER_SN = "consignee"

        // Passes the order number through the arguments Bundle, which the framework restores when
        // it recreates the fragment.
        fun getInstance(orderSn: String): ModifyAddressDialogFragment {
            val fragment = ModifyAddressDialogFragment()
            val args = Bundle().apply {
                putString(ORDER_SN, orderSn)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.layout_modify_address_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // initView must run first, because the fetch started here ends in initData, which writes
        // into the bound views.
        orderSn = arguments?.getString(ORDER_SN)
        orderSn?.let { getAddressByOrderSn(it) }
    }

    fun initView(view: View) {

        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener {
            dismiss()
        }

        tvCancel = view.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dismiss()
        }

        tvSubmit = view.findViewById(R.id.tv_submit)
        tvSubmit.setOnClickListener {
            submit()
        }

        rlConsignee = view.findViewById(R.id.rl_consignee)
        etConsignee = view.findViewById(R.id.et_consignee)
        // Caps the receiver at 20 characters; the filter applies to typed text and to text set by
        // initData.
        etConsignee.filters = arrayOf(InputFilter.LengthFilter(20))
        ivConsigneeClear = view.findViewById(R.id.iv_consignee_clear)
        ivConsigneeClear.setOnClickListener {
            etConsignee.setText("")
        }
        tvConsigneeTip = view.findViewById(R.id.tv_consignee_tip)
        setFocusListener(rlConsignee, etConsignee, ivConsigneeClear, tvConsigneeTip)

        rlPhoneNumber = view.findViewById(R.id.rl_phone_number)
        etPhoneNumber = view.findViewById(R.id.et_phone_number)
        // Caps the phone number at 11 characters; whether the content is valid is checked only in
        // checkPhoneNumber.
        etPhoneNumber.filters = arrayOf(InputFilter.LengthFilter(11))
        ivPhoneNumberClear = view.findViewById(R.id.iv_phone_number_clear)
        ivPhoneNumberClear.setOnClickListener {
            etPhoneNumber.setText("")
        }
        tvPhoneNumberTip = view.findViewById(R.id.tv_phone_number_tip)
        setFocusListener(rlPhoneNumber, etPhoneNumber, ivPhoneNumberClear, tvPhoneNumberTip)

        rlArea = view.findViewById(R.id.rl_area)
        tvArea = view.findViewById(R.id.tv_area)
        // A tap opens the area picker; focus can open it as well, through setAreaFocusListener.
        tvArea.setOnClickListener {
            showAreaSelectionDialog()
            ViewUtil.disallowClick(tvArea)
        }
        ivAreaArrow = view.findViewById(R.id.iv_area_arrow)
        tvAreaTip = view.findViewById(R.id.tv_area_tip)
        // The area row gets its own focus handling because it has no text watcher and no clear
        // icon.
        setAreaFocusListener()

        rlAddress = view.findViewById(R.id.rl_address)
        etAddress = view.findViewById(R.id.et_address)
        etAddress.filters = arrayOf(InputFilter.LengthFilter(100))
        ivAddressClear = view.findViewById(R.id.iv_address_clear)
        ivAddressClear.setOnClickListener {
            etAddress.setText("")
        }
        tvAddressTip = view.findViewById(R.id.tv_address_tip)
        setFocusListener(rlAddress, etAddress, ivAddressClear, tvAddressTip)
    }

    /**
     * The request is made on the io scheduler and its result handled on the main thread; a
     * response with an empty orderSn leaves the form blank, and errors are only logged.
     */
    fun getAddressByOrderSn(orderSn: String) {
        val orderDetailRequest = OrderDetailRequest()
        orderDetailRequest.orderSn = orderSn
        disposables.add(RetrofitHelper.getService().getAddressByOrderSn(orderDetailRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean: AddressResp ->
                YXTLog.i(TAG, bean)
                if (!TextUtils.isEmpty(bean.orderSn)) {
                    initData(bean)
                }
            }) { throwable: Throwable ->
                YXTLog.e(TAG, "getAddressByOrderSn failed:$throwable")
            })
    }

    /**
     * These values become the starting text that submit later validates and sends back.
     */
    fun initData(resp: AddressResp) {
        etConsignee.setText(resp.receiver)
        etPhoneNumber.setText(resp.mobile)
        tvArea.setText(resp.districts)
        etAddress.setText(resp.address)
    }

    /**
     * On gaining focus the row is highlighted and the picker is opened; the tip is hidden in both
     * branches.
     */
    fun setAreaFocusListener() {
        tvArea.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                rlArea.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_6dp_border_1px_color_primary)
                tvAreaTip.visibility = View.GONE
                showAreaSelectionDialog()
            } else {
                rlArea.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_6dp_border_1px_color_default)
                tvAreaTip.visibility = View.GONE
            }
        }
    }

    /**
     * The picker is seeded with the area text at its first opening only. Later calls reuse the
     * same instance, so neither the click nor the focus path creates a second dialog. Picking A, B
     * and C writes "A/B/C" into tvArea. The arrow points up while the picker is shown and is set
     * back down by the dismiss listener.
     */
    fun showAreaSelectionDialog() {
        if (areaSelectionDialog == null) {
            areaSelectionDialog = AreaSelectionDialog.getInsatnce(requireContext(), tvArea.text.toString())
            areaSelectionDialog?.initView(object: AreaSelectionDialog.OnAreaSelectedListener {
                override fun onSelected(province: String, city: String, district: String) {
                    tvArea.text = "$province/$city/$district"
                }
            })
            areaSelectionDialog?.setOnDismissListener {
                ivAreaArrow.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.class_down_arrow))
            }
        }
        ivAreaArrow.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.class_up_arrow))
        areaSelectionDialog?.show()
    }

    /**
     * On gaining focus the row gets the primary border, the clear icon appears only if text is
     * present, and a watcher is attached. On losing focus the border returns to default, the tip
     * and icon are hidden, and the watcher is removed. This is the only place that attaches
     * watchers.
     */
    fun setFocusListener(view: View, editText: EditText, ivClear: ImageView, tvTip: TextView) {
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                view.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_6dp_border_1px_color_primary)
                tvTip.visibility = View.GONE
                if (editText.text.length > 0) {
                    ivClear.visibility = View.VISIBLE
                }
                addTextWatcher(view, editText, ivClear, tvTip)
            } else {
                view.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_6dp_border_1px_color_default)
                tvTip.visibility = View.GONE
                ivClear.visibility = View.GONE
                removeTextWatcher(editText)
            }
        }
    }

    /**
     * The watcher shows the clear icon while the text is non-empty. For example, tapping the clear
     * icon sets "", the length becomes 0 and the icon is hidden. The border is redrawn only while
     * the field still has focus.
     */
    fun addTextWatcher(view: View, editText: EditText, ivClear: ImageView, tvTip: TextView) {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (it.isNotEmpty()) {
                        ivClear.visibility = View.VISIBLE
                    } else {
                        ivClear.visibility = View.GONE
                    }
                    if (editText.isFocused) {
                        view.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_6dp_border_1px_color_primary)
                        tvTip.visibility = View.GONE
                    }
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }

        }
        editText.addTextChangedListener(textWatcher)
        // 保存监听器，失去焦点时移除
        editText.tag = textWatcher
    }

    fun removeTextWatcher(editText: EditText) {
        // Focus gain and focus loss alternate, so each removal matches the watcher added at the
        // preceding focus gain.
        editText.removeTextChangedListener(editText.tag as TextWatcher)
    }

    override fun onResume() {
        super.onResume()
        // The window is styled here, where it already exists; the width is fixed at 560dp
        // converted to pixels and the height wraps the content.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_10dp_full)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(ViewUnitConversionUtil.dp2px(context, 560f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // Clearing before super drops pending callbacks, so no result reaches views that are being
        // torn down.
        disposables.clear()
        super.onDestroyView()
    }

    fun submit() {
        // && stops at the first failing check in the order receiver, phone, area, address, so only
        // that row is marked red on a given tap.
        if (checkConsignee() && checkPhoneNumber() && checkArea() && checkAddress()) {
            updateAddress(
                etConsignee.text.toString(),
                etPhoneNumber.text.toString(),
                tvArea.text.toString(),
                etAddress.text.toString()
            )
        }
    }

    fun checkConsignee(): Boolean {
        // Only an empty string fails; text made only of spaces passes, because isEmpty is used
        // rather than isBlank.
        if (etConsignee.text.toString().isEmpty()) {
            tvConsigneeTip.visibility = View.VISIBLE
            rlConsignee.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_6dp_border_1px_color_fe5250)
            return false
        } else {
            tvConsigneeTip.visibility = View.GONE
            rlConsignee.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_6dp_border_1px_color_default)
        }
        return true
    }

    fun checkPhoneNumber(): Boolean {
        // The two failures set different tip texts: one for an empty field and one for a number
        // that PhoneUtil rejects.
        if (etPhoneNumber.text.toString().isEmpty()) {
            tvPhoneNumberTip.visibility = View.VISIBLE
            tvPhoneNumberTip.text = getString(R.string.enter_phone_number)
            rlPhoneNumber.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_6dp_border_1px_color_fe5250)
            return false
        } else if (!PhoneUtil.isVaildPhoneNumber(etPhoneNumber.text.toString())) {
            tvPhoneNumberTip.visibility = View.VISIBLE
            tvPhoneNumberTip.text = getString(R.string.enter_correct_phone_number)
            rlPhoneNumber.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_6dp_border_1px_color_fe5250)
            return false
        } else {
            tvPhoneNumberTip.visibility = View.GONE
            rlPhoneNumber.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_6dp_border_1px_color_default)
        }
        return true
    }

    fun checkArea(): Boolean {
        // The text is set only by initData or the picker, so an empty value means neither has
        // supplied an area.
        if (tvArea.text.toString().isEmpty()) {
            tvAreaTip.visibility = View.VISIBLE
            rlArea.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_6dp_border_1px_color_fe5250)
            return false
        } else {
            tvAreaTip.visibility = View.GONE
            rlArea.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_6dp_border_1px_color_default)
        }
        return true
    }

    fun checkAddress(): Boolean {
        if (etAddress.text.toString().isEmpty()) {
            tvAddressTip.visibility = View.VISIBLE
            rlAddress.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_6dp_border_1px_color_fe5250)
            return false
        } else {
            tvAddressTip.visibility = View.GONE
            rlAddress.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_6dp_border_1px_color_default)
        }
        return true
    }

    fun updateAddress(receiver: String, mobile: String, districts: String, address: String) {
        // The call is made only when an order number came from the arguments; otherwise the run
        // branch logs the missing number and shows the failure toast.
        this.orderSn?.let {
            disposables.add(RetrofitHelper.getService().updateAddress(UpdateAddressReq(it, receiver, mobile, districts, address))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bean: Any ->
                    EventBus.getDefault().post(SyncEvent.REFRESH_SHIPPING_ADDRESS)
                    // On success the refresh event is posted first, then the toast is shown and
                    // the dialog is dismissed.
                    YXTLog.i(TAG, bean)
                    ToastUtil.showToastDialog(requireContext(), R.string.modify_address_succ)
                    dismiss()
                })
                { throwable: Throwable ->
                    YXTLog.e(TAG, "updateAddress failed:$throwable")
                    // On failure the dialog stays open with the user's input kept, so submit can
                    // be tapped again.
                    ToastUtil.showToastDialog(requireContext(), R.string.modify_address_fail)
                })
        } ?: run {
            YXTLog.e(TAG, "updateAddress failed: 订单号为空")
            ToastUtil.showToastDialog(requireContext(), R.string.modify_address_fail)
        }

    }

}
