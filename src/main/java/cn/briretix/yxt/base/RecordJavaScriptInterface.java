/*
 * Bridges JavaScript calls from a WebView, or a wrapped one, to a native MP3 recorder and answers
 * through named JS callbacks. startNativeRecorder asks for the audio permission and then runs
 * record(); pauseNativeRecorder and stopNativeRecorder act on the current recorder. Every outcome
 * is posted as a Message to WeakHandler. The handler reads the most recently stored parameter
 * string to find the callback names, then calls JsUtil with an empty object, an error object from
 * parseFail, or the recording's duration and Base64 data. destroy stops an active recording and
 * drops queued messages.
 */
package cn.briretix.yxt.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.briretix.student.lib.model.RecordBean;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.jsb.JsbUtil;
import cn.briretix.yxt.web.wrapper.IWebViewWrapper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.briretix.mp3recorder.MP3Recorder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordJavaScriptInterface {
  private final static String TAG = RecordJavaScriptInterface.class.getSimpleName();

  /**
   * Message.what codes for WeakHandler; RECORD_START_FAILED carries a RecordFailCode in
   * Message.obj, and RECORD_PAUSE has no case in handleMessage, so a pause sends no JS callback.
   */
  public interface RecordState {
    public static final int BASE = 0;
    public static final int RECORD_START_SUCCESS = BASE + 1;
    public static final int RECORD_START_FAILED = BASE + 2;
    public static final int RECORD_PAUSE = BASE + 3;
    public static final int RECORD_STOP = BASE + 4;
  }

  /**
   * Sent as obj with RECORD_START_FAILED and echoed as the status field of the failure JSON built
   * by parseFail.
   */
  public interface RecordFailCode {
    public static final int NO_PERMISSION = 1;
    public static final int NO_RECORD = 2;
    public static final int NO_FILE = 3;
  }

  private final Context mContext;
  private final IWebViewWrapper mIWebView;
  /**
   * Each constructor sets exactly one of mIWebView and mWebView; callbacks try mWebView first.
   */
  private final WebView mWebView;
  private MP3Recorder mp3Recorder;
  /**
   * Absolute path of the latest recording; it is replaced on each record() and read again when the
   * stop result is handled.
   */
  private String mp3Name;
  /**
   * Every JS entry point overwrites this, and it is read only when a message is handled, so a
   * callback uses the parameters of the latest call rather than those of the call that queued it.
   */
  private volatile String mRecorderParams;

  private final String[] mPermissions = new String[]{"android.permission.RECORD_AUDIO"};
  public WeakHandler mHandler;

  public RecordJavaScriptInterface(Context context, WebView webView) {
    mContext = context;
    mIWebView = null;
    mWebView = webView;

    // Handler's no-argument constructor binds to the Looper of the constructing thread, so
    // handleMessage runs there.
    mHandler = new WeakHandler(context);
  }

  public RecordJavaScriptInterface(Context context, IWebViewWrapper webView) {
    mContext = context;
    mIWebView = webView;
    mWebView = null;

    mHandler = new WeakHandler(context);
  }

  @JavascriptInterface
  public void startNativeRecorder(String params) {
    YXTLog.i(TAG, "startNativeRecorder: " + params);
    mRecorderParams = params;
    XXPermissions.with(mContext)
            .permission(mPermissions)
            .request(new OnPermissionCallback() {
              @Override
              public void onGranted(List<String> permissions, boolean all) {
                // A partial grant (all false) is treated like a denial and reported as
                // NO_PERMISSION.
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

  @JavascriptInterface
  public void pauseNativeRecorder(String params) {
    YXTLog.i(TAG, "pauseNativeRecorder: " + params);
    mRecorderParams = params;
    if (mp3Recorder != null) {
      mp3Recorder.pause();
    }
    if (mHandler!=null){
      mHandler.sendEmptyMessage(RecordState.RECORD_PAUSE);
    }
  }

  /**
   * Synchronized with record() so a stop cannot interleave with the replacement of mp3Recorder and
   * mp3Name.
   */
  @JavascriptInterface
  public synchronized void stopNativeRecorder(String params) {
    YXTLog.i(TAG, "stopNativeRecorder: " + params);
    mRecorderParams = params;
    if (mp3Recorder != null) {
      mp3Recorder.stop();
    }

    if (mHandler == null) {
      return;
    }

    // A missing name or a file absent on disk is reported as RECORD_START_FAILED with NO_FILE.
    // Handling a stop deletes the file while mp3Name keeps its path, so a repeated stop ends here.
    if (TextUtils.isEmpty(mp3Name)) {
      Message message = new Message();
      message.what = RecordState.RECORD_START_FAILED;
      message.obj = RecordFailCode.NO_FILE;
      mHandler.sendMessage(message);
    } else {
      File file = new File(mp3Name);
      if (file.exists()) {
        mHandler.sendEmptyMessage(RecordState.RECORD_STOP);
      } else {
        Message message = new Message();
        message.what = RecordState.RECORD_START_FAILED;
        message.obj = RecordFailCode.NO_FILE;
        mHandler.sendMessage(message);
      }
    }
  }

  @JavascriptInterface
  public void writeLog(String log) {
    JsbUtil.writeLog(log);
  }

  /**
   * WeakHandler,防止内存泄露的handler
   */
  public class WeakHandler extends Handler {
    WeakReference<Context> weakReference;

    public WeakHandler(Context context) {
      weakReference = new WeakReference<>(context);
    }

    @Override
    public void handleMessage(Message message) {
      super.handleMessage(message);
      Context context = weakReference.get();
      if (context == null) {
        return;
      }

      // Without parameters there is no callback name to answer, so the message is dropped.
      if (TextUtils.isEmpty(mRecorderParams)) {
        return;
      }

      // 读取参数，获得callback
      RecordBean recordBean = null;
      try {
        // The parameters must be a JSON array whose first element deserializes to RecordBean. For
        // "[]" or malformed text, get(0) or parsing throws, recordBean stays null and the message
        // is dropped.
        JSONArray jsonArray = new JSONArray(mRecorderParams);
        recordBean = new Gson().fromJson(jsonArray.get(0).toString(), RecordBean.class);
      } catch (JSONException | JsonParseException e) {
        e.printStackTrace();
      }
      if (recordBean == null) {
        return;
      }

      Map<String, Object> objectMap = new HashMap<>();

      // obj holds the boxed fail code, e.g. Integer 3 becomes 3; success and stop messages carry
      // no obj and give 0.
      int failedCode = message.obj == null ? 0 : Integer.parseInt(message.obj.toString());
      switch (message.what) {
        case RecordState.RECORD_START_SUCCESS:
          // 录音开始成功
          if (mWebView != null) {
            JsUtil.exeWinRecordCallback(mWebView, recordBean.getOnSuccess(), "{}");
          } else if (mIWebView != null) {
            JsUtil.exeWinRecordCallback(mIWebView, recordBean.getOnSuccess(), "{}");
          }
          break;

        case RecordState.RECORD_START_FAILED:
          parseFail(failedCode, recordBean.getOnFailed());
          break;

        case RecordState.RECORD_STOP:
          // Duration and Base64 content go to the success callback as one JSON object, and the
          // file is deleted afterwards.
          objectMap.put("duration", FileUtils.getFileVideoDuration(mp3Name));
          File file = new File(mp3Name);
          objectMap.put("data", FileUtils.fileToBase64(file));

          // 录音结束
          if (mWebView != null) {
            JsUtil.exeWinRecordCallback(mWebView, recordBean.getOnSuccess(), new JSONObject(objectMap).toString());
          } else if (mIWebView != null) {
            JsUtil.exeWinRecordCallback(mIWebView, recordBean.getOnSuccess(), new JSONObject(objectMap).toString());
          }
          FileUtils.deleteFile(file);
          break;
      }
    }
  }

  /**
   * Runs after permission is granted. An active recording is stopped and its file deleted, then a
   * fresh file named after the current millisecond time is created under the app's files directory
   * and started.
   */
  public synchronized void record() {
    if (TextUtils.isEmpty(mRecorderParams)) {
      return;
    }

    // 读取参数，获得callback
    try {
      JSONArray jsonArray = new JSONArray(mRecorderParams);
      RecordBean recordBean = new Gson().fromJson(jsonArray.get(0).toString(), RecordBean.class);
      if (recordBean == null) {
        return;
      }
      if (mp3Recorder != null && mp3Recorder.isRecording()) {
        mp3Recorder.stop();
        FileUtils.deleteFile(mp3Name);
      }
      mp3Name = mContext.getFilesDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp3";
      YXTLog.i(TAG, "mp3Name: " + mp3Name);
      mp3Recorder = new MP3Recorder(new File(mp3Name));
      mp3Recorder.start();

      if (mHandler != null) {
        mHandler.sendEmptyMessage(RecordState.RECORD_START_SUCCESS);
      }
    } catch (Exception e) {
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

  private void parseFail(int code, String callback) {
    Map<String, Object> objectMap = new HashMap<>();
    // An unrecognised code such as 0 adds nothing, so the callback receives an empty JSON object.
    switch (code) {
      case RecordFailCode.NO_PERMISSION:
        objectMap.put("status", RecordFailCode.NO_PERMISSION);
        objectMap.put("message", mContext.getResources().getString(R.string.need_open_record_permission));
        break;
      case RecordFailCode.NO_RECORD:
        objectMap.put("status", RecordFailCode.NO_RECORD);
        objectMap.put("message", mContext.getResources().getString(R.string.no_record));
        break;
      case RecordFailCode.NO_FILE:
        objectMap.put("status", RecordFailCode.NO_FILE);
        objectMap.put("message", mContext.getResources().getString(R.string.no_record_file));
        break;
    }

    if (mWebView != null) {
      JsUtil.exeWinRecordCallback(mWebView, callback, new JSONObject(objectMap));
    } else if (mIWebView != null) {
      JsUtil.exeWinRecordCallback(mIWebView, callback, new JSONObject(objectMap));
    }
  }

  public void destroy() {
    if (mp3Recorder != null && mp3Recorder.isRecording()) {
      mp3Recorder.stop();
    }
    if (mHandler != null) {
      // A null token removes every pending message, so no JS callback fires after teardown; the
      // recorded file is not deleted here.
      mHandler.removeCallbacksAndMessages(null);
    }
  }
}
