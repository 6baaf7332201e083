/*
 * Checks the signed-in user's current phone number with an SMS code before letting them change it.
 * The phone field is filled from the user profile and locked. The code button opens a slider check
 * through SliderValidata, and that check's success starts a 60-second countdown on the button.
 * Next posts the phone and code to checkPhone; a zero result code adds APadModifyPhoneFragment as
 * a child, and its outcome is relayed to the host through the UpdateMessageSucceed given to
 * setSucceed. A broadcast receiver, alive from onCreate to onDestroy, turns server error actions
 * into dialogs.
 */
package com.briretix.student.lib.mine.info.phone

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.PhoneUtil
import cn.briretix.yxt.util.system.DeviceUUIDUtils
import cn.briretix.yxt.util.system.SoftKeyboardUtil

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.CheckPhoneRequest
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.databinding.FragmentPadVerifyPhoneNumberBinding
import com.briretix.student.lib.mine.info.UpdateMessageSucceed
import com.briretix.student.lib.model.AreaCodeBean
import com.briretix.student.lib.view.sliderValidata.SliderValidata

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Locale

class APadVerifyPhoneNumberFragment : BaseFragment(), View.OnClickListener {
    private lateinit var mBinding: FragmentPadVerifyPhoneNumberBinding
    /**
     * Set by the host through setSucceed and lateinit, so the back button and a successful modify
     * both throw if it was never set.
     */
    private lateinit var succeed: UpdateMessageSucceed
    private var mAreaCode: AreaCodeBean.AreaCodeInfo? = null
    private lateinit var modifyPhoneFragment: APadModifyPhoneFragment
    /**
     * Area code without the plus sign. It starts as 86, may be replaced by setMobileCode, and is
     * replaced by the user's own code in onViewCreated when that code is non-empty.
     */
    private var mobileCode = "86"
    private var mPhoneNumber = ""

    /**
     * False while the countdown runs, since onTick sets it false and onFinish sets it true.
     * setEnabled returns early while it is false, so typing a code cannot re-enable the button
     * mid-countdown.
     */
    private var hasFinished = true
    private lateinit var mSliderValidata: SliderValidata

    /**
     * Set once in onViewCreated and true only when mobileCode is 86, which makes setEnabled also
     * require PhoneUtil.isMobileNum.
     */
    private var mIsDomesticPhone = false

