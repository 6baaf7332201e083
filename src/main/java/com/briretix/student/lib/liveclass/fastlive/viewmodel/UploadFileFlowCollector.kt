/*
 * Turns each upload token into an image upload. It builds an UploadToOssManager from the token's
 * STS fields, uploads imagePath, and emits the upload call's return value to the downstream
 * collector. Its failure callbacks report the local message id to the view model.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.http.api.response.TokenResp
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.UploadCallBack
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.UploadToOssManager
import com.briretix.student.lib.liveclass.pad.tearcher.history.share.getHost
import kotlinx.coroutines.flow.FlowCollector

// 拿到token后上传图片的collector
class UploadFileFlowCollector(
    private val collector: FlowCollector<Map<String, Any>?>,
    private val imagePath: String,
    private val viewModel: InteractionViewModel,
    private val localMsgId: Int,
    private val onFail: ((Int)-> Unit)?
) : FlowCollector<TokenResp?> {

        override suspend fun emit(value: TokenResp?) {
            // 拿到了token之后，直接在flow中调用上传图片
            collector.emit(value?.let {
                val stsToken = it.stsToken
                // A new manager is built for every token value, so a refreshed token is used on
                // the next upload.
                UploadToOssManager(
                    stsToken.accessKeyId, stsToken.accessKeySecret, stsToken.stsToken,
                    stsToken.uploadPath, stsToken.bucket, stsToken.getHost(), stsToken.provider, stsToken.region, stsToken.expire
                ).uploadFile(imagePath, callback = object : UploadCallBack {
                    // Success only logs; downstream receives what uploadFile returns, not these
                    // arguments.
                    override fun success(path: String?, url: String?, result: ArrayList<Map<String, Any>>?) {
                        YXTLog.i(viewModel.TAG, "success")
                    }

                    // Failure and notImplemented both mark the message failed with the same id and
                    // callback.
                    override fun failed(errorCode: Int?, errorMessage: String?) {
                        YXTLog.i(viewModel.TAG, errorMessage)
                        viewModel.onImageUploadFailed(localMsgId, onFail)
                    }

                    override fun notImplemented() {
                        YXTLog.i(viewModel.TAG, "notImplemented")
                        viewModel.onImageUploadFailed(localMsgId, onFail)
                    }
                } )

            })

        }


}
