/*
 * Mutable record of one download: its source url, target file path, size and status.
 */
package com.briretix.student.lib.common.download

data class DownloadFileBean(
        var id: String? = "",
        var name: String? = "",
        var size: Long = 0L,
        var url: String? = "",
        var absolutePath: String? = "",
        var status: Int = 0
)
