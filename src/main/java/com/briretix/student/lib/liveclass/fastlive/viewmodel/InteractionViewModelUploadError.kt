/*
 * Logs an error thrown while collecting the upload flow, then marks this local message failed
 * through onImageUploadFailed.
 */
package com.briretix.student.lib.liveclass.fastlive.viewmodel

import cn.briretix.yxt.util.logger.YXTLog

internal fun InteractionViewModel.onUploadCollectError(
    e: Throwable,
    localMsgId: Int,
    onFail: ((Int) -> Unit)?
) {
    YXTLog.i(TAG, e)
    onImageUploadFailed(localMsgId, onFail)
}
