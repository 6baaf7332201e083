/*
 * Describes one file to download: its source url, target path, size and a status code.
 */
package cn.briretix.yxt.base.download

data class DownloadFileBean(
    var id: String? = "",
    var name: String? = "",
    var size: Long = 0,
    var url: String? = "",
    var absolutePath: String? = "",//包含文件名称
    var status: Int = 0
)
