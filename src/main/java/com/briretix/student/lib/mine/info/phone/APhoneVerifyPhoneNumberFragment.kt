/*
 * Verifies the phone number already bound to the signed-in user, then hands off to a child
 * fragment for changing it. onViewCreated fills a read-only phone field and area code from the app
 * user and wires the listeners. The SMS-code button first runs a slider check, whose success
 * starts a 60-second countdown that keeps the button locked. Next sends the phone number and SMS
 * code to checkPhone, and a zero result code swaps the verify layout for ModifyPhoneFragment. A
 * receiver registered in onCreate and removed in onDestroy turns error broadcasts into tip
 * dialogs.
 */
package com.briretix.student.lib.mine.info.phone

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import cn.briretix.yxt.commonui.toast.PhoneTipDialog
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.PhoneUtil
import cn.briretix.yxt.util.system.DeviceUUIDUtils

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.DataService
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.CheckPhoneRequest
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.databinding.FragmentPhoneVerifyPhoneNumberBinding
import com.briretix.student.lib.global.ThemeManager
import com.briretix.student.lib.mine.info.UpdateMessageSucceed
import com.briretix.student.lib.model.AreaCodeBean
import com.briretix.student.lib.view.sliderValidata.SliderValidata
import com.briretix.util.BriretixProp

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class APhoneVerifyPhoneNumberFragment: BaseFragment(), View.OnClickListener {
    private lateinit var mBinding: FragmentPhoneVerifyPhoneNumberBinding
    /**
     * Created anew by each modifyPhone call; its callbacks remove it again, so it must not be read
     * before modifyPhone has run.
     */
    private lateinit var modifyPhoneFragment: ModifyPhoneFragment
    /**
     * Built and registered in initReceiver; onDestroy unregisters it only when it is non-null.
     */
    var recv: BroadcastReceiver? = null
    /**
     * False from the countdown's first tick until onFinish, so setEnabled leaves the code button
     * disabled while text watchers fire mid-countdown.
     */
    private var hasFinished = true
    /**
     * True only when mobileCode is 86; it selects the 11-character cap and the mobile-number
     * check.
     */
    private var mIsDomesticPhone = false
    /**
     * Defaults to 86 and is replaced only by a non-empty code from the user record.
     */
    private var mobileCode = "86"

    private var mPhoneNumber = ""
    private var mAreaCode: AreaCodeBean.AreaCodeInfo? = null

    /**
     * Created in onViewCreated, so onClick and onActivityResult rely on the view having been
     * created first.
     */
    private lateinit var mSliderValidata: SliderValidata

    companion object {
        val TAG = APhoneVerifyPhoneNumberFragment::class.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Registering here rather than in the view callbacks pairs it with the unregister in
        // onDestroy, so it outlives view recreation.
        initReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentPhoneVerifyPhoneNumberBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.ivClearPhone.setOnClickListener(this)
        mBinding.mAreaCodeRoot.setOnClickListener(this)
        mBinding.backImage.setOnClickListener(this)
        mBinding.nextTv.setOnClickListener(this)
        mBinding.securityImageIv.setOnClickListener(this)
        mBinding.securityCodetv.setOnClickListener(this)

        //绑定手机号码，不允许用户自己修改手机号
        mBinding.phoneEt.isEnabled = false;
        // Slider results go to mSliderRsult, which starts the countdown on success.
        mSliderValidata = SliderValidata()
        mSliderValidata.setSliderListener(mSliderRsult)

        //获取用户账户绑定的手机号
        val user = mainApplication.user
        if (user != null) {
            if (!TextUtils.isEmpty(user.mobile)) {
                // The title changes only when a bound mobile exists; the number itself is still
                // copied below either way.
                mBinding.tvTitle.text = getString(R.string.verify_identity)
            }
            mPhoneNumber = user.mobile
            mBinding.phoneEt.setText(mPhoneNumber)

            if (!TextUtils.isEmpty(user.getmCode())) {
                mobileCode = user.getmCode()
            }
        }
        // Compares the prefixed forms, e.g. a stored code 852 gives "+852" against "+86", so the
        // phone counts as non-domestic.
        mIsDomesticPhone = TextUtils.equals("+$mobileCode", "+86")
        mBinding.mAreaCodeText.text = "+$mobileCode"


        // The watchers are attached only after the setText above, so that fill does not reach them
        // and the Next state must be computed here once.
        updateSaveColor()

        addTextWatcher()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The area code is added to the returned data before the slider handler gets it, together
        // with the trimmed phone number and the value 12.
        data?.putExtra("intent_mobile_code", mobileCode)
        if (resultCode == Activity.RESULT_OK) {
            // Results other than RESULT_OK are ignored, so a cancelled slider does not start the
            // countdown.
            mSliderValidata.onActivityResult(requestCode, resultCode, data, mBinding.phoneEt.text.toString().trim(), 12)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.backImage -> {
                activity?.finish()
            }

            R.id.securityCodetv -> {
                ViewUtil.disallowClick(v)
                mSliderValidata.startSliderFragment(this)
            }

            R.id.securityImageIv -> {
                getBitmap()
            }

            R.id.nextTv -> {
                ViewUtil.disallowClick(v)
                var phoneStr = mBinding.phoneEt.text.toString().trim()
                //检测验证码是不是用户输入的
                checkPhone(phoneStr, mBinding.securityCodeEt.text.toString().trim())
            }
            R.id.ivClearPhone -> {
                //清空手机号码
                mBinding.phoneEt.setText("")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches a new image code on every resume, including the first display; tapping the image
        // does the same.
        getBitmap()
    }

    fun initReceiver() {
        recv = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Each action maps to one tip dialog; the two mismatch actions share the
                // wrong-phone text.
                when (intent.action) {
                    "wrong_img_code_broadcast" -> {
                        showTip(R.string.security_code_error)
                    }
                    "wrong_sms_code_broadcast" -> {
                        showTip(R.string.wrong_sms_code)
                    }
                    "exceed_max_sms_send_times_broadcast" -> {
                        showTip(R.string.sms_limit)
                    }
                    "mobile_loginname_mis_match_broadcast" -> {
                        showTip(R.string.wrong_phone)
                    }
                    "dismatch_broadcast" -> {
                        showTip(R.string.wrong_phone)
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("wrong_img_code_broadcast")
        filter.addAction("wrong_sms_code_broadcast")
        filter.addAction("exceed_max_sms_send_times_broadcast")
        filter.addAction("mobile_loginname_mis_match_broadcast")
        filter.addAction("dismatch_broadcast")
        // The application's permission token is passed as the broadcast permission, so only
        // senders holding it are delivered; the null handler means onReceive runs on the main
        // thread.
        mContext.registerReceiver(recv, filter, MainApplication.getApplication().permissionToken, null)
    }

    override fun onDestroy() {
        if (recv!=null) {
            mContext.unregisterReceiver(recv)
        }
        super.onDestroy()
    }

    /*
    * 检测手机号码与验证码的准确性
    * */
    private fun checkPhone(phone: String, smsCode: String) {
        // Runs in lifecycleScope, so the request is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            try {
                val checkPhoneRequest = CheckPhoneRequest(phone, smsCode)
                val response =
                    RetrofitHelper.getHttpService().checkPhone(checkPhoneRequest, DeviceUUIDUtils.getDeviceUUID().lowercase(Locale.getDefault()))
                withContext(Dispatchers.Main) {
                    val checkPhoneBean = response.body()
                    if (checkPhoneBean != null) {
                        // Code 0 opens the modify screen, any other code shows the wrong-SMS tip,
                        // and a null body shows the generic check failure.
                        when (checkPhoneBean.code) {
                            0 -> {
                                modifyPhone()
                            }
                            else -> {
                                showTip(R.string.wrong_sms_code)
                            }
                        }
                    } else {
                        showTip(R.string.check_fail)
                    }
                }
            } catch (e: Exception) {
                // Failures are only logged; the user sees no tip in this path.
                YXTLog.e(TAG, "Check phone request failed. $e")
            }
        }
    }

    /**
     *修改手机号码
     */
    fun modifyPhone () {
        modifyPhoneFragment = ModifyPhoneFragment()
        modifyPhoneFragment.setSucceed(object :UpdateMessageSucceed {
            override fun succeed(data: String) {
                // The isAdded guard keeps childFragmentManager from being used after the fragment
                // is detached; succeed then finishes the activity.
                if (isAdded) {
                    childFragmentManager.beginTransaction().remove(modifyPhoneFragment).commitAllowingStateLoss()
                }
                activity?.finish()
            }

            override fun back() {
                // back restores the verify layout hidden by modifyPhone before removing the child.
                mBinding.llVerify.visibility = View.VISIBLE
                if (isAdded) {
                    childFragmentManager.beginTransaction().remove(modifyPhoneFragment).commitAllowingStateLoss()
                }
            }

        })
        // Hiding the verify layout leaves the child in rlPhoneContainer as the visible screen
        // until back() shows the layout again.
        mBinding.llVerify.visibility = View.GONE
        // commitAllowingStateLoss lets the transaction go through even after state has been saved.
        childFragmentManager.beginTransaction().add(R.id.rlPhoneContainer, modifyPhoneFragment).commitAllowingStateLoss()
    }

    private fun getBitmap() {
        // 创建一个异步任务，在这个异步任务去访问后台，获取图片。
        //1、访问网络
        //2、 数据解析
        //3、设置图片
        val url = BriretixProp.getRealoem_server() + "briretix/servlet/randomCode?" + Math.random()
        DataService.getService().getImageCode(url, object : DataService.CallBack {
            override fun onSuccess(`object`: Any) {
                val bitmap = `object` as Bitmap
                // The callback may arrive off the main thread, so the bitmap is set via
                // runOnUiThread; with no activity attached the image is not set.
                activity?.runOnUiThread {
                    mBinding.securityImageIv.setImageBitmap(bitmap)
                }
            }

            // Failures are ignored, leaving the previous image in place.
            override fun onFail(error: String) {

            }
        })
    }

    private fun addTextWatcher() {
        // One watcher is shared by the SMS code and image code fields, and both refresh the Next
        // and code buttons.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                updateSaveColor()
                setEnabled(mIsDomesticPhone)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        mBinding.securityCodeEt.addTextChangedListener(watcher)
        mBinding.securityImageEt.addTextChangedListener(watcher)
        mBinding.phoneEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                var s = s.toString()
                // Caps domestic numbers at 11 characters, e.g. 12 typed digits become the first 11
                // with the cursor at the end; setText re-enters this watcher, which then sees 11
                // and does not trim again.
                if (mIsDomesticPhone && s.length > 11) {
                    s = s.substring(0, 11)
                    mBinding.phoneEt.setText(s)
                    mBinding.phoneEt.setSelection(s.length)
                }
                updateSaveColor()
                setEnabled(mIsDomesticPhone)
                // The clear icon shows only while the field has text.
                if (s.isEmpty()) {
                    mBinding.ivClearPhone.visibility = View.GONE
                } else {
                    if (mBinding.ivClearPhone.visibility != View.VISIBLE) {
                        mBinding.ivClearPhone.visibility = View.VISIBLE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * 文字保存的颜色
     */
    private fun updateSaveColor() {
        // Next is enabled only when both the SMS code and the phone are non-empty after trimming;
        // the image code field does not affect it.
        if (TextUtils.isEmpty(mBinding.securityCodeEt.text.toString().trim())) {
            mBinding.nextTv.setTextColor(resources.getColor(R.color.login_grey))
            mBinding.nextTv.isEnabled = false
        } else {
            if (TextUtils.isEmpty(mBinding.phoneEt.text.toString().trim())) {
                mBinding.nextTv.setTextColor(resources.getColor(R.color.login_grey))
                mBinding.nextTv.isEnabled = false
            } else {
                mBinding.nextTv.setTextColor(ThemeManager.ct.primaryColor)
                mBinding.nextTv.isEnabled = true
            }
        }
    }

    /**
     * Can press get code
     *
     * @param isDomesticPhone boolean
     */
    private fun setEnabled(isDomesticPhone: Boolean) {
        // During the countdown this returns early, so text changes cannot re-enable the button.
        if (!hasFinished) {
            return
        }
        // Domestic numbers must also pass PhoneUtil.isMobileNum, while other numbers only need to
        // be non-empty; a disabled button is dimmed to alpha 0.4.
        if (isDomesticPhone) {
            if (TextUtils.isEmpty(mBinding.phoneEt.text.toString().trim()) || !PhoneUtil.isMobileNum(mBinding.phoneEt.text.toString().trim())) {
                mBinding.securityCodetv.isEnabled = false
                mBinding.securityCodetv.alpha = 0.4f
            } else {
                mBinding.securityCodetv.isEnabled = true
                mBinding.securityCodetv.alpha = 1f
            }
        } else {
            if (TextUtils.isEmpty(mBinding.phoneEt.text.toString().trim())) {
                mBinding.securityCodetv.isEnabled = false
                mBinding.securityCodetv.alpha = 0.4f
            } else {
                mBinding.securityCodetv.isEnabled = true
                mBinding.securityCodetv.alpha = 1f
            }
        }
    }

    /**
     * 滑动验证结果
     */
    private val mSliderRsult = object :  SliderValidata.ISliderResult{
        override fun onSuccess() {
            // Locks the code button and starts the countdown; only the timer's onFinish enables it
            // again.
            mBinding.securityCodetv.isEnabled = false
            mBinding.securityCodetv.alpha = 0.4f
            timer.start()
        }
        override fun onError(error: Throwable?) {
            YXTLog.e(TAG, "An error occured on mSliderRsult: $error")
        }
    }

    /**
     * 60秒倒计时
     */
    private val timer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            hasFinished = false
            // Integer division truncates, e.g. 42700 ms left shows "42s".
            mBinding.securityCodetv.text = (millisUntilFinished / 1000).toString() + "s"
        }

        override fun onFinish() {
            // Restores the button label, enables it and resets full opacity, and lets setEnabled
            // act again.
            hasFinished = true
            mBinding.securityCodetv.setText(R.string.get_security_code)
            mBinding.securityCodetv.isEnabled = true
            mBinding.securityCodetv.alpha = 1f
        }
    }

    /**
     * 提示
     */
    fun showTip(strId: Int) {
        // A new dialog is built on each call, and touching outside it closes it.
        val dialog = PhoneTipDialog(mContext, getString(strId), false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }
}
