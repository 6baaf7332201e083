/*
 * Shows the student score record web page inside a WebViewWrapper and lets that page call back
 * into this fragment through JavaScript. The fragment registers itself under two JavaScript names
 * and forwards back presses, foreground and background changes, and refresh callbacks to the page.
 * App broadcasts are turned either into messages on mBaseHandler or into direct JavaScript calls.
 * Video uploads span two broadcasts: the token broadcast starts the upload and remembers the
 * callback name, and the success broadcast passes the result to that callback. The receiver is
 * registered in onCreateView and unregistered in onDestroyView.
 */
package com.briretix.student.lib.mine.score;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.mine.BackInter;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SinglePageFragment;
import com.briretix.student.lib.web.SingleUrlGetter;

import java.io.File;

import net.evtatec.image.picturelib.PictureProcess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as the back listener of fragmentContainer only while it is resumed and visible, so back
 * presses reach the page only then.
 */
public class SScoreRecordFragment extends SinglePageFragment implements fragmentContainer.BackListener {
    /**
     * Last answer from the page's nativeBack(); true means the page handled the press.
     */
    private boolean mBack;
    private static final String TAG = "SScoreRecordFragment";
    private String mUrl;
    /**
     * Created by initReceiver; onDestroyView unregisters it only when it is non-null.
     */
    BroadcastReceiver recv;

    /**
     * Null when the no-argument constructor is used, in which case navigationBack finishes the
     * hosting activity.
     */
    BackInter backInter;

    public SScoreRecordFragment(BackInter backInter) {
        super();
        this.backInter = backInter;
    }

    public SScoreRecordFragment() {
        super();
    }


    public void PadScoreCreditFragment() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstance) {
        final View root = inflater.inflate(R.layout.fragment_statistic, container, false);

        getArguments();

        // The URL must be set before initWebView, because the completion listener loads mUrl.
        mUrl = SingleUrlGetter.studentScoreRecord();
        // Broadcasts are delivered on the main thread after onCreateView returns, and by then
        // initWebView below has assigned webView, which the receiver uses.
        initReceiver();
        initWebView(root);


        return root;
    }

    // 初始化webview并加载成绩记录界面
    private void initWebView(View root) {
        webView = new WebViewWrapper();
        // The WebView is added to the layout, configured and loaded only in onCompleted, after
        // init has finished; -1, -1 is MATCH_PARENT for width and height.
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                ((RelativeLayout) root.findViewById(R.id.root)).addView(webView.getWebView(), -1, -1);
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();

                // The same object is exposed under two names, so the page can reach navigationBack
                // and tokenError through either one.
                webView.addJavascriptInterface(SScoreRecordFragment.this, "upimeNative_");
                webView.addJavascriptInterface(SScoreRecordFragment.this, "p403");
                webView.loadUrl(mUrl);
                YXTLog.i(TAG, "Student Score Record url: " + mUrl);
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });
        webView.init(getActivity());
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(), 1);
        // 多媒体选择图片、拍照
        mPictureProcess = new PictureProcess(this);
        // Picture and camera screens are locked to sensor landscape on tablets and to portrait on
        // phones.
        if (mainApplication.isPad()) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 257 is treated as a video result: the duration of videoPath is posted as message
        // 257. The picture_choose_list broadcast also posts what 257, but with a string list, so
        // the handler sees both payloads under one code. All other codes go to mPictureProcess.
        if (requestCode == 257) {
            Message message = new Message();
            message.what = 257;
            message.obj = getLocalVideoDuration(videoPath);
            mBaseHandler.sendMessage(message);
        } else {
            // 多媒体选择图片、拍照
            mPictureProcess.onProcessResult(requestCode, resultCode, data);
        }
    }


/**
 * Only broadcasts from holders of the com.briretix.P_yxt permission are delivered. An action added to
 * the filter without a branch here is silently dropped. close_check_homework and
 * checked_collection are accepted and deliberately ignored.
 */
