/*
 * Describes one locally cached file; only dirId and xfgId may be null.
 */
package com.briretix.student.lib.api.response

data class LocalCacheInfo(
    val cacheId: String,
    val fileId: String,
    val dirId: String?,
    val xfgId: String?,
    val fileName: String,
    val filePath: String
)
