/*
 * Resends a non-null upload result as a type 1 message carrying the same local id and image size.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// api中 上传图片方法的返回值collector
internal class UploadResultCollector(
    private val viewModel: InteractionViewModel,
    private val imageWidth: Int?,
    private val imageHeight: Int?,
    private val localMsgId: Int
) : FlowCollector<Map<String, Any>?> {

    override suspend fun emit(value: Map<String, Any>?) {
        if (value != null) {
            // A missing result_url key becomes the text "null" through toString.
            viewModel.sendBothMessage(1, value["result_url"].toString(), imageWidth, imageHeight, localMsgId)
        }
    }

}
