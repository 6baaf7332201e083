/*
 * Handles the outcome of an OSS upload for an EnterClassManager and turns it into a saved
 * prepare-lesson file. On success, it measures the local folder on an IO coroutine and registers
 * the upload with a uploadPrepareFile request. It then switches to Main to dismiss the loading
 * dialog, show a toast and call mPrepareCallBack. Upload failure, request failure, a thrown
 * exception and notImplemented all end the same way: dialog dismissed, failure toast shown and
 * onSaveFailed called. Every manager field is read when the callback runs, so the manager's state
 * must already be set by then.
 */
package com.briretix.student.lib.liveclass

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.errorcode.TErrorCode
import com.briretix.student.lib.api.request.UploadPrepareFileRequest

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class UploadFileListenerImpl(private val enterClassManager: EnterClassManager) :
    EnterClassManager.UploadFileListener {
    override fun success(
        uploadToken: String?,
        path: String?,
        url: String?,
        type: Int,
        result: ArrayList<Map<String, Any>>?
    ) {
        // A new IO scope is created for each call, so the folder scan and the HTTP request stay
        // off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The size comes from the folder at mPbFilePath, not from the uploaded path, and
                // is sent as the request's total size.
                val totalSize: Long = FileUtils.getFolderSize(File(enterClassManager.mPbFilePath))
                val uploadPrepareFileRequest = UploadPrepareFileRequest(enterClassManager.mDirId,
                    enterClassManager.mName, totalSize, path, uploadToken,
                    enterClassManager.mSameFileId, type
                )
                // Any exception thrown by building or sending this request falls through to the
                // catch block below.
                val basicResponseResponse =
                    RetrofitHelper.getHttpService().uploadPrepareFile(uploadPrepareFileRequest)
                // The dialog, toast and callback calls below run on Main.
                withContext(Dispatchers.Main) {
                    enterClassManager.dismissLoadingDialog()
                    // Only an exact match with COMMON_REQUEST_SUCCESS counts as success; any other
                    // code takes the failure branch.
                    if (TErrorCode.COMMON_REQUEST_SUCCESS.value != basicResponseResponse.code()) {
                        YXTLog.i(
                            enterClassManager.TAG,
                            "Upload prepare file failed. $basicResponseResponse"
                        )
                        // The last toast argument is 2 on every failure path and 1 on the success
                        // path.
                        ToastUtil.showToastDialog(
                            enterClassManager.mUpimeContext,
                            enterClassManager.mContext
                                ?.getString(com.briretix.student.lib.R.string.group_invite_save_fail),
                            2
                        )
                        if (null != enterClassManager.mPrepareCallBack) {
                            enterClassManager.mPrepareCallBack?.onSaveFailed("Upload prepare file failed.")
                        }
                    } else {
                        ToastUtil.showToastDialog(
                            enterClassManager.mUpimeContext,
                            enterClassManager.mContext
                                ?.getString(com.briretix.student.lib.R.string.group_invite_save_succ),
                            1
                        )
                        enterClassManager.mPrepareCallBack?.onSaveSuccess()
                        // After a successful save, mDirId is stored under this user preference
                        // key.
                        SpUtil.saveUserSpString(
                            "selected_folder_prepare_lesson",
                            enterClassManager.mDirId
                        )
                        //删除文件夹
                        FileUtils.deleteFile(path, false)
                        YXTLog.i(enterClassManager.TAG, "Upload prepare file success.")
                    }
                }
            } catch (e: Exception) {
                // Mirrors the non-success branch, but logs at error level with the exception
                // message.
                withContext(Dispatchers.Main) {
                    YXTLog.e(
                        enterClassManager.TAG,
                        "Upload prepare file exception. ${e.message}"
                    )
                    enterClassManager.dismissLoadingDialog()
                    ToastUtil.showToastDialog(
                        enterClassManager.mUpimeContext,
                        enterClassManager.mContext
                            ?.getString(com.briretix.student.lib.R.string.group_invite_save_fail),
                        2
                    )
                    if (null != enterClassManager.mPrepareCallBack) {
                        enterClassManager.mPrepareCallBack?.onSaveFailed("Upload prepare file failed.")
                    }
                }
            }
        }
    }

    /**
     * Unlike the other failure paths, this one passes the uploader's own errorMessage to
     * onSaveFailed.
     */
    override fun failed(errorCode: Int?, errorMessage: String?) {
        CoroutineScope(Dispatchers.Main).launch {
            enterClassManager.dismissLoadingDialog()
            ToastUtil.showToastDialog(
                enterClassManager.mUpimeContext,
                enterClassManager.mContext
                    ?.getString(com.briretix.student.lib.R.string.group_invite_save_fail),
                2
            )
            if (null != enterClassManager.mPrepareCallBack) {
                enterClassManager.mPrepareCallBack?.onSaveFailed(errorMessage)
            }
            YXTLog.i(
                enterClassManager.TAG,
                "Upload prepare file failed. code: $errorCode, message: $errorMessage"
            )
        }
    }

    /**
     * Handled as a failure with its own fixed message.
     */
    override fun notImplemented() {
        CoroutineScope(Dispatchers.Main).launch {
            enterClassManager.dismissLoadingDialog()
            ToastUtil.showToastDialog(
                enterClassManager.mUpimeContext,
                enterClassManager.mContext
                    ?.getString(com.briretix.student.lib.R.string.group_invite_save_fail),
                2
            )
            if (null != enterClassManager.mPrepareCallBack) {
                enterClassManager.mPrepareCallBack?.onSaveFailed("Upload prepare file uncompleted.")
            }
            YXTLog.i(enterClassManager.TAG, "Upload prepare file uncompleted.")
        }
    }
}
