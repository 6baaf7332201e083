/*
 * Shows a market page inside a wrapped WebView and lets native code and page script call each
 * other. onCreateView runs init, which builds the page URL from the fragment arguments and the
 * teacher id. The URL is loaded only once the wrapper reports completion, after this fragment is
 * registered as the script bridge under two names. Native callers steer the page with
 * goToMarketProducts and goToTeacherDetail, which pass ids through toJsArgument, and the page
 * calls back into tokenError and jumpToMini. Lifecycle callbacks tell the page about foreground
 * and background and keep MainActivity.myListener on this fragment only while it is resumed or
 * shown.
 */
package com.briretix.student.lib.market.pad;

import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.web.url.SingleUrlGetter;

import com.briretix.student.lib.R;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.market.JumpToMini;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SinglePageFragment;

import net.evtatec.image.picturelib.PictureProcess;

import org.json.JSONArray;
import org.json.JSONObject;

public class SShopMarketFragmentPadWeb extends ZyFragmentNew implements MainActivity.MyListener {

    private static final String TAG = SShopMarketFragmentPadWeb.class.getName();


    public SShopMarketFragmentPadWeb() {

    }

    /**
     * Stores the teacher id that init later passes to the URL builder; the no-argument constructor
     * leaves it untouched.
     */
    public SShopMarketFragmentPadWeb(String teacherId) {
        this.teacherId = teacherId;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    protected void init(final View view) {
        String url = null;
        boolean isShowBack = false;
        String pageTitle = "";
        // Without arguments the defaults stay: no back button and an empty title.
        final Bundle bundle = getArguments();
        if (bundle != null){
            isShowBack = bundle.getBoolean("state_back_button");
            pageTitle = bundle.getString("page_title");
        }

        final String url1 = SingleUrlGetter.shopMarketFragment(getContext(), teacherId, isShowBack, pageTitle); // the guest-aware market URL
        url = url1;
        webView = new WebViewWrapper();
        final String url2 = url;
        webView.setListener(new WebViewWrapper.Listener() {

            @Override
            public void onPageFinished() {
                super.onPageFinished();
                // A pending productId is opened once: after a 200 ms delay it is sent to the page
                // and then cleared, so later page loads do not open it again.
                if (!TextUtils.isEmpty(productId)) {
                    new Handler().postDelayed(()->{
                        goToMarketProducts(productId);
                        productId = null;
                    }, 200);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                ((ViewGroup) view).addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setProperty();
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                // The same object is exposed under two names, so page script can reach the
                // annotated methods tokenError and jumpToMini through either upimeNative_ or p403.
                webView.addJavascriptInterface(SShopMarketFragmentPadWeb.this, "upimeNative_");
                webView.addJavascriptInterface(SShopMarketFragmentPadWeb.this, "p403");
                // Loading comes last, after the view is attached and JavaScript and both bridges
                // are set, because bridges added with addJavascriptInterface only appear in pages
                // loaded afterwards.
                webView.loadUrl(url2);
                YXTLog.d(TAG, "sshopmarket:url:" + url2);
            }
        });

        webView.init(getActivity());
        // The record bridge takes the wrapper's inner WebView, so it is created after
        // webView.init.
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(this.getContext(), webView.getWebView(), 1);
        mPictureProcess = new PictureProcess(this);
        // Picture picking is fixed to sensor landscape; onActivityResult hands results back to
        // this same PictureProcess, so init must have run first.
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mBaseHandler = new SinglePageFragment.WeakHandler(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty, container, false);
        // init runs before initReceiver and before mRoot is looked up; the web view itself is
        // added to this inflated root later, in onCompleted.
        init(view);

        initReceiver();

        mRoot = (RelativeLayout) view.findViewById(R.id.activity_main);

        return view;
    }

    @Override
    @JavascriptInterface
    public void tokenError(String data) {
        // Sends a broadcast with the fixed action "token error no tip" and ignores data;
        // getActivity() must be non-null when the page calls it.
        getActivity().sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // The page hears it is in the foreground before this fragment takes the
        // MainActivity.myListener slot.
        webView.evaluateJavascript("window.applicationEnterForeground();",null);
        MainActivity.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        MainActivity.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();",null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment gives up the static slot; showing it again takes the slot back.
        MainActivity.myListener = hidden ? null : this;
    }


    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // The page handles the back action itself; the return value depends only on inmain and
            // is true when inmain is false.
            webView.evaluateJavascript("window.nativeCourseBack();", null);
        }
        return !inmain;
    }


    @Override
    public String getName() {
        return "商城";
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 调转到商品面板
     *
     * @param productId 商品id
     */
    public void goToMarketProducts(String productId) {
        if (productId != null && productId.length() > 0) {
            // For example productId "123" runs window.goToMarketProducts(123); while "a1" runs
            // window.goToMarketProducts("a1");. A null or empty id calls it with no argument.
            webView.evaluateJavascript(String.format("window.goToMarketProducts(%s);", toJsArgument(productId)), null);
        } else {
            webView.evaluateJavascript("window.goToMarketProducts();", null);
        }
    }

    /**
     * 跳转到老师详情
     *
     * @param teacherId 老师id
     */
    public void goToTeacherDetail(String teacherId) {
        if (teacherId != null && teacherId.length() > 0) {
            YXTLog.d(TAG, "teacherId 有值");
            // For example teacherId "T9" runs window.goToMarketTeacherById("T9");, while a null or
            // empty id calls it with no argument.
            webView.evaluateJavascript(String.format("window.goToMarketTeacherById(%s);", toJsArgument(teacherId)), null);
        } else {
            YXTLog.d(TAG, "teacherId 无值");
            webView.evaluateJavascript("window.goToMarketTeacherById();", null);
        }
    }

    /**
     * Returns the value unchanged when Long.parseLong accepts it, so the script gets a number
     * literal. Otherwise JSONObject.quote turns it into a quoted, escaped string literal, so
     * quotes or backslashes in an id cannot break the script: "42" gives 42, ab"c gives "ab\"c".
     */
    private static String toJsArgument(String value) {
        try {
            Long.parseLong(value);
            return value;
        } catch (NumberFormatException e) {
            return JSONObject.quote(value);
        }
    }

    /**
     * @param paramJson json数组字符串：第一项为含 orderSn 的对象，可选第二项存入 funcName
     */
    @JavascriptInterface
    public void jumpToMini(String paramJson) {
        try {
            // Expects an array such as [{"orderSn":"A1"},"cb"]. Bad JSON, a non-object first item
            // or a non-string second item throws and is only logged, and funcName then keeps its
            // old value. A missing orderSn reads as "".
            JSONArray params = new JSONArray(paramJson);
            JSONObject inputParams = (JSONObject) params.get(0);
            String orderSn = inputParams.optString("orderSn", "");
            if (params.length() > 1) {
                String jobj = (String) params.get(1);
                funcName = jobj;
            }
            // Bridge calls arrive on a background thread, so the payment check is posted to the
            // main looper with the orderSn read here.
            new Handler(Looper.getMainLooper()).post(() -> JumpToMini.checkMiniIDAndToPay(mContext, orderSn));
        } catch (Exception e) {
            YXTLog.e(TAG, e.getMessage());
        }
    }

}
