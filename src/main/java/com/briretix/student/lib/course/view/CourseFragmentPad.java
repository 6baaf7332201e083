/*
 * Shows a course page in a web view and links it to the native screen. onCreateView inflates an
 * empty layout once and calls init. init builds the page URL from the fragment arguments and
 * creates a WebViewWrapper whose onCompleted callback attaches, configures and loads the web view.
 * The fragment itself is the page's JavaScript bridge, so the page can call tokenError. Resume,
 * pause and hidden changes keep the static MainActivity.myListener on this fragment only while it
 * is shown, and tell the page when it moves to the foreground or background.
 */
package com.briretix.student.lib.course.view;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.studycenter.StudyCenterActivity;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SinglePageFragment;
import com.briretix.student.lib.web.SingleUrlGetter;

import net.evtatec.image.picturelib.PictureProcess;

public class CourseFragmentPad extends ZyFragmentNew implements MainActivity.MyListener
{

    private View view;
    private static final String TAG = CourseFragmentPad.class.getName();
    BroadcastReceiver recv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public String getName()
    {
        return "课程";
    }


    public void init()
    {
        // With no arguments the page has no back button and an empty title. If arguments exist but
        // lack "page_title", Bundle.getString returns null, so the title passed on is null, not
        // empty.
        boolean isBack = false;
        String title = "";
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            isBack = arguments.getBoolean("state_back_button");
            title = arguments.getString("page_title");
        }
        final String url = SingleUrlGetter.courseFragment(isBack, title);
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();

                ((ViewGroup) view).addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setProperty();
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                // Both interfaces are added before loadUrl. Android injects such objects only on
                // the next page load, so the first page already sees the fragment under both
                // names.
                webView.addJavascriptInterface(CourseFragmentPad.this, "upimeNative_");
                webView.addJavascriptInterface(CourseFragmentPad.this, "p403");
                webView.loadUrl(url);

                YXTLog.i(TAG,"coursefrag:url:"+url);
            }
        });
        webView.init(getActivity());
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(),1);
        mPictureProcess = new PictureProcess(this);
        // Picture handling is fixed to sensor landscape here, whatever the device.
        mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mBaseHandler = new SinglePageFragment.WeakHandler(this);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is built once per fragment instance, so init runs once. Later calls return the
        // same view and web view. The receiver is registered with each view, as ZyFragmentNew's
        // onDestroyView removes it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_empty, container, false);
            init();
        }
        initReceiver();

        // mRoot is looked up on every call, including when the kept view is returned again.
        mRoot = (RelativeLayout) view.findViewById(R.id.activity_main);
        getKeyBoardHeight();
        return view;

    }

    @Override
    @JavascriptInterface
    public void tokenError(String s)
    {
        // The only effect is a broadcast with this action; the page gets no reply.
        Intent intent = new Intent("token error no tip");
        getActivity().sendBroadcast(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // The page hears about the foreground before super.onResume. Below, the fragment takes the
        // static listener and replaces any listener that was there.
        webView.evaluateJavascript("window.applicationEnterForeground();",null);

        MainActivity.myListener = this;

        super.onResume();
    }


    @Override
    public void onPause() {

        // The listener is cleared before super.onPause, and the page hears about the background
        // only after it.
        MainActivity.myListener = null;
        super.onPause();

        webView.evaluateJavascript("window.applicationEnterBackground();",null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding gives up the static listener and showing takes it back, so hide and show act like
        // pause and resume for MainActivity's callbacks.
        if (hidden){
            MainActivity.myListener = null;
        }else {
            MainActivity.myListener = this;
        }
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null){
            // The callback is null, so the page's answer is ignored and the result depends only on
            // the inherited inmain flag.
            webView.evaluateJavascript("window.nativeCourseBack();",null);
        }
        return !inmain;
    }

    @Override
    public void onDestroyView() {
        // recv is unregistered only when it is set, and before the inherited teardown runs.
        if (recv != null){
            mContext.unregisterReceiver(recv);
        }
        super.onDestroyView();
    }
}
