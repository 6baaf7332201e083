/*
 * Main-screen web fragment that loads a fixed synchronized-class site into a WebViewWrapper. The
 * view is inflated and the web view built only on the first onCreateView, and later calls reuse
 * both. While resumed or visible the fragment holds MainActivity's static listener slot. onResume
 * and onPause tell the page about foreground and background moves through script calls. The back
 * key is forwarded to page script, and the value returned to the host depends on the inherited
 * inmain flag.
 */
package com.briretix.student.lib.web;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.view.WebViewWrapper;

public class SynClassFragmentPad extends WebFragmentPad implements MainActivity.MyListener {

    private static final String TAG = SynClassFragmentPad.class.getName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // Unlike the study-center fragment, init has no null guard; only the view check in
        // onCreateView stops it from running twice.
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // 设置Web视图
                ((ViewGroup) view).addView(webView.getWebView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                webView.setProperty();
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                webView.addJavascriptInterface(SynClassFragmentPad.this, "upimeNative_");
                webView.addJavascriptInterface(SynClassFragmentPad.this, "p403");
                webView.loadUrl(" https://tongbu.eduyun.cn");
                YXTLog.i(TAG, "synclassfragmentPad:url: https://tongbu.eduyun.cn");
            }
        });
        webView.init(getActivity());
        // Created synchronously, so it does not wait for the listener's onCompleted.
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(), 0);
        Log.e("zzzzzz","学生同步课堂页面");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When view is already set, the existing layout and web view are kept and init is skipped.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_empty, container, false);
            init();
        }
        // mRoot is looked up again on every call, including reuse.
        mRoot = (RelativeLayout) view.findViewById(R.id.activity_main);
        return view;
    }

    @Override
    @JavascriptInterface
    public void tokenError(String params) {
        getActivity().sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded without filtering, so mPictureProcess must be non-null here.
        mPictureProcess.onProcessResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        // The page is told before super.onResume. webView is non-null here only because
        // onCreateView has already called init.
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        MainActivity.myListener = this;
        super.onResume();

    }

    @Override
    public void onPause() {
        // The listener slot is cleared before super.onPause, and the page hears about the
        // background move only afterwards.
        MainActivity.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();", null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MainActivity.myListener = hidden ? null : this;
    }

    // 返回键操作
    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // No callback is passed, so the page handles its own navigation; the native answer
            // comes only from inmain, and true there returns false so the host handles back.
            webView.evaluateJavascript("window.nativeCourseBack();", null);

        }
        return !inmain;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
