/*
 * Runs a slider captcha and then asks for an SMS code. A caller launches SliderValidationActivity
 * with request code 17 from an Activity or a Fragment, then forwards its onActivityResult here
 * with the login name and login user type. The slider ticket and random string are checked by
 * checkUserWithImgCode, and sendSms is called only if that check emits. Success reaches the
 * ISliderResult listener as onSuccess. A failure shows a tip dialog when it is an ErrorResp and is
 * passed to onError. The context saved at launch is later used for dialogs, and mUuid, set on each
 * result, is sent with both requests.
 */
package com.briretix.student.lib.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.briretix.yxt.commonui.toast.PhoneTipDialog;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.ImgCodeRequest;
import cn.briretix.yxt.http.api.request.LoginImageCodeRequest;
import cn.briretix.yxt.http.api.response.ErrorResp;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.util.system.DeviceUUIDUtils;

import com.briretix.student.lib.R;
import com.briretix.student.lib.model.SliderValidataResult;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 滑块验证
 */

public class SliderValidata {
    /**
     * Set by whichever start method ran last. showTip needs it, so a result handled without a
     * prior start shows no dialog.
     */
    private Context context;
    String mUuid;
    private ISliderResult mListener;

    public void setSliderListener(ISliderResult listener) {
        mListener = listener;
    }

    public void startSliderActivity(Activity activity) {
        context = activity;
        // 17 is the request code that onActivityResult and getSlideData match on, so the host must
        // pass it back unchanged.
        activity.startActivityForResult(new Intent(activity, SliderValidationActivity.class), 17);
    }

    public void startSliderFragment(Fragment fragment) {
        // A null fragment returns before anything is stored or launched.
        if (fragment == null) return;
        context = fragment.getContext();
        fragment.startActivityForResult(new Intent(fragment.getActivity(), SliderValidationActivity.class), 17);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, String loginName, int login_user_type) {

        // Any non-OK result, such as the user backing out, ends here before the request code is
        // looked at, so the listener is never called.
        if (resultCode != Activity.RESULT_OK)
            return;

        // The lowercased device UUID is kept in a field because sendSms, called later from the
        // callback, sends it again.
        mUuid = DeviceUUIDUtils.getDeviceUUID().toLowerCase();

        String sliderData;
        String mobileCode;

        switch (requestCode) {
            case 17:
                sliderData = data.getStringExtra("INTENT_VALIDATION_RESULT");
                mobileCode = data.getStringExtra("intent_mobile_code");

                SliderValidataResult validate = SliderValidataResult.build(sliderData);
                // A slider result that cannot be parsed stops here without calling the listener.
                if (validate == null) return;
                String ticket = validate.getTicket();
                String randstr = validate.getRandstr();
                String apId = BriretixProp.getOem();
                int userType = LoginRespUtil.getUserType();
                ImgCodeRequest req;
                // User type 3 uses the base request without the stored user type. Every other type
                // uses LoginImageCodeRequest, which also carries LoginRespUtil's user type.
                if (login_user_type == 3) {
                    req = new ImgCodeRequest(loginName, ticket, randstr, apId, login_user_type, mobileCode);
                } else {
                    req = new LoginImageCodeRequest(loginName, ticket, randstr, apId, login_user_type, userType, mobileCode);
                    if (LoginRespUtil.isTeacherOrAssistant()) {
                        // For teacher or assistant logins, the request's userRole is overwritten
                        // with 0.
                        req.userRole = 0;
                    }
                }

                RetrofitHelper.getService().checkUserWithImgCode(req, mUuid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object stringErrorResp) {
                        // The SMS is requested only after the check emits, and its own success
                        // then triggers onSuccess.
                        sendSms();
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Here the listener is told before the tip dialog appears. In sendSms the
                        // order is reversed.
                        sendError(e);
                        if (e instanceof ErrorResp)
                            processWrongCode((((ErrorResp) e).getCode()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
        }
    }

    /**
     * Reads the raw slider result for request code 17. Any other code returns the empty string,
     * and a missing extra returns null.
     */
    public String getSlideData(int requestCode, Intent data) {
        String sliderData = "";
        switch (requestCode) {
            case 17:
                sliderData = data.getStringExtra("INTENT_VALIDATION_RESULT");
                break;

        }
        return sliderData;

    }

    private void sendError(Throwable throwable) {
        if (mListener != null)
            mListener.onError(throwable);
    }


    private void sendSms() {

        // An empty Object is sent as the request body, together with the mUuid stored by the
        // preceding check.
        RetrofitHelper.getService().sendSms(new Object(), mUuid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object stringErrorResp) {
                if (mListener != null)
                    mListener.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ErrorResp)
                    processWrongCode((((ErrorResp) e).getCode()));
                sendError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void processWrongCode(int code) {
        // Maps server error codes to tip strings. Codes 105 and 155 both show wrong_phone, and any
        // unlisted code, such as 999, falls through to check_fail.
        switch (code) {
            case 102:
                showTip(R.string.wrong_sms_code, false);
                break;
            case 105:
                showTip(R.string.wrong_phone, false);
                break;
            case 103:
                showTip(R.string.sms_limit, false);
                break;
            case 104:
                showTip(R.string.wrong_loginname, false);
                break;
            case 155:
                showTip(R.string.wrong_phone, false);
                break;
            case 119:
                showTip(R.string.tips_enter_correct_phone_number, false);
                break;
            case 101:
                showTip(R.string.security_code_error, false);
                break;
            default:
                showTip(R.string.check_fail, false);
                break;
        }
    }

    private void showTip(int id, boolean canCancel) {
        // With no context saved, the error still reaches the listener but no dialog is shown.
        if (context == null) return;
        final PhoneTipDialog tipDialog = new PhoneTipDialog(context, context.getString(id), canCancel);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
    }

    /**
     * onSuccess fires only when both the check and the SMS request succeed. onError receives the
     * throwable from whichever request failed.
     */
    public interface ISliderResult {
        void onSuccess();

        void onError(Throwable e);
    }
}
