/*
 * Hosts a web page inside a fragment and acts as that page's native bridge. initWebView picks the
 * page URL by user role. Once the wrapper reports completion, it attaches the WebView, enables
 * JavaScript and registers this fragment under two bridge names before loading the page. Calls
 * from the page then play videos, enter classes, toggle fullscreen by broadcast, start downloads
 * or show a join dialog, while the lifecycle methods tell the page when the app moves to the
 * foreground or background. The inmain flag, set by requireFullscreen, decides whether
 * onBackPressed reports a back press as consumed.
 */
package com.briretix.student.lib.web;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import cn.briretix.yxt.util.logger.YXTLog;

import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.liveclass.EnterClassManager;
import com.briretix.student.lib.liveclass.fastlive.FastLiveActivity;
import com.briretix.student.lib.liveclass.universal.JoinExperiencedClassDialog;
import com.briretix.student.lib.model.ClassInfo;
import com.briretix.student.lib.model.event.PlayerListEvent;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.p403.WebWrapper;
import com.briretix.student.lib.view.WebViewWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeachingFragment extends SinglePageFragment implements MainActivity.MyListener {
    private static final String TAG = TeachingFragment.class.getName();

    /**
     * Host activity captured in onCreateView; it is null before then, and the bridge methods use
     * it to broadcast and to start the player.
     */
    Context mContext;
    private Dialog mJoinExperiencedClassDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.fragment_teaching, container, false);
        mRoot = (RelativeLayout) contentView.findViewById(R.id.teaching_layout_new);
        mContext = getActivity();
        initWebView(contentView);
        return contentView;
    }

    /**
     * True while the page is not in fullscreen. requireFullscreen flips it, and onBackPressed
     * returns its negation.
     */
    boolean inmain = true;

    public void initWebView(View view) {
        // Role code passed to the URL builder: s by default, t for teachers and assistants.
        String classType = "s";
        if (MainApplication.getApplication().isTeacherOrAssistant()) {
            classType = "t";
        }

        Bundle bundle = getArguments();
        boolean notShow = false;
        if (bundle != null) {
            notShow = bundle.getBoolean("state_back_button");
        }
        final String url = SingleUrlGetter.teachingFragment(classType, notShow);
        webView = new WebViewWrapper();
        webView.setListener(new WebViewWrapper.Listener() {

            @Override
            public void onCompleted() {
                super.onCompleted();

                ((RelativeLayout) view.findViewById(R.id.teaching_layout_new)).addView(webView.getWebView(),
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Remote debugging of the page is turned on only when the app's manifest marks it
                // debuggable.
                webView.setWebContentsDebuggingEnabled(
                        (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                YXTLog.i(TAG, "teaching:url:" + url);
                // The interfaces are added before loadUrl because the WebView exposes them only to
                // pages loaded after registration. The same object is reachable as both p403 and
                // upimeNative_.
                webView.addJavascriptInterface(TeachingFragment.this, "p403");
                webView.addJavascriptInterface(TeachingFragment.this, "upimeNative_");
                webView.loadUrl(url);
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });
        webView.init(getActivity());
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(), 1);
    }

    @Override
    public void onResume() {
        // Notifies the page before the fragment resumes; onPause sends the matching background
        // call after its superclass step.
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        if (isVisible()) {
            // MainActivity.myListener is a single static slot, so only a visible instance claims
            // it here; onHiddenChanged handles hidden instances.
            MainActivity.myListener = this;
        }
        super.onResume();
        setStatusBarColor(true);
    }

    @Override
    public void onPause() {
        MainActivity.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();", null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            MainActivity.myListener = null;
        } else {
            MainActivity.myListener = this;
        }
    }

    @JavascriptInterface
    public void upimeBridge_player(int type, String params) {
        // Bridge calls arrive on a WebView thread, not the UI thread. Only type 5 does anything;
        // other types return without effect.
        switch (type) {
            case 5:
                Intent intent = new Intent();
                String encodeUrl = null;
                try {
                    // URL-encodes the payload, so a b/c becomes a+b%2Fc. If encoding failed,
                    // encodeUrl would stay null and be posted as it is.
                    encodeUrl = URLEncoder.encode(params, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Sticky posting keeps the event, so the player screen can still receive it after
                // it starts and subscribes.
                EventBus.getDefault().postSticky(new PlayerListEvent(encodeUrl));
                WebWrapper.startP403Player(mContext, intent);
                break;
            default:
                break;
        }
    }

    @Override
    @JavascriptInterface
    public void upimeBridge_launch(String params) {
        YXTLog.i(TAG, "Params of upimeBridge_launch. params: " + params);
        if (!TextUtils.isEmpty(params)) {
            final JSONObject jsonObject;
            try {
                // Expects a JSON array whose first element is an object, such as [{"taskType":2}].
                // A malformed string or a first element that is not an object is caught below and
                // only printed.
                jsonObject = (JSONObject) new JSONArray(params).get(0);
                // The Gson mapping and the navigation run later on the UI thread, so exceptions
                // thrown there fall outside this catch.
                getActivity().runOnUiThread(() -> {
                    Gson gson = new Gson();
                    final ClassInfo classInfo = gson.fromJson(jsonObject.toString(), ClassInfo.class);
                    EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
                    // taskType 2 opens the fast live screen with the class id as text; any other
                    // value goes through EnterClassManager with all four flags set to false.
                    if (classInfo.taskType == 2) {
                        FastLiveActivity.Companion.toFastLiveActivity(requireContext(),
                                MainApplication.getApplication().getOem(),
                                classInfo.myid.toString(),
                                String.valueOf(MainApplication.getApplication().getUserOrgId()),
                                classInfo.isPreview);

                    } else {
                        EnterClassManager.ClassParams builder = new EnterClassManager.ClassParams((int) classInfo.liveclassOrgId, classInfo.myid.intValue(), classInfo.title,
                                classInfo.taskGen, false, false, false, false);
                        EnterClassManager.Companion.getInstance().enterClass(getActivity(), builder);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @JavascriptInterface
    public void tokenError(String type) {
        // type is ignored; the page's report becomes a broadcast with a fixed action.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }

    @Override
    @JavascriptInterface
    public void requireFullscreen(String params) {
        boolean show = false;
        // Accepts either a JSON array such as [true] or the bare string true; any other text means
        // not fullscreen.
        if (params.startsWith("[")) {
            JSONArray array;
            try {
                array = new JSONArray(params);
                show = (boolean) array.get(0);
            } catch (JSONException e) {
                e.printStackTrace();
                show = false;
            }
        } else {
            show = params.equals("true");
        }
        // Entering fullscreen sends the hide broadcast and clears inmain, so later back presses
        // count as consumed. Leaving fullscreen sends the show broadcast and sets inmain again.
        if (show) {
            inmain = false;
            getActivity().sendBroadcast(new Intent("main na hide"));
        } else {
            inmain = true;
            getActivity().sendBroadcast(new Intent("main na show"));
        }
    }

    @Override
    public String getName() {
        return "教研中心";
    }

    @Override
    public boolean onBackPressed() {
        // Back is always forwarded to the page when the WebView exists. The return value reflects
        // fullscreen state only; for example, it is true after requireFullscreen("[true]").
        if (webView != null) {
            webView.evaluateJavascript("window.nativeBack();", null);
        }
        return !inmain;
    }

    @Override
    public void onDestroyView() {
        // Dismisses a showing join dialog before the superclass tears down the view.
        dismissJoinClass();
        super.onDestroyView();
    }

    @Override
    @JavascriptInterface
    public void downloadFile(String url) {
        YXTLog.i("xxxx", "下载信息" + url);
        // A new downloader is made for each call and given the host activity, which is null if the
        // fragment is detached.
        new WebDownloadDataUtil().download(url, getActivity());
    }

    @Override
    @JavascriptInterface
    public void downloadBoardBookPdf(String url) {
        new WebDownloadDataUtil().downloadPDF(url, getActivity());
    }

    @JavascriptInterface
    public void joinClass(String string) {
        // The string argument is not read. Dialogs must be shown on the UI thread, so the work is
        // posted there, and nothing happens when the fragment is detached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this::joinClass);
        }
    }

    private void joinClass() {
        if (getContext() == null) {
            return;
        }
        // One dialog is created lazily and reused, and the isShowing check stops repeated page
        // calls from showing it again.
        if (mJoinExperiencedClassDialog == null) {
            mJoinExperiencedClassDialog = new JoinExperiencedClassDialog(getContext());
        }
        if (!mJoinExperiencedClassDialog.isShowing()) {
            mJoinExperiencedClassDialog.show();
        }
    }

    private void dismissJoinClass() {
        // The field is cleared only when the dialog was showing; a dialog that is not showing is
        // kept for reuse.
        if (mJoinExperiencedClassDialog != null && mJoinExperiencedClassDialog.isShowing()) {
            mJoinExperiencedClassDialog.dismiss();
            mJoinExperiencedClassDialog = null;
        }
    }

    private void setStatusBarColor(boolean isBlack) {
        int color;
        if (isBlack) {
            // isBlack true maps to white and false to the statusBarColor resource; the only call
            // shown passes true.
            color = Color.WHITE;
        } else {
            color = getResources().getColor(R.color.statusBarColor);
        }
        requireActivity().getWindow().setStatusBarColor(color);
    }

}
