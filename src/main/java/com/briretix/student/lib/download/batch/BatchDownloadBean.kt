/*
 * Holds one row's download task, course item, selection flag and display status. refreshStatus
 * maps the task's status code onto the four constants, and the adapter calls it on each bind.
 */
package com.briretix.student.lib.download.batch

import com.green.kinsomy.downloader.DownloadTask
import com.briretix.student.lib.course.model.CourseTaskBean
import com.briretix.student.lib.download.util.LocalCacheUtil

/**
 * 属性发生变化后，刷新[status]和[selected]字段，并刷新对应ViewHolder界面:
 * [status]:
 * 1. [STATUS_DOWNLOADING] 显示item为下载中状态，disable item的点击跳转，同[STATUS_DOWNLOADED]
 * 2. [STATUS_DOWNLOADED]  显示item为已下载状态，disable item的点击跳转, 消除CheckBox
 * 3. [STATUS_DOWNLOAD_ERROR]  显示item为更新错误状态
 * [selected]:
 * 1. 被选中，则更新CheckBox状态，并向监听器报告增加被选中项
 * 2. 未被选中，则更新CheckBox状态，并向监听器报告减少被选中项
 */
data class BatchDownloadBean(
        var downloadTask: DownloadTask?,
        var downloadCourseBean: CourseTaskBean,
        var selected: Boolean = false,
        var status: Int = 0
) {
    companion object {
        const val STATUS_NORMAL = 0
        const val STATUS_DOWNLOADING = 1
        const val STATUS_DOWNLOADED = 2
        const val STATUS_DOWNLOAD_ERROR = 3
    }

    /**
     * When the task is null or the code is not listed, status stays as it was. Nothing here ever
     * sets it back to STATUS_NORMAL.
     */
    fun refreshStatus() {
        // 按下载任务的状态码映射界面状态，未知状态码保持原状态
        when(downloadTask?.getDownloadStatus()) {
            -1 -> {
                status = STATUS_DOWNLOADING
            }
            0, 1 -> {
                status = STATUS_DOWNLOADING
            }
            2, 3 -> {
                status = STATUS_DOWNLOADING
            }
            5, 7 -> {
                status = STATUS_DOWNLOAD_ERROR
            }
            6 -> {
                downloadTask?.let {
                    // Under code 6, a zip file that still exists keeps the row downloading. Only
                    // its absence marks the row downloaded.
                    status = if (LocalCacheUtil.isZipFileExists(downloadTask!!)) {
                        STATUS_DOWNLOADING
                    } else {
                        // 文件解压后，通过文件是否存在判断下载是否完成
                        STATUS_DOWNLOADED
                    }
                }
            }
        }
        // Only NORMAL rows can stay selected, which keeps the adapter's selected count limited to
        // selectable rows.
        if (status != STATUS_NORMAL) {
            selected = false
        }
    }
}
