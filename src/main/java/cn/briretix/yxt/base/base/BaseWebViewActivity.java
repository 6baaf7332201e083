/*
 * Hosts a web page in an activity, exposes JavaScript bridge methods to it, and runs
 * picture-in-picture (PiP) mode. The page registers a callback name through
 * checkSmallWindowStatus. After that, each PiP entry or system PiP change pushes 1 or 0 to that
 * callback on the UI thread through sendWebOfPipStatus. Most bridge methods read a JSON array
 * whose first element carries the arguments, then hand off to helper utilities, the event bus or
 * the data service. Watch progress from the page is kept as a raw string and parsed into a
 * WatchProgressBean only when getWatchProgressParams is called. Web memory polling runs only
 * between onResume and onPause.
 */
package cn.briretix.yxt.base.base;

import android.app.PictureInPictureParams;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Rational;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.global.FragmentContainerUtil;
import cn.briretix.yxt.base.memory.MemoryPressureHelper;
import cn.briretix.yxt.base.model.PlayerOptionBean;
import cn.briretix.yxt.base.model.WatchProgressBean;
import cn.briretix.yxt.base.model.event.PlayerClickEvent;
import cn.briretix.yxt.base.util.BaseJsbUtil;
import cn.briretix.yxt.base.util.YxtDialogUtil;
import cn.briretix.yxt.base.viewmodel.PlayerSettingViewModel;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.SystemUtil;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.jsb.JsbUtil;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebViewActivity extends BaseActivity {

    /**
     * Assigned before super.onCreate, so it is already set while the parent onCreate runs.
     */
    protected Context mContext;
    protected WebViewWrapper mWebView;
    private static final String TAG = "BaseWebViewActivity";
    /**
     * Set to true by openSmallWindow before the system confirms PiP, and overwritten by
     * onPictureInPictureModeChanged; isOpenSmallWindow reports it to the page as 1 or 0.
     */
    protected boolean mIsCurPipMode;
    /**
     * Created on the first enterPipModel call and reused on later calls.
     */
    private PictureInPictureParams.Builder mPipParamsBuilder;
    protected OnPipModeChangedListener modeChangedListener;
    /**
     * Holds a callback name that is already JSON-quoted; while it is null or empty,
     * sendWebOfPipStatus pushes nothing.
     */
    protected String mCheckSmallWindowCallBack;
    // 网页端播放进度更新内容
    private String mWebWatchProgressParams = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts with an interval of 300000L; the matching stop in onPause limits it to
        // the time the activity is resumed.
        MemoryPressureHelper.startWebMemoryPolling(this, 300000L);
    }

    @Override
    protected void onPause() {
        MemoryPressureHelper.stopWebMemoryPolling(this);
        super.onPause();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        YXTLog.i(TAG, "onPictureInPictureModeChanged: " + isInPictureInPictureMode);
        // A change that arrives while the lifecycle is only CREATED (stopped) finishes the
        // activity, but the steps below still run, so the page and the listener still get the new
        // state.
        if (Lifecycle.State.CREATED == getLifecycle().getCurrentState()) {
            finish();
        }

        mIsCurPipMode = isInPictureInPictureMode;
        sendWebOfPipStatus(mCheckSmallWindowCallBack, mIsCurPipMode ? 1 : 0);

        // Entering PiP pauses the activity, so the page is told the app is in the foreground and
        // the wrapper is resumed again.
        if(mIsCurPipMode) {
            JsUtil.exeAppForeground(mWebView);

            if (null != mWebView) {
                mWebView.forceOnResume();
            }
        }

        if (null != modeChangedListener) {
            modeChangedListener.onPipModeChanged(isInPictureInPictureMode);
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    /**
     * Back handling here does nothing except finish the activity.
     */
    public void myBackPressed() {
        finish();
    }

    // region jsb方法调用
    // 进入画中画模式。
    protected void enterPipModel() {
        YXTLog.i(TAG, "enter enterPipModel. ");
        try {
            if (mPipParamsBuilder == null) {
                mPipParamsBuilder = new PictureInPictureParams.Builder();
            }
            // The PiP window always uses a fixed 16:9 ratio.
            Rational aspectRatio = new Rational(16, 9);
            mPipParamsBuilder.setAspectRatio(aspectRatio).build();
            // On Android 12 (S) and later, seamless resize is turned off and auto-enter is turned
            // on.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mPipParamsBuilder.setSeamlessResizeEnabled(false);
                mPipParamsBuilder.setAutoEnterEnabled(true);
            }
            // 发送小窗口模式变更
            sendWebOfPipStatus(mCheckSmallWindowCallBack, 1);
            enterPictureInPictureMode(mPipParamsBuilder.build());
        } catch (Exception e) {
            YXTLog.e(TAG, "enterPipModel error: " + e.getMessage());
        }
    }

    /**
     * Bridge methods are called on a WebView background thread, so the reply is posted to the UI
     * thread, where the WebView must be used; a null or empty callback sends nothing.
     */
    protected void sendWebOfPipStatus(String callback, int status) {
        runOnUiThread(() -> {
            if (!TextUtils.isEmpty(callback)) {
                YXTLog.i(TAG, "callback:" + callback + ", status: " + status);
                JsUtil.exeRecordCallback(mWebView, callback, status);
            }
        });
    }

    // 设置系统音量
    @JavascriptInterface
    public void changeSystemVolume(String params) {
        YXTLog.i(TAG, "changeSystemVolume");
        JsbUtil.changeSystemVolume(this, params);
    }

    // 设置屏幕亮度
    @JavascriptInterface
    public void changeSystemBrightness(String params) {
        YXTLog.i(TAG, "changeSystemBrightness");
        JsbUtil.changeSystemBrightness(this, params);
    }
    // 打日志
    @JavascriptInterface
    public void writeLog(String params) {
        JsbUtil.writeLog(params);
    }

    // 打开H5窗口播放器
    @JavascriptInterface
    public void openWebPlayer(String jsonData) {
        YXTLog.i(TAG, "Open web player. " + jsonData);
        // 退出小窗口模式
        EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
    }

    // 打开小窗口模式
    @JavascriptInterface
    public void openSmallWindow(String jsonData) {
        YXTLog.i(TAG, "Open small window. " + jsonData);
        try {
            // Without PiP permission a dialog is shown and the method returns, so mIsCurPipMode
            // and the listener stay untouched.
            if (SystemUtil.isNotOpenPipMode(mContext)) {
                YxtDialogUtil.showOpenPipPermissionDialog(mContext);
                return;
            }
            // The flag is set and the listener is told before the system callback arrives.
            mIsCurPipMode = true;
            enterPipModel();

            if (null != modeChangedListener) {
                modeChangedListener.onPipModeChanged(mIsCurPipMode);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "Open small window exception. " + e);
        }
    }

    // 是否开启小窗口模式
    @JavascriptInterface
    public void isOpenSmallWindow(String jsonData) {
        YXTLog.i(TAG, "Is open small window. " + jsonData);
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        try {
            // Input such as ["onPip"] yields onPip; quote turns it into "\"onPip\"" so it can be
            // put into script as a string literal. An empty array makes get(0) throw, which is
            // caught and logged.
            JSONArray array = new JSONArray(jsonData);
            String callBack = array.get(0).toString();
            sendWebOfPipStatus(JSONObject.quote(callBack), mIsCurPipMode ? 1 : 0);
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parse failed on isOpenSmallWindow. " + e);
        }
    }

    // 检查当前小窗口模式状态
    @JavascriptInterface
    public void checkSmallWindowStatus(String jsonData) {
        YXTLog.i(TAG, "Check small window. " + jsonData);
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(jsonData);
            String callBack = array.get(0).toString();
            // Every later PiP status push goes to this callback until another call replaces it.
            mCheckSmallWindowCallBack = JSONObject.quote(callBack);
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parse failed on checkSmallWindowStatus. " + e);
        }
    }

    // 记录网页播放器播放进度
    @JavascriptInterface
    public void updateWebWatchProgress(String jsonData) {
        YXTLog.i(TAG, "Update web watch progress. " + jsonData);
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        // The string is stored without checks and parsing waits until it is read; empty input
        // keeps the previous value.
        mWebWatchProgressParams = jsonData;
    }

    /**
     * Each call parses the stored string again, for example '[{...}]' turns into the first
     * element's JSON, which Gson maps to the bean. Returns null when nothing is stored, when the
     * first element is empty, or when parsing fails.
     */
    protected WatchProgressBean getWatchProgressParams() {
        WatchProgressBean result = null;
        if (TextUtils.isEmpty(mWebWatchProgressParams)) return result;
        try {
            JSONArray array = new JSONArray(mWebWatchProgressParams);
            String json = array.get(0).toString();

            if (TextUtils.isEmpty(json)) return result;
            result = (new Gson()).fromJson(json, WatchProgressBean.class);
        } catch (JSONException | JsonParseException e) {
            YXTLog.e(TAG, "JSON parse failed on getWatchProgressParams. " + e);
        }
        return result;
    }

    // 获取本地设置
    @JavascriptInterface
    public void getNativeConfig(String params) {
        YXTLog.i(TAG, "getNativeConfig " + params);
        String callB = "";
        Gson gson = new Gson();
        try {
            // Expects input like [{"callB":"cb"}]. Null input, an empty list or a callB that is
            // not a string throws, which is logged, and the page gets no reply.
            List<Map<String, Object>> nativeParams = gson.fromJson(params, new TypeToken<List<Map<String, Object>>>() {}.getType());
            Map<String, Object> mapValue = nativeParams.get(0);
            callB = (String)mapValue.get("callB");
        } catch (Exception e) {
            YXTLog.e(TAG, "Parse params exception on getNativeConfig. " + e);
            return;
        }
        final String callbackName = callB;
        // The ViewModel is looked up on the main thread, and the reply to the callback is JSON of
        // the form {"backendPlay": value}.
        runOnUiThread(() -> {
            PlayerSettingViewModel viewModel = new ViewModelProvider(BaseWebViewActivity.this).get(PlayerSettingViewModel.class);
            Map<String, Object> map = new HashMap<>();
            map.put("backendPlay", viewModel.getPlayBackgroundSwitch());
            JsUtil.exeWinRecordCallback(mWebView, callbackName, gson.toJson(map));
        });
    }

    // 触发播放器事件
    @JavascriptInterface
    public void clickEventOnPlayer(String params) {
        YXTLog.i(TAG, "Params of clickEventOnPlayer. params: " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            Gson gson = new Gson();
            // Only the first option is posted, with this activity as the event source; an empty
            // list posts nothing.
            java.lang.reflect.Type typeOfObject = new TypeToken<List<PlayerOptionBean.OptionBean>>() {}.getType();
            List<PlayerOptionBean.OptionBean> optionBeans = gson.fromJson(params, typeOfObject);
            if(!ObjectUtils.isEmpty(optionBeans)) {
                EventBus.getDefault().post(new PlayerClickEvent(this, optionBeans.get(0)));
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "Parse params exception on clickEventOnPlayer. exception: " + e);
        }
    }

    @JavascriptInterface
    public void sendRequestFromWeb(String params) {
        YXTLog.i(TAG, "Params of sendRequestFromWeb. params: " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            // Expects [{"url":"...","params":{...}}]; the params object is sent on as a string. A
            // missing url or params throws JSONException, which is logged.
            JSONArray array = new JSONArray(params);
            if(ObjectUtils.isEmpty(array)) return;
            JSONObject jbOption = new JSONObject(array.get(0).toString());
            String url = jbOption.getString("url");
            JSONObject jbParams =jbOption.getJSONObject("params");
            DataService.getService().sendRequestFromWeb(url, jbParams.toString());
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse of params exception on sendRequestFromWeb. " + e);
        }
    }

    @JavascriptInterface
    public void getSystemVolume(String params) {
        YXTLog.i(TAG, "getSystemVolume params: " + params);
        JsbUtil.getSystemVolume(this, mWebView, params);
    }

    @JavascriptInterface
    public void getSystemBrightness(String params) {
        YXTLog.i(TAG, "getSystemBrightness params: " + params);
        JsbUtil.getSystemBrightness(this, mWebView, params);
    }

    @JavascriptInterface
    public void startBatchDownloadPage(String params) {
        YXTLog.i(TAG, "startBatchDownloadPage params: " + params);
        // -1 marks "not parsed". Any failure, including a first element that is not a JSONObject,
        // leaves -1 and leads only to the error log.
        int packageId = -1;
        try {
            JSONArray array = new JSONArray(params);
            JSONObject jsonObject = (JSONObject) array.get(0);
            packageId = jsonObject.getInt("packageId");
        } catch (Exception e) {
            YXTLog.e(TAG, "startBatchDownloadPage error: " + e.getMessage());
        }
        if (packageId != -1) {
            FragmentContainerUtil.launchBatchDownloadActivity(this, 0, packageId);
        } else {
            YXTLog.e(TAG, "startBatchDownloadPage error packageId");
        }
    }

    @JavascriptInterface
    public void downloadFile(String params) {
        BaseJsbUtil.downloadFile(this, params);
    }

    @JavascriptInterface
    public void downloadBoardBookPdf(String params) {
        BaseJsbUtil.downloadBoardBookPdf(this, params);
    }

    // endregion
}
