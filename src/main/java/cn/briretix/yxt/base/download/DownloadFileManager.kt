/*
 * Runs file downloads through the FileDownloader library, either as a single task or as a
 * concurrent queue, and reports to one caller-supplied listener. Every task is tagged with its
 * url's hashCode, and the bean is stored in mFileBeans under the same number as a string, so the
 * shared callback can find it. Each completion removes its entry and calls onSuccess once the map
 * is empty; an error reports onFailed with the bean but leaves it in the map. The companion init
 * sets up the library with a Context, and getInstance returns one lazily built instance.
 */
package cn.briretix.yxt.base.download

import android.content.Context

import cn.briretix.yxt.util.file.ZipUtils
import cn.briretix.yxt.util.logger.YXTLog

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadLog

import java.io.File

class DownloadFileManager private constructor() {
    private var mListener: DownloadListener? = null
    /**
     * Keyed by url.hashCode().toString(), matching the task tag; a null url keys as "0", and beans
     * with equal urls overwrite each other.
     */
    private val mFileBeans = mutableMapOf<String, DownloadFileBean>()
    //文件下载回调
    private val mFileDownloadListener: FileDownloadListener = DownloadListenerImpl()
    //文件下载队列
    private val mFileDownloadQueue: FileDownloadQueueSet

    /**
     * Inner so it reaches mFileBeans and mListener; one instance serves both single tasks and the
     * queue.
     */
    private inner class DownloadListenerImpl : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            YXTLog.i(
                TAG,
                "Information of pending. fileName:" + task?.filename + ",url:" + task?.url + ",path:" + task?.path
            )
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            YXTLog.i(
                TAG,
                "Information of progress. fileName:" + task?.filename + ",url:" + task?.url + ",path:" + task?.path +
                        ",progress:" + soFarBytes + " / " + totalBytes
            )
        }

        override fun completed(task: BaseDownloadTask?) {
            val path = task?.path
            if (path?.endsWith("info.plist") == true) {
                // E.g. /a/b/zip/info.plist gives /a/b, and the gzip file is unpacked to
                // /a/b/info.plist.
                val zipPath = path.substring(0, path.lastIndexOf("/zip"))
                val plistPath = zipPath + File.separator + "info.plist"
                //解压
                ZipUtils.decompressGzip(path, plistPath)
            }
            mFileBeans.remove(task?.tag.toString())
            // Beans left from earlier calls also count, so onSuccess waits for every tracked
            // download to complete.
            if (mFileBeans.isEmpty()) {
                mListener?.onSuccess()
            }
            YXTLog.i(
                TAG,
                "Information of completed. fileName:" + task?.filename + ",url:" + task?.url + ",path:" + task?.path
            )
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            YXTLog.i(
                TAG,
                "Information of paused. fileName:" + task?.filename + ",url:" + task?.url + ",path:" + task?.path +
                        ",progress:" + soFarBytes + " / " + totalBytes
            )
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            mListener?.onFailed(CODE_DOWNLOAD_FAILED, mFileBeans.get(task?.tag.toString()))
            YXTLog.i(
                TAG,
                "Information of error. fileName:" + task?.filename + ",url:" + task?.url + ",exception:" + e
            )
        }

        override fun warn(task: BaseDownloadTask?) {
            YXTLog.i(
                TAG,
                "Information of warn. fileName:" + task?.filename + ",url:" + task?.url + ",path:" + task?.path
            )
        }
    }

    fun downloadFile(
        bean: DownloadFileBean, listener: DownloadListener? = null,
    ) {
        // Replaces the earlier listener, so tasks still running from prior calls report here.
        mListener = listener
        FileDownloader.getImpl().create(bean.url)
            .addHeader(HEADER_ENCODING, HEADER_ENCODING_VALUE)
            .setPath(bean.absolutePath, false)
            .setAutoRetryTimes(TIMES_RETRY)
            .setTag(bean.url.hashCode())
            .setListener(mFileDownloadListener)
            .start()
        mFileBeans.put(bean.url.hashCode().toString(), bean)
    }

    fun downloadFile(
        beans: List<DownloadFileBean>,
        listener: DownloadListener?,
    ) {
        mListener = listener
        val tasks = mutableListOf<BaseDownloadTask>()
        for (bean in beans) {
            // Tasks get no listener or retry count here; the queue set applies both, as configured
            // in init.
            val task = FileDownloader.getImpl().create(bean.url)
                .addHeader(HEADER_ENCODING, HEADER_ENCODING_VALUE)
                .setPath(bean.absolutePath, false)
                .setTag(bean.url.hashCode())
            tasks.add(task)
            mFileBeans.put(bean.url.hashCode().toString(), bean)
        }
        //绑定到队列中，并发开始
        mFileDownloadQueue.downloadTogether(tasks)
        //启动
        mFileDownloadQueue.start()
    }

    fun pause() {
        // Pauses every task the library runs, not only ones started here.
        FileDownloader.getImpl().pauseAll()
    }

    fun clear(){
        pause()
        // After this, a late completion sees an empty map and calls onSuccess, and a late error
        // passes a null bean.
        mFileBeans.clear()
    }

    init {
        mFileDownloadQueue = FileDownloadQueueSet(mFileDownloadListener)
        //失败自动重试次数
        mFileDownloadQueue.setAutoRetryTimes(1)
        // Queued tasks are set to send no progress callbacks.
        mFileDownloadQueue.disableCallbackProgressTimes()
    }

    companion object {
        private val TAG = DownloadFileManager::class.java.simpleName

        /**
         * Built on the first getInstance call; lazy's default mode synchronizes creation.
         */
        private val INSTANCE by lazy {
            DownloadFileManager()
        }

        @JvmStatic
        fun getInstance() = INSTANCE

        @JvmStatic
        fun init(context: Context, isDebug: Boolean) {
            FileDownloadLog.NEED_LOG = isDebug
            FileDownloader.setup(context)
        }

        const val CODE_DOWNLOAD_FAILED = -1
        const val HEADER_ENCODING = "Accept-Encoding"
        /**
         * Asks the server not to compress the body, for example with gzip.
         */
        const val HEADER_ENCODING_VALUE = "identity"
        const val TIMES_RETRY = 1

    }

    interface DownloadListener {
        fun onProgress(progress: Int? = 0)
        fun onSuccess()
        fun onFailed(errorCode: Int, info: DownloadFileBean?)
    }
}
