/*
 * Deletes one downloaded course entry. It removes the entry's local folder if LocalCacheUtil finds
 * one, cancels the download by task id, drops its retry id and recomputes free storage, then posts
 * the caller's index to mFileDeleted.
 */
package com.briretix.student.lib.download.my.course

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.download.util.LocalCacheUtil

class DeleteCourseFileViewModel : ViewModel() {

    val mFileDeleted = MutableLiveData<Int>()

    fun deleteFile(item: DownloadBean, index: Int) {
        YXTLog.i(TAG, "delete item $item")

        // A null result means there is no local file, so only the task cancel and retry
        // bookkeeping run.
        val deleteFile = LocalCacheUtil.getDownloadFile(item.downloadTask)
        if (deleteFile != null) {
            YXTLog.i(TAG, "folder delete")
            FileUtils.deleteFolder(deleteFile)
        }
        LocalCacheUtil.getInstance().downloadManager.cancel(item.downloadTask.id)
        LocalCacheUtil.getInstance().removeRetryId(item.downloadTask.id)
        LocalCacheUtil.getInstance().initAvailableStorageSpace()
        mFileDeleted.value = index
    }

    companion object {
        val TAG = DeleteCourseFileViewModel::class.simpleName
    }

}
