/*
 * Hosts a homework web page in a WebView and connects it to native recording, resource picking,
 * grading, upload and payment screens. onCreateView reads the arguments, creates the handler,
 * registers a broadcast receiver and builds the WebViewWrapper. The page URL is loaded only when
 * the wrapper reports completion, and at that point the fragment is exposed to the page as a
 * JavaScript interface. JavaScript entry points store a callback name in a field and then start an
 * activity or an upload. Results come back as broadcasts, which the receiver either passes
 * straight to the page through JsUtil or posts to mBaseHandler as numbered messages. Back handling
 * is sent to the page's nativeBack function while the fragment is resumed and visible.
 */
package cn.briretix.yxt.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.briretix.yxt.base.RecordJavaScriptInterface;
import cn.briretix.yxt.base.base.BackManager;
import cn.briretix.yxt.base.base.BaseWebViewActivity;
import cn.briretix.yxt.base.base.SinglePageFragment;
import cn.briretix.yxt.base.constant.YxtBroadcast;
import cn.briretix.yxt.base.p403.P403RecorderActivity;
import cn.briretix.yxt.base.util.BaseFragmentUtil;
import cn.briretix.yxt.base.util.BaseUtil;
import cn.briretix.yxt.base.util.InfoPlistUtil;
import cn.briretix.yxt.base.util.homework.DocCenterQuote;
import cn.briretix.yxt.base.util.homework.ZySendToOSSUtil;
import cn.briretix.yxt.base.util.minilesson.InsertMiniLessonUtil;
import cn.briretix.yxt.base.util.minilesson.MiniNameUtil;
import cn.briretix.yxt.commonui.dialog.progress.AppraiseGlobalLoading;
import cn.briretix.yxt.commonui.dialog.progress.CustomProgressDialog;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.homework.util.HomeworkCommentPlistImageUtil;
import cn.briretix.yxt.http.api.DataService;
import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.orgsetting.SdkOrgConfigUtil;
import cn.briretix.yxt.http.util.oss.OssUtil;
import cn.briretix.yxt.router.doccenter.DocCenterRouterManager;
import cn.briretix.yxt.util.ObjectUtils;
import cn.briretix.yxt.util.compat.IntentCompat;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;
import cn.briretix.yxt.util.system.NetworkUtils;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.jsb.JsbTool;
import cn.briretix.yxt.web.url.SingleUrlGetter;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

