/*
 * Shows a statistics page whose URL arrives in the arguments under STATISTIC_URL. The web view is
 * attached, configured and loaded inside the wrapper's completion callback. The fragment is
 * exposed to the page so the page can close the activity or report a token error. While resumed
 * and visible, the fragment is fragmentContainer.myListener, and back presses are forwarded to
 * window.nativeBack().
 */
package com.briretix.student.lib.liveclass.pad;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.base.BaseFragment;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.view.WebViewWrapper;

public class StatisticFragment extends BaseFragment implements fragmentContainer.BackListener {

    /**
     * Argument key the caller sets to the page URL; if the value is missing, mUrl stays null.
     */
    public static final String STATISTIC_URL = "statistic_url";
    /**
     * Last answer read from window.nativeBack(); false until the page first replies true.
     */
    private boolean mBack;
    private String mUrl;
    private static final String TAG = StatisticFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistic, container, false);

        // Arguments must be supplied before the view is created.
        mUrl = getArguments().getString(STATISTIC_URL);
        initWebView(view);
        return view;
    }

    private void initWebView(View view) {
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                ((RelativeLayout) view.findViewById(R.id.root)).addView(webView.getWebView(), -1, -1);
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                webView.loadUrl(mUrl);
                // Only this one bridge name is registered, so the page reaches navigationBack and
                // tokenError under it alone.
                webView.addJavascriptInterface(StatisticFragment.this, "upimeNative_");
                YXTLog.i(TAG, "Statistic url: " + mUrl);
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

    @JavascriptInterface
    public void tokenError(String tip) {
        // Broadcasts a fixed action so other parts of the app can react; the tip argument is
        // dropped.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }


    @Override
    public void onDestroyView() {
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // The reply comes after this method returns, so the value returned below is the flag left
        // by an earlier reply. "true" marks back as handled, "false" finishes the activity, and
        // any other result leaves mBack unchanged.
        if (webView != null)
            webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (value.equals("true"))
                        mBack = true;
                    else if (value.equals("false")) {
                        mBack = false;
                        getActivity().finish();
                    }
                }
            });
        return mBack;
    }

    @Override
    public void onResume() {
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        // Registers for back presses only while resumed.
        fragmentContainer.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        fragmentContainer.myListener = null;
        // Unregisters and notifies the page before the superclass pause runs.
        webView.evaluateJavascript("window.applicationEnterBackground();", null);


        super.onPause();
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps back handling with the visible fragment only.
        fragmentContainer.myListener = hidden ? null : this;
    }
}
