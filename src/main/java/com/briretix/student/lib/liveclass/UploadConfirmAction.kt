/*
 * Starts an OSS upload from board data and reports the result to the manager's upload listener.
 */
package com.briretix.student.lib.liveclass

import cn.briretix.upime.UpimeBoardData
import cn.briretix.yxt.util.file.FileUtils

import com.briretix.student.lib.control.UploadFileManager

internal class UploadConfirmAction(
    private val data: UpimeBoardData?,
    private val type: Int,
    private val enterClassManager: EnterClassManager
) {
    fun invoke() {
        when (type) {
            // Type 1 uploads the single file at the upload directory joined with the picture file
            // name.
            1 -> UploadFileManager.getInstance()
                .uploadFileToOss(
                    "${data?.uploadDir}${data?.picFileName}",
                    type,
                    enterClassManager.mUploadFileListener
                )
            // Type 30 deletes that picture first, then uploads the whole directory; other types do
            // nothing.
            30 -> {
                FileUtils.deleteFile("${data?.uploadDir}${data?.picFileName}")
                UploadFileManager.getInstance()
                    .uploadFileToOss(data?.uploadDir, type, enterClassManager.mUploadFileListener)
            }
        }
    }

}
