/*
 * Sets the status-bar look and the secure-window flag for an Activity, and runs a screenshot
 * pipeline that chooses between the capture path logged as PixelCopy and a MediaProjection
 * capture. A capture starts in startScreenShot or safeScreenShot. Each first resolves the device's
 * blacklist state through runWhenScreenshotBlacklistReady, which caches the result of one
 * successful server check keyed by Build.MODEL. Each then hands off to performSafeScreenShot.
 * MediaProjection results are wrapped so that a failure or a nearly black frame triggers one
 * PixelCopy retry, posted on the root view. Results reach callers through OnShotListener or
 * through ScreenShotCallback.
 */
package cn.briretix.yxt.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.activity.result.ActivityResultLauncher;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.BitmapUtil;
import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.CheckScreenshotModelReq;
import cn.briretix.yxt.http.api.response.CheckScreenshotModelObj;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.sp.SpUtil;
import cn.briretix.yxt.web.js.JsUtil;
import cn.briretix.yxt.web.wrapper.WebViewWrapper;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.evtatec.image.picturelib.PictureProcess;
import net.evtatec.image.picturelib.listener.OnShotListener;
import net.evtatec.image.picturelib.utils.Utils;
import net.evtatec.image.picturelib.view.dialog.ShotDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All members are static, and the only mutable state is sInScreenshotBlacklist, which every caller
 * in the process shares.
 */
public class ScreenUtil {
    private static final String TAG = "ScreenUtil";

    /**
     * Request code used when no ActivityResultLauncher is supplied, so the Activity's
     * onActivityResult must match 1 to receive the MediaProjection grant.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 1;
    /**
     * Used only inside log messages to name the capture path taken.
     */
    private static final String SHOT_METHOD_PIXEL_COPY = "PixelCopy";
    private static final String SHOT_METHOD_MEDIA_PROJECTION = "MediaProjection";
    /**
     * Tri-state cache: null until a server check succeeds, then true when the server returned a
     * non-empty model. Failed checks leave it null, so the next call asks the server again.
     */
    private static Boolean sInScreenshotBlacklist;

    /**
     * Does nothing when the activity or its window is null.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = null;
        if (activity != null) {
            window = activity.getWindow();
        }
        if (null != window) {
            window.setStatusBarColor(color);
        }
    }

    /**
     * 防截屏
     */
    public static void setRecordScreen(Activity activity, boolean record) {
        setRecordScreen(activity, record, null);
    }

