/*
 * Drives a screen where the signed-in user binds a new phone number or replaces the current one.
 * The user picks an area code, types a number and gets it checked by the server. A slider check
 * follows, then a 60-second countdown on the code button. Save sends the number and SMS code,
 * updates the cached user and shows a result dialog. mobileCode, mIsDomesticPhone and hasFinished
 * are shared by the click handler, the text watchers and onActivityResult. onCreate must create
 * the slider before any click reaches it, and onCreateView must build the views before onResume
 * uses them.
 */
package com.briretix.student.lib.mine.info.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.commonui.toast.PhoneTipDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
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
import com.briretix.student.lib.global.ThemeManager;
import com.briretix.student.lib.login.areacode.AreaCodeActivity;
import com.briretix.student.lib.mine.info.UpdateMessageSucceed;
import com.briretix.student.lib.model.AreaCodeBean;
import com.briretix.student.lib.view.sliderValidata.SliderValidata;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class ModifyPhoneFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set to the hosting activity in onCreateView and used for intents, toasts and tip dialogs, so
     * it is null before the view is created.
     */
    Context mContext;
    View view;
    EditText securityImageEt;
    ImageView securityImageIv;
    TextView securityCodetv;
    EditText securityCodeEt;
    TextView saveTv;
    EditText phoneEt;
    /**
     * Starts true so the code button follows the input at first; the countdown sets it false on
     * every tick, which makes setEnabled return early so typing cannot re-enable the button
     * mid-countdown.
     */
    private boolean hasFinished = true;
    private static final int GET_CODE_SUCCEED = 0;
    private static final int GET_CODE_OVER_LIMITED = 3; //超过获取条数限制

    /**
     * Server error codes read in bindPhone's error branch; ALREADY_EXISTS is also the checkMobile
     * result that means the number is already bound, and MOBILE_ALREADY_EXISTS gets the same
     * message as ALREADY_EXISTS.
     */
    public static final int WRONG_USER_CODE = 110000;
    public static final int DISMATCH = 110001;
    public final static int ALREADY_EXISTS = 110002;
    public static final int WRONG_IMG_CODE = 111000;
    public static final int WRONG_SMS_CODE = 111001;
    public static final int EXCEED_MAX_SMS_SEND_TIMES = 111002;
    public static final int MOBILE_LOGINNAME_MIS_MATCH = 111003;
    public final static int MOBILE_ALREADY_EXISTS = 6;
    ImageView ivClearPhone;
    private LinearLayout mAreaCodeRoot;
    private TextView mAreaCodeText;
    private SliderValidata mSliderValidata;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mSliderRsult is a field initializer, so it is already non-null when it is registered
        // here; creating the slider in onCreate ensures it exists before the code button can be
        // clicked.
        mSliderValidata = new SliderValidata();
        mSliderValidata.setSliderListener(mSliderRsult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView reads the cached user and wires listeners, so it needs the inflated view;
        // mContext is assigned first because later handlers use it.
        view = inflater.inflate(R.layout.fragment_modify_phone, container, false);
        mContext = getActivity();
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the image code every time the screen returns to the foreground.
        getBitmap();
        // The root view must be focusable and focused to receive key events; only ACTION_UP is
        // handled, so one back press triggers one back action.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // When a host has supplied a callback through setSucceed, the host decides how
                    // to go back; otherwise the whole activity finishes.
                    if (succeed != null){
                        succeed.back();
                    }else{
                        getActivity().finish();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    TextView tvTitle;
    private void initView(View view) {
        ImageView back = view.findViewById(R.id.back_image);
        phoneEt = view.findViewById(R.id.phone_et);
        saveTv = view.findViewById(R.id.save);
        securityImageEt = view.findViewById(R.id.security_image_code_et);
        securityImageIv = view.findViewById(R.id.security_image_iv);
        securityCodetv = view.findViewById(R.id.security_code_tv);
        securityCodeEt = view.findViewById(R.id.security_code_et);
        ivClearPhone = view.findViewById(R.id.ivClearPhone);
        ivClearPhone.setOnClickListener(this);
        mAreaCodeRoot = view.findViewById(R.id.area_code_root);
        mAreaCodeText = view.findViewById(R.id.area_code_text);
        mAreaCodeRoot.setOnClickListener(this);
        back.setOnClickListener(this);
        saveTv.setOnClickListener(this);
        securityImageIv.setOnClickListener(this);
        securityCodetv.setOnClickListener(this);
        tvTitle = view.findViewById(R.id.title_name);
        // The title depends on whether the user already has a mobile number, and bindPhone later
        // compares this title to choose its success message; mobileCode stays "86" unless the user
        // has a stored area code.
        LoginResp user = mainApplication.getUser_2();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getMobile())) {
                tvTitle.setText(getString(R.string.modify_phone));
            } else {
                tvTitle.setText(getString(R.string.bind_phone));
            }
            if (!TextUtils.isEmpty(user.getmCode())) {
                mobileCode = user.getmCode();
            }
        }

        // Domestic means area code 86: a stored code of "852" gives "+852", which is not "+86", so
        // there is no 11-digit cap and setEnabled only checks that the field is non-empty.
        mIsDomesticPhone = TextUtils.equals("+" + mobileCode, "+86");
        mAreaCodeText.setText("+" + mobileCode);
        phoneEt.setText(null);

        addTextWatcher();
    }

    /**
     * Only flag 3 does anything: it writes the mobile and the current mobileCode into the cached
     * user and persists it, so the area code saved is the one selected when the call runs.
     */
    public void saveInfo(int flag, String mobile) {
        switch (flag) {
            case 3://修改本地的
                mainApplication.getUser_2().setMobile(mobile);
                mainApplication.getUser_2().setmCode(mobileCode);
                mainApplication.saveUserInfo();
                break;
        }
    }


    private AreaCodeBean.AreaCodeInfo mAreaCode;
    private boolean mIsDomesticPhone;
    private String mobileCode = "86";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_code_root:
                Intent intent = new Intent(mContext, AreaCodeActivity.class);
                // Request code 0 marks the area-code picker; onActivityResult sends every other
                // request to the slider.
                startActivityForResult(intent, 0);
                break;
            case R.id.back_image:
                if (succeed != null){
                    succeed.back();
                }else{
                    getActivity().finish();
                }
                break;
            case R.id.ivClearPhone:
                phoneEt.setText("");
                break;
            case R.id.save: //修改手机号
                ViewUtil.disallowClick(v);
                // Only the phone and SMS code are sent; the image-code field is not part of the
                // request.
                bindPhone(phoneEt.getText().toString().trim(), securityCodeEt.getText().toString().trim()); // 绑定
                break;
            case R.id.security_code_tv:
                ViewUtil.disallowClick(v);
                // An empty number or a domestic number that is not 11 characters long stops here
                // with a toast, so "1380013800" (10 digits) under +86 never reaches the server.
                String mobileCheck = phoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(mobileCheck)) {
                    ToastUtil.showShort(mContext, R.string.please_input_right_phone);
                    return;
                }
                if (mIsDomesticPhone && mobileCheck.length() != 11) {
                    ToastUtil.showShort(mContext, R.string.please_input_right_phone);
                    return;
                }

                // The second argument is 1 for users who are not teachers or assistants and 0
                // otherwise. Results are posted to the UI thread, and the getActivity check drops
                // them if the fragment has been detached.
                DataService.getService().checkMobile(mobileCheck, !mainApplication.isTeacherOrAssistant() ? 1 : 0, new DataService.CheckUserWithImgCode() {
                    @Override
                    public void success(int errCode) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(() -> {
                            // 110002 means the number is already bound, 0 opens the slider check,
                            // and any other code shows the generic failure tip.
                            if (errCode == ALREADY_EXISTS) {
                                showTip(R.string.phone_is_bond, false);
                            } else if (errCode == 0) {
                                mSliderValidata.startSliderFragment(ModifyPhoneFragment.this);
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
                        getActivity().runOnUiThread(() -> {
                            showTip(R.string.get_sms_fail, false);
                        });
                    }
                });
                break;
            case R.id.security_image_iv:
                getBitmap();
                break;
        }
    }

    private String getPhoneNum() {
        return phoneEt.getText().toString().trim();
    }

    //获取验证码图片
    public void getBitmap() {
        // Appending Math.random gives every request a different URL, so each call fetches a fresh
        // image; on failure nothing changes and the previous image stays.
        DataService.getService().getImageCode(BriretixProp.getRealoem_server() + "briretix/servlet/randomCode?" + Math.random(), new DataService.CallBack() {
            @Override
            public void onSuccess(Object object) {
                final Bitmap bitmap = (Bitmap) object;
                // The result is handed back to the UI thread because an ImageView may only be
                // touched there.
                ModifyPhoneFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        securityImageIv.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onFail(String reason) {
            }
        });
    }

    /**
     * A passed slider disables and dims the code button and starts the countdown; errors are
     * ignored, so the button stays usable.
     */
    private SliderValidata.ISliderResult mSliderRsult = new SliderValidata.ISliderResult() {
        @Override
        public void onSuccess() {
            securityCodetv.setEnabled(false);
            securityCodetv.setAlpha(0.4f);
            timer.start();
        }

        @Override
        public void onError(Throwable throwable) {

        }
    };

    private void addTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shared by the SMS-code and image-code fields; any edit recomputes both the save
                // button and the code button.
                updateSaveColor();
                setEnabled(mIsDomesticPhone);
            }
        };
        securityCodeEt.addTextChangedListener(textWatcher);
        securityImageEt.addTextChangedListener(textWatcher);

        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s != null ? s.toString() : "";
                // Caps domestic numbers at 11 characters: pasting 12 digits keeps the first 11.
                // setText fires this watcher again, but the second pass sees length 11 and does
                // not cut again; the cursor is then moved to the end.
                if (mIsDomesticPhone && content.length() > 11) {
                    content = content.substring(0, 11);
                    phoneEt.setText(content);
                    phoneEt.setSelection(content.length());
                }
                updateSaveColor();
                setEnabled(mIsDomesticPhone);
                // The clear icon is hidden while the field is empty and shown once it has text.
                if (content.length() == 0) {
                    ivClearPhone.setVisibility(View.GONE);
                } else if (ivClearPhone.getVisibility() != View.VISIBLE) {
                    ivClearPhone.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Save is enabled only when both the SMS code and the phone are non-empty after trimming;
     * otherwise it is greyed out and disabled.
     */
    private void updateSaveColor() {
        if (!TextUtils.isEmpty(securityCodeEt.getText().toString().trim())
                && !TextUtils.isEmpty(phoneEt.getText().toString().trim())) {
            saveTv.setTextColor(ThemeManager.ct.primaryColor);
            saveTv.setEnabled(true);
        } else {
            saveTv.setTextColor(Color.parseColor("#CCCCCC"));
            saveTv.setEnabled(false);
        }
    }

    private void getRandomCode(String mobile, String oaOrgCode, String proofcode) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("mobile", mobile));
        parts.add(MultipartBody.Part.createFormData("orgCode", oaOrgCode));
        parts.add(MultipartBody.Part.createFormData("random", proofcode));
        parts.add(MultipartBody.Part.createFormData("type", "bind"));
        RetrofitHelper.getService()
                .getRandomCode(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    int result = resp.result;
                    if (result == GET_CODE_SUCCEED) {
                        securityCodetv.setEnabled(false);
                        securityCodetv.setAlpha(0.4f);
                        timer.start();
                    } else if (result == GET_CODE_OVER_LIMITED) {
                        showTip(R.string.security_code_limited, false);
                    } else {
                        showTip(R.string.security_code_error, false);
                    }
                }, throwable -> {
                    showTip(R.string.security_code_error, false);
                });
    }

    private void bindPhone(String phone, String randomCode) {
        // The request carries the fixed type "bind", the selected area code and the lower-cased
        // device UUID.
        RetrofitHelper.getService()
                .bindPhone(new BindPhoneReq(phone, randomCode, "bind", mobileCode), DeviceUUIDUtils.getDeviceUUID().toLowerCase())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(resp -> {
                    // The local user is updated before the dialog appears, using the phone field's
                    // text at the moment the response arrives.
                    saveInfo(3, phoneEt.getText().toString().trim());
                    getActivity().runOnUiThread(() -> {
                        // Uses the title set in initView to tell a change from a first-time bind.
                        if (TextUtils.equals(tvTitle.getText().toString(), getString(R.string.modify_phone))) {
                            showTip(R.string.modify_phone_succ, true);
                        } else {
                            showTip(R.string.bind_phone_succ, true);
                        }
                    });
                }, throwable -> {
                    // Only ErrorResp failures show a tip; other throwables and unlisted codes
                    // leave the screen unchanged with no message.
                    if (throwable instanceof ErrorResp) {
                        ErrorResp resp = (ErrorResp) throwable;
                        int errCode = resp.getCode();
                        getActivity().runOnUiThread(() -> {
                            if (MOBILE_ALREADY_EXISTS == errCode || ALREADY_EXISTS == errCode) {
                                showTip(R.string.modify_phone_fail_repeat, false);
                            } else if (WRONG_SMS_CODE == errCode) {
                                showTip(R.string.wrong_sms_code, false);
                            } else if (WRONG_IMG_CODE == errCode) {
                                showTip(R.string.security_code_error, false);
                            } else if (EXCEED_MAX_SMS_SEND_TIMES == errCode) {
                                showTip(R.string.sms_limit, false);
                            } else if (MOBILE_LOGINNAME_MIS_MATCH == errCode) {
                                showTip(R.string.wrong_phone, false);
                            } else if (DISMATCH == errCode) {
                                showTip(R.string.wrong_phone, false);
                            } else if (WRONG_USER_CODE == errCode) {
                                showTip(R.string.wrong_loginname, false);
                            }
                        });
                    }
                });
    }

    /**
     * Runs 60000 ms and ticks every 1000 ms; 59000 ms left shows "59s". onFinish restores the
     * label, re-enables the button and sets hasFinished back to true.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            hasFinished = false;
            securityCodetv.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            hasFinished = true;
            securityCodetv.setText(R.string.get_security_code);
            securityCodetv.setEnabled(true);
            securityCodetv.setAlpha(1.0f);
        }
    };

    /**
     * For domestic numbers the trimmed text must also pass PhoneUtil.isMobileNum; for other area
     * codes any non-empty text enables the button.
     */
    private void setEnabled(boolean isPhone) {
        if (!hasFinished) return;
        if (isPhone) {
            if (TextUtils.isEmpty(phoneEt.getText().toString().trim()) || !PhoneUtil.isMobileNum(phoneEt.getText().toString().trim())) {
                securityCodetv.setEnabled(false);
                securityCodetv.setAlpha(0.4f);
            } else {
                securityCodetv.setEnabled(true);
                securityCodetv.setAlpha(1.0f);
            }
        } else {
            if (TextUtils.isEmpty(phoneEt.getText().toString().trim())) {
                securityCodetv.setEnabled(false);
                securityCodetv.setAlpha(0.4f);
            } else {
                securityCodetv.setEnabled(true);
                securityCodetv.setAlpha(1.0f);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request-0 result with no area-code extra returns early and keeps the previous area
        // code.
        if (requestCode == 0 && data != null) {
            mAreaCode = (AreaCodeBean.AreaCodeInfo) data.getSerializableExtra("intent_area_code");
            if (mAreaCode == null) {
                return;
            }
            mobileCode = mAreaCode.getValue();
            // The domestic rule can change with the new code, so the code button is re-evaluated
            // right after.
            mIsDomesticPhone = TextUtils.equals("+" + mobileCode, "+86");
            mAreaCodeText.setText(mAreaCode.getLabel());
            mobileCode = mAreaCode.getValue();
            setEnabled(mIsDomesticPhone);
        } else {
            if (data != null) {
                // Other results get the current area code added under "intent_mobile_code" before
                // being passed on. Only RESULT_OK reaches the slider, together with the trimmed
                // phone number.
                data.putExtra("intent_mobile_code", mobileCode);
            }
            if (resultCode == Activity.RESULT_OK) {
                mSliderValidata.onActivityResult(requestCode, resultCode, data, getPhoneNum(), 6);
            }
        }
    }

    @Override
    public String getName() {
        return "修改电话";
    }

    /**
     * The host callback supplied here handles both the back actions and a successful save.
     */
    public void setSucceed(UpdateMessageSucceed succeed) {
        this.succeed = succeed;
    }

    private UpdateMessageSucceed succeed;

    /**
     * Every tip can be dismissed by touching outside it. Only success tips act on dismissal: the
     * host callback receives an empty string, or the activity finishes when no callback is set.
     */
    private void showTip(int str, boolean isSuccess) {
        PhoneTipDialog dialog = new PhoneTipDialog(mContext, getString(str), isSuccess);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        if (isSuccess) {
            dialog.setOnDismissListener(dialog1 -> {
                if (succeed != null) {
                    succeed.succeed("");
                } else {
                    getActivity().finish();
                }
            });
        }
    }
}
