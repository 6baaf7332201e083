// Stand-in for the kinsomy downloader (com.green.kinsomy.downloader): keeps the tasks of one table id and runs up to three downloads at a time.
package com.green.kinsomy.downloader;

import android.content.Context;

import com.green.kinsomy.downloader.db.DbHelper;
import com.green.kinsomy.downloader.db.DownloadDBEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DownloadManager {

    private static final String TAG = "DownloadManager";

    private final Context mContext;
    private final String mTableId;
    private final Map<String, DownloadTask> mTasks = new HashMap<>();
    private final Map<String, Future<?>> mFutures = new HashMap<>();
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);

    public DownloadManager(Context context, String tableId) {
        mContext = context.getApplicationContext();
        mTableId = tableId;
    }

    /** Makes (and stores) the task; a stored record of the same id and url keeps its progress for resuming. */
    public synchronized DownloadTask addDownloadTask(String saveDirPath, String fileName, String url, String id,
                                                     long totalSize, String extra, String fileId) {
        DownloadDBEntity old = DbHelper.getInstance(mContext, mTableId).getRecord(id);
        long completed = old != null && url != null && url.equals(old.getUrl()) ? old.getCompletedSize() : 0;
        int status = old != null && completed > 0 ? old.getDownloadStatus() : DownloadTask.STATUS_INIT;
        DownloadTask task = new DownloadTask(mContext, mTableId, id, url, saveDirPath, fileName, totalSize, completed,
                status, extra, fileId);
        task.save();
        mTasks.put(id, task);
        return task;
    }

    public synchronized void startTask(DownloadTask task) {
        Future<?> running = mFutures.get(task.getId());
        if (running != null && !running.isDone()) {
            return;
        }
        mTasks.put(task.getId(), task);
        task.queue();
        DownloaderLog.i(TAG, "start " + task.getId() + " " + task.getUrl());
        mFutures.put(task.getId(), mExecutor.submit(task));
    }

    public synchronized void pause(String id) {
        DownloadTask task = mTasks.get(id);
        Future<?> future = mFutures.remove(id);
        if (task == null || future == null || future.isDone()) {
            return;
        }
        task.requestPause();
        if (future.cancel(false)) {
            // still queued: it never ran
            task.markPaused();
        }
    }

    /** Stops the task and drops its record; the caller deletes the file. */
    public synchronized void cancel(String id) {
        DownloadTask task = mTasks.remove(id);
        Future<?> future = mFutures.remove(id);
        if (task != null) {
            task.cancel();
        }
        if (future != null) {
            future.cancel(false);
        }
        DbHelper.getInstance(mContext, mTableId).delete(id);
    }

    /** Pauses every running task and stops the worker threads. */
    public synchronized void destroy() {
        for (String id : new HashMap<>(mFutures).keySet()) {
            pause(id);
        }
        mExecutor.shutdown();
    }
}
