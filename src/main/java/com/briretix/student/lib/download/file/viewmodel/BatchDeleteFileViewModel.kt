/*
 * Deletes each listed download file from disk and publishes, through fileDeleted, a map from each
 * file bean to whether its deletion succeeded.
 */
package com.briretix.student.lib.download.file.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.briretix.student.lib.download.my.file.DownloadFileBean

import java.io.File

/**
 * 批量删除文件的 ViewModel。
 */
class BatchDeleteFileViewModel : ViewModel() {

    val fileDeleted: MutableLiveData<Map<DownloadFileBean, Boolean>> = MutableLiveData()

    fun deleteFiles(fileList: List<DownloadFileBean>) {
        val result = mutableMapOf<DownloadFileBean, Boolean>()

        for (file in fileList) {
            file.apply {
                val deletedFile = File(path)
                // Paths that are missing or are not regular files get no map entry at all.
                if (deletedFile.exists() && deletedFile.isFile) {
                    result[file] = deletedFile.delete()
                }
            }
        }

        fileDeleted.value = result.toMap()
    }
}
