/*
 * Hosts the market web page in a WebViewWrapper and exposes this fragment to page scripts for
 * token errors and mini-program payment. When the wrapper reports completion, the WebView is
 * placed at the bottom of shopLayout, configured and sent to the market URL. When the page
 * finishes, the loading state switches to content. Native code drives the page through window
 * functions for foreground, background, back, and product or teacher navigation. While the
 * fragment is resumed and visible, it is registered as MainActivity.myListener.
 */
package com.briretix.student.lib.market.phone;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.web.url.SingleUrlGetter;

import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.databinding.ShopFragmentNewLayoutBinding;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.market.JumpToMini;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SinglePageFragment;

import net.evtatec.image.picturelib.PictureProcess;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Phone shop tab: the market web page, registered to page scripts as "upimeNative_" and "p403".
 * A product or teacher asked for before the page is ready is opened once it has finished.
 */
public class SShopFragmentNewWeb extends ZyFragmentNew implements MainActivity.MyListener {

    private static final String TAG = SShopFragmentNewWeb.class.getName();

    private ShopFragmentNewLayoutBinding binding;

    public SShopFragmentNewWeb() {
    }

    public SShopFragmentNewWeb(String teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ShopFragmentNewLayoutBinding.inflate(inflater, container, false);
        mContext = getActivity();
        mRoot = binding.shopLayout;
        initReceiver();
        init();
        return binding.getRoot();
    }

    private void init() {
        boolean isShowBack = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            isShowBack = bundle.getBoolean("state_back_button");
        }
        final String url = SingleUrlGetter.shopFragmentNew(getContext(), teacherId, isShowBack); // the guest-aware market URL
        binding.slError.showLoading();
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {

            @Override
            public void onPageFinished() {
                super.onPageFinished();
                binding.slError.showContent();
                if (!TextUtils.isEmpty(productId)) {
                    // The pending productId is opened 200 ms after the page finishes and then
                    // cleared, so a later page finish does not open it again.
                    new Handler().postDelayed(() -> {
                        goToMarketProducts(productId);
                        productId = null;
                    }, 200);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // At index 0 the WebView is the first child of shopLayout, so the layout's other
                // children draw over it.
                binding.shopLayout.addView(webView.getWebView(), 0, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                webView.setProperty();
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                webView.addJavascriptInterface(SShopFragmentNewWeb.this, "upimeNative_");
                webView.addJavascriptInterface(SShopFragmentNewWeb.this, "p403");
                // The URL is loaded only after both interfaces are added, so the page's scripts
                // can reach them from the first load.
                webView.loadUrl(url);
                YXTLog.d(TAG, "sshop:url:" + url);
            }
        });
        webView.init(getActivity());
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(), 1);
        mPictureProcess = new PictureProcess(this);
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mBaseHandler = new SinglePageFragment.WeakHandler(this);
    }

    @Override
    @JavascriptInterface
    public void tokenError(String data) {
        // This runs on the WebView's JavaScript thread and only broadcasts this action; the
        // receivers do the handling.
        getActivity().sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // The page is told it is in the foreground, and the activity can reach this fragment while
        // it is in front.
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        MainActivity.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        MainActivity.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();", null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing a tab does not run onResume or onPause, so the registration follows
        // the hidden flag here as well.
        MainActivity.myListener = hidden ? null : this;
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // The page hears about back in every case, and the method returns true only when
            // inmain is false.
            webView.evaluateJavascript("window.nativeCourseBack();", null);
        }
        return !inmain;
    }

    @Override
    public String getName() {
        return "商城";
    }

    /**
     * 调转到商品面板
     *
     * @param productId 商品id
     */
    public void goToMarketProducts(String productId) {
        if (productId != null && productId.length() > 0) {
            // For example, "123" is inserted as 123 and "a1" as "a1", so the id always forms one
            // valid script argument.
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
            webView.evaluateJavascript(String.format("window.goToMarketTeacherById(%s);", toJsArgument(teacherId)), null);
        } else {
            webView.evaluateJavascript("window.goToMarketTeacherById();", null);
        }
    }

    /**
     * Ids that parse as a long go to the script as a number, anything else as a quoted string.
     */
    private static String toJsArgument(String value) {
        try {
            // Only whether parsing succeeds matters. A value such as 9223372036854775808 overflows
            // and throws, so it is quoted.
            Long.parseLong(value);
            return value;
        } catch (NumberFormatException e) {
            // quote adds the surrounding double quotes and escapes any quotes and backslashes
            // inside, so the value stays a single string literal.
            return JSONObject.quote(value);
        }
    }

    /**
     * @param paramJson json数组字符串：第一项为含 orderSn 的对象，可选第二项存入 funcName
     */
    @JavascriptInterface
    public void jumpToMini(String paramJson) {
        try {
            JSONArray params = new JSONArray(paramJson);
            // If the first item is not an object, the cast throws, and an empty array throws on
            // get. Both cases are logged by the catch, and no payment starts.
            JSONObject inputParams = (JSONObject) params.get(0);
            String orderSn = inputParams.optString("orderSn", "");
            if (params.length() > 1) {
                // funcName changes only when a second item is present. A second item that is not a
                // string throws here, before the payment is posted.
                funcName = (String) params.get(1);
            }
            // JavascriptInterface calls arrive off the main thread, so the payment check is posted
            // to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> JumpToMini.checkMiniIDAndToPay(mContext, orderSn));
        } catch (Exception e) {
            YXTLog.e(TAG, e.getMessage());
        }
    }
}
