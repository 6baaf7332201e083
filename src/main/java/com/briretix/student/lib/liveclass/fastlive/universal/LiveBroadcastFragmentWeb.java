/*
 * Hosts a live-class web page in a WebView and connects it to native features. onCreateView
 * registers an EventBus listener and builds a WebViewWrapper. The wrapper's completion callback
 * attaches it to the layout, enables JavaScript, exposes this fragment to the page and only then
 * loads the URL built from intent extras. The page calls the @JavascriptInterface methods to pick
 * images, take photos, upload files and enter a class, and results return through
 * JsUtil.exeRecordCallback with a quoted callback name. Exit codes from LiveExitEvent and
 * lifecycle callbacks decide when the activity finishes, and onDestroy releases the listener,
 * handler tasks and any pending screenshot receiver.
 */
package com.briretix.student.lib.liveclass.fastlive.universal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import cn.briretix.yxt.base.RecordJavaScriptInterface;
import cn.briretix.yxt.base.base.OnPipModeChangedListener;
import cn.briretix.yxt.base.base.SinglePageFragment;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.liveclass.util.enterclass.EnterClassManager;
import cn.briretix.yxt.base.util.BaseLoginUtil;
import cn.briretix.yxt.base.util.ScreenUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.base.HttpConfig;
import com.briretix.student.lib.model.event.LiveExitEvent;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.oss.UploadCallBack;
import cn.briretix.yxt.http.util.oss.UploadToOssManager;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.url.SingleUrlGetter;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

