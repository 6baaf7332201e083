/*
 * Finishes editing a history class record. An optional local cover image is first uploaded to
 * object storage with an STS token fetched from the class service. The record's file is then
 * updated with the token, the cover path and the new description, and the caller's callback runs
 * on the main thread. Any cover failure is only logged, and the update still goes ahead.
 * Separately, a LiveData holds the chosen local cover path for the UI.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.edit

import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.briretix.yxt.http.bean.clazz.UpdateFileReq
import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.UploadTokenReq
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.UploadToOssManager
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.getHost
import cn.briretix.yxt.http.model.HistoryClassEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClassEditViewModel : BaseViewModel() {
    private val mutableLocalCover = MutableLiveData<String>()
    val localCoverLiveData: LiveData<String> = mutableLocalCover

    companion object {
        private const val TAG = "ClassEditViewModel"
    }

    fun finishEditing(record: HistoryClassEntity.RsBean, desc: String, localCover: String?, onFinish: (() -> Unit)?) {
        viewModelScope.launch {
            // 上传封面
            var coverPath: String? = null
            var qrCodeRealName: String? = null
            localCover?.let { fileName ->
                try {
                    // A path ending in "temp" is first copied into the same directory under a
                    // timestamped name, so "/x/picktemp" becomes "/x/cover-<millis>.jpg"; any
                    // other path is uploaded as it is.
                    var qrCodeFileName = if (fileName.endsWith("temp")) {
                        val originFile = File(fileName)
                        val destFile = File(
                            originFile.parentFile,
                            "cover-${System.currentTimeMillis()}.jpg"
                        )
                        withContext(Dispatchers.IO) { originFile.copyTo(destFile) }
                        destFile.absolutePath
                    } else {
                        fileName
                    }

                    val req = UploadTokenReq()
                    req.id = "temp"
                    // If the service returns null, `!!` throws, and the catch below skips the
                    // cover.
                    val tokenResult = RetrofitHelper.getClassService().uploadToken(req)!!
                    val token = tokenResult.uploadToken

                    // The upload token doubles as the file name sent to updateFile.
                    qrCodeRealName = token
                    val stsToken = tokenResult.stsToken
                    val strategy = UploadToOssManager(
                        stsToken.accessKeyId,
                        stsToken.accessKeySecret,
                        stsToken.stsToken,
                        stsToken.uploadPath,
                        stsToken.bucket,
                        stsToken.getHost(),
                        stsToken.provider,
                        stsToken.region,
                        stsToken.expire
                    )
                    withContext(Dispatchers.Default) {
                        val result = strategy.uploadFile(qrCodeFileName)

                        // coverPath is only assigned when the upload returns a non-empty map.
                        if (!result.isNullOrEmpty() && result.isNotEmpty()) {
                            coverPath = result["result_url"].toString()
                        }
                    }
                } catch (e: Exception) {
                    // A failure in the copy, the token request or the upload is logged, and
                    // editing carries on without a cover.
                    Log.e("ClassShare", "uploadQrCodePicture: ", e)
                }
            }

            val uploadUrl: String? =
                qrCodeRealName?.let { qrName -> coverPath?.let { Uri.parse(it).path } }
            try {
                // Runs even without a cover, and then sends null for both the name and the path.
                RetrofitHelper.getClassService().updateFile(
                    UpdateFileReq(
                        record.fileId,
                        qrCodeRealName,
                        0,
                        uploadUrl,
                        desc
                    )
                )
            } catch (e: Exception) {
                Log.e(TAG, "finishEditing: updateFile error", e)
            }

            // Runs after the update whether or not it succeeded.
            withContext(Dispatchers.Main) {
                onFinish?.invoke()
            }
        }
    }

    fun updateLocalCover(picture: String) {
        // postValue may be called from any thread; if several values are posted before the main
        // thread handles them, observers see only the last.
        mutableLocalCover.postValue(picture)
    }

}
