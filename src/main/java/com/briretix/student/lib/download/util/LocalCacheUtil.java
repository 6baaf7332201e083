/*
 * Manages offline course caching for the signed-in user: the single instance owns a
 * DownloadManager and a download database table keyed by the user, listens for download
 * broadcasts, and copies the bundled player assets into files/video. A download starts with
 * download(), which posts the request info and takes the returned userDownCacheId. If that id is
 * new, getDownloadUrl asks the server for the zip: on success a zip task starts, on a retry status
 * the id is polled every 30 s by a Timer, and on error a task record is created and the error is
 * reported. DownloadReceiver forwards progress, and finished zips are unpacked by
 * downloadCompleted off the main thread. clear() tears all of this down before another user's
 * instance can be built.
 */
package com.briretix.student.lib.download.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;

import cn.briretix.yxt.http.bean.DownloadCourseBean;
import cn.briretix.yxt.util.file.FileUtils;
import cn.briretix.yxt.util.logger.YXTLog;

import com.green.kinsomy.downloader.AbsDownloadReceiver;
import com.green.kinsomy.downloader.DownloadManager;
import com.green.kinsomy.downloader.DownloadTask;
import com.green.kinsomy.downloader.db.DbHelper;
import com.green.kinsomy.downloader.db.DownloadDBEntity;
import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.api.RetrofitHelper;
import com.briretix.student.lib.api.request.LocalCacheRequest;
import com.briretix.student.lib.api.request.UserDownCacheRequest;
import com.briretix.student.lib.api.request.UserDownFileListRequest;
import com.briretix.student.lib.api.response.LocalCacheInfo;
import com.briretix.student.lib.download.batch.BatchDownloadFragment;
import com.briretix.student.lib.download.my.course.DownloadCourseListFragment;
import com.briretix.student.lib.download.my.course.UpdateDbFileIdViewModel;
import com.briretix.student.lib.util.system.NetworkUtil;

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

/**
 * The constructor reads the current user's type and id, which fix TABLE_ID, USER_DIR and the
 * download folder for this instance's whole life, so a different user needs clear() first before
 * getInstance builds a new instance.
 */
public class LocalCacheUtil {

    public static final String TAG = "LocalCacheUtil";

    /**
     * 100 MiB, i.e. 104,857,600 bytes; a running download is paused once its estimated free space
     * drops below this.
     */
    public static final long MIN_STORAGE_SPACE = 100 * 1024 * 1024;
    public static final String VIDEO_DIR = "/video";
    public static final String PLAYER_DIR = "player";
    /**
     * Both 30,000 ms: the first poll runs 30 s after startTimer and then every 30 s.
     */
    private static final long INTREVAL = 30 * 1000;
    private static final long DELAY = 30 * 1000;
    /**
     * Compared with the status of the server's fileDownload response in getDownloadUrl to choose
     * error, poll-again or start-download handling.
     */
    private static final int DOWNLOAD_STATUS_ERROR = 0;
    private static final int DOWNLOAD_STATUS_RETRY = 1;
    private static final int DOWNLOAD_STATUS_SUCCESS = 2;

    //课程来源方式
    public static final int OLD_COURSE_SOURCE_WAY = 1;//老课程
    public static final int CLASS_SOURCE_WAY = 3;//班级点播
    public static final int NEW_COURSE_SOURCE_WAY = 4;//新课堂

    //异常
    public static final int DOWNLOAD_ERROR_ZIP_FAILED = 5;//解压失败
    public static final int DOWNLOAD_ERROR_URL_FAILED = 6;//连接服务器失败
    public static final int DOWNLOAD_ERROR_NOT_ENOUGH_SPACE = 7;//空间不足


    /**
     * Lets unRegisterReceiver call unRegister only once, even when clear() runs more than once.
     */
    private boolean isReceiverRegistered = false;
    /**
     * For example, user type 2 and id 100 give TABLE_ID "2_100" and USER_DIR "/u_2_100", which
     * names both the database table and the user's download subfolder.
     */
    public String TABLE_ID;
    public String USER_DIR;
    /**
     * Guards startTimer so that at most one Timer polls the retry map.
     */
    private boolean mIsTimerRunning = false;

