/*
 * Shows a recording's class report as a web page and links that page to the host activity's back
 * handling and lifecycle. onCreateView reads the record name, id, creation time and duration from
 * the arguments, builds the report URL from them and hosts the web view in the inflated layout.
 * While the fragment is resumed and visible, it is the container activity's static back listener,
 * so back presses are handed to the page; pausing or hiding clears it. The page can close the
 * activity or send a token-error broadcast through its JavaScript callbacks.
 */
package cn.briretix.yxt.live.record.menu.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import cn.briretix.yxt.base.base.WebFragmentPad;
import cn.briretix.yxt.base.global.FragmentContainerActivity;
import cn.briretix.yxt.live.R;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.url.SingleUrlGetter;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

/**
 * 学习报告
 */
public class ClassReportFragment extends WebFragmentPad implements FragmentContainerActivity.BackListener {
    private static final String TAG = ClassReportFragment.class.getName();
    private boolean mBack = false;
    Long createTime;
    int duration;

    Context mContext;
    String name;
    String recordId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_reporter_paper, container, false);
        mContext = getActivity();
        // The arguments must be present; a missing long or int key reads as 0.
        Bundle bundle = getArguments();
        name = bundle.getString("recordName");
        recordId = bundle.getString("recordId");
        createTime = bundle.getLong("createTime");
        duration = bundle.getInt("duration");
        mBaseHandler = new WeakHandler(this);
        initWebView(view);
        return view;
    }

    public void initWebView(View v) {
        // Called only after the argument fields are set, because the URL is built from them.
        String reportUrl = SingleUrlGetter.testReporter(mContext, createTime, name, recordId, duration);
        YXTLog.i(TAG, "Url of class report: " + reportUrl);
        RelativeLayout layout = v.findViewById(R.id.reporter);
        webView = WebViewWrapper.create(getActivity(), layout, this, reportUrl);
    }

    @Override
    @JavascriptInterface
    public void navigationBack(String param) {
        getActivity().finish();
    }

    @Override
    @JavascriptInterface
    public void tokenError(String param) {
        // Sends a broadcast only; whatever receiver is registered for this action decides what
        // happens next.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before the parent tears down the fragment's view.
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        JsUtil.exeWinNativeBack(webView, value -> {
            // "true" means the page handled back itself; any other reply means it did not, so the
            // host activity is closed.
            if ("true".equals(value)) {
                mBack = true;
            } else {
                mBack = false;
                getActivity().finish();
            }
        });
        // The press is always consumed here; the page's reply, delivered later to the callback,
        // decides whether the host activity is closed.
        return true;
    }

    @Override
    public void onResume() {
        // The page is told the app is in the foreground before back presses are routed to this
        // fragment.
        JsUtil.exeAppForeground(webView);
        FragmentContainerActivity.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        // Mirrors onResume in reverse order: the listener is cleared first, and the page is told
        // the app went to the background last.
        FragmentContainerActivity.myListener = null;
        super.onPause();
        JsUtil.exeAppBackground(webView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding through a fragment transaction does not pause the fragment, so the listener is
        // switched here too, keeping back presses away from a hidden report.
        if (hidden) {
            FragmentContainerActivity.myListener = null;
        } else {
            FragmentContainerActivity.myListener = this;
        }
    }
}
