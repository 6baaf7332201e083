/*
 * Hosts the live-class page in a web view inside an empty layout and keeps that page across view
 * recreation. The layout and the wrapper are each built once, guarded by null checks, so coming
 * back to the fragment reuses the page already loaded. On resume the page is told it is in the
 * foreground and asked to refresh. The fragment also registers as MainActivity.myListener, so back
 * presses are sent to window.nativeBack().
 */
package com.briretix.student.lib.liveclass.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briretix.student.lib.R;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.studycenter.StudyCenterActivity;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.student.lib.web.WebFragmentPad;

public class LiveClassFragmentPadWeb extends WebFragmentPad implements MainActivity.MyListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is kept in a field, so later calls return the same tree with the web view already
        // attached.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_empty, container, false);
            init();
        }
        return view;
    }

    @Override
    protected void init() {
        // A second call would otherwise build a second wrapper; the existing one is kept.
        if (webView != null) {
            return;
        }
        final String url = SingleUrlGetter.liveFragmentS();
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                ((ViewGroup) view).addView(webView.getWebView(), -1, -1);
                webView.setProperty();
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                webView.addJavascriptInterface(LiveClassFragmentPadWeb.this, "upimeNative_");
                webView.addJavascriptInterface(LiveClassFragmentPadWeb.this, "p403");
                webView.loadUrl(url);

            }

        });
        webView.init(getActivity());
    }

    @Override
    public void onResume() {
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        // Asks the page to refresh itself on every resume, not just the first.
        webView.evaluateJavascript("window.refreshPage()", null);
        MainActivity.myListener = this;
        super.onResume();
    }

    @Override
    public void onPause() {
        // Unregisters before pausing so back presses stop reaching a fragment that is off screen.
        MainActivity.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();", null);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MainActivity.myListener = hidden ? null : this;
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            webView.evaluateJavascript("window.nativeBack();", null);
        }
        // The page's reply to nativeBack is not awaited; the press counts as consumed exactly when
        // the inherited inmain flag is false.
        return !inmain;
    }

    @Override
    public String getName() {
        // Fixed display name returned for this fragment.
        return "实时课堂";
    }
}
