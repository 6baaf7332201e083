/*
 * MethodChannel.Result for board requests whose reply needs no handling: success is ignored, while
 * error and notImplemented are logged.
 */
package cn.briretix.bridge;

import com.briretix.plogger.upime.UpimeLog;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answer of a request sent to the board; errors are logged.
 */
public class RequestResult implements MethodChannel.Result {
    private static final String TAG = "RequestResult";

    @Override
    public void success(Object result) {
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        UpimeLog.e(TAG, "error: " + errorCode + " " + errorMessage + " " + errorDetails);
    }

    @Override
    public void notImplemented() {
        UpimeLog.w(TAG, "notImplemented");
    }
}
