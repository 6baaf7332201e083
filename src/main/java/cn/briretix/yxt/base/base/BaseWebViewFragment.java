/*
 * Hosts a web page in a fragment and exposes @JavascriptInterface methods that the page calls by
 * name. Each bridge method takes its params as a JSON array string, usually with an object or a
 * callback name first. It parses the params and does one native action: picture-in-picture, file
 * and OSS uploads, homework drafts, text-to-speech, payment, navigation or location. Where the
 * page expects an answer, the result goes back through JsUtil to a callback name the page
 * supplied. Some callback names and paths are saved in fields between a request and a later event,
 * such as a mode change or a picked file. The TTS manager, the payment receiver and the upload
 * subscription are all released in onDestroy.
 */
package cn.briretix.yxt.base.base;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Rational;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.activity.ThirdPartyPageActivity;
import cn.briretix.yxt.base.event.SyncEvent;
import cn.briretix.yxt.base.global.FragmentContainerUtil;
import cn.briretix.yxt.base.liveclass.upload.UploadFileManager;
import cn.briretix.yxt.base.memory.MemoryPressureHelper;
import cn.briretix.yxt.base.model.event.CloseWebContainerEvent;
import cn.briretix.yxt.base.p403.WebWrapperUtil;
import cn.briretix.yxt.base.util.BaseFragmentUtil;
import cn.briretix.yxt.base.util.BaseJsbUtil;
import cn.briretix.yxt.base.util.BaseUtil;
import cn.briretix.yxt.base.util.FileCommonUtil;
import cn.briretix.yxt.base.util.JumpToMini;
import cn.briretix.yxt.base.util.LocationUtils;
import cn.briretix.yxt.base.util.YxtDialogUtil;
import cn.briretix.yxt.base.viewmodel.PlayerSettingViewModel;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.api.response.GetMyAddressResp;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.oss.OssUploadHelper;
import cn.briretix.yxt.http.util.oss.OssUtil;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.file.FileSuffix;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.map.MapUtil;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.util.string.StringUtil;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.util.system.SystemUtil;
import cn.briretix.yxt.util.system.tts.TTSEvent;
import cn.briretix.yxt.util.system.tts.TTSListener;
import cn.briretix.yxt.util.system.tts.TTSManager;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.jsb.JsbUtil;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.tauth.Tencent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment弹层当中，带有Webview的基类
 */
public class BaseWebViewFragment extends BaseFragment {

    private static final String TAG = BaseWebViewFragment.class.getSimpleName();

    /**
     * Set from getActivity() in onCreate, so it is null before onCreate and for the fragment's
     * whole life points at the host activity rather than the application context.
     */
    public Context mContext;

    /**
     * Every JS callback in this class targets this wrapper; onDestroy destroys it, and
     * canInvokeWebCallback treats a null value as "do not call back".
     */
    public WebViewWrapper webView;
    /**
     * Default folder list for insertAnnex when the request has no "path"; index 1 is used for the
     * "cmds" pwd and index 2 for every other pwd.
     */
    protected ArrayList<String> pathList = new ArrayList<>();
    /**
     * Callback name registered by checkSmallWindowStatus, already wrapped in double quotes;
     * sendWebOfPipStatus uses it on every picture-in-picture change and skips the call while it is
     * empty.
     */
    protected String mCheckSmallWindowCallBack;
    /**
     * uploadLocalFile fills mDirId, mUploadFileCallBack and mFileGenFrom from the page's request
     * just before it opens the system file picker.
     */
    protected String mDirId;
    protected String mGrandFolderId;
    protected String mUploadFileCallBack;
    protected int mFileGenFrom;

    /**
     * Cached picture-in-picture flag. openSmallWindow sets it to true before the system has
     * switched modes, and onPictureInPictureModeChanged overwrites it with the real state;
     * isOpenSmallWindow reports this cached value.
     */
    protected boolean mIsCurPipMode;

    /**
     * Receives SUCCESS_INSERT_ANNEX messages from the worker thread in writeFileToSdcard and upime
     * messages from parseUpimeData; writeFileToSdcard skips sending when it is null.
     */
    protected Handler mBaseHandler;
    /**
     * Notified from both openSmallWindow and onPictureInPictureModeChanged, so a listener can see
     * true twice for a single request.
     */
    protected OnPipModeChangedListener modeChangedListener;

    /**
     * insertAnnex compares the request's "pwd" against CMDS to choose which entry of the path list
     * becomes the attachment folder.
     */
    protected static final String CMDS = "cmds";
    protected static final String COMMENT = "comment";
    private static final int VIDEO_MAX_DURATION_OTHERS = 5;
    /**
     * Default video length limit that subclasses can override; VIDEO_MAX_DURATION_HOMEWORK is kept
     * alongside it as a second fixed value.
     */
    protected int getVideoMaxDuration() {
        return VIDEO_MAX_DURATION_OTHERS;
    }
    protected static final int VIDEO_MAX_DURATION_HOMEWORK = 15;

    /**
     * 本地选择文件
     */
    public static final int REQUEST_SELECT_LOCAL_FILE = 0x1001;
    /**
     * 请求选择Android系统文件
     */

    public static final int REQUEST_CODE_FILE = 0x1000;
    /**
     * Message "what" codes for mBaseHandler; SUCCESS_INSERT_ANNEX tags the message that carries
     * the description of a copied attachment.
     */
    public static final int WHAT_LOGOUT = 0x3E8;
    public static final int ASSIGN_UPIME = 0x8;
    public static final int SUCCESS_INSERT_ANNEX = 0x10;

    /**
     * Created on first use by isTTSAvailable or speakTTS, and released and nulled in onDestroy so
     * a destroyed fragment holds no speech engine.
     */
    private TTSManager mTTSManager;
    /**
     * Extra keys read by the order detail route opened in marketOrderDetail.
     */
    private static final String EXTRA_ORDER_SN = "extra_order_sn";
    private static final String EXTRA_ORDER_DETAIL_ACTION = "extra_order_detail_action";

    /**
     * Second array element of a jumpToMini request, stored for later use by subclasses.
     */
    protected String funcName;
    protected String mInsertAnnexCallBack; // 添加附件回调函数名
    /**
     * Folder chosen by insertAnnex; handleSelectedFile copies the picked file into it, so
     * insertAnnex must run before the picker result arrives.
     */
    private String mAnnexPath;

