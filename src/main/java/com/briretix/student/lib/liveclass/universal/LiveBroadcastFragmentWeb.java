/*
 * Hosts a live-class web page in a fragment and gives that page's script access to native
 * features. onCreateView sets up shared state and registers an EventBus listener. initWebView then
 * builds the page URL from the launching activity's extras, waits for the WebViewWrapper to
 * initialize, attaches it and exposes this fragment to script as "upimeNative_". Script calls the
 * @JavascriptInterface methods with a JSON-array string and gets results back through
 * __record_callback, with the quoted callback name first and any result after it. Screen capture
 * goes through request code 1, ScreenShotService and a one-shot receiver, and picture results go
 * through request codes 1104–1106. Lifecycle callbacks tell the page about foreground and
 * background, and exit events finish or recreate the host activity.
 */
package com.briretix.student.lib.liveclass.universal;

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

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.plasoliveclassandroidsdk.ScreenShotService;
import com.briretix.student.lib.R;
import com.briretix.student.lib.liveclass.EnterClassManager;
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.UploadCallBack;
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.UploadToOssManager;
import com.briretix.student.lib.model.event.LiveExitEvent;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SinglePageFragment;
import com.briretix.student.lib.web.SingleUrlGetter;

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
    private static final String TAG = LiveBroadcastFragmentWeb.class.getCanonicalName();

    /**
     * Static, so every instance shares this Handler, and removeCallbacksAndMessages(null) in
     * onDestroy drops all pending posts, including a 200 ms setRecordScreen queued by
     * mShotListener.
     */
    private static Handler mHandler = new Handler();

    /**
     * Extra key read in initWebView; when it is missing the org id defaults to 0L.
     */
    public static final String CLASS_ORG_ID = "class_org_id";

    /**
     * Extra key for the preview flag; Bundle.getBoolean returns false when it is absent.
     */
    public final static String IS_PREVIEW = "is_preview";

    /**
     * Non-null only between registerShotBroadcast and unResigterShotBroadcast; onDestroy relies on
     * this to unregister at most once.
     */
    private BroadcastReceiver mScreenReceiver;

    /**
     * Private and assigned only here, so each setRecordScreen call in this class passes false.
     */
    private boolean mForbidScreenRecord = false;

    /**
     * -1 means no exit was requested. A LiveExitEvent stores its code here, and onResume then
     * finishes the host activity.
     */
    private int mExitCode = -1;

    /**
     * Receives picture-in-picture mode changes; the constructor below stores it in the inherited
     * modeChangedListener field.
     */
    public interface OnPipModeChangedListener{
       void onPipModeChanged(boolean isPipMode);
    }

    public LiveBroadcastFragmentWeb(OnPipModeChangedListener modeChangedListener){
        this.modeChangedListener = modeChangedListener;
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor; an instance
     * built this way has no mode listener.
     */
    public LiveBroadcastFragmentWeb(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_liveclass_liveweb, container, false);

        mContext = getActivity();
        // mContext is the host activity, and later calls such as registerReceiver and
        // startForegroundService go through it.
        mBaseHandler = new WeakHandler(this);
        // PictureProcess gets this fragment; its pick results are handed back in onActivityResult
        // under request codes 1104 to 1106.
        mPictureProcess = new PictureProcess(this);

        mIsLivePage = true;
        // mEventListener is registered here and unregistered in onDestroy, so the two calls pair
        // up once per fragment instance.
        EventBus.getDefault().register(mEventListener);

        getKeyBoardHeight();

        initWebView(v);

        return v;
    }

    public void initWebView(View v) {
        // Without extras the method returns before creating webView, so it stays null; each later
        // use of webView checks for that.
        if (getActivity().getIntent() == null
                || getActivity().getIntent().getExtras() == null) {
            return;
        }
        mRoot = v.findViewById(R.id.rl_liveweb_webcontainer);
        Bundle paras = getActivity().getIntent().getExtras();
        // The meeting id is read under the literal key "meetingId". For example, org 12, meeting
        // 34 and no preview give webLiveBroadcast(12, 34, false).
        final String url = SingleUrlGetter.webLiveBroadcast(paras.getLong(CLASS_ORG_ID, 0L), paras.getLong("meetingId", 0L) , paras.getBoolean(IS_PREVIEW));

        YXTLog.i(TAG, "Url of live: " + url);

        webView = new WebViewWrapper();
        webView.isLiving(true);
        // The listener is set before webView.init runs below, so the onCompleted callback is not
        // missed.
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                RelativeLayout webViewLayout = v.findViewById(R.id.rl_liveweb_webcontainer);
                // The web view joins the layout only once the wrapper reports completion, filling
                // the container in both directions.
                webViewLayout.addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setWebContentsDebuggingEnabled(true);
                webView.setJavaScriptEnabled(true);
                webView.setProperty();
                YXTLog.i(TAG, "Url of live on onCompleted:" + url);
                // The interface is added before loadUrl, so the first load of the page can already
                // reach the native methods under "upimeNative_".
                webView.addJavascriptInterface(LiveBroadcastFragmentWeb.this, "upimeNative_");
                webView.loadUrl(url);
            }

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }
        });
        webView.init(getActivity());
        // Built right after init and handed the wrapper's inner WebView along with the context.
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(), 1);
    }

    @Override
    public void onResume() {
        if(webView != null){
            // Tells the page that the app is back in the foreground before the exit check runs.
            webView.evaluateJavascript("window.applicationEnterForeground();", null);
        }
        // An exit requested by LiveExitEvent finishes the host activity when it resumes.
        if(mExitCode != -1 && getActivity() != null) {
            getActivity().finish();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // In picture-in-picture the page stays on screen, so the background notice is not sent.
        if(mIsCurPipMode) {
            return;
        }
        if(webView != null) {
            webView.evaluateJavascript("window.applicationEnterBackground();", null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(mEventListener);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the null check guards against a second call after the receiver has
        // already run.
        if (mScreenReceiver != null) unResigterShotBroadcast();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // screen capture permission
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Stored in a static field of the service before the service is started.
                    ScreenShotService.mProjectionManager = (MediaProjectionManager) requireActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);

                    Intent service = new Intent(mContext, ScreenShotService.class);
                    service.putExtra("resultCode", resultCode);
                    service.putExtra("data", data);
                    // The receiver is registered before the service starts, so a success or
                    // failure broadcast sent right away is still caught.
                    registerShotBroadcast();
                    mContext.startForegroundService(service);
                } else {
                    // On denial the record-screen setting is restored and the page gets its
                    // callback with no result, so the script is not left waiting.
                    setRecordScreen(mForbidScreenRecord);
                    if(webView != null) {
                        webView.evaluateJavascript("javascript:__record_callback(" + mScreenShotCb + ");", null);
                    }
                }
                break;
            // picture process results
            case 1104:
            case 1105:
            case 1106:
                if (resultCode == Activity.RESULT_OK && mPictureProcess != null) {
                    mPictureProcess.onProcessResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    private void registerShotBroadcast() {
        // One-shot receiver: after either action it unregisters itself and stops the service.
        mScreenReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                YXTLog.i(TAG, "onReceive action: " + action );
                if (ScreenShotService.PROJECTION_EGT_SUCCESS.equals(action)) {
                    // On success a new PictureProcess captures the mRoot container and reports
                    // through mShotListener, which calls the page back.
                    PictureProcess pictureProcess = new PictureProcess(mContext);
                    pictureProcess.screenShot(mRoot, getActivity(), true, mShotListener);
                    YXTLog.i(TAG, "screen shot to album.");
                } else if(ScreenShotService.PROJECTION_GET_FAILED.equals(action)) {
                    ToastUtil.showShort(getContext(), R.string.tip_screen_shot_failed);
                    if(webView != null) {
                        webView.evaluateJavascript("javascript:__record_callback(" + mScreenShotCb + ");", null);
                    }
                }
                unResigterShotBroadcast();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ScreenShotService.PROJECTION_EGT_SUCCESS);
        filter.addAction(ScreenShotService.PROJECTION_GET_FAILED);
        // On Android 14 and later, a receiver registered at runtime must declare whether it is
        // exported, so it is marked not exported. Older versions instead limit senders by
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mContext.registerReceiver(mScreenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mScreenReceiver, filter, "com.briretix.P_yxt", null);
        }
    }

    private void unResigterShotBroadcast() {
        mContext.unregisterReceiver(mScreenReceiver);
        // Cleared so that onDestroy skips a second unregister.
        mScreenReceiver = null;
        mContext.stopService(new Intent(mContext, ScreenShotService.class));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A separate subscriber object is registered on EventBus in place of the fragment; both
     * handlers run on the main thread.
     */
    private Object mEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(SyncEvent event){
            if(event == null) {
              return;
            }

            if(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE == event){
                // Acts only while in picture-in-picture: it reports status 0 to the page through
                // the small-window callback, then closes the activity.
                if(getActivity() != null && mIsCurPipMode){
                    sendWebOfPipStatus(mCheckSmallWindowCallBack, 0);
                    getActivity().finish();
                }
            } else if(SyncEvent.STATUS_BACK_WEBCAST == event) {
                exitingWebcast();
                if(webView != null) {
                    // The finish is delayed by 2000 ms after exitingWebcast and is posted through
                    // the web view. With no web view, the activity is not finished here.
                    webView.getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                          if(getActivity() != null){
                              getActivity().finish();
                          }
                            YXTLog.i(TAG, "The client is forced to exit the live webpage.");
                        }
                    }, 2000);
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LiveExitEvent event){
            if(event == null) {
                return;
            }
            // The code is stored first so onResume also finishes the activity; code 4 recreates
            // the activity, and any other code finishes it.
            mExitCode = event.getExitCode();
            if(4 == event.getExitCode()) {
                if(getActivity() != null) {
                    getActivity().recreate();
                }
            } else {
                if(getActivity() != null) {
                    getActivity().finish();
                }

            }
        }
    };

    private OnShotListener mShotListener = new OnShotListener() {
        @Override
        public void onSuccess(Bitmap bitmap) {
            if(mHandler != null) {
                // The record-screen setting is restored 200 ms later on the shared static handler,
                // while the page callback below fires at once.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRecordScreen(mForbidScreenRecord);
                    }
                }, 200);
            }
            if(webView != null) {
                // Only the callback name is passed, with no image data.
                webView.evaluateJavascript("javascript:__record_callback("+mScreenShotCb+");", null);
            }
            YXTLog.i(TAG, "Screen shot success.");
        }

        @Override
        public void onFailed(String error) {
            YXTLog.i(TAG, "Screen shot failed. " + error);
            ToastUtil.showShort(getContext(), R.string.tip_screen_shot_failed);
            if(webView != null) {
                webView.evaluateJavascript("javascript:__record_callback("+mScreenShotCb+");", null);
            }
        }
    };

    @JavascriptInterface
    public void switchX5Kernal(String params) {
        // The params are ignored; it stores 1 under "webview_switch" with the apply-style
        // preference write.
        SpUtil.INSTANCE.saveIntApplyBriretix("webview_switch", 1);
    }

    @Override
    @JavascriptInterface
    public void openLiveConnectClassWindow(String params) {
        YXTLog.i(TAG, "openLiveConnectClassWindow params: " + params);
        try {
            // Expects an array whose first element is an object. For example,
            // [{"camera":true,"meetingId":"34","orgId":"12"}] enters meeting 34 of org 12 with
            // video on.
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "openLiveConnectClassWindow params error: " + params);
                return;
            }

            JSONObject jsonObject = jsonArray.getJSONObject(0);
            boolean withVideo = jsonObject.optBoolean("camera");
            // The ids arrive as strings; a missing id makes optString return "", so parseInt
            // throws and the catch below logs it.
            int meetingId = Integer.parseInt(jsonObject.optString("meetingId"));
            int orgId = Integer.parseInt(jsonObject.optString("orgId"));
            String cb = "\"" + jsonObject.optString("cb") + "\"";

            // Apart from the org id, meeting id and the camera flag, the arguments are fixed for
            // this entry path.
            EnterClassManager.ClassParams classParams = new EnterClassManager.ClassParams(
                    orgId, meetingId, "", 0, false, true, withVideo, false
            );
            EnterClassManager.Companion.getInstance().enterClass(getActivity(), classParams);
        } catch (Exception e) {
            YXTLog.e(TAG, "Exception: " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void requireImmersiveFullScreen(String params){

    }
    @JavascriptInterface
    public void cancelImmersiveFullScreen(String params){

    }
    @JavascriptInterface
    public void takePicture(String params) {
        YXTLog.i(TAG, "takePicture params: " + params);
        int max;
        String callback;
        try {
            // Expects [max, typesJsonString, callbackName]. With fewer than three elements get
            // throws JSONException, which is rethrown as a RuntimeException.
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "takePicture params error: " + params);
                return;
            }
            // For example, ["3","[\"png\"]","cb1"] gives max 3, a png filter, no cropping and the
            // callback "\"cb1\"".
            max = Integer.valueOf(jsonArray.get(0).toString());

            String typeJsonArrayStr = jsonArray.get(1).toString();
            callback = "\"" + jsonArray.get(2).toString() + "\"";
            JSONArray resJsonArray = new JSONArray(typeJsonArrayStr);
            if(resJsonArray.length() >0){
                for(int i=0; i< resJsonArray.length(); i++){
                    // Filters build up on the shared PictureProcess and are cleared on success, on
                    // error or when max is not positive, so the next call starts fresh.
                    mPictureProcess.addFilterImageType(resJsonArray.getString(i));
                }
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSONException: " + e.toString());
            throw new RuntimeException(e);
        }

        // 单张图片原图裁切
        if (max == 1) {
            // Cropping is turned on only when exactly one picture is allowed.
            mPictureProcess.setClip(true);
        } else {
            mPictureProcess.setClip(false);
        }

        mPictureProcess.setPictureFrom(PictureFrom.GALLERY);

        // A max of zero or less clears the filters and returns without opening the picker or
        // calling the page back.
        if (max <= 0) {
            YXTLog.e(TAG, "takePicture max: " + max);
            mPictureProcess.clearFliterImageType();
            return;
        }
        mPictureProcess.setMaxPictureCount(max);
        YXTLog.i(TAG, "takePicture max: " + max + " , callback: " + callback);
        mPictureProcess.execute(new OnPicturePickListener() {
            @Override
            public void onSuccess(List<String> pictures) {
                String script;
                if (webView != null && pictures != null && pictures.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < pictures.size(); i++) {
                        jsonArray.put(pictures.get(i));
                    }
                    // All picked paths go in one JSON array, e.g.
                    // __record_callback("cb1",["/a.jpg","/b.jpg"]); an empty or null result is
                    // only logged.
                    script = "javascript:__record_callback(" + callback + "," + jsonArray.toString() + ");";
                    YXTLog.i(TAG, "takePicture onSuccess: " + script);
                    webView.evaluateJavascript(script, null);
                } else {
                    YXTLog.w(TAG, "webView: " + webView + " , pictures: " + pictures);
                }
                mPictureProcess.clearFliterImageType();
            }

            @Override
            public void onError(Exception error) {
                YXTLog.e(TAG, "picture process exception: " + error.toString());
                mPictureProcess.clearFliterImageType();
            }
        });
    }

    @JavascriptInterface
    public void takePhoto(String params) {
        YXTLog.i(TAG, "takePhoto: " + params);
        String callback;
        try {
            // Expects [callbackName]; the photo is taken from the camera, cropped and limited to
            // one picture.
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "takePicture params error: " + params);
                return;
            }
            callback = "\"" + jsonArray.get(0).toString() + "\"";
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        mPictureProcess.setClip(true);
        mPictureProcess.setPictureFrom(PictureFrom.CAMERA);
        mPictureProcess.setMaxPictureCount(1);
        mPictureProcess.execute(new OnPicturePickListener() {
            @Override
            public void onSuccess(List<String> pictures) {
                String script;
                if (webView != null && pictures != null && pictures.size() > 0) {
                    // Only the first path is returned, as a quoted string rather than an array,
                    // e.g. __record_callback("cb",".../p.jpg").
                    String arrgs = "\"" + pictures.get(0) + "\"";
                    script = "javascript:__record_callback(" + callback + "," + arrgs + ");";
                    YXTLog.i(TAG, "takePhoto onSuccess: " + script);
                    webView.evaluateJavascript(script, null);
                } else {
                    YXTLog.w(TAG, "webView: " + webView + " , pcitures: " + pictures);
                }
            }

            @Override
            public void onError(Exception error) {
                YXTLog.e(TAG, "picture process exception: " + error.toString());
            }
        });
    }


    @JavascriptInterface
    public void uploadOSS(String params) {
        YXTLog.i(TAG, "uploadOSS called.");
        String filePath;
        String token;
        String prefix;
        String callback;
        try {
            // Expects [filePath, tokenJson, prefix, callbackName]; with fewer than four elements a
            // JSONException is thrown and rethrown as a RuntimeException.
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "uploadOSS params error: " + params);
                return;
            }
            filePath = jsonArray.get(0).toString();
            token = jsonArray.get(1).toString();
            prefix = jsonArray.get(2).toString();
            callback = "\"" + jsonArray.get(3).toString() + "\"";;
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSONException: " + e.toString());
            throw new RuntimeException(e);
        }

        // An empty token returns early without calling the page back.
        if(TextUtils.isEmpty(token)||TextUtils.isEmpty(callback)){
            YXTLog.e(TAG, "uploadOSS params error: " + params);
            return;
        }

        YXTLog.i(TAG, "uploadOSS filePath: " + filePath + " , prefix: " + prefix);

        try {
            // The token object must hold all nine keys, with "expire" as an integer; a missing key
            // throws JSONException, which is rethrown.
            JSONObject jsonObject = new JSONObject(token);
            UploadToOssManager uploadToOssManager = new UploadToOssManager(
                    jsonObject.getString("accessKeyId"),
                    jsonObject.getString("accessKeySecret"),
                    jsonObject.getString("stsToken"),
                    jsonObject.getString("uploadPath"),
                    jsonObject.getString("bucket"),
                    jsonObject.getString("host"),
                    jsonObject.getString("provider"),
                    jsonObject.getString("region"),
                    jsonObject.getInt("expire")
            );
            uploadToOssManager.setRequestTag("file_upload_tag");
            uploadToOssManager.uploadFile(filePath, null, null, null, null, null, prefix, new UploadCallBack() {
                @Override
                public void notImplemented() {
                    YXTLog.w(TAG, "uploadFile not implemented.");
                }

                @Override
                public void failed(Integer i, String s) {
                    // Failure reports {"code":1} without the error details passed to this method.
                    JSONObject arrgs = new JSONObject();
                    try {
                        arrgs.put("code", 1);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    String script = "javascript:__record_callback(" + callback + "," + arrgs.toString() + ");";
                    Activity activity = getActivity();
                    // WebView calls must run on the UI thread, so the script is posted there; with
                    // no activity the result is dropped.
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(webView != null) {
                                webView.evaluateJavascript(script, null);
                            } else {
                                YXTLog.w(TAG, "webView: " + webView);
                            }
                        }
                    });
                }

                @Override
                public void success(String s, String url, ArrayList<Map<String, Object>> arrayList) {
                    YXTLog.i(TAG, "uploadFile success: " + url);
                    // Success reports {"code":0,"url":…} with the uploaded file's URL, posted to
                    // the UI thread in the same way as the failure case.
                    JSONObject arrgs = new JSONObject();
                    try {
                        arrgs.put("code", 0);
                        arrgs.put("url", url);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    String script = "javascript:__record_callback(" + callback + "," + arrgs.toString() + ");";
                    Activity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(webView != null) {
                                webView.evaluateJavascript(script, null);
                            } else {
                                YXTLog.w(TAG, "webView: " + webView);
                            }
                        }
                    });
                }
            });
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSONException: " + e.toString());
            throw new RuntimeException(e);
        }
    }

}
