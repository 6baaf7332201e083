/*
 * Base fragment for screens that host a web page, tying the fragment lifecycle to page analytics,
 * screen orientation, picture-in-picture and a bridge of @JavascriptInterface methods the page
 * calls with a JSON array string. Most bridge methods parse their first array element, act through
 * Android or helper singletons, and send results back by evaluating window.__record_callback on
 * the UI thread through the subclass-supplied webView. Shared fields carry state between calls:
 * insertAnnex and uploadLocalFile store callback ids and target folders that later file-picker
 * results use, and checkSmallWindowStatus stores the callback that picture-in-picture changes
 * report to. Sharing to WeChat and QQ, file upload bookkeeping, draft files and password checks
 * are also provided for subclasses.
 */
package com.briretix.student.lib.base;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Rational;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import cn.briretix.yxt.commonui.dialog.DialogUtil;
import cn.briretix.yxt.commonui.dialog.middle.SimpleConfirmDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import cn.briretix.yxt.http.bean.filecommon.FileType;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.string.PasswordUtil;
import cn.briretix.yxt.util.string.StringUtil;
import cn.briretix.yxt.util.system.AudioUtil;
import cn.briretix.yxt.util.system.BrightnessUtil;
import cn.briretix.yxt.util.system.SoftKeyboardUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briretix.plasoliveclassandroidsdk.util.CommUtil;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.SaveVideoFileRequest;
import cn.briretix.yxt.http.api.request.UploadFileRequest;
import com.briretix.student.lib.app.util.AppUtil;
import com.briretix.student.lib.common.download.DownloadFileBean;
import com.briretix.student.lib.common.download.DownloadFileManager;
import com.briretix.student.lib.control.FileProvider;
import com.briretix.student.lib.control.UploadFileManager;
import com.briretix.student.lib.doccenter.ConstDef;
import com.briretix.student.lib.download.batch.BatchDownloadFragment;
import com.briretix.student.lib.homework.util.CmdsUtils;
import com.briretix.student.lib.liveclass.universal.LiveBroadcastFragmentWeb;
import com.briretix.student.lib.mine.settings.player.PlayerSettingViewModel;
import com.briretix.student.lib.mini.minibook.FunctionUtil;
import com.briretix.student.lib.model.event.RefreshFileEvent;
import com.briretix.student.lib.model.event.SyncEvent;
import com.briretix.student.lib.p403.WebWrapper;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.dialog.ModifyPasswordDialog;
import com.briretix.student.lib.web.ThirdPartyPageActivity;
import com.briretix.util.MD5;
import com.briretix.util.BriretixProp;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.evtatec.image.picturelib.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 基础fragment

public class BaseFragment extends Fragment {
    /**
     * Fully qualified class name, used as the log tag here and as the default tag in writeLog.
     */
    private final static String TAG = BaseFragment.class.getName();


    /**
     * Set in onCreate and read without null checks by isPad, org settings and orientation code, so
     * those paths assume onCreate has run.
     */
    public MainApplication mainApplication;

    /**
     * The host activity captured in onCreate; used for dialogs, resources, the content resolver
     * and analytics, and null if the fragment was not attached then.
     */
    public Context mContext;

    public static final int ASSIGN_UPIME = 8;

    // 写入附件文件的线程
    protected Thread mThread;

    /**
     * Assigned by subclasses; onDestroy destroys it, and the callback helpers return early while
     * it is null.
     */
    public WebViewWrapper webView;

    // 上传的文件附件路径
    private String mAnnexPath;

    /**
     * Receives SUCCESS_INSERT_ANNEX from the attachment writer thread and the targetStatus
     * messages from parseUpimeData; the writer thread drops its message when this is null.
     */
    public Handler mBaseHandler;

    /**
     * Default attachment path list for insertAnnex when the page passes no path; index 1 is used
     * for the cmds business and index 2 otherwise.
     */
    public ArrayList<String> pathList = new ArrayList<>();

    // 业务名
    public static final String CMDS = "cmds";
    public static final String COMMENT = "comment";

    /**
     * Message.what for a finished attachment copy; its obj is the JSON array string built by
     * getPathString.
     */
    public static final int SUCCESS_INSERT_ANNEX = 16;
    public static final int WHAT_LOGOUT = 1000;

    /**
     * Callback id stored by insertAnnex from the second element of its argument array.
     */
    protected String mInsertAnnexCallBack;
    /**
     * Callback id stored by uploadLocalFile alongside mDirId and mFileGenFrom.
     */
    protected String mUploadFileCallBack;

    /**
     * 上传文件使用的参数
     */
    protected String mDirId;
    /**
     * Copied into each FileCommon as its grand directory id by uploadFile; RefreshFileEvent is
     * later posted with that id.
     */
    protected String mGrandFolderId;
    // 记录当前H5页面启动类型
    protected int mFileGenFrom;

    /**
     * 文件下载监听
     */
    protected DownloadFileManager.DownloadListener mDownloadListener;
    /**
     * Prefix for download targets in downloadSourceFile; file names are appended to it directly
     * with no separator inserted.
     */
    protected String mDraftPath = "";

    // 用于区分壳上传文件与外部系统文件
    public static final int REQUEST_CODE_FILE = 0x1000;
    /**
     * Request codes for the system file picker: REQUEST_CODE_FILE is used by insertAnnex for
     * attachments, REQUEST_SELECT_LOCAL_FILE by openSystemFiles for uploads.
     */
    public static final int REQUEST_SELECT_LOCAL_FILE = 0x1001;

    /*********************************** 分享内容 **************************************************/
    public static String imageData = "";
    /**
     * Both fields are static, so the image data and type from the latest share call are shared by
     * every instance; type 0 and 1 select WeChat session and timeline, 2 selects QQ.
     */
    public static int type = -1;


    /**
     * Created and registered on the first share call, then reused by this instance.
     */
    IWXAPI wxApi;
    /**
     * Recreated on every share call.
     */
    Tencent mTencent;
    /**
     * Set only when a share carries imgData, from the second element of the argument array.
     */
    public String shareCallBack = "";

    /**
     * Creation time in milliseconds, used only to log how long the fragment took to reach
     * onResume.
     */
    private long timestamp;
    /**
     * True when the API 26 orientation fix was applied in onCreate, which then skips
     * screenOrientation.
     */
    private boolean isFixOrientation;

    /**************************画中画开始***********************************************/
    protected String mCheckSmallWindowCallBack;
    /**
     * Created lazily on the first enterPipModel call and reused, so settings from earlier calls
     * stay on it.
     */
    private PictureInPictureParams.Builder mPipParamsBuilder;
    /**
     * Set to true optimistically by openSmallWindow and to the real value by
     * onPictureInPictureModeChanged; isOpenSmallWindow reports it to the page.
     */
    protected boolean mIsCurPipMode;
    /**
     * Notified both when openSmallWindow requests picture-in-picture and when the system reports a
     * mode change.
     */
    protected LiveBroadcastFragmentWeb.OnPipModeChangedListener modeChangedListener;
    /**************************画中画结束***********************************************/

    /*************************修改密码对话框开始**********************************************/
    // 修改密码对话框
    protected ModifyPasswordDialog modifyPasswordDialog;

