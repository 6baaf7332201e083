/*
 * Starts the OSS upload that uploadType selects once a board upload is confirmed, and reports
 * progress to the manager's shared upload listener.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.upime.UpimeBoardData
import cn.briretix.yxt.base.liveclass.upload.UploadFileManager
import cn.briretix.yxt.util.file.FileUtils

internal fun confirmUpload(
    uploadConfirm: UpimeBoardData?,
    uploadType: Int,
    manager: EnterClassManager,
) {
    // With a null uploadConfirm, both template parts render as "null", so the path becomes
    // "nullnull".
    val fullPath = "${uploadConfirm?.uploadDir}${uploadConfirm?.picFileName}"
    when (uploadType) {
        // Type 1 uploads only the single picture file.
        1 -> {
            UploadFileManager.getInstance(manager.mContext)
                .uploadFileToOss(fullPath, 1, manager.mUploadFileListener)
        }

        // Type 30 removes the local picture and uploads its whole directory instead.
        30 -> {
            // The picture is deleted before the directory upload starts, so it is not part of that
            // upload.
            FileUtils.deleteFile(fullPath)
            UploadFileManager.getInstance(manager.mContext)
                .uploadFileToOss(uploadConfirm?.uploadDir, 30, manager.mUploadFileListener)
        }

        else -> Unit
    }
}
