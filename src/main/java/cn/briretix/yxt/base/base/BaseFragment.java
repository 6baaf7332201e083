/*
 * Base fragment that sets the orientation on its activity, reports page statistics, and exposes a
 * JavaScript-callable share method. A single static EventBus subscriber is registered by the first
 * fragment created, and nothing here unregisters it; it turns upload results into OSSHelper
 * updates for video or other files. share parses a JSON array sent from a web page and, by type,
 * shares a web link or a Base64 image to WeChat or QQ. Subclasses supply a page name through
 * getName and override initViews and configThemeUI.
 */
package cn.briretix.yxt.base.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.share.ShareUtil;
import cn.briretix.yxt.base.share.ShareUtils;
import cn.briretix.yxt.commonui.toast.ToastUtil;
import cn.briretix.yxt.commonui.util.BitmapUtil;
import cn.briretix.yxt.http.bean.filecommon.FileCommon;
import com.briretix.student.lib.model.event.UploadFileEvent;
import cn.briretix.yxt.http.util.oss.OSSHelper;
import cn.briretix.yxt.util.activity.ActivityUtil;
import cn.briretix.yxt.util.file.download.HttpDownloadUtils;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.DeviceUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getCanonicalName();
    public static final String SHARE_PICTURE_SUCCESS = "share_picture_success";
    /**
     * Read and set only under the class lock in registerEventBusOnce, so the subscriber is
     * registered at most once per process.
     */
    private static boolean sEventListenerRegistered;

    /**
     * A static anonymous subscriber, so it holds no reference to any fragment instance and stays
     * subscribed after fragments are destroyed.
     */
    private static final Object sEventListener = new Object() {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(UploadFileEvent event) {

            if (null == event) {
                return;
            }
            FileCommon common = event.getFileCommon();
            if (null == common) {
                return;
            }
            String result = event.getResult();


            // Only states 0 (success) and 3 (failure) are handled; any other state leaves the
            // switch without doing anything.
            int uploadState = common.getUploadState();
            switch (uploadState) {
                case 0: // 上传成功
                    // Video files go through updateVideoFile and all other files through
                    // updateOssFile. On failure the same calls receive an empty string in place of
                    // the result.
                    if (common.getMimeType().startsWith("video/")) {
                        OSSHelper.updateVideoFile(result, common);
                    } else {
                        OSSHelper.updateOssFile(result, common);
                    }
                    break;
                case 3: // 上传失败
                    if (common.getMimeType().startsWith("video/")) {
                        OSSHelper.updateVideoFile("", common);
                    } else {
                        OSSHelper.updateOssFile("", common);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 在竖屏的情况下切换横屏后重新创建activity的时候不需要设置orientation。
        // 以免出现界面闪烁的现象。只有在从下层页面进入的时候才设置。
        boolean fixHorizontal = Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && ActivityUtil.isTranslucentOrFloating(requireActivity());
        // 8.0修复透明度主题activity不能设定固定方向问题
        if (fixHorizontal) {
            ActivityUtil.fixOrientation(requireActivity());
        }
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        if (!fixHorizontal) {
            screenOrientation();
        }

        // Start time for the onResume log, which prints the elapsed time in seconds; for example,
        // 2500 ms appears as 2.5 s.
        timestamp = System.currentTimeMillis();
        YXTLog.d(TAG, "onCreate " + timestamp);
        // 保证eventbus从始至终监听
        registerEventBusOnce();

    }
    /**
     * Locking on the class makes the check and the set atomic, so two fragments created at once
     * cannot both register the subscriber.
     */
    private static void registerEventBusOnce() {
        synchronized (BaseFragment.class) {
            if (!sEventListenerRegistered) {
                EventBus.getDefault().register(sEventListener);
                sEventListenerRegistered = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        YXTLog.i(TAG, "FragmentOnResume：This is " + this.getClass().getSimpleName());
        long now = System.currentTimeMillis();
        YXTLog.d(TAG, "onResume timestamp: " + now + ", duration: " + (now - timestamp) / 1000.0 + " s");
        if (getName() != null) {
            MobclickAgent.onPageStart(getName()); // 手动统计页面
            MobclickAgent.onResume(getActivity());
        }
    }

    @Override
    public void onPause() {
        if (getName() != null) {
            MobclickAgent.onPageEnd(getName());// 手动统计页面
            MobclickAgent.onPause(getActivity());
        }
        super.onPause();
    }
    // 分享功能
    public static int type = -1; // 类型，0:朋友圈，1：微信好友，2：qq
    public static String imageData = ""; // 截图 Base64
    /**
     * Per instance, and set only when imgData is non-empty, from the second element of the JSON
     * array.
     */
    public String shareCallBack = "";

    /**
     * Routes through the host activity instead of the fragment's own startActivity. A detached
     * fragment therefore logs an error rather than throwing.
     */
    @Override
    public void startActivity(Intent intent) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            YXTLog.e(TAG, "startActivity, activity is null");
        }
    }

    /**
     * Expects a JSON array whose first element is an object with type, imgUrl, imgData, url, title
     * and desc, and whose second element is a callback string when imgData is set. Any parse or
     * runtime error reaches the outer catch and is only logged.
     */
    @JavascriptInterface
    public void share(String json) {
        YXTLog.d(TAG, "分享内容  " + json);
        try {
            JSONArray arr = new JSONArray(json);
            JSONObject obj = new JSONObject(arr.get(0).toString());
            type = obj.optInt("type", 0);
            // Local copy for the download callback, which pins the type of this call even if a
            // later share call overwrites the static field first.
            final int shareType = type;
            String imgUrl = obj.optString("imgUrl", "");
            imageData = obj.optString("imgData", "");
            if (!imageData.isEmpty()) {
                shareCallBack = arr.get(1).toString();
            }
            if (null == getActivity()) {
                return;
            }

            // imgSrc is passed to BitmapUtil together with the Base64 data, and it is later the
            // file path given to the QQ picture share.
            String imgSrc = getActivity().getCacheDir().getPath() + "/share.jpg";
            Bitmap bitmap = BitmapUtil.getBitmapByBase64(imageData, imgSrc);
            switch (type) {
                case 0: //朋友圈
                case 1: //微信
                    // With an imgUrl, a web link is shared with the downloaded image as its cover;
                    // without one, the decoded screenshot bitmap is shared directly.
                    if (!imgUrl.isEmpty()) {
                        HttpDownloadUtils.downloadBitmap(imgUrl, bitmap1 -> {
                            // Rechecked inside the callback, since the fragment may have detached
                            // while the download was running.
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            //根据 URL 获得图片对象
                            Bitmap pngBitmap = BitmapUtil.getBitmap(activity, bitmap1, R.drawable.share_default_cover);
                            String webPageLink_App = obj.optString("url");
                            //分享标题
                            String title = obj.optString("title", "");
                            //分享内容
                            String description = obj.optString("desc", "");
                            try {
                                //分享标题和内容的字节数
                                if (title.getBytes("UTF-8").length > 512) {
                                    activity.runOnUiThread(() -> ToastUtil.showShort(activity, R.string.share_title_too_long));
                                    return;
                                } else if (description.getBytes("UTF-8").length > 1024) {
                                    activity.runOnUiThread(() -> ToastUtil.showShort(activity, R.string.share_descrioption_too_long));
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                YXTLog.d(TAG, "分享失败  " + e);
                                return;
                            }


                            ShareUtils.shareMsgToWX2(activity, shareType, title, description, webPageLink_App, pngBitmap);
                        });
                    } else {
                        ShareUtils.shareBitmapToWX(getContext(), bitmap, type);
                    }
                    break;
                case 2: // qq
                    try {
                        Tencent tencent = ShareUtil.createQQInstance(getContext());
                        // Without QQ installed, a toast is shown and nothing is shared. Any
                        // exception during the QQ setup shows the same toast.
                        if (!tencent.isQQInstalled(getActivity())) {
                            requireActivity().runOnUiThread(() -> ToastUtil.showShort(getActivity(), R.string.install_qq_share));
                            return;
                        }
                        // An imgUrl selects a link share with title, description and URL;
                        // otherwise the image file at imgSrc is shared.
                        if (!imgUrl.isEmpty()) {
                            String title = obj.optString("title");
                            String desc = obj.optString("desc");
                            String url = obj.optString("url");
                            ShareUtil.shareMsgToQQ(getActivity(), tencent, title, desc, url, imgUrl);
                        } else {
                            ShareUtils.sharePictureToQQ(getActivity(), tencent, imgSrc);
                        }
                    } catch (Exception e) {
                        requireActivity().runOnUiThread(() -> ToastUtil.showShort(getActivity(), R.string.install_qq_share));
                    }
                    break;
                default:
                    break;
            }


        } catch (Exception e) {
            YXTLog.d(TAG, "分享失败  " + e);
        }
    }

    // 屏幕横竖屏
    protected void screenOrientation() {
        if (DeviceUtil.isPad()) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private long timestamp;
    public void initViews(View view) {

    }
    public void configThemeUI() {}

    // 统计模块
    public String getName() {
        return null;
    }
}
