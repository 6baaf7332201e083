/*
 * Deletes one download file from disk and reports the outcome through fileDeleted.
 */
package com.briretix.student.lib.download.file.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.briretix.student.lib.download.my.file.DownloadFileBean

import java.io.File

/**
 * 删除单个文件的 ViewModel。
 */
class DeleteFileViewModel : ViewModel() {

    val fileDeleted: MutableLiveData<Boolean> = MutableLiveData()

    fun deleteFile(fileData: DownloadFileBean) {
        val file = File(fileData.path)
        // A missing path or a directory leaves fileDeleted unchanged, so observers get no callback
        // for that call.
        if (file.exists() && file.isFile) {
            val actionIsSuccess = file.delete()

            fileDeleted.value = actionIsSuccess
        }
    }
}
