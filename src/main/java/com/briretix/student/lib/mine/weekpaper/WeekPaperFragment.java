/*
 * Shows the weekly report page in a WebView and lets the page call back into the app. initWebView
 * creates the WebViewWrapper and initializes it. Only when the wrapper reports completion is the
 * WebView attached to the layout, configured, given the "upimeNative_" bridge and pointed at the
 * role-specific URL. Page script can then close the activity or report a token error through the
 * bridge. onDestroyView destroys the wrapper.
 */
package com.briretix.student.lib.mine.weekpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SingleUrlGetter;

/**
 * 周报
 */
public class WeekPaperFragment extends BaseFragment {

    private static final String TAG = WeekPaperFragment.class.getName();
    WebViewWrapper webView;

    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.week_paper_layout, container, false);
        // Kept so tokenError can send its broadcast.
        mContext = getActivity();
        initWebView(view);
        return view;
    }

    public void initWebView(final View view) {
        // Teachers and assistants get the "t" report URL and everyone else gets "s".
        String URL = SingleUrlGetter.weekPaper(mainApplication.isTeacherOrAssistant() ? "t" : "s");
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener(){
            @Override
            public void onCompleted() {
                // The bridge is added before loadUrl, so page scripts can use it from the first
                // load.
                super.onCompleted();
                RelativeLayout llWebView = view.findViewById(R.id.week_paper);
                llWebView.addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setWebContentsDebuggingEnabled(false);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                // Page script can reach only this fragment's methods marked @JavascriptInterface.
                webView.addJavascriptInterface(WeekPaperFragment.this, "upimeNative_");
                webView.loadUrl(URL);
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });
        // Attaching, configuring and loading all happen only after init reports completion through
        // the listener set above.
        webView.init(getActivity());

    }

    @Override
    @JavascriptInterface
    public void navigationBack(String data) {
        // Closes the whole hosting activity, not just this fragment. The data argument is ignored.
        getActivity().finish();
    }

    @JavascriptInterface
    public void tokenError(String data) {
        // Sends a broadcast so the rest of the app can react to the token error; data is ignored.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }


    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the fragment's view is torn down.
        webView.destroy();
        super.onDestroyView();
    }

}
