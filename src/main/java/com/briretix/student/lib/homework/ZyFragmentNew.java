/*
 * Hosts the homework web page in a WebView and bridges it to native screens. onCreateView sets up
 * the picture picker, the handler, the broadcast receiver and the web wrapper in that order, and
 * once the wrapper reports completion the page URL loads and this fragment is exposed to scripts
 * under two names. Broadcasts from other screens, and calls the page makes through the
 * JavascriptInterface methods, become either messages on mBaseHandler or calls to
 * window.__record_callback. Those callbacks hand results back to the page using callback ids
 * stored earlier in fields such as quote_cb and uploadVideo_cb. The lifecycle methods keep this
 * fragment set as the static listener of StudyCenterActivity and MainActivity while it is resumed
 * and shown, and tell the page when the app goes to the foreground or background.
 */
package com.briretix.student.lib.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.google.gson.Gson;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.R;
import com.briretix.student.lib.api.DataService;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.base.BaseActivity;
import com.briretix.student.lib.doccenter.QuoteCollectionAcvity;
import com.briretix.student.lib.doccenter.ResourceCenterActivity;
import com.briretix.student.lib.mini.minilesson.util.MiniNameUtil;
import cn.briretix.yxt.http.model.CommonFileEntity;
import com.briretix.student.lib.p403.RecordJavaScriptInterface;
import com.briretix.student.lib.p403.p403recorder_n;
import com.briretix.student.lib.studycenter.StudyCenterActivity;
import com.briretix.student.lib.util.file.FileUtil;
import com.briretix.student.lib.util.picture.ImageUtil;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.view.dialog.CustomProgressDialog;
import com.briretix.student.lib.web.InfoPlistUtil;
import com.briretix.student.lib.web.SinglePageFragment;
import com.briretix.student.lib.web.SingleUrlGetter;
import com.briretix.util.ZIP;

import java.io.File;
import java.io.IOException;

import net.evtatec.image.picturelib.PictureProcess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业Fragment
 */

