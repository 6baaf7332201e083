/*
 * Handles an upload response once the loading dialog is hidden. A non-200 status gives a failure
 * toast and callback. A 200 status gives a success toast and callback, stores mDirId and deletes
 * the local file.
 */
package cn.briretix.yxt.base.liveclass.util.enterclass

import cn.briretix.yxt.base.R
import cn.briretix.yxt.commonui.toast.ToastUtil
import com.briretix.student.lib.api.response.BasicResp
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil
import java.net.HttpURLConnection
import retrofit2.Response

internal fun EnterClassManager.onUploadFileResponse(response: Response<BasicResp<Any>>, imgPath: String?) {

    dismissLoadingDialog()

    // Only status 200 counts as success, so 201 or 204 take the failure path. The body is not
    // inspected.
    if (HttpURLConnection.HTTP_OK != response.code()) {
        YXTLog.i(TAG, "Upload prepare file failed. $response")

        ToastUtil.showToastDialog(
            mUpimeContext,
            mContext?.getString(R.string.group_invite_save_fail),
            2
        )

        mPrepareCallBack?.onSaveFailed("Upload prepare file failed.")

        return
    }

    ToastUtil.showToastDialog(
        mUpimeContext,
        mContext?.getString(R.string.group_invite_save_succ),
        1
    )

    mPrepareCallBack?.onSaveSuccess()

    // Written only after a successful upload.
    SpUtil.saveUserSpString("selected_folder_prepare_lesson", mDirId)

    // The local file at imgPath is kept on failure and removed only here.
    FileUtils.deleteFile(imgPath, false)

    YXTLog.i(TAG, "Upload prepare file success.")
}