import com.google.gson.Gson;
import com.briretix.util.ZIP;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.evtatec.image.picturelib.PictureProcess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZyFragmentNew extends SinglePageFragment implements
        BackManager.BackListener {
    /**
     * Log tag for every YXTLog call in this class.
     */
    private static final String TAG = ZyFragmentNew.class.getName();

    /**
     * url
     */
    String url;

    /**
     * 作业页面URL的参数key
     */
    public static final String INTENT_URL_HOMEWORK = "url_homework";

    /**
     * zy 广播
     */
    protected BroadcastReceiver recv;

    /**
     * Inflated root layout; the WebView is added to it only inside the wrapper's onCompleted
     * callback.
     */
    RelativeLayout view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on for the whole life of the fragment; onDestroy clears the same flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mIsHomeworkPage = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = (RelativeLayout) inflater.inflate(R.layout.zy_new_layout,
                container, false);

        mRoot = view.findViewById(R.id.root);

        // mContext must be set before initReceiver and initWebWrapper, because both use it to
        // register the receiver and build the URL.
        mContext = getActivity();
        // 判断是否支持作业集
        Bundle bundle = getArguments();
        // isZYJ stays false without arguments; when true the URL gets "&iszuoyeji=true" and
        // publishAnswer passes it as iszyj_label.
        if(bundle != null){
            isZYJ = bundle.getBoolean("supportZyj", false);
        }

        mPictureProcess = new PictureProcess(this);
        // Pads use sensor landscape for picture processing and phones are fixed to portrait.
        if (DeviceUtil.isPad()) {
            // 横屏
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            // 竖屏
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // 获取键盘的高度
        mBaseHandler = new WeakHandler(this);
        getKeyBoardHeight();

        // init broadcast recv
        initReceiver();

        // Runs after initReceiver, so broadcasts can already arrive before the page has finished
        // loading.
        initWebWrapper();

        return view;
    }

    @Override
    public void onDestroy() {
        // getActivity can be null by the time onDestroy runs, so the flag is cleared only when an
        // activity is still attached.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        super.onDestroy();
    }

    public void initReceiver() {
        // Dispatches on the action string; each branch either calls into the page directly or
        // posts a numbered message to mBaseHandler.
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("action show news ZY".equals(action)) {
                    JsUtil.exeWinUpdateZy(webView);
                } else if ("zy_submit_succ".equals(action) || "zy_submit_fail".equals(action)) {
                    // Submit success and failure share message 4 with the finish_editor extra; the
                    // punch clock request results below also use message 4, but read the
                    // punch_clock_request extra.
                    Message message = new Message();
                    message.what = 4;
                    message.obj = intent.getStringExtra("finish_editor");
                    mBaseHandler.sendMessage(message);
                } else if ("publish_answer_succ".equals(action)) {
                    // 告诉web语音作业成功
                    Message message = new Message();
                    message.what = 7;
                    message.obj = intent.getStringExtra("answer");
                    mBaseHandler.sendMessage(message);
                } else if ("pizhu_succ".equals(action)) {
                    String data = intent.getStringExtra("data");
                    // Defaults to 0 when the sender adds no check_next_state extra.
                    int check_next_state = intent.getIntExtra("check_next_state", 0);
                    try {
                        // Malformed data is logged and dropped, so no message 5 is sent for it.
                        JSONObject jsonObject = new JSONObject(data);
                        // 区分是下一份还是直接结束
                        jsonObject.put("isAnnotateNext", check_next_state);
                        Message message = new Message();
                        message.what = 5;
                        message.obj = jsonObject.toString();
                        mBaseHandler.sendMessage(message);
                    } catch (JSONException e) {
                        YXTLog.e(TAG, "Send check information message wrong : " + e);
                    }

                } else if ("close_check_homework".equals(action)) {
                    closeCheck(intent);
                } else if ("assign_newzy_upime".equals(action)) {
                    String zyUpime = intent.getStringExtra("zyUpime");
                    // Homework assignment data and punch clock data (below) both go through
                    // parseUpimeData with the same argument 8.
                    parseUpimeData(zyUpime, 8);
                } else if ("share_picture_success".equals(action)) {
                    Message message = new Message();
                    message.what = 11;
                    mBaseHandler.sendMessage(message);
                } else if ("checked_collection".equals(action)) {
                    // 执行完，恢复正常状态
                    DocCenterQuote.setQuote(false);
                    CommonFileEntity entity = IntentCompat.getSerializableExtra(intent, "collection", CommonFileEntity.class);
                    String json = new Gson().toJson(entity);
                    JsUtil.exeWinRecordCallback(webView, quote_cb, json);
                } else if ("get_token_success".equals(action)) {
                    // The token, sign and state are stored in static DataService fields before
                    // sendVideoToPolyv reads them.
                    DataService.writetoken = intent.getStringExtra("token");
                    DataService.sign = intent.getStringExtra("sign");
                    DataService.polyvState = intent.getStringExtra("state");
                    try {
                        // uploadVideoParams is expected to be a JSON array [localPath,
                        // callbackName]; an empty string means no upload is queued, and a null or
                        // invalid value throws and is caught below.
                        if (uploadVideoParams.isEmpty()) return;
                        JSONArray array = new JSONArray(uploadVideoParams);
                        String path = array.optString(0);
                        // The callback is saved here so the later send_video_success broadcast can
                        // answer the same page function.
                        uploadVideo_cb = array.optString(1);
                        File file = new File(path);
                        DataService.getService().sendVideoToPolyv(DataService.writetoken, file, DataService.sign);
                    } catch (Exception e) {
                        YXTLog.e("xxxxx", e.toString());
                    }
                } else if ("send_video_success".equals(action)) {
                    String sendSuccess = intent.getStringExtra("sendSuccess");
                    // Passes the sendSuccess extra to the page unchanged.
                    JsUtil.exeWinRecordCallback(webView, uploadVideo_cb, sendSuccess);
                } else if ("punch_clock_upime".equals(action)) {
                    String clockData = intent.getStringExtra("punch_clock_data");
                    parseUpimeData(clockData, 8);
                } else if ("punch_clock_request_success".equals(action)
                        || "punch_clock_request_fail".equals(action)) {
                    Message message = new Message();
                    message.what = 4;
                    message.obj = intent.getStringExtra("punch_clock_request");
                    mBaseHandler.sendMessage(message);
                } else if ("go_to_landspace".equals(action)) {
                    // Messages 273 and 274 carry no payload; the handler acts on the code alone.
                    mBaseHandler.sendEmptyMessage(273);
                } else if ("go_to_normal".equals(action)) {
                    mBaseHandler.sendEmptyMessage(274);
                } else if ("pay succ detail".equals(action)
                        || "cancle_stu_order_detail".equals(action)) {
                    String extraData = intent.getStringExtra("extraData");
                    // Payload is a two-element array: the extra data and the funcName field the
                    // page registered earlier.
                    mBaseHandler.sendMessage(mBaseHandler.obtainMessage(12,
                            new String[]{extraData, funcName}));
                } else if ("go_to_market".equals(action)) {
                    // Only stores the value; nothing else happens in this branch.
                    productId = intent.getStringExtra("data");
                } else if ("go_to_market_detail".equals(action)) {
                    teacherId = intent.getStringExtra("data");
                } else if ("product_id".equals(action)) {
                    String productId = intent.getStringExtra("data");
                    // Uses the broadcast value at once, through the local variable rather than the
                    // productId field.
                    loadProductDetail(productId);
                }
            }
        };

        // Only actions added here are delivered, so every branch in onReceive needs a matching
        // entry.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action show news ZY");
        filter.addAction("zy_submit_succ");
        filter.addAction("zy_submit_fail");
        filter.addAction("publish_answer_succ");
        filter.addAction("close_check_homework");
        filter.addAction("pizhu_succ");
        filter.addAction("assign_newzy_upime");
        filter.addAction("share_picture_success");
        filter.addAction("checked_collection");
        filter.addAction("get_token_success");
        filter.addAction("send_video_success");
        filter.addAction("punch_clock_upime");
        filter.addAction("punch_clock_request_success");
        filter.addAction("punch_clock_request_fail");
        filter.addAction("go_to_landspace");
        filter.addAction("go_to_normal");
        filter.addAction("go_to_market");
        filter.addAction("go_to_market_detail");
        filter.addAction("product_id");
        filter.addAction("pay succ detail");
        filter.addAction("cancle_stu_order_detail");
        // With a permission argument, only senders holding that permission can deliver these
        // broadcasts; the null scheduler runs onReceive on the main thread.
        mContext.registerReceiver(recv, filter, YxtBroadcast.getPermissionToken(), null);
    }

    @Override
    protected int getVideoMaxDuration() {
        // Replaces the base class limit with 15 for this page.
        return 15;
    }

    private void initWebWrapper() {
        // pageTitle stays "" without arguments, while getString can still return null when the key
        // is absent.
        String pageTitle = "";
        boolean showBackBtn = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            showBackBtn = bundle.getBoolean("state_back_button");
            pageTitle = bundle.getString("page_title");
            url = bundle.getString(INTENT_URL_HOMEWORK, "");
        }
        if (bundle != null && bundle.getBoolean("state_back_button", false)
                && !DeviceUtil.isPad()) {
            showBackBtn = true;
        }
        // Empty when there are no arguments or the key is missing or blank; pads then get
        // "&isAndroidPad=true", so a default such as "...?a=1" becomes
        // "...?a=1&isAndroidPad=true".
        if (TextUtils.isEmpty(url)) {
            url = SingleUrlGetter.zyFragmentNew(mContext, showBackBtn, pageTitle);
            if (DeviceUtil.isPad()) {
                url = url + "&isAndroidPad=true";
            }
        }
        YXTLog.i(TAG, "Get url on initWebWrapper. " + url);
        // Creating the wrapper only starts preparation; all view work waits for onCompleted.
        webView = new WebViewWrapper(getActivity());
        webView.setListener(new WebViewWrapper.Listener() {
            @Override
            public void onCompleted() {
                view.addView(webView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Remote content debugging is enabled only when the installed app is marked
                // debuggable.
                webView.setWebContentsDebuggingEnabled(
                        (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                webView.setProperty();
                webView.setJavaScriptEnabled(true);
                if (isZYJ) {
                    webView.loadUrl(url + "&iszuoyeji=true");
                } else {
                    webView.loadUrl(url);
                }
                // The same object is registered under two names, "p403" and "upimeNative_", so the
                // page can reach the @JavascriptInterface methods through either.
                webView.addJavascriptInterface(ZyFragmentNew.this,
                        "p403");
                webView.addJavascriptInterface(ZyFragmentNew.this,
                        "upimeNative_");
                webView.saveImageToGallery(getActivity(), true);
            }
        });
        // Created right away rather than in onCompleted, so it exists before the page is loaded.
        mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView);
    }

    @JavascriptInterface
    public void publishAnswer(String str) {
        try {
            JSONArray params = new JSONArray(str);
            Intent intent = new Intent();
            intent.setClass(getActivity(), P403RecorderActivity.class);
            //zuoyes 表id
            intent.putExtra("zyId", params.get(0).toString());
            // 作业集入口标识
            intent.putExtra("iszyj_label", isZYJ);
            // 成功回调js版声音发送成功
            publishAnswerCb = params.get(1).toString();

            startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void quoteResource(String param) {
        try {
            //js 回调
            JSONArray params = new JSONArray(param);
            // If parsing fails, the previous quote_cb is kept and the picker still opens.
            quote_cb = params.get(0).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //引用状态
        DocCenterQuote.setQuote(true);
        DocCenterQuote.setLabel(false);
        DocCenterQuote.setCanUseMyMini(false);
        InsertMiniLessonUtil.isNewMini = false;
        // Pads open the resource center in a new task; phones open either My File alone or the
        // data center, based on the organisation setting.
        if (DeviceUtil.isPad()) {
            DocCenterRouterManager.routeToResourceCenterActivityWithFlags(true, true, true, "assign_homework", Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            if (SdkOrgConfigUtil.isMyFileOnly()) {
                DocCenterRouterManager.routeToMyFile(
                        R.id.fragment_collection,
                        "my file",
                        mContext.getString(R.string.my_file),
                        false,
                        true,
                        true);
            } else {
                DocCenterRouterManager.routeToDataCenterActivity(true, true, true, "assign_homework");
            }
        }

    }


    /**
     * The pigai_sync_return extra may be absent, in which case a null result is passed to the page
     * callback pigaiCb.
     */
    public void closeCheck(Intent intent) {
        // 关闭批改时把批改结果回传给web
        String checkResult = null;
        if (null != intent) {
            checkResult = intent.getStringExtra("extra_pigai_sync_return");
        }

        JsUtil.exeWinPigaiCloseCallback(webView, pigaiCb, checkResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result code 14865 goes to the WebView first; if the wrapper consumes it, the base class
        // never sees it.
        if (requestCode == 14865) {
            if (webView != null) {
                if (webView.onActivityResult(requestCode, resultCode, intent)) {
                    return;
                }
            }
        }

        // All other results reach the base class before the fragment's own handling below.
        super.onActivityResult(requestCode, resultCode, intent);
        /** 拍摄视频返回 */
        if (requestCode == 257) {
            Message msg = new Message();
            msg.what = 257;
            msg.obj = JsbTool.getLocalVideoInfo(videoPath);
            mBaseHandler.sendMessage(msg);
        } else if (requestCode == 1107) {
            if (mPictureProcess != null) {
                mPictureProcess.onProcessResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onBackPressed() {
        // The page decides through nativeBack; only the string "false" from it sends the back
        // press to a BaseWebViewActivity host, and any other host or result does nothing.
        if (webView != null) {
            // 调用页面的nativeBack，返回"false"时由宿主Activity处理返回
            webView.evaluateJavascript("nativeBack();", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    if ("false".equals(value)) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof BaseWebViewActivity) {
                            BaseWebViewActivity webViewActivity = (BaseWebViewActivity) activity;
                            webViewActivity.myBackPressed();
                        }
                    }
                }
            });
        }
        // Always reports the back press as handled, even when webView is null.
        return true;
    }

    /**
     * zyfragmentNew onResume {@inheritDoc}
     */
    @Override
    public void onResume() {
        // Points the global loading dialog at this activity each time the fragment resumes.
        if (getActivity() != null) {
            AppraiseGlobalLoading.setHostActivity(getActivity());
        }
        JsUtil.exeAppForeground(webView);

        // Both back listeners are set on resume and cleared on pause; onHiddenChanged applies the
        // same pairing when the fragment is hidden or shown.
        BackManager.setStudyCenterBackListener(this);
        BackManager.setBackListener(this);
        super.onResume();
    }

    /**
     * zyfragmentNew onPause {@inheritDoc}
     */
    @Override
    public void onPause() {
        BackManager.setStudyCenterBackListener(null);
        BackManager.setBackListener(null);
        super.onPause();
        // The page is told it is in the background after the base pause has run.
        JsUtil.exeAppBackground(webView);
        needPause = true;
        // An active recorder is stopped on pause; one that is already pausing is left alone.
        if (mp3Recorder != null && !mp3Recorder.isPausing()) {
            mp3Recorder.stop();
        }
    }

    /*
     * 显示时注册返回监听，隐藏时取消
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        BackManager.setStudyCenterBackListener(hidden ? null : this);
        BackManager.setBackListener(hidden ? null : this);
    }

    @Override
    public void onDestroyView() {
        // Unregistered here, paired with registration in onCreateView, so a recreated view
        // registers a new receiver without leaving the old one behind.
        if (recv != null)
            mContext.unregisterReceiver(recv);
        // Loads a blank page before destroy so the homework page stops running first.
        webView.loadUrl("about:blank");
        webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void ZipFile(String zipFolderSource, String zipFilePath, String info) {
        // Zips the folder, then uploads only if the archive file exists; a missing file or an
        // exception while submitting shows the send_error toast.
        ZIP.ZipFolder(zipFolderSource, zipFilePath);

        File file = new File(zipFilePath);
        if (file.exists()) {
            try {
                YXTLog.d(TAG, "ZipFile 压缩包的size为 " + file.length());
                DataService.getService().submitHomeWork(LoginRespUtil.getToken(), zipFilePath, info);
            } catch (Exception e) {
                YXTLog.d(TAG, "ZipFile运行报错" + e.toString());
                YXTLog.e(TAG, e);
                e.printStackTrace();
                ToastUtil.showShort(mContext, R.string.send_error);
            }
        } else {
            ToastUtil.showShort(mContext, R.string.send_error);
        }
    }

    @Override
    @JavascriptInterface
    public void finishEditor(String params) {
        // Only editor results whose params contain "zuoye/pigai" take the native path below; all
        // others, and any call while cb is set, use the base implementation.
        if (TextUtils.isEmpty(params)
                || !(params.contains("zuoye/pigai") || params.contains("zuoye/pigaiAdd"))) {
            super.finishEditor(params);
            return;
        }

        if (!TextUtils.isEmpty(cb)) {
            super.finishEditor(params);
            return;
        }

        YXTLog.i(TAG, "Params of finishEditor. " + params);
        try {
            // Expected layout: index 1 comment plist JSON, 2 upload parameter JSON, 3 callback
            // name, 4 optional extra JSON with a "path" field.
            JSONArray data = new JSONArray(params);

            // js 回调
            finishEditorCb = data.getString(3);
            String commentContent = HomeworkCommentPlistImageUtil.normalizeCommentImagesInPlistJson(data.getString(1));

            String extra = "";
            // Index 4 is optional, so it is read only when it is in range.
            if (!ObjectUtils.isOutOfBounds(data, 4)) {
                extra = data.getString(4);
            }
            // 默认使用原始集合，解析出的路径不为空时替换
            List<String> localPathList = this.pathList;
            if (!TextUtils.isEmpty(extra)) {
                String path = new JSONObject(extra).optString("path", "");
                if (!TextUtils.isEmpty(path)) {
                    List<String> parsedList = BaseFragmentUtil.parseHomeworkPath(mContext, path);
                    if (parsedList != null && !parsedList.isEmpty()) {
                        localPathList = parsedList;
                    }
                }
            }

            // Without any local path there is no folder to write and upload, so the base handling
            // takes over.
            if (localPathList == null || localPathList.isEmpty()) {
                YXTLog.e(TAG, "finishEditor localPathList is empty, fallback to super.finishEditor");
                super.finishEditor(params);
                return;
            }

            // The first path is the base folder; the normalised comment plist is written there
            // before upload starts.
            String basePath = localPathList.get(0);
            InfoPlistUtil.writeCmds2(commentContent, basePath);

            JSONObject uploadParams = new JSONObject(data.getString(2));
            String requireUrl = uploadParams.optString("requireUrl");
            String fileId = uploadParams.optString("fileId", "");
            // The raw index-2 string is kept as is and passed unchanged to submitHomeWork2 on
            // success.
            String params2 = data.getString(2);
            // On success, the upload result and info are submitted with requireUrl and fileId; on
            // failure, the page callback receives code -9.
            ZySendToOSSUtil.initParam(params, basePath, new OssUtil.SendSucceed() {
                @Override
                public void succeed(String result, String info, ArrayList<Map<String, Object>> mapList) {
                    DataService.getService().submitHomeWork2(requireUrl, result,
                            params2, info, fileId);
                }

                @Override
                public void fail() {
                    // fail may be called off the main thread, so the toast and the page callback
                    // run on the UI thread.
                    requireActivity().runOnUiThread(() -> {
                        if (!NetworkUtils.isNetworkConnected(requireContext())) {
                            ToastUtil.showShort(requireContext(), R.string.network_failed);
                        }

                        if (webView != null && !TextUtils.isEmpty(finishEditorCb)) {
                            JsUtil.exeWinRecordCallback(webView, finishEditorCb, "{\"code\" : \"-9\"}");
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Any parse or index error falls back to the base finishEditor with the original
            // params.
            YXTLog.e(TAG, "finishEditor normalize comment images failed: " + e);
            super.finishEditor(params);
        }
    }

    @JavascriptInterface
    public void downloadAnswerFile(String params2) {
        YXTLog.i(TAG, "Params of downloadAnswerFile:" + params2);

        // Runs on every call, including calls the debounce below drops.
        MiniNameUtil.init();

        // 重复点击间隔时间
        long interval = System.currentTimeMillis() - startTime;
        // Drops calls within 2000 ms of the last accepted one; with calls at 0, 1500 and 2500 ms,
        // the 1500 call is ignored and the 2500 call runs, since only accepted calls update
        // startTime.
        if (interval <= 2000L) {
            return;
        }
        startTime = System.currentTimeMillis();

        // Resets pigaiType for each accepted download.
        pigaiType = "";

        try {
            // Expected layout: 0 info plist, 1 download list, 2 root path, 3 optional video
            // status, 4 callback, 5 video local path, 6 optional homework info object.
            JSONArray data = new JSONArray(params2);
            this.info_plist = data.getString(0);
            downLoadInfoArray = data.getJSONArray(1);
            mHomeworkRootPath = data.getString(2);
            videoStatus = data.optString(3);
            answerPizhu_cb = data.getString(4);
            videoLocalPath = data.getString(5);
            if (data.length() >= 7) {
                JSONObject homeworkInfo = data.optJSONObject(6);
                if (homeworkInfo != null) {
                    // The topic is cleared while the title and creation time come from the
                    // homework info.
                    MiniNameUtil.topic = "";
                    MiniNameUtil.title = homeworkInfo.optString("homeworkTitle");
                    MiniNameUtil.createTime = homeworkInfo.optLong("createTime");
                    mZuoyesId = homeworkInfo.optString("zuoyesId");
                }
            }
            // Without homework info at index 6, mZuoyesId keeps its previous value and the draft
            // folder is built from it.
            mDraftPath = BaseUtil.getHomeworkFolderPath(mContext, mZuoyesId);
            mHasDrafts = FileUtils.isExist(mDraftPath + File.separator
                    + "info.plist");
            // info.plist is written only when no draft exists, so an existing draft is never
            // overwritten.
            if (!mHasDrafts) {
                InfoPlistUtil.writeCmds2(info_plist, mDraftPath);
            }
            int length = downLoadInfoArray.length();
            // A non-empty list shows the loading dialog and downloads through
            // mDownloadFileListener; an empty list goes straight to answerCheckHomeWork.
            if (length != 0) {
                myDialog = CustomProgressDialog.getMyDialog(mContext, R.string.loading, true);
                if (myDialog != null && !myDialog.isShowing()) {
                    myDialog.show();
                }
                BaseFragmentUtil.downloadSourceFile(mDraftPath, downLoadInfoArray, mDownloadFileListener);
            } else {
                answerCheckHomeWork();
            }
        } catch (Exception e) {
            // Errors are only logged; because startTime was already updated, a retry within 2
            // seconds is ignored.
            YXTLog.d(TAG, "downloadAnswerFile:" + e.toString());
        }
    }

    @JavascriptInterface
    public void savecode(String code) {
        // Passes the code to the handler as message 13, to be processed off the JavaScript bridge
        // thread.
        mBaseHandler.sendMessage(mBaseHandler.obtainMessage(13, code));
    }

    @Override
    public String getName() {
        // Returns a fixed display name for this page.
        return "巩固";
    }
}
