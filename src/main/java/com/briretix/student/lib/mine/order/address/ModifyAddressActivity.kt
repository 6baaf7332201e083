/*
 * Shows a form for editing the shipping address of one order: it loads the current address by
 * order number, lets the user edit receiver, phone, area and detail address, validates them and
 * sends the update. onCreate builds the views first, then reads the order number from the intent
 * and, if there is one, fetches the address, whose response fills the fields through initData.
 * Each text field has a clear button whose visibility follows focus and content through a
 * TextWatcher kept in the field's tag. Submit runs four checks in order and only then calls
 * updateAddress, which needs the stored orderSn.
 */
package com.briretix.student.lib.mine.order.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.PhoneUtil

import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.OrderDetailRequest
import com.briretix.student.lib.api.request.UpdateAddressReq
import com.briretix.student.lib.api.response.AddressResp
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.view.dialog.AreaSelectionDialog

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 修改收货地址
 *
 */
class ModifyAddressActivity : BaseActivity() {

    private lateinit var rlBack: RelativeLayout
    private lateinit var tvSubmit: TextView
    private lateinit var etConsignee: EditText
    private lateinit var ivConsigneeClear: ImageView
    private lateinit var etPhoneNumber: EditText
    private lateinit var ivPhoneNumberClear: ImageView
    private lateinit var llArea: LinearLayout
    private lateinit var tvArea: TextView
    private lateinit var etAddress: EditText
    private lateinit var ivAddressClear: ImageView