import com.briretix.plasoliveclassandroidsdk.ScreenShotService;
import com.briretix.student.lib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.evtatec.image.picturelib.PictureFrom;
import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;
import net.evtatec.image.picturelib.listener.OnShotListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveBroadcastFragmentWeb extends SinglePageFragment {

    private static final String TAG = LiveBroadcastFragmentWeb.class.getName();
    /**
     * Non-null only between registerShotBroadcast and unResigterShotBroadcast; onDestroy checks it
     * to tell whether a receiver is still registered.
     */
    private BroadcastReceiver mScreenReceiver;
    private final boolean mForbidScreenRecord = false;//禁止录屏

    /**
     * Static, so every instance shares this one Handler, bound to the looper of the thread that
     * first loads the class. The removeCallbacksAndMessages(null) call in onDestroy therefore
     * clears tasks posted by any instance.
     */
    private static final Handler mHandler = new Handler();

    /**
     * -1 means no exit has been requested. Any other value, stored by a LiveExitEvent, makes
     * onResume finish the activity.
     */
    private int mExitCode = -1;

    public LiveBroadcastFragmentWeb() {
    }

    public LiveBroadcastFragmentWeb(OnPipModeChangedListener listener) {
        this.modeChangedListener = listener;
    }

    /**
     * Separate subscriber object registered with EventBus instead of the fragment itself, so only
     * these two methods are looked up as subscribers. It is registered in onCreateView and
     * unregistered in onDestroy.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event) {
            if (event == null) {
                return;
            }
            // Acts only while the fragment is in picture-in-picture mode: it first reports
            // small-window status 0 to the page through mCheckSmallWindowCallBack, then finishes
            // the activity.
            if (SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE == event) {
                if (getActivity() != null && mIsCurPipMode) {
                    sendWebOfPipStatus(mCheckSmallWindowCallBack, 0);
                    getActivity().finish();
                }
            } else if (SyncEvent.STATUS_BACK_WEBCAST == event) {
                YXTLog.i(TAG, "Exiting the webcast.");
                // The page is told it will exit, and the activity finishes 2000 ms later whatever
                // the page does. If webView is null, nothing is scheduled and the activity stays
                // open.
                JsUtil.exeWinLivePageWillExit(webView);
                if (null != webView) {
                    webView.getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                            YXTLog.i(TAG, "The client is forced to exit the live webpage.");
                        }
                    }, 2000);
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LiveExitEvent event) {
            if (event == null) {
                return;
            }
            // Stored before branching, so a later onResume also finishes the activity if it is
            // still alive.
            mExitCode = event.getExitCode();
            if (4 == event.getExitCode()) { //跳转回放
                if (getActivity() != null) {
                    // Relaunches the same activity with its own intent and no animation. finish
                    // runs before startActivity, so the old instance is replaced rather than
                    // stacked.
                    getActivity().runOnUiThread(() -> {
                        Intent startIntent = getActivity().getIntent();
                        startIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        getActivity().finish();
                        getActivity().startActivity(startIntent);
                    });
                }
            } else {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_liveclass_liveweb, container, false);
        mContext = getActivity();
        // Helpers from the base class are set up before initWebView, which reads mContext to build
        // the URL.
        mBaseHandler = new WeakHandler(this);
        // 初始化图片选择
        mPictureProcess = new PictureProcess(this);
        //是否直播页
        mIsLivePage = true;
        EventBus.getDefault().register(mEventListener);
        //初始化软键盘高度，提前初始化，后边可能界面还没加载出来但是又要用键盘高度的时候可以用上
        getKeyBoardHeight();

        initWebView(v);
        return v;
    }

    /**
     * Returns without creating webView if the intent has no extras or lacks the
     * "web_fast_live_info" bundle. webView then stays null, which the null checks in the event
     * handlers allow for.
     */
    public void initWebView(View v) {
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            mRoot = v.findViewById(R.id.rl_liveweb_webcontainer);
            Bundle bundle = getActivity().getIntent().getExtras().getBundle("web_fast_live_info");
            if (null == bundle) return;

            // Missing ids default to 0 and a missing is_preview defaults to false before they go
            // into the URL.
            long classOrgId = bundle.getLong("class_org_id", 0);
            long meetingId = bundle.getLong("meetingId", 0);
            boolean isPreview = bundle.getBoolean("is_preview");
            String url = SingleUrlGetter.webLiveBroadcast(mContext, classOrgId, meetingId, isPreview);

            //验证账号和token是否为null，如果为null，直接登出
            if (null == LoginRespUtil.getUser() || null == LoginRespUtil.getUser().getLoginName()
                    || TextUtils.isEmpty(HttpConfig.getEncodeToken())) {
                YXTLog.e(TAG, "User login info is invalid, url:" + url);
                BaseLoginUtil.doLogout(getActivity(), true);
            }

            //打印url
            YXTLog.i(TAG, "Url of live: " + url);

            //创建webview实例
            webView = new WebViewWrapper(getActivity(), true);

            //监听JS初始化完成
            webView.setListener(new WebViewWrapper.Listener() {
                @Override
                public void onCompleted() {
                    //webview初始化完成后添加到容器
                    ((RelativeLayout) v.findViewById(R.id.rl_liveweb_webcontainer)).addView(webView.getView(), ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

                    //允许调试webview
                    webView.setWebContentsDebuggingEnabled(true);
                    //允许js交互
                    webView.setJavaScriptEnabled(true);
                    //H5事件订阅
                    webView.setProperty();
                    //打印url
                    YXTLog.i(TAG, "Url of live on onCompleted:" + url);
                    //增加对JsInterface方法的接收
                    webView.addJavascriptInterface(LiveBroadcastFragmentWeb.this, "upimeNative_");

                    //加载Url
                    webView.loadUrl(url);
                }
            });
            mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView);
        }
    }

    @Override
    public void onResume() {
        //app切换到前台
        JsUtil.exeAppForeground(webView);
        //判断是否需要退出直播页
        if (-1 != mExitCode && getActivity() != null)
            getActivity().finish();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // In picture-in-picture the window stays visible, so the page is not told the app went to
        // the background.
        if (mIsCurPipMode) {
            return;
        }
        //app切换到后台
        JsUtil.exeAppBackground(webView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YXTLog.i(TAG, "onDestroy");
        // Also drops the 200 ms record-screen reset that mShotListener may have posted.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(mEventListener);
        // A receiver is still registered if the service never broadcast a result. Unregistering it
        // also stops ScreenShotService.
        if (mScreenReceiver != null) unResigterShotBroadcast();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries the screen-recording permission result. Codes 1104 to 1106 go to
        // PictureProcess only on RESULT_OK, so cancelled picks are dropped here.
        switch (requestCode) {
            case 1:
                // 录屏授权结果
                if (resultCode == Activity.RESULT_OK) {
                    // The projection manager is handed to the service through its static field.
                    // The receiver is registered before the service starts so its success or
                    // failure broadcast is not missed.
                    ScreenShotService.mProjectionManager = (MediaProjectionManager) requireActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    Intent intent = new Intent(mContext, ScreenShotService.class);
                    intent.putExtra("resultCode", resultCode);
                    intent.putExtra("data", data);
                    registerShotBroadcast();
                    mContext.startForegroundService(intent);
                } else {
                    // On denial the recording flag is cleared and the page still gets its
                    // mScreenShotCb callback.
                    ScreenUtil.setRecordScreen(getActivity(), false);
                    JsUtil.exeRecordCallback(webView, mScreenShotCb);
                }
                break;
            case 1104:
            case 1105:
            case 1106:
                if (resultCode == Activity.RESULT_OK && mPictureProcess != null) {
                    mPictureProcess.onProcessResult(requestCode, resultCode, data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 执行截图
     */
    private void performSafeScreenShot() {
        // The shot is taken of mRoot, the web container, using the projection that
        // ScreenShotService stored in its static field. Success goes to mShotListener and failure
        // to handleScreenShotFailed.
        ScreenUtil.safeScreenShot(getActivity(), mRoot, ScreenShotService.mMediaProjection, mShotListener, this::handleScreenShotFailed);
    }

    /**
     * 处理截屏失败情况
     */
    private void handleScreenShotFailed() {
        YXTLog.e(TAG, "Screen shot failed");
        ToastUtil.showShort(getContext(), R.string.tip_screen_shot_failed);
        // The page is called back with mScreenShotCb and no result argument, exactly as on
        // success.
        JsUtil.exeRecordCallback(webView, mScreenShotCb);
    }

    /**
     * One-shot receiver: whichever of the two filtered actions arrives, it acts on it and then
     * unregisters itself, which also stops the service.
     */
    private void registerShotBroadcast() {
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                YXTLog.i(TAG, "onReceive action: " + action);
                if (ScreenShotService.PROJECTION_EGT_SUCCESS.equals(action)) {
                    performSafeScreenShot();
                } else if (ScreenShotService.PROJECTION_GET_FAILED.equals(action)) {
                    handleScreenShotFailed();
                }
                unResigterShotBroadcast();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ScreenShotService.PROJECTION_EGT_SUCCESS);
        filter.addAction(ScreenShotService.PROJECTION_GET_FAILED);
        // From API 34 the receiver is registered as not exported. Older versions register it with
        // the "com.briretix.P_yxt" permission, so only senders holding that permission can reach
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mContext.registerReceiver(mScreenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mScreenReceiver, filter, "com.briretix.P_yxt", null);
        }
    }

    private void unResigterShotBroadcast() {
        // unregisterReceiver throws for a receiver that is not registered. Clearing the field
        // afterwards lets onDestroy's null check skip a second call.
        mContext.unregisterReceiver(mScreenReceiver);
        mScreenReceiver = null;
        mContext.stopService(new Intent(mContext, ScreenShotService.class));
    }

    private OnShotListener mShotListener = new OnShotListener() {

        @Override
        public void onSuccess(Bitmap bitmap) {
            // The record-screen flag is reset 200 ms later on the shared handler, while the page
            // callback below fires at once.
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScreenUtil.setRecordScreen(getActivity(), false);
                    }
                }, 200);
            }
            YXTLog.i(TAG, "Screen shot success.");
            JsUtil.exeRecordCallback(webView, mScreenShotCb);
        }

        @Override
        public void onFailed(String msg) {
            YXTLog.e(TAG, "Screen shot failed, error=" + msg);
            ToastUtil.showShort(getContext(), R.string.tip_screen_shot_failed);
            JsUtil.exeRecordCallback(webView, mScreenShotCb);
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @JavascriptInterface
    public void requireImmersiveFullScreen(final String json) {
        // Only logs the request. Neither this method nor cancelImmersiveFullScreen changes the
        // layout.
        YXTLog.d(TAG, "requireFullscreen, params:" + json);
    }

    @JavascriptInterface
    public void cancelImmersiveFullScreen(String noUse) {
    }

    @JavascriptInterface
    public void takePicture(String params) {
        YXTLog.i(TAG, "takePicture params: " + params);
        int max;
        final String callback;
        try {
            JSONArray paramsJson = new JSONArray(params);
            if (paramsJson.length() > 0) {
                max = Integer.valueOf(paramsJson.get(0).toString());
                String filterType = paramsJson.get(1).toString();
                // Each callback name built in this class is wrapped in double quotes before it
                // goes to JsUtil.exeRecordCallback.
                callback = "\"" + paramsJson.get(2).toString() + "\"";

                JSONArray filterTypeJson = new JSONArray(filterType);
                if (filterTypeJson != null && filterTypeJson.length() > 0) {
                    for (int i = 0; i < filterTypeJson.length(); i++) {
                        mPictureProcess.addFilterImageType(filterTypeJson.getString(i));
                    }
                }
            } else {
                YXTLog.e(TAG, "takePicture params error: " + params);
                return;
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSONException: " + e.toString());
            throw new RuntimeException(e);
        }

        // Clipping is turned on only for single-picture picks (max == 1).
        if (max == 1) {
            mPictureProcess.setClip(true);
        } else {
            mPictureProcess.setClip(false);
        }

        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);

        if (max > 0) {
            mPictureProcess.setMaxPictureCount(max);
            YXTLog.i(TAG, "takePicture max: " + max + " , callback: " + callback);
        } else {
            YXTLog.e(TAG, "takePicture max: " + max);
            // The filter types were already added above, so they are cleared before returning to
            // keep them out of the next pick.
            mPictureProcess.clearFliterImageType();
            return;
        }

        // Success sends every picked path as one JSON array to the callback. Both outcomes clear
        // the filter types, so each call starts with an empty filter list.
        mPictureProcess.execute(new OnPicturePickListener() {
            @Override
            public void onSuccess(List<String> pictures) {
                if (null != webView && null != pictures && pictures.size() > 0) {
                    JSONArray jsArray = new JSONArray();
                    for (int i = 0; i < pictures.size(); i++) {
                        jsArray.put(pictures.get(i));
                    }
                    YXTLog.i(TAG, "takePicture onSuccess");
                    JsUtil.exeRecordCallback(webView, callback, jsArray);
                } else {
                    YXTLog.w(TAG, "webView: " + webView + " , pictures: " + pictures);
                }
                mPictureProcess.clearFliterImageType();
            }

            @Override
            public void onError(Exception e) {
                YXTLog.e(TAG, "picture process exception: " + e.toString());
                mPictureProcess.clearFliterImageType();
            }
        });
    }

    @JavascriptInterface
    public void takePhoto(String params) {
        YXTLog.i(TAG, "takePhoto: " + params);
        final String callback;
        try {
            JSONArray paramsJson = new JSONArray(params);
            if (paramsJson.length() > 0) {
                callback = "\"" + paramsJson.get(0).toString() + "\"";
            } else {
                YXTLog.e(TAG, "takePicture params error: " + params);
                return;
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        mPictureProcess.setClip(true);
        mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
        mPictureProcess.setMaxPictureCount(1);
        mPictureProcess.execute(new OnPicturePickListener() {
            @Override
            public void onSuccess(List<String> pictures) {
                if (null != webView&& null != pictures && pictures.size() > 0) {
                    String path = "\"" + pictures.get(0) + "\"";
                    YXTLog.i(TAG, "takePhoto onSuccess");
                    JsUtil.exeRecordCallback(webView, callback, path);
                } else {
                    YXTLog.w(TAG, "webView: " + webView + " , pcitures: " + pictures);
                }
            }

            @Override
            public void onError(Exception e) {
                YXTLog.e(TAG, "picture process exception: " + e.toString());
            }
        });
    }

    @JavascriptInterface
    public void uploadOSS(String params) {
        YXTLog.i(TAG, "uploadOSS called");
        String filePath;
        String token;
        String prefix;
        final String callback;
        try {
            JSONArray paramsJson = new JSONArray(params);
            if (paramsJson.length() > 0) {
                filePath = paramsJson.get(0).toString();
                token = paramsJson.get(1).toString();
                prefix = paramsJson.get(2).toString();
                callback = "\"" + paramsJson.get(3).toString() + "\"";
            } else {
                YXTLog.e(TAG, "uploadOSS params error: " + params);
                return;
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSONException: " + e.toString());
            throw new RuntimeException(e);
        }

        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(callback)) {
            YXTLog.e(TAG, "uploadOSS params error: " + params);
            return;
        }

        YXTLog.i(TAG, "uploadOSS filePath: " + filePath + " , prefix: " + prefix);
        try {
            // The token string must be a JSON object with every key read below. Any missing key or
            // a non-integer expire throws JSONException, which is rethrown.
            JSONObject tokenJson = new JSONObject(token);
            UploadToOssManager mToOssManager = new UploadToOssManager(
                    tokenJson.getString("accessKeyId"),
                    tokenJson.getString("accessKeySecret"),
                    tokenJson.getString("stsToken"),
                    tokenJson.getString("uploadPath"),
                    tokenJson.getString("bucket"),
                    tokenJson.getString("host"),
                    tokenJson.getString("provider"),
                    tokenJson.getString("region"),
                    tokenJson.getInt("expire")
            );
            mToOssManager.setRequestTag("file_upload_tag");
            // Only the file path and the prefix are passed. The remaining optional arguments are
            // null.
            mToOssManager.uploadFile(
                    filePath,
                    null,
                    null,
                    null,
                    null,
                    null,
                    prefix,
                    new UploadCallBack() {
                        // Upload callbacks may arrive off the main thread, so results go to the
                        // WebView through runOnUiThread. Failure reports {"code":1} and success
                        // {"code":0,"url":filename}. If the fragment is detached, getActivity is
                        // null and the result is dropped.
                        @Override
                        public void failed(Integer taskId, String mark) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("code", 1);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                            Activity activity = getActivity();
                            if (activity != null) activity.runOnUiThread(() ->
                                    JsUtil.exeRecordCallback(webView, callback, json));
                        }

                        @Override
                        public void success(String objectName, String filename, ArrayList<Map<String, Object>> list) {
                            YXTLog.i(TAG, "uploadFile success: " + filename);
                            JSONObject json = new JSONObject();
                            try {
                                json.put("code", 0);
                                json.put("url", filename);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                            Activity activity = getActivity();
                            if (activity != null) activity.runOnUiThread(() ->
                                    JsUtil.exeRecordCallback(webView, callback, json));
                        }
                    }
            );
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSONException: " + e.toString());
            throw new RuntimeException(e);
        }
    }

    @Override
    protected boolean needHideStatusBar() {
        return true;
    }

    @JavascriptInterface
    @Override
    public void openLiveConnectClassWindow(String params) {
        YXTLog.i(TAG, "openLiveConnectClassWindow params: " + params);

        try {
            JSONArray paramsJson = new JSONArray(params);
            if (paramsJson.length() > 0) {
                JSONObject json = paramsJson.getJSONObject(0);
                boolean video = json.optBoolean("camera");
                int meetingId = Integer.parseInt(json.optString("meetingId"));
                int orgId = Integer.parseInt(json.optString("orgId"));
                String callback = "\"" + json.optString("cb") + "\"";

                EnterClassManager.ClassParams classParams = new EnterClassManager.ClassParams(orgId, meetingId, "", 0,
                        false, true, video, false);

                YXTLog.i(TAG,"enterClass: params=" + classParams);

                EnterClassManager.Companion.getInstance().enterClass(getActivity(), classParams);
            } else {
                YXTLog.e(TAG, "openLiveConnectClassWindow params error: " + params);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "Exception: " + e.getMessage());
        }
    }

}
