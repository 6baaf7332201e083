/*
 * Downloads a file over HTTP into the local download directory on a background thread, resuming
 * from however many bytes the local file already holds. download first connects only to read the
 * content length, and reports success at once if the local file already has that length. Otherwise
 * it reconnects with a Range request starting at the local length and appends each chunk through a
 * RandomAccessFile. Progress, pause, cancel, success and errors go to a DownLoadListener. Pause
 * and cancel requests arrive through the shared State flags and are checked after every chunk, and
 * on exit the total length is saved for the URL.
 */
package com.briretix.student.lib.app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.briretix.yxt.util.SpUtil;
import cn.briretix.yxt.util.logger.YXTLog;

import com.briretix.student.lib.MainApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件名: ApkBreakpointDownloader<br>
 * 文件描述：主要用于APK的断点下载（支持暂停） :<br>
 * 断点下载回调：
 * onStart 从头开始下载时回调
 * onListener  实时回调进度
 * onPause   暂停回调，同时返回当时的进度
 * onSuccess  文件下载完成
 * onError  链接失败、超时等各种异常错误
 * <p/>
 * <br>
 * * 包含方法：对外提供下载地址、连接超时时间等可变数据<br>
 */
public class ApkBreakpointDownloader{

    private static final String TAG = ApkBreakpointDownloader.class.getSimpleName();

    /**
     * 下载的Url
     */
    private String mUrl;
    /**
     * 连接最大时长（毫秒）
     */
    private int mConnectionTimeout;
    /**
     * 断点开始位置
     */
    private long mStartPoint = 0;
    /**
     * 断点下载总长度
     */
    private long mTotalLength;

    /**
     * 断点下载去保存的载体名称
     */
    private String mFileName;
    /**
     * Enum constants are single instances, so these two flags are shared by every downloader in
     * the process, not held per object.
     */
    private State mIsPause = State.ISPAUSE;
    private State mIsCancel = State.ISCANCEL;
    private Context mContext;

    /**
     * 是否已暂停，初值是否
     */
    public enum State {
        /**
         * Both flags start false and are volatile, so a value set from another thread is seen by
         * the download loop on its next check.
         */
        ISPAUSE(false), ISCANCEL(false);
        private volatile boolean value;

        State(boolean value) {
            this.value = value;
        }

        public boolean getValue() {
            return value;
        }

        public void setValue(boolean value) {
            this.value = value;
        }
    }

    /**
     * 断点下载借口回调监听
     */
    public interface IDownLoadListener {
        /**
         * 从头开始下载、已经建立连接的时候，回调此方法
         *
         * @param totalLength 开始下载的位置
         */
        public void onStart(long totalLength);

        /**
         * 实时回调下载进度｛当文件不是第一次下载的时候，此数值会累加上次下载的记录数值
         *
         * @param currentPosition 当前下载的进度(文件的总大小)
         * @param totalLength     文件的总大小
         */
        public void onListener(long currentPosition, long totalLength);

        /**
         * 在调用暂停的时候,主要是正在下载的时候才有真正的暂停操作，以及保存进度，恢复时可用
         *
         * @param currentPosition 当前暂停的进度，需要保存以便恢复的时候，作为开始下载的进度。
         */
        public void onPause(long currentPosition);

        public void onResume(long currentPosition);

        /**
         * 已经下载成功，注意：如果本地的文件跟网络上的文件一样大时，则不会执行下载操作，直接回调此方法。
         *
         * @param apkFile 成功下载后的文件
         */
        public void onSuccess(File apkFile);

        /**
         * 下载的过程中，如果链接超时、链接失败、断点下载错误等，都回调此方法
         *
         * @param msg 错误信息
         */
        public void onError(String msg);

        /**
         * 取消下载回调
         */
        public void onCancel();
    }

    /**
     * 开始、暂停、恢复和取消回调默认空实现，需要的自己重写
     */
    public static abstract class DownLoadListener implements IDownLoadListener {

        /**
         * Only onStart, onPause, onResume and onCancel get empty defaults; a subclass must still
         * implement onListener, onSuccess and onError.
         */
        @Override
        public void onStart(long totalLength) {
        }

        @Override
        public void onPause(long currentPosition) {
        }

        @Override
        public void onResume(long currentPosition) {
        }

        @Override
        public void onCancel() {
        }

    }

    /**
     * 使用建造者模式设置对外可提供的参数：url 、connectionTimeout
     */
    public static class Builder {
        // 下载Url
        private String url;
        // 连接超时时间
        private int connectionTimeout;
        private String fileName;
        private Context context;

        /**
         * Being private, this leaves the Context-taking constructor as the only way to create a
         * Builder from outside.
         */
        private Builder() {

        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Milliseconds, passed straight to setConnectTimeout; if never set it stays 0, which
         * HttpURLConnection treats as no connect timeout.
         */
        public Builder timeout(int timeout) {
            this.connectionTimeout = timeout;
            return this;
        }

        /**
         * Name of the file inside getLocalApkDir that is both resumed from and written to.
         */
        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public ApkBreakpointDownloader build() {
            return new ApkBreakpointDownloader(this);
        }

    }

    public ApkBreakpointDownloader(Builder builder) {

        this.mUrl = builder.url;
        this.mConnectionTimeout = builder.connectionTimeout;
        this.mContext = builder.context;
        this.mFileName = builder.fileName;
    }

    /**
     * The loop reads this flag only after a chunk is written, then resets it to false and stops; a
     * flag set while no download runs stays set until some download reaches that check.
     */
    public void setIsPause(boolean isPause) {
        mIsPause.setValue(isPause);
    }

