/*
 * Manages per-user offline caching of course packages. A first server call registers a cache and
 * returns its id, and a second call returns a zip URL or asks the client to retry. The zip is
 * handed to the DownloadManager and later unzipped into a per-user folder under the app's files
 * directory. One lazily built singleton holds the user-scoped table id, the download manager, a
 * receiver for download events and a map of ids awaiting retry, which a fixed-rate Timer polls.
 * Download events refresh a cached free-space figure that gates progress and extraction, and each
 * outcome is forwarded to up to two listeners. startUpdateDbAndDownloading resumes saved records,
 * and clear tears the instance down so the next getInstance rebuilds it.
 */
package cn.briretix.yxt.base.util.download;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;

import cn.briretix.yxt.http.api.RetrofitHelper;
import cn.briretix.yxt.http.api.request.LocalCacheRequest;
import com.briretix.student.lib.api.request.UserDownCacheRequest;
import com.briretix.student.lib.api.request.UserDownFileListRequest;
import cn.briretix.yxt.http.api.response.LocalCacheInfo;
import cn.briretix.yxt.http.bean.DownloadCourseBean;
import cn.briretix.yxt.http.util.login.LoginRespUtil;
import cn.briretix.yxt.http.util.network.NetworkUtil;
import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.green.kinsomy.downloader.AbsDownloadReceiver;
import com.green.kinsomy.downloader.DownloadManager;
import com.green.kinsomy.downloader.DownloadTask;
import com.green.kinsomy.downloader.db.DbHelper;
import com.green.kinsomy.downloader.db.DownloadDBEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public class LocalCacheUtil {
    public static final String TAG = "LocalCacheUtil";
    /**
     * Maps ids whose URL request answered "retry" to how many timer polls have re-requested them.
     * It is a ConcurrentHashMap because the Timer thread iterates and updates it while main-thread
     * callbacks remove entries.
     */
    protected Map<String, Integer> mNeedRetryIdsMap;
    /**
     * The retry timer first fires 30 s after it starts and then every 30 s.
     */
    private static final long INTREVAL = 30 * 1000;
    private static final long DELAY = 30 * 1000;
    private boolean isReceiverRegistered = false;

    /**
     * Free-space floor in bytes (104,857,600). onTaskDownloadingEvent pauses a task once the
     * estimated space left drops below it.
     */
    public static final long MIN_STORAGE_SPACE = 100 * 1024 * 1024;//100MB

    /**
     * Status values returned by the download-URL call and compared in getDownloadUrl. Any other
     * value leads only to onStartSuccess.
     */
    private static final int DOWNLOAD_STATUS_ERROR = 0;
    private static final int DOWNLOAD_STATUS_RETRY = 1;
    private static final int DOWNLOAD_STATUS_SUCCESS = 2;

    /**
     * Error codes passed to the listeners' onError. Code 5 is also written as the record status
     * when extraction fails.
     */
    public static final int DOWNLOAD_ERROR_ZIP_FAILED = 5;
    public static final int DOWNLOAD_ERROR_URL_FAILED = 6;
    public static final int DOWNLOAD_ERROR_NOT_ENOUGH_SPACE = 7; // 空间不足

    /**
     * Asset folder that is copied into files/video each time an instance is constructed.
     */
    public final static String PLAYER_DIR = "player";

    /**
     * Holds the user's role and id joined by an underscore. It names the download table and,
     * through USER_DIR, the user's download folder, so each logged-in user gets separate records
     * and files.
     */
    public String TABLE_ID;
    public String USER_DIR;
    private Context mContext;
    private String mDownloadDir;

    private boolean mIsTimerRunning = false;
    private Timer mTimer;

    private DownloadReceiver mDownloadReceiver;
    protected DownloadManager mDownloadManager;
    private static volatile LocalCacheUtil mInstance;
    /**
     * Free bytes last read from StatFs. Every receiver event except progress refreshes it, as does
     * a zip URL arriving, and progress checks reuse it instead of calling StatFs.
     */
    protected long mAvailableStorageSpace;

    /**
     * The order of steps matters: TABLE_ID must exist before USER_DIR, the manager and the
     * download dir are derived from it, and the receiver must be built before registerReceiver
     * uses it. Example: user type 2 and id 1375 give TABLE_ID "2_1375" and a download dir of
     * <filesDir>/video/u_2_1375.
     */
    private LocalCacheUtil() {
        TABLE_ID = buildTableId();
        USER_DIR = "/u_" + TABLE_ID;
        mContext = YxtAppUtil.getContext();
        mDownloadManager = new DownloadManager(mContext, TABLE_ID);
        mDownloadDir = mContext.getFilesDir().getAbsolutePath() + "/video" + USER_DIR;
        mDownloadReceiver = new DownloadReceiver();
        registerReceiver();
        copyFolderFromAssetsToCache(PLAYER_DIR);
        mNeedRetryIdsMap = new ConcurrentHashMap<>();
    }

    /**
     * Uses double-checked locking on the volatile field so the instance, tied to whichever user
     * was logged in when it was built, is created once. After clear has nulled it, the next call
     * builds a new one.
     */
    public static LocalCacheUtil getInstance() {
        if (mInstance == null) {
            synchronized (LocalCacheUtil.class) {
                if (mInstance == null) {
                    mInstance = new LocalCacheUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Registers each saved record with the manager again, then restarts it or re-extracts it
     * according to its stored status. Records in other statuses, such as 5 written after a failed
     * extraction, are registered but left idle.
     */
    public void startDownloading(ArrayList<DownloadTask> allRecordTasks) {
        for (DownloadTask record : allRecordTasks) {
            // 写入的时候按照id存的DBEntity，取出的时候按照id创建的DownloadTask
            DownloadTask task = getDownloadManager().addDownloadTask(record.getSaveDirPath(), record.getFileName(), record.getUrl(), record.getId(), record.getTotalSize(), record.getExtra(), record.getFileId());
            // Statuses 0 to 3, and 7 (stopped for lack of space), are restarted. Status 6 is the
            // one isDownloadCompleted treats as completed.
            if (record.getDownloadStatus() == 2 ||
                    record.getDownloadStatus() == 3 ||
                    record.getDownloadStatus() == 1 ||
                    record.getDownloadStatus() == 0 ||
                    record.getDownloadStatus() == 7 //下载出错-空间不足
                    ) {
                // 重新开启下载
                getDownloadManager().startTask(task);
            } else if (isZipFileExists(record) && record.getDownloadStatus() == 6) {
                // 已下载的压缩包仍在，重新解压
                downloadCompleted(record);
            }
        }
    }

    /**
     * Entry point for resuming saved downloads. Records without a fileId are collected; if there
     * are any, getListInfo fills them in from the server before downloading starts, otherwise
     * downloading starts at once with the records as read.
     */
    public static void startUpdateDbAndDownloading(Context context) {
        // 动态查询更新cacheId数据，开启缓存
        DbHelper dbHelper = DbHelper.getInstance(context, LocalCacheUtil.getInstance().TABLE_ID);
        ArrayList<DownloadTask> allRecordTasks = dbHelper.getAllRecordTasks();
        ArrayList<String> ids = new ArrayList<>();
        for (DownloadTask record : allRecordTasks) {
            if (TextUtils.isEmpty(record.getFileId())) {
                ids.add(record.getId());
            }
        }
        if (ids.isEmpty()) {
            LocalCacheUtil.getInstance().startDownloading(allRecordTasks);
        } else {
            getListInfo(ids, allRecordTasks);
        }
    }

    /**
     * Persists every field of the task, its current status included, as the row keyed by its id.
     */
    public void updateDownloadTask(DownloadTask task) {
        DownloadDBEntity dbEntity = new DownloadDBEntity(task.getId(),
                task.getTotalSize(), task.getCompletedSize(),
                task.getUrl(), task.getSaveDirPath(),
                task.getFileName(), task.getDownloadStatus(),
                task.getExtra(), task.getFileId());
        DbHelper.getInstance(mContext, TABLE_ID).update(dbEntity);

    }

    public DownloadManager getDownloadManager() {
        return mDownloadManager;
    }

    /**
     * @param request        请求参数
     * @param startListener  开始下载回调
     */
    public void download(LocalCacheRequest request, OnStartDownloadListener startListener) {
        saveCacheInfo(request, startListener);
    }

    /**
     * Registers the cache with the server, then reads userDownCacheId from the JSON reply. If a
     * local record already has that id, only onStartSuccess is called; otherwise getDownloadUrl
     * takes over and reports to the same listener. Request errors reach onStartFailed with the
     * throwable's message.
     */
    private void saveCacheInfo(LocalCacheRequest request, OnStartDownloadListener startListener) {

        RetrofitHelper.getService()
                .saveInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    YXTLog.i(TAG, s);
                    String userDownCacheId = new JSONObject(s.toString()).optString("userDownCacheId");
                    if (isRepeated(userDownCacheId)) {
                        // 重复的无需再次下载
                        if (startListener != null) startListener.onStartSuccess();
                    } else {
                        getDownloadUrl(userDownCacheId, request.getFileId(), startListener);
                    }
                }, throwable -> {
                    YXTLog.e(TAG, throwable.getMessage());
                    if (startListener != null) {
                        startListener.onStartFailed(throwable.getMessage());
                    }
                });

    }

    /**
     * Delivers the completed caches with their server metadata, or null when there are none or the
     * lookup fails, which the callers treat as online playback. Observable.just evaluates
     * getAllCompletedRecord on the calling thread; the map and the request run on io, and the
     * matching runs on main.
     */
    public void getAllCacheInfo(OnGetCacheInfoListener getCacheInfoListener) {
        Observable.just(getAllCompletedRecord())
                .map(downloadTasks -> {
                    YXTLog.i(TAG, downloadTasks);
                    // An empty list is turned into an error so the whole chain lands in the error
                    // callback.
                    if (downloadTasks.size() <= 0) {
                        throw new RuntimeException("Can not offline playback");
                    }
                    List<String> ids = new ArrayList<>();
                    for (DownloadTask task : downloadTasks) {
                        ids.add(task.getId());
                    }
                    return ids.toArray(new String[0]);
                })
                .flatMap(ids -> RetrofitHelper.getService().list(new UserDownFileListRequest(ids)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadCourseBeans -> {
                    YXTLog.i(TAG, downloadCourseBeans);
                    List<LocalCacheInfo> infos = new ArrayList<>();
                    List<DownloadTask> tasks = getAllCompletedRecord();
                    // Each returned bean is paired with the completed record of the same id, and
                    // beans without such a record are skipped. The record list is read again here
                    // rather than reused.
                    for (DownloadCourseBean downloadCourseBean : downloadCourseBeans) {
                        DownloadTask matchedTask = null;
                        for (DownloadTask task : tasks) {
                            if (TextUtils.equals(task.getId(), downloadCourseBean.getUserDownCacheId())) {
                                matchedTask = task;
                                break;
                            }
                        }
                        if (matchedTask == null) continue;
                        String baseName = FileUtils.getBaseName(matchedTask.getFileName());
                        // The path is relative to files/video. For USER_DIR /u_2_1375 and base
                        // name abc it is /u_2_1375/abc, which is the folder downloadCompleted
                        // extracts into when the save dir is mDownloadDir.
                        String cacheDir = USER_DIR + "/" + baseName;
                        LocalCacheInfo info = new LocalCacheInfo(
                                downloadCourseBean.getUserDownCacheId(),
                                downloadCourseBean.getFileId(),
                                downloadCourseBean.getDirId(),
                                downloadCourseBean.getXfgId(),
                                downloadCourseBean.getFileName(),
                                cacheDir
                        );
                        infos.add(info);
                    }
                    YXTLog.i(TAG, "offline playback:" + infos);
                    getCacheInfoListener.onGetCacheInfo(infos);
                }, throwable -> {
                    // 说明此时是在线播放
                    YXTLog.i(TAG, "online playback:" + throwable.getMessage());
                    getCacheInfoListener.onGetCacheInfo(null);
                });
    }

    /**
     * Returns true when any stored record has this id, whatever its status, so a failed or paused
     * cache is not requested again from here.
     */
    private boolean isRepeated(String userDownCacheId) {
        DbHelper dbHelper = DbHelper.getInstance(mContext, TABLE_ID);
        List<DownloadDBEntity> allRecord = dbHelper.getAllRecord();
        boolean isExist = false;
        for (DownloadDBEntity record : allRecord) {
            if (TextUtils.equals(userDownCacheId, record.getDownloadId())) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Reads every record fresh from the table and keeps those with status 6.
     */
    public List<DownloadTask> getAllCompletedRecord() {
        DbHelper dbHelper = DbHelper.getInstance(mContext, TABLE_ID);
        ArrayList<DownloadTask> allRecordTasks = dbHelper.getAllRecordTasks();
        List<DownloadTask> tasks = new ArrayList<>();
        for (DownloadTask record : allRecordTasks) {
            if (isDownloadCompleted(record)) tasks.add(record);
        }
        return tasks;
    }

    private boolean isDownloadCompleted(DownloadTask task) {
        return task.getDownloadStatus() == 6;
    }

    /**
     * Asks the server for the zip of one cache and acts on the reported status. On error, a
     * placeholder task with an empty name and URL is created, the listeners get code 6, and the
     * start listener gets onTaskCreated but not onStartSuccess. On success, a task for <id>.zip is
     * created and started, with the response's total size stored as extra for the check in
     * downloadCompleted. On retry, a placeholder task is created and the id joins the retry map.
     * The timer calls back into this method with an empty fileId and no listener.
     */
    public void getDownloadUrl(String userDownCacheId, String fileId, OnStartDownloadListener startLister) {

        NetworkUtil.getWifiInfo(mContext);
        NetworkUtil.isHighBandwidth(mContext);
        RetrofitHelper.getService()
                .fileDownload(new UserDownCacheRequest(userDownCacheId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileDownloadResp -> {
                    YXTLog.i(TAG, fileDownloadResp.toString());
                    if (fileDownloadResp.getStatus() == DOWNLOAD_STATUS_ERROR) {
                        // 此时下载出错当做6处理
                        DownloadTask task = mDownloadManager.addDownloadTask(mDownloadDir, "", "", userDownCacheId, 0, "", fileId);
                        if (mOnCourseDownloadListener != null) {
                            mOnCourseDownloadListener.onError(task, DOWNLOAD_ERROR_URL_FAILED);
                        }
                        if (mOnBatchDownloadListener != null) {
                            mOnBatchDownloadListener.onError(task, DOWNLOAD_ERROR_URL_FAILED);
                        }
                        // A final answer for this id ends its polling by the timer.
                        mNeedRetryIdsMap.remove(userDownCacheId);
                        if (startLister != null) {
                            startLister.onTaskCreated(task);
                        }
                    } else {
                        if (startLister != null) {
                            startLister.onStartSuccess();
                        }
                        if (fileDownloadResp.getStatus() == DOWNLOAD_STATUS_SUCCESS) {
                            NetworkUtil.syncTestNetworkSpeed(fileDownloadResp.getZipUrl());
                            // Refreshed here so the first progress checks of the new task use a
                            // current figure.
                            mAvailableStorageSpace = getAvailableStorageSpace();
                            String fileName = userDownCacheId + ".zip";
                            DownloadTask task = mDownloadManager.addDownloadTask(mDownloadDir, fileName, fileDownloadResp.getZipUrl(), userDownCacheId, fileDownloadResp.getZipSize(), String.valueOf(fileDownloadResp.getTotalSize()), fileId);
                            mDownloadManager.startTask(task);
                            mNeedRetryIdsMap.remove(userDownCacheId);
                            if (startLister != null) {
                                startLister.onTaskCreated(task);
                            }
                        } else if (fileDownloadResp.getStatus() == DOWNLOAD_STATUS_RETRY) {
                            DownloadTask task = mDownloadManager.addDownloadTask(mDownloadDir, "", "", userDownCacheId, 0, "", fileId);
                            // Only an absent id starts at 0, so a repeated retry answer from a
                            // timer poll keeps the count the timer has built up.
                            if (!mNeedRetryIdsMap.containsKey(userDownCacheId)) {
                                mNeedRetryIdsMap.put(userDownCacheId, 0);
                            }
                            if (startLister != null) {
                                startLister.onTaskCreated(task);
                            }
                            // startTimer returns at once if a timer is already running, so a
                            // single timer serves all pending ids.
                            startTimer();
                        }
                    }
                }, throwable -> {
                    YXTLog.e(TAG, throwable.getMessage());
                    if (startLister != null) {
                        startLister.onStartFailed(throwable.getMessage());
                    }
                });
    }


    /**
     * Copies the asset folder tree into files/video, overwriting existing files each time.
     * Recursion passes the asset-relative path, so player/sub lands in files/video/player/sub. An
     * IOException stops the copy and is only printed.
     */
    private void copyFolderFromAssetsToCache(String folderName) {
        String cacheDir = mContext.getFilesDir().getAbsolutePath() + "/video";
        File cacheFolder = new File(cacheDir);
        File destFolder = new File(cacheFolder, folderName);

        if (!destFolder.exists()) {
            destFolder.mkdirs();
        }

        try {
            AssetManager assetManager = mContext.getAssets();
            String[] fileList = assetManager.list(folderName);
            if (fileList != null) {
                for (String fileName : fileList) {
                    String srcPath = folderName + File.separator + fileName;
                    if (isDirectory(assetManager, srcPath)) {
                        copyFolderFromAssetsToCache(srcPath); // 递归复制子文件夹
                    } else {
                        File destFile = new File(destFolder, fileName);
                        try (InputStream inputStream = assetManager.open(srcPath);
                             OutputStream outputStream = new FileOutputStream(destFile)) {
                            copyFile(inputStream, outputStream);
                            outputStream.flush();
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void initAvailableStorageSpace() {
        mAvailableStorageSpace = getAvailableStorageSpace();
    }

    /**
     * Any entry that cannot be opened as a stream is treated as a directory and then listed again
     * by the caller.
     */
    private boolean isDirectory(AssetManager assetManager, String path) {
        try {
            InputStream inputStream = assetManager.open(path);
            inputStream.close();
            return false; // 可以打开输入流，是一个文件
        } catch (IOException e) {
            return true; // 无法打开输入流，是一个目录
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1. Closing the streams is left to the caller.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
    }

    /**
     * The flag lets unRegisterReceiver unregister at most once per registration.
     */
    private void registerReceiver() {
        mDownloadReceiver.register(mContext);
        isReceiverRegistered = true;
    }

    private void unRegisterReceiver() {
        if (isReceiverRegistered) {
            mDownloadReceiver.unRegister(mContext);
            isReceiverRegistered = false;
        }
    }

    /**
     * Starts one fixed-rate timer that polls each pending id on the Timer thread, while the
     * replies come back on the main thread. On each tick, an id whose count is above 20 is
     * dropped; otherwise getDownloadUrl is called and the count goes up by one. Counts 0 through
     * 20 therefore give at most 21 polls, 30 s apart.
     */
    private void startTimer() {
        if (mIsTimerRunning) return;
        TimerTask updateDataTask = new TimerTask() {
            @Override
            public void run() {
                if (mNeedRetryIdsMap.size() > 0) {
                    for (ConcurrentHashMap.Entry<String, Integer> it : mNeedRetryIdsMap.entrySet()) {
                        String userDownCacheId = it.getKey();
                        Integer retryCount = it.getValue();
                        if (retryCount > 20) {
                            YXTLog.i(TAG, "time out!");
                            mNeedRetryIdsMap.remove(userDownCacheId);
                            continue;
                        }
                        getDownloadUrl(userDownCacheId, "", null);
                        // setValue on a ConcurrentHashMap entry writes through to the map, so the
                        // incremented count is kept.
                        it.setValue(retryCount + 1);
                    }
                }
            }
        };
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(updateDataTask, DELAY, INTREVAL);
        mIsTimerRunning = true;
    }

    /**
     * Cancelling discards the timer, so startTimer has to build a new one, and resetting the flag
     * allows that.
     */
    protected void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mIsTimerRunning = false;
            mTimer = null;
        }
    }

    /**
     * Tears down the session: unregisters the receiver, pauses active records (status 0 to 3),
     * stops the retry timer and destroys the manager. mInstance is nulled 2 s later on the main
     * thread; until then, getInstance still returns this torn-down instance.
     */
    public void clear() {
        unRegisterReceiver();
        // 暂停所有未完成的任务
        DbHelper dbHelper = DbHelper.getInstance(mContext, TABLE_ID);
        ArrayList<DownloadTask> allRecordTasks = dbHelper.getAllRecordTasks();
        for (DownloadTask task : allRecordTasks) {
            if (task.getDownloadStatus() == 2
                    || task.getDownloadStatus() == 3
                    || task.getDownloadStatus() == 1
                    || task.getDownloadStatus() == 0
            ) {
                mDownloadManager.pause(task.getId());
            }
        }
        if (mIsTimerRunning) stopTimer();
        mDownloadManager.destroy();
        // 最后重置为空，下次进入重新创建
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mInstance = null;
            }
        }, 2000);
    }

    /**
     * True while the record's id is still being polled by the retry timer.
     */
    public boolean isRetrying(DownloadTask record) {
        return mNeedRetryIdsMap.containsKey(record.getId());
    }

    public void removeRetryId(String id) {
        if (mNeedRetryIdsMap.containsKey(id)) {
            mNeedRetryIdsMap.remove(id);
        }
    }

    public static final int OLD_COURSE_SOURCE_WAY = 1;
    public static final int CLASS_SOURCE_WAY = 3;
    public static final int NEW_COURSE_SOURCE_WAY = 4;

    /**
     * There are two listener slots, and each event notifies the course listener first and then the
     * batch listener; either slot may be null.
     */
    public OnBatchDownloadListener mOnCourseDownloadListener;

    public void setOnCourseDownloadListener(OnBatchDownloadListener onDownloadListener) {
        this.mOnCourseDownloadListener = onDownloadListener;
    }

    public OnBatchDownloadListener mOnBatchDownloadListener;

    public void setOnBatchDownloadListener(OnBatchDownloadListener onDownloadListener) {
        this.mOnBatchDownloadListener = onDownloadListener;
    }

    /**
     * True before first use and again once the delayed reset in clear has run.
     */
    public static boolean isEmpty() {
        return mInstance == null;
    }

    /**
     * Extracts a finished zip into saveDir + baseName + "/" on the io scheduler and reports on the
     * main thread. Success only notifies the listeners. Failure, from too little space or an
     * IOException, rewrites the record with status 5 and hands the listeners a task rebuilt from
     * that row.
     */
    public void downloadCompleted(DownloadTask task) {
        Observable.just(task.getSaveDirPath() + FileUtils.getBaseName(task.getFileName()) + "/")
                .map(baseFileDir -> {
                    // extra carries the total-size string set in getDownloadUrl. When it is set,
                    // extraction is refused unless free bytes exceed it: 400,000,000 free against
                    // extra 500000000 returns false. An empty extra skips the check.
                    if (!TextUtils.isEmpty(task.getExtra()) && getAvailableStorageSpace() <= Long.valueOf(task.getExtra())) {
                        YXTLog.e(TAG, "unzip failed: 空间不足" + task.getId());
                        return false;
                    }
                    try {
                        YXTLog.i(TAG, "unzip start:" + task.getId());
                        unzip(task.getSaveDirPath() + task.getFileName(), baseFileDir);
                        return true;
                    } catch (IOException e) {
                        YXTLog.e(TAG, "unzip failed:" + task.getId());
                        // Deletes both the archive and the partly extracted folder, so a later
                        // attempt must download again.
                        File file = new File(task.getSaveDirPath() + task.getFileName());
                        if (file.exists()) {
                            file.delete();
                        }
                        File downloadFile = getDownloadFile(task);
                        FileUtils.deleteFolder(downloadFile);
                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    YXTLog.i(TAG, "Download cache file completed. result: " + String.valueOf(result));
                    if (result) {
                        if (mOnCourseDownloadListener != null) {
                            mOnCourseDownloadListener.onCompleted(task);
                        }
                        if (mOnBatchDownloadListener != null) {
                            mOnBatchDownloadListener.onCompleted(task);
                        }
                    } else {
                        // 说明解压失败
                        DownloadDBEntity dbEntity = new DownloadDBEntity(task.getId(),
                                task.getTotalSize(), task.getCompletedSize(),
                                task.getUrl(), task.getSaveDirPath(),
                                task.getFileName(), DOWNLOAD_ERROR_ZIP_FAILED,
                                task.getExtra(), task.getFileId());
                        DbHelper.getInstance(mContext, TABLE_ID).update(dbEntity);
                        // The rebuilt task carries status 5 and the current user's id, so the
                        // listeners see the failure state rather than the completed one.
                        DownloadTask retryTask = DownloadTask.parse(dbEntity, mContext, String.valueOf(LoginRespUtil.getUser().getId()));
                        if (mOnCourseDownloadListener != null) {
                            mOnCourseDownloadListener.onError(retryTask, DOWNLOAD_ERROR_ZIP_FAILED);
                        }
                        if (mOnBatchDownloadListener != null) {
                            mOnBatchDownloadListener.onError(retryTask, DOWNLOAD_ERROR_ZIP_FAILED);
                        }
                    }

                });

    }

    /**
     * Extracts every entry under destinationDir and then deletes the zip. An exception skips that
     * deletion and leaves the zip for the caller to handle.
     */
    public static void unzip(String zipFilePath, String destinationDir) throws IOException {
        File sourceFile = new File(zipFilePath);
        File destinationDirectory = new File(destinationDir);
        YXTLog.i(TAG, "Unzip cache file start. zipFilePath: " + zipFilePath + ","
                + "destinationDirectoryPath: " + destinationDir);

        // 如果原zip文件和目标文件夹都存在，说明需要重新解压
        if (sourceFile.exists() && destinationDirectory.exists()) {
            YXTLog.i(TAG, "重新解压-unzip: " + zipFilePath + " to " + destinationDir);
            FileUtils.deleteFolder(destinationDirectory);
        }

        // The trailing separator stops a sibling such as /x/abc2 from passing the prefix test for
        // /x/abc. An entry named ../evil resolves to /x/evil and is skipped.
        String destinationCanonicalPath = destinationDirectory.getCanonicalPath() + File.separator;
        try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(sourceFile))) {
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            while (zipEntry != null) {
                File file = new File(destinationDirectory, zipEntry.getName());
                if (!file.getCanonicalPath().startsWith(destinationCanonicalPath)) {
                    // 跳过指向解压目录之外的条目
                    zipInputStream.closeEntry();
                    zipEntry = zipInputStream.getNextEntry();
                    continue;
                }
                if (!zipEntry.isDirectory()) {
                    // Parent folders are created for each file because an archive need not list
                    // directory entries before their files.
                    Objects.requireNonNull(file.getParentFile()).mkdirs();
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = zipInputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, length);
                        }
                    }
                } else {
                    file.mkdirs();
                }
                zipInputStream.closeEntry();
                zipEntry = zipInputStream.getNextEntry();
            }
        }
        if (sourceFile.exists()) sourceFile.delete();
        YXTLog.i(TAG, "Unzip cache file end.");
    }

    /**
     * Computes free bytes on the app's files partition as available blocks times block size. For
     * example, 25,000 blocks of 4,096 bytes give 102,400,000, just under MIN_STORAGE_SPACE.
     */
    public static long getAvailableStorageSpace() {
        String cacheDir = YxtAppUtil.getContext().getFilesDir().getAbsolutePath();
        StatFs stat = new StatFs(cacheDir);
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        long availableSpace = availableBlocks * blockSize;
        YXTLog.i(TAG, availableSpace);
        return availableSpace;
    }

    /**
     * Returns the extraction folder saveDir + baseName + "/" only when both parts are set and the
     * folder exists; otherwise it returns null.
     */
    public static File getDownloadFile(DownloadTask task) {
        if (!TextUtils.isEmpty(task.getSaveDirPath()) && !TextUtils.isEmpty(task.getFileName())) {
            String bundlePath = task.getSaveDirPath() + FileUtils.getBaseName(task.getFileName()) + "/";
            File file = new File(bundlePath);
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }

    /**
     * True when the downloaded archive is still at saveDir + fileName; false when either part is
     * empty.
     */
    public static boolean isZipFileExists(DownloadTask task) {
        if (!TextUtils.isEmpty(task.getSaveDirPath()) && !TextUtils.isEmpty(task.getFileName())) {
            String zipPath = task.getSaveDirPath() + task.getFileName();
            return new File(zipPath).exists();
        }
        return false;
    }

    // 查询缺少fileId的记录并写回数据库，之后开启下载
    public static void getListInfo(ArrayList<String> ids, ArrayList<DownloadTask> allRecordTasks) {
        // Both callbacks start downloading, so a failed lookup only leaves the fileIds empty. Each
        // bean updates the first record with its id; records with no matching bean stay as they
        // were.
        RetrofitHelper.getService()
                .list(new UserDownFileListRequest(ids.toArray(new String[0])))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadCourseBeans -> {
                    YXTLog.i(TAG, "getListInfo success");
                    for (DownloadCourseBean downloadCourseBean : downloadCourseBeans) {
                        for (DownloadTask record : allRecordTasks) {
                            if (record.getId().equals(downloadCourseBean.getUserDownCacheId())) {
                                record.setFileId(downloadCourseBean.getFileId());
                                getInstance().updateDownloadTask(record);
                                break;
                            }
                        }
                    }
                    getInstance().startDownloading(allRecordTasks);
                }, throwable -> {
                    YXTLog.e(TAG, "getListInfo error: " + throwable.getMessage());
                    getInstance().startDownloading(allRecordTasks);
                });
    }


    /**
     * onStartSuccess and onStartFailed report how the request went, and onTaskCreated, empty by
     * default, hands over the task once one is registered. After a URL error, only onTaskCreated
     * fires.
     */
    public interface OnStartDownloadListener {
        void onStartSuccess();

        void onStartFailed(String msg);

        default void onTaskCreated(DownloadTask task) {
        }
    }

    /**
     * Receives the offline list, or null for online playback.
     */
    public interface OnGetCacheInfoListener {
        void onGetCacheInfo(List<LocalCacheInfo> cacheInfos);
    }

    /**
     * Handles download events from the manager. Each event except progress refreshes
     * mAvailableStorageSpace, and completion triggers extraction.
     */
    public class DownloadReceiver extends AbsDownloadReceiver {

        @Override
        public void onTaskCompletedEvent(DownloadTask task) {
            YXTLog.i(TAG, "DownloadTask Completed");
            initAvailableStorageSpace();
            if (task != null) {
                downloadCompleted(task);
            }
        }

        @Override
        public void onTaskStartEvent(DownloadTask task) {
            YXTLog.i(TAG, "DownloadTask Start");
            initAvailableStorageSpace();
        }

        @Override
        public void onTaskErrorEvent(DownloadTask task, int errorCode) {
            YXTLog.e(TAG, "DownloadTask Error:code=" + errorCode);
            if (task != null) {
                YXTLog.e(TAG, "DownloadTask url:" + task.getUrl());
            }
            initAvailableStorageSpace();
            if (mOnCourseDownloadListener != null) {
                mOnCourseDownloadListener.onError(task, errorCode);
            }
            if (mOnBatchDownloadListener != null) {
                mOnBatchDownloadListener.onError(task, errorCode);
            }
        }

        @Override
        public void onTaskCancelEvent(DownloadTask task) {
            YXTLog.i(TAG, "DownloadTask Cancel");
            initAvailableStorageSpace();
        }

        @Override
        public void onTaskPauseEvent(DownloadTask task) {
            YXTLog.i(TAG, "DownloadTask Pause");
            initAvailableStorageSpace();
        }

        /**
         * mAvailableStorageSpace is refreshed at events such as task start, so subtracting
         * completedSize estimates what is left. With 300 MB free and 250 MB done, 50 MB is left,
         * below the 100 MB floor, so the task is paused and the listeners get code 7.
         */
        @Override
        public void onTaskDownloadingEvent(DownloadTask task, boolean isSupportRange) {
            // 空间不足判断
            if ((mAvailableStorageSpace - (task != null ? task.getCompletedSize() : 0)) < MIN_STORAGE_SPACE) {
                //系统空间小于 100MB 停止下载
                YXTLog.i(TAG, "系统空间不足");
                if (task != null) {
                    mDownloadManager.pause(task.getId());
                }
                if (mOnCourseDownloadListener != null) {
                    mOnCourseDownloadListener.onError(task, DOWNLOAD_ERROR_NOT_ENOUGH_SPACE);
                }
                if (mOnBatchDownloadListener != null) {
                    mOnBatchDownloadListener.onError(task, DOWNLOAD_ERROR_NOT_ENOUGH_SPACE);
                }
            } else {
                if (mOnCourseDownloadListener != null) {
                    mOnCourseDownloadListener.onDownloading(task);
                }
                if (mOnBatchDownloadListener != null) {
                    mOnBatchDownloadListener.onDownloading(task);
                }
            }

        }
    }

    //以当前登陆用户的角色和id作为表id
    private String buildTableId() {
        // When there is no user, the id falls back to 0, so every session without one shares the
        // table <type>_0.
        int type = LoginRespUtil.getUserType();
        int id = 0;
        if (LoginRespUtil.getUser() != null) {
            id = LoginRespUtil.getUser().getId();
        } else {
            YXTLog.e(TAG, "LoginRespUtil.getUser() is null");
        }
        return type + "_" + id;
    }

}
