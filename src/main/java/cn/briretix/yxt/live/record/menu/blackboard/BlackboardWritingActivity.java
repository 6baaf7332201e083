/*
 * Full-screen landscape web page for the blackboard writing of a recorded class. onCreate reads
 * the file info, plist URL and path prefix from the intent. initWebView turns the file info into
 * JSON and builds the page URL from all three, and WebViewWrapper loads it with this activity
 * passed in. The page calls back through the JavaScript methods to close, to report a token error
 * or to start downloads.
 */
package cn.briretix.yxt.live.record.menu.blackboard;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.download.WebDownloadDataUtil;
import cn.briretix.yxt.http.model.HistoryClassEntity;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.util.compat.IntentCompat;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.web.url.SingleUrlGetter;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

import com.google.gson.Gson;

public class BlackboardWritingActivity extends BaseWebViewActivity {

    private static final String TAG = BlackboardWritingActivity.class.getName();
    WebViewWrapper webView;
    HistoryClassEntity.RsBean.FileCommonBean fileCommonBean;
    String infoPListurl;
    String pathprefix;

    @Override
    protected void screenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.blackboard_writing);

        Intent intent = getIntent();
        fileCommonBean = IntentCompat.getSerializableExtra(intent, "fileCommon", HistoryClassEntity.RsBean.FileCommonBean.class);

        infoPListurl = intent.getStringExtra("infoPListurl");
        pathprefix = intent.getStringExtra("pathprefix");
        initWebView();
    }

    public void initWebView() {
        // fileCommonBean is serialized with Gson before it goes into the URL, so a missing extra
        // becomes the JSON text null.
        String url = SingleUrlGetter.blackboardWritingUrl(mContext, toJSON2(fileCommonBean), infoPListurl, pathprefix);
        webView = WebViewWrapper.create(this, (RelativeLayout) findViewById(R.id.bb_writing), this,
                url);
    }

    @JavascriptInterface
    public void navigationBack(String str) {
        //js中back方法
        finish();
    }

    @JavascriptInterface
    public void tokenError(String str) {
        // The argument is ignored; only the broadcast action string is sent.
        sendBroadcast(new Intent("token error no tip"));
    }

    private String toJSON2(HistoryClassEntity.RsBean.FileCommonBean fileInfo) {
        Gson gson = new Gson();
        return gson.toJson(fileInfo);
    }

    @Override
    @JavascriptInterface
    public void downloadFile(String params) {
        YXTLog.i(TAG, "downloadFile params:" + params);
        // Each call creates a new WebDownloadDataUtil, and params is passed through unparsed.
        new WebDownloadDataUtil().download(params, this);
    }

    @Override
    @JavascriptInterface
    public void downloadBoardBookPdf(String params) {
        new WebDownloadDataUtil().downloadPDF(params, this);
    }
}
