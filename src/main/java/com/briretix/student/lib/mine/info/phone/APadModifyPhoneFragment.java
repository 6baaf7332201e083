/*
 * Binds or changes the account's phone number. The user picks an area code through
 * AreaCodeActivity, types a number and taps to get a code. The number is first checked with
 * DataService, then a slider verification runs, and its success starts a 60-second countdown that
 * locks the code button. Confirming sends a bind request: success stores the number and area code
 * in the cached user, notifies the UpdateMessageSucceed listener and shows a tip whose dismissal
 * navigates back, while failures map server error codes to tip messages. The flag hasFinished is
 * shared by the timer and setEnabled so that validation does not reset the button during a
 * countdown.
 */
package com.briretix.student.lib.mine.info.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.PhoneTipDialog;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.string.PhoneUtil;
import cn.briretix.yxt.util.system.DeviceUUIDUtils;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.BindPhoneReq;
import cn.briretix.yxt.http.api.response.ErrorResp;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.login.areacode.AreaCodeActivity;
import com.briretix.student.lib.mine.info.UpdateMessageSucceed;
import com.briretix.student.lib.model.AreaCodeBean;
import com.briretix.student.lib.view.sliderValidata.SliderValidata;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class APadModifyPhoneFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Server result codes. The ErrorResp code in bindPhone is compared against these, and
     * ALREADY_EXISTS is also compared with the result of the checkMobile call.
     */
    public static final int WRONG_USER_CODE = 110000;          // 用户名编码不可用
    public static final int DISMATCH = 110001;                 // 手机号不匹配
    public static final int ALREADY_EXISTS = 110002;           // 帐号已存在
    public static final int WRONG_IMG_CODE = 111000;           // 图片验证码错误
    public static final int WRONG_SMS_CODE = 111001;           // 短信验证码错误
    public static final int EXCEED_MAX_SMS_SEND_TIMES = 111002;
    // 超过最大短信发送次数
    public static final int MOBILE_LOGINNAME_MIS_MATCH = 111003;// 无效的手机号和登陆名之间的关联关系
    /**
     * Treated the same as ALREADY_EXISTS when a bind fails.
     */
    public static final int MOBILE_ALREADY_EXISTS = 6;
    private RelativeLayout rlBack;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvObtainCode;
    private TextView tvOK;
    private TextView tvTitle;
    private UpdateMessageSucceed succeed;
    private LinearLayout mAreaCodeRoot;
    private TextView mAreaCodeText;
    private AreaCodeBean.AreaCodeInfo mAreaCode;

    /**
     * Timestamps of the last accepted taps, used for the 1500 ms repeat-tap guard on each button.
     */
    private long clickOkTime = 0;
    private long clickCodeTime = 0;

    /**
     * False from the first countdown tick until onFinish, and true before any countdown. While it
     * is false, setEnabled returns early.
     */
    private boolean hasFinished = true;
    /**
     * Defaults to 86. It is replaced by the user's stored code in initView, by the picker result,
     * or by setMobileCode, and is sent with the bind request.
     */
    private String mobileCode = "86";
    private SliderValidata mSliderValidata;
    /**
     * When the slider verification succeeds, the code button is disabled and dimmed and the
     * countdown starts. Errors are ignored, so the button stays as it was.
     */
    private SliderValidata.ISliderResult mSliderRsult = new SliderValidata.ISliderResult() {
        @Override
        public void onSuccess() {
            tvObtainCode.setEnabled(false);  //发送倒计时中，验证码获取按钮设置为不可点击
            tvObtainCode.setAlpha(0.4F);
            timer.start();
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    /**
     * Set in initView and after an area-code pick; it decides whether the 11-character cap and the
     * mobile-number format check apply.
     */
    private boolean mIsDomesticPhone;//是否是中国大陆手机号

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pad_modify_phone, container, false);
        mContext = getActivity();
        initView(view);
        return view;
    }

    private void initView(View view) {
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        etPhone = (EditText) view.findViewById(R.id.etPhone);
        etCode = (EditText) view.findViewById(R.id.etCode);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvObtainCode = (TextView) view.findViewById(R.id.tvObtainCode);
        tvOK = (TextView) view.findViewById(R.id.tvOK);
        mAreaCodeRoot = view.findViewById(R.id.area_code_root);
        mAreaCodeText = view.findViewById(R.id.area_code_text);
        // Both buttons start disabled until the text watchers enable them.
        tvObtainCode.setEnabled(false);
        tvOK.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s != null ? s.toString() : "";
                // Domestic numbers are capped at 11 characters. For example, pasting 12 digits
                // keeps the first 11. The setText call fires this watcher again with 11
                // characters, which passes through, and the cursor is moved to the end.
                if (mIsDomesticPhone && content.length() > 11) {
                    content = content.substring(0, 11);
                    etPhone.setText(content);
                    etPhone.setSelection(content.length());
                }

                // An empty number disables both buttons. Non-empty text enables the code button
                // here, and setEnabled then applies the stricter rule for the region.
                if (TextUtils.isEmpty(content)) {
                    tvObtainCode.setAlpha(0.4F);
                    tvObtainCode.setEnabled(false);
                    tvOK.setAlpha(0.4F);
                    tvOK.setEnabled(false);
                } else {
                    tvObtainCode.setAlpha(1F);
                    tvObtainCode.setEnabled(true);
                }
                setEnabled(mIsDomesticPhone);
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button depends only on the code field being non-empty; the number
                // field is not checked here.
                if (!TextUtils.isEmpty(s.toString())) {
                    tvOK.setAlpha(1F);
                    tvOK.setEnabled(true);
                } else {
                    tvOK.setAlpha(0.4F);
                    tvOK.setEnabled(false);
                }
                setEnabled(mIsDomesticPhone);
            }
        });

        rlBack.setOnClickListener(this);
        tvObtainCode.setOnClickListener(this);
        tvOK.setOnClickListener(this);
        mAreaCodeRoot.setOnClickListener(this);
        mSliderValidata = new SliderValidata();
        mSliderValidata.setSliderListener(mSliderRsult);
        // The title is chosen by whether a mobile number is already stored. bindPhone later
        // compares this title text to pick the success message.
        LoginResp user = mainApplication.getUser_2();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getMobile())) {
                tvTitle.setText(getString(R.string.modify_phone));
            } else {//未绑定
                tvTitle.setText(getString(R.string.bind_phone));
            }
            if(!TextUtils.isEmpty(user.getmCode())){
                mobileCode = user.getmCode();
            }
        }
        // Prefixing both sides with "+" makes this the same as checking whether mobileCode equals
        // "86".
        mIsDomesticPhone = TextUtils.equals("+" + mobileCode, "+" + "86");
        mAreaCodeText.setText("+" + mobileCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_code_root:
                // Request code 0 marks the area-code picker, so onActivityResult can tell its
                // result apart from the slider's.
                startActivityForResult(new Intent(mContext, AreaCodeActivity.class), 0);
                break;
            case R.id.rlBack:
                if (succeed != null) {
                    // Cancels a running countdown before leaving so that later ticks do not touch
                    // the view. Nothing happens when no listener is set.
                    if (hasFinished == false) {
                        timer.cancel();
                    }
                    succeed.back();
                }
                break;
            case R.id.tvOK:
                // 防快速点击
                ViewUtil.disallowClick(v);
                // A tap within 1500 ms of the last accepted one is ignored. For example, taps at 0
                // ms and 1200 ms send one request, and a tap at 1600 ms sends another.
                if (System.currentTimeMillis() - clickOkTime >= 1500) {
                    clickOkTime = System.currentTimeMillis();//重置点击确定按钮的时间
                    bindPhone(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
                }
                break;
            case R.id.tvObtainCode:
                //防快速点击
                ViewUtil.disallowClick(v);
                if (System.currentTimeMillis() - clickCodeTime >= 1500) {
                    clickCodeTime = System.currentTimeMillis();//重置点击获取验证码按钮的时间

                    // Passes 0 for teacher or assistant accounts and 1 otherwise. Callbacks are
                    // posted to the UI thread and dropped if the fragment has no activity. Code 0
                    // starts the slider, ALREADY_EXISTS shows the already-bound tip, and any other
                    // code shows a failure tip.
                    DataService.getService().checkMobile(etPhone.getText().toString().trim(), mainApplication.isTeacherOrAssistant() ? 0 : 1,
                            new DataService.CheckUserWithImgCode() {
                                @Override
                                public void success(int code) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    getActivity().runOnUiThread(() -> {
                                        if (code == ALREADY_EXISTS) {//账号已存在
                                            showTip(R.string.phone_is_bond, false);
                                        } else if (code == 0) {
                                            mSliderValidata.startSliderFragment(APadModifyPhoneFragment.this);
                                        } else {
                                            showTip(R.string.get_sms_fail, false);
                                        }
                                    });
                                }

                                @Override
                                public void fail() {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    getActivity().runOnUiThread(() -> showTip(R.string.get_sms_fail, false));
                                }
                            });
                }
                break;
        }
    }

    public void setSucceed(UpdateMessageSucceed succeed) {
        this.succeed = succeed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result. A missing selection returns after clearing mAreaCode but keeps the
        // previous code. Otherwise the label is shown, the domestic flag is recomputed, and the
        // button state is refreshed.
        if (requestCode == 0 && data != null) {
            AreaCodeBean.AreaCodeInfo result = (AreaCodeBean.AreaCodeInfo) data.getSerializableExtra("intent_area_code");
            mAreaCode = result;
            if (mAreaCode == null) {
                return;
            }
            mobileCode = result.getValue();
            mIsDomesticPhone = TextUtils.equals("+" + mobileCode, "+" + "86");
            mAreaCodeText.setText(mAreaCode.getLabel());
            mobileCode = mAreaCode.getValue();
            setEnabled(mIsDomesticPhone);
        } else {
            // For any other request code, the current area code is added to the data, which is
            // forwarded to the slider only on RESULT_OK, together with the trimmed number and the
            // constant 6.
            if (data != null) {
                data.putExtra("intent_mobile_code", mobileCode);
            }
            if (resultCode == Activity.RESULT_OK) {
                mSliderValidata.onActivityResult(requestCode, resultCode, data, etPhone.getText().toString().trim(), 6);
            }
        }
    }

    /**
     * With canDismiss true, closing the dialog calls succeed.back(); success tips use this. Error
     * tips only close.
     */
    private void showTip(int id, boolean canDismiss) {
        PhoneTipDialog tipDialog = new PhoneTipDialog(mContext, getString(id), canDismiss);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
        if (canDismiss) {
            tipDialog.setOnDismissListener(dialog -> {
                if (succeed != null) {
                    succeed.back();
                }
            });
        }
    }

    private void bindPhone(String mobile, String code) {

        // Sends the number, the code, "bind" and the area code, with the lowercased device UUID.
        // On success, savePhoneInfo runs before the tip is shown.
        RetrofitHelper.getService().bindPhone(new BindPhoneReq(mobile, code, "bind", mobileCode),
                DeviceUUIDUtils.getDeviceUUID().toLowerCase())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(result -> {
                    savePhoneInfo();
                    getActivity().runOnUiThread(() -> {
                        if (TextUtils.equals(tvTitle.getText().toString(), getString(R.string.modify_phone))) {//是修改手机号
                            showTip(R.string.modify_phone_succ, true);
                        } else {
                            showTip(R.string.bind_phone_succ, true);
                        }
                    });
                }, throwable -> {
                    // Failures that are not ErrorResp, and codes not listed below, show no tip.
                    if (throwable instanceof ErrorResp) {
                        int errorCode = ((ErrorResp) throwable).getCode();
                        getActivity().runOnUiThread(() -> {
                            if (MOBILE_ALREADY_EXISTS == errorCode || ALREADY_EXISTS == errorCode) {
                                showTip(R.string.modify_phone_fail_repeat, false);
                            } else if (WRONG_SMS_CODE == errorCode) {
                                showTip(R.string.wrong_sms_code, false);
                            } else if (WRONG_IMG_CODE == errorCode) {
                                showTip(R.string.security_code_error, false);
                            } else if (EXCEED_MAX_SMS_SEND_TIMES == errorCode) {
                                showTip(R.string.sms_limit, false);
                            } else if (MOBILE_LOGINNAME_MIS_MATCH == errorCode) {
                                showTip(R.string.wrong_phone, false);
                            } else if (DISMATCH == errorCode) {
                                showTip(R.string.wrong_phone, false);
                            } else if (WRONG_USER_CODE == errorCode) {
                                showTip(R.string.wrong_loginname, false);
                            }
                        });
                    }
                });
    }

    /**
     * 更新和保存手机号
     */
    private void savePhoneInfo() {
        // Saves the untrimmed field text. An empty number skips the cache update, but the user
        // info is still persisted and the listener is still called.
        String phone = etPhone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            mainApplication.getUser_2().setMobile(phone);
            mainApplication.getUser_2().setmCode(mobileCode);
        }
        mainApplication.saveUserInfo();
        if (succeed != null) {
            // With mobileCode "86" and the number 13800138000, the listener receives "+86
            // 13800138000".
            succeed.succeed("+" + mobileCode + " " + phone);
        }
    }

    /**
     * Domestic numbers need a non-empty value that PhoneUtil.isMobileNum accepts; other regions
     * need only a non-empty value. The method does nothing while a countdown runs.
     */
    private void setEnabled(boolean isDomestic) {
        //正在发送验证码时返回
        if (!hasFinished) {
            return;
        }
        if (isDomestic) {
            if ((!TextUtils.isEmpty(etPhone.getText().toString().trim())) && PhoneUtil.isMobileNum(etPhone.getText().toString().trim())) {//手机号合法的可以获取验证码
                tvObtainCode.setEnabled(true);
                tvObtainCode.setAlpha(1F);
            } else {
                tvObtainCode.setEnabled(false);
                tvObtainCode.setAlpha(0.4F);
            }
        } else {
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                tvObtainCode.setEnabled(false);
                tvObtainCode.setAlpha(0.4F);
            } else {
                tvObtainCode.setEnabled(true);
                tvObtainCode.setAlpha(1F);
            }
        }
    }

    /**
     * Counts down 60 seconds in 1-second ticks and shows the remaining whole seconds, so 59000 ms
     * shows "59s". At the end, the label is restored and the button is re-enabled.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            hasFinished = false;
            tvObtainCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            hasFinished = true;
            tvObtainCode.setText(R.string.get_security_code);
            tvObtainCode.setEnabled(true);  //发送倒计时结束，验证码获取按钮设置为可点击
            tvObtainCode.setAlpha(1F);
        }
    };

    /**
     * Replaces only the code used for requests and saving. Unlike the picker path, it does not
     * update the label or mIsDomesticPhone.
     */
    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }
}
