/*
 * Pairs a file id and a file name, either of which may be null.
 */
package com.briretix.student.lib.api.request

data class CheckDuplicateFileRequest(
        val fileId: String?,
        val fileName: String?
)