    private Context mContext;
    protected DownloadManager mDownloadManager;
    //下载文件保存到本地的目录
    private String mDownloadDir;
    //下载状态监听器
    private DownloadReceiver mDownloadReceiver;

    //需要重新获取下载地址的CacheId集合
    protected Map<String, Integer> mNeedRetryIdsMap;
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private volatile static LocalCacheUtil mInstance;

    private Timer mTimer;
    public DownloadCourseListFragment.OnCourseDownloadListener mOnCourseDownloadListener;
    public BatchDownloadFragment.OnBatchDownloadListener mOnBatchDownloadListener;
    /**
     * Free bytes measured at the last task event other than progress, or just before a zip task
     * starts; onTaskDownloadingEvent subtracts progress from this cached value instead of querying
     * the file system.
     */
    protected long mAvailableStorageSpace;

    /**
     * The assignments keep this order because mDownloadDir depends on USER_DIR, which depends on
     * TABLE_ID, giving for example files/video/u_2_100.
     */
    private LocalCacheUtil() {
        TABLE_ID = MainApplication.getApplication().getUserType() + "_" + MainApplication.getApplication().getUser_2().getId();
        USER_DIR = "/u_" + TABLE_ID;
        mContext = MainApplication.getApplication().getApplicationContext();
        //初始化下载管理器
        mDownloadManager = new DownloadManager(mContext, TABLE_ID);
        //获取下载文件保存到本地的目录
        mDownloadDir = mContext.getFilesDir().getAbsolutePath() + VIDEO_DIR + USER_DIR;
        mDownloadReceiver = new DownloadReceiver();

        //注册广播
        registerReceiver();
        //拷贝课程所需文件到files的video目录中
        copyFolderFromAssetsToCache(PLAYER_DIR);

        //初始化重试ID集合
        mNeedRetryIdsMap = new ConcurrentHashMap<>();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * instances.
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
     * 开始下载
     */
    public void startDownloading(ArrayList<DownloadTask> tasks) {
        // Each stored task is added to the manager again with all of its saved fields, so the
        // manager knows about it even when it is not restarted.
        for (DownloadTask oldTask : tasks) {
            DownloadTask newTask = getDownloadManager().addDownloadTask(oldTask.getSaveDirPath(), oldTask.getFileName(),
                    oldTask.getUrl(), oldTask.getId(), oldTask.getTotalSize(), oldTask.getExtra(), oldTask.getFileId());
            // Tasks whose stored status is 0, 1, 2, 3 or 7 are restarted. Other statuses,
            // including 5 written after a failed unzip, are only added back.
            if (oldTask.getDownloadStatus() == 2 || oldTask.getDownloadStatus() == 3
                    || oldTask.getDownloadStatus() == 1 || oldTask.getDownloadStatus() == 0
                    || oldTask.getDownloadStatus() == 7) {
                getDownloadManager().startTask(newTask);
            } else if (isZipFileExists(oldTask) && oldTask.getDownloadStatus() == 6) {
                downloadCompleted(oldTask);
            }
        }
    }

    /**
     * 开始下载
     */
    public static void startUpdateDbAndDownloading(Context context) {
        // Collects the ids of stored tasks that have no file id. Only when every task has one are
        // the downloads restarted here; otherwise the ids and all tasks go to
        // UpdateDbFileIdViewModel.getListInfo and this method does not call startDownloading.
        ArrayList<DownloadTask> allRecordTasks = DbHelper.getInstance(context, LocalCacheUtil.getInstance().TABLE_ID).getAllRecordTasks();
        ArrayList<String> list = new ArrayList<>();
        for (DownloadTask oldTask : allRecordTasks) {
            if (TextUtils.isEmpty(oldTask.getFileId())) {
                list.add(oldTask.getId());
            }
        }
        if (list.isEmpty()) {
            LocalCacheUtil.getInstance().startDownloading(allRecordTasks);
        } else {
            UpdateDbFileIdViewModel updateDbFileIdViewModel = new UpdateDbFileIdViewModel();
            updateDbFileIdViewModel.getListInfo(list, allRecordTasks);
        }
    }

    /**
     * 更新下载信息
     */
    public void updateDownloadTask(DownloadTask task) {
        // Copies every field of the task, status included, into a database entity and updates that
        // row in this user's table.
        DownloadDBEntity updateInfo = new DownloadDBEntity(task.getId(),
                task.getTotalSize(), task.getCompletedSize(), task.getUrl(), task.getSaveDirPath(), task.getFileName()
                , task.getDownloadStatus(), task.getExtra(), task.getFileId());
        DbHelper.getInstance(mContext, TABLE_ID).update(updateInfo);
    }

    /**
     * 获取下载管理器
     *
     * @return DownloadManager
     */
    public DownloadManager getDownloadManager() {
        return mDownloadManager;
    }

    /**
     * Entry point for a new download; the request's fileId is carried through to the task that
     * getDownloadUrl creates.
     */
    public void download(LocalCacheRequest localCacheRequest, OnStartDownloadListener listener) {
        saveCacheInfo(localCacheRequest, listener);
    }

    private void saveCacheInfo(LocalCacheRequest localCacheRequest, OnStartDownloadListener listener) {
        RetrofitHelper.getService().saveInfo(localCacheRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(localCacheInfoResp -> {
                    YXTLog.i(TAG, localCacheInfoResp);
                    // The cache id is read from the JSON text of the response under the key
                    // "userDownCacheId".
                    JSONObject resultObject = new JSONObject(localCacheInfoResp.toString());
                    String userDownCacheId = resultObject.optString("userDownCacheId");
                    // A cache id already present in the database creates no second task and
                    // restarts nothing; the caller is only told the start succeeded.
                    if (isRepeated(userDownCacheId)) {
                        if (listener != null) {
                            listener.onStartSuccess();
                        }
                    } else {
                        getDownloadUrl(userDownCacheId, localCacheRequest.getFileId(), listener);
                    }
                }, throwable -> {
                    YXTLog.e(TAG, throwable.getMessage());
                    if (listener != null) {
                        listener.onStartFailed(throwable.getMessage());
                    }
                });
    }

    public void getAllCacheInfo(OnGetCacheInfoListener onGetCacheInfoListener) {
        // Observable.just evaluates getAllCompletedRecord immediately on the calling thread. Only
        // the map step and the network call run on the io scheduler.
        Observable.just(getAllCompletedRecord())
                .map(allCompletedRecordItems -> {
                    YXTLog.i(TAG, (Object) allCompletedRecordItems);
                    // With no finished downloads the exception skips the request, and the error
                    // branch hands null to the listener, which is logged as online playback.
                    if (allCompletedRecordItems.size() > 0) {
                        List<String> ids = new ArrayList<>();
                        for (DownloadTask item : allCompletedRecordItems) {
                            ids.add(item.getId());
                        }
                        return ids.toArray(new String[0]);
                    } else {
                        throw new RuntimeException("Can not offline playback");
                    }
                })
                .flatMap(cacheIds -> RetrofitHelper.getService().list(new UserDownFileListRequest(cacheIds)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDownCacheResps -> {
                    YXTLog.i(TAG, (Object) userDownCacheResps);
                    List<LocalCacheInfo> localCacheInfos = new ArrayList<>();
                    // The database is read again on the main thread so each response can be
                    // matched to its local record.
                    final List<DownloadTask> allCompletedRecordItems = getAllCompletedRecord();
                    for (DownloadCourseBean resp : userDownCacheResps) {
                        // Each response is paired with the completed record of the same id, and
                        // responses without one are skipped. The path uses the same base name that
                        // downloadCompleted gives the unzip folder, under files/video.
                        DownloadTask record = null;
                        for (DownloadTask item : allCompletedRecordItems) {
                            if (TextUtils.equals(item.getId(), resp.getUserDownCacheId())) {
                                record = item;
                                break;
                            }
                        }
                        if (record == null) continue;
                        localCacheInfos.add(new LocalCacheInfo(
                                resp.getUserDownCacheId(),
                                resp.getFileId(),
                                resp.getDirId(),
                                resp.getXfgId(),
                                resp.getFileName(),
                                USER_DIR + "/" + FileUtils.getBaseName(record.getFileName())
                        ));
                    }
                    YXTLog.i(TAG, "offline playback:" + localCacheInfos);
                    // The list can be empty when no response matched a finished local record; null
                    // is passed only from the error branch.
                    onGetCacheInfoListener.onGetCacheInfo(localCacheInfos);
                }, throwable -> {
                    YXTLog.i(TAG, "online playback:" + throwable.getMessage());
                    onGetCacheInfoListener.onGetCacheInfo(null);
                });
    }

    /**
     * Linear scan of every stored record; true as soon as one record's download id equals the
     * given id.
     */
    private boolean isRepeated(String id) {
        DbHelper dbHelper = DbHelper.getInstance(mContext, TABLE_ID);
        for (DownloadDBEntity dbEntity : dbHelper.getAllRecord()) {
            if (TextUtils.equals(id, dbEntity.getDownloadId())) {
                return true;
            }
        }
        return false;
    }

    public List<DownloadTask> getAllCompletedRecord() {
        ArrayList<DownloadTask> allRecordTasks = DbHelper.getInstance(mContext, TABLE_ID).getAllRecordTasks();
        List<DownloadTask> allRecord = new ArrayList<>();
        for (DownloadTask item : allRecordTasks) {
            if (isDownloadCompleted(item)) {
                allRecord.add(item);
            }
        }
        return allRecord;
    }

    private boolean isDownloadCompleted(DownloadTask downloadTask) {
        // Only status 6 counts; tasks marked 5 after a failed unzip are not included.
        return downloadTask.getDownloadStatus() == 6;
    }

    /**
     * Called from saveCacheInfo with the request's file id and listener, and from the poll timer
     * with an empty file id and a null listener.
     */
    public void getDownloadUrl(String id, String fileId, OnStartDownloadListener listener) {
        NetworkUtil.getWifiInfo(mContext);
        NetworkUtil.isHighBandwidth(mContext);
        RetrofitHelper.getService().fileDownload(new UserDownCacheRequest(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDownCacheResp -> {
                    YXTLog.i(TAG, userDownCacheResp.toString());
                    // The task record is created with an empty file name and URL and size 0 so the
                    // UI can list it with an error. The id also leaves the retry map, which ends
                    // polling for it.
                    if (userDownCacheResp.getStatus() == DOWNLOAD_STATUS_ERROR) {
                        //url获取失败,创建下载记录
                        DownloadTask downloadTask = mDownloadManager.addDownloadTask(mDownloadDir, "", "", id, 0, "", fileId);
                        if (mOnCourseDownloadListener != null) {
                            mOnCourseDownloadListener.onError(downloadTask, DOWNLOAD_ERROR_URL_FAILED);
                        }
                        if (mOnBatchDownloadListener != null) {
                            mOnBatchDownloadListener.onError(downloadTask, DOWNLOAD_ERROR_URL_FAILED);
                        }
                        mNeedRetryIdsMap.remove(id);
                        if (listener != null) {
                            listener.onTaskCreated(downloadTask);
                        }
                    } else {
                        // Any status other than error reports start success before a task exists.
                        // A status other than 1 or 2 reports success and creates nothing.
                        if (listener != null) {
                            listener.onStartSuccess();
                        }
                        // zip文件 ,根据返回的zip下载地址进行下载
                        if (userDownCacheResp.getStatus() == DOWNLOAD_STATUS_SUCCESS) {
                            NetworkUtil.syncTestNetworkSpeed(userDownCacheResp.getZipUrl());
                            // Refreshes free space before the task starts, so the first progress
                            // events are compared against a current value.
                            mAvailableStorageSpace = getAvailableStorageSpace();
                            // The zip is named after the cache id, for example "abc.zip", and
                            // downloadCompleted derives the unzip folder from this name. The extra
                            // field keeps the response's total size, separate from the zip size
                            // used as the task size, for the space check before unzipping.
                            String fileName = id + ".zip";
                            String extra = String.valueOf(userDownCacheResp.getTotalSize());
                            DownloadTask downloadTask = mDownloadManager.addDownloadTask(mDownloadDir, fileName,
                                    userDownCacheResp.getZipUrl(), id, userDownCacheResp.getZipSize(), extra, fileId);
                            mDownloadManager.startTask(downloadTask);
                            mNeedRetryIdsMap.remove(id);
                            if (listener != null) {
                                listener.onTaskCreated(downloadTask);
                            }
                        }
                        //Status=1,创建下载记录并加入轮询重试
                        else if (userDownCacheResp.getStatus() == DOWNLOAD_STATUS_RETRY) {
                            // The count starts at 0 only when the id is absent, so a poll that
                            // again gets status 1 keeps the existing count instead of resetting
                            // it.
                            DownloadTask downloadTask = mDownloadManager.addDownloadTask(mDownloadDir, "", "", id, 0, "", fileId);
                            if (!mNeedRetryIdsMap.containsKey(id)) {
                                mNeedRetryIdsMap.put(id, 0);
                            }
                            if (listener != null) {
                                listener.onTaskCreated(downloadTask);
                            }
                            // Does nothing if the timer is already running; newly added ids are
                            // picked up on its next tick.
                            startTimer();
                        }
                    }
                }, throwable -> {
                    YXTLog.e(TAG, throwable.getMessage());
                    if (listener != null) {
                        listener.onStartFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Recurses into asset subfolders. For an asset path such as "player/sub", files land in
     * files/video/player/sub, mirroring the asset tree. An IOException stops the remaining copy
     * and is only printed.
     */
    private void copyFolderFromAssetsToCache(String folderName) {
        String assetsDir = folderName;
        String cacheDir = mContext.getFilesDir().getAbsolutePath() + VIDEO_DIR;
        File cacheFolder = new File(cacheDir);
        File videoFolder = new File(cacheFolder, folderName);
        if (!videoFolder.exists()) {
            videoFolder.mkdirs();
        }

        try {
            AssetManager assetManager = mContext.getAssets();
            String[] files = assetManager.list(assetsDir);
            if (files != null) {
                for (String file : files) {
                    String assetPath = assetsDir + File.separator + file;
                    if (isDirectory(assetManager, assetPath)) {
                        copyFolderFromAssetsToCache(assetPath);
                    } else {
                        File outFile = new File(videoFolder, file);
                        try (InputStream in = assetManager.open(assetPath);
                             OutputStream out = new FileOutputStream(outFile)) {
                            copyFile(in, out);
                            out.flush();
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
     * A path that opens as a stream is a file; a path that cannot be opened is treated as a folder
     * and listed by the caller.
     */
    private boolean isDirectory(AssetManager assetManager, String path) {
        try {
            InputStream is = assetManager.open(path);
            is.close();
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1; the caller owns and closes both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver() {
        mDownloadReceiver.register(mContext);
        isReceiverRegistered = true;
    }

    /**
     * 解注册广播接收器
     */
    private void unRegisterReceiver() {
        if (isReceiverRegistered) {
            mDownloadReceiver.unRegister(mContext);
            isReceiverRegistered = false;
        }
    }

    /**
     * 定时轮循器（30s）回调函数
     * 调用询问服务器接口
     */
    private void startTimer() {
        // Return early so that a second call while polling does not start a second Timer running
        // the same map.
        if (mIsTimerRunning) {
            return;
        }
        /* 30s轮询 */
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Iterating a ConcurrentHashMap tolerates removals during the loop. getDownloadUrl
                // is only called from this Timer thread; its response is handled later on the main
                // thread.
                if (mNeedRetryIdsMap.size() > 0) {
                    for (Map.Entry<String, Integer> entry : mNeedRetryIdsMap.entrySet()) {
                        String id = entry.getKey();
                        int retryTime = entry.getValue();
                        // Counts 0 through 20 each trigger a request, so an id is polled 21 times
                        // and dropped on the 22nd tick, about 660 s after the timer started.
                        if (retryTime > 20) {
                            YXTLog.i(TAG, "time out!");
                            mNeedRetryIdsMap.remove(id);
                            continue;
                        }
                        getDownloadUrl(id, "", null);
                        //重试次数+1
                        entry.setValue(retryTime + 1);
                    }
                }
            }
        };

        mTimer = new Timer();
        // At a fixed rate, the ticks keep to 30 s spacing measured from the schedule rather than
        // from the end of the previous run.
        mTimer.scheduleAtFixedRate(timerTask, DELAY, INTREVAL);
        mIsTimerRunning = true;
    }

    /**
     * 停止Timer
     */
    protected void stopTimer() {
        // A cancelled Timer cannot be reused, so the field is nulled and startTimer builds a fresh
        // one.
        if (mTimer != null) {
            mTimer.cancel();
            mIsTimerRunning = false;
            mTimer = null;
        }
    }

    /**
     * Stops broadcasts, pauses tasks with status 0 to 3 (7 is not paused), stops polling and
     * destroys the manager. The singleton is reset only 2 s later on the main looper, so
     * getInstance still returns this torn-down instance during that window.
     */
    public void clear() {
        unRegisterReceiver();
        DbHelper dbHelper = DbHelper.getInstance(mContext, TABLE_ID);
        ArrayList<DownloadTask> currentTaskList = dbHelper.getAllRecordTasks();
        for (DownloadTask task : currentTaskList) {
            if (task.getDownloadStatus() == 2 || task.getDownloadStatus() == 3
                    || task.getDownloadStatus() == 1 || task.getDownloadStatus() == 0) {
                //暂停未下载完成的任务
                mDownloadManager.pause(task.getId());
            }
        }
        if (mIsTimerRunning) {
            stopTimer();
        }
        mDownloadManager.destroy();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mInstance = null;
            }
        }, 2000);
    }

    public boolean isRetrying(DownloadTask task) {
        return mNeedRetryIdsMap.containsKey(task.getId());
    }

    /**
     * Removing the id stops the timer from polling it; an absent id is ignored.
     */
    public void removeRetryId(String cacheId) {
        if (mNeedRetryIdsMap.containsKey(cacheId)) {
            mNeedRetryIdsMap.remove(cacheId);
        }
    }

    public void setOnCourseDownloadListener(DownloadCourseListFragment.OnCourseDownloadListener onCourseDownloadListener) {
        mOnCourseDownloadListener = onCourseDownloadListener;
    }

    public void setOnBatchDownloadListener(BatchDownloadFragment.OnBatchDownloadListener onBatchDownloadListener) {
        mOnBatchDownloadListener = onBatchDownloadListener;
    }

    /**
     * True before the first getInstance and again once clear()'s delayed reset has run.
     */
    public static boolean isEmpty(){
        return mInstance == null;
    }

    /**
     * onStartSuccess reports that the request was accepted, onTaskCreated receives the task record
     * that was created (the default does nothing), and onStartFailed receives the throwable's
     * message.
     */
    public interface OnStartDownloadListener {
        void onStartSuccess();

        default void onTaskCreated(DownloadTask task) {
        }

        void onStartFailed(String message);
    }

    /**
     * Receives null when nothing finished is cached or any step fails; otherwise it receives the
     * matched entries.
     */
    public interface OnGetCacheInfoListener {
        void onGetCacheInfo(List<LocalCacheInfo> localCacheInfos);
    }

    //下载状态广播的回调
    public class DownloadReceiver extends AbsDownloadReceiver {

        @Override
        public void onTaskStartEvent(DownloadTask task) {
            YXTLog.i(TAG, "DownloadTask Start");
            //更新剩余空间
            initAvailableStorageSpace();
        }

        @Override
        public void onTaskCompletedEvent(DownloadTask task) {
            YXTLog.i(TAG, "DownloadTask Completed");
            //更新剩余空间
            initAvailableStorageSpace();
            if (task != null) {
                downloadCompleted(task);
            }
        }

        @Override
        public void onTaskDownloadingEvent(DownloadTask task, boolean isModifyState) {
            // For example, 150 MiB cached free space and 60 MiB completed give 90 MiB, which is
            // below MIN_STORAGE_SPACE, so the task is paused and both listeners get error 7.
            final long availableStorageSpace = mAvailableStorageSpace - (task != null ? task.getCompletedSize() : 0);
            //空间不足提醒
            if (availableStorageSpace < MIN_STORAGE_SPACE) {
                YXTLog.i(TAG, "系统空间不足");
                // The task may be null; it is then not paused, but the listeners still get onError
                // with a null task.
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

        /**
         * 下载出错
         */
        @Override
        public void onTaskErrorEvent(DownloadTask task, int rCode) {
            YXTLog.e(TAG, "DownloadTask Error:code=" + rCode);
            if (task != null) {
                YXTLog.e(TAG, "DownloadTask url:" + task.getUrl());
            }
            //更新剩余空间
            initAvailableStorageSpace();

            if (mOnCourseDownloadListener != null) {
                mOnCourseDownloadListener.onError(task, rCode);
            }
            if (mOnBatchDownloadListener != null) {
                mOnBatchDownloadListener.onError(task, rCode);
            }
        }

        /**
         * 下载取消通知
         */
        @Override
        public void onTaskCancelEvent(DownloadTask task) {
            YXTLog.i(TAG, "DownloadTask Cancel");
            //更新剩余空间
            initAvailableStorageSpace();
        }

        @Override
        public void onTaskPauseEvent(DownloadTask task) {
            YXTLog.i(TAG, "DownloadTask Pause");
            //更新剩余空间
            initAvailableStorageSpace();
        }
    }

    /**
     * The unzip folder is the task's save directory plus the zip's base name and a slash. That is
     * the same path getDownloadFile looks up and getAllCacheInfo reports.
     */
    public void downloadCompleted(DownloadTask task) {
        Observable.just(task.getSaveDirPath() + FileUtils.getBaseName(task.getFileName()) + ("/"))
                .map(unzipPath -> {
                    // When extra holds a size and free space is not above it, the result is a
                    // failure without any unzip attempt, and the zip file is left on disk.
                    if (!TextUtils.isEmpty(task.getExtra())
                            && getAvailableStorageSpace() <= Long.valueOf(task.getExtra())) {
                        YXTLog.e(TAG, "unzip failed: 空间不足" + task.getId());
                        return false;
                    }
                    boolean result;
                    try {
                        YXTLog.i(TAG, "unzip start:" + task.getId());
                        // On success unzip deletes the zip itself, so isZipFileExists turns false
                        // afterwards.
                        unzip(task.getSaveDirPath() + task.getFileName(), unzipPath);
                        result = true;
                    } catch (IOException e) {
                        YXTLog.e(TAG, "unzip failed:" + task.getId());
                        result = false;
                        File file = new File(task.getSaveDirPath() + task.getFileName());
                        if (file.exists()) {
                            file.delete();
                        }
                        File dirFile = getDownloadFile(task);
                        FileUtils.deleteFolder(dirFile);
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    YXTLog.i(TAG, "Download cache file completed. result: " + result);
                    if (result) {
                        if (mOnCourseDownloadListener != null) {
                            mOnCourseDownloadListener.onCompleted(task);
                        }
                        if (mOnBatchDownloadListener != null) {
                            mOnBatchDownloadListener.onCompleted(task);
                        }
                    } else {
                        // The failure is stored as status 5. startDownloading neither restarts nor
                        // unzips that status, and the listeners receive a task rebuilt from the
                        // saved entity.
                        DownloadDBEntity newTask = new DownloadDBEntity(task.getId(),
                                task.getTotalSize(), task.getCompletedSize(), task.getUrl(), task.getSaveDirPath(), task.getFileName()
                                , DOWNLOAD_ERROR_ZIP_FAILED, task.getExtra(), task.getFileId());
                        DbHelper.getInstance(mContext, TABLE_ID).update(newTask);
                        DownloadTask downloadTask = DownloadTask.parse(newTask, mContext, String.valueOf(MainApplication.getApplication().getUser_2().getId()));
                        if (mOnCourseDownloadListener != null) {
                            mOnCourseDownloadListener.onError(downloadTask, DOWNLOAD_ERROR_ZIP_FAILED);
                        }
                        if (mOnBatchDownloadListener != null) {
                            mOnBatchDownloadListener.onError(downloadTask, DOWNLOAD_ERROR_ZIP_FAILED);
                        }
                    }
                });
    }

    /**
     * Throws IOException when the zip is missing or unreadable, or when an entry would escape the
     * destination. The zip is deleted only after every entry has been written.
     */
    public static void unzip(String zipFilePath, String destinationDirectoryPath) throws IOException {
        File zipFile = new File(zipFilePath);
        File destinationDirectory = new File(destinationDirectoryPath);
        YXTLog.i(TAG, "Unzip cache file start. zipFilePath: " + zipFilePath + ",destinationDirectoryPath: " + destinationDirectoryPath);
        //若解压的目标文件夹已经存在，则将其先删除后再重新创建
        if (zipFile.exists() && destinationDirectory.exists()) {
            YXTLog.i(TAG, "重新解压-unzip: " + zipFilePath + " to " + destinationDirectoryPath);
            FileUtils.deleteFolder(destinationDirectory);
        }
        // The trailing separator stops a sibling such as "/a/bc" from passing the prefix test for
        // "/a/b"; an entry named "../x" resolves outside and aborts the unzip.
        String destinationCanonicalPath = destinationDirectory.getCanonicalPath() + File.separator;
        try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            while (zipEntry != null) {
                File entryFile = new File(destinationDirectory, zipEntry.getName());
                //防止条目路径越出目标目录
                if (!entryFile.getCanonicalPath().startsWith(destinationCanonicalPath)) {
                    throw new IOException("Bad zip entry: " + zipEntry.getName());
                }
                if (!zipEntry.isDirectory()) {
                    // Entries can arrive without their folder entries, so the parent folders are
                    // created before each file is written.
                    Objects.requireNonNull(entryFile.getParentFile()).mkdirs();
                    try (FileOutputStream fileOutputStream = new FileOutputStream(entryFile)) {
                        byte[] buffer = new byte[1024];
                        int len;
                        // read returns -1 at the end of the current entry, which ends this loop
                        // for that entry only.
                        while ((len = zipInputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, len);
                        }
                    }
                } else {
                    entryFile.mkdirs();
                }
                zipInputStream.closeEntry();
                zipEntry = zipInputStream.getNextEntry();
            }
        }

        // Reached only when every entry was extracted; after an exception the zip stays on disk
        // for the caller to handle.
        if (zipFile.exists()) zipFile.delete();
        YXTLog.i(TAG, "Unzip cache file end.");
    }

    /**
     * Counts blocks available to the app in the files directory; for example, 25,600 blocks of
     * 4,096 bytes give 104,857,600 bytes, exactly MIN_STORAGE_SPACE.
     */
    public static long getAvailableStorageSpace() {
        String path = MainApplication.getApplication().getApplicationContext().getFilesDir().getAbsolutePath();
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        long availableSpace = availableBlocks * blockSize;
        YXTLog.i(TAG, Long.valueOf(availableSpace));
        return availableSpace;
    }

    /**
     * Returns the unzip folder only when it exists; returns null when it does not, or when the
     * directory or file name is empty.
     */
    public static File getDownloadFile(DownloadTask task) {
        if (!TextUtils.isEmpty(task.getSaveDirPath())
                && !TextUtils.isEmpty(task.getFileName())) {
            final String unzipPath = task.getSaveDirPath() + FileUtils.getBaseName(task.getFileName()) + ("/");
            File unzipFile = new File(unzipPath);
            if (unzipFile.exists()) {
                return unzipFile;
            }
        }
        return null;
    }

    /**
     * Builds the zip path from the save directory and file name; an empty part gives false without
     * touching the file system.
     */
    public static boolean isZipFileExists(DownloadTask task) {
        if (!TextUtils.isEmpty(task.getSaveDirPath())
                && !TextUtils.isEmpty(task.getFileName())) {
            final String zipFilePath = task.getSaveDirPath() + task.getFileName();
            File zipFile = new File(zipFilePath);
            return zipFile.exists();
        } else {
            return false;
        }
    }
}