    /**
     * Attached to each new dialog that setModifyPasswordDialog creates; may be null.
     */
    protected ModifyPasswordDialog.DialogListener modifyPasswordListener;
    /*************************修改密码对话框结束**********************************************/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //Android 8.0修复SCREEN_ORIENTATION_PORTRAIT等旋转方向抛异常
        isFixOrientation = false;
        // The fix runs only on API 26 exactly and only when the activity window style is
        // translucent or floating; isTranslucentOrFloating returns false on any reflection
        // failure, so the fix is then skipped.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                isFixOrientation = true;
            }
        }
        if (isFixOrientation) {
            // Runs before super.onCreate; it resets the activity's declared orientation through
            // reflection instead of requesting one.
            fixOrientation(getActivity());
        }
        // The application and context fields are filled only after super.onCreate, so overrides
        // that read them must call this first.
        super.onCreate(savedInstanceState);
        mainApplication = MainApplication.getApplication();
        mContext = getActivity();

        if (!isFixOrientation) {
            // Pads get sensor landscape and other devices portrait; skipped when the fix above was
            // applied.
            screenOrientation();
        }

        timestamp = System.currentTimeMillis();

        // Marks the Tencent SDK permission as granted before share ever calls
        // Tencent.createInstance.
        Tencent.setIsPermissionGranted(true);
        YXTLog.d(TAG, "onCreate " + timestamp);
    }

    /**
     * Page name for analytics; returning null, the default, turns off onPageStart and onPageEnd
     * reporting in onResume and onPause.
     */
    public String getName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        YXTLog.d(TAG, "FragmentOnCreate：This is " + getClass().getSimpleName());

        long curTime = System.currentTimeMillis();
        // Elapsed seconds since onCreate; for example a 2500 ms gap gives 2.5.
        double calcTime = (curTime - timestamp) / 1000.0;

        // Without a page name the method returns before logging the duration and before any
        // analytics call.
        if (getName() == null){
            return;
        }

        YXTLog.d(TAG, "onResume timestamp: " + curTime + ", duration: " + calcTime + "s");
        if (getName() == null) return;
        // Starts page timing; onPause ends it with the same name before MobclickAgent.onPause.
        MobclickAgent.onPageStart(getName());

        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy so it is released while the fragment is
        // still valid.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: with no page name, no page end or pause is reported.
        if (getName() == null) return;
        MobclickAgent.onPageEnd(getName()); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void initViews(View view) {
    }

    @Override
    public void startActivity(Intent intent) {
        // Routes through the host activity so a detached fragment logs an error instead of
        // throwing the IllegalStateException that Fragment.startActivity raises when not attached.
        Activity act = getActivity();
        if (act != null ) {
            act.startActivity(intent);
        }else {
            YXTLog.e(TAG, "startActivity, activity is null");
        }
    }

    public void configThemeUI() {}

    /**************************画中画开始***********************************************/

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        YXTLog.i(TAG, "onPictureInPictureModeChanged: " + isInPictureInPictureMode);
        //画中画模式切换时，判断生命周期状态，如果是切回到非画中画模式，activity已被stop，则在这里结束activity
        if (Lifecycle.State.CREATED == getLifecycle().getCurrentState() && getActivity() != null) {
            getActivity().finish();
        }
        // The new mode is stored and sent to the page through the callback registered by
        // checkSmallWindowStatus: 1 for entering, 0 for leaving.
        mIsCurPipMode = isInPictureInPictureMode;
        sendWebOfPipStatus(mCheckSmallWindowCallBack, isInPictureInPictureMode ? 1 : 0);

        // On entering the small window the page is told it is in the foreground and the underlying
        // WebView is resumed so its content keeps running while the fragment itself may be paused.
        if (mIsCurPipMode) {
            if (webView != null) {
                webView.evaluateJavascript("window.applicationEnterForeground();", null);
            }
            resumeWebview();
        }

        if (modeChangedListener != null) {
            modeChangedListener.onPipModeChanged(isInPictureInPictureMode);
        }

        // The base implementation is called last, after the page and listener have been told.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    private void enterPipModel() {
        YXTLog.i(TAG, "enter enterPipModel. ");
        try {
            if (mPipParamsBuilder == null) {
                mPipParamsBuilder = new PictureInPictureParams.Builder();
            }
            // Fixed 16:9 aspect ratio for the small window.
            Rational aspectRatio = new Rational(16, 9);
            // The built params are discarded here; the builder keeps the ratio and is built again
            // when entering the mode.
            mPipParamsBuilder.setAspectRatio(aspectRatio).build();

            // On API 31 and later seamless resize is turned off and auto-enter is turned on; these
            // setters do not exist below that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mPipParamsBuilder.setSeamlessResizeEnabled(false);
                mPipParamsBuilder.setAutoEnterEnabled(true);//是否可在手势上滑时自动进入画中画
            }

            if (getActivity() != null) {
                // Status 1 is sent to the page before the request, so the page hears of the change
                // even before the system callback arrives.
                sendWebOfPipStatus(mCheckSmallWindowCallBack, 1);
                getActivity().enterPictureInPictureMode(mPipParamsBuilder.build());
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "enterPipModel error: " + e.getMessage());
        }
    }

    /**
     * The callback is inserted into the script unquoted, so callers pass it already wrapped in
     * quotes; for example "\"cb1\"" with status 1 becomes javascript:__record_callback("cb1",1);.
     * Nothing is sent when detached, when the callback is empty or when there is no web view.
     */
    protected void sendWebOfPipStatus(String callback, int status) {
        if (getActivity() == null) {
            return;
        }
        YXTLog.i(TAG, "callback:" + callback + ", status: " + status);

        // evaluateJavascript must run on the UI thread, and pip changes and bridge calls may
        // arrive on other threads.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(callback) && webView != null) {
                    // 调用 JavaScript 方法
                    String result = "javascript:__record_callback(" + callback + "," + status + ");";
                    webView.evaluateJavascript(result, null);
                }
            }
        });
    }

    /**************************************画中画 end*********************************/


    /**************************分享开始*****************************************/

    @JavascriptInterface
    public void share(String value) {
        // Expects a JSON array whose first element is an object with type, imgUrl, imgData, url,
        // title and desc; with imgData a callback id follows as the second element. Types 0 and 1
        // go to WeChat, 2 to QQ, other values do nothing after parsing.
        YXTLog.d(TAG, "分享内容  " + value);

        // The WeChat API is created and registered with the app id from resources on first use
        // only.
        if (wxApi == null) {
            //微信分享
            wxApi = WXAPIFactory.createWXAPI(getActivity(), getString(R.string.wx_app_id), true);
            wxApi.registerApp(getString(R.string.wx_app_id));
            YXTLog.d(TAG, "微信分享的id: " + getString(R.string.wx_app_id));
        }

        //qq分享
        mTencent = Tencent.createInstance(
                getString(R.string.qq_app_id), getActivity().getApplicationContext(), getActivity().getApplicationInfo().packageName + ".fileprovider");

        // mTencent was just recreated with the QQ app id and a file provider authority of the
        // package name plus ".fileprovider".
        YXTLog.d(TAG, "QQ分享的id: " + getString(R.string.qq_app_id));
        try {
            JSONArray jsonArray = new JSONArray(value);

            JSONObject jb = new JSONObject(jsonArray.get(0).toString());
            // type defaults to 0 (WeChat session) when missing; shareType is a final copy for use
            // inside the callback.
            type = jb.optInt("type", 0);
            final int shareType = type;
            String imgUrl = jb.optString("imgUrl");
            imageData = jb.optString("imgData");
            String WXFilePath = "";

            //回调
            if (!imageData.equals("")) {
                // With imgData present the second element is required; if it is missing get(1)
                // throws and the outer catch ends the whole share.
                shareCallBack = jsonArray.get(1).toString();
            }

            Bitmap image = null;
            String qqImagePath = "";
            // The Base64 image is decoded to a bitmap and written as JPEG to share.jpg in the
            // cache directory, replacing any earlier file; QQ image shares reuse that path.
            if (!imageData.equals("")) {
                //将base64字符创转换成bytes数组
                byte[] bitmapArray = Base64.decode(imageData, Base64.DEFAULT);
                //将bytes数组转换成bitmap
                image = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                //存储地址
                WXFilePath = mContext.getCacheDir().getPath() + "/share.jpg";
                //将这个文件存起来
                File file = new File(WXFilePath);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fos;
                fos = new FileOutputStream(file);
                try {
                    // Quality 100 keeps the full JPEG quality; the stream is closed in finally
                    // even if compress throws.
                    image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                qqImagePath = WXFilePath;
            }

            // WeChat branch: with imgUrl a webpage card is shared, otherwise the decoded image
            // itself.
            if (type == 0 || type == 1) {
                // The cover image is fetched on a worker thread and the share finishes inside the
                // callback off the UI thread, which is why each toast below is posted through
                // runOnUiThread.
                if (!imgUrl.equals("")) {
                    //动态获取图标
                    returnBitMap(imgUrl, new BitmapURLInterface() {
                        //图标编译完成后 开始分享业务
                        @Override
                        public void completeImage(Bitmap file) {
                            WXWebpageObject webpage = new WXWebpageObject();
                            // The channel parameter and a timestamp are appended with "&", so the
                            // page URL is expected to carry a query already; "p?a=1" becomes
                            // "p?a=1&td_channelid=wechat_session&timestamp=<now>" for type 0.
                            webpage.webpageUrl = jb.optString("url") + (shareType == 0 ? "&td_channelid=wechat_session" : "&td_channelid=wechat_moments") + "&timestamp=" + System.currentTimeMillis();

                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            try {
                                String title = jb.optString("title");
                                // Titles over 512 UTF-8 bytes stop the share with a toast; for
                                // example 171 Chinese characters at 3 bytes each make 513 bytes
                                // and are rejected.
                                if (title.getBytes("UTF-8").length > 512) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            ToastUtil.showShort(mContext, R.string.share_title_too_long);
                                        }
                                    });
                                    return;
                                } else {
                                    msg.title = title;
                                }
                                String desc = jb.optString("desc");
                                // Descriptions over 1024 UTF-8 bytes are rejected the same way.
                                if (desc.getBytes("UTF-8").length > 1024) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            ToastUtil.showShort(mContext, R.string.share_descrioption_too_long);
                                        }
                                    });
                                    return;
                                } else {
                                    msg.description = jb.optString("desc");
                                }
                            } catch (Exception e) {
                                // If encoding fails before the fields are set, the message goes on
                                // without them.
                                e.printStackTrace();
                            }

                            // The thumbnail is 150x150; the source bitmap is recycled only when
                            // scaling produced a new object, since createScaledBitmap can return
                            // the same bitmap.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(file, 150, 150, true);
                            if (thumbBmp != file) {
                                file.recycle();
                            }

                            msg.setThumbImage(thumbBmp);


                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf("briretix share");
                            req.message = msg;
                            // Type 0 posts to a chat session and any other value in this branch to
                            // the timeline.
                            req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                            // sendReq returns false when the request cannot be handed to WeChat,
                            // which is reported as WeChat not installed.
                            if (!wxApi.sendReq(req)) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        ToastUtil.showShort(mContext, R.string.install_wechat_share);
                                    }
                                });

                            }
                        }
                    });
                } else {
                    // 初始化一个 WXImageObject 对象，填充图片
                    WXImageObject wxImageObject = new WXImageObject(image);

                    // 初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage();
                    // Image share uses the bitmap decoded from imgData as the media object.
                    msg.mediaObject = wxImageObject;

                    // 设置缩略图
                    Bitmap thumb = Bitmap.createScaledBitmap(image, 120, 150, true);
                    // 释放内存
                    if (thumb != image) {
                        image.recycle();
                    }
                    // The thumbnail is scaled to 120x150; the full image is recycled only when
                    // scaling produced a new bitmap.
                    msg.setThumbImage(thumb);

                    // 构造一个 Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "briretix_share_img";
                    req.message = msg;
                    // The result of this sendReq is not checked, so no toast follows a failed
                    // image share.
                    req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;


                    // 调用 api 接口，发送数据到微信
                    wxApi.sendReq(req);
                    YXTLog.d(TAG, "微信分享");
                }

            } else if (type == 2) {
                try {
                    // QQ shares stop with a toast when QQ is not installed.
                    if (!mTencent.isQQInstalled(mContext)) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtil.showShort(mContext, R.string.install_qq_share);
                            }
                        });
                        return;
                    }

                    // With imgUrl a default link share is built with title, summary, the URL plus
                    // "&td_channelid=qq" and a remote image; otherwise a pure image share points
                    // at the cached share.jpg.
                    if (!imgUrl.equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, (jb.optString("title")));
                        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, (jb.optString("desc")));
                        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, (jb.optString("url") + "&td_channelid=qq"));
                        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgUrl);
                        mTencent.shareToQQ(getActivity(), bundle, null);
                        YXTLog.d(TAG, "QQ分享");

                    } else {
                        Bundle params = new Bundle();

                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, qqImagePath);
                        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "briretix");
                        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                        mTencent.shareToQQ(getActivity(), params, null);
                        YXTLog.d(TAG, "QQ分享");
                    }
                } catch (Exception e) {
                    // Any failure in the QQ branch shows the same "install QQ" toast.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtil.showShort(mContext, R.string.install_qq_share);
                        }
                    });

                }
            }

        } catch (Exception e) {
            // Parsing errors and file write failures in the outer flow are only logged.
            e.printStackTrace();
            YXTLog.d(TAG, "分享失败  " + e.toString());
        }

    }

    /**
     * Invoked on the download worker thread, not the UI thread.
     */
    interface BitmapURLInterface {
        void completeImage(Bitmap file);
    }

    /**
     * Downloads and decodes an image on a new thread per call, then hands a bitmap to the callback
     * on that thread. A malformed URL returns without calling back, so the share ends silently.
     */
    public void returnBitMap(final String url, final BitmapURLInterface bitmapURLInterface) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl;
                Bitmap bitmap = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    // A stream that does not decode falls back to the bundled default cover scaled
                    // to 150x150.
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.share_default_cover);
                        bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    } else {
                        // Decoded images are drawn onto white so transparent areas come out white.
                        bitmap = getBitmapByBg(bitmap, Color.rgb(255, 255, 255));
                    }

                    is.close();
                    // The callback runs before returning, so the share work happens on this worker
                    // thread.
                    bitmapURLInterface.completeImage(bitmap);//设置bitmap
                } catch (IOException e) {
                    // Network failures also fall back to the default cover, so the share still
                    // goes ahead.
                    Bitmap defaultCover = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.share_default_cover);
                    bitmap = Bitmap.createScaledBitmap(defaultCover, 150, 150, true);
                    bitmapURLInterface.completeImage(bitmap);
                    // The unscaled cover is recycled after the callback has received the scaled
                    // copy.
                    defaultCover.recycle();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns a same-size ARGB_4444 bitmap filled with the color and the source drawn at the
     * origin; 4444 stores 4 bits per channel, so colours lose precision; null input gives null.
     */
    private Bitmap getBitmapByBg(Bitmap bitmap, int color) {
        if (null == bitmap) {
            return null;
        }
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvasTemp = new Canvas(resultBitmap);
        canvasTemp.drawColor(color);
        canvasTemp.drawBitmap(bitmap, 0, 0, new Paint());
        return resultBitmap;
    }
    /******************************分享结束*************************/

    /*********************************** 通用功能 **************************************************/
    public void changeOrientation(String value, Activity act) {
        // Ignored on pads, for an empty value and without an activity. The value is a JSON array
        // whose first element is a boolean: "[true]" gives sensor landscape and fullscreen,
        // "[false]" gives portrait and clears fullscreen.
        if (mainApplication.isPad() || TextUtils.isEmpty(value) || act == null) {
            return;
        }

        final Activity activity = act;
        try {
            JSONArray jsonArray = new JSONArray(value);
            boolean isFullscreen = jsonArray.getBoolean(0);

            activity.setRequestedOrientation(isFullscreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Window window = activity.getWindow();
            if (isFullscreen) {
                if (window != null && webView != null) {
                    // The fullscreen flag is set 100 ms later through the web view's message
                    // queue; without a web view only the orientation changes.
                    webView.getWebView().postDelayed(new Runnable() {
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
            // A malformed or non-boolean first element lands here and the orientation stays as it
            // was.
            YXTLog.d(TAG, "处理屏幕旋转出错--" + e.toString());
        }
    }

    /**
     * 精品课程、答疑、课后练习 都关闭的状态
     *
     * @return 课程内容是否为空
     */
    public boolean hasNoContent() {
        // True only when all three features are off: quiz not enabled, Q&A disabled and wk
        // disabled; for example isEnableQuiz false, isDisableQa true and isDisableWk true makes
        // the inner OR false, so the result is true.
        return !(OrgSettingUtil.Companion.getInstance().isEnableQuiz() || !OrgSettingUtil.Companion.getInstance().isDisableQa() || !OrgSettingUtil.Companion.getInstance().isDisableWk());
    }

    /**
     * 生成邀请图片并保存到相册
     * - params: 邀请图片数据
     */
    public void saveInvite(String params) {
        // Expects a JSON array whose first object holds groupName and code; a missing key throws
        // and only JSONException is caught.
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject inviteBen = jsonArray.getJSONObject(0);

            TextView tvTitle, tvGroupName, tvTv, tvMobile;
            View inviteView = LinearLayout.inflate(mContext, R.layout.view_invite, null);
            tvTitle = inviteView.findViewById(R.id.tv_invite_title);
            tvGroupName = inviteView.findViewById(R.id.tv_invite_group);
            tvTv = inviteView.findViewById(R.id.tv_invite_pc);
            tvMobile = inviteView.findViewById(R.id.tv_invite_mobile);

            //根据渠道显示名称和下载地址
            String schoolName = SpUtil.INSTANCE.getStringBriretix("client_name");
            // School name and download URL come from saved preferences; one OEM build replaces
            // both with fixed values.
            String download = SpUtil.INSTANCE.getStringBriretix("client_download_url");
            if (BriretixProp.getOem().equals("yangguan")) {
                schoolName = "示范网校";
                download = "http://school.example/#/root/home/downloadCenter/";
            }
            tvTitle.setText(schoolName);
            tvGroupName.setText(mContext.getString(R.string.invite_title_group, inviteBen.getString("groupName")));
            tvTv.setText(mContext.getString(R.string.invite_pc, download, schoolName, inviteBen.getString("code")));
            tvMobile.setText(mContext.getString(R.string.invite_mobile, download, inviteBen.getString("code")));
            // 重新绘制一遍
            int height = 100 + ViewUnitConversionUtil.dp2px(mContext, 550f);
            // The inflated view is not attached to a window, so it must be measured and laid out
            // explicitly or it would draw at zero size.
            inviteView.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            inviteView.layout(0, 0, 900, height);
            Bitmap bitmap = Bitmap.createBitmap(900, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            inviteView.draw(canvas);

            // 保存到相册
            if (Utils.saveToGallery(mContext, bitmap, inviteBen.getString("groupName") + ".png")) {
                ToastUtil.showToastDialog(getActivity(), R.string.group_invite_save_succ);
            } else {
                ToastUtil.showToastDialog(getActivity(), R.string.group_invite_save_fail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param color 状态栏颜色
     */
    protected void setStatusbar(int color) {
        // Does nothing when the fragment is not attached.
        Window window;
        if (getActivity() != null) {
            window = getActivity().getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }

    /**
     * 显示底部导航栏
     *
     * @param isShown 是否显示
     */
    protected void setBottomNavigation(boolean isShown) {
        // Runs on the UI thread. true hides the status bar but keeps the navigation bar; false
        // enters sticky immersive mode and hides both bars.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View decorView = getActivity().getWindow().getDecorView();
                if (decorView == null) {
                    return;
                }

                int option;
                if (isShown) {
                    option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
                } else {
                    option = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
                }

                decorView.setSystemUiVisibility(option);
            }
        });
    }

    /**
     * 自动弹出键盘
     */
    protected void autoShowKeyboard(View edit) {
        // Focus is requested first so the input method has a focused view to attach to; null views
        // are ignored.
        if (edit == null) {
            return;
        }

        edit.requestFocus();
        // 显示键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit, 0);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        SoftKeyboardUtil.closeSoftKeyboard(getContext());
    }

    /**
     * 禁止/取消录屏、截屏
     *
     * @param prohibit 是否禁止
     */
    protected void setRecordScreen(boolean prohibit) {
        // FLAG_SECURE blocks screenshots and screen recording of the window; the change is posted
        // to the UI thread and skipped when detached or without a window.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Window window = activity.getWindow();
                if (window == null) {
                    return;
                }

                if (prohibit) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        });
    }

    /*******************************************************************************************************/
    private SimpleConfirmDialog mOverFileSizeDialog; //文件大小超过阈值
    /**
     * Both dialogs are created on first use and reused, so repeat calls update one dialog instead
     * of stacking new ones.
     */
    private SimpleConfirmDialog mMaxUploadDialog; //上传任务大于限制

    /**
     * 处理选取的系统文件
     */
    protected void handleSelectedFile(Intent data) {
        // Attachment flow: checks the picked file against a 200 MB limit, reads its display name
        // and media duration, then copies it into mAnnexPath on a worker thread. 209715200 is 200
        // × 1024 × 1024 bytes, shown as 200 in the dialog.
        if (data == null) {
            return;
        }

        String mimeType = data.resolveType(MainApplication.getApplication());
        Uri uri = data.getData();
        long fileSize = CommUtil.getFileSize(mContext, uri);
        YXTLog.i(TAG, "Handle selected file: uri: " + uri + ",mimeType: " + mimeType + ",size: " + fileSize);
        if (FileUtil.isOverFileSize(fileSize, mimeType, 209715200L)) {
            showOverFileSizeDialog(mimeType, 200L);
            return;
        }

        //获取要上传的文件的名字
        Cursor returnCursor = mContext.getContentResolver().query(uri, null, null, null, null);
        // The display name column of the content provider gives the file's user-visible name.
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String fileName = returnCursor.getString(nameIndex);
        long duration = FileUtils.getDuration(mContext, uri);
        returnCursor.close();
        // The copy target is mAnnexPath, chosen earlier by insertAnnex.
        YXTLog.i(TAG, "Get media file information: " + fileName + "," + fileSize + "," + duration);

        //将选取的文件写入附件目录
        writeFileToSdcard(uri, mAnnexPath, fileName, fileSize, duration);
    }

    // 文件大小超过限制
    protected void showOverFileSizeDialog(String mimeType, long maxSize) {
        // Image MIME types get a fixed image-size message; others get a message formatted with
        // maxSize, which callers pass as 200 or 500 to match their byte limits.
        if (mOverFileSizeDialog == null) {
            mOverFileSizeDialog = new SimpleConfirmDialog(mContext);
        }
        mOverFileSizeDialog.setTitle(R.string.dialog_default_title);
        mOverFileSizeDialog.setStringContent(StringUtil.startsWith(mimeType, "image/") ? getString(R.string.max_image_size_tip) : getString(R.string.max_file_size_tip_variable, maxSize));
        // Only the OK button is shown, and it just dismisses.
        mOverFileSizeDialog.setCancelVisible(View.GONE);
        mOverFileSizeDialog.setListener(new SimpleConfirmDialog.OnClickListener() {
            @Override
            public void onOk(SimpleConfirmDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(SimpleConfirmDialog dialog) {

            }
        });
        // Avoids calling show again on a dialog already on screen.
        if (!mOverFileSizeDialog.isShowing()) {
            mOverFileSizeDialog.show();
        }
    }

    /**
     * 使用线程 来完成 文件的写入
     *
     * @param uri      文件的uri地址
     * @param filePath 保存的文件目录
     * @param fileName 文件名称
     * @param fileSize 文件大小
     * @param duration 媒体时长
     */
    private void writeFileToSdcard(final Uri uri, final String filePath, final String fileName, long fileSize, long duration) {
        // The copy runs on a new thread kept in mThread; interruption is checked only once, before
        // the copy starts.
        if (uri == null) return;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                String newName = "";
                // The copy gets a random id plus the original extension: "notes.pdf" becomes
                // "<id>.pdf" and "README" becomes "<id>". With an empty name newName stays empty.
                if (!TextUtils.isEmpty(fileName)) {
                    String uuid = CmdsUtils.getRandomId();
                    int dotIndex = fileName.lastIndexOf(".");
                    newName = uuid + (dotIndex >= 0 ? fileName.substring(dotIndex) : "");
                }
                FileUtils.writeFile(MainApplication.getApplication().getApplicationContext(), uri, filePath, newName);
                // The file type comes from the original name, not the renamed copy.
                String type = ConstDef.getFileType(mContext, fileName);
                Message msg = new Message();
                msg.what = SUCCESS_INSERT_ANNEX;
                // The result posted to the handler is a JSON array with the original name, the new
                // path, type, size and duration.
                String content = getPathString(fileName, filePath + File.separator + newName, type, fileSize, duration);
                YXTLog.i(TAG, "CallBack on writeFileToSdcard: " + content);
                msg.obj = content;
                if (mBaseHandler != null) {
                    mBaseHandler.sendMessage(msg);
                }
            }
        });
        mThread.start();
    }

    // 获取写入文件的路径
    protected String getPathString(String fileName, String paths, String type, long fileSize, long duration) {
        // Splits paths on commas and builds one object per piece with quotes removed, all sharing
        // the same name, type, size and duration. For example name "a.png" and path "/d/x.png"
        // give [{"name":"a.png","path":"/d/x.png",...}]; an empty path gives "". Key order follows
        // HashMap.
        if (TextUtils.isEmpty(paths)) {
            return "";
        }

        String[] comments = paths.split(",");
        JSONArray jsonObjects = new JSONArray();
        for (int i = 0; i < comments.length; i++) {
            Map<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(fileName)) {
                map.put("name", fileName);
            }
            map.put("path", comments[i].replaceAll("\"", ""));
            map.put("type", type);
            map.put("size", fileSize);
            map.put("duration", duration);
            jsonObjects.put(new JSONObject(map));
        }
        return jsonObjects.toString();
    }

    /**
     * 回调(params为Json数组)
     *
     * @param callback 回调函数
     * @param params   回调参数
     */
    protected void sendCallBack(final String callback, final Map<String, Object> params) {
        // Returns silently when detached, without a web view, or when the callback or params are
        // empty; null values are skipped. For example callback "cb7" and {code=0} run
        // javascript:window.__record_callback("cb7",{"code":0});.
        if (getActivity() == null || webView == null) {
            return;
        } else if (TextUtils.isEmpty(callback) || ObjectUtils.isEmpty(params)) {
            return;
        } else if (ObjectUtils.isEmpty(params)) {
            return;
        }

        try {
            final JSONObject jsonObject = new JSONObject();
            for (String key : params.keySet()) {
                Object object = params.get(key);
                if (object == null) {
                    continue;
                }
                jsonObject.put(key, object);
            }

            YXTLog.i(TAG, "CallBack on sendCallBack. " + callback);
            YXTLog.i(TAG, "Params of callback on sendCallBack. " + jsonObject);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + callback + "\"," + String.valueOf(jsonObject) + ");", null);
                }
            });
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parsing map failed on sendCallBack. " + e);
        }
    }

    /**
     * 回调(params为Json对象)
     *
     * @param callback 回调函数
     * @param params   回调参数
     */
    protected void sendCallBack(final String callback, Object params) {
        // Serializes params with Gson and quotes the callback; null params serialize to null in
        // the script.
        if (getActivity() == null || webView == null) {
            return;
        }
        String jsonString = new Gson().toJson(params);

        YXTLog.i(TAG, "CallBack on sendCallBack. " + callback);
        YXTLog.i(TAG, "Params of callback on sendCallBack. " + jsonString);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:window.__record_callback(\"" + callback + "\"," + jsonString + ");", null);
            }
        });
    }

    /**
     * 回调(params为String类型)
     * 直接传递Json数组，不用对传递的数据进行序列化，减少不必要的开销
     *
     * @param callback 回调函数
     * @param params   回调参数
     */
    protected void sendCallBack(final String callback, final String params) {
        // params are inserted verbatim, so they must already be valid JavaScript; a null string
        // becomes the literal null.
        if (getActivity() == null || webView == null) {
            return;
        }

        YXTLog.i(TAG, "CallBack on sendCallBack. " + callback);
        YXTLog.i(TAG, "Params of callback on sendCallBack. " + params);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:window.__record_callback(\"" + callback + "\"," + params + ");", null);
            }
        });
    }

    /**
     * 文件上传状态通知
     *
     * @param params 回调参数
     */
    protected void sendUploadStatus(final Object params) {
        // params are formatted with %s inside single quotes, so their toString goes to
        // window.updateUploadStatus.
        if (getActivity() == null || webView == null) {
            return;
        }

        YXTLog.i(TAG, "Params of callback on sendUploadStatus. " + params);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String jsFunc = String.format("window.updateUploadStatus('%s');", params);
                webView.evaluateJavascript(jsFunc, null);
            }
        });
    }

    /**
     * 获取上传信息
     *
     * @param fileCommonList 文件信息对象
     * @return 上传信息(Json数组)
     */
    protected String getUploadInfo(List<FileCommon> fileCommonList) {
        // Returns null for an empty list, skips null entries and adds a fileType derived from each
        // name; on a JSONException the array built so far is returned.
        if (ObjectUtils.isEmpty(fileCommonList)) {
            return null;
        }
        JSONArray resultArray = new JSONArray();
        try {
            for (FileCommon fileCommon : fileCommonList) {
                if (fileCommon == null) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("myid", fileCommon.getMyid());
                jsonObject.put("name", fileCommon.getName());
                jsonObject.put("location", fileCommon.getLocation());
                jsonObject.put("size", fileCommon.getSize());
                jsonObject.put("dirId", fileCommon.getParentDirId());
                jsonObject.put("uploadStatus", fileCommon.getUploadState());
                jsonObject.put("createTime", fileCommon.getCreateTime());
                jsonObject.put("fileType", ConstDef.getFileType(getContext(), fileCommon.getName()));
                resultArray.put(jsonObject);
                YXTLog.i(TAG, "Get upload info. result: " + resultArray.toString());
            }
        } catch (JSONException e) {
            YXTLog.i(TAG, "Get upload info exception. " + e);
        }
        return resultArray.toString();
    }

    /**
     * 打开系统文件
     *
     * @param dirId 父目录ID
     */
    protected void openSystemFiles(String dirId) {
        // Ignored for an empty dirId. Refuses to open the picker when five or more files are
        // already uploading into the same directory; for example 5 in progress shows the limit
        // dialog.
        if (TextUtils.isEmpty(dirId)) {
            return;
        }
        FileProvider fileProvider = UploadFileManager.getInstance().getFileProvider();
        List<FileCommon> fileList = null;
        if (fileProvider != null) {
            fileList = fileProvider.getUploadingFileList(dirId);
        }

        // 同一目录最多同时上传5个文件
        if (!ObjectUtils.isEmpty(fileList) && fileList.size() >= 5) {
            showMaxUploadDialog();
            return;
        }
        // Accepted MIME types come from resources; the picker result returns with
        // REQUEST_SELECT_LOCAL_FILE.
        String[] accept_rul = mContext.getResources().getStringArray(R.array.file_mime_type);
        FileUtils.openSystemFileManager(this, accept_rul, REQUEST_SELECT_LOCAL_FILE, "*/*");
    }

    // 上传文件超过最大个数
    protected void showMaxUploadDialog() {
        if (mMaxUploadDialog == null) {
            mMaxUploadDialog = new SimpleConfirmDialog(mContext);
        }
        mMaxUploadDialog.setTitle(R.string.dialog_default_title);
        mMaxUploadDialog.setContent(R.string.limit_upload_files);
        mMaxUploadDialog.setCancelVisible(View.GONE);
        mMaxUploadDialog.setListener(new SimpleConfirmDialog.OnClickListener() {
            @Override
            public void onOk(SimpleConfirmDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(SimpleConfirmDialog dialog) {

            }
        });

        if (!mMaxUploadDialog.isShowing()) {
            mMaxUploadDialog.show();
        }
    }

    // 上传文件
    protected List<FileCommon> uploadFile(Intent data, int fleGenFrom) {
        // Builds a FileCommon for the picked file and queues it for upload, returning a
        // one-element list, or null when there is no intent or the file is too big. 524288000 is
        // 500 × 1024 × 1024 bytes.
        if (data == null) {
            return null;
        }
        FileCommon fileCommon;
        String mimeType = data.resolveType(mContext);
        Uri uri = data.getData();
        long fileSize = CommUtil.getFileSize(mContext, uri);
        if (FileUtil.isOverFileSize(fileSize, mimeType, 524288000L)) {
            showOverFileSizeDialog(mimeType, 500);
            return null;
        }
        //获取要上传的文件的名字
        Cursor returnCursor = mContext.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String fileName = returnCursor.getString(nameIndex);
        long duration = FileUtils.getDuration(mContext, uri);
        returnCursor.close();
        // The location points at the app files directory under the display name; the file data
        // itself is read later from the stored uri.
        File file = new File(mContext.getFilesDir(), fileName);

        if (!TextUtils.isEmpty(fileName)) {
            // A video or audio MIME type whose name is not recognized as that kind gets a .mp4 or
            // .mp3 extension; for example "clip.xyz" becomes "clip.mp4" and "clip" becomes
            // "clip.mp4".
            if (StringUtil.startsWith(mimeType, "video/") && !ConstDef.isVideo(requireContext(), fileName)) {
                int index = fileName.lastIndexOf(".");
                String prefix = index < 0 ? fileName.substring(0, fileName.length()) : fileName.substring(0, index);
                String suffix = "mp4";
                fileName = prefix + "." + suffix;
            } else if (StringUtil.startsWith(mimeType, "audio/") && !ConstDef.isAudio(requireContext(), fileName)) {
                int index = fileName.lastIndexOf(".");
                String prefix = index < 0 ? fileName.substring(0, fileName.length()) : fileName.substring(0, index);
                String suffix = "mp3";
                fileName = prefix + "." + suffix;
            }
        }
        fileCommon = new FileCommon();
        // The id and creation time both come from the current millisecond time.
        fileCommon.setMyid(String.valueOf(System.currentTimeMillis()));
        fileCommon.setUri(uri);
        fileCommon.setName(fileName);
        fileCommon.setLocation(file.getAbsolutePath());
        fileCommon.setSize(fileSize);
        fileCommon.setCreateTime(System.currentTimeMillis());
        fileCommon.setMimeType(mimeType);
        fileCommon.setParentDirId(mDirId);
        fileCommon.setGrandDirId(mGrandFolderId);
        // New entries start in upload state 1.
        fileCommon.setUploadState(1);
        fileCommon.setDuration((int) duration);

        // Videos go to ALI_OSS when the org setting names "ossvideo" and to POLYV otherwise;
        // everything else is a DOC.
        if (StringUtil.startsWith(mimeType, "video/")) {
            if (TextUtils.equals(mainApplication.getOrgSettingResp().videoProvide, "ossvideo")) {
                fileCommon.setType(FileType.ALI_OSS);
            } else {
                fileCommon.setType(FileType.POLYV);
            }
        } else {
            fileCommon.setType(FileType.DOC);
        }

        // 记录H5页面启动类型
        if (fleGenFrom != 0) {
            fileCommon.setGenFrom(fleGenFrom);
        }

        // 假设是入队成功的
        UploadFileManager.getInstance().getFileProvider().setQueue(fileCommon);
        UploadFileManager.getInstance().start();

        // Returned so the caller can report the queued entry, for example through getUploadInfo.
        List<FileCommon> list = new ArrayList<>();
        list.add(fileCommon);
        return list;
    }

    protected void updateVideoFile(String result, FileCommon fileCommon) {
        // An empty result only posts a refresh event so the list shows the current state.
        if (TextUtils.isEmpty(result)) {
            // 发送广播，刷新列表页状态
            EventBus.getDefault().post(new RefreshFileEvent(fileCommon.getGrandDirId(), fileCommon));
            return;
        }
        try {
            SaveVideoFileRequest request = new SaveVideoFileRequest();
            // ALI_OSS results are an object with a path; the name falls back to the last path
            // segment, so "videos/a/b.mp4" gives "b.mp4", and the size is sent as 0.
            if (fileCommon.getType() == FileType.ALI_OSS) {
                JSONObject jsonObject = new JSONObject(result);
                String location = jsonObject.optString("path");
                request.setLocation(location);
                if (!TextUtils.isEmpty(fileCommon.getName())) {
                    request.setName(fileCommon.getName());
                } else if (!TextUtils.isEmpty(location)) {
                    int index = location.lastIndexOf("/");
                    if (index >= 0) {
                        String filename = location.substring(index + 1);
                        request.setName(filename);
                    }
                }
                request.setSize(0);
                request.setDirId(fileCommon.getParentDirId());
                request.setVideoProvide("ossvideo");
            } else if (fileCommon.getType() == FileType.POLYV) {
                // POLYV results carry a data array whose first entry gives title, vid and source
                // size; titles not ending in mp4 get that extension, so "lesson.avi" becomes
                // "lesson.mp4".
                JSONArray videoArray = new JSONObject(result).getJSONArray("data");
                JSONObject videoObject = videoArray.getJSONObject(0);
                String title = videoObject.optString("title");
                String vid = videoObject.optString("vid");
                long fileSize = videoObject.optLong("source_filesize");
                if (!TextUtils.isEmpty(title) && !title.endsWith("mp4")) {
                    int index = title.lastIndexOf(".");
                    String prefix = index < 0 ? title.substring(0, title.length()) : title.substring(0, index);
                    String suffix = "mp4";
                    title = prefix + "." + suffix;
                }
                request.setName(title);
                request.setLocation(vid);
                request.setSize(fileSize);
                request.setDirId(fileCommon.getParentDirId());
            }

            // 记录H5页面启动类型
            if (fileCommon.getGenFrom() != 0) {
                request.setGenFrom(fileCommon.getGenFrom());
            }
            // The save runs on the IO scheduler and reports on the main thread; success and
            // failure both post a refresh event, and failure also shows a network error toast.
            RetrofitHelper.getService()
                    .saveVideoFile(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onNext(@NonNull Object payResponse) {
                            // 发送广播，刷新列表页状态
                            EventBus.getDefault().post(new RefreshFileEvent(fileCommon.getGrandDirId(), fileCommon));
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            YXTLog.e(TAG, "Save video file failed: " + e.getMessage());
                            ToastUtil.showNetErrorShort(mContext);
                            // 发送广播，刷新列表页状态
                            EventBus.getDefault().post(new RefreshFileEvent(fileCommon.getGrandDirId(), fileCommon));
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }
                    });

        } catch (JSONException e) {
            // On a parse failure only a log is written; no request or refresh event follows.
            YXTLog.e(TAG, "Polyv result parse exception: " + e.getMessage());
        }
    }

    protected void updateOssFile(String result, FileCommon fileCommon) {
        // Registers an uploaded OSS document: the result gives path and upload_token, the duration
        // is sent only for audio names, and genFrom only when non-zero.
        if (TextUtils.isEmpty(result)) {
            // 发送广播，刷新列表页状态
            EventBus.getDefault().post(new RefreshFileEvent(fileCommon.getGrandDirId(), fileCommon));
            return;
        }
        UploadFileRequest request = new UploadFileRequest();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String location = jsonObject.optString("path");
            String uploadToken = jsonObject.optString("upload_token");
            request.setDirId(fileCommon.getParentDirId());
            request.setFileName(fileCommon.getName());
            request.setSize(fileCommon.getSize());
            request.setLocation(location);
            request.setUploadToken(uploadToken);
            if (ConstDef.isAudio(mContext, fileCommon.getName())) {
                request.setDuration(fileCommon.getDuration());
            }
            // 记录H5页面启动类型
            if (fileCommon.getGenFrom() != 0) {
                request.setGenFrom(fileCommon.getGenFrom());
            }
        } catch (JSONException e) {
            // A parse failure still posts a refresh event before returning.
            YXTLog.e(TAG, "Oss result parse exception: " + e.getMessage());
            // 发送广播，刷新列表页状态
            EventBus.getDefault().post(new RefreshFileEvent(fileCommon.getGrandDirId(), fileCommon));
            return;
        }
        // Same threading and event behaviour as the video save: refresh on success and on error,
        // plus a toast on error.
        RetrofitHelper.getService()
                .uploadFile(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(@NonNull Object payResponse) {
                        // 发送广播，刷新列表页状态
                        EventBus.getDefault().post(new RefreshFileEvent(fileCommon.getGrandDirId(), fileCommon));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        YXTLog.e(TAG, "Upload oss file failed: " + e.getMessage());
                        ToastUtil.showNetErrorShort(mContext);
                        // 发送广播，刷新列表页状态
                        EventBus.getDefault().post(new RefreshFileEvent(fileCommon.getGrandDirId(), fileCommon));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                });
    }

    /*********************************** 通用功能end **************************************************/


    @JavascriptInterface
    public void setScreenIsRotate(String value) {
        YXTLog.d(TAG, "屏幕方向参数---" + value);
        // The bridge call runs off the UI thread; changeOrientation only parses here and defers
        // window flag changes through the web view.
        changeOrientation(value, getActivity());
    }

    @JavascriptInterface
    public void getSystemVolume(String value) {
        YXTLog.i(TAG, "getSystemVolume params: " + value);
        // The volume is read on the UI thread and returned under the callback id from the first
        // array element; Locale.US keeps a dot decimal, so 0.6 gives
        // window.__record_callback('cb',0.600000);. A bad argument still sends a reply with an
        // empty id.
        requireActivity().runOnUiThread(() -> {
            if (webView != null) {
                float volume = AudioUtil.INSTANCE.getFloatVolume(mContext);
                YXTLog.i(TAG, "getSystemVolume value: " + volume);
                String callBackId = "";
                try {
                    JSONArray jsonArray = new JSONArray(value);
                    callBackId = jsonArray.get(0).toString();
                } catch (Exception e) {
                    YXTLog.e(TAG, "getSystemVolume error: " + e.getMessage());
                }
                String result = String.format(Locale.US, "window.__record_callback('%s',%f);", callBackId, volume);
                webView.evaluateJavascript(result, null);
            }
        });
    }

    @JavascriptInterface
    public void changeSystemVolume(String value) {
        YXTLog.i(TAG, "changeSystemVolume params: " + value);
        // Falls back to 0.6 when the first element is missing or not a number.
        float volume = 0.6f;
        try {
            JSONArray jsonArray = new JSONArray(value);
            volume = Float.parseFloat(jsonArray.get(0).toString());
        } catch (Exception e) {
            YXTLog.e(TAG, "changeSystemVolume error:" + e.getMessage());
        }
        AudioUtil.INSTANCE.setVolume(requireActivity(), volume);
    }

    @JavascriptInterface
    public void changeSystemBrightness(String value) {
        YXTLog.i(TAG, "changeSystemBrightness params: " + value);
        // Falls back to 0.5 when the first element is missing or not a number.
        float brightness = 0.5f;
        try {
            JSONArray jsonArray = new JSONArray(value);
            brightness = Float.parseFloat(jsonArray.get(0).toString());
        } catch (Exception e) {
            YXTLog.e(TAG, "changeSystemBrightness error:" + e.getMessage());
        }

        BrightnessUtil.INSTANCE.setBrightness(requireActivity(), brightness);
    }

    @JavascriptInterface
    public void getSystemBrightness(String value) {
        YXTLog.i(TAG, "getSystemBrightness params: " + value);
        // Same flow as getSystemVolume but with the current brightness value.
        requireActivity().runOnUiThread(() -> {
            if (webView != null) {
                float brightness = BrightnessUtil.INSTANCE.getFloatBrightness(mContext);
                YXTLog.i(TAG, "getSystemBrightness value: " + brightness);
                String callBackId = "";
                try {
                    JSONArray jsonArray = new JSONArray(value);
                    callBackId = jsonArray.get(0).toString();
                } catch (Exception e) {
                    YXTLog.e(TAG, "getSystemBrightness error: " + e.getMessage());
                }
                String result = String.format(Locale.US, "window.__record_callback('%s',%f);", callBackId, brightness);
                webView.evaluateJavascript(result, null);
            }
        });
    }

    /**
     * 进入网页批量下载的配置界面
     * @param value
     */
    @JavascriptInterface
    public void startBatchDownloadPage(String value) {
        YXTLog.i(TAG, "startBatchDownloadPage params: " + value);
        // -1 marks a missing packageId; the first array element must be an object with an integer
        // packageId, otherwise only an error is logged.
        int packageId = -1;
        try {
            JSONArray jsonArray = new JSONArray(value);
            JSONObject params = (JSONObject) jsonArray.get(0);
            packageId = params.getInt("packageId");
        } catch (Exception e) {
            YXTLog.e(TAG, "startBatchDownloadPage error: " + e.getMessage());
        }
        if (packageId != -1) {
            BatchDownloadFragment.Companion.launchActivityFrom(requireActivity(), 0, packageId);
        }else {
            YXTLog.e(TAG, "startBatchDownloadPage error packageId");
        }
    }

    /**
     * 网页准备好退出直播间
     * @param value
     */
    @JavascriptInterface
    public void livePageExitComplete(String value) {
        // Finishes the host activity; exitingWebcast is the native side that calls
        // window.livePageWillExit on the page.
        YXTLog.i(TAG, "Webcast is ready to leave the live stream. params: " + value);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void screenOrientation() {
        // Pads get sensor landscape only while attached; every other case requests portrait.
        if (mainApplication.isPad() && getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /*****************************  Android 8.0修复SCREEN_ORIENTATION_PORTRAIT等旋转方向抛异常--begin***********************************************************/
    private static void fixOrientation(Activity activity) {
        try {
            // Reaches the activity's private ActivityInfo by reflection and sets screenOrientation
            // to -1, SCREEN_ORIENTATION_UNSPECIFIED, so no fixed orientation is applied; failures
            // are only logged.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(activity);
            o.screenOrientation = -1;
        } catch (Exception e) {
            YXTLog.e(TAG, "Set fixOrientation error. exception:" + e);
        }
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        // Reads the internal Window styleable array and calls ActivityInfo's hidden static
        // isTranslucentOrFloating on it; any reflection failure leaves the result false.
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            TypedArray ta = getActivity().obtainStyledAttributes(styleableRes);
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
    /*****************************  Android 8.0修复SCREEN_ORIENTATION_PORTRAIT等旋转方向抛异常--end***********************************************************/


    /******************************* 公共的重复代码--begin *********************************/


    /**
     * 校验用户修改的密码
     */
    protected boolean checkUserPassword(String oldPassword, String newPassword, String confirmPassword) {
        // Builds with the "ai" OEM need 6 to 20 characters and a new password whose MD5 differs
        // from a fixed digest; other builds need 8 to 20 characters and PasswordUtil's rule. Then
        // the new password must differ from the old one and match the confirmation. The first
        // failed rule shows a dialog and returns false; for example "abc" fails the length rule.
        if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
            if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword) || newPassword.length() < 6 || newPassword.length() > 20) {
                setModifyPasswordDialog(getString(R.string.newpwd_length));
                return false;
            } else if (MD5.getMD5(newPassword).equals("21718d0035367512eb572c2eaa3a9286")) {
                setModifyPasswordDialog(getString(R.string.newpwd_equals_default));
                return false;
            }
        } else {
            if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword) || newPassword.length() < 8 || newPassword.length() > 20 || !PasswordUtil.INSTANCE.isValidPassword(newPassword)) {
                setModifyPasswordDialog(getString(R.string.tip_cryptographic_rule));
                return false;
            }
        }

        if (newPassword.equals(oldPassword)) {
            setModifyPasswordDialog(getString(R.string.newpwd_equals_originpwd));
            return false;
        } else if (!TextUtils.equals(newPassword, confirmPassword)) {
            setModifyPasswordDialog(getString(R.string.newpwd_not_equals_confirmpwd));
            return false;
        }
        return true;
    }

    /**
     * 设置修改密码对话框
     */
    protected void setModifyPasswordDialog(String message) {
        // A new dialog is built for each message; the listener is attached after show.
        modifyPasswordDialog = new ModifyPasswordDialog(mContext, getString(R.string.error_tip), message, "", getString(R.string.commonui_ok));
        modifyPasswordDialog.show();
        modifyPasswordDialog.setListener(modifyPasswordListener);
    }

    /******************************* 公共的重复代码--end *********************************/

    /**
     * Webcast exit.
     */
    @JavascriptInterface
    public void navigationBack(String params) {
        // Finishes the host activity; requireActivity throws if the fragment is detached.
        requireActivity().finish();
    }

    public void parseUpimeData(String obj, int targetStatus) {
        // For {"code":0,"obj":{"a":1}} the handler gets a message with what = targetStatus and obj
        // "{\"a\":1}"; any other code shows a network error toast, and a missing code counts as
        // -1.
        try {
            JSONObject jsonObject = new JSONObject(obj);
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                JSONObject info = jsonObject.optJSONObject("obj");
                Message msg = new Message();
                msg.what = targetStatus;
                msg.obj = info.toString();
                mBaseHandler.sendMessage(msg);
            } else {
                ToastUtil.showNetErrorShort(mContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知web, 退出直播间
     */
    protected void exitingWebcast() {
        // Asks the page to prepare for exit by calling window.livePageWillExit() on the UI thread.
        if (getActivity() == null || webView == null) {
            return;
        }

        YXTLog.i(TAG, "Exiting the webcast.");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                webView.evaluateJavascript("window.livePageWillExit();", null);
            }
        });

    }


    /******************************* 草稿保存、编辑--begin *********************************/
    /**
     * 下载源文件
     */
    protected void downloadSourceFile(JSONArray params, DownloadFileManager.DownloadListener listener) {
        // Each element is an object with name and url; the target is mDraftPath + name, except
        // names ending in info.plist, which go under mDraftPath + "/zip". For example "/d" and
        // "/x/info.plist" give "/d/zip/x/info.plist". The parent directory is created first, and a
        // parse error stops before anything is queued.
        if (params == null) {
            return;
        }

        try {
            List<DownloadFileBean> filePathList = new ArrayList<>();
            for (int i = 0; i < params.length(); i++) {
                JSONObject jsonObject = new JSONObject(params.get(i).toString());
                DownloadFileBean bean = new DownloadFileBean();
                String fileName = jsonObject.optString("name");
                bean.setName(fileName);
                bean.setUrl(jsonObject.optString("url"));
                String absolutePath;
                // info.plist 存放到zip目录
                if (fileName.endsWith("info.plist")) {
                    absolutePath = mDraftPath + "/zip" + fileName;
                } else {
                    absolutePath = mDraftPath + fileName;
                }
                bean.setAbsolutePath(absolutePath);
                if (!TextUtils.isEmpty(absolutePath)) {
                    FileUtils.createFile(absolutePath.substring(0, absolutePath.lastIndexOf(File.separator)));
                }
                filePathList.add(bean);
            }

            DownloadFileManager.Companion.getInstance().downloadFile(filePathList, listener);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse source file array exception. " + e);
        }
    }

    // 解析草稿路径
    protected List<String> parseHomeworkPath(String paths) {
        // Joins each JSON array entry to the local homework directory and creates it; ["a","b"]
        // gives [parent/a, parent/b]. Returns null for empty input and the paths built so far on a
        // parse error.
        YXTLog.i(TAG, "Parse homework path. " + paths);
        if (TextUtils.isEmpty(paths)) {
            return null;
        }

        List<String> pathList = new ArrayList<>();
        String parentPath = FileUtil.getLocalInsertedPath(mContext, "/homework");
        try {
            JSONArray jsonArray = new JSONArray(paths);
            for (int i = 0; i < jsonArray.length(); i++) {
                String targetPath = parentPath + File.separator + jsonArray.get(i);
                FileUtils.createFile(targetPath);
                pathList.add(targetPath);
            }
        } catch (JSONException e) {
            YXTLog.i(TAG, "Parse homework path exception. " + e);
        }
        return pathList;
    }

    /**
     * 向H5返回原生配置
     * <p>
     * * 参数
     * - callB: 回调
     */
    @JavascriptInterface
    public void getNativeConfig(String value) {
        // The first map's callB names the callback; the reply is {"backendPlay": switch} from a
        // PlayerSettingViewModel scoped to this fragment. A parse failure returns without
        // replying.
        YXTLog.i(TAG, "getNativeConfig " + value);
        String callback;
        try {
            List<Map<String, Object>> result1 = new Gson().fromJson(value, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            Map<String, Object> configMap = result1.get(0);
            callback = (String) configMap.get("callB");
        } catch (Exception e) {
            YXTLog.e(TAG, "Parse params exception on getNativeConfig. " + e);
            return;
        }
        Map<String, Object> backgroundMap = new HashMap<>();
        PlayerSettingViewModel playerSettingViewModel = new ViewModelProvider(this).get(PlayerSettingViewModel.class);
        backgroundMap.put("backendPlay", playerSettingViewModel.getPlayBackgroundSwitch());
        sendCallBack(callback, backgroundMap);
    }

    /**
     * 全局设置-已经掌握的课程隐藏
     * 参数
     * - cb: 回调，查询当前开关
     * - enable: 设置开关
     */
    @JavascriptInterface
    public void switchHideMasteredCourse(String value) {
        // The first map either queries, with cb, getting the saved flag that defaults to true, or
        // sets it, with enable; cb wins when both are present. Gson maps JSON booleans to Boolean,
        // and a missing enable value is saved as true.
        List<Map<String, Object>> result1 = new Gson().fromJson(value, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        if(result1.isEmpty()){
            return;
        }
        Map<String, Object> configMap = result1.get(0);
        String key_cb = "cb";
        String key_enable = "enable";
        if (configMap.containsKey(key_cb)) {
            String callback = String.valueOf(configMap.get(key_cb));
            requireActivity().runOnUiThread(() -> {
                String sh = "javascript:window.__record_callback(\"" + callback + "\"," + SpUtil.INSTANCE.getBoolenBriretix("sp_hide_mastered", true) + ");";
                webView.evaluateJavascript(sh,null);
            });
        }else if (configMap.containsKey(key_enable)){
            Boolean enable = (Boolean) configMap.get(key_enable);
            if (enable == null) {
                enable = true;
            }
            SpUtil.INSTANCE.saveBoolenApplyBriretix("sp_hide_mastered", enable);
        }
    }

    /**
     * //打开外链网页
     * 参数
     * - callB: 回调
     * - url: 网页地址
     */
    @JavascriptInterface
    public void openLink(String value) {
        // The first array element is an object with url and callB, passed as extras to
        // ThirdPartyPageActivity through this class's startActivity override.
        if (TextUtils.isEmpty(value)) {
            YXTLog.i(TAG, "Params from openLink is empty:" + value);
            return;
        }

        YXTLog.i(TAG, "Params from openLink:" + value);
        try {
            String paramsJsonArray = new JSONArray(value).get(0).toString();
            if (TextUtils.isEmpty(paramsJsonArray)) {
                YXTLog.i(TAG, "ParamsJsonArray from openLink is empty:" + value);
                return;
            }
            JSONObject jsonObject = new JSONObject(paramsJsonArray);

            String openLinkUrl = jsonObject.optString("url", "");
            String openLinkCb = jsonObject.optString("callB", "");

            Intent intent = new Intent(getActivity(), ThirdPartyPageActivity.class);
            intent.putExtra("third_party_page_url", openLinkUrl);
            intent.putExtra("third_party_page_callback", openLinkCb);
            startActivity(intent);
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSONException from openLink:" + e);
        }
    }

    @JavascriptInterface
    public void writeLog(String value) {
        // Accepts [level, content, tag]; missing entries default to 0, "" and TAG, so
        // ["2","hello"] logs "writeLog:hello" at level 2. A non-numeric level is logged as an
        // error and nothing else is written.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(value);
            int l = 0;
            String content = "";
            if (jsonArray.length() >= 1) {
                String levelStr = jsonArray.get(0).toString();
                l = TextUtils.isEmpty(levelStr) ? 0 : Integer.parseInt(levelStr);
            }
            if (jsonArray.length() >= 2) {
                content = jsonArray.get(1).toString();
            }

            String tag = TAG;
            if(jsonArray.length() >= 3){
                tag = jsonArray.get(2).toString();
            }

            YXTLog.logFromJavaScript(l,"writeLog:" + content,tag);
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parsing exception. " + e);
        } catch (NumberFormatException ne){
            YXTLog.e(TAG, "NumberFormatException: "+ne);
        }
    }

    /**
     * webview直接发起接口请求
     */
    @JavascriptInterface
    public void sendRequestFromWeb(String params) {
        // The first element needs a url string and a params object, whose JSON text is passed to
        // DataService; nothing is returned to the page here.
        YXTLog.i(TAG, "Params of sendRequestFromWeb. params: " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }

        try {
            JSONArray paramsArray = new JSONArray(params);
            if (ObjectUtils.isEmpty(paramsArray)) {
                return;
            }

            JSONObject object = new JSONObject(paramsArray.get(0).toString());
            // 接口路径
            String url = object.getString("url");
            // 接口参数
            JSONObject paramsObject = object.getJSONObject("params");

            DataService.getService().sendRequestFromWeb(url, paramsObject.toString());
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse of params exception on sendRequestFromWeb. " + e);
        }
    }

    /**
     * 课件中上传文件
     */
    @JavascriptInterface
    public void uploadLocalFile(String params) {
        // dirId, callB and genFrom are all required; fields read before a parse error keep their
        // new values. openSystemFiles then checks the upload limit and opens the picker.
        YXTLog.i(TAG, "Params of uploadLocalFile. params: " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }

        try {
            JSONArray paramsArray = new JSONArray(params);
            if (ObjectUtils.isEmpty(paramsArray)) {
                return;
            }

            JSONObject object = new JSONObject(paramsArray.get(0).toString());

            mDirId = object.getString("dirId");
            mUploadFileCallBack = object.getString("callB");
            mFileGenFrom = object.getInt("genFrom");
            openSystemFiles(mDirId);
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parse of params exception on uploadLocalFile. " + e);
        }
    }

    /**
     * 查询正在上传的文件
     */
    @JavascriptInterface
    public void queryUploadingFiles(String params) {
        // Reads every tracked file of the directory from the upload provider and returns
        // getUploadInfo's array text, or null when there are none.
        YXTLog.i(TAG, "Query uploading files. " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }

        try {
            JSONArray paramsArray = new JSONArray(params);
            if (ObjectUtils.isEmpty(paramsArray)) {
                return;
            }

            JSONObject object = new JSONObject(paramsArray.get(0).toString());
            String dirId = object.getString("dirId");
            String callback = object.getString("callB");

            // 文件上传信息
            FileProvider fileProvider = UploadFileManager.getInstance().getFileProvider();
            List<FileCommon> fileCommonList = fileProvider.getFileList(dirId);
            // Json对象列表
            String resultObject = getUploadInfo(fileCommonList);

            sendCallBack(callback, resultObject);
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parse failed on queryUploadingFiles. " + e);
        }
    }

    // 查询当前是否处于小窗口模式
    @JavascriptInterface
    public void isOpenSmallWindow(String params) {
        // The callback id is wrapped in quotes here because sendWebOfPipStatus inserts it
        // unquoted.
        YXTLog.i(TAG, "Is open small window. " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(params);
            String callback = "\"" + jsonArray.get(0).toString() + "\"";
            sendWebOfPipStatus(callback, mIsCurPipMode ? 1 : 0);
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parse failed on isOpenSmallWindow. " + e);
        }
    }


    /*******************************  画中画相关代码--begin *********************************/

    @JavascriptInterface
    public void checkSmallWindowStatus(String params) {
        // Stores the quoted callback that enterPipModel and onPictureInPictureModeChanged later
        // report the mode to.
        YXTLog.i(TAG, "Check small window. " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(params);
            mCheckSmallWindowCallBack = "\"" + jsonArray.get(0).toString() + "\"";
        } catch (JSONException e) {
            YXTLog.e(TAG, "JSON parse failed on checkSmallWindowStatus. " + e);
        }
    }

    // 进入画中画或以小窗口打开播放器
    @JavascriptInterface
    public void openSmallWindow(String params) {
        // When picture-in-picture is allowed the mode is marked on and the listener told before
        // any real change. No params or an empty array enter the mode for this activity; otherwise
        // the first object's url opens the P403 player instead, and an empty url returns with the
        // mode still marked on. When not allowed a settings dialog is shown.
        YXTLog.i(TAG, "Open small window. " + params);
        try {
            if (AppUtil.isOpenPipMode(mContext)) {
                mIsCurPipMode = true;
                if (modeChangedListener != null) {
                    modeChangedListener.onPipModeChanged(true);
                }
                if (!TextUtils.isEmpty(params)) {
                    try {
                        JSONArray jsonArray = new JSONArray(params);
                        if (jsonArray.length() <= 0) {
                            enterPipModel();
                            return;
                        }
                        // A first element that is not an object throws ClassCastException, which
                        // the outer catch logs.
                        JSONObject paramsObject = (JSONObject) jsonArray.get(0);
                        String url = "";
                        if (paramsObject != null) {
                            url = paramsObject.getString("url");
                        }
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        YXTLog.i(TAG, "enter P403Player with url. " + url);
                        Intent intent = new Intent();
                        intent.putExtra("url_small_window", url);
                        WebWrapper.startP403Player(mContext, intent);
                    } catch (JSONException e) {
                        YXTLog.e(TAG, "Parse params exception on openSmallWindow. " + e);
                    }
                } else {
                    enterPipModel();
                }
            } else {
                showPermissionDialog();
            }
        } catch (Exception e) {
            YXTLog.e(TAG, "Open small window exception. " + e);
        }
    }

    // 打开网页播放器时，关闭画中画模式
    @JavascriptInterface
    public void openWebPlayer(String params) {
        YXTLog.i(TAG, "Open web player. " + params);
        // Only posts the close event; params are just logged.
        EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
    }

    /**
     * 插入附件，打开系统文件选择
     */
    @JavascriptInterface
    public void insertAnnex(String params) {
        // Expects [object, callback]; pwd and path are required keys. A non-empty path replaces
        // pathList with freshly created homework paths. For cmds index 1 is used, otherwise index
        // 2, and when the bounds check fails mAnnexPath keeps its previous value. The folder is
        // created with mkdir, one level only, before the picker opens with REQUEST_CODE_FILE.
        YXTLog.i(TAG, "Insert the parameters of the attachment: " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject object = jsonArray.getJSONObject(0);
            mInsertAnnexCallBack = jsonArray.getString(1);
            if (object == null) {
                return;
            }
            String pwd = object.getString("pwd");
            List<String> homeworkPathList = pathList;
            String path = object.getString("path");
            if (!TextUtils.isEmpty(path)) {
                homeworkPathList = parseHomeworkPath(path);
            }
            if (CMDS.equals(pwd)) {
                if (!ObjectUtils.isOutOfBounds(homeworkPathList, 1)) {
                    mAnnexPath = homeworkPathList.get(1);
                }
            } else if (!ObjectUtils.isOutOfBounds(homeworkPathList, 2)) {
                mAnnexPath = homeworkPathList.get(2);
            }
            File file = new File(mAnnexPath);
            if (!file.exists()) {
                file.mkdir();
            }
            String[] accept_rul = mContext.getResources().getStringArray(R.array.file_mime_type);
            FileUtils.openSystemFileManager(this, accept_rul, REQUEST_CODE_FILE, "*/*");
        } catch (JSONException e) {
            YXTLog.e(TAG, "Parsing exception on insertAnnex. " + e);
        }
    }

    /**
     * 草稿箱保存草稿
     *
     * @see FileUtil#getLocalInsertedPath(Context, String)
     */
    @JavascriptInterface
    public void saveDraft(String params) {
        // Writes infoPlist and draftInfo into the homework folder given by folderPath; for "hw1"
        // the files are /homework/hw1/info.plist and /homework/hw1/draftInfo under the local
        // inserted root. Code 0 means written and 5 a parse error; an empty folderPath returns
        // without a callback.
        YXTLog.i(TAG, "Params of saveDraft. " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        int code = 0;

        String callback = "";
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject object = jsonArray.getJSONObject(0);
            if (object == null) {
                return;
            }
            String folderPath = object.optString("folderPath", "");
            String infoPlist = object.optString("infoPlist", "");
            String draftInfo = object.optString("draftInfo", "");
            callback = object.optString("callB", "");

            if (TextUtils.isEmpty(folderPath)) {
                return;
            }

            String infoPath = "/homework" + File.separator + folderPath + File.separator + "info.plist";
            String localInfoPath = FileUtil.getLocalInsertedPath(mContext, infoPath);
            String draftInfoPath = "/homework" + File.separator + folderPath + File.separator + "draftInfo";
            String localDraftInfoPath = FileUtil.getLocalInsertedPath(mContext, draftInfoPath);
            FileUtils.writeFile(localInfoPath, infoPlist, false);
            FileUtils.writeFile(localDraftInfoPath, draftInfo, false);
        } catch (JSONException e) {
            code = 5;
            YXTLog.e(TAG, "Parsing params failed on saveDraft. " + e);
        }

        // If parsing failed before callB was read the callback stays empty and sendCallBack sends
        // nothing.
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("code", code);
        sendCallBack(callback, resultMap);
    }

    /**
     * 草稿箱获取草稿
     *
     * @see FileUtil#getLocalInsertedPath(Context, String)
     */
    @JavascriptInterface
    public void getDraft(String params) {
        // Code 4 means the draftInfo file is missing or either content is empty, 5 a parse error;
        // the reply always carries both strings, empty when unread.
        YXTLog.i(TAG, "Params of getDraft. " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }

        int code = 0;

        String callback = "";
        String infoPlist = "";
        String draftInfo = "";
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject object = jsonArray.getJSONObject(0);
            if (object == null) {
                return;
            }
            String folderPath = object.optString("folderPath", "");
            if (TextUtils.isEmpty(folderPath)) {
                return;
            }

            // 读取info.plist
            String localInfoPath = FileUtil.getLocalInsertedPath(mContext, "/homework" + File.separator + folderPath + File.separator + "info.plist");
            String draftPath = "/homework" + File.separator + folderPath + File.separator + "draftInfo";
            String localDraftInfoPath = FileUtil.getLocalInsertedPath(mContext, draftPath);
            callback = object.optString("callB", "");

            if(!new File(localDraftInfoPath).exists()){
                code = 4;
            }
            infoPlist = FunctionUtil.readInfoPlist(localInfoPath);
            draftInfo = FunctionUtil.readInfoPlist(localDraftInfoPath);
            YXTLog.i(TAG, "Content of infoPlist on getDraft. " + infoPlist);
            YXTLog.i(TAG, "Content of draftInfo on getDraft. " + draftInfo);
            if (TextUtils.isEmpty(infoPlist) || TextUtils.isEmpty(draftInfo)) {
                code = 4;
            }
        } catch (JSONException e) {
            code = 5;
            YXTLog.e(TAG, "Parsing params failed on getDraft. " + e);
        }

        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("code", code);
        resultMap.put("infoPlist", infoPlist);
        resultMap.put("draftInfo", draftInfo);
        sendCallBack(callback, resultMap);
    }

    /**
     * 草稿箱删除草稿
     *
     * @see FileUtil#getLocalInsertedPath(Context, String)
     */
    @JavascriptInterface
    public void clearDraft(String params) {
        // The folder is homework/folderPath, or folderPath itself when recordType ends with
        // "weikebook"; it is deleted only when it resolves inside the matching local root,
        // otherwise code 5 is returned.
        YXTLog.i(TAG, "Params of clearDraft. " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        int code = 0;

        String callback = "";
        try {
            JSONArray jsonArray = new JSONArray(params);
            JSONObject object = jsonArray.getJSONObject(0);
            if (object == null) {
                return;
            }
            String folderPath = object.optString("folderPath", "");
            callback = object.optString("callB", "");
            String recordType = object.optString("recordType", "");

            if (TextUtils.isEmpty(folderPath)) {
                return;
            }

            String draftFolderPath = "/homework" + File.separator + folderPath;
            String localDraftFolderPath = FileUtil.getLocalInsertedPath(mContext, draftFolderPath);
            // weikebook 类型传入的是完整路径
            boolean weikebook = !TextUtils.isEmpty(recordType) && recordType.endsWith("weikebook");
            String path = weikebook ? folderPath : localDraftFolderPath;
            if (isInsideFolder(new File(path), FileUtil.getLocalInsertedPath(mContext, weikebook ? "/minibook" : "/homework"))) {
                FileUtils.deleteFile(path, true);
            } else {
                code = 5;
            }
        } catch (JSONException e) {
            code = 5;
            YXTLog.e(TAG, "Parsing params failed on clearDraft. " + e);
        }

        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("code", code);
        sendCallBack(callback, resultMap);
    }

    private static boolean isInsideFolder(File file, String folder) {
        try {
            // Compares canonical paths with a trailing separator, so "/r/homework2" is not inside
            // "/r/homework" and the root itself does not match; "/r/homework/../x" resolves to
            // "/r/x" and is rejected. An IOException counts as outside.
            String basePath = new File(folder).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /*******************************  画中画相关代码--end *********************************/

    private void showPermissionDialog() {
        // Cancel does nothing; confirm opens the system picture-in-picture settings. Both lambdas
        // return null as the dialog helper's callbacks require.
        DialogUtil.INSTANCE.showSimpleDialog(
                mContext,
                R.string.tips_open_pip,
                R.string.not_open,
                () -> null,
                R.string.open_immediately,
                () -> {
                    AppUtil.startPipSettings(mContext);
                    return null;
                });
    }

    /**
     * 进入画中画模式时，resume webview
     */
    protected void resumeWebview() {
        // The wrapped view may be the platform WebView or the Tencent SDK WebView; each has its
        // own onResume, and other view types are left alone.
        if (webView == null) {
            return;
        }
        try {
            View view = webView.getWebView();
            if (view != null) {
                if (view instanceof android.webkit.WebView) {
                    ((android.webkit.WebView) view).onResume();
                } else if (view instanceof com.tencent.smtt.sdk.WebView) {
                    ((com.tencent.smtt.sdk.WebView) view).onResume();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
