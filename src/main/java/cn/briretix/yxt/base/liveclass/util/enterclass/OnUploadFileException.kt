/*
 * On an upload exception, logs it, hides the loading dialog, shows a save-failed toast and reports
 * failure to mPrepareCallBack.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.yxt.base.R
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.logger.YXTLog

internal fun EnterClassManager.onUploadFileException(e: Exception) {

    YXTLog.e(TAG, "Upload prepare file exception. ${e.message}")

    dismissLoadingDialog()

    ToastUtil.showToastDialog(
        mUpimeContext,
        mContext?.getString(R.string.group_invite_save_fail),
        2
    )

    // The exception text reaches only the log.
    mPrepareCallBack?.onSaveFailed("Upload prepare file failed.")
}
