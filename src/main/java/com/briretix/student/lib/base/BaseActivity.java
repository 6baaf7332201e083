/*
 * Base activity that routes session broadcasts to logout or toast messages, tracks analytics
 * pages, trims Glide memory, sets screen orientation, runs picture-in-picture, and exposes bridge
 * methods a web page calls through a JavaScript interface. A token broadcast reaches recvToken,
 * which posts a code to handlerToken; the handler then shows a toast or logs the user out. Bridge
 * methods take a JSON array string, and most replies go back by evaluating __record_callback in
 * mWebView, which are dropped while it is null. mIsCurPipMode, mCheckSmallWindowCallBack and
 * mWebWatchProgressParams are shared between the bridge calls and the PiP callbacks.
 * checkSmallWindowStatus must run before PiP changes can be reported, and updateWebWatchProgress
 * must run before getWatchProgressParams returns anything.
 */
package com.briretix.student.lib.base;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.util.login.LoginStatusUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.PasswordUtil;
import cn.briretix.yxt.util.system.AudioUtil;
import cn.briretix.yxt.util.system.BrightnessUtil;
import cn.briretix.yxt.util.system.SoftKeyboardUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.app.util.AppUtil;
import com.briretix.student.lib.course.model.PlayerCloseBean;
import com.briretix.student.lib.course.model.PlayerOptionBean;
import com.briretix.student.lib.download.batch.BatchDownloadFragment;
import com.briretix.student.lib.liveclass.universal.LiveBroadcastFragmentWeb;
import com.briretix.student.lib.mine.settings.player.PlayerSettingViewModel;
import com.briretix.student.lib.model.WatchProgressBean;
import com.briretix.student.lib.model.event.PlayerClickEvent;
import com.briretix.student.lib.model.event.PlayerCloseEvent;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.dialog.SimplealertDialog;
import cn.briretix.yxt.util.system.LanguageUtil;
import com.briretix.util.MD5;
import com.briretix.util.BriretixProp;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity of activities who need login.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Receives every onActivityResult after the superclass has handled it; only one listener is
     * kept, and setListener replaces it.
     */
    listener mListener;
    private static final String TAG = BaseActivity.class.getCanonicalName();
    public static final String ACTION_TOKEN_ERROR_NO_TIP = "token error no tip";
    public static final String ACTION_TOKEN_TIP = "action_token_tip";
    public static final String DESTROY_BASE_ACTIVITY = "destroy_base_activity";
    /**
     * Message codes that recvToken posts to handlerToken; each broadcast action maps to exactly
     * one code.
     */
    public static final int TOKEN_ERROR = 0;
    public static final int OLD_INTERFACE = 1;
    public static final int TOKEN_ERROR_NO_TIP = 2;
    public static final int TOKEN_TIP = 3;


    /**
     * Interface listener for activity result.
     * */
    public interface listener {
        public void onActivityResultIn(int requestCode, int resultCode,
                                       Intent data);
    }

    /**
     * Assigned in onCreate; the logout path and screenOrientation both read it, so they depend on
     * onCreate having run.
     */
    protected MainApplication mainApplication;
    /**
     * When non-null, it is told the new PiP flag by openSmallWindow and
     * onPictureInPictureModeChanged.
     */
    private LiveBroadcastFragmentWeb.OnPipModeChangedListener modeChangedListener;
    /**
     * Target of every JavaScript reply; while it is null, replies and webview resumes are skipped.
     */
    protected WebViewWrapper mWebView;
    /**
     * True only on API 26 with a translucent or floating theme; it then suppresses the
     * screenOrientation request in onCreate.
     */
    private boolean isFixOrientation;
    protected Context mContext;
    /**
     * openSmallWindow sets this to true before the system reports the change;
     * onPictureInPictureModeChanged then overwrites it with the reported state.
     */
    protected boolean mIsCurPipMode;
    /**
     * JSON-quoted callback name stored by checkSmallWindowStatus; it stays null until then, so PiP
     * status pushes are no-ops.
     */
    protected String mCheckSmallWindowCallBack;
    /**
     * Raw JSON-array string from updateWebWatchProgress; getWatchProgressParams parses it on
     * demand.
     */
    protected String mWebWatchProgressParams = null;
    /**
     * Created lazily by enterPipModel and reused on later calls, so settings applied to it
     * persist.
     */
    private PictureInPictureParams.Builder mPipParamsBuilder;

    /**
     * Goes through the overridden finish, so the soft keyboard is hidden too.
     */
    public void myBackPressed() {
        finish();
    }

    /**
     * Declare BroadcastReceiver.
     * */
    BroadcastReceiver privateRecv;
    /**
     * Declare BroadcastReceiver.
     * */
    BroadcastReceiver recvToken = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Translates each action into a handler message or a direct finish; actions outside
            // the five registered ones are ignored.
            String action = intent.getAction();
            YXTLog.d(TAG, "BaseActivity:BroadcastReceiver  " + action);
            if ("token error".equals(action)) {
                handlerToken.sendEmptyMessage(TOKEN_ERROR);
            } else if ("old_interface".equals(action)) {
                handlerToken.sendEmptyMessage(OLD_INTERFACE);
            } else if (DESTROY_BASE_ACTIVITY.equals(action)) {
                finish();
            } else if (ACTION_TOKEN_ERROR_NO_TIP.equals(action)) {
                handlerToken.sendEmptyMessage(TOKEN_ERROR_NO_TIP);
            } else if (ACTION_TOKEN_TIP.equals(action)) {
                handlerToken.sendEmptyMessage(TOKEN_TIP);
            }
        }
    };

    /**
     * Declare Handler.
     * */
    Handler handlerToken = new Handler() {
        // Overrides dispatchMessage rather than handleMessage and calls super first. The
        // no-argument Handler binds to the looper of the thread that builds the activity.
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case OLD_INTERFACE:
                    ToastUtil.showLong(BaseActivity.this, R.string.version_old);
                    break;
                case TOKEN_ERROR_NO_TIP:
                    YXTLog.d(TAG, "BaseActivity:Handler TOKEN_ERROR_NO_TIP");
                    if (LoginStatusUtil.isGuest()) return; // a guest has no session to end
                    // Asks any PiP window to close before the logout runs; the TOKEN_ERROR branch
                    // below repeats the same steps.
                    EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
                    mainApplication.doLogout(BaseActivity.this, true);
                    break;
                case TOKEN_ERROR:
                    YXTLog.d(TAG, "BaseActivity:Handler TOKEN_ERROR");
                    if (LoginStatusUtil.isGuest()) return; // a guest has no session to end
                    EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
                    mainApplication.doLogout(BaseActivity.this, true);
                    break;
                case TOKEN_TIP:
                    // After the short toast, control falls into default, which only breaks.
                    ToastUtil.showShort(BaseActivity.this, R.string.token_tip);
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isFixOrientation = false;
        // The theme check and the reflective orientation reset both run before super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {//8.0 上透明或浮动主题的页面不锁定方向
            if (isTranslucentOrFloating()) {
                isFixOrientation = true;
            }
        }
        if (isFixOrientation) {
            fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        YXTLog.d(TAG, "onCreate");
        // Must stay ahead of screenOrientation below, which reads mainApplication.
        mainApplication = MainApplication.getApplication();

        this.mContext = this;
        if(!isFixOrientation){
            // Skipped when the reflective reset ran, so no fixed orientation is requested for such
            // pages.
            screenOrientation();
        }
        IntentFilter intent = new IntentFilter();
        intent.addAction("token error");
        intent.addAction(BaseActivity.ACTION_TOKEN_ERROR_NO_TIP);
        intent.addAction(BaseActivity.ACTION_TOKEN_TIP);
        intent.addAction("old_interface");
        intent.addAction(DESTROY_BASE_ACTIVITY);
        // The permission string limits delivery to senders that hold it. The receiver stays
        // registered until onDestroy, so token events arrive even while the activity is stopped.
        registerReceiver(recvToken, intent, "com.briretix.P_yxt", null);
        // Built once here but registered only in onResume and unregistered in onPause, so its
        // alerts appear only while the activity is in the foreground.
        privateRecv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("ShowAlertBroadcast".equals(action)) {
                    final SimplealertDialog importantMessageTipsAlertDialog  = new SimplealertDialog(BaseActivity.this, R.string.dialog_default_title,
                            R.string.alert_content_eye_protect_exit, R.string.commonui_cancel);
                    importantMessageTipsAlertDialog.show();
                } else if ("nineClockRemind".equals(action)) {
                    Log.e("时间", "接收到广播");
                    popup();
                }
            }
        };

        // Subclass hooks with empty defaults; they run after both receivers exist.
        initViews();
        configThemeUI();
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * At TRIM_MEMORY_UI_HIDDEN the whole Glide memory cache is cleared first; every level is then
     * also passed to Glide for its own trimming.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        YXTLog.d(TAG, "onTrimMemory " + level);
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        YXTLog.d(TAG, "onLowMemory: " );
        Glide.get(this).clearMemory();
    }

    protected void onDestroy() {
        // recvToken is set at field initialization and registered in onCreate, so this pairs with
        // that registration.
        if (recvToken != null)
            this.unregisterReceiver(recvToken);
        super.onDestroy();
    }

    /**
     * getCanonicalName returns null for local and anonymous classes, and onResume and onPause then
     * skip analytics.
     */
    public String getName() {
        return this.getClass().getCanonicalName();
    }

    protected void onResume() {
        super.onResume();
        YXTLog.d(TAG, "ActivityOnCreate：This is " + getClass().getSimpleName());

        IntentFilter intent = new IntentFilter();
        intent.addAction("ShowAlertBroadcast");
        intent.addAction("nineClockRemind");
        // Registered again on every resume; the matching unregister in onPause keeps the
        // registrations from piling up.
        registerReceiver(privateRecv, intent, "com.briretix.P_yxt", null);

        if(getName() == null) {
            return;
        }

        // onPageEnd in onPause uses the same name, so each start has a matching end.
        MobclickAgent.onPageStart(this.getName());
        MobclickAgent.onResume(mContext);
    }

    protected void onPause() {
        super.onPause();

        if (privateRecv != null) {
            this.unregisterReceiver(privateRecv);
        }

        if(getName() == null) {
            return;
        }

        MobclickAgent.onPageEnd(this.getName());
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first; the listener then sees the same arguments.
        super.onActivityResult(requestCode, resultCode, data);
        if(mListener!=null){
            mListener.onActivityResultIn(requestCode, resultCode, data);
        }
    }

    public void finish() {
        // Runs for every finish path, including the DESTROY_BASE_ACTIVITY broadcast and the PiP
        // exit.
        hideSoftKeyboard();
        super.finish();
    }

    public void setListener(listener listener) {
        this.mListener = listener;
    }

    private void popup() {
        // Shows the inflated layout as a custom short toast at the top center of the screen.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_nineclock, null);
        Toast toast = new Toast(this);
        toast.setView(view);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);//设置toast样式,注意和Gravity的用法
        toast.setDuration(Toast.LENGTH_SHORT);//设置显示时间,也可自定义
        toast.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context is passed to super, so resources this activity loads come from the
        // context that LanguageUtil returns for "en".
        super.attachBaseContext(LanguageUtil.initAppLanguage(newBase, "en"));
    }

    public void initViews() {
    }

    public void configThemeUI() {
    }

    protected void hideStatusBar() {
        // With the sticky immersive flag, a swipe reveals the bars only briefly, and they hide
        // again without app code.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    protected void hideSoftKeyboard() {
        SoftKeyboardUtil.closeSoftKeyboard(this);
    }

    protected void setRecordScreen(final boolean isForbidRecord) {
        // Posted to the UI thread because window flags must change there and callers may run on
        // another thread; FLAG_SECURE blocks screenshots and screen recording of the window.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isForbidRecord) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        });
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        YXTLog.i(TAG, "onPictureInPictureModeChanged: " + isInPictureInPictureMode);
        // If the activity is only CREATED when the mode changes, it finishes instead of staying
        // open.
        if (Lifecycle.State.CREATED == getLifecycle().getCurrentState()) {
            // 退出小窗口模式
            finish();
        }
        mIsCurPipMode = isInPictureInPictureMode;
        // Reports 1 or 0 to the stored callback; this does nothing if checkSmallWindowStatus never
        // stored one.
        sendWebOfPipStatus(mCheckSmallWindowCallBack, mIsCurPipMode ? 1: 0);
        // On entering PiP, the page is told it is in the foreground and the WebView is resumed.
        if (mIsCurPipMode) {
            if (mWebView != null) {
                mWebView.evaluateJavascript("window.applicationEnterForeground();", null);
            }
            resumeWebview();
        }
        if (modeChangedListener != null) {
            modeChangedListener.onPipModeChanged(mIsCurPipMode);
        }
        // super receives the stored flag last, after the web page and the listener were updated.
        super.onPictureInPictureModeChanged(mIsCurPipMode);
    }

    @JavascriptInterface
    public void openWebPlayer(String params) {
        YXTLog.i(TAG, "Open web player. " + params);
        // params is only logged; the call just asks any open PiP window to close.
        EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
    }

    @JavascriptInterface
    public void openSmallWindow(String params) {
        YXTLog.i(TAG, "Open small window. " + params);
        // Enters PiP only when AppUtil reports it allowed; otherwise a dialog offers to open the
        // PiP settings.
        if (AppUtil.isOpenPipMode(mContext)) {
            mIsCurPipMode = true;
            enterPipModel();
            if (modeChangedListener != null) {
                modeChangedListener.onPipModeChanged(mIsCurPipMode);
            }
        } else {
            showPermissionDialog();
        }
    }

    @JavascriptInterface
    public void isOpenSmallWindow(String params) {
        YXTLog.i(TAG, "Is open small window. " + params);
        // params is a JSON array whose first element is the callback name. For ["cb1"] the name is
        // quoted to "cb1" and the page receives __record_callback("cb1",0) when not in PiP.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(params);
            String callback = JSONObject.quote(jsonArray.get(0).toString());
            sendWebOfPipStatus(callback, mIsCurPipMode ? 1: 0);
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parse failed on isOpenSmallWindow. " + e);
        }
    }

    @JavascriptInterface
    public void checkSmallWindowStatus(String params) {
        YXTLog.i(TAG, "Check small window. " + params);
        // Unlike isOpenSmallWindow, it only stores the quoted callback, and later PiP changes
        // report to it. Each call replaces the previous name.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(params);
            mCheckSmallWindowCallBack = JSONObject.quote(jsonArray.get(0).toString());
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parse failed on checkSmallWindowStatus. " + e);
        }
    }

    @JavascriptInterface
    public void updateWebWatchProgress(String progressParams) {
        YXTLog.i(TAG, "Update web watch progress. " + progressParams);
        // Empty input keeps the previously stored progress string.
        if (TextUtils.isEmpty(progressParams)) {
            return;
        }
        mWebWatchProgressParams = progressParams;
    }

    /*
    * 解析service关闭播放器
    * */
    protected void parsePlayerClose(String params){
        // params is a JSON array of PlayerCloseBean objects. Only the first element is posted, an
        // empty list posts nothing, and malformed JSON is only logged.
        YXTLog.i(TAG, "Params of parsePlayerClose. params: " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            Gson gson = new Gson();
            List<PlayerCloseBean> dataList = gson.fromJson(params, new TypeToken<List<PlayerCloseBean>>() {
            }.getType());
            if (!ObjectUtils.isEmpty(dataList)) {
                EventBus.getDefault().post(new PlayerCloseEvent(dataList.get(0)));
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "Parse params exception on parsePlayerClose. exception: " + e);
        }
    }

    private void showPermissionDialog() {
        // The negative button does nothing; the positive one opens the system PiP settings.
        DialogUtil.INSTANCE.showSimpleDialog(mContext,
                R.string.tips_open_pip, R.string.not_open, () -> null,
                R.string.open_immediately, () -> {
                    AppUtil.startPipSettings(mContext);
                    return null;
                });
    }

    protected void enterPipModel() {
        if (mPipParamsBuilder == null) {
            mPipParamsBuilder = new PictureInPictureParams.Builder();
        }
        // The 16:9 ratio is set on the shared builder, so it also applies to the build call below.
        Rational aspectRatio = new Rational(16, 9);
        // 宽高比例
        mPipParamsBuilder.setAspectRatio(aspectRatio).build();
        // On API 31 and above, seamless resizing is turned off and auto-enter is turned on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPipParamsBuilder.setSeamlessResizeEnabled(false);
            // 设置Activity切到后台时自动进入小窗口模式
            mPipParamsBuilder.setAutoEnterEnabled(true);
        }
        // The page is told status 1 before the PiP request is made.
        sendWebOfPipStatus(mCheckSmallWindowCallBack, 1);
		enterPictureInPictureMode(mPipParamsBuilder.build());
    }

    protected void sendWebOfPipStatus(String callback, int status) {
        // The null and empty checks run inside the UI runnable, so they see the values at run
        // time. callback must already be quoted; "\"cb\"" with status 1 becomes
        // javascript:__record_callback("cb",1);.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(callback)) {
                    return;
                }
                if (mWebView == null) {
                    return;
                }

                mWebView.evaluateJavascript("javascript:__record_callback(" + callback + "," + status + ");", null);
            }
        });
    }

    /**
     * 进入小窗口后恢复WebView（系统WebView或X5内核WebView）
     */
    protected void resumeWebview() {
        // Calls onResume on whichever WebView type the wrapper holds, either the platform one or
        // the com.tencent.smtt one. Any other view type is left alone, and exceptions are only
        // printed.
        if (mWebView == null) {
            return;
        }
        try {
            View webView = mWebView.getWebView();
            if (webView != null) {
                if (webView instanceof android.webkit.WebView) {
                    ((android.webkit.WebView) webView).onResume();
                } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
                    ((com.tencent.smtt.sdk.WebView) webView).onResume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected WatchProgressBean getWatchProgressParams() {
        // Returns null when nothing is stored, when the first array element is empty, or when
        // parsing fails. An empty array makes get(0) throw JSONException, which is caught, so the
        // result is null.
        if (TextUtils.isEmpty(mWebWatchProgressParams)) {
            return null;
        }
        WatchProgressBean objBean = null;
        try {
            JSONArray jsonArray = new JSONArray(mWebWatchProgressParams);
            String args = jsonArray.get(0).toString();
            if (TextUtils.isEmpty(args)) {
                return null;
            }
            // The first element is parsed a second time, by fastjson, into the bean.
            objBean = JSON.parseObject(args, WatchProgressBean.class);
        } catch (JSONException | com.alibaba.fastjson.JSONException e) {
            YXTLog.e(TAG, "JSON parse failed on getWatchProgressParams. " + e);
        }
        return objBean;
    }

    @JavascriptInterface
    public void getNativeConfig(String params) {
        YXTLog.i(TAG, "getNativeConfig " + params);
        Gson gson = new Gson();
        Type resType = new TypeToken<List<Map<String, Object>>>() {
        }.getType();
        String callbackName;
        try {
            List<Map<String, Object>> argsList = gson.fromJson(params, resType);
            Map<String, Object> ele = argsList.get(0);
            callbackName = (String) ele.get("callB");
        } catch (Exception e) {
            YXTLog.e(TAG, "Parse params exception on getNativeConfig. " + e);
            return;
        }
        Map<String, Object> resultMap = new HashMap<>();
        // The view model is fetched and the reply built on the UI thread. For [{"callB":"cb"}]
        // with the switch on, the page gets __record_callback("cb",{"backendPlay":true}).
        runOnUiThread(()->{
            PlayerSettingViewModel playerSettingViewModel = new ViewModelProvider(this).get(PlayerSettingViewModel.class);
            resultMap.put("backendPlay", playerSettingViewModel.getPlayBackgroundSwitch());
            if (mWebView != null) {
                // A missing "callB" becomes the string "null" through String.valueOf, so a reply
                // is still sent.
                mWebView.evaluateJavascript("javascript:window.__record_callback(" + JSONObject.quote(String.valueOf(callbackName)) + "," + gson.toJson(resultMap) + ");", null);
            }
        });
    }

    @JavascriptInterface
    public void writeLog(String params) {
        // The array holds [id, text, tag], and absent items fall back to "", "" and TAG. For
        // ["3","hi"] the call is logFromJavaScript(3,"writeLog:hi",TAG). An empty id becomes 0,
        // and a non-numeric id is caught, so nothing is logged.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(params);
            String logId = "";
            if (jsonArray.length() >= 1) {
                logId = jsonArray.get(0).toString();
            }
            String log = "";
            if (jsonArray.length() >= 2) {
                log = jsonArray.get(1).toString();
            }
            String tag = TAG;
            if (jsonArray.length() >= 3) {
                tag = jsonArray.get(2).toString();
            }
            YXTLog.logFromJavaScript(TextUtils.isEmpty(logId) ? 0 : Integer.parseInt(logId), "writeLog:" + log, tag);
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parsing exception. " + e);
        } catch (NumberFormatException e) {
            YXTLog.e(TAG, "NumberFormatException: " + e);
        }
    }

    @JavascriptInterface
    public void clickEventOnPlayer(String params) {
        // Same parsing as parsePlayerClose, but the event also carries this activity.
        YXTLog.i(TAG, "Params of clickEventOnPlayer. params: " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            Gson gson = new Gson();
            List<PlayerOptionBean.OptionBean> dataList = gson.fromJson(params, new TypeToken<List<PlayerOptionBean.OptionBean>>() {
            }.getType());
            if (!ObjectUtils.isEmpty(dataList)) {
                EventBus.getDefault().post(new PlayerClickEvent(this, dataList.get(0)));
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "Parse params exception on clickEventOnPlayer. exception: " + e);
        }
    }

    //转发网页发起的请求
    @JavascriptInterface
    public void sendRequestFromWeb(String params) {
        // The first element must be an object with a string "url" and an object "params"; if
        // either is missing, getString or getJSONObject throws and the request is not sent.
        YXTLog.i(TAG, "Params of sendRequestFromWeb. params: " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(params);
            // Stops on an empty array before get(0) is reached.
            if (ObjectUtils.isEmpty(jsonArray)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(jsonArray.get(0).toString());
            String url = jsonObject.getString("url");
            JSONObject params2 = jsonObject.getJSONObject("params");
            DataService.getService().sendRequestFromWeb(url, params2.toString());
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse of params exception on sendRequestFromWeb. " + e);
        }

    }

    @JavascriptInterface
    public void getSystemVolume(String params) {
        YXTLog.i(TAG, "getSystemVolume params: " + params);
        runOnUiThread(() -> {
            if (mWebView != null) {
                float volume = AudioUtil.INSTANCE.getFloatVolume(mContext);
                YXTLog.i(TAG, "getSystemVolume value: " + volume);
                String callback = "";
                try {
                    JSONArray jsonArray = new JSONArray(params);
                    callback = jsonArray.get(0).toString();
                } catch (Exception ex) {
                    YXTLog.e(TAG, "getSystemVolume error: " + ex.getMessage());
                }

                // Locale.US keeps a dot as the decimal mark, and %f prints six decimals, so 0.5 is
                // sent as 0.500000.
                String res = String.format(Locale.US,"window.__record_callback(%s,%f);", JSONObject.quote(callback), volume);
                mWebView.evaluateJavascript(res, null);
            }
        });
    }

    @JavascriptInterface
    public void changeSystemVolume(String params) {
        YXTLog.i(TAG, "changeSystemVolume params: " + params);
        // 0.6 is used when params does not parse. ["0.3"] sets 0.3. The call runs on the bridge
        // thread, not through runOnUiThread.
        float volumeValue = 0.6f;
        try {
            JSONArray jsonArray = new JSONArray(params);
            String strVolume = jsonArray.get(0).toString();
            volumeValue = Float.parseFloat(strVolume);
        } catch (Exception e) {
            YXTLog.e(TAG, "changeSystemVolume error:" + e.getMessage());
        }
        AudioUtil.INSTANCE.setVolume(this, volumeValue);
    }

    @JavascriptInterface
    public void getSystemBrightness(String params) {
        YXTLog.i(TAG, "getSystemBrightness params: " + params);
        runOnUiThread(() -> {
            if (mWebView != null) {
                float brightness = BrightnessUtil.INSTANCE.getFloatBrightness(mContext);
                YXTLog.i(TAG, "getSystemBrightness value: " + brightness);
                String callback = "";
                try {
                    JSONArray jsonArray = new JSONArray(params);
                    callback = jsonArray.get(0).toString();
                } catch (Exception ex) {
                    YXTLog.e(TAG, "getSystemBrightness error: " + ex.getMessage());
                }
                String res = String.format(Locale.US,"window.__record_callback(%s,%f);", JSONObject.quote(callback), brightness);
                mWebView.evaluateJavascript(res, null);
            }
        });
    }

    @JavascriptInterface
    public void changeSystemBrightness(String params) {
        YXTLog.i(TAG, "changeSystemBrightness params: " + params);
        // 0.5 is used when params does not parse, as in changeSystemVolume.
        float brightness = 0.5f;
        try {
            JSONArray jsonArray = new JSONArray(params);
            String strBrightness = jsonArray.get(0).toString();
            brightness = Float.parseFloat(strBrightness);
        } catch (Exception e) {
            YXTLog.e(TAG, "changeSystemBrightness error:" + e.getMessage());
        }
        BrightnessUtil.INSTANCE.setBrightness(this, brightness);
    }

    @JavascriptInterface
    public void startBatchDownloadPage(String params) {
        YXTLog.i(TAG, "startBatchDownloadPage params: " + params);
        // -1 means no launch. A first element that is not a JSONObject throws ClassCastException,
        // which is caught, and the page is not opened.
        int packageId = -1;
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
            packageId = jsonObject.getInt("packageId");
        } catch (Exception e) {
            YXTLog.e(TAG, "startBatchDownloadPage error: " + e.getMessage());
        }
        if (packageId != -1) {
            BatchDownloadFragment.Companion.launchActivityFrom(this, 0, packageId);
        } else {
            YXTLog.e(TAG, "startBatchDownloadPage error packageId");
        }
    }

    //设置屏幕方向：平板横屏，手机竖屏
    protected void screenOrientation() {
        // Tablets get sensor landscape and phones get portrait; mainApplication must already be
        // set.
        if (mainApplication.isPad()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Uses reflection to write UNSPECIFIED into the activity's private ActivityInfo. Any
     * reflection failure is logged and the orientation stays as it was.
     */
    private static void fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(activity);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            YXTLog.e(TAG, "Set fixOrientation error. exception:" + e);
        }
    }

    /**
     * Reads the internal Window styleable array by reflection, loads the theme attributes, and
     * invokes the static ActivityInfo.isTranslucentOrFloating. Returns false if any step throws.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
            ta.recycle();
        } catch (Exception e) {
            YXTLog.e(TAG, "Get isTranslucentOrFloating error. exception:" + e);
        }
        return isTranslucentOrFloating;
    }

    protected boolean checkUserPassword(String oldPwd, String newPwd) {
        // Rules depend on the OEM value. For "ai", both strings must be non-empty and the first
        // must be 6 to 20 characters long. Its MD5 must also differ from the fixed digest.
        if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
            if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)
                    || oldPwd.length() < 6 || oldPwd.length() > 20) {
                ToastUtil.showToastDialog(this, getString(R.string.newpwd_length));
                return false;
            }
            if (MD5.getMD5(oldPwd).equals("21218cca77804d2ba1922c33e0151105")) {
                ToastUtil.showToastDialog(this, getString(R.string.newpwd_equals_default));
                return false;
            }
        } else {
            // For other OEMs, the first string must be 8 to 20 characters long and pass
            // PasswordUtil. For "abc12345","abc12345" the length check passes, and the result then
            // depends on PasswordUtil and the equality check.
            if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)
                    || oldPwd.length() < 8 || oldPwd.length() > 20
                    || !PasswordUtil.INSTANCE.isValidPassword(oldPwd)) {
                ToastUtil.showToastDialog(this, getString(R.string.tip_cryptographic_rule));
                return false;
            }
        }
        // Both strings must match. Only the first failing rule shows its dialog, and the method
        // then returns false.
        if (!TextUtils.equals(oldPwd, newPwd)) {
            ToastUtil.showToastDialog(this, getString(R.string.newpwd_not_equals_confirmpwd));
            return false;
        }
        return true;
    }
}
