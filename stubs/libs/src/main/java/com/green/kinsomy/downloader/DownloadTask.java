// Stand-in for the kinsomy downloader (com.green.kinsomy.downloader): one download: fetches the url with OkHttp into saveDirPath + fileName, resumes with a Range request, and reports its progress.
package com.green.kinsomy.downloader;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.green.kinsomy.downloader.db.DbHelper;
import com.green.kinsomy.downloader.db.DownloadDBEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {

    static final int STATUS_INIT = -1;
    static final int STATUS_PREPARE = 0;
    static final int STATUS_START = 1;
    static final int STATUS_DOWNLOADING = 2;
    static final int STATUS_PAUSE = 3;
    static final int STATUS_ERROR = 5;
    static final int STATUS_COMPLETED = 6;

    /** Error code for a failed connection or write; HTTP failures report their status code. */
    static final int ERROR_IO = -1;

    private static final String TAG = "DownloadTask";
    private static final long PROGRESS_INTERVAL_MS = 500;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context mContext;
    private final String mTableId;
    private final String mId;
    private final String mUrl;
    private final String mSaveDirPath;
    private final String mFileName;
    private final String mExtra;
    private String mFileId;
    private volatile long mTotalSize;
    private volatile long mCompletedSize;
    private volatile int mDownloadStatus;
    private volatile boolean mPauseRequested;
    private volatile boolean mCanceled;

    DownloadTask(Context context, String tableId, String id, String url, String saveDirPath, String fileName,
                 long totalSize, long completedSize, int status, String extra, String fileId) {
        mContext = context.getApplicationContext();
        mTableId = tableId;
        mId = id;
        mUrl = url;
        // The app hands its folder without a closing separator and joins file names straight onto it.
        mSaveDirPath = saveDirPath.endsWith(File.separator) ? saveDirPath : saveDirPath + File.separator;
        mFileName = fileName;
        mTotalSize = totalSize;
        mCompletedSize = completedSize;
        mDownloadStatus = status;
        mExtra = extra;
        mFileId = fileId;
    }

    public static DownloadTask parse(DownloadDBEntity entity, Context context, String tableId) {
        return new DownloadTask(context, tableId, entity.getDownloadId(), entity.getUrl(), entity.getSaveDirPath(),
                entity.getFileName(), entity.getTotalSize(), entity.getCompletedSize(), entity.getDownloadStatus(),
                entity.getExtra(), entity.getFileId());
    }

    public String getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getFileId() {
        return mFileId;
    }

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getSaveDirPath() {
        return mSaveDirPath;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public long getCompletedSize() {
        return mCompletedSize;
    }

    public int getDownloadStatus() {
        return mDownloadStatus;
    }

    public String getExtra() {
        return mExtra;
    }

    void queue() {
        mPauseRequested = false;
        mDownloadStatus = STATUS_PREPARE;
        save();
    }

    /** Stops the download at the next chunk; a queued task is paused at once by the manager. */
    void requestPause() {
        mPauseRequested = true;
    }

    /** Stops at the next chunk and keeps no record from then on. */
    void cancel() {
        mCanceled = true;
        mPauseRequested = true;
    }

    void markPaused() {
        mDownloadStatus = STATUS_PAUSE;
        save();
        send(AbsDownloadReceiver.EVENT_PAUSE, 0, false);
    }

    @Override
    public void run() {
        if (mPauseRequested) {
            markPaused();
            return;
        }
        mDownloadStatus = STATUS_START;
        save();
        send(AbsDownloadReceiver.EVENT_START, 0, false);
        File file = new File(mSaveDirPath + mFileName);
        if (!file.exists()) {
            mCompletedSize = 0;
        }
        Request.Builder builder = new Request.Builder().url(mUrl);
        if (mCompletedSize > 0) {
            builder.header("Range", "bytes=" + mCompletedSize + "-");
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                fail(response.code(), "HTTP " + response.code() + " for " + mUrl);
                return;
            }
            boolean supportRange = response.code() == 206;
            if (!supportRange) {
                mCompletedSize = 0;
            }
            ResponseBody body = response.body();
            if (body.contentLength() >= 0) {
                mTotalSize = mCompletedSize + body.contentLength();
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("Can't create " + dir);
            }
            mDownloadStatus = STATUS_DOWNLOADING;
            save();
            long lastReport = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, supportRange)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    mCompletedSize += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        save();
                        send(AbsDownloadReceiver.EVENT_DOWNLOADING, 0, supportRange);
                    }
                    if (mPauseRequested) {
                        markPaused();
                        return;
                    }
                }
            }
            mTotalSize = mCompletedSize;
            mDownloadStatus = STATUS_COMPLETED;
            save();
            send(AbsDownloadReceiver.EVENT_DOWNLOADING, 0, supportRange);
            send(AbsDownloadReceiver.EVENT_COMPLETED, 0, supportRange);
        } catch (IOException | IllegalArgumentException e) {
            fail(ERROR_IO, e + " for " + mUrl);
        }
    }

    private void fail(int code, String message) {
        DownloaderLog.e(TAG, "Download " + mId + " failed: " + message);
        mDownloadStatus = STATUS_ERROR;
        save();
        send(AbsDownloadReceiver.EVENT_ERROR, code, false);
    }

    void save() {
        if (mCanceled) {
            return;
        }
        DbHelper.getInstance(mContext, mTableId).update(new DownloadDBEntity(mId, mTotalSize, mCompletedSize, mUrl,
                mSaveDirPath, mFileName, mDownloadStatus, mExtra, mFileId));
    }

    void send(int event, int errorCode, boolean supportRange) {
        Intent intent = new Intent(AbsDownloadReceiver.ACTION)
                .putExtra(AbsDownloadReceiver.EXTRA_EVENT, event)
                .putExtra(AbsDownloadReceiver.EXTRA_TABLE_ID, mTableId)
                .putExtra(AbsDownloadReceiver.EXTRA_ID, mId)
                .putExtra(AbsDownloadReceiver.EXTRA_ERROR_CODE, errorCode)
                .putExtra(AbsDownloadReceiver.EXTRA_SUPPORT_RANGE, supportRange);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
