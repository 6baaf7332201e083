/*
 * Runs an order payment: payOrder fetches payment parameters from the mall server on a worker
 * thread, then picks one route: a mini-program jump, the Alipay SDK, an Alipay QR-code link, or a
 * WeChat H5 page shown in payFragment. A shared loading dialog is shown at the start and dismissed
 * as each route ends, and errors go to errorDialog, which maps the server code to a message. After
 * the Alipay SDK returns, a second thread polls the server for the payment status and reports
 * success or failure by broadcast. payOrder sets mActivity, mContext and isDetaillPay, and every
 * later step reads them, so payOrder must run first.
 */
package com.briretix.student.lib.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.briretix.yxt.commonui.dialog.loading.LoadingDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.alipay.sdk.app.PayTask;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.errorcode.TErrorCode;
import com.briretix.student.lib.api.response.PayWxMiniIdResp;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.market.JumpToMini;
import com.briretix.student.lib.market.payFragment;
import com.briretix.student.lib.mine.order.SMyOrderActivity;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import com.briretix.util.BriretixProp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PayService {

    private static final String TAG = PayService.class.getSimpleName();
    /**
     * Type codes accepted by payOrder and the provider names sent with them; WeChat is requested
     * as type MWEB and Alipay as type APP.
     */
    public static final int WECHAT_PAY_TYPE = 0;
    public static final String WECHAT_PAY = "WEIXIN";
    public static final int ALI_PAY_TYPE = 1;
    public static final String ALIPAY_PAY = "ALIPAY";

    private LoadingDialog loadingDialog;

    /**
     * Server codes that errorDialog maps to specific messages; any other code, including the -1
     * used here for local failures, gets the generic buy_err text.
     */
    public static final int ERROR_NO_PAY_FUNCTION = 8003;
    public static final int ERROR_REPEAT = 1;
    public static final int ERROR_SOLD_OUT = 2;
    public static final int ERROR_NO_PICKUP_POINT = 8006;
    public static final int ERROR_SHIPPING_TYPE_CHANGED = 8007;
    public static final int ERROR_TEAM_ORDER_FAIL = 310003;//拼团失败

    /**
     * Also picks which broadcast action names checkAliPayState and payError send.
     */
    boolean isDetaillPay;//是否是商品详情页支付

    /**
     * Set on each payOrder call and used from worker threads to post work to the UI thread; the
     * helpers return early while mActivity is null.
     */
    AppCompatActivity mActivity;
    Context mContext;


    /**
     * 支付流程
     *
     * @param type         支付类型 分微信和支付宝 2种
     * @param isDetailPay  是否是商品详情页支付
     */
    public void payOrder(final int type, final String orderSn, Context context, boolean isDetailPay) {
        // The caller's context is cast to the matching class, so it must be one of these three
        // activity types.
        if (context instanceof MainActivity) {
            mActivity = (MainActivity) context;
        }else if (context instanceof SMyOrderActivity){
            mActivity = (SMyOrderActivity) context;
        } else {
            mActivity = (fragmentContainer) context;
        }
        mContext = context;
        isDetaillPay = isDetailPay;
        // Dismisses any dialog left from an earlier call before creating a new one, so repeated
        // calls do not stack dialogs.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = CustomProgressDialog.getMyDialog(mActivity, R.string.loading, true);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Example for Alipay: the URL becomes
        // <server>briretix_mall/payment.jsp?access_token=<token>&type=APP&provider=ALIPAY&orderSn=<sn>&v=2,
        // and WeChat sends type=MWEB&provider=WEIXIN instead.
        String params = null;
        if (type == ALI_PAY_TYPE) {
            params = "&type=APP&provider=" + ALIPAY_PAY;
        } else if (type == WECHAT_PAY_TYPE) {
            params = "&type=MWEB&provider=" + WECHAT_PAY;
        }
        final String payUrl = BriretixProp.getRealoem_server() + "briretix_mall/payment.jsp?access_token=" + MainApplication.getApplication().getEncodeToken() + params + "&orderSn=" + orderSn + "&v=2";
        // The HTTP call blocks, so it runs off the UI thread; the helpers post dialog and fragment
        // work back with runOnUiThread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String json = getDataFromUrl(payUrl);
                try {
                    // A null or malformed body makes this throw, which ends in the generic catch
                    // with code -1; a missing code field also counts as -1 through optInt.
                    JSONObject jsonObj = new JSONObject(json);
                    int errorCode = jsonObj.optInt("code", -1);
                    if (errorCode != 0) {
                        YXTLog.e(TAG, "errorCode:" + errorCode);
                        mainThreadError(errorCode);//弹框提示;
                        return;
                    }

                    // requestid identifies the payment for status polling, and action carries the
                    // provider payload that is either handed to the Alipay SDK or parsed as JSON.
                    String requestId = jsonObj.getString("requestid");
                    String params = jsonObj.getString("action");
                    // qrCodePay stays 0 when the field is absent, which keeps Alipay on the SDK
                    // route.
                    int qrCodePay = 0;
                    if(jsonObj.has("qrCodePay")) {
                        qrCodePay = jsonObj.getInt("qrCodePay");
                    }
                    boolean miniPay = false;
                    // An action containing alipay skips the JSON parse; otherwise action must be
                    // JSON, and its useHuifu flag, false when absent, sends the order to the mini
                    // program whatever type was chosen.
                    if(params.contains("alipay")) {
                        miniPay = false;
                    } else {
                        JSONObject paramsJson = new JSONObject(params);
                        miniPay = paramsJson.optBoolean("useHuifu", false);
                    }
                    if(miniPay) {
                        //小程序支付
                        miniappPay(orderSn);
                        return;
                    }
                    if (type == ALI_PAY_TYPE) {

                        //支付宝付款码支付判断
                        if(qrCodePay <= 0) {
                            aliPay(params, requestId);
                        }else {
                            aliPayByQrCode(params);
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                        }
                    } else {

                        // For WeChat, action is JSON whose mweb_url array holds the H5 payment
                        // URL; only the first element is used, and an empty array throws into the
                        // generic catch.
                        JSONTokener jsonParser = new JSONTokener(params);
                        JSONObject object = (JSONObject) jsonParser.nextValue();
                        JSONArray jsonArray = object.getJSONArray("mweb_url");
                        String url = jsonArray.get(0).toString();

                        // The bundle carries the URL, request id, provider tag and detail-page
                        // flag into payFragment.
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("reqId", requestId);
                        bundle.putString("tag", WECHAT_PAY);
                        bundle.putBoolean("isDetailPay", isDetailPay);
                        wxWebPay(bundle);

                    }

                } catch (ActivityNotFoundException e) {
                    YXTLog.e(TAG, e);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    if (type == ALI_PAY_TYPE) {
                        mActivity.runOnUiThread(() -> ToastUtil.showShort(mActivity, mActivity.getString(R.string.web_ali_pay_error)));
                    }

                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    mainThreadError(-1);
                }
            }
        });

        thread.start();
    }

    /**
     * Returns early when no activity is set, since there is no UI thread to post to; otherwise it
     * dismisses the loading dialog before showing the mapped error.
     */
    private void mainThreadError(final int errorCode) {
        if (mActivity == null){
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                errorDialog(errorCode);
            }
        });

    }

    //小程序支付
    private void miniappPay(final String orderSn) {
        // Runs on the payOrder worker thread, so blockingFirst waits for the id request there, and
        // an exception it throws reaches payOrder's generic catch.
        if (mActivity == null){
            return;
        }
        PayWxMiniIdResp resp = RetrofitHelper.getService().getPayWxMiniId().blockingFirst();
        // A null response, a non-zero code or an empty miniId is treated as failure code -1.
        if (resp == null || resp.getCode() != 0 || TextUtils.isEmpty(resp.miniId)) {
            mainThreadError(-1);
            return;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                JumpToMini.toMini(mContext, orderSn, resp.miniId);
            }
        });
    }

    /**
     * Adds payFragment into the fl_order_pay container of the current activity, so that view must
     * exist in its layout.
     */
    private void wxWebPay(Bundle bundle) {
        if (mActivity == null){
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }

                payFragment fragment = new payFragment();
                fragment.setArguments(bundle);
                mActivity.getSupportFragmentManager().beginTransaction().add(R.id.fl_order_pay, fragment).show(fragment).commit();
            }
        });
    }

    /**
     * Returns without opening anything when msg is empty or has no qrCode field.
     */
    private void aliPayByQrCode(String msg) {
        if(TextUtils.isEmpty(msg)) {
            return;
        }
        String url = null;
        try {
            url = new JSONObject(msg).getString("qrCode");
        } catch (JSONException e) {
            YXTLog.e(TAG, "Alipay QR code payment failed. " + e);
            return;
        }
        // 携带付款码参数启动服务窗
        url = "alipays://platformapi/startapp?saId=10000007&qrcode="+url;
        Intent intents = new Intent();
        intents.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intents.setData(content_url);
        mContext.startActivity(intents);
    }

    /**
     * Called on the worker thread: payV2 waits for the Alipay result, then polling starts with the
     * request id and the local result goes to parseResult, which stops polling for results 4000
     * and 6001.
     */
    private void aliPay(String orderInfo, final String requestId) {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(mActivity);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(orderInfo, true);
        checkAliPayState(requestId);
        parseResult(result);
    }

    /**
     * Only resultStatus is read: 4000 shows the install_alpay message and 6001 the cancle_pay
     * message, and both set unPay false so the polling loop ends at its next check. Any other
     * status only dismisses the dialog and leaves the outcome to polling.
     */
    public void parseResult(Map<String, String> result) {

        if (mActivity == null){
            return;
        }
        final String respCode = result.get("resultStatus");
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                if (respCode.equals("4000")) {
                    unPay = false;
                    ToastUtil.showShort(mContext, R.string.install_alpay);
                } else if (respCode.equals("6001")) {
                    unPay = false;
                    ToastUtil.showShort(mContext, R.string.cancle_pay);

                }
            }
        });
    }

    /**
     * Read by the polling thread and written by the UI thread; it is set true when polling starts
     * and false when it ends.
     */
    Boolean unPay = true;

    /**
     * Polls checkpay.do about once a second with a 10-second timeout per request: code 0 with
     * status 1 waits and retries, status 3 broadcasts success with the request id, status 2 or
     * code 2 broadcasts failure, and any other answer stops polling without a broadcast. Request
     * or parse errors also retry after a one-second pause, so an unreachable server keeps the loop
     * running until unPay turns false.
     */
    public void checkAliPayState(final String reqId) {
        unPay = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String json;

                while (unPay) {

                    String urlCheckAliPay = BriretixProp.getRealoem_server() + "briretix_mall/pay/checkpay.do?requestid=" + reqId + "&" + "token="
                            + MainApplication.getApplication().getEncodeToken();
                    json = getDataFromUrl(urlCheckAliPay, 10000, "GET");
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        int code = jsonObj.getInt("code");
                        int state = jsonObj.getInt("status");

                        if (code == 0 && state == 1) {
                            Thread.sleep(1000);
                        } else if (code == 0 && state == 3) {
                            unPay = false;
                            if (isDetaillPay) {
                                mContext.sendBroadcast(new Intent("pay succ detail").putExtra("data", reqId));
                            } else {
                                mContext.sendBroadcast(new Intent("pay succ").putExtra("data", reqId));
                            }
                        } else if (code == 2) {
                            unPay = false;
                            payError();
                        } else if (code == 0 && state == 2) { //支付宝扫那个东西，支付失败
                            unPay = false;
                            payError();
                        } else {
                            break;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ie) {
                            break;
                        }
                    }
                }

            }
        });

        thread.start();

    }

    /**
     * Failure broadcasts carry no extra, and the action name depends on whether the payment
     * started from the detail page.
     */
    private void payError() {
        if (isDetaillPay) {
            mContext.sendBroadcast(new Intent("pay_fail_detail"));
        } else {
            mContext.sendBroadcast(new Intent("pay_fail"));
        }
    }


    /**
     * Codes that match no case fall to default, which checks the blacklist, pickup-point and
     * shipping codes before keeping the generic buy_err text. Example: 8006 gives
     * pay_err_no_pickup_point and -1 gives buy_err. The dialog is built on mContext, so this runs
     * on the UI thread, as mainThreadError arranges.
     */
    private void errorDialog(int errorCode) {
        int strRes = R.string.buy_err;
        switch (errorCode) {
            case ERROR_REPEAT:
                strRes = R.string.buy_err_repeat;
                break;
            case ERROR_SOLD_OUT:
                strRes = R.string.buy_err_sold_out;
                break;
            case ERROR_NO_PAY_FUNCTION:
                strRes = R.string.pay_contact_admin;
                break;
            case ERROR_TEAM_ORDER_FAIL:
                strRes = R.string.group_failed_join_another_group;
                break;
            default:
                if (TErrorCode.USER_IN_BLACKLIST.getValue() == errorCode) {
                    strRes = R.string.tips_user_in_blacklist;
                    break;
                }
                if (errorCode == ERROR_NO_PICKUP_POINT) {
                    strRes = R.string.pay_err_no_pickup_point;
                    break;
                }
                if (errorCode == ERROR_SHIPPING_TYPE_CHANGED) {
                    strRes = R.string.pay_err_shipping_type_changed;
                    break;
                }
                break;
        }
        SimplealertDialog dialog = new SimplealertDialog(
                mContext, strRes, R.string.commonui_ok, true, true,
                R.style.MyDialogStyle);
        dialog.show();
    }


    //获取网络数据
    private String getDataFromUrl(String urlPath) {
        // Uses five-second connect and read timeouts for the payment request.
        return getDataFromUrl(urlPath, 5000, "GET");
    }

    private static String platform(){
        String oem = BriretixProp.getOem();
        // Only "ai" and "hx" are sent as they are; every other OEM is sent as "briretix".
        if(!oem.equals("ai") && !oem.equals("hx")) {
            oem = "briretix";
        }
        return oem;
    }

    //获取网络数据
    public static String getDataFromUrl(String urlPath, int timeOut, String method) {
        HttpURLConnection conn = null;
        InputStream is = null;
        String data = null;
        try {
            URL url = new URL(urlPath);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(method);
            conn.setRequestProperty("platform", platform());
            conn.setConnectTimeout(timeOut);// 设置超时时间
            conn.setReadTimeout(timeOut);
            conn.setDoInput(true);// 设置获取数据
            conn.connect();
            is = conn.getInputStream();
            if (is != null) {
                StringBuilder out = new StringBuilder();
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(is));
                    String line = null;
                    while ((line = in.readLine()) != null) {
                        out.append(line);
                    }
                    in.close();
                } finally {
                    is.close();
                    is = null;
                }
                data = out.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return data;
    }

}
