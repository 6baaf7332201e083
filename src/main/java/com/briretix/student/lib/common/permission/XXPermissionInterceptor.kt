/*
 * Hooks into the permission-request flow of the hjq permissions library, showing a
 * PermissionTipDialog while a request runs and dismissing it when the request finishes. Both hooks
 * call the library's default behaviour first and leave out the dialog for BaseUpimeActivity.
 * Exceptions are logged with YXTLog instead of being thrown.
 */
package com.briretix.student.lib.common.permission

import android.app.Activity
import cn.briretix.yxt.util.logger.YXTLog
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.briretix.plasoliveclassandroidsdk.BaseUpimeActivity

class XXPermissionInterceptor : IPermissionInterceptor {
    /**
     * Only the latest dialog is kept: a second request dismisses the earlier one, and
     * finishPermissionRequest dismisses the latest.
     */
    private var permissionTipDialog : PermissionTipDialog? = null
    private val TAG = "XXPermissionInterceptor"

    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        super.launchPermissionRequest(activity, allPermissions, callback)
        try{
            if (activity !is BaseUpimeActivity){
                // A failure while dismissing the earlier dialog is swallowed, so the new one is
                // still created and shown.
                runCatching { permissionTipDialog?.dismiss() }
                permissionTipDialog = PermissionTipDialog(activity)
                permissionTipDialog?.show(allPermissions)
            }
        }catch (e : Exception){
            YXTLog.e(TAG,"An error occurred while starting permissionTipDialog. Exception:${e}")
        }
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        super.finishPermissionRequest(activity, allPermissions, skipRequest, callback)
        try{
            if (activity !is BaseUpimeActivity){
                // Dismissing happens only while the activity is not yet destroyed.
                if (!activity.isDestroyed)
                    permissionTipDialog?.dismiss()
            }
        }catch (e : Exception){
            YXTLog.e(TAG,"An error occurred while starting permissionTipDialog. Exception:${e}")
        }
    }

}
