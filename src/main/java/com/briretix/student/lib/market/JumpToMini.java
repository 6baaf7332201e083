/*
 * Starts payment for an order in a WeChat mini program. checkMiniIDAndToPay shows a loading dialog
 * and fetches the mini program id on an IO thread. It handles the reply on the main thread and
 * dismisses the dialog first on both success and error. A failed or empty reply leads to an alert
 * chosen by error code; otherwise toMini launches the mini program with a path carrying the order
 * number, the encoded token, a scene value and the encoded server host. The static releaseLabel
 * flag sets the mini program type for every launch.
 */
package com.briretix.student.lib.market;

import android.content.Context;
import android.text.TextUtils;

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.response.PayWxMiniIdResp;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.util.BriretixProp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class JumpToMini {
    private static final String TAG = "com.briretix.student.lib.market.JumpToMini";

    /**
     * Shared by all calls; changing it changes both miniprogramType and the derived scene of later
     * launches.
     */
    public static boolean releaseLabel = true;

    public static void checkMiniIDAndToPay(Context context, String orderSn) {
        if (context == null) return;
        // Held in a one-element array so the anonymous observer can clear the reference after
        // dismissing the dialog, since a captured local must be effectively final.
        LoadingDialog[] loadingDialog = new LoadingDialog[]{CustomProgressDialog.getMyDialog(context, R.string.loading, true)};
        if (loadingDialog[0] != null) {
            loadingDialog[0].show();
        }
        // subscribeOn moves the network call off the caller's thread, and observeOn brings onNext
        // and onError back to the main thread, where dialogs can be shown.
        RetrofitHelper.getService().getPayWxMiniId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayWxMiniIdResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayWxMiniIdResp payWxMiniIdResp) {
                        if (loadingDialog[0] != null) {
                            loadingDialog[0].dismiss();
                            loadingDialog[0] = null;
                        }
                        // A nonzero code or an empty miniId goes to errorDialog with the server's
                        // code; for example, code 2 selects R.string.buy_err_sold_out.
                        if (payWxMiniIdResp == null || payWxMiniIdResp.getCode() != 0 || TextUtils.isEmpty(payWxMiniIdResp.miniId)) {
                            errorDialog(context, payWxMiniIdResp.getCode());
                            return;
                        }
                        toMini(context, orderSn, payWxMiniIdResp.miniId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog[0] != null) {
                            loadingDialog[0].dismiss();
                            loadingDialog[0] = null;
                        }
                        YXTLog.e(TAG, "get mini id error: " + e.getMessage());
                        // Network failures pass -1, which matches no special case and so shows the
                        // generic buy_err text.
                        errorDialog(context, -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static void errorDialog(Context context, int errCode) {
        if (context == null) return;

        // Default text for any code other than 1, 2 or 8003.
        int resId = R.string.buy_err;
        if (errCode == 1) {
            resId = R.string.buy_err_repeat;
        } else if (errCode == 2) {
            resId = R.string.buy_err_sold_out;
        } else if (errCode == 8003) {
            resId = R.string.pay_contact_admin;
        }

        new SimplealertDialog(context, R.string.dialog_default_title, resId, R.string.commonui_ok).show();
    }

    public static void toMini(Context context, String orderSn, String mini) {
        // The app id comes from a string resource. If WeChat is not installed, a toast is shown
        // and no request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShort(context, context.getString(R.string.web_wechat_pay_error));
            YXTLog.e(TAG, context.getString(R.string.web_wechat_pay_error));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = mini;
        // 正式版为 0，否则为 2
        req.miniprogramType = releaseLabel ? 0 : 2;

        // scene is miniprogramType minus 4, so releaseLabel true gives 0 - 4 = -4 and false gives
        // 2 - 4 = -2. Only the server host is URL-encoded here. If encoding throws, path is left
        // unset and the request is still sent.
        try {
            req.path = "pages/main/index?orderSn=" + orderSn + "&access_token=" + MainApplication.getApplication().getEncodeToken() +
                    "&scene=" + (req.miniprogramType - 4) + "&dhost=" + URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        YXTLog.d(TAG, "小程序支付  " + api.getWXAppSupportAPI() + "  570425345");
        api.sendReq(req);
    }

}
