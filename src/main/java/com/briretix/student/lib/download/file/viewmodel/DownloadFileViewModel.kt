/*
 * Downloads a textbook file through OSSHelper on the IO dispatcher unless a local copy exists,
 * copies it under a converted name, and reports the outcome through result; postValue is used
 * because the work runs off the main thread.
 */
package com.briretix.student.lib.download.file.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.download.oss.OSSHelper
import com.briretix.student.lib.util.file.FileUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 教材下载逻辑处理
 */
class DownloadFileViewModel : ViewModel() {

    private val mFileDownload = MutableLiveData<Boolean>()

    val result: MutableLiveData<Boolean>
        get() = mFileDownload

    fun downloadFile(name: String?, location: String?, locationPath: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                YXTLog.i("DownloadFileViewModel", "downloadFile: $name")
                // A null or empty name reports false at once, without any download.
                if (name.isNullOrEmpty()) {
                    mFileDownload.postValue(false)
                    return@withContext
                }
                val convertedFileName = name.replace("/", "@")
                // 判断本地是否已经下载过了，如果下载过了就不需要再下载
                if (!FileUtil.isFileDownloaded(convertedFileName)) {
                    OSSHelper.downloadFile(
                        MainApplication.getApplication(), name, location, locationPath,
                        object : OSSHelper.OSSCallback {
                            override fun onSuccess(localPath: String) {
                                YXTLog.i("教材下载", localPath)
                                // The downloaded file is copied to the converted name before true
                                // is posted.
                                FileUtil.copyFileWithoutToast(localPath, convertedFileName)
                                mFileDownload.postValue(true)
                            }

                            override fun onError() {
                                YXTLog.e("教材下载", "fail")
                                mFileDownload.postValue(false)
                            }
                        })
                } else {
                    // An existing local copy also yields false, the same value as an empty name or
                    // a failed download.
                    mFileDownload.postValue(false)
                }
            }
        }
    }
}
