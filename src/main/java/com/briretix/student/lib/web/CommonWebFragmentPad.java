/*
 * Study-center web fragment that loads a URL taken from its arguments into a WebViewWrapper and
 * sends the back key into page script. It takes StudyCenterActivity's static listener slot on
 * resume and whenever it is shown, and clears that slot when hidden. A guard in init builds the
 * web view at most once per fragment instance.
 */
package com.briretix.student.lib.web;

import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.ValueCallback;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.studycenter.StudyCenterActivity;
import com.briretix.student.lib.view.WebViewWrapper;

public class CommonWebFragmentPad extends WebFragmentPad implements StudyCenterActivity.MyListener {

    private static final String TAG = CommonWebFragmentPad.class.getName();

    @Override
    protected void init() {
        // Repeated init calls return here, so a second web view and script bridge are never
        // created.
        if (webView != null)
            return;

        // getArguments() must be non-null and carry "extra_exam_path", or loadUrl later receives
        // null.
        String url = getArguments().getString("extra_exam_path");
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
                //添加Javascript解释器
                webView.addJavascriptInterface(CommonWebFragmentPad.this, "upimeNative_");
                webView.addJavascriptInterface(CommonWebFragmentPad.this, "p403");
                webView.loadUrl(url);
                YXTLog.i(TAG, "commwebfragment:url:" + url);
            }
        });
        webView.init(getActivity());


        // These run right after init rather than in onCompleted, so they exist even before the
        // wrapper has called the listener.
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(), 0);
        mBaseHandler = new WeakHandler(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        StudyCenterActivity.myListener = this;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a visible fragment holds the static slot; hiding it sets the slot to null.
        StudyCenterActivity.myListener = hidden ? null : this;
    }

    // 返回键操作
    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // Back is consumed whenever a web view exists. The page's nativeBack() decides what
            // happens, and any reply other than the string "true" sends the whole task to the
            // background on the UI thread.
            webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    if (!s.equals("true")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getActivity().moveTaskToBack(true);
                            }
                        });
                    }
                }
            });
            return true;
        } else {
            // Without a web view the back press is left to the host.
            return false;
        }

    }
}
