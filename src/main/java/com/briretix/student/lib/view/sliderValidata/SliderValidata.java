/*
 * Drives a slider check and the SMS send that follows it. A caller registers an ISliderResult
 * listener, launches SliderValidationActivity from an Activity or Fragment, and then forwards its
 * onActivityResult here. The returned result string is parsed into a ticket and randstr and posted
 * with the login name to checkUserWithImgCode; sendSms runs only when that call emits. Both calls
 * run on the io scheduler and report on the main thread. Failing ErrorResp codes become tip
 * dialogs, and the listener hears success or error. The context captured at launch is reused for
 * those dialogs, so it must stay set until the requests finish.
 */
package com.briretix.student.lib.view.sliderValidata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.briretix.yxt.commonui.toast.PhoneTipDialog;
import cn.briretix.yxt.util.system.DeviceUUIDUtils;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.ImgCodeRequest;
import com.briretix.student.lib.api.request.LoginImageCodeRequest;
import cn.briretix.yxt.http.api.response.ErrorResp;
import com.briretix.student.lib.login.SliderValidationActivity;
import com.briretix.student.lib.model.SliderValidataResult;
import com.briretix.util.BriretixProp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SliderValidata {

    private static final int GET_CODE_SUCCEED = 0;
    private static final int GET_CODE_OVER_LIMITED = 3;

    /**
     * Server codes matched against ErrorResp.getCode() in processWrongCode. Each one selects a tip
     * string, and any code not listed here falls through to the check_fail tip.
     */
    private static final int INCORRECT_PHONE_NUMBER = 119; //手机号错误
    private static final int WRONG_IMG_CODE = 101;//验证码错误
    private static final int EXCEED_MAX_SMS_SEND_TIMES = 103;//超过最大得短信发送次数
    private static final int WRONG_SMS_CODE = 102;//短信验证码错误
    private static final int WRONG_LOGIN_NAME = 104;//口令错误或者过期
    private static final int WRONG_NOT_MATCH = 105;//用户名或密码不对

    private static final int WRONG_MOBILE = 155;//手机号不能注册

    /******************************
     * 滑块验证
     ***************************/
    String mUuid;
    /**
     * Set by either start method and read only by showTip. It stays null if neither start method
     * was called, and error tips are then skipped with no dialog.
     */
    private Context context;
    private ISliderResult mListener;

    /**
     * Request code passed to startActivityForResult. Results carrying any other code are ignored
     * by onActivityResult and getSlideData.
     */
    static final int REQUEST_SLIEDER_VALIDATION = 17;

    /**
     * Callback for the whole flow: onSuccess fires only after the SMS request emits, and onError
     * fires when either request fails.
     */
    public interface ISliderResult {
        void onSuccess();

        void onError(Throwable e);
    }

    public void setSliderListener(ISliderResult listener) {
        mListener = listener;
    }

    /**
     * The result arrives in the activity, not here, so the activity must forward its
     * onActivityResult to this object.
     */
    public void startSliderActivity(Activity activity) {
        context = activity;
        Intent intent = new Intent(activity, SliderValidationActivity.class);
        activity.startActivityForResult(intent, REQUEST_SLIEDER_VALIDATION);
    }

    /**
     * A null fragment is ignored. Otherwise the fragment's context is kept for tips, and the
     * result is delivered to the fragment's own onActivityResult.
     */
    public void startSliderFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        context = fragment.getContext();
        Intent intent = new Intent(fragment.getActivity(), SliderValidationActivity.class);
        fragment.startActivityForResult(intent, REQUEST_SLIEDER_VALIDATION);
    }

    /**
     * 滑块回调，获取发送短信的接口
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @param loginName
     * @param userType
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, String loginName,
                                 int userType) {
        // A cancelled or failed slider result ends the flow without any call to the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The lowercased device UUID is stored so the same value goes with both
        // checkUserWithImgCode and the later sendSms.
        mUuid = DeviceUUIDUtils.getDeviceUUID().toLowerCase();

        if (requestCode == REQUEST_SLIEDER_VALIDATION) {
            // Reads the raw slider result and the mobile code from these extra keys. data is not
            // null-checked, so an OK result must carry an Intent.
            String slideAllData = data.getStringExtra("INTENT_VALIDATION_RESULT");
            String mobileCode = data.getStringExtra("intent_mobile_code");

            // If SliderValidataResult cannot build from the string it returns null, and the flow
            // stops silently.
            SliderValidataResult resultData = SliderValidataResult.build(slideAllData);
            if (resultData == null) {
                return;
            }
            String ticket = resultData.getTicket();
            String randstr = resultData.getRandstr();
            int nType = MainApplication.getApplication().getUserType();
            String oem = BriretixProp.getOem();
            ImgCodeRequest request;
            // userType 3 builds a plain ImgCodeRequest. Any other value builds a
            // LoginImageCodeRequest that also carries the application's own user type nType, and
            // userRole is forced to 0 when the app reports a teacher or assistant.
            if (userType == 3) {
                request = new ImgCodeRequest(loginName, ticket, randstr, oem, userType,
                        mobileCode);
            } else {
                request = new LoginImageCodeRequest(loginName, ticket, randstr, oem, userType, nType, mobileCode);
                if (MainApplication.getApplication().isTeacherOrAssistant()) {
                    request.userRole = 0;
                }
            }

            // Only an emitted item triggers sendSms; a completion with no onNext leaves the
            // listener uncalled.
            RetrofitHelper.getService()
                    .checkUserWithImgCode(request, mUuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            sendSms();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The listener is told first, and then an ErrorResp code also shows a
                            // tip. Other throwables get no tip.
                            sendError(e);
                            if (e instanceof ErrorResp) {
                                int code = ((ErrorResp) e).getCode();
                                processWrongCode(code);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Returns the raw result string for the slider request code and an empty string for any other
     * code. A missing extra yields null.
     */
    public String getSlideData(int requestCode, Intent data) {
        if (requestCode != REQUEST_SLIEDER_VALIDATION) {
            return "";
        }

        return data.getStringExtra("INTENT_VALIDATION_RESULT");
    }

    private void sendError(Throwable e) {
        if (null != mListener) {
            mListener.onError(e);
        }
    }

    /**
     * The body is a bare Object with no fields; the only per-request value passed is mUuid, which
     * onActivityResult stored.
     */
    private void sendSms() {
        RetrofitHelper.getService()
                .sendSms(new Object(), mUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (mListener != null) {
                            mListener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the tip is shown before the listener hears the error, the reverse
                        // of the order used in the check step.
                        if (e instanceof ErrorResp) {
                            int code = ((ErrorResp) e).getCode();
                            processWrongCode(code);
                        }
                        sendError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Maps a server code to a tip. For example, 103 (EXCEED_MAX_SMS_SEND_TIMES) shows sms_limit,
     * 105 and 155 both show wrong_phone, and an unlisted code such as 500 shows check_fail.
     */
    private void processWrongCode(int code) {

        switch (code) {
            case INCORRECT_PHONE_NUMBER: {
                showTip(R.string.tips_enter_correct_phone_number, false);
                break;
            }
            case WRONG_IMG_CODE: {
                showTip(R.string.security_code_error, false);
                break;
            }
            case EXCEED_MAX_SMS_SEND_TIMES: {
                showTip(R.string.sms_limit, false);
                break;
            }
            case WRONG_SMS_CODE: {
                showTip(R.string.wrong_sms_code, false);
                break;
            }
            case WRONG_LOGIN_NAME: {
                showTip(R.string.wrong_loginname, false);
                break;
            }
            case WRONG_NOT_MATCH: {
                showTip(R.string.wrong_phone, false);
                break;
            }
            case WRONG_MOBILE: {
                showTip(R.string.wrong_phone, false);
                break;
            }
            default: {
                showTip(R.string.check_fail, false);
                break;
            }
        }

    }


    /**
     * No dialog is shown when no context was captured or the activity is finishing or destroyed,
     * because a dialog cannot be shown on a dead activity window. Every caller in this class
     * passes false for isNetWorkShow.
     */
    private void showTip(int resId, boolean isNetWorkShow) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing()
                || ((Activity) context).isDestroyed())) {
            return;
        }
        PhoneTipDialog phoneTipDialog = new PhoneTipDialog(context, context.getString(resId),
                isNetWorkShow);
        phoneTipDialog.setCanceledOnTouchOutside(true);
        phoneTipDialog.show();
    }

}
