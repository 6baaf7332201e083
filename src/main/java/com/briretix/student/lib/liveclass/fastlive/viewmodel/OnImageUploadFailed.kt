/*
 * Reports a failed image upload to the optional callback, passing its local message id.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

/**
 * 图片上传失败的回调
 */
private fun onImageUploadFailed(onFail: ((Int) -> Unit)?, localMessageId: Int) {
    onFail?.invoke(localMessageId)
}
