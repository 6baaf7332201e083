/*
 * Uploads a recorded lesson through the Flutter module and reports progress and the final result
 * to an IUploadListener. startUploading subscribes to progress messages, which arrive in
 * onMessage, and then sends the request. Each completion path calls onUploadFinish, which
 * unsubscribes and notifies the listener. Subscription and unsubscription both happen only when a
 * listener is set, so the two stay paired.
 */
package cn.briretix.upime;

import android.content.Context;
import android.net.Uri;

import cn.briretix.Globals;
import cn.briretix.bridge.FlutterModule;
import cn.briretix.bridge.msg.CtrlMessageKey;
import cn.briretix.bridge.msg.Message;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageCenterKt;
import cn.briretix.bridge.msg.MessageObserver;
import cn.briretix.bridge.msg.MiniLessonMessage;

import com.briretix.plasoliveclassandroidsdk.util.CommUtil;
import com.briretix.plogger.upime.UpimeLog;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

class MiniLessonUploader implements MessageObserver {
    private String TAG = this.getClass().getSimpleName();
    IUploadListener listener;
    UploadMLParams params;
    Context context;
    private final static String PARAM_QUERY = "query";
    private final static String PARAM_CODE = "code";
    private final static String PARAM_TOKEN = "stsToken";
    private final static String PARAM_DELETE = "autoDelete";

    public MiniLessonUploader(Context context, UploadMLParams params, IUploadListener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public boolean onMessage(Message msg, MethodChannel.Result result) {
        // 2005: lesson upload progress
        if (msg.getType() == MessageCenterKt.CMD_UPLOAD_PROGRESS) {
            // Index 1 of the second parameter list holds the lesson identifier and index 2 the
            // progress percentage, which must be an Integer for the cast.
            MiniLessonMessage msgInfo = (MiniLessonMessage) msg;
            String lesson = msgInfo.getParams_2().get(1).toString();
            int process = (int) msgInfo.getParams_2().get(2);
            if (this.listener != null) {
                this.listener.onUploadProgress(lesson, process);
            }
            UpimeLog.d(TAG, String.format("Upload %s progress %d%%", lesson, process));
        } else {
            // Reached for any other message type delivered to this observer.
            UpimeLog.e(TAG, "Invalid params for uploading progress");
        }
        return false;
    }

    public boolean startUploading() {
        if (this.listener != null) {
            //订阅进度
            MessageCenter.INSTANCE.subscribe(this, new CtrlMessageKey(MessageCenterKt.CMD_UPLOAD_PROGRESS, MiniLessonMessage.class));
            UpimeLog.d(TAG, "Subscribe upload progress cmd");
        }
        Map<String, Object> params = new HashMap<>();
        params.put(LessonInfo.PARAM_RECORD_ID, this.params.recordId);
        params.put(LessonInfo.PARAM_PATH, this.params.localPath);
        // The signed query map is flattened to one string, with "&" and "=" passed as the
        // separators.
        params.put(PARAM_QUERY, CommUtil.mapToString(this.params.signedQuery, "&", "="));
        // The STS token entry is sent only when OSS parameters exist.
        if(this.params.ossParams != null) {
            params.put(PARAM_TOKEN, this.params.ossParams.toMap());
        }
        params.put(PARAM_DELETE, this.params.autoDelete);
        // Only the host part of the configured server address is sent, without scheme or path.
        params.put("env", Uri.parse(Globals.INSTANCE.getHost()).getHost());
        FlutterModule.Companion.getMODULE().uploadLesson(params, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                LessonInfo info = null;
                // A result counts as valid only when it is a Map whose code is an Integer. Code 0
                // passes the parsed info on; any other code reports the recordId from the result
                // with null info.
                if (result instanceof Map && ((Map) result).get(PARAM_CODE) instanceof Integer) {
                    int code = (int) ((Map) result).get(PARAM_CODE);
                    info = LessonInfo.parse((Map<String, Object>) result);
                    onUploadFinish(info.recordId, code, code == 0 ? info : null);
                } else {
                    UpimeLog.e(TAG, "Invalid upload result from upime");
                    // -4 is reported for a malformed result, a channel error and a missing
                    // implementation alike, using the recordId from the request parameters.
                    onUploadFinish(MiniLessonUploader.this.params.recordId, -4, null);
                }
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                onUploadFinish(MiniLessonUploader.this.params.recordId, -4, null);
            }

            @Override
            public void notImplemented() {
                onUploadFinish(MiniLessonUploader.this.params.recordId, -4, null);
            }
        });
        // Returns true whether or not the upload later succeeds; the outcome arrives through the
        // listener.
        return true;
    }


    private void onUploadFinish(String recordId, int resultCode, LessonInfo mInfo) {
        UpimeLog.i(TAG, String.format("Upload finish. ID:%s, result:%d", recordId, resultCode));
        UpimeLog.d(TAG, mInfo == null ? "" : mInfo.toString());
        if (this.listener != null) {
            //取消订阅
            MessageCenter.INSTANCE.unsubscribe(this);
            this.listener.onUploadFinished(recordId, resultCode, mInfo);
        }
    }
}
