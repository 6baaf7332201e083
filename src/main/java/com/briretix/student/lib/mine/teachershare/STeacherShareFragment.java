/*
 * Hosts the teacher-share web page in a WebViewWrapper inside this fragment's reporter layout and
 * links it to native code. The WebView is attached, configured and loaded inside the wrapper's
 * completion callback. The fragment is exposed to the page as "upimeNative_", so the page can
 * finish the activity or report a token error. Back presses go to the page's nativeBack function,
 * and pause and resume reach it as background and foreground calls. The fragment is the back
 * listener on fragmentContainer, and on MainActivity on pads, only while it is resumed and not
 * hidden.
 */
package com.briretix.student.lib.mine.teachershare;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.global.fragmentContainer;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SinglePageFragment;
import com.briretix.student.lib.web.SingleUrlGetter;

public class STeacherShareFragment extends SinglePageFragment implements fragmentContainer.BackListener, MainActivity.MyListener{
    private static final String TAG = STeacherShareFragment.class.getName();
    Context mContext;
    boolean backHandled = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.test_reporter_paper, container, false);
        mRoot = (RelativeLayout) v.findViewById(R.id.reporter);
        mContext = getActivity();
        initWebView(v);
        return v;
    }


     public void initWebView(View view) {
        String url = SingleUrlGetter.teacherShare();
        // The webView field is inherited; it is replaced with a new wrapper each time the view is
        // created.
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // Attaching, enabling JavaScript and loading all happen in this callback, so they
                // wait until the wrapper reports completion of the init started below.
                RelativeLayout reporterRootView = ((RelativeLayout) view.findViewById(R.id.reporter));
                reporterRootView.addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                webView.loadUrl(url);
                YXTLog.d(TAG, "stearchshare:url:" + url);
                // The page reaches only the methods marked @JavascriptInterface, under the name
                // "upimeNative_".
                webView.addJavascriptInterface(STeacherShareFragment.this, "upimeNative_");
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });
        webView.init(getActivity());

    }
    @JavascriptInterface
    public void navigationBack(String url){
        // The url argument is ignored; the call simply finishes the hosting activity.
        getActivity().finish();
    }

    @JavascriptInterface
    public void tokenError(String url) {
        // A broadcast with this action string is sent; anything handling it is registered
        // elsewhere.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }
    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the superclass tears down the view.
        webView.destroy();
        super.onDestroyView();
    }
    /**
     * false-我们APP处理（关闭上一级或关闭activity）
     * true-h5处理
     * @return
     */
    @Override
    public boolean onBackPressed() {
        // evaluateJavascript answers asynchronously, so the press is always consumed here and the
        // page's answer is acted on in the callback. Any answer other than "true" finishes the
        // activity from the callback.
        if (webView != null) {
            webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String b) {
                    // evaluateJavascript returns a JSON-encoded result. A JS boolean true arrives
                    // as "true", but the string "true" arrives quoted and takes the finish branch.
                    if (b.equals("true")) {
                        backHandled = true;
                        Log.e("xx", "true");
                    } else {
                        backHandled = false;
                        getActivity().finish();
                        Log.e("xx", "false");
                    }
                }
            });
        }
        // With no WebView this returns false and leaves the press to the app.
        return webView != null;
    }

    @Override
    public void onResume() {

        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        // These static listener fields are set on resume and cleared on pause or hide, so back
        // events go only to the visible fragment.
        fragmentContainer.myListener = STeacherShareFragment.this;
        if (mainApplication.isPad()) {
            MainActivity.myListener=STeacherShareFragment.this;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
       fragmentContainer.myListener = null;
        if (mainApplication.isPad()) {
            MainActivity.myListener=null;
        }
        super.onPause();
        // The page hears about backgrounding after the superclass has paused, while it heard about
        // foregrounding before super.onResume.
        webView.evaluateJavascript("window.applicationEnterBackground();", null);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing does not trigger pause or resume, so the listeners are swapped here as
        // well.
        fragmentContainer.myListener = hidden ? null : STeacherShareFragment.this;
        if (mainApplication.isPad()) {
            MainActivity.myListener=hidden ? null : STeacherShareFragment.this;
        }
    }
}
