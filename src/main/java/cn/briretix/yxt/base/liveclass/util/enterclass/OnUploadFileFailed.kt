/*
 * On an upload failure, hides the loading dialog, shows a save-failed toast and passes the message
 * on.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.yxt.base.R
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.util.logger.YXTLog

internal fun EnterClassManager.onUploadFileFailed(e: String?, code: Int?) {

    dismissLoadingDialog()

    ToastUtil.showToastDialog(
        mUpimeContext,
        mContext?.getString(R.string.group_invite_save_fail),
        2
    )

    // A null e is passed through unchanged. The code is only logged.
    mPrepareCallBack?.onSaveFailed(e)

    YXTLog.i(TAG, "Upload prepare file failed. code: $code, message: $e")
}
