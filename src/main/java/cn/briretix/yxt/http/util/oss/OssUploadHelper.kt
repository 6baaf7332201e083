/*
 * Uploads a list of local files or folders to OSS one after another under a single upload token.
 * uploadLocalPaths drops empty paths and fetches the token on an IO thread.
 * uploadPathsSequentially then starts each path on one worker thread and moves to the next only
 * from the previous upload's success, collecting result maps. The returned Disposable sets a
 * shared cancelled flag that every step and the wrapped callback check.
 */
package cn.briretix.yxt.http.util.oss

import android.text.TextUtils
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.UploadTokenReq
import cn.briretix.yxt.http.api.response.TokenResp
import cn.briretix.yxt.util.logger.YXTLog
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object OssUploadHelper {
    const val DEFAULT_UPLOAD_ID = "temp"
    private const val TAG = "OssUploadHelper"

    /**
     * A single thread runs upload starts in submission order, and only one task waits at a time
     * because the next path is submitted from the previous success.
     */
    private val uploadExecutor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "oss-upload-worker")
    }

    @JvmStatic
    fun uploadLocalPaths(
        paths: List<String>,
        callback: OssUtil.SendSucceed
    ): Disposable {
        return uploadLocalPaths(DEFAULT_UPLOAD_ID, paths, callback)
    }

    @JvmStatic
    fun uploadLocalPaths(
        uploadId: String,
        paths: List<String>,
        callback: OssUtil.SendSucceed
    ): Disposable {
        // Shared by the returned Disposable, the wrapped callback and every upload step, so
        // cancelling from any thread stops later steps from reporting.
        val cancelled = AtomicBoolean(false)
        val safeCallback = wrapCallback(callback, cancelled)
        // 过滤空路径
        val validPaths = paths.filter { !TextUtils.isEmpty(it) }
        // With only empty paths, e.g. listOf("", ""), the caller is failed at once and no token is
        // requested.
        if (validPaths.isEmpty()) {
            safeCallback.fail()
            return Disposable.empty()
        }
        val req = UploadTokenReq().apply { id = uploadId }
        val tokenDisposable = RetrofitHelper.getService().getUploadToken(req)
            .subscribeOn(Schedulers.io())
            .subscribe({ tokenResp ->
                if (cancelled.get()) {
                    return@subscribe
                }
                // A non-zero code or a missing stsToken ends the whole batch before any file is
                // touched.
                if (tokenResp.code != 0 || tokenResp.stsToken == null) {
                    YXTLog.e(TAG, "Get upload token failed. code: ${tokenResp.code}")
                    safeCallback.fail()
                    return@subscribe
                }
                // Starts at index 0 with a fresh result list that every later step appends to.
                uploadPathsSequentially(
                    tokenResp,
                    validPaths,
                    0,
                    ArrayList(),
                    safeCallback,
                    cancelled,
                )
            }, { throwable ->
                if (cancelled.get()) {
                    return@subscribe
                }
                YXTLog.e(TAG, "Get upload token exception: $throwable")
                safeCallback.fail()
            })
        // Disposing cancels only the token request directly; steps already scheduled see the
        // cancelled flag and return without calling back.
        return object : Disposable {
            @Volatile
            private var disposed = false
            override fun dispose() {
                if (disposed) return
                disposed = true
                cancelled.set(true)
                tokenDisposable.dispose()
            }

            override fun isDisposed(): Boolean {
                return disposed
            }
        }
    }
    /**
     * Drops succeed and fail once cancelled, so the caller hears nothing after dispose even if an
     * upload finishes later.
     */
    private fun wrapCallback(
        callback: OssUtil.SendSucceed,
        cancelled: AtomicBoolean,
    ): OssUtil.SendSucceed {
        return object : OssUtil.SendSucceed {
            override fun succeed(
                subject: String?,
                id: String?,
                data: ArrayList<MutableMap<String, Any?>?>?
            ) {
                if (cancelled.get()) {
                    return
                }
                callback.succeed(subject, id, data)
            }

            override fun fail() {
                if (cancelled.get()) {
                    return
                }
                callback.fail()
            }
        }
    }
    /**
     * 逐个路径按顺序上传
     */
    private fun uploadPathsSequentially(
        tokenResp: TokenResp,
        paths: List<String>,
        index: Int,
        uploadResults: ArrayList<MutableMap<String, Any?>?>,
        callback: OssUtil.SendSucceed,
        cancelled: AtomicBoolean,
    ) {
        if (cancelled.get()) {
            return
        }
        // 所有路径上传完成
        if (index >= paths.size) {
            val stsToken = tokenResp.stsToken
            if (stsToken == null) {
                callback.fail()
                return
            }
            callback.succeed(
                stsToken.uploadPath,
                tokenResp.uploadToken,
                uploadResults,
            )
            return
        }
        val path = paths[index]
        val fileOrDirectory = File(path)
        // A missing path fails the whole batch, and results gathered so far are not reported.
        if (!fileOrDirectory.exists()) {
            YXTLog.e(TAG, "File not exist. path: $path")
            callback.fail()
            return
        }
        uploadExecutor.execute {
            if (cancelled.get()) {
                return@execute
            }
            // A new manager is built from the token for each path; null fails the batch.
            val uploadToOss = UploadToOssManager.fromTokenResp(tokenResp)
            if (uploadToOss == null) {
                callback.fail()
                return@execute
            }
            val uploadCallBack = object : UploadCallBack {
                override fun success(
                    orderNumber: String?,
                    resourceUrl: String?,
                    resultMapList: ArrayList<MutableMap<String, Any?>?>
                ) {
                    if (cancelled.get()) {
                        return
                    }
                    YXTLog.i(TAG, "Upload success. path: $orderNumber, url: $resourceUrl")
                    uploadResults.addAll(resultMapList)
                    // Recurses with index + 1 from the success callback, so paths never upload in
                    // parallel.
                    uploadPathsSequentially(
                        tokenResp,
                        paths,
                        index + 1,
                        uploadResults,
                        callback,
                        cancelled,
                    )
                }

                override fun failed(errorCode: Int?, errorMessage: String?) {
                    if (cancelled.get()) {
                        return
                    }
                    YXTLog.e(
                        TAG,
                        "Upload failed. errorCode: $errorCode, errorMessage: $errorMessage",
                    )
                    // One failed path stops the batch; the remaining paths are not attempted.
                    callback.fail()
                }
            }
            if (fileOrDirectory.isDirectory) {
                uploadToOss.uploadFiles(path, uploadCallBack)
            } else {
                // Takes the text after the last slash, e.g. /sdcard/a/b.png gives b.png. A path
                // with no slash keeps the whole path because lastIndexOf returns -1.
                val fileName = path.substring(path.lastIndexOf("/") + 1)
                uploadToOss.uploadFile(
                    path,
                    null,
                    null,
                    fileName,
                    "public-read",
                    null,
                    null,
                    uploadCallBack,
                )
            }
        }
    }
}
