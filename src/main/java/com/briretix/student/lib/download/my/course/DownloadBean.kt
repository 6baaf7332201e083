/*
 * Pairs a download task with its course data, and selected is mutable and defaults to false.
 */
package com.briretix.student.lib.download.my.course

import cn.briretix.yxt.http.bean.DownloadCourseBean

import com.green.kinsomy.downloader.DownloadTask

data class DownloadBean(
        var downloadTask: DownloadTask,
        var downloadCourseBean: DownloadCourseBean,
        var selected: Boolean = false)
