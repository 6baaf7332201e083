/*
 * Shows a full-screen, landscape web page for a class's blackboard writing. onCreate reads a file
 * bean, a plist URL and a path prefix from the launching Intent. initWebView builds the page URL
 * from those values plus a role flag. The web view is attached, configured and loaded only after
 * the wrapper calls its onCompleted listener. Page script can then reach this activity to close
 * it, report a token error by broadcast, or request file and PDF downloads.
 */
package com.briretix.student.lib.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import cn.briretix.yxt.util.logger.YXTLog;

import com.google.gson.Gson;
import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import cn.briretix.yxt.http.model.HistoryClassEntity;
import com.briretix.student.lib.view.WebViewWrapper;

public class BlackboardWritingActivity extends BaseActivity {
    private static final String TAG = BlackboardWritingActivity.class.getName();

    String pathprefix;
    HistoryClassEntity.RsBean.FileCommonBean fileCommonBean;

    WebViewWrapper webView;

    String infoPListurl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView or the framework throws, so
        // the title removal and fullscreen flags come before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.blackboard_writing);
        Intent intent = getIntent();
        // The caller must put all three extras before initWebView runs, because the URL is built
        // from them; a missing extra arrives here as null.
        fileCommonBean = (HistoryClassEntity.RsBean.FileCommonBean) intent.getSerializableExtra("fileCommon");
        infoPListurl = intent.getStringExtra("infoPListurl");
        pathprefix = intent.getStringExtra("pathprefix");
        initWebView();

    }

    public void initWebView() {
        // The role flag is "t" for a teacher or assistant and "s" otherwise; the bean is passed as
        // the JSON string produced by toJSON2.
        String url = SingleUrlGetter.blackboardWritingUrl(mainApplication.isTeacherOrAssistant() ? "t" : "s",
                toJSON2(fileCommonBean), infoPListurl, pathprefix);

        YXTLog.i(TAG, "url: " + url);

        webView = new WebViewWrapper();
        // findViewById, configuration and loadUrl all wait inside onCompleted, so nothing touches
        // the web view until the wrapper calls this listener.
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                RelativeLayout rl = (RelativeLayout) findViewById(R.id.bb_writing);
                rl.addView(webView.getWebView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                //启动WebView远程调试
                webView.setWebContentsDebuggingEnabled(true);
                //启动JavaScript
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                webView.loadUrl(url);
                YXTLog.i(TAG, "blackboard:url:" + url);
                // The same activity object is registered under both script names, so either name
                // reaches the same @JavascriptInterface methods below.
                webView.addJavascriptInterface(BlackboardWritingActivity.this, "upimeNative_");
                webView.addJavascriptInterface(BlackboardWritingActivity.this, "p403");
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });
        webView.init(this);

    }

    @JavascriptInterface
    public void navigationBack(String data) {
        // The data argument is ignored; any call from the page simply closes the activity.
        finish();
    }

    @JavascriptInterface
    public void tokenError(String data) {
        // Only receivers registered for this exact action string get the broadcast.
        sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    protected void screenOrientation() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * A default Gson leaves null fields out of the JSON, and a null bean becomes the string
     * "null".
     */
    private String toJSON2(HistoryClassEntity.RsBean.FileCommonBean fileCommonBean) {
        Gson gson = new Gson();
        String json = gson.toJson(fileCommonBean);//对象变json
        return json;
    }

    @JavascriptInterface
    public void downloadFile(String data) {
        YXTLog.i(TAG, "downloadFile params:" + data);
        // The raw script string is handed over unparsed, with this activity as the context.
        new WebDownloadDataUtil().download(data, this);
    }

    @JavascriptInterface
    public void downloadBoardBookPdf(String data) {
        new WebDownloadDataUtil().downloadPDF(data, this);
    }

}
