/*
 * Creates a share link for a class file and can first upload a QR-code picture to object storage.
 * The upload stores the picture's URL in qrCodeUrl, and getShareInfo later reads that field and
 * unlockType when it builds the share request. Both are mutable fields shared between calls, so
 * set them, and wait for the upload's onFinish, before calling getShareInfo, or the request goes
 * without a qrCode entry or with the default unlock type. checkCanShare and loadOrgShareInfo each
 * make their own request. Results arrive through LiveData and optional callbacks, and exceptions
 * are logged, not thrown.
 */
package cn.briretix.yxt.base.share.classshare

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.briretix.yxt.base.base.BaseViewModel
import cn.briretix.yxt.base.dialog.share.model.ShareInfoBean
import cn.briretix.yxt.base.url.getCoverUrl
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.CheckCanShareReq
import cn.briretix.yxt.http.api.request.UploadTokenReq
import cn.briretix.yxt.http.bean.clazz.CheckCanShareResp
import cn.briretix.yxt.http.bean.clazz.OrgShareInfo
import cn.briretix.yxt.http.bean.clazz.ShareInfo
import cn.briretix.yxt.http.util.oss.UploadToOssManager
import cn.briretix.yxt.http.util.oss.getHost
import cn.briretix.yxt.util.logger.YXTLog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClassShareViewModel : BaseViewModel() {

    companion object {
        /**
         * getShareInfo sends these unlock codes as a string, and any code except UnlockTypeDefault
         * makes it check the watch limit against the record's duration.
         */
        const val UnlockTypeDefault = 0
        const val UnlockTypeMobile = 1
        const val UnlockTypeWechat = 2
        const val TAG = "ClassShare"
    }

    private val shareInfo = MutableLiveData<ShareInfo>()
    fun shareInfo(): LiveData<ShareInfo> = shareInfo

    private val checkCanShareResult = MutableLiveData<CheckCanShareResp>()
    fun checkCanShareResult(): LiveData<CheckCanShareResp> = checkCanShareResult

    /**
     * This is set only by a successful upload and is never cleared, so a later share reuses the
     * last uploaded URL until a new upload replaces it.
     */
    var qrCodeUrl: String? = null

    /**
     * loadOrgShareInfo fills this, and a failed load leaves the previous value in place.
     */
    val orgShareInfoLiveData = MutableLiveData<OrgShareInfo>()

    var unlockType = UnlockTypeDefault

    /**
     * A path ending in "temp" is uploaded from a timestamped ".jpg" copy in the same directory,
     * and the original file is kept. The copy is made inside the try block below, so its failures
     * are only logged there.
     */
    fun uploadQrCodePicture(picture: String, onFinish: ((url:String) -> Unit)? = null) {
        viewModelScope.launch {
            try {
                val path = if (picture.endsWith("temp")) {
                    val file = File(picture)
                    val fileName = "qrcode-${System.currentTimeMillis()}.jpg"
                    val newFile = File(file.parentFile, fileName)
                    withContext(Dispatchers.IO) { file.copyTo(newFile) }
                    newFile.absolutePath
                } else {
                    picture
                }
                val uploadTokenReq = UploadTokenReq()
                // The token is requested for the "public" id. Its fields are unwrapped with !!, so
                // a missing field throws; the catch below only logs it, and onFinish is not
                // called.
                uploadTokenReq.id = "public"
                val uploadTokenResp = RetrofitHelper.getClassService().uploadToken(uploadTokenReq)
                val stsToken = uploadTokenResp!!.stsToken
                val accessKey = stsToken.accessKeyId
                val secretKey = stsToken.accessKeySecret
                val token = stsToken.stsToken
                val fileName = stsToken.uploadPath
                val bucketName = stsToken.bucket
                val host = stsToken.getHost()
                val regionName = stsToken.region
                val provider = stsToken.provider
                val expire = stsToken.expire

                val uploadManager =
                    UploadToOssManager(
                        accessKey!!,
                        secretKey!!,
                        token!!,
                        fileName!!,
                        bucketName!!,
                        host,
                        provider!!,
                        regionName!!,
                        expire
                    )
                // The upload runs off the main thread. A null or empty result map returns early
                // without setting qrCodeUrl or calling onFinish, so the caller gets no callback at
                // all on that path.
                withContext(Dispatchers.Default) {
                    val map = uploadManager.uploadFile(path)
                    if (map.isNullOrEmpty()) {
                        return@withContext
                    }
                    // qrCodeUrl is written here on a background dispatcher, and only the callback
                    // is switched to Main.
                    qrCodeUrl = map["result_url"].toString()
                    qrCodeUrl?.let {
                        withContext(Dispatchers.Main) {
                            onFinish?.invoke(it)
                        }
                    }
                }
            } catch (e: Exception) {
                YXTLog.e(TAG, "uploadQrCodePicture: ", e)
            }
        }
    }

    /**
     * The watch limit is given as minutes plus seconds. The three callbacks are alternatives: a
     * call ends in one of them, or in none if that callback is null.
     */
    fun getShareInfo(
        record: ShareInfoBean,
        title: String,
        desc: String,
        checkDuration: Boolean = true,
        watchDuration: Int = 1,
        watchSeconds: Int = 0,
        expireDay: Int = -1,
        isMiniBook: Boolean,
        onFinish: ((ShareInfo) -> Unit)? = null,
        onDurationInvalid: (() -> Unit)? = null,
        onFail: ((code: Int) -> Unit)? = null
    ) {
        // Example: watchDuration 1 and watchSeconds 30 make 90, so a record.duration of 80 calls
        // onDurationInvalid and sends no request. The check is skipped when checkDuration is false
        // or unlockType is UnlockTypeDefault.
        if (checkDuration && unlockType != UnlockTypeDefault) {
            // 校验时长
            if (watchDuration * 60 + watchSeconds > record.duration) {
                onDurationInvalid?.invoke()
                return
            }
        }
        viewModelScope.launch {
            try {
                val map = mutableMapOf<String, String?>()
                map["desc"] = desc
                // The type is fixed at "3" for every share made here.
                map["type"] = "3"
                map["fileId"] = record.fileId
                // dirId is sent only when it is non-empty.
                if (!record.dirId.isNullOrEmpty()) {
                    map["dirId"] = record.dirId
                }
                map["title"] = title
                map["unlockType"] = unlockType.toString()
                map["watchDuration"] = watchDuration.toString()
                map["watchSeconds"] = watchSeconds.toString()
                map["expireDay"] = expireDay.toString()
                // Mini books are shared without a cover entry.
                if (!isMiniBook) {
                    map["cover"] = record.getCoverUrl()
                }
                qrCodeUrl?.let {
                    map["qrCode"] = it
                }
                // A negative subType leaves the field out of the request.
                if (record.subType >= 0) {
                    map["subType"] = record.subType.toString()
                }
                YXTLog.i(TAG, "getShareInfo: request: $map")
                // Entries whose value is null are dropped before the cast, so the service receives
                // only non-null strings.
                val resultRsp = RetrofitHelper.getHttpService().newShare(map.filterValues { it != null } as Map<String, String>)
                withContext(Dispatchers.Main) {
                    val shareInfo = resultRsp.body()
                    val code = resultRsp.code()
                    // An unsuccessful HTTP status or an empty body goes to onFail with the HTTP
                    // code. Exceptions reach onFail below with -1.
                    if (resultRsp.isSuccessful && shareInfo != null) {
                        YXTLog.i(TAG, "getShareInfo: response: url is ${shareInfo.url}")
                        // postValue is used even on Main, so observers see the value on a later
                        // main-thread pass, after onFinish has run.
                        this@ClassShareViewModel.shareInfo.postValue(shareInfo)
                        onFinish?.invoke(shareInfo)
                    } else {
                        onFail?.invoke(code)
                        YXTLog.e(TAG, "getShareInfo failed, code: $code, message: ${resultRsp.message()}")
                    }
                }
            } catch (e: Exception) {
                // Exceptions are logged and reported through onFail.
                YXTLog.e(TAG, "getShareInfo: ", e)
                withContext(Dispatchers.Main) {
                    onFail?.invoke(-1)
                }
            }
        }
    }

    /**
     * loadOrgShareInfo has no callback, and failures are only logged.
     */
    fun loadOrgShareInfo() {
        viewModelScope.launch {
            try {
                val response = RetrofitHelper.getClassService().getOrgShareInfo()
                orgShareInfoLiveData.postValue(response)
            } catch (e: Exception) {
                YXTLog.e(TAG, "loadOrgShareInfo: ", e)
            }
        }
    }

    /**
     * Success posts the body to checkCanShareResult and then calls onSuccess. Otherwise onFail
     * gets the HTTP code, or -1 when an exception is thrown.
     */
    fun checkCanShare(
        fileId: String,
        dirId: String? = null,
        onSuccess: ((CheckCanShareResp) -> Unit)? = null,
        onFail: ((code: Int) -> Unit)? = null
    ) {
        viewModelScope.launch {
            try {
                // A null dirId is passed into the request as it is.
                val req = CheckCanShareReq(fileId, dirId)
                val resp = RetrofitHelper.getHttpService().checkCanShare(req)
                withContext(Dispatchers.Main) {
                    val body = resp.body()
                    val code = resp.code()
                    if (resp.isSuccessful && body != null) {
                        checkCanShareResult.postValue(body)
                        onSuccess?.invoke(body)
                    } else {
                        onFail?.invoke(code)
                        YXTLog.e(TAG, "checkCanShare failed, code: $code, message: ${resp.message()}")
                    }
                }
            } catch (e: Exception) {
                // As in getShareInfo, an exception here still reports a failure.
                YXTLog.e(TAG, "checkCanShare: ", e)
                withContext(Dispatchers.Main) {
                    onFail?.invoke(-1)
                }
            }
        }

    }
}
