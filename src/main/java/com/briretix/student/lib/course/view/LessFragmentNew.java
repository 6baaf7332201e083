/*
 * Shows the course page in a web view for the study center screen. Unlike CourseFragmentPad,
 * onCreateView inflates a new layout and builds a new web view on every call. It sets picture
 * handling to landscape on a pad and portrait otherwise. initWebView picks a role-specific URL.
 * Once the wrapper reports completion, it puts the web view into the layout, loads the page and
 * exposes the fragment under two names. The static StudyCenterActivity.myListener points at this
 * fragment while it is resumed and visible.
 */
package com.briretix.student.lib.course.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.ZyFragmentNew;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.studycenter.StudyCenterActivity;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SinglePageFragment;
import com.briretix.student.lib.web.SingleUrlGetter;

import net.evtatec.image.picturelib.PictureProcess;

public class LessFragmentNew extends ZyFragmentNew implements StudyCenterActivity.MyListener{
	
    RelativeLayout view;

    private static final String TAG = LessFragmentNew.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.less_fragment_new_layout, container, false);
        mRoot = (RelativeLayout) view.findViewById(R.id.less_layout_new);
        // mContext, the picture processor and the handler are replaced each time the view is
        // created, so they belong to the newest view.
        mContext = getActivity();
        mPictureProcess = new PictureProcess(this);
        if (mainApplication.isPad()){
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else{
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mBaseHandler = new SinglePageFragment.WeakHandler(this);

        getKeyBoardHeight();
        initReceiver();
        initWebView(view);


        return view;
    }

    @Override
    public String getName()
    {
        return "课程";
    }

    public void initWebView(final View view){

        // Teachers and assistants get "t" and everyone else gets "s"; this flag is the only input
        // to the URL.
        final String url = SingleUrlGetter.lessFragmentNew(mainApplication.isTeacherOrAssistant() ? "t" : "s");
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // The layout is found through the view passed in, not through mRoot, so the web
                // view goes into the view this call created.
                RelativeLayout mRoots = (RelativeLayout) view.findViewById(R.id.less_layout_new);
                mRoots.addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                webView.loadUrl(url);


                YXTLog.i(TAG,"lessfragment:url:"+url);

                webView.addJavascriptInterface(LessFragmentNew.this, "upimeNative_");
                webView.addJavascriptInterface(LessFragmentNew.this, "p403");


            }

            @Override
            public void onPageFinished() {
                // Nothing is added to the inherited page-finished handling.
                super.onPageFinished();

            }
        });
        webView.init(getActivity());
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(),1);
    }

    @Override
    public void onResume() {
        // As in CourseFragmentPad, the page hears about the foreground first, and the static
        // StudyCenterActivity listener is replaced by this fragment.
        webView.evaluateJavascript("window.applicationEnterForeground();",null);

        StudyCenterActivity.myListener = this;

        super.onResume();
    }



    @Override
    public void onPause() {

        // The listener is cleared before super.onPause, and the page is told about the background
        // last.
        StudyCenterActivity.myListener = null;
        super.onPause();

        webView.evaluateJavascript("window.applicationEnterBackground();",null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding drops the static listener and showing restores it, mirroring pause and resume.
        if (hidden){
            StudyCenterActivity.myListener = null;
        }else {
            StudyCenterActivity.myListener = this;
        }
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null){
            // Unlike CourseFragmentPad, this calls window.nativeBack. The page's answer is
            // discarded, and the result comes only from the inherited inmain flag.
            webView.evaluateJavascript("window.nativeBack();", null);
        }
        return !inmain;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Results go to the PictureProcess made in onCreateView; each new view replaces it, so
        // only the latest one receives them.
        mPictureProcess.onProcessResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Nothing is added to the inherited teardown.
        super.onDestroyView();
    }
}
