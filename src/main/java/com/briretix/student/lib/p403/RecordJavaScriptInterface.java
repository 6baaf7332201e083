/*
 * Lets a web page drive native MP3 recording through JavaScript-callable methods and sends the
 * outcome back to the page. Each call passes a JSON array whose first element parses into a
 * RecordBean holding the callback names. That string is kept in a shared volatile field. Start
 * asks for RECORD_AUDIO and then record() writes to a new file in the app's files directory.
 * Outcomes are posted as Messages to WeakHandler, which calls window.__record_callback on
 * whichever WebView type the constructor received. On stop, the file is sent as base64 and then
 * deleted.
 */
package com.briretix.student.lib.p403;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briretix.mp3recorder.MP3Recorder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.RecordBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class RecordJavaScriptInterface {

    private final static String TAG = "RecordJavaScriptInterface";

    /**
     * Message.what codes for the handler. BASE is the fail code used when a message carries no
     * obj.
     */
    public static interface RecordState{
        int BASE = 0;
        int RECORD_START_SUCCESS = 1;
        int RECORD_START_FAILED = 2;
        int RECORD_PAUSE= 3;
        int RECORD_STOP = 4;

    }

    /**
     * Status values placed in the failure payload and sent to the page as "status".
     */
    public static interface RecordFailCode {
        int NO_PERMISSION = 1;
        int NO_RECORD = 2;
        int NO_FILE = 3;
    }

    private Context mContext;
    private WebView mWebView;
    private com.tencent.smtt.sdk.WebView mTbsWebview;
    /**
     * Written by every bridge call and read later on the handler thread, so the handler uses
     * whichever params are current when it runs, not those of the call that posted the message.
     */
    private volatile String mRecorderParams;
    /**
     * Path of the current recording. Set by record(), then read by stop and by the handler, which
     * deletes that file.
     */
    private String mp3Name;
    private MP3Recorder mp3Recorder;
    private int mPermissionCode;
    private String[] mPermissions = new String[]{Manifest.permission.RECORD_AUDIO};

    public WeakHandler mHandler ;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this
     * object. Bridge calls arrive on another thread, and routing through this handler runs
     * evaluateJavascript on that looper thread. The context is held weakly, and messages are
     * dropped once it is collected.
     */
    public class WeakHandler extends Handler {

        WeakReference<Context> weakReference;

        public WeakHandler(Context ctx) {
            weakReference = new WeakReference<Context>(ctx);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context ctx = weakReference.get();
            if (ctx == null) return;

            if (TextUtils.isEmpty(mRecorderParams)){
                return;
            }

            RecordBean recordBean = null;
            try {
                // Only element 0 of the array is used. A parse failure leaves recordBean null, and
                // the message is then dropped with no callback.
                recordBean = JSON.parseObject(new JSONArray(mRecorderParams).get(0).toString(), RecordBean.class);
            } catch (JSONException | com.alibaba.fastjson.JSONException e) {
                e.printStackTrace();
            }
            if (recordBean == null) return;

            Map<String, Object> result = new HashMap<>();
            // Fail codes travel as the boxed Integer in obj and are parsed back from its text.
            int failCode = msg.obj == null ? RecordState.BASE : Integer.parseInt(msg.obj.toString());

            // RECORD_PAUSE has no case, so pausing sends nothing to the page.
            switch (msg.what){
                case RecordState.RECORD_START_SUCCESS:
                    if (mWebView != null) {
                        mWebView.evaluateJavascript("javascript:window.__record_callback("+toJsString(recordBean.getOnSuccess())+",{});", null);
                    } else if (mTbsWebview!= null){
                        mTbsWebview.evaluateJavascript("javascript:window.__record_callback("+toJsString(recordBean.getOnSuccess())+",{});", null);
                    }
                    break;
                case RecordState.RECORD_START_FAILED:
                    parseFail(failCode, recordBean.getOnFailed());
                    break;
                case RecordState.RECORD_STOP:
                    // The payload is {duration, data}, with data being the whole MP3 file as
                    // base64 text.
                    result.put("duration", FileUtils.getFileVideoDuration(mp3Name));
                    File file = new File(mp3Name);
                    result.put("data", FileUtils.fileToBase64(file));
                    if (mWebView != null) {
                        mWebView.evaluateJavascript("javascript:window.__record_callback("+toJsString(recordBean.getOnSuccess())+","+new JSONObject(result).toString()+");", null);
                    } else if (mTbsWebview != null) {
                        mTbsWebview.evaluateJavascript("javascript:window.__record_callback("+toJsString(recordBean.getOnSuccess())+","+new JSONObject(result).toString()+");", null);
                    }
                    // The file is removed once its data is sent, so a later stop with the same
                    // mp3Name finds no file and reports NO_FILE.
                    FileUtils.deleteFile(file.getPath());
                    break;
            }
        }
    }

    /**
     * Only one of the two WebView fields is set. With any other view type, both stay null and all
     * callbacks are skipped.
     */
    public RecordJavaScriptInterface(Context ctx, View view, int permissionCode) {
        this.mContext = ctx;
        if (view instanceof WebView) {
            this.mWebView = (WebView) view;
        } else if (view instanceof com.tencent.smtt.sdk.WebView) {
            mTbsWebview = (com.tencent.smtt.sdk.WebView) view;
        }
        this.mHandler = new WeakHandler(ctx);
        this.mPermissionCode = permissionCode;
    }


    /**
     * 开始录音
     */
    @JavascriptInterface
    public void startNativeRecorder(String recordParams) {
        YXTLog.i(TAG, "startNativeRecorder: "+recordParams);
        // The params must be stored before the permission request, because record() and the
        // handler read them from the field.
        this.mRecorderParams = recordParams;
        XXPermissions.with(mContext)
                .permission(mPermissions)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant is treated like a denial and reported as NO_PERMISSION.
                        if (all) {
                            record();
                        } else {
                            if (mHandler != null) {
                                Message message = new Message();
                                message.what = RecordState.RECORD_START_FAILED;
                                message.obj = RecordFailCode.NO_PERMISSION;
                                mHandler.sendMessage(message);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (mHandler != null) {
                            Message message = new Message();
                            message.what = RecordState.RECORD_START_FAILED;
                            message.obj = RecordFailCode.NO_PERMISSION;
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * 暂停录音
     */
    @JavascriptInterface
    public void pauseNativeRecorder(String recordParams) {
        YXTLog.i(TAG, "pauseNativeRecorder: "+recordParams);
        this.mRecorderParams = recordParams;
        // Pauses the recorder if one exists. The posted RECORD_PAUSE produces no callback to the
        // page.
        if (mp3Recorder != null) {
            mp3Recorder.pause();
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessage(RecordState.RECORD_PAUSE);
        }
    }

    /**
     * 结束录音
     */
    @JavascriptInterface
    public synchronized void stopNativeRecorder(String recordParams) {
        YXTLog.i(TAG, "stopNativeRecorder: "+recordParams);
        // Synchronized with record(), so a stop cannot run partway through swapping in a new
        // recorder and file name.
        this.mRecorderParams = recordParams;
        if (mp3Recorder != null) {
            mp3Recorder.stop();
        }

        if (mHandler == null) return;
        // Missing files are reported as RECORD_START_FAILED with NO_FILE, which calls the page's
        // onFailed callback.
        if (TextUtils.isEmpty(mp3Name)) {
            Message message = new Message();
            message.what = RecordState.RECORD_START_FAILED;
            message.obj = RecordFailCode.NO_FILE;
            mHandler.sendMessage(message);
            return;
        }

        File file = new File(mp3Name);
        if (!file.exists()) {
            Message message = new Message();
            message.what = RecordState.RECORD_START_FAILED;
            message.obj = RecordFailCode.NO_FILE;
            mHandler.sendMessage(message);
            return;
        }

        // The file data is read later, on the handler thread, not here.
        mHandler.sendEmptyMessage(RecordState.RECORD_STOP);
    }

    /**
     * 将网页端传来的日志写入本地日志，参数为[级别, 内容, 标签]
     */
    @JavascriptInterface
    public  void writeLog(String params)
    {
        // Expects a JSON array in the order [level, message, tag]. For example, ["2","hi"] logs at
        // level 2 under this class's TAG.
        if (TextUtils.isEmpty(params)) return;

        try
        {
            JSONArray array = new JSONArray(params);
            String levelText = array.length() >= 1 ? array.get(0).toString(): "";
            String message = array.length() >= 2 ? array.get(1).toString(): "";
            String tag = array.length() >= 3 ? array.get(2).toString(): TAG;
            // An empty level falls back to 0. A non-numeric level raises NumberFormatException,
            // which is caught below and logged.
            int level = !TextUtils.isEmpty(levelText) ? Integer.parseInt(levelText): 0;
            YXTLog.logFromJavaScript(level, "teachingWebview writeLog:"+message,tag);
        }
        catch (JSONException jsonException)
        {
            YXTLog.e(TAG, "JSON parsing exception. " + jsonException);
        }
        catch (NumberFormatException numberFormatException)
        {
            YXTLog.e(TAG, "NumberFormatException: " + numberFormatException);
        }
    }

    /**
     * Runs after the permission grant. It returns silently, with no callback, when the params are
     * empty or parse to null.
     */
    public synchronized void record() {
        if (TextUtils.isEmpty(mRecorderParams)) return;
        try {
            JSONArray array = new JSONArray(mRecorderParams);
        RecordBean recordBean = JSON.parseObject(array.get(0).toString(), RecordBean.class);
        if (recordBean == null) return;

        // A recording that is still running is stopped and its file deleted before a new one
        // starts, so only one file is in use at a time.
        if (mp3Recorder != null && mp3Recorder.isRecording()) {
            mp3Recorder.stop();
            FileUtils.deleteFile(mp3Name);
        }
        //录音文件保存目录
        mp3Name = mContext.getFilesDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp3";
        YXTLog.i(TAG, "mp3Name: "+mp3Name);
        // The file name is the current time in milliseconds plus .mp3 in getFilesDir().
        mp3Recorder = new MP3Recorder(new File(mp3Name));
            mp3Recorder.start();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(RecordState.RECORD_START_SUCCESS);
            }
        } catch (Exception e) {
            // Any failure while parsing, creating or starting the recorder is reported as
            // NO_RECORD, and the recorder is stopped if one was created.
            if (mHandler != null) {
                Message message = new Message();
                message.what = RecordState.RECORD_START_FAILED;
                message.obj = RecordFailCode.NO_RECORD;
                mHandler.sendMessage(message);
            }
            if (mp3Recorder != null) {
                mp3Recorder.stop();
            }
            e.printStackTrace();
        }
    }

    /**
     * Builds {status, message} from the code, with the message taken from string resources. An
     * unknown code sends an empty object to the named callback.
     */
    private void parseFail(int failCode, String callbackName) {
        Map<String, Object> result = new HashMap<>();

        switch (failCode) {
            case RecordFailCode.NO_PERMISSION:
                result.put("status", RecordFailCode.NO_PERMISSION);
                result.put("message", mContext.getResources().getString(R.string.need_open_record_permission));
                break;
            case RecordFailCode.NO_RECORD:
                result.put("status", RecordFailCode.NO_RECORD);
                result.put("message", mContext.getResources().getString(R.string.no_record));
                break;
            case RecordFailCode.NO_FILE:
                result.put("status", RecordFailCode.NO_FILE);
                result.put("message", mContext.getResources().getString(R.string.no_record_file));
                break;
        }


        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:window.__record_callback("+toJsString(callbackName)+","+new JSONObject(result).toString()+");", null);
        } else if (mTbsWebview != null){
            mTbsWebview.evaluateJavascript("javascript:window.__record_callback("+toJsString(callbackName)+","+new JSONObject(result).toString()+");", null);
        }
    }

    /**
     * JSON-encodes the name as a quoted, escaped string literal, so it can be placed straight into
     * the script; null becomes the text "null". U+2028 and U+2029 are escaped as well, because
     * older JavaScript treats them as line breaks inside string literals.
     */
    private static String toJsString(String value) {
        return JSON.toJSONString(String.valueOf(value))
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * Call when the owning screen goes away. It stops an active recording and drops queued
     * messages so no callback reaches the page afterward.
     */
    public void destroy() {
        if (this.mp3Recorder != null && mp3Recorder.isRecording()) {
            mp3Recorder.stop();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages (null);
        }
    }
}
