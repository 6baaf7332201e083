/*
 * Pad fragment that shows a teacher's detail page in a WebView and links page scripts with app
 * broadcasts. init builds the URL from the "teacherId" argument. Once the wrapper reports ready,
 * it attaches the WebView, enables JavaScript, exposes this fragment to scripts under two names
 * and loads the page. A permission-restricted receiver, registered in onCreateView and removed in
 * onDestroyView, passes broadcasts to page functions or to mBaseHandler. onResume/onPause tell the
 * page about foreground and background and set or clear fragmentContainer.myListener, so back
 * presses reach this fragment only while it is active.
 */
package com.briretix.student.lib.doccenter.pad;

import android.content.pm.ActivityInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.student.lib.web.WebFragmentPad;

import net.evtatec.image.picturelib.PictureProcess;

public class TeacherDetailPadFragmentPad extends WebFragmentPad implements fragmentContainer.BackListener {
    private static final String TAG  = TeacherDetailPadFragmentPad.class.getName();

    BroadcastReceiver recv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // A missing "teacherId" gives 0; a null arguments bundle throws here.
        int teacherId = bundle.getInt("teacherId");
        YXTLog.d(TAG, "获取的老师ID   " + teacherId);
        // Example: teacherId 42 gives shopMarketFragment("42", false, null) followed by
        // "&isMyAttention=true".
        String url = SingleUrlGetter.shopMarketFragment(String.valueOf(teacherId), false, null) + "&isMyAttention=true";
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                ((ViewGroup) view).addView(webView.getWebView(), -1, -1);

                webView.setProperty();
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                // One object is exposed under two names, so page scripts can reach its
                // @JavascriptInterface methods through either.
                webView.addJavascriptInterface(TeacherDetailPadFragmentPad.this, "upimeNative_");
                webView.addJavascriptInterface(TeacherDetailPadFragmentPad.this, "p403");
                webView.loadUrl(url);
                YXTLog.i(TAG, "teachingdetail:url:" + url);
            }
        });
        webView.init(getActivity());
        // Built from the wrapper's WebView right after init is called, not inside onCompleted.
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(), 0);
        mPictureProcess = new PictureProcess(this);
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Handler for messages the receiver posts (what 4 and 11).
        mBaseHandler = new WeakHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so init runs only for the first inflation.
        // The receiver is registered whenever it is not currently registered.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_empty, container, false);
            init();
        }
        if (recv == null) {
            initReceiver();
        }
        mRoot = view.findViewById(R.id.activity_main);

        return view;
    }

    @Override
    @JavascriptInterface
    public void tokenError(String token) {
        // Relays the page's token error as the app-wide "token error no tip" broadcast; the token
        // argument is not used.
        getActivity().sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so PictureProcess can finish picture picking it started.
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        // Makes this fragment the back-press target while resumed; onPause and onHiddenChanged
        // clear it.
        fragmentContainer.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        fragmentContainer.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();", null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentContainer.myListener = hidden ? null : this;
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the hosting activity whenever the WebView exists; the returned value depends
        // only on inmain.
        if (webView != null) {
            getActivity().finish();
        }
        return !inmain;
    }

    public void initReceiver() {
        recv = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("action show news ZY".equals(action)) {
                    webView.evaluateJavascript("window.updateZY();", null);

                } else if ("punch_clock_upime".equals(action)) {
                    String punch_clock_data = intent.getStringExtra("punch_clock_data");
                    // The punch-clock payload is parsed with the fixed value 10.
                    parseUpimeData(punch_clock_data, 10);
                } else if ("punch_clock_request_success".equals(action) || "punch_clock_request_fail".equals(action)) {
                    // Success and failure share message code 4, carrying the "punch_clock_request"
                    // string.
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = intent.getStringExtra("punch_clock_request");
                    mBaseHandler.sendMessage(msg);
                } else if ("share_picture_success".equals(action)) {
                    Message msg = new Message();
                    msg.what = 11;
                    mBaseHandler.sendMessage(msg);
                } else if ("go_to_market".equals(action)) {
                    String data = intent.getStringExtra("data");
                    goToMarketProducts(data);
                }
            }

        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action show news ZY");
        intentFilter.addAction("punch_clock_upime");
        intentFilter.addAction("punch_clock_request_success");
        intentFilter.addAction("punch_clock_request_fail");
        intentFilter.addAction("share_picture_success");
        intentFilter.addAction("go_to_market");

        // Only senders with the app's custom permission can trigger these actions; recv is cleared
        // in onDestroyView so the next onCreateView registers again.
        mContext.registerReceiver(recv, intentFilter, "com.briretix.P_yxt", null);

    }

    @Override
    public void onDestroyView() {
        if (recv != null) {
            mContext.unregisterReceiver(recv);
            recv = null;
        }
        super.onDestroyView();
    }

    public void goToMarketProducts(String data) {
        if (data != null && data.length() > 0) {
            // data is placed as the call's argument, e.g. {"id":1} gives
            // window.goToMarketProducts({"id":1}); null or empty calls it with no argument.
            webView.evaluateJavascript(String.format("window.goToMarketProducts(%s);", data), null);
        } else {
            webView.evaluateJavascript("window.goToMarketProducts();", null);
        }
    }
}
