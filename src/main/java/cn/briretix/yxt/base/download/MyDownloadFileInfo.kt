/*
 * Holds a downloaded file's name, size, path and last-modified time.
 */
package cn.briretix.yxt.base.download

data class MyDownloadFileInfo(
    val name: String,
    val size: Long,
    val path: String,
    val lastModified: Long
)
