/*
 * Runs the phone-number-and-SMS-code login screen: it binds the input views, keeps the login and
 * get-code buttons enabled only when their inputs allow it, and reloads the image captcha on every
 * resume. Tapping get-code or login first resolves a server domain for the typed number through
 * getDomain, which stores the domain and only then runs the given callback. After that, get-code
 * opens the slider check, whose success starts a 60-second countdown. Login checks the SMS code
 * and calls LoginActivity.loginPhone on result 0, or shows a tip for the returned code. The
 * hasFinished flag, shared by the countdown and setEnabled, stops text edits from re-enabling
 * get-code mid-countdown.
 */
package com.briretix.student.lib.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;

import cn.briretix.yxt.commonui.toast.PhoneTipDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.commonui.util.view.ViewUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.PhoneUtil;
import cn.briretix.yxt.util.system.DeviceUUIDUtils;
import cn.briretix.yxt.util.system.SoftKeyboardUtil;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.QueryNameDomainReq;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.login.account.SelectAccountDialog;
import com.briretix.student.lib.login.areacode.AreaCodeActivity;
import com.briretix.student.lib.model.AreaCodeBean;
import com.briretix.student.lib.view.sliderValidata.SliderValidata;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Must be hosted by a LoginActivity: the login, account-switch and multi-account paths use
 * mLoginActivity or cast getActivity() to it.
 */
