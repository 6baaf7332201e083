/*
 * Receives OSS upload results and passes them back to EnterClassManager. On success it measures
 * the local folder, registers the upload with the server through uploadPrepareFile, and hands the
 * response or any exception to the manager on the main thread. On failure it forwards the error
 * straight to the manager on main. It reads mPbFilePath, mDirId, mName and mSameFileId when the
 * callback fires, so they must be set before an upload completes.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.yxt.http.api.RetrofitHelper
import com.briretix.student.lib.api.request.UploadPrepareFileRequest
import cn.briretix.yxt.util.file.FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnterClassManagerUploadFileListener internal constructor(
    private val manager: EnterClassManager,
) : EnterClassManager.UploadFileListener {

    override fun success(
        uploadToken: String?,
        path: String?,
        url: String?,
        type: Int,
        result: ArrayList<Map<String, Any?>>?,
    ) {
        // The folder walk and the request both block, so they run on IO, and each success callback
        // starts its own new scope.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The size sent to the server is that of the whole mPbFilePath folder, not of the
                // uploaded path.
                val folderSize = FileUtils.getFolderSize(File(manager.mPbFilePath))
                // The path and uploadToken come from the OSS callback, while the other fields are
                // read from the manager at this moment.
                val response = RetrofitHelper.getHttpService().uploadPrepareFile(
                    UploadPrepareFileRequest(
                        manager.mDirId,
                        manager.mName,
                        folderSize,
                        path,
                        uploadToken,
                        manager.mSameFileId,
                        type,
                    ),
                )

                withContext(Dispatchers.Main) {
                    manager.onUploadFileResponse(response, path)
                }
            } catch (exception: Exception) {
                // Failures from the folder-size step and from the request both end up here.
                withContext(Dispatchers.Main) {
                    manager.onUploadFileException(exception)
                }
            }
        }
    }

    override fun failed(
        errorCode: Int?,
        errorMessage: String?,
    ) {
        // Failure needs no I/O, so it only switches to Main before calling the manager.
        CoroutineScope(Dispatchers.Main).launch {
            manager.onUploadFileFailed(errorMessage, errorCode)
        }
    }
}