    public void setIsCancel(boolean isCancel) {
        mIsCancel.setValue(isCancel);
    }

    /**
     * 文件下载
     *
     * @param listener 断点下载的回调
     */
    public void download(final DownLoadListener listener) {
        // All listener callbacks run on this new thread, not on the caller's thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection connection = null;
                RandomAccessFile randomAccessFile = null;
                InputStream is = null;
                File localApkDir = getLocalApkDir(mContext);
                try {
                    URL url = new URL(mUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(mConnectionTimeout);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Charset", "UTF-8");
                    connection.setRequestProperty("accept", "*/*");
                    connection.connect();
                    // getContentLength gives -1 when the server sends no length; that never equals
                    // a file length, so the whole file is then requested from the local offset.
                    mTotalLength = connection.getContentLength();

                    // 在获取到总长度的时候，才去创建文件名载体
                    File apkFile = new File(localApkDir, mFileName);
                    // 重点：如果本地的文件跟服务器上的文件一样大，则不需要断点下啊，直接返回下载成功。
                    mStartPoint = apkFile.length();// 当前本地文件的长度
                    // For example, with a server length of 5,000,000 and a local file of 5,000,000
                    // bytes, the body is never read and onSuccess fires straight away.
                    if (mTotalLength == mStartPoint) {
                        listener.onSuccess(apkFile);
                        return;
                    }

                    // 重新连接，从断点处请求剩余部分
                    connection.disconnect();
                    // The first connection only served to learn the length; this second one sends
                    // Range, e.g. "bytes=1200-" asks for everything from byte 1200 to the end.
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(mConnectionTimeout);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Charset", "UTF-8");
                    connection.setRequestProperty("accept", "*/*");
                    connection.setRequestProperty("Range", "bytes=" + mStartPoint + "-");

                    // "rwd" writes file content to storage synchronously on each write, and
                    // seeking to the local length makes new bytes follow the existing ones.
                    randomAccessFile = new RandomAccessFile(apkFile, "rwd");
                    randomAccessFile.seek(mStartPoint);
                    is = connection.getInputStream();
                    // onStart fires only for a download from byte 0, not for a resume.
                    if (mStartPoint == 0 && listener != null) {
                        // 从头开始下载时回调
                        listener.onStart(0);
                    }
                    // Data is written only when the server answers 206 to the Range request; for
                    // any other status onError is reported.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                        // Each read moves up to 2048 bytes.
                        byte[] buffer = new byte[2048];
                        int len = 0;
                        while ((len = is.read(buffer)) != -1) {
                            // 每次写入后都更新进度，保证暂停时的进度是正确的
                            randomAccessFile.write(buffer, 0, len);
                            // mStartPoint becomes the absolute file position, so progress includes
                            // earlier runs: resuming at 1200 and reading 2048 reports 3248.
                            mStartPoint += len;
                            if (listener != null) {
                                listener.onListener(mStartPoint, mTotalLength);
                            }

                            // Checked after the write and the progress callback, so onPause
                            // receives a position that matches the bytes already on disk;
                            // resetting the flag keeps the next download from stopping at once.
                            if (mIsPause.getValue() == true) {
                                // 返回暂停
                                if (listener != null) {
                                    listener.onPause(mStartPoint);
                                }
                                connection.disconnect();
                                mIsPause.setValue(false);
                                return;
                            }
                            // The partial file is kept, so a later download resumes from it rather
                            // than starting over.
                            if (mIsCancel.getValue() == true) {
                                mIsCancel.setValue(false);
                                if (listener != null) {
                                    listener.onCancel();
                                }
                                return;
                            }
                        }
                        if (listener != null) {
                            listener.onSuccess(apkFile);
                        }
                    } else if (listener != null) {
                        listener.onError("Unexpected response code: " + connection.getResponseCode());
                    }
                } catch (IOException e) {
                    // Removes only the file named new.apk in the download directory, which is the
                    // file being downloaded only when mFileName is new.apk.
                    deleteApk(MainApplication.getApplication());
                    if (listener != null) {
                        listener.onError(e.getLocalizedMessage());
                    }
                    e.printStackTrace();
                } finally {
                    // Runs on every exit, including the early returns for success, pause and
                    // cancel; each close below catches its own IOException so a failure does not
                    // skip the rest.
                    SpUtil.INSTANCE.setUpdateTotalLength(mUrl,mTotalLength);
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (randomAccessFile != null) {
                        try {
                            randomAccessFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();

    }

    /**
     * Subdirectory name used under both external and internal app storage.
     */
    private static final String APK_DIR = "Download";

    /**
     * 返回应用APK的下载目录：如果没有SDCard，则保存在应用私有空间；
     *
     * @param ctx
     * @return java.io.File
     */
    public static File getLocalApkDir(Context ctx) {
        File apkDir = null;
        // getExternalFilesDir can return null even when storage looks mounted, so the null check
        // below falls back to internal storage in either case.
        boolean sdCardExist = TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            apkDir = ctx.getExternalFilesDir(APK_DIR);
        }
        if (apkDir == null) {
            apkDir = new File(ctx.getFilesDir(), APK_DIR);
        }
        if (!apkDir.exists()) {
            apkDir.mkdirs();
        }
        return apkDir;
    }

    /**
     * 删除安装包
     */
    public static void deleteApk(Context context) {
        YXTLog.d(TAG,"delete apk");
        File file = new File(getLocalApkDir(context),"/new.apk");
        if (file.exists()) {
            file.delete();
        }
    }

}