public class VerificationCodeFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = VerificationCodeFragment.class.getName();
    /**
     * Passed as the last argument of the slider's onActivityResult.
     */
    private static final int GET_CODE_OVER_LIMITED = 3;
    /**
     * Result codes from checkSms, turned into tip dialogs by processWrongCode; 105 and 155 both
     * show the wrong-phone tip.
     */
    private static final int WRONG_IMG_CODE = 101;
    private static final int WRONG_SMS_CODE = 102;
    private static final int EXCEED_MAX_SMS_SEND_TIMES = 103;
    private static final int WRONG_LOGIN_NAME = 104;
    private static final int WRONG_NOT_MATCH = 105;
    private static final int WRONG_MOBILE = 155;
    /**
     * The only checkSms result that lets login proceed.
     */
    private static final int GET_CODE_SUCCEED = 0;
    LoginActivity mLoginActivity;
    /**
     * Starts true; each countdown tick sets it false and onFinish or onDestroyView sets it back,
     * and setEnabled does nothing while it is false.
     */
    private boolean hasFinished = true;
    private AreaCodeBean.AreaCodeInfo mAreaCode;
    /**
     * True only when the area code is exactly 86; then the phone field is cut to 11 characters and
     * get-code needs PhoneUtil.isMobileNum to pass.
     */
    private boolean mIsDomesticPhone;
    /**
     * Area code without the plus sign, replaced by the stored preference, then by the picker
     * result, and sent with checkSms and loginPhone.
     */
    private String mobileCode = "86";
    private TextView mAreaCodeText;
    private LinearLayout mAreaCodeRoot;

    /**
     * initViews also assigns each of these annotated fields with findViewById on the same id.
     */
    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.clear_name_tv)
    ImageView image_clear_phone;

    @BindView(R.id.security_image_iv)
    ImageView image_security;

    @BindView(R.id.security_image_code_et)
    EditText et_security_image_code;

    @BindView(R.id.security_code_tv)
    TextView tv_security_code;

    @BindView(R.id.security_code_et)
    EditText et_security_code;

    @BindView(R.id.bt_login)
    Button bt_login;

    @BindView(R.id.tvUserNameLogin)
    TextView tvUserNameLogin;

    private SliderValidata mSliderValidata;

    /**
     * A passed slider check disables get-code at 0.4 alpha and starts the countdown; onError
     * leaves the button unchanged.
     */
    private SliderValidata.ISliderResult mSliderRsult = new SliderValidata.ISliderResult() {
        @Override
        public void onSuccess() {
            tv_security_code.setEnabled(false);
            tv_security_code.setAlpha(0.4f);
            timer.start();
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves mLoginActivity null, and the login click reads it.
        if (context instanceof LoginActivity) {
            mLoginActivity = (LoginActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so it outlives view recreation; its results arrive
        // through onActivityResult.
        mSliderValidata = new SliderValidata();
        mSliderValidata.setSliderListener(mSliderRsult);
    }

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before initData and configThemeUI, because both write to views that
        // initViews looks up.
        view = inflater.inflate(R.layout.layout_verification_code_login, container, false);
        initViews(view);
        initData();
        configThemeUI();
        return view;
    }

    /**
     * Run by getDomain only after a non-empty domain has been stored.
     */
    interface DomainInterface {
        public void next();
    }

    @Override
    public void initViews(View view) {
        et_phone = view.findViewById(R.id.et_phone);

        image_clear_phone = view.findViewById(R.id.clear_name_tv);
        image_security = view.findViewById(R.id.security_image_iv);

        et_security_image_code = view.findViewById(R.id.security_image_code_et);
        tv_security_code = view.findViewById(R.id.security_code_tv);

        et_security_code = view.findViewById(R.id.security_code_et);

        bt_login = view.findViewById(R.id.bt_login);
        tvUserNameLogin = view.findViewById(R.id.tvUserNameLogin);

        mAreaCodeRoot = view.findViewById(R.id.area_code_root);
        mAreaCodeText = view.findViewById(R.id.area_code_text);

        // Every click goes to the single onClick switch, which dispatches on the view id.
        image_clear_phone.setOnClickListener(this);
        image_security.setOnClickListener(this);
        tv_security_code.setOnClickListener(this);
        tvUserNameLogin.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        mAreaCodeRoot.setOnClickListener(this);

        addTextWatcher();
        initLoginBtn();
    }

    private void initData() {
        // A missing or empty stored value keeps the default 86.
        String lastAreaCode = SpUtil.INSTANCE.getStringBriretix("mobile_area_code");

        if (!TextUtils.isEmpty(lastAreaCode)) {
            this.mobileCode = lastAreaCode;
        }

        // For example, a stored 852 shows +852 and sets mIsDomesticPhone to false.
        String finalAreaCode = "+" + mobileCode;
        mAreaCodeText.setText(finalAreaCode);

        if (TextUtils.equals(finalAreaCode, "+" + "86")) {
            mIsDomesticPhone = true;
        } else {
            mIsDomesticPhone = false;
        }
    }

    @Override
    public void configThemeUI() {
        // Both backgrounds use the theme primary color, with 4dp corners on the login button and
        // 2dp on get-code.
        PaintDrawable paintDrawable = new PaintDrawable(ThemeManager.ct.primaryColor);
        paintDrawable.setCornerRadius(ViewUnitConversionUtil.dp2px(getContext(), 4.0f));
        if (bt_login != null) {
            bt_login.setBackground(paintDrawable);
        }

        PaintDrawable paintDrawable1 = new PaintDrawable(ThemeManager.ct.primaryColor);
        paintDrawable1.setCornerRadius(ViewUnitConversionUtil.dp2px(getContext(), 2.0f));
        if (tv_security_code != null) {
            tv_security_code.setBackground(paintDrawable1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground fetches a new captcha image.
        getBitmap();
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps later ticks from writing to the discarded views, and resetting the flag
        // lets setEnabled work in the next view.
        timer.cancel();
        hasFinished = true;
        super.onDestroyView();
    }

    private void addTextWatcher() {
        // Shared by both code fields; each edit re-evaluates the login and get-code buttons.
        TextWatcher textWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setLoginButton();
                setEnabled(mIsDomesticPhone);
            }
        };
        et_security_code.addTextChangedListener(textWatch);
        et_security_image_code.addTextChangedListener(textWatch);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String phone = s != null ? s.toString() : "";
                // Extra input on a domestic number is cut to its first 11 characters and the
                // cursor moved to the end; setText fires this watcher again, which then sees 11
                // characters and leaves them.
                if (mIsDomesticPhone && phone.length() > 11) {
                    phone = phone.substring(0, 11);
                    et_phone.setText(phone);
                    et_phone.setSelection(phone.length());
                }

                setLoginButton();
                setEnabled(mIsDomesticPhone);

                // The clear icon shows only while the field holds text.
                if (phone.length() == 0) {
                    image_clear_phone.setVisibility(View.GONE);
                } else {
                    if (image_clear_phone.getVisibility() != View.VISIBLE) {
                        image_clear_phone.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void setLoginButton() {
        // Login needs only a non-blank phone and SMS code after trimming; the image-code field is
        // not checked.
        if (TextUtils.isEmpty(et_phone.getText().toString().trim()) ||
                TextUtils.isEmpty(et_security_code.getText().toString().trim())) {
            bt_login.setEnabled(false);
            bt_login.setAlpha(0.4f);
        } else {
            bt_login.setEnabled(true);
            bt_login.setAlpha(1);
        }
    }

    // 获得验证码图片
    public void getBitmap() {

        // A device id is created and stored only when none exists; its lowercase form is sent with
        // this request, checkSms and loginPhone.
        if (TextUtils.isEmpty(SpUtil.INSTANCE.getDeviceUUID())) {
            SpUtil.INSTANCE.setDeviceUUID(DeviceUUIDUtils.getDeviceUUID());
        }
        String requestId = SpUtil.INSTANCE.getDeviceUUID().toLowerCase();
        // Math.random() gives each request a distinct URL, and the base comes from the server
        // property that getDomain overwrites.
        DataService.getService().getImageCode(BriretixProp.getRealoem_server() + "briretix/servlet/randomCode?r=" + Math.random() + "&briretix-requestid=" + requestId, new DataService.CallBack() {
            @Override
            public void onSuccess(Object result) {

                Bitmap bitmap = (Bitmap) result;

                // A result arriving after detachment is dropped; onFail keeps whatever image is
                // shown.
                if (getActivity() == null) {
                    YXTLog.d(TAG, "getActivity() is null");
                    return;
                }

                // 把图片返回给UI
                getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    image_security.setImageBitmap(bitmap);
                                                }
                                            }
                );

            }

            @Override
            public void onFail(String str) {

            }
        });
    }

    private void setEnabled(boolean domesticPhone) {

        // During the countdown the timer owns the button state, so edits cannot re-enable it.
        if (!hasFinished) {
            return;
        }

        // A domestic number must pass PhoneUtil.isMobileNum; any other number only needs to be
        // non-blank.
        if (domesticPhone) {
            if (!TextUtils.isEmpty(et_phone.getText().toString().trim()) &&
                    PhoneUtil.isMobileNum(et_phone.getText().toString().trim())) {
                tv_security_code.setEnabled(true);
                tv_security_code.setAlpha(1);
            } else {
                tv_security_code.setEnabled(false);
                tv_security_code.setAlpha(0.4f);
            }
        } else {

            if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                tv_security_code.setEnabled(false);
                tv_security_code.setAlpha(0.4f);
            } else {
                tv_security_code.setEnabled(true);
                tv_security_code.setAlpha(1);
            }
        }
    }

    /**
     * Runs 60 s with 1 s ticks; the label shows whole remaining seconds, e.g. 59999 ms gives
     * "59s". onFinish restores the label and enables the button whatever the phone field holds.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            hasFinished = false;
            tv_security_code.setText(millisUntilFinished / 1000 + "s");
        }

        public void onFinish() {
            hasFinished = true;
            tv_security_code.setText(R.string.get_security_code);
            tv_security_code.setEnabled(true);
            tv_security_code.setAlpha(1);
        }
    };

    /**
     * Tips are built on the UI thread because callers may be on a network callback; nothing shows
     * once detached.
     */
    private void showTip(final int strId, final boolean isSmsCode) {

        if (getActivity() == null) {
            YXTLog.d(TAG, "getActivity() is null");
            return;
        }
        getActivity().runOnUiThread(() -> {
            PhoneTipDialog phoneTipDialog = new PhoneTipDialog(mContext, getString(strId), isSmsCode);
            phoneTipDialog.setCanceledOnTouchOutside(true);
            phoneTipDialog.show();
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.area_code_root:
                Intent intent = new Intent(mContext, AreaCodeActivity.class);
                // Request code 0 marks the area picker; onActivityResult treats every other code
                // as a slider result.
                startActivityForResult(intent, 0);
                break;
            case R.id.clear_name_tv:
                et_phone.setText("");
                break;
            case R.id.security_image_iv:
                getBitmap();
                break;
            case R.id.security_code_tv:
                // 防止快速点击
                ViewUtil.disallowClick(v);
                String phone = et_phone.getText().toString().trim();

                // 判断手机号是否有效
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort(mContext, R.string.please_input_right_phone);
                    return;
                } else if (mIsDomesticPhone && !(phone.length() == 11)) {
                    ToastUtil.showShort(mContext, R.string.please_input_right_phone);
                    return;
                }

                // The slider opens only after the domain lookup succeeds.
                getDomain(phone, () -> mSliderValidata.startSliderFragment(VerificationCodeFragment.this));

                break;
            case R.id.bt_login: {
                // The privacy agreement must be accepted before any request is made.
                if (!mLoginActivity.isPrivacySelected()) {
                    SoftKeyboardUtil.hideInputManager(getContext());
                    ToastUtil.showShort(getContext(), "请阅读并同意用户协议和隐私政策");
                    return;
                }

                // The domain is resolved before checking the code; a picked area code then
                // overrides the stored one.
                getDomain(et_phone.getText().toString().trim(), () -> {
                    if (mAreaCode != null) {
                        this.mobileCode = mAreaCode.getValue();
                    }

                    DataService.getService().checkSms(et_phone.getText().toString().trim(), et_security_code.getText().toString().trim(), mobileCode,SpUtil.INSTANCE.getDeviceUUID().toLowerCase(), new DataService.CheckUserWithImgCode() {
                        @Override
                        public void success(int code) {
                            if (getActivity() == null) {
                                YXTLog.d(TAG, "getActivity() is null");
                                return;
                            }
                            getActivity().runOnUiThread(() -> {
                                // Code 0 starts login with the same phone, device id and area
                                // code; any other code becomes a tip.
                                if (code == GET_CODE_SUCCEED) {
                                    YXTLog.d(TAG, "开始登录");
                                    ((LoginActivity) getActivity()).loginPhone(et_phone.getText().toString().trim(), SpUtil.INSTANCE.getDeviceUUID().toLowerCase(), mobileCode);
                                } else {
                                    YXTLog.d(TAG, "未验证通过，无法登录。code=" + code);
                                    processWrongCode(code);
                                }
                            });
                        }

                        @Override
                        public void fail() {
                            YXTLog.d(TAG, "无法登录，验证失败");
                            if (getActivity() == null) {
                                YXTLog.d(TAG, "getActivity() is null");
                                return;
                            }
                            // A failed request maps to -1, which falls to the generic check-fail
                            // tip.
                            getActivity().runOnUiThread(() -> processWrongCode(-1));
                        }
                    });
                });
                break;
            }
            case R.id.tvUserNameLogin: {
                // Switching to username login is delegated to LoginActivity.initData.
                if (getActivity() == null) {
                    YXTLog.d(TAG, "getActivity() is null");
                    return;
                }
                ((LoginActivity) getActivity()).initData();
                break;
            }
        }
    }

    private void initLoginBtn() {
        // An empty value or p! selects the normal label; a value matching none of the branches
        // keeps the layout's text.
        String env = BriretixProp.getServer_env();
        if (env.equals("p!") || TextUtils.isEmpty(env)) {
            bt_login.setText(R.string.login);
        } else if (env.equals("d!")) {
            bt_login.setText(R.string.login_dev);
        } else if (env.equals("t!")) {
            bt_login.setText(R.string.login_test);
        } else if (env.equals("u!")) {
            bt_login.setText(R.string.login_usa);
        } else if (env.equals("b!")) {
            bt_login.setText(R.string.login_gray);
        } else if (env.equals("y!")) {
            bt_login.setText(R.string.login_yangguan);
        }
    }

    /**
     * Lists the accounts in loginResp; the chosen one's login name, id and type go to
     * loginPhoneMutli with a fixed last argument of 1.
     */
    public void showMutiOrg(String loginName, LoginResp loginResp, String password) {
        SelectAccountDialog selectAccountDialog = new SelectAccountDialog(getContext(), loginResp, dto -> {
            YXTLog.d(TAG, "登录传参  " + loginName + "  " + dto.getLoginId() + "  " + dto.getLoginType() + "   " + dto.getLoginName());

            if (getActivity() == null) {
                YXTLog.d(TAG, "getActivity() is null");
                return;
            }
            ((LoginActivity) getActivity()).loginPhoneMutli(loginName, dto.getLoginName(), dto.getLoginId(), dto.getLoginType(), SpUtil.INSTANCE.getDeviceUUID().toLowerCase(), 1);

        });
        selectAccountDialog.show();
    }

    private void processWrongCode(int code) {
        // Unknown codes, including -1 from a failed request, show the generic check-fail tip.
        switch (code) {
            case WRONG_IMG_CODE:
                showTip(R.string.security_code_error, false);
                break;
            case EXCEED_MAX_SMS_SEND_TIMES:
                showTip(R.string.sms_limit, false);
                break;
            case WRONG_SMS_CODE:
                showTip(R.string.wrong_sms_code, false);
                break;
            case WRONG_MOBILE:
                showTip(R.string.wrong_phone, false);
                break;
            case WRONG_NOT_MATCH:
                showTip(R.string.wrong_phone, false);
                break;
            case WRONG_LOGIN_NAME:
                showTip(R.string.wrong_loginname, false);
                break;
            default:
                showTip(R.string.check_fail, false);
                break;
        }
    }

    private void getDomain(String loginName, DomainInterface domainDone) {
        // Requests on the io scheduler, handles the result on the main thread, and disposes with
        // the fragment lifecycle, so callbacks stop after the matching end event.
        RetrofitHelper.getService().queryNameDomain(new QueryNameDomainReq().setLoginName(loginName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(loginResp -> {

                    if (!TextUtils.isEmpty(loginResp.getDomain())) {
                        YXTLog.d(TAG, "domain----" + loginResp.getDomain());
                        // Stored globally, so later requests such as the captcha URL use this
                        // domain; an empty domain or an error shows a network toast and skips
                        // domainDone.
                        BriretixProp.setRealoem_server(loginResp.getDomain());
                        domainDone.next();
                    } else {
                        YXTLog.d(TAG, "获取domain--未响应");
                        ToastUtil.showNetErrorShort(mContext);
                    }
                }, t -> {
                    YXTLog.d(TAG, "获取domain失败");
                    ToastUtil.showNetErrorShort(mContext);
                });
    }

    /**
     * Used only to pass the phone number with slider results.
     */
    private String getPhoneNum() {
        return et_phone.getText().toString().trim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 0 with data is the area picker; the shown text becomes the picker's label rather
        // than "+code".
        if (requestCode == 0 && data != null) {
            mAreaCode = (AreaCodeBean.AreaCodeInfo) data.getSerializableExtra("intent_area_code");

            if (mAreaCode == null) {
                return;
            }
            this.mobileCode = mAreaCode.getValue();
            String areaCode = "+" + this.mobileCode;

            if (TextUtils.equals(areaCode, "+" + "86")) {
                mIsDomesticPhone = true;
            } else {
                mIsDomesticPhone = false;
            }

            mAreaCodeText.setText(mAreaCode.getLabel());
            setEnabled(mIsDomesticPhone);
        } else {
            if (data != null) {
                // Other results reach the slider with the current area code added to the intent.
                data.putExtra("intent_mobile_code", mobileCode);
            }

            mSliderValidata.onActivityResult(requestCode, resultCode, data, getPhoneNum(), GET_CODE_OVER_LIMITED);
        }
    }
}
