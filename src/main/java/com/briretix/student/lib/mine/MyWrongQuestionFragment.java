/*
 * A fragment that shows a web page inside a WebViewWrapper, loading the URL from
 * SingleUrlGetter.myWrongQuestion() and exposing itself to the page's JavaScript. Broadcast
 * actions are turned into JavaScript calls, numbered messages for the inherited handler, or token
 * updates that start a video upload. The back key is first offered to the page through
 * window.nativeBack(). The receiver is registered in onCreateView and unregistered in
 * onDestroyView. The static back listener is set on resume and when shown, and cleared on pause
 * and when hidden, so only a visible, active instance receives back presses.
 */
package com.briretix.student.lib.mine;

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

public class MyWrongQuestionFragment extends SinglePageFragment implements fragmentContainer.BackListener {
    private static final String TAG = MyWrongQuestionFragment.class.getSimpleName();
    private String mUrl;
    /**
     * Read by onBackPressed only when webView is null. It keeps the last answer from the page and
     * starts false.
     */
    private boolean mBack;
    BroadcastReceiver recv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistic, container, false);
        getArguments();
        mUrl = SingleUrlGetter.myWrongQuestion();
        initReceiver();
        initWebView(view);
        return view;
    }

    private void initWebView(final View view) {
        webView = new WebViewWrapper();
        // The page is attached, configured and loaded only once the wrapper reports onCompleted.
        // init below starts that process.
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                ((RelativeLayout) view.findViewById(R.id.root)).addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                webView.setWebContentsDebuggingEnabled(true);
                // 设置js支持，插入js对象供js使用
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                webView.loadUrl(mUrl);
                // The fragment is registered under two JavaScript names, so the page can use
                // either one. Only methods annotated @JavascriptInterface, such as navigationBack
                // and tokenError, can be called from the page.
                webView.addJavascriptInterface(MyWrongQuestionFragment.this, "upimeNative_");
                webView.addJavascriptInterface(MyWrongQuestionFragment.this, "p403");
                YXTLog.i(TAG, "My Wrong Question url: " + mUrl);
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });
        webView.init(getActivity());

        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(), 1);
        mPictureProcess = new PictureProcess(this);
        // On a pad, picture processing is locked to sensor landscape; on any other device it is
        // locked to portrait.
        if (mainApplication.isPad()) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 257 posts the duration of the inherited videoPath to the handler with what
        // 257. Every other request code goes to the picture processor.
        if (requestCode == 257) {
            Message msg = new Message();
            msg.what = 257;
            msg.obj = getLocalVideoDuration(videoPath);
            mBaseHandler.sendMessage(msg);
        } else {
            mPictureProcess.onProcessResult(requestCode, resultCode, data);
        }
    }

    public void initReceiver() {
        // Each matched action turns into a JavaScript call, a handler message whose what code (4,
        // 5, 7, 11, 257) the handler interprets, a parseUpimeData call, or the token-and-upload
        // sequence.
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("action show news ZY".equals(action)) {
                    webView.evaluateJavascript("window.updateZY();", null);
                } else if ("zy_submit_succ".equals(action) || "zy_submit_fail".equals(action)) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = intent.getStringExtra("finish_editor");
                    mBaseHandler.sendMessage(msg);
                } else if ("publish_answer_succ".equals(action)) {
                    Message msg = new Message();
                    msg.what = 7;
                    msg.obj = intent.getStringExtra("answer");
                    mBaseHandler.sendMessage(msg);
                } else if ("pizhu_succ".equals(action)) {
                    String data = intent.getStringExtra("data");
                    Message msg = new Message();
                    msg.what = 5;
                    msg.obj = data;
                    mBaseHandler.sendMessage(msg);
                } else if ("close_check_homework".equals(action)) {
                } else if ("assign_newzy_upime".equals(action)) {
                    //作业布置
                    String data = intent.getStringExtra("zyUpime");
                    parseUpimeData(data, 8);
                } else if ("share_picture_success".equals(action)) {
                    Message msg = new Message();
                    msg.what = 11;
                    mBaseHandler.sendMessage(msg);
                } else if ("checked_collection".equals(action)) {
                } else if ("picture_choose_list".equals(action)) {
                    Message msg = new Message();
                    msg.what = 257;
                    msg.obj = intent.getStringExtra("picture_choose_list");
                    mBaseHandler.sendMessage(msg);
                } else if ("get_token_success".equals(action)) {
                    // The token, sign and state go into static MainApplication fields before the
                    // upload uses them. uploadVideoParams is read as a JSON array of [filePath,
                    // callbackName]; optString gives "" for a missing entry.
                    MainApplication.writetoken = intent.getStringExtra("token");
                    MainApplication.sign = intent.getStringExtra("sign");
                    MainApplication.polyvState = intent.getStringExtra("state");
                    try {
                        JSONArray params = new JSONArray(uploadVideoParams);
                        String filePath = params.optString(0);
                        // The callback name is kept for the later send_video_success broadcast.
                        uploadVideo_cb = params.optString(1);
                        File mFile = new File(filePath);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("title", "");
                        jsonObject.put("tag", "");
                        jsonObject.put("desc", "");

                        DataService.getService().sendVideoToPolyv(mainApplication.getToken(), MainApplication.writetoken, jsonObject.toString(), mFile, MainApplication.sign);

                    } catch (Exception e) {
                        Log.e("xxxxx", e.toString());
                    }
                } else if ("send_video_success".equals(action)) {
                    String sendSuccess = intent.getStringExtra("sendSuccess");
                    Log.e("xxxxxxx", uploadVideo_cb + "---" + sendSuccess);
                    // The callback name is quoted as a JS string, and sendSuccess goes through
                    // toJsonLiteral so it is always a valid literal.
                    webView.evaluateJavascript("javascript:window.__record_callback(" + JSONObject.quote(uploadVideo_cb) + "," + toJsonLiteral(sendSuccess) + ");", null);
                }
            }
        };
        // A new action needs both a filter entry here and a branch above, or it is never
        // delivered.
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

        // Only senders that hold the "com.briretix.P_yxt" permission can deliver these actions.
        mContext.registerReceiver(recv, filter, "com.briretix.P_yxt", null);

    }

    /**
     * Turns a string into a JS/JSON literal. null gives "null". Input that is exactly one JSON
     * value is emitted again, with strings re-quoted. Anything with trailing content, or that
     * fails to parse, is quoted whole. For example, "true" gives true, "12" gives 12, and "1 2"
     * stops at the trailing '2' (nextClean is not 0), giving "\"1 2\"".
     */
    private static String toJsonLiteral(String value) {
        if (value == null) {
            return "null";
        }
        try {
            JSONTokener tokener = new JSONTokener(value);
            Object parsed = tokener.nextValue();
            if (tokener.nextClean() != 0) {
                return JSONObject.quote(value);
            }
            if (parsed instanceof String) {
                return JSONObject.quote((String) parsed);
            }
            return String.valueOf(parsed);
        } catch (JSONException e) {
            return JSONObject.quote(value);
        }
    }

    @Override
    @JavascriptInterface
    public void navigationBack(String json) {
        // Closes the host activity whatever the page passes in json.
        getActivity().finish();
    }

    /**
     * token报错
     */
    @Override
    @JavascriptInterface
    public void tokenError(String data) {
        // Sends the broadcast with no permission argument, unlike the permission-restricted
        // registration above.
        Intent intent = new Intent("token error no tip");
        mContext.sendBroadcast(intent);
    }


    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the receiver is unregistered. The null check covers the
        // case where initReceiver never ran.
        webView.destroy();
        if (recv != null) {
            mContext.unregisterReceiver(recv);
        }
        super.onDestroyView();
    }


    @Override
    public boolean onBackPressed() {
        // 系统返回键点击
        //判断js层是否阻止了back事件
        if (webView != null) {
            // The page gets to handle back first. evaluateJavascript returns the result
            // JSON-encoded, so a boolean comes back as "true" or "false". Any other result is
            // treated like "false".
            webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String result) {
                    //如果js层阻止了back事件
                    if (result.equals("true")) {
                        mBack = true;  //返回true，表示back事件被阻止
                    } else {
                        mBack = false;
                        getActivity().finish();
                    }
                }
            });
            return true;
        }
        //如果js层阻止了back事件，则不执行activity默认的back方法
        return mBack;
    }

    @Override
    public void onResume() {
        // On each resume the page is told it is in the foreground, this fragment becomes the back
        // listener, and a non-empty webRefreshCb is invoked through __record_callback with its
        // name quoted.
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        fragmentContainer.myListener = this;
        if (webRefreshCb != null && !webRefreshCb.isEmpty()) {
            webView.evaluateJavascript("javascript:window.__record_callback(" + JSONObject.quote(webRefreshCb) + ");", null);
        }
        super.onResume();
    }


    @Override
    public void onPause() {
        // The listener is cleared before the page is notified, so back presses stop reaching this
        // fragment while it is paused.
        fragmentContainer.myListener = null;
        webView.evaluateJavascript("window.applicationEnterBackground();", null);
        super.onPause();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This mirrors onPause and onResume, so a hidden fragment does not take the back key.
        if (hidden) {
            fragmentContainer.myListener = null;
        } else {
            fragmentContainer.myListener = this;
        }
    }
}
