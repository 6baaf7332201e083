/*
 * Foreground service that turns a screen-capture consent result into a MediaProjection, kept in a
 * static field for other code to use. The caller must set mProjectionManager and start the service
 * with "resultCode" and "data" extras. The service then enters the foreground with a notification,
 * asks the manager for the projection and reports the outcome by broadcasting
 * PROJECTION_EGT_SUCCESS or PROJECTION_GET_FAILED. onDestroy clears both static fields.
 */
package cn.briretix.upime_common_native;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;

import com.briretix.plogger.upime.UpimeLog;

import java.util.Objects;

/**
 * 描述：录屏的 foregroundService
 */
public class UpimeShotService extends Service {

    private String TAG = getClass().getSimpleName();

    /**
     * Notification id handed to startForeground; the onStartCommand parameter of the same name
     * does not affect it.
     */
    private int             startId = 21000;
    /**
     * One id names both the channel that is created and the channel the notification is posted to.
     */
    private String notificatonId = "20001";
    private String        notificationName = "screenshot";

    public static MediaProjectionManager mProjectionManager = null;
    public static MediaProjection        mMediaProjection      = null;
    public static String PROJECTION_GET_FAILED = "com.upime.projection.failed";
    public static String PROJECTION_EGT_SUCCESS = "com.upime.projection.success";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent these defaults stay, so the null check below sends the failure
        // broadcast.
        int resultCode = 0;
        Intent data = null;
        if ( intent != null ) {
            resultCode = intent.getIntExtra("resultCode",0);
            data = intent.getParcelableExtra("data");
        }
        if ( data == null || mProjectionManager == null ) {
            UpimeLog.e(TAG, "result data is null , flags " + flags);
            UpimeLog.e(TAG, "mProjectionManager is " + mProjectionManager);
            sendFailed();
            return super.onStartCommand(intent, flags, startId);
        }
        // The service becomes foreground before the projection is requested, since recent Android
        // versions refuse a screen-capture projection to a service that is not in the foreground.
        createNotificationChannel();
        try {
            mMediaProjection = mProjectionManager.getMediaProjection(resultCode, Objects.requireNonNull(data));
        } catch (Exception e) {
            UpimeLog.e(TAG, "Get media projection exception. " + e);
            mMediaProjection = null;
        } finally {
            if (mMediaProjection == null) {
                UpimeLog.w(TAG, "mMediaProject is null.");
                sendFailed();
                return super.onStartCommand(intent, flags, startId);
            }
        }
        sentSuccessfully();
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendFailed() {
        Intent intent = new Intent(PROJECTION_GET_FAILED);
        getApplicationContext().sendBroadcast(intent);
    }

    private void sentSuccessfully() {
        Intent intent = new Intent(PROJECTION_EGT_SUCCESS);
        getApplicationContext().sendBroadcast(intent);
    }

    /**
     * 刷新消息栏
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void createNotificationChannel() {
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        Intent nfIntent = new Intent(this, UpimeCommonNativePlugin.activity.getClass());
        // Recent Android versions require FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent;
        // tapping the notification starts the class of the plugin's stored activity.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)); // 设置PendingIntent
        builder.setChannelId(notificatonId);
        NotificationManager mNManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(notificatonId, notificationName, NotificationManager.IMPORTANCE_LOW);
        mNManager.createNotificationChannel(channel);
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        startForeground(startId, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the statics means the next start needs mProjectionManager set again, or it
        // fails at the null check.
        mProjectionManager = null;
        mMediaProjection = null;
    }
}