    /**
     * 防截屏
     *
     * @param onWindowReady 在窗口更新 FLAG_SECURE 后的回调
     */
    public static void setRecordScreen(Activity activity, boolean record, Runnable onWindowReady) {
        if (activity == null) {
            return;
        }
        // The flag is changed on the UI thread, and onWindowReady runs in the same runnable right
        // after the flag call, even when the window is null.
        activity.runOnUiThread(() -> {
            Window window = activity.getWindow();
            if (null != window) {
                // true adds FLAG_SECURE, which makes the system block screenshots and screen
                // recording of this window; false clears it.
                if (record) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
            if (onWindowReady != null) {
                onWindowReady.run();
            }
        });
    }

    /**
     * 隐藏状态栏
     */
    public static void hideStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        // Requires the activity's window to be non-null, because it is dereferenced without a
        // check.
        View view = activity.getWindow().getDecorView();
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Lays content out under hidden status and navigation bars; IMMERSIVE_STICKY lets a swipe
        // reveal the bars briefly before they hide again.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    /**
     * Receives failures that occur before a capture starts or outside OnShotListener, such as a
     * finishing activity, a failed blacklist check, a denied permission or an exception thrown
     * while starting capture.
     */
    public interface ScreenShotCallback {
        void onScreenShotFailed();
    }

    @FunctionalInterface
    public interface OnScreenshotBlacklistResult {
        void onReady(boolean inScreenshotBlacklist);
    }

    /**
     * Called by dispatchScreenShot instead of capturing when MediaProjection is chosen; no capture
     * starts in that path.
     */
    @FunctionalInterface
    public interface OnMediaProjectionPermissionRequired {
        void onRequired();
    }

    /**
     * 统一截图入口。
     * <ul>
     *     <li>优先使用已缓存的黑名单判断，无缓存时再访问接口；</li>
     *     <li>应使用 MediaProjection 时请求 MediaProjection 权限，否则窗口已就绪才走 PixelCopy。</li>
     * </ul>
     */
    public static void startScreenShot(final Activity activity, final View root,
                                       final MediaProjection mediaProjection,
                                       final OnShotListener onShotListener,
                                       final ScreenShotCallback screenShotCallback,
                                       final OnMediaProjectionPermissionRequired onMediaProjectionRequired) {
        // activity must be non-null here, since it is dereferenced before any check.
        if (activity.isFinishing()) {
            YXTLog.e(TAG, "Screen shot failed, activity finishing");
            if (screenShotCallback != null) {
                screenShotCallback.onScreenShotFailed();
            }
            return;
        }
        // Both outcomes are posted to the UI thread by runWhenScreenshotBlacklistReady. If the
        // activity is already finishing, neither of them fires.
        runWhenScreenshotBlacklistReady(activity,
                inScreenshotBlacklist -> dispatchScreenShot(activity, root, mediaProjection,
                        inScreenshotBlacklist, onShotListener, screenShotCallback,
                        onMediaProjectionRequired),
                () -> {
                    YXTLog.e(TAG, "Screen shot failed, check screenshot blacklist failed");
                    if (screenShotCallback != null) {
                        screenShotCallback.onScreenShotFailed();
                    }
                });
    }

    /**
     * 先关闭防截屏并在窗口完成 FLAG_SECURE 更新后，再触发统一截图入口。
     */
    public static void startScreenShotAfterAllowingCapture(final Activity activity,
                                                           final View root,
                                                           final MediaProjection mediaProjection,
                                                           final OnShotListener onShotListener,
                                                           final ScreenShotCallback screenShotCallback,
                                                           final OnMediaProjectionPermissionRequired onMediaProjectionRequired) {
        // FLAG_SECURE is cleared and left cleared. The capture starts from the same UI-thread
        // runnable, after clearFlags has been called.
        setRecordScreen(activity, false, () -> startScreenShot(activity, root, mediaProjection,
                onShotListener, screenShotCallback, onMediaProjectionRequired));
    }

    /**
     * PixelCopy 允许使用的条件：窗口已就绪。
     */
    public static boolean canUsePixelCopyShot(final Activity activity, final View root) {
        return isWindowReadyForScreenShot(activity, root);
    }

    /**
     * 未命中 MediaProjection 策略，且窗口已就绪。
     */
    public static boolean canUsePixelCopyWithoutMediaProjection(final Activity activity,
                                                                final View root,
                                                                final boolean inScreenshotBlacklist) {
        // Example: with no customized method and inScreenshotBlacklist=true, this returns false
        // without ever checking the window.
        if (shouldUseMediaProjectionShot(inScreenshotBlacklist)) {
            return false;
        }
        return canUsePixelCopyShot(activity, root);
    }

    /**
     * 是否已命中屏幕截图黑名单（仅使用进程内缓存，不发起网络请求）。
     */
    public static boolean isCachedInScreenshotBlacklist() {
        // A null cache, meaning not yet checked, counts as not blacklisted.
        return Boolean.TRUE.equals(sInScreenshotBlacklist);
    }

    /**
     * 是否应使用 MediaProjection 截图。
     * 已自定义截图方式时按该设置；否则按黑名单判断。
     */
    public static boolean shouldUseMediaProjectionShot(boolean inScreenshotBlacklist) {
        // A saved user choice overrides the server result. Customized with MediaProjection mode
        // returns true even for a model not on the blacklist, and customized with the other mode
        // returns false even for a blacklisted model.
        if (SpUtil.hasCustomizedScreenshotMethod()) {
            return SpUtil.isMediaProjectionScreenshotMode();
        }
        return inScreenshotBlacklist;
    }

    /**
     * 按自定义设置或黑名单决定是否走 MediaProjection。
     */
    private static boolean resolveOldShotMode(boolean inScreenshotBlacklist) {
        return shouldUseMediaProjectionShot(inScreenshotBlacklist);
    }

    /**
     * 黑名单或未命中黑名单分流时，窗口已就绪再截图。
     */
    private static void dispatchScreenShot(final Activity activity, final View root,
                                           final MediaProjection mediaProjection,
                                           final boolean inScreenshotBlacklist,
                                           final OnShotListener onShotListener,
                                           final ScreenShotCallback screenShotCallback,
                                           final OnMediaProjectionPermissionRequired onMediaProjectionRequired) {
        // Every dispatch logs its inputs so the chosen path can be traced.
        YXTLog.i(TAG, "Screenshot dispatch, inBlacklist=" + inScreenshotBlacklist
                + ", customized=" + SpUtil.hasCustomizedScreenshotMethod()
                + ", sdk=" + Build.VERSION.SDK_INT);
        if (shouldUseMediaProjectionShot(inScreenshotBlacklist)) {
            YXTLog.i(TAG, "Screenshot dispatch, use " + SHOT_METHOD_MEDIA_PROJECTION
                    + ", request MediaProjection permission");
            // onMediaProjectionRequired must be non-null whenever this branch is reached, because
            // it is called without a check.
            onMediaProjectionRequired.onRequired();
            return;
        }
        // shouldUseMediaProjectionShot is already false at this point, so this reduces to the
        // window-ready check.
        if (canUsePixelCopyWithoutMediaProjection(activity, root, inScreenshotBlacklist)) {
            YXTLog.i(TAG, "Screenshot dispatch, use " + SHOT_METHOD_PIXEL_COPY
                    + ", window ready, start capture");
            // performSafeScreenShot gets isOldShot=false here. It therefore takes the PixelCopy
            // path, unless the window stops being ready before its UI runnable runs; in that case
            // it switches to MediaProjection with the mediaProjection passed in.
            runWithWriteStoragePermission(activity,
                    () -> performSafeScreenShot(activity, root, mediaProjection,
                            false, onShotListener, screenShotCallback),
                    () -> {
                        YXTLog.e(TAG, "Screen shot failed, storage permission denied");
                        if (screenShotCallback != null) {
                            screenShotCallback.onScreenShotFailed();
                        }
                    });
            return;
        }
        // Reached only when the window is not ready. A device that is not blacklisted gets one
        // deferred attempt through root.post. A blacklisted device customized to the
        // non-MediaProjection mode fails at once, with no retry.
        if (!inScreenshotBlacklist && !isWindowReadyForScreenShot(activity, root)) {
            // The posted runnable re-checks finishing and readiness because either can change
            // between posting and running. A second miss fails instead of posting again.
            root.post(() -> {
                if (activity.isFinishing()) {
                    YXTLog.e(TAG, "Screen shot failed, activity finishing after post");
                    if (screenShotCallback != null) {
                        screenShotCallback.onScreenShotFailed();
                    }
                    return;
                }
                if (canUsePixelCopyWithoutMediaProjection(activity, root, inScreenshotBlacklist)) {
                    YXTLog.i(TAG, "Screenshot dispatch, use " + SHOT_METHOD_PIXEL_COPY
                            + ", window ready after post, start capture");
                    runWithWriteStoragePermission(activity,
                            () -> performSafeScreenShot(activity, root, mediaProjection,
                                    false, onShotListener, screenShotCallback),
                            () -> {
                                YXTLog.e(TAG, "Screen shot failed, storage permission denied after post");
                                if (screenShotCallback != null) {
                                    screenShotCallback.onScreenShotFailed();
                                }
                            });
                } else {
                    YXTLog.e(TAG, "Screen shot failed, window not ready after post");
                    if (screenShotCallback != null) {
                        screenShotCallback.onScreenShotFailed();
                    }
                }
            });
            return;
        }
        YXTLog.e(TAG, "Screen shot failed, window not ready");
        if (screenShotCallback != null) {
            screenShotCallback.onScreenShotFailed();
        }
    }

    /**
     * Saves an existing base64 image rather than a fresh capture, once the storage step passes. On
     * denial only the toast is shown, because no WebView or callback is passed.
     */
    public static void getStoragePermission(final Activity activity, final ViewGroup rootView, final String base64) {
        runWithWriteStoragePermission(activity,
                () -> saveBase64ImageToGallery(activity, rootView, base64),
                () -> notifyScreenShotFailed(activity, null, null));
    }

    /**
     * Opens the system screen-capture consent screen behind the same storage-permission step.
     * Below Android 11, a denial runs onDenied and the consent screen never appears.
     */
    public static void requestMediaProjectionPermission(final Activity activity,
                                                        final androidx.activity.result.ActivityResultLauncher<Intent> launcher,
                                                        final Runnable onDenied) {
        runWithWriteStoragePermission(activity,
                () -> launchMediaProjectionCapture(activity, launcher),
                onDenied);
    }

    private static void runWithWriteStoragePermission(final Activity activity,
                                                      final Runnable onGranted,
                                                      final Runnable onDenied) {
        // From API 30 on, the write-storage permission is not requested at all, and onGranted runs
        // synchronously on the caller's thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            onGranted.run();
            return;
        }
        // Below API 30 the runnables run later, from the permission library's callback, not
        // synchronously.
        XXPermissions.with(activity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        onGranted.run();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        YXTLog.e(TAG, "Screen shot failed, write external storage denied, doNotAskAgain=" + never);
                        onDenied.run();
                    }
                });
    }

    private static void launchMediaProjectionCapture(final Activity activity,
                                                     final androidx.activity.result.ActivityResultLauncher<Intent> launcher) {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)
                activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // No failure callback fires on this path, so a caller waiting for a result sees only the
        // log entry.
        if (mediaProjectionManager == null) {
            YXTLog.e(TAG, "Screen shot failed, media projection manager null");
            return;
        }
        Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
        // A launcher delivers the result to its own registered callback. Otherwise the result
        // comes back through onActivityResult with REQUEST_MEDIA_PROJECTION.
        if (launcher != null) {
            launcher.launch(captureIntent);
        } else {
            activity.startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION);
        }
    }

    /**
     * Always shows the failure toast; the JavaScript record callback runs only when both
     * webViewWrapper and callback are non-null.
     */
    public static void notifyScreenShotFailed(Activity activity, WebViewWrapper webViewWrapper, String callback) {
        YXTLog.e(TAG, "Screen shot failed, media projection or storage denied");
        ToastUtil.showShort(activity, R.string.tip_screen_shot_failed);
        if (webViewWrapper != null && callback != null) {
            JsUtil.exeRecordCallback(webViewWrapper, callback);
        }
    }

    private static void saveBase64ImageToGallery(final Activity activity, final ViewGroup rootView, final String base64) {
        Bitmap bitmap = BitmapUtil.INSTANCE.base64ToBitmap(base64);
        // The animation, and the preview dialog shown after it, start before the gallery save. The
        // dialog appears only once the 600 ms animation ends.
        showScreenAnim(activity, rootView, bitmap);
        // The timestamp has one-second resolution, so two saves within the same second produce the
        // same file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String fileName = dateFormat.format(new Date()) + ".jpg";
        Utils.saveToGallery(activity, bitmap, fileName);
    }

    private static void showScreenAnim(final Context context, final View view, final Bitmap bitmap) {
        // With no view there is no animation. Because showShot runs only from onAnimationEnd, no
        // preview dialog appears either.
        if (view == null) {
            return;
        }
        // Fades the view in from 10% to full opacity.
        AlphaAnimation localAnimation = new AlphaAnimation(0.1F, 1.0F);
        localAnimation.setDuration(600L);
        view.startAnimation(localAnimation);
        localAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation paramAnonymousAnimation) {

            }

            public void onAnimationRepeat(Animation paramAnonymousAnimation) {

            }

            public void onAnimationEnd(Animation paramAnonymousAnimation) {
                showShot(context, bitmap);
            }
        });
    }

    private static void showShot(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The dialog is sized to the bitmap's own width and height.
        ShotDialog shot = new ShotDialog(context, w, h);
        shot.setShot(bitmap);
        shot.show();
    }


    /**
     * 安全截屏
     */
    public static void safeScreenShot(final Activity activity,
                                      final View root,
                                      final MediaProjection mediaProjection,
                                      final OnShotListener onShotListener,
                                      final ScreenShotCallback screenShotCallback) {
        if (activity == null || activity.isFinishing()) {
            YXTLog.e(TAG, "Screen shot failed, " + (activity == null ? "activity null" : "activity finishing"));
            if (screenShotCallback != null) {
                screenShotCallback.onScreenShotFailed();
            }
            return;
        }
        // Unlike startScreenShot, this path never requests storage permission and never calls a
        // MediaProjection-required callback. It passes the resolved mode straight to
        // performSafeScreenShot as isOldShot.
        runWhenScreenshotBlacklistReady(activity,
                inScreenshotBlacklist ->
                        performSafeScreenShot(activity, root, mediaProjection,
                                resolveOldShotMode(inScreenshotBlacklist), onShotListener, screenShotCallback),
                () -> {
                    YXTLog.e(TAG, "Screen shot failed, check screenshot blacklist failed");
                    if (screenShotCallback != null) {
                        screenShotCallback.onScreenShotFailed();
                    }
                });
    }

    /**
     * 获取屏幕截图黑名单分流结果：优先缓存，否则请求接口（model 非空视为命中黑名单）。
     */
    public static void runWhenScreenshotBlacklistReady(final Activity activity,
                                                       final OnScreenshotBlacklistResult onReady,
                                                       final Runnable onRequestFailed) {
        // Returns without calling either callback when the activity is null or finishing, or when
        // onReady is null, so a caller's failure callback is not guaranteed to fire.
        if (activity == null || activity.isFinishing() || onReady == null) {
            return;
        }
        if (sInScreenshotBlacklist != null) {
            // The cached value is copied into a local before posting, so the runnable uses the
            // value read now.
            boolean cached = sInScreenshotBlacklist;
            activity.runOnUiThread(() -> onReady.onReady(cached));
            return;
        }

        // The server is asked about this device's Build.MODEL. Any non-empty model in the reply
        // counts as blacklisted; an empty or null model counts as not blacklisted.
        CheckScreenshotModelReq request = new CheckScreenshotModelReq(Build.MODEL);
        RetrofitHelper.getHttpService().checkScreenshotModel(request).enqueue(new Callback<CheckScreenshotModelObj>() {
            @Override
            public void onResponse(Call<CheckScreenshotModelObj> call, Response<CheckScreenshotModelObj> response) {
                if (activity.isFinishing()) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    boolean inScreenshotBlacklist = !TextUtils.isEmpty(response.body().getModel());
                    // Only a successful response is cached. Nothing in this class clears the
                    // cache, so the value holds for the rest of the process.
                    sInScreenshotBlacklist = inScreenshotBlacklist;
                    activity.runOnUiThread(() -> onReady.onReady(inScreenshotBlacklist));
                } else if (onRequestFailed != null) {
                    activity.runOnUiThread(onRequestFailed);
                } else {
                    activity.runOnUiThread(() -> onReady.onReady(false));
                }
            }

            @Override
            public void onFailure(Call<CheckScreenshotModelObj> call, Throwable t) {
                YXTLog.e(TAG, "checkScreenshotModel failed. " + t);
                // A network failure follows the same rule as an unsuccessful response and also
                // leaves the cache empty.
                if (activity.isFinishing()) {
                    return;
                }
                if (onRequestFailed != null) {
                    activity.runOnUiThread(onRequestFailed);
                } else {
                    activity.runOnUiThread(() -> onReady.onReady(false));
                }
            }
        });
    }

    public static void performSafeScreenShot(final Activity activity,
                                             final View root,
                                             final MediaProjection mediaProjection,
                                             final boolean isOldShot,
                                             final OnShotListener onShotListener,
                                             final ScreenShotCallback screenShotCallback) {
        // Checked before posting, so a null activity or root fails synchronously on the caller's
        // thread.
        if (activity == null || root == null) {
            YXTLog.e(TAG, "Screen shot failed, activity or root null, "
                    + "activityNull=" + (activity == null) + ", rootNull=" + (root == null));
            if (screenShotCallback != null) {
                screenShotCallback.onScreenShotFailed();
            }
            return;
        }
        // PictureProcess is created and called on the UI thread. Any exception it throws
        // synchronously goes to screenShotCallback, not to onShotListener.
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                YXTLog.e(TAG, "Screen shot failed, activity finishing on ui thread");
                if (screenShotCallback != null) {
                    screenShotCallback.onScreenShotFailed();
                }
                return;
            }
            try {
                PictureProcess pictureProcess = new PictureProcess(activity);
                boolean windowReady = isWindowReadyForScreenShot(activity, root);
                // Window not ready forces MediaProjection even when isOldShot is false.
                // isOldShot=true uses MediaProjection even when the window is ready. Only a ready
                // window with isOldShot=false uses PixelCopy.
                if (!windowReady || isOldShot) {
                    String reason = !windowReady ? "windowReady=false" : "isOldShot=true";
                    YXTLog.i(TAG, "Screenshot capture, use " + SHOT_METHOD_MEDIA_PROJECTION + ", " + reason);
                    // A null mediaProjection is only logged; the capture is still attempted, and
                    // its outcome is left to PictureProcess and the wrapped listener.
                    if (mediaProjection == null) {
                        YXTLog.e(TAG, "Screen shot failed, " + reason
                                + ", mediaProjection null");
                    }
                    pictureProcess.screenShot(root, mediaProjection,
                            true,
                            wrapMediaProjectionShotListener(activity, root, onShotListener, screenShotCallback));
                } else {
                    YXTLog.i(TAG, "Screenshot capture, use " + SHOT_METHOD_PIXEL_COPY
                            + ", windowReady=true, isOldShot=false");
                    // The PixelCopy result goes straight to onShotListener, with no black-screen
                    // check and no retry.
                    pictureProcess.screenShot(root, activity, true, onShotListener);
                }
            } catch (Exception e) {
                YXTLog.e(TAG, "Screen shot failed, exception", e);
                if (screenShotCallback != null) {
                    screenShotCallback.onScreenShotFailed();
                }
            }
        });
    }

    /**
     * MediaProjection 出错，或截到近黑屏时，单次降级到 PixelCopy 截屏。
     * 若已重试过，直接返回结果。
     */
    private static OnShotListener wrapMediaProjectionShotListener(final Activity activity,
                                                                  final View root,
                                                                  final OnShotListener onShotListener,
                                                                  final ScreenShotCallback screenShotCallback) {
        // Each wrapper has its own pixelCopyRetried flag, so one MediaProjection capture triggers
        // at most one PixelCopy retry. Any later callback on this wrapper is passed straight
        // through.
        return new OnShotListener() {
            private boolean pixelCopyRetried = false;

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (pixelCopyRetried) {
                    notifyShotSuccess(onShotListener, bitmap);
                    return;
                }
                // A nearly black frame is kept as the fallback. If the retry cannot run or fails,
                // the caller still receives this frame as a success.
                if (BitmapUtil.isNearlyBlackScreen(bitmap)) {
                    pixelCopyRetried = true;
                    YXTLog.i(TAG, "Screenshot retry, use " + SHOT_METHOD_PIXEL_COPY
                            + " after " + SHOT_METHOD_MEDIA_PROJECTION + " black screen");
                    retryPixelCopyOnce(activity, root, onShotListener, screenShotCallback, bitmap,
                            "mediaProjectionBlackScreen");
                } else {
                    notifyShotSuccess(onShotListener, bitmap);
                }
            }

            @Override
            public void onFailed(String message) {
                if (pixelCopyRetried) {
                    YXTLog.e(TAG, "Screen shot failed, error=" + message);
                    notifyShotFailed(onShotListener, message);
                    return;
                }
                // Set before retrying, so a further failure reported to this same wrapper is
                // passed on rather than retried again.
                pixelCopyRetried = true;
                YXTLog.i(TAG, "Screenshot retry, use " + SHOT_METHOD_PIXEL_COPY
                        + " after " + SHOT_METHOD_MEDIA_PROJECTION + " failed, error=" + message);
                // A failure leaves no fallback bitmap, so a retry that cannot run ends in
                // onFailed.
                retryPixelCopyOnce(activity, root, onShotListener, screenShotCallback, null,
                        "mediaProjectionFailed");
            }
        };
    }

    private static void retryPixelCopyOnce(final Activity activity,
                                           final View root,
                                           final OnShotListener onShotListener,
                                           final ScreenShotCallback screenShotCallback,
                                           final Bitmap fallbackBitmap,
                                           final String reason) {
        // Posted on the root view, so the readiness check and the capture run on the UI thread
        // after work already queued there.
        root.post(() -> {
            if (activity.isFinishing()) {
                deliverPixelCopyRetryResult(onShotListener, fallbackBitmap,
                        "activity finishing on pixelCopy retry");
                return;
            }
            if (!canUsePixelCopyShot(activity, root)) {
                deliverPixelCopyRetryResult(onShotListener, fallbackBitmap,
                        "pixelCopy retry skipped, window not ready");
                return;
            }
            try {
                PictureProcess pictureProcess = new PictureProcess(activity);
                // The retry listener is not wrapped, so whatever it reports is final.
                pictureProcess.screenShot(root, activity, true, new OnShotListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // A PixelCopy frame that is still black is only logged and is delivered as
                        // a success.
                        if (BitmapUtil.isNearlyBlackScreen(bitmap)) {
                            YXTLog.i(TAG, "Screenshot pixelCopy retry still black, treat as success, reason="
                                    + reason);
                        }
                        notifyShotSuccess(onShotListener, bitmap);
                    }

                    @Override
                    public void onFailed(String message) {
                        deliverPixelCopyRetryResult(onShotListener, fallbackBitmap,
                                "pixelCopy retry failed, error=" + message);
                    }
                });
            } catch (Exception e) {
                // The exception order differs from deliverPixelCopyRetryResult: the fallback
                // bitmap comes first, then screenShotCallback. onShotListener.onFailed is used
                // only when no ScreenShotCallback was given.
                YXTLog.e(TAG, "Screen shot failed, pixelCopy retry exception", e);
                if (fallbackBitmap != null) {
                    notifyShotSuccess(onShotListener, fallbackBitmap);
                } else if (screenShotCallback != null) {
                    screenShotCallback.onScreenShotFailed();
                } else {
                    notifyShotFailed(onShotListener, e.getMessage());
                }
            }
        });
    }

    /**
     * Turns a retry that produced no frame into a success carrying the MediaProjection frame when
     * one exists, or else into a failure whose message is reason.
     */
    private static void deliverPixelCopyRetryResult(final OnShotListener onShotListener,
                                                    final Bitmap fallbackBitmap,
                                                    final String reason) {
        if (fallbackBitmap != null) {
            YXTLog.i(TAG, reason + ", use fallback bitmap");
            notifyShotSuccess(onShotListener, fallbackBitmap);
        } else {
            YXTLog.e(TAG, "Screen shot failed, " + reason);
            notifyShotFailed(onShotListener, reason);
        }
    }

    /**
     * A null listener is ignored, so the result is dropped without notice when the caller passed
     * none.
     */
    private static void notifyShotSuccess(final OnShotListener onShotListener, final Bitmap bitmap) {
        if (onShotListener != null) {
            onShotListener.onSuccess(bitmap);
        }
    }

    private static void notifyShotFailed(final OnShotListener onShotListener, final String message) {
        if (onShotListener != null) {
            onShotListener.onFailed(message);
        }
    }

    /**
     * PixelCopy 截屏前判断窗口是否已就绪。
     */
    public static boolean isWindowReadyForScreenShot(final Activity activity, final View root) {
        // Requires both a window token on root and an attached decor view. A view that has been
        // created but not yet attached has no token, so the result is false.
        if (activity == null || root == null) {
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        IBinder windowToken = root.getWindowToken();
        return windowToken != null && window.getDecorView().isAttachedToWindow();
    }

}
