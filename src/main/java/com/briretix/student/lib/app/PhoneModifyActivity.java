/*
 * A screen for changing the user's phone number. On launch it loads an image code. Tapping the
 * code button validates the typed number and asks the server whether it is already bound; if it is
 * free, a slider check is started. Its activity result is passed back to `SliderValidata`, and the
 * slider's success listener starts a 60-second countdown on the button. Submitting validates the
 * number and SMS code and sends a bind request; on success the new number is saved on the stored
 * user and the screen closes. Server callbacks arrive off the main thread, so each UI update is
 * posted back to it.
 */
package com.briretix.student.lib.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.ThreadUtils;

import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.response.BasicResp;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.view.sliderValidata.SliderValidata;
import com.briretix.util.BriretixProp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户手机号码修改页面
 */
public class PhoneModifyActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private ImageView mIvCode;
    private EditText mEtPhone;
    private EditText mEtImageCode;
    private EditText mEtSecCode;
    private TextView mTvSecCode;
    /**
     * Never reassigned in this class. It is sent with every bind request and written to the stored
     * user after a successful bind.
     */
    private String mobileCode = "86";
    /**
     * Success code shared by both the `checkMobile` reply and the bind reply.
     */
    public static final int API_SUCCESS = 0;
    public static final int MOBILE_NO_EXISTS = 4;//mobile 手机号没有注册过
    public static final int MOBILE_ALREADY_EXISTS = 110002;// 手机号已经被绑定

    public static final int WRONG_SMS_CODE = 111001;//短信验证码错误
    private static final int GET_CODE_OVER_LIMITED = 111002; // 获取验证码超过次数
    private static final int GET_CODE_SUCCEED = 0;  // 获取验证码成功


    /**
     * Non-null exactly while a countdown is running. `acquireSecCodeSuccess` uses it to refuse a
     * second timer, and `onDestroy` cancels it.
     */
    private CountDownTimer mTimer = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `initView` must run first, because it calls `setContentView` and fills the view fields
        // that the image callback and later clicks use. The slider is created here, before any tap
        // can reach `acquirePhoneCode`.
        super.onCreate(savedInstanceState);
        mContext = this;
        initView();

        initData();

        mSliderValidata = new SliderValidata();
        mSliderValidata.setSliderListener(mSliderRsult);
    }

    /**
     * Created with the activity, before `onCreate`. On success it disables the code button and
     * dims it to 40% alpha, then starts the countdown; `onFinish` later restores both.
     */
    private SliderValidata.ISliderResult mSliderRsult = new SliderValidata.ISliderResult() {
        @Override
        public void onSuccess() {
            mTvSecCode.setEnabled(false);
            mTvSecCode.setAlpha(0.4f);
            acquireSecCodeSuccess();

        }

        @Override
        public void onError(Throwable e) {

        }
    };
    private SliderValidata mSliderValidata;

    private void initData() {
        // The random query suffix makes each image-code URL different, so repeated loads never ask
        // for the same address.
        getBitmap(BriretixProp.getRealoem_server() + "briretix/servlet/randomCode?" + Math.random());
    }



    private void initView() {

        // The layout must be set before the `findViewById` calls below, or they would return null.
        setContentView(R.layout.dialog_modify_phone_shr);

        mEtPhone = findViewById(R.id.phone_et);
        mEtImageCode = findViewById(R.id.security_image_code_et);
        mEtSecCode = findViewById(R.id.security_code_et);
        mIvCode = findViewById(R.id.security_image_iv);
        mTvSecCode = findViewById(R.id.security_code_tv);

        // All three clickable views are routed to `onClick`, which tells them apart by view id.
        findViewById(R.id.security_code_tv).setOnClickListener(this);
        findViewById(R.id.security_image_iv).setOnClickListener(this);
        findViewById(R.id.btn_submita).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.security_code_tv) {
            acquirePhoneCode();
        } else if (id == R.id.btn_submita) {
            submit();
        } else if (id == R.id.security_image_iv) {
            // Tapping the image requests a new code image, using a fresh random suffix.
            getBitmap(BriretixProp.getRealoem_server() + "briretix/servlet/randomCode?" + Math.random());
        }
    }


    /**
     * 点击获取验证码通知tip
     */
    private void acquirePhoneCode() {
        // The trimmed phone must pass `checkPhone` before any request is sent. The second
        // `checkMobile` argument is 0 for a teacher or assistant and 1 for anyone else.
        String phone = getText(mEtPhone);
        if (!checkPhone(phone)) {
            return;
        }

        DataService.getService().checkMobile(phone, MainApplication.getApplication().isTeacherOrAssistant() ? 0 : 1, new DataService.CheckUserWithImgCode() {
            @Override
            public void success(int code) {
                // The reply can arrive on a worker thread, so the toast or activity launch is
                // posted to the UI thread. For example, reply 110002 shows the already-bound
                // message and does not open the slider. Reply 0 opens the slider, and any other
                // code shows the generic SMS failure.
                runOnUiThread(() -> {
                    if (code == MOBILE_ALREADY_EXISTS) {
                        ToastUtil.showShort(mContext, R.string.phone_is_bond);
                    } else if (code == API_SUCCESS) {
                        // The slider is started from this activity, so its result comes back
                        // through this class's `onActivityResult`.
                        mSliderValidata.startSliderActivity(PhoneModifyActivity.this);
                    } else {
                        ToastUtil.showShort(mContext, R.string.get_sms_fail);
                    }
                });
            }

            @Override
            public void fail() {
                // A network failure gives the same message as an unexpected reply code.
                runOnUiThread(() -> ToastUtil.showShort(mContext, R.string.get_sms_fail));
            }
        });
    }

    /**
     * 真正去做获取短信验证码的操作
     *
     * @param mobile
     */
    private void getRandomCode(String mobile, String imgCode, String token) {
        DataService.getService().getRandomCode(getToken(), mobile, imgCode, token, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dealSmsCode(-1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        String string = response.body().string();
                        Log.i("OkhttpT", "onResponse: " + string);
                        BasicResp resp = new Gson().fromJson(string, BasicResp.class);

                        int code = resp.getCode();
                        dealSmsCode(code);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 处理事务短信验证码
     *
     * @param code
     */
    private void dealSmsCode(int code) {
        ThreadUtils.runOnUiThread(() -> {
            if (code == GET_CODE_SUCCEED) {
                // 显示验证码提示信息
                acquireSecCodeSuccess();
            } else if (code == GET_CODE_OVER_LIMITED) {
                ToastUtil.showToastDialog(getContext(), R.string.security_code_limited);
            } else {
                ToastUtil.showToastDialog(getContext(), R.string.security_code_error);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks from writing to the button's text after the screen
        // is gone.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 已经发送了短信验证码
     */
    private void acquireSecCodeSuccess() {
        // If a countdown is already running, a repeated success is ignored, so only one timer ever
        // updates the label.
        if (mTimer != null) {
            return;
        }
        // Taps on the button are blocked for the whole countdown; `onFinish` makes it clickable
        // again.
        mTvSecCode.setClickable(false);
        // 此处是60秒
        int timerNum = 1000 * 60;
        //验证码倒数计时器
        mTimer = new CountDownTimer(timerNum, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSecCode.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                mTvSecCode.setText(R.string.get_security_code);
                mTvSecCode.setClickable(true);
                mTvSecCode.setEnabled(true);
                // Clearing the field lets the next slider success start a new countdown.
                mTimer = null;
                mTvSecCode.setAlpha(1.0f);
            }
        };
        mTimer.start();

    }

    /**
     * 检查电话号码
     *
     * @param phone
     * @return
     */
    private boolean checkPhone(String phone) {
        // A number passes only if it is non-empty, starts with "1" and is exactly 11 characters
        // long. For example, "13800000000" passes, "1380000000" (10 characters) fails, and
        // "23800000000" fails. Each failure shows its own dialog and returns false.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastDialog(getContext(), R.string.input_phone_null);
            return false;
        }
        if (!phone.startsWith("1")) {
            ToastUtil.showToastDialog(getContext(), R.string.please_input_right_phone);
            return false;
        }
        if (phone.length() != 11) {
            ToastUtil.showToastDialog(getContext(), R.string.please_input_right_phone);
            return false;
        }
        return true;
    }

    private boolean checkIvCode(String ivCode) {
        if (TextUtils.isEmpty(ivCode)) {
            ToastUtil.showToastDialog(getContext(), R.string.please_input_image_code);
            return false;
        }
        return true;
    }

    private boolean checkSmsCode(String smsCode) {
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showToastDialog(getContext(), R.string.sms_code_none);
            return false;
        }
        return true;
    }

    private String getStringContent(int id) {
        return getContext().getResources().getString(id);
    }

    private Context getContext() {
        return this;
    }

    public String getText(TextView textView) {
        // A null view yields an empty string. Surrounding spaces are trimmed, so input made only
        // of spaces counts as empty in the checks.
        if (textView == null) return "";
        return textView.getText().toString().trim();
    }

    public void getBitmap(String url) {
        // An empty URL is ignored and no request is made.
        if (TextUtils.isEmpty(url)) return;
        DataService.getService().getImageCode(url, new DataService.CallBack() {
            @Override
            public void onSuccess(Object object) {
                Bitmap bitmap = (Bitmap) object;
                // The result is cast to `Bitmap`. It is dropped if the image view or the bitmap is
                // null, and otherwise posted to the view so the image is set on the UI thread.
                if (mIvCode == null || bitmap == null) return;
                mIvCode.post(new Runnable() {
                    @Override
                    public void run() {
                        mIvCode.setImageBitmap(bitmap);
                    }
                });
            }

            @Override
            public void onFail(String message) {
            }
        });
    }



    /**
     * 提交信息
     */
    private void submit() {
        String ivCode = getText(mEtImageCode);

        String phone = getText(mEtPhone);

        String smsCode = getText(mEtSecCode);

        // The phone is checked before the SMS code. The first failing check shows its dialog and
        // stops the submit.
        if (!checkPhone(phone)) return;
        if (!checkSmsCode(smsCode)) return;

        bindPhone(phone, smsCode);
    }


    private void bindPhone(final String phone, String smsCode) {
        // This repeats the emptiness guard, so a direct call with blank input sends nothing.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)) return;
        // Every failure path in this callback shows the same modify-failed dialog on the UI
        // thread. Only a parsed 200 reply reaches `dealBindResponse`.
        DataService.getService().bindPhone(getToken(), phone, smsCode, mobileCode, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ThreadUtils.runOnUiThread(() -> ToastUtil.showToastDialog(getContext(), R.string.modify_phone_fail));

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        String string = response.body().string();
                        Log.i("OkhttpT", "onResponse: " + string);
                        // An empty body makes Gson return null, which `dealBindResponse` then
                        // ignores.
                        BasicResp resp = new Gson().fromJson(string, BasicResp.class);

                        dealBindResponse(resp,phone);
                    } else {
                        // The body is not read on this path, so the response is closed to release
                        // it.
                        response.close();
                        ThreadUtils.runOnUiThread(() -> ToastUtil.showToastDialog(getContext(), R.string.modify_phone_fail));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ThreadUtils.runOnUiThread(() -> ToastUtil.showToastDialog(getContext(), R.string.modify_phone_fail));
                } catch (Exception e) {
                    e.printStackTrace();
                    ThreadUtils.runOnUiThread(() -> ToastUtil.showToastDialog(getContext(), R.string.modify_phone_fail));
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only `RESULT_OK` results are forwarded, whatever their `requestCode`; `SliderValidata`
        // receives the request code itself. The phone is read again from the field at this moment.
        if (resultCode == Activity.RESULT_OK) {
            String phone = getText(mEtPhone);

            //学生：MODULE = 5  其他：MODULE = 6
            int module = MainApplication.getApplication().isStudent() ? 5 : 6;

            mSliderValidata.onActivityResult(requestCode, resultCode, data, phone, module);
        }
    }

    /**
     * The code is read on the callback thread, and the branch runs on the UI thread. 0 saves the
     * number, shows the success dialog and closes the screen; 110002 means the number is already
     * bound; 111001 means the SMS code is wrong; any other code shows the generic failure.
     */
    private void dealBindResponse(BasicResp resp,String phone) {
        if (resp == null) return;
        int code = resp.getCode();
        ThreadUtils.runOnUiThread(() -> {
            if (code == API_SUCCESS) {
                // The number is saved before `finish()`, so the stored user already holds it when
                // the screen closes.
                saveInfo(phone);

                // 提示绑定成功
                ToastUtil.showToastDialog(getContext(), R.string.bind_phone_succ);
                finish();
            } else if (code == MOBILE_ALREADY_EXISTS) {
                ToastUtil.showToastDialog(getContext(), R.string.modify_phone_fail_repeat);
            } else if (code == WRONG_SMS_CODE) {
                ToastUtil.showToastDialog(getContext(), R.string.wrong_sms_code);
            } else {
                ToastUtil.showToastDialog(getContext(), R.string.modify_phone_fail);
            }
        });

    }

    private String getToken() {
        // If the application throws while giving the token, the empty string is sent instead.
        String token = "";
        try {
            token = MainApplication.getApplication().getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }


    /**
     * Updates the in-memory user from `getUser_2` with the new mobile and `mobileCode`, then
     * persists it with `saveUserInfo`. Any exception, such as a null user, is printed and
     * swallowed, so a successful bind still shows success and closes the screen.
     */
    public void saveInfo(String phone){
        try {
            LoginResp resp = MainApplication.getApplication().getUser_2();
            resp.setMobile(phone);
            resp.setmCode(mobileCode);
            MainApplication.getApplication().saveUserInfo();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
