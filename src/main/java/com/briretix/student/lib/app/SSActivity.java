/*
 * Builds a page URL from the configured path, the application's encoded token and a URL-encoded
 * server host passed as dhost, then loads it into a JavaScript-enabled WebView. The activity
 * itself is exposed to page scripts as p403, and close() is the one method here marked
 * @JavascriptInterface.
 */
package com.briretix.student.lib.app;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.util.BriretixProp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Full-screen page that shows the path from BriretixProp with the user's encoded token, and lets the
 * page close this screen.
 */
public class SSActivity extends BaseActivity{
    private static final String TAG = SSActivity.class.getName();
    WebView mXWalkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title and fullscreen settings come before super.onCreate and setContentView because
        // requestWindowFeature must run before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ss);
        mXWalkView = findViewById(R.id.activity_main);
        mXWalkView.getSettings().setJavaScriptEnabled(true);
        // The token is appended with no separator, and dhost is joined with "&", so the configured
        // path must already open the query string.
        String url = BriretixProp.getSs_path() + mainApplication.getEncodeToken();
        try {
            url += "&dhost=" + URLEncoder.encode(BriretixProp.getRealoem_server(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // the URL carries the token, so only the path is logged
        YXTLog.d(TAG, BriretixProp.getSs_path());
        mXWalkView.loadUrl(url, null);
        // Page scripts call p403.close() to end this screen.
        mXWalkView.addJavascriptInterface(this, "p403");
        // These names are bridge objects that some older WebView versions inject by default;
        // removing them leaves p403 as the one exposed object.
        mXWalkView.removeJavascriptInterface("searchBoxJavaBridge_");
        mXWalkView.removeJavascriptInterface("accessibility");
        mXWalkView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * WebView runs bridge methods on a background thread, not the UI thread.
     */
    @JavascriptInterface
    public void close() {
        finish();
    }

    @Override
    public String getName() {
        return "速算";
    }
}
