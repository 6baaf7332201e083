package cn.briretix.bridge;

import android.os.Handler;
import android.os.Looper;

/**
 * A request answer with a deadline: without an answer within timeout ms, onTimeout runs instead.
 * Subclasses call super in success and error to stop the clock.
 */
public abstract class TimeoutRequestResult extends RequestResult {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final long timeout;
    private final Runnable timeoutTask = () -> {
        FlutterModule.Companion.getMODULE().removeFlutterResult(this);
        onTimeout();
    };

    public TimeoutRequestResult(long timeout) {
        this.timeout = timeout;
    }

    public void startTiming() {
        HANDLER.removeCallbacks(timeoutTask);
        HANDLER.postDelayed(timeoutTask, timeout);
    }

    private void stopTiming() {
        HANDLER.removeCallbacks(timeoutTask);
        FlutterModule.Companion.getMODULE().removeFlutterResult(this);
    }

    @Override
    public void success(Object result) {
        stopTiming();
        super.success(result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        stopTiming();
        super.error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void notImplemented() {
        stopTiming();
        super.notImplemented();
    }

    public abstract void onTimeout();
}