    /**
     * Built once and reused by every enterPipModel call, so settings applied by an earlier call
     * carry over.
     */
    private PictureInPictureParams.Builder mPipParamsBuilder;
    /**
     * At most one payment receiver is registered at a time; registering a new one always
     * unregisters the old one first.
     */
    private BroadcastReceiver mOrderPayResultReceiver;
    /**
     * Subscription for the current OSS upload; uploadFileToOSS cancels any upload still running
     * before it starts another.
     */
    private Disposable mOssUploadDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the context is in place before the base class does
        // its own setup.
        mContext = getActivity();
        super.onCreate(savedInstanceState);
        // Declares permission granted to the Tencent SDK each time a fragment of this type is
        // created.
        Tencent.setIsPermissionGranted(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Memory polling starts in onResume and stops in onPause, so it only runs while the
            // fragment is in the foreground.
            MemoryPressureHelper.startWebMemoryPolling(getActivity(), 300000L);
        }
    }

    @Override
    public void onPause() {
        if (getActivity() != null) {
            MemoryPressureHelper.stopWebMemoryPolling(getActivity());
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Tears down the web view, then the speech engine, the payment receiver and the upload.
        // Only after that does the base class finish destroying, which stops late async results
        // from reaching a dead page.
        if (null != webView) {
            webView.destroy();
        }
        if (mTTSManager != null) {
            mTTSManager.release();
            mTTSManager = null;
        }
        unregisterOrderPayResultReceiver();
        disposeOssUploadTask();
        super.onDestroy();
    }

    /**
     * Cancels the upload only if it is still running, then clears the field so a later call sees
     * that no upload is in flight.
     */
    private void disposeOssUploadTask() {
        if (mOssUploadDisposable != null && !mOssUploadDisposable.isDisposed()) {
            mOssUploadDisposable.dispose();
        }
        mOssUploadDisposable = null;
    }

    /**
     * Guard for results that arrive asynchronously. Upload and payment results can land after the
     * fragment has been detached or the web view has gone.
     */
    private boolean canInvokeWebCallback() {
        return isAdded() && getActivity() != null && webView != null;
    }

    /**
     * Runs the page's upload callback only while the fragment can still reach the web view. An
     * IllegalStateException from the call is logged instead of escaping into the upload library's
     * callback.
     */
    private void invokeUploadFileToOssCallback(String callBack, JSONObject resultObject) {
        if (!canInvokeWebCallback()) {
            return;
        }
        try {
            JsUtil.exeWinRecordCallbackFromBgThread(getActivity(), webView, callBack, resultObject);
        } catch (IllegalStateException ex) {
            YXTLog.e(TAG, "uploadFileToOSS callback failed. " + ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The web view gets the first chance at results for this request code; only results it
        // does not consume reach the base class.
        if (requestCode == 14865 && webView != null && this.webView.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        YXTLog.i(TAG, "onPictureInPictureModeChanged: " + isInPictureInPictureMode);

        // CREATED means the fragment is stopped. If the mode changes while it is in that state,
        // the host activity is finished, but the rest of this method still runs.
        if (Lifecycle.State.CREATED == getLifecycle().getCurrentState() && getActivity() != null) {
            getActivity().finish();
        }

        mIsCurPipMode = isInPictureInPictureMode;

        // Reports 1 for entering and 0 for leaving to the page's registered callback; nothing is
        // sent if checkSmallWindowStatus never registered one.
        sendWebOfPipStatus(mCheckSmallWindowCallBack, mIsCurPipMode ? 1 : 0);

        // When entering picture-in-picture, the page is told the app is in the foreground and the
        // web view is forced to resume. Otherwise the pause that comes with shrinking the window
        // would stop the page.
        if (mIsCurPipMode) {
            JsUtil.exeAppForeground(webView);
            if (webView != null) {
                webView.forceOnResume();
            }
        }
        if (modeChangedListener != null) {
            modeChangedListener.onPipModeChanged(isInPictureInPictureMode);
        }

        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    /**
     * 检查是否打开小窗口
     */
    @JavascriptInterface
    public void checkSmallWindowStatus(String params) {
        YXTLog.i(TAG, "Check small window. " + params);
        // Stores the first array element as a quoted callback name. For example, ["onPip"] is
        // saved as "onPip" with the double quotes included, and later mode changes are reported to
        // it.
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONArray jsonArray = new JSONArray(params);
            mCheckSmallWindowCallBack = "\"" + jsonArray.get(0).toString() + "\"";
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parse failed on checkSmallWindowStatus. " + e);
        }
    }


    /**
     * 打开小窗口
     */
    @JavascriptInterface
    public void openSmallWindow(String params) {
        YXTLog.i(TAG, "Open small window. " + params);
        try {
            // When the system picture-in-picture permission is off, a dialog asking the user to
            // enable it is shown and no mode change is attempted.
            if (SystemUtil.isNotOpenPipMode(mContext)) { // 检查画中画模式权限
                YxtDialogUtil.showOpenPipPermissionDialog(mContext);
                return;
            }
            // The cached flag and the listener are updated before the system has actually switched
            // modes.
            mIsCurPipMode = true;
            if (modeChangedListener != null) {
                modeChangedListener.onPipModeChanged(true);
            }

            // Empty params, or an empty array, put this activity into picture-in-picture.
            // Otherwise the first element must be an object with a "url", and that url opens in a
            // separate small window. A missing url is logged as a JSON error, and a non-object
            // element is caught by the outer handler.
            if (TextUtils.isEmpty(params)) {
                enterPipModel();
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(params);
                    if (jsonArray.length() <= 0) {
                        enterPipModel();
                        return;
                    }
                    JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                    String url = jsonObject != null ? jsonObject.getString("url") : "";
                    BaseUtil.startSmallWindow(url);
                } catch (JSONException e) {
                    YXTLog.e(TAG, "Parse params exception on openSmallWindow: " + e);
                }
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "Open small window exception: " + e);
        }
    }

    /**
     * 请求切换至小窗口
     */
    private void enterPipModel() {
        YXTLog.i(TAG, "enter enterPipModel. ");

        try {
            // The builder is created lazily and kept for reuse. The window is fixed at a 16 by 9
            // aspect ratio, and the result of the first build() call is discarded.
            if (mPipParamsBuilder == null) {
                mPipParamsBuilder = new PictureInPictureParams.Builder();
            }
            Rational aspectRatio = new Rational(16, 9);
            mPipParamsBuilder.setAspectRatio(aspectRatio).build();

            // From Android 12 on, seamless resizing is turned off and auto-enter is allowed. With
            // auto-enter, the system can switch to picture-in-picture by itself when the user
            // leaves the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mPipParamsBuilder.setSeamlessResizeEnabled(false); // 关闭 Seamless Resize
                mPipParamsBuilder.setAutoEnterEnabled(true); // 允许小窗口自动启动
            }

            if (getActivity() != null) {
                // The page is told status 1 before the mode switch is requested. Any exception
                // from the request, for example on a device without picture-in-picture, is only
                // logged.
                sendWebOfPipStatus(mCheckSmallWindowCallBack, 1);

                getActivity().enterPictureInPictureMode(mPipParamsBuilder.build());
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "enterPipModel error: " + e.getMessage());
        }
    }

    /**
     * Bridge methods and mode callbacks can run off the main thread, so the JS call is always
     * posted to the UI thread. Nothing is sent without an activity or when the callback name is
     * empty.
     */
    protected void sendWebOfPipStatus(String callbackName, int status) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            if (!TextUtils.isEmpty(callbackName)) {
                YXTLog.i(TAG, "callback:" + callbackName + ", status: " + status);
                JsUtil.exeRecordCallback(webView, callbackName, status);
            }
        });
    }

    /**
     * 是否在小窗口
     */
    @JavascriptInterface
    public void isOpenSmallWindow(String params) {
        YXTLog.i(TAG, "Is open small window. " + params);
        // Answers with the cached flag rather than asking the system: 1 if picture-in-picture is
        // believed active, otherwise 0. The callback name is quoted the same way as in
        // checkSmallWindowStatus.
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONArray jsonArray = new JSONArray(params);
            final String checkPipCallBack = "\"" + jsonArray.get(0).toString() + "\"";
            int isInPip = mIsCurPipMode ? 1 : 0;
            sendWebOfPipStatus(checkPipCallBack, isInPip);
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parse failed on isOpenSmallWindow. " + e);
        }
    }

    /**
     * 批量上传图片到OSS
     */
    @JavascriptInterface
    public void uploadFileToOSS(String params) {
        YXTLog.i(TAG, "uploadFileToOSS params: " + params);
        // Expects [{"paths":["/a.jpg",...],"callB":"name"}]. A missing "paths" key is logged as a
        // parse error, while an empty path list or a missing callback is logged as invalid; in
        // every one of these cases no upload starts.
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() == 0) return;
            JSONObject paramsObject = jsonArray.getJSONObject(0);
            JSONArray pathsArray = paramsObject.getJSONArray("paths");
            String callback = paramsObject.optString("callB", "");

            if (pathsArray.length() == 0 || TextUtils.isEmpty(callback)) {
                YXTLog.e(TAG, "uploadFileToOSS params invalid.");
                return;
            }

            List<String> localPaths = new java.util.ArrayList<>();
            for (int i = 0; i < pathsArray.length(); i++) {
                localPaths.add(pathsArray.getString(i));
            }

            // Only one upload runs per fragment; starting a new one cancels the previous one, and
            // that earlier page callback never fires.
            disposeOssUploadTask();
            mOssUploadDisposable = OssUploadHelper.uploadLocalPaths(localPaths, new OssUtil.SendSucceed() {
                @Override
                public void succeed(String result, String uploadToken, ArrayList<Map<String, Object>> picPathes) {
                    try {
                        JSONArray resultPaths = new JSONArray();
                        if (picPathes != null) {
                            for (Map<String, Object> picPath : picPathes) {
                                Object ossPath = picPath.get("result_path");
                                if (ossPath != null) {
                                    resultPaths.put(ossPath.toString());
                                }
                            }
                        }
                        JSONObject resultObject = new JSONObject();
                        resultObject.put("ossPaths", resultPaths);
                        resultObject.put("uploadToken", uploadToken);
                        invokeUploadFileToOssCallback(callback, resultObject);
                    } catch (JSONException e) {
                        YXTLog.e(TAG, "Build callback failed on uploadFileToOSS. " + e);
                    }
                }

                @Override
                public void fail() {
                    Map<String, Object> failData = new HashMap<>();
                    failData.put("code", 1);
                    JSONObject resultObject = MapUtil.mapToJSONObject(failData);
                    invokeUploadFileToOssCallback(callback, resultObject);
                }
            });
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse params failed on uploadFileToOSS. " + e);
        }
    }

    /**
     * 请求上传本地文件
     */
    @JavascriptInterface
    public void uploadLocalFile(String params) {
        YXTLog.i(TAG, "Params of uploadLocalFile. params: " + params);
        // "dirId", "callB" and "genFrom" are all required; getString and getInt throw if any is
        // missing, and then the picker is not opened.
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (ObjectUtils.isEmpty(jsonArray)) return;
            JSONObject jsonObject = new JSONObject(jsonArray.get(0).toString());
            String dirId = jsonObject.getString("dirId");
            mDirId = dirId;
            mUploadFileCallBack = jsonObject.getString("callB");
            mFileGenFrom = jsonObject.getInt("genFrom");

            // Opens the system file picker with REQUEST_SELECT_LOCAL_FILE, so the picked file
            // comes back through onActivityResult under that code.
            BaseFragmentUtil.openSystemFiles(this, mContext, REQUEST_SELECT_LOCAL_FILE, dirId);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse of params exception on uploadLocalFile. " + e);
        }
    }

    /**
     * Web增长素材：登录
     */
    @JavascriptInterface
    public void clientLogin(String params) {
        YXTLog.i(TAG, "clientLogin params: " + params);
        // Reads the optional "successTo" object before checking the login state. If a user is
        // already logged in, the call returns without sending the page anything.
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() == 0) return;
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            JSONObject successToObj = jsonObject.optJSONObject("successTo");
            String appType = successToObj != null ? successToObj.optString("appType") : null;
            String query = successToObj != null ? successToObj.optString("query") : null;

            if (LoginRespUtil.getUser() != null) {
                YXTLog.i(TAG, "clientLogin: already logged in, skip native login.");
                return;
            }

            // An appType of "market" opens the login screen with the mall extras and forwards a
            // non-empty "query" back to the mall. Any other or missing appType opens the plain
            // login screen. Both routes add FLAG_ACTIVITY_NEW_TASK.
            if ("market".equals(appType)) {
                Postcard postcard = ARouter.getInstance()
                        .build("/app/LoginActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withString("extra_from_tab", "from_tab_market")
                        .withBoolean("extra_from_mall", true)
                        .withBoolean("extra_guest_allowed", false)
                        .withBoolean("extra_return_to_main", true)
                        .withBoolean("extra_finish_main_on_success", true);
                if (!TextUtils.isEmpty(query)) {
                    postcard.withString("extra_mall_back_query", query);
                }
                postcard.navigation();
            } else {
                ARouter.getInstance()
                        .build("/app/LoginActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withBoolean("extra_return_to_main", true)
                        .navigation();
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "clientLogin parse error: " + e);
        }
    }

    /**
     * 添加附件
     */
    @JavascriptInterface
    public void insertAnnex(String params) {
        YXTLog.i(TAG, "Insert the parameters of the attachment: " + params);
        // Expects [{"pwd":...,"path":...}, "callbackName"]. The callback name at index 1 is
        // required; without it, getString throws and the whole request is dropped.
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            mInsertAnnexCallBack = jsonArray.getString(1);

            if (jsonObject == null) return;
            String pwd = jsonObject.getString("pwd");
            List<String> pathList = this.pathList;
            String path = jsonObject.getString("path");
            // A non-empty "path" replaces the default pathList with the list parsed from that
            // path. The pwd then picks index 1 for "cmds" and index 2 for anything else.
            if (!TextUtils.isEmpty(path)) {
                pathList = BaseFragmentUtil.parseHomeworkPath(mContext, path);
            }
            // If the chosen index is out of bounds, mAnnexPath keeps whatever value it had from an
            // earlier call.
            if (CMDS.equals(pwd)) {
                if (!ObjectUtils.isOutOfBounds(pathList, 1)) {
                    mAnnexPath = pathList.get(1);
                }
            } else {
                if (!ObjectUtils.isOutOfBounds(pathList, 2)) {
                    mAnnexPath = pathList.get(2);
                }
            }
            // Creates the attachment folder (one level only, through mkdir) before the picker
            // opens, so the later copy has somewhere to land.
            File annexFile = new File(mAnnexPath);
            if (!annexFile.exists()) annexFile.mkdir();
            // Opens the system file manager restricted to the MIME types in R.array.file_mime_type
            // under REQUEST_CODE_FILE; the picked file is expected to reach handleSelectedFile.
            FileUtils.openSystemFileManager(this, mContext.getResources().getStringArray(R.array.file_mime_type),
                    REQUEST_CODE_FILE, "*/*", false);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parsing exception on insertAnnex. " + e);
        }
    }

    /**
     * 处理选择的文件
     *
     * @param data 文件数据
     */
    protected void handleSelectedFile(Intent data) {
        // A null result means nothing was picked and no callback is sent. Otherwise the size and
        // MIME type are read from the content URI before anything is copied.
        if (data == null) return;
        String type = data.resolveType(requireContext());
        Uri uri = data.getData();
        long fileSize = FileUtils.getFileSize(mContext, uri);
        YXTLog.i(TAG, "Handle selected file: " + "uri: " + uri + ",mimeType: " + type + ",size: " + fileSize);
        // The size limit depends on the MIME type, with two separate byte limits given here; an
        // oversized file only shows a dialog and is not copied.
        if (FileUtils.isOverFileSize(fileSize, type, 0xC800000L, 0x1400000L)) {
            YxtDialogUtil.showOverFileSizeDialog(mContext, type, 200L);
            return;
        }
        // The display name comes from the provider's "_display_name" column of the first row. The
        // media duration is read before the cursor is closed and passed on with the copy.
        Cursor e = mContext.getContentResolver().query(uri, null, null, null, null);
        int column = e.getColumnIndex("_display_name");
        e.moveToFirst();
        String docName = e.getString(column);
        long duration = FileUtils.getDuration(mContext, uri); // 媒体文件时长
        e.close();
        YXTLog.i(TAG, "Get media file information: " + docName + "," + fileSize + "," + duration);
        writeFileToSdcard(uri, mAnnexPath, docName, fileSize, duration);
    }

    /**
     * Copies the picked file on a new thread so the UI thread is not blocked. The result goes back
     * through mBaseHandler as a SUCCESS_INSERT_ANNEX message instead of a direct JS call.
     */
    private void writeFileToSdcard(final Uri uri, final String filePath, final String fileName, final long fileSize, final long duration) {
        if (uri == null) return;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                // The stored name is a random id plus the original extension. For example,
                // "report.pdf" becomes random id + ".pdf", a name with no dot gets the id alone,
                // and an empty name leaves shortName empty.
                String shortName = "";
                if (!TextUtils.isEmpty(fileName)) {
                    int dotIndex = fileName.lastIndexOf(".");
                    shortName = StringUtil.getRandomId() + (dotIndex >= 0 ? fileName.substring(dotIndex) : "");
                }
                // requireContext throws IllegalStateException if the fragment is detached while
                // the copy runs, and that ends this thread.
                FileUtils.writeFile(requireContext().getApplicationContext(), uri, filePath, shortName);
                String fileType = FileSuffix.getFileType(fileName);
                Message msg = new Message();
                msg.what = SUCCESS_INSERT_ANNEX;
                // The description given to the page pairs the original file name with the new full
                // path, the file type, the size and the duration.
                String pathString = BaseFragmentUtil.getPathString(fileName, filePath + File.separator + shortName, fileType, fileSize, duration);
                YXTLog.i(TAG, "CallBack on writeFileToSdcard: " + pathString);
                msg.obj = pathString;
                if (mBaseHandler != null) {
                    mBaseHandler.sendMessage(msg);
                }
            }
        });
        thread.start();
    }

    /**
     * 获取草稿blog
     */
    @JavascriptInterface
    public void getDraft(String params) {
        YXTLog.i(TAG, "Params of getDraft. " + params);
        // Code 0 means both files were read. Code 4 is set when the draft file does not exist or
        // when either file reads back empty. Code 5 means the params were unreadable.
        if (TextUtils.isEmpty(params)) return;
        int resultCode = 0;
        String infoPlist = "";
        String draftInfo = "";
        String callback = "";
        try {
            JSONArray paramsJsonArray = new JSONArray(params);
            JSONObject paramsJson = paramsJsonArray.getJSONObject(0);
            // A missing object or an empty "folderPath" returns with no callback at all, unlike a
            // parse error, which still reports code 5.
            if (paramsJson == null) return;
            String folderPath = paramsJson.optString("folderPath", "");
            if (TextUtils.isEmpty(folderPath)) return;
            String infoPlistPath = BaseUtil.getHomeworkPlistPath(mContext, folderPath);
            String draftPath = BaseUtil.getHomeworkDraftPath(mContext, folderPath);
            callback = paramsJson.optString("callB", "");
            boolean hasDraft = !new File(draftPath).exists();
            if (hasDraft) {
                resultCode = 4;
            }
            // Both files are read even when code 4 has already been set, so the page may get
            // partial content along with code 4.
            infoPlist = FileUtils.readFile2(infoPlistPath);
            draftInfo = FileUtils.readFile2(draftPath);
            YXTLog.i(TAG, "Content of infoPlist on getDraft. " + infoPlist);
            YXTLog.i(TAG, "Content of draftInfo on getDraft. " + draftInfo);
            if (TextUtils.isEmpty(infoPlist) || TextUtils.isEmpty(draftInfo)) {
                resultCode = 4;
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parsing params failed on getDraft. " + e);
            resultCode = 5;
        }
        // 返回数据
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("code", resultCode);
        resultMap.put("infoPlist", infoPlist);
        resultMap.put("draftInfo", draftInfo);
        JSONObject jsonObject = MapUtil.mapToJSONObject(resultMap);
        // If parsing failed before "callB" was read, the callback name is still the empty string
        // it started with. requireActivity throws if the fragment is detached.
        JsUtil.exeWinRecordCallbackFromBgThread(requireActivity(), webView, callback, jsonObject);

    }

    /**
     * 保存草稿blog
     */
    @JavascriptInterface
    public void saveDraft(String params) {
        YXTLog.i(TAG, "Params of saveDraft. " + params);
        // Writes "infoPlist" and "draftInfo" to the plist and draft paths derived from
        // "folderPath"; a missing value is written as an empty string.
        if (TextUtils.isEmpty(params)) return;
        int resultCode = 0;
        String callback = "";
        try {
            JSONArray paramsJsonArray = new JSONArray(params);
            JSONObject paramsJson = paramsJsonArray.getJSONObject(0);
            if (paramsJson == null) return;
            String folderPath = paramsJson.optString("folderPath", "");
            String infoPlist = paramsJson.optString("infoPlist", "");
            String draftInfo = paramsJson.optString("draftInfo", "");
            callback = paramsJson.optString("callB", "");

            // An empty folderPath returns before any write and with no callback. After a
            // successful write the page gets {"code":0}, and after a parse error {"code":5}.
            if (TextUtils.isEmpty(folderPath)) return;
            String plistPath = BaseUtil.getHomeworkPlistPath(mContext, folderPath);
            String draftPath = BaseUtil.getHomeworkDraftPath(mContext, folderPath);
            FileUtils.writeFile(plistPath, infoPlist, false);
            FileUtils.writeFile(draftPath, draftInfo, false);

        } catch (JSONException e) {
            YXTLog.e(TAG, "Parsing params failed on saveDraft. " + e);
            resultCode = 5;
        }
        // 返回结果
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("code", resultCode);
        JSONObject jsonObject = MapUtil.mapToJSONObject(resultMap);
        JsUtil.exeWinRecordCallbackFromBgThread(requireActivity(), webView, callback, jsonObject);
    }

    /**
     * 清空草稿blog
     */
    @JavascriptInterface
    public void clearDraft(String params) {
        YXTLog.i(TAG, "Params of clearDraft. " + params);
        // Deletes a homework draft folder, or a mini book folder when "recordType" ends with
        // "weikebook". In that case the raw "folderPath" is used as-is and checked against the
        // "/minibook" base.
        if (TextUtils.isEmpty(params)) return;
        int resultCode = 0;
        String callback = "";
        try {
            JSONArray paramsJsonArray = new JSONArray(params);
            JSONObject paramsJson = paramsJsonArray.getJSONObject(0);
            if (paramsJson == null) return;
            String folderPath = paramsJson.optString("folderPath", "");
            callback = paramsJson.optString("callB", "");
            String recordType = paramsJson.optString("recordType", "");
            if (TextUtils.isEmpty(folderPath)) return;
            String path = BaseUtil.getHomeworkFolderPath(mContext, folderPath);
            String folder = FileUtils.getLocalInsertedPath(mContext, "/homework");
            if (!TextUtils.isEmpty(recordType) && (recordType.endsWith("weikebook"))) {
                path = folderPath;
                folder = FileUtils.getLocalInsertedPath(mContext, "/minibook");
            }
            // Deletion happens only when the resolved path lies inside the allowed base. For
            // example, a folderPath containing ".." that resolves outside "/homework" is refused
            // with code 5 and nothing is deleted.
            if (isInsideFolder(new File(path), folder)) {
                FileUtils.deleteFile(path, true);
            } else {
                resultCode = 5;
            }
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parsing params failed on clearDraft. " + e);
            resultCode = 5;
        }
        // 返回清空结果
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("code", resultCode);
        JSONObject jsonObject = MapUtil.mapToJSONObject(resultMap);
        JsUtil.exeWinRecordCallbackFromBgThread(requireActivity(), webView, callback, jsonObject);
    }

    /**
     * Compares canonical paths so that "..", "." and symbolic links are resolved first. The
     * separator appended to the base stops a sibling such as "/x/homework2/a" from matching the
     * base "/x/homework". The base folder itself is also rejected, as is any path that cannot be
     * resolved.
     */
    private static boolean isInsideFolder(File file, String folder) {
        try {
            String basePath = new File(folder).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 查询正在上传的文件列表
     */
    @JavascriptInterface
    public void queryUploadingFiles(String params) {
        YXTLog.i(TAG, "Query uploading files. " + params);
        // "dirId" and "callB" are both required. The page receives the upload manager's current
        // list for that folder, converted to a string by FileCommonUtil.
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (ObjectUtils.isEmpty(jsonArray)) return;
            JSONObject jsonObject = new JSONObject(jsonArray.get(0).toString());
            String dirId = jsonObject.getString("dirId");
            String callback = jsonObject.getString("callB");

            UploadFileManager uploadFileManager = UploadFileManager.getInstance(mContext);
            List<FileCommon> list = uploadFileManager.getFileProvider().getFileList(dirId);

            JsUtil.exeWinRecordCallbackFromBgThread(requireActivity(), webView, callback,
                    FileCommonUtil.listToString(list));
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parse failed on queryUploadingFiles. " + e);
        }
    }

    /**
     * 教材中心：展示已掌握隐藏开关（view -> *）
     */
    @JavascriptInterface
    public void switchHideMasteredCourse(String params) {
        // Works in two modes. If the first map has "cb", the stored hide-mastered flag is read and
        // sent to that callback on the UI thread. Otherwise an "enable" value, if present, is
        // saved.
        Gson gson = new Gson();
        List<Map<String, Object>> paramsList = gson.fromJson(params, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        if (paramsList.isEmpty()) {
            return;
        }
        Map<String, Object> paramsFirstItem = paramsList.get(0);
        String callback = null;
        if (paramsFirstItem.containsKey("cb")) {
            callback = String.valueOf(paramsFirstItem.get("cb"));
        }
        if (callback != null) {
            String finalCallback = callback;
            requireActivity().runOnUiThread(()->{
                boolean hideMastered = SpUtil.isHideCourseMastered();
                JsUtil.exeWinRecordCallback(webView, finalCallback, hideMastered);
            });
        } else {
            // Gson turns a JSON true or false into a Boolean, so {"enable":false} saves false. An
            // explicit null is treated as true.
            if (paramsFirstItem.containsKey("enable")) {
                Boolean enable = (Boolean) paramsFirstItem.get("enable");
                if (enable == null) {
                    enable = true;
                }
                SpUtil.setHideCourseMastered(enable);
            }
        }
    }

    /**
     * 屏幕方向
     */
    @JavascriptInterface
    public void setScreenIsRotate(String params) {
        YXTLog.d(TAG, "屏幕方向参数---" + params);
        // Tablets ignore orientation requests. On phones, the first array element picks sensor
        // landscape when true and portrait when false.
        if (DeviceUtil.isPad()) {
            return;
        }
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(params);
            boolean canRotation = array.getBoolean(0);
            requireActivity().setRequestedOrientation(canRotation ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            final Window window = requireActivity().getWindow();
            // Landscape also turns on fullscreen, 100 ms later through a post on the web view,
            // after the orientation request; portrait clears fullscreen at once.
            if (canRotation) {
                if (window != null && null != webView) {
                    webView.getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                    }, 100);
                }
            } else {
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        } catch (Exception e) {
            YXTLog.d(TAG, "处理屏幕旋转出错--" + e);
        }
    }

    /**
     * 获取websdk native配置
     */
    @JavascriptInterface
    public void getNativeConfig(String params) {
        YXTLog.i(TAG, "getNativeConfig "+ params);
        // "callB" is optional; a params string that cannot be parsed, or an empty array, returns
        // without any callback.
        Gson gson = new Gson();
        String callback = null;
        try {
            List<Map<String, Object>> paramsList = gson.fromJson(params, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            Map<String, Object> paramsFirstItem = paramsList.get(0);
            if (paramsFirstItem.containsKey("callB")) {
                callback = (String) paramsFirstItem.get("callB");
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "Parse params exception on getNativeConfig. " + e);
            return;
        }
        Map<String, Object> resultMap = new HashMap<>();
        String finalCallback = callback;
        // The view model is fetched on the UI thread and scoped to the host activity, so the
        // background play switch reported here is the one shared by that activity's fragments. The
        // page receives {"backendPlay": value}.
        requireActivity().runOnUiThread(() -> {
            try {
                PlayerSettingViewModel playerSettingViewModel = new ViewModelProvider(requireActivity()).get(PlayerSettingViewModel.class);
                resultMap.put("backendPlay", playerSettingViewModel.getPlayBackgroundSwitch());

                JSONObject jsonObject = MapUtil.mapToJSONObject(resultMap);
                JsUtil.exeWinRecordCallbackFromBgThread(requireActivity(), webView, finalCallback, jsonObject);
            } catch (Exception e) {
                YXTLog.e(TAG, "getNativeConfig error:" + e);
            }
        });
    }

    @JavascriptInterface
    public void openWebPlayer(String params) {
        YXTLog.i(TAG, "Open web player. " + params);
        // Ignores its params and posts an event on the default EventBus asking listeners to close
        // picture-in-picture.
        EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
    }

    @JavascriptInterface
    public void openLink(String params) {
        if (TextUtils.isEmpty(params)) {
            YXTLog.i(TAG, "Params from openLink is empty:" + params);
            return;
        }
        YXTLog.i(TAG, "Params from openLink:" + params);
        try {
            // Expects [{"url":...,"callB":...}]. A missing url or callback is passed on as an
            // empty string rather than rejected.
            String paramsJsonArrayString = new JSONArray(params).get(0).toString();
            if (TextUtils.isEmpty(paramsJsonArrayString)) {
                YXTLog.i(TAG, "ParamsJsonArray from openLink is empty:" + params);
                return;
            }
            JSONObject paramsJson = new JSONObject(paramsJsonArrayString);
            String url = paramsJson.optString("url", "");
            String callb = paramsJson.optString("callB", "");
            // 打开网页
            Intent intent = new Intent(getActivity(), ThirdPartyPageActivity.class);
            intent.putExtra("third_party_page_url", url);
            intent.putExtra("third_party_page_callback", callb);
            intent.putExtra("third_party_page_hide_more", true);
            // The third-party page opens with its "more" button hidden, and with an orientation
            // resolved from the current activity so it matches the page being left.
            intent.putExtra("third_party_page_orientation", ThirdPartyPageActivity.resolveLaunchOrientation(getActivity()));
            startActivity(intent);
        } catch (JSONException jsonException) {
            YXTLog.e(TAG, "JSONException from openLink:" + jsonException);
        }
    }

    @JavascriptInterface
    public void sendRequestFromWeb(String params) {
        YXTLog.i(TAG, "Params of sendRequestFromWeb. params: " + params);
        // "url" and a "params" object are both required. The request is forwarded to DataService
        // as a JSON string, and its result is not reported back to the page.
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (ObjectUtils.isEmpty(jsonArray)) return;
            JSONObject jsonObject = new JSONObject(jsonArray.get(0).toString());
            String url = jsonObject.getString("url");
            JSONObject paramsJsonObject = jsonObject.getJSONObject("params");

            DataService dataService = DataService.getService();
            dataService.sendRequestFromWeb(url, paramsJsonObject.toString());
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse of params exception on sendRequestFromWeb. " + e);
        }
    }

    @JavascriptInterface
    public void writeLog(String params) {
        // The volume and brightness bridge calls below delegate to JsbUtil. The two getters also
        // pass the web view, so JsbUtil can return the value to the page; the setters pass none.
        JsbUtil.writeLog(params);
    }

    @JavascriptInterface
    public void getSystemVolume(String params) {
        YXTLog.i(TAG, "getSystemVolume params: " + params);
        JsbUtil.getSystemVolume(requireActivity(), webView, params);
    }

    @JavascriptInterface
    public void changeSystemVolume(String params) {
        YXTLog.i(TAG, "changeSystemVolume");
        JsbUtil.changeSystemVolume(requireActivity(), params);
    }

    @JavascriptInterface
    public void changeSystemBrightness(String params) {
        YXTLog.i(TAG, "changeSystemBrightness");
        JsbUtil.changeSystemBrightness(requireActivity(), params);
    }

    @JavascriptInterface
    public void getSystemBrightness(String params) {
        YXTLog.i(TAG, "getSystemBrightness params: " + params);
        JsbUtil.getSystemBrightness(requireActivity(), webView, params);
    }

    /**
     * 功能：批量下载
     */
    @JavascriptInterface
    public void startBatchDownloadPage(String params) {
        YXTLog.i(TAG, "startBatchDownloadPage params: " + params);
        // -1 marks "not parsed": a bad array, a non-object element or a missing "packageId" all
        // leave it at -1, and the download page is then not opened.
        int pkgId = -1;
        try {
            JSONArray jsonArray = new JSONArray(params);
            pkgId = ((JSONObject) jsonArray.get(0)).getInt("packageId");
        } catch (Exception e) {
            YXTLog.e(TAG, "startBatchDownloadPage error: " + e.getMessage());
        }
        if (pkgId != -1) {
            // 打开批量下载
            FragmentContainerUtil.launchBatchDownloadActivity(requireActivity(), 0, pkgId);
        } else {
            YXTLog.e(TAG, "startBatchDownloadPage error packageId");
        }
    }

    /**
     * 下载文件
     */
    @JavascriptInterface
    public void downloadFile(String params) {
        // Both download calls are handed to BaseJsbUtil together with the host activity;
        // requireActivity throws if the fragment is detached.
        BaseJsbUtil.downloadFile(requireActivity(), params);
    }

    /**
     * 下载电子板书
     */
    @JavascriptInterface
    public void downloadBoardBookPdf(String params) {
        BaseJsbUtil.downloadBoardBookPdf(requireActivity(), params);
    }

    /**
     * 新直播间离开直播
     */
    @JavascriptInterface
    public void livePageExitComplete(String params) {
        YXTLog.i(TAG, "Webcast is ready to leave the live stream. params: " + params);
        // Finishes the host activity once the live page reports it has finished leaving; the call
        // is ignored when the fragment is no longer attached.
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    /**
     * 导航返回 → 等同 view->*pop
     */
    @JavascriptInterface
    public void navigationBack(String params) {
        // 导航返回
        requireActivity().finish();
    }

    /**
     * 关闭当前 → 等同 view->*close
     */
    @JavascriptInterface
    public void closeCurrentPage(String params) {
        YXTLog.i(TAG, "closeCurrentPage params: " + params);
        // Like navigationBack, this closes the whole host activity, not just the fragment;
        // requireActivity throws if the fragment is detached.
        requireActivity().finish();
    }

    // 使用内嵌的 P403 播放器
    @JavascriptInterface
    public void navigateTo (String params) {
        YXTLog.i(TAG, "navigateTo params: " + params);
        try {
            JSONArray jsonArray = new JSONArray(params);
            // Missing fields fall back to an empty name, an empty fileId and timestamp 0 before
            // the embedded player starts; an empty array is only logged.
            if (jsonArray.length() > 0) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String name = jsonObject.optString("name", "");
                String fileId = jsonObject.optString("fileId", "");
                int timestamp = jsonObject.optInt("timestamp", 0);
                YXTLog.i(TAG, "name:"+name+", fileId:"+fileId+", timestamp:"+timestamp);
                WebWrapperUtil.startP403Player(requireActivity(), fileId, name, timestamp);
            }
            else {
                YXTLog.e(TAG, "navigateTo error: Empty JSONArray");
            }
        }
        catch (JSONException e) {
            YXTLog.e(TAG, "navigateTo error: "+e);
        }
    }

    /**
     * Expects a response whose "code" is 0 on success. Its "obj" is then forwarded as a string to
     * mBaseHandler with what set to upimeType. Any other code, including a missing code read as
     * -1, shows a network error toast.
     */
    public void parseUpimeData(String result, int upimeType) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code", -1);
            switch (code) {
                case 0:
                    JSONObject json = jsonObject.optJSONObject("obj");
                    Message msg = new Message();
                    msg.what = upimeType;
                    msg.obj = json.toString();
                    mBaseHandler.sendMessage(msg);
                    break;
                default:
                    ToastUtil.showNetErrorShort(mContext);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查 TTS 是否可用
     */
    @JavascriptInterface
    public void isTTSAvailable(String params) {
        YXTLog.i(TAG, "isTTSAvailable params: " + params);
        // The page receives {"code": ...} from the engine's availability check, sent only if "cb"
        // is non-empty and the fragment is still attached when the check completes.
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if (jsonObject == null) return;
            String callback = jsonObject.optString("cb", "");

            // The same manager is shared with speakTTS and stopTTS; whichever bridge call comes
            // first creates it.
            if (mTTSManager == null) {
                mTTSManager = new TTSManager(mContext);
            }

            mTTSManager.checkAvailableForWeb(result -> {
                if (isAdded() && getActivity() != null) {
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("code", result.getCode());
                    JSONObject jsonObj = MapUtil.mapToJSONObject(resultMap);
                    if (!TextUtils.isEmpty(callback)) {
                        JsUtil.exeWinRecordCallbackFromBgThread(getActivity(), webView, callback, jsonObj);
                    }
                }
                return null;
            });
        } catch (JSONException e) {
            YXTLog.e(TAG, "isTTSAvailable JSON parse failed: " + e);
        }
    }


    /**
     * 调用 TTS 进行语音播放
     */
    @JavascriptInterface
    public void speakTTS(String params) {
        YXTLog.i(TAG, "speakTTS params: " + params);
        if (TextUtils.isEmpty(params)) return;
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if (jsonObject == null) return;

            String text = jsonObject.optString("text", "");
            String callback = jsonObject.optString("cb", "");
            String onEndCallback = jsonObject.optString("onEnd", "");

            // Empty text is rejected with no callback. An engine that is not yet initialized is
            // reported as code 0 on "cb", and nothing is spoken.
            if (TextUtils.isEmpty(text)) {
                YXTLog.e(TAG, "speakTTS: no text to speak");
                return;
            }

            if (mTTSManager == null) {
                mTTSManager = new TTSManager(mContext);
            }

            if (!mTTSManager.isInitialized()) {
                YXTLog.e(TAG, "speakTTS: TTS not initialized");
                if (!TextUtils.isEmpty(callback) && isAdded() && getActivity() != null) {
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("code", 0);
                    JSONObject jsonObj = MapUtil.mapToJSONObject(resultMap);
                    JsUtil.exeWinRecordCallbackFromBgThread(getActivity(), webView, callback, jsonObj);
                }
                return;
            }

            // Maps engine events to page callbacks: Start sends code 0 to "cb", Done sends code 1
            // to "onEnd", and Error sends code -1 to "cb". For example, one successful utterance
            // produces 0 on cb and then 1 on onEnd.
            TTSListener listener = new TTSListener() {
                @Override
                public void onStart() {
                    if (isAdded() && getActivity() != null && !TextUtils.isEmpty(callback)) {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("code", 0);
                        JSONObject jsonObj = MapUtil.mapToJSONObject(resultMap);
                        JsUtil.exeWinRecordCallbackFromBgThread(getActivity(), webView, callback, jsonObj);
                    }
                }

                @Override
                public void onDone() {
                    if (isAdded() && getActivity() != null && !TextUtils.isEmpty(onEndCallback)) {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("code", 1);
                        JSONObject jsonObj = MapUtil.mapToJSONObject(resultMap);
                        JsUtil.exeWinRecordCallbackFromBgThread(getActivity(), webView, onEndCallback, jsonObj);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (isAdded() && getActivity() != null) {
                        YXTLog.e(TAG, "speakTTS error: " + errorMessage);
                        if (!TextUtils.isEmpty(callback)) {
                            Map<String, Object> resultMap = new HashMap<>();
                            resultMap.put("code", -1);
                            JSONObject jsonObj = MapUtil.mapToJSONObject(resultMap);
                            JsUtil.exeWinRecordCallbackFromBgThread(getActivity(), webView, callback, jsonObj);
                        }
                    }
                }
            };

            // Each engine event is turned into a listener call; any other event type is ignored.
            mTTSManager.speak(text, event -> {
                if (event instanceof TTSEvent.Start) {
                    listener.onStart();
                } else if (event instanceof TTSEvent.Done) {
                    listener.onDone();
                } else if (event instanceof TTSEvent.Error) {
                    listener.onError(((TTSEvent.Error) event).getMessage());
                }
                return null;
            });
        } catch (JSONException e) {
            YXTLog.e(TAG, "speakTTS JSON parse failed: " + e);
        }
    }

    /**
     * 停止 TTS 语音播放
     */
    @JavascriptInterface
    public void stopTTS(String params) {
        YXTLog.i(TAG, "stopTTS");
        // Does nothing when no engine exists or it has not initialized.
        if (mTTSManager != null && mTTSManager.isInitialized()) {
            mTTSManager.stop();
        }
    }

    @JavascriptInterface
    public void startNativePay(String params) {
        YXTLog.i(TAG, "startNativePay params: " + params);
        // Expects [{"payMethodType":0 or 1,"orderSn":...,"callB":...}]. A type other than 0 or 1,
        // or an empty orderSn, is answered with code 5 when a callback exists. Without a callback,
        // no payment starts at all.
        if (TextUtils.isEmpty(params) || getActivity() == null) return;
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) return;
            JSONObject payParams = jsonArray.getJSONObject(0);
            int payMethodType = payParams.optInt("payMethodType", -1);
            String orderSn = payParams.optString("orderSn", "");
            String callback = payParams.optString("callB", "");

            if (payMethodType != 0 && payMethodType != 1) {
                if (!TextUtils.isEmpty(callback)) {
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("code", 5);
                    JsUtil.exeWinRecordCallbackFromBgThread(requireActivity(), webView, callback, MapUtil.mapToJSONObject(resultMap));
                }
                return;
            }

            if (TextUtils.isEmpty(orderSn)) {
                if (!TextUtils.isEmpty(callback)) {
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("code", 5);
                    JsUtil.exeWinRecordCallbackFromBgThread(requireActivity(), webView, callback, MapUtil.mapToJSONObject(resultMap));
                }
                return;
            }

            if (TextUtils.isEmpty(callback)) {
                return;
            }
            // On the UI thread, the result receiver is registered before payment starts, so a
            // result broadcast sent quickly is not missed. If the payment cannot be started, the
            // receiver is removed and the page gets code 1.
            requireActivity().runOnUiThread(() -> {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                registerOrderPayResultReceiver(callback);
                if (!invokeAppPayOrder(payMethodType, orderSn)) {
                    unregisterOrderPayResultReceiver();
                    Map<String, Object> failMap = new HashMap<>();
                    failMap.put("code", 1);
                    JsUtil.exeWinRecordCallbackFromBgThread(getActivity(), webView, callback, MapUtil.mapToJSONObject(failMap));
                }
            });
        } catch (JSONException e) {
            YXTLog.e(TAG, "startNativePay parse error: " + e);
        }
    }

    /**
     * Exceptions from unregistering are logged, and the field is cleared either way so later calls
     * see no receiver.
     */
    private void unregisterOrderPayResultReceiver() {
        if (mOrderPayResultReceiver == null) {
            return;
        }
        try {
            requireContext().unregisterReceiver(mOrderPayResultReceiver);
        } catch (Exception e) {
            YXTLog.e(TAG, "unregisterOrderPayResultReceiver: " + e);
        }
        mOrderPayResultReceiver = null;
    }

    /**
     * Replaces any earlier receiver, so only the latest payment's callback is answered.
     */
    private void registerOrderPayResultReceiver(final String callback) {
        unregisterOrderPayResultReceiver();
        mOrderPayResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || TextUtils.isEmpty(callback)) {
                    return;
                }
                String action = intent.getAction();
                // "pay succ" and "pay succ old" count as success (code 0), and "pay_fail" as
                // failure (code 1). The receiver unregisters itself on the first of these, so each
                // payment answers the page at most once.
                boolean success = "pay succ".equals(action)
                        || "pay succ old".equals(action);
                boolean fail = "pay_fail".equals(action);
                if (!success && !fail) {
                    return;
                }
                unregisterOrderPayResultReceiver();
                // A request id is taken from the "data" extra, or from "extraData" when that is
                // empty, and is added only if non-empty.
                String extraData = intent.getStringExtra("data");
                if (TextUtils.isEmpty(extraData)) {
                    extraData = intent.getStringExtra("extraData");
                }
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("code", success ? 0 : 1);
                if (!TextUtils.isEmpty(extraData)) {
                    resultMap.put("requestId", extraData);
                }
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                JsUtil.exeWinRecordCallbackFromBgThread(getActivity(), webView, callback, MapUtil.mapToJSONObject(resultMap));
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pay succ");
        intentFilter.addAction("pay succ old");
        intentFilter.addAction("pay_fail");
        try {
            // From Android 13, the receiver is registered as not exported, so only broadcasts from
            // this app reach it. If registration fails, the field is cleared so nothing later
            // tries to unregister it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                requireContext().registerReceiver(mOrderPayResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                requireContext().registerReceiver(mOrderPayResultReceiver, intentFilter);
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "registerOrderPayResultReceiver: " + e);
            mOrderPayResultReceiver = null;
        }
    }

    /**
     * Looks up the payment service class by name and builds it with its no-argument constructor.
     * It then calls payOrder(type, orderSn, activity, false). Any Throwable, including a class
     * that is not present, yields false.
     */
    private boolean invokeAppPayOrder(int payMethodType, String orderSn) {
        try {
            Class<?> payServiceClass = Class.forName("com.briretix.student.lib.api.PayService");
            Object payService = payServiceClass.getDeclaredConstructor().newInstance();
            payServiceClass.getMethod(
                    "payOrder",
                    int.class,
                    String.class,
                    Context.class,
                    boolean.class
            ).invoke(payService, payMethodType, orderSn, requireActivity(), false);
            return true;
        } catch (Throwable e) {
            YXTLog.e(TAG, "invokeAppPayOrder failed: " + e);
            return false;
        }
    }

    @JavascriptInterface
    public void marketOrderDetail(String params) {
        YXTLog.i(TAG, "marketOrderDetail params: " + params);
        // Requires an attached activity, a non-empty "orderSn" and a logged-in user. Each failed
        // check is only logged, and the page receives no answer.
        if (mContext == null || getActivity() == null) {
            YXTLog.e(TAG, "marketOrderDetail: activity or context is null.");
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "marketOrderDetail: params array is empty.");
                return;
            }
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String orderSn = jsonObject.optString("orderSn", "");
            String action = jsonObject.optString("action", "");
            if (TextUtils.isEmpty(orderSn)) {
                YXTLog.e(TAG, "marketOrderDetail: orderSn is empty.");
                return;
            }
            if (LoginRespUtil.getUser() == null) {
                YXTLog.e(TAG, "marketOrderDetail getUser is null.");
                return;
            }
            // Opens the order detail route with the order number and the optional "action", which
            // may be empty.
            ARouter.getInstance()
                    .build("/app/MarketOrderDetailActivity")
                    .withString(EXTRA_ORDER_SN, orderSn)
                    .withString(EXTRA_ORDER_DETAIL_ACTION, action)
                    .navigation(requireActivity());
        } catch (JSONException e) {
            YXTLog.e(TAG, "marketOrderDetail parse error: " + e.getMessage());
        } catch (Exception e) {
            YXTLog.e(TAG, "marketOrderDetail open page error: " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void marketDetail(String params) {
        YXTLog.i(TAG, "marketDetail params: " + params);
        try {
            // Broadcasts the product id (empty when missing) to open the product detail. It then
            // posts a CloseWebContainerEvent so the web container closing follows the broadcast.
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) return;

            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String productId = jsonObject.optString("productId");
            mContext.sendBroadcast(new Intent("jump_shop_detail_productid").putExtra("productId", String.valueOf(productId)));
            EventBus.getDefault().post(new CloseWebContainerEvent());
        } catch (JSONException e) {
            YXTLog.e(TAG, "getAllCacheInfo error: " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void tokenError(String params) {
        // Ignores its params and broadcasts the token error action, for whichever receiver handles
        // it.
        mContext.sendBroadcast(new Intent("token error no tip"));
    }

    @JavascriptInterface
    public void jumpTo(String params) {
        if (getActivity() == null) {
            return;
        }
        // Ignores its params and broadcasts the user page navigation action from the UI thread.
        getActivity().runOnUiThread(() -> {
            mContext.sendBroadcast(new Intent("navigate_to_user_fragment"));
        });
    }

    @JavascriptInterface
    public void jumpLink(String params) {
        try {
            YXTLog.d(TAG, "jumpLink--" + params);
            // Opens the url through the system ACTION_VIEW chooser. A bad array, a missing object,
            // or no app that can handle the url is caught and only logged.
            JSONArray jsonArray = new JSONArray(params);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String url = jsonObject.optString("url", "");
            Intent intent = new Intent();
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        } catch (Exception e) {
            YXTLog.d(TAG, e.toString());
        }

    }

    @JavascriptInterface
    public void jumpToMini(String params) {
        YXTLog.i(TAG, "jumpToMini params: " + params);
        try {
            // Stores an optional second array element in funcName, then starts the mini program
            // payment check for "orderSn" on the UI thread.
            JSONArray jsonArray = new JSONArray(params);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String orderSn = jsonObject.optString("orderSn", "");
            if (jsonArray.length() > 1) {
                funcName = jsonArray.getString(1);
            }
            requireActivity().runOnUiThread(() -> JumpToMini.checkMiniIDAndToPay(mContext, orderSn));
        } catch (Exception e) {
            YXTLog.e(TAG, e.getMessage());
        }
    }

    @JavascriptInterface
    public void requestLocation(String params) {
        YXTLog.i(TAG, "requestLocation params: " + params);
        try {
            // The first element must be an object whose "cb" names the page callback. A location
            // failure is only logged, so the page receives nothing in that case.
            JSONArray jsonArray = new JSONArray(params);
            if (jsonArray.length() <= 0) {
                YXTLog.e(TAG, "requestLocation params error: " + params);
                return;
            }
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String locationCb = jsonObject.optString("cb");

            LocationUtils.INSTANCE.requestLocation(mContext, new LocationUtils.LocationResultListener() {
                @Override
                public void onLocationResult(LocationUtils.LatLng latLng) {
                    YXTLog.i(TAG, "Latitude:" + latLng.getLatitude() + "--Longitude:" + latLng.getLongitude());
                    getMyAddress(latLng, locationCb);
                }

                @Override
                public void onLocationFailure(String errorMessage) {
                    YXTLog.e(TAG, "定位失败：" + errorMessage);
                }
            });
        } catch (JSONException e) {
            YXTLog.e(TAG, "requestLocation parse error: " + e);
        }
    }

    /**
     * Turns coordinates into an address and sends two quoted strings to the page: the province,
     * city and district line, and the street address followed by the point's address and its name.
     * For example, "Main Rd" plus "No.1" plus "Plaza" gives "Main RdNo.1Plaza". A lookup failure
     * sends nothing.
     */
    private void getMyAddress(LocationUtils.LatLng latLng, String locationCb) {
        LocationUtils.INSTANCE.getMyAddress(latLng, mContext, getChildFragmentManager(), new LocationUtils.LocationDetailsListener() {
            @Override
            public void onLocationDetailsResult(LocationUtils.LatLng latLng, GetMyAddressResp.Regeocode.Poi poi, String province, String city, String district, String address) {
                String locationStr = LocationUtils.INSTANCE.formatLocationInfo(province, city, district, "");
                String addressStr = address + poi.getAddress() + poi.getName();
                JsUtil.exeWinRecordCallback(webView, locationCb, "\"" + locationStr + "\"", "\"" + addressStr + "\"");
            }

            @Override
            public void onLocationDetailsFailure(String errorMessage) {

            }
        });

    }
}
