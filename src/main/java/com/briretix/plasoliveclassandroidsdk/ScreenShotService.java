/*
 * Runs in the foreground just long enough to obtain a screen-capture projection, then reports the
 * outcome by an app-local broadcast. Each start command enters the foreground first, then reads
 * the consent from the intent. The projection is stored in the static mMediaProjection, where
 * callers pick it up after the success broadcast. Both statics are shared with callers, and
 * destroying the service stops the projection and clears them.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;

import com.briretix.plogger.upime.UpimeLog;

/**
 * Foreground service that turns the user's screen-capture consent into a MediaProjection. The
 * caller sets mProjectionManager, starts the service with the consent's "resultCode" and "data",
 * and listens for PROJECTION_EGT_SUCCESS or PROJECTION_GET_FAILED.
 */
public class ScreenShotService extends Service {
    private static final String TAG = "ScreenShotService";
    private static final int NOTIFICATION_ID = 21001;
    private static final String CHANNEL_ID = "screen_shot";

    public static final String PROJECTION_EGT_SUCCESS = "com.briretix.projection.success";
    public static final String PROJECTION_GET_FAILED = "com.briretix.projection.failed";
    /**
     * Must be set by the caller before each start; a missing manager makes the start fail, and
     * onDestroy clears it.
     */
    public static MediaProjectionManager mProjectionManager;
    /**
     * Read by callers after the success broadcast; null after any failure and once the service is
     * destroyed.
     */
    public static MediaProjection mMediaProjection;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The projection may only be taken while the service is in the foreground.
        startForegroundWithNotification();
        // A null intent counts as missing consent, and resultCode then falls back to 0.
        Intent data = intent != null ? intent.getParcelableExtra("data") : null;
        int resultCode = intent != null ? intent.getIntExtra("resultCode", 0) : 0;
        if (data == null || mProjectionManager == null) {
            UpimeLog.e(TAG, "No consent data or projection manager");
            broadcast(PROJECTION_GET_FAILED);
            return START_NOT_STICKY;
        }
        try {
            // Any exception from the manager is logged and turned into a failure broadcast instead
            // of ending the command.
            mMediaProjection = mProjectionManager.getMediaProjection(resultCode, data);
        } catch (Exception e) {
            UpimeLog.e(TAG, "getMediaProjection failed: " + e);
            mMediaProjection = null;
        }
        broadcast(mMediaProjection != null ? PROJECTION_EGT_SUCCESS : PROJECTION_GET_FAILED);
        // START_NOT_STICKY keeps the system from recreating the service after killing it without a
        // new start.
        return START_NOT_STICKY;
    }

    private void broadcast(String action) {
        Intent intent = new Intent(action);
        // Limiting the broadcast to this package means only receivers inside this app get the
        // result.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void startForegroundWithNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "screenshot", NotificationManager.IMPORTANCE_LOW));
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            // Tapping the notification opens the app's launch activity; FLAG_IMMUTABLE keeps other
            // apps from filling in the pending intent.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // From Android Q the media-projection service type is declared; older versions call
        // startForeground without a type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, builder.build());
        }
    }

    @Override
    public void onDestroy() {
        if (mMediaProjection != null) {
            mMediaProjection.stop();
        }
        // Both statics are cleared, so the next capture needs a manager set again and a new start.
        mMediaProjection = null;
        mProjectionManager = null;
        super.onDestroy();
    }
}
