/*
 * Shows the tutor Q&A page in a web view inside a fragment and connects it to the host activity.
 * The web view wrapper is built on the first onCreateView. Once it reports completion, it is
 * attached to the inflated root, configured and pointed at the tutor URL. The page calls exposed
 * methods that the fragment turns into app broadcasts, while lifecycle callbacks pass refresh,
 * foreground and background events into the page. While the fragment is resumed or shown, it is
 * published as the activity's static listener.
 */
package com.briretix.student.lib.clazz.qa.list;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.studycenter.StudyCenterActivity;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.student.lib.web.WebFragmentPad;

import org.json.JSONArray;
import org.json.JSONException;

public class TutorFragmentPadS extends WebFragmentPad implements MainActivity.MyListener {

    private final static String TAG = TutorFragmentPadS.class.getCanonicalName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init() {
        // Keeps the web view and its JavaScript bridges from being built twice for the same
        // fragment.
        if(null!= webView)return;

        String url = SingleUrlGetter.tutorFragment();
        webView=new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener(){
            @Override
            public void onCompleted() {
                super.onCompleted();
                ((android.view.ViewGroup)TutorFragmentPadS.this.view).addView(webView.getWebView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setProperty();

                // Remote debugging follows the app's debuggable flag, so it is off unless the
                // build is debuggable.
                webView.setWebContentsDebuggingEnabled(0 != (webView.getWebView().getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

                webView.setJavaScriptEnabled(true);

                // The same object is exposed under two names, so a page using either global
                // reaches the same annotated methods.
                webView.addJavascriptInterface(TutorFragmentPadS.this, "upimeNative_");
                webView.addJavascriptInterface(TutorFragmentPadS.this,"p403");
                YXTLog.d(TAG,"tutor:url:"+url);
                webView.loadUrl(url);
            }
        });
        webView.init(getActivity());


        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.myListener = this;
        // Each resume asks the page to refresh its Q&A list, then tells it the app is in the
        // foreground.
        webView.evaluateJavascript("javascript:__record_callback('refreshQA');", null);
        webView.evaluateJavascript( "window.applicationEnterForeground();", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated once and reused, so init runs only on the first call.
        if(null==view) {
            view = inflater.inflate(R.layout.fragment_empty, container, false);
            init();
        }

        mRoot = (RelativeLayout)view.findViewById(R.id.activity_main);

        return view;
    }

    @Override
    @JavascriptInterface
    public void requireFullscreen(String json){
        try {
            // Expects a JSON array whose first element is a boolean: "[true]" sends the hide
            // broadcast and "[false]" the show broadcast; malformed JSON is only printed.
            JSONArray ja=new JSONArray(json);
            boolean fullscreen=(Boolean)ja.get(0);
            if(fullscreen){
                getActivity().sendBroadcast(new Intent("main na hide"));
            }else{
                getActivity().sendBroadcast(new Intent("main na show"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void tokenError(String param) {
        getActivity().sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    public void onPause() {
        MainActivity.myListener=null;
        super.onPause();
        webView.evaluateJavascript( "window.applicationEnterBackground();", null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Keeps the listener in step with visibility when the fragment is shown or hidden without
        // a pause.
        if(!hidden) {
            MainActivity.myListener = this;
        }else{
            MainActivity.myListener=null;

        }
    }

    @Override
    public boolean onBackPressed() {
        if(null==webView)return false;
        // The page decides whether it handled back. The result arrives later as a JSON-encoded
        // string, so only a literal "true" keeps the app in front; anything else moves the whole
        // task to the background.
        webView.evaluateJavascript("window.nativeBack();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if(!s.equals("true")){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().moveTaskToBack(true);
                        }
                    });
                }
            }
        });
        // Back is reported as consumed whenever a web view exists, because the real decision is
        // made in the callback.
        return true;
    }
}
