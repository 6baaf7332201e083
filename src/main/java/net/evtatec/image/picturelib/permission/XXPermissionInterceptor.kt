/*
 * Pairs each permission request with a tip dialog. launchPermissionRequest first runs the default
 * request behaviour, then replaces any tip still open with a new one listing the requested
 * permissions. finishPermissionRequest runs the default finishing, then closes that tip. One field
 * holds the dialog, so only the latest tip is tracked. Errors while showing or closing are logged
 * and not thrown.
 */
package net.evtatec.image.picturelib.permission

import android.app.Activity
import com.briretix.plogger.upime.UpimeLog
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback

/**
 * Shows the picture library's permission tip over the system permission request and closes it
 * when the request is over.
 */
class XXPermissionInterceptor : IPermissionInterceptor {

    private var permissionTipDialog: PermissionTipDialog? = null
    private val TAG = "XXPermissionInterceptor"

    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        super.launchPermissionRequest(activity, allPermissions, callback)
        try {
            // A tip left from an earlier request is closed first; runCatching keeps a failing
            // dismiss from stopping the new tip from showing.
            runCatching { permissionTipDialog?.dismiss() }
            permissionTipDialog = PermissionTipDialog(activity)
            permissionTipDialog?.show(allPermissions)
        } catch (e: Exception) {
            UpimeLog.e(TAG, "Showing the permission tip failed: $e")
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
            // The dismiss is skipped once the activity is destroyed, since its window, and so the
            // dialog's, is already gone.
            if (!activity.isDestroyed) {
                permissionTipDialog?.dismiss()
            }
        } catch (e: Exception) {
            UpimeLog.e(TAG, "Closing the permission tip failed: $e")
        }
    }
}