public class ZyFragmentNew extends SinglePageFragment implements
        StudyCenterActivity.MyListener, MainActivity.MyListener {

    private static final String TAG = ZyFragmentNew.class.getName();
    /**
     * Argument key for a ready-made page URL; when it is absent or empty, initWebWrapper builds
     * the URL itself.
     */
    public static final String INTENT_URL_HOMEWORK = "url_homework";

    /**
     * Created and registered in initReceiver, and unregistered in onDestroyView.
     */
    protected BroadcastReceiver recv;

    /**
     * Page address loaded in onCompleted; suffixes such as "&iszuoyeji=true" are appended with
     * '&', not '?'.
     */
    String url;

    /**
     * Keeps the screen on for as long as this fragment exists; the flag is cleared again in
     * onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mIsHomeworkPage = true;
    }

    RelativeLayout view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = (RelativeLayout) inflater.inflate(R.layout.zy_new_layout, container,
                false);
        mRoot = (RelativeLayout)view.findViewById(R.id.root);

        // mContext must be set before initReceiver, which registers through it; onDestroyView
        // unregisters through the same context.
        mContext = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to false when the argument is missing; when true, the page is loaded with
            // "&iszuoyeji=true" and publishAnswer passes the flag on.
            isZYJ = bundle.getBoolean("supportZyj", false);
        }
        mPictureProcess = new PictureProcess(this);
        // Pads let the picture picker follow the sensor in landscape, while phones lock it to
        // portrait.
        if (mainApplication.isPad()) {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            mPictureProcess.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Created before initReceiver, because every receiver branch that posts a message sends it
        // through mBaseHandler.
        mBaseHandler = new WeakHandler(this);
        getKeyBoardHeight();
        initReceiver();
        initWebWrapper();
        return view;
    }

    @Override
    public void onDestroy() {
        // getActivity() can be null once the fragment is detached, so the keep-screen-on flag is
        // only cleared when an activity is still attached.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        super.onDestroy();
    }

    /**
     * Maps each broadcast action to one of three outcomes: a direct script call on the page, a
     * message with a fixed what code on mBaseHandler, or a field update read later.
     */
    public void initReceiver() {
        recv = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Asks the page to refresh through window.updateZY(); the result is ignored
                // because the callback is null.
                if ("action show news ZY".equals(action)) {
                    webView.evaluateJavascript("window.updateZY();", null);
                } else if ("zy_submit_succ".equals(action) || "zy_submit_fail".equals(action)) {
                    // Success and failure both become message 4 with the "finish_editor" extra, so
                    // the handler has to tell the two apart from that payload.
                    Message message = new Message();
                    message.what = 4;
                    message.obj = intent.getStringExtra("finish_editor");
                    mBaseHandler.sendMessage(message);
                } else if ("publish_answer_succ".equals(action)) {
                    Message message = new Message();
                    message.what = 7;
                    message.obj = intent.getStringExtra("answer");
                    mBaseHandler.sendMessage(message);

                } else if ("pizhu_succ".equals(action)) {
                    String data = intent.getStringExtra("data");
                    // check_next_state defaults to 0 and is added to the page's data as
                    // isAnnotateNext; if data is not a JSON object, the exception is logged and no
                    // message is sent.
                    int isNext = intent.getIntExtra("check_next_state", 0);
                    try {
                        JSONObject object = new JSONObject(data);
                        object.put("isAnnotateNext", isNext);
                        Message message = new Message();
                        message.what = 5;
                        message.obj = object.toString();
                        mBaseHandler.sendMessage(message);
                    } catch (JSONException e) {
                        YXTLog.e(TAG, "Send check information message wrong : " + e);
                    }
                } else if ("close_check_homework".equals(action)) {
                    closeCheck();
                } else if ("assign_newzy_upime".equals(action)) {
                    String zyData = intent.getStringExtra("zyUpime");
                    // Both this action and punch_clock_upime pass their payload to parseUpimeData
                    // with the same code 8.
                    parseUpimeData(zyData, 8);
                } else if ("share_picture_success".equals(action)) {
                    Message message = new Message();
                    message.what = 11;
                    mBaseHandler.sendMessage(message);
                } else if ("checked_collection".equals(action)) {
                    // Clears the quoting state set by quoteResource, then serialises the chosen
                    // file with Gson and passes the JSON unquoted as the callback value, e.g.
                    // window.__record_callback("cb1",{...}).
                    quote = false;
                    CommonFileEntity file = (CommonFileEntity) intent.getSerializableExtra("collection");
                    Gson gson = new Gson();
                    String ffs = gson.toJson(file);
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + quote_cb + "\"," + ffs + ");", null);
                } else if ("get_token_success".equals(action)) {
                    // Stores the upload token, sign and state in static MainApplication fields, so
                    // sendVideoToPolyv below reads the values that just arrived.
                    MainApplication.writetoken = intent.getStringExtra("token");
                    MainApplication.sign = intent.getStringExtra("sign");
                    MainApplication.polyvState = intent.getStringExtra("state");
                    try {
                        // uploadVideoParams is expected to be a JSON array of [videoPath,
                        // callbackId]; when it is empty nothing is uploaded, and any parse or
                        // upload error is only logged.
                        if (uploadVideoParams.equals("")) return;
                        JSONArray jsonArray = new JSONArray(uploadVideoParams);
                        String videoPath = jsonArray.optString(0);
                        // Kept so the later send_video_success broadcast can answer the same page
                        // callback.
                        uploadVideo_cb = jsonArray.optString(1);
                        File file = new File(videoPath);
                        JSONObject object = new JSONObject();
                        object.put("title", "");
                        object.put("tag", "");
                        object.put("desc", "");
                        DataService.getService().sendVideoToPolyv(mainApplication.getToken(), MainApplication.writetoken, object.toString(), file, MainApplication.sign);
                    } catch (Exception e) {
                        Log.e("xxxxx", e.toString());
                    }
                } else if ("send_video_success".equals(action)) {
                    // The sendSuccess extra is inserted into the script unquoted, so it must
                    // already be valid JSON.
                    String videoJson = intent.getStringExtra("sendSuccess");
                    Log.e("xxxxxxx", uploadVideo_cb + "---" + videoJson);
                    webView.evaluateJavascript("javascript:window.__record_callback(\"" + uploadVideo_cb + "\"," + videoJson + ");", null);
                } else if ("punch_clock_upime".equals(action)) {
                    String strData = intent.getStringExtra("punch_clock_data");
                    parseUpimeData(strData, 8);
                } else if ("punch_clock_request_success".equals(action) || "punch_clock_request_fail".equals(action)) {
                    Message message = new Message();
                    message.what = 4;
                    message.obj = intent.getStringExtra("punch_clock_request");
                    mBaseHandler.sendMessage(message);
                } else if ("go_to_landspace".equals(action)) {
                    // Orientation requests carry no payload, so they become the empty messages 273
                    // and 274.
                    mBaseHandler.sendEmptyMessage(273);
                } else if ("go_to_normal".equals(action)) {
                    mBaseHandler.sendEmptyMessage(274);
                } else if ("go_to_market".equals(action)) {
                    // Only stored in this receiver; go_to_market fills productId and
                    // go_to_market_detail fills teacherId.
                    productId = intent.getStringExtra("data");
                } else if ("go_to_market_detail".equals(action)) {
                    teacherId = intent.getStringExtra("data");
                } else if ("product_id".equals(action)) {
                    // This local productId shadows the field and is passed directly to
                    // loadProductDetail without being saved.
                    String productId = intent.getStringExtra("data");
                    loadProductDetail(productId);
                } else if ("cancle_stu_order_detail".equals(action) || "pay succ detail".equals(action)) {
                    String orderID = intent.getStringExtra("extraData");
                    // Message 12 carries a two-element array: the order id from the extra and the
                    // current funcName.
                    mBaseHandler.sendMessage(mBaseHandler.obtainMessage(12, new String[]{orderID, funcName}));
                }
            }
        };
        // Each action handled above has to be listed here; an action missing from the filter never
        // reaches onReceive.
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

        // Only broadcasts from senders holding the "com.briretix.P_yxt" permission are delivered,
        // and the null scheduler makes onReceive run on the main thread.
        mContext.registerReceiver(recv, filter, "com.briretix.P_yxt", null);
    }

    /**
     * Works out the page URL and creates the web wrapper; the view, settings, URL load and script
     * bridges are all deferred to onCompleted.
     */
    private void initWebWrapper() {
        // Teachers and assistants get "t", everyone else gets "s".
        String userType = mainApplication.isTeacherOrAssistant() ? "t" : "s";

        Bundle bundle = getArguments();
        String pageTitle = "";
        boolean showBack = false;
        if (bundle != null) {
            showBack = bundle.getBoolean("state_back_button");
            pageTitle = bundle.getString("page_title");
            url = bundle.getString(INTENT_URL_HOMEWORK, "");
        }

        if (bundle != null && bundle.getBoolean("state_back_button", false)) {
            if (!mainApplication.isPad()) {
                showBack = true;
            }
        }

        // Builds the default URL only when the arguments gave none; pads add "&isAndroidPad=true".
        if (TextUtils.isEmpty(url)) {
            url = SingleUrlGetter.zyFragmentNew(userType, showBack, pageTitle);
            if (mainApplication.isPad()) {
                url += "&isAndroidPad=true";
            }

        }

        YXTLog.i(TAG, "Get url on initWebWrapper. " + url);

        webView = new WebViewWrapper();
        // The listener is set before init is called, so onCompleted is in place when the wrapper
        // finishes.
        webView.setListener(new WebViewWrapper.Listener(){
            @Override
            public void onPageFinished() {
                super.onPageFinished();

            }


            @Override
            public void onPageStart() {
                super.onPageStart();
            }

            @Override
            public void onCompleted() {
                View myselfView = ZyFragmentNew.this.webView.getWebView();
                // The web view is added to the root layout only once the wrapper is ready, filling
                // it in both directions.
                ZyFragmentNew.this.view.addView(myselfView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Remote WebView debugging is turned on only when the app is built debuggable.
                ZyFragmentNew.this.webView.setWebContentsDebuggingEnabled(
                        (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                ZyFragmentNew.this.webView.setProperty();
                ZyFragmentNew.this.webView.setJavaScriptEnabled(true);
                if (ZyFragmentNew.this.isZYJ) {
                    ZyFragmentNew.this.webView.loadUrl(ZyFragmentNew.this.url + "&iszuoyeji=true");
                } else {
                    ZyFragmentNew.this.webView.loadUrl(ZyFragmentNew.this.url);
                }
                // The same object is registered under two names, so the page can reach every
                // @JavascriptInterface method through either one.
                ZyFragmentNew.this.webView.addJavascriptInterface(ZyFragmentNew.this, "p403");
                ZyFragmentNew.this.webView.addJavascriptInterface(ZyFragmentNew.this, "upimeNative_");
                ImageUtil.getInsatnce().saveWebviewImageToGallery(ZyFragmentNew.this.getActivity(), myselfView, ZyFragmentNew.this.webView.isSystemCore, false);
            }
        });

        webView.init(getActivity());
        // Built after init, so it receives the wrapper's web view rather than a missing one.
        this.mRecordJavaScriptInterface = new RecordJavaScriptInterface(getContext(), webView.getWebView(), 1);
    }


    /**
     * Expects a JSON array of [homeworkId, callbackId]; it saves the callback in publishAnswerCb
     * and opens p403recorder_n with the id and isZYJ, and on malformed input it only prints the
     * stack trace.
     */
    @JavascriptInterface
    public void publishAnswer(String answerParams) {
        try {
            JSONArray param = new JSONArray(answerParams);
            Intent intent = new Intent();
            intent.setClass(getActivity(), p403recorder_n.class);
            intent.putExtra("zyId", param.get(0).toString());
            intent.putExtra("iszyj_label", isZYJ);
            publishAnswerCb = param.get(1).toString();
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON array whose first element is the callback id. A parse failure is swallowed,
     * but the picker still opens with quote set, and the chosen file comes back through the
     * checked_collection broadcast.
     */
    @JavascriptInterface
    public void quoteResource(String param) {
        try {
            quote_cb = new JSONArray(param).get(0).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        quote = true;
        // Pads open ResourceCenterActivity in a new task with the "assign_homework" scene, while
        // phones open QuoteCollectionAcvity.
        if (mainApplication.isPad()) {
            Intent intent = new Intent();
            intent.setClass(mContext, ResourceCenterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("multi_select", true);
            intent.putExtra("data_center_upload_file", true);
            intent.putExtra("data_center_scene", "assign_homework");
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, QuoteCollectionAcvity.class);
            intent.putExtra("multi_select", true);
            intent.putExtra("data_center_upload_file", true);
            startActivity(intent);
        }
    }

    /**
     * Called from the close_check_homework broadcast; it answers the page callback held in pigaiCb
     * with the string "back".
     */
    public void closeCheck() {
        webView.evaluateJavascript("javascript:window.__record_callback(\"" + pigaiCb + "\",\"back\");", null);
    }

    /**
     * Request code 257 posts the duration of the file at videoPath as message 257; every other
     * result goes to the picture picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 257) {
            Message message = new Message();
            message.what = 257;
            message.obj = getLocalVideoDuration(videoPath);
            mBaseHandler.sendMessage(message);
        } else {
            mPictureProcess.onProcessResult(requestCode, resultCode, data);
        }
    }

    /**
     * Always returns true so the press counts as handled, and leaves the real decision to the
     * page's nativeBack().
     */
    @Override
    public boolean onBackPressed() {
        if (null != webView) {
            webView.evaluateJavascript("nativeBack();", new ValueCallback() {
                @Override
                public void onReceiveValue(Object o) {
                    // evaluateJavascript delivers the result JSON-encoded, so a script returning
                    // false arrives as "false"; only then does the activity handle the back press.
                    if ("false".equals(o)) {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).myBackPressed();
                        }
                    }
                }
            });
        }
        return true;
    }

    /**
     * Tells the page the app is in the foreground and makes this fragment the static listener of
     * both activities.
     */
    @Override
    public void onResume() {
        webView.evaluateJavascript("window.applicationEnterForeground();", null);
        StudyCenterActivity.myListener = this;
        MainActivity.myListener = this;
        super.onResume();
    }

    /**
     * The listeners are cleared before the page is told the app is in the background; needPause is
     * set and a recorder that is not pausing is stopped.
     */
    @Override
    public void onPause() {
        StudyCenterActivity.myListener = null;
        MainActivity.myListener = null;
        super.onPause();
        webView.evaluateJavascript("window.applicationEnterBackground();", null);

        needPause = true;
        // stop any recording that is still running
        if (mp3Recorder != null && !mp3Recorder.isPausing()) {
            mp3Recorder.stop();
        }
    }

    /**
     * A hidden fragment gives up both static listener slots and takes them back when shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        StudyCenterActivity.myListener = hidden ? null : this;
        MainActivity.myListener = hidden ? null : this;
    }

    /**
     * Unregisters the receiver from the same context used in initReceiver, and loads about:blank
     * before destroying the web view.
     */
    @Override
    public void onDestroyView() {
        if (recv != null) {
            mContext.unregisterReceiver(recv);
        }
        webView.loadUrl("about:blank");
        webView.destroy();

        super.onDestroyView();
    }

    /**
     * Zips rootPath into zipPath and submits the archive with the user's token and submitArg; both
     * a missing archive and an exception during submit show the send_error toast.
     */
    @Override
    public void ZipFile(String rootPath, String zipPath, String submitArg) {
        ZIP.ZipFolder(rootPath, zipPath);
        File file = new File(zipPath);
        if (file.exists()) {
            try {
                YXTLog.d(TAG, "ZipFile 压缩包的size为 " + file.length());
                DataService.getService().submitHomeWork(mainApplication.getToken(), zipPath, submitArg);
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


    /**
     * Expects a JSON array of [info_plist, downloadList, rootPath, videoStatus, callbackId,
     * videoLocalPath, optional details object]. Every error, including the folder check, ends in
     * the catch below and is only logged.
     */
    @JavascriptInterface
    public void downloadAnswerFile(String param) {
        YXTLog.i(TAG, "Params of downloadAnswerFile:" + param);
        MiniNameUtil.init();

        // ignore repeated calls within two seconds
        if (System.currentTimeMillis() - startTime <= 2000) {
            return;
        }
        // startTime is updated only by calls that get through, e.g. calls at 0 ms and 2100 ms are
        // handled while one at 1500 ms is dropped.
        startTime = System.currentTimeMillis();
        pigaiType = "";
        try {
            JSONArray jsonArray = new JSONArray(param);
            info_plist = jsonArray.getString(0);
            downLoadInfoArray = jsonArray.getJSONArray(1);
            mHomeworkRootPath = jsonArray.getString(2);
            // Only index 3 is read with optString and becomes "" when missing; the other getString
            // calls throw when their element is absent.
            videoStatus = jsonArray.optString(3);
            answerPizhu_cb = jsonArray.getString(4);
            videoLocalPath = jsonArray.getString(5);

            // The seventh element is optional; without it, mZuoyesId keeps whatever value it
            // already had.
            if (jsonArray.length() >= 7) {
                JSONObject object = jsonArray.optJSONObject(6);
                if (object != null) {
                    MiniNameUtil.topic = "";
                    MiniNameUtil.title = object.optString("homeworkTitle");
                    MiniNameUtil.createTime = object.optLong("createTime");
                    mZuoyesId = object.optString("zuoyesId");
                }
            }

            // The draft folder is homework/<zuoyesId>; an id such as "../x" resolves outside the
            // homework root and is rejected by the check below.
            String zId = FileUtil.getLocalInsertedPath(mContext, "/homework" + File.separator + mZuoyesId);
            String homeworkRoot = FileUtil.getLocalInsertedPath(mContext, "/homework");
            if (!isInsideFolder(zId, homeworkRoot)) {
                throw new SecurityException("Invalid homework id: " + mZuoyesId);
            }
            mDraftPath = zId;
            // An existing info.plist marks a saved draft; only when there is none are the commands
            // from info_plist written into the folder.
            mHasDrafts = FileUtils.isExist(zId + File.separator + "info.plist");
            if (!mHasDrafts) {
                InfoPlistUtil.writeCmds2(info_plist, zId);
            }

            // With nothing to download, it goes straight to answerCheckHomeWork; otherwise a
            // loading dialog is shown while the files are fetched through mDownloadFileListener.
            if (downLoadInfoArray.length() == 0) {
                answerCheckHomeWork();
            } else {
                myDialog = CustomProgressDialog.getMyDialog(mContext, R.string.loading, true);
                if (myDialog != null && !myDialog.isShowing()) {
                    myDialog.show();
                }
                downloadSourceFile(downLoadInfoArray, mDownloadFileListener);
            }
        } catch (Exception e) {
            YXTLog.d(TAG, "downloadAnswerFile:"+e.toString());
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing, and the base folder itself
     * counts as inside. The appended separator keeps "/data/homework2" from matching the base
     * "/data/homework".
     */
    private static boolean isInsideFolder(String path, String baseFolder) throws IOException {
        String base = new File(baseFolder).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        return target.equals(base) || target.startsWith(base + File.separator);
    }

    /**
     * Returns a fixed display label for this page.
     */
    @Override
    public String getName() {
        return "巩固";
    }


    /**
     * Hands the code to mBaseHandler as message 13 instead of acting on it in the bridge call.
     */
    @JavascriptInterface
    public void savecode(String code) {
        mBaseHandler.sendMessage(mBaseHandler.obtainMessage(13, code));
    }

}
