/*
 * Shows a bundled HTML slider captcha in a WebView and returns its result to the calling activity.
 * Once a page finishes loading, it fetches a captcha id from the server and injects it into the
 * page through loadValidata. The page answers through the jsBridge methods getData or getDataFail.
 * A non-empty result is returned as RESULT_OK with the INTENT_VALIDATION_RESULT extra; failure
 * just finishes, which leaves the default RESULT_CANCELED.
 */
package com.briretix.student.lib.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.base.BaseActivity;
import cn.briretix.yxt.http.model.CapaChaId;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SliderValidationActivity extends BaseActivity {

    private static final String TAG = SliderValidationActivity.class.getName();

    /**
     * Extra key under which getData returns the validation string to the caller.
     */
    public static final String INTENT_VALIDATION_RESULT = "INTENT_VALIDATION_RESULT";

    private WebView webview;
    private WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_validation);

        initView();
    }

    private void initView() {
        webview = findViewById(R.id.webview);
        webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Navigation stays inside this WebView because the client loads each URL itself and
        // returns true.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // This fires after every finished page load, including navigations, so each load
                // triggers a new captcha id fetch.
                loadData();
            }
        });
        // JavaScript must be on both for the page script and for its calls into jsBridge.
        webSettings.setJavaScriptEnabled(true);
        // Exposes this activity to the page as "jsBridge"; only methods marked
        // @JavascriptInterface can be called from it.
        webview.addJavascriptInterface(this, "jsBridge");
        webview.setBackgroundColor(getResources().getColor(R.color.transact_bg));
        webview.loadUrl("file:///android_asset/slidervalidation.html");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadData() {
        // The request runs on the io scheduler and the result arrives on the main thread, where
        // the WebView must be used. AutoDispose ties the subscription to the lifecycle, so no
        // callback reaches a destroyed activity.
        RetrofitHelper.getService()
                .getCapaChaId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<CapaChaId>() {
                    @Override
                    public void onSubscribe(Disposable locationDisposable) {

                    }

                    @Override
                    public void onNext(CapaChaId capaChaId) {
                        // Builds a javascript: call with the id in single quotes; for example, id
                        // "abc" gives javascript:loadValidata('abc').
                        String data = "javascript:loadValidata('" + capaChaId.getCaptchaId() + "')";
                        webview.evaluateJavascript(data, new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {

                            }
                        });
                    }

                    // Errors are ignored, so a failed fetch leaves the page without an id and
                    // shows no message.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @JavascriptInterface
    public void getData(final String result) {
        YXTLog.d(TAG, "JsBridge:" + result);
        if (TextUtils.isEmpty(result))
            return;
        runOnUiThread(() -> {
            Intent intent = new Intent();
            intent.putExtra(INTENT_VALIDATION_RESULT, result);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @JavascriptInterface
    public void getDataFail(String result) {
        System.out.println("JsBridge:" + result);
        runOnUiThread(() -> finish());
    }
}
