/*
 * Callback set for batch downloads, reporting each task's error code, completion or progress.
 */
package cn.briretix.yxt.base.util.download

import com.green.kinsomy.downloader.DownloadTask

interface OnBatchDownloadListener {
    fun onError(task: DownloadTask, code: Int)
    fun onCompleted(task: DownloadTask)
    fun onDownloading(task: DownloadTask)
}