public void initReceiver(){
    recv = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action show news ZY".equals(action)) {
                webView.evaluateJavascript("window.updateZY();", null);
            } else if ("zy_submit_succ".equals(action) || "zy_submit_fail".equals(action)) {
                Message message = new Message();
                message.what = 4;
                message.obj = intent.getStringExtra("finish_editor");
                mBaseHandler.sendMessage(message);
            } else if ("publish_answer_succ".equals(action)) {
                Message message = new Message();
                message.what = 7;
                String answer = intent.getStringExtra("answer");
                message.obj = answer;
                mBaseHandler.sendMessage(message);
            } else if ("pizhu_succ".equals(action)) {
                String activityJson = intent.getStringExtra("data");
                Message message = new Message();
                message.what = 5;
                message.obj = activityJson;
                mBaseHandler.sendMessage(message);
            } else if ("close_check_homework".equals(action)) {
                // 无需处理
            } else if ("assign_newzy_upime".equals(action)) {
                String o = intent.getStringExtra("zyUpime");
                parseUpimeData(o, 8);
            } else if ("share_picture_success".equals(action)) {
                Message message = new Message();
                message.what = 11;
                mBaseHandler.sendMessage(message);
            } else if ("checked_collection".equals(action)) {
                // 无需处理
            } else if ("picture_choose_list".equals(action)) {
                Message message = new Message();
                message.what = 257;
                message.obj = intent.getStringExtra("picture_choose_list");
                mBaseHandler.sendMessage(message);
            } else if ("get_token_success".equals(action)) {
                // The three values are stored in static MainApplication fields, so they stay set
                // for later uploads. uploadVideoParams is then read as [filePath, callbackName].
                // For example, ["/sdcard/a.mp4","cb1"] uploads /sdcard/a.mp4 and keeps "cb1" for
                // send_video_success. Any exception, such as null or malformed params, is only
                // logged and no upload is sent.
                MainApplication.writetoken = intent.getStringExtra("token");
                MainApplication.sign = intent.getStringExtra("sign");
                MainApplication.polyvState = intent.getStringExtra("state");
                try {
                    JSONArray jsonArray = new JSONArray(uploadVideoParams);
                    String filePath = jsonArray.optString(0);
                    uploadVideo_cb = jsonArray.optString(1);
                    File file = new File(filePath);
                    // The upload metadata always has an empty title, tag and description.
                    JSONObject currentUserInfo = new JSONObject();
                    currentUserInfo.put("title", "");
                    currentUserInfo.put("tag", "");
                    currentUserInfo.put("desc", "");
                    DataService.getService().sendVideoToPolyv(mainApplication.getToken(), MainApplication.writetoken, currentUserInfo.toString(), file, MainApplication.sign);
                } catch (Exception e) {
                    Log.e("xxxxx", e.toString());
                }
            } else if ("send_video_success".equals(action)) {
                String sendSuccess = intent.getStringExtra("sendSuccess");
                Log.e("xxxxxxx", uploadVideo_cb + "---" + sendSuccess);
                // For example, with uploadVideo_cb "cb1" and sendSuccess "true", this runs
                // window.__record_callback("cb1",true). String.valueOf turns a null callback into
                // the quoted text "null".
                webView.evaluateJavascript("javascript:window.__record_callback(" + JSONObject.quote(String.valueOf(uploadVideo_cb)) + "," + toJsValue(sendSuccess) + ");", null);
            }
        }
    };
    IntentFilter filter = new IntentFilter();
    filter.addAction("action show news ZY");
    filter.addAction("zy_submit_succ");
    filter.addAction("zy_submit_fail");
    filter.addAction("publish_answer_succ");
    filter.addAction("close_check_homework");
    filter.addAction("pizhu_succ");
    filter.addAction("assign_newzy_upime");
    filter.addAction("share_picture_success");
    filter.addAction("checked_collection");
    filter.addAction("picture_choose_list");
    filter.addAction("send_video_success");
    filter.addAction("get_token_success");
    // Only senders holding this permission can reach the receiver.
    mContext.registerReceiver(recv, filter, "com.briretix.P_yxt", null);
}

    /**
     * Turns a string into a JavaScript literal. JSON objects, arrays, booleans, numbers and null
     * pass through unchanged; anything else, or text that fails to parse, becomes a quoted string.
     * For example, "42" gives 42, "ok" gives "ok" in quotes, and a Java null gives null.
     */
    private static String toJsValue(String value) {
        if (value == null) {
            return "null";
        }
        try {
            Object parsed = new JSONTokener(value).nextValue();
            if (parsed instanceof JSONObject || parsed instanceof JSONArray
                    || parsed instanceof Boolean || parsed instanceof Number
                    || parsed == JSONObject.NULL) {
                return parsed.toString();
            }
        } catch (JSONException ignored) {
        }
        return JSONObject.quote(value);
    }

    @Override
    @JavascriptInterface
    public void navigationBack(String jsonCallback) {
        if (backInter != null) {
            backInter.back();
        } else {
            getActivity().finish();
        }
    }
    @Override
    @JavascriptInterface
    public void tokenError(String jsonCallback) {
        // The page reports a token error by sending the "token error no tip" app broadcast; the
        // callback argument is not used.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    public void onDestroyView() {
        // Both the web view and the receiver are released with the view, so a later onCreateView
        // builds and registers new ones.
        webView.destroy();
        if (recv != null) {
            mContext.unregisterReceiver(recv);
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        if (webView!=null){
            // The page decides through nativeBack(): "true" means the page handled the press,
            // any other result finishes the activity. The result arrives asynchronously, so the
            // press is always consumed here and the activity is finished from the callback.
            webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    if (s.equals("true")){
                        mBack=true;
                    }else {
                        mBack=false;
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
            });
        }

        // The result is true whenever webView exists. mBack only matters when webView is null, and
        // then it returns the page's last answer.
        return webView != null || mBack;
    }

    @Override
    public void onResume() {
        // Runs on every resume. webRefreshCb, when non-empty, is passed back to the page's
        // __record_callback each time the fragment comes back.
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        fragmentContainer.myListener = this;
        if (webRefreshCb != null && !webRefreshCb.isEmpty()) {
            webView.evaluateJavascript("javascript:window.__record_callback(" + JSONObject.quote(webRefreshCb) + ");", null);
        }
        super.onResume();
    }


    @Override
    public void onPause() {
        // Clearing the listener before the page is told it is in the background stops back presses
        // from reaching a paused fragment.
        fragmentContainer.myListener = null;
        webView.evaluateJavascript("window.applicationEnterBackground();", null);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding and showing inside the container moves back handling the same way that pause and
        // resume do.
        if (!hidden) {
            fragmentContainer.myListener = this;
        } else {
            fragmentContainer.myListener = null;
        }
    }
}
