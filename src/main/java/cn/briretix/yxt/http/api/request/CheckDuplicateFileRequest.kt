/*
 * Request checking a file for duplicates by id and name, both nullable.
 */
package cn.briretix.yxt.http.api.request

data class CheckDuplicateFileRequest(
        val fileId: String?,
        val fileName: String?,
)
