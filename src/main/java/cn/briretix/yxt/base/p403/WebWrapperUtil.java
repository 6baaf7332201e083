/*
 * Builds Intents for a player screen, a recorder screen and the SDK's mini-lesson screen, then
 * launches them. Every launcher posts SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE on the default
 * EventBus and only then sets the target class and starts the screen. The playback overloads only
 * fill extras and hand off to startP403Player(Context, Intent). The "p403url" extra has no fixed
 * form: it can hold a plain URL, a JSON array string or a file id.
 */
package cn.briretix.yxt.base.p403;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.briretix.yxt.base.event.SyncEvent;

import com.briretix.plasoliveclassandroidsdk.MiniLessonActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 功能描述:
 * 传递的Intent【字段名，字段值】
 * 1. 播放对应视频
 *      P403_COMMON_FILE_ID, 文件id
 * 2. 播放对应视频到指定进度
 *    P403_COMMON_FILE_ID, 文件id
 *    P403_TIME_STAMP    , 时间戳
 */
public class WebWrapperUtil {
    private static final String TAG = WebWrapperUtil.class.getSimpleName();

    /**
     * 播放云拍
     *
     * @param context        上下文
     * @param webUrl         播放地址
     * @param localCacheName 硬盘缓存名字
     */
    public static void playUpime(Context context, String webUrl, String localCacheName) {
        Intent intent = new Intent();
        // The array keeps the order webUrl then localCacheName, so the receiver gets a two-element
        // JSON array string with the URL at index 0 and the cache name at index 1.
        JSONArray array = new JSONArray();
        array.put(webUrl);
        array.put(localCacheName);
        intent.putExtra("p403url", array.toString());
        intent.putExtra("stu_normal_play", true);
        startP403Player(context, intent);
    }

    /**
     * 播放本地视频
     */
    public static void playLocalVideo(Context context, String fileId) {
        Intent intent = new Intent();
        // Here "p403url" carries a file id, not a URL, and the "localPath" flag marks it as such.
        intent.putExtra("p403url", fileId);
        intent.putExtra("stu_normal_play", true);
        intent.putExtra("localPath", true);
        startP403Player(context, intent);

    }

    /**
     * 播放直接的网址
     */
    public static void startP403Player(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.putExtra("p403url", url);
        intent.putExtra("p403title", title);
        startP403Player(context, intent);
    }


    public static void startP403Player(Context context, final String fileId, final String dirId, String title, int lastProgress) {
        Intent intent = new Intent();
        intent.putExtra("P403_COMMON_FILE_ID", fileId);
        // The dirId extra is written only when it is non-empty, so for null or "" the receiver
        // sees no key at all.
        if (!TextUtils.isEmpty(dirId)) {
            intent.putExtra("P403_COMMON_FILE_DIRID", dirId);
        }
        intent.putExtra("p403title", title);
        intent.putExtra("P403_last_progress", lastProgress);
        startP403Player(context, intent);
    }


    /**
     * 播放fileId对应的视频到指定时间戳
     */
    public static void startP403Player(Context context, String fileId, String title, int timeStamp) {
        Intent intent = new Intent();
        intent.putExtra("P403_COMMON_FILE_ID", fileId);
        intent.putExtra("p403title", title);
        intent.putExtra("P403_TIME_STAMP", timeStamp);
        startP403Player(context, intent);
    }


    /**
     * 播放视频
     */
    public static void startP403Player(Context context, Intent intent) {
        // The event is posted before startActivity, so subscribers hear about it ahead of the
        // launch.
        EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
        // setClass replaces any component already on the caller's Intent, so callers only need to
        // supply extras.
        intent.setClass(context, P403PlayerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 开始录制
     */
    public static void startP403Record(Context context, Intent intent) {
        EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
        intent.setClass(context, P403RecorderActivity.class);
        context.startActivity(intent);
    }

    /**
     * The Context must be an Activity, because the cast is what gives access to
     * startActivityForResult; the result comes back to that Activity.
     */
    public static void startP403RecordForResult(Context context, Intent intent, int requestCode) {
        EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
        intent.setClass(context, P403RecorderActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * The result goes to the fragment's own onActivityResult, and the fragment must be attached so
     * that getActivity() can resolve the target class.
     */
    public static void startP403RecordForResult(Fragment fragment, Intent intent, int requestCode) {
        EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
        intent.setClass(fragment.getActivity(), P403RecorderActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * This follows the same order as the recorder launchers but opens the SDK's
     * MiniLessonActivity.
     */
    public static void startMiniCourseMakerForResult(Fragment fragment, Intent intent, int requestCode) {
        EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE);
        intent.setClass(fragment.getActivity(), MiniLessonActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }
}
