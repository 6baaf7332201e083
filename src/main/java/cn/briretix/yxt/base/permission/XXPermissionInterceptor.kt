/*
 * Shows a PermissionTipDialog when the permission library launches a request and dismisses it when
 * the request finishes, except when the activity is a BaseUpimeActivity. Each hook runs the
 * interface's default behaviour first, and any exception from the dialog is logged instead of
 * thrown.
 */
package cn.briretix.yxt.base.permission

import android.app.Activity
import cn.briretix.yxt.util.logger.YXTLog
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.briretix.plasoliveclassandroidsdk.BaseUpimeActivity

class XXPermissionInterceptor : IPermissionInterceptor {
    /**
     * Holds only the latest dialog. A second request dismisses the earlier dialog and replaces it.
     */
    private var permissionTipDialog: PermissionTipDialog? = null
    private val TAG = "XXPermissionInterceptor"

    //拦截权限弹出框
    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        super.launchPermissionRequest(activity, allPermissions, callback)
        try {
            //当前是课上化进程时，跳过弹窗
            if (activity !is BaseUpimeActivity) {
                // Dismissing the earlier dialog may fail if its window is gone, so that failure is
                // ignored and the new dialog still appears.
                runCatching { permissionTipDialog?.dismiss() }
                permissionTipDialog = PermissionTipDialog(activity)
                permissionTipDialog?.show(allPermissions)
            }
        } catch (e: Exception) {
            YXTLog.e(TAG, "An error occurred while starting permissionTipDialog. Exception:$e")
        }
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        super.finishPermissionRequest(activity, allPermissions, skipRequest, callback)
        try {
            //当前是课上化进程时，窗口未创建，不需要关闭
            if (activity !is BaseUpimeActivity && !activity.isDestroyed) {
                permissionTipDialog?.dismiss()
            }
        } catch (e: Exception) {
            YXTLog.e(TAG, "An error occurred while starting permissionTipDialog. Exception:$e")
        }
    }
}
