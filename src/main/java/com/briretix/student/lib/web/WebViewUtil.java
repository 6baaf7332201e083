/*
 * Gets consent for screen capture and turns a Base64 screenshot into a saved image that is also
 * shown on screen. Below Android 11 (API level R) each entry point first asks for
 * WRITE_EXTERNAL_STORAGE through XXPermissions and only goes on once it is granted; from R on it
 * goes on directly. The three getScreenShotPermission overloads differ in how they launch the
 * MediaProjectionManager capture intent, either through startActivityForResult with
 * REQUEST_MEDIA_PROJECTION or through an ActivityResultLauncher, and in whether a denial notifies
 * the web page. getStoragePermission decodes the bitmap, flashes a view, opens the shot in a
 * dialog once the flash ends, and saves the image to the gallery.
 */
package com.briretix.student.lib.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.activity.result.ActivityResultLauncher;

import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.BitmapUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.briretix.student.lib.R;
import com.briretix.student.lib.view.WebViewWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.evtatec.image.picturelib.utils.Utils;
import net.evtatec.image.picturelib.view.dialog.ShotDialog;

/**
 * 截屏一些方法
 */

public class WebViewUtil {

    private static final String TAG = WebViewUtil.class.getSimpleName();

    /**
     * Request code used by the first overload; the capture result reaches the activity's
     * onActivityResult, which has to match this code to recognize it.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 1;

    /**
     * 不同的系统版本权限获取不一样
     * 屏幕录制 首先获取存储权限
     *
     * @param activity
     */
    public static void getScreenShotPermission(Activity activity, WebViewWrapper webViewWrapper, String screenShotCb) {

        // Below R, the capture consent screen opens only from onGranted, after storage permission
        // has been granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            XXPermissions.with(activity)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            MediaProjectionManager mediaProjectionManager =
                                    (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                            // If the system returns no MediaProjectionManager, nothing is launched
                            // and the page gets no callback.
                            if (mediaProjectionManager != null) {
                                activity.startActivityForResult(
                                        mediaProjectionManager.createScreenCaptureIntent(),
                                        REQUEST_MEDIA_PROJECTION);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            YXTLog.d(TAG, "problem occurs when permission response returned: user onDenied.");
                            ToastUtil.showShort(activity, R.string.tip_screen_shot_failed);
                            if (webViewWrapper != null) {
                                // screenShotCb is pasted as written into the script, so it must
                                // already be a valid JavaScript expression; passing 'cb1' with its
                                // quotes produces __record_callback('cb1').
                                webViewWrapper.evaluateJavascript("javascript:__record_callback(" + screenShotCb + ");", null);
                            }
                        }
                    });

        } else {

            //Android 11 及以上无需申请存储权限
            MediaProjectionManager mediaProjectionManager =
                    (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // From R on, no storage permission is asked for, so this path never calls the page
            // back.
            if (mediaProjectionManager != null) {
                activity.startActivityForResult(
                        mediaProjectionManager.createScreenCaptureIntent(),
                        REQUEST_MEDIA_PROJECTION);
            }

        }
    }


    /**
     * 不同的系统版本权限获取不一样
     * 屏幕录制 首先获取存储权限
     * @param activity
     * @param startMediaProjection
     */
    public static void getScreenShotPermission(Activity activity, ActivityResultLauncher<Intent> startMediaProjection,
                                               WebViewWrapper webViewWrapper, String screenShotCb) {

        // A launcher must be registered with registerForActivityResult before the activity is
        // started; the capture result then arrives in that launcher's callback, not in
        // onActivityResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            XXPermissions.with(activity)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            MediaProjectionManager mediaProjectionManager =
                                    (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                            if (mediaProjectionManager != null) {
                                startMediaProjection.launch(mediaProjectionManager.createScreenCaptureIntent());
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            YXTLog.d(TAG, "problem occurs when permission response returned: user onDenied.");
                            ToastUtil.showShort(activity, R.string.tip_screen_shot_failed);
                            if (webViewWrapper != null) {
                                // The same denial callback to the page as in the first overload,
                                // with screenShotCb inserted as written.
                                webViewWrapper.evaluateJavascript("javascript:__record_callback(" + screenShotCb + ");", null);
                            }

                        }
                    });

        } else {

            //Android 11 及以上无需申请存储权限
            MediaProjectionManager mediaProjectionManager =
                    (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (mediaProjectionManager != null) {
                startMediaProjection.launch(mediaProjectionManager.createScreenCaptureIntent());
            }

        }
    }


    /**
     * 不同的系统版本权限获取不一样
     * 屏幕录制 首先获取存储权限
     * @param activity
     * @param startMediaProjection
     */
    public static void getScreenShotPermission(Activity activity, ActivityResultLauncher<Intent> startMediaProjection) {

        // This overload takes no web view, so a denial shows only the failure toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            XXPermissions.with(activity)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            MediaProjectionManager mediaProjectionManager =
                                    (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                            if (mediaProjectionManager != null) {
                                startMediaProjection.launch(mediaProjectionManager.createScreenCaptureIntent());
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            YXTLog.d(TAG, "problem occurs when permission response returned: user onDenied.");
                            ToastUtil.showShort(activity, R.string.tip_screen_shot_failed);
                        }
                    });

        } else {

            //Android 11 及以上无需申请存储权限
            MediaProjectionManager mediaProjectionManager =
                    (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (mediaProjectionManager != null) {
                startMediaProjection.launch(mediaProjectionManager.createScreenCaptureIntent());
            }

        }
    }




    /**
     * android 11以上不需要申请存储权限
     * 将Base64图片显示出来并保存到相册
     */
    public static void getStoragePermission(Activity activity, ViewGroup viewGroup, String base64) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            XXPermissions.with(activity)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // The bitmap is decoded only after the permission is granted; showShot
                            // ignores a null bitmap, so a decode that yields null opens no dialog.
                            Bitmap bm = BitmapUtil.INSTANCE.base64ToBitmap(base64);
                            //弹出对话框形式
                            showScreenAnim(activity, viewGroup, bm);

                            // The name is built from the current time to the second, for example
                            // "<yyyy-MM-dd HH:mm:ss>.jpg", so two saves in the same second get the
                            // same name.
                            String fileName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    .format(new Date()) + ".jpg";
                            Utils.saveToGallery(activity, bm, fileName);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            YXTLog.d(TAG, "problem occurs when permission response returned: user onDenied.");
                            ToastUtil.showShort(activity, R.string.tip_screen_shot_failed);
                        }
                    });

        } else {
            // From R on, the same decode, flash and save steps run at once, without a permission
            // request.
            Bitmap bm = BitmapUtil.INSTANCE.base64ToBitmap(base64);
            showScreenAnim(activity, viewGroup, bm);

            String fileName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date()) + ".jpg";
            Utils.saveToGallery(activity, bm, fileName);
        }
    }


    /**
     * 显示屏幕闪烁动画，结束后弹出截图对话框
     *
     * @param view
     */
    private static void showScreenAnim(Context context, View view, Bitmap bm) {
        // With no view there is no animation, and so no dialog, because the dialog opens only from
        // onAnimationEnd; the caller still saves the image.
        if (view == null) {
            return;
        }
        // The alpha rises from 0.1 to 1 over 600 ms to give the flash. The listener is set after
        // startAnimation, but the animation only starts running on the view's next draw, so the
        // end event is still received.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1f);
        alphaAnimation.setDuration(600);
        view.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The screenshot dialog opens only after the flash has finished.
                showShot(context, bm);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    //显示屏幕截图对话框
    private static void showShot(Context context, Bitmap shot) {
        if (context == null || shot == null) {
            return;
        }
        int width = shot.getWidth();
        int height = shot.getHeight();
        // The dialog is given the bitmap's pixel width and height along with the bitmap itself.
        ShotDialog dialog = new ShotDialog(context, width, height);
        dialog.setShot(shot);
        dialog.show();
    }










}
