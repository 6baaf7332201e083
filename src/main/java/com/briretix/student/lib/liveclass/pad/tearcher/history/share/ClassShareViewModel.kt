/*
 * Drives sharing of a recorded class: it uploads a QR-code poster image to OSS, requests a share
 * link from the class service, and loads the organization's share info. uploadQrCodePicture stores
 * the uploaded URL in qrCodeUrl, and getShareInfo adds it as "qrCode" only if it is set by then.
 * So the upload must finish before the share request for the poster to be included. unlockType is
 * set by the caller and feeds both the duration check and the request. Results reach the UI
 * through LiveData and optional main-thread callbacks, while failures are only logged.
 */
package com.briretix.student.lib.liveclass.pad.tearcher.history.share

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.briretix.yxt.http.bean.clazz.OrgShareInfo
import cn.briretix.yxt.http.bean.clazz.ShareInfo
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.UploadTokenReq
import com.briretix.student.lib.base.BaseViewModel
import com.briretix.student.lib.liveclass.pad.tearcher.history.getCoverUrl
import cn.briretix.yxt.base.dialog.share.model.ShareInfoBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClassShareViewModel : BaseViewModel() {

    private val shareInfo = MutableLiveData<ShareInfo>()
    fun shareInfo(): LiveData<ShareInfo> = shareInfo

    val orgShareInfoLiveData = MutableLiveData<OrgShareInfo>()

    /**
     * Last uploaded QR-code URL; stays null until an upload succeeds and is never cleared here.
     */
    var qrCodeUrl: String? = null

    /** 解锁方式（和观看时长）
     *  0：无限免费观看 1：手机号解锁 2：微信授权解锁
     */
    var unlockType = UnlockTypeDefault

    /*****************二维码海报码********************/
    //上传二维码图片到oss
    fun uploadQrCodePicture(picture: String, onFinish: ((String) -> Unit)? = null) {
        viewModelScope.launch {
            var path = picture
            try {
                // A path ending in "temp" is first copied beside the original as a timestamped
                // .jpg, e.g. ".../a.temp" becomes ".../qrcode-<millis>.jpg", and that copy is
                // uploaded; the original file is left in place.
                if (picture.endsWith("temp")) {
                    val target = File(File(picture).parentFile, "qrcode-${System.currentTimeMillis()}.jpg")
                    withContext(Dispatchers.IO) {
                        File(picture).copyTo(target)
                    }
                    path = target.absolutePath
                }
                val req = UploadTokenReq().apply {
                    this.id = "public"
                }

                // The !! throws if the service returns null; the catch below logs it and onFinish
                // is not called.
                val response = RetrofitHelper.getClassService().uploadToken(req)!!
                val sts = response.stsToken
                val accessKeyId = sts.accessKeyId
                val accessKeySecret = sts.accessKeySecret
                val securityToken = sts.stsToken
                val uploadFilePath = sts.uploadPath
                val bucketName = sts.bucket
                val uploadHost = sts.getHost()
                val expire = sts.expire
                val provider = sts.provider
                val region = sts.region

                // The manager is built from the temporary credentials just fetched, so a fresh
                // token is requested for every upload.
                val uploadManager = UploadToOssManager(
                    accessKeyId, accessKeySecret, securityToken,
                    uploadFilePath, bucketName, uploadHost, provider, region, expire
                )
                withContext(Dispatchers.Default) {
                    val map = uploadManager.uploadFile(path)
                    // A null or empty result map ends the upload silently, with no callback and
                    // qrCodeUrl unchanged.
                    if (!map.isNullOrEmpty()) {
                        qrCodeUrl = "${map["result_url"]}"
                        qrCodeUrl?.let {
                            withContext(Dispatchers.Main) {
                                onFinish?.invoke(it)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                Log.e(TAG, "uploadQrCodePicture: ", ex)
            }
        }
    }
    /*****************二维码海报码********************/

    fun getShareInfo(record: ShareInfoBean, title: String, desc: String, checkDuration: Boolean = true, watchDuration: Int = 1, watchSeconds: Int = 0, expireDay: Int = -1, isMiniBook: Boolean, onFinish: ((ShareInfo) -> Unit)? = null, onDurationInvalid: (() -> Unit)? = null) {
        // Sharing is refused only when checking is on and viewing is not free. Example:
        // watchDuration 1 and watchSeconds 30 give 90, so a record whose duration is 60 calls
        // onDurationInvalid and no request is sent.
        if (checkDuration && unlockType != UnlockTypeDefault && record.duration < (watchDuration * 60 + watchSeconds)) {
            onDurationInvalid?.invoke()
            return
        }
        // The share type sent to the server is always "3".
        val type = "3"
        viewModelScope.launch {
            try {
                val params = LinkedHashMap<String, String>().apply {
                    this["desc"] = desc
                    this["type"] = type
                    this["fileId"] = record.fileId
                    this["title"] = title
                    this["unlockType"] = "$unlockType"
                    this["watchDuration"] = "$watchDuration"
                    this["watchSeconds"] = "$watchSeconds"
                    this["expireDay"] = "$expireDay"
                    // Mini books are shared without a cover URL.
                    if (!isMiniBook) {
                        this["cover"] = record.getCoverUrl()
                    }
                    qrCodeUrl?.let {
                        this["qrCode"] = it
                    }
                    // A negative subType is left out of the request.
                    if (record.subType >= 0) {
                        this["subType"] = "${record.subType}"
                    }
                }
                YXTLog.i(TAG, "getShareInfo: request: $params")
                val response = RetrofitHelper.getClassService().newShare(params)
                val shareInfo = response
                YXTLog.i(TAG, "getShareInfo: response: url is ${shareInfo.url}")
                // The same ShareInfo goes to LiveData observers and to the onFinish callback.
                this@ClassShareViewModel.shareInfo.postValue(shareInfo)
                //需要及时回调给UI线程
                withContext(Dispatchers.Main) {
                    onFinish?.invoke(shareInfo)
                }
            } catch (ex: Exception) {
                Log.e(TAG, "getShareInfo: ", ex)
            }
        }
    }

    fun loadOrgShareInfo() {
        // On failure only a warning is logged, so observers keep any earlier value.
        viewModelScope.launch {
            try {
                val response = RetrofitHelper.getClassService().getOrgShareInfo()
                orgShareInfoLiveData.postValue(response)
            } catch (ex: Exception) {
                Log.w(TAG, "loadOrgShareInfo: ", ex)
            }
        }
    }

    companion object {
        const val TAG = "ClassShare"

        /**
         * These values match the codes in the unlockType comment. Any value other than 0 turns on
         * the duration check in getShareInfo.
         */
        const val UnlockTypeDefault = 0
        const val UnlockTypeMobile = 1
        const val UnlockTypeWechat = 2
    }
}