    /**
     * On success the code button is dimmed to 0.4 and disabled before the countdown starts. On
     * error the button is left as it was and the error is only logged.
     */
    private val mSliderRsult = object : SliderValidata.ISliderResult {
        override fun onSuccess() {
            mBinding.tvObtainCode.isEnabled = false
            mBinding.tvObtainCode.alpha = 0.4f
            timer.start()
        }

        override fun onError(e: Throwable?) {
            YXTLog.e(TAG, "An error occured on mSliderRsult: $e")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here pairs with the unregister in onDestroy, so the receiver lives for the
        // whole fragment lifetime rather than only while a view exists.
        initReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentPadVerifyPhoneNumberBinding.inflate(inflater, container, false).apply { mBinding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.tvObtainCode.setEnabled(true)
        mBinding.tvNext.setEnabled(false)
        // The number comes from the profile and cannot be edited here. Next stays disabled until
        // the code field has text.
        mBinding.etPhone.setEnabled(false)

        mBinding.rlBack.setOnClickListener(this)
        mBinding.tvObtainCode.setOnClickListener(this)
        mBinding.tvNext.setOnClickListener(this)

        // 初始化滑块验证码
        mSliderValidata = SliderValidata()
        mSliderValidata.setSliderListener(mSliderRsult)

        // If there is no user, mPhoneNumber stays empty, the field is blank and mobileCode keeps
        // its earlier value.
        val user = mainApplication.getUser_2()
        if (user != null) {
            mPhoneNumber = user.mobile
            mBinding.etPhone.setText(mPhoneNumber)
            if (!TextUtils.isEmpty(user.getmCode()))
                mobileCode = user.getmCode()
        }
        // The plus sign is added on both sides, so this is the same as checking that mobileCode
        // equals "86".
        mIsDomesticPhone = TextUtils.equals("+$mobileCode", "+86")

        mBinding.areaCodeText.text = "+$mobileCode"

        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Next is enabled only when the trimmed code is non-empty, so a code of spaces keeps
            // it disabled. The code button is then checked again from the phone field, not from
            // the code.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    mBinding.tvNext.alpha = 1f
                    mBinding.tvNext.isEnabled = true
                } else {
                    mBinding.tvNext.alpha = 0.4f
                    mBinding.tvNext.isEnabled = false
                }
                setEnabled(mIsDomesticPhone)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The area code is added to the returned intent before it is forwarded. Only RESULT_OK
        // results reach mSliderValidata, together with the trimmed phone number.
        data?.putExtra("intent_mobile_code", mobileCode)
        if (resultCode == Activity.RESULT_OK) {
            mSliderValidata.onActivityResult(
                requestCode,
                resultCode,
                data,
                mBinding.etPhone.text.toString().trim(),
                12
            )
        }
    }

    /**
     * Throttles Next to one check per 1500 ms. For example, clicks at 0 ms and 1600 ms each send a
     * request, but a click at 1200 ms is ignored.
     */
    private var clickOkTime = 0L
    private var clickCodeTime = 0L
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.rlBack) {
            // Stops a running countdown before leaving so its callbacks stop updating this view.
            if (!hasFinished) timer.cancel()
            succeed.back()
            SoftKeyboardUtil.closeSoftKeyboard(mContext)
        } else if (id == R.id.tvObtainCode) {
            ViewUtil.disallowClick(v)
            // The slider is started with this fragment, and results arriving in onActivityResult
            // are passed back to mSliderValidata.
            mSliderValidata.startSliderFragment(this)
        } else if (id == R.id.tvNext) {
            ViewUtil.disallowClick(v)
            if (System.currentTimeMillis() - clickOkTime >= 1500) {
                clickOkTime = System.currentTimeMillis()
                checkPhone(mBinding.etPhone.text.toString().trim(), mBinding.etCode.text.toString().trim())
                SoftKeyboardUtil.closeSoftKeyboard(mContext)
            }
        }

    }

    /**
     * Each action maps to one dialog. Both the mis-match and the dismatch actions show
     * wrong_phone.
     */
    var recv: BroadcastReceiver? = null
    fun initReceiver() {
        recv = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if ("wrong_img_code_broadcast" == action) {
                    DialogUtil.showConfirmDialog(mContext, R.string.tip, R.string.security_code_error)
                } else if ("wrong_sms_code_broadcast" == action) {
                    DialogUtil.showConfirmDialog(mContext, R.string.tip, R.string.wrong_sms_code)
                } else if ("exceed_max_sms_send_times_broadcast" == action) {
                    DialogUtil.showConfirmDialog(mContext, R.string.tip, R.string.sms_limit)
                } else if ("mobile_loginname_mis_match_broadcast" == action) {
                    DialogUtil.showConfirmDialog(mContext, R.string.tip, R.string.wrong_phone)
                } else if ("dismatch_broadcast" == action) {
                    DialogUtil.showConfirmDialog(mContext, R.string.tip, R.string.wrong_phone)
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("wrong_img_code_broadcast")
        intentFilter.addAction("wrong_sms_code_broadcast")
        intentFilter.addAction("exceed_max_sms_send_times_broadcast")
        intentFilter.addAction("mobile_loginname_mis_match_broadcast")
        intentFilter.addAction("dismatch_broadcast")
        // Passing the app's permission token means a sender must hold that permission for its
        // broadcast to arrive. The receiver is unregistered in onDestroy.
        mContext.registerReceiver(
            recv,
            intentFilter,
            MainApplication.getApplication().permissionToken,
            null
        )
    }

    override fun onDestroy() {
        if (recv != null)
            // Unregisters from the same mContext that was used for registration, and only when a
            // receiver was created.
            mContext.unregisterReceiver(recv)
        super.onDestroy()
    }

    /**
     * Runs 60000 ms with a tick every 1000 ms. The label shows whole seconds left by integer
     * division, so 42500 ms shows "42s".
     */
    private val timer: CountDownTimer = object : CountDownTimer(60000, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            hasFinished = false
            mBinding.tvObtainCode.text = "${millisUntilFinished / 1000}s"
        }

        // Restores the label and re-enables the button without checking whether the phone number
        // is valid.
        override fun onFinish() {
            hasFinished = true
            mBinding.tvObtainCode.setText(R.string.get_security_code)
            mBinding.tvObtainCode.setEnabled(true)
            mBinding.tvObtainCode.alpha = 1f
        }

    }


    /**
     * A failed request is only logged and returns with no dialog. A null body shows check_fail,
     * result code 0 opens the modify screen, and any other code shows wrong_sms_code. The second
     * try only logs errors raised while showing the outcome. The device UUID is lowercased with
     * the default locale before it is sent.
     */
    private fun checkPhone(phone: String, smsCode: String) {
        lifecycleScope.launch {
            val reponse = try {
                val req = CheckPhoneRequest(phone, smsCode)
                RetrofitHelper.getHttpService().checkPhone(
                    req,
                    DeviceUUIDUtils.getDeviceUUID().lowercase(Locale.getDefault())
                )
            } catch (e: Exception) {
                YXTLog.e(TAG, "Check phone request failed. $e")
                return@launch
            }

            try {
                withContext (Dispatchers.Main) {
                    val result = reponse.body()
                    if (result != null) {
                        if (result.code == 0) {
                            modifyPhone()
                        } else {
                            DialogUtil.showConfirmDialog(
                                mContext, R.string.tip,
                                R.string.wrong_sms_code
                            )
                        }
                    }
                    else {
                        DialogUtil.showConfirmDialog(mContext, R.string.tip, R.string.check_fail)
                    }
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "Check phone request failed. $e")
            }
        }
    }

    /**
     * Each call adds a new child over rlPhoneContainer and keeps it in the field, so back removes
     * the latest one. On success the new number is written into the phone field before succeed
     * reports it, so the host receives that number.
     */
    fun modifyPhone() {
        modifyPhoneFragment = APadModifyPhoneFragment()
        modifyPhoneFragment.setMobileCode(mobileCode)
        modifyPhoneFragment.setSucceed(object : UpdateMessageSucceed {
            override fun succeed(s: String) {
                mBinding.etPhone.setText(s)

                succeed.back()
                succeed.succeed(mBinding.etPhone.text.toString())
            }

            override fun back() {
                // Skips removal once the fragment is detached, because childFragmentManager throws
                // when the fragment is not attached.
                if (isAdded)
                    childFragmentManager.beginTransaction().remove(modifyPhoneFragment).commitAllowingStateLoss()
            }
        })
        childFragmentManager.beginTransaction().add(R.id.rlPhoneContainer, modifyPhoneFragment)
            .commitAllowingStateLoss()
    }


    /**
     * Only affects the displayed code if called before onViewCreated, and a non-empty user code
     * still replaces it there. modifyPhone and onActivityResult read the current value later.
     */
    fun setMobileCode(code: String) {
        this.mobileCode = code
    }

    fun setSucceed(message: UpdateMessageSucceed) {
        this.succeed = message
    }

    /**
     * Does nothing during a countdown. For domestic numbers the button is enabled only when the
     * phone is non-empty and passes PhoneUtil.isMobileNum; otherwise a non-empty phone is enough.
     * A disabled button is dimmed to 0.4.
     */
    private fun setEnabled(isDomesticPhone: Boolean) {
        if (!hasFinished) {
            return
        }
        if (isDomesticPhone) {
            if (!TextUtils.isEmpty(mBinding.etPhone.text.toString().trim()) && PhoneUtil.isMobileNum(
                    mBinding.etPhone.text.toString().trim()
                )
            ) {
                mBinding.tvObtainCode.setEnabled(true)
                mBinding.tvObtainCode.alpha = 1f
            } else {
                mBinding.tvObtainCode.setEnabled(false)
                mBinding.tvObtainCode.alpha = 0.4f
            }
        } else {
            if (!TextUtils.isEmpty(mBinding.etPhone.text.toString().trim())) {
                mBinding.tvObtainCode.setEnabled(true)
                mBinding.tvObtainCode.alpha = 1f
            } else {
                mBinding.tvObtainCode.setEnabled(false)
                mBinding.tvObtainCode.alpha = 0.4f
            }
        }
    }

    companion object {
        private val TAG = APadVerifyPhoneNumberFragment::class.simpleName
    }

}
