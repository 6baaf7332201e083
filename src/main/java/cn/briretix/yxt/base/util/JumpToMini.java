/*
 * Starts a WeChat mini program payment for an order. checkMiniIDAndToPay shows a loading dialog,
 * asks the backend for the mini program id on an IO thread, and then, back on the main thread,
 * either shows an error alert or passes the id to toMini. toMini checks that WeChat is installed,
 * builds a launch request, and sends it through the WeChat SDK. The request path carries the order
 * number, the encoded token, a scene value and the URL-encoded API host. The class keeps no state
 * and is never instantiated.
 */
package cn.briretix.yxt.base.util;

import android.content.Context;
import android.text.TextUtils;

import cn.briretix.yxt.commonui.R;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.response.PayWxMiniIdResp;
import cn.briretix.yxt.http.base.HttpConfig;
import cn.briretix.yxt.http.util.EnvUtil;
import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 *跳转到小程序
 */
public class JumpToMini {
    private static final String TAG = JumpToMini.class.getName();

    private JumpToMini(){
        super();
    }

    public static void checkMiniIDAndToPay(Context context,String orderSn){
        if(context == null){
            return;
        }
        // A one-element array lets the anonymous Observer clear the shared dialog reference while
        // the local variable stays effectively final. The dialog may come back null, so every use
        // is guarded.
        final LoadingDialog[] loadingDialog = {CustomProgressDialog.getMyDialog(context, R.string.loading, true)};
        if(loadingDialog[0] != null ) {
            loadingDialog[0].show();
        }
        RetrofitHelper.getService().getPayWxMiniId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayWxMiniIdResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayWxMiniIdResp payWxMiniIdResp) {

                        // Dismissing and then nulling the slot turns any later dismissal into a
                        // no-op.
                        if(loadingDialog[0] != null ) {
                            loadingDialog[0].dismiss();
                            loadingDialog[0] = null;
                        }
                        // A null response reports code -1, which gives the generic buy_err text. A
                        // nonzero code or an empty miniId also ends in the alert and never
                        // launches the mini program.
                        if(payWxMiniIdResp == null || payWxMiniIdResp.getCode() != 0 ||TextUtils.isEmpty(payWxMiniIdResp.miniId)) {
                            errorDialog(context,payWxMiniIdResp == null?-1:payWxMiniIdResp.getCode());
                            return;
                        }
                        toMini(context,orderSn,payWxMiniIdResp.miniId);

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(loadingDialog[0] != null ) {
                            loadingDialog[0].dismiss();
                            loadingDialog[0] = null;
                        }
                        // A network or parsing failure is logged and then shown with the generic
                        // alert through code -1.
                        YXTLog.e(TAG,"get mini id error: " + e.getMessage());
                        errorDialog(context,-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Maps a server code to an alert message: 1 gives buy_err_repeat, 2 gives buy_err_sold_out, 9
     * gives version_old and 8003 gives pay_contact_admin. Any other code, including -1, gives
     * buy_err. Nothing is shown when the context is null.
     */
    private static void errorDialog(Context context,int code){
        if(context == null){
            return;
        }
        int strRes = cn.briretix.yxt.base.R.string.buy_err;
        if(1 == code){
            strRes = cn.briretix.yxt.base.R.string.buy_err_repeat;
        }else if(2 == code){
            strRes = cn.briretix.yxt.base.R.string.buy_err_sold_out;
        }else if(9== code){
            strRes = cn.briretix.yxt.base.R.string.version_old;
        }else if(8003== code){
            strRes = cn.briretix.yxt.base.R.string.pay_contact_admin;
        }

        YXTLog.e(TAG,"pay error code: " + code);
        new SimplealertDialog(context, R.string.dialog_default_title,strRes, R.string.commonui_ok)
                .show();
    }





    /**
     * Callers that already hold a mini program id can call this directly and skip the lookup. If
     * WeChat is not installed, it only shows a toast and writes a log entry.
     */
    public static void toMini(Context context,String orderSn,String miniID) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, YxtAppUtil.getWxAppId());
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShort(context,context.getString(R.string.web_wechat_pay_error));
            YXTLog.e(TAG,context.getString(R.string.web_wechat_pay_error));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniID; // 填小程序原始id
        req.miniprogramType = EnvUtil.isRelease()?0:2;// 正式版/体验版
        try {
            String dHost = URLEncoder.encode(EnvUtil.getMainApiRoute(),"utf-8");
            // The scene value is miniprogramType minus 4, so it is -4 in release and -2 otherwise.
            // If encoding the host throws, path stays unset and the request is sent without it.
            req.path = "pages/main/index?orderSn=" + orderSn +
                    "&access_token=" + HttpConfig.getEncodeToken() +
                    "&scene=" + (req.miniprogramType - 4)+
                    "&dhost=" + dHost;
        } catch (UnsupportedEncodingException e) {
            YXTLog.e(TAG,"encode dhost error: " + e.getMessage());
        }

        YXTLog.d(TAG,"小程序支付  " + api.getWXAppSupportAPI() + "  570425345");
        // 日志中隐藏 access_token
        YXTLog.d(TAG,req.path == null ? null : req.path.replaceAll("access_token=[^&]*", "access_token=***"));
        api.sendReq(req);
    }
}