    /**
     * Set once in onCreate from the intent extra. When the extra is absent it stays null: no
     * address is loaded and updateAddress reports failure instead of sending a request.
     */
    private var orderSn: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_address)

        initView()

        // The extra is read with the ORDER_SN key from ModifyAddressDialogFragment.
        orderSn = intent?.getStringExtra(ModifyAddressDialogFragment.ORDER_SN)
        orderSn?.let {
            getAddressByOrderSn(it)
        }
    }

    fun initView() {
        rlBack = findViewById(R.id.rl_back)
        rlBack.setOnClickListener {
            finish()
        }

        tvSubmit = findViewById(R.id.tv_submit)
        tvSubmit.setOnClickListener {
            submit()
        }

        etConsignee = findViewById(R.id.et_consignee)
        // Input caps are 20 characters for the consignee, 11 for the phone number and 100 for the
        // detail address. The input filters enforce them while typing, so the check methods only
        // need to test for emptiness.
        etConsignee.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        ivConsigneeClear = findViewById(R.id.iv_consignee_clear)
        ivConsigneeClear.setOnClickListener {
            etConsignee.setText("")
        }
        setFocusListener(etConsignee, ivConsigneeClear)

        etPhoneNumber = findViewById(R.id.et_phone_number)
        etPhoneNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        ivPhoneNumberClear = findViewById(R.id.iv_phone_number_clear)
        ivPhoneNumberClear.setOnClickListener {
            etPhoneNumber.setText("")
        }
        setFocusListener(etPhoneNumber, ivPhoneNumberClear)

        llArea = findViewById(R.id.ll_area)
        // tvArea is assigned only after this listener is set. That order works because the lambda
        // reads tvArea only on a click, which can happen only after initView has finished.
        llArea.setOnClickListener {
            // The dialog is seeded with the current area text, so it can start from the existing
            // selection.
            val areaSelectionDialog =
                AreaSelectionDialog.getInsatnce(this, tvArea.text.toString())
            areaSelectionDialog.initView(object : AreaSelectionDialog.OnAreaSelectedListener {
                override fun onSelected(province: String, city: String, district: String) {
                    // Stores the area as one slash-joined string, for example "P/C/D". submit
                    // sends this exact text as the districts value.
                    tvArea.setText("$province/$city/$district")
                }
            })
            areaSelectionDialog.show()
            ViewUtil.disallowClick(llArea)
        }
        tvArea = findViewById(R.id.tv_area)

        etAddress = findViewById(R.id.et_address)
        etAddress.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        ivAddressClear = findViewById(R.id.iv_address_clear)
        ivAddressClear.setOnClickListener {
            etAddress.setText("")
        }
        setFocusListener(etAddress, ivAddressClear)
    }

    fun setFocusListener(editText: EditText, ivClear: ImageView) {
        // When a field gains focus, its clear icon shows only if it already has text, and a
        // watcher is attached. When it loses focus, the watcher is removed and the icon hidden, so
        // only the focused field can show its clear button.
        editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (editText.text.isNotEmpty()) {
                    ivClear.visibility = View.VISIBLE
                }
                addTextWatcher(editText, ivClear)
            } else {
                removeTextWatcher(editText)
                ivClear.visibility = View.GONE
            }
        }
    }

    fun addTextWatcher(editText: EditText, ivClear: ImageView) {
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Toggles the icon on each change. Typing "a" into an empty field shows it, and
            // deleting back to "" hides it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (it.isNotEmpty()) {
                        ivClear.visibility = View.VISIBLE
                    } else {
                        ivClear.visibility = View.GONE
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        }
        editText.addTextChangedListener(textWatcher)
        // Kept in the tag so removeTextWatcher can detach it later
        editText.tag = textWatcher
    }

    fun removeTextWatcher(editText: EditText) {
        // Relies on addTextWatcher having stored the watcher in the tag on the preceding focus
        // gain.
        val textWatcher: TextWatcher = editText.tag as TextWatcher
        editText.removeTextChangedListener(textWatcher)
    }

    fun getAddressByOrderSn(orderSn: String) {
        val request: OrderDetailRequest = OrderDetailRequest()
        request.orderSn = orderSn

        // The request runs on the io scheduler and the result is handled on the main thread.
        // Errors are only logged, so the form stays empty or unchanged.
        RetrofitHelper.getService().getAddressByOrderSn(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                YXTLog.i(TAG, it)
                // Only a response with a non-empty orderSn fills the form. Any other reply leaves
                // the fields as they are.
                if (!TextUtils.isEmpty(it.orderSn)) {
                    initData(it)
                }
            }, {
                YXTLog.e(TAG,"getAddressByOrderSn failed:$it")
            })
    }

    /**
     * A field without focus has no watcher attached, so filling it here leaves its clear icon
     * hidden until it gains focus.
     */
    fun initData(resp: AddressResp) {
        etConsignee.setText(resp.receiver)
        etPhoneNumber.setText(resp.mobile)
        tvArea.setText(resp.districts)
        etAddress.setText(resp.address)
    }

    fun submit() {
        // The && chain short-circuits, so only the first failing check shows its message. The
        // order is consignee, phone, area, then address.
        if (checkConsignee() && checkPhoneNumber() && checkArea() && checkAddress()) {
            val consignee = etConsignee.text.toString()
            val phoneNumber = etPhoneNumber.text.toString()
            val area = tvArea.text.toString()
            val address = etAddress.text.toString()
            updateAddress(consignee, phoneNumber, area, address)
        }
    }

    fun checkConsignee(): Boolean {
        val consignee = etConsignee.text.toString()
        if (consignee.isEmpty()) {
            ToastUtil.showToastDialog(this, R.string.enter_the_consignee_not_more_than_20)
            return false
        }
        return true
    }

    fun checkPhoneNumber(): Boolean {
        val phoneNumber = etPhoneNumber.text.toString()
        // An empty number and a non-empty number that PhoneUtil rejects get different messages.
        if (phoneNumber.isEmpty()) {
            ToastUtil.showToastDialog(this, R.string.enter_phone_number)
            return false
        } else if (!PhoneUtil.isVaildPhoneNumber(phoneNumber)) {
            ToastUtil.showToastDialog(this, R.string.enter_correct_phone_number)
            return false
        }
        return true
    }

    fun checkArea(): Boolean {
        val area = tvArea.text.toString()
        if (area.isEmpty()) {
            ToastUtil.showToastDialog(this, R.string.please_select_city)
            return false
        }
        return true
    }

    fun checkAddress(): Boolean {
        val address = etAddress.text.toString()
        if (address.isEmpty()) {
            ToastUtil.showToastDialog(this, R.string.enter_full_address_not_more_than_100)
            return false
        }
        return true
    }

    fun updateAddress(
        receiver: String,
        mobile: String,
        districts: String,
        address: String
    ) {
        // With no order number, no request is made and the user only sees the failure message.
        orderSn?.let {
            val updateAddressReq = UpdateAddressReq(it, receiver, mobile, districts, address)
            RetrofitHelper.getService().updateAddress(updateAddressReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    YXTLog.i(TAG, it)
                    ToastUtil.showToastDialog(this, R.string.modify_address_succ)
                    // Waits 500 ms before finishing, which gives the success message time to
                    // appear.
                    tvSubmit.postDelayed(Runnable {
                        finish()
                    }, 500)
                }, {
                    YXTLog.e(ModifyAddressDialogFragment.TAG,"updateAddress failed:$it")
                    ToastUtil.showToastDialog(this, R.string.modify_address_fail)
                })

        } ?: run {
            YXTLog.e(TAG,"updateAddress failed: 订单号为空")
            ToastUtil.showToastDialog(this, R.string.modify_address_fail)
        }
    }


    companion object {
        val TAG: String = ModifyAddressActivity::class.java.simpleName
        /**
         * The intent key that gotoModifyActivity uses when it puts the order number into the
         * intent.
         */
        val ORDER_SN = "consignee"
        fun gotoModifyActivity(context: Context, orderSn: String) {
            val intent = Intent(context, ModifyAddressActivity::class.java)
            intent.putExtra(ORDER_SN, orderSn)
            context.startActivity(intent)
        }
    }
}
