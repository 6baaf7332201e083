/*
 * Runs a payment page in a WebView and polls the server until the payment settles. onCreateView
 * reads the payment method, request id, URL and two flags from the arguments, then loads the URL
 * with a Referer header. It creates a main-thread handler and then starts CheckThread. Links with
 * a non-web scheme are handed to other apps through an intent instead of being loaded. CheckThread
 * asks the checkpay endpoint once per second while the payment is waiting; on a paid result it
 * messages the handler, which broadcasts one success action and, unless the method is WEIXIN,
 * finishes the activity.
 */
package com.briretix.student.lib.market;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.PayService;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.util.BriretixProp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class payFragment extends BaseFragment {
    /**
     * Success broadcast actions; the handler sends exactly one of them, carrying reqId as the
     * "data" extra.
     */
    public static final String ACTION_PAY_SUCC = "pay succ";
    public static final String ACTION_PAY_SUCC_OLD = "pay succ old";
    public static final String ACTION_PAY_SUCC_DETAIL = "pay succ detail";
    private static final String TAG = payFragment.class.getName();

    WebView mXWalkView;
    Map extraHeaders;
    String url, reqId;
    Handler handler;
    public String payMethord;
    public static final String ACTION_PAY_FAIL_DETAIL = "pay_fail_detail";
    public static final String ACTION_PAY_FAIL = "pay_fail";
    public static final int TIME_OUT = 10000;
    /**
     * Values of the "status" field in the checkpay reply, compared by CheckThread.
     */
    public static int WAITING = 1;
    public static int NODATA = 2;
    public static int PAYED = 3;
    boolean isOld;
    boolean isDetailPay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getName() {
        return "支付";
    }

    class DemoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            YXTLog.d(TAG, url);
            // http and https return false, so the WebView loads them itself; every other scheme
            // returns true and is never loaded in the page.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    // parseUri reads intent: and other scheme URIs. Adding CATEGORY_BROWSABLE and
                    // clearing component and selector limit the target to activities that accept
                    // browsable links rather than a named component. Request code -1 asks for no
                    // result.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    getActivity().startActivityIfNeeded(intent, -1);
                    // The page is hidden once another app has been started.
                    mXWalkView.setVisibility(View.GONE);
                    return true;
                } catch (Exception e) {
                    // A parse error or a missing handling app ends here; only WEIXIN payments get
                    // a hint toast, and payMethord must be non-null.
                    if (payMethord.equals("WEIXIN")) {
                        ToastUtil.showShort(getActivity(), "请安装微信完成购买...");
                    }
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // super keeps the default WebViewClient behaviour, which cancels the load on an SSL
            // error.
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay, container, false);
        mXWalkView = (WebView) view.findViewById(R.id.activity_main);
        // getArguments() must be non-null and carry tag, reqId and url; missing booleans read as
        // false.
        payMethord = getArguments().getString("tag");
        extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", BriretixProp.getOem_server());
        reqId = getArguments().getString("reqId");
        url = getArguments().getString("url");
        isOld = getArguments().getBoolean("isOld");
        isDetailPay = getArguments().getBoolean("isDetailPay");
        mXWalkView.setWebViewClient(new DemoWebViewClient());
        mXWalkView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = mXWalkView.getSettings();
        settings.setJavaScriptEnabled(true);
        mXWalkView.loadUrl(url, extraHeaders);
        // Created on the main thread, so handleMessage runs there; it must be assigned before
        // CheckThread starts because the thread sends to it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The fragment may already be detached when a message arrives.
                if (getActivity() == null) {
                    return;
                }
                // Only message 0 (paid) is acted on. isDetailPay wins over isOld, which wins over
                // the default; with both flags true the action is ACTION_PAY_SUCC_DETAIL.
                if (msg.what == 0) {
                    if (isDetailPay) {
                        getActivity().sendBroadcast(new Intent(ACTION_PAY_SUCC_DETAIL).putExtra("data", reqId));
                    } else if (isOld) {
                        getActivity().sendBroadcast(new Intent(ACTION_PAY_SUCC_OLD).putExtra("data", reqId));
                    } else {
                        getActivity().sendBroadcast(new Intent(ACTION_PAY_SUCC).putExtra("data", reqId));
                    }
                    // WEIXIN payments leave the activity open; other methods finish it.
                    if (!payMethord.equals("WEIXIN"))
                        getActivity().finish();
                }
            }
        };
        new CheckThread().start();
        return view;
    }

    class CheckThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (true) {
                // The loop stops once the fragment is detached, so polling ends after the screen
                // closes.
                if (getActivity() == null) {
                    return;
                }
                YXTLog.d(TAG, "get pay status");
                // Each round blocks for up to TIME_OUT. A failed request or an unparsable reply is
                // retried after a one-second pause.
                String json = PayService.getDataFromUrl(BriretixProp.getRealoem_server() + "briretix_mall/pay/checkpay.do?requestid=" + reqId + "&token=" + mainApplication.getEncodeToken(), TIME_OUT, "GET");
                YXTLog.d(TAG, json);
                try {
                    JSONObject obj = new JSONObject(json);
                    int code = obj.getInt("code");
                    int status = obj.getInt("status");
                    // Example: {"code":0,"status":1} waits one second and polls again.
                    // {"code":0,"status":3} sends message 0 and stops. Code 2 sends 1, status 2
                    // sends 2, and any other reply stops without a message.
                    if (code == 0 && status == WAITING) {
                        Thread.sleep(1000);
                    } else if (code == 0 && status == PAYED) {
                        handler.sendEmptyMessage(0);
                        return;
                    } else if (code == 2) {
                        handler.sendEmptyMessage(1);
                        return;
                    } else if (code == 0 && status == NODATA) {
                        handler.sendEmptyMessage(2);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                        // An interrupt during the retry pause ends the thread.
                        return;
                    }
                }

            }
        }
    }

}
