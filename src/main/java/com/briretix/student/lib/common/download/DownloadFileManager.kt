/*
 * Downloads files through the FileDownloader library, either one at a time or as a parallel batch,
 * and reports to a single caller-supplied listener. Each started bean is stored in a map keyed by
 * its url hash as text. The same hash is set as the task tag, so the shared callback class can
 * find and remove the bean when its task ends. Success is reported only once that map is empty.
 * The singleton holds one listener, and each download call replaces it.
 */
package com.briretix.student.lib.common.download

import android.content.Context

import cn.briretix.yxt.util.file.ZipUtils
import cn.briretix.yxt.util.logger.YXTLog

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.briretix.student.lib.MainApplication

import java.io.File

class DownloadFileManager private constructor() {

    /**
     * onFailed receives CODE_DOWNLOAD_FAILED and the tracked bean of the failing task, or null
     * when no bean is stored under its tag.
     */
    interface DownloadListener {
        fun onProgress(value: Int? = 0)
        fun onSuccess()
        fun onFailed(code: Int, info: DownloadFileBean?)
    }

    companion object {
        const val HEADER_ENCODING = "Accept-Encoding"
        /**
         * An identity Accept-Encoding asks the server to send the body without compression.
         */
        const val HEADER_ENCODING_VALUE = "identity"
        const val CODE_DOWNLOAD_FAILED = -1
        const val TIMES_RETRY = 1
        val instance: DownloadFileManager by lazy { DownloadFileManager() }
    }

    private val TAG: String? = DownloadFileManager::class.simpleName
    /**
     * Beans still being tracked, keyed by url.hashCode().toString(). A repeated url replaces its
     * earlier entry, and failed tasks stay here.
     */
    private val mFileBeans: MutableMap<String, DownloadFileBean> = mutableMapOf()
    private var mContext: Context = MainApplication.getApplication().applicationContext
    var mListener: DownloadListener? = null
    private var mFileDownloadListener: FileDownloadListener = DownloadListenerImpl()
    private var mFileDownloadQueue: FileDownloadQueueSet = FileDownloadQueueSet(mFileDownloadListener)

    /**
     * Applies only to the batch queue: each queued task is retried once and sends no progress
     * callbacks.
     */
    init {
        mFileDownloadQueue.setAutoRetryTimes(TIMES_RETRY)
        mFileDownloadQueue.disableCallbackProgressTimes()
    }

    /**
     * Starts one task with its own retry count and listener, and records the bean under the same
     * value as its tag. A null url hashes to 0.
     */
    fun downloadFile(bean: DownloadFileBean, listener: DownloadListener? = null) {
        this.mListener = listener
        val baseTask = FileDownloader.getImpl()
                .create(bean.url)
                .addHeader(HEADER_ENCODING, HEADER_ENCODING_VALUE)
                .setPath(bean.absolutePath, false)
                .setAutoRetryTimes(TIMES_RETRY)
                .setTag(bean.url.hashCode())
                .setListener(mFileDownloadListener)
        baseTask.start()
        mFileBeans[bean.url.hashCode().toString()] = bean
    }


    /**
     * These tasks get no listener or retry count of their own, so they use the queue's listener
     * and settings. An empty list adds nothing to the map, so onSuccess is not called.
     */
    fun downloadFile(beans: List<DownloadFileBean>, listener: DownloadListener?) {
        this.mListener = listener
        val tasks = mutableListOf<BaseDownloadTask>()
        beans.forEach { bean ->
            val baseTask = FileDownloader.getImpl()
                    .create(bean.url)
                    .addHeader(HEADER_ENCODING, HEADER_ENCODING_VALUE)
                    .setPath(bean.absolutePath, false)
                    .setTag(bean.url.hashCode())
            tasks.add(baseTask)
            mFileBeans[bean.url.hashCode().toString()] = bean
        }
        // downloadTogether makes the queue run the tasks in parallel rather than one after
        // another.
        mFileDownloadQueue.downloadTogether(tasks)
        mFileDownloadQueue.start()
    }

    fun pause() {
        // pauseAll pauses every FileDownloader task in the process, not only the ones started
        // here.
        FileDownloader.getImpl().pauseAll()
    }

    fun clear() {
        // Pauses downloads and forgets all tracked beans; the current listener is kept.
        pause()
        mFileBeans.clear()
    }

    private inner class DownloadListenerImpl : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            YXTLog.i(TAG, "Information of pending. fileName:" + task?.filename + ",url:" + task?.url + ",path:" + task?.path)
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            YXTLog.i(TAG, "Information of progress. fileName:" + task?.filename + ",url:" + task?.url + ",path:" + task?.path + ",progress:" + soFarBytes + " / " + totalBytes)
        }

        override fun completed(task: BaseDownloadTask?) {
            var path = task?.path
            // gzip-compressed info.plist files are unpacked next to the "/zip" folder
            if (path?.endsWith("info.plist") ?: false) {
                // For example, ".../course/zip/info.plist" unpacks to ".../course/info.plist". The
                // path must contain "/zip" for this substring to work.
                var targrtFolder = path!!.substring(0, path.lastIndexOf("/zip"))
                ZipUtils.decompressGzip(path!!, targrtFolder + File.separator + "info.plist")
            }
            // The tag is the Int url hash, so its toString matches the map key.
            mFileBeans.remove(task?.tag.toString())
            // onSuccess fires only when this completion removes the last tracked bean.
            if (mFileBeans.isEmpty()) {
                mListener?.onSuccess()
            }
            YXTLog.i(TAG, "Information of completed. fileName:" + task?.filename + ",url:" + task?.url + ",path:" + task?.path)
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            YXTLog.i(TAG, "Information of paused. fileName:" + task?.filename + ",url:" + task?.url + ",path:" + task?.path + ",progress:" + soFarBytes + " / " + totalBytes)
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            // The bean is not removed here, so a batch with a failed task never empties the map or
            // reaches onSuccess. onFailed can fire once for each failing task.
            mListener?.onFailed(CODE_DOWNLOAD_FAILED, mFileBeans[task?.tag.toString()])
            YXTLog.i(TAG, "Information of error. fileName:" + task?.filename + ",url:" + task?.url + ",exception:" + e)
        }

        override fun warn(task: BaseDownloadTask?) {
            YXTLog.i(TAG, "Information of warn. fileName:" + task?.filename + ",url:" + task?.url + ",path:" + task?.path)
        }
    }

}
