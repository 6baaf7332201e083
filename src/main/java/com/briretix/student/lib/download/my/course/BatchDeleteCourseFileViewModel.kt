/*
 * Deletes a batch of downloaded course entries. For each entry it removes the local folder if one
 * is found, cancels the download task, drops its retry id and recomputes free storage. It then
 * signals completion once through mFileDeleted.
 */
package com.briretix.student.lib.download.my.course

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.download.util.LocalCacheUtil

class BatchDeleteCourseFileViewModel : ViewModel() {

    val mFileDeleted = MutableLiveData<Int>()

    fun deleteFiles(fileList: MutableList<DownloadBean>) {
        YXTLog.i(TAG, "delete item $fileList")
        for (beanItem in fileList) {
            val deleteFile = LocalCacheUtil.getDownloadFile(beanItem.downloadTask)
            if (deleteFile != null) {
                YXTLog.i(TAG, "folder delete")
                FileUtils.deleteFolder(deleteFile)
            }
            LocalCacheUtil.getInstance().downloadManager.cancel(beanItem.downloadTask.id)
            LocalCacheUtil.getInstance().removeRetryId(beanItem.downloadTask.id)
            LocalCacheUtil.getInstance().initAvailableStorageSpace()
        }
        // Set once, after every entry has been handled. The value 0 is fixed and carries no index,
        // unlike the single-entry delete.
        mFileDeleted.value = 0
    }

    companion object {
        val TAG: String? = BatchDeleteCourseFileViewModel::class.simpleName
    }
}
