/*
 * Shows a class report in a web view and connects the page to the hosting screen. onCreateView
 * reads the record's name, id, creation time and duration from the fragment arguments. initWebView
 * then builds the report URL from those values plus a teacher-or-student marker. Web view setup
 * waits for the wrapper's completion callback; after that the page can call navigationBack and
 * tokenError. While resumed and visible, the fragment is registered as
 * fragmentContainer.myListener, so back presses go to window.nativeBack(), and the page's reply
 * decides whether the activity closes.
 */
package com.briretix.student.lib.liveclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.student.lib.web.WebFragmentPad;

public class ClassReportFragment extends WebFragmentPad implements fragmentContainer.BackListener {
    String name;
    String recordId;
    int duration;
    Long createTime;

    private static final String TAG = ClassReportFragment.class.getName();

    Context mContext;
    /**
     * Set from the page's reply to window.nativeBack(); true means the page handled the back press
     * itself.
     */
    boolean backHandled = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_reporter_paper, container, false);
        mContext = getActivity();

        // Arguments must be supplied; getLong and getInt give 0 when createTime or duration is
        // absent.
        Bundle bundle = getArguments();
        name = bundle.getString("recordName");
        recordId = bundle.getString("recordId");
        createTime = bundle.getLong("createTime");
        duration = bundle.getInt("duration");

        mBaseHandler = new WeakHandler(this);

        initWebView(view);
        return view;
    }

    public void initWebView(View view) {
        // "t" when the current user is a teacher or assistant, otherwise "s"; passed into the
        // report URL.
        String identity = mainApplication.isTeacherOrAssistant() ? "t" : "s";
        String url = SingleUrlGetter.testReporter(createTime, identity, name, recordId, duration);
        YXTLog.i(TAG, "Url of class report: " + url);
        webView = new WebViewWrapper();
        // The listener is attached before init is called below, so the view is added, configured
        // and loaded only once onCompleted fires.
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                ((RelativeLayout) view.findViewById(R.id.reporter)).addView(webView.getWebView(), -1, -1);
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                webView.loadUrl(url);

                YXTLog.i(TAG, "Load successfully. url: " + url);

                // The fragment is exposed under both names, so the page can reach navigationBack
                // and tokenError through either one.
                webView.addJavascriptInterface(ClassReportFragment.this, "upimeNative_");
                webView.addJavascriptInterface(ClassReportFragment.this, "p403");
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });
        webView.init(getActivity());
    }

    @Override
    @JavascriptInterface
    public void navigationBack(String str) {
        getActivity().finish();
    }

    @Override
    @JavascriptInterface
    public void tokenError(String tip) {
        // Reports the token error to the rest of the app by broadcast action; the tip text is not
        // passed on.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Asks the page whether it handles back itself; with no web view nothing is asked, but the
        // press still counts as consumed.
        if (webView != null)
            webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // The script result arrives JSON-encoded, so only a bare boolean true keeps
                    // the page open; any other result finishes the hosting activity.
                    if (value.equals("true")) {
                        backHandled = true;
                        Log.e("xx", "true");
                    } else {
                        backHandled = false;
                        getActivity().finish();
                        Log.e("xx", "false");
                    }
                }
            });
        // The reply arrives after this returns; it decides whether the page closes.
        return true;
    }

    @Override
    public void onResume() {
        // Tells the page the app is in front, then takes over back-press handling while resumed.
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        fragmentContainer.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops receiving back presses before pausing, then tells the page it went to the
        // background.
        fragmentContainer.myListener = null;
        super.onPause();

        webView.evaluateJavascript("window.applicationEnterBackground();", null);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the visible fragment should receive back presses, so hiding drops the registration
        // and showing restores it.
        fragmentContainer.myListener = hidden ? null : this;
    }
}
