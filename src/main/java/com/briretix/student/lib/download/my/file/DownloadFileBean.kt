package com.briretix.student.lib.download.my.file

/**
 * 文件 bean 类
 *
 * @param selected  选择操作的时候用
 *
 * */
data class DownloadFileBean(
    val name: String,
    val size: Long,
    val suffix: String,
    val path: String,
    val lastModified: Long,
    var selected: Boolean = false,
)
