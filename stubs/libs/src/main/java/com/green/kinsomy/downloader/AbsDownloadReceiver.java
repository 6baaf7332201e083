// Stand-in for the kinsomy downloader (com.green.kinsomy.downloader): receives the events of download tasks (start, progress, pause, completion, error, cancel) on the main thread.
package com.green.kinsomy.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.green.kinsomy.downloader.db.DbHelper;
import com.green.kinsomy.downloader.db.DownloadDBEntity;

public abstract class AbsDownloadReceiver extends BroadcastReceiver {

    static final String ACTION = "com.green.kinsomy.downloader.TASK_EVENT";
    static final String EXTRA_EVENT = "event";
    static final String EXTRA_TABLE_ID = "table_id";
    static final String EXTRA_ID = "download_id";
    static final String EXTRA_ERROR_CODE = "error_code";
    static final String EXTRA_SUPPORT_RANGE = "support_range";

    static final int EVENT_START = 1;
    static final int EVENT_DOWNLOADING = 2;
    static final int EVENT_PAUSE = 3;
    static final int EVENT_COMPLETED = 4;
    static final int EVENT_ERROR = 5;
    static final int EVENT_CANCEL = 6;

    public abstract void onTaskStartEvent(DownloadTask task);

    public abstract void onTaskDownloadingEvent(DownloadTask task, boolean isSupportRange);

    public abstract void onTaskPauseEvent(DownloadTask task);

    public abstract void onTaskCompletedEvent(DownloadTask task);

    public abstract void onTaskErrorEvent(DownloadTask task, int errorCode);

    public abstract void onTaskCancelEvent(DownloadTask task);

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION));
    }

    public void unRegister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String tableId = intent.getStringExtra(EXTRA_TABLE_ID);
        DownloadDBEntity entity = DbHelper.getInstance(context, tableId).getRecord(intent.getStringExtra(EXTRA_ID));
        DownloadTask task = entity == null ? null : DownloadTask.parse(entity, context, tableId);
        switch (intent.getIntExtra(EXTRA_EVENT, 0)) {
            case EVENT_START:
                onTaskStartEvent(task);
                break;
            case EVENT_DOWNLOADING:
                onTaskDownloadingEvent(task, intent.getBooleanExtra(EXTRA_SUPPORT_RANGE, false));
                break;
            case EVENT_PAUSE:
                onTaskPauseEvent(task);
                break;
            case EVENT_COMPLETED:
                onTaskCompletedEvent(task);
                break;
            case EVENT_ERROR:
                onTaskErrorEvent(task, intent.getIntExtra(EXTRA_ERROR_CODE, 0));
                break;
            case EVENT_CANCEL:
                onTaskCancelEvent(task);
                break;
            default:
                break;
        }
    }
}
