/*
 * Shows an exam report web page full screen, loading the URL passed in the PHONE_TEST_REPORTER_URL
 * extra. A WebViewWrapper is initialised with a listener, and only once it reports completion is
 * its WebView attached to the bb_writing container, configured and pointed at the URL. The
 * activity itself is exposed to the page's JavaScript under two names, so the page can close the
 * screen or signal a token error.
 */
package com.briretix.student.lib.clazz.exam;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.view.WebViewWrapper;

/**
 * 教师端测试考试报告
 */
public class TExamReporterActivityWeb extends BaseActivity {


    private static final String TAG = TExamReporterActivityWeb.class.getName();
    public static final String PHONE_TEST_REPORTER_URL = "phone_test_reporter_url";
    private String url;
    WebViewWrapper webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.blackboard_writing);

        url = getIntent().getStringExtra(PHONE_TEST_REPORTER_URL);

        initWebView();


    }

    public void initWebView() {

        mainApplication.isTeacherOrAssistant();

        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                RelativeLayout bbWriting = (RelativeLayout) findViewById(R.id.bb_writing);
                bbWriting.addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Web contents debugging is on only when the app is built debuggable.
                webView.setWebContentsDebuggingEnabled(
                        (TExamReporterActivityWeb.this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();

                YXTLog.i(TAG, "examreport:url:" + url);
                webView.loadUrl(url);

                // Both names point to this activity, so the page can call navigationBack or
                // tokenError through either.
                webView.addJavascriptInterface(TExamReporterActivityWeb.this, "upimeNative_");
                webView.addJavascriptInterface(TExamReporterActivityWeb.this, "p403");

            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });

        webView.init(TExamReporterActivityWeb.this);

    }

    @JavascriptInterface
    public void navigationBack(String msg) {
        // The page's message is not used; the screen simply closes.
        finish();
    }

    @JavascriptInterface
    public void tokenError(String msg) {
        // Broadcasts the action "token error no tip" with no extras; the message from the page is
        // not forwarded.
        Intent intent = new Intent("token error no tip");
        sendBroadcast(intent);
    }


}
